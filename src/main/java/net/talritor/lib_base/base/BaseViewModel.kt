package net.talritor.lib_base.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    /**
     * State of one screen request: loading, whether it is a refresh of data already shown, the
     * data on success and the error message on failure.
     */
    open class UiState<T>(
        val isLoading: Boolean = false,
        val isRefresh: Boolean = false,
        val data: T? = null,
        val errorMsg: String? = null
    )
}
