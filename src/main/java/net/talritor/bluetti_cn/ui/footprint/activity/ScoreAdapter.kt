/*
 * Binds one leaderboard row per RankBeanItem, showing a medal or rank number, the phone text, the
 * score and a circular avatar. The rank comes from the item's position in the adapter data, not
 * from a field of the item.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadCircle
import net.talritor.bluetti_cn.ui.footprint.bean.RankBeanItem

class ScoreAdapter(layoutResId: Int, data: MutableList<RankBeanItem>) :
    BaseQuickAdapter<RankBeanItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: RankBeanItem) {
        val itemPosition = getItemPosition(item)
        // Positions 0 to 2 show a medal image and hide the number. Every branch sets both
        // visibilities because holders are reused, so a recycled medal row must not keep its
        // image.
        when (getItemPosition(item)) {
            0 -> {
                holder.getView<ImageView>(R.id.iv_rank).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_rank).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_rank).setImageResource(R.mipmap.icon_first)
            }

            1 -> {
                holder.getView<ImageView>(R.id.iv_rank).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_rank).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_rank).setImageResource(R.mipmap.icon_second)
            }

            2 -> {
                holder.getView<ImageView>(R.id.iv_rank).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_rank).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_rank).setImageResource(R.mipmap.icon_third)
            }

            else -> {
                holder.getView<ImageView>(R.id.iv_rank).visibility = View.GONE
                holder.getView<TextView>(R.id.tv_rank).visibility = View.VISIBLE
                // Rank text is 1-based, so the item at position 3 shows "4".
                holder.getView<TextView>(R.id.tv_rank).text = "${itemPosition + 1}"
            }
        }
        (item.telphone ?: "").let {
            holder.getView<TextView>(R.id.tv_phone).text = it
        }
        item.score.let {
            holder.getView<TextView>(R.id.tv_score).text = "${it.toInt()}"
        }
        item.avatar.let {
            // The loader receives user_default_avatar as its fallback image.
            holder.getView<ImageView>(R.id.iv_avatar).bluettiLoadCircle(it, R.mipmap.user_default_avatar)
        }
    }
}
