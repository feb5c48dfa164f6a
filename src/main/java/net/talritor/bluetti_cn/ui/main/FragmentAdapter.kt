package net.talritor.bluetti_cn.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages of a fragment (the community tab): page i shows fragments[i], and the pages
 * live in the host fragment's child fragment manager.
 */
class FragmentAdapter(private val fragments: ArrayList<Fragment>, fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
