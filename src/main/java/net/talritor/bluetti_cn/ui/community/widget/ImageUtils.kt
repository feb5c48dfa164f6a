/*
 * Turns a list of picture URLs into up to three equally sized image views appended to a
 * LinearLayout, and builds a wrapper that lays a "+count" label over an image. addImageRess
 * computes one width and height from the shown count, then gives each view margins, a URL tag, a
 * click callback with its list index, and a loaded image. thirdPhoto stands alone: it wraps an
 * ImageView it is given and returns the wrapper for the caller to place.
 */
package net.talritor.bluetti_cn.ui.community.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue

/**
 * @Description:
 * 1、根据图片张数动态排布图片
 * 1.1 如果只有一张图
 * 1.2 如果只有两张图
 * 1.3 如果只有三张图
 * 1.4 如果超过围第三个，剩余个数叠加
 */
object ImageUtils {
    /**
     * 根据图片张数把图片加入 llImage
     */
    public fun addImageRess(llImage: LinearLayout, mutableList: MutableList<String>, itemClick:(Int)->Unit){
        val photoSize: Int = mutableList.size
        // An empty list adds nothing and leaves llImage unchanged.
        if (photoSize ==0 ) return
        var mPhotoSize = photoSize
        // Lists longer than three still get only three views; the loop below skips the rest.
        if (mPhotoSize > 3) {
            mPhotoSize = 3
        }

        // Worked example: if DeviceControlValue.width is 1080 and dp50 and dp10 resolve to 150 and
        // 30, widthReal is 930 and each of three slots is (930 - 30) / 3 = 300 px.
        val widthReal = (DeviceControlValue.width - DeviceControlValue.getDim(R.dimen.dp50).toInt());
        val widthLoyout = (widthReal - DeviceControlValue.getDim(R.dimen.dp10).toInt()) / mPhotoSize
        // One image gets the dp160 height, while two or three share dp110.
        val hightTemp =  when (mPhotoSize) {
            1 -> {
                DeviceControlValue.getDim(R.dimen.dp160).toInt()
            }
            2 -> {
                DeviceControlValue.getDim(R.dimen.dp110).toInt()
            }
            3 -> {
                DeviceControlValue.getDim(R.dimen.dp110).toInt()
            }
            else -> {
                0
            }
        }
        mutableList.forEachIndexed { index, s ->
            if (index >= mPhotoSize)
               return@forEachIndexed
            val imgPic = ImageView(llImage.context)
            val widthTemp = if (mPhotoSize == 1) widthReal else widthLoyout//根据图片数量调整宽度
            var layoutParams = ViewGroup.MarginLayoutParams(widthTemp,hightTemp)
            // Only images after the first get a dp5 left margin, so three images have two gaps
            // totalling dp10, the amount subtracted in widthLoyout.
            if((mPhotoSize ==2 && index ==1)||(mPhotoSize ==3 && index !=0)){  //非首张图片左侧留间距
                layoutParams.setMargins(DeviceControlValue.getDim(R.dimen.dp5).toInt(), 0, 0, 0)
            }else{
                layoutParams.setMargins(0, 0, 0, 0)
            }
            imgPic.layoutParams = layoutParams
            imgPic.scaleType = ImageView.ScaleType.CENTER_CROP        //图片裁剪
            // The URL is kept on the view, and the index given to itemClick is the position in
            // mutableList.
            imgPic.setTag(mutableList[index])
            imgPic.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemClick.invoke(index)
                }
            })
            // Existing children are not removed, so calling this twice on the same layout stacks
            // both sets of images.
            llImage.addView(imgPic)
            imgPic.bluettiLoadUrl(mutableList[index], R.mipmap.bluetti_cm_default)
        }
    }
    /**
     * 1.4 超过三张，有一张显示为 ‘更多～‘
     */
    fun thirdPhoto(context: Context, size: Int, imageView: ImageView, wh: Int, height: Int): View {
        // imageView must not already have a parent, because addView throws IllegalStateException
        // for a child attached elsewhere.
        val relativeLayout = RelativeLayout(context)//创建RelativeLayout相对布局
        relativeLayout.addView(imageView)//在相对布局中添加ImageView子控件
        //给该相对布局设置大小
        var layoutParams = ViewGroup.MarginLayoutParams(wh,height);
        layoutParams.setMargins(0, 0, 0, 0)
        relativeLayout.layoutParams = layoutParams
        val textView = TextView(context)//创建TextView文本控件
        textView.setBackgroundColor(context.resources.getColor(R.color.img_bg)) //设置背景颜色
        textView.setTextColor(context.resources.getColor(R.color.white))      //设置字体颜色
        textView.setText("+$size") //设置文字
        textView.setTextSize(36f)
        // The label reuses the image's LayoutParams object, so it covers the same area, and a
        // later change to one changes both.
        textView.setLayoutParams(imageView.getLayoutParams())  //和ImageView布局一样即可
        textView.gravity = Gravity.CENTER //text的gravity属性
        relativeLayout.addView(textView)//在相对布局中添加textView子控件
        return relativeLayout
    }
}
