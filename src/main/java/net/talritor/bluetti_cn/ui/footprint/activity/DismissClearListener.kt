/*
 * Drops the activity's compressed photo when the dialog is dismissed, so the next sign-in needs a
 * fresh photo.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.content.DialogInterface

class DismissClearListener(private val listener: MarkerClickListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        listener.activity.compressFile = null
    }
}
