/*
 * Binds each row of a BaseQuickAdapter list to one image URL. The row layout comes from the
 * caller's layoutResId, and convert assumes it is the shop goods picture item.
 */
package net.talritor.bluetti_cn.ui.shop_cn.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.ShopGoodsPictureItemBinding

/**
 * 商品详情、规格图片列表，每行一张图片，按URL加载
 */
class GoodsDetailsImagesAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = ShopGoodsPictureItemBinding.bind(holder.itemView)
        // adjustViewBounds keeps the picture's aspect ratio, so each row's height follows the
        // image.
        binding.ivGoodsPicture.adjustViewBounds = true
        binding.ivGoodsPicture.bluettiLoadUrl(item, R.mipmap.device_cover_default)
    }
}
