package net.talritor.bluetti_cn.ui.community.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid for a RecyclerView placed inside a scrolling page: the list grows to show all its rows
 * (wrap_content measuring over every item) and never scrolls itself, so touches scroll the page.
 */
class FullyGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    init {
        isAutoMeasureEnabled = true
    }

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
