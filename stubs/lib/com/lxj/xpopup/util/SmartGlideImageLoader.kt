// Stand-in for XPopup's Glide image loader (library not served): only the calls this app makes.
package com.lxj.xpopup.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a viewer's image with Glide, showing [placeholder] meanwhile and if loading fails. */
class SmartGlideImageLoader {
    fun loadImage(url: Any?, imageView: ImageView, placeholder: Drawable?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }
}
