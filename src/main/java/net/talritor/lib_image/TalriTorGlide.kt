/*
 * Loads an image from a URL string into an ImageView through Glide, as it is, center-cropped with
 * rounded corners, cropped to a circle, or cropped to a circle with a border ring. Every entry
 * first checks canLoad and returns quietly if it fails, then turns the URL into a Glide model with
 * model(). The same drawable serves as placeholder and error image. Only loadImage reports
 * progress and forwards Glide's request callbacks. The border variant uses the private
 * CircleBorderTransformation, whose equality and cache key include its width and colour, so Glide
 * keeps a separate cached result for each combination.
 */
package net.talritor.lib_image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import net.talritor.lib_image.progress.OnProgressListener

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Image loading over Glide. Remote (http/https) URLs are requested with the given headers (e.g. an
 * authorization header); other strings (file paths, content URIs) are loaded as they are. A null
 * or empty URL, or a failed load, shows the placeholder.
 */
object TalriTorGlide {

    /**
     * Calls progressListener with (false, 0) before the request, then (true, 100) when the image
     * is ready or (true, 0) on failure; requestListener, when given, sees both outcomes and
     * decides what Glide does next.
     */
    fun loadImage(
        imageView: ImageView,
        context: Context,
        url: String?,
        @DrawableRes placeholder: Int,
        progressListener: OnProgressListener?,
        requestListener: RequestListener<Drawable>?,
        headers: Map<String, String>
    ) {
        // A dropped request makes no progress call at all, so a listener never sees even the
        // start.
        if (!canLoad(context)) return
        progressListener?.onProgress(false, 0)
        Glide.with(context)
            .load(model(url, headers))
            .placeholder(placeholder)
            .error(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    // Returning false, the result when there is no requestListener, lets Glide set
                    // the error drawable on the view; a requestListener that returns true stops
                    // Glide from touching the target.
                    progressListener?.onProgress(true, 0)
                    return requestListener?.onLoadFailed(e, model, target, isFirstResource) ?: false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    // As on failure, false lets Glide put the loaded drawable into the view; true
                    // means the requestListener sets it itself.
                    progressListener?.onProgress(true, 100)
                    return requestListener?.onResourceReady(resource, model, target, dataSource, isFirstResource)
                        ?: false
                }
            })
            .into(imageView)
    }

    /** Center-cropped, with corners rounded by radius px. */
    fun loadRoundCornerImage(
        imageView: ImageView,
        context: Context,
        url: String?,
        radius: Int,
        @DrawableRes placeHolder: Int,
        headers: Map<String, String>
    ) {
        // RoundedCorners accepts only a positive radius, so 0 or a negative radius is raised to 1
        // px; CenterCrop runs first, so the corners are rounded on the cropped bitmap.
        if (!canLoad(context)) return
        Glide.with(context)
            .load(model(url, headers))
            .placeholder(placeHolder)
            .error(placeHolder)
            .transform(CenterCrop(), RoundedCorners(maxOf(radius, 1)))
            .into(imageView)
    }

    /** Cropped to a circle. */
    fun loadCircleImage(
        imageView: ImageView,
        context: Context,
        url: String?,
        @DrawableRes placeHolder: Int,
        headers: Map<String, String>
    ) {
        // CircleCrop leaves the area outside the circle transparent.
        if (!canLoad(context)) return
        Glide.with(context)
            .load(model(url, headers))
            .placeholder(placeHolder)
            .error(placeHolder)
            .transform(CircleCrop())
            .into(imageView)
    }

    /** Cropped to a circle with a ring of borderWidth px in borderColor drawn inside its edge. */
    fun loadCircleWithBorderImage(
        imageView: ImageView,
        context: Context,
        url: String?,
        borderWidth: Int,
        @ColorInt borderColor: Int,
        @DrawableRes placeHolder: Int,
        headers: Map<String, String>
    ) {
        // The same borderWidth and borderColor give an equal transformation, so a repeated load
        // can reuse Glide's cached result.
        if (!canLoad(context)) return
        Glide.with(context)
            .load(model(url, headers))
            .placeholder(placeHolder)
            .error(placeHolder)
            .transform(CircleBorderTransformation(borderWidth, borderColor))
            .into(imageView)
    }

    /** Glide refuses loads for a destroyed activity; such a request is dropped. */
    private fun canLoad(context: Context): Boolean =
        !(context is Activity && (context.isDestroyed || context.isFinishing))

    private fun model(url: String?, headers: Map<String, String>): Any? {
        if (url.isNullOrEmpty()) return null
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url
        val builder = LazyHeaders.Builder()
        // Map keys are unique, so each header name is added once per request.
        headers.forEach { (name, value) -> builder.addHeader(name, value) }
        return GlideUrl(url, builder.build())
    }

    /**
     * Circle crop followed by a stroked ring, drawn on the same bitmap that Glide receives.
     */
    private class CircleBorderTransformation(
        private val borderWidth: Int,
        @param:ColorInt private val borderColor: Int
    ) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // The circle is inscribed in the returned bitmap; the ring is drawn on that same
            // bitmap, so no second bitmap is taken from the pool.
            val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
            // A width of 0 or below gives a plain circle crop.
            if (borderWidth <= 0) return circle
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            }
            // A stroke is centred on its path, so the circle is drawn half a stroke inside the
            // edge; for a 200 px bitmap and borderWidth 4 the radius is 100, the path 98, and the
            // ring covers 96 to 100.
            val radius = minOf(circle.width, circle.height) / 2f
            Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius - borderWidth / 2f, paint)
            return circle
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The key is the ID bytes followed by 8 bytes, borderWidth then borderColor as
            // big-endian ints; any new field that changes the output must also go into it, into
            // equals and into hashCode.
            messageDigest.update(ID.toByteArray(Charsets.UTF_8))
            messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array())
        }

        override fun equals(other: Any?): Boolean =
            other is CircleBorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

        /**
         * Mixes the same fields that equals compares, so equal transformations hash alike.
         */
        override fun hashCode(): Int = (ID.hashCode() * 31 + borderWidth) * 31 + borderColor

        companion object {
            private const val ID = "net.talritor.lib_image.TalriTorGlide.CircleBorderTransformation"
        }
    }
}
