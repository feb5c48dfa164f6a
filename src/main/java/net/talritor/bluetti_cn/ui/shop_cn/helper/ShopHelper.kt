/*
 * Checks whether the Alipay and WeChat apps are present. Alipay is checked by asking the package
 * manager to resolve an intent, and WeChat by scanning installed package names.
 */
package net.talritor.bluetti_cn.ui.shop_cn.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

object ShopHelper {
    @SuppressLint("QueryPermissionsNeeded")
    fun isAlipayInstalled(context: Context): Boolean {
        //这里里面有一个跳转到支付的url，只要确定这个是否存在就可以了
        val uri = Uri.parse("alipays://platformapi/startApp")
        // Resolving the intent rather than starting it launches nothing; a null component means no
        // installed activity accepts this URI scheme.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    fun isWXAppInstalled(context: Context): Boolean {
        // From API 30 on, this returns true without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true
        } else {
            val packageManager = context.packageManager // 获取packagemanager
            val installedPackages =
                packageManager?.getInstalledPackages(0) // 获取所有已安装程序的包信息
            if (installedPackages != null) {
                for (info in installedPackages) {
                    // The name match ignores case, and the first match ends the scan; a null
                    // package manager or package list falls through to false.
                    if (info.packageName.equals("com.tencent.mm", true)) // 判断是否存在微信包名
                        return true
                }
            }
        }
        return false
    }

}
