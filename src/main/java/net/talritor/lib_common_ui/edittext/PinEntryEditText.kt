package net.talritor.lib_common_ui.edittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatEditText

/**
 * Code entry drawn as one underlined slot per character. The number of slots is the
 * android:maxLength of the view (4 when unset); the text is drawn with the view's text colour and
 * size, masked when the input type is a password. When the last slot is filled the
 * OnPinEnteredListener receives the whole code. Selection and copy/paste menus are disabled and
 * the cursor always stays at the end.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnPinEnteredListener {
        fun onPinEntered(str: CharSequence)
    }

    private val pinCount: Int =
        attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_PIN_COUNT)?.takeIf { it > 0 }
            ?: DEFAULT_PIN_COUNT

    private val density = resources.displayMetrics.density
    private val slotSpace = 8 * density
    private val lineToTextSpace = 8 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var onPinEnteredListener: OnPinEnteredListener? = null

    init {
        background = null
        // Room between the text and the slot lines.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + lineToTextSpace.toInt())
        isCursorVisible = false
        isLongClickable = false
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) = Unit
        }
        // Taps anywhere keep the cursor after the last character.
        super.setOnClickListener { setSelection(text?.length ?: 0) }
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener?) {
        onPinEnteredListener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Fires when a character fills the last slot, not when text is shortened to that length.
        if (text != null && lengthAfter > lengthBefore && text.length == pinCount) {
            onPinEnteredListener?.onPinEntered(text)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val available = width - paddingLeft - paddingRight
        val slotWidth = (available - slotSpace * (pinCount - 1)) / pinCount
        val shown = text?.let { transformationMethod?.getTransformation(it, this) ?: it } ?: ""
        val textPaint = paint.apply { color = currentTextColor }
        val lineY = height - density
        val textY = baseline.toFloat()
        val charWidths = FloatArray(1)

        for (i in 0 until pinCount) {
            val startX = paddingLeft + i * (slotWidth + slotSpace)
            val filled = i < shown.length
            linePaint.strokeWidth = if (filled || i == shown.length) 2 * density else density
            linePaint.color = if (filled || i == shown.length) currentTextColor else currentHintTextColor
            canvas.drawLine(startX, lineY, startX + slotWidth, lineY, linePaint)
            if (filled) {
                textPaint.getTextWidths(shown, i, i + 1, charWidths)
                canvas.drawText(shown, i, i + 1, startX + (slotWidth - charWidths[0]) / 2, textY, textPaint)
            }
        }
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        const val DEFAULT_PIN_COUNT = 4
    }
}
