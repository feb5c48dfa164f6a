/*
 * Exposes the registration and registration-captcha requests to the UI as LiveData, each wrapping
 * one suspend repository call in a one-shot flow, plus a check that the form fields are filled in.
 * Each call returns a new LiveData, so the request runs when that LiveData gets an active
 * observer.
 */
package net.talritor.bluetti_cn.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.common.TemplateCode
import net.talritor.bluetti_cn.ui.login.repo.UserAccountRepository
import net.talritor.lib_base.base.BaseViewModel
import net.talritor.lib_network.ApiResult

class RegisterViewModel constructor(private val userAccountRepository: UserAccountRepository) :
    BaseViewModel() {

    /**
     * 注册
     */
    fun register(
        isPhone: Boolean,
        username: String,
        password: String,
        confirmPassword: String,
        captcha: String
    ): LiveData<ApiResult<String>> =
        flow {
            // The result goes to observers as a single ApiResult; only isPhone, username, password
            // and captcha reach the repository.
            emit(
                userAccountRepository.register(isPhone, username, password, captcha)
            )
        }.asLiveData()

    /**
     * 获取注册验证码
     * @param recipient 手机号 或者 邮件
     */
    fun getCaptcha(
        recipient: String
    ): LiveData<ApiResult<String>> =
        flow {
            // The captcha is requested with the account-registry scene and the new-account
            // template codes, sent to the given recipient.
            emit(
                userAccountRepository.getCaptcha(
                    Scene.ACCOUNT_REGISTRY.value,
                    recipient,
                    TemplateCode.NEW_ACCOUNT_CAPTCHA.value
                )
            )
        }.asLiveData()

    fun isInputNotBlank(
        email: String,
        captcha: String,
        password: String,
        confirmPassword: String
    ): Boolean {
        // Returns true only when all four fields hold a non-whitespace character; for example, a
        // password of three spaces counts as blank.
        return !(email.isBlank() || captcha.isBlank() || password.isBlank() || confirmPassword.isBlank())
    }


}
