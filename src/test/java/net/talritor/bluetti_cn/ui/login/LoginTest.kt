/*
 * Covers login: sign-in from the start page, refusals, binding a phone, and choosing the
 * environment in dev mode. It also defines the internal helpers type, tap, view, lastToast and
 * captchaFor, which ForgotPasswordTest in the same package uses too. Each test seeds accounts in
 * run.server.state, drives the screens, then checks stored preferences, server sessions and the
 * request log. The last test resets EnvManager and restarts the process to show the environment is
 * read from storage at start.
 */
package net.talritor.bluetti_cn.ui.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.bluetti_cn.ui.common.DevModeActivity
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.ui.main.StartActivity
import net.talritor.lib_base.utils.getSpValue
import net.talritor.standin.AppRun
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

/** Types into a field of the screen (or of a dialog, given its root). */
internal fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
/**
 * Goes through the decor view, so activities and dialog roots share one lookup.
 */
internal fun Activity.type(id: Int, text: String) = window.decorView.type(id, text)
internal fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
internal fun Activity.view(id: Int): View = findViewById(id)
/**
 * Null if no toast has been shown yet.
 */
internal fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Waits until the app reports the code sent, and reads it as delivered to the recipient (the stand-in gateway keeps the last one). */
internal fun AppRun.captchaFor(recipient: String): String {
    val sent = app.getString(R.string.tips_verification_to_done)
    // Both conditions are required: a code stored for the recipient, and the app's sent toast, so
    // the app has handled the reply before the code is used.
    waitFor("captcha for $recipient") { server.state.captchas[recipient] != null && lastToast() == sent }
    return server.state.captchas[recipient]!!
}

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /**
     * Only submits; callers wait for the outcome themselves.
     */
    private fun login(user: String, password: String): LoginActivity {
        val login = run.launch(LoginActivity::class.java)
        login.type(R.id.username, user)
        login.type(R.id.password, password)
        login.tap(R.id.btn_login)
        return login
    }

    /** Welcome → Start → Login; the hashed password opens a session, both token keys and the user are kept, Main opens. */
    @Test
    fun logInFromTheStartPage() {
        run.server.state.addAccount("13800000002", null, "pass1234", "Ann")
        run.selectDev()
        run.launchLauncher()
        // The launcher path requests ver/checkLatest; the 3 s idle that follows lets it move on to
        // StartActivity.
        run.waitFor("version check") { run.server.log.any { it.endsWith("ver/checkLatest") } }
        run.idleFor(3000)
        val start = run.followNext() as StartActivity
        // The ?. calls skip this when no dialog is shown; otherwise its positive button dismisses
        // it.
        run.dialog()?.findViewById<View>(R.id.btn_positive)?.performClick()
        start.tap(R.id.btn_login)
        val login = run.followNext() as LoginActivity

        login.type(R.id.username, "13800000002")
        login.type(R.id.password, "pass1")
        assertFalse("5 characters are too few", login.view(R.id.btn_login).isEnabled)
        login.type(R.id.password, "pass1234")
        assertTrue(login.view(R.id.btn_login).isEnabled)
        login.tap(R.id.btn_login)
        run.waitFor("login") { login.isFinishing }

        assertTrue(run.followNext() is MainActivity)
        // Both preference keys must hold the same token.
        val token = login.getSpValue("Token", "")
        assertEquals(token, login.getSpValue("user_token", ""))
        val uid = run.server.state.findAccount("13800000002")!!.uid
        assertEquals(uid, run.server.state.sessions[token])
        // Three dot-separated parts, the header.payload.signature shape of a JWT.
        assertEquals(3, token.split('.').size)
        assertEquals(uid, login.getSpValue("user_id", ""))
        assertEquals("13800000002", login.getSpValue("last_login_account", ""))
        // The default pass1234 would come back if the key were missing, so this proves the
        // password is stored as empty.
        assertEquals("", login.getSpValue("last_login_password", "pass1234"))
        assertTrue(login.getSpValue("is_phone", false))
        // Exactly one token request and then one user-info request, in that order.
        assertEquals(
            listOf("POST /accessToken", "GET /api/userInfo"),
            run.server.log.filter { it.contains("accessToken") || it.contains("userInfo") }
        )
    }

    /** L1 refusals: a wrong password and a closed account show the server's message and stay on the screen. */
    @Test
    fun wrongPasswordOrClosedAccountStaysOnLogin() {
        val account = run.server.state.addAccount("13800000003", null, "right123")
        run.selectDev()
        val login = login("13800000003", "wrong123")
        run.waitFor("refusal") { lastToast() == "Wrong password" }
        assertFalse(login.isFinishing)
        assertEquals(View.GONE, login.view(R.id.loading).visibility)
        assertTrue("button usable again", login.view(R.id.btn_login).isEnabled)
        // A refused login creates no session.
        assertTrue(run.server.state.sessions.isEmpty())

        // With the account closed, even the right password is refused with the not-exist message.
        account.closed = true
        login.type(R.id.password, "right123")
        login.tap(R.id.btn_login)
        run.waitFor("refusal") { lastToast() == "Account does not exist" }
        assertFalse(login.isFinishing)
        // Neither refusal started an activity.
        assertNull(shadowOf(run.app).nextStartedActivity)
    }

    /** An account without a phone is asked to bind one; the code sent to it binds it, then Main opens. */
    @Test
    fun bindPhoneAfterLogin() {
        val account = run.server.state.addAccount(null, "ann@example.com", "pass1234")
        run.selectDev()
        val login = login("ann@example.com", "pass1234")
        run.waitFor("bind dialog") { run.dialog() != null }
        val dialog = run.dialog()!!.window!!.decorView
        dialog.type(R.id.et_phone, "13900000009")
        dialog.findViewById<View>(R.id.tv_code).performClick()
        val code = run.captchaFor("13900000009")
        // After a successful send, the send button is locked.
        assertFalse("resend locked", dialog.findViewById<View>(R.id.tv_code).isEnabled)

        dialog.type(R.id.et_code, "000000") // codes are 6 digits from 100000
        dialog.findViewById<View>(R.id.btn_bind_phone).performClick()
        run.waitFor("wrong code refused") { lastToast() == "Wrong verification code" }
        assertFalse(login.isFinishing)
        dialog.type(R.id.et_code, code)
        dialog.findViewById<View>(R.id.btn_bind_phone).performClick()
        run.waitFor("bound") { login.isFinishing }

        assertTrue(run.followNext() is MainActivity)
        assertEquals("13900000009", account.phone)
        // Stored as false; the default true would show if the key were missing.
        assertFalse(login.getSpValue("is_phone", true))
    }

    /** Five taps on each side within 1.5 s open dev mode; DEV chosen there is what the next start uses. */
    @Test
    fun devModeByTapsChoosesTheNextStartsEnvironment() {
        assertEquals(EnvManager.EnvType.RELEASE, EnvManager.envType)
        val login = run.launch(LoginActivity::class.java)
        run.idleFor(2000)
        repeat(5) { login.tap(R.id.dev_mode_left) }
        assertNull("one side alone opens nothing", shadowOf(run.app).nextStartedActivity)
        run.idleFor(2000)
        // Right then left, with 100 ms after each tap, gives five taps per side in about 1000 ms,
        // within the 1.5 s window.
        repeat(5) {
            login.tap(R.id.dev_mode_right)
            run.idleFor(100)
            login.tap(R.id.dev_mode_left)
            run.idleFor(100)
        }
        val dev = run.followNext() as DevModeActivity
        // The dev page is prefilled with the release SSO address.
        assertEquals("https://sso.product.example", dev.findViewById<TextView>(R.id.edt_sso).text.toString())
        dev.tap(R.id.btn_dev_mode)
        run.idle()
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.idle()
        // The choice is stored in preferences under SP_ENV_TYPE.
        assertEquals(EnvManager.EnvType.DEV, dev.getSpValue(EnvManager.SP_ENV_TYPE, EnvManager.EnvType.RELEASE))

        // a new process starts with the object's first value; the stored choice is read at start
        EnvManager.envType = EnvManager.EnvType.RELEASE
        run.restartProcess()
        assertEquals(EnvManager.EnvType.DEV, EnvManager.envType)
        // The base URL follows the DEV type restored at start.
        assertEquals("http://dev.gw.internal.example:18888", EnvManager.baseUrl)
        // Sign-in still works against the DEV environment.
        assertTrue(run.signIn() is MainActivity)
    }
}
