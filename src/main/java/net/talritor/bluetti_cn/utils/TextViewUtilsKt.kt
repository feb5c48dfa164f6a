/*
 * Adds strike-through, but replaces every other paint flag the TextView had.
 */
@file:JvmName("TextViewUtilsKt")

package net.talritor.bluetti_cn.utils

import android.graphics.Paint
import android.widget.TextView

fun TextView.addMiddleLine() {
    paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中划线
}
