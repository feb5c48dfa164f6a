/*
 * Implements the picture selector's ImageEngine with Glide, through one shared instance obtained
 * from createGlideEngine. Every load path checks isUsable before starting a request tied to the
 * given context. The simple loads write straight into the ImageView. Both preview overloads meet
 * in loadPreview, which decodes to a Bitmap and picks the normal or the long-image view once the
 * size is known.
 */
package net.talritor.bluetti_cn.helper.engine

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * The picture selector's image loading through Glide: grid thumbnails, album covers, GIFs and the
 * preview, where a long image goes to the selector's SubsamplingScaleImageView so it can be
 * scrolled at full resolution. Nothing loads for an Activity that is finishing or destroyed,
 * since Glide rejects those.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!isUsable(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?,
    ) {
        loadPreview(context, url, imageView, longImageView, callback)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
    ) {
        // A null callback just means no loading indicator is shown or hidden.
        loadPreview(context, url, imageView, longImageView, null)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        if (!isUsable(context)) return
        // override asks for 180 by 180 pixels and sizeMultiplier halves that, so the cover decodes
        // at about 90 by 90. CenterCrop runs before RoundedCorners, so the 8-pixel corners are cut
        // from the already square image instead of being cropped away.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(FOLDER_SIZE, FOLDER_SIZE)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(FOLDER_CORNER_RADIUS))
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        if (!isUsable(context)) return
        // asGif requires a GIF resource, so a url that is not a GIF fails to load instead of
        // showing a still frame.
        Glide.with(context).asGif().load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!isUsable(context)) return
        // Each grid cell decodes at 200 by 200 pixels and is center-cropped whatever the source
        // size, which keeps memory per thumbnail fixed.
        Glide.with(context)
            .load(url)
            .override(GRID_SIZE, GRID_SIZE)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    /**
     * Decodes the picture once; a long one (by the selector's own ratio rule) is shown in
     * longImageView from the top at full width, any other in imageView. The callback brackets
     * the load with its loading indicator.
     */
    private fun loadPreview(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        callback: OnImageCompleteCallback?,
    ) {
        if (!isUsable(context)) return
        // asBitmap gives the target a Bitmap whose width and height feed the long-image test and
        // which either view can display.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                override fun onResourceLoading(placeholder: Drawable?) {
                    callback?.onShowLoading()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback?.onHideLoading()
                    val isLongImage = MediaUtils.isLongImg(resource.width, resource.height)
                    // Exactly one of the two views ends up visible. This also hides the long view
                    // again when a normal picture follows a long one in the same pair of views.
                    longImageView.visibility = if (isLongImage) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
                    if (isLongImage) {
                        longImageView.isQuickScaleEnabled = true
                        longImageView.isZoomEnabled = true
                        longImageView.setDoubleTapZoomDuration(LONG_IMAGE_ZOOM_DURATION)
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                        // cachedBitmap leaves the bitmap for Glide to manage rather than letting
                        // the subsampling view recycle it. A scale of 0 is below any real scale,
                        // so the view falls back to the center-crop minimum set above.
                        longImageView.setImage(
                            ImageSource.cachedBitmap(resource),
                            ImageViewState(0f, PointF(0f, 0f), 0)
                        )
                    } else {
                        imageView.setImageBitmap(resource)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // A failed load only hides the indicator; neither view is changed, so whatever
                    // they showed before stays.
                    callback?.onHideLoading()
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    // Glide may reuse the bitmap once the load is cleared, so the ImageView
                    // switches to the placeholder and stops drawing it.
                    imageView.setImageDrawable(placeholder)
                }
            })
    }

    /**
     * True for any non-Activity context, such as the application context.
     */
    private fun isUsable(context: Context): Boolean =
        !(context is Activity && (context.isFinishing || context.isDestroyed))

    companion object {
        private const val GRID_SIZE = 200
        private const val FOLDER_SIZE = 180
        private const val FOLDER_CORNER_RADIUS = 8
        private const val LONG_IMAGE_ZOOM_DURATION = 100

        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
