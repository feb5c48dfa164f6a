/*
 * Shows a pending-approval screen whose confirm button opens PartnerApplicationInfoActivity and
 * finishes this activity, so pressing back from there does not return to this screen.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.os.Bundle
import net.talritor.bluetti_cn.databinding.PartnerPendingApprovalActivityBinding
import net.talritor.lib_base.base.BaseFullActivity

class PartnerPendingApprovalActivity : BaseFullActivity() {

    private lateinit var binding: PartnerPendingApprovalActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartnerPendingApprovalActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnConfirm.setOnClickListener {
            PartnerApplicationInfoActivity.start(this)
            finish()
        }
    }
}
