/*
 * Renders a label and value pair: a title, an optional colon and a value text, plus an optional
 * bottom divider, all inflated from one layout. The init block reads the styled attributes once
 * and can rebuild the value's constraints. It then applies text, colors, sizes and visibility in a
 * fixed order, and later color steps override earlier ones. After construction the setters only
 * change text or the divider; the colors, sizes and line limit set from XML stay as they were.
 */
package net.talritor.bluetti_cn.widget

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.LayoutKeyValueViewBinding
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.px2dp

class KeyValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned at the start of init, so it is initialized before any public method can run.
     */
    lateinit var binding: LayoutKeyValueViewBinding
    /**
     * Written only by the String setters. The getters read the TextView instead, so text set
     * through a resource id or a SpannableString is still returned by them.
     */
    private var leftText: String? = null
    private var rightText: String? = null
    private var showBottomLine: Boolean = false
    private fun getResColor(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    init {
        // Inflated without a parent, so layout_ attributes on the layout root are ignored. addView
        // then gives the root FrameLayout default params, which match the parent in both
        // directions.
        binding = LayoutKeyValueViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView)
        //左边文本
        val leftTextStr = styledAttrs.getString(R.styleable.KeyValueView_leftText)
        //右边文本
        val rightTextStr = styledAttrs.getString(R.styleable.KeyValueView_rightText)
        //是否显示英文冒号
        val showColon = styledAttrs.getBoolean(R.styleable.KeyValueView_showColon, true)


        //左边文本颜色
        val leftTextColor = styledAttrs.getColor(R.styleable.KeyValueView_leftTextColor, getResColor(R.color.b999999))
        //右边文本颜色
        val rightTextColor = styledAttrs.getColor(R.styleable.KeyValueView_rightTextColor, getResColor(R.color.commonTextColor))
        //左右文本颜色互换
        val isSwapColor = styledAttrs.getBoolean(R.styleable.KeyValueView_isSwapColor, false)
        //统一颜色,左右文本设置同一种颜色
        val isUseOneColor = styledAttrs.getBoolean(R.styleable.KeyValueView_isUseOneColor, false)
        val oneColor = styledAttrs.getColor(R.styleable.KeyValueView_isUseOneColor, 0)
        //设置value最多占多少行
        val maxLines = styledAttrs.getInteger(R.styleable.KeyValueView_maxLines, 5)

        //是否显示底部分割线
        showBottomLine = styledAttrs.getBoolean(R.styleable.KeyValueView_line_is_show, false)
        // Dimensions come back in pixels. The 14 dp default goes through dp2px so that both paths
        // yield a pixel value.
        val leftTextSize = styledAttrs.getDimension(R.styleable.KeyValueView_leftTextSize, dp2px(context, 14f).toFloat())
        val rightTextSize = styledAttrs.getDimension(R.styleable.KeyValueView_rightTextSize, dp2px(context, 14f).toFloat())


        //右边文本尽可能占据剩余空间
        val fillValue = TypedValue()
        styledAttrs.getValue(R.styleable.KeyValueView_isFillRemainingSpace, fillValue)
        // The value's constraints are rebuilt only when the raw data of this attribute equals 1.
        // Any other value, or an absent attribute, keeps the layout's own constraints.
        if (fillValue.data == 1) {
            // A fresh ConstraintSet, not a clone. clear drops what it holds for tvValue, then the
            // width becomes MATCH_CONSTRAINT, so the constraints decide it rather than the text,
            // and the view is pinned to the parent's end, top and bottom.
            val layoutParams = ConstraintSet()
            layoutParams.clear(binding.tvValue.id)
            layoutParams.constrainWidth(binding.tvValue.id, ConstraintSet.MATCH_CONSTRAINT)
            layoutParams.constrainHeight(binding.tvValue.id, ConstraintSet.WRAP_CONTENT)
            layoutParams.connect(binding.tvValue.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            layoutParams.connect(binding.tvValue.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            layoutParams.connect(binding.tvValue.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // applyTo takes a ConstraintLayout, so the layout root must be one.
            layoutParams.applyTo(binding.root)
        }

        // Every attribute is read above this line; the TypedArray must not be used after recycle.
        styledAttrs.recycle()

        // Colors and the max line count are applied only together with a non-empty text. An empty
        // attribute keeps the layout's own color, and the later setters never recolor.
        if (!TextUtils.isEmpty(leftTextStr)) {
            binding.tvTitle.text = leftTextStr
            binding.tvTitle.setTextColor(leftTextColor)
            binding.tvColon.setTextColor(leftTextColor)
        }
        if (!showColon) binding.tvColon.visibility = if (showColon) View.VISIBLE else View.GONE
        if (!TextUtils.isEmpty(rightTextStr)) {
            binding.tvValue.text = rightTextStr
            binding.tvValue.setTextColor(rightTextColor)
            binding.tvValue.maxLines = maxLines
        }
        // The pixel sizes are converted back with px2dp and assigned through textSize, which takes
        // scaled-pixel units. The sizes are applied whether or not any text was set.
        binding.tvTitle.textSize = px2dp(context, leftTextSize.toInt()).toFloat()
        binding.tvValue.textSize = px2dp(context, rightTextSize.toInt()).toFloat()
        if (isSwapColor) {
            // Reads the colors actually on the views, so when a text was empty the layout's own
            // color takes part in the swap. Example: a gray left and common-colored right become a
            // common-colored left and gray right, and the colon follows the title.
            val leftTextColor = binding.tvTitle.currentTextColor
            val rightTextColor = binding.tvValue.currentTextColor
            binding.tvTitle.setTextColor(rightTextColor)
            binding.tvColon.setTextColor(rightTextColor)
            binding.tvValue.setTextColor(leftTextColor)
        }

        // Applied last, so it overrides both the per-side colors and the swap; a color of 0 counts
        // as unset.
        if (isUseOneColor && oneColor != 0) {
            binding.tvTitle.setTextColor(oneColor)
            binding.tvColon.setTextColor(oneColor)
            binding.tvValue.setTextColor(oneColor)
        }
        // GONE rather than INVISIBLE, as in setShowBottomLine, so a hidden divider takes no space.
        binding.bottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
    }


    fun setLeftText(value: String?) {
        leftText = value
        binding.tvTitle.text = value
    }

    /**
     * Reads the TextView, so it reflects every setter, including the resource id one.
     */
    fun getLeftText() = binding.tvTitle.text.toString()

    /**
     * Resolves the string resource on the TextView; leftText is not updated.
     */
    fun setLeftText(resId: Int) {
        binding.tvTitle.setText(resId)
    }

    fun setRightText(value: String?) {
        rightText = value
        binding.tvValue.text = value
    }

    fun getRightText() = binding.tvValue.text.toString()

    fun setRightText(resId: Int) {
        binding.tvValue.setText(resId)
    }

    /**
     * Keeps the spans, unlike the String overload; rightText is not updated.
     */
    fun setRightText(str: SpannableString) {
        binding.tvValue.text = str
    }

    fun getShowBottomLine() = showBottomLine

    /**
     * Updates the flag returned by getShowBottomLine and the divider together.
     */
    fun setShowBottomLine(showBottomLine: Boolean) {
        this.showBottomLine = showBottomLine
        binding.bottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
    }
}
