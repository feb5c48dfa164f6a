/*
 * Shows one shop product, loaded by the id in the launching intent, and takes the user from
 * viewing it through ordering to paying for it. A successful load fills the price, banner and two
 * tabs, and seeds selectedOptions and selectedSku with the first value of every option group and
 * the first SKU. The checkout popup then lets the user change options, which onSkuSelected maps
 * back to a SKU, and set a quantity before switching to an order-confirm layout that needs a
 * delivery address from activityLauncher. Creating the order loads its pay URL in the embedded
 * WebView. Handing off to the payment app or page sets isEnterPayH5, so the next onResume reloads
 * the product and asks the user for the payment outcome.
 */
package net.talritor.bluetti_cn.ui.shop_cn.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.ShopGoodsDetailActivityBinding
import net.talritor.bluetti_cn.databinding.ShopPopupCheckoutBinding
import net.talritor.bluetti_cn.databinding.ShopPopupOrderConfirmBinding
import net.talritor.bluetti_cn.ui.settings.AddressAddActivity
import net.talritor.bluetti_cn.ui.settings.AddressManagerActivity
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.bluetti_cn.ui.settings.viewmodel.AddressViewModel
import net.talritor.bluetti_cn.ui.shop_cn.adapter.GoodsOptionsAdapter
import net.talritor.bluetti_cn.ui.shop_cn.adapter.OnOptionsItemSelectedListener
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsDetailsBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOption
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsSku
import net.talritor.bluetti_cn.ui.shop_cn.bean.ShopImageBean
import net.talritor.bluetti_cn.ui.shop_cn.data.ShopViewModel
import net.talritor.bluetti_cn.ui.shop_cn.fragment.GoodDetailsFragment
import net.talritor.bluetti_cn.ui.shop_cn.fragment.GoodsSpecificationFragment
import net.talritor.bluetti_cn.ui.shop_cn.helper.ShopHelper
import net.talritor.bluetti_cn.utils.TextViewUtils
import net.talritor.bluetti_cn.utils.addMiddleLine
import net.talritor.lib_base.base.BaseFragmentAdapter
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.dp2px
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoodsDetailsActivity : BaseFullActivity() {
    lateinit var binding: ShopGoodsDetailActivityBinding
    private lateinit var goodsId: String
    /**
     * Null until the first successful details response; the buy button checks it, so the checkout
     * popup never opens before a load succeeds.
     */
    var goodsBean: GoodsDetailsBean? = null
    private val shopViewModel by viewModel<ShopViewModel>()
    private val addressViewModel by viewModel<AddressViewModel>()
    /**
     * Copy of the loaded option groups, read by index in onSkuSelected and shown by the options
     * adapter in the checkout popup.
     */
    private val optionsList = arrayListOf<GoodsOption>()
    var purchaseQuantity = 1   //购买数量
    var checkoutPopup: PopupWindow? = null    //结算Popup
    var userAddress: UserAddressBean? = null
    /**
     * Assigned only when an order is created, and read by the payment result dialog, which is
     * reached only after that order's payment hand-off.
     */
    lateinit var orderNo: String
    /**
     * Set when the WebView hands off to the payment app or page; onResume reacts to it, and every
     * button of the result dialog clears it.
     */
    private var isEnterPayH5 = false   //是否已进入H5页面支付
    /**
     * Created lazily on first show and shared by the details load, order creation and the payment
     * page load.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }
    /**
     * One entry per option group, holding the chosen value index; the options adapter receives
     * this same array object.
     */
    lateinit var selectedOptions: IntArray //存储选择的规格，每种分类的索引
    /**
     * Both this and selectedOptions are first assigned in the details success branch, so they
     * exist whenever goodsBean is non-null.
     */
    lateinit var selectedSku: GoodsSku //存储选择的规格

    //地址选择或新增界面
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 200 && checkoutPopup != null && checkoutPopup!!.isShowing
                && result.data != null
            ) {
                // Accepted only with result code 200, non-null data and the checkout popup still
                // showing; the bean comes from the address_bean extra.
                val item = result.data?.getParcelableExtra<UserAddressBean>("address_bean")
                userAddress = item
                // Looked up in the popup's content view, which contains the order-confirm layout
                // that showOrderConfirmView also fills with the address.
                val tvAddressInfo: TextView =
                    checkoutPopup!!.contentView.findViewById(R.id.tv_address_info)
                // A missing bean still clears userAddress, but the text already shown stays as it
                // was.
                if (item != null) {
                    tvAddressInfo.text = BluettiUtils.formatAddress(item)
                }
            }
        }


    companion object {
        const val EXTRA_GOODS_ID = "goods_id"
        const val EXTRA_GOODS_COVER_URL = "goods_cover"
        const val EXTRA_GOODS_IMAGES = "goods_images"

        /**
         * The cover URL is kept in the intent so loadGoodsCover can fall back to it when a SKU has
         * no image URL.
         */
        fun start(context: Context, goodsId: String, coverUrl: String?) {
            context.startActivity(
                Intent(context, GoodsDetailsActivity::class.java)
                    .putExtra(EXTRA_GOODS_ID, goodsId)
                    .putExtra(EXTRA_GOODS_COVER_URL, coverUrl)
            )
        }
    }

    override fun initView() {
        super.initView()
        binding = ShopGoodsDetailActivityBinding.inflate(layoutInflater)
        // Pans the window instead of resizing it when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding.root)
        // Ties the banner to this activity's lifecycle and adds dot indicators.
        binding.banner.addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this))

        // Clicks before the details load succeeds are ignored.
        binding.btnBuy.setOnClickListener {
            if (goodsBean != null) {
                showCheckoutPopup()
            }
        }
    }

    fun initTab() {
        val fragmentList = arrayListOf<Fragment>()
        // The details fragment only receives arguments when goodsBean is set, as the list of
        // infoImgs URLs under goods_images.
        fragmentList.add(GoodDetailsFragment().apply {
            goodsBean?.let { bean ->
                arguments = bundleOf(
                    "goods_images" to bean.infoImgs.map { it.url }
                )
            }
        })
        // The specification image is passed even when goodsBean is null, in which case the bundle
        // value is null.
        fragmentList.add(GoodsSpecificationFragment().apply {
            arguments = bundleOf(
                "specification_image" to goodsBean?.goodsSpecificationsImage
            )
        })
        val tabTitle = arrayListOf(R.string.shop_goods_details, R.string.shop_specification)
        binding.viewPage2.apply {
            // The limit equals the page count, two, so both fragments stay alive while switching
            // tabs.
            offscreenPageLimit = tabTitle.size
            adapter =
                BaseFragmentAdapter(fragmentList, this@GoodsDetailsActivity)
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPage2) { tab, position ->
            tab.text = getString(tabTitle[position])
            // Returning true consumes long presses, so the tab's default long-click handling does
            // not run.
            tab.view.setOnLongClickListener {
                true
            }
        }.attach()
    }

    override fun initData() {
        super.initData()
        loadingDialog.show()
        // A missing extra becomes an empty id, which is still sent to the details request.
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID) ?: ""
        // The details and default address requests run independently; only the details result
        // closes the loading dialog.
        getGoodsDetailsData()
        getDefaultUserAddress()
    }

    private fun getGoodsDetailsData() {
        // Also called from onResume after payment, which repeats the whole fill-in, including
        // resetting the selection to the first SKU.
        shopViewModel.goodsDetails(goodsId).observe(this) {
            // Closed on every result, success or error.
            loadingDialog.close()
            when (it) {
                is ApiResult.Success -> {
                    goodsBean = it.data
                    goodsBean?.apply {
                        // With a discount, the struck-through original price is shown and the main
                        // price becomes the discount price.
                        if (hasDiscount) {
                            binding.tvOriginalPrice.visibility = View.VISIBLE
                            binding.tvOriginalPrice.text =
                                String.format("%s%s", currencySymbol, price)
                            binding.tvOriginalPrice.addMiddleLine()
                            // The formatted discount text is set first and then replaced by a span
                            // built from that same text, which only changes the size of the
                            // shop_price_on_text part.
                            binding.tvPrice.text =
                                getString(R.string.shop_price_on_value, currencySymbol, discountPrice)

                            // 优惠文字显示12sp
                            binding.tvPrice.text = TextViewUtils.buildSizeSpan(
                                binding.tvPrice.text.toString(),
                                getString(R.string.shop_price_on_text),
                                resources.getDimension(R.dimen.sp12).toInt()
                            )
                            // The tip line shows only when discountMsg is not empty.
                            binding.tvTips.visibility =
                                if (discountMsg.isNotEmpty()) View.VISIBLE else View.GONE
                            binding.tvTips.text = discountMsg
                        } else {
                            binding.tvPrice.text = String.format("%s%s", currencySymbol, price)
                        }

                        binding.tvName.text = goodsName
                        // With no images the banner gets no adapter.
                        if (goodsImgs.isNotEmpty()) {
                            binding.banner.setAdapter(object :
                                BannerImageAdapter<ShopImageBean>(goodsImgs) {
                                override fun onBindView(
                                    holder: BannerImageHolder,
                                    data: ShopImageBean,
                                    position: Int,
                                    size: Int
                                ) {
                                    holder.imageView.apply {
                                        scaleType = ImageView.ScaleType.CENTER_CROP
                                        bluettiLoadUrl(data.url, 0)
                                    }

                                    // Tapping a banner image opens it full screen, animating from
                                    // that image view.
                                    holder.itemView.setOnClickListener {
                                        showBigImageSingle(holder.imageView, data.url)
                                    }
                                }
                            })
                        }

                        // New array of zeros, so the first value of each option group starts
                        // selected.
                        selectedOptions = IntArray(optionList.size)
                        // Assumes skuList holds at least one entry and that its first SKU matches
                        // the all-first-values selection.
                        selectedSku = skuList[0]
                        // At this point the checkout popup is not showing, so this call changes
                        // nothing on screen.
                        updateViewForOptionsChange()
                        optionsList.clear()
                        optionsList.addAll(optionList)
                        // Tabs are built only after goodsBean is set, because the fragments'
                        // arguments are taken from it.
                        initTab()
                    }
                }

                is ApiResult.Error -> {
                    // Any failure only shows the message; the page stays without product data and
                    // the buy button stays inert.
                    toast("${it.exception.msg}")
                }

                else -> {}
            }
        }
    }

    //显示大图
    fun showBigImageSingle(imageView: ImageView, imgUrl: String?) {
        // Uses Glide through XPopup's loader for a zoomable viewer that opens from the tapped
        // image view.
        XPopup.Builder(this)
            .asImageViewer(imageView, imgUrl, SmartGlideImageLoader()).show()
    }

    //选中规格时更新界面
    fun onSkuSelected(parentPosition: Int, subPosition: Int) {
        // 更新选择的规格
        selectedOptions[parentPosition] = subPosition
        // 查找匹配的SKU
        goodsBean?.skuList?.forEachIndexed { _, sku ->
            var temp = 0
            // Each SKU is compared group by group: group i's chosen value
            // optionsList[i].optionValue[selectedOptions[i]] against sku.skuOption[i].optionValue.
            // Example: groups Color [Red, Blue] and Size [S, L] with selectedOptions [1, 0] select
            // the SKU whose options read Blue, S.
            for (i in selectedOptions.indices) {
                val options = optionsList[i]
                // A SKU with no options is never matched; others must list their options in the
                // same order and count as the option groups.
                if (sku.skuOption.isNotEmpty()) {
                    val subItem = sku.skuOption[i]
                    if (options.optionValue[selectedOptions[i]] == subItem.optionValue) {
                        temp++
                    } else {
                        // A mismatch resets the count, so a SKU is taken only when every group
                        // matches.
                        temp = 0
                    }
                    // The count reaches the group count only after the last group matches; later
                    // SKUs are still checked, and if none matches, selectedSku keeps its previous
                    // value.
                    if (temp == selectedOptions.size) {
                        selectedSku = sku
                        break
                    }
                }
            }
        }
        // Refreshes the popup with the image and prices of the SKU now selected.
        updateViewForOptionsChange()
    }

    //规格改变时，更新界面
    fun updateViewForOptionsChange() {
        // Does nothing while the checkout popup is hidden, as on the initial load.
        if (checkoutPopup != null && checkoutPopup!!.isShowing) {
            //更新图片
            val ivGoodsPicture =
                checkoutPopup!!.contentView.findViewById<View>(R.id.iv_goods_picture) as ImageView
            // A null SKU image URL falls back to the cover URL from the intent.
            loadGoodsCover(ivGoodsPicture, selectedSku.skuImg.url)

            // 更新价格和按钮
            val tvPrice = checkoutPopup!!.contentView.findViewById<View>(R.id.tv_price) as TextView
            // Same rule as the page price: the discount price with a discount, otherwise the list
            // price.
            tvPrice.text = formatPrice(if (goodsBean?.hasDiscount == true) selectedSku.discountPrice else selectedSku.price)

            val tvOriginalPrice =
                checkoutPopup!!.contentView.findViewById<View>(R.id.tv_original_price) as TextView
            goodsBean?.let {
                if (it.hasDiscount) {
                    // The original price line is updated only for discounted goods; otherwise it
                    // keeps its layout state.
                    tvOriginalPrice.text = formatPrice(selectedSku.price)
                }
            }

            // The colour follows whatever enabled state the button already has; nothing shown here
            // changes that state.
            val btnConfirm = checkoutPopup!!.contentView.findViewById<View>(R.id.btn_confirm) as Button
            btnConfirm.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (btnConfirm.isEnabled) R.color.btnColorNormal else R.color.btnColorUnable
                )
            )
        }
    }

    private fun getDefaultUserAddress() {
        addressViewModel.getDefaultAddress().observe(this) {
            // Any non-success result sets userAddress to null, which later routes address
            // selection to the add screen.
            userAddress = when (it) {
                is ApiResult.Success -> it.data
                else -> null
            }
        }
    }

    //处理事件分发，解决popwindow在事件怎么响应问题
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 如果 PopupWindow 正在显示，拦截事件
        if (checkoutPopup != null && checkoutPopup!!.isShowing) {
            // The popup has its own window, so its buttons still get touches; only the activity's
            // views underneath are blocked while it shows.
            return true // 事件被消耗，不再传递给 Activity 的其他组件
        }
        // 否则正常分发事件
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The first back press, with repeatCount 0, is swallowed while the checkout popup shows, so
     * back does not leave the screen then.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 监听返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            // 如果 PopupWindow 正在显示，拦截返回键事件
            if (checkoutPopup != null && checkoutPopup!!.isShowing) {
                return true // 阻止事件传递给 Activity
            }
        }
        // 否则正常处理事件
        return super.onKeyDown(keyCode, event)
    }

    private fun formatPrice(price: Double): String {
        // Two decimals after the currency symbol, e.g. symbol ¥ and 12.5 give ¥12.50.
        return String.format("%s%.02f", goodsBean?.currencySymbol, price)
    }

    private fun loadGoodsCover(iv: ImageView, imageUrl: String?) {
        iv.bluettiLoadUrl(
            if (imageUrl == null) {
                // The cover passed to start is used when the SKU gives no URL;
                // device_cover_default is passed to bluettiLoadUrl as its second argument.
                intent.getStringExtra(EXTRA_GOODS_COVER_URL)
            } else {
                imageUrl
            },
            R.mipmap.device_cover_default
        )
    }

    fun startSelectAddressAct() {
        // With no address on file the add screen opens; otherwise the manager opens with
        // select_item set, and both report back through activityLauncher.
        if (userAddress == null) {
            activityLauncher.launch(
                Intent(this, AddressAddActivity::class.java)
            )
        } else {
            activityLauncher.launch(
                Intent(this@GoodsDetailsActivity, AddressManagerActivity::class.java)
                    .putExtra("select_item", true)
            )
        }

    }

    /**
     * 订单确认
     */
    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor", "SetTextI18n")
    fun showOrderConfirmView(viewBind: ShopPopupOrderConfirmBinding) {
        // Closing here dismisses the whole checkout popup, not just this layout.
        viewBind.close.setOnClickListener {
            checkoutPopup?.dismiss()
        }
        // Inside this block an unqualified this is the GoodsDetailsBean, so goodsName, hasDiscount
        // and id come from the loaded bean.
        goodsBean?.apply {
            //图片
            loadGoodsCover(viewBind.ivGoodsPicture, selectedSku.skuImg.url)
            // 更新名字
            viewBind.tvName.text = goodsName
            //更新数量
            viewBind.tvQuantity.text = String.format("X %d", purchaseQuantity)
            //更新价格
            viewBind.tvPrice.text = formatPrice(if (hasDiscount) selectedSku.discountPrice else selectedSku.price)
            //更新总价
            viewBind.tvTotalPrice.text =
                formatPrice(if (hasDiscount) selectedSku.discountPrice * purchaseQuantity else selectedSku.price * purchaseQuantity)
            //更新规格文字
            val tmp = StringBuilder()
            // Joins the SKU's option values with slashes, e.g. Red and L give Red/L.
            selectedSku.skuOption.forEachIndexed { index, optionsItem ->
                tmp.append(optionsItem.optionValue)
                if (index < (selectedSku.skuOption).size - 1) {
                    tmp.append("/")
                }

            }
            viewBind.tvOptions.text = tmp

            //地址信息
            userAddress?.let {
                // Left as the layout's default text when no address is known.
                viewBind.tvAddressInfo.text = BluettiUtils.formatAddress(it)
            }

            //选择地址
            viewBind.llAddress.setOnClickListener {
                startSelectAddressAct()
            }

            viewBind.btnConfirm.setOnClickListener {
                // Without an address the user is sent to pick or add one, and no order is created.
                if (userAddress == null) {
                    ShowDialogUtils.showCommonDialog(
                        this@GoodsDetailsActivity,
                        getString(R.string.add_shipping_address_tips),
                        callback = {
                            startSelectAddressAct()
                        }
                    )
                    return@setOnClickListener
                }

                // Orders are not created unless ShopHelper reports the required payment app as
                // installed.
                if (!ShopHelper.isWXAppInstalled(this@GoodsDetailsActivity)) {
                    toast(R.string.shop_wx_not_install_tips)
                    return@setOnClickListener
                }

                loadingDialog.show()
                // This is the bean's id, not the activity's goodsId field, which it shadows inside
                // the listener.
                val goodsId = this.id
                val skuId = selectedSku.id
                // Order creation is skipped when the address has no id; in that case the loading
                // dialog shown above is not closed here.
                userAddress?.id?.let { addressId ->
                    shopViewModel.orderCreate(
                        goodsId,
                        skuId,
                        addressId = addressId,
                        quantity = purchaseQuantity
                    ).observe(this@GoodsDetailsActivity) {
                        loadingDialog.close()
                        when (it) {
                            is ApiResult.Success -> {
                                val orderCheckoutBean = it.data
                                // A null bean gives the text null through toString.
                                orderNo = orderCheckoutBean?.orderNo.toString()
                                // The popup closes before the pay page loads, so touches reach the
                                // WebView.
                                checkoutPopup?.dismiss()
                                if (orderCheckoutBean != null) {
                                    val string = orderCheckoutBean.payUrl
                                    if (string != null) {
                                        // The payment page opens only when the response has a pay
                                        // URL.
                                        loadPaymentWebView(string)
                                    }
                                }
                            }

                            is ApiResult.Error -> {
                                toast("${it.exception.msg}")
                            }

                            else -> {}
                        }
                    }
                }

            }

        }

    }

    /**
     * 显示结算Popup
     */
    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor", "SetTextI18n")
    private fun showCheckoutPopup() {
        // Each opening starts fresh: no pending payment and a quantity of one.
        isEnterPayH5 = false
        purchaseQuantity = 1
        val view = View.inflate(this, R.layout.shop_popup_checkout, null)
        checkoutPopup =
            ShowDialogUtils.createCommonPopupWindow(this, view, isTouchable = false, isBottom = true)
        val viewBind = ShopPopupCheckoutBinding.bind(view)
        viewBind.apply {
            // The popup holds two layouts: this purchase layout first, and the order-confirm
            // layout revealed by the confirm button.
            val checkoutViewBind = layoutConfirmPurchase
            //图片
            loadGoodsCover(checkoutViewBind.ivGoodsPicture, selectedSku.skuImg.url)
            if (goodsBean?.hasDiscount == true) {
                checkoutViewBind.tvOriginalPrice.visibility = View.VISIBLE
                checkoutViewBind.tvOriginalPrice.text =
                    formatPrice(selectedSku.price)
                checkoutViewBind.tvOriginalPrice.addMiddleLine()
            }

            //更新价格
            checkoutViewBind.tvPrice.text =
                formatPrice(if (goodsBean?.hasDiscount == true) selectedSku.discountPrice else selectedSku.price)
            //更新数量
            checkoutViewBind.tvQuantity.text = purchaseQuantity.toString()
            checkoutViewBind.quantitySub.setOnClickListener {
                // The quantity never drops below one.
                if (purchaseQuantity == 1) return@setOnClickListener
                purchaseQuantity -= 1
                checkoutViewBind.tvQuantity.text = purchaseQuantity.toString()
            }

            checkoutViewBind.quantityAdd.setOnClickListener {
                purchaseQuantity += 1
                checkoutViewBind.tvQuantity.text = purchaseQuantity.toString()
            }

            checkoutViewBind.close.setOnClickListener {
                checkoutPopup?.dismiss()
            }

            checkoutViewBind.btnConfirm.setOnClickListener {
                // Switches the popup content in place from purchase options to order confirmation.
                checkoutViewBind.root.visibility = View.GONE
                val orderConfirmViewBind = viewBind.layoutOrderConfirm
                orderConfirmViewBind.root.visibility = View.VISIBLE
                showOrderConfirmView(orderConfirmViewBind)
            }

            // Option taps go to onSkuSelected, which updates selectedOptions and selectedSku and
            // refreshes this popup.
            checkoutViewBind.rvOptions.adapter = GoodsOptionsAdapter(optionsList, selectedOptions)
                .apply {
                    this.onOptionsItemSelectedListener = object : OnOptionsItemSelectedListener {
                        override fun onOptionsSelected(v: View, parentPosition: Int, subPosition: Int) {
                            onSkuSelected(parentPosition, subPosition)
                        }
                    }
                }
            // Colour is taken from the button's current enabled state when the popup opens.
            checkoutViewBind.btnConfirm.setBackgroundColor(
                ContextCompat.getColor(
                    this@GoodsDetailsActivity,
                    if (checkoutViewBind.btnConfirm.isEnabled) R.color.btnColorNormal else R.color.btnColorUnable
                )
            )
        }
        // Anchored to the bottom of the activity's root view.
        checkoutPopup?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    override fun onResume() {
        super.onResume()
        // True only after the WebView handed off to the payment app or page, so ordinary resumes
        // do nothing.
        if (isEnterPayH5) {
            getGoodsDetailsData()
            // The product is reloaded and the user is asked whether payment finished.
            showPaymentResultDialog()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadPaymentWebView(url: String) {
        binding.payWebView.settings.apply {
            // JavaScript and DOM storage are turned on for the payment page scripts; mixed content
            // is never loaded.
            javaScriptEnabled = true
            useWideViewPort = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        binding.payWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // URLs with this pay scheme go to whatever app handles them through an ACTION_VIEW
                // intent.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        // The flag is set only after startActivity succeeds; if no app handles the
                        // URL, the exception is swallowed and the checks below run.
                        isEnterPayH5 = true
                        return true
                    } catch (e: ActivityNotFoundException) {
                    }
                }

                // Pages on the payment host are loaded again by hand with a Referer header added.
                if (url.contains("https://wx.tenpay.com")) {
                    // 微信H5支付页需要带上Referer
                    val map = mutableMapOf<String, String>()
                    map["Referer"] = "http://www.shop.example"
                    view.loadUrl(url, map)
                    isEnterPayH5 = true
                    // Returning true stops the WebView's own load, so only the load with the
                    // header runs.
                    return true
                }

                // All other URLs use the default WebView handling.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Closes the dialog shown after loadUrl once any page in this WebView finishes.
                loadingDialog.close()
            }
        }
        // The query part is joined with "&", so the pay URL must already have a query string.
        // Only the value goes through Uri.encode, so the pair is sent as
        // "redirect_url=http%3A%2F%2F...".
        binding.payWebView.loadUrl(
            url + "&redirect_url=" + Uri.encode("http://dev.shop.example:18888/mall/result.html"),
            mutableMapOf<String, String>().apply {
                put(
                    "Referer",
                    "http://www.shop.example"
                )
            })
        // Shown after the load starts and closed in onPageFinished.
        loadingDialog.show()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor", "SetTextI18n")
    private fun showPaymentResultDialog() {
        val view = View.inflate(this, R.layout.shop_dialog_payment_result, null)
        // The dialog width is the decor view's width less dp2px(50f).
        val popup = ShowDialogUtils.createCommonPopupWindow(
            this,
            view,
            window.decorView.width - dp2px(50f),
            isTouchable = false
        )

        view.apply {
            findViewById<TextView>(R.id.tv_payment_complete).setOnClickListener {
                // The result buttons clear the flag so later resumes do not reopen this dialog;
                // both outcome buttons open the same order details screen.
                isEnterPayH5 = false
                GoodsOrderDetailsActivity.start(
                    this@GoodsDetailsActivity,
                    this@GoodsDetailsActivity.orderNo
                )
                popup.dismiss()
            }
            findViewById<TextView>(R.id.tv_payment_problem).setOnClickListener {
                isEnterPayH5 = false
                GoodsOrderDetailsActivity.start(
                    this@GoodsDetailsActivity,
                    this@GoodsDetailsActivity.orderNo
                )
                popup.dismiss()
            }
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                // Cancel only clears the flag and closes the dialog, staying on this screen.
                isEnterPayH5 = false
                popup.dismiss()
            }
        }
        // Centred over the whole window.
        popup.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)

    }
}
