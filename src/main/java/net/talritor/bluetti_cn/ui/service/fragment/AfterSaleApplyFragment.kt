/*
 * Shows a pull-to-refresh list of service devices from the after-sale view model and lets the user
 * start an after-sale application for one of them. The list loads on every resume and on each
 * pull. Each load clears the refresh spinner, fills the adapter and switches between the list and
 * an empty-state view. Tapping a row's apply button opens AfterSaleTypeActivity with that device,
 * started through the host activity.
 */
package net.talritor.bluetti_cn.ui.service.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.databinding.CommonRefreshListLayoutBinding
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleTypeActivity
import net.talritor.bluetti_cn.ui.service.data.ServiceTab
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.lib_base.base.BaseFragment
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_network.ApiResult

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 申请售后
 */

class AfterSaleApplyFragment : BaseFragment() {

    @Suppress("SpellCheckingInspection")
    private val afterSaleViewModel: AfterSaleViewModel by viewModel()

    private lateinit var binding: CommonRefreshListLayoutBinding

    private lateinit var tabFlag: ServiceTab

    private lateinit var mAdapter: ServiceDevicesAdapter



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a ServiceTab under "tab"; without it the cast throws and
        // creation fails.
        tabFlag = arguments?.get("tab") as ServiceTab
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before the super call, since initView dereferences binding and would throw if it
        // ran first.
        binding = CommonRefreshListLayoutBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

    }

    override fun getLayoutResId(): Int {
        return R.layout.common_refresh_list_layout
    }

    override fun initView() {
        binding.apply {
            refreshLayout.apply {
                setColorSchemeResources(R.color.colorPrimary)
                // Shows the spinner until the first load finishes; the observer clears it.
                isRefreshing = true
                setOnRefreshListener {
                    loadServiceDevicesPage()
                }
            }

            mAdapter = ServiceDevicesAdapter(mutableListOf())
            mAdapter.addChildClickViewIds(R.id.btn_apply)
            mAdapter.setOnItemChildClickListener { adapter, _, position ->
                if (CommonUtils.isFastClicked()) return@setOnItemChildClickListener
                val serviceDeviceBean = adapter.getItem(position) as ServiceDeviceBean
                val intent = Intent(requireContext(), AfterSaleTypeActivity::class.java)
                intent.putExtra("service_device", serviceDeviceBean)
                // The hub switches to the processing tab when this returns RESULT_OK.
                requireActivity().startActivityForResult(intent, RESULT_CODE)
            }
            rvContent.adapter = mAdapter
        }

    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list after returning from the apply flow.
        loadServiceDevicesPage()
    }

    private fun loadServiceDevicesPage() {
        // Each call fetches a new LiveData and observes it for this fragment's lifecycle.
        afterSaleViewModel.getAfterSaleApplyDevice().observe(this,
            Observer<ApiResult<BasePageInfo<ServiceDeviceBean, Any>?>> {
                binding.refreshLayout.apply {
                    // Cleared on every result, so a failed load also stops the spinner.
                    if (isRefreshing) {
                        isRefreshing = false
                    }
                    // Failures and null data leave the current list as it is.
                    if (it is ApiResult.Success) {
                        it.data?.run {
                            mAdapter.setList(content.toMutableList())
                            // An empty content list shows the status view and hides the list,
                            // while 3 items do the reverse.
                            binding.pageStatusView.layout.visibility =
                                if (mAdapter.data.size == 0) View.VISIBLE else View.GONE
                            binding.rvContent.visibility =
                                if (mAdapter.data.size == 0) View.GONE else View.VISIBLE
                        }
                    }
                }

            })
    }


    companion object {
        /**
         * Request code used when starting AfterSaleTypeActivity.
         */
        const val RESULT_CODE = 100
    }
}
