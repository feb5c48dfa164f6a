/*
 * Checks the main screen when the app starts with a stored login. loggedInStart signs in, runs a
 * hook that can change server state, restarts the process and launches from the launcher. After 3
 * s of idle time the Welcome screen hands over to Main. The tests cover the bottom navigation kept
 * in step with the pager, the back key, an expired session falling back to Start, and the MQTT
 * connection with its reconnect. Changes made in the hook land before the restart, so Main meets
 * them in its first requests.
 */
package net.talritor.bluetti_cn.ui.main

import android.view.KeyEvent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionMode
import net.talritor.bluetti_cn.ui.connect.ConnectionStatus
import net.talritor.bluetti_cn.widget.NoScrollViewPager
import net.talritor.lib_base.utils.getSpValue
import net.talritor.standin.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /** Signs in once, then starts the app anew from the launcher: the stored token leads Welcome to Main. */
    private fun loggedInStart(beforeStart: () -> Unit = {}): MainActivity {
        run.selectDev()
        run.signIn()
        beforeStart()
        run.restartProcess()
        assertTrue(run.launchLauncher() is WelcomeActivity)
        // Advancing the clock by 3000 ms lets Welcome finish its wait and start the next screen.
        run.idleFor(3000)
        return run.followNext() as MainActivity
    }

    private fun pager(main: MainActivity) = main.findViewById<NoScrollViewPager>(R.id.main_viewpager)
    private fun nav(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.main_bottom_nav_view)

    @Test
    fun loggedInStartOpensCommunityTab_navAndPagerStayInStep_backOnlyHidesTheTask() {
        val main = loggedInStart {
            // changed on the server since the login: Main refreshes the stored user on resume
            run.server.state.findAccount("13800000001")!!.nickName = "Renamed"
        }
        // A start with a stored login lands on pager page 1, which is the community tab.
        assertEquals(1, pager(main).currentItem)
        assertEquals(R.id.community, nav(main).selectedItemId)
        run.waitFor("user refresh") { BluettiUtils.getUserInfo().nickName == "Renamed" }

        // Each nav item is paired with its pager index, visited out of order, so the check covers
        // the mapping itself and not just stepping from tab to tab.
        for ((item, page) in listOf(R.id.me to 3, R.id.equipment to 0, R.id.shop to 2, R.id.community to 1)) {
            main.findViewById<View>(item).performClick()
            run.idle()
            assertEquals(page, pager(main).currentItem)
        }
        // This checks the other direction: moving the pager by code also moves the nav selection.
        pager(main).currentItem = 3
        assertEquals(R.id.me, nav(main).selectedItemId)

        // Back on Main moves the task to the background and does not finish the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertFalse(main.isFinishing)
    }

    @Test
    fun expiredTokenReturnsToStart_andTheNextStartIsAGuestOne() {
        val main = loggedInStart {
            // the server forgot the session: every request of the stored token is answered 801
            run.server.state.sessions.clear()
        }
        // peekNextStartedActivity leaves the intent in place, so followNext can still take the
        // Start screen afterwards.
        run.waitFor("the Start page asked for") {
            shadowOf(run.app).peekNextStartedActivity()?.component?.className == StartActivity::class.java.name
        }
        val start = run.followNext()
        assertTrue("$start", start is StartActivity)
        // The 801 answer clears the stored Token to an empty string.
        assertEquals("", main.getSpValue("Token", ""))

        // After a restart with no token, the launcher path ends on Start instead of Main.
        run.restartProcess()
        run.launchLauncher()
        run.idleFor(3000)
        assertTrue(run.followNext() is StartActivity)
    }

    @Test
    fun mqttConnectsWithTheSyncedTime_andAgainWhenDisconnected() {
        val main = loggedInStart()
        val connect = ConnectManager.getInstance(main.applicationContext)
        // The client is built asynchronously after the time sync, so the test polls for it.
        run.waitFor("MQTT client") { connect.mqttManager.mqttAndroidClient != null }
        assertTrue(run.server.log.contains("GET /sync-time"))
        assertEquals(ConnectionMode.REMOTE, connect.connectionMode)
        assertEquals(EnvManager.IOT_URL, connect.mqttManager.mqttAndroidClient!!.serverURI)

        // the link drops: a new time is fetched and a new client built
        val first = connect.mqttManager.mqttAndroidClient
        connect.mqttClose()
        // Sync requests are counted before the disconnect event, so the +1 check counts only the
        // fetch that the reconnect makes.
        val syncs = run.server.log.count { it == "GET /sync-time" }
        // Posting DISCONNECTED on the CONNECTION_STATUS bus is what triggers the reconnect.
        // mqttClose alone is not awaited here.
        LiveEventBus.get<Any>("CONNECTION_STATUS").post(ConnectionStatus.DISCONNECTED)
        run.waitFor("reconnect") { connect.mqttManager.mqttAndroidClient != null }
        assertEquals(syncs + 1, run.server.log.count { it == "GET /sync-time" })
        // The reconnect builds a new client instance rather than reusing the closed one.
        assertNotSame(first, connect.mqttManager.mqttAndroidClient)
    }
}
