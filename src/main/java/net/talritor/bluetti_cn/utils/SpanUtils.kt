/*
 * Joins a label and content with two spaces, then attaches a Clickable built from the listener
 * over the label alone: "Tip" and "text" give "Tip  text", marked 0 to 3.
 */
package net.talritor.bluetti_cn.utils

import android.text.Spannable
import android.text.SpannableString
import android.view.View

object SpanUtils {

    fun getClickableSpan(span: String, content: String, listener: View.OnClickListener): SpannableString {
        val spannableString = SpannableString(String.format("%s  %s", span, content))
        //添加点击效果
        val clickable = Clickable(listener)
        val start = 0
        val end = span.length
        spannableString.setSpan(clickable, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

}
