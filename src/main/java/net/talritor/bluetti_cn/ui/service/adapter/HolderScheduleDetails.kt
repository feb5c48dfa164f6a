/*
 * Fills one progress row with the status name, content, time and an optional remark. It also fills
 * an optional four-column grid of uploaded pictures through SchedulePictureAdapter, a connector
 * view, and a marker whose drawable depends on the row position.
 */
package net.talritor.bluetti_cn.ui.service.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.service.data.entity.DataSchdule

class HolderScheduleDetails(var view: View) : RecyclerView.ViewHolder(view) {

    fun loadData(data: DataSchdule, isend: Boolean, position: Int) {
        val rvPicture: RecyclerView = view.findViewById<RecyclerView>(R.id.content)
        rvPicture.visibility = if (data.url.isNotEmpty()) View.VISIBLE else View.GONE
        // 如果有上传图片展示
        if (data.url.isNotEmpty()) {
            // A new layout manager and adapter are set on each bind, so a recycled row never shows
            // the previous entry's pictures.
            rvPicture.layoutManager = GridLayoutManager(view.context, 4)
            rvPicture.apply {
                adapter = SchedulePictureAdapter(data.url)
            }
        }
        view.findViewById<TextView>(R.id.tvType)?.text = data.afterSaleOrderStatusName
        view.findViewById<TextView>(R.id.tvContent)?.text = data.content
        val tvRemark = view.findViewById<TextView>(R.id.tvRemark)
        // The remark shows only when it is non-null and non-empty. An empty remark still has its
        // text set below but stays hidden.
        tvRemark.visibility = if (!data.remark.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (data.remark!=null) {
            tvRemark.text = view.context.getString(R.string.remark_value, data.remark)
        }
        view.findViewById<TextView>(R.id.tvTime)?.text = data.time
        // isend receives the adapter's showLine flag, so this view is shown on every row except
        // the last.
        view.findViewById<View>(R.id.viewBg)?.visibility =
            if (isend) View.VISIBLE else View.GONE

        view.findViewById<ImageView>(R.id.imgType)?.apply {
            // Position 0, the first entry, gets bg_circle_red, and every other row gets
            // bg_circle_eb.
            if (position == 0) {
                setImageDrawable(resources.getDrawable(R.drawable.bg_circle_red, null))
            } else {
                setImageDrawable(resources.getDrawable(R.drawable.bg_circle_eb, null))
            }
        }

    }
}
