/*
 * Singleton helpers around login state and user data kept in shared preferences: token, user id,
 * user info, role and app channel. It also navigates to the login or start screen and formats
 * addresses. The token lives both in BluettiCNRetrofitClient and under "user_token", and
 * saveToken, clearLoginInfo and logoutSuccess update both. Most methods reach preferences through
 * appContext of a BluettiCNApp created on the spot, which returns BaseApp.context.
 */
package net.talritor.bluetti_cn.common

import android.content.Context
import android.content.Intent

import java.io.InvalidClassException

import net.talritor.bluetti_cn.BluettiCNApp
import net.talritor.bluetti_cn.data.model.AppChannel
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient
import net.talritor.bluetti_cn.ui.login.LoginActivity
import net.talritor.bluetti_cn.ui.main.StartActivity
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.putSpValue

object BluettiUtils {

    fun toLogin(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TASK removes the existing task, so Back does not return to earlier screens;
        // NEW_TASK is required with it and lets a non-activity context start the activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    fun loginSuccess() {

    }

    fun logoutSuccess(context: Context) {
        BluettiCNRetrofitClient.setToken("")
        BluettiCNApp().appContext.putSpValue("user_token", "")
        // The group key embeds the current user id, so it must be written before "user_id" is
        // cleared on the next line; otherwise the key would become "current_group_id&".
        BluettiCNApp().appContext.putSpValue("current_group_id&" + getUserId(), "-1")
        BluettiCNApp().appContext.putSpValue("user_id", "")
        // Navigation happens only after all stored login state is cleared.
        toStartPage(context)
    }

    fun toStartPage(context: Context) {
        val intent = Intent(context, StartActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /**
     * Same clearing steps as logoutSuccess, in the same order, but without navigating.
     */
    fun clearLoginInfo() {
        BluettiCNRetrofitClient.setToken("")
        BluettiCNApp().appContext.putSpValue("user_token", "")
        BluettiCNApp().appContext.putSpValue("current_group_id&" + getUserId(), "-1")
        BluettiCNApp().appContext.putSpValue("user_id", "")
    }

    /**
     * Returns "" when no user id is stored, for example after logout.
     */
    fun getUserId(): String = BluettiCNApp().appContext.getSpValue("user_id", "")


    fun saveToken(token: String) {
        BluettiCNRetrofitClient.setToken(token)
        BluettiCNApp().appContext.putSpValue("user_token", token)
    }

    fun getToken(context: Context): String {
        // Returns "" when no token is stored, so callers get an empty string rather than null.
        return context.getSpValue("user_token", "")
    }

    fun saveUserInfo(userInfo: UserInfo?) {
        BluettiCNApp().appContext.putSpValue("user_info", userInfo)
    }

    fun getUserInfo(): UserInfo {
        // If reading the stored object throws InvalidClassException, an empty UserInfo is returned
        // instead; other exceptions propagate.
        return try {
            BluettiCNApp().appContext.getSpValue("user_info", UserInfo())
        } catch (e: InvalidClassException) {
            UserInfo()
        }
    }

    fun saveUserRole(role: UserRole) {
        BluettiCNApp().appContext.putSpValue("user_role", role)
    }

    fun getUserRole(): UserRole {
        return BluettiCNApp().appContext.getSpValue("user_role", UserRole.NORMAL_USER)
    }

    fun getAppChannel(): AppChannel {
        // GOOGLE is returned only when the key is missing, because BluettiCNApp.onCreate writes
        // CHINA on every start.
        return BluettiCNApp().appContext.getSpValue("app_channel", AppChannel.GOOGLE)
    }

    // 收货人+手机号+邮箱+省+市+区+详细地址
    fun formatAddress(userAddress: UserAddressBean): String {
        // Example: consignee "Li", phone "138", no email, province "P", city "C" gives "Li 138
        // PC". When an email is present, it is followed by "\r\n" and the region starts on a new
        // line.
        var temp = StringBuilder().apply {
            append(userAddress.consignee).append(" ").append(userAddress.phone).append("  ")
            if (!userAddress.email.isNullOrBlank()) {
                append(userAddress.email).append("\r\n")
            }
            if (!userAddress.provinceName.isNullOrBlank()) {
                append(userAddress.provinceName)
            }
            if (!userAddress.cityName.isNullOrBlank()) {
                append(userAddress.cityName)
            }
            if (!userAddress.districtName.isNullOrBlank()) {
                append(userAddress.districtName)
            }
            if (!userAddress.address.isNullOrBlank()) {
                append(userAddress.address)
            }
        }.toString()
        return temp
    }

    // 省+市+区
    fun formatRegion(userAddress: UserAddressBean): String {
        // Province, city and district are joined with no separator, and blank parts are skipped;
        // all blank gives "".
        var temp = StringBuilder().apply {
            if (!userAddress.provinceName.isNullOrBlank()) {
                append(userAddress.provinceName)
            }
            if (!userAddress.cityName.isNullOrBlank()) {
                append(userAddress.cityName)
            }
            if (!userAddress.districtName.isNullOrBlank()) {
                append(userAddress.districtName)
            }
        }.toString()
        return temp
    }

    // 判断是否是验证码错误
    fun isCaptchaError(errCode: Int): Boolean {
        // Inclusive range: 20005001 and 20005998 both count as captcha errors, while 20005999 does
        // not.
        return errCode in 20005001..20005998
    }


}
