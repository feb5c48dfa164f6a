package net.talritor.bluetti_cn.ui.device

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceBoundByOtherAccountActivityBinding
import net.talritor.lib_base.base.BaseFullActivity

/**
 * Tells the user that the device "device_sn" is bound to another account and must be unbound
 * there first. "BoundAccount" is the server's message naming that account; without one a general
 * notice is shown.
 */
class DeviceBoundByOtherAccountActivity : BaseFullActivity() {

    lateinit var binding: DeviceBoundByOtherAccountActivityBinding

    override fun beforeSetView() {
        binding = DeviceBoundByOtherAccountActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        binding.headTopView.leftView.setOnClickListener { finish() }
        binding.tvDeviceSn.text = getString(
            R.string.device_bound_by_other_account_sn, intent.getStringExtra("device_sn") ?: ""
        )
        binding.tvBoundAccount.text = intent.getStringExtra("BoundAccount")
            ?: getString(R.string.device_bound_by_other_account_tips)
        binding.btnConfirm.setOnClickListener { finish() }
    }

    override fun initData() {}
}
