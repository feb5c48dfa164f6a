/*
 * Drives the two-step password reset. Each test seeds an account with password oldpass1 and
 * reaches ForgotPasswordActivity from the login screen's link. It then passes the authentication
 * layout with a code read from server state through captchaFor, and moves to the reset layout. The
 * outcome is judged by which password run.signIn accepts afterwards.
 */
package net.talritor.bluetti_cn.ui.login

import android.view.View
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.standin.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    private fun openForgotPassword(): ForgotPasswordActivity {
        run.server.state.addAccount("13600000007", null, "oldpass1")
        run.selectDev()
        val login = run.launch(LoginActivity::class.java)
        login.tap(R.id.forgot_password)
        return run.followNext() as ForgotPasswordActivity
    }

    /** Code to the phone, step 1 proves it, step 2 sets the new password, which then logs in. */
    @Test
    fun resetPasswordThenLogIn() {
        val screen = openForgotPassword()
        assertEquals(View.GONE, screen.view(R.id.layout_reset_password).visibility)
        screen.type(R.id.edt_email, "13600000007")
        screen.tap(R.id.btn_get_captcha)
        // captchaFor waits for the sent toast and returns the code the server recorded for this
        // phone.
        val code = run.captchaFor("13600000007")
        screen.type(R.id.edt_captcha, code)
        screen.tap(R.id.verify_account)
        // Passing step 1 swaps the layouts: the reset part is shown and the authentication part is
        // hidden.
        run.waitFor("step 1") { screen.view(R.id.layout_reset_password).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.view(R.id.layout_authentication).visibility)

        screen.type(R.id.edt_password, "newpass7")
        screen.type(R.id.edt_confirm_password, "newpass7")
        screen.tap(R.id.btn_reset_password)
        // The screen finishing marks a successful reset.
        run.waitFor("step 2") { screen.isFinishing }

        assertEquals(screen.getString(R.string.prompt_password_reset_successfully), lastToast())
        assertTrue(run.signIn("13600000007", "newpass7") is MainActivity)
    }

    /** L4 refusals: no code for an unknown account (and no countdown), a wrong code, differing new passwords. */
    @Test
    fun resetRefusesUnknownAccountWrongCodeAndMismatch() {
        val screen = openForgotPassword()
        val send = screen.findViewById<TextView>(R.id.btn_get_captcha)
        // The label is kept so the button can be compared after the refused send.
        val label = send.text.toString()
        screen.type(R.id.edt_email, "13600000008")
        screen.tap(R.id.btn_get_captcha)
        run.waitFor("unknown account refused") { lastToast() == "Account does not exist" }
        // A second passes; a countdown would by now have disabled the button or changed its label.
        run.idleFor(1000)
        assertTrue("no countdown after a failed send", send.isEnabled)
        assertEquals(label, send.text.toString())

        screen.type(R.id.edt_email, "13600000007")
        screen.tap(R.id.btn_get_captcha)
        // The code is kept so it can be entered after the wrong one is refused.
        val code = run.captchaFor("13600000007")
        screen.type(R.id.edt_captcha, "000000")
        screen.tap(R.id.verify_account)
        run.waitFor("wrong code refused") { lastToast() == "Wrong verification code" }
        assertEquals(View.GONE, screen.view(R.id.layout_reset_password).visibility)

        screen.type(R.id.edt_captcha, code)
        screen.tap(R.id.verify_account)
        run.waitFor("step 1") { screen.view(R.id.layout_reset_password).visibility == View.VISIBLE }
        screen.type(R.id.edt_password, "newpass7")
        screen.type(R.id.edt_confirm_password, "newpass8")
        screen.tap(R.id.btn_reset_password)
        run.waitFor("mismatch refused") { lastToast() == "The two passwords differ" }
        assertFalse(screen.isFinishing)
        // The mismatch left the old password in place.
        assertTrue(run.signIn("13600000007", "oldpass1") is MainActivity)
    }
}
