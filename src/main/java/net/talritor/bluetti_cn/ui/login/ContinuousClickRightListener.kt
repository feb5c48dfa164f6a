/*
 * Forwards each click to LoginActivity.continuousClickRight, which only records the tap time.
 */
package net.talritor.bluetti_cn.ui.login

import android.view.View

internal class ContinuousClickRightListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.continuousClickRight()
    }
}
