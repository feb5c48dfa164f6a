/*
 * Builds Material shape models with rounded corners of a given size, either on all four corners or
 * on the top two only.
 */
package net.talritor.bluetti_cn.utils

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

object  ShapeAppearanceHelper {

    /**
     * 四角圆角
     */
    fun allRoundCornerModel( cornerSize:Float): ShapeAppearanceModel {
        // Starts from a default model, whose corners have zero size, and sets every corner to
        // rounded with cornerSize as an absolute size in pixels.
        val oldShape = ShapeAppearanceModel()
        val builder = oldShape.toBuilder()
        builder.setAllCorners(CornerFamily.ROUNDED, cornerSize);
        return builder.build()
    }

    /**
     * 上方圆角
     */
    fun topRoundCornerModel( cornerSize:Float): ShapeAppearanceModel {
        val oldShape = ShapeAppearanceModel()
        val builder = oldShape.toBuilder()
        // Only the top corners are set; the bottom ones keep the default zero size and stay
        // square.
        builder.setTopLeftCorner(RoundedCornerTreatment())
        builder.setTopLeftCornerSize(cornerSize)
        builder.setTopRightCorner(RoundedCornerTreatment())
        builder.setTopRightCornerSize(cornerSize);
        return builder.build()
    }
}
