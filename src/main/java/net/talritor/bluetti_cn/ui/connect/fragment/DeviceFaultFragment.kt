/*
 * Shows the device's current alarms and faults in a list, driven by BASE_DATA_CHANGE events on
 * LiveEventBus. initView attaches the adapter and shows a loading dialog. initData subscribes to
 * the event for the fragment's lifecycle, closes the dialog on the first emission, and replaces
 * the list each time. When nothing is reported, the page status view is shown instead of the list.
 * onResume asks ConnectManager to start its timer.
 */
package net.talritor.bluetti_cn.ui.connect.fragment

import android.os.Bundle
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.CommonLayoutListBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.bean.AlarmFaultInfo
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.lib_base.base.BaseFragment

class DeviceFaultFragment : BaseFragment() {

    /**
     * Lazy, so requireContext is only called once the fragment is attached.
     */
    private val connectManager by lazy { ConnectManager.getInstance(requireContext().applicationContext) }

    private lateinit var binding: CommonLayoutListBinding
    private lateinit var faultAdapter: DeviceFaultAdapter
    private val faultList = mutableListOf<AlarmFaultInfo>()
    /**
     * True until the first event arrives, so the dialog is closed once rather than on every
     * update.
     */
    private var isInit = true

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(
                false
            )
    }

    /**
     * binding is set before super runs, so it already exists if the base class's onViewCreated
     * reaches initView or initData, which both read it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CommonLayoutListBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.common_layout_list
    }

    override fun initView() {
        faultAdapter = DeviceFaultAdapter(faultList)
        binding.rvContent.adapter = faultAdapter
        loadingDialog.show()
    }

    override fun initData() {
        // base data
        LiveEventBus.get("BASE_DATA_CHANGE", DeviceBaseData::class.java)
            .observe(this) { newData ->
                if (isInit) {
                    isInit = false
                    loadingDialog.close()
                }
                // Alarms come before faults in the combined list; for example, two alarms and one
                // fault give three rows with the fault last.
                val dataList = newData.alarmInfo + newData.faultInfo
                faultAdapter.setList(dataList)
                // An empty result hides the list and shows the status layout; the two visibilities
                // are always opposite.
                binding.rvContent.visibility = if (dataList.isNotEmpty()) View.VISIBLE else View.GONE
                binding.pageStatusView.layout.visibility = if (dataList.isNotEmpty()) View.GONE else View.VISIBLE
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the background, not only the first display.
        connectManager.startTimer()
    }

}
