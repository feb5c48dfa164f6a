/*
 * Exposes the password-reset steps of UserAccountRepository to the UI. Each method wraps one
 * repository call in a flow turned into LiveData, so the request runs once the returned LiveData
 * gains an active observer.
 */
package net.talritor.bluetti_cn.ui.login.viewmodel

import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.common.Scene
import net.talritor.bluetti_cn.ui.login.repo.UserAccountRepository
import net.talritor.lib_base.base.BaseViewModel

class ForgotPwViewModel(private val repository: UserAccountRepository): BaseViewModel(){

    fun forgotPwdStep1(account: String, captcha: String, mode: String)= flow{
        emit(repository.forgotPwdStep1(account, captcha, mode))
    }.asLiveData()

    fun resetPassword(reqMap: Map<String, String>) = flow {
        emit(repository.forgotPwdStep2(reqMap))
    }.asLiveData()

    /**
     * The scene is always ACCOUNT_RESET_PASSWORD, so callers pass only the recipient and the
     * template code.
     */
    fun getCaptcha(recipient: String, templateCode: String) = flow {
        emit(
            repository.getCaptcha(
                Scene.ACCOUNT_RESET_PASSWORD.value,
                recipient,
                templateCode
            )
        )
    }.asLiveData()

}
