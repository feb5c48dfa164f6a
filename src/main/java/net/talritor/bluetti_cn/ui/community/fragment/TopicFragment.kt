/*
 * Shows topics from ModelCommunity.topics in a two-column grid, paged as it scrolls, with
 * pull-to-refresh and an empty message. A refresh invalidates the current PagedList source, so the
 * LiveData emits a new list, and the observer stops the spinner.
 */
package net.talritor.bluetti_cn.ui.community.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.CommunityTopicFragmentBinding
import net.talritor.bluetti_cn.ui.community.adapter.TopicAdapter
import net.talritor.bluetti_cn.ui.community.data.viewmodel.ModelCommunity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 话题：the topics in two columns, paged as the list scrolls. A topic opens its posts; pulling
 * down reloads from the first page.
 */
class TopicFragment : Fragment(R.layout.community_topic_fragment) {

    private lateinit var binding: CommunityTopicFragmentBinding
    private val viewModel: ModelCommunity by viewModel()
    private val topicAdapter = TopicAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CommunityTopicFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        binding.layoutEmpty.tvMsg.setText(R.string.community_no_topics)
        binding.layoutEmpty.layout.visibility = View.GONE
        // Two spans, so row n holds topics 2n and 2n + 1.
        binding.rvTopics.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvTopics.adapter = topicAdapter
        binding.swipeRefreshLy.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLy.setOnRefreshListener {
            // With no list yet there is nothing to invalidate, so the spinner is stopped directly;
            // otherwise the new list's arrival stops it.
            topicAdapter.currentList?.dataSource?.invalidate() ?: run { binding.swipeRefreshLy.isRefreshing = false }
        }
        binding.swipeRefreshLy.isRefreshing = true
        viewModel.topics().observe(viewLifecycleOwner) { topics ->
            binding.swipeRefreshLy.isRefreshing = false
            topicAdapter.submitList(topics)
            // Checked only when a new PagedList arrives, so it reflects the first page of each
            // load.
            binding.layoutEmpty.layout.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
