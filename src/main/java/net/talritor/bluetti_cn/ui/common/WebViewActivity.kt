/*
 * Shows a URL from Intent extras in a WebView with an Authorization header from
 * BluettiUtils.getToken, and drives one progress bar from both page-load progress and scroll
 * position. initView configures the WebView and attaches its listeners. initData reads URL, TITLE
 * and NEED_BASEURL and starts the load. When NEED_BASEURL is set, the url is treated as a path and
 * appended to EnvManager.baseUrl. The back key walks back through web history first, and onDestroy
 * blanks the page, clears cache and history, then detaches and destroys the WebView.
 */
package net.talritor.bluetti_cn.ui.common

import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.luck.picture.lib.tools.ToastUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.databinding.ActivityCommonWebViewBinding
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.bluetti_cn.ui.community.widget.NewWebView
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.LogUtils

class WebViewActivity : BaseFullActivity() {

    private lateinit var binding: ActivityCommonWebViewBinding

    override fun initView() {
        binding = ActivityCommonWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.blockNetworkImage = false
        // mixedContentMode exists only from API 21, so older devices skip this step; NEVER_ALLOW
        // stops an HTTPS page from loading HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode =
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to a browser app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            // The bar is made visible on every progress callback and hidden again at 100; for
            // example, 40 shows a bar 40% filled.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressbar.visibility = View.VISIBLE
                binding.progressbar.progress = newProgress
                if (newProgress == 100) {
                    binding.progressbar.visibility = View.GONE
                }
            }
        }
        //设置不能缩放
        binding.webView.settings.setSupportZoom(false)
        // The same bar also serves as a scroll indicator: hidden and reset at the top, full at the
        // end, proportional in between. Scrolling while a page loads overwrites the load-progress
        // value.
        binding.webView.setOnScrollChangeListener(object: NewWebView.OnScrollChangeListener{
            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                binding.progressbar.visibility =  View.GONE
                binding.progressbar.progress =0
            }

            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                binding.progressbar.visibility =  View.VISIBLE
                binding.progressbar.progress =100
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                binding.progressbar.visibility =  View.VISIBLE
                val format = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                // The ratio is the scroll offset divided by the largest possible offset, which is
                // the scaled content height minus the view height, truncated to Int. For example,
                // t=500, contentHeight=2000, scale=1.0 and height=1000 give 500/1000 = "0.50", so
                // progress is 50. Locale.US keeps "." as the decimal separator, so ratio.toFloat()
                // can parse the string.
                val ratio= format.format(t.toFloat() / ((binding.webView.contentHeight * binding.webView.scale) - binding.webView.height).toInt())
                binding.progressbar.progress =(ratio.toFloat() * 100).toInt()
            }
        })
    }

    override fun initData() {
        val url = intent.getStringExtra(URL)
        // With a null or empty url, the title and a toast show the connect-failed text and nothing
        // is loaded.
        if (url.isNullOrEmpty()) {
            binding.titleBar.tvTitle.text = resources.getString(R.string.connect_failed)
            ToastUtils.s(this, resources.getString(R.string.connect_failed))
            return
        }

        val extraHeaders = mapOf(
                "Authorization" to BluettiUtils.getToken(this)
        )

        val title = intent.getStringExtra(TITLE)
        binding.titleBar.tvTitle.text = title
        // NEED_BASEURL defaults to false, so the url is used as given. When it is true, the url is
        // joined to EnvManager.baseUrl by plain string concatenation, with no separator added
        // between them.
        if (intent.getBooleanExtra(NEED_BASEURL, false)) {
            binding.webView.loadUrl(EnvManager.baseUrl + url, extraHeaders)
        } else {
            binding.webView.loadUrl(url, extraHeaders)
            LogUtils.show(url)
        }
    }


    /**
     * Unlike ShowWebViewActivity, this sets no result; when there is no history, the key goes to
     * super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //覆盖系统的返回键，使得能在web页面实现返回上一个网页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        //离开这个页面时清空资源
        if (binding.webView != null) {
            // The page is first replaced with an empty document, then cache and history are
            // cleared. The WebView is then removed from the cl layout before destroy() is called.
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            binding.cl.removeView(binding.webView)
            binding.webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * These are the Intent extra keys that initData reads: URL is required, while TITLE and
     * NEED_BASEURL are optional.
     */
    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val NEED_BASEURL = "need_baseurl"
    }
}
