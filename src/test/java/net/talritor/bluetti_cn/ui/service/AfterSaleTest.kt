/*
 * Drives the after-sale screens end to end under Robolectric, against the in-process server held
 * by AppRun, whose state each test seeds and later inspects. Every test starts from openHub, which
 * signs in, optionally binds a device, saves one address and opens the hub from the device tab.
 * The private helpers wait for pager pages and list rows before touching them. They drive the
 * repair reason and address pickers, and build picture files whose bytes can later be matched
 * against what the server stored. Activity results are not routed by Robolectric, so each test
 * captures the pending start intent before following it and hands the result back by hand.
 */
package net.talritor.bluetti_cn.ui.service

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.camera.CameraManager
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.tools.DoubleUtils
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.device.DeviceScanActivity
import net.talritor.bluetti_cn.ui.main.DeviceFragment
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleApplyActivity
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleListActivity
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleOrderCancelActivity
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleOrderDetailActivity
import net.talritor.bluetti_cn.ui.service.activity.AfterSaleTypeActivity
import net.talritor.bluetti_cn.ui.service.data.AfterSaleType
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.settings.ContactUsActivity
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.bluetti_cn.widget.HeadTopView
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.standin.Address
import net.talritor.standin.AfterSaleOrder
import net.talritor.standin.AppRun
import net.talritor.standin.afterSale
import net.talritor.standin.afterSaleApplied
import net.talritor.standin.devices
import net.talritor.standin.files
import net.talritor.standin.finished
import net.talritor.standin.galleryPicture
import net.talritor.standin.pickPictures
import net.talritor.standin.settings
import net.talritor.standin.taken
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The after-sale hub from the device tab: apply, order lists, detail, cancel, review. */
@RunWith(RobolectricTestRunner::class)
class AfterSaleTest {
    /**
     * One app run per test instance; tearDown finishes it so no activity or server state leaks
     * into the next test.
     */
    private val run = AppRun()
    /**
     * Read through a getter so it always reflects the live server state, including orders the app
     * created during the test.
     */
    private val state get() = run.server.state
    private lateinit var uid: String
    /**
     * Set by openHub, which every test calls first; touching it before then throws.
     */
    private lateinit var hub: AfterSaleListActivity

    @After
    fun tearDown() = run.finish()

    /** Signs in, with [sn] bound and an address saved earlier, and opens the hub from the device tab. */
    private fun openHub(sn: String? = "2337000300031") {
        // Must run before signIn so the sign-in goes to the selected environment.
        run.selectDev()
        // a new process: no tap seen yet by the app's and the picker's double-tap guards (the clock restarts with each run)
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(CommonUtils, 0L)
        // DoubleUtils keeps the field as a static, hence the null receiver, while CommonUtils is a
        // Kotlin object and needs its instance.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val main = run.signIn() as MainActivity
        // The account the sign-in used; tests pass this uid when seeding orders and when checking
        // device ownership.
        uid = state.findAccount("13800000001")!!.uid
        // With sn = null no device is bound, which gives the empty device list the add-device test
        // needs.
        sn?.let { state.devices.bind(state, uid, it, null) }
        state.settings.addressesOf(uid) += Address("7", "330000", "浙江省", "330100", "杭州市", "330106",
            "西湖区", "文三路 1 号", "张三", "z@example.com", "13912345678", "", 1)
        main.findViewById<View>(R.id.equipment).performClick()
        // single() fails if the main activity holds no DeviceFragment or more than one.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().requireView()
        tab.findViewById<HeadTopView>(R.id.headTopView).tvLeft.performClick()
        // followNext turns the hub's start intent into a running activity, so it must come after
        // the left header tap that started it.
        hub = run.followNext() as AfterSaleListActivity
    }

