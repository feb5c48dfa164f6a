/*
 * Lists DeviceType names as selectable text chips in a RecyclerView, marking each chip selected
 * from its isSelect flag. Taps are reported by position to the single registered
 * OnTvClickListener. The caller updates selection in its own list and passes it to setList to
 * redraw.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.settings.bean.DeviceType

class TypeAdapter(private val context: Context,private var data:List<DeviceType>) : RecyclerView.Adapter<TypeAdapter.SimpleViewHolder>() {
    private var onClickListener :OnTvClickListener ?= null

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // The filter is set before the text so that it also trims the name; for example, a
        // nine-character name shows only its first seven characters.
        holder.tvType.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
        holder.tvType.text = data[position].name
        holder.tvType.isSelected = data[position].isSelect
        // The position is captured at bind time, and setList rebinds every row, so the captured
        // value stays current after a full replace.
        holder.tvType.setOnClickListener {
            // Taps made before setOnTvClickListener is called are ignored.
            onClickListener?.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.me_helpcenter_type_item, parent, false)
        return SimpleViewHolder(view)
    }

    fun setList(list:List<DeviceType>){
        data = listOf()
        data = list
        // Redraws all rows, which reapplies the selection states from the new list.
        this.notifyDataSetChanged()
    }

    inner class SimpleViewHolder (view: View) : RecyclerView.ViewHolder(view){
        var tvType: TextView = view.findViewById(R.id.tv_type)
    }

    interface OnTvClickListener{
        fun onItemClick(position:Int)
    }

    fun setOnTvClickListener(listener: OnTvClickListener){
        onClickListener = listener
    }
}
