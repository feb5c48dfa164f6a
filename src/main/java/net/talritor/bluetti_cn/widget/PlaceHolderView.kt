/*
 * Shows a placeholder message in an inflated layout that is added as a child of this BaseViewGroup
 * subclass. Text arrives through the two setMessage overloads. showView first sets the message and
 * then branches on the ViewType it is given.
 */
package net.talritor.bluetti_cn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.LayoutPlaceHolderViewBinding
import net.talritor.bluetti_cn.ui.device.view.BaseViewGroup

class PlaceHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseViewGroup(context, attrs, defStyleAttr) {
    lateinit var binding: LayoutPlaceHolderViewBinding

    init {
        binding = LayoutPlaceHolderViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderView)
        styledAttrs.recycle()
    }

    /**
     * The kinds of placeholder that showView accepts; the when in showView lists one branch per
     * constant.
     */
    enum class ViewType {
        DATA_EMPTY,
        NETWORK_ERROR,
        SERVER_ERROR
    }

    fun setMessage(message: String) {
        binding.tvMsg.text = message
    }

    /**
     * Resolves the string resource through the TextView.
     */
    fun setMessage(resId: Int) {
        binding.tvMsg.setText(resId)
    }

    fun showView(viewType: ViewType, message: String) {
        setMessage(message)
        when (viewType) {
            ViewType.DATA_EMPTY -> {
            }

            ViewType.NETWORK_ERROR -> {
            }

            ViewType.SERVER_ERROR -> {
            }
        }
    }
}
