/*
 * Extends the base UI state with a login-button flag, always passing false as the base's second
 * argument.
 */
package net.talritor.bluetti_cn.ui.login

import net.talritor.lib_base.base.BaseViewModel

class LoginUiState<T>(
    isLoading: Boolean = false,
    data: T? = null,
    errorMsg: String? = null,
    val enableLoginButton: Boolean = false
) : BaseViewModel.UiState<T>(isLoading, false, data, errorMsg)
