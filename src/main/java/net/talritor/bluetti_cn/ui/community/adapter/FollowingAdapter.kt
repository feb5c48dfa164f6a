/*
 * Binds a paged list of BeanFlowwerUser rows to the following-item layout. Rows with the same
 * userId are treated as the same row, so a refreshed page only rebinds users whose fields changed.
 */
package net.talritor.bluetti_cn.ui.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.common.bluettiLoadAvatar
import net.talritor.bluetti_cn.databinding.AdpterCmItemflowingBinding
import net.talritor.bluetti_cn.ui.community.activity.PersonMomentsActivity
import net.talritor.bluetti_cn.ui.community.bean.BeanFlowwerUser

/**
 * Users I follow: avatar, name and signature, marked as followed. A tap opens the user's moments.
 */
class FollowingAdapter : PagedListAdapter<BeanFlowwerUser, FollowingAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: AdpterCmItemflowingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        AdpterCmItemflowingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A null item is a placeholder that has not loaded yet, and its row keeps whatever it
         * showed before.
         */
        val item = getItem(position) ?: return
        val binding = holder.binding
        binding.imgIcon.bluettiLoadAvatar(item.avatar)
        binding.tvName.text = item.nickName
        binding.tvTag.text = item.signature
        /**
         * A blank or whitespace-only signature hides the line instead of leaving an empty gap.
         */
        binding.tvTag.visibility = if (item.signature.isBlank()) View.GONE else View.VISIBLE
        /**
         * The listener is set on every bind because holders are reused, and this replaces the
         * previous user's listener.
         */
        binding.clView.setOnClickListener {
            PersonMomentsActivity.start(binding.root.context, item.userId)
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<BeanFlowwerUser>() {
            override fun areItemsTheSame(oldItem: BeanFlowwerUser, newItem: BeanFlowwerUser) = oldItem.userId == newItem.userId
            // This is data-class equality, so a change to any field, such as a new avatar URL,
            // rebinds the row.
            override fun areContentsTheSame(oldItem: BeanFlowwerUser, newItem: BeanFlowwerUser) = oldItem == newItem
        }
    }
}
