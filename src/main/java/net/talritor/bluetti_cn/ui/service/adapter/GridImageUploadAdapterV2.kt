/*
 * Shows a grid of pictures, each either a new pick loaded from its file path or a server picture
 * loaded through bluettiLoadUrl, followed by an add cell while fewer than selectMax items are
 * held. Because setList stores the caller's list itself, deletions made by the delete button
 * change that same list, and onPictureRemove then reports the removed index. Taps on the add cell
 * go to onAddPicClick, and taps on a picture go to the item click listener with its current index
 * in data.
 */
package net.talritor.bluetti_cn.ui.service.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.GvFilterImageBinding
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageShowBean
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageType
import net.talritor.lib_base.listener.OnItemClickListener

/**
 * Same grid as GridImageUploadAdapter, over ImageShowBean so pictures already on the server
 * (SERVER) and new picks (LOCAL) can sit in one list. setList keeps the caller's list itself, so
 * the caller may change that list and then call notifyDataSetChanged.
 */
class GridImageUploadAdapterV2(
    context: Context,
    private val mOnAddPicClickListener: onAddPicClickListener
) : RecyclerView.Adapter<GridImageUploadAdapterV2.ViewHolder>() {

    /**
     * Only onAddPicClick has to be written by the caller, since onPictureRemove has an empty
     * default.
     */
    interface onAddPicClickListener {
        fun onAddPicClick()

        /**
         * Called after the picture at index has been removed from the adapter's data. The
         * default does nothing more.
         */
        fun onPictureRemove(index: Int) {}
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Starts as an empty list owned by the adapter; the setter is private, so only setList can
     * swap in another list.
     */
    var data: MutableList<ImageShowBean> = mutableListOf()
        private set

    /**
     * Cap on held pictures: once data.size reaches it, the add cell is no longer counted.
     */
    private var selectMax = 9

    private var mItemClickListener: OnItemClickListener? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * No copy is made, so items the caller later adds to or removes from list appear here after
     * notifyDataSetChanged.
     */
    fun setList(list: MutableList<ImageShowBean>) {
        data = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    /**
     * With selectMax 9, three pictures give four cells, the last one being the add cell, and nine
     * pictures give nine cells with no add cell.
     */
    override fun getItemCount(): Int {
        return if (data.size < selectMax) data.size + 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The add cell can only be at index data.size, the slot after the last picture, and
        // getItemCount makes that slot exist only below the cap.
        return if (position == data.size) TYPE_ADD else TYPE_PICTURE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(GvFilterImageBinding.inflate(mInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // View holders are recycled between both kinds of cell, so each branch sets every view's
        // visibility and replaces or clears the click listeners left by an earlier binding.
        if (getItemViewType(position) == TYPE_ADD) {
            binding.viewAdd.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            binding.ivDel.visibility = View.GONE
            binding.viewAdd.setOnClickListener { mOnAddPicClickListener.onAddPicClick() }
            holder.itemView.setOnClickListener(null)
            return
        }
        binding.viewAdd.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        binding.ivDel.visibility = View.VISIBLE
        val item = data[position]
        // A LOCAL item is loaded from its picked file's path, and any other type goes through the
        // server branch below.
        if (item.type == ImageType.LOCAL) {
            Glide.with(binding.imageView)
                .load(item.localMedia?.path)
                .placeholder(R.mipmap.device_cover_default)
                .centerCrop()
                .into(binding.imageView)
        } else {
            // Server pictures need the signed-in user's token.
            binding.imageView.bluettiLoadUrl(item.serverUrl, R.mipmap.device_cover_default)
        }
        // The index is read from adapterPosition when the tap happens, because earlier deletions
        // shift items after this cell was bound. NO_POSITION or an index past the end is ignored.
        // The whole list is refreshed because every later cell moves and the add cell may come
        // back.
        binding.ivDel.setOnClickListener {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && index < data.size) {
                data.removeAt(index)
                notifyDataSetChanged()
                mOnAddPicClickListener.onPictureRemove(index)
            }
        }
        // Reports the current index in data rather than the bound position, for the same reason as
        // the delete button.
        holder.itemView.setOnClickListener { v ->
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && index < data.size) {
                mItemClickListener?.onItemClick(v, index)
            }
        }
    }

    class ViewHolder(val binding: GvFilterImageBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_PICTURE = 2
    }
}
