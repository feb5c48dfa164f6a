/*
 * Shows the community tab as a ViewPager2 of three child pages tied to a TabLayout, and builds
 * that pager the first time the fragment resumes rather than when the view is created.
 * onViewCreated only binds the layout. onResume calls initView while isLoad is false, and initView
 * sets the adapter, the tab titles and the title-bar action.
 */
package net.talritor.bluetti_cn.ui.main

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.TabFragmentCommunityBinding
import net.talritor.bluetti_cn.ui.community.activity.PersonMomentsActivity
import net.talritor.bluetti_cn.ui.community.fragment.MomentsFragment
import net.talritor.bluetti_cn.ui.community.fragment.RecommendFragment
import net.talritor.bluetti_cn.ui.community.fragment.TopicFragment
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue

class CommunityFragment : Fragment(R.layout.tab_fragment_community), View.OnClickListener {

    /**
     * Guards initView so the pager, tab mediator and title-bar listener are set up once per
     * fragment instance. It is set to true at the start of initView and never reset here.
     */
    var isLoad = false

    private lateinit var binding: TabFragmentCommunityBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must exist before onResume runs initView, which reads it.
        binding = TabFragmentCommunityBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            initView()
        }
    }

    fun initView() {
        isLoad = true
        // Page order here and title order below must line up, because the mediator looks up titles
        // by position. For example, position 1 is TopicFragment and gets community_topic.
        val fragments = arrayListOf<Fragment>(RecommendFragment(), TopicFragment(), MomentsFragment())
        val tabTitles = arrayListOf(
                R.string.community_recommend,
                R.string.community_topic,
                R.string.community_moments
        )

        binding.viewPage2.adapter = FragmentAdapter(fragments, this)
        // attach() makes the mediator call this lambda once per adapter page to set up its tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPage2) { tab, position ->
            tab.text = getString(tabTitles[position])
            //关闭长按提示
            tab?.view?.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    return true
                }

            }
            )
        }.attach()
        binding.titleBar.rightView.setOnClickListener {
            // Opens the moments screen through startActFollow for the id returned by
            // DeviceControlValue.userId().
            PersonMomentsActivity.startActFollow(DeviceControlValue.userId())
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
