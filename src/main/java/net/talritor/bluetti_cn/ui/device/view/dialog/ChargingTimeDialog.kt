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
    /**
     * Shows a bottom dialog for picking a start and end time, 00:00 to 06:00 by default. The hours
     * and minutes are used directly as wheel positions, so they must be 0..23 and 0..59.
     */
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
        // The wheels hold start hour, start minute, end hour and end minute. wheel6 only shows the
        // dash and is never read.
        val wheel1: WheelView = view.findViewById(R.id.wheel2)
        val wheel2: WheelView = view.findViewById(R.id.wheel3)
        val wheel4: WheelView = view.findViewById(R.id.wheel5)
        val wheel5: WheelView = view.findViewById(R.id.wheel6)
        val wheel6: WheelView = view.findViewById(R.id.wheel7)

        val metrics = context.resources.displayMetrics
        // Five wheels share the screen width equally, for example 1080 px gives 216 px each.
        val width = metrics.widthPixels / 5
        wheel1.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        wheel2.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        wheel4.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        wheel5.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        wheel6.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tv_sure = view.findViewById<View>(R.id.tvSure)
        tv_sure.setOnClickListener {
            dialog.dismiss()
            val select1 = wheel1.seletedItem
            val select2 = wheel2.seletedItem
            val select4 = wheel4.seletedItem
            val select5 = wheel5.seletedItem
            val time = getChooseTime(select1, select2, select4, select5)
            if (null == time) {
                ToastUtils.s(context, context.getString(R.string.invalid_time_selection))
            } else callback?.apply {
                val chooseTime =
                    String.format("%02d:%02d-%02d:%02d", time[0], time[1], time[2], time[3])
                this.callBack(time, chooseTime)
            }
        }
        val text_zise = metrics.widthPixels * 1.0f
        // Text size is one twentieth of the screen width, for example 1080 px gives 54.
        val wz_size = text_zise / 20
        wheel1.setTextSize(wz_size)
        wheel2.setTextSize(wz_size)
        wheel4.setTextSize(wz_size)
        wheel5.setTextSize(wz_size)
        wheel6.setTextSize(wz_size)

        wheel1.setItems(getHourList())
        wheel2.setItems(getMinuteList())
        wheel4.setItems(getHourList())
        wheel5.setItems(getMinuteList())
        wheel6.setItems(listOf("-"))

        // Position equals value only because each list starts at "00" and counts up by one.
        wheel1.setSeletion(startHour)
        wheel2.setSeletion(startMin)
        wheel4.setSeletion(endHour)
        wheel5.setSeletion(endMin)

        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()
        // The window is resized after show(): -1 is MATCH_PARENT width and -2 is WRAP_CONTENT
        // height.
        val window: Window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(-1, -2)
    }

    private fun getChooseTime(
        amHour: String,
        amMinute: String,
        pmHour: String,
        pmMinute: String
    ): IntArray? {
        // Items are zero-padded, so "07" parses to 7.
        val amHourValue: Int = 0 + amHour.toInt()
        val pmHourValue: Int = 0 + pmHour.toInt()
        return intArrayOf(amHourValue, amMinute.toInt(), pmHourValue, pmMinute.toInt())
    }

    private fun getHourList(): List<String> {
        val hours = ArrayList<String>()
        for (i in 0..23) {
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

    private fun isCheckTime(amh: Int, pmh: Int, amm: Int, pmm: Int): Boolean {
        if (pmh > amh) return true
        if (pmh == amh && pmm > amm) return true
        return false
    }

}
