package net.talritor.bluetti_cn.ui.device.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import net.talritor.bluetti_cn.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Horizontal slider over 0..1 (shown as 0%..100%), used for the SoC limits.
 * View type 1: two handles, start (low limit) and end (high limit), start never past end.
 * View type 2: one handle, the end one; the line is filled from 0 to it.
 * Values are fractions, so 20% is 0.2f.
 */
class DeviceSliderLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Told of every move of a handle, with both values as fractions.
     */
    fun interface SlipCallBack {
        fun onSlip(startValue: Float, endValue: Float)
    }

    private val density = context.resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val lineWidth = 4 * density
    private val textGap = 6 * density

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = lineWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(R.color.colorPrimary, null)
        strokeWidth = lineWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.resources.getColor(R.color.colorPrimary, null)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * density
    }

    private var viewType = 1
    private var start = 0f
    private var end = 1f
    private var slipCallBack: SlipCallBack? = null

    /** The handle being dragged: 0 none, 1 start, 2 end. */
    private var dragging = 0

    fun setViewType(type: Int) {
        viewType = type
        invalidate()
    }

    fun getViewType(): Int = viewType

    fun setStartValue(value: Float) {
        start = value.coerceIn(0f, 1f)
        if (viewType == 1 && start > end) end = start
        invalidate()
    }

    fun setEndValue(value: Float) {
        end = value.coerceIn(0f, 1f)
        if (viewType == 1 && end < start) start = end
        invalidate()
    }

    fun getStartValue(): Float = start

    fun getEndValue(): Float = end

    fun setSlipCallBack(callBack: SlipCallBack?) {
        slipCallBack = callBack
    }

    private val lineLeft get() = paddingLeft + thumbRadius
    private val lineRight get() = width - paddingRight - thumbRadius
    private val lineY get() = paddingTop + textPaint.textSize + textGap + thumbRadius

    private fun xOf(value: Float) = lineLeft + (lineRight - lineLeft) * value

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Value texts above the line, the min/max texts below it.
        val h = paddingTop + paddingBottom + 2 * (textPaint.textSize + textGap + thumbRadius)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(h.roundToInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lineRight <= lineLeft) return
        val y = lineY
        canvas.drawLine(lineLeft, y, lineRight, y, linePaint)
        val from = if (viewType == 2) 0f else start
        canvas.drawLine(xOf(from), y, xOf(end), y, activePaint)
        if (viewType != 2) drawThumb(canvas, start, y)
        drawThumb(canvas, end, y)
        val below = y + thumbRadius + textGap + textPaint.textSize
        canvas.drawText("0%", lineLeft, below, textPaint)
        canvas.drawText("100%", lineRight, below, textPaint)
    }

    private fun drawThumb(canvas: Canvas, value: Float, y: Float) {
        val x = xOf(value)
        canvas.drawCircle(x, y, thumbRadius, thumbPaint)
        canvas.drawText("${(value * 100).roundToInt()}%", x, y - thumbRadius - textGap, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || lineRight <= lineLeft) return false
        val value = ((event.x - lineLeft) / (lineRight - lineLeft)).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer handle is taken; on a tie the end one, but handles at the same
                // place are taken by the side touched, so they can be pulled apart either way.
                dragging = if (viewType == 2 || (abs(value - end) <= abs(value - start) && (start < end || value >= end))) 2 else 1
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(value)
            }
            MotionEvent.ACTION_MOVE -> if (dragging != 0) moveTo(value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging != 0) moveTo(value)
                dragging = 0
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun moveTo(value: Float) {
        if (dragging == 1) {
            start = minOf(value, end)
        } else {
            end = if (viewType == 2) value else maxOf(value, start)
        }
        invalidate()
        slipCallBack?.onSlip(start, end)
    }
}
