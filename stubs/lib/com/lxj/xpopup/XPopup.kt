// Stand-in for XPopup's image viewer (library not served): only the calls this app makes.
package com.lxj.xpopup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader

object XPopup {

    /** Makes popups shown over [context], which must be able to show dialogs (an activity). */
    class Builder(private val context: Context) {

        /**
         * A full-screen viewer of the image at [url] (anything Glide loads). It first shows what
         * [srcView] shows, until [imageLoader] has loaded [url].
         */
        fun asImageViewer(
            srcView: ImageView?,
            url: Any?,
            imageLoader: SmartGlideImageLoader
        ): ImageViewerPopupView = ImageViewerPopupView(context, srcView, url, imageLoader)
    }
}
