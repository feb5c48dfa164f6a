/*
 * Shows a bottom dialog where the user picks a start and an end time on four wheels, each filled
 * with zero-padded hours (00 to 23) or minutes (00 to 59) and preset from the caller's values. On
 * confirm the dialog closes, the selected strings become an int array of start hour, start minute,
 * end hour and end minute, and that array goes to the callback together with an "HH:mm-HH:mm"
 * string.
 */
package net.talritor.bluetti_cn.ui.device.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.tools.ToastUtils
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.itf.TimeSelectCallback
import net.talritor.bluetti_cn.widget.WheelView

class ChargingTimeDialog {
    fun showWheelView(
        context: Context,
        v1: String,
        callback: TimeSelectCallback,
        startHour: Int = 0,
        startMin: Int = 0,
        endHour: Int = 6,
        endMin: Int = 0,
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_view_wheeltme, null)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        tvName.text = v1
        val dialog = Dialog(context, R.style.bottomDialog)
        // The wheels hold start hour, start minute, end hour and end minute. dashWheel only shows
        // the dash and is never read.
        val startHourWheel: WheelView = view.findViewById(R.id.wheel2)
        val startMinuteWheel: WheelView = view.findViewById(R.id.wheel3)
        val endHourWheel: WheelView = view.findViewById(R.id.wheel5)
        val endMinuteWheel: WheelView = view.findViewById(R.id.wheel6)
        val dashWheel: WheelView = view.findViewById(R.id.wheel7)

        val metrics = context.resources.displayMetrics
        // Each of the five wheels gets a fifth of the screen width so the row fills it; a 1080 px
        // wide screen gives 216 px per wheel.
        val width = metrics.widthPixels / 5
        startHourWheel.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        startMinuteWheel.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        endHourWheel.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        endMinuteWheel.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dashWheel.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tv_sure = view.findViewById<View>(R.id.tvSure)
        tv_sure.setOnClickListener {
            // The dialog is dismissed before the wheels are read, so the callback or toast runs
            // after it has closed.
            dialog.dismiss()
            val selectedStartHour = startHourWheel.seletedItem
            val selectedStartMinute = startMinuteWheel.seletedItem
            val selectedEndHour = endHourWheel.seletedItem
            val selectedEndMinute = endMinuteWheel.seletedItem
            val time = getChooseTime(selectedStartHour, selectedStartMinute, selectedEndHour, selectedEndMinute)
            if (null == time) {
                ToastUtils.s(context, context.getString(R.string.invalid_time_selection))
            } else callback?.apply {
                val chooseTime =
                    String.format("%02d:%02d-%02d:%02d", time[0], time[1], time[2], time[3])
                this.callBack(time, chooseTime)
            }
        }
        val screenWidth = metrics.widthPixels * 1.0f
        // Text size scales with screen width: 1080 px gives 54.
        val textSize = screenWidth / 20
        startHourWheel.setTextSize(textSize)
        startMinuteWheel.setTextSize(textSize)
        endHourWheel.setTextSize(textSize)
        endMinuteWheel.setTextSize(textSize)
        dashWheel.setTextSize(textSize)

        // Items are set before the selections below, so each preset refers to a filled list.
        startHourWheel.setItems(getHourList())
        startMinuteWheel.setItems(getMinuteList())
        endHourWheel.setItems(getHourList())
        endMinuteWheel.setItems(getMinuteList())
        dashWheel.setItems(listOf("-"))

        // In these lists position i holds the text of the number i, so a preset hour or minute
        // value lines up with its own entry.
        startHourWheel.setSeletion(startHour)
        startMinuteWheel.setSeletion(startMin)
        endHourWheel.setSeletion(endHour)
        endMinuteWheel.setSeletion(endMin)

        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
        val window: Window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height wrapping the content,
        // set after show() once the window exists.
        window.setLayout(-1, -2)
    }

    private fun getChooseTime(
        amHour: String,
        amMinute: String,
        pmHour: String,
        pmMinute: String
    ): IntArray? {
        val amHourValue: Int = 0 + amHour.toInt()
        val pmHourValue: Int = 0 + pmHour.toInt()
        // Order is start hour, start minute, end hour, end minute; the strings come from the wheel
        // lists, so they are digits only and toInt parses them.
        return intArrayOf(amHourValue, amMinute.toInt(), pmHourValue, pmMinute.toInt())
    }

    private fun getHourList(): List<String> {
        val hours = ArrayList<String>()
        for (i in 0..23) {
            // Pads to two digits, so 7 becomes "07".
            val str = String.format("%02d", i)
            hours.add(str)
        }
        return hours
    }

    private fun getMinuteList(): List<String> {
        val hours = ArrayList<String>()
        for (i in 0..59) {
            val str = String.format("%02d", i)
            hours.add(str)
        }
        return hours
    }

    /**
     * Parameters are ordered start hour, end hour, start minute, end minute; returns true only
     * when the end is strictly later the same day, so 08:00 to 08:00 gives false and 08:00 to
     * 08:30 gives true.
     */
    private fun isCheckTime(amh: Int, pmh: Int, amm: Int, pmm: Int): Boolean {
        if (pmh > amh) return true
        if (pmh == amh && pmm > amm) return true
        return false
    }

}
