/*
 * Entry screen for users without a login session, offering two paths: a bottom popup that leads to
 * BleScanActivity for a Bluetooth connection, or LoginActivity. During setup it blanks the token
 * in both the HTTP client and storage. Until the user agrees, it shows the privacy policy dialog,
 * and it records agreement in shared preferences under "agree_privacy_policy". initData shows an
 * update dialog when the launching intent carries an AppVersion with lastUpdate set, which
 * WelcomeActivity attaches.
 */
package net.talritor.bluetti_cn.ui.main

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.databinding.ActivityStartBinding
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient
import net.talritor.bluetti_cn.ui.connect.activity.BleScanActivity
import net.talritor.bluetti_cn.ui.login.LoginActivity
import net.talritor.bluetti_cn.ui.main.widget.PrivacyPolicyDialog
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.AppManager
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.putSpValue

class StartActivity : BaseFullActivity() {

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStartBinding

    override fun initView() {
        super.initView()
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnConnect.setOnClickListener {
            // Rapid repeat taps are dropped, so a double tap cannot open two popups or two
            // screens.
            if (CommonUtils.isFastClicked()) {
                return@setOnClickListener
            }
            showBluetoothConnectDialog()
        }
        binding.btnLogin.setOnClickListener {
            if (CommonUtils.isFastClicked()) {
                return@setOnClickListener
            }
            startActivity(Intent(this, LoginActivity::class.java))
        }
        BluettiCNRetrofitClient.setToken("")
        BluettiUtils.saveToken("")
        // The key defaults to false when missing, so the dialog appears on every setup until the
        // agree callback has stored true.
        if (!this.getSpValue<Boolean>("agree_privacy_policy", false)) {
            showPrivacyPolicyDialog()
        }
    }

    override fun initData() {
        super.initData()
        // The extra is absent, and nothing is shown, when WelcomeActivity skipped the reminder or
        // another caller started this screen.
        intent.getParcelableExtra<AppVersion>("app_version")?.let {
            if (it.lastUpdate) {
                ShowDialogUtils.showAppUpdateDialog(this, it)
            }
        }
    }

    /**
     * Declining opens a non-cancelable confirm dialog: confirm exits the app through AppManager,
     * cancel calls this method again, so the only way forward is agreeing.
     */
    private fun showPrivacyPolicyDialog() {
        PrivacyPolicyDialog(this,
            agree = {
                this.putSpValue("agree_privacy_policy", true)
            },
            disagree = {
                ShowDialogUtils.showCommonDialog(
                    activity = this@StartActivity,
                    message = getString(R.string.welcome_privacy_policy_dialog_tips2),
                    cancelText = getString(R.string.common_think_about_again),
                    confirmText = getString(R.string.common_app_exit),
                    cancelable = false,
                    outsideCancelable = false,
                    onConfirm = {
                        AppManager.getInstance().AppExit(this@StartActivity)
                    },
                    onCancel = {
                        showPrivacyPolicyDialog()
                    }
                )
            }
        ).show()
    }

    private fun showBluetoothConnectDialog() {
        // The popup view is inflated anew on each call, so no listener state carries over between
        // openings.
        val dialogView = View.inflate(this, R.layout.device_dialog_before_bluetooth_connect, null)
        val popupWindow = ShowDialogUtils.createCommonPopupWindow(this, dialogView)
        dialogView.findViewById<LinearLayout>(R.id.btn_connect).setOnClickListener {
            // The popup is dismissed before the scan screen starts so it does not stay attached to
            // this window.
            popupWindow.dismiss()
            startActivity(Intent(this, BleScanActivity::class.java))
        }
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

}
