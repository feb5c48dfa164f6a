/*
 * Shows a pull-to-refresh list of after-sale service orders for the one tab given in the "tab"
 * argument. Orders are reloaded through AfterSaleViewModel on every resume, on a swipe, on each
 * "bluetti.update" event and when the review screen returns result code 256. Each successful load
 * replaces the adapter's whole list and switches between the empty-page view and the list. Tapping
 * a row opens the order detail screen, while its action button opens the review screen through
 * startLauncher. binding and mAdapter are lateinit and are set in onViewCreated before any load
 * can read them.
 */
package net.talritor.bluetti_cn.ui.service.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.CommonRefreshListLayoutBinding
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleOrderDetailActivity
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleOrderReviewActivity
import net.talritor.bluetti_cn.ui.service.data.ServiceTab
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderBean
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * After-sale order list page fragment
 */
class AfterSaleOrderFragment : Fragment(R.layout.common_refresh_list_layout) {
    private lateinit var binding: CommonRefreshListLayoutBinding
    private val afterSaleViewModel: AfterSaleViewModel by viewModel()
    /**
     * Holds a default only until initView overwrites it from the arguments.
     */
    private var tabFlag = ServiceTab.TAB_APPLY
    private lateinit var mAdapter: AfterSaleOrdersAdapter

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment is started.
     */
    val startLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 256: review submitted, reload the list
            if (it.resultCode == 256) {
                // Turning the spinner on here lets the load's observer turn it off again when the
                // reload answers.
                binding.refreshLayout.isRefreshing = true
                loadServiceOrders()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CommonRefreshListLayoutBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    fun initView() {
        // The "tab" argument must hold a ServiceTab, or this cast throws.
        tabFlag = arguments?.get("tab") as ServiceTab
        binding.refreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            // The spinner starts on, and the first load, triggered from onResume, clears it.
            isRefreshing = true
            setOnRefreshListener { loadServiceOrders() }
        }

        // list view
        mAdapter = AfterSaleOrdersAdapter(tabFlag, mutableListOf()).apply {
            setOnItemClickListener { adapter, view, position ->
                if (CommonUtils.isFastClicked()) return@setOnItemClickListener
                val bean = adapter.getItem(position) as ServiceOrderBean
                AfterSaleOrderDetailActivity.startActivity(requireContext(), bean.afterSaleOrderId, bean.afterSaleType)
            }
            // Only views registered here reach the child-click listener below.
            addChildClickViewIds(R.id.btn_action)
            setOnItemChildClickListener { adapter, view, position ->
                if (CommonUtils.isFastClicked()) return@setOnItemChildClickListener
                val bean = adapter.getItem(position) as ServiceOrderBean
                startLauncher.launch(
                    AfterSaleOrderReviewActivity.startIntent(
                        requireContext(),
                        bean.afterSaleOrderId
                    )
                )
            }
        }
        binding.rvContent.adapter = mAdapter
    }

    fun initData() {
        // Observed against the fragment's own lifecycle rather than the view's, so each posted
        // update triggers a reload.
        LiveEventBus.get<Any>("bluetti.update").observe(this) {
            loadServiceOrders()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the list after returning from the detail
        // screen.
        loadServiceOrders()
    }

    private fun loadServiceOrders() {
        // Only TAB_PROCESSING maps to 1, and every other tab, including the default TAB_APPLY,
        // maps to 2.
        val tabIndex = if (tabFlag == ServiceTab.TAB_PROCESSING) 1 else 2
        afterSaleViewModel.getAfterSaleOrderList(tabIndex).observe(viewLifecycleOwner) {
            // The spinner is cleared on every result, including failures.
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
            // A failed result or null data leaves the current list unchanged.
            if (it is ApiResult.Success) {
                val pageInfo = it.data
                if (pageInfo != null) {
                    mAdapter.setList(pageInfo.content.toMutableList())
                    // For example, an empty content list shows the page status view and hides
                    // rvContent, and three orders do the reverse.
                    binding.pageStatusView.layout.isVisible = mAdapter.data.size == 0
                    binding.rvContent.isVisible = mAdapter.data.size != 0
                }
            }
        }
    }

}
