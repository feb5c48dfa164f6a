/*
 * Lists Question items in a RecyclerView, one row per item showing its ask text, with each row
 * inflated from the help-center item layout. A tap on a row reports that row's position to the
 * single registered OnTvClickListener. setList swaps in a whole new list and asks the RecyclerView
 * to redraw every row.
 */
package net.talritor.bluetti_cn.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.settings.bean.Question

class QuestionAdapter(private val context: Context, private  var data: List<Question>) :
    RecyclerView.Adapter<QuestionAdapter.SimpleViewHolder>() {
    private var onClickListener: OnTvClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.me_helpcenter_item, parent, false)
        return SimpleViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int)    {
        // Hides the divider on the first row, so lines appear only between rows.
        holder.line.visibility= if (position==0) View.GONE else View.VISIBLE
        holder.tvQuestion.text = data.get(position).ask

        // The position is captured when the row is bound. Taps made before a listener is
        // registered do nothing because of the null-safe call.
        holder.llItem.setOnClickListener {
            onClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var line: View = view.findViewById(R.id.view_line)
        var tvQuestion: TextView = view.findViewById(R.id.tv_question)
        var llItem: LinearLayout = view.findViewById(R.id.ll_item)
    }

    /**
     * Replaces the backing list reference without diffing, and notifyDataSetChanged rebinds all
     * rows so the captured click positions are refreshed.
     */
    fun setList(list : List<Question>){
        data = emptyList()
        data = list
        notifyDataSetChanged()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnTvClickListener(listener: OnTvClickListener) {
        onClickListener = listener
    }

    interface OnTvClickListener {
        fun onItemClick(position: Int)
    }

}
