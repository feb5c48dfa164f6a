/*
 * Shows a list of goods detail pictures: image URLs passed in the fragment arguments under
 * "goods_images" are copied into a list that backs a picture adapter on the RecyclerView, which is
 * reached through the view binding made in onViewCreated.
 */
package net.talritor.bluetti_cn.ui.shop_cn.fragment

import android.os.Bundle
import android.view.View

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.ShopGoodsDetailsFragmentBinding
import net.talritor.lib_base.base.BaseFragment

class GoodDetailsFragment : BaseFragment() {

    private val goodsPictureList by lazy { ArrayList<String>() }
    private lateinit var binding: ShopGoodsDetailsFragmentBinding
    private lateinit var goodsDetailsAdapter: GoodsDetailsImagesAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ShopGoodsDetailsFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        arguments?.apply {
            // If the argument is missing, the list stays empty and the adapter shows no pictures.
            getStringArrayList("goods_images")?.let { goodsPictureList.addAll(it) }
        }
        goodsDetailsAdapter = GoodsDetailsImagesAdapter(R.layout.shop_goods_picture_item, goodsPictureList)
        binding.rvGoodsDetails.adapter = goodsDetailsAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.shop_goods_details_fragment
    }

    override fun initData() {
    }


}
