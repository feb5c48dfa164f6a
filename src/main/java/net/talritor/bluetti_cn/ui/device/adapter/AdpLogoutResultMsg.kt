/*
 * Shows an array of message strings as a simple list, one sub_textview_double2 row per entry, with
 * the string in the left text view and a divider under it.
 */
package net.talritor.bluetti_cn.ui.device.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.lib_base.utils.getLayoutInflater

class AdpLogoutResultMsg(var data: Array<String>) :
    RecyclerView.Adapter<AdpLogoutResultMsg.ResultHold>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHold {
        val view = parent.context?.getLayoutInflater()
            ?.inflate(R.layout.sub_textview_double2, parent, false)!!
        return ResultHold(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ResultHold, position: Int) {
        // The flag is true for every row but the last, so a three-item array shows the divider
        // under rows 0 and 1 and hides it under row 2.
        holder.loaddata(data[position], position != data.size - 1)
    }

    class ResultHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun loaddata(
            s: String?,
            b: Boolean
        ) {
            if (s!=null){
                itemView.findViewById<TextView>(R.id.tvLeft).apply {
                    this.text = s
                }
                // GONE rather than INVISIBLE, so the final row reserves no space for its divider.
                itemView.findViewById<View>(R.id.bottomline).visibility =
                    if (b) View.VISIBLE else View.GONE

            }

        }

    }
}
