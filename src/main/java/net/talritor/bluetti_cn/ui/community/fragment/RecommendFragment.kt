/*
 * Shows a banner carousel above a non-paged list of hot posts. load sends both requests when the
 * view is created and again on every pull-down. The hot-posts reply stops the spinner and decides
 * the empty message, and its errors show as a toast. The banner reply only changes the carousel.
 * Tapping a banner opens its link in WebViewActivity.
 */
package net.talritor.bluetti_cn.ui.community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.CommunityRecommendFragmentBinding
import net.talritor.bluetti_cn.ui.common.WebViewActivity
import net.talritor.bluetti_cn.ui.community.adapter.PostListAdapter
import net.talritor.bluetti_cn.ui.community.bean.BeanBannerInfo
import net.talritor.bluetti_cn.ui.community.data.viewmodel.ModelCommunity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 推荐：the banner carousel above the hot posts. Pulling down reloads both.
 */
class RecommendFragment : Fragment(R.layout.community_recommend_fragment) {

    private lateinit var binding: CommunityRecommendFragmentBinding
    private val viewModel: ModelCommunity by viewModel()
    private val hotAdapter = PostListAdapter()

    /**
     * Starts with no items; setDatas replaces them when banners arrive. An image that can't load
     * shows the default mipmap.
     */
    private val bannerAdapter = object : BannerImageAdapter<BeanBannerInfo>(mutableListOf()) {
        override fun onBindView(holder: BannerImageHolder, data: BeanBannerInfo, position: Int, size: Int) {
            holder.imageView.bluettiLoadUrl(data.imageUrl, R.mipmap.bluetti_cm_default)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CommunityRecommendFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // Ties the carousel to the view lifecycle rather than the fragment's.
        binding.banner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(CircleIndicator(requireContext()))
            .setOnBannerListener { data, _ -> openBanner(data as BeanBannerInfo) }
        binding.rvHot.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHot.isNestedScrollingEnabled = false
        binding.rvHot.adapter = hotAdapter
        binding.layoutEmpty.tvMsg.setText(R.string.community_no_posts)
        binding.swipeRefreshLy.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLy.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        binding.swipeRefreshLy.isRefreshing = true
        // A failed banner request leaves the carousel unchanged. A null list counts as no banners,
        // which hides it.
        viewModel.bannerList().observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                val banners = it.data.orEmpty()
                binding.banner.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
                binding.banner.setDatas(banners)
            }
        }
        // The spinner stops on every reply, success or error, so an error does not leave it
        // spinning.
        viewModel.pageHot().observe(viewLifecycleOwner) {
            binding.swipeRefreshLy.isRefreshing = false
            when (it) {
                is ApiResult.Success -> {
                    // A null body or null content becomes an empty list, which shows the empty
                    // message.
                    val posts = it.data?.content.orEmpty()
                    hotAdapter.submitList(posts)
                    binding.layoutEmpty.layout.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
                }
                is ApiResult.Error -> requireContext().toast(it.exception.msg)
            }
        }
    }

    /**
     * A banner with a page opens it in the web view; one without a page opens nothing.
     */
    private fun openBanner(banner: BeanBannerInfo) {
        if (banner.linkUrl.isBlank()) return
        startActivity(
            Intent(requireContext(), WebViewActivity::class.java)
                .putExtra(WebViewActivity.URL, banner.linkUrl)
                .putExtra(WebViewActivity.TITLE, banner.title)
        )
    }
}
