/*
 * Builds SpannableStrings for TextViews: a whole-text or first-match clickable span with its own
 * colour and underline, a span that sets colour, typeface and size, or an absolute size span. Each
 * method copies the given text into a new SpannableString, finds the target range with indexOf,
 * and attaches one span with SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not taken
 * into the span. When the target text is not found, the text comes back with no span.
 */
package net.talritor.bluetti_cn.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import net.talritor.lib_common_ui.textview.OnSpanClickCallback

object TextViewUtils {

    /**
     * 设置文字点击事件
     * @param clickableText 控制显示的内容
     * @param spanColor 控制字体的颜色
     * @param isUnderline 是否显示下划线，默认不显示
     * @param spanCallback 点击事件的回调
     */
    fun newClickableSpan(
        clickableText: String, spanColor: String = "#23BDFF", isUnderline: Boolean = false,
        spanCallback: OnSpanClickCallback
    ): SpannableString {
        val sp = SpannableString(clickableText)
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancels input events the widget still has queued, such as a posted click, before
                // the callback runs.
                widget.cancelPendingInputEvents()
                spanCallback.onSpanClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The colour string is parsed on every draw, so a string Color.parseColor cannot
                // read throws here rather than when the span is built.
                ds.color = Color.parseColor(spanColor)
                ds.isUnderlineText = isUnderline
            }
        }, 0, clickableText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * 从一段文字里面抽取出一部分来，设置颜色和点击事件
     * @param sourceText 源文字
     * @param clickableText 抽取出来的文字
     * @param spanColor 控制字体的颜色
     * @param isUnderline 是否显示下划线，默认不显示
     * @param spanCallback 点击事件的回调; callback and linkOnClick are other names for it, and one
     * of the three must be given
     */
    fun newClickableSpan(
        sourceText: String,
        clickableText: String, spanColor: Int = Color.parseColor("#23BDFF"), isUnderline: Boolean = false,
        callback: OnSpanClickCallback? = null,
        linkOnClick: OnSpanClickCallback? = null,
        spanCallback: OnSpanClickCallback? = null
    ): SpannableString {
        // The first non-null of spanCallback, callback and linkOnClick wins; with all three null
        // this throws IllegalArgumentException with the message below.
        val onSpanClick = requireNotNull(spanCallback ?: callback ?: linkOnClick) {
            "newClickableSpan needs a click callback"
        }
        // Only the first occurrence is marked: in "terms or terms" with "terms", the span covers 0
        // to 5.
        val startIndex = sourceText.indexOf(clickableText)
        val sp = SpannableString(sourceText)
        if (startIndex != -1) {
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.cancelPendingInputEvents()
                    onSpanClick.onSpanClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = spanColor
                    ds.isUnderlineText = isUnderline
                }
            }, startIndex, startIndex + clickableText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

    /**
     * 给部分文字设置颜色
     */

    fun colorSpan(
        allText: String,
        subText: String,
        spanColor: Int,
        spanTextSize: Float = 0f,
        typeface: Typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    ): SpannableString {
        // Finds only the first match; the typeface, bold by default, is always applied over that
        // range.
        val startIndex = allText.indexOf(subText)
        val sp = SpannableString(allText)
        if (startIndex != -1) {
            sp.setSpan(object : ForegroundColorSpan(spanColor) {
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    // Zero keeps the paint's current size; any other value replaces it in pixels.
                    if (spanTextSize != 0f) {
                        textPaint.textSize = spanTextSize
                    }
                    textPaint.typeface = typeface
                }
            }, startIndex, startIndex + subText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

    /**
     * 给文字中部分文字设置字体大小
     */
    fun buildSizeSpan(
        fullText: String,
        targetText: String,
        targetSize: Int
    ): SpannableString {
        val startIndex = fullText.indexOf(targetText)
        val sp = SpannableString(fullText)
        if (startIndex != -1) {
            // AbsoluteSizeSpan with one argument takes the size in pixels, e.g. targetSize 40
            // draws the first match of targetText at 40 px.
            sp.setSpan(AbsoluteSizeSpan(targetSize), startIndex, startIndex + targetText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }
}
