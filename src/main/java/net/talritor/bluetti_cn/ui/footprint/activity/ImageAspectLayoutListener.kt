package net.talritor.bluetti_cn.ui.footprint.activity

import android.view.ViewTreeObserver
import androidx.core.view.marginStart
import com.google.android.material.imageview.ShapeableImageView
import net.talritor.lib_base.utils.getScreenWidth

class ImageAspectLayoutListener(
    private val view: ShapeableImageView,
    private val activity: FootprintHomeActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    // Stretches the image to the screen width minus its start margin on both sides, keeping its aspect ratio.
    override fun onGlobalLayout() {
        val layoutParams = view.layoutParams
        val screenWidth = activity.getScreenWidth()
        layoutParams.width = screenWidth - view.marginStart * 2
        layoutParams.height =
            (layoutParams.width / (view.width.toFloat() / view.height.toFloat())).toInt()
        // Removed after the first pass, because changing layoutParams causes another layout pass
        // that would call this again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
