/*
 * Shows one product's main image at full screen width, taken from a CNGoodsBean passed under
 * "ProductBean" in the arguments. Glide loads the image as a bitmap, and the image view's height
 * is then set so the picture keeps its aspect ratio. A tap on the image opens the goods details
 * screen with the product id and image URL.
 */
package net.talritor.bluetti_cn.ui.shop_cn.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.ShopCnProductFragmentBinding
import net.talritor.bluetti_cn.ui.shop_cn.activity.GoodsDetailsActivity
import net.talritor.bluetti_cn.ui.shop_cn.bean.CNGoodsBean
import net.talritor.lib_base.base.BaseFragment
import net.talritor.lib_base.utils.getScreenWidth

class GoodsFragment : BaseFragment() {

    companion object {
        private val TAG: String = "CNShopFragment"
    }

    private lateinit var binding: ShopCnProductFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ShopCnProductFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // Without this argument nothing is loaded and no click listener is set, and a value of any
        // other type fails the cast.
        arguments?.get("ProductBean")?.let {
            val bean: CNGoodsBean = it as CNGoodsBean
            // Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this).asBitmap()
                .load(bean.mianImg.url).into(object : CustomTarget<Bitmap>() {
                    // The view height becomes the screen width divided by the bitmap's
                    // width/height ratio, then truncated: a 1080-pixel-wide screen and an 800x600
                    // bitmap give 1080 / 1.333… = 810.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        (binding.ivGoods.layoutParams).also { layoutParams ->
                            layoutParams.height = (getScreenWidth(requireContext()) / (resource.width.toDouble() / resource.height)).toInt()
                            binding.ivGoods.layoutParams = layoutParams
                        }
                        binding.ivGoods.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
            binding.ivGoods.setOnClickListener {
                GoodsDetailsActivity.start(requireContext(), bean.id, bean.mianImg.url)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.shop_cn_product_fragment
    }

    override fun initData() {
    }

}
