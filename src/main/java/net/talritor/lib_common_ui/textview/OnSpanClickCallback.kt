package net.talritor.lib_common_ui.textview

/**
 * Click on a clickable span of a text.
 */
fun interface OnSpanClickCallback {
    fun onSpanClick()
}
