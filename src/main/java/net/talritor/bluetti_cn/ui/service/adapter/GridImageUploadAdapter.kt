package net.talritor.bluetti_cn.ui.service.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.GvFilterImageBinding
import net.talritor.lib_base.listener.OnItemClickListener

/**
 * Grid of picked pictures followed by an add cell. The add cell shows only while fewer than
 * selectMax pictures are held; tapping it asks the listener to open a picker, and the caller hands
 * the picker's result back through setList.
 */
class GridImageUploadAdapter(
    context: Context,
    private val mOnAddPicClickListener: onAddPicClickListener
) : RecyclerView.Adapter<GridImageUploadAdapter.ViewHolder>() {

    interface onAddPicClickListener {
        fun onAddPicClick()

        /**
         * Called after the picture at index has been removed from the adapter's data, so the
         * caller can drop the same index from its own lists.
         */
        fun onPictureRemove(index: Int)
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    val data: MutableList<LocalMedia> = mutableListOf()

    private var selectMax = 9

    private var mItemClickListener: OnItemClickListener? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * Replaces the held pictures with a copy of list.
     */
    fun setList(list: List<LocalMedia>) {
        if (list !== data) {
            data.clear()
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return if (data.size < selectMax) data.size + 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddItem(position)) TYPE_ADD else TYPE_PICTURE
    }

    private fun isAddItem(position: Int): Boolean = position == data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(GvFilterImageBinding.inflate(mInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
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
        val media = data[position]
        // The preview shows the original; uploads send compressPath.
        Glide.with(binding.imageView)
            .load(media.path)
            .placeholder(R.mipmap.device_cover_default)
            .centerCrop()
            .into(binding.imageView)
        binding.ivDel.setOnClickListener {
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && index < data.size) {
                data.removeAt(index)
                notifyDataSetChanged()
                mOnAddPicClickListener.onPictureRemove(index)
            }
        }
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
