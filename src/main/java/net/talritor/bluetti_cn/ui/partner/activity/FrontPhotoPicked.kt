/*
 * Takes the front photo picker result, shows the first image and uploads its compressed file under
 * the front view's id, with FrontPhotoUploaded saving the id.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class FrontPhotoPicked(
    val click: FrontPhotoClick,
) : (List<LocalMedia>?) -> Unit {
    /**
     * The target that Glide's into returns is not kept.
     */
    @SuppressLint("CheckResult")
    override fun invoke(it: List<LocalMedia>?) {
        click.view.addViewShow(false)
        // A null or empty selection leaves the image and the stored id unchanged.
        if (!it.isNullOrEmpty()) {
            Glide.with(click.view.uploadViewBinding.imageView)
                .load(it[0].path)
                .into(click.view.uploadViewBinding.imageView)
            click.activity.singleImageUpload(
                click.activity.binding.photoIdFront.id.toString(),
                File(it[0].compressPath),
                FrontPhotoUploaded(this),
            )
        }
    }
}
