/*
 * Binds each GoodsOrder to a shop_order_item row through view binding. The row shows the order's
 * number, time, status message and total, plus the title, option, quantity and image of its first
 * line item.
 */
package net.talritor.bluetti_cn.ui.shop_cn.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.ShopOrderItemBinding
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOrder

class OrdersAdapter(data: MutableList<GoodsOrder>) :
    BaseQuickAdapter<GoodsOrder, BaseViewHolder>(R.layout.shop_order_item, data) {

    override fun convert(holder: BaseViewHolder, item: GoodsOrder) {
        val binding = ShopOrderItemBinding.bind(holder.itemView)
        // Only the first line item is shown; an order with no line items throws here.
        item.lineItems[0].let {
            binding.tvTitle.text = it.title
            binding.tvSku.text = it.optionTitle
            binding.tvOrderNumber.text = item.orderNo
            binding.tvOrderTime.text = item.creTime
            binding.tvOrderStatus.text = item.message
            binding.tvPrice.text =
                String.format("%s %s", item.currencySymbol, item.totalPayAmount)
            // For example, a quantity of 2 shows "X 2"; the %d format needs an integer quantity.
            binding.tvQuantity.text = String.format("X %d", it.quantity)
            // device_cover_default is passed to bluettiLoadUrl together with the image URL as the
            // default cover resource.
            binding.ivGoodsPicture.bluettiLoadUrl(it.imageUrl, R.mipmap.device_cover_default)
        }
    }

}
