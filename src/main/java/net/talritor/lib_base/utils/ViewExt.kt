package net.talritor.lib_base.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Calls afterTextChanged with the new text after every change. */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s?.toString() ?: "")
        }
    })
}

/** Sets the left compound drawable (0 removes it), keeping the other three. */
fun TextView.setCompoundDrawablesLeft(@DrawableRes resId: Int) {
    val d = compoundDrawables
    setCompoundDrawables(boundedDrawable(resId), d[1], d[2], d[3])
}

/** Sets the right compound drawable (0 removes it), keeping the other three. */
fun TextView.setCompoundDrawablesRight(@DrawableRes resId: Int) {
    val d = compoundDrawables
    setCompoundDrawables(d[0], d[1], boundedDrawable(resId), d[3])
}

private fun TextView.boundedDrawable(@DrawableRes resId: Int) =
    if (resId == 0) null else ContextCompat.getDrawable(context, resId)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
