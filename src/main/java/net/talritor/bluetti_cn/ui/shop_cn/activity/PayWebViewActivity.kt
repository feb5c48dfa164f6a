/*
 * Loads an order payment page in a WebView, adding a redirect_url parameter and a Referer header
 * to the request. Links that use the weixin pay scheme are handed to an external app, which sets
 * isEnterPayH5. When the user comes back, onRestart reads that flag once and shows a popup that
 * offers the order details, a reload of the payment page, or leaving. The page can close the
 * activity through the BluettiCNApp JavaScript bridge. The back key moves through WebView history
 * first, then finishes with CODE_WEB_VIEW_BACK.
 */
package net.talritor.bluetti_cn.ui.shop_cn.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.ActivityCommonWebViewBinding
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.toast

class PayWebViewActivity : BaseFullActivity() {

    private lateinit var binding: ActivityCommonWebViewBinding

    /**
     * Set only after the external payment app has been launched. onRestart clears it, so the
     * result popup shows once per hand-off.
     */
    private var isEnterPayH5 = false

    /**
     * 支付进度条
     */
    private val loadingDialog: LoadingDialog by lazy {
        // Created on first use at the end of initView and closed by onPageFinished once a page has
        // loaded.
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    override fun initView() {
        binding = ActivityCommonWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressbar.visibility = View.GONE
        binding.titleBar.leftView.setOnClickListener {
            setResult(CODE_WEB_VIEW_BACK)
            finish()
        }
        binding.titleBar.setTitle(R.string.shop_order_payment)
        // The extra must already contain a query string, because the redirect parameter is added
        // with '&'. The Referer header goes only with this request.
        binding.webView.loadUrl(
            "${intent.getStringExtra(EXTRA_WEB_URL)}&redirect_url=" + Uri.encode("http://dev.shop-vendor.example:18888/BluMc/result.html"),
            mutableMapOf("Referer" to "http://www.shop-vendor.example")
        )
        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Exposes Android2Js to page scripts as BluettiCNApp, so the page can call
        // BluettiCNApp.finish().
        binding.webView.addJavascriptInterface(Android2Js(), "BluettiCNApp")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val uri = request.url.toString()
                // Returning true stops the WebView from loading this scheme itself. If no app
                // handles it, the error is logged and the flag stays false, so no result popup
                // follows.
                return if (uri.startsWith("weixin://wap/pay?")) {
                    try {
                        startActivity(Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(uri)
                        })
                        isEnterPayH5 = true // 标记已进入支付H5页面
                    } catch (e: ActivityNotFoundException) {
                        Log.e("TAG", "shouldOverrideUrlLoading: ", e)
                    }
                    true
                } else if (request.url.scheme.equals("https", ignoreCase = true)
                    && request.url.host.equals("wx.tenpay.com", ignoreCase = true)
                ) {
                    // Links to this payment host are loaded again by hand so the Referer header is
                    // sent. Returning true cancels the WebView's own load, which would go without
                    // it.
                    view.loadUrl(uri, mutableMapOf("Referer" to "http://www.shop-vendor.example"))
                    true
                } else {
                    // Any other URL keeps the default handling, so the WebView loads it itself.
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingDialog.close()
            }
        }
        // Shown last. Loading runs asynchronously, so onPageFinished closes the dialog after
        // initView has returned.
        loadingDialog.show()
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("TAG", "onRestart: ==================")
        // onRestart runs when the activity returns from the stopped state, for example after the
        // external payment app took the foreground.
        if (isEnterPayH5) {
            isEnterPayH5 = false
            // 显示支付结果提示框
            showPaymentResultDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("TAG", "onPause: ==================")
    }

    /**
     * Web调用Android传递结果
     */
    inner class Android2Js {
        @JavascriptInterface
        fun finish() {
            // JavascriptInterface methods run on a WebView background thread, so the UI work and
            // finish() are posted to the main thread. The isDestroyed check covers a call that
            // arrives after teardown.
            runOnUiThread {
                toast("finish")
                Log.e("Android2Js", "finish: ============")
                if (!isDestroyed) {
                    this@PayWebViewActivity.finish()
                }
            }
        }
    }

    /**
     * 调起支付提示框
     */
    private fun showPaymentResultDialog() {
        val dialogView = View.inflate(this, R.layout.shop_dialog_payment_result, null)
        val popupWindow = ShowDialogUtils.createCommonPopupWindow(
            this,
            dialogView, window.decorView.width - dp2px(50.0f)
        )
        // 设置按钮事件
        dialogView.findViewById<TextView>(R.id.tv_payment_complete).setOnClickListener {
            // 跳转到订单详情
            startActivity(Intent(this, GoodsOrderDetailsActivity::class.java).putExtra("OrderNo", intent.getStringExtra("OrderNo")))
        }

        dialogView.findViewById<TextView>(R.id.tv_payment_problem).setOnClickListener {
            val url = intent.getStringExtra(EXTRA_WEB_URL)
            // 直接刷新WebView
            if (url != null) {
                binding.webView.loadUrl(
                    "$url&redirect_url=" + Uri.encode("http://dev.shop-vendor.example:18888/BluMc/result.html"),
                    mutableMapOf("Referer" to "http://www.shop-vendor.example")
                )
            }
        }

        dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // 返回
            finish()
        }
        // The popup is centred on the decor view. Its width is the window width minus 50 dp, for
        // example 1080 px at density 3 gives 1080 - 150 = 930 px.
        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 acts only on the first key-down, so holding back does not pop several
        // history entries. The event is consumed in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }else{
                setResult(CODE_WEB_VIEW_BACK)
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val EXTRA_WEB_URL = "web_url"
        /**
         * Result code set when the user leaves through the title bar or the back key. The
         * JavaScript finish path does not set it.
         */
        const val CODE_WEB_VIEW_BACK = 100

        fun start(context: Context, webUrl: String?) {
            val intent = Intent(context, PayWebViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_URL, webUrl)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as start but returns it, so the caller can launch it for a result
         * and receive CODE_WEB_VIEW_BACK.
         */
        fun getStartIntent(context: Context, webUrl: String?): Intent {
            val intent = Intent(context, PayWebViewActivity::class.java)
            intent.putExtra(EXTRA_WEB_URL, webUrl)
            return intent
        }
    }
}
