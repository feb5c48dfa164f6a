/*
 * Drives the footprint campaign screens under Robolectric through AppRun. Each test calls openMap,
 * which places the phone, signs in and opens the map from the device tab's banner. It then taps
 * markers, info windows, dialogs and pages, and checks both the views and the server's footprint
 * state. Server data such as joining, check-ins, reviews and plates is often written straight into
 * run.server.state before the screen that reads it is opened, so the app loads the seeded values.
 * The map field is set only by openMap, so markers, icon, window and openMine must come after it.
 */
package net.talritor.bluetti_cn.ui.footprint

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.Marker
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.community.widget.SignDialog
import net.talritor.bluetti_cn.ui.footprint.activity.FootprintHomeActivity
import net.talritor.bluetti_cn.ui.footprint.activity.SignInDetailActivity
import net.talritor.bluetti_cn.ui.footprint.activity.SignInListsActivity
import net.talritor.bluetti_cn.ui.footprint.activity.SignInMineActivity
import net.talritor.bluetti_cn.ui.footprint.activity.SignInRecordActivity
import net.talritor.bluetti_cn.ui.footprint.activity.SignInScoreActivity
import net.talritor.bluetti_cn.ui.footprint.view.FootprintMapMenu
import net.talritor.bluetti_cn.ui.main.DeviceFragment
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.widget.HeadTopView
import net.talritor.standin.AppRun
import net.talritor.standin.footprint
import net.talritor.standin.newFootprintProcess
import net.talritor.standin.placePhone
import net.talritor.standin.takePhoto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // a tall phone: the lists show all their rows
class FootprintTest {
    /**
     * Each test gets its own AppRun, because JUnit builds a new test instance for every test
     * method.
     */
    private val run = AppRun()
    /**
     * Set only in openMap; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var map: FootprintHomeActivity
    /**
     * A getter rather than a stored value, so every access re-reads the server's current footprint
     * state.
     */
    private val fp get() = run.server.state.footprint
    /**
     * Looked up on each access; the !! fails the test if no account with this phone exists.
     */
    private val me get() = run.server.state.findAccount("13800000001")!!.uid

    /**
     * JUnit runs this after every test, including failed ones, so run.finish is called each time.
     */
    @After
    fun tearDown() = run.finish()

    /**
     * Signs in with the phone at [lat], [lng] (by the Tiananmen place), opens the footprint map from
     * the device tab's banner and waits for the places' markers. [joined]: the user joined the
     * campaign earlier with an entry code.
     */
    private fun openMap(lat: Double = 39.9155, lng: Double = 116.4042, joined: Boolean = true) {
        run.selectDev()
        // Granted before sign-in so the map's location and the sign dialog's camera and photo
        // steps run without permission prompts.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        run.newFootprintProcess()
        // The position is set before sign-in, so the map's first fix is already at (lat, lng);
        // marker icons depend on it.
        run.placePhone(lat, lng)
        val main = run.signIn() as MainActivity
        // Joined through server state after sign-in but before the map opens, so the map loads as
        // a participant; the UI tests that join type a different code.
        if (joined) fp.join(me, "FP8K2Q", "13800000001")
        // single() fails if the main activity hosts no DeviceFragment or more than one.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().requireView()
        main.findViewById<View>(R.id.equipment).performClick()
        val banner = tab.findViewById<View>(R.id.iv_banner)
        // The banner becomes visible only after the equipment tab is selected, hence the wait
        // before clicking.
        run.waitFor("banner") { banner.isShown }
        banner.performClick()
        // The cast fails the test unless the banner started the footprint map.
        map = run.followNext() as FootprintHomeActivity
        // Five markers, one per place; when joined, it also waits for map.isBound before any test
        // step acts on the map.
        run.waitFor("markers") { markers().size == 5 && (!joined || map.isBound) }
    }

    /**
     * Re-read from the map's overlays on each call, so icon and window see the markers as they are
     * after a move or a check-in.
     */
    private fun markers() = map.binding.mapView.map.allOverlays.filterIsInstance<Marker>()
    /**
     * Each marker keeps its place id in its extraInfo bundle; the icon's resource id is compared
     * with the enable, normal and reviewing R.mipmap icons.
     */
    private fun icon(id: String) = markers().single { it.extraInfo.getString("id") == id }.icon!!.resourceId

