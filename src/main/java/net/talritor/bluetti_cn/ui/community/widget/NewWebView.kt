package net.talritor.bluetti_cn.ui.community.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import kotlin.math.abs

/**
 * A WebView that reports its vertical scrolling: every scroll, and whether it reached the top or
 * the end of the page (content height times scale, within one pixel).
 */
class NewWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {

    private var scrollListener: OnScrollChangeListener? = null

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val listener = scrollListener ?: return
        val pageHeight = contentHeight * scale
        val bottom = height + scrollY
        when {
            abs(pageHeight - bottom) < 1 -> listener.onPageEnd(l, t, oldl, oldt)
            scrollY == 0 -> listener.onPageTop(l, t, oldl, oldt)
            else -> listener.onScrollChanged(l, t, oldl, oldt)
        }
    }

    interface OnScrollChangeListener {
        fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int)

        fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int)

        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
