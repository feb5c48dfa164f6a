/*
 * Shows the device's current alarms and faults as one list, rebuilt on every "BASE_DATA_CHANGE"
 * event. initView inflates the layout, binds the adapter to faultList and shows the loading
 * dialog. initData subscribes with this activity as lifecycle owner; the observer uses binding and
 * faultAdapter, so initView must have run first.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.CommonListActivityBinding
import net.talritor.bluetti_cn.ui.connect.bean.AlarmFaultInfo
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.ui.connect.fragment.DeviceFaultAdapter
import net.talritor.lib_base.base.BaseFullActivity

/**
 * 当前故障
 */
class DeviceCurrentFaultActivity : BaseFullActivity() {
    lateinit var binding: CommonListActivityBinding
    private lateinit var faultAdapter: DeviceFaultAdapter
    private val faultList = mutableListOf<AlarmFaultInfo>()
    /**
     * True until the first event arrives, so the loading dialog is closed once and not on later
     * updates.
     */
    private var isInit = true

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    override fun initView() {
        binding = CommonListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle(R.string.device_fault_title)
        faultAdapter = DeviceFaultAdapter(faultList)
        binding.rvContent.adapter = faultAdapter
        loadingDialog.show()
    }

    override fun initData() {
        LiveEventBus.get("BASE_DATA_CHANGE", DeviceBaseData::class.java)
            .observe(this, Observer {
                if (isInit) {
                    isInit = false
                    loadingDialog.close()
                }
                // A fresh list is built per event, with alarms first and faults after, replacing
                // the adapter contents instead of appending to them.
                val dataList = mutableListOf<AlarmFaultInfo>().apply {
                    addAll(it.alarmInfo)//添加报警信息
                    addAll(it.faultInfo)//添加故障信息
                }
                faultAdapter.setList(dataList)
                // Exactly one of the list and the empty-state layout is visible: with 0 entries
                // only the empty layout shows.
                binding.rvContent.visibility = if (dataList.isNotEmpty()) View.VISIBLE else View.GONE
                binding.layoutDataEmpty.layout.visibility = if(dataList.isEmpty()) View.VISIBLE else View.GONE
            })
    }
}
