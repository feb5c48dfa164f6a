/*
 * Shows image URLs in a grid, each loaded with a default cover, and opens a full-screen viewer for
 * the tapped image.
 */
package net.talritor.bluetti_cn.ui.service.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl

class GridImageShowAdapter(images: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.partner_image_item, images.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.imageView)
        imageView.bluettiLoadUrl(item, R.mipmap.device_cover_default)
        imageView.setOnClickListener {
            // The viewer opens from the tapped view and gets only this one URL, so the other
            // images cannot be swiped to.
            XPopup.Builder(imageView.context)
                .asImageViewer(imageView, item, SmartGlideImageLoader()).show()
        }
    }
}