    /** Taps the place's marker; its info window opens on the map. */
    private fun window(id: String): View {
        map.binding.mapView.clickMarker(markers().single { it.extraInfo.getString("id") == id })
        // single() requires exactly one open info window; opening another place's window replaces
        // the previous one, so repeated calls keep this true.
        return map.binding.mapView.map.shownInfoWindows.single().view
    }

    /**
     * Generic, so the caller picks the view type, for example map.view<View>(...).
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Null if no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun str(id: Int) = run.app.getString(id)
    /**
     * The newest SignDialog still showing; throws NoSuchElementException if none is open.
     */
    private fun signDialog() = ShadowDialog.getShownDialogs().filterIsInstance<SignDialog>().last { it.isShowing }
    /**
     * Reads only the attached children of the list, which is why the tall h1200dp screen is
     * needed: rows off screen would be missing.
     */
    private fun rows(rv: RecyclerView, id: Int) = (0 until rv.childCount).map { rv.getChildAt(it).text(id) }

    /** Adds a photo in the sign dialog (the camera app takes it) and commits with [desc]. */
    private fun photoAndCommit(caller: Activity, desc: String) {
        val dialog = signDialog()
        // Tapping the image slot, then takePhoto(caller), delivers the camera result to whichever
        // activity opened the dialog: the map or the detail page.
        dialog.findViewById<View>(R.id.iv_img).performClick()
        run.takePhoto(caller)
        // The camera icon hides once a photo is set, which proves the photo arrived before the
        // commit.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_icon_camera).visibility)
        dialog.findViewById<EditText>(R.id.et_content).setText(desc)
        // Lets 1100 ms of main-looper time pass before the commit tap.
        run.idleFor(1100)
        dialog.findViewById<View>(R.id.tv_commit).performClick()
    }

    /** A check-in [me] made earlier at place [id], as the campaign's staff reviewed it. */
    private fun checkedIn(id: String, desc: String, approve: Boolean?, reason: String? = null) {
        val p = fp.place(id)
        // The check-in is written at the place's own coordinates with picture clock-$id.jpg;
        // approve = null leaves it unreviewed, while true or false reviews it with the optional
        // reason.
        val c = fp.checkIn(me, p, "", desc, p.latitude, p.longitude, 0, "clock-$id.jpg")
        if (approve != null) fp.review(c, approve, reason = reason)
    }

    private fun openMine(): SignInMineActivity {
        map.view<View>(R.id.btn_me).performClick()
        val mine = run.followNext() as SignInMineActivity
        // The profile counts as loaded once tv_phones shows the signed-in phone.
        run.waitFor("profile") { mine.view<TextView>(R.id.tv_phones).text.toString() == "13800000001" }
        return mine
    }

