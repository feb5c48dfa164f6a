/*
 * Drives the address book, country list, contact form and FAQ screens under Robolectric, then
 * checks both the screens and the server state that AppRun exposes. Tests that need an account
 * call signedIn first, because the server stores addresses and messages under the account's uid.
 * The helpers find rows, fields and the district picker dialog by view id. Each run.waitFor is
 * given a labelled condition, so a step goes on only once a request shows in the server log or a
 * view holder is bound. tearDown finishes the run after every test.
 */
package net.talritor.bluetti_cn.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.data.model.CountryListBeanItem
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.bluetti_cn.widget.edittext.EditTextHorizontal
import net.talritor.standin.Address
import net.talritor.standin.AppRun
import net.talritor.standin.galleryPicture
import net.talritor.standin.pickPictures
import net.talritor.standin.settings
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Addresses with the district picker, country list, contact us, FAQ. */
@RunWith(RobolectricTestRunner::class)
class AddressAndHelpTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppRun.
     */
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /**
     * Returns the uid of the test account after selecting the dev environment and signing in; the
     * !! fails the test at once if that account is absent from the server state.
     */
    private fun signedIn(): String {
        run.selectDev()
        run.signIn()
        return run.server.state.findAccount("13800000001")!!.uid
    }

    /**
     * Returns the text of the newest toast, or null when none has been shown; the validation
     * messages are checked through it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Returns the item view at position in the RecyclerView with id list, first waiting until its
     * view holder exists, since rows appear only after the adapter has data and has been laid out.
     */
    private fun row(a: Activity, list: Int, position: Int): View {
        val rv = a.findViewById<RecyclerView>(list)
        run.waitFor("row $position") { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun field(a: Activity, id: Int, text: String) = a.findViewById<EditTextHorizontal>(id).setText(text)

    /** Opens the district picker and picks province, city and district by their rows. */
    private fun pickDistrict(add: AddressAddActivity, vararg rows: Int) {
        // The picker is opened only after the /districtList request shows in the server log.
        run.waitFor("districts") { run.server.log.any { it.endsWith("/districtList") } }
        run.waitFor("district picker") {
            // The area field is clicked only while no dialog is shown, so each recheck of the
            // condition retries the click but never opens a second picker.
            if (run.dialog() == null) add.findViewById<EditTextHorizontal>(R.id.address_area).getEditText().performClick()
            run.dialog() != null
        }
        val dialog = run.dialog()!!
        val views = mutableListOf<View>()
        // Walks the dialog's view tree depth first, parents before children, so the ListViews come
        // out in layout order and serve as the columns below.
        fun collect(v: View) {
            views += v
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(dialog.window!!.decorView)
        val columns = views.filterIsInstance<ListView>()
        // Column i gets a click on rows[i], in order; for example, (1, 0, 1) picks row 1, then row
        // 0, then row 1, which the first test reads back as 浙江省/杭州市/西湖区.
        rows.forEachIndexed { column, row -> columns[column].performItemClick(null, row, row.toLong()) }
        // The confirm button is found by its text, since it has no id here; first throws if no
        // view shows that string.
        views.first { it is TextView && it.text == add.getString(R.string.confirm) }.performClick()
        run.idle()
    }

    @Test
    fun addAddress_checksThePhone_thenPickModeReturnsIt() {
        val uid = signedIn()
        val manager = run.launch(AddressManagerActivity::class.java)
        run.waitFor("list loaded") { run.server.log.any { it.endsWith("/address/list") } }
        // Before any address exists, the empty layout is visible.
        assertEquals(View.VISIBLE, manager.findViewById<View>(R.id.layout_data_empty).visibility)
        manager.findViewById<View>(R.id.add_address).performClick()
        // The cast names the activity that the add button is expected to start.
        val add = run.followNext() as AddressAddActivity
        field(add, R.id.address_name, "张三")
        field(add, R.id.address_phone, "12345678901")
        field(add, R.id.address_detail, "文三路 1 号")
        pickDistrict(add, 1, 0, 1)
        assertEquals("浙江省/杭州市/西湖区", add.findViewById<EditTextHorizontal>(R.id.address_area).getText())

        add.findViewById<View>(R.id.btn_save).performClick()
        // The first save uses a phone number that the form rejects with the validation toast; the
        // second save uses a valid one.
        assertEquals(add.getString(R.string.address_phone_validation_tips), toast())
        field(add, R.id.address_phone, "13912345678")
        add.findViewById<View>(R.id.btn_save).performClick()
        run.waitFor("saved") { add.isFinishing }
        // single() also proves that the rejected save stored nothing.
        val saved = run.server.state.settings.addressesOf(uid).single()
        assertEquals(listOf("张三", "13912345678", "330106", "西湖区"), listOf(saved.consignee, saved.phone, saved.districtCode, saved.districtName))
        assertEquals(200, shadowOf(add).resultCode)

        // an order's address row opens the list in pick mode
        val pick = run.launch(AddressManagerActivity::class.java,
            Intent(run.app, AddressManagerActivity::class.java).putExtra("select_item", true))
        // Launched with select_item set to true, the list opens in pick mode; row 0 is the address
        // that was just saved.
        assertTrue(run.texts(row(pick, R.id.content, 0)).any { it.contains("西湖区") })
        row(pick, R.id.content, 0).performClick()
        assertEquals(200, shadowOf(pick).resultCode)
        // A row tap in pick mode finishes with result code 200 and returns the tapped address as
        // address_bean, matched here by its id.
        assertEquals(saved.id, shadowOf(pick).resultIntent.getParcelableExtra<UserAddressBean>("address_bean")!!.id)
    }

    @Test
    fun editAddress_keepsTheNewlyPickedDistrict_thenDeletes() {
        val uid = signedIn()
        // Seeds an address with id 7 straight into the server state, so the edit form opens on
        // existing data.
        run.server.state.settings.addressesOf(uid) += Address("7", "330000", "浙江省", "330100", "杭州市", "330106",
            "西湖区", "文三路 1 号", "张三", "", "13912345678", "", 1)
        // Each call launches a fresh list and taps the edit button of row 0, so the second call
        // opens the address as stored by the first save.
        fun editFromList(): AddressAddActivity {
            val manager = run.launch(AddressManagerActivity::class.java)
            row(manager, R.id.content, 0).findViewById<View>(R.id.btn_address_edit).performClick()
            return run.followNext() as AddressAddActivity
        }
        val edit = editFromList()
        // Rows (2, 1, 1) pick 南山区 in 深圳市; the stored code 440305 and both names must replace the
        // seeded 西湖区.
        pickDistrict(edit, 2, 1, 1)
        edit.findViewById<View>(R.id.btn_save).performClick()
        run.waitFor("updated") { edit.isFinishing }
        val updated = run.server.state.settings.addressesOf(uid).single()
        assertEquals(listOf("440305", "南山区", "深圳市"), listOf(updated.districtCode, updated.districtName, updated.cityName))

        val again = editFromList()
        // The title bar's right text starts the delete, and only the confirm dialog's positive
        // button carries it out.
        again.binding.titleBar.tvRight.performClick()
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.waitFor("deleted") { again.isFinishing }
        assertTrue(run.server.state.settings.addressesOf(uid).isEmpty())
    }

    @Test
    fun countryList_returnsTheTappedCountry() {
        run.selectDev()
        val list = run.launch(CountryListActivity::class.java)
        row(list, R.id.rv_country, 1).performClick()
        // The tapped row finishes with result code 111 and a countryBean; row 1 holds 美国 with
        // phone code 1.
        assertEquals(111, shadowOf(list).resultCode)
        val country = shadowOf(list).resultIntent.getParcelableExtra<CountryListBeanItem>("countryBean")!!
        assertEquals("美国" to 1, country.nameI18n to country.countryPhoneCode)
    }

    @Test
    fun contactUs_needsAName_thenSendsFormAndPictures() {
        val uid = signedIn()
        val contact = run.launch(ContactUsActivity::class.java)
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        row(contact, R.id.rv_images, 0).findViewById<View>(R.id.view_add).performClick()
        val dir = run.app.cacheDir
        // Three files filled with distinct byte values: big.jpg has a compressed copy, big_c.jpg,
        // and small.jpg has none, so the uploaded bytes show which file was sent for each picture.
        val big = File(dir, "big.jpg").apply { writeBytes(ByteArray(150_000) { 1 }) }
        val bigCompressed = File(dir, "big_c.jpg").apply { writeBytes(ByteArray(20_000) { 2 }) }
        val small = File(dir, "small.jpg").apply { writeBytes(ByteArray(5_000) { 3 }) }
        run.pickPictures(galleryPicture(1, big, bigCompressed), galleryPicture(2, small))
        // After two pictures are picked, the image list holds 3 items.
        assertEquals(3, contact.findViewById<RecyclerView>(R.id.rv_images).adapter!!.itemCount)

        contact.findViewById<EditText>(R.id.edt_email).setText("me@example.com")
        contact.findViewById<EditText>(R.id.edt_content).setText("The app cannot find my PS500")
        contact.findViewById<View>(R.id.btn_submit).performClick()
        // Email and content are filled but the name is empty, so submit shows the
        // prompt_input_name toast.
        assertEquals(contact.getString(R.string.prompt_input_name), toast())
        contact.findViewById<EditText>(R.id.edt_name).setText("张三")
        contact.findViewById<View>(R.id.btn_submit).performClick()
        run.waitFor("sent") { contact.isFinishing }
        // single() proves that the refused submit stored no message.
        val message = run.server.state.settings.messages.single()
        assertEquals(listOf(uid, "张三", "me@example.com", "The app cannot find my PS500"),
            listOf(message.uid, message.name, message.email, message.content))
        // The big picture is sent as its compressed 20 000 bytes and the small one as its own
        // file, in pick order.
        assertArrayEquals(bigCompressed.readBytes(), message.files[0].second)
        assertArrayEquals(small.readBytes(), message.files[1].second)
    }

    @Test
    fun faq_listsCategoriesTypesAndPagedQuestions() {
        run.selectDev()
        val faq = run.launch(FaqActivity::class.java)
        val tabs = faq.findViewById<TabLayout>(R.id.tab_layout)
        val questions = faq.findViewById<RecyclerView>(R.id.rv_question)
        // The first page holds 10 questions.
        run.waitFor("first page") { questions.adapter!!.itemCount == 10 }
        assertEquals(listOf("账号与App", "产品使用"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the end of the list loads the next page
        faq.findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, 100_000)
        // Scrolling to y 100 000 reaches the end of the scroll view, and the next page brings the
        // total from 10 to 13.
        run.waitFor("second page") { questions.adapter!!.itemCount == 13 }

        // Tab 1 switches the category: its list shows 2 questions and the rl type row becomes
        // visible.
        tabs.getTabAt(1)!!.select()
        run.waitFor("PS500 questions") { questions.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, faq.findViewById<View>(R.id.rl).visibility)
        // Tapping type row 1 narrows the list to 1 question and sets the title to PS1500.
        row(faq, R.id.rv_type, 1).findViewById<View>(R.id.tv_type).performClick()
        run.waitFor("PS1500 questions") { questions.adapter!!.itemCount == 1 }
        assertEquals("PS1500", faq.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(run.texts(row(faq, R.id.rv_question, 0)).any { it.contains("扩展电池") })
    }
}
