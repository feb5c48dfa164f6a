/*
 * Displays one specification image in a RecyclerView through the shared goods details image
 * adapter. The image comes from the fragment arguments under SPECIFICATION_IMAGE.
 */
package net.talritor.bluetti_cn.ui.shop_cn.fragment

import android.os.Bundle
import android.view.View

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.ShopGoodsSpecificationFragmentBinding
import net.talritor.bluetti_cn.ui.shop_cn.bean.ShopImageBean
import net.talritor.lib_base.base.BaseFragment

class GoodsSpecificationFragment : BaseFragment() {

    companion object {
        const val SPECIFICATION_IMAGE = "specification_image"
    }

    override fun getLayoutResId(): Int = R.layout.shop_goods_specification_fragment

    override fun initData() {
    }

    private lateinit var binding: ShopGoodsSpecificationFragmentBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ShopGoodsSpecificationFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // The argument is required: if it is absent, the non-null cast throws while the view is
        // being set up.
        val item = arguments?.getParcelable<ShopImageBean>(SPECIFICATION_IMAGE) as ShopImageBean
        binding.rvImages.run {
            adapter = GoodsDetailsImagesAdapter(
                R.layout.shop_goods_picture_item,
                mutableListOf(item.url)
            )
        }
    }
}
