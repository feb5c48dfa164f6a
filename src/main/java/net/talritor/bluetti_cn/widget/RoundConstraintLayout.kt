package net.talritor.bluetti_cn.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import net.talritor.bluetti_cn.R

/**
 * A ConstraintLayout whose background and children are clipped to a rounded rectangle, as dialog
 * cards are. The radius comes from app:round_radius (12dp when not set).
 */
class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var radius: Float = 0f
        set(value) {
            field = value
            invalidateOutline()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout)
        radius = typedArray.getDimension(
            R.styleable.RoundConstraintLayout_round_radius,
            context.resources.getDimension(R.dimen.core_round_radius)
        )
        typedArray.recycle()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
