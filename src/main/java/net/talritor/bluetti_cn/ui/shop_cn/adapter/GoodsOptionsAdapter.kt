/*
 * Shows one row per product option, each with its title and a two-column grid of its values. Each
 * bind builds fresh value beans from the option's strings, marks the one whose index
 * selectedOptions holds for that row, and passes later taps to onOptionsItemSelectedListener with
 * the row and value positions.
 */
package net.talritor.bluetti_cn.ui.shop_cn.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.ShopGoodsOptionsItemBinding
import net.talritor.bluetti_cn.ui.connect.bean.SelectTextBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOption
import net.talritor.lib_base.utils.dp2px

class GoodsOptionsAdapter(
    data: MutableList<GoodsOption>,
    val selectedOptions: IntArray
) : BaseQuickAdapter<GoodsOption, BaseViewHolder>(R.layout.shop_goods_options_item, data) {

    lateinit var binding: ShopGoodsOptionsItemBinding

    var onOptionsItemSelectedListener:OnOptionsItemSelectedListener? = null

    override fun convert(holder: BaseViewHolder, optionsItem: GoodsOption) {
        binding = ShopGoodsOptionsItemBinding.bind(holder.itemView)
        binding.tvTitle.text = optionsItem.optionName
        // The value list is rebuilt on every bind, so the value marked at bind time always comes
        // from selectedOptions.
        val valueList = optionsItem.optionValue.run {
            mutableListOf<SelectTextBean>().apply {
                for (string in this@run) {
                    add(
                        SelectTextBean(
                        showName = string,
                        isSelected = false,
                    ))
                }
            }
        }
        // selectedOptions needs an entry for each row position, and that entry must be a valid
        // index into this row's values, or this throws; for example, 1 marks the second value.
        valueList[selectedOptions[holder.layoutPosition]].isSelected=true
        val  valueAdapter = OptionsValueAdapter(valueList)
        valueAdapter.setOnItemClickListener{adapter, _, position ->
            if (valueList[position].isSelected) return@setOnItemClickListener
            valueList.forEach { it.isSelected = false }
            valueList[position].isSelected = true
            adapter.notifyDataSetChanged()
            onOptionsItemSelectedListener?.onOptionsSelected(holder.itemView,holder.adapterPosition,position)
        }
        // Recycled rows keep their decorations, so the 6dp spacing is added only once instead of
        // stacking up on each bind.
        if (binding.rvValues.itemDecorationCount == 0) {
            binding.rvValues.addItemDecoration(GridSpacingItemDecoration(2, context.dp2px(6F),false))
        }
        binding.rvValues.layoutManager = GridLayoutManager(context,2)
        binding.rvValues.adapter = valueAdapter
        valueAdapter.notifyDataSetChanged()
    }
}
