/*
 * Builds a settings row from a layout binding: a start text with an optional icon, an end text, an
 * end image, an arrow and an underline, all configured once from SettingItemView XML attributes in
 * init. Init reads all attributes, including whether a start size was given, before recycling the
 * array. It then applies text, sizes and colors, then drawables and visibilities, then line
 * counts, and finally moves the end text when both end icons are hidden. After construction,
 * callers change the text through the properties and setters, the end icon through setEndIcon, or
 * work on the exposed end views directly.
 */
package net.talritor.lib_common_ui.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.talritor.lib_common_ui.R
import net.talritor.lib_common_ui.databinding.LayoutSettingItemViewBinding
import net.talritor.lib_common_ui.utils.dp2px

/**
 * 设置菜单项UI控件(可带有左边的icon)
 */
class SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is assigned first in init, and every member reads it.
     */
    var binding: LayoutSettingItemViewBinding
    var endImageView: ImageView
    var endTextView: TextView
    /**
     * This is only written in init, where it takes the st_heightMode value, with 0 or a missing
     * attribute mapped to 1.
     */
    var heightMode = 1

    var startText: String? = null
        set(value) {
            field = value
            binding.tvStart.text = value
        }

    /**
     * The getter reads tvEnd's text instead of the field. It therefore also reflects
     * setEndText(resId) and any text the layout set.
     */
    var endText: String? = null
        get() {
            return binding.tvEnd.text.toString()
        }
        set(value) {
            field = value
            binding.tvEnd.text = value
        }

    fun setStartText(@StringRes resId: Int) {
        binding.tvStart.setText(resId)
    }

    fun setEndText(@StringRes resId: Int) {
        binding.tvEnd.setText(resId)
    }

    /**
     * Init sets ivEnd's visibility from st_showEndIcon, so calling this afterwards is what shows
     * an icon that was hidden by default.
     */
    fun setEndIcon(@DrawableRes resId: Int) {
        binding.ivEnd.visibility = VISIBLE
        binding.ivEnd.setImageResource(resId)
    }

    init {
        binding = LayoutSettingItemViewBinding.inflate(LayoutInflater.from(context))
        heightMode = 1
        addView(binding.root)
        // hasValue is queried below before recycle, because the array must not be used after it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        val startTextValue = typedArray.getString(R.styleable.SettingItemView_st_tvStart)
        val endTextValue = typedArray.getString(R.styleable.SettingItemView_st_tvEnd)
        //标题文字颜色
        val startTextColor = typedArray.getColor(
            R.styleable.SettingItemView_st_tvStartColor,
            ContextCompat.getColor(context, R.color.libUi_textColorTitle)
        )
        //右侧固定文字颜色
        val endTextColor = typedArray.getColor(
            R.styleable.SettingItemView_st_tvEndColor,
            ContextCompat.getColor(context, R.color.settingView_rightTextColor)
        )
        // startTextSize is applied to tvStart together with the start text, when the layout sets it.
        val startTextSize = typedArray.getDimension(
            R.styleable.SettingItemView_st_tvStartSize,
            context.resources.getDimension(R.dimen.sp16)
        )
        // Unlike the start size, this is applied whenever an end text is given. The sp16 default
        // then replaces any size the layout set.
        val endTextSize = typedArray.getDimension(
            R.styleable.SettingItemView_st_tvEndSize,
            context.resources.getDimension(R.dimen.sp16)
        )
        val endTextDrawableStart = typedArray.getDrawable(
            R.styleable.SettingItemView_st_tvEndDrawableStart
        )
        val startIcon = typedArray.getDrawable(
            R.styleable.SettingItemView_st_iconStart
        )
        val showStartIcon = typedArray.getBoolean(
            R.styleable.SettingItemView_st_showStartIcon,
            false
        )
        val endIconRes = typedArray.getDrawable(
            R.styleable.SettingItemView_st_iconEnd
        )
        val showEndIcon = typedArray.getBoolean(
            R.styleable.SettingItemView_st_showEndIcon,
            false
        )
        // The arrow and the underline default to shown, and the end icon defaults to hidden.
        val showArrowIcon = typedArray.getBoolean(
            R.styleable.SettingItemView_st_showArrowIcon,
            true
        )
        val showUnderline = typedArray.getBoolean(
            R.styleable.SettingItemView_st_showUnderline,
            true
        )
        val background = typedArray.getDrawable(
            R.styleable.SettingItemView_st_background
        )
        // The default of 0 leaves the layout's line settings unchanged.
        val maxLines = typedArray.getInteger(
            R.styleable.SettingItemView_st_maxLines,
            0
        )
        val typedValue = TypedValue()
        typedArray.getValue(R.styleable.SettingItemView_st_heightMode, typedValue)
        val hasStartSize = typedArray.hasValue(R.styleable.SettingItemView_st_tvStartSize)
        typedArray.recycle()

        // For example, a missing attribute leaves data at 0 and gives 1, while a value of 2 gives
        // 2.
        heightMode = if (typedValue.data == 0) 1 else typedValue.data

        // When the start text is empty, its size and color attributes are ignored.
        if (!TextUtils.isEmpty(startTextValue)) {
            binding.tvStart.text = startTextValue
            if (hasStartSize) binding.tvStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize)
            binding.tvStart.setTextColor(startTextColor)
        }
        if (!TextUtils.isEmpty(endTextValue)) {
            binding.tvEnd.text = endTextValue
            // The attribute is read in pixels, so it is applied with the pixel unit.
            binding.tvEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize)
            binding.tvEnd.setTextColor(endTextColor)
        }
        if (startIcon != null) {
            binding.tvStart.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null)
        }
        // The visibility set here is overwritten below from st_showEndIcon. The end drawable
        // therefore shows only when that flag is also true.
        if (endIconRes != null) {
            binding.ivEnd.setImageDrawable(endIconRes)
            binding.ivEnd.visibility = VISIBLE
        }
        if (endTextDrawableStart != null) {
            binding.tvEnd.setCompoundDrawablesWithIntrinsicBounds(
                endTextDrawableStart,
                null,
                null,
                null
            )
        }
        binding.ivArrowIcon.visibility = if (showArrowIcon) VISIBLE else GONE
        binding.ivEnd.visibility = if (showEndIcon) VISIBLE else GONE
        binding.underline.visibility = if (showUnderline) VISIBLE else GONE
        if (background != null) {
            // The background goes on the binding's view named parent, not on this FrameLayout.
            binding.parent.background = background
        }
        if (maxLines > 0) {
            // setLines fixes both texts to exactly that many lines. For example, 2 makes each text
            // two lines tall even when it is short.
            binding.tvStart.setLines(maxLines)
            binding.tvEnd.setLines(maxLines)
        }

        //两个View都不显示的时候，右侧的View往右靠
        if (!showArrowIcon && !showEndIcon) {
            // Both LayoutParams types are checked because the type depends on tvEnd's parent in
            // the inflated layout. With any other type, no margin is added.
            val lp = binding.tvEnd.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.marginEnd = dp2px(15)
            }
            if (lp is LinearLayout.LayoutParams) {
                lp.marginEnd = dp2px(15)
            }
        }
        // These are exposed so callers can change the end views beyond what the setters cover.
        endTextView = binding.tvEnd
        endImageView = binding.ivEnd
    }

    /**
     * 是否展示底部的划线
     */
    fun showBottomLine(show: Boolean) {
        // This has the same effect as st_showUnderline, but can be called at runtime.
        binding.underline.visibility = if (show) VISIBLE else GONE
    }
}
