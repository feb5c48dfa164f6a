/*
 * Drives the partner programme from the Me tab's partner row. Depending on the application that
 * run.server holds for the signed-in account, the row opens the agreement, the application info or
 * the partner home screen. The applied helper seeds such an application with six stored files.
 * Other helpers reach private fields by reflection to wait for asynchronous loads, feed pictures
 * to the picker and work the option pickers. The tests cover the two-step application with
 * uploads, cancel and reapply, paged new orders and taking them, the order of form refusals, and
 * finishing an order or asking support for one. After each flow the results are read back from
 * server state.
 */
package net.talritor.bluetti_cn.ui.partner

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.ui.main.MeFragment
import net.talritor.bluetti_cn.ui.partner.activity.PartnerAgreementActivity
import net.talritor.bluetti_cn.ui.partner.activity.PartnerApplicationInfoActivity
import net.talritor.bluetti_cn.ui.partner.activity.PartnerApplyPartOneActivity
import net.talritor.bluetti_cn.ui.partner.activity.PartnerApplyPartTwoActivity
import net.talritor.bluetti_cn.ui.partner.activity.PartnerHomeActivity
import net.talritor.bluetti_cn.ui.partner.activity.PartnerPendingApprovalActivity
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerInfoBean
import net.talritor.bluetti_cn.ui.partner.fragment.PartnerOrdersAdapter
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.bluetti_cn.widget.SingleImageUploadView
import net.talritor.bluetti_cn.widget.edittext.EditTextWithTitle
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.standin.AppRun
import net.talritor.standin.taken
import net.talritor.standin.ServedOrder
import net.talritor.bluetti_cn.ui.partner.activity.PartnerOrderDetailsActivity
import android.widget.EditText
import android.content.DialogInterface
import android.app.DatePickerDialog
import net.talritor.standin.PartnerApplication
import net.talritor.standin.StoredFile
import net.talritor.standin.customersApplied
import net.talritor.standin.files
import net.talritor.standin.galleryPicture
import net.talritor.standin.partner
import net.talritor.standin.pickPictures
import net.talritor.standin.reviewPartner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** The partner programme, from the Me tab's partner row. */
@RunWith(RobolectricTestRunner::class)
class PartnerTest {
    private val run = AppRun()
    private val phone = "13800000001"
    /**
     * partner and uid are getters, so each use reads the server's current state. uid throws if no
     * account has the phone.
     */
    private val partner get() = run.server.state.partner
    private val uid get() = run.server.state.findAccount(phone)!!.uid

    @After
    fun tearDown() = run.finish()

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Idling after the click lets work that the click posted run before the next step.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { run.idle() }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditTextWithTitle>(id).setText(text)

    private fun text(a: Activity, id: Int) = a.findViewById<EditTextWithTitle>(id).text.toString()

    private fun row(a: Activity, list: Int, position: Int): View = row(a.findViewById(list), position)

