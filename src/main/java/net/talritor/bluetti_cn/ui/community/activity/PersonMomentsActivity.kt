package net.talritor.bluetti_cn.ui.community.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadAvatar
import net.talritor.bluetti_cn.databinding.CommunityPersonMomentsActivityBinding
import net.talritor.bluetti_cn.ui.community.adapter.FollowingAdapter
import net.talritor.bluetti_cn.ui.community.adapter.PostPagedAdapter
import net.talritor.bluetti_cn.ui.community.bean.BeanQspListByUserId
import net.talritor.bluetti_cn.ui.community.data.viewmodel.ModelCommunity
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_base.base.BaseFullActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A person's page: name, avatar and follow counts above two tabs, the person's posts and, on my
 * own page only, the users I follow. Each list is paged; the posts load at once, the followings the
 * first time their tab is shown; pulling down reloads the shown list from page 1. The header is filled from the first page of
 * posts, which ListlistByUserIdDataSource broadcasts as "cm.detail.data".
 */
class PersonMomentsActivity : BaseFullActivity() {

    private lateinit var binding: CommunityPersonMomentsActivityBinding
    private val viewModel: ModelCommunity by viewModel()
    private val postAdapter = PostPagedAdapter()
    private val followingAdapter = FollowingAdapter()
    private var userId = ""

    /** Null until the list has loaded once; then whether it came back empty. */
    private var postsEmpty: Boolean? = null
    private var followingsEmpty: Boolean? = null
    private var postsObserved = false
    private var followingsObserved = false

    override fun initView() {
        binding = CommunityPersonMomentsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userId = intent.getStringExtra(USER_ID).orEmpty()
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            val current = if (isFollowingTab()) followingAdapter.currentList else postAdapter.currentList
            current?.dataSource?.invalidate() ?: run { binding.swipeRefreshLayout.isRefreshing = false }
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.community_moments))
        if (userId == DeviceControlValue.userId()) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.community_following))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab()
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        LiveEventBus.get<Any>(DETAIL_DATA).observe(this) {
            // Every open person page hears the broadcast, so each keeps only its own person's.
            if (it is BeanQspListByUserId && it.userId == userId) showPerson(it)
        }
    }

    override fun initData() {
        // The posts load first in any case: their first page fills the header.
        showTab()
        val following = binding.tabLayout.getTabAt(1)
        if (intent.getBooleanExtra(SHOW_FOLLOWING, false) && following != null) {
            following.select()
        }
    }

    private fun isFollowingTab() = binding.tabLayout.selectedTabPosition == 1

    private fun showTab() {
        val following = isFollowingTab()
        binding.rvContent.adapter = if (following) followingAdapter else postAdapter
        binding.layoutDataEmpty.tvMsg.setText(
            if (following) R.string.community_no_followings else R.string.community_no_moments
        )
        if (following && !followingsObserved) {
            followingsObserved = true
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.myFollowings().observe(this) { list ->
                followingAdapter.submitList(list)
                followingsEmpty = list.isEmpty()
                onLoaded()
            }
        } else if (!following && !postsObserved) {
            postsObserved = true
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.userPosts(userId).observe(this) { list ->
                postAdapter.submitList(list)
                postsEmpty = list.isEmpty()
                onLoaded()
            }
        }
        showEmpty()
    }

    private fun onLoaded() {
        binding.swipeRefreshLayout.isRefreshing = false
        showEmpty()
    }

    private fun showEmpty() {
        val empty = if (isFollowingTab()) followingsEmpty else postsEmpty
        binding.layoutDataEmpty.layout.visibility = if (empty == true) View.VISIBLE else View.GONE
    }

    private fun showPerson(person: BeanQspListByUserId) {
        binding.titleBar.setTitle(person.nickName)
        binding.tvName.text = person.nickName
        binding.ivAvatar.bluettiLoadAvatar(person.avatar)
        binding.tvFollowInfo.text = getString(R.string.community_follow_info, person.followCount, person.fansCount)
    }

    companion object {
        private const val USER_ID = "userId"
        private const val SHOW_FOLLOWING = "showFollowing"
        private const val DETAIL_DATA = "cm.detail.data"

        /**
         * Opens the person's page on their posts.
         */
        fun start(context: Context, userId: String) {
            context.startActivity(Intent(context, PersonMomentsActivity::class.java).putExtra(USER_ID, userId))
        }

        /**
         * Opens the person's page on the users they follow (shown for my own page; another
         * person's page has only the posts). Started from the application context, so it runs in
         * a new task when no activity is given.
         */
        fun startActFollow(userId: String) {
            val intent = Intent(BaseApp.context, PersonMomentsActivity::class.java)
                .putExtra(USER_ID, userId)
                .putExtra(SHOW_FOLLOWING, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApp.context.startActivity(intent)
        }
    }
}
