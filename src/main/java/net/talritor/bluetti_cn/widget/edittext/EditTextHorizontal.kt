/*
 * A titled text-entry row built from a bound layout with a title view, a content field, a divider
 * line and an arrow view. The constructor inflates the layout, adds its root to this frame and
 * applies the XML attributes once. After that, every setter and getter forwards straight to the
 * bound title or content views, so the frame keeps no text state of its own. Callers reach the
 * inner field through getEditText() or the editText property.
 */
package net.talritor.bluetti_cn.widget.edittext

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.LayoutEditTextHorizontalBinding

class EditTextHorizontal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the generated view binding. It is assigned in init, before any accessor below can be
     * called, and every accessor depends on it.
     */
    var binding: LayoutEditTextHorizontalBinding

    /**
     * The content, also as a property: read trimmed, as getText() returns it.
     */
    var text: String
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)

    /**
     * The inner EditText, also as a property.
     */
    val editText: EditText
        /**
         * Renamed for the same JVM clash, this time with the getEditText() function.
         */
        @JvmName("editTextView") get() = getEditText()

    init {
        // Inflated without a parent and then attached with addView, so the layout's root becomes a
        // child of this frame.
        binding = LayoutEditTextHorizontalBinding.inflate(LayoutInflater.from(context))
        binding.apply {
            this@EditTextHorizontal.addView(root)

            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.EditTextHorizontal)
            // A missing title or content falls back to an empty string, while the hint stays
            // nullable until it is applied below.
            val title: String = typedArray.getString(R.styleable.EditTextHorizontal_title) ?: ""
            val titleColor = typedArray.getColor(
                R.styleable.EditTextHorizontal_titleColor,
                resources.getColor(R.color.textColorItemTitle)
            )
            val hint: String? = typedArray.getString(R.styleable.EditTextHorizontal_hint)
            val content: String = typedArray.getString(R.styleable.EditTextHorizontal_content) ?: ""
            val contentColor = typedArray.getColor(
                R.styleable.EditTextHorizontal_contentColor, resources.getColor(
                    R.color.textColorContent
                )
            )
            // Zero is the default for the four size and line attributes and means "not set". Each
            // is applied only when positive, so maxLength=0 adds no limit while maxLength=11
            // passes 11 to setMaxLengthFilter.
            val maxHeight = typedArray.getDimensionPixelSize(R.styleable.EditTextHorizontal_android_maxHeight, 0)
            val maxLength = typedArray.getInt(R.styleable.EditTextHorizontal_maxLength, 0)
            val lins = typedArray.getInt(R.styleable.EditTextHorizontal_lines, 0)
            val maxLines = typedArray.getInt(R.styleable.EditTextHorizontal_android_maxLines, 0)
            val bottomLineColor = typedArray.getColor(
                R.styleable.EditTextHorizontal_bottom_line_color, resources.getColor(
                    R.color.dividerLineColor
                )
            )
            val clearIcon = typedArray.getBoolean(R.styleable.EditTextHorizontal_clearable, true)
            val editable = typedArray.getBoolean(R.styleable.EditTextHorizontal_editable, true)
            val enabled = typedArray.getBoolean(R.styleable.EditTextHorizontal_enabled, false)
            val bottomLineVisibility =
                typedArray.getBoolean(R.styleable.EditTextHorizontal_bottom_line_visible, true)
            val rightIcon = typedArray.getString(R.styleable.EditTextHorizontal_right_icon)
            val arrowVisibility = typedArray.getBoolean(R.styleable.EditTextHorizontal_arrow_visible, false)
            val validate = typedArray.getBoolean(R.styleable.EditTextHorizontal_validate, true)

            tvTitle.setText(title)
            tvTitle.setTextColor(titleColor)
            // A null or empty hint is stored as an empty string.
            edtContent.hint = if (TextUtils.isEmpty(hint)) "" else hint
            edtContent.setTextColor(contentColor)
            edtContent.setText(if (TextUtils.isEmpty(content)) "" else content)
            if (maxHeight > 0) {
                edtContent.maxHeight = maxHeight
            }
            bottomLine.setBackgroundColor(bottomLineColor)
            if (maxLength > 0) {
                edtContent.setMaxLengthFilter(maxLength)
            }
            if (lins > 0) {
                edtContent.setLines(lins)
            }
            if (maxLines > 0) {
                edtContent.maxLines = maxLines
            }

            edtContent.setClearIconVisible(clearIcon)

            // 不可编辑
            if (!editable) {
                Log.e("TAG", "init: =========")
                // A non-editable field cannot take focus in either normal or touch mode, so it
                // cannot be typed into, but it still shows its content.
                edtContent.isFocusable = false
                edtContent.isFocusableInTouchMode = false
            }

            // GONE rather than INVISIBLE, so a hidden divider also gives up its space.
            bottomLine.visibility = if (bottomLineVisibility) VISIBLE else GONE

            // The arrow is only ever switched on here. When the attribute is false, its visibility
            // stays as the layout declares it.
            if (arrowVisibility) {
                val arrowView = findViewById<View>(R.id.iv_arrow)
                arrowView.visibility = View.VISIBLE
            }
            // Recycled last because a TypedArray must not be read after recycle(), and every
            // attribute above is read before this point.
            typedArray.recycle()
        }
    }


    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * Accepts null, which the TextView shows as empty text.
     */
    fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    /**
     * Resolves the string resource through the view's context first, so an unknown id throws
     * Resources.NotFoundException.
     */
    fun setTitle(id: Int) {
        binding.tvTitle.text = context.getString(id)
    }

    fun setHint(id: Int) {
        binding.edtContent.setHint(id)
    }

    /**
     * Flattens the CharSequence hint, which may carry spans, to a plain String.
     */
    fun getHint(): String {
        return binding.edtContent.hint.toString()
    }

    fun setHint(hint: String) {
        binding.edtContent.hint = hint
    }

    fun setText(text: String?) {
        binding.edtContent.setText(text)
    }

    fun setText(id: Int) {
        binding.edtContent.setText(id)
    }

    /**
     * Trims leading and trailing whitespace, so a field holding " 12 " reads as "12". The
     * untrimmed text is still available through getEditText().text.
     */
    fun getText(): String {
        return binding.edtContent.text?.trim().toString()
    }

    /**
     * index must lie within the current text length, otherwise EditText throws
     * IndexOutOfBoundsException.
     */
    fun setSelection(index: Int) {
        binding.edtContent.setSelection(index)
    }

    fun getEditText(): EditText {
        return binding.edtContent
    }

    /**
     * Overrides View.setFocusable without calling super. The flag goes to the inner field for both
     * modes, just as init does for editable=false, and the frame's own focusability stays
     * unchanged.
     */
    override fun setFocusable(focusable: Boolean) {
        binding.edtContent.isFocusable = focusable
        binding.edtContent.isFocusableInTouchMode = focusable
    }

    /**
     * Replaces the field's whole filter array instead of appending to it, so every filter needed
     * has to be passed together.
     */
    fun setFilters(inputFilter: Array<InputFilter>?) {
        binding.edtContent.filters = inputFilter
    }

    fun setInputType(inputType: Int) {
        binding.edtContent.inputType = inputType
        // Password input types switch an EditText to a monospace face, so the face is reset to the
        // default after every inputType change.
        binding.edtContent.setTypeface(Typeface.DEFAULT)
    }
}
