/*
 * Shows the details of one after-sale service order and lets the user review, complain about or
 * cancel it. initView inflates the binding and sets up the image grid. initData reads the order id
 * from the intent and observes the view model lookup; each successful result is stored in
 * serviceOrder and drawn by updateView. The order status decides which buttons and sections
 * appear. A review returned from the review screen is merged into the stored order and redrawn
 * without fetching again.
 */
package net.talritor.bluetti_cn.ui.service.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.AfterSaleOrderDetailActivityBinding
import net.talritor.bluetti_cn.ui.community.widget.FullyGridLayoutManager
import net.talritor.bluetti_cn.ui.service.adapter.GridImageShowAdapter
import net.talritor.bluetti_cn.ui.service.data.AfterSaleType
import net.talritor.bluetti_cn.ui.service.data.ServiceOrderStatus
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderDetails
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceReviewReq
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.bluetti_cn.ui.settings.ContactUsActivity
import net.talritor.bluetti_cn.widget.GridSpacingItemDecoration
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class AfterSaleOrderDetailActivity : BaseFullActivity(), View.OnClickListener {
    private lateinit var binding: AfterSaleOrderDetailActivityBinding
    private val afterSaleViewModel: AfterSaleViewModel by viewModel()
    /**
     * Stays null until the first successful lookup, so handlers that read it fall back to null or
     * return early.
     */
    private var serviceOrder: ServiceOrderDetails? = null
    /**
     * Set in initData; becomes an empty string when the intent has no order id. The cancel paths
     * use it.
     */
    private lateinit var afterSaleOrderId:String
    override fun initView() {
        super.initView()
        // Every later method reads binding, so it must be assigned before any order data is drawn.
        binding = AfterSaleOrderDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvImages.run {
            layoutManager = FullyGridLayoutManager(
                this@AfterSaleOrderDetailActivity, 3,
                GridLayoutManager.VERTICAL, false
            )
            // The column count of 3 matches the layout manager's span count, and 12 dp is
            // converted to pixels for the gap.
            addItemDecoration(GridSpacingItemDecoration(3, this@AfterSaleOrderDetailActivity.dp2px(12f), false))
        }
        binding.btnReview.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        afterSaleOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""
        // Only ApiResult.Success is handled; any other result leaves the screen unfilled.
        afterSaleViewModel.getAfterSaleOrderById(afterSaleOrderId).observe(this, Observer {
            if (it is ApiResult.Success){
                serviceOrder = it.data
                updateView()
            }
        })
    }

    /**
     * Does nothing while serviceOrder is null. It runs after each lookup and again after a review
     * is returned.
     */
    private fun updateView() {
        serviceOrder?.let {
            binding.tvOrderStatus.text = it.currentStatusName
            binding.deviceInfoView.binding.let { dv ->
                dv.tvDeviceName.text = it.deviceName
                dv.tvDeviceSn.text = it.deviceSn
                dv.tvDeviceModel.text = it.deviceModel
                dv.ivDeviceCover.bluettiLoadUrl(it.devicePic, R.mipmap.device_cover_default)
            }
            binding.tvServiceType.setRightText(it.afterSaleTypeName)
            binding.tvServiceReason.setRightText(it.faultValue)
            // A missing SERVICE_TYPE extra defaults to the install type, so the reason row is
            // hidden unless another type is passed in.
            if (intent.getIntExtra(SERVICE_TYPE, AfterSaleType.INSTALL.type) == AfterSaleType.INSTALL.type) {
                binding.tvServiceReason.visibility = View.GONE
            }
            binding.tvDesc.text = it.desc
            if (it.desc.isNullOrBlank()) {
                binding.tvDesc.visibility = View.GONE
            }
            binding.tvOrderNumber.setRightText(it.afterSaleOrderId)
            binding.tvOrderTime.setRightText(it.creTime)
            binding.tvContactEmail.setRightText(it.addressDetail.email)
            // The phone row is made visible only when a non-blank phone number exists.
            if (!it.addressDetail.phone.isNullOrBlank()){
                binding.tvContactPhone.visibility = View.VISIBLE
                binding.tvContactPhone.setRightText(it.addressDetail.phone)
            }
            binding.tvContactAddress.setRightText(BluettiUtils.formatRegion(it.addressDetail))
            binding.tvServiceResult.text = it.finishDesc
            binding.tvProcessingTime.setRightText(it.finishTime)
            binding.rvImages.run {
                // Files whose fileUrl is null are dropped before mapping, so the empty-string
                // fallback never takes effect.
                adapter = GridImageShowAdapter(it.files.filter { it.fileUrl != null }.map { it.fileUrl ?: "" }.toMutableList())
            }
            // Apply and service orders show the cancel button. Finished orders show the result
            // section, either the review button or the saved review, and a complaint icon. Other
            // statuses change none of these views.
            when(it.currentStatus){
                ServiceOrderStatus.APPLY.value,ServiceOrderStatus.SERVICE.value->{
                    binding.btnCancel.visibility = View.VISIBLE
                }
                ServiceOrderStatus.FINISH.value->{
                    binding.lyServiceStatus.visibility = View.VISIBLE
                    binding.btnReview.visibility = if(it.evaluateFlag) View.GONE else View.VISIBLE
                    if (it.evaluateFlag){
                        binding.lyReview.visibility = View.VISIBLE
                        // A null or unparsable score shows as 5 stars. For example, "4" is parsed
                        // to 4.0, and the label then reads the bar's own rating, "4.0".
                        binding.ratingBar.rating = it.evaluateScore?.toFloatOrNull() ?: 5f
                        binding.tvScore.text = binding.ratingBar.rating.toString()
                        if(!it.evaluateContent.isNullOrBlank()){
                            binding.lineReview.visibility = View.VISIBLE
                            binding.tvReviewsContent.visibility = View.VISIBLE
                            binding.tvReviewsContent.text = it.evaluateContent
                        }
                    }
                    binding.headTopView.setRightIcon(R.mipmap.service_ic_order_complaint)
                    // This listener is set only for finished orders, so the first branch of
                    // onClick is reached only in that state.
                    binding.headTopView.rightView.setOnClickListener(this)
                }
            }
        }
    }

    /**
     * The clicked view is matched by its id against the three bound views.
     */
    override fun onClick(v: View) {
        when (v.id) {
            binding.headTopView.rightView.id -> {
                // Passes a null id if the order has not loaded yet.
                ContactUsActivity.start(this, serviceOrder?.afterSaleOrderId)
            }
            binding.btnReview.id -> {
                // The `?: return` leaves onClick without launching the review screen while the
                // order is still unloaded.
                startLauncher.launch(
                    AfterSaleOrderReviewActivity.startIntent(
                        this, serviceOrder?.afterSaleOrderId ?: return
                    )
                )
            }
            binding.btnCancel.id -> {
                val confirmDialog = getString(R.string.prompt_cancel_order)
                // The lambda runs only when the user confirms the dialog.
                ShowDialogUtils.showCommonDialog(this, confirmDialog) {
                    // The cancel screen asks for the reason, sends it and closes this screen.
                    startActivity(Intent(this, AfterSaleOrderCancelActivity::class.java).putExtra(EXTRA_ORDER_ID, afterSaleOrderId))
                }
            }
        }
    }


    /**
     * Registered as a field initializer so that registration happens while the activity is being
     * created, before it starts.
     */
    private val startLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 256) {
                val bean =
                    result.data?.getParcelableExtra<ServiceReviewReq>("ReviewBean")
                if (bean != null) {
                    // Marking the local copy as evaluated makes updateView hide the review button
                    // and show the score and content. The score is stored as a string because
                    // updateView parses it with toFloatOrNull.
                    serviceOrder?.evaluateFlag = true
                    serviceOrder?.evaluateContent = bean.content
                    serviceOrder?.evaluateScore = bean.score.toString()
                    updateView()
                }
            }
        }


    /**
     * On success it shows a toast, closes this screen and posts "bluetti.update" on LiveEventBus
     * so that observers of that key can react. On error it shows the exception text.
     */
    private fun orderCancelRequest() {
        afterSaleViewModel.serviceOrderCancel(afterSaleOrderId)
            .observe(this) {
                when (it) {
                    is ApiResult.Success -> {
                        toast(R.string.cancel_success)
                        finish()
                        LiveEventBus.get<Any>("bluetti.update").post("bluetti.update")
                    }
                    is ApiResult.Error -> {
                        toast(it.exception.toString())
                    }
                }
            }
    }

    companion object {
        const val SERVICE_TYPE = "service_type"
        const val EXTRA_ORDER_ID = "order_id"
        /**
         * Puts both the order id and the service type into the intent; updateView uses the service
         * type to decide whether the reason row is shown.
         */
        fun startActivity(context: Context,orderId:String,serviceType:Int){
            context.startActivity(
                Intent(
                    context,
                    AfterSaleOrderDetailActivity::class.java
                ).putExtra(EXTRA_ORDER_ID, orderId)
                    .putExtra(AfterSaleOrderDetailActivity.SERVICE_TYPE, serviceType)
            )
        }
    }
}