    private fun row(rv: RecyclerView, position: Int): View {
        // A RecyclerView binds rows lazily, so the helper waits until the row at that position has
        // a view holder.
        run.waitFor("row $position") { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The picture's id comes from the name's hash. The original holds 300,000 bytes of 1s, and the
     * _c file holds the name's bytes, so an uploaded _c file reads back as the picture's name.
     */
    private fun picture(name: String) = galleryPicture(name.hashCode().toLong(), File(run.app.cacheDir, "$name.jpg").apply { writeBytes(ByteArray(300_000) { 1 }) },
        File(run.app.cacheDir, "${name}_c.jpg").apply { writeBytes(name.toByteArray()) })

    /** Taps the add view of a one-picture adder and confirms a picture in the picker. */
    private fun addPicture(a: Activity, id: Int, name: String) {
        Thread.sleep(850) // the picker ignores an open within 800 ms (of the wall clock) of the last one
        a.findViewById<SingleImageUploadView>(id).uploadViewBinding.viewAdd.performClick()
        run.pickPictures(picture(name))
    }

    /**
     * Returns the view and all its descendants, depth first with the parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** In the options picker on top: taps the row showing [option] (if given), then confirms. */
    private fun pick(option: String? = null) {
        val root = run.dialog()!!.window!!.decorView
        if (option != null) {
            // The picker may contain several lists, so only the first visible one is used.
            val list = views(root).filterIsInstance<ListView>().first { it.visibility == View.VISIBLE }
            // The row is found by comparing its text, and first throws if no row shows the option.
            val pos = (0 until list.adapter.count).first { (list.adapter.getView(it, null, list) as TextView).text == option }
            list.performItemClick(list.adapter.getView(pos, null, list), pos, pos.toLong())
        }
        // The confirm button is found by its text, so it works in any picker layout that shows the
        // confirm string.
        views(root).filterIsInstance<TextView>().first { it.text == run.app.getString(R.string.confirm) }.performClick()
        run.idle()
    }

    /** An application the account sent earlier, in the given review status. */
    private fun applied(status: Int) {
        val state = run.server.state
        // The account is created with the phone if it is missing, so the seeded application always
        // has an owner.
        val account = state.findAccount(phone) ?: state.addAccount(phone, null, "secret123", "Tester")
        (1..6).forEach { state.files.files["f$it"] = StoredFile("f$it", account.uid, "pre0", "k$it", "f$it.jpg", "image/jpeg", byteArrayOf(it.toByte())) }
        // The application is keyed by the account's uid, which is how the partner row finds it
        // after sign-in.
        partner.applications[account.uid] = PartnerApplication("501", account.uid, "M501").apply {
            approveStatus = status
            form = JsonObject().apply {
                mapOf("name" to "Anna", "surName" to "Berg", "phone" to "+49 30 1234", "email" to "anna@berg.example",
                    "businessName" to "Berg Solar", "countryName" to "Germany", "countryCode" to "DE", "city" to "Berlin",
                    "businessAddress" to "Solarweg 1", "businessPhone" to "+49 30 5678", "registrationYear" to "2015",
                    "businessProfile" to "Solar installers", "employeeNumber" to "2", "lastYearRevenue" to "1",
                    "businessLogo" to "f1", "businessPhoto" to "f2,f3", "photoIdFront" to "f4", "photoIdBack" to "f5",
                    "businessLicense" to "HRB 123", "businessLicensePhoto" to "f6", "professionalLicensePhoto" to "",
                    "wareHouse" to "0", "maintenance" to "1", "bankName" to "Solar Bank", "bankAddress" to "Bankweg 2",
                    "accountNumber" to "DE0012345678").forEach { (k, v) -> addProperty(k, v) }
            }
        }
    }

    /** From the app's start: signs in, opens the Me tab and taps its (hidden) partner row once the status is in. */
    private fun partnerRow(): Activity {
        run.selectDev()
        // This resets the click guard's static lastClickTime so the Me-tab tap is not taken as a
        // double tap.
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(CommonUtils, 0L)
        val main = run.signIn() as MainActivity
        click(main, R.id.me)
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        // Which screen the row opens depends on partnerStatusBean, so the row is tapped only once
        // that field is loaded.
        run.waitFor("partner status") { me.field<Any?>("partnerStatusBean") != null }
        run.idleFor(600)
        // The row is hidden, but performClick still runs its listener.
        click(main, R.id.item_partner)
        return run.followNext()!!
    }

    @Test
    fun apply_agreementThenBothStepsThenPending() {
        val agreement = partnerRow() as PartnerAgreementActivity
        val button = agreement.findViewById<TextView>(R.id.bottom_button)
        assertFalse(button.isEnabled)
        // The agreement button becomes enabled only after 10 s of clock time.
        run.idleFor(10_000)
        assertTrue(button.isEnabled)
        button.performClick()
        val toForm = shadowOf(agreement).peekNextStartedActivityForResult().intent
        val one = run.followNext() as PartnerApplyPartOneActivity
        // Storage permission is granted before any picture is picked.
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        type(one, R.id.edt_name, "Anna"); type(one, R.id.edt_sur_name, "Berg"); type(one, R.id.edt_phone, "+49 30 1234")
        type(one, R.id.edt_email, "anna@berg.example"); type(one, R.id.edt_business_name, "Berg Solar")
        type(one, R.id.edt_business_city, "Berlin"); type(one, R.id.edt_business_address, "Solarweg 1")
        type(one, R.id.edt_business_phone, "+49 30 5678"); type(one, R.id.edt_business_profile, "Solar installers")
        click(one, R.id.business_country)
        val toCountries = shadowOf(one).peekNextStartedActivityForResult().intent
        val countries = run.followNext()!!
        row(countries, R.id.rv_country, 3).performClick()
        // The country screen's result is delivered to step one by hand.
        shadowOf(one).receiveResult(toCountries, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        // pick() with no option confirms the picker's preselected year, which the form check
        // expects to be the current year.
        click(one, R.id.registration_year); pick()
        // The employee and revenue option lists load asynchronously, so the test waits for both
        // before picking.
        run.waitFor("options") { one.field<List<*>>("employeeNumOptions").isNotEmpty() && one.field<List<*>>("yearRevenueOptions").isNotEmpty() }
        click(one, R.id.employee_number); pick("11-50")
        click(one, R.id.last_year_revenue); pick("Under 100,000 USD")
        // Pictures are added only after preUploadId has arrived.
        run.waitFor("pre-upload id") { one.field<String?>("preUploadId") != null }
        addPicture(one, R.id.business_logo_upload, "logo")
        run.waitFor("logo uploaded") { one.field<String?>("businessLogoId") != null }
        Thread.sleep(850)
        row(one, R.id.rv_business_photos, 0).findViewById<View>(R.id.view_add).performClick()
        run.pickPictures(picture("shop1"), picture("blurred"), picture("shop2"))
        // the second one is taken out again before anything went up
        row(one, R.id.rv_business_photos, 1).findViewById<View>(R.id.iv_del).performClick()
        click(one, R.id.btn_submit)
        // Submitting waits on asynchronous work, so the test polls until step two has been
        // started.
        run.waitFor("step 2") { shadowOf(run.app).peekNextStartedActivity() != null }
        val two = run.followNext() as PartnerApplyPartTwoActivity

        addPicture(two, R.id.photo_id_front, "front"); addPicture(two, R.id.photo_id_back, "back")
        addPicture(two, R.id.license_photo_upload, "licence")
        // All three uploads must have answered before submitting.
        run.waitFor("uploads") { listOf("photoIdFrontId", "photoIdBackId", "businessLicensePhotoId").all { two.field<String?>(it) != null } }
        type(two, R.id.edt_business_registration_number, "HRB 123")
        // Choosing No for the warehouse stores "0" in the form.
        click(two, R.id.warehouse_flag); pick(two.getString(R.string.no))
        type(two, R.id.edt_bank_name, "Solar Bank"); type(two, R.id.edt_bank_address, "Bankweg 2")
        type(two, R.id.edt_bank_account_number, "DE0012345678")
        click(two, R.id.agreement)
        // The agreement tap opens a popup, and its confirm button accepts the agreement.
        shadowOf(run.app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_confirm).performClick()
        click(two, R.id.btn_submit)
        run.waitFor("sent") { two.isFinishing }
        // Sending step two also finishes step one. Its result is then relayed to the agreement
        // screen, which finishes too.
        assertTrue(one.isFinishing)
        shadowOf(agreement).receiveResult(toForm, shadowOf(one).resultCode, null)
        assertTrue(agreement.isFinishing)

        val app = partner.applications[uid]!!
        assertEquals(PartnerApplication.WAITING, app.approveStatus)
        val form = app.form
        assertEquals(listOf("Anna", "DE", Calendar.getInstance().get(Calendar.YEAR).toString(), "2", "1", "0", "HRB 123"),
            listOf("name", "countryCode", "registrationYear", "employeeNumber", "lastYearRevenue", "wareHouse", "businessLicense").map { form[it].asString })
        // each picture's compressed copy went up, and the form names what the uploads answered
        val uploaded = run.server.state.files.files
        // Each picture field is split at commas, each id's stored bytes are read, and the names
        // are rejoined. For example "fA,fB" becomes "shop1,shop2".
        assertEquals(listOf("logo", "shop1,shop2", "front", "back", "licence"),
            listOf("businessLogo", "businessPhoto", "photoIdFront", "photoIdBack", "businessLicensePhoto")
                .map { f -> form[f].asString.split(",").joinToString(",") { String(uploaded[it]!!.bytes) } })

        // After sending, the pending-approval screen is the next one started.
        val pending = run.followNext() as PartnerPendingApprovalActivity
        click(pending, R.id.btn_confirm)
        val info = run.followNext() as PartnerApplicationInfoActivity
        run.waitFor("info") { text(info, R.id.edt_business_name) == "Berg Solar" }
        // A new application is shown with the status-0 text.
        assertEquals(info.getString(R.string.partner_apply_status_0), info.findViewById<TextView>(R.id.tv_review_status).text.toString())
    }

    @Test
    fun applicationInfo_cancelThenReapplyWithTheSentForm() {
        // A seeded application in WAITING status makes the partner row open the info screen.
        applied(PartnerApplication.WAITING)
        val info = partnerRow() as PartnerApplicationInfoActivity
        run.waitFor("info") { text(info, R.id.edt_business_name) == "Berg Solar" }
        assertEquals("11-50", info.findViewById<SettingItemView>(R.id.employee_number).getEndText())
        click(info, R.id.btn_action)
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.waitFor("cancelled") { partner.applications[uid]!!.approveStatus == PartnerApplication.CANCELLED }
        // After the cancel, a dialog offers to apply again. The test waits for its message.
        run.waitFor("re-apply offer") { run.dialog()?.findViewById<TextView>(R.id.tv_message)?.text == info.getString(R.string.partner_cancel_success_tips1) }
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.idle()
        val one = run.followNext() as PartnerApplyPartOneActivity
        // Step one opens filled with the form that was sent.
        assertEquals(listOf("Anna", "Berlin"), listOf(text(one, R.id.edt_name), text(one, R.id.edt_business_city)))
        // The adapter holds one item more than the photos, so itemCount - 1 counts the two photos
        // f2 and f3.
        assertEquals(2, one.findViewById<RecyclerView>(R.id.rv_business_photos).adapter!!.itemCount - 1)
        click(one, R.id.btn_submit)
        val bean = shadowOf(run.app).nextStartedActivity.getParcelableExtra<PartnerInfoBean>("partner_info")!!
        // The bean passed to step two carries the earlier file ids and the application id 501, so
        // nothing is uploaded again.
        assertEquals(listOf("f2,f3", "f1", "f6", "501"), listOf(bean.businessPhoto, bean.businessLogo, bean.businessLicensePhoto, bean.id))
    }

    /** The partner's home, its order list of [tab] (0 new, 1 mine, 2 done) once shown. */
    private fun orders(home: PartnerHomeActivity, tab: Int): RecyclerView {
        // The tab fragments carry the tags "f0", "f1" and "f2", and the test waits until the
        // selected one has a view.
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        run.waitFor("tab $tab") { home.supportFragmentManager.findFragmentByTag("f$tab")?.view != null }
        return home.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView().findViewById(R.id.rv_content)
    }

    @Test
    fun home_headerAndPagedNewOrders_takeTwo() {
        applied(PartnerApplication.PASS)
        // Seventeen customer orders are waiting to be taken.
        val orders = run.server.state.customersApplied(17)
        val home = partnerRow() as PartnerHomeActivity
        run.waitFor("header") { home.findViewById<TextView>(R.id.tv_partner_name).text == "Berg Solar" }
        assertEquals("anna@berg.example", home.findViewById<TextView>(R.id.tv_email).text.toString())
        val toTake = orders(home, 0)
        // The first page shows 15 rows. Scrolling to row 14 loads the remaining 2, for 17 in all.
        run.waitFor("first page") { toTake.adapter?.itemCount == 15 }
        toTake.scrollToPosition(14)
        run.waitFor("second page") { toTake.adapter?.itemCount == 17 }
        toTake.scrollToPosition(0)
        fun firstRow() = toTake.findViewHolderForAdapterPosition(0)?.itemView
        // Taking an order removes it from the new list, so the second order moves up to row 0 for
        // the next round.
        repeat(2) {
            val order = orders[it]
            run.waitFor("${order.id} first") { firstRow()?.findViewById<TextView>(R.id.tv_order_no)?.text == order.id }
            firstRow()!!.findViewById<View>(R.id.btn_confirm).performClick()
            // Taking an order sets its merchantId to "501", the id of the seeded application.
            run.waitFor("${order.id} taken") { order.merchantId == "501" }
        }
        // The two taken orders have status 2, and the third is left at 1.
        assertEquals(listOf(2, 2, 1), orders.take(3).map { it.status })
        val mine = orders(home, 1)
        run.waitFor("in service") { mine.adapter?.itemCount == 2 }
        // The "mine" tab lists the two taken orders in the order they were taken.
        assertEquals(orders.take(2).map { it.id }, (mine.adapter as PartnerOrdersAdapter).currentList!!.map { it.afterSaleOrderId })
    }

    @Test
    fun stepChecks_refuseInOrder_andWarehouseFieldsOnlyWhenOneIsKept() {
        run.selectDev()
        run.signIn()
        // Step one is launched directly, without the agreement or the partner row.
        val one = run.launch(PartnerApplyPartOneActivity::class.java)
        click(one, R.id.btn_submit)
        // On an empty form the first refusal is for the name.
        assertEquals("Enter the name", toast())
        type(one, R.id.edt_name, "Anna"); type(one, R.id.edt_sur_name, "Berg"); type(one, R.id.edt_phone, "1")
        type(one, R.id.edt_email, "a@b.example"); type(one, R.id.edt_business_name, "Berg Solar")
        click(one, R.id.btn_submit)
        // With the text fields filled, the next refusal is for the country, which has not been
        // picked.
        assertEquals(one.getString(R.string.partner_business_country_prompt), toast())
        // No step-two screen is started while a field is refused.
        assertTrue(shadowOf(run.app).peekNextStartedActivity() == null)

        // wareHouse = 1 in the bean means the form starts with a warehouse kept.
        val bean = PartnerInfoBean(id = "501", preUploadId = "p1", wareHouse = 1)
        val two = run.launch(PartnerApplyPartTwoActivity::class.java,
            android.content.Intent(run.app, PartnerApplyPartTwoActivity::class.java).putExtra("partner_info", bean))
        click(two, R.id.btn_submit)
        assertEquals(two.getString(R.string.partner_photo_id_front_tips), toast())
        // Setting the three picture-id fields by reflection skips the uploads that the photo
        // checks look for.
        listOf("photoIdFrontId" to "f4", "photoIdBackId" to "f5", "businessLicensePhotoId" to "f6").forEach { (name, id) ->
            two.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(two, id)
        }
        type(two, R.id.edt_business_registration_number, "HRB 123")
        type(two, R.id.edt_bank_name, "Solar Bank"); type(two, R.id.edt_bank_address, "Bankweg 2")
        type(two, R.id.edt_bank_account_number, "DE0012345678")
        click(two, R.id.btn_submit)
        // a warehouse is kept (the form's default): its fields are asked for; without one they are not
        assertEquals("Enter the warehouse address", toast())
        click(two, R.id.warehouse_flag); pick(two.getString(R.string.no))
        // Choosing No hides the warehouse address field.
        assertEquals(View.GONE, two.findViewById<View>(R.id.edt_warehouse_address).visibility)
        click(two, R.id.btn_submit)
        // With no warehouse, the next refusal is for the agreement.
        assertEquals(two.getString(R.string.prompt_partner_apply_agreement), toast())
    }

    @Test
    fun orderDetails_finishOne_askSupportForAnother() {
        applied(PartnerApplication.PASS)
        // Both orders are marked as taken by "501", and each gets a served record dated today.
        val (first, second) = run.server.state.customersApplied(2).onEach { it.taken("501") }
        listOf(first, second).forEach { partner.served[it.id] = ServedOrder(today()) }
        val home = partnerRow() as PartnerHomeActivity
        val mine = orders(home, 1)
        fun details(position: Int): PartnerOrderDetailsActivity {
            mine.scrollToPosition(position)
            row(mine, position).performClick()
            val d = run.followNext() as PartnerOrderDetailsActivity
            // The details have loaded once the fulfilled button is visible.
            run.waitFor("details") { d.findViewById<View>(R.id.btn_fulfilled).visibility == View.VISIBLE }
            return d
        }

        val done = details(0)
        click(done, R.id.btn_fulfilled)
        val toFinish = shadowOf(done).peekNextStartedActivityForResult().intent
        val finish = run.followNext()!!
        // These 600 ms idles move the clock past the click guard before each submit.
        run.idleFor(600)
        click(finish, R.id.btn_submit)
        assertEquals(finish.getString(R.string.partner_date_of_service_tips), toast())
        run.idleFor(600)
        click(finish, R.id.date_of_service)
        (run.dialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        finish.findViewById<EditText>(R.id.edt_desc).setText("Replaced the charger board")
        run.idleFor(600)
        click(finish, R.id.btn_submit)
        assertEquals(finish.getString(R.string.partner_accomplished_upload_photo_tips2), toast())
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Thread.sleep(850)
        row(finish, R.id.rv_images, 0).findViewById<View>(R.id.view_add).performClick()
        run.pickPictures(picture("work"))
        run.idleFor(600)
        click(finish, R.id.btn_submit)
        run.waitFor("finished") { finish.isFinishing }
        // The finished order gets status 3 along with the date and description.
        assertEquals(listOf(3, today(), "Replaced the charger board"), listOf(first.status, first.finishTime, first.finishDesc))
        // Exactly one finish file was stored, and its bytes read "work", the picture's name.
        assertEquals("work", String(partner.served[first.id]!!.finishFiles.single().bytes))
        shadowOf(done).receiveResult(toFinish, shadowOf(finish).resultCode, null)
        // After the result comes back, the fulfilled button is hidden on the details screen.
        assertEquals(View.GONE, done.findViewById<View>(R.id.btn_fulfilled).visibility)

        val helped = details(1)
        run.idleFor(600)
        click(helped, R.id.btn_request_help)
        val toHelp = shadowOf(helped).peekNextStartedActivityForResult().intent
        val help = run.followNext()!!
        run.idleFor(600)
        help.findViewById<EditText>(R.id.edt_desc).setText("The inverter needs a spare part")
        click(help, R.id.btn_submit)
        run.waitFor("asked") { help.isFinishing }
        // Asking for help sets supportFlag and stores the description in the served record.
        assertEquals(true to "The inverter needs a spare part", second.supportFlag to partner.served[second.id]!!.supportDesc)
        shadowOf(helped).receiveResult(toHelp, shadowOf(help).resultCode, null)
        // After the result, the request-help button is disabled.
        assertFalse(helped.findViewById<View>(R.id.btn_request_help).isEnabled)
    }

    /**
     * Today's date as yyyy-MM-dd with the US locale, in the same form that the served records and
     * finishTime are compared in.
     */
    private fun today() = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
}
