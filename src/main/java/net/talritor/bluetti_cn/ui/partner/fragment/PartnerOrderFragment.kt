/*
 * Shows one tab's paged list of partner work orders, using PartnerViewModel data for the tab
 * passed in the arguments. initView sets up pull-to-refresh, the adapter's row and button
 * callbacks, and the sizing of the empty-state view. onResume then either refreshes the pages
 * already shown or starts observing a new paged list. Each list emission stops the spinner, hands
 * the items to the adapter and switches between the list and the empty view. Tapping the confirm
 * button takes that order and reloads the list.
 */
package net.talritor.bluetti_cn.ui.partner.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.PartnerOrderListLayoutBinding
import net.talritor.bluetti_cn.ui.partner.activity.PartnerOrderDetailsActivity
import net.talritor.bluetti_cn.ui.partner.data.PartnerOrderGroup
import net.talritor.bluetti_cn.ui.partner.data.viewmodel.PartnerViewModel
import net.talritor.lib_base.base.BaseFragment
import net.talritor.lib_base.utils.toast
import net.talritor.lib_base.utils.toastInCenter
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @Description: 伙伴 - 工单自定义的Fragment
 */
class PartnerOrderFragment : BaseFragment() {

    companion object {
        private const val ARG_TAB_FLAG = "tabFlag"

        /**
         * The tab goes into the arguments, so the system can recreate the fragment with it.
         */
        fun newInstance(tabFlag: PartnerOrderGroup) = PartnerOrderFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_TAB_FLAG, tabFlag) }
        }
    }

    /**
     * Lazy, so the arguments are read only on first use; requireArguments throws if the fragment
     * has no arguments.
     */
    private val tabFlag by lazy { requireArguments().getSerializable(ARG_TAB_FLAG) as PartnerOrderGroup }

    private lateinit var binding: PartnerOrderListLayoutBinding
    private val partnerViewModel: PartnerViewModel by viewModel()

    // 工单状态分页数据 界面
    private lateinit var orderPageAdapter: PartnerOrdersAdapter

    override fun getLayoutResId(): Int = R.layout.partner_order_list_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PartnerOrderListLayoutBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        with(binding) {
            refreshLayout.setColorSchemeResources(R.color.colorPrimary)
            // The spinner shows from the start and is turned off by the first list emission in
            // loadOrdersPage.
            refreshLayout.isRefreshing = true
            refreshLayout.setOnRefreshListener {
                partnerViewModel.refreshOrdersPage()
            }
            // On the TO_TAKE tab, row taps do nothing; there the confirm button is the only
            // action, and it takes the order at that position.
            orderPageAdapter = PartnerOrdersAdapter(tabFlag, { v, pos ->
                if (tabFlag == PartnerOrderGroup.TO_TAKE) return@PartnerOrdersAdapter
                //invoke on item click
                startOrderDetailsAct(position = pos)
            }, { helper, childView, pos ->
                //invoke on view click
                if (null == childView) return@PartnerOrdersAdapter
                when (childView.id) {
                    R.id.btn_confirm -> {
                        callTakeOrder(pos)
                    }
                    else -> {}
                }
            })
            rvContent.adapter = orderPageAdapter

            // Stretch the empty-state view to the scroll view's height once laid out
            with(pageStatusView.layout) adjustHeight@{
                // The listener removes itself after the first layout pass, so the height is copied
                // once and later size changes of the scroll view are not followed.
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val params = this@adjustHeight.layoutParams
                        params.height = scrollView.height
                        this@adjustHeight.layoutParams = params
                        this@adjustHeight.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }

                })
            }
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        //如果列表不为空，就刷新数据表
        //如果列表为空，就重新加载分页
        val currentList = orderPageAdapter.currentList
        // onResume also runs when the fragment is first shown. With an empty or null adapter list
        // it subscribes through loadOrdersPage; once items exist, it only asks the view model to
        // refresh.
        if (!currentList.isNullOrEmpty()) {
            partnerViewModel.refreshOrdersPage()
        } else {
            loadOrdersPage()
        }
    }


    /**
     * 分页显示工单列表items
     */
    private fun loadOrdersPage() {
        // The observer is bound to viewLifecycleOwner, so it stops receiving updates when the
        // fragment's view is destroyed.
        partnerViewModel.ordersPage(tabFlag.value).observe(viewLifecycleOwner, { ordersPage ->
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
            orderPageAdapter.submitList(ordersPage)
            // For example, a page of size 0 shows the empty-state view and hides the RecyclerView;
            // a page of size 3 does the opposite.
            binding.pageStatusView.layout.visibility =
                if (ordersPage.size > 0) View.GONE else View.VISIBLE
            binding.rvContent.visibility =
                if (ordersPage.size > 0) View.VISIBLE else View.GONE
        })
    }

    private fun callTakeOrder(pos: Int) {
        // If the adapter has no list yet, or the item is null, nothing is requested.
        orderPageAdapter.currentList?.get(pos)?.let { partnerOrderBean ->
            partnerViewModel.partnerTakeOrder(mutableListOf(partnerOrderBean.afterSaleOrderId))
                .observe(viewLifecycleOwner) {
                    // Any other ApiResult kind is ignored by this observer.
                    if (it is ApiResult.Success) {
                        requireContext().toastInCenter(
                            R.string.partner_order_take_success
                        )
                        // The spinner is shown again until loadOrdersPage delivers the reloaded
                        // list that reflects the taken order.
                        binding.refreshLayout.isRefreshing = true
                        loadOrdersPage()
                    } else if (it is ApiResult.Error) {
                        requireContext().toast(it.exception.msg.toString())
                    }
                }
        }

    }

    private fun startOrderDetailsAct(position: Int) {
        orderPageAdapter.currentList?.let {
            // A null entry at this position returns without opening details.
            val model = it[position] ?: return
            PartnerOrderDetailsActivity.start(
                requireContext(),
                model.afterSaleOrderId,
                model.afterSaleType
            )
        }
    }
}
