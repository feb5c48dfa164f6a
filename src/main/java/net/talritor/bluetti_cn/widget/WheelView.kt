package net.talritor.bluetti_cn.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.R
import kotlin.math.roundToInt

/**
 * A vertical wheel of text items: three rows are visible and the middle one is the selection.
 * Scrolling stops on a whole row; the selected row is drawn in the title colour, the others in
 * grey.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    private val itemsLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var items: List<String> = emptyList()
    private var selectedIndex = 0
    private var itemHeight = 0
    private var textSizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, resources.displayMetrics
    )
    private val selectedColor = ContextCompat.getColor(context, R.color.textColorTitle)
    private val otherColor = ContextCompat.getColor(context, R.color.B2B2B2)

    // Checks after a fling whether the scroll has come to rest, then snaps onto the nearest row.
    private var lastCheckedScrollY = 0
    private val scrollStopCheck = object : Runnable {
        override fun run() {
            if (scrollY == lastCheckedScrollY) {
                snapToNearest()
            } else {
                lastCheckedScrollY = scrollY
                postDelayed(this, SCROLL_CHECK_DELAY_MS)
            }
        }
    }

    init {
        isVerticalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        addView(itemsLayout)
    }

    /**
     * Replaces the items and selects the first.
     */
    fun setItems(list: List<String>) {
        items = list.toList()
        selectedIndex = 0
        rebuildRows()
        scrollTo(0, 0)
    }

    /**
     * Selects the item at position (kept within the items) and scrolls it to the middle.
     */
    fun setSeletion(position: Int) {
        if (items.isEmpty()) return
        selectedIndex = position.coerceIn(0, items.size - 1)
        refreshColors()
        post { scrollTo(0, selectedIndex * itemHeight) }
    }

    /**
     * The item in the middle row; empty while there are no items.
     */
    val seletedItem: String
        get() = items.getOrElse(selectedIndex) { "" }

    /**
     * Text size in pixels.
     */
    fun setTextSize(size: Float) {
        textSizePx = size
        rebuildRows()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wheel is always as tall as its visible rows, whatever its layout params say.
        val height = itemHeight * VISIBLE_ROWS
        super.onMeasure(
            widthMeasureSpec,
            if (height > 0) MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) else heightMeasureSpec
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (itemHeight == 0 || items.isEmpty()) return
        val index = (t.toFloat() / itemHeight).roundToInt().coerceIn(0, items.size - 1)
        if (index != selectedIndex) {
            selectedIndex = index
            refreshColors()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            lastCheckedScrollY = scrollY
            removeCallbacks(scrollStopCheck)
            postDelayed(scrollStopCheck, SCROLL_CHECK_DELAY_MS)
        }
        return super.onTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(scrollStopCheck)
        super.onDetachedFromWindow()
    }

    private fun snapToNearest() {
        if (itemHeight == 0) return
        smoothScrollTo(0, selectedIndex * itemHeight)
    }

    /**
     * One blank row above and below the items lets the first and last reach the middle.
     */
    private fun rebuildRows() {
        itemsLayout.removeAllViews()
        val padding = listOf("")
        (padding + items + padding).forEach { itemsLayout.addView(createRow(it)) }
        val probe = createRow("0")
        probe.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        itemHeight = probe.measuredHeight
        refreshColors()
        requestLayout()
    }

    private fun createRow(text: String): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setSingleLine(true)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        this.text = text
        gravity = Gravity.CENTER
        val vertical = (textSizePx / 2).toInt()
        setPadding(0, vertical, 0, vertical)
    }

    private fun refreshColors() {
        for (i in 0 until itemsLayout.childCount) {
            val row = itemsLayout.getChildAt(i) as TextView
            // Child i shows item i - 1, because of the blank first row.
            row.setTextColor(if (i - 1 == selectedIndex) selectedColor else otherColor)
        }
    }

    private companion object {
        const val VISIBLE_ROWS = 3
        const val DEFAULT_TEXT_SIZE_SP = 16f
        const val SCROLL_CHECK_DELAY_MS = 50L
    }
}
