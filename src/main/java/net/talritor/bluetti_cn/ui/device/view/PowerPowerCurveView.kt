package net.talritor.bluetti_cn.ui.device.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import net.talritor.bluetti_cn.R

/**
 * Power curve of the power-value screen: the values given to [setData] joined left to right,
 * scaled so the largest one reaches the top, over a base line.
 */
class PowerPowerCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = density
    }
    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(R.color.colorPrimary, null)
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val path = Path()
    private val values = ArrayList<Float>()

    fun setData(data: List<Float>) {
        values.clear()
        values.addAll(data)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((200 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        canvas.drawLine(left, bottom, right, bottom, axisPaint)
        if (values.isEmpty() || right <= left || bottom <= top) return
        val max = values.maxOrNull()?.takeIf { it > 0f } ?: 1f
        val step = if (values.size > 1) (right - left) / (values.size - 1) else 0f
        path.reset()
        values.forEachIndexed { i, v ->
            val x = left + step * i
            val y = bottom - (bottom - top) * (v.coerceAtLeast(0f) / max)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, curvePaint)
    }
}
