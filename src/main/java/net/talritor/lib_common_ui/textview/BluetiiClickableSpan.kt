package net.talritor.lib_common_ui.textview

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.ColorInt

/**
 * Clickable span drawn in color without underline; a click calls callback. The TextView needs a
 * LinkMovementMethod for clicks to reach it.
 */
class BluetiiClickableSpan(
    @param:ColorInt private val color: Int,
    private val callback: OnSpanClickCallback
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback.onSpanClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
