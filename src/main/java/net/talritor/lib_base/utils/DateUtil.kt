package net.talritor.lib_base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtil {

    /**
     * Parses str with pattern in the default time zone and returns its epoch milliseconds, or
     * null when str is null or does not match.
     */
    fun str2Long(str: String?, pattern: String): Long? {
        if (str.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(str)?.time
        } catch (e: ParseException) {
            null
        }
    }
}
