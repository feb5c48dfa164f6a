/*
 * Scans a device QR code with the camera and binds the decoded serial number to the current device
 * group. Camera startup needs both the CAMERA permission and a created preview surface. The
 * permission callback, onResume and surfaceCreated can each call openCamera, and hasSurface
 * records whether the surface exists. onPause and onDestroy stop the decode handler and close the
 * camera driver. Result code 0x222 tells the caller that a bind succeeded, either here or in the
 * manual-entry screen.
 */
package net.talritor.bluetti_cn.ui.device

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.SurfaceHolder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.zxing.Result
import com.google.zxing.camera.CameraManager
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.bus.LocalBroadcast
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.DeviceScanQrBinding
import net.talritor.bluetti_cn.sdk.qr.CaptureActivityHandler
import net.talritor.bluetti_cn.ui.device.data.model.DeviceBaseModel
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.utils.TextViewUtils
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.base.ktxRunOnUi
import net.talritor.lib_base.utils.Jutils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_common_ui.textview.OnSpanClickCallback
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceScanActivity : BaseFullActivity(), SurfaceHolder.Callback {
    lateinit var binding: DeviceScanQrBinding
    /**
     * Created only after the camera driver opens, and stays null if opening fails; onPause and
     * onDestroy check for null before quitting it.
     */
    var handler: CaptureActivityHandler? = null
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed, so onResume can reopen the camera at
     * once instead of waiting for a new surface.
     */
    var hasSurface = false
    val viewModel by viewModel<DeviceBaseModel>()
    /**
     * Passes a 0x222 from the manual-entry screen on to this activity's caller and closes the
     * scanner; any other result code leaves the scanner open.
     */
    private val actLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 0x222) {
            setResult(0x222)
            finish()
        }
    }

    override fun initView() {
        binding = DeviceScanQrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Jutils.setAndroidNativeLightStatusBar(this, false)
        // Must run before any CameraManager.get() call, such as the flashlight toggle, openCamera
        // or closeDriver.
        CameraManager.init(this)
        //绑定设备手动输入链接跳转
        binding.manuallyInputTips.run {
            text = TextViewUtils.newClickableSpan(
                getString(R.string.device_scan_qrcode_tips2),
                getString(R.string.device_scan_qrcode_tips2_click_text),
                callback = object : OnSpanClickCallback {
                    override fun onSpanClick() {
                        actLauncher.launch(
                            Intent(this@DeviceScanActivity, DeviceBindActivity::class.java)
                                .putExtra(EXTRA_BUSINESS_FLAG, intent.getIntExtra(EXTRA_BUSINESS_FLAG, FLAG_DEVICE_BIND))
                        )
                    }
                })

            // Without a LinkMovementMethod the clickable span gets no taps; the transparent
            // highlight hides the press colour.
            movementMethod = LinkMovementMethod()
            highlightColor = Color.TRANSPARENT
        }

        binding.btnFlashlight.setOnClickListener {
            // The view tag holds the torch state and starts as null, so the first tap sets it to
            // true and turns the light on; each later tap flips it.
            it.tag = if (it.tag == true) false else true
            binding.btnFlashlight.setImageResource(if (it.tag == true) R.mipmap.ic_flashlight_light else R.mipmap.ic_flashlight_gray)
            CameraManager.get().setFlashLight(it.tag == true)
        }
        // 检查相机权限
        if (checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLaunch.launch(Manifest.permission.CAMERA)
        }
    }

    override fun initData() {}

    private val requestPermissionLaunch =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                binding.scannerView.holder.addCallback(this@DeviceScanActivity)
                openCamera(binding.scannerView.holder)
            } else {
                ShowDialogUtils.showCommonDialog(this, getString(R.string.permission_camera)) {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
            }
        }

    override fun onResume() {
        super.onResume()
        if (checkCameraPermission() == PackageManager.PERMISSION_GRANTED) {
            // With a live surface the camera reopens directly after onPause closed it; otherwise
            // the registered callback makes surfaceCreated open it once the surface exists.
            if (hasSurface) {
                openCamera(binding.scannerView.holder)
            } else {
                binding.scannerView.holder.addCallback(this)
            }
        }
    }

    // 检查相机权限
    private fun checkCameraPermission(): Int {
        return ContextCompat.checkSelfPermission(this.applicationContext, Manifest.permission.CAMERA)
    }

    private fun bindDevice(deviceSn: String) {
        // The device is bound into the group held in DeviceControlValue.groupId.
        viewModel.deviceBindBySn(DeviceControlValue.groupId, deviceSn).observe(this, Observer { result ->
            if (result is ApiResult.Success) {
                // 0x222 is set before branching, so the caller learns of the success even when
                // this screen goes on to another activity.
                setResult(0x222)
                LocalBroadcast.getInstance().sendBroadcast("bluetti.update", null)
                result.data?.let {
                    // Callers started with FLAG_SERVICE need only the bind itself, so the scanner
                    // returns straight to them with 0x222.
                    if (intent.getIntExtra(EXTRA_BUSINESS_FLAG, FLAG_DEVICE_BIND) == FLAG_SERVICE) {
                        setResult(0x222)
                        finish()
                        return@let
                    }
                    // A value of 1 opens the success screen with the serial; any other value posts
                    // an update on the event bus and opens MainActivity.
                    if (it.supportNetworkingComm == 1) {
                        startActivity( Intent(this,DeviceBindSuccessActivity::class.java).putExtra("device_sn",deviceSn))
                        finish()
                    } else {
                        LiveEventBus.get<Any>("bluetti.update").post("bluetti.update")
                        startActivity(Intent(this@DeviceScanActivity, MainActivity::class.java))
                    }
                }
            } else if (result is ApiResult.Error) {
                when (result.exception.errCode) {
                    //設備已被其他用戶綁定，請先與該用戶進行解綁
                    20100004 -> {
                        startActivity(
                            Intent(this@DeviceScanActivity, DeviceBoundByOtherAccountActivity::class.java)
                                .putExtra("device_sn", deviceSn).putExtra("BoundAccount", result.exception.msg)
                        )
                    }

                    else -> {
                        // Falls back to a generic failure string when the server sends no message.
                        toast(result.exception.msg ?: resources.getString(R.string.addfail))
                    }
                }

            }
            // The scanner closes once the bind result has been handled.
            finish()
        })
    }

    fun drawViewfinder() {
        binding.viewfinderContent.drawViewfinder()
    }

    /**
     * A valid barcode has been found, so bind the device it names; the scanner closes when the
     * bind result has been handled.
     *
     * @param result  The contents of the barcode.
     * @param barcode The decoded barcode image
     */
    fun handleDecode(result: Result, barcode: Bitmap) {
        val resultString = result.text
        // A barcode without text is ignored, and the scanner stays open.
        if (resultString != null) {
            resultString.ktxRunOnUi {
                bindDevice(resultString)
            }
        }
    }

    private fun openCamera(surfaceHolder: SurfaceHolder) {
        // On failure the error message is toasted and no decode handler is created, so scanning
        // does not start.
        try {
            CameraManager.get().openDriver(surfaceHolder)
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { toast(it) }
            return
        }
        handler = CaptureActivityHandler(this, null, null)
    }

    override fun onPause() {
        super.onPause()
        if (null != handler) {
            // The handler is released here so that openCamera can build a fresh one when the
            // activity resumes.
            handler!!.quitSynchronously()
            handler = null
        }
        CameraManager.get().closeDriver()
    }

    override fun onDestroy() {
        if (null != handler) {
            handler!!.quitSynchronously()
        }
        handler = null
        CameraManager.get().closeDriver()
        super.onDestroy()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The guard stops a repeated surfaceCreated from opening the driver a second time while
        // hasSurface is still set.
        if (!hasSurface) {
            hasSurface = true
            openCamera(holder)
        }
    }

    companion object {
        const val EXTRA_BUSINESS_FLAG = "businessFlag"
        const val FLAG_DEVICE_BIND = 0x01
        const val FLAG_SERVICE = 0x02
        /**
         * FLAG_SERVICE makes a successful bind return straight to the caller; other values follow
         * the normal bind flow.
         */
        fun startIntent(ctx: Context, businessFlag: Int): Intent {
            return Intent(ctx, DeviceScanActivity::class.java).putExtra(EXTRA_BUSINESS_FLAG, businessFlag)
        }
    }
}
