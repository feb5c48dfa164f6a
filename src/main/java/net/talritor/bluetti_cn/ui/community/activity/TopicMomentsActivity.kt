/*
 * Shows the posts of one topic. start passes the topic's id and name as extras, initView builds
 * the title, the list and pull-to-refresh, and initData starts observing viewModel.topicPosts.
 * Each list that arrives stops the spinner, goes to the adapter, and shows or hides the empty
 * message.
 */
package net.talritor.bluetti_cn.ui.community.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.CommonListActivityBinding
import net.talritor.bluetti_cn.ui.community.adapter.PostPagedAdapter
import net.talritor.bluetti_cn.ui.community.data.viewmodel.ModelCommunity
import net.talritor.lib_base.base.BaseFullActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A topic's posts, paged as the list scrolls, under the topic's name. Pulling down reloads from
 * page 1.
 */
class TopicMomentsActivity : BaseFullActivity() {

    private lateinit var binding: CommonListActivityBinding
    private val viewModel: ModelCommunity by viewModel()
    private val postAdapter = PostPagedAdapter()

    override fun initView() {
        binding = CommonListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing name extra becomes an empty string, so the title still formats, with an empty
        // name.
        binding.titleBar.setTitle(getString(R.string.community_topic_tag, intent.getStringExtra(TOPIC_NAME).orEmpty()))
        binding.layoutDataEmpty.tvMsg.setText(R.string.community_no_posts)
        // Hidden until the first list arrives, so the no-posts message does not show while the
        // first page is loading.
        binding.layoutDataEmpty.layout.visibility = View.GONE
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = postAdapter
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // A reload starts by invalidating the data source of the list on screen. Before any
            // list has arrived there is nothing to invalidate, so the spinner is turned off at
            // once rather than left running.
            postAdapter.currentList?.dataSource?.invalidate() ?: run { binding.swipeRefreshLayout.isRefreshing = false }
        }
    }

    override fun initData() {
        // The observer below turns the spinner off again on each delivery, the first one and each
        // one after a refresh.
        binding.swipeRefreshLayout.isRefreshing = true
        // A missing id extra is passed on as an empty string, not rejected.
        viewModel.topicPosts(intent.getStringExtra(TOPIC_ID).orEmpty()).observe(this) { posts ->
            binding.swipeRefreshLayout.isRefreshing = false
            postAdapter.submitList(posts)
            // Decided per delivered list: a list of size 0 shows the message, and any later
            // non-empty list hides it again.
            binding.layoutDataEmpty.layout.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val TOPIC_ID = "topicId"
        private const val TOPIC_NAME = "topicName"

        fun start(context: Context, topicId: String, topicName: String) {
            context.startActivity(
                Intent(context, TopicMomentsActivity::class.java)
                    .putExtra(TOPIC_ID, topicId)
                    .putExtra(TOPIC_NAME, topicName)
            )
        }
    }
}
