/*
 * The host's part in the settings screens under Robolectric: the user's choice in PictureSelector's
 * picker (a library screen that is not driven here), handed to the app the way the library hands it:
 * to the result listener the app gave forResult, as the picker closes.
 */
package net.talritor.standin

import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A picture of the phone's gallery as the picker reports it: a media-store path, the file's real
 * path, and [compressedTo], the copy its compression wrote (none for pictures under its threshold).
 */
fun galleryPicture(id: Long, file: File, compressedTo: File? = null): LocalMedia = LocalMedia().apply {
    this.id = id
    path = "content://media/external/images/media/$id"
    realPath = file.absolutePath
    fileName = file.name
    mimeType = "image/jpeg"
    size = file.length()
    isCompressed = compressedTo != null
    compressPath = compressedTo?.absolutePath
}

/** Confirms these pictures in the picker the app opened last; the picker then closes. */
fun AppRun.pickPictures(vararg pictures: LocalMedia) {
    val intent = shadowOf(app).nextStartedActivity ?: error("no picker was opened")
    check(intent.component!!.className.startsWith("com.luck.picture.lib.")) { "not the picker: ${intent.component}" }
    val listener = PictureSelectionConfig.listener ?: error("the picker has no result listener")
    listener.onResult(pictures.toMutableList())
    PictureSelectionConfig.destroy()
    idle()
}
