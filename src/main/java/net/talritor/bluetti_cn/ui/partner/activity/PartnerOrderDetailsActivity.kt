/*
 * Shows a partner's after-sale service order. It reads the order id from the launch intent and
 * loads the order through AfterSaleViewModel. Once a successful result arrives, it fills the
 * device, service, contact and address rows. The two action buttons open
 * PartnerOrderProcessingActivity with the value 1 (fulfilled) or 2 (request help), and the result
 * code that comes back hides or disables them. serviceOrder holds the last loaded order and stays
 * null until then, so the buttons do nothing before loading.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.PartnerOrderDetailsActivityBinding
import net.talritor.bluetti_cn.ui.community.widget.FullyGridLayoutManager
import net.talritor.bluetti_cn.ui.service.adapter.GridImageShowAdapter
import net.talritor.bluetti_cn.ui.service.data.AfterSaleType
import net.talritor.bluetti_cn.ui.service.data.ServiceOrderStatus
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderDetails
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.bluetti_cn.widget.GridSpacingItemDecoration
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnerOrderDetailsActivity : BaseFullActivity() {

    private val afterSaleViewModel: AfterSaleViewModel by viewModel()
    private lateinit var binding: PartnerOrderDetailsActivityBinding
    private lateinit var afterSaleOrderId: String
    /**
     * Last successfully loaded order, null until the first success. Both updateView and the button
     * handlers read it.
     */
    private var serviceOrder: ServiceOrderDetails? = null

    companion object {
        /**
         * The order id is read back in initData; service_type is put on the intent but is never
         * read in this class.
         */
        fun start(context: Context, orderId: String, serviceType: Int) {
            context.startActivity(
                Intent(context, PartnerOrderDetailsActivity::class.java)
                    .putExtra("order_id", orderId)
                    .putExtra("service_type", serviceType)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate so that initView and initData, if the base
        // class runs them during its onCreate, find it initialized.
        binding = PartnerOrderDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Three-column grid for repair photos with 12dp spacing; its adapter is set later in
        // updateView.
        binding.rvImages.layoutManager = FullyGridLayoutManager(
            this, 3, GridLayoutManager.VERTICAL, false
        )
        binding.rvImages.addItemDecoration(
            GridSpacingItemDecoration(3, dp2px(12f), false)
        )
        binding.btnPostpone.setOnClickListener { }
        // Before an order has loaded, the Elvis return makes the click do nothing; the value 2
        // marks a help request.
        binding.btnRequestHelp.setOnClickListener {
            startLauncher.launch(PartnerOrderProcessingActivity.startIntent(
                this@PartnerOrderDetailsActivity, serviceOrder?.afterSaleOrderId ?: return@setOnClickListener, 2
            ))
        }
        // The value 1 marks completion and also passes the time the order was taken, which may be
        // null.
        binding.btnFulfilled.setOnClickListener {
            startLauncher.launch(PartnerOrderProcessingActivity.startIntent(
                this@PartnerOrderDetailsActivity,
                serviceOrder?.afterSaleOrderId ?: return@setOnClickListener,
                1,
                serviceOrder?.takingOrderTime
            ))
        }
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty id, which is still sent to the view model.
        afterSaleOrderId = intent.getStringExtra("order_id") ?: ""
        afterSaleViewModel.getAfterSaleOrderById(afterSaleOrderId).observe(this) {
            // Only a successful result updates the screen; any other result is ignored, so earlier
            // data stays shown.
            when (it) {
                is ApiResult.Success -> {
                    serviceOrder = it.data
                    updateView()
                }

                else -> {}
            }
        }
    }

    private fun updateView() {
        // Local non-null copy so the rest of the method needs no further null checks.
        val serviceOrder = serviceOrder ?: return
        binding.deviceInfoView.binding.tvDeviceName.text = serviceOrder.deviceName
        binding.deviceInfoView.binding.tvDeviceSn.text = serviceOrder.deviceSn
        binding.deviceInfoView.binding.tvDeviceModel.text = serviceOrder.deviceModel
        binding.deviceInfoView.binding.ivDeviceCover
            .bluettiLoadUrl(serviceOrder.devicePic, R.mipmap.device_cover_default)
        binding.serviceType.setRightText(serviceOrder.afterSaleTypeName)
        binding.serviceNumber.setRightText(serviceOrder.afterSaleOrderId)
        binding.orderTime.setRightText(serviceOrder.creTime)
        // Reason, description and photo grid are shown only for repair orders; for other types
        // their visibility is left as the layout sets it.
        if (serviceOrder.afterSaleType == AfterSaleType.REPAIR.type) {
            binding.serviceReason.visibility = View.VISIBLE
            if (!serviceOrder.desc.isNullOrBlank()) {
                binding.tvReasonDesc.visibility = View.VISIBLE
                binding.tvReasonDesc.text = serviceOrder.desc ?: "-"
            }
            binding.rvImages.visibility = View.VISIBLE
            binding.serviceReason.setRightText(serviceOrder.faultValue)
            // Entries without a URL are dropped, so the adapter only gets real strings; for
            // example, three files with one null URL give two images.
            val images = serviceOrder.files.filter { it.fileUrl != null }
                .map { it.fileUrl ?: "" }.toMutableList()
            binding.rvImages.adapter = GridImageShowAdapter(images)
        }
        binding.contactName.setRightText(serviceOrder.addressDetail.consignee)
        binding.contactEmail.setRightText(serviceOrder.addressDetail.email)
        // The phone row is made visible only when a phone number is present and not blank.
        if (!serviceOrder.addressDetail.phone.isNullOrBlank()) {
            binding.contactPhone.visibility = View.VISIBLE
            binding.contactPhone.setRightText(serviceOrder.addressDetail.phone)
        }
        binding.contactAddress.setRightText(
            BluettiUtils.formatRegion(
            serviceOrder.addressDetail
        ))
        // When supportFlag is true the help button is disabled and greyed, the same state a result
        // code of 2 produces below.
        if (serviceOrder.supportFlag) {
            binding.btnRequestHelp.isEnabled = false
            binding.btnRequestHelp.setBackgroundColor(
                ContextCompat.getColor(this, R.color.btnColorUnable)
            )
        }
        // The action buttons are only ever made visible here, for orders in the SERVICE status;
        // this method never hides them.
        if (serviceOrder.currentStatus == ServiceOrderStatus.SERVICE.value) {
            binding.btnRequestHelp.visibility = View.VISIBLE
            binding.btnFulfilled.visibility = View.VISIBLE
        }
    }

    // Result 1 hides both action buttons; result 2 disables the help request button
    private val startLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any other result code, including a cancelled return, leaves the buttons unchanged.
        if (it.resultCode == 1) {
            binding.btnRequestHelp.visibility = View.GONE
            binding.btnFulfilled.visibility = View.GONE
        }
        else if (it.resultCode == 2) {
            binding.btnRequestHelp.isEnabled = false
            binding.btnRequestHelp.setBackgroundColor(
                ContextCompat.getColor(this, R.color.btnColorUnable)
            )
        }
    }
}