    @Test
    fun mapShowsPlacesByRange_infoWindows_andJoinsAndSignsInWithAPhoto() {
        // Not joined, so openMap does not wait for isBound; the default position is in range of
        // place 1 and out of range of place 2.
        openMap(joined = false)
        // in range and to do: enabled; out of range: normal; risk area: no sign-in, its warning
        assertEquals(R.mipmap.map_marker_enable_small, icon("1"))
        assertEquals(R.mipmap.map_marker_normal_small, icon("2"))
        // Out of range: the info window hides its action button.
        assertEquals(View.GONE, window("2").findViewById<View>(R.id.btn_action).visibility)
        val risk = window("5")
        // In a risk area, navigation is hidden and the place's warning fills the tips text.
        assertEquals(View.GONE, risk.findViewById<View>(R.id.btn_navigation).visibility)
        assertEquals("Closed after heavy rain: check-ins are paused", risk.text(R.id.view_tips))

        val square = window("1")
        assertEquals("天安门广场", square.text(R.id.tv_name))
        assertEquals(str(R.string.footprint_sign_in), square.text(R.id.btn_action))
        // not joined yet: the entry code first; a wrong code is refused
        square.findViewById<View>(R.id.btn_action).performClick()
        // Tapping sign-in before joining opens the entry-code dialog, not the sign dialog.
        val code = run.dialog()!!
        code.findViewById<EditText>(R.id.edt_input_code).setText("FP0000")
        code.findViewById<View>(R.id.btn_activate).performClick()
        run.waitFor("refusal") { toast() == "Invalid entry code" }
        code.findViewById<EditText>(R.id.edt_input_code).setText("FP3M7X")
        code.findViewById<View>(R.id.btn_activate).performClick()
        // A valid code closes the dialog and the map binds; the server then stores the code that
        // was typed.
        run.waitFor("joined") { !code.isShowing && map.isBound }
        assertEquals("FP3M7X", fp.participants.getValue(me).code)

        // The same info-window view is tapped again; now that the user has joined, it opens the
        // sign dialog with the place's photo requirement.
        square.findViewById<View>(R.id.btn_action).performClick()
        assertEquals("A photo with the flagpole", signDialog().findViewById<TextView>(R.id.tv_request_content).text.toString())
        // no photo: nothing is sent
        signDialog().findViewById<View>(R.id.tv_commit).performClick()
        assertEquals(str(R.string.pls_signin_pic), toast())
        photoAndCommit(map, "Flag raising at dawn")
        run.waitFor("check-in") { fp.checkIns.any { it.uid == me } }
        val c = fp.checkIns.single { it.uid == me }
        assertEquals(listOf("1", "Flag raising at dawn", 1), listOf(c.place.locationId, c.desc, c.status))
        // The latitude comes from the phone's placed position, within 1e-9.
        assertEquals(39.9155, c.latitude, 1e-9)
        // The uploaded photo is stored under its file name, the last path segment of c.picture;
        // more than 1000 bytes shows that real image data was sent.
        assertTrue(fp.photos.getValue(c.picture.substringAfterLast('/')).size > 1000)
        // The map reloads after the check-in, and place 1's marker switches to the reviewing icon.
        run.waitFor("marker in review") { icon("1") == R.mipmap.map_marker_reviewing_small }
        assertEquals(str(R.string.signin_success), toast())
        assertTrue(ShadowDialog.getShownDialogs().none { it is SignDialog && it.isShowing })
    }

    @Test
    fun menuOpensTheCampaignPages_andOffersSignUpUntilJoined() {
        openMap(joined = false)
        val menu = map.binding.viewMenu
        // The sign-up entry is visible only while the user has not joined.
        assertTrue(menu.binding.signUp.isShown)
        menu.binding.signUp.performClick()
        // Sign-up starts an activity carrying FootprintMapMenu.SIGN_UP as its url extra, and the
        // menu closes.
        assertEquals(FootprintMapMenu.SIGN_UP, shadowOf(run.app).nextStartedActivity.getStringExtra("url"))
        assertFalse(menu.isShown)

        // the personal page asks for the entry code first; once joined, sign-up is gone
        map.view<View>(R.id.btn_me).performClick()
        // While not joined, btn_me opens the entry-code dialog instead of the profile.
        val code = run.dialog()!!
        code.findViewById<EditText>(R.id.edt_input_code).setText("FP3M7X")
        code.findViewById<View>(R.id.btn_activate).performClick()
        run.waitFor("joined") { !code.isShowing && map.isBound }
        // After joining, sign-up is GONE without the map being reopened.
        assertEquals(View.GONE, menu.binding.signUp.visibility)
    }

    @Test
    fun navigationHandsThePlaceToAMapApp_inThatAppsCoordinates() {
        openMap()
        window("1").findViewById<View>(R.id.btn_navigation).performClick()
        val popup = shadowOf(run.app).latestPopupWindow.contentView
        // The tv_gaode entry starts an intent for that app's package, with the destination in
        // dlat/dlon query parameters.
        popup.findViewById<View>(R.id.tv_gaode).performClick()
        val gaode = shadowOf(run.app).nextStartedActivity
        assertEquals("com.autonavi.minimap", gaode.`package`)
        // GCJ-02 lies about 0.006° south and west of Baidu's BD-09
        assertEquals(39.9095, gaode.data!!.getQueryParameter("dlat")!!.toDouble(), 2e-3)
        assertEquals(116.3978, gaode.data!!.getQueryParameter("dlon")!!.toDouble(), 2e-3)
        popup.findViewById<View>(R.id.tv_baidu).performClick()
        // Here the place keeps its map position 39.9151, 116.4039 together with its name; the
        // converted value above is about 39.9151 − 0.006 ≈ 39.909, within 2e-3 of 39.9095.
        assertEquals("latlng:39.9151,116.4039|name:天安门广场",
            shadowOf(run.app).nextStartedActivity.data!!.getQueryParameter("destination"))
    }

