/*
 * Builds and shows a popup, anchored to the bottom of the screen, for choosing a device's
 * screen-off timeout. The caller passes the current value and the matching row starts selected.
 * Tapping a row moves the highlight to it, closes the popup and hands the row's type code to the
 * callback.
 */
package net.talritor.bluetti_cn.ui.connect.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.ui.connect.bean.SelectTextBean

object DeviceViewUtils {

    /**
     * 显示息屏时间弹窗
     * @param activity Activity
     * @param currValue Int
     * @param onItemSelect Function1<Int, Unit>
     */
    fun showRestScreenTimeDialog(
        activity: Activity,
        currValue: Int,
        onItemSelect: (Int) -> Unit
    ) {
        val contentView = View.inflate(activity, R.layout.dialog_close_screen_time, null)
        val dialogPopupWindow =
            ShowDialogUtils.createCommonPopupWindow(
                activity,
                contentView
            )
        contentView.findViewById<View>(R.id.btn_cancel).setOnClickListener { dialogPopupWindow.dismiss() }
        // Each row carries a type code from 2 to 5 and starts selected only when that code equals
        // currValue. With currValue 4 the 5-minute row is highlighted, and a value outside 2..5
        // leaves every row unselected.
        val dList = arrayListOf(
            SelectTextBean(
                2, activity.getString(R.string.screen_time_30s),
                currValue == 2
            ),
            SelectTextBean(
                3, activity.getString(R.string.screen_time_1min),
                currValue == 3
            ),
            SelectTextBean(
                4, activity.getString(R.string.screen_time_5min),
                currValue == 4
            ),
            SelectTextBean(
                5, activity.getString(R.string.screen_time_light),
                currValue == 5
            )
        )

        val rvCloseScreenTime =
            contentView.findViewById<RecyclerView>(R.id.rv_close_screen_time)
        // toMutableList copies the list but not the beans, so the adapter and dList share the same
        // SelectTextBean objects, and clearing flags through dList also clears them in the
        // adapter's rows.
        val closeScreenTimeAdapter =
            ScreenTimeAdapter(R.layout.device_item_close_screen_time, dList.toMutableList())
        closeScreenTimeAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as SelectTextBean

            //点击切换，需要取消其他选择
            for (bea in dList) {
                bea.isSelected = false
            }
            item.isSelected = true
            adapter.notifyDataSetChanged()
            dialogPopupWindow.dismiss()
            // The callback runs after the popup is dismissed and receives the row's type code, not
            // its position.
            onItemSelect(item.type)
        }
        rvCloseScreenTime.adapter = closeScreenTimeAdapter

        // 设置好参数之后再show
        dialogPopupWindow.showAtLocation(
            activity.window.decorView, Gravity.BOTTOM, 0, 0
        )
    }

    fun showSocSettingDialog() {

    }
}
