package net.talritor.lib_base.utils

import java.util.Calendar

/**
 * Fields of the current local date.
 */
object CalendarUtil {

    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /** 0-based month (January is 0), as DatePicker expects. */
    fun getMonth(): Int = Calendar.getInstance().get(Calendar.MONTH)

    fun getDayOfMonth(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
}
