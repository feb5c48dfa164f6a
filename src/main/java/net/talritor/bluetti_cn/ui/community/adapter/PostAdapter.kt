/*
 * PostViewHolder holds all of the row binding, and two adapters share it together with its create
 * and DIFF. PostPagedAdapter feeds it items from a paged list, which may be null placeholders.
 * PostListAdapter feeds it items from a complete list.
 */
package net.talritor.bluetti_cn.ui.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadAvatar
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.CommunityMomentOneBinding
import net.talritor.bluetti_cn.ui.community.activity.PersonMomentsActivity
import net.talritor.bluetti_cn.ui.community.activity.TopicMomentsActivity
import net.talritor.bluetti_cn.ui.community.bean.InvitationBean

/**
 * One post row: author, topic, time, text, first picture, place, likes and comments. A tap on the
 * row opens the author's moments, a tap on the topic opens the topic's posts.
 */
class PostViewHolder(val binding: CommunityMomentOneBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: InvitationBean) {
        val context = binding.root.context
        binding.imgIcon.bluettiLoadAvatar(item.avatar)
        binding.tvName.text = item.nickName
        binding.tvTime.text = item.createTime
        binding.tvContent.text = item.content
        // Blank text hides the text view, for example a post with pictures only.
        binding.tvContent.visibility = if (item.content.isBlank()) View.GONE else View.VISIBLE
        binding.tvTag.text = context.getString(R.string.community_topic_tag, item.topicName)
        // Posts outside any topic have a blank topicName, so the tag is hidden rather than showing
        // the formatted tag with no name.
        binding.tvTag.visibility = if (item.topicName.isBlank()) View.GONE else View.VISIBLE
        binding.tvLocation.text = item.location
        binding.tvLocation.visibility = if (item.location.isBlank()) View.GONE else View.VISIBLE
        binding.tvLike.text = item.thumbCount.toString()
        binding.tvComment.text = item.commentCount.toString()
        // Only the first URL of images is shown. A post with three pictures shows images[0], and a
        // post with none hides the view.
        val picture = item.images.firstOrNull()
        binding.ImgContext.visibility = if (picture == null) View.GONE else View.VISIBLE
        if (picture != null) {
            // The bluetti_cm_default picture is passed along with the URL on each load.
            binding.ImgContext.bluettiLoadUrl(picture, R.mipmap.bluetti_cm_default)
        }
        // Listeners are replaced on each bind because holders are reused. A tap on a post with a
        // blank userId does nothing.
        binding.root.setOnClickListener {
            if (item.userId.isNotBlank()) PersonMomentsActivity.start(context, item.userId)
        }
        binding.tvTag.setOnClickListener {
            // The name is passed along so the topic page can title itself without another request.
            // A blank topicId ignores the tap.
            if (item.topicId.isNotBlank()) TopicMomentsActivity.start(context, item.topicId, item.topicName)
        }
    }

    companion object {
        fun create(parent: ViewGroup) = PostViewHolder(
            CommunityMomentOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        val DIFF = object : DiffUtil.ItemCallback<InvitationBean>() {
            // Rows match by post id, and any changed field, such as thumbCount after a like,
            // rebinds the row.
            override fun areItemsTheSame(oldItem: InvitationBean, newItem: InvitationBean) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: InvitationBean, newItem: InvitationBean) = oldItem == newItem
        }
    }
}

/**
 * Posts of a paged list (moments, a topic's or a person's posts).
 */
class PostPagedAdapter : PagedListAdapter<InvitationBean, PostViewHolder>(PostViewHolder.DIFF) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PostViewHolder.create(parent)

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // A null item is a placeholder not loaded yet.
        getItem(position)?.let { holder.bind(it) }
    }
}

/**
 * Posts of a list loaded at once (the hot posts).
 */
class PostListAdapter : ListAdapter<InvitationBean, PostViewHolder>(PostViewHolder.DIFF) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PostViewHolder.create(parent)

    /**
     * ListAdapter items are never placeholders, so the item is bound without a null check.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) = holder.bind(getItem(position))
}
