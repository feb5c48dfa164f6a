/*
 * A text span that draws its text in the primary color without an underline and hands taps to the
 * wrapped listener.
 */
package net.talritor.bluetti_cn.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue

/**
 * Implements both ClickableSpan and View.OnClickListener, so the single onClick below serves
 * either role.
 */
class Clickable(var mListener: View.OnClickListener) : ClickableSpan(), View.OnClickListener {
    override fun updateDrawState(textPaint: TextPaint) {
        with(textPaint) {
            color = DeviceControlValue.getColor(R.color.colorPrimary)//设置文字颜色
            isUnderlineText = false//不显示下划线
        }
    }

    /**
     * 重写父类点击事件
     */
    override fun onClick(widget: View) {
        mListener.onClick(widget)
    }
}
