// Stand-in for PhotoView (library not served): only what this app uses, an ImageView placed from a
// layout. A double tap zooms the picture in 2x around the tap and a second one zooms back out.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** True while the picture is zoomed in by a double tap. */
    var isZoomed = false
        private set

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (isZoomed) {
                scaleType = ScaleType.FIT_CENTER
            } else {
                val fitted = Matrix(imageMatrix)
                fitted.postScale(2f, 2f, e.x, e.y)
                scaleType = ScaleType.MATRIX
                imageMatrix = fitted
            }
            isZoomed = !isZoomed
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestures.onTouchEvent(event) || super.onTouchEvent(event)
}
