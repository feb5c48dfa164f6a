package net.talritor.lib_base.utils.compresshelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Shrinks photos: the image is decoded subsampled, scaled to fit MAX_LONG_SIDE x MAX_SHORT_SIDE
 * px (keeping its aspect ratio, never enlarged), turned upright by its EXIF orientation and, for
 * files, written as JPEG at QUALITY into the cache folder "compressed".
 */
class CompressHelper private constructor(context: Context) {

    private val outputDir = File(context.applicationContext.cacheDir, "compressed")

    companion object {
        private const val MAX_LONG_SIDE = 1280
        private const val MAX_SHORT_SIDE = 960
        private const val QUALITY = 80

        @Volatile
        private var instance: CompressHelper? = null

        @JvmStatic
        fun getDefault(context: Context): CompressHelper =
            instance ?: synchronized(this) {
                instance ?: CompressHelper(context).also { instance = it }
            }
    }

    /**
     * The compressed copy of file, named like it with a .jpg extension, or null when file is null
     * or no image can be decoded from it.
     */
    fun compressToFile(file: File?): File? {
        if (file == null) return null
        val bitmap = decode(file) ?: return null
        outputDir.mkdirs()
        val out = File(outputDir, file.nameWithoutExtension + ".jpg")
        return try {
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
            out
        } catch (e: IOException) {
            null
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * The shrunk, upright bitmap of file.
     * @throws IllegalArgumentException when file is null or holds no decodable image
     */
    fun compressToBitmap(file: File?): Bitmap =
        file?.let { decode(it) } ?: throw IllegalArgumentException("No decodable image in $file")

    private fun decode(file: File): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

        val scale = fitScale(bounds.outWidth, bounds.outHeight)
        var sample = 1
        // Power-of-two subsampling while the sampled image still stays at least the target size.
        while (bounds.outWidth / (sample * 2) >= bounds.outWidth * scale &&
            bounds.outHeight / (sample * 2) >= bounds.outHeight * scale
        ) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val sampled = BitmapFactory.decodeFile(file.absolutePath, options) ?: return null

        val matrix = Matrix()
        val remaining = fitScale(sampled.width, sampled.height)
        if (remaining < 1f) matrix.postScale(remaining, remaining)
        val degrees = rotationDegrees(file)
        if (degrees != 0) matrix.postRotate(degrees.toFloat())
        if (matrix.isIdentity) return sampled

        val result = Bitmap.createBitmap(sampled, 0, 0, sampled.width, sampled.height, matrix, true)
        if (result !== sampled) sampled.recycle()
        return result
    }

    /** Factor (at most 1) that fits width x height into the target box in either orientation. */
    private fun fitScale(width: Int, height: Int): Float {
        val longSide = maxOf(width, height).toFloat()
        val shortSide = minOf(width, height).toFloat()
        return minOf(1f, MAX_LONG_SIDE / longSide, MAX_SHORT_SIDE / shortSide)
    }

    private fun rotationDegrees(file: File): Int = try {
        when (ExifInterface(file.absolutePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: IOException) {
        0
    }
}
