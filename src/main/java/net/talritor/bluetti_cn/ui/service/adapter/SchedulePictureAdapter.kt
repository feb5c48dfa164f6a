/*
 * Shows one rounded image per URI string. Each cell is inflated from progress_img, held by
 * ScheduleHolder, and uses device_cover_default as its default image.
 */
package net.talritor.bluetti_cn.ui.service.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadRound

class SchedulePictureAdapter(private val uris: List<String>) :
    RecyclerView.Adapter<ScheduleHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_img, parent, false)
        return ScheduleHolder(view)
    }

    override fun onBindViewHolder(holder: ScheduleHolder, position: Int) {
        holder.img.bluettiLoadRound(uris[position], default = R.mipmap.device_cover_default)
    }

    /**
     * The count equals the URI list size, so every position passed to onBindViewHolder indexes a
     * valid entry.
     */
    override fun getItemCount(): Int {
        return uris.size
    }
}
