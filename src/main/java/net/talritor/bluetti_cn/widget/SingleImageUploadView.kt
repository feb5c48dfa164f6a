/*
 * Single-slot image picker view that inflates one layout with an image, a delete icon and an add
 * area, and switches their visibility between an empty and a filled state. Tapping the add area
 * calls addImageCallback. Tapping delete shows the empty state and then calls delCallback. Both
 * taps are ignored while isEnable is false. The host must assign both callbacks before the first
 * tap and call addViewShow(false) once it loads an image into imageView.
 */
package net.talritor.bluetti_cn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import net.talritor.bluetti_cn.databinding.LayoutImageUploadSingleBinding

class SingleImageUploadView : FrameLayout {
    var uploadViewBinding:LayoutImageUploadSingleBinding
    /**
     * Turning this off shows the image and the add area together and hides delete; turning it back
     * on changes no visibility, so callers restore the wanted state through addViewShow.
     */
    var isEnable = true
        set(value) {
            field = value
            if (!value) {
                uploadViewBinding.imageView.visibility = VISIBLE
                uploadViewBinding.ivDel.visibility = GONE
                uploadViewBinding.viewAdd.visibility = VISIBLE
            }
        }
    val imageView: ImageView
    /**
     * Both callbacks are lateinit, so a tap before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delCallback: () -> Unit
    lateinit var addImageCallback: () -> Unit

    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr) {
        uploadViewBinding = LayoutImageUploadSingleBinding.inflate(LayoutInflater.from(context))
        imageView = uploadViewBinding.imageView
        addView(uploadViewBinding.root)
        uploadViewBinding.viewAdd.setOnClickListener {
            if (isEnable) addImageCallback.invoke()
        }
        uploadViewBinding.ivDel.setOnClickListener {
            if (isEnable) {
                addViewShow(true)
                delCallback.invoke()
            }
        }
    }

    /**
     * true gives the empty state with only the add area visible; false gives the filled state with
     * the image and delete icon visible and the add area hidden.
     */
    fun addViewShow(isShow: Boolean) {
        uploadViewBinding.imageView.visibility = if (isShow) GONE else VISIBLE
        uploadViewBinding.ivDel.visibility = if (isShow) GONE else VISIBLE
        uploadViewBinding.viewAdd.visibility = if (isShow) VISIBLE else GONE
    }

    private fun getResColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context,colorRes)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Own size comes from getDefaultSize, which takes the spec size under EXACTLY or AT_MOST
        // and the suggested minimum only under UNSPECIFIED. For example, wrap_content in a
        // 300px-wide parent measures 300px wide, not the children's width.
        measureChildren(widthMeasureSpec,heightMeasureSpec)
        // 测量自身大小
        val selfWidth: Int = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val selfHeight: Int = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // 存储测量后的宽高，这个行为必须要做
        setMeasuredDimension(selfWidth, selfHeight)
    }
}
