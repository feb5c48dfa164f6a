/*
 * Shows the current login, API and IoT URLs and the Android id as read-only text, and offers four
 * buttons that pick a server environment. A tap sets EnvManager.envType, saves it under env_type,
 * and shows a dialog whose confirm exits the app.
 */
package net.talritor.bluetti_cn.ui.common

import android.view.View

import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.ActivityDevModeBinding
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.AppManager
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.putSpValue

class DevModeActivity: BaseFullActivity(), View.OnClickListener {

    lateinit var binding: ActivityDevModeBinding

    override fun initView() {
        binding = ActivityDevModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Turning off both focus flags keeps the fields from taking touch focus, so they act as
        // display only.
        binding.edtSso.setFocusableInTouchMode(false);
        binding.edtSso.setFocusable(false);

        binding.edtApi.setFocusableInTouchMode(false);
        binding.edtApi.setFocusable(false);

        binding.edtLot.setFocusableInTouchMode(false);
        binding.edtLot.setFocusable(false);

        binding.edtDeviceId.setFocusableInTouchMode(false);
        binding.edtDeviceId.setFocusable(false);

        // Values are read once here; they do not refresh after a button sets a new environment on
        // the same screen.
        binding.edtSso.setText(EnvManager.LOGIN_URL)
        binding.edtApi.setText(EnvManager.baseUrl)
        binding.edtLot.setText(EnvManager.IOT_URL)
        binding.edtDeviceId.setText(CommonUtils.getAndroidId())


        binding.btnProMode.setOnClickListener(this)
        binding.btnUatMode.setOnClickListener(this)
        binding.btnTestMode.setOnClickListener(this)
        binding.btnDevMode.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when(v.id){
            binding.btnProMode.id -> {
                EnvManager.envType = EnvManager.EnvType.RELEASE
            }
            binding.btnUatMode.id -> {
                EnvManager.envType = EnvManager.EnvType.UAT
            }
            binding.btnTestMode.id -> {
                EnvManager.envType = EnvManager.EnvType.TEST
            }
            binding.btnDevMode.id -> {
                EnvManager.envType = EnvManager.EnvType.DEV
            }
        }
        // Runs after the when for every click; only the four buttons above have this listener, so
        // each path reaches here with an envType just set.
        putSpValue("env_type", EnvManager.envType)


        ShowDialogUtils.showCommonDialog(this, "环境切换成功，重启APP后生效",
            showCancel = false, cancelable = false, cancelOnTouchOutside = false){
            AppManager.getInstance().AppExit(this@DevModeActivity)
        }
    }


}
