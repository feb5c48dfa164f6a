/*
 * Applies a new picker selection of professional license images: the shared local list is
 * refilled, the activity's LOCAL entries are replaced, extra ids are trimmed, the adapter is
 * refreshed and the upload queue is rebuilt with one request per image.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import net.talritor.bluetti_cn.data.model.FileUploadReq
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageShowBean
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageType

class ProLicenseLocalMediaCallback(
    private val activity: PartnerApplyPartTwoActivity,
    private val localImgList: MutableList<LocalMedia>
) : (List<LocalMedia>) -> Unit {
    override fun invoke(ret: List<LocalMedia>) {
        // The list is cleared and refilled in place, so the caller holding it sees the new
        // selection.
        localImgList.clear()
        localImgList.addAll(ret)
        with(activity) {
            proLicensePhotos.removeAll { it.type == ImageType.LOCAL }
            // Ids of earlier local uploads are dropped, since the new local set is uploaded again.
            while (proLicensePhotoIds.size > proLicensePhotos.size) {
                // Trimming drops ids from the end: with 5 ids and 2 photos left, only the first 2
                // ids stay.
                proLicensePhotoIds.removeAt(proLicensePhotoIds.size - 1)
            }
            proLicensePhotos.addAll(localImgList.map { ImageShowBean(ImageType.LOCAL, it, "") })
            proLicensePhotosAdapter.notifyDataSetChanged()
            // Clearing first leaves only the new selection pending.
            imageUploadQueue.clear()
            // Upload key: list view id followed by the image index
            localImgList.forEachIndexed { index, localMedia ->
                imageUploadQueue.add(
                    FileUploadReq(
                        binding.rvProLicensePhoto.id.toString() + index,
                        File(localMedia.compressPath)
                    )
                )
            }
        }
    }
}
