package net.talritor.bluetti_cn.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The home pages in their bottom-navigation order: page i shows fragments[i]. Only the current
 * page is resumed; the others stay created (MainActivity keeps all of them alive).
 */
class MainActivityViewPagerAdapter(
    private val fragments: MutableList<Fragment>,
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
