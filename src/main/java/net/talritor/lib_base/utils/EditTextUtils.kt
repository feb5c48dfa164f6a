package net.talritor.lib_base.utils

import android.widget.EditText

object EditTextUtils {

    /**
     * True when the text is taller than the visible area, so the field itself can scroll
     * vertically (a parent should then leave the drag to it).
     */
    fun canVerticalScroll(editText: EditText): Boolean {
        val layout = editText.layout ?: return false
        val visibleHeight = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
        return layout.height > visibleHeight
    }
}
