/*
 * Drives the register screen from the login screen onwards. Each test selects the dev environment,
 * opens Login, taps its register link and takes the RegisterActivity that the tap started. The
 * tests then press the real buttons and check toasts, run.server's request log and account state,
 * and the pages that the agreement links load. The captcha has to be requested before registering,
 * because run.captchaFor reads back the code the server issued for that phone.
 */
package net.talritor.bluetti_cn.ui.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.common.ShowWebViewActivity
import net.talritor.bluetti_cn.ui.main.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * A new AppRun is made for each test instance, and tearDown finishes it after every test so
     * that no screen or server state carries into the next one.
     */
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /**
     * selectDev comes before launch so that Login starts against the dev environment. The cast on
     * followNext fails with a ClassCastException if the register tap opened some other screen.
     */
    private fun openRegister(): RegisterActivity {
        run.selectDev()
        val login = run.launch(LoginActivity::class.java)
        login.tap(R.id.register)
        return run.followNext() as RegisterActivity
    }

    /**
     * The phone number goes into the field with id edt_email. Every call overwrites all four
     * fields, so each refusal step below starts from a complete, known form.
     */
    private fun RegisterActivity.fill(phone: String, password: String, confirm: String, code: String) {
        type(R.id.edt_email, phone)
        type(R.id.edt_password, password)
        type(R.id.edt_confirm_password, confirm)
        type(R.id.edt_captcha, code)
    }

    /** A code sent to the phone, then the new account, which then logs in through the login screen. */
    @Test
    fun registerThenLogIn() {
        val register = openRegister()
        register.type(R.id.edt_email, "13700000005")
        register.tap(R.id.btn_get_captcha)
        // The code is read only after the get-captcha tap, since that request is what makes the
        // server issue it.
        val code = run.captchaFor("13700000005")
        assertFalse("resend locked", register.view(R.id.btn_get_captcha).isEnabled)
        register.fill("13700000005", "newpass1", "newpass1", code)
        register.tap(R.id.check_user_agreement)
        register.tap(R.id.btn_register)
        // Registration answers asynchronously, so the test polls until the screen finishes instead
        // of asserting right away.
        run.waitFor("register") { register.isFinishing }

        assertEquals(register.getString(R.string.register_success), lastToast())
        // signIn returns the screen it reached, and reaching MainActivity shows that the new phone
        // and password are accepted.
        assertTrue(run.signIn("13700000005", "newpass1") is MainActivity)
    }

    /** L3 refusals: short password, mismatched confirmation, code length, unticked agreement, wrong code. */
    @Test
    fun registerRefusesBadInput() {
        val register = openRegister()
        assertFalse(register.view(R.id.btn_register).isEnabled)
        register.type(R.id.edt_email, "13700000006")
        register.tap(R.id.btn_get_captcha)
        val code = run.captchaFor("13700000006")

        // The password " abc5 " with its spaces is refused locally with the password prompt,
        // before any request is sent.
        register.fill("13700000006", " abc5 ", " abc5 ", code)
        assertTrue(register.view(R.id.btn_register).isEnabled)
        register.tap(R.id.btn_register)
        assertEquals(register.getString(R.string.prompt_register_password), lastToast())

        register.fill("13700000006", "newpass1", "newpass2", code)
        register.tap(R.id.btn_register)
        assertEquals(register.getString(R.string.prompt_twice_password_diff), lastToast())

        // code.take(5) keeps only the first five characters, so the code is refused for its
        // length.
        register.fill("13700000006", "newpass1", "newpass1", code.take(5))
        register.tap(R.id.btn_register)
        assertEquals(register.getString(R.string.prompt_captcha_failure), lastToast())

        // A wrong code that is well formed passes the local checks. The only rule still broken is
        // the unticked agreement.
        register.fill("13700000006", "newpass1", "newpass1", "000000")
        register.tap(R.id.btn_register)
        assertEquals(register.getString(R.string.prompt_register_user_agreement), lastToast())

        // Tapping the agreement text also ticks the box, as the isSelected assertion shows.
        register.tap(R.id.register_agreement)
        assertTrue(register.view(R.id.check_user_agreement).isSelected)
        register.tap(R.id.btn_register)
        // This toast text comes back from the server, which is the only place that can tell the
        // code is wrong.
        run.waitFor("wrong code refused") { lastToast() == "Wrong verification code" }
        assertFalse(register.isFinishing)
        // Exactly one register POST appears in the log, so each earlier refusal stopped inside the
        // app without a request.
        assertEquals(listOf("POST /api/midpauthc/user/mgt/register/v1"), run.server.log.filter { it.contains("register") })
        assertNull(run.server.state.findAccount("13700000006"))
    }

    /** The agreement links of the register screen open the env's agreement pages in the web screen. */
    @Test
    fun agreementLinksOpenTheirPages() {
        val register = openRegister()
        val tips = register.findViewById<TextView>(R.id.register_agreement)
        // The spans are sorted by start offset, so index 0 is the link that comes first in the
        // text.
        val spans = (tips.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).sortedBy(it::getSpanStart) }
        assertEquals(2, spans.size)
        // Each click starts a ShowWebViewActivity, and followNext takes it before the next span is
        // clicked. The order of pages therefore follows the order of the spans.
        val pages = spans.map { span ->
            span.onClick(tips)
            val web = run.followNext() as ShowWebViewActivity
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        }
        val base = "http://dev.mgt.vendor-internal.example:18888/MidpMdata/agreements/zh-CN/"
        assertEquals(base + "user_agreement.html", pages[0])
        assertEquals(base + "privacy_policy.html", pages[1])
    }
}