    /** The hub's page [index] once the pager has made it. */
    private fun page(index: Int): View {
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which defaults to the
        // position, so page 1 is found under "f1" once created.
        run.waitFor("page $index") { hub.supportFragmentManager.findFragmentByTag("f$index")?.view != null }
        return hub.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    private fun row(root: View, list: Int, position: Int): View {
        val rv = root.findViewById<RecyclerView>(list)
        // The RecyclerView binds rows asynchronously after data arrives, so the holder for the
        // position is awaited rather than read at once.
        run.waitFor("row $position") { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Counts adapter items, not laid-out rows, so it can report 0 for an empty list before
     * anything is drawn.
     */
    private fun rows(root: View): Int = root.findViewById<RecyclerView>(R.id.rv_content).adapter!!.itemCount

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Peeks without consuming, so the same intent can still be followed afterwards and also used
     * as the request when returning a result.
     */
    private fun pending() = shadowOf(run.app).peekNextStartedActivity()

    private fun picture(id: Long): com.luck.picture.lib.entity.LocalMedia {
        val dir = run.app.cacheDir
        // The original is 150,000 bytes filled with the id byte, so every picture has distinct,
        // recognisable content.
        val original = File(dir, "p$id.jpg").apply { writeBytes(ByteArray(150_000) { id.toByte() }) }
        // The compressed copy is 9,000 plus id bytes, so picture(3) gives 9,003 bytes and each
        // compressed file differs in both size and content from the others.
        return galleryPicture(id, original, File(dir, "p${id}_c.jpg").apply { writeBytes(ByteArray(9_000 + id.toInt()) { id.toByte() }) })
    }

    /** Taps the add cell of a picture grid; the picker opens. */
    private fun addPictures(a: Activity, grid: Int) {
        // The add cell asks for storage permission before opening the picker; granting it here
        // keeps the tap from stopping at a permission prompt.
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        row(a.window.decorView, grid, 0).findViewById<View>(R.id.view_add).performClick()
    }

    /** Picks the fault in [row] of the repair reason picker. */
    private fun pickFault(apply: Activity, row: Int) {
        // The click is repeated inside the wait because the reason list may not have loaded on the
        // first tap, and then no dialog appears.
        run.waitFor("fault picker") { apply.findViewById<View>(R.id.select_apply_reason).performClick(); run.dialog() != null }
        val views = mutableListOf<View>()
        // Depth-first walk of the whole dialog view tree, since the list and the confirm button
        // sit at unknown depths.
        fun collect(v: View) { views += v; if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(run.dialog()!!.window!!.decorView)
        // Selects by position alone; no row view is needed for the selection to register.
        views.filterIsInstance<ListView>().first().performItemClick(null, row, row.toLong())
        // The confirm button is found by its text, so a change of the confirm string also changes
        // which view is tapped.
        views.first { it is TextView && it.text == apply.getString(R.string.confirm) }.performClick()
        run.idle()
    }

    private fun pickAddress(apply: Activity) {
        apply.findViewById<View>(R.id.ly_address).performClick()
        // Captured before followNext consumes the intent, because receiveResult needs the original
        // request.
        val request = pending()
        val manager = run.followNext()!!
        // Tapping the first saved address sets the manager's result, which is then delivered to
        // the apply screen by hand.
        row(manager.window.decorView, R.id.content, 0).performClick()
        shadowOf(apply).receiveResult(request, shadowOf(manager).resultCode, shadowOf(manager).resultIntent)
    }

    @Test
    fun applyForRepair_sendsFaultAddressAndPictures_andTheHubTurnsToProcessing() {
        openHub()
        // The device row on the first page shows the serial bound in openHub.
        val device = row(page(0), R.id.rv_content, 0)
        assertTrue(run.texts(device).contains("2337000300031"))
        device.findViewById<View>(R.id.btn_apply).performClick()
        // Kept so the type screen's result can be delivered back to the hub at the end of the
        // test.
        val typeRequest = pending()
        val type = run.followNext() as AfterSaleTypeActivity
        val repair = type.findViewById<SettingItemView>(R.id.service_repair)
        run.waitFor("types") { repair.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, type.findViewById<View>(R.id.service_install).visibility)
        assertTrue(run.texts(repair).contains("维修"))
        repair.performClick()
        val applyRequest = pending()
        val apply = run.followNext() as AfterSaleApplyActivity
        assertEquals(type.getString(R.string.title_after_sale_repair), apply.binding.titleBar.tvTitle.text.toString())
        // Uploads are filed under this pre-upload id, so no picture is picked before it exists.
        run.waitFor("pre-upload id") { apply.preUploadId != null }
        pickFault(apply, 1)
        assertEquals("无法充电", apply.binding.selectApplyReason.getEndText())
        apply.findViewById<EditText>(R.id.edt_desc).setText("充不进电")

        addPictures(apply, R.id.rv_reason_images)
        // The reason grid opens the picker with a limit of nine pictures.
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum)
        val reasons = listOf(picture(1), picture(2))
        run.pickPictures(*(reasons + picture(5)).toTypedArray())
        // A lambda, so each wait re-reads the server's files for the current pre-upload id.
        val uploaded = { state.files.filesUnder(apply.preUploadId!!) }
        // Three reason pictures give three uploads and three ids on the screen.
        run.waitFor("reason pictures uploaded") { uploaded().size == 3 && apply.descFileIds.size == 3 }
        // the last one is taken out again: the two left go up anew, under their new places
        row(apply.window.decorView, R.id.rv_reason_images, 2).findViewById<View>(R.id.iv_del).performClick()
        // Deleting the third leaves two, and both are uploaded again, so the server count goes 3 +
        // 2 = 5 while the screen keeps 2 ids.
        run.waitFor("two reason pictures left") { uploaded().size == 5 && apply.descFileIds.size == 2 }
        // the picker opens once in 800 ms at most (by the wall clock)
        Thread.sleep(900)
        run.idleFor(1000)
        addPictures(apply, R.id.rv_shopping_voucher)
        val voucher = picture(3)
        run.pickPictures(voucher)
        // The voucher is the sixth upload: 5 + 1 = 6.
        run.waitFor("voucher uploaded") { uploaded().size == 6 && apply.certificateFileIds.isNotEmpty() }
        pickAddress(apply)
        assertTrue(apply.binding.tvAddress.text.contains("西湖区"))
        // The agreement must be ticked; without it submit is refused, as the next test shows.
        apply.binding.serviceAgreement.performClick()
        apply.binding.btnSubmit.performClick()
        run.waitFor("applied") { apply.isFinishing }
        assertEquals(apply.getString(R.string.submit_success), toast())

        // single() also proves that exactly one order was created by the submit.
        val order = state.afterSale.orders.values.single()
        // Kind type 2 is the value sent for the repair type picked above; the fault code is
        // whatever the second fault row carries.
        assertEquals(listOf("2337000300031", 2, "F02", "充不进电", "7", AfterSaleOrder.APPLIED),
            listOf(order.device.sn, order.kind.type, order.faultCode, order.desc, order.address.id, order.status))
        // each reason picture under the reason grid's key and its place, as compressed
        assertEquals(listOf("${R.id.rv_reason_images}0", "${R.id.rv_reason_images}1"), order.files.map { it.inputName })
        // The server received the compressed copies, not the 150,000-byte originals.
        reasons.forEachIndexed { i, p -> assertArrayEquals(File(p.compressPath).readBytes(), order.files[i].bytes) }
        assertEquals("${R.id.rv_shopping_voucher}", order.certificates.single().inputName)
        assertArrayEquals(File(voucher.compressPath).readBytes(), order.certificates.single().bytes)

        // the results go back as the system hands them: apply → type → hub (request 100)
        shadowOf(type).receiveResult(applyRequest, shadowOf(apply).resultCode, null)
        assertTrue(type.isFinishing)
        shadowOf(hub).receiveResult(typeRequest, shadowOf(type).resultCode, null)
        // Receiving the type screen's result switches the hub to page 1, the processing list.
        assertEquals(1, hub.findViewById<ViewPager2>(R.id.viewPage2).currentItem)
        val processing = row(page(1), R.id.rv_content, 0)
        assertTrue(run.texts(processing).containsAll(listOf("申请中", "维修")))
    }

    @Test
    fun applyRefusesWithoutFaultAddressVoucherOrAgreement_inThatOrder() {
        openHub()
        // Built directly and passed as an extra, so the apply screen is opened without going
        // through the hub and type screens.
        val device = ServiceDeviceBean("1", "2337000300031", "EP600", "", "EP600")
        fun open(type: AfterSaleType) = run.launch(AfterSaleApplyActivity::class.java,
            Intent(run.app, AfterSaleApplyActivity::class.java).putExtra("service_device", device).putExtra("service_type", type))
        // The order of the prompts below is the order in which submit checks its inputs: fault,
        // address, voucher, agreement.
        val apply = open(AfterSaleType.REPAIR)
        run.waitFor("pre-upload id") { apply.preUploadId != null }
        fun submitRefused(prompt: Int) {
            apply.binding.btnSubmit.performClick()
            assertEquals(apply.getString(prompt), toast())
        }
        submitRefused(R.string.service_reason_of_service_prompt)
        pickFault(apply, 0)
        submitRefused(R.string.service_product_address_prompt)
        apply.binding.lyAddress.performClick()
        // A result with code 200 and an address_bean extra fills in the address without opening
        // the address manager.
        shadowOf(apply).receiveResult(pending(), 200, Intent().putExtra("address_bean", UserAddressBean(id = "7", districtName = "西湖区")))
        submitRefused(R.string.service_upload_shopping_voucher_prompt)
        addPictures(apply, R.id.rv_shopping_voucher)
        run.pickPictures(picture(4))
        submitRefused(R.string.service_after_sale_agreement_tips1)
        // None of the refused submits reached the server.
        assertTrue(state.afterSale.orders.isEmpty())
        // a return is titled as a return
        assertEquals(apply.getString(R.string.title_after_sale_return), open(AfterSaleType.RETURN).binding.titleBar.tvTitle.text.toString())
    }

    @Test
    fun addDeviceInServiceMode_bindsAndReturns_thenItIsListed() {
        openHub(sn = null)
        // Also waiting for the list request in the server log keeps an empty adapter from before
        // loading from passing as the empty result.
        run.waitFor("empty list") { rows(page(0)) == 0 && run.server.log.any { it.endsWith("/applyDevicesPage") } }
        hub.findViewById<View>(R.id.btn_add_device).performClick()
        val scan = shadowOf(run.app).nextStartedActivity
        // The scan screen is started in service mode, which makes it bind the scanned serial
        // instead of running the normal add flow.
        assertEquals(DeviceScanActivity.FLAG_SERVICE, scan.getIntExtra(DeviceScanActivity.EXTRA_BUSINESS_FLAG, 0))
        val m = QRCodeWriter().encode("2237000400041", BarcodeFormat.QR_CODE, 200, 200)
        // Turns the QR bit matrix into pixels row by row: index i is column i % width and row i /
        // width, so with width 200 index 401 is column 1, row 2.
        val px = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }
        // CameraManager then serves this bitmap as the camera frame, so the scanner decodes the
        // serial.
        CameraManager.setPicture(Bitmap.createBitmap(px, m.width, m.height, Bitmap.Config.ARGB_8888))
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(DeviceScanActivity::class.java, scan).setup()
        val holder = Shadow.extract<ShadowSurfaceView>(scanner.get().findViewById<SurfaceView>(R.id.scanner_view)).fakeSurfaceHolder
        // Robolectric never creates the surface itself, so each callback is called by hand; toList
        // copies the callbacks so they can change during the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        run.waitFor("scanner to finish") { scanner.get().isFinishing }
        // The lifecycle is wound down before the picture is cleared, so no frame decode runs after
        // it.
        scanner.pause().stop().destroy()
        CameraManager.setPicture(null)
        // The scanner reports this result code when it finishes.
        assertEquals(0x222, shadowOf(scanner.get()).resultCode)
        // After binding, the scanner returns without starting any other screen.
        assertNull(shadowOf(run.app).nextStartedActivity)
        assertEquals(uid, state.devices.devices["2237000400041"]!!.ownerUid)
        // back on the hub the user pulls the list
        val swipe = page(0).findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(run.texts(row(page(0), R.id.rv_content, 0)).contains("2237000400041"))
    }

    @Test
    fun openOrder_detailShowsIt_cancelAsksTheReason_andTheListsFollow() {
        openHub()
        // The order is created on the server side after the hub opened, so it only shows once the
        // processing tab loads.
        val order = state.afterSaleApplied(uid, "2337000300031", 2, "7", "屏幕不亮", "F04")
        hub.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Lets the tab switch and page load run before the row is waited for.
        run.idle()
        row(page(1), R.id.rv_content, 0).performClick()
        val detail = run.followNext() as AfterSaleOrderDetailActivity
        // The status text is awaited because the detail is filled in after a server request.
        run.waitFor("detail") { detail.findViewById<TextView>(R.id.tv_order_status).text == "申请中" }
        val texts = run.screenTexts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("屏幕显示异常", "屏幕不亮", order.id, "z@example.com")))
        assertTrue(texts.toString(), texts.any { it.contains("杭州市西湖区") })
        // The seeded order carries one image.
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.rv_images).adapter!!.itemCount)
        // A cancellable order offers no review.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn_review).visibility)

        detail.findViewById<View>(R.id.btn_cancel).performClick()
        // Cancelling first asks for confirmation; only its positive button opens the cancel
        // screen.
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        val cancel = run.followNext() as AfterSaleOrderCancelActivity
        cancel.findViewById<EditText>(R.id.edt_cancel_reason).setText("已自行修好")
        cancel.findViewById<View>(R.id.submit).performClick()
        run.waitFor("cancelled") { cancel.isFinishing }
        // The cancel screen writes the reason onto the same order object, so it can be read here
        // directly.
        assertEquals(AfterSaleOrder.CANCELLED to "已自行修好", order.status to order.cancelReason)
        // Cancelling also closes the detail screen it came from.
        assertTrue(detail.isFinishing)
        // The processing list reloads without the cancelled order, and the order then appears on
        // the third tab.
        run.waitFor("processing list emptied") { rows(page(1)) == 0 }
        hub.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        assertTrue(run.texts(row(page(2), R.id.rv_content, 0)).contains("申请已取消"))

        // the cancel screen opened without an order leaves no loading dialog behind
        val orphan = run.launch(AfterSaleOrderCancelActivity::class.java)
        orphan.findViewById<View>(R.id.submit).performClick()
        run.idle()
        assertNull(run.dialog())
    }

    @Test
    fun finishedOrder_isReviewedFromTheList_andItsDetailOffersTheComplaint() {
        openHub()
        // Seeds a finished install order (type 1), first taken and then closed with a result text.
        val order = state.afterSaleApplied(uid, "2337000300031", 1, "7", "装到配电箱").taken().finished("已安装调试")
        hub.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        run.idle()
        val action = row(page(2), R.id.rv_content, 0).findViewById<View>(R.id.btn_action)
        // The action button shows only for a finished order not yet reviewed.
        assertEquals(View.VISIBLE, action.visibility)
        action.performClick()
        // Kept so the review screen's result can be handed back to the hub below.
        val reviewRequest = pending()
        val review = run.followNext()!!
        review.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        review.findViewById<EditText>(R.id.edt_review_content).setText("师傅很专业")
        review.findViewById<View>(R.id.submit).performClick()
        run.waitFor("reviewed") { review.isFinishing }
        // The review screen stores all three fields on the order.
        assertEquals(Triple(true, 4f, "师傅很专业"), Triple(order.evaluated, order.evaluateScore, order.evaluateContent))
        shadowOf(hub).receiveResult(reviewRequest, shadowOf(review).resultCode, shadowOf(review).resultIntent)
        // The hub reloads after the result, and the reviewed order no longer offers the action.
        run.waitFor("list reloaded") { row(page(2), R.id.rv_content, 0).findViewById<View>(R.id.btn_action).visibility == View.GONE }

        run.idleFor(1000) // the list takes one tap a second
        row(page(2), R.id.rv_content, 0).performClick()
        val detail = run.followNext() as AfterSaleOrderDetailActivity
        run.waitFor("detail") { detail.findViewById<TextView>(R.id.tv_service_result).text == "已安装调试" }
        // The score is the 4f rating shown as a Float string, hence "4.0".
        assertEquals("4.0", detail.findViewById<TextView>(R.id.tv_score).text.toString())
        // A finished order cannot be cancelled.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn_cancel).visibility)
        // The header's right view opens the contact screen as a complaint about this order.
        detail.findViewById<HeadTopView>(R.id.headTopView).rightView.performClick()
        val complaint = shadowOf(run.app).nextStartedActivity
        assertEquals(ContactUsActivity::class.java.name to order.id, complaint.component!!.className to complaint.getStringExtra("order_id"))
    }
}
