/*
 * Reacts to the sign-in request's result. The loading dialog closes for every result. Success
 * toasts, reloads the points and dismisses the sign dialog, and an error toasts its exception
 * message.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import androidx.lifecycle.Observer
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.io.File
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.footprint.bean.FootprintPointBean
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult

class SignInResultObserver(
    private val file: File,
    private val activity: FootprintHomeActivity,
    private val content: String,
    private val itemBean: FootprintPointBean,
    private val loadingDialog: LoadingDialog
) : Observer<ApiResult<Boolean>> {
    override fun onChanged(it: ApiResult<Boolean>) {
        loadingDialog.close()
        // Results that are neither Success nor Error only close the loading dialog.
        if (it is ApiResult.Success) {
            activity.toast(R.string.signin_success)
            activity.queryPoints()
            activity.signDialog.dismiss()
        } else if (it is ApiResult.Error) {
            activity.toast(it.exception.msg.toString())
        }
    }

}
