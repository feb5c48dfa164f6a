/*
 * Shows a web page in a WebView, loading the URL from the launching Intent with an Authorization
 * header set to the token from BluettiUtils.getToken. Callers open it through start or
 * getStartIntent. initView then reads the extras, sets the title, starts the load, configures the
 * WebView and shows a loading dialog, which the WebViewClient closes when a page finishes. The
 * page's own title fills the title bar only when no title extra was passed. Both exits, the
 * title-bar left view and the back key once web history runs out, set CODE_WEB_VIEW_BACK as the
 * result before finishing.
 */
package net.talritor.bluetti_cn.ui.common

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.databinding.ActivityCommonWebViewBinding
import net.talritor.lib_base.base.BaseFullActivity
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

/**
 *
 * @Description:     加载传入的URL，请求时携带Authorization头
 */

class ShowWebViewActivity:BaseFullActivity() {

    private lateinit var binding: ActivityCommonWebViewBinding
    private var webTitle:String?=null
    /**
     * Built on first access, which is the show() call at the end of initView; onPageFinished
     * closes this same instance.
     */
    private val loadingDialog:LoadingDialog by lazy {
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    companion object{

        const val EXTRA_WEB_URL = "web_url"
        const val EXTRA_WEB_TITLE = "web_title"

        /**
         * Set as the result on both exit paths, so a caller that launched with getStartIntent for
         * a result can tell the user left this page.
         */
        const val CODE_WEB_VIEW_BACK = 100

        fun start(context: Context, webUrl:String?,title:String?=null){
            val intent = Intent(context, ShowWebViewActivity::class.java)
                .putExtra(EXTRA_WEB_URL,webUrl)
                .putExtra(EXTRA_WEB_TITLE,title)
            context.startActivity(intent)
        }


        /**
         * Unlike start, this passes no title extra, so the title bar shows the page's own title
         * through onReceivedTitle.
         */
        fun getStartIntent(context: Context, webUrl: String?): Intent {
            return Intent(context, ShowWebViewActivity::class.java)
                .putExtra(EXTRA_WEB_URL, webUrl)
        }

    }

    override fun initView() {
        binding = ActivityCommonWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressbar.visibility=View.GONE

        binding.titleBar.leftView.setOnClickListener {
            setResult(CODE_WEB_VIEW_BACK)
            finish()
        }
        webTitle=intent.getStringExtra(EXTRA_WEB_TITLE)
        webTitle?.let {
            binding.titleBar.setTitle(it)
        }
        val webUrl = intent.getStringExtra(EXTRA_WEB_URL)

        webUrl?.let {
            // The header map goes with this first request only; links followed in
            // shouldOverrideUrlLoading are loaded with loadUrl(url), which carries no extra
            // headers.
            binding.webView.loadUrl(it, mutableMapOf("Authorization" to BluettiUtils.getToken(this)))
        }

        binding.webView.settings.apply {
            javaScriptEnabled=true
            useWideViewPort=true
            domStorageEnabled=true
             mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after every finished page, including later navigations, and closes the
                // dialog shown at the end of initView.
                loadingDialog.close()
            }

        }
        binding.webView.webChromeClient=object :WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A non-null webTitle means the caller passed EXTRA_WEB_TITLE, and that title
                // takes precedence over the document title.
                if (webTitle==null){
                    binding.titleBar.tvTitle.text=title
                }

            }
        }
        loadingDialog.show()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Checking repeatCount == 0 ignores auto-repeat events from a held key, so holding back
        // steps through history only once; returning true consumes the key.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.repeatCount==0){
            if (binding.webView.canGoBack()){
                binding.webView.goBack()
            }else{
                setResult(CODE_WEB_VIEW_BACK)
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
