/*
 * Shows a device's fault history one page at a time. onResume writes the wanted page number to
 * address 3059 after a delay. The set-result event for 3059 then queues a read at address 2000,
 * and the FAULT_HISTORY_DATA event delivers a page. Each delivered page is cached in faultPageMap
 * and shown only if it matches the navigator's current page. isInit stays true until the first
 * page arrives, so each resume before that asks for the page again.
 */
package net.talritor.bluetti_cn.ui.connect.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceFaultHistoryFragmentBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.bean.AlarmFaultInfo
import net.talritor.bluetti_cn.ui.connect.bean.DeviceFaultHistoryPage
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.ui.device.view.DevicePageNavigationView
import net.talritor.lib_base.utils.toast

/**
 * 历史故障
 */
class DeviceFaultHistoryFragment : BaseDataFragment() {

    private var setFaultPageJob: Job? = null
    private val connectManager by lazy { ConnectManager.getInstance(requireContext().applicationContext) }


    lateinit var faultAdapter: DeviceFaultHistoryAdapter

    /**
     * Page cache keyed by page number; it is emptied only when the 3021 set result arrives.
     */
    val faultPageMap = mutableMapOf<Int, DeviceFaultHistoryPage>()

    val faultList = mutableListOf<AlarmFaultInfo>()

    lateinit var binding: DeviceFaultHistoryFragmentBinding

    /**
     * One-based page number sent with the 3059 write; reset to 1 when the history is cleared.
     */
    var currPageShow = 1
    /**
     * Cleared by the first FAULT_HISTORY_DATA event, which also sets the page count and the
     * placeholder; onResume requests a page only while this is true.
     */
    var isInit = true

    private val loadingDialog by lazy {
        LoadingDialog(requireContext()).setLoadingText(getString(R.string.prompt_loading)).setInterceptBack(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DeviceFaultHistoryFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        faultAdapter = DeviceFaultHistoryAdapter(faultList)
        binding.rvContent.adapter = faultAdapter
        binding.pageNavigationView.run {
            // Temporary page limit, replaced by the device's totalPage when the first page
            // arrives.
            maxPageNumber = 20
            setCallback(object : DevicePageNavigationView.PageChangeCallback {
                override fun pageChang(page: Int) {
                    currPageShow = page
                    // A cached page is shown at once with no device traffic; otherwise the page
                    // number is written to 3059 and the result comes back through the event
                    // observers.
                    if (faultPageMap[page] != null) {
                        faultPageMap[page]?.let {
                            updateView(it)
                        }
                    } else {
                        loadingDialog.show()
                        connectManager.addTaskItem(ProtocolParse.commonSetTask(3059, currPageShow))
                    }
                }
            })
        }
        // The spinner and placeholder stay up until the first page event closes or replaces them.
        loadingDialog.show()
        showPlaceHolderView(true)
    }

    override fun onResume() {
        super.onResume()
        connectManager.cancelTimer()
        if (isInit) {
            setFaultPageNumber()
        }
    }

    override fun initData() {
        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java).observe(this, Observer {
            // Once the page number is accepted, a read of 2000 is queued after one second with
            // clearTask set, so it replaces pending tasks.
            if (it.addr == 3059) {
                lifecycleScope.launch {
                    delay(1000)
                    connectManager.addTaskItem(
                        ProtocolParse.getReadTask(
                            addr = 2000,
                            deviceModel = connectManager.deviceModel,
                            protocolVer = connectManager.protocolVer
                        ), clearTask = true
                    )
                }
            } else if (it.addr == 3021) {
                // A 3021 set result means the history was cleared, so the cache, the rows and the
                // page position are all reset.
                faultPageMap.clear()
                faultList.clear()
                faultAdapter.setList(null)
                currPageShow = 1
                showPlaceHolderView(true)
                requireContext().toast(R.string.clear_success)
            }
        })

        LiveEventBus.get("FAULT_HISTORY_DATA", DeviceFaultHistoryPage::class.java).observe(this, Observer {
            loadingDialog.close()
            if (isInit) {
                isInit = false
                binding.pageNavigationView.maxPageNumber = it.totalPage
                // A totalPage of 0 keeps the placeholder; any other count shows the content.
                showPlaceHolderView(it.totalPage == 0)
            }
            faultPageMap[it.currentPage] = it
            // For example, if page 2 arrives while the navigator shows page 3, page 2 is cached
            // but not shown, and another read of 2000 follows after 500 ms.
            if (it.currentPage != binding.pageNavigationView.currPageNumber) {   //切换故障历史页面后，重新读取数据

                lifecycleScope.launch {
                    delay(500)
                    connectManager.addTaskItem(
                        ProtocolParse.getReadTask(
                            addr = 2000,
                            deviceModel = connectManager.deviceModel,
                            protocolVer = connectManager.protocolVer
                        ), clearTask = true
                    )
                }
            } else {
                updateView(it)
            }
        })
    }

    private fun setFaultPageNumber() {
        setFaultPageJob = lifecycleScope.launch {
            delay(1000)
            connectManager.addTaskItem(ProtocolParse.commonSetTask(3059, currPageShow))
        }

    }

    private fun updateView(faultHistoryPage: DeviceFaultHistoryPage) {
        // Flattens every history entry's faults into one list; for example, entries holding 3 and
        // 2 faults give 5 rows.
        faultList.clear()
        for (i in faultHistoryPage.faultHistoryList.indices) {
            faultList.addAll(faultHistoryPage.faultHistoryList[i].faultList)
        }
        faultAdapter.setList(faultList)
    }

    private fun showPlaceHolderView(isShow: Boolean) {
        // Hides or shows each root child opposite to the placeholder; the placeholder is set to
        // the same value on every pass.
        for (index in 0 until binding.root.childCount) {
            binding.root.getChildAt(index).visibility = if (isShow) View.GONE else View.VISIBLE
            binding.placeHolderView.layout.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Left empty because pages arrive through the event bus observers instead.
     */
    override fun dataUpdate(newData: Any) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.device_fault_history_fragment
    }
}