    @Test
    fun placeDetailShowsThePlace_andChecksInWithAPhoto() {
        // The phone is placed at the wall, so place 2 is in range.
        openMap(40.3625, 116.0240)
        window("2").findViewById<View>(R.id.btn_details).performClick()
        val detail = run.followNext() as SignInDetailActivity
        // Waits for the content to show and for detail.isBound before reading any field.
        run.waitFor("detail") { detail.view<View>(R.id.scrollView).isShown && detail.isBound }
        assertEquals("八达岭长城", detail.view<TextView>(R.id.tv_signin_place).text.toString())
        assertEquals("A photo on the wall", detail.view<TextView>(R.id.tv_rules).text.toString())
        // The score is the place's points followed by the score unit string.
        assertEquals("20" + str(R.string.score), detail.view<TextView>(R.id.tv_signin_score).text.toString())
        assertEquals("+5", detail.view<TextView>(R.id.tv_radius).text.toString())
        assertEquals("Check in before 8 am for a bonus", detail.view<TextView>(R.id.tv_eggs_content).text.toString())
        val signIn = detail.view<TextView>(R.id.tv_signin)
        // In range, so the button offers an immediate sign-in.
        assertEquals(str(R.string.signin_rightnow), signIn.text.toString())

        signIn.performClick()
        // The detail page is the caller, so the camera result goes to it and not to the map.
        photoAndCommit(detail, "On the wall")
        run.waitFor("signed in") { toast() == str(R.string.signin_success) }
        assertEquals(listOf("2", "On the wall", 1), fp.checkIns.last().let { listOf(it.place.locationId, it.desc, it.status) })
        // After the check-in, the record link appears and the sign-in button hides.
        run.waitFor("in review") { detail.view<View>(R.id.tv_signin_record).isShown }
        assertFalse(signIn.isShown)
    }

    @Test
    fun signInNeedsThePhoneWithinThePlacesRange() {
        // At the wall, so place 1 is far away.
        openMap(40.3625, 116.0240)
        // the detail of a place far away offers no sign-in
        window("1").findViewById<View>(R.id.btn_details).performClick()
        val far = run.followNext() as SignInDetailActivity
        run.waitFor("detail") { far.view<View>(R.id.scrollView).isShown }
        val signIn = far.view<TextView>(R.id.tv_signin)
        // The out-of-range label is set after the location check, hence the wait.
        run.waitFor("out of range") { signIn.text.toString() == str(R.string.not_in_range) }
        signIn.performClick()
        // Out of range, the tap opens no SignDialog at all.
        assertTrue(ShadowDialog.getShownDialogs().none { it is SignDialog })

        // at the wall, then moved away before committing: the marker turns normal, the server refuses
        window("2").findViewById<View>(R.id.btn_action).performClick()
        // Six seconds pass with the sign dialog open before the phone moves away.
        run.idleFor(6000)
        run.placePhone(40.5000, 116.3000)
        // The move updates place 2's marker to normal straight away.
        assertEquals(R.mipmap.map_marker_normal_small, icon("2"))
        photoAndCommit(map, "Too far")
        // The server checks the range again at commit and refuses with its own message, so no
        // check-in is stored.
        run.waitFor("refusal") { toast() == "You are not within the check-in range of 八达岭长城" }
        assertTrue(fp.checkIns.none { it.uid == me })
        // only the sign dialog stays open: the loading dialog is closed
        assertEquals(listOf(signDialog()), ShadowDialog.getShownDialogs().filter { it.isShowing })
    }

