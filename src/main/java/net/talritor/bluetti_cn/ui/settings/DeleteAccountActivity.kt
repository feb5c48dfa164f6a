/*
 * Only inflates DeleteAccountActivityBinding and shows it; the activity has no listeners or data
 * loading and extends AppCompatActivity directly rather than BaseFullActivity.
 */
package net.talritor.bluetti_cn.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.talritor.bluetti_cn.databinding.DeleteAccountActivityBinding

class DeleteAccountActivity :AppCompatActivity(){

    private lateinit var binding: DeleteAccountActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = DeleteAccountActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
