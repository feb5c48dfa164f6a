/*
 * Writes bitmaps as JPEG files under a bluetti folder in the app's external cache, can mirror a
 * bitmap first, and can copy a saved file into the shared image collection so galleries list it.
 * Files are named by the current time in milliseconds. On API 29 and later, the image bytes are
 * copied into a MediaStore entry. On older versions, a MediaStore row points at the cache file's
 * path and a media scan is requested. isLegal builds a URI for handing a file to another app.
 */
package net.talritor.bluetti_cn.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import androidx.core.content.FileProvider

import com.luck.picture.lib.tools.ToastUtils

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import net.talritor.bluetti_cn.R
import net.talritor.lib_base.utils.LogUtils

object SavePhotoUtils {

    private const val PATH = "bluetti"
    private fun getPathFile(context: Context): File {
        // externalCacheDir can be null; then the File is built with a null parent and resolves as
        // the relative path bluetti.
        val filePath: String? = context.externalCacheDir?.getAbsolutePath()
        val file = File(filePath, PATH)
        if (!file.exists()) {
            // mkdir creates only this last folder, and its result is ignored.
            file.mkdir()
        }
        return file
    }

    /**
     * @param reverse true时水平翻转
     */
    fun convertBmp(reverse: Boolean, bmp: Bitmap): Bitmap {
        val bmpWidth = bmp.width
        val bmpHeight = bmp.height
        val matrix = Matrix()
        if (reverse) {
            // Scaling x by -1 mirrors the image left to right; the else branch is an identity
            // matrix, so the pixels are not changed.
            matrix.postScale(-1f, 1f) // 水平翻转
        } else {
            matrix.postScale(1f, 1f)
        }
        // Passing true as the filter argument smooths the pixels while the matrix is applied.
        return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true)
    }

    /**
     * Only names a new file; nothing is written. Two calls in the same millisecond get the same
     * name.
     */
    fun getFile(context: Context): File {
        val pictureFile =
            File(getPathFile(context), System.currentTimeMillis().toString() + ".jpg")
        Log.e("cameraActLauncher", pictureFile.path)
        return pictureFile
    }

    fun getFile(context: Context, bmp: Bitmap): File {
        val pictureFile =
            File(getPathFile(context), System.currentTimeMillis().toString() + ".jpg")
        Log.e("cameraActLauncher", pictureFile.path)
        // The returned File may not exist if writing failed, since bitmapToFile deletes it then;
        // check exists() as initFile does.
        return bitmapToFile(bmp,pictureFile)
    }

    fun initFile(context: Context, bmp: Bitmap) {
        val pictureFile =
            File(getPathFile(context), System.currentTimeMillis().toString() + ".jpg")
        val saveFile = bitmapToFile(bmp, pictureFile)
        // A failed write leaves no file, so the gallery is not touched and no toast is shown.
        if (!saveFile.exists()) return
        LogUtils.show(saveFile.path)
        refreshGallery(context, saveFile)
    }

    /**
     * Besides returning the URI, on API 24 and later this adds a read grant flag to the given
     * intent, so the receiving app can open the content URI.
     */
    fun isLegal(context: Context, file: File, i: Intent): Uri {
        val uri: Uri
        //如果版本大于等于24，就使用provider的方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .fileprovider. It must match a FileProvider
            // declared for this app whose paths cover the file, or getUriForFile throws
            // IllegalArgumentException.
            uri =
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file
                )
            //加入uri读取权限
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Below API 24, a plain file URI is used and no flag is added.
            uri = Uri.fromFile(file)
        }
        return uri
    }

    /**
     * Opening the stream can throw FileNotFoundException, which is an IOException, so a missing
     * folder also ends in the delete below.
     */
    private fun bitmapToFile(bitmap: Bitmap, file: File): File {
        try {
            val fos = FileOutputStream(file)
            fos.use {
                // Quality 100 is the maximum JPEG quality. On IOException the partly written file
                // is deleted and the same File is still returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
                it.close()
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
            file.delete()
        }
        return file
    }

    private fun refreshGallery(context: Context, destFile: File) {

        // On API 29 and later the bytes are copied into MediaStore; an IOException there returns
        // before the success toast.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                insertPicInAndroidQ(context, destFile)
            } catch (e: IOException) {
                return
            }
        } else {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // The DATA column stores the absolute file path, so on this branch the entry refers to
            // the cache file where it lies.
            values.put(MediaStore.MediaColumns.DATA, destFile.absolutePath)
            context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // The scan broadcast asks the media scanner to read the file's metadata.
            context.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile))
            )
        }
        // Shown every time on the older branch, and on the newer branch whenever
        // insertPicInAndroidQ returns normally.
        ToastUtils.s(context, context.getString(R.string.save_success))
    }

    //把原文件插入到公共存储空间下面
    private fun insertPicInAndroidQ(context: Context, insertFile: File) {
        // Creates an entry in the shared Pictures folder and streams the file into it.
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, insertFile.name)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, insertFile.name)
        values.put(
            MediaStore.Images.ImageColumns.MIME_TYPE,
            "image/jpeg"
        )
        // TITLE is the fixed text Image.jpg for every file, while DISPLAY_NAME carries the
        // timestamped name.
        values.put(MediaStore.Images.ImageColumns.TITLE, "Image.jpg")
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/")
        val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        // insert can return null; then no output stream is opened and no bytes are copied, with no
        // exception.
        val insertUri = resolver.insert(external, values)
        var inputStream: BufferedInputStream? = null
        var os: OutputStream? = null
        try {
            inputStream = BufferedInputStream(FileInputStream(insertFile))
            if (insertUri != null) {
                os = resolver.openOutputStream(insertUri)
            }
            if (os != null) {
                val buffer = ByteArray(4 * 1024)
                var byteCount: Int
                // Copies in 4 KB chunks until read returns -1 at end of file; byteCount limits
                // each write to the bytes actually read.
                while (inputStream.read(buffer).also { byteCount = it } != -1) {
                    os.write(buffer, 0, byteCount)
                }
                os.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure the half-written entry is deleted and the exception is rethrown, so the
            // caller skips its success toast.
            insertUri?.let { resolver.delete(it, null, null) }
            throw e
        } finally {
            // Both streams are closed whether the copy succeeded or not.
            inputStream?.close()
            os?.close()
        }
    }
}
