/*
 * Handles the sign dialog's three actions for the tapped point: commit, photo capture and picture
 * reversal. Commit and reverse act only while the activity holds a compressed photo, which
 * DismissClearListener clears when the dialog closes.
 */
package net.talritor.bluetti_cn.ui.footprint.activity

import android.Manifest
import android.content.pm.PackageManager
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.ui.community.widget.SignDialog
import net.talritor.bluetti_cn.utils.SavePhotoUtils
import net.talritor.lib_base.utils.compresshelper.CompressHelper
import net.talritor.lib_base.utils.toast

class SignDialogClickHandler(private val listener: MarkerClickListener) : SignDialog.OnItemShareClick {
    override fun commit(content: String?) {
        // Without a photo, commit only shows a toast. A null text is sent as an empty string.
        if (listener.activity.compressFile != null) {
            listener.activity.signIn(content.orEmpty(), listener.itemBean)
        } else {
            listener.activity.toast(R.string.pls_signin_pic)
        }
    }

    override fun upload() {
        // With camera permission the camera opens at once. Otherwise only the activity's
        // permission launcher is started.
        if (listener.activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            listener.activity.openCamera()
        } else {
            listener.activity.cameraPermissionRequest.launch(Manifest.permission.CAMERA)
        }
    }

    override fun reverse() {
        if (listener.activity.compressFile != null) {
            val dialog = listener.activity
            ShowDialogUtils.showCommonDialog(
                dialog,
                listener.activity.getString(R.string.picture_reverse),
                isCancelable = false
            ) {
                val activity = listener.activity
                // Each reversal recompresses the original activity.file with the current flag
                // instead of transforming the previous result.
                activity.compressFile = SavePhotoUtils.getFile(
                    dialog,
                    SavePhotoUtils.convertBmp(
                        activity.reverse,
                        CompressHelper.getDefault(activity).compressToBitmap(activity.file)
                    )
                )
                // The flag is toggled after conversion, so the next confirmation passes the
                // opposite value.
                activity.reverse = !activity.reverse
                activity.signDialog.setImg(activity.compressFile)
            }
        }
    }
}
