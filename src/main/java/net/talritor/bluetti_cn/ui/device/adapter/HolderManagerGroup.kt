/*
 * Binds one year of power data as a year heading plus a SettingItemView per month, each built in
 * code inside a LinearLayout.
 */
package net.talritor.bluetti_cn.ui.device.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.data.bean.DataMonth
import net.talritor.bluetti_cn.ui.device.data.bean.DataYearMonth
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.lib_base.utils.LogUtils

class HolderManagerGroup(var view: View) : RecyclerView.ViewHolder(view) {
    lateinit var linear: LinearLayout
    lateinit var tvYear: TextView

    /**
     * Both views are looked up once per holder, so rebinding does not search the view hierarchy
     * again.
     */
    init {
        tvYear = view.findViewById(R.id.tvYear)
        linear = view.findViewById(R.id.linear)
    }

    fun loadData(
        datayear: DataYearMonth,
        boclk: (item: DataMonth) -> Unit
    ) {
        // Holders are recycled, so the previous year's month rows must be removed first or they
        // would pile up under the new ones.
        linear.removeAllViews()
        view.visibility = View.VISIBLE
        // The year value and the localized year word are joined with no separator.
        tvYear.text = String.format(
            "%s%s", datayear.year, view.context.resources.getString(R.string.year)
        )


        LogUtils.show("datayear", "year", datayear.year)
        // A null month list leaves the container empty, so only the heading shows.
        datayear.data?.forEach { month ->
            LogUtils.show("datayear", month)

            val settingItemView = SettingItemView(view.context).apply {
                // The height comes from the dp50 dimension in pixels, truncated to an Int.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, view.context.resources.getDimension(
                        R.dimen.dp50
                    ).toInt()
                )
                // For a month value of 3, the start text is "3" followed directly by the localized
                // month word.
                setStartText(
                    String.format(
                        "%s%s",
                        month.month,
                        view.context.resources.getString(R.string.month)
                    )
                )
                setOnClickListener {  }
                // The end text is the month's pvTotalGeneraedPowerP4142 value as plain toString,
                // with no unit or rounding.
                setEndText(month.pvTotalGeneraedPowerP4142.toString())
                // This listener replaces the earlier empty one, so a tap reports this month to
                // boclk.
                setOnClickListener {
                    boclk.invoke(month)
                }
            }
            linear.addView(settingItemView)


        }
    }




}
