/*
 * Builds a full-width popup anchored to the bottom of the activity window from popup_text_select.
 * Callers append one row per option into layoutOptions with addOption and then call showAtBottom.
 * showAtBottom passes 0.6f to the activity's backgroundAlpha, and the dismiss listener passes
 * 1.0f. Because of that pairing, cancel, an outside touch and an auto-dismissing option all
 * restore the same value.
 */
package net.talritor.bluetti_cn.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.PopupTextSelectBinding
import net.talritor.lib_base.utils.backgroundAlpha
import net.talritor.lib_base.utils.dp2px

/**
 * Bottom popup listing text options. With autoDismiss (default) choosing an option closes it;
 * false keeps it open until cancel or an outside touch.
 */
class TextSelectPopup @JvmOverloads constructor(
    val activity: Activity,
    val showLogo: Boolean = false,
    val autoDismiss: Boolean = true,
) : PopupWindow(activity) {

    var binding: PopupTextSelectBinding

    init {
        val view = View.inflate(activity, R.layout.popup_text_select,null)
        // 设置内容
        contentView = view
        // 设置宽高
        binding = PopupTextSelectBinding.bind(view)
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // A transparent background is set so the popup's own layout provides all visuals while
        // outside touches can still close the window.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.AnimationFromBottom

        // The logo stays in its layout-defined visibility unless showLogo is true.
        if (showLogo) binding.ivLogo.visibility = View.VISIBLE

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        setOnDismissListener {
            activity.backgroundAlpha(1.0f)
        }
    }

    /**
     * Interface form of addOption, for callers that cannot pass a Kotlin lambda; rows behave
     * exactly as in the lambda overload.
     */
    fun addOption(name: String, isSelect:Boolean = false, optionClickListener: OnOptionClickListener) {
        val view = TextView(activity)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Each row is fixed at 50dp converted to pixels, overriding the WRAP_CONTENT height given
        // just above.
        params.height = activity.dp2px(50f)
        view.text = name
        view.isSelected = isSelect
        view.gravity = Gravity.CENTER
        view.setTextAppearance(R.style.DialogSelectTextStyle)
        view.setOnClickListener {
            // A tap on an already selected row does nothing, so a row added with isSelect = true
            // never fires its listener or dismisses. An unselected row is marked selected before
            // its callback runs.
            if (it.isSelected) return@setOnClickListener
            it.isSelected = !it.isSelected
            optionClickListener.onOptionClickListener()
            if (autoDismiss) dismiss()
        }
        view.layoutParams = params
        binding.layoutOptions.addView(view)
    }

    /**
     * 添加选项
     * @param name 标题
     * @param isSelect 是否选中
     * @param optionClickListener 选项点击监听
     */
    fun addOption(name: String, isSelect:Boolean = false, optionClickListener: () -> Unit) {
        val view = TextView(activity)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height = activity.dp2px(50f)
        view.text = name
        view.isSelected = isSelect
        view.gravity = Gravity.CENTER
        view.setTextAppearance(R.style.DialogSelectTextStyle)
        view.setOnClickListener {
            // Same guard as the other overload: selected rows ignore taps, and the popup stays
            // open after a tap when autoDismiss is false.
            if (it.isSelected) return@setOnClickListener
            it.isSelected = !it.isSelected
            optionClickListener.invoke()
            if (autoDismiss) dismiss()
        }
        view.layoutParams = params
        binding.layoutOptions.addView(view)
    }

    fun showAtBottom() {
        activity.backgroundAlpha(0.6f)
        // Anchoring to decorView with Gravity.BOTTOM and zero offsets puts the popup flush with
        // the bottom edge of the window.
        showAtLocation(activity.window.decorView, Gravity.BOTTOM,0,0)
    }

    /**
     * Single-method callback used by the interface overload of addOption.
     */
    interface OnOptionClickListener {
        fun onOptionClickListener()
    }
}
