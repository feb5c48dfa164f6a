/*
 * Lists yearly power data, one device_item_yeardata row per DataYearMonth, and uses the top-level
 * HolderManagerGroup to build each year's month rows. The boclk callback is passed straight to
 * each holder, so a tap on any month row reports that DataMonth.
 */
package net.talritor.bluetti_cn.ui.device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.data.bean.DataMonth
import net.talritor.bluetti_cn.ui.device.data.bean.DataYearMonth

class AdpPowerYear(
    var data: List<DataYearMonth>,
    var boclk: (item: DataMonth) -> Unit
) :
    RecyclerView.Adapter<HolderManagerGroup>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderManagerGroup {
        var view =
            LayoutInflater.from(parent.context).inflate(R.layout.device_item_yeardata, parent, false)

        return HolderManagerGroup(
            view
        )

    }


    override fun getItemCount(): Int {
        return data.size

    }

    override fun onBindViewHolder(holder: HolderManagerGroup, position: Int) {
        holder.loadData(data.get(position), boclk)

    }
}
