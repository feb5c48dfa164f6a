/*
 * Wraps each UserAccountService call the same way: the suspend call runs inside callRequest,
 * handleResponse processes its response, and the caller receives an ApiResult instead of the raw
 * response.
 */
package net.talritor.bluetti_cn.ui.login.repo

import net.talritor.bluetti_cn.data.api.UserAccountService
import net.talritor.bluetti_cn.data.model.LoginResult
import net.talritor.bluetti_cn.data.model.UserAccount
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository

class LoginRepository(private val service: UserAccountService) : BaseRepository() {

    /**
     * The third service argument is always an empty string, so callers supply only the username
     * and password.
     */
    suspend fun login(username: String, password: String): ApiResult<LoginResult> = callRequest {
        handleResponse(service.login(username, password, ""))
    }

    suspend fun getUserInfo(): ApiResult<UserInfo> = callRequest {
        handleResponse(service.getUserInfo())
    }

    suspend fun logout(): ApiResult<String> = callRequest {
        handleResponse(service.logout())
    }

    suspend fun getAccount(userId: String): ApiResult<UserAccount> = callRequest {
        handleResponse(service.getAccount(userId))
    }
}
