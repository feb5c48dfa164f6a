/*
 * Binds a paged list of topics to cover cards. Each card formats its name and post count from
 * string resources, and a tap opens TopicMomentsActivity with the topic's id and name.
 */
package net.talritor.bluetti_cn.ui.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.CmSubImagetopicBinding
import net.talritor.bluetti_cn.ui.community.activity.TopicMomentsActivity
import net.talritor.bluetti_cn.ui.community.bean.BeanTopListInfo

/**
 * Topic cards: cover, name, device and post count. A tap opens the topic's posts.
 */
class TopicAdapter : PagedListAdapter<BeanTopListInfo.Topic, TopicAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: CmSubImagetopicBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        CmSubImagetopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A null item is a placeholder not loaded yet, and the row is left unbound.
         */
        val item = getItem(position) ?: return
        val binding = holder.binding
        val context = binding.root.context
        binding.imgIcon.bluettiLoadUrl(item.cover, R.mipmap.bluetti_cm_default)
        /**
         * Formats the name with the same community_topic_tag resource that post rows use for their
         * topic tag.
         */
        binding.tvName.text = context.getString(R.string.community_topic_tag, item.name)
        binding.tvDeviceName.text = item.deviceName
        /**
         * The count is formatted through a resource, for example postCount 12 goes into
         * community_topic_post_count.
         */
        binding.tvThump.text = context.getString(R.string.community_topic_post_count, item.postCount)
        /**
         * The id selects the posts to load, and the name becomes the opened page's title.
         */
        binding.root.setOnClickListener { TopicMomentsActivity.start(context, item.id, item.name) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<BeanTopListInfo.Topic>() {
            // Cards match by topic id, and a change in any field, such as postCount, rebinds the
            // card.
            override fun areItemsTheSame(oldItem: BeanTopListInfo.Topic, newItem: BeanTopListInfo.Topic) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: BeanTopListInfo.Topic, newItem: BeanTopListInfo.Topic) = oldItem == newItem
        }
    }
}
