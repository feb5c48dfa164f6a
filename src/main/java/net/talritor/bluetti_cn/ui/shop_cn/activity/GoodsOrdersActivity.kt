/*
 * Shows the shop order list as four swipeable pages, one GoodsOrderFragment per order-status
 * filter, with a tab strip kept in step with the ViewPager2. initView builds the fragments, the
 * adapter and the tab titles, and initData then calls queryListPage.
 */
package net.talritor.bluetti_cn.ui.shop_cn.activity

import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.ShopOrderListActivityBinding
import net.talritor.bluetti_cn.ui.shop_cn.fragment.GoodsOrderFragment
import net.talritor.lib_base.base.BaseFragmentAdapter
import net.talritor.lib_base.base.BaseFullActivity

class GoodsOrdersActivity: BaseFullActivity() {

    lateinit var binding: ShopOrderListActivityBinding

    override fun initView() {
        super.initView()
        binding = ShopOrderListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // viewPage与tabLayout联动
        val fragmentList = arrayListOf<GoodsOrderFragment>()
        // The first page gets no arguments, so it has no OrderStatus filter. The other three pass
        // WAIT_PAID, PAID and TRACKING, in that order.
        fragmentList.add(GoodsOrderFragment())
        fragmentList.add(GoodsOrderFragment().apply {
            arguments = bundleOf("OrderStatus" to "WAIT_PAID")
        })
        fragmentList.add(GoodsOrderFragment().apply {
            arguments = bundleOf("OrderStatus" to "PAID")
        })
        fragmentList.add(GoodsOrderFragment().apply {
            arguments = bundleOf("OrderStatus" to "TRACKING")
        })
        // The limit equals the page count (4), so every order page stays created instead of being
        // rebuilt on swipe.
        binding.viewPage2.offscreenPageLimit = fragmentList.size
        binding.viewPage2.adapter = BaseFragmentAdapter(fragmentList, this)
        // Titles are looked up by position, so this list must keep the same order and size as
        // fragmentList.
        val titleList = arrayListOf(R.string.shop_order_all, R.string.shop_order_wait_payment, R.string.shop_order_wait_deliver, R.string.shop_order_shipped)
        val tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.viewPage2, object :
                TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = getString(titleList[position])
                    // Returning true consumes the long press, so the tab's default long-press
                    // handling does not run.
                    tab.view.setOnLongClickListener { true }
                }
            })
        // attach() creates the tabs and links them to the pager, so the adapter must be set before
        // this call.
        tabLayoutMediator.attach()
    }

    override fun initData() {
        super.initData()
        queryListPage()
    }

    private fun queryListPage() {
    }
}
