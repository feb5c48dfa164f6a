/*
 * Shows the about page of the connected device and keeps its network details current while the
 * screen is visible. For remote connections the static fields come from the DeviceBean passed in;
 * for local ones they come from the first BASE_DATA_CHANGE event. That first event also cancels
 * the connection manager's timer and starts this screen's polling, which queues a read task every
 * 2 seconds. LOT_DATA events refresh the network rows. Polling stops in onStop and onDestroy and
 * restarts in onResume once the first base data has arrived.
 */
package net.talritor.bluetti_cn.ui.device

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceAboutActivityBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionMode
import net.talritor.bluetti_cn.ui.connect.DeviceModel
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.ProtocolVersion
import net.talritor.bluetti_cn.ui.connect.activity.DeviceProductInfoActivity
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceIotData
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.lib_base.base.BaseFullActivity
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone

class DeviceAboutActivity : BaseFullActivity() {

    private val connectManager by lazy {
        ConnectManager.getInstance(applicationContext)
    }
    lateinit var binding: DeviceAboutActivityBinding
    private var deviceBean: DeviceBean? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Stays true until the first base-data event, so the setup in that observer runs once and
     * onResume cannot start polling before it.
     */
    private var isFirst = true
    override fun initView() {
        binding = DeviceAboutActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The IoT serial row is shown only for non-remote connections; remote screens instead fill
        // their rows from the DeviceBean passed under the device_bean extra.
        if (isLocal()) {
            binding.tvIotSn.visibility = View.VISIBLE
        } else {
            binding.tvIotSn.visibility = View.GONE
           deviceBean = intent.getParcelableExtra("device_bean")
            loadEquipmentEntityValue()
        }
        // The product info entry is shown only when the connection manager reports model EP600 or
        // ES203; for other models it keeps the visibility set in the layout.
        if (arrayOf(DeviceModel.EP600.name,DeviceModel.ES203.name)
                .contains(connectManager.deviceModel) ){
            binding.productInfo.visibility = View.VISIBLE
            //产品信息
            binding.productInfo.setOnClickListener {
                val intent = Intent(this, DeviceProductInfoActivity::class.java)
                startActivity(intent)
            }
        }


        // Only the row's visibility depends on the protocol version; its value is still set on
        // every LOT_DATA event.
        if (connectManager.protocolVer >= ProtocolVersion.VER_1017.value) {
            binding.networkRssi.visibility = View.VISIBLE
        }

    }

    override fun initData() {
        val baseDataChange = LiveEventBus.get("BASE_DATA_CHANGE", DeviceBaseData::class.java)

        baseDataChange.observe(this, Observer {
            if (isFirst) {
                isFirst = false
                if (isLocal()) {
                    binding.tvDeviceName.setEndText(it.deviceModel)
                    binding.tvSn.setEndText(it.deviceSN)
                    // TimeZone.getDefault gives the phone's time zone, not one reported by the
                    // device.
                    binding.tvTimezone.setEndText(TimeZone.getDefault().displayName)
                }
                connectManager.cancelTimer()
                startReadIotDataTimer()
            }
        })
        val iotDataChanged = LiveEventBus.get("LOT_DATA", DeviceIotData::class.java)

        iotDataChanged.observe(this, Observer {
                binding.tvNetstatus.setEndText(
                        when (it.networkStatus) {
                            1 -> {
                                getString(R.string.device_network_connecting)
                            }
                            2 -> {
                                getString(R.string.device_network_connect_success)
                            }
                            3 -> {
                                getString(R.string.device_network_connect_failed)
                            }
                            else -> {
                                getString(R.string.device_network_not_connected)
                            }
                        }
                    )
                binding.tvIp.setEndText(it.deviceIp)
                binding.tvMac.setEndText(it.mac)
                binding.tvIotSn.setEndText(it.iotSn)
                // Only an MQTT status of 0 reads as not connected; every other value shows
                // connected.
                binding.tvSeverStatus.setEndText(getString(if(it.mqttConnectStatus == 0) R.string.not_connected else R.string.connected))
                binding.tvWifiName.setEndText(it.wifiName)
                binding.networkRssi.setEndText(it.networkRssi.toString())
        })
    }

    private fun loadEquipmentEntityValue() {
       // A null bean leaves the rows untouched. Null fields show as empty text, and the network
       // status stays blank until a LOT_DATA event arrives.
       deviceBean?.let {
            binding.tvDeviceName.setEndText(it.model ?: "")
            binding.tvSn.setEndText(it.sn ?: "")
            binding.tvTimezone.setEndText(TimeZone.getDefault().displayName ?: "")
            binding.tvNetstatus.setEndText("")
            binding.tvMac.setEndText(it.mac ?: "")
            binding.tvIp.setEndText(it.ipAddr ?: "")
       }
    }

    /**
     * 是否是本地连接
     * @return Boolean
     */
    private fun isLocal(): Boolean {
        return connectManager.connectionMode != ConnectionMode.REMOTE
    }

    override fun onResume() {
        super.onResume()
        // Restarts polling after onStop cleared it, but only once base data has been seen; the
        // null check also keeps a second task from being scheduled.
        if (!isFirst && timerTask == null) {
            startReadIotDataTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        cancelTime()
    }
    override fun onDestroy() {
        super.onDestroy()
        cancelTime()
    }

    /**
     * 定时读取IOT数据
     */
    private fun startReadIotDataTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so cancelTime nulls both and
        // this method creates fresh ones.
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    connectManager.addTaskItem(
                            ProtocolParse.getReadTask(5000, protocolVer = connectManager.protocolVer))
                }
            }
        }
        // The first read comes after 500 ms, then every 2000 ms, and run executes on the Timer's
        // background thread rather than the main thread. Scheduling a TimerTask that is already
        // scheduled throws, and callers reach this only while timerTask is null.
        timer?.schedule(timerTask, 500, 2000)
    }

    private fun cancelTime() {
        // The null-safe calls let both onStop and onDestroy run this; the second call finds
        // nothing left to cancel.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }
}
