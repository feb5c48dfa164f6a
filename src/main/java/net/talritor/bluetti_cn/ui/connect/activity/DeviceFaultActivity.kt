/*
 * Shows a two-tab screen that pairs a current-fault page with a fault-history page, and lets the
 * user clear fault history from the header's right button. initView inflates the binding, sets it
 * as the content view, then wires a ViewPager2 adapter and a TabLayoutMediator that takes each
 * tab's title from the same position as the fragment list. Confirming the dialog queues set tasks
 * on the shared ConnectManager from an IO coroutine; initData does nothing.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.databinding.DeviceFaultActivityBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.fragment.DeviceFaultFragment
import net.talritor.bluetti_cn.ui.connect.fragment.DeviceFaultHistoryFragment
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.lib_base.base.BaseFragmentAdapter
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.bluetti_cn.R

class DeviceFaultActivity : BaseFullActivity() {
    companion object {
        const val EXTRA_FAULT_TYPE = "fault_type"
    }

    lateinit var binding: DeviceFaultActivityBinding
    private val connectManager by lazy { ConnectManager.getInstance(applicationContext) }

    override fun initView() {
        binding = DeviceFaultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragments = arrayListOf(
            DeviceFaultFragment(),
            DeviceFaultHistoryFragment(),
        )
        // The order must match the fragments list: position 0 gets the current-alarm title and
        // position 1 the history title.
        val titles = arrayListOf(R.string.device_alarm_current, R.string.device_alarm_history)
        binding.viewPage2.adapter = BaseFragmentAdapter(fragments, this)
        TabLayoutMediator(binding.tabLayout, binding.viewPage2) { tab, position ->
            tab.text = getString(titles[position])
            // Returning true consumes the long press, so the tab's default long-click handling
            // never runs.
            tab.view.setOnLongClickListener {
                return@setOnLongClickListener true
            }
        }.attach()
        binding.headTopView.tvRight.setOnClickListener {
            ShowDialogUtils.showCommonDialog(this, getString(R.string.prompt_clear_fault_history)) {
                // Send the clear-fault command twice, 500 ms apart
                CoroutineScope(Dispatchers.IO).launch {
                    repeat(2) {
                        // The delay runs before each send, so the first task is queued after about
                        // 500 ms and the second after about 1000 ms.
                        delay(500)
                        connectManager.addTaskItem(ProtocolParse.commonSetTask(3021, 1))
                    }
                }
            }
        }
    }

    override fun initData() {
    }
}
