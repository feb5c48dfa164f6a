package net.talritor.lib_base.utils

import java.util.regex.Pattern

object Validator {

    /** Whether the whole of input matches regex; null input never matches. */
    fun validate(regex: String, input: CharSequence?): Boolean =
        input != null && Pattern.matches(regex, input)
}
