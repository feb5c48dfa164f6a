package net.talritor.bluetti_cn.ui.shop_cn.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.common.formatContactInfo
import net.talritor.bluetti_cn.databinding.ShopOrderDetailsActivityBinding
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOrder
import net.talritor.bluetti_cn.ui.shop_cn.data.ShopViewModel
import net.talritor.bluetti_cn.ui.shop_cn.helper.ShopHelper
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.getClipboardManager
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *  Classname GoodsOrderDetailsActivity
 *
 * Description 订单详情页
 *
 */
class GoodsOrderDetailsActivity : BaseFullActivity(), View.OnClickListener {

    companion object {
        /**
         * Builds the launch intent with the order number under the "OrderNo" extra, which
         * getOrderDetails reads back on every reload, so both keys must stay equal.
         */
        fun startIntent(context: Context, orderNo: String): Intent {
            val intent = Intent(context, GoodsOrderDetailsActivity::class.java)
            intent.putExtra("OrderNo", orderNo)
            return intent
        }

        fun start(context: Context, orderNo: String) {
            context.startActivity(
                startIntent(context, orderNo)
            )
        }


    }

    lateinit var binding: ShopOrderDetailsActivityBinding
    private val shopViewModel: ShopViewModel by viewModel()
    /**
     * Created lazily on first use; it is shown in initView and loadPaymentWebView, and closed when
     * order details arrive or when a pay page finishes loading.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this).setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }
    /**
     * Launches the invoice screen; only result code 100 refetches the order, and any other result
     * leaves the page unchanged.
     */
    private val actLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 100) {
                getOrderDetails()
            }
        }
    /**
     * Asks for CALL_PHONE; only when it is granted does the after-sale call dialog open, and on
     * denial nothing is shown.
     */
    private val callPhonePerLaunch =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                callPhoneDialog()
            }
        }

    /**
     * Last order loaded with success; it is null until the first response, so pay, cancel and call
     * check it first and the invoice extras are null before it is set.
     */
    private var mOrderBean: GoodsOrder? = null

    /**
     * Set when payment leaves this page for an external app or the pay host; while it is true,
     * every onResume refetches the order.
     */
    private var isEnterPayH5 = false

    override fun initView() {
        super.initView()
        // binding is lateinit, so it must be inflated here before any click handler or
        // getOrderDetails touches it.
        binding = ShopOrderDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Covers the first fetch started from initData; getOrderDetails closes it when a result
        // arrives.
        loadingDialog.show()
        binding.titleBar.leftView.setOnClickListener(this)
        binding.btnPayment.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnApplyAftersale.setOnClickListener(this)
        binding.btnApplyInvoice.setOnClickListener(this)
        binding.logisticsNo.endImageView.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        getOrderDetails()
    }

    /**
     * Joins symbol and amount using Double's default text, so "¥" with 12.5 gives "¥12.5" and 10.0
     * gives "¥10.0".
     */
    private fun amountTextFormat(currencyCode: String?, amount: Double): String {
        return String.format("%s%s", currencyCode, amount)
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.titleBar.leftView.id -> {
                // Uses the same result code 100 as onKeyDown, so both back paths report the same
                // result to the caller.
                setResult(100)
                finish()
            }
            binding.btnPayment.id -> {
                // Without the app checked by ShopHelper, only a toast is shown and no pay request
                // is sent.
                if (!ShopHelper.isWXAppInstalled(this)) {
                    toast(R.string.shop_wx_not_install_tips)
                    return
                }
                orderPay()
            }
            binding.btnCancel.id -> {
                orderCancelDialog()
            }
            binding.btnApplyAftersale.id -> {
                //申请售后客服电话
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    callPhonePerLaunch.launch(Manifest.permission.CALL_PHONE)
                } else {
                    callPhoneDialog()
                }
            }
            binding.btnApplyInvoice.id -> {
                val intent = Intent(this, OrderInvoiceApplyActivity::class.java)
                intent.putExtra("OrderNo", mOrderBean?.orderNo)
                // putExtra returns the same intent, so the invoice bean is added and the intent
                // launched in one expression.
                actLauncher.launch(intent.putExtra("invoice_bean", mOrderBean?.invoiceVO))
            }
            binding.logisticsNo.endImageView.id -> {
                val clipboard = getClipboardManager(this)
                clipboard?.setPrimaryClip(
                    ClipData.newPlainText(
                        getString(R.string.shop_logistics_no_copy),
                        binding.logisticsNo.endText
                    )
                )
                toast(R.string.shop_copy_success)
            }
            else -> {}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back event is handled, since repeatCount is 0 only for the initial press;
        // held-key repeats go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            setResult(100)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // After returning from the external pay flow, reloads the order so the page shows its new
        // status.
        if (isEnterPayH5) {
            getOrderDetails()
        }
    }

    /**
     * 获取订单详情
     */
    private fun getOrderDetails() {
        // Hiding all four buttons first means a reload after a status change cannot leave stale
        // buttons visible; the status branch below re-shows only the allowed ones.
        binding.btnPayment.visibility = View.GONE
        binding.btnCancel.visibility = View.GONE
        binding.btnApplyAftersale.visibility = View.GONE
        binding.btnApplyInvoice.visibility = View.GONE

        // With no order number extra, no request is made.
        intent.getStringExtra("OrderNo")?.let {
            // Each call adds a new observer bound to this activity's lifecycle, so pay, cancel and
            // resume reloads each register one.
            shopViewModel.orderDetails(it).observe(this) { result ->
                loadingDialog.close()
                // Only a success reveals the root view; any other result just closes the dialog
                // and leaves the views as they were.
                if (result is ApiResult.Success) {
                    binding.root.visibility = View.VISIBLE
                    val orderBean = result.data
                    orderBean?.run {
                        mOrderBean = this
                        binding.tvContact.text =
                            formatContactInfo(this.address)
                        binding.tvAddressInfo.text = String.format(
                            "%s%s%s%s",
                            address.provinceName,
                            address.cityName,
                            address.districtName,
                            address.address
                        )
                        binding.tvOrderStatus.text = this.message
                        binding.tvStatusTime.text = this.modTime
                        // For an order without line items, only the contact, address and status
                        // text are filled; item fields, status image and buttons are skipped, so
                        // every button stays hidden.
                        if (lineItems.isEmpty()) return@observe
                        // Only the first line item is shown, even if the order holds more.
                        val item = lineItems[0]
                        //商品信息
                        binding.tvTitle.text = item.title
                        // A quantity of 3, for example, is shown as "X 3".
                        binding.tvQuantity.text = String.format("X %d", item.quantity)
                        binding.tvSkuInfo.text = item.optionTitle
                        binding.tvSubtotal.text =
                            amountTextFormat(item.currencySymbol, item.totalAmount)
                        binding.tvPrice.text = amountTextFormat(item.currencySymbol, item.price)
                        binding.tvTotalPay.text =
                            amountTextFormat(this.currencySymbol, this.totalPayAmount)
                        //下单信息
                        binding.orderNo.setEndText(this.orderNo)
                        binding.orderTime.setEndText(this.creTime)
                        binding.ivGoodsPicture.bluettiLoadUrl(
                            item.imageUrl,
                            R.mipmap.device_cover_default
                        )
                        // Unlisted statuses hit the empty branch, keeping all buttons hidden and
                        // the status image unchanged.
                        when (this.status) {//订单状态（WAIT_PAID.待付款,PAID.已支付,TRACKING.待收货,CLOSE.关闭）
                            "WAIT_PAID" -> {
                                binding.btnPayment.visibility = View.VISIBLE
                                binding.btnCancel.visibility = View.VISIBLE
                                //订单状态图片
                                binding.ivOrderStatus.setImageResource(R.mipmap.shop_order_not_payment)
                            }
                            "PAID" -> {
                                binding.btnApplyAftersale.visibility = View.VISIBLE
                                binding.ivOrderStatus.setImageResource(R.mipmap.shop_order_has_payment)
                            }
                            "CLOSE" -> {
                                //订单状态图片
                                binding.ivOrderStatus.setImageResource(R.mipmap.shop_order_closed)
                            }
                            "TRACKING" -> {
                                //订单状态图片
                                binding.ivOrderStatus.setImageResource(R.mipmap.shop_order_has_been_shipped)
                                binding.btnApplyAftersale.visibility = View.VISIBLE
                                binding.btnApplyInvoice.visibility = View.VISIBLE
                                // Only TRACKING reveals the logistics rows and fills them with the
                                // tracking name and number.
                                binding.orderTime.showBottomLine(true)
                                binding.logisticsCompany.visibility = View.VISIBLE
                                binding.logisticsNo.visibility = View.VISIBLE
                                binding.logisticsCompany.setEndText(this.trackName)
                                binding.logisticsNo.setEndText(this.trackNo)
                            }
                            else -> {}
                        }
                    }

                }
            }
        }

    }

    /**
     * 订单支付
     */
    private fun orderPay() {
        mOrderBean?.orderNo?.let {
            // A success with null data ends silently, while an error shows the exception message
            // in a toast.
            shopViewModel.orderPay(it).observe(this) { result ->
                if (result is ApiResult.Success) {
                    val payUrl = result.data ?: return@observe
                    loadPaymentWebView(payUrl)
                } else if (result is ApiResult.Error) {
                    toast(result.exception.msg.toString())
                }
            }
        }
    }

    /**
     * 订单取消
     */
    private fun orderCancelDialog() {
        mOrderBean?.let {
            // The cancel request is sent only after the user confirms; on success the order is
            // reloaded so the buttons match the new status.
            ShowDialogUtils.showCommonDialog(this, getString(R.string.shop_order_cancel_tips),
                commitFunction = {
                    shopViewModel.orderCancel(it.orderNo).observe(this) { result ->
                        if (result is ApiResult.Success) {
                            toast(R.string.shop_order_cancel_success_tips)
                            getOrderDetails()
                        } else if (result is ApiResult.Error) {
                            toast(result.exception.msg.toString())
                        }
                    }
                })
        }
    }

    /**
     * 申请售后拨打客服电话
     */
    private fun callPhoneDialog() {
        val desc = getString(R.string.shop_call_phone_tips)
        // No dialog opens when the order is not loaded or has no after-sale phone; confirming
        // starts ACTION_CALL with a tel: URI, which relies on the CALL_PHONE check made in
        // onClick.
        mOrderBean?.afterSalePhone?.let { phone ->
            ShowDialogUtils.showCommonDialog(this,
                phone,
                desc = desc,
                commitFunction = {
                    startActivity(Intent(Intent.ACTION_CALL).apply {
                        data = Uri.parse("tel:" + mOrderBean?.afterSalePhone)
                    })
                })
        }
    }

    /**
     * 加载支付链接
     */
    private fun loadPaymentWebView(url: String) {
        val header = mutableMapOf<String, String>()
        // The Referer header is sent with the first pay page request.
        header["Referer"] = "http://www.shop.example"
        // The appended part starts with "&", so the pay URL is expected to already hold a query
        // string; Uri.encode escapes only the redirect_url value.
        binding.payWebView.loadUrl(
            "$url&redirect_url=" + Uri.encode("http://dev.shop.example:18888/pay/result.html"),
            header
        )
        // The pay page gets JavaScript and DOM storage, wide viewport support, and never loads
        // mixed HTTP content inside HTTPS pages.
        val webSetting: WebSettings = binding.payWebView.settings
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        webSetting.domStorageEnabled = true
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Intercepts each navigation inside the pay WebView to route pay links outside it or add
        // headers.
        binding.payWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // Pay scheme links go to an external app via ACTION_VIEW; returning true keeps the
                // WebView from loading them, and if no app can handle the link the exception is
                // caught and checking moves on to the next branch.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        isEnterPayH5 = true
                        return true
                    } catch (e: ActivityNotFoundException) {

                    }
                }
                // Pages on the pay host are loaded by this code with the Referer header attached,
                // and returning true stops the WebView's own load without that header.
                if (url.contains("https://wx.tenpay.com")) {
                    val extraHeaders = mutableMapOf<String, String>()
                    extraHeaders["Referer"] = "http://www.shop.example"
                    view.loadUrl(url, extraHeaders)
                    isEnterPayH5 = true
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Runs for every finished page, including redirects, closing the dialog that
            // loadPaymentWebView opened.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                loadingDialog.close()
            }

        }
        // Shown after the load is started, so the dialog covers the time until onPageFinished
        // closes it.
        loadingDialog.show()
    }
}
