/*
 * Builds a one-row label, colon and value display from a layout binding and styles it from
 * KeyValueView XML attributes once, in init. Init reads every attribute first, optionally rebuilds
 * the value view's constraints, and recycles the array. It then applies text and colors in a fixed
 * order: the attribute colors first, then an optional key and value swap, then an optional shared
 * color, so each later step overrides the earlier ones. After construction, the properties and
 * resource setters change only the text.
 */
package net.talritor.lib_common_ui.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import net.talritor.lib_common_ui.R
import net.talritor.lib_common_ui.databinding.LayoutKeyValueViewBinding

/**
 * KeyValue型的UI控件 包含 标题[TextView]、冒号[TextView]、值[TextView]
 */
class KeyValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigning only replaces tvTitle's text, and the color set in init stays.
     */
    var leftText: String? = null
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    /**
     * Assigning only replaces tvValue's text, and the color and maxLines set in init stay.
     */
    var rightText: String? = null
        set(value) {
            field = value
            binding.tvValue.text = value
        }

    var binding: LayoutKeyValueViewBinding

    private fun getResColor(colorRes: Int) = ContextCompat.getColor(
        context, colorRes
    )

    init {
        // The root is inflated without a parent and then added as this FrameLayout's only child.
        binding = LayoutKeyValueViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // Every attribute is read before the recycle call below, because the array must not be
        // used after it.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView)

        val leftText = typedArray.getString(R.styleable.KeyValueView_kv_tvLeft)
        val rightText = typedArray.getString(R.styleable.KeyValueView_kv_tvRight)
        // The default is true, so the colon stays unless the layout sets kv_showColon to false.
        val colon = typedArray.getBoolean(R.styleable.KeyValueView_kv_showColon, true)
        //标题颜色
        val leftTextColor = typedArray.getColor(
            R.styleable.KeyValueView_kv_tvLeftColor,
            getResColor(R.color.keyValueView_keyTvColor)
        )
        //值颜色
        val rightTextColor = typedArray.getColor(
            R.styleable.KeyValueView_kv_tvRightColor,
            getResColor(R.color.keyValueView_valueTvColor)
        )
        //标题与Value的颜色进行反转
        val textColorReverse = typedArray.getBoolean(
            R.styleable.KeyValueView_kv_tvColorReverse,
            false
        )
        //色值一致
        val tvColorSame = typedArray.getBoolean(
            R.styleable.KeyValueView_kv_tvColorSame,
            false
        )
        // The same attribute index as the flag above is read again, this time as a color. A result
        // of 0 means no shared color, and the override at the end is skipped.
        val tvColorSameValue = typedArray.getColor(
            R.styleable.KeyValueView_kv_tvColorSame,
            0
        )
        // The default of 5 is applied only when a value text is given.
        val maxLines = typedArray.getInteger(R.styleable.KeyValueView_kv_maxLines, 5)
        val typedValue = TypedValue()
        typedArray.getValue(R.styleable.KeyValueView_kv_layoutType, typedValue)
        // A layout type of 1 rebuilds tvValue's constraints. Any other value, or a missing
        // attribute (data stays 0), keeps the layout's own constraints.
        if (typedValue.data == 1) {//右边靠左
            val constraintSet = ConstraintSet()
            // The set starts empty and holds cleared constraints for tvValue only. Width 0 makes
            // its width follow its constraints, and it is tied to the parent's end, top and
            // bottom.
            constraintSet.clear(binding.tvValue.id)
            constraintSet.constrainWidth(binding.tvValue.id, 0)
            constraintSet.constrainHeight(binding.tvValue.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.connect(
                binding.tvValue.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                binding.tvValue.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.tvValue.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(binding.root)
        }
        typedArray.recycle()

        // When the title is empty, the layout's own text and color are kept. Otherwise the colon
        // takes the title's color.
        if (!TextUtils.isEmpty(leftText)) {
            binding.tvTitle.text = leftText
            binding.tvTitle.setTextColor(leftTextColor)
            binding.tvColon.setTextColor(leftTextColor)
        }
        // The colon becomes GONE only when kv_showColon is false, and its visibility is left as is
        // otherwise.
        if (!colon) binding.tvColon.visibility = if (colon) VISIBLE else GONE
        if (!TextUtils.isEmpty(rightText)) {
            binding.tvValue.text = rightText
            binding.tvValue.setTextColor(rightTextColor)
            binding.tvValue.maxLines = maxLines
        }
        //标题与Value的颜色进行反转
        if (textColorReverse) {
            // The swap reads the colors currently set, so it works on whatever the earlier steps
            // left. For example, a title of 0xFF333333 and a value of 0xFF999999 become a title
            // and colon of 0xFF999999 and a value of 0xFF333333.
            val originKeyColor = binding.tvTitle.currentTextColor
            val originValueColor = binding.tvValue.currentTextColor

            binding.tvTitle.setTextColor(originValueColor)
            binding.tvColon.setTextColor(originValueColor)
            binding.tvValue.setTextColor(originKeyColor)
        }
        //color 一致
        if (tvColorSame && tvColorSameValue != 0) {
            // This runs last, so a shared color overrides both the attribute colors and the swap.
            binding.tvTitle.setTextColor(tvColorSameValue)
            binding.tvColon.setTextColor(tvColorSameValue)
            binding.tvValue.setTextColor(tvColorSameValue)
        }

    }

    /**
     * This writes tvTitle directly, so the leftText property keeps its old value.
     */
    fun setLeftText(@StringRes resId: Int) {
        binding.tvTitle.setText(resId)
    }

    fun setRightText(@StringRes resId: Int) {
        binding.tvValue.setText(resId)
    }

}