    @Test
    fun placesByProvince_switchProvince_andOpenAPlace() {
        openMap()
        map.view<View>(R.id.btn_sites_intro).performClick()
        val lists = run.followNext() as SignInListsActivity
        val rv = lists.view<RecyclerView>(R.id.rv_list)
        // the phone's province is unknown: the campaign's first one
        run.waitFor("places") { rv.childCount == 2 }
        assertEquals(listOf("天安门广场", "八达岭长城"), rows(rv, R.id.tv_name))
        // The header total equals the sum of the listed places' scores: Beijing 10 + 20 = 30, and
        // below Zhejiang 10 + 15 = 25.
        assertEquals("30分", lists.view<TextView>(R.id.tv_signin_score).text.toString())

        // The tap is repeated on each poll until a popup is showing.
        run.waitFor("province popup") {
            lists.view<View>(R.id.iv_spread).performClick()
            shadowOf(run.app).latestPopupWindow?.isShowing == true
        }
        val provinces = shadowOf(run.app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_province)
        run.waitFor("provinces") { provinces.childCount == 3 }
        assertEquals(listOf("京", "浙", "川"), rows(provinces, R.id.tv_name))
        // Child 1 is 浙 in the province list.
        provinces.getChildAt(1).performClick()
        run.waitFor("Zhejiang") { rows(rv, R.id.tv_name) == listOf("西湖断桥", "灵隐寺") }
        assertEquals("【浙江省】", lists.view<TextView>(R.id.tv_province).text.toString())
        // The count of places in the chosen province.
        assertEquals("2个", lists.view<TextView>(R.id.tv_signin_num).text.toString())
        assertEquals("25分", lists.view<TextView>(R.id.tv_signin_score).text.toString())

        rv.getChildAt(1).performClick()
        // A row tap starts the detail page with the place's locationid extra; 灵隐寺 is place 4.
        assertEquals("4", shadowOf(run.app).nextStartedActivity.getStringExtra("locationid"))
    }

    @Test
    fun myProfile_editsDetails_andAddsTheFirstPlate() {
        openMap()
        // Approved before the profile opens, so the profile's first load includes it.
        checkedIn("1", "Flag raising", approve = true)
        val mine = openMine()
        assertEquals("Tester", mine.view<TextView>(R.id.tv_name).text.toString())
        // One approved check-in at place 1 gives score 10 and one place; the rank is 3.
        assertEquals(listOf("10", "1", "3", "No.0003", "13800000001"),
            listOf(R.id.tv_my_score, R.id.tv_my_place, R.id.tv_my_rank, R.id.tv_activity_nums, R.id.tv_phones)
                .map { mine.view<TextView>(it).text.toString() })

        mine.view<View>(R.id.iv_add).performClick()
        // The surrounding spaces are trimmed before the plate is saved.
        run.dialog()!!.findViewById<EditText>(R.id.et_content).setText(" 京A12345 ")
        run.dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        run.waitFor("plate") { fp.participants.getValue(me).licensePlate == "京A12345" }
        run.waitFor("shown") { mine.view<TextView>(R.id.tv_car_nums).text.toString() == "京A12345" }

        // The title bar's right text toggles editing: the first tap opens the fields, the second
        // saves them.
        val edit = mine.view<HeadTopView>(R.id.title_bar).tvRight
        edit.performClick()
        mine.view<EditText>(R.id.et_identity).setText("110101199001011234")
        // The trailing space is trimmed on save, as checked below.
        mine.view<EditText>(R.id.et_address).setText("北京市东城区东长安街1号 ")
        edit.performClick()
        run.waitFor("saved") { mine.view<View>(R.id.tv_identitys).isShown }
        val p = fp.participants.getValue(me)
        assertEquals(listOf("110101199001011234", "北京市东城区东长安街1号", "京A12345"), listOf(p.idCard, p.mailingAddress, p.licensePlate))
        assertEquals("北京市东城区东长安街1号", mine.view<TextView>(R.id.tv_my_address).text.toString())

        // a plate added after the edit keeps the edited details
        mine.view<View>(R.id.iv_add).performClick()
        run.dialog()!!.findViewById<EditText>(R.id.et_content).setText("京B67890")
        run.dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        // Plates are kept as one comma-joined string, and a new plate is appended to it.
        run.waitFor("second plate") { fp.participants.getValue(me).licensePlate == "京A12345,京B67890" }
        assertEquals(listOf("110101199001011234", "北京市东城区东长安街1号"), fp.participants.getValue(me).let { listOf(it.idCard, it.mailingAddress) })
    }

