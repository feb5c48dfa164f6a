/*
 * Holds a generated view binding for a single-image moment layout in a BaseViewGroup subclass, and
 * callers reach the layout through the public binding field.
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
class FrameLayoutImageOtt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseViewGroup(
    context, attrs, defStyleAttr
) {
    /**
     * Inflated with no parent, and nothing here adds binding.root as a child of this view group.
     */
    var binding: CommunityMomentOneBinding =
        CommunityMomentOneBinding.inflate(LayoutInflater.from(context))
}
