/*
 * Lists provinces in a RecyclerView, showing each item's abbreviation in one text view and
 * reporting taps through the itemClick callback. The list is fixed at construction, so the item
 * count is its size, and each row uses the same place layout.
 */
package net.talritor.bluetti_cn.ui.footprint.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.footprint.bean.ProvinceBean

class ProvinceAdapter(private val context: Context,
                      private val data: List<ProvinceBean>,
                      private var itemClick: ((String, Int) -> Unit),
                      ) :
    RecyclerView.Adapter<ProvinceAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.rv_item_place, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data[position].provAbbr
        holder.itemView.setOnClickListener {
            // The callback gets the full provName rather than the displayed provAbbr, together
            // with the position the row was bound at.
            itemClick(data[position].provName,position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
