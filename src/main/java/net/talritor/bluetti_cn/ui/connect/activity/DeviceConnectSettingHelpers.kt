package net.talritor.bluetti_cn.ui.connect.activity

import android.content.Context
import android.content.ContextWrapper
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.DeviceDialogFactoryResetBinding
import net.talritor.bluetti_cn.databinding.DeviceDialogSocSettingBinding
import net.talritor.bluetti_cn.ui.connect.ConnectConstants
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ProtocolAddr
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.WorkingMode
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.ui.device.view.DeviceSliderLineView
import net.talritor.bluetti_cn.utils.NetworkState
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.toast
import kotlin.math.roundToInt

// Helpers of DeviceConnectSettingActivity: write timeout, result handling, delete, factory reset,
// network changes and the SoC limit popup.

/**
 * Time the device has to acknowledge a write of the settings screen.
 */
private const val WRITE_TIMEOUT = 5000L

/**
 * Time the SoC popup is given to lay out before its slider is moved to the device's limits.
 */
private const val SOC_POPUP_LAYOUT_DELAY = 300L

/**
 * Countdown restarted by every write. When the device has not acknowledged the write in time (see
 * DataSetResultObserver), the loading dialog closes and the user is told the setting failed.
 */
internal fun countDownTimerInitializer(act: DeviceConnectSettingActivity): CountDownTimer =
    object : CountDownTimer(WRITE_TIMEOUT, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            act.loadingDialog.close()
            act.toast(R.string.device_setting_timeout)
        }
    }

/**
 * A write was acknowledged (DATA_SET_RESULT): the countdown stops and the loading dialog closes.
 * The new value itself is shown from the next settable-data snapshot.
 */
internal class DataSetResultObserver(private val act: DeviceConnectSettingActivity) :
    Observer<DeviceOperationResult> {
    override fun onChanged(value: DeviceOperationResult) {
        act.countDownTimer.cancel()
        act.loadingDialog.close()
        if (value.result != ConnectConstants.SUCCESS) {
            act.toast(R.string.device_setting_failed)
        }
    }
}

/**
 * Asks for confirmation, then unbinds the device (remote mode only shows this button).
 */
internal class DeleteDeviceClickListener(private val act: DeviceConnectSettingActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (CommonUtils.isFastClicked(500L)) return
        ShowDialogUtils.showCommonDialog(act, act.getString(R.string.device_delete_prompt)) {
            act.deleteDevice()
        }
    }
}

/**
 * Asks for confirmation in a bottom popup, then writes 1 to the factory reset register (3062).
 */
internal object FactoryResetClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val act = v?.context?.settingActivity() ?: return
        if (CommonUtils.isFastClicked(500L)) return
        if (!ConnectManager.getInstance(act.applicationContext).isConnected) {
            act.toast(R.string.device_disconnected)
            return
        }
        val dialogBinding = DeviceDialogFactoryResetBinding.inflate(act.layoutInflater)
        val popupWindow = ShowDialogUtils.createCommonPopupWindow(act, dialogBinding.root)
        dialogBinding.tvTitle.setText(R.string.device_factory_reset_prompt)
        dialogBinding.btnNo.setOnClickListener { popupWindow.dismiss() }
        dialogBinding.close.setOnClickListener { popupWindow.dismiss() }
        dialogBinding.btnYes.setOnClickListener {
            popupWindow.dismiss()
            act.addTaskItem(ProtocolParse.commonSetTask(ProtocolAddr.SET_SYSTEM_FACTORY_RESET, 1))
        }
        popupWindow.showAtLocation(act.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun Context.settingActivity(): DeviceConnectSettingActivity? {
        var context: Context? = this
        while (context is ContextWrapper) {
            if (context is DeviceConnectSettingActivity) return context
            context = context.baseContext
        }
        return null
    }
}

/**
 * Phone network changes in WIFI mode: without a network the status polling stops; once a network
 * is back and the device still connected, polling resumes.
 */
internal class NetworkObserver(private val act: DeviceConnectSettingActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        val connectManager = ConnectManager.getInstance(act.applicationContext)
        when (value) {
            NetworkState.NONE -> {
                connectManager.cancelTimer()
                act.toast(R.string.http_network_disconnection)
            }
            NetworkState.WIFI, NetworkState.CELLULAR -> {
                if (connectManager.isConnected && !connectManager.isTimerRunning) {
                    connectManager.startTimer()
                }
            }
            else -> {}
        }
    }
}

/**
 * The SoC popup's "set" button. In ECONOMIC mode the slider has one handle (view type 2), the
 * low limit, and the high limit is kept; otherwise the two handles are the low and high limits.
 * Both limits are written at once (3015/3016); an unchanged pair sends nothing.
 */
internal class SocSettingSetupClickListener(
    private val binding: DeviceDialogSocSettingBinding,
    private val act: DeviceConnectSettingActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val data = act.deviceSettableData
        val low: Int
        val high: Int
        if (data.workingMode == WorkingMode.ECONOMIC.value) {
            low = socPercent(binding.socSliderView.getEndValue())
            high = data.highPower
        } else {
            low = socPercent(binding.socSliderView.getStartValue())
            high = socPercent(binding.socSliderView.getEndValue())
        }
        act.socSettingPopup?.dismiss()
        if (!ConnectManager.getInstance(act.applicationContext).isConnected) {
            act.toast(R.string.device_disconnected)
            return
        }
        if (low == data.lowPower && high == data.highPower) return
        act.addTaskItem(ProtocolParse.setSystemPowerTask(low, high))
    }
}

/**
 * Shows the limits under the slider while it is dragged.
 */
internal class SocSlipCallBack(private val binding: DeviceDialogSocSettingBinding) :
    DeviceSliderLineView.SlipCallBack {
    override fun onSlip(startValue: Float, endValue: Float) {
        binding.showSocValue(
            socPercent(startValue),
            socPercent(endValue),
            binding.socSliderView.getViewType() == 2
        )
    }
}

/**
 * Runs (on the IO dispatcher) each time the SoC popup opens: once the popup is laid out, the
 * slider and its label are set to the limits the device last reported.
 */
internal suspend fun socSettingCoroutine(act: DeviceConnectSettingActivity) {
    delay(SOC_POPUP_LAYOUT_DELAY)
    withContext(Dispatchers.Main) {
        if (act.isFinishing || act.isDestroyed) return@withContext
        val binding = act.socSettingViewBinding ?: return@withContext
        val data = act.deviceSettableData
        val singleHandle = data.workingMode == WorkingMode.ECONOMIC.value
        binding.socSliderView.setViewType(if (singleHandle) 2 else 1)
        act.setSocView(true)
        act.setSocView(false)
        // With one handle that handle is the low limit, so it is shown alone.
        binding.showSocValue(data.lowPower, if (singleHandle) data.lowPower else data.highPower, singleHandle)
    }
}

/**
 * Slider positions are fractions 0..1; the registers take whole percent.
 */
private fun socPercent(value: Float): Int = (value * 100).roundToInt().coerceIn(0, 100)

/**
 * "20% - 80%" for two handles; with one handle (view type 2) the end handle's value alone.
 */
private fun DeviceDialogSocSettingBinding.showSocValue(low: Int, high: Int, singleHandle: Boolean) {
    tvSlideValue.text = if (singleHandle) "$high%" else "$low% - $high%"
}