    @Test
    fun platesAreAtMostThree_withoutCommas() {
        openMap()
        // Two plates are seeded, so one more reaches three.
        fp.participants.getValue(me).licensePlate = "京A1,京B2"
        val mine = openMine()
        val add = mine.view<View>(R.id.iv_add)
        assertTrue(add.isShown)
        add.performClick()
        val input = run.dialog()!!.findViewById<EditText>(R.id.et_content)
        // An ASCII comma, a full-width comma and blank input are each refused; the toast is reset
        // every round so a stale toast cannot pass.
        for (refused in listOf("沪C3,沪D4", "沪C3，沪D4", "  ")) {
            ShadowToast.reset()
            input.setText(refused)
            run.dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals(str(R.string.pls_input_car_num), toast())
        }
        input.setText("沪C3")
        run.dialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        // With three plates, the add button hides.
        run.waitFor("third plate") { !add.isShown }
        assertEquals("京A1,京B2,沪C3", fp.participants.getValue(me).licensePlate)
        // Refused inputs never reach the server: only the accepted plate sends one updateUserInfo
        // request.
        assertEquals(1, run.server.log.count { it.endsWith("/updateUserInfo") })
    }

    @Test
    fun rankingOpensOnceTheUserHasPoints() {
        openMap()
        // no points yet: no rank, the ranking is still being collected
        var mine = openMine()
        assertEquals("?", mine.view<TextView>(R.id.tv_my_rank).text.toString())
        mine.view<View>(R.id.item_my_rank).performClick()
        assertTrue(run.texts(run.dialog()!!.window!!.decorView).contains(str(R.string.data_collecting)))
        // peekNextStartedActivity does not consume the intent; the check only shows that no
        // SignInScoreActivity was started.
        assertNull(shadowOf(run.app).peekNextStartedActivity()?.component?.className?.takeIf { it == SignInScoreActivity::class.java.name })

        // Approving place 4 (+15) gives the user points; the profile is reopened to reload them.
        checkedIn("4", "At the gate", approve = true)
        mine = openMine()
        mine.view<View>(R.id.item_my_score).performClick()
        val rank = run.followNext() as SignInScoreActivity
        val rv = rank.view<RecyclerView>(R.id.rv_list)
        run.waitFor("ranking") { rv.childCount == 3 }
        // Phones are masked to the first 3 and last 4 digits and sorted by score, highest first;
        // the user is third with 15.
        assertEquals(listOf("139****0022", "139****0011", "138****0001"), rows(rv, R.id.tv_phone))
        assertEquals(listOf("25", "20", "15"), rows(rv, R.id.tv_score))
        assertTrue(rv.getChildAt(0).findViewById<View>(R.id.iv_rank).isShown)
    }

    @Test
    fun myRecordsByProvince_showTheCheckInsWithTheirNotes() {
        openMap()
        // Three check-ins with different outcomes: approved, rejected with a reason, and never
        // reviewed.
        checkedIn("1", "Flag raising", approve = true)
        checkedIn("3", "Misty bridge", approve = false, reason = "The bridge is not in the photo")
        checkedIn("4", "At the gate", approve = null)
        val mine = openMine()
        mine.view<View>(R.id.item_my_place).performClick()
        val records = run.followNext() as SignInRecordActivity
        val rv = records.view<RecyclerView>(R.id.rv_list)
        run.waitFor("records") { rv.childCount == 3 }
        assertEquals(listOf("天安门广场", "西湖断桥", "灵隐寺"), rows(rv, R.id.tv_name))
        // Shows 1 even though three records are listed.
        assertEquals("1" + str(R.string.per), records.view<TextView>(R.id.tv_signin_num).text.toString())
        // Each record shows its place's points whatever its review result.
        assertEquals(listOf("+10", "+10", "+15").map { it + str(R.string.score) }, rows(rv, R.id.tv_score))

        records.view<View>(R.id.iv_spread).performClick()
        val provinces = shadowOf(run.app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_province)
        run.waitFor("provinces") { provinces.childCount == 3 }
        // The records filter starts with "all" and lists only provinces that have records, so 川
        // from the place list is absent.
        assertEquals(listOf(str(R.string.all), "京", "浙"), rows(provinces, R.id.tv_name))
        provinces.getChildAt(2).performClick()
        run.waitFor("Zhejiang") { rows(rv, R.id.tv_name) == listOf("西湖断桥", "灵隐寺") }
        // Zhejiang's earned score is 0, since its check-ins are rejected or unreviewed.
        assertEquals("0" + str(R.string.score), records.view<TextView>(R.id.tv_signin_score).text.toString())

        rv.getChildAt(0).performClick()
        // Tapping the rejected record opens a SignDialog showing that check-in's description.
        assertEquals("Misty bridge", signDialog().findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
