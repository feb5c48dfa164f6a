/*
 * Draws a 1px divider under every row of a vertical list except the last. getItemOffsets reserves
 * that pixel below each row, and onDraw paints a rectangle into the gap, using the same isLast
 * test so the two always agree.
 */
package net.talritor.bluetti_cn.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.lib_base.utils.dp2px

/**
 * A one-pixel divider line under every row of a vertical list but the last, inset by insetDp on
 * both sides (0 for full width).
 */
class RecyclerViewDecoration(context: Context, insetDp: Int) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once, in the constructor, with the context given there.
     */
    private val inset = context.dp2px(insetDp.toFloat())
    private val dividerHeight = 1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dividerLineColor)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The line runs between the list's paddings, shortened by inset at each end. For example,
        // with a width of 1080, no padding and an inset of 48px, it goes from 48 to 1032.
        val left = parent.paddingLeft + inset
        val right = parent.width - parent.paddingRight - inset
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // The rectangle is exactly dividerHeight tall. Drawing in onDraw puts it beneath the
            // item views.
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        // With no adapter, count is 0 and the test becomes position == -1, so a child without an
        // adapter position counts as last and gets no divider.
        return parent.getChildAdapterPosition(view) == count - 1
    }
}
