/*
 * Shows the device's cumulative energy totals for PV, purchased, feedback and load, and lets the
 * user reset them. initData calls cancelTimer on the shared ConnectManager, then starts this
 * screen's own Timer, which queues a read task on it. The four rows are filled from each
 * "ADDITIONAL_DATA" event, and the first such event closes the loading dialog. The reset button
 * asks for confirmation, then queues two writes of 1 to address 3022. A "DATA_SET_RESULT" event
 * for that address zeroes the four rows on screen without waiting for a new read. onDestroy stops
 * the timer.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.DeviceEnergyStatisticsActivityBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.bean.DeviceAdditionalData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.lib_base.base.BaseFullActivity
import java.util.Timer
import java.util.TimerTask

/**
 * 能量统计
 */
class DeviceEnergyStatisticsActivity : BaseFullActivity() {
    lateinit var binding: DeviceEnergyStatisticsActivityBinding
    /**
     * Both are created lazily in startReadDataTimer and cancelled and cleared in onDestroy.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private val connectManager by lazy {
        ConnectManager.getInstance(this@DeviceEnergyStatisticsActivity.applicationContext)
    }

    /**
     * Ensures the loading dialog is closed only on the first data event.
     */
    private var isInit = true

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    override fun initView() {
        binding = DeviceEnergyStatisticsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //重置发电量
        binding.headTopView.rightView.setOnClickListener {
            // The write is queued only from the dialog's confirm listener, so dismissing the
            // dialog sends nothing.
            ShowDialogUtils.showCommonDialog(
                this,
                getString(R.string.device_clear_power_generation_prompt),
                listener = {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The same set task is queued twice. Each is preceded by a 500 ms delay,
                        // so the first goes out after 500 ms and the second after about 1000 ms.
                        repeat(2) {
                            delay(500)
                            connectManager.addTaskItem(
                                ProtocolParse.commonSetTask(
                                    3022,
                                    1
                                )
                            )
                        }
                    }
                }
            )
        }
        loadingDialog.show()
    }

    override fun initData() {
        // cancelTimer runs before this screen's own timer starts.
        connectManager.cancelTimer()
        startReadDataTimer()
        LiveEventBus.get(
            "ADDITIONAL_DATA", DeviceAdditionalData::class.java
        ).observe(this, Observer {
            if (isInit) {
                isInit = false
                loadingDialog.close()
            }
            // "%.1f" rounds to one decimal, so 12.345 shows as "12.3kwh". String.format uses the
            // default locale, so the decimal separator can be a comma.
            binding.powerPv.setEndText(String.format("%.1fkwh", it.pvTotalPower))
            binding.powerPurchased.setEndText(String.format("%.1fkwh", it.inverterTotalPower))
            //进网统计
            binding.powerFeedback.setEndText(String.format("%.1fkwh", it.feedbackTotalPower))
            //负载功率
            binding.powerLoad.setEndText(String.format("%.1fkwh", it.loadTotalPower))
        })

        //清除发电量
        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java)
            .observe(this, Observer {
                // Only address 3022 is handled. Results for any other address leave the rows
                // unchanged.
                when (it.addr) {
                    3022 -> {
                        //光伏发电量
                        binding.powerPv.setEndText(
                            String.format(
                                "%.1fkwh",
                                0f
                            )
                        )
                        //购电统计同发电统计
                        binding.powerPurchased.setEndText(
                            String.format(
                                "%.1fkwh",
                                0f
                            )
                        )
                        //进网统计
                        binding.powerFeedback.setEndText(
                            String.format(
                                "%.1fkwh",
                                0f
                            )
                        )
                        //负载功率
                        binding.powerLoad.setEndText(
                            String.format(
                                "%.1fkwh",
                                0f
                            )
                        )
                    }
                }
            })
    }


    /**
     * A TimerTask can be scheduled only once, so calling this a second time on the same instance
     * would throw IllegalStateException at schedule.
     */
    private fun startReadDataTimer() {
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's background thread, not the main thread.
                    connectManager.addTaskItem(ProtocolParse.getReadTask(70))
                }
            }
        }
        // The first read is queued after 1000 ms, then one every 15000 ms until the task is
        // cancelled.
        timer?.schedule(timerTask, 1000, 15000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the task and the timer stops further reads once the screen is gone. Nulling
        // them drops the references.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }
}
