/*
 * Wraps the inflated add-image layout as its only child and sizes itself from the parent's measure
 * spec rather than from that child's content.
 */
package net.talritor.bluetti_cn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.databinding.LayoutImageUploadAddBinding
import net.talritor.bluetti_cn.ui.device.view.BaseViewGroup

class UploadAddView @JvmOverloads constructor(context: Context,
                                              attributeSet: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : BaseViewGroup(context, attributeSet, defStyleAttr) {
    var binding: LayoutImageUploadAddBinding
    init {
        binding = LayoutImageUploadAddBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * Resolves a color resource against this view's context through ContextCompat.
     */
    private fun getResColor(@ColorRes colorRes:Int):Int {
        return ContextCompat.getColor(context,colorRes)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured first so they have sizes when laid out. The group's own size then
        // ignores them: under AT_MOST or EXACTLY it takes the spec size, so wrap_content in a
        // 200px-wide parent yields 200px.
        measureChildren(widthMeasureSpec,heightMeasureSpec)
        // 测量自身大小
        val selfWidth: Int = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val selfHeight: Int = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // 存储测量后的宽高，这个行为必须要做
        setMeasuredDimension(selfWidth, selfHeight)
    }
}
