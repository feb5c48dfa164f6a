/*
 * Same shape as the single-image holder: a BaseViewGroup subclass whose public binding field
 * exposes an inflated one-image moment layout.
 */
package net.talritor.bluetti_cn.ui.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import net.talritor.bluetti_cn.databinding.CommunityMomentOneBinding
import net.talritor.bluetti_cn.ui.device.view.BaseViewGroup

/**
 * 动态放图（一个）的布局
 */
class FrameLayoutMomentEleOne @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewGroup(
    context, attrs, defStyleAttr
) {
    /**
     * Inflated without a parent, so binding.root is not attached to this view group by the code
     * shown.
     */
    var binding: CommunityMomentOneBinding =
        CommunityMomentOneBinding.inflate(LayoutInflater.from(context))
}
