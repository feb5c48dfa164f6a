/*
 * Exposes account changes for email, phone and password, plus captcha requests, as LiveData for
 * the UI. Each method wraps one repository call in a flow that emits its single ApiResult.
 * asLiveData runs that call once an observer becomes active, and each invocation builds a new
 * LiveData, so every call sends a fresh request.
 */
package net.talritor.bluetti_cn.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.ui.login.repo.UserAccountRepository
import net.talritor.lib_network.ApiResult

class UpdateAccountModel (private val repository: UserAccountRepository) : ViewModel() {


    /**
     * The new address comes before the old one and is passed on in that order.
     */
    fun updateEmail(emailNew: String, emailOld: String ,captcha:String):LiveData<ApiResult<String>> =
        flow { emit(repository.updateEmail(emailNew,emailOld,captcha)) }.asLiveData()

    fun updatePhone(phoneNew: String, phoneOld: String ,captcha:String):LiveData<ApiResult<String>> =
        flow { emit(repository.updatePhone(phoneNew,phoneOld,captcha)) }.asLiveData()

    fun getCaptcha(scene:String, recipient: String, templateCode:String):LiveData<ApiResult<String>> =
        flow { emit(repository.getCaptcha(scene,recipient,templateCode)) }.asLiveData()

    fun captchaValidate(recipient: String,captcha: String)=
        flow { emit(repository.captchaValidate(recipient,captcha)) }.asLiveData()

    /**
     * Arguments go to the repository by position, so callers must supply the confirmation first,
     * then the new and old passwords.
     */
    fun changePwd(passwordConfirm: String,passwordNew: String,passwordOld: String)=
        flow { emit(repository.changePwd(passwordConfirm,passwordNew,passwordOld)) }.asLiveData()

}
