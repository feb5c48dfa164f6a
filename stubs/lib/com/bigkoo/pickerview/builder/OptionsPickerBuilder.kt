// Stand-in for Android-PickerView's OptionsPickerBuilder (library not served): only the calls this
// app makes.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Collects the look and the first selection of an options picker; [build] makes the picker.
 * Colours are ARGB ints; a null colour or text keeps the picker's default.
 */
class OptionsPickerBuilder(
    val context: Context,
    val listener: OnOptionsSelectListener
) {
    var titleText: String? = null
        private set
    /** Title text size in sp. */
    var titleSize: Int = 18
        private set
    var titleColor: Int? = null
        private set
    var titleBgColor: Int? = null
        private set
    var cancelText: String? = null
        private set
    var cancelColor: Int? = null
        private set
    var submitText: String? = null
        private set
    var submitColor: Int? = null
        private set
    var option1: Int = 0
        private set
    var option2: Int = 0
        private set
    var option3: Int = 0
        private set

    fun setTitleText(text: String?): OptionsPickerBuilder = apply { titleText = text }

    fun setTitleSize(sizeSp: Int): OptionsPickerBuilder = apply { titleSize = sizeSp }

    fun setTitleColor(color: Int): OptionsPickerBuilder = apply { titleColor = color }

    fun setTitleBgColor(color: Int): OptionsPickerBuilder = apply { titleBgColor = color }

    fun setCancelText(text: String?): OptionsPickerBuilder = apply { cancelText = text }

    fun setCancelColor(color: Int): OptionsPickerBuilder = apply { cancelColor = color }

    fun setSubmitText(text: String?): OptionsPickerBuilder = apply { submitText = text }

    fun setSubmitColor(color: Int): OptionsPickerBuilder = apply { submitColor = color }

    /** The indexes selected when the picker opens; out-of-range indexes are clamped then. */
    @JvmOverloads
    fun setSelectOptions(option1: Int, option2: Int = 0, option3: Int = 0): OptionsPickerBuilder =
        apply {
            this.option1 = option1
            this.option2 = option2
            this.option3 = option3
        }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(this)
}
