/*
 * Handles login and account queries for the UI. login runs in viewModelScope and reports through
 * uiState, while the other methods each return a new LiveData that runs one repository request
 * when observed. A successful login needs two requests in order: the token from the login call is
 * stored before getUserInfo is requested. Only after that does it store the user info and the last
 * account, and post the result.
 */
package net.talritor.bluetti_cn.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.BluettiCNApp
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.data.model.LoginResult
import net.talritor.bluetti_cn.ui.login.LoginUiState
import net.talritor.bluetti_cn.ui.login.repo.LoginRepository
import net.talritor.lib_base.base.BaseViewModel
import net.talritor.lib_base.utils.putSpValue
import net.talritor.lib_base.utils.Sha256
import net.talritor.lib_network.ApiResult

class LoginViewModel(private val loginRepository: LoginRepository): BaseViewModel(){

    /**
     * Written with postValue from the coroutine. Every state posted here sets enableLoginButton to
     * true, so the button is re-enabled after success or error.
     */
    private val _uiState: MutableLiveData<LoginUiState<LoginResult>> = MutableLiveData()

    val uiState: LiveData<LoginUiState<LoginResult>> get() = _uiState

    fun login(username: String, password: String) {
        viewModelScope.launch {
            // 密码需经sha256处理
            val result = loginRepository.login(username, Sha256.getSHA256(password))
            when (result) {
                is ApiResult.Success -> {
                    val loginResult = result.data
                    // A success carrying null data ends the coroutine without posting, so uiState
                    // keeps its previous value.
                    if(loginResult == null){
                        return@launch
                    }
                    // 登录成功，token需要存储到本地
                    BluettiUtils.saveToken(loginResult.token)
                    // 获取用户信息
                    val userInfoResult = loginRepository.getUserInfo()
                    // Only the Success and Error results of the user-info request post a state;
                    // any other result posts nothing.
                    if(userInfoResult is ApiResult.Success){
                        val userInfo = userInfoResult.data
                        // 用户信息需存储到本地
                        BluettiUtils.saveUserInfo(userInfo)
                        // 保存上次登录的账号、用户id；密码不保存，以前保存的密码清空
                        BluettiCNApp().appContext.putSpValue("last_login_account", username)
                        BluettiCNApp().appContext.putSpValue("last_login_password", "")
                        // uid is read with a safe call, so a null userInfo passes null as the
                        // user_id value.
                        BluettiCNApp().appContext.putSpValue("user_id", userInfo?.uid)
                        _uiState.postValue(
                            LoginUiState(
                                data = loginResult,
                                enableLoginButton = true
                            )
                        )
                    } else if (userInfoResult is ApiResult.Error) {
                        // The token saved above stays stored even though this branch reports an
                        // error.
                        _uiState.postValue(
                            LoginUiState(
                                errorMsg = userInfoResult.exception.msg,
                                enableLoginButton = true
                            )
                        )
                    }
                }
                is ApiResult.Error -> {
                    _uiState.postValue(
                        LoginUiState(
                            errorMsg = result.exception.msg,
                            enableLoginButton = true
                        )
                    )
                }
                else -> {}
            }
        }
    }

    fun logout() = flow {
        emit(loginRepository.logout())
    }.asLiveData()

    /**
     * This is separate from the fetch inside login: its result is neither saved locally nor posted
     * to uiState.
     */
    fun getUserInfo() = flow {
        emit(loginRepository.getUserInfo())
    }.asLiveData()

    /**
     * 获取账号信息
     */
    fun getAccount(userId: String)= flow {
        emit(loginRepository.getAccount(userId))
    }.asLiveData()

}
