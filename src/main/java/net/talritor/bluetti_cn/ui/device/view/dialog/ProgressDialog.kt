package net.talritor.bluetti_cn.ui.device.view.dialog

import android.app.Activity
import android.app.Dialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DialogProgressRoundBinding

/**
 * Dialog with a round progress bar, for firmware download and upgrade. It cannot be cancelled by
 * the user: it stays until [close].
 */
class ProgressDialog {

    /**
     * The dialog shown last. Set to null to have the next [showProcessDialog] build a new one.
     */
    var mDialog: Dialog? = null
    private var binding: DialogProgressRoundBinding? = null

    /**
     * Shows the dialog with [tag] as its text and the progress at 0. The dialog is built on first
     * use and reused while [mDialog] holds it.
     */
    fun showProcessDialog(activity: Activity, tag: String) {
        if (activity.isFinishing) return
        val dialog = mDialog ?: Dialog(activity, R.style.commonDialogStyle).also {
            val vb = DialogProgressRoundBinding.inflate(activity.layoutInflater)
            it.setContentView(vb.root)
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            binding = vb
            mDialog = it
        }
        binding?.tvTag?.text = tag
        binding?.xcRound?.progress = 0
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Progress in percent.
     */
    fun setXcRound(progress: Int) {
        binding?.xcRound?.progress = progress
    }

    fun close() {
        mDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }
}
