/*
 * Walks the mall screens under Robolectric against the server state behind AppRun: the goods tabs
 * of the main screen, the goods detail with its checkout popup and SKU options, order creation and
 * the pay page, the order list, the order detail actions and invoicing. Every test calls signIn
 * first, because it sets uid, which openGoods and the orderPlaced seeds read, and by default it
 * also seeds the address with id 7. Tests that need an existing order create it in server state
 * with orderPlaced and move it on with the paid and shipped extensions at the end. Those
 * extensions allow only the steps WAIT_PAID to PAID to TRACKING. Reflection reaches framework
 * state that has no public accessor: the list of window roots, to find popups, and the refresh
 * listener of the order list.
 */
package net.talritor.bluetti_cn.ui.shop_cn

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.ImageViewerPopupView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.main.ShopFragment
import net.talritor.bluetti_cn.ui.settings.AddressAddActivity
import net.talritor.bluetti_cn.ui.shop_cn.activity.PayWebViewActivity
import net.talritor.bluetti_cn.ui.shop_cn.activity.GoodsDetailsActivity
import net.talritor.bluetti_cn.ui.shop_cn.activity.GoodsOrderDetailsActivity
import net.talritor.bluetti_cn.ui.shop_cn.activity.GoodsOrdersActivity
import net.talritor.bluetti_cn.ui.shop_cn.activity.OrderInvoiceApplyActivity
import net.talritor.bluetti_cn.ui.shop_cn.bean.CNGoodsBean
import net.talritor.bluetti_cn.ui.shop_cn.fragment.GoodsOrderFragment
import net.talritor.bluetti_cn.ui.shop_cn.fragment.GoodDetailsFragment
import net.talritor.bluetti_cn.ui.shop_cn.fragment.GoodsFragment
import net.talritor.bluetti_cn.widget.edittext.EditTextHorizontal
import net.talritor.standin.Address
import net.talritor.standin.AppRun
import net.talritor.standin.ShopOrder
import net.talritor.standin.now
import net.talritor.standin.orderPlaced
import net.talritor.standin.settings
import net.talritor.standin.shop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private val run = AppRun()
    /**
     * A getter, so each access reads run.server.state.shop anew, which lets the wait conditions
     * see orders added after the test started.
     */
    private val shop get() = run.server.state.shop
    /**
     * Set by signIn; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var uid: String

    @After
    fun tearDown() = run.finish()

    private fun signIn(withAddress: Boolean = true): FragmentActivity {
        run.selectDev()
        val main = run.signIn() as FragmentActivity
        // uid is read right after sign-in, so the address seed and the later orderPlaced calls go
        // to the signed-in account.
        uid = run.server.state.findAccount("13800000001")!!.uid
        // an address the user saved earlier in the address book
        if (withAddress) run.server.state.settings.addressesOf(uid) += Address("7", "330000", "浙江省", "330100",
            "杭州市", "330106", "西湖区", "文三路1号", "张三", null, "13900000000", null, 1)
        return main
    }

    /** The shop tab of Main, with its goods tabs loaded. */
    private fun shopTab(main: FragmentActivity): TabLayout {
        // Setting selectedItemId switches the bottom navigation as a tap on its item would.
        main.findViewById<BottomNavigationView>(R.id.main_bottom_nav_view).selectedItemId = R.id.shop
        run.idle()
        // first throws if the shop fragment has not been added by the time the run is idle.
        val shopFragment = main.supportFragmentManager.fragments.first { it is ShopFragment }
        val tabs = shopFragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Waits until at least one goods tab exists.
        run.waitFor("goods tabs") { tabs.tabCount > 0 }
        return tabs
    }

    /** Taps the goods picture of tab [index] of the shop and follows to the goods detail, loaded. */
    private fun openGoods(main: FragmentActivity, index: Int): GoodsDetailsActivity {
        shopTab(main).getTabAt(index)!!.select()
        // Tab index and shop.goods index are taken to match, which
        // goodsListShowsOneTabPerModelAndOpensItsGoods asserts. The page is found by the model
        // number in its ProductBean argument, because several GoodsFragment pages can be attached
        // at once.
        val modelNumber = shop.goods[index].modelNumber
        // The wait condition assigns the found picture view, and page is read only after the wait
        // has succeeded.
        lateinit var page: View
        run.waitFor("goods page") {
            main.supportFragmentManager.fragments.filterIsInstance<GoodsFragment>()
                .firstOrNull { it.view != null && (it.requireArguments().get("ProductBean") as CNGoodsBean).modelNumber == modelNumber }
                ?.also { page = it.requireView().findViewById(R.id.iv_goods) } != null
        }
        page.performClick()
        val details = run.followNext() as GoodsDetailsActivity
        run.waitFor("goods details and the default address") {
            // With no saved address, userAddress stays null, so an empty address book also ends
            // the wait; otherwise the default address must have arrived.
            details.goodsBean != null && (details.userAddress != null || run.server.state.settings.addressesOf(uid).isEmpty())
        }
        return details
    }

    /** Opens the checkout popup of the goods detail (buy button). */
    private fun checkout(details: GoodsDetailsActivity): View {
        details.findViewById<View>(R.id.btn_buy).performClick()
        run.idle()
        // checkoutPopup is read only after buy has been tapped; its contentView holds both the
        // options step and the order confirm layout.
        return details.checkoutPopup!!.contentView
    }

    /** Taps value [value] of option row [row] in the checkout's options grid. */
    private fun pickOption(content: View, row: Int, value: Int) {
        val rows = content.findViewById<RecyclerView>(R.id.rv_options)
        run.waitFor("option rows") { rows.findViewHolderForAdapterPosition(row) != null }
        // The options form a list of rows, and each row has its own list of values, so the row
        // holder is waited for first and the value holder is reached through it.
        val values = rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.rv_values)
        run.waitFor("option values") { values.findViewHolderForAdapterPosition(value) != null }
        values.findViewHolderForAdapterPosition(value)!!.itemView.performClick()
        run.idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** The view with [id] in the window shown last that has one (popups are windows of their own). */
    private fun windowView(id: Int): View {
        // WindowManagerGlobal is a hidden framework class, so it is loaded by name and its mViews
        // list of window roots is read by reflection; popups sit in windows of their own, outside
        // any activity's decor view.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // The list is reversed so the newest window is searched first; firstNotNullOf throws
        // NoSuchElementException when no window has the id.
        return views.reversed().firstNotNullOf { (it as View).findViewById<View>(id) }
    }

    /** Opens the detail of an order the server holds, as a row tap of the order list does. */
    private fun orderDetail(order: ShopOrder): GoodsOrderDetailsActivity {
        // Opens the detail straight from startIntent with the order number, without going through
        // the list.
        val detail = run.launch(GoodsOrderDetailsActivity::class.java,
            GoodsOrderDetailsActivity.startIntent(run.app, order.orderNo))
        // The shown status must match the order's current status before the detail is returned.
        run.waitFor("order detail") { text(detail.window.decorView, R.id.tv_order_status) == order.statusText() }
        return detail
    }

    /**
     * Maps server status codes to the labels the detail shows; getValue throws for any status not
     * listed.
     */
    private fun ShopOrder.statusText() = mapOf("WAIT_PAID" to "待付款", "PAID" to "待发货", "TRACKING" to "已发货",
        "CLOSE" to "已关闭").getValue(status)

    @Test
    fun goodsListShowsOneTabPerModelAndOpensItsGoods() {
        val main = signIn()
        val tabs = shopTab(main)
        // There is one tab per goods item, titled with its model number, in the server's order.
        assertEquals(shop.goods.map { it.modelNumber }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val details = openGoods(main, 1)
        // Tab 1 opens goods g1500, which reaches the detail as EXTRA_GOODS_ID.
        assertEquals("g1500", details.intent.getStringExtra(GoodsDetailsActivity.EXTRA_GOODS_ID))
        assertEquals(shop.goods[1].goodsName, text(details.window.decorView, R.id.tv_name))
    }

    @Test
    fun goodsDetailShowsDiscountImagesAndDefaultAddress() {
        val main = signIn()
        val details = openGoods(main, 1)
        val root = details.window.decorView
        // the goods on discount: struck price, discount price and its message
        assertEquals("¥6999.00", text(root, R.id.tv_original_price))
        // The discount price is 6999.00 less a tenth, 6299.10; startsWith allows text after the
        // number.
        assertTrue(text(root, R.id.tv_price).startsWith("¥6299.10"))
        assertEquals("限时九折", text(root, R.id.tv_tips))
        // info images in the first tab
        val info = details.supportFragmentManager.fragments.filterIsInstance<GoodDetailsFragment>().first()
        run.waitFor("info images") { info.view != null }
        assertEquals(2, info.requireView().findViewById<RecyclerView>(R.id.rv_goods_details).adapter!!.itemCount)
        run.waitFor("default address") { details.userAddress != null }
        // The seeded address with id 7 is the one loaded as default.
        assertEquals("7", details.userAddress!!.id)
        // a banner picture opens in the image viewer
        val banner = details.binding.banner.viewPager2
        // A ViewPager2's first child is its inner RecyclerView, so the holder for the current page
        // is reached through it.
        val pictures = banner.getChildAt(0) as RecyclerView
        run.waitFor("banner") { pictures.findViewHolderForAdapterPosition(banner.currentItem) != null }
        pictures.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        run.idle()
        // The image viewer opens on the banner's own picture URL.
        assertTrue(((run.dialog() as ImageViewerPopupView).url as String).endsWith("/mall/img/g1500-banner1.png"))

        // the goods without discount show one price only
        val plain = openGoods(main, 0)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.tv_original_price).visibility)
        assertEquals("¥2999.00", text(plain.window.decorView, R.id.tv_price))
    }

    @Test
    fun optionsPickTheSkuMatchingEveryValue() {
        val details = openGoods(signIn(), 0)
        val content = checkout(details)
        pickOption(content, 0, 1)
        pickOption(content, 1, 1)
        // 象牙白 + 主机+200W太阳能板: the fourth SKU, 2999 + 100 + 1200
        assertEquals("g500-4", details.selectedSku.id)
        assertEquals("¥4299.00", text(content, R.id.tv_price))
        pickOption(content, 0, 0)
        // With row 0 back at value 0 and row 1 still at 1, the price is 2999 + 1200 = 4199.00,
        // which is 100 less than g500-4.
        assertEquals("g500-2", details.selectedSku.id)
        assertEquals("¥4199.00", text(content, R.id.tv_price))
        // the quantity never goes below one
        content.findViewById<View>(R.id.quantity_sub).performClick()
        // Sub at quantity 1 leaves it at 1, and add then gives 2.
        assertEquals("1", text(content, R.id.tv_quantity))
        content.findViewById<View>(R.id.quantity_add).performClick()
        assertEquals("2", text(content, R.id.tv_quantity))
    }

    @Test
    fun orderConfirmShowsTotalsAndCreatesTheOrderThenLoadsItsPayPage() {
        val details = openGoods(signIn(), 1)
        val content = checkout(details)
        // On goods 1, option value 1 costs 8999.10, and the next line raises the quantity from 1
        // to 2.
        pickOption(content, 0, 1)
        content.findViewById<View>(R.id.quantity_add).performClick()
        content.findViewById<View>(R.id.btn_confirm).performClick()
        val confirm = content.findViewById<View>(R.id.layout_order_confirm)
        assertEquals("X 2", text(confirm, R.id.tv_quantity))
        assertEquals("¥8999.10", text(confirm, R.id.tv_price))
        // The total is 2 × 8999.10 = 17998.20.
        assertEquals("¥17998.20", text(confirm, R.id.tv_total_price))
        assertEquals("主机+扩展电池", text(confirm, R.id.tv_options))
        assertTrue(text(confirm, R.id.tv_address_info).contains("文三路1号"))

        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        run.waitFor("order") { shop.orders.isNotEmpty() }
        val order = shop.orders.values.single()
        assertEquals(listOf("主机+扩展电池", 2), listOf(order.lineItems[0]["optionTitle"], order.lineItems[0]["quantity"]))
        // The amount is a double, so it is compared within 0.001.
        assertEquals(17998.2, order.totalPayAmount, 0.001)
        assertEquals("WAIT_PAID", order.status)
        val web = shadowOf(details.binding.payWebView)
        run.waitFor("pay page") { web.lastLoadedUrl != null }
        // After the order is created, the detail loads the pay page into its own WebView, with the
        // order number and prepay id in the URL.
        assertTrue(web.lastLoadedUrl.contains("/pay/${order.orderNo}?prepay_id=${order.prepayId}&"))
        assertEquals("http://www.shop.example", web.lastAdditionalHttpHeaders["Referer"])
        // The checkout popup is closed once the order has gone to payment.
        assertFalse(details.checkoutPopup!!.isShowing)
    }

    @Test
    fun orderWithoutAddressIsRefusedAndLeadsToAddingOne() {
        val details = openGoods(signIn(withAddress = false), 0)
        // Waits for the default address request, so that a null userAddress means no address
        // exists rather than an answer still on its way.
        run.waitFor("address looked up") { run.server.log.any { it.contains("getDefaultAddress") } }
        val content = checkout(details)
        content.findViewById<View>(R.id.btn_confirm).performClick()
        // There are two confirm taps, the options step's and then the confirm layout's; the
        // missing address is reported after the second.
        content.findViewById<View>(R.id.layout_order_confirm).findViewById<View>(R.id.btn_confirm).performClick()
        run.idle()
        val dialog = run.dialog()!!
        assertTrue(run.texts(dialog.window!!.decorView).contains(details.getString(R.string.add_shipping_address_tips)))
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        run.idle()
        // The dialog's positive button starts the address form.
        assertEquals(AddressAddActivity::class.java.name, shadowOf(run.app).nextStartedActivity.component!!.className)
        // The refused confirm created no order on the server.
        assertTrue(shop.orders.isEmpty())
    }

    @Test
    fun returnFromPaymentShowsTheOrderStillUnpaid() {
        val details = openGoods(signIn(), 0)
        val content = checkout(details)
        content.findViewById<View>(R.id.btn_confirm).performClick()
        content.findViewById<View>(R.id.layout_order_confirm).findViewById<View>(R.id.btn_confirm).performClick()
        run.waitFor("order") { shop.orders.isNotEmpty() }
        // The pay link can be read only once both the order and its pay page exist.
        run.waitFor("pay page") { shadowOf(details.binding.payWebView).lastLoadedUrl != null }
        // the pay page hands the payment to WeChat through its weixin:// link, which the WebView passes on
        openWeChat(details.binding.payWebView)
        // WeChat comes back without a payment
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(details)
        // Pause then resume stands in for coming back from the payment app; a popup with a payment
        // complete button then shows.
        instrumentation.callActivityOnResume(details)
        run.idle()
        // The popup is a window of its own, so windowView finds the button there.
        windowView(R.id.tv_payment_complete).performClick()
        val order = shop.orders.values.single()
        val detail = run.followNext() as GoodsOrderDetailsActivity
        // The detail is opened for this order through the extra OrderNo.
        assertEquals(order.orderNo, detail.intent.getStringExtra("OrderNo"))
        run.waitFor("order status") { text(detail.window.decorView, R.id.tv_order_status) == "待付款" }
        assertEquals(View.VISIBLE, detail.binding.btnPayment.visibility)
        // No payment was recorded, so the order stays WAIT_PAID and the pay button stays visible.
        assertEquals("WAIT_PAID", order.status)
    }

    @Test
    fun orderListShowsOrdersByStatusRefreshesAndPays() {
        val main = signIn()
        val waiting = run.server.state.orderPlaced(uid, "g500", 0, 1, "7")
        // Two orders exist: one waiting and one moved on to PAID, so the all tab shows both and
        // the unpaid tab shows only the first.
        run.server.state.orderPlaced(uid, "g1500", 1, 1, "7").paid()
        main.findViewById<BottomNavigationView>(R.id.main_bottom_nav_view).selectedItemId = R.id.me
        run.idle()
        main.findViewById<View>(R.id.my_orders).performClick()
        val orders = run.followNext() as GoodsOrdersActivity
        fun pageList(index: Int): RecyclerView {
            orders.binding.tabLayout.getTabAt(index)!!.select()
            // Tab 0's page has no OrderStatus argument and lists every order, while tab 1 lists
            // WAIT_PAID; any other index throws IndexOutOfBoundsException.
            val status = listOf(null, "WAIT_PAID")[index]
            lateinit var page: View
            run.waitFor("orders page") {
                orders.supportFragmentManager.fragments.filterIsInstance<GoodsOrderFragment>()
                    .firstOrNull { it.view != null && it.arguments?.getString("OrderStatus") == status }
                    ?.also { page = it.requireView() } != null
            }
            return page.findViewById(R.id.rv_content)
        }
        val all = pageList(0)
        run.waitFor("all orders") { all.adapter!!.itemCount == 2 }
        val unpaid = pageList(1)
        run.waitFor("unpaid orders") { unpaid.adapter!!.itemCount == 1 }
        run.waitFor("unpaid row") { unpaid.findViewHolderForAdapterPosition(0) != null }
        assertEquals(waiting.orderNo, text(unpaid.findViewHolderForAdapterPosition(0)!!.itemView, R.id.tv_order_number))

        // pull to refresh shows an order placed since
        val newer = run.server.state.orderPlaced(uid, "g1500", 0, 3, "7")
        // Walks up from the list to the nearest SwipeRefreshLayout; first throws if there is none.
        // Its private mListener is then read and called directly, as a finished pull gesture would
        // call it.
        val refresh = generateSequence(unpaid.parent as View?) { it.parent as? View }.first { it is SwipeRefreshLayout }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        run.waitFor("refreshed") { unpaid.adapter!!.itemCount == 2 }
        run.waitFor("new row") { unpaid.findViewHolderForAdapterPosition(0) != null }
        val row = unpaid.findViewHolderForAdapterPosition(0)!!.itemView
        // The newer order sits in row 0, above the older unpaid one.
        assertEquals(newer.orderNo, text(row, R.id.tv_order_number))
        assertEquals("X 3", text(row, R.id.tv_quantity))

        // the row's pay button opens the order's pay link
        row.findViewById<View>(R.id.btn_payment).performClick()
        // peekNextStartedActivity leaves the intent in place, and nextStartedActivity then takes
        // it.
        run.waitFor("pay link opened") { shadowOf(run.app).peekNextStartedActivity() != null }
        val pay = shadowOf(run.app).nextStartedActivity
        assertEquals(PayWebViewActivity::class.java.name, pay.component!!.className)
        assertTrue(pay.getStringExtra(PayWebViewActivity.EXTRA_WEB_URL)!!.contains("/pay/${newer.orderNo}?prepay_id=${newer.prepayId}"))
        // the pay page hands the payment to WeChat; back from paying, "Payment complete" opens the order's detail
        val web = run.launch(PayWebViewActivity::class.java, pay)
        openWeChat(web.findViewById(R.id.web_view))
        // This test pauses and then restarts, where the earlier one resumed; in both cases the
        // payment complete popup follows.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(web); callActivityOnRestart(web) }
        run.idle()
        windowView(R.id.tv_payment_complete).performClick()
        val paid = run.followNext() as GoodsOrderDetailsActivity
        run.waitFor("the order's detail") { text(paid.window.decorView, R.id.tv_order_status) == newer.statusText() }
        assertTrue(run.screenTexts(paid).any { it.contains(newer.orderNo) })

        // a row opens the order's detail
        row.performClick()
        // row is the view captured before paying, and tapping it opens that order's detail.
        val detail = run.followNext() as GoodsOrderDetailsActivity
        assertEquals(newer.orderNo, detail.intent.getStringExtra("OrderNo"))
    }

    @Test
    fun unpaidOrderDetailCancelsAfterConfirming() {
        signIn()
        // Places g500 with SKU index 3 and quantity 2 at address 7.
        val order = run.server.state.orderPlaced(uid, "g500", 3, 2, "7")
        val detail = orderDetail(order)
        val root = detail.window.decorView
        // 8598.0 is 2 × 4299.00, the price of the fourth g500 SKU.
        assertEquals("¥8598.0", text(root, R.id.tv_total_pay))
        assertEquals("象牙白/主机+200W太阳能板", text(root, R.id.tv_sku_info))
        // An unpaid order shows no invoice button.
        assertEquals(View.GONE, detail.binding.btnApplyInvoice.visibility)
        detail.binding.btnCancel.performClick()
        run.idle()
        // The cancel tap alone only asks for confirmation; the order closes on the dialog's
        // positive button.
        assertEquals("WAIT_PAID", order.status)
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.waitFor("cancelled") { text(root, R.id.tv_order_status) == "已关闭" }
        assertEquals("CLOSE", order.status)
        assertEquals(View.GONE, detail.binding.btnPayment.visibility)
        assertEquals(View.GONE, detail.binding.btnCancel.visibility)
    }

    @Test
    fun shippedOrderDetailCopiesTrackingAndCallsAfterSale() {
        signIn()
        // Built through paid and then shipped, so the order is TRACKING and carries a carrier and
        // a tracking number.
        val order = run.server.state.orderPlaced(uid, "g1500", 2, 1, "7").paid().shipped("顺丰速运", "SF1234567890")
        val detail = orderDetail(order)
        assertEquals(View.VISIBLE, detail.binding.logisticsNo.visibility)
        assertEquals("顺丰速运", detail.binding.logisticsCompany.getEndText())
        // The end icon of the tracking row copies the number to the clipboard.
        detail.binding.logisticsNo.endImageView.performClick()
        val clip = (detail.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals("SF1234567890", clip.getItemAt(0).text)

        // CALL_PHONE is granted before the after-sale tap, and the confirmed dialog then starts an
        // intent with a tel: URI.
        shadowOf(run.app).grantPermissions(Manifest.permission.CALL_PHONE)
        detail.binding.btnApplyAftersale.performClick()
        run.idle()
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        assertEquals(Uri.parse("tel:4008001234"), shadowOf(run.app).nextStartedActivity.data)
    }

    @Test
    fun invoiceChecksFieldsSubmitsAndThenShowsReadOnly() {
        signIn()
        val order = run.server.state.orderPlaced(uid, "g500", 0, 1, "7").paid().shipped("顺丰速运", "SF1")
        val detail = orderDetail(order)
        detail.binding.btnApplyInvoice.performClick()
        // The request is peeked before followNext takes it, so its intent can be handed back later
        // through receiveResult.
        val request = shadowOf(detail).peekNextStartedActivityForResult()
        val invoice = run.followNext() as OrderInvoiceApplyActivity
        fun field(id: Int) = invoice.findViewById<EditTextHorizontal>(id)
        // company: the tax number is required
        invoice.binding.tabLayout.getTabAt(1)!!.select()
        // Tab 1 shows the company form.
        assertTrue(invoice.binding.lytCompany.isShown)
        field(R.id.company_name).setText("杭州某某有限公司")
        field(R.id.company_email).setText("fp@example.com")
        invoice.binding.btnSubmit.performClick()
        run.idle()
        // A company name and email without a tax number are refused with the tax number hint.
        assertEquals(invoice.getString(R.string.shop_invoice_company_tax_number_hint), ShadowToast.getTextOfLatestToast())
        // person: name and email
        invoice.binding.tabLayout.getTabAt(0)!!.select()
        field(R.id.person_email).setText("me@example.com")
        invoice.binding.btnSubmit.performClick()
        run.idle()
        assertEquals(invoice.getString(R.string.shop_invoice_person_name_hint), ShadowToast.getTextOfLatestToast())
        // The person form without a name is refused too, and no invoice reaches the order.
        assertNull(order.invoice)
        field(R.id.person_name).setText("张三")
        invoice.binding.btnSubmit.performClick()
        run.waitFor("invoice submitted") { invoice.isFinishing }
        // The person invoice sends only name, email and orderNo.
        assertEquals(mapOf("name" to "张三", "email" to "me@example.com", "orderNo" to order.orderNo), order.invoice)

        // back on the detail (result 100 reloads it), the invoice is shown read-only as a person's
        shadowOf(detail).receiveResult(request.intent, 100, null)
        // Right after result 100 the invoice button is hidden, and it shows again only once the
        // reload ends.
        assertEquals(View.GONE, detail.binding.btnApplyInvoice.visibility)
        run.waitFor("reloaded") { detail.binding.btnApplyInvoice.visibility == View.VISIBLE }
        detail.binding.btnApplyInvoice.performClick()
        val shown = run.followNext() as OrderInvoiceApplyActivity
        assertEquals(shown.getString(R.string.shop_invoice_person), shown.binding.invoiceType.text.toString())
        assertEquals(View.GONE, shown.binding.btnSubmit.visibility)
        assertEquals("张三", shown.findViewById<EditTextHorizontal>(R.id.person_name).getText())
        // The read-only form shows the person type, hides submit and disables the fields.
        assertFalse(shown.findViewById<EditTextHorizontal>(R.id.person_name).isEnabled)
    }

    /** The pay page's weixin:// link, followed as the WebView would: the app hands it to WeChat. */
    private fun openWeChat(web: WebView) {
        // Fetches the loaded pay page over HTTP with its host replaced by the loopback address;
        // readText blocks until the whole page is read.
        val page = URL(shadowOf(web).lastLoadedUrl.replace("dev.gw.internal.example", "127.0.0.1")).readText()
        val link = Regex("href=\"(weixin://[^\"]+)\"").find(page)!!.groupValues[1]
        // shouldOverrideUrlLoading must return true, so the WebView does not load the link itself,
        // and the app starts an activity for it instead.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(link)))
        assertEquals(link, shadowOf(run.app).nextStartedActivity.dataString)
    }

    /**
     * A main-frame GET with no headers and no gesture, which is enough for
     * shouldOverrideUrlLoading to read the URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}

/** The back office records the order's payment: it now waits to be shipped. */
fun ShopOrder.paid(): ShopOrder = apply {
    // check throws IllegalStateException, naming the order number and status, unless the order is
    // WAIT_PAID, so paid cannot be applied twice.
    check(status == "WAIT_PAID") { "order $orderNo is $status" }
    // apply returns the same order, so calls chain as orderPlaced(...).paid().shipped(...).
    status = "PAID"
    modTime = now()
}

/** The back office records the parcel handed to [carrier] under [trackingNo]. */
fun ShopOrder.shipped(carrier: String, trackingNo: String): ShopOrder = apply {
    // Only a PAID order can be shipped, so shipped must come after paid.
    check(status == "PAID") { "order $orderNo is $status" }
    status = "TRACKING"
    trackName = carrier
    trackNo = trackingNo
    modTime = now()
}
