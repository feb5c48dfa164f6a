/*
 * Builds one settings row from a single inflated layout: a start label, an end text, an end icon,
 * an arrow and an underline. The init block reads every styled attribute and recycles the array.
 * It then applies texts, colors, sizes, drawables and visibility, and adds an end margin to the
 * end text when both the arrow and the end icon are hidden. Texts can change later through the
 * startText and endText properties or the matching get and set functions, which reach the same
 * TextViews; endTextView and endImageView expose the end views directly.
 */
package net.talritor.bluetti_cn.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.LayoutSettingItemViewBinding
import net.talritor.lib_base.utils.dp2px

class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: LayoutSettingItemViewBinding
    /**
     * These point at binding.tvEnd and binding.ivEnd and are assigned at the end of init.
     */
    lateinit var endTextView: TextView
    lateinit var endImageView: ImageView

    /**
     * The texts shown at the start and the end, also read and written as properties; the
     * get/set functions below do the same.
     */
    var startText: String?
        @JvmName("startTextValue") get() = binding.tvStart.text?.toString()
        /**
         * JvmName renames the JVM accessors so they do not clash with the explicit getStartText
         * and setStartText functions below, which would otherwise share their JVM signatures.
         */
        @JvmName("startTextValue") set(value) {
            binding.tvStart.text = value
        }

    var endText: String?
        @JvmName("endTextValue") get() = binding.tvEnd.text?.toString()
        @JvmName("endTextValue") set(value) {
            binding.tvEnd.text = value
        }

    /**
     * Public and mutable, starting at 1. init overwrites it from the item_height attribute.
     */
    var heightMode = 1

    init {
        binding = LayoutSettingItemViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView)

        val startText = styledAttrs.getString(R.styleable.SettingItemView_start_text)
        val endText = styledAttrs.getString(R.styleable.SettingItemView_end_text)
        val startTextColor =
            styledAttrs.getColor(R.styleable.SettingItemView_start_text_color, ContextCompat.getColor(context, R.color.textColorTitle))
        val endTextColor = styledAttrs.getColor(R.styleable.SettingItemView_end_text_color, ContextCompat.getColor(context, R.color.B2B2B2))
        // Read in pixels. The sp16 default is used only when the attribute is absent, and in that
        // case the next line skips setTextSize, so the layout's own size stays.
        val startTextSize = styledAttrs.getDimension(R.styleable.SettingItemView_start_text_size, context.resources.getDimension(R.dimen.sp16))
        if (styledAttrs.hasValue(R.styleable.SettingItemView_start_text_size)) binding.tvStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize)
        val endTextSize = styledAttrs.getDimension(R.styleable.SettingItemView_end_text_size, context.resources.getDimension(R.dimen.sp16))
        val endDrawable = styledAttrs.getDrawable(R.styleable.SettingItemView_end_drawable)
        val startDrawable = styledAttrs.getDrawable(R.styleable.SettingItemView_start_drawable)
        val isRedDotVisible = styledAttrs.getBoolean(8, false)
        val endIconDrawable = styledAttrs.getDrawable(R.styleable.SettingItemView_end_icon_drawable)
        val isShowEndIcon = styledAttrs.getBoolean(R.styleable.SettingItemView_is_show_end_icon, false)
        // This flag decides whether ivArrowIcon is visible, with a default of true. Together with
        // is_show_end_icon, it also decides whether tvEnd gets an end margin.
        val rightDrawablePadding = styledAttrs.getBoolean(R.styleable.SettingItemView_rightDrawablePadding, true)
        val isShowUnderline = styledAttrs.getBoolean(R.styleable.SettingItemView_is_show_underline, true)
        val backgroundDrawable = styledAttrs.getDrawable(R.styleable.SettingItemView_background_drawable)


        val heightSize = TypedValue()
        // An absent attribute leaves data at 0.
        styledAttrs.getValue(R.styleable.SettingItemView_item_height, heightSize)
        styledAttrs.recycle()

        // Example: raw data 2 gives heightMode 2, while data 0 falls back to 1.
        heightMode = if (heightSize.data != 0) heightSize.data else 1


        // The start color is applied only with a non-empty start text.
        if (!TextUtils.isEmpty(startText)) {
            binding.tvStart.text = startText
            binding.tvStart.setTextColor(startTextColor)
        }
        if (!TextUtils.isEmpty(endText)) {
            binding.tvEnd.text = endText
            // The end size is applied only with end text. The attribute is read in pixels, so it
            // is applied with the pixel unit.
            binding.tvEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize)
            binding.tvEnd.setTextColor(endTextColor)
        }


        // Placed as the left compound drawable at its intrinsic size; the other sides are cleared.
        if (startDrawable != null) binding.tvStart.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null)
        if (endIconDrawable != null) {
            binding.ivEnd.setImageDrawable(endIconDrawable)
            binding.ivEnd.visibility = View.VISIBLE
        }

        if (endDrawable != null) {
            // The end drawable goes on the left of tvEnd, so it appears before the end text.
            binding.tvEnd.setCompoundDrawablesWithIntrinsicBounds(endDrawable, null, null, null)
        }

        binding.ivArrowIcon.visibility = if (rightDrawablePadding) View.VISIBLE else View.GONE
        binding.ivEnd.visibility = if (isShowEndIcon) View.VISIBLE else View.GONE
        binding.underline.visibility = if (isShowUnderline) View.VISIBLE else View.GONE
        // Applied to binding.parent, the inflated view of that name, not to this FrameLayout.
        if (backgroundDrawable != null) binding.parent.background = backgroundDrawable
        // Only when both the arrow and the end icon are hidden does tvEnd get an end margin of
        // dp2px(this, 15). The params are changed in place during init, before the first layout
        // pass.
        if (!rightDrawablePadding && !isShowEndIcon) {
            val params = binding.tvEnd.layoutParams
            // The params class depends on tvEnd's parent, so both types are checked; any other
            // params type gets no margin.
            if (params is ConstraintLayout.LayoutParams) {
                params.marginEnd = dp2px(this, 15)
            }
            if (params is LinearLayout.LayoutParams) {
                params.marginEnd = dp2px(this, 15)
            }
        }
        endTextView = binding.tvEnd
        endImageView = binding.ivEnd
    }

    /**
     * Goes through the startText property, so the result is nullable, whereas getEndText calls
     * toString directly.
     */
    fun getStartText() = startText

    fun setStartText(value: String?) {
        // Assigns the property, which writes tvStart; the Kotlin setter and this function reach
        // the same view.
        startText = value
    }

    fun setStartText(resId: Int) {
        binding.tvStart.setText(resId)
    }

    fun setEndText(value: String?) {
        endText = value
    }

    fun getEndText() = binding.tvEnd.text.toString()

    fun setEndText(resId: Int) {
        binding.tvEnd.setText(resId)
    }

    /**
     * Shows ivEnd regardless of what is_show_end_icon said in XML.
     */
    fun setEndIcon(resId: Int) {
        binding.ivEnd.visibility = View.VISIBLE
        binding.ivEnd.setImageResource(resId)
    }

    fun showBottomLine(show: Boolean) {
        // GONE, so a hidden underline takes no space.
        binding.underline.visibility = if (show) View.VISIBLE else View.GONE
    }
}
