/*
 * Animates views in three ways. expand and collapse step a view's layout height over 300 ms,
 * revealMenu morphs one view into another with a Material container transform, and the overlay
 * methods fade a view's alpha. The height animations write the view's LayoutParams on each frame
 * and call requestLayout, so the parent must honour the explicit height. The overlay methods set
 * VISIBLE when a fade-in starts and GONE when a fade-out ends, so each fade is drawn in full.
 */
package net.talritor.bluetti_cn.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.TransitionManager

import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform

class AnimationHelper {


    /**
     * Measures the view's natural height at the parent's width, then grows it from 1 pixel to that
     * height; for a target of 200 px, frame time 0.5 gives a height of 100.
     */
    fun expand(view: View) {
        // If the parent is not a View, the view is measured with an exact width of 0.
        val parentWidth: Int = (view.parent as? View)?.width ?: 0
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight: Int = view.measuredHeight
        view.getLayoutParams().height = 1
        view.setVisibility(View.VISIBLE)
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the height becomes WRAP_CONTENT instead of the measured
                // number, so later content changes still resize the view.
                view.getLayoutParams().height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }
        }
        animation.duration = 300
        animation.interpolator = FastOutLinearInInterpolator()
        view.startAnimation(animation)
    }

    /**
     * Shrinks the view from its last measured height toward 0 and hides it at the end; if the view
     * was never measured, initialHeight is 0 and no shrinking is seen.
     */
    fun collapse(view: View) {
        val initialHeight: Int = view.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.setVisibility(View.GONE)
                } else {
                    // With initialHeight 200, time 0.25 gives 200 - 50 = 150. The final frame only
                    // sets GONE, so the layout height keeps its last small value; expand sets the
                    // height again before growing.
                    view.getLayoutParams().height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            // Tells the animation system that the view's bounds change during the run.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = 300
        animation.interpolator = FastOutLinearInInterpolator()
        view.startAnimation(animation)
    }

    fun revealMenu(
        baseView: ViewGroup,
        startView: View,
        endView: View,
        duration: Long,
        isReturning: Boolean
    ) {

        val transform = buildContainerTransform(duration)
        transform.startView = startView
        transform.endView = endView
        // Targets endView when isReturning is true and startView otherwise; only the target's
        // changes drive the transition.
        transform.addTarget(if (isReturning) endView else startView)


        // beginDelayedTransition must come before the visibility changes below: it records the
        // current state, and the toggles that follow become the end state animated on the next
        // frame.
        TransitionManager.beginDelayedTransition(baseView, transform)
        // Each view's visibility is flipped, so calling this twice with the same views reverses
        // the first call.
        startView.visibility = if (startView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        endView.visibility = if (endView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun showOverlay(duration: Long, mOverlayLayout: View) {
        // The fade runs from the view's current alpha, so a view left at alpha 1 while GONE
        // appears at once with no visible fade.
        mOverlayLayout.animate().alpha(1.0f).setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Made visible when the fade starts so that the whole fade-in is drawn.
                    mOverlayLayout.visibility = View.VISIBLE
                }
            })
    }

    fun hideOverlay(duration: Long, mOverlayLayout: View) {
        mOverlayLayout.animate().alpha(0f).setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Hidden only after the fade ends so the fade-out is seen; until then the
                    // view, even at alpha 0, still receives touches.
                    mOverlayLayout.visibility = View.GONE
                }
            })
    }

    /**
     * scrimColor 0 is fully transparent, so nothing behind is dimmed; FADE_MODE_THROUGH fades the
     * start content out before fading the end content in, and MaterialArcMotion moves the
     * container along a curved path.
     */
    private fun buildContainerTransform(duration: Long): MaterialContainerTransform {
        return MaterialContainerTransform().apply {
            scrimColor = 0
            setDuration(duration)
            interpolator = FastOutSlowInInterpolator()
            setPathMotion(MaterialArcMotion())
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
        }
    }

}
