/*
 * Shows a refreshable list of shop orders filtered by the "OrderStatus" argument, and lets the
 * user open an order's details or pay for it. initView wires up the swipe refresh and the
 * adapter's click handlers, and onResume starts the first load. queryOrderList fetches orders from
 * ShopViewModel and feeds them to OrdersAdapter. The list reloads on a pull to refresh or when the
 * details screen returns result code 100.
 */
package net.talritor.bluetti_cn.ui.shop_cn.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.CommonRefreshListLayoutBinding
import net.talritor.bluetti_cn.ui.shop_cn.activity.GoodsOrderDetailsActivity
import net.talritor.bluetti_cn.ui.shop_cn.activity.PayWebViewActivity
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOrder
import net.talritor.bluetti_cn.ui.shop_cn.data.ShopViewModel
import net.talritor.lib_base.base.BaseFragment
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult

class GoodsOrderFragment : BaseFragment() {

    private lateinit var binding: CommonRefreshListLayoutBinding
    private val shopViewModel: ShopViewModel by viewModel()
    private lateinit var ordersAdapter: OrdersAdapter
    /**
     * Set to true in initView and cleared in onResume, so the list loads on the first resume after
     * each view setup but not on later resumes.
     */
    private var isInit: Boolean = true
    private var clickedIndex: Int = -1
    override fun getLayoutResId(): Int {
        return R.layout.common_refresh_list_layout
    }

    companion object {
        private const val TAG = "GoodsOrderFragment"
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CommonRefreshListLayoutBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        isInit = true
        binding.refreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            // The spinner is shown from the start because the first load begins in onResume, not
            // from a pull; queryOrderList hides it when a result arrives.
            isRefreshing = true
            setOnRefreshListener {
                queryOrderList()
            }
        }
        ordersAdapter = OrdersAdapter(arrayListOf())
        // Details open through actLauncher instead of startActivity, so the details screen's
        // result code can trigger a reload.
        ordersAdapter.setOnItemClickListener { adapter, view, position ->
            clickedIndex = position
            val item = adapter.data[position] as GoodsOrder
            actLauncher.launch(
                GoodsOrderDetailsActivity.startIntent(
                    requireContext(),
                    item.orderNo
                )
            )
        }
        // The child click listener below only receives clicks for view ids registered here, so the
        // pay button needs this line.
        ordersAdapter.addChildClickViewIds(R.id.btn_payment)
        ordersAdapter.setOnItemChildClickListener { _, view, position ->
            val item = ordersAdapter.data[position] as GoodsOrder
            if (view.id == R.id.btn_payment) {
                orderPay(item)
            }
        }
        binding.rvContent.run {
            adapter = ordersAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        if (isInit) {
            isInit = false
            queryOrderList()
        }
    }

    // Reload the list when the details screen reports a change
    private val actLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 100) {
                // Any other result code, such as a plain back press, keeps the current list.
                queryOrderList()
            }
        }

    private fun queryOrderList() {
        // Without the argument, an empty status string is sent.
        val status = arguments?.getString("OrderStatus") ?: ""
        // Each call observes a new LiveData from the view model, with the fragment as lifecycle
        // owner.
        shopViewModel.orderList(status).observe(this) {
            // This stops the spinner on every result, errors included, so a failed refresh does
            // not keep spinning.
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
            when (it) {
                is ApiResult.Success -> {
                    // A success with null data leaves the list and the visibility as they were.
                    it.data?.run {
                        ordersAdapter.setList(content)
                        // Empty content shows the page status view and hides the list. For
                        // example, zero orders show the placeholder and three orders show the
                        // list.
                        binding.pageStatusView.layout.visibility =
                            if (content.isEmpty()) View.VISIBLE else View.GONE
                        binding.rvContent.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                else -> {}
            }
        }
    }

    private fun orderPay(orderBean: GoodsOrder) {
        shopViewModel.orderPay(orderBean.orderNo).observe(this) {
            when (it) {
                is ApiResult.Success->{
                    // The payment data from the server goes to the web view screen, and the order
                    // number travels as the "OrderNo" extra.
                    startActivity(PayWebViewActivity.getStartIntent(requireContext(), it.data).putExtra("OrderNo", orderBean.orderNo))
                }
                is ApiResult.Error-> {
                    // Failures show the exception message as a toast; loading and other states are
                    // ignored.
                    requireContext().toast(it.exception.msg.toString())
                }

                else ->{

                }
            }
        }
    }

}
