/*
 * Turns a list of DataSchdule progress entries into rows inflated from adt_item_schduledetails and
 * fills each row through HolderScheduleDetails.
 */
package net.talritor.bluetti_cn.ui.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.service.data.entity.DataSchdule
import net.talritor.lib_base.utils.LogUtils

class AdpScheduleDetails(var dataSchdule: List<DataSchdule>) : RecyclerView.Adapter<HolderScheduleDetails>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderScheduleDetails {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adt_item_schduledetails, parent, false)
        return HolderScheduleDetails(view)
    }

    override fun getItemCount(): Int {
        return dataSchdule.size
    }

    override fun onBindViewHolder(holder: HolderScheduleDetails, position: Int) {
        // This is true for every row except the last. With three entries, positions 0 and 1 get
        // true and position 2 gets false. An empty list binds nothing.
        val showLine = position != dataSchdule.size - 1
        LogUtils.show("onBindViewHolder", showLine)
        holder.loadData(dataSchdule[position], showLine,position)

    }
}
