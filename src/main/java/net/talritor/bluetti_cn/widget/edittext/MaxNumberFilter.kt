/*
 * Restricts a text field to numeric input within a sign rule, a number of decimal places and a
 * maximum value. filter splices the proposed edit into the current text and checks it. It returns
 * an empty string to drop the edit or the unchanged source to accept it. The regex used for the
 * check is built once in init.
 */
package net.talritor.bluetti_cn.widget.edittext

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import java.util.regex.Pattern

class MaxNumberFilter(
    minNum: Int = 0,
    private val maxNum: Double,
    numOfDecimals: Int = 0
) : InputFilter {
    /**
     * @param minNum          最小值
     * @param maxNum          最大值
     * @param numOfDecimals   小数位数
     */
    private var pattern: Pattern
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // A point is only allowed right after a digit, so it is dropped at position 0 or after
        // "-".
        if (source == ".") {
            //第一位不允许输入"."
            if (dstart == 0) {
                return ""
            } else {
                //输入非整形以外的值
                val prefix = dest[dstart - 1]
                if ('0' > prefix || '9' < prefix) {
                    return ""
                }
            }
        }
        // Blocks a zero in front of text that already has a point, for example typing 0 before
        // "5.5".
        if (source == "0" && dest.toString().contains(".") && dstart == 0) {
            return ""
        }

        // Builds the text the edit would produce: dest with dstart..dend replaced by source.
        val new = StringBuilder(dest)
        new.delete(dstart, dend)
        new.insert(dstart, source)
        val matcher = pattern.matcher(new.toString())
        if (!matcher.matches()) {
            val s = ""
            return s
        }

        //避免输入数字超过范围
        if (!TextUtils.isEmpty(new)) {
            // With maxNum 10.0, "12.5" is rejected. A lone "-" parses to null and passes. minNum
            // only decides whether a leading minus is allowed, and no value is compared against
            // it.
            val value = new.toString().toDoubleOrNull()
            if (value != null && value > maxNum) {
                return ""
            }
        }
        return source!!
    }

    /**
     * With numOfDecimals=2 the pattern is ^[0-9]*\.?[0-9]{0,2}$, which accepts 12.34 and rejects
     * 12.345. With 0, digits after the point are unlimited.
     */
    init {
        val decimalNumber = if (numOfDecimals > 0) "{0,$numOfDecimals}" else "*"
        pattern =
            Pattern.compile("^" + (if (minNum < 0) "-?" else "") + "[0-9]*\\.?[0-9]" + decimalNumber + "$")
    }
}
