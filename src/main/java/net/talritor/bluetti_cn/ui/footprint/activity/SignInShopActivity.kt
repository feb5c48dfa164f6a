/*
 * Hosts the shop screen by inflating a container layout and adding a ShopFragment into it.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.os.Bundle
import net.talritor.bluetti_cn.databinding.SigninShopActivityBinding
import net.talritor.bluetti_cn.ui.main.ShopFragment
import net.talritor.lib_base.base.BaseFullActivity

class SignInShopActivity : BaseFullActivity() {
    private lateinit var binding: SigninShopActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SigninShopActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adding only on a fresh start prevents a duplicate fragment after recreation, because the
        // fragment manager restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(binding.fl.id, ShopFragment()).commit()
        }
    }
}
