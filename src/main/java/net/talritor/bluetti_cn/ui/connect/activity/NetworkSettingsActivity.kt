/*
 * Shows either the device's current Wi-Fi connection or a form for sending new Wi-Fi credentials,
 * talking to the device through the shared ConnectManager. On open, a loading dialog is shown and
 * read tasks are queued; each "LOT_DATA" event then picks which of the two layouts is visible.
 * Setup sends a Wi-Fi setting task and waits for a "DATA_SET_RESULT" event whose address is 5017.
 * The ConnectManager timer is cancelled while waiting, and it is restarted here only when the
 * success dialog is confirmed.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.WifiNetworkSettingsActivityBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionMode
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.bean.DeviceIotData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.afterTextChanged

class NetworkSettingsActivity : BaseFullActivity() {

    /**
     * Inflated in initView, and both LiveEventBus observers write to its views.
     */
    lateinit var binding: WifiNetworkSettingsActivityBinding
    private lateinit var loadingDialog: LoadingDialog
    private val connectManager: ConnectManager by lazy {
        ConnectManager.getInstance(applicationContext)
    }

    override fun initView() {
        binding = WifiNetworkSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.networkDiagnose.visibility = View.GONE

        binding.titleBar.leftView.setOnClickListener {
            finish()
        }

        binding.edtWifiName.afterTextChanged { formChange() }
        binding.wifiPassword.afterTextChanged { formChange() }

        binding.btnSetup.setOnClickListener {
            // Stops the ConnectManager timer before the setting task is queued, and again once a
            // result or data event arrives.
            connectManager.cancelTimer()
            loadingDialog.setShowTime(6000)
            loadingDialog.show()
            // In Bluetooth mode the task is only queued, with the extra true flag. In other modes
            // it is queued and then run straight away with executeTask.
            if (connectManager.connectionMode == ConnectionMode.BLUETOOTH) {
                connectManager.addTaskItem(
                    ProtocolParse.wifiInternetSettingTask(
                        binding.edtWifiName.text.trim().toString(),
                        binding.wifiPassword.text.trim().toString()
                    ), true
                )
            } else {
                // The field text is read inside this IO coroutine, not in the click handler.
                CoroutineScope(Dispatchers.IO).launch {
                    connectManager.addTaskItem(
                        ProtocolParse.wifiInternetSettingTask(
                            binding.edtWifiName.text.trim().toString(),
                            binding.wifiPassword.text.trim().toString()
                        )
                    )
                    connectManager.executeTask()
                }
            }
        }

        binding.btnNetworkSetting.setOnClickListener {
            binding.layoutNetworkSetting.visibility = View.VISIBLE
            binding.layoutSettingAlready.visibility = View.GONE
        }

        // Created in initView, so it exists before btnSetup's handler or either observer can call
        // show or close on it.
        loadingDialog = LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)

        loadingDialog.show()
    }

    override fun initData() {
        // Queue the device read task a few times, 200 ms apart
        CoroutineScope(Dispatchers.IO).launch {
            // Queues three read tasks, each built with 5000, waiting 200 ms before each one. The
            // last is queued about 600 ms after start.
            repeat(3) {
                delay(200)
                connectManager.addTaskItem(ProtocolParse.getReadTask(5000))
            }
        }

        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java)
            .observe(this) {
                // Results for any other address are ignored, so the loading dialog stays open for
                // them.
                if (it.addr == 5017) {
                    connectManager.cancelTimer()
                    loadingDialog.close()

                    ShowDialogUtils.showCommonDialog(
                        this,
                        getString(R.string.prompt_network_settings_success_simple),
                        isShowCancel = false,
                        cancelable = false,
                        confirm = {
                            connectManager.startTimer()
                            finish()
                        }
                    )
                }
            }

        LiveEventBus.get("LOT_DATA", DeviceIotData::class.java)
            .observe(this) {
                // An empty wifiName shows the setup form and hides the summary. Any non-empty name
                // shows the summary and hides the form.
                binding.layoutSettingAlready.visibility = if (it.wifiName.isEmpty()) {
                    View.GONE
                } else View.VISIBLE

                binding.layoutNetworkSetting.visibility = if (it.wifiName.isEmpty()) {
                    View.VISIBLE
                } else View.GONE

                binding.tvWifiName.text = it.wifiName
                binding.tvIp.text = it.deviceIp
                loadingDialog.close()
                connectManager.cancelTimer()
            }
    }

    private fun formChange() {
        val wifiName = binding.edtWifiName.text.toString().trim()
        val wifiPassword = binding.wifiPassword.text.toString().trim()
        // Only the trimmed name has to be non-blank, so setup can be sent with an empty password.
        binding.btnSetup.isEnabled = wifiName.isNotBlank()
    }
}
