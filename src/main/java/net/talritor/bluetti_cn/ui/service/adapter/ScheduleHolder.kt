/*
 * Holds the picture cell's ImageView, which is looked up once when the holder is created so that
 * each bind reuses it.
 */
package net.talritor.bluetti_cn.ui.service.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R

class ScheduleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val img = itemView.findViewById<ImageView>(R.id.img)
}
