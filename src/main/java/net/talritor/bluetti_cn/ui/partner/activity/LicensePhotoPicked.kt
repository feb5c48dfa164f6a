/*
 * Takes the license photo picker result, shows the first image and uploads its compressed file
 * under the license view's id, with LicensePhotoUploaded receiving the id.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class LicensePhotoPicked(
    val click: LicensePhotoClick,
) : (List<LocalMedia>?) -> Unit {
    override fun invoke(it: List<LocalMedia>?) {
        click.view.addViewShow(false)
        // A null or empty result only runs addViewShow(false).
        if (!it.isNullOrEmpty()) {
            Glide.with(click.view.uploadViewBinding.imageView)
                .load(it[0].path)
                .into(click.view.uploadViewBinding.imageView)
            click.activity.singleImageUpload(
                click.activity.binding.licensePhotoUpload.id.toString(),
                File(it[0].compressPath),
                LicensePhotoUploaded(this),
            )
        }
    }
}
