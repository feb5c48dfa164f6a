/*
 * Starts the business license photo flow: without write-storage permission it has the activity
 * request permissions, otherwise it opens a one-image picker whose result goes to
 * LicensePhotoPicked, which keeps this object.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.Manifest
import com.luck.picture.lib.permissions.PermissionChecker
import net.talritor.bluetti_cn.helper.PictureSelectorHelper
import net.talritor.bluetti_cn.widget.SingleImageUploadView

class LicensePhotoClick(
    val view: SingleImageUploadView,
    val activity: PartnerApplyPartTwoActivity,
) : () -> Unit {
    override fun invoke() {
        if (!PermissionChecker.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            activity.requestPermissions()
        } else {
            PictureSelectorHelper.create(
                activity,
                maxSelectNum = 1,
                callback = LicensePhotoPicked(this),
            )
        }
    }
}
