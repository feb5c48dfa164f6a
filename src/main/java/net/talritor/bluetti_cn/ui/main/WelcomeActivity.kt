/*
 * Splash screen that waits a fixed 3000 ms and then opens MainActivity when a non-blank token is
 * stored, or StartActivity otherwise, and finishes itself. While waiting, it asks CommonViewModel
 * for the latest app version. A result that arrives before the delay may be attached to the next
 * screen's intent. A later result is not used because the delayed step has already run. onDestroy
 * drops the pending step.
 */
package net.talritor.bluetti_cn.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AppUpdateHelper
import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.ui.common.viewmodel.CommonViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.getVersionName
import net.talritor.lib_base.utils.putSpValue
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeActivity : BaseFullActivity() {

    /**
     * Stays null unless a successful version check arrives before the delayed step reads it.
     */
    private var appVersion: AppVersion? = null
    private var lastUpdateRemindTime: Long = 0
    private val commonViewModel by viewModel<CommonViewModel>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Being lazy, it is first evaluated when the delayed step runs, 3 s after creation.
     */
    private val isLogin: Boolean by lazy { this.getSpValue<String>("Token", "").isNotBlank() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        handler.postDelayed({
            val intent = Intent(this, if (isLogin) MainActivity::class.java else StartActivity::class.java)
            appVersion?.let {
                lastUpdateRemindTime = this.getSpValue<Long>("app_last_update_remind_time", 0L)
                // Forced updates always prompt; optional ones at most every 6 hours
                if (it.forcedUpdate || it.lastUpdate && (System.currentTimeMillis() - lastUpdateRemindTime) > 6 * 60 * 60 * 1000) {
                    // The timestamp is saved before navigating, so another launch within 6 h skips
                    // an optional prompt.
                    this.putSpValue("app_last_update_remind_time", System.currentTimeMillis())
                    intent.putExtra("app_version", appVersion)
                }
            }
            startActivity(intent)
            finish()
        }, 3000)
        commonViewModel.checkAppVersion(this.getVersionName()).observe(this) { result ->
            if (result is ApiResult.Success) {
                result.data?.let { data ->
                    appVersion = data
                    // The server's lastUpdate is replaced locally: it is true only when appVer is
                    // non-null and isVersionUpdate reports it newer than the installed version
                    // name.
                    appVersion?.lastUpdate = data.appVer != null && AppUpdateHelper.isVersionUpdate(data.appVer, this.getVersionName())
                }
            }
        }
    }

    override fun onDestroy() {
        // Removing the pending step keeps a splash closed early from launching the next screen
        // afterwards.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
