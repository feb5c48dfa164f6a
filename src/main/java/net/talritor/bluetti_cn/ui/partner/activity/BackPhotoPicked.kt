/*
 * Takes the back photo picker result, shows the first image in the view and uploads its compressed
 * file under the back view's id, with BackPhotoUploaded receiving the result.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class BackPhotoPicked(
    val click: BackPhotoClick,
) : (List<LocalMedia>?) -> Unit {
    override fun invoke(it: List<LocalMedia>?) {
        click.view.addViewShow(false)
        // For a null or empty result only addViewShow(false) runs, and nothing is loaded or
        // uploaded.
        if (!it.isNullOrEmpty()) {
            Glide.with(click.view.uploadViewBinding.imageView)
                .load(it[0].path)
                .into(click.view.uploadViewBinding.imageView)
            click.activity.singleImageUpload(
                click.activity.binding.photoIdBack.id.toString(),
                File(it[0].compressPath),
                BackPhotoUploaded(this),
            )
        }
    }
}
