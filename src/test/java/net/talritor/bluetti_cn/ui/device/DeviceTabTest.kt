/*
 * Runs the device tab's screens end to end against the server state held by AppRun: the group's
 * device list with refresh and paging, binding by QR scan or typed SN, renaming a device, and
 * managing groups. openTab signs in and waits for the first load. The system's part is done by
 * hand. next() pops the intent the app asked to start and open() launches it. Results go back to
 * the caller with receiveResult. Each test then checks what the server recorded through
 * run.server.state.devices.
 */
package net.talritor.bluetti_cn.ui.device

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.camera.CameraManager
import com.google.zxing.qrcode.QRCodeWriter
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectionActivityV2
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.bluetti_cn.ui.footprint.activity.FootprintHomeActivity
import net.talritor.bluetti_cn.ui.main.DeviceFragment
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.widget.HeadTopView
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.standin.AppRun
import net.talritor.standin.devices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceTabTest {
    /**
     * A new AppRun for each test; tearDown finishes it.
     */
    private val run = AppRun()
    /**
     * Set by openTab, which every test calls before using main, tab or headBar.
     */
    private lateinit var main: MainActivity
    private lateinit var tab: View
    /**
     * Both getters read the server state each time they are used, so they see changes the app
     * made.
     */
    private val devices get() = run.server.state.devices
    /**
     * The tests expect this to be the signed-in account: binds made through the app are checked
     * against its uid.
     */
    private val me get() = run.server.state.findAccount("13800000001")!!

    @After
    fun tearDown() = run.finish()

    /** Signs in and goes to the device tab, which lists the current group's devices. */
    private fun openTab() {
        run.selectDev()
        main = run.signIn() as MainActivity
        // single() fails unless exactly one DeviceFragment is attached.
        tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().requireView()
        main.findViewById<View>(R.id.equipment).performClick()
        // The refresh indicator going off marks the end of the tab's first load.
        run.waitFor("device list") { !tab.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
    }

    private fun headBar() = tab.findViewById<HeadTopView>(R.id.headTopView)

    /** The device names the list shows, top down. */
    private fun listed(): List<String> {
        val rv = tab.findViewById<RecyclerView>(R.id.rv_device_list)
        // Only rows currently laid out are read, not the whole adapter; the paging test checks
        // itemCount for that reason.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_device_name).text.toString() }
    }

    private fun waitForList(expected: List<String>) = run.waitFor("list $expected") { listed() == expected }

    /** The user's pull on the list. */
    private fun pullToRefresh() {
        val swipe = tab.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Reads the layout's private listener by reflection and calls onRefresh directly, the
        // callback a pull ends in, with no gesture to simulate.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Robolectric removes the intent it returns, so each call takes the next start request and two
     * calls never see the same intent.
     */
    private fun next(): Intent = shadowOf(run.app).nextStartedActivity ?: error("no activity started")

    private fun <T : Activity> open(intent: Intent): T {
        // The intent must name its component, and T is taken on trust from the caller's expected
        // type.
        @Suppress("UNCHECKED_CAST")
        return run.launch(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    /**
     * The scanner from the head bar's add button; the system gives it its preview surface, and
     * ends it (pause, stop, destroy) once it has finished.
     */
    private fun openScanner(): Pair<Intent, ActivityController<DeviceScanActivity>> {
        // Clears any picture left by an earlier scan, so the camera sees nothing until showQr.
        CameraManager.setPicture(null)
        // The camera permission is granted before the click, so the scanner has no permission
        // request to wait on.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA)
        headBar().rightView.performClick()
        val intent = next()
        val scanner = Robolectric.buildActivity(DeviceScanActivity::class.java, intent).setup()
        // Robolectric creates no real surface, so the test calls surfaceCreated on each registered
        // callback itself, which lets the scanner start its camera.
        val holder = Shadow.extract<ShadowSurfaceView>(scanner.get().findViewById<SurfaceView>(R.id.scanner_view)).fakeSurfaceHolder
        // toList copies the callbacks first, so a callback that registers or removes another
        // cannot disturb the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return intent to scanner
    }

    private fun waitUntilEnded(scanner: ActivityController<DeviceScanActivity>) {
        run.waitFor("scanner to finish") { scanner.get().isFinishing }
        // The scanner only marks itself finishing; the test drives the rest of its lifecycle, then
        // idles so work it posted can run.
        scanner.pause().stop().destroy()
        run.idleFor(1000)
    }

    /** What the camera sees: a QR code holding [text], as a device's label carries its SN. */
    private fun showQr(text: String) {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        // Pixel i maps to column i % width and row i / width: with width 200, pixel 201 is (1, 1);
        // set modules are black.
        val px = IntArray(m.width * m.height) { if (m[it % m.width, it / m.width]) Color.BLACK else Color.WHITE }
        CameraManager.setPicture(Bitmap.createBitmap(px, m.width, m.height, Bitmap.Config.ARGB_8888))
    }

    @Test
    fun deviceListShowsTheGroupsDevices_refreshes_andOpensDeviceScannerAndCampaign() {
        openTab()
        // The title is the current group's name, here the default group.
        assertEquals("My devices", headBar().tvTitle.text.toString())
        assertTrue(tab.findViewById<View>(R.id.layout_data_empty).isShown)
        assertEquals(listOf<String>(), listed())

        // devices bound earlier (on another phone) appear on a pull
        devices.bind(run.server.state, me.uid, "2237000100011", null)
        devices.bind(run.server.state, me.uid, "2237000500051", null)
        pullToRefresh()
        waitForList(listOf("AC300", "EB3A"))
        assertFalse(tab.findViewById<View>(R.id.layout_data_empty).isShown)

        // a device opens its home screen with its bean
        val rv = tab.findViewById<RecyclerView>(R.id.rv_device_list)
        // Row 1 is the second row, the EB3A, whose SN is checked below.
        rv.getChildAt(1).performClick()
        val home = next()
        assertEquals(DeviceConnectionActivityV2::class.java.name, home.component!!.className)
        val bean = home.getParcelableExtra<DeviceBean>("device_bean")!!
        assertEquals("2237000500051", bean.sn)
        assertEquals(0, bean.supportNetworkingComm)

        // the add button opens the scanner in bind mode
        headBar().rightView.performClick()
        val scan = next()
        assertEquals(DeviceScanActivity::class.java.name, scan.component!!.className)
        // The default 0 makes a missing extra fail the check.
        assertEquals(DeviceScanActivity.FLAG_DEVICE_BIND, scan.getIntExtra(DeviceScanActivity.EXTRA_BUSINESS_FLAG, 0))

        // the campaign banner opens the footprint map with its pictures
        val banner = tab.findViewById<View>(R.id.iv_banner)
        run.waitFor("banner") { banner.isShown }
        banner.performClick()
        val map = next()
        assertEquals(FootprintHomeActivity::class.java.name, map.component!!.className)
        // The extras' keys are not checked, only that both picture URLs appear among the values.
        assertTrue(map.extras!!.keySet().map { map.extras!!.get(it) }.containsAll(listOf(
            "http://dev.gw.internal.example:18888/img/banner/footprint.png",
            "http://dev.gw.internal.example:18888/img/banner/footprint-map.png")))
    }

    @Test
    fun longListLoadsItsNextPage() {
        openTab()
        // SNs carry a four-digit index: i = 7 gives 990000000007. Only the 51st device is renamed,
        // so the last row can be picked out.
        for (i in 1..51) devices.make("99000000%04d".format(i), "EB3A").let {
            devices.bind(run.server.state, me.uid, it.sn, null)
            if (i == 51) it.name = "last one"
        }
        pullToRefresh()
        val rv = tab.findViewById<RecyclerView>(R.id.rv_device_list)
        // 51 devices load as a first page of 50.
        run.waitFor("first page") { (rv.adapter?.itemCount ?: 0) == 50 }
        // Scrolling to the last loaded row, position 49, makes the list ask for the next page.
        rv.scrollToPosition(49)
        run.waitFor("second page") { rv.adapter?.itemCount == 51 }
        // Position 50 must be scrolled into view before listed() can see its row.
        rv.scrollToPosition(50)
        run.waitFor("last device") { listed().lastOrNull() == "last one" }
        // The server log shows that the paged endpoint served the list.
        assertTrue(run.server.log.any { it.endsWith("findDevicePage") })
    }

    @Test
    fun scanningADevicesQrCodeBindsIt_andTheListShowsIt() {
        openTab()
        val (request, scanner) = openScanner()
        showQr("2237000100011")
        waitUntilEnded(scanner)

        // the server has the device in the user's current group
        val device = devices.devices["2237000100011"]!!
        assertEquals(me.uid, device.ownerUid)
        assertEquals(DeviceControlValue.groupId, device.groupId)
        // a networked model leads to the network set-up
        val success = open<DeviceBindSuccessActivity>(next())
        assertTrue(run.screenTexts(success).toString(), run.screenTexts(success).any { it.contains("2237000100011") })

        // The scanner ends with result 0x222; handing that result to main, with the original
        // request, makes the tab reload.
        assertEquals(0x222, shadowOf(scanner.get()).resultCode)
        shadowOf(main).receiveResult(request, 0x222, null)
        waitForList(listOf("AC300"))
    }

    @Test
    fun bindingADeviceOfAnotherAccountIsRefused_andManualEntryBindsByTypedSn() {
        openTab()
        val other = run.server.state.addAccount("13800000002", null, "secret456")
        devices.bind(run.server.state, other.uid, "2137000200021", null)

        val (_, scanner) = openScanner()
        showQr("2137000200021")
        waitUntilEnded(scanner)
        val refused = open<DeviceBoundByOtherAccountActivity>(next())
        val texts = run.screenTexts(refused)
        assertTrue(texts.toString(), texts.any { it.contains("2137000200021") })
        assertTrue(texts.toString(), texts.any { it.contains("138****0002") })
        assertEquals(other.uid, devices.devices["2137000200021"]!!.ownerUid)

        // manual entry from the scanner's link
        val scanner2 = openScanner().second
        val scan2 = scanner2.get()
        val tips = scan2.findViewById<TextView>(R.id.manually_input_tips)
        (tips.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(tips) }
        val manualRequest = next()
        val manual = open<DeviceBindActivity>(manualRequest)
        manual.findViewById<EditText>(R.id.edt_sn).setText("1234567")
        manual.findViewById<View>(R.id.btn_bind).performClick()
        // An SN the server does not know gives a toast, and the bind screen stays open.
        run.waitFor("unknown sn") { ShadowToast.getTextOfLatestToast() == "Device does not exist" }
        assertFalse(manual.isFinishing)

        manual.findViewById<EditText>(R.id.edt_sn).setText("2237000500051")
        manual.findViewById<View>(R.id.btn_bind).performClick()
        run.waitFor("bind") { manual.isFinishing }
        assertEquals(me.uid, devices.devices["2237000500051"]!!.ownerUid)
        // a model without networking gets no success screen; the scanner passes the result on
        assertNull(shadowOf(run.app).nextStartedActivity)
        // The scanner receives the manual screen's result and finishes with the same code.
        shadowOf(scan2).receiveResult(manualRequest, 0x222, null)
        assertEquals(0x222, shadowOf(scan2).resultCode)
        waitUntilEnded(scanner2)
    }

    @Test
    fun renamingADeviceFromItsSettingsScreenRenamesItInTheList() {
        openTab()
        devices.bind(run.server.state, me.uid, "2237000100011", null)
        pullToRefresh()
        waitForList(listOf("AC300"))
        tab.findViewById<RecyclerView>(R.id.rv_device_list).getChildAt(0).performClick()
        val settings = next()

        // the settings screen's name row starts the rename screen with its bean
        val bean = settings.getParcelableExtra<DeviceBean>("device_bean")
        // Opened directly with the bean taken from the row's intent, as the settings screen's name
        // row would do.
        val rename = open<DeviceModifyNameActivity>(Intent(run.app, DeviceModifyNameActivity::class.java).putExtra("device_bean", bean))
        val name = rename.findViewById<EditText>(R.id.edtValue)
        assertEquals("AC300", name.text.toString())
        // A name of only a space is refused with a toast before anything reaches the server.
        name.setText(" ")
        rename.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(rename.getString(R.string.prompt_input_device_name), ShadowToast.getTextOfLatestToast())
        name.setText("Garage")
        rename.findViewById<View>(R.id.btn_save).performClick()
        run.waitFor("rename") { rename.isFinishing }

        assertEquals("Garage", devices.devices["2237000100011"]!!.name)
        // Code 803 with a bean identical to the one passed in except for its name.
        assertEquals(803, shadowOf(rename).resultCode)
        val renamed = shadowOf(rename).resultIntent.getParcelableExtra<DeviceBean>("device_bean")!!
        assertEquals(bean!!.copy(name = "Garage"), renamed)
        // the settings screen passes the result on to the tab
        shadowOf(main).receiveResult(settings, 803, shadowOf(rename).resultIntent)
        waitForList(listOf("Garage"))
    }

    @Test
    fun groupDetailsFindAndRenameTheGroup_remarkAMember_andShowTheGroup() {
        openTab()
        // single() holds because a fresh account has only its default group.
        val group = devices.groupsOf(run.server.state, me.uid).single()
        val (request, groups) = openGroups(1)
        val (detailsRequest, details) = openRow(groups, 0)
        val groupName = details.findViewById<SettingItemView>(R.id.tvGroupName)
        run.waitFor("group") { groupName.getEndText() == "My devices" }
        // the default group offers no menu (delete)
        assertFalse(details.findViewById<HeadTopView>(R.id.headTopView).rightView.isShown)

        // Tapping the name's end text opens a dialog whose edit field and positive button carry
        // out the rename.
        groupName.endTextView.performClick()
        run.dialog()!!.findViewById<EditText>(R.id.edtValue).setText("Home")
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.waitFor("rename") { groupName.getEndText() == "Home" }
        assertEquals("Home", group.name)
        // The dialog may already be gone; ?. makes closing it a no-op then.
        run.dialog()?.dismiss()

        // a member as the details screen lists it, and its remark
        val member = details.dataList.single()
        assertEquals("Tester", member.remarkName)
        val memberScreen = open<DeviceGroupMemberActivity>(
            Intent(details, DeviceGroupMemberActivity::class.java).putExtra("parcelize_value", member)
        )
        memberScreen.findViewById<View>(R.id.tvRemark).performClick()
        run.dialog()!!.findViewById<EditText>(R.id.edtValue).setText("Dad")
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.waitFor("remark") { memberScreen.findViewById<SettingItemView>(R.id.tvRemark).getEndText() == "Dad" }
        assertEquals("Dad", group.members.single().remarkName)
        run.dialog()?.dismiss()

        // showing this group makes it the tab's current group
        details.findViewById<View>(R.id.tvGroupDevice).performClick()
        // Choosing "show this group" finishes the details screen and sets the current group at
        // once, before any result is delivered.
        assertTrue(details.isFinishing)
        assertEquals(group.id, DeviceControlValue.groupId)
        // Results are handed back one screen at a time, details to groups to main, as the system
        // would; the groups screen finishes on receiving it.
        shadowOf(groups).receiveResult(detailsRequest, shadowOf(details).resultCode, null)
        assertTrue(groups.isFinishing)
        shadowOf(main).receiveResult(request, shadowOf(groups).resultCode, null)
        run.waitFor("tab title") { headBar().tvTitle.text.toString() == "Home" }
    }

    /** The group list from the tab's title, once it lists [count] groups. */
    private fun openGroups(count: Int): Pair<Intent, DeviceManagerGroupActivity> {
        headBar().tvTitle.performClick()
        val request = next()
        val groups = open<DeviceManagerGroupActivity>(request)
        // Waits for rows laid out, so the count must fit on screen.
        run.waitFor("$count groups") { groups.findViewById<RecyclerView>(R.id.recyclerview).childCount == count }
        return request to groups
    }

    private fun openRow(groups: DeviceManagerGroupActivity, row: Int): Pair<Intent, DeviceGroupDetailsActivity> {
        groups.findViewById<RecyclerView>(R.id.recyclerview).getChildAt(row).performClick()
        // The activity type comes from the declared Pair type, DeviceGroupDetailsActivity.
        return next().let { it to open(it) }
    }

    @Test
    fun groupListShowsAnotherGroupsDevices_addsAGroup_andDeletesOne() {
        openTab()
        val state = run.server.state
        val default = devices.groupsOf(state, me.uid).single()
        val cabin = devices.addGroup(state, me.uid, "Cabin")
        devices.bind(state, me.uid, "2237000100011", default.id)
        devices.bind(state, me.uid, "2237000500051", cabin.id)
        pullToRefresh()
        // The list shows only the current group's device: the default group's AC300, not the
        // Cabin's EB3A.
        waitForList(listOf("AC300"))

        // the second group's devices
        val (request, groups) = openGroups(2)
        val (cabinRequest, cabinDetails) = openRow(groups, 1)
        run.waitFor("group") { cabinDetails.findViewById<SettingItemView>(R.id.tvGroupName).getEndText() == "Cabin" }
        cabinDetails.findViewById<View>(R.id.tvGroupDevice).performClick()
        shadowOf(groups).receiveResult(cabinRequest, shadowOf(cabinDetails).resultCode, null)
        // A group picked through its details makes the group list finish with 804; main then loads
        // that group's devices.
        assertEquals(804, shadowOf(groups).resultCode)
        shadowOf(main).receiveResult(request, 804, null)
        waitForList(listOf("EB3A"))

        // a third group, added from the head bar
        val (_, groups2) = openGroups(2)
        val add = groups2.findViewById<HeadTopView>(R.id.headTopView).tvRight
        assertEquals("Add group", add.text.toString()); assertTrue(add.isShown)
        add.performClick()
        run.dialog()!!.findViewById<EditText>(R.id.edtValue).setText("Garage")
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.waitFor("3 groups") { groups2.findViewById<RecyclerView>(R.id.recyclerview).childCount == 3 }
        // The server keeps groups in creation order, with the new group last.
        assertEquals(listOf("My devices", "Cabin", "Garage"), devices.groupsOf(state, me.uid).map { it.name })
        run.dialog()?.dismiss()

        // deleting the cabin moves its device to the default group; the list reloads
        val (request2, details) = openRow(groups2, 1)
        run.waitFor("group") { details.findViewById<SettingItemView>(R.id.tvGroupName).getEndText() == "Cabin" }
        details.findViewById<HeadTopView>(R.id.headTopView).rightView.performClick()
        // The delete item sits in a popup window, not a dialog, so it is found through
        // latestPopupWindow.
        shadowOf(run.app).latestPopupWindow.contentView.findViewById<View>(R.id.tvDelGroup).performClick()
        run.waitFor("delete") { details.isFinishing }
        shadowOf(groups2).receiveResult(request2, shadowOf(details).resultCode, null)
        run.waitFor("2 groups") { groups2.findViewById<RecyclerView>(R.id.recyclerview).childCount == 2 }
        assertEquals(listOf("My devices", "Garage"), devices.groupsOf(state, me.uid).map { it.name })
        // The cabin's device now belongs to the default group instead of being unbound.
        assertEquals(default.id, devices.devices["2237000500051"]!!.groupId)
    }
}
