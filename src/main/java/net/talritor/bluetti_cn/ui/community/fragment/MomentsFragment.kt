/*
 * Shows the paged posts of followed users from ModelCommunity.moments in a vertical list, with
 * pull-to-refresh and an empty message. A refresh invalidates the adapter's current PagedList
 * source, which makes the LiveData emit a new list; the observer then stops the spinner and
 * updates the empty state.
 */
package net.talritor.bluetti_cn.ui.community.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.CommunityMomentsFragmentBinding
import net.talritor.bluetti_cn.ui.community.adapter.PostPagedAdapter
import net.talritor.bluetti_cn.ui.community.data.viewmodel.ModelCommunity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 动态：posts of the users I follow, paged as the list scrolls. Pulling down reloads from the
 * first page.
 */
class MomentsFragment : Fragment(R.layout.community_moments_fragment) {

    private lateinit var binding: CommunityMomentsFragmentBinding
    private val viewModel: ModelCommunity by viewModel()
    private val postAdapter = PostPagedAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CommunityMomentsFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        binding.layoutEmpty.tvMsg.setText(R.string.community_no_moments)
        binding.layoutEmpty.layout.visibility = View.GONE
        binding.rvContent.layoutManager = LinearLayoutManager(requireContext())
        binding.rvContent.adapter = postAdapter
        binding.swipeRefreshLy.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLy.setOnRefreshListener {
            // Invalidating leads to a new PagedList in the observer, which clears the spinner.
            // With no list yet there is nothing to invalidate, so the spinner is stopped here
            // instead.
            postAdapter.currentList?.dataSource?.invalidate() ?: run { binding.swipeRefreshLy.isRefreshing = false }
        }
        // The spinner shows until the first list arrives.
        binding.swipeRefreshLy.isRefreshing = true
        viewModel.moments().observe(viewLifecycleOwner) { posts ->
            binding.swipeRefreshLy.isRefreshing = false
            postAdapter.submitList(posts)
            // Only a new PagedList reaches the observer, so this checks the first load alone;
            // pages loaded later while scrolling never hide the message again.
            binding.layoutEmpty.layout.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
