/*
 * Decides what tapping a footprint point does. A point with status 0 opens the sign-in flow, and
 * any other status opens that location's sign-in detail page. The sign-in flow needs a bound user,
 * and it stops with the server message when a coordinates response says isKickOff is false.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.view.View
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.ui.community.widget.SignDialog
import net.talritor.bluetti_cn.ui.footprint.bean.FootprintPointBean
import net.talritor.lib_base.utils.toast

class MarkerClickListener(
    val activity: FootprintHomeActivity,
    val itemBean: FootprintPointBean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (itemBean.status == 0) {
            if (activity.isBound) {
                // A missing coordinates response does not block sign-in. Only a present response
                // with isKickOff false shows its message and returns.
                activity.coordinatesResp?.let {
                    if (!it.isKickOff) {
                        ShowDialogUtils.showCommonDialog(
                            activity,
                            activity.coordinatesResp?.message.toString(),
                            isShowCancel = false
                        ) { }
                        return
                    }
                }
                activity.signDialog = SignDialog(activity, SignDialog.Type.FAST)
                // A fresh dialog replaces activity.signDialog on every tap, and the click handler
                // and result observer reach it through that field.
                activity.signDialog.setOnDismissListener(DismissClearListener(this))
                activity.signDialog.show()
                activity.signDialog.setRequestContent(itemBean.clockRequire)
                activity.signDialog.setOnItemsClick(SignDialogClickHandler(this))
            } else {
                activity.showCodeDialog()
                activity.toast(R.string.footprint_not_bound_entry_code)
            }
        } else {
            SignInDetailActivity.start(activity, itemBean.locationId)
        }
    }

}
