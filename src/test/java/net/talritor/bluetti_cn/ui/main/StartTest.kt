/*
 * Tests the app's first start as a guest. startToStartPage launches from the launcher, waits for
 * the version-check request and advances 3 s, then takes the Start screen that Welcome opened. The
 * privacy dialog is shown there. Agreeing stores a flag that suppresses the dialog on the next
 * start. Disagreeing leads through further dialogs to an exit that kills the process. A separate
 * test asks Koin for each listed view-model class.
 */
package net.talritor.bluetti_cn.ui.main

import android.os.Process
import android.view.View
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.lib_base.utils.getSpValue
import net.talritor.standin.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /** From the launcher: the version check, then after 3 s the guest Start page with the privacy dialog. */
    private fun startToStartPage(): StartActivity {
        run.selectDev()
        // The environment is confirmed as DEV before launching, since the requests below go to
        // that environment's server.
        assertEquals(EnvManager.EnvType.DEV, EnvManager.envType)
        val welcome = run.launchLauncher()
        assertTrue(welcome is WelcomeActivity)
        // The wait for the version-check request comes before the clock is advanced, so the check
        // is made before Welcome moves on.
        run.waitFor("version check") { run.server.log.any { it.endsWith("ver/checkLatest") } }
        run.idleFor(3000)
        // After the 3000 ms idle, Welcome has finished and started Start.
        assertTrue(welcome.isFinishing)
        return run.followNext() as StartActivity
    }

    @Test
    fun launcherLeadsToStartPageWithPrivacyDialog_andAgreeingIsRemembered() {
        val start = startToStartPage()
        val dialog = run.dialog()
        assertNotNull("privacy dialog", dialog)
        val texts = run.texts(dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.any { it.contains(start.getString(R.string.privacy_policy_click)) })

        dialog.findViewById<View>(R.id.btn_positive).performClick()
        run.idle()
        assertFalse(dialog.isShowing)
        assertTrue(start.getSpValue("agree_privacy_policy", false))

        // a second start shows no dialog
        val again = run.launch(StartActivity::class.java)
        // Only a dialog that belongs to the second Start screen counts. The first screen's
        // dismissed dialog is not considered.
        assertNull(run.dialog()?.takeIf { it.ownerActivity == again || it.context == again })
        assertTrue(again.findViewById<View>(R.id.btn_login).isShown)
    }

    @Test
    fun disagreeingAsksAgain_thenExitEndsTheApp() {
        val start = startToStartPage()
        val privacy = run.dialog()!!
        // The taps run in this order: negative on privacy, negative on the think-again dialog
        // (privacy shows again), negative again, then positive on the disagree dialog, which
        // exits.
        privacy.findViewById<View>(R.id.btn_negative).performClick()
        run.idle()
        // "think again" shows the privacy dialog once more
        run.dialog()!!.findViewById<View>(R.id.btn_negative).performClick()
        run.idle()
        run.dialog()!!.findViewById<View>(R.id.btn_negative).performClick()
        run.idle()
        // disagree again, then exit
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.idle()
        assertTrue(start.isFinishing)
        // ShadowProcess records whether the app killed its own process, which is how the exit is
        // observed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // No agreement was given, so the flag keeps its default of false.
        assertFalse(start.getSpValue("agree_privacy_policy", false))
    }

    @Test
    fun koinResolvesEveryViewModelAScreenAsksFor() {
        run.selectDev()
        val koin = KoinContextHandler.get()
        val names = listOf(
            "settings.viewmodel.AddressViewModel", "service.data.viewmodel.AfterSaleViewModel",
            "common.viewmodel.CommonViewModel", "device.data.model.DeviceBaseModel",
            "device.data.model.DeviceGroupModel", "device.data.model.DeviceVersionModel",
            "common.viewmodel.FileViewModel", "device.data.model.FirmwareDownloadViewModel",
            "footprint.data.viewmodel.FootprintShareModel", "login.viewmodel.ForgotPwViewModel",
            "login.viewmodel.LoginViewModel", "community.data.viewmodel.ModelCommunity",
            "partner.data.viewmodel.PartnerViewModel", "login.viewmodel.RegisterViewModel",
            "shop_cn.data.ShopViewModel", "settings.viewmodel.UpdateAccountModel", "settings.viewmodel.UserViewModel"
        )
        for (name in names) {
            val cls = Class.forName("net.talritor.bluetti_cn.ui.$name").kotlin
            // koin.get is called with no qualifier and no parameters. It fails for any class that
            // has no definition of its own.
            assertNotNull(name, koin.get<Any>(cls, null, null))
        }
    }
}
