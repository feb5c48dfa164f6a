// Stand-in for XPopup's image viewer popup (library not served): only the calls this app makes.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * A full-screen black dialog with the image fitted in it. A tap anywhere or the back key closes
 * it. Made by `XPopup.Builder.asImageViewer`.
 */
class ImageViewerPopupView internal constructor(
    context: Context,
    srcView: ImageView?,
    val url: Any?,
    imageLoader: SmartGlideImageLoader
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    val imageView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setOnClickListener { dismiss() }
    }

    init {
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            setOnClickListener { dismiss() }
            addView(imageView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        setContentView(root)
        val placeholder = srcView?.drawable?.constantState?.newDrawable(context.resources)
        imageView.setImageDrawable(placeholder)
        imageLoader.loadImage(url, imageView, placeholder)
    }
}
