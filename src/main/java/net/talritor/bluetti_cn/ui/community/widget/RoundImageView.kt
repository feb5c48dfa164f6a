/*
 * Clips everything the image view draws to a rounded rectangle that fills the view, with the
 * corner radius in pixels. The clip is rebuilt on every draw from the current size and radius.
 */
package net.talritor.bluetti_cn.ui.community.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose picture is clipped to a rectangle with rounded corners of radius px
 * (8dp unless set).
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 8 dp converted to pixels, e.g. 24 px at density 3. Setting it redraws at once.
     */
    var radius: Float = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // The path and rect are reused on each draw and rebuilt for the current size, e.g. a
        // 100×60 view gets a 100×60 rounded rect.
        clipPath.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Saving and restoring around the clip keeps it to this view's own drawing, so later
        // drawing on the same canvas is not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
