/*
 * Builds JSON request bodies for account actions and sends each one to a single endpoint on one of
 * two injected services. Each public method puts its arguments into a map with string keys. The
 * map is serialized with toJson and wrapped as an application/json UTF-8 body. The call runs
 * inside the inherited callRequest, and the response goes to the inherited handleResponse, whose
 * ApiResult<String> is returned. The class keeps no state beyond the two services, so nothing in
 * it links one call to another.
 */
package net.talritor.bluetti_cn.ui.login.repo

import net.talritor.bluetti_cn.data.api.MessageNotifyService
import net.talritor.bluetti_cn.data.api.UserAccountService
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * messageNotifyService handles only captcha fetch and validation. userAccountService handles
 * registration and all account changes.
 */
class UserAccountRepository(private val userAccountService: UserAccountService, private val messageNotifyService: MessageNotifyService):BaseRepository() {

    suspend fun register(isPhone:Boolean,username:String?,password:String?,captcha:String?):ApiResult<String> {
        // requestRegister is called only from here, so its service call always runs inside
        // callRequest.
        return callRequest { requestRegister(isPhone,username,password,captcha) }
    }

    /**
     * 验证验证码是否正确
     */
    suspend fun captchaValidate(recipient: String?,captcha: String?): ApiResult<String> {
        // The body is built before callRequest starts, so serialization runs outside the wrapped
        // block. Null arguments are passed to toJson as they are.
        val requestMap = mutableMapOf("recipient" to recipient, "captcha" to captcha).toJson()
            .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return callRequest {
            messageNotifyService.captchaValidate(requestMap).run {
                handleResponse(this)
            }
        }
    }
    /**
     * 获取验证码
     * @param recipient 收件标识
     * @param templateCode 模版Code
     * @param scene 场景
     *
     */
    suspend fun getCaptcha(scene:String?,recipient: String?,templateCode: String?): ApiResult<String> {
        // Fixed source and cpc entries are added to every request, next to the three arguments,
        // and callers cannot change them.
        val requestMap = mutableMapOf("scene" to scene,"recipient" to recipient, "templateCode" to templateCode,"source" to "YOUR_CAPTCHA_SOURCE_ID","cpc" to "86").toJson()
            .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return callRequest {
            messageNotifyService.getCaptcha(requestMap).run {
                handleResponse(this)
            }
        }
    }
    private suspend fun requestRegister(isPhone:Boolean,username:String?,password:String?,captcha:String?) : ApiResult<String> {
        // isPhone only chooses the key for username. With true the map is {phone: username,
        // password, captcha}, and with false it is {mail: username, password, captcha}.
        val requestMap = if(isPhone){
            mutableMapOf("phone" to username, "password" to password, "captcha" to captcha)
        }else{
            mutableMapOf("mail" to username,"password" to password, "captcha" to captcha)
        }.toJson().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

        // The return inside run exits requestRegister with the result of handleResponse.
        userAccountService.register(requestMap).run {
            return handleResponse(this)
        }
    }

    suspend fun updateEmail(emailNew:String?,emailOld:String?,captcha: String?) : ApiResult<String> {
        val requestMap = mutableMapOf("mailNew" to emailNew,"mailOld" to emailOld,"captcha" to captcha).toJson().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return callRequest {
            userAccountService.updateEmail(requestMap).run { handleResponse(this) }
        }
    }
    suspend fun updatePhone(phoneNew:String?,phoneOld:String?, captcha:String?) : ApiResult<String> {
        val requestMap = mutableMapOf("phoneNew" to phoneNew,"phoneOld" to phoneOld, "captcha" to captcha).toJson().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return callRequest {
            userAccountService.updatePhone(requestMap).run { handleResponse(this) }
        }
    }

    /**
     * 修改密码
     */
    suspend fun changePwd(passwordConfirm:String?,passwordNew:String?,passwordOld:String?) : ApiResult<String> {

        return callRequest {
            // Unlike the other methods, the body is built inside callRequest. Nothing here checks
            // that passwordNew matches passwordConfirm.
            val requestMap = mutableMapOf("passwordConfirm" to passwordConfirm,"passwordNew" to passwordNew,"passwordOld" to passwordOld).toJson()
                .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
            userAccountService.changePwd(requestMap).run { handleResponse(this) }

        }
    }

    /**
     * 忘记密码 - 第一步
     */
    suspend fun forgotPwdStep1(account:String?,captcha:String?,mode:String?):ApiResult<String> {
        val requestMap = mutableMapOf("account" to account, "captcha" to captcha,"mode" to mode).toJson().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return callRequest {
            userAccountService.forgotPwdStep1(requestMap).run {
                handleResponse(this)
            }
        }
    }

    /**
     * 忘记密码 - 第二步
     */
    suspend fun forgotPwdStep2(reqMap:Map<String,String?>?):ApiResult<String> {
        // The caller builds the whole map, so its keys are sent exactly as given. A null reqMap is
        // still passed to toJson.
        val requestParameter = reqMap.toJson().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return callRequest {
            userAccountService.forgotPwdStep2(requestParameter).run {
                handleResponse(this)
            }
        }
    }
}
