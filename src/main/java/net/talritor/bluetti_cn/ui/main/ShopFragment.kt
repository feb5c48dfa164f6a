/*
 * Shows a shop screen that loads the goods list from ShopViewModel when the fragment resumes, with
 * a loading dialog open until the result arrives. On success it reveals the tab area and builds
 * one GoodsFragment page per item in a ViewPager2, linked to the TabLayout by TabLayoutMediator.
 * The left and right arrow buttons move the selected tab by one position. The loadSuccess,
 * isLoading and isInit flags stop onResume from starting another load while one is pending or
 * after one has succeeded.
 */
package net.talritor.bluetti_cn.ui.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.TabFragmentShopCnBinding
import net.talritor.bluetti_cn.ui.shop_cn.bean.CNGoodsBean
import net.talritor.bluetti_cn.ui.shop_cn.data.ShopViewModel
import net.talritor.bluetti_cn.ui.shop_cn.fragment.GoodsFragment
import net.talritor.lib_base.base.BaseFragment
import net.talritor.lib_base.base.BaseFragmentAdapter
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 购买页面
 */
class ShopFragment : BaseFragment(), View.OnClickListener {

    private val viewModel: ShopViewModel by viewModel()

    private lateinit var binding: TabFragmentShopCnBinding

    private var loadSuccess = false

    /**
     * Set while a request is pending, so a second onResume does not start a duplicate load.
     */
    private var isLoading = false

    /** 是否初始化 **/
    private var isInit = true

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    override fun getLayoutResId(): Int = R.layout.tab_fragment_shop_cn

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TabFragmentShopCnBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        binding.ivLeftArrow.setOnClickListener(this)
        binding.ivRightArrow.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // A failed result leaves loadSuccess false, so the next onResume tries again.
        if (isInit && !loadSuccess && !isLoading) {
            isLoading = true
            loadingDialog.show()
            viewModel.goodsList().observe(this) {
                isLoading = false
                loadingDialog.close()
                if (it is ApiResult.Success) {
                    isInit = false
                    loadSuccess = true
                    // A Success with null data still blocks later loads, but the tab area stays
                    // hidden.
                    it.data?.let { products ->
                        binding.tabParentLayout.visibility = View.VISIBLE
                        initTabLayout(products)
                    }
                }
            }
        }
    }

    override fun initData() = Unit

    private fun initTabLayout(goodsList: List<CNGoodsBean>) {
        val fragmentList = mutableListOf<GoodsFragment>()

        goodsList.forEach {
            GoodsFragment().let { fragment ->
                fragment.arguments = bundleOf(PRODUCT_BEAN to it)
                fragmentList.add(fragment)
            }
        }

        binding.viewPage2.adapter = BaseFragmentAdapter(fragmentList, requireActivity())

        // Titles share their index with the pages, so tab N shows the modelNumber of page N.
        val tabTitleList = goodsList.map { it.modelNumber }

        TabLayoutMediator(binding.tabLayout, binding.viewPage2) { tab, position ->
            tab.text = tabTitleList[position]
            // Returning true consumes the long press, so nothing else handles it.
            tab.view.setOnLongClickListener {
                true
            }
        }.attach()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left_arrow -> {
                // Steps left only when a tab exists before the selected one, so position 0 does
                // nothing.
                if (binding.tabLayout.selectedTabPosition > 0) {
                    binding.tabLayout.setScrollPosition(
                        binding.tabLayout.selectedTabPosition - 1,
                        0f,
                        true
                    )
                    binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition - 1)
                        ?.select();
                }
            }
            R.id.iv_right_arrow -> {
                // With 3 tabs, the right arrow acts only at positions 0 and 1.
                if (binding.tabLayout.selectedTabPosition < binding.tabLayout.tabCount - 1) {
                    binding.tabLayout.setScrollPosition(
                        binding.tabLayout.selectedTabPosition + 1,
                        0f,
                        true
                    )
                    binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition + 1)?.select()
                }
            }
        }
    }

    companion object {
        private const val TAG = "CNShopFragment"

        /**
         * Key under which each GoodsFragment receives its CNGoodsBean.
         */
        const val PRODUCT_BEAN = "ProductBean"
    }

}
