/*
 * Tests the Me tab of the main screen after a sign-in. meTab resets the app's fast-click guard,
 * signs in, runs an optional hook and then taps the Me tab. The hook can check the header drawn
 * from the stored user and change the server's account before the tab refreshes it. The tap helper
 * waits past the click guard before every row tap and returns the intent that the tap started. The
 * tests cover the header refresh, cache clearing, the screens and agreement pages each row opens,
 * and the update check.
 */
package net.talritor.bluetti_cn.ui.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.data.api.AgreementUrl
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.settings.AddressManagerActivity
import net.talritor.bluetti_cn.ui.settings.ContactUsActivity
import net.talritor.bluetti_cn.ui.settings.UserAccountInfoActivity
import net.talritor.bluetti_cn.ui.shop_cn.activity.GoodsOrdersActivity
import net.talritor.bluetti_cn.widget.LSettingItem
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.standin.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /** Signs in (Main opens on the community tab), then taps the Me tab. */
    private fun meTab(beforeMe: (MainActivity) -> Unit = {}): MainActivity {
        run.selectDev()
        // the double-tap guard's last tap belongs to the previous test's clock, not to this process
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(CommonUtils, 0L)
        val main = run.signIn() as MainActivity
        // The hook runs before the Me tap, so it still sees the header drawn from the login's
        // stored user.
        beforeMe(main)
        main.findViewById<View>(R.id.me).performClick()
        run.idle()
        return main
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Taps a row after the fast-click guard's interval, and returns the screen it asked for. */
    private fun tap(main: MainActivity, id: Int): Intent? {
        run.idleFor(600)
        main.findViewById<View>(id).performClick()
        run.idle()
        // nextStartedActivity consumes the intent, so each call sees only what its own tap
        // started. It returns null when the tap started nothing.
        return shadowOf(run.app).nextStartedActivity
    }

    @Test
    fun headerShowsTheStoredUser_thenTheRefreshedOneWithMailWhenNoPhone() {
        val main = meTab {
            // the stored user (from the login) is shown first
            assertEquals("Tester", text(it, R.id.tv_name))
            assertEquals("13800000001", text(it, R.id.tv_email))
            run.server.state.findAccount("13800000001")!!.apply {
                nickName = "New name"; phone = null; email = "tester@example.com"
                avatar = "http://dev.gw.internal.example:18888/api/bluuc/uc/v1/basic/avatar/a1"
            }
        }
        run.waitFor("refreshed header") { text(main, R.id.tv_name) == "New name" }
        assertEquals("tester@example.com", text(main, R.id.tv_email))
        // The new avatar address is fetched, and the server's log records that request.
        run.waitFor("avatar loaded") { run.server.log.contains("GET /api/bluuc/uc/v1/basic/avatar/a1") }
    }

    @Test
    fun clearCacheShowsTheSizeBeforeAndAfter() {
        // The file holds 300 * 1024 bytes in the cache's picture folder, so the size shown before
        // clearing must be at least 300 KB.
        val picture = File(run.app.cacheDir, "picture/shot.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300 * 1024)) }
        val main = meTab()
        val row = main.findViewById<LSettingItem>(R.id.clear_cache)
        val before = row.rightTextView.text.toString()
        // For a text like "300KB", removeSuffix leaves "300", which parses to 300.0 and passes the
        // check.
        assertTrue(before, before.endsWith("KB") && before.removeSuffix("KB").toDouble() >= 300.0)

        // This idle moves the clock past the click guard before the row is tapped.
        run.idleFor(600)
        row.performClick()
        // Clearing runs asynchronously. Afterwards the row reads "0K", and the picture file is
        // gone.
        run.waitFor("cache cleared") { row.rightTextView.text.toString() == "0K" }
        assertFalse(picture.exists())
        assertEquals(main.getString(R.string.clear_complete), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rowsOpenTheirScreens_partnerAndFaqStayHidden() {
        val main = meTab()
        assertEquals(View.GONE, main.findViewById<View>(R.id.item_partner).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.item_faq).visibility)
        val screens = mapOf(
            R.id.address_management to AddressManagerActivity::class.java,
            R.id.account_info to UserAccountInfoActivity::class.java,
            R.id.layout_user_info to UserAccountInfoActivity::class.java,
            R.id.contact_us to ContactUsActivity::class.java,
            R.id.my_orders to GoodsOrdersActivity::class.java,
        )
        // A row that started nothing makes tap return null, so the class name is null and the
        // assertion fails.
        for ((row, screen) in screens) assertEquals(screen.name, tap(main, row)?.component?.className)
        val pages = mapOf(
            R.id.about_us to AgreementType.ABOUT_US,
            R.id.user_policy to AgreementType.USER_AGREEMENT,
            R.id.privacy_policy to AgreementType.PRIVACY_POLICY,
        )
        for ((row, page) in pages) {
            val web = tap(main, row)!!
            assertEquals(ShowWebViewActivity::class.java.name, web.component?.className)
            // The expected URL comes from AgreementUrl itself, so the check holds whichever
            // environment supplies the pages.
            assertEquals(AgreementUrl.getAgreementUrl(page), web.getStringExtra(ShowWebViewActivity.EXTRA_WEB_URL))
        }
    }

    @Test
    fun checkUpdateSaysLatest_orOffersTheNewerVersion() {
        val main = meTab()
        // The server's default latest version is not newer than the app, so the first check ends
        // in the latest-version toast.
        tap(main, R.id.check_update)
        // the login's toast is the latest until the answer arrives
        run.waitFor("latest-version toast") {
            ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_is_the_latest_version)
        }

        // Raising the server's latest version to 9.9.9 makes the second check offer an update.
        run.server.state.latestAppVersion = "9.9.9"
        tap(main, R.id.check_update)
        run.waitFor("update dialog") { run.dialog() != null }
        val texts = run.texts(run.dialog()!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.new_version_found) + ": 9.9.9"))
        // Confirming the dialog starts an ACTION_VIEW intent whose data is the download address
        // for 9.9.9.
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        val download = shadowOf(run.app).nextStartedActivity
        assertNotNull(download)
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("http://dev.gw.internal.example:18888/app/9.9.9.apk", download.dataString)
    }
}
