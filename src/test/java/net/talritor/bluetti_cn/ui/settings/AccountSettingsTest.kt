/*
 * Exercises the account settings screens end to end under Robolectric, against the server state
 * held by AppRun. Each test seeds an account with password "secret123" and nickname "Tester",
 * signs in, and opens account info directly. It then walks a flow by clicking views and following
 * started activities. Results are checked both on screen (end texts, toasts, the next started
 * activity) and in the server's account, session, captcha and request log records. Verification
 * codes are read from the server's captcha map once the app has asked for them.
 */
package net.talritor.bluetti_cn.ui.settings

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.login.LoginActivity
import net.talritor.bluetti_cn.ui.main.StartActivity
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.bluetti_cn.widget.edittext.EditTextWithTitle
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_common_ui.edittext.PinEntryEditText
import net.talritor.standin.AppRun
import net.talritor.standin.galleryPicture
import net.talritor.standin.pickPictures
import net.talritor.standin.sha256
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Account info, nickname, security centre, password, email/phone, binding, closing. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    /**
     * Each test instance gets its own run; tearDown finishes it.
     */
    private val run = AppRun()
    private val phone = "13800000001"
    /**
     * Empty until accountInfo seeds the account; reading account before then throws on the missing
     * key.
     */
    private var uid = ""
    /**
     * Re-read on each access, so checks see changes the app made through the server.
     */
    private val account get() = run.server.state.accounts[uid]!!

    @After
    fun tearDown() = run.finish()

    /** Signs in (optionally with a mail bound) and opens account info as the Me tab does. */
    private fun accountInfo(email: String? = null): UserAccountInfoActivity {
        run.selectDev()
        // The password and nickname given here are the ones the tests later sign in with and wait
        // for.
        uid = run.server.state.addAccount(phone, email, "secret123", "Tester").uid
        run.signIn()
        val info = run.launch(UserAccountInfoActivity::class.java)
        // The nickname row is filled after a request, so its text marks the screen as loaded.
        run.waitFor("user shown") { endText(info, R.id.item_nickname) == "Tester" }
        return info
    }

    private fun endText(a: Activity, id: Int) = a.findViewById<SettingItemView>(id).getEndText()

    /**
     * Idles after each click so the handlers and any request they start have run before the next
     * step.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { run.idle() }

    /**
     * Fails if the click started no activity.
     */
    private fun open(a: Activity, id: Int): Activity = click(a, id).let { run.followNext()!! }

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    private fun code(to: String): String {
        // The code exists only after the app asked the server to send it, so it is awaited.
        run.waitFor("code to $to") { run.server.state.captchas[to] != null }
        return run.server.state.captchas[to]!!
    }

    /**
     * Both token keys are read; a logout clears each to an empty string.
     */
    private fun tokens(a: Activity) = listOf(a.getSpValue("Token", ""), a.getSpValue("user_token", ""))

    /**
     * Consumes the started intent, so a second call sees the next one.
     */
    private fun next() = shadowOf(run.app).nextStartedActivity.component!!.className

    @Test
    fun accountInfo_uploadsAvatar_setsGender_andLogsOut() {
        val info = accountInfo()
        assertEquals(phone, endText(info, R.id.item_phone))
        // a picture under the picker's compression size has no compressed copy: its own file goes
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // 3,000 bytes, with byte i equal to i * 7 truncated to a byte, so the stored avatar can be
        // compared byte for byte.
        val picture = File(run.app.cacheDir, "face.jpg").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        click(info, R.id.tv_change_avatar)
        run.pickPictures(galleryPicture(1, picture))
        run.waitFor("avatar stored") { account.avatar != null }
        // The avatar is stored as a URL, and reading it returns exactly the uploaded bytes.
        assertArrayEquals(picture.readBytes(), URL(account.avatar).readBytes())

        click(info, R.id.item_gender)
        val genders = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Item 1 of the gender list is female, stored as sex 2.
        genders.performItemClick(genders.adapter.getView(1, null, genders), 1, 1)
        run.waitFor("gender shown") { endText(info, R.id.item_gender) == info.getString(R.string.gender_female) }
        assertEquals(2, account.sex)

        click(info, R.id.logout)
        run.dialog()!!.findViewById<View>(R.id.btn_positive).performClick()
        run.waitFor("logged out") { info.isFinishing }
        // Logging out ends the session on the server as well as clearing the local tokens.
        assertTrue(run.server.state.sessions.isEmpty())
        assertEquals(listOf("", ""), tokens(info))
        assertEquals(StartActivity::class.java.name, next())
    }

    @Test
    fun nickname_emptyIsRefused_newOneIsSavedAndShown() {
        val info = accountInfo()
        click(info, R.id.item_nickname)
        val request = shadowOf(run.app).peekNextStartedActivity()
        val nick = run.followNext() as ChangeNickNameActivity
        val field = nick.findViewById<EditText>(R.id.nick_name)
        run.waitFor("name loaded") { field.text.toString() == "Tester" }

        field.setText("")
        click(nick, R.id.confirm)
        assertEquals(nick.getString(R.string.prompt_input_nickname), toast())
        // The empty name is refused before any update request is sent.
        assertFalse(run.server.log.any { it.startsWith("PUT /api/bluuc/uc/v1/basic/update") })

        field.setText("Alice")
        click(nick, R.id.confirm)
        run.waitFor("saved") { nick.isFinishing }
        assertEquals("Alice", account.nickName)
        // Delivered by hand so account info shows the new name without reloading.
        shadowOf(info).receiveResult(request, shadowOf(nick).resultCode, shadowOf(nick).resultIntent)
        assertEquals("Alice", endText(info, R.id.item_nickname))
    }

    @Test
    fun changePassword_wrongOldIsRefused_thenTheNewOneLogsIn() {
        val security = open(accountInfo(), R.id.item_security)
        val change = open(security, R.id.change_pwd) as ChangePwdActivity
        // Only the old password varies; the new one and its confirmation are always "newpass1".
        fun fill(old: String) = listOf(R.id.edt_old_pwd to old, R.id.edt_new_pwd to "newpass1", R.id.edt_new_pwd_confirm to "newpass1")
            .forEach { (id, text) -> change.findViewById<EditTextWithTitle>(id).setText(text) }

        fill("wrong99")
        click(change, R.id.save)
        // The refusal text comes from the server, so it is awaited.
        run.waitFor("refused") { toast() == "Wrong old password" }
        assertFalse(change.isFinishing)

        fill("secret123")
        click(change, R.id.save)
        run.waitFor("changed") { change.isFinishing }
        // The server keeps only the SHA-256 hash of the password.
        assertEquals(sha256("newpass1"), account.passwordHash)
        assertEquals(StartActivity::class.java.name, next())
        // Signing in with the new password proves the change took effect.
        run.signIn(phone, "newpass1")
    }

    /** Account info row → current value → code to it → PIN → new value with its code (a wrong one first). */
    private fun changeThroughCodes(info: Activity, row: Int, old: String, new: String): BindNewActivity {
        val current = open(info, row) as ChangeEmailPhoneActivity
        run.waitFor("current value") { current.findViewById<TextView>(R.id.tv_content).text.toString() == old }
        val confirm = open(current, R.id.change_btn)
        click(confirm, R.id.email_confirm_btn)
        // Read right after the tap, while the confirm screen is still finishing.
        val oldCode = code(old)
        run.waitFor("code sent") { confirm.isFinishing }
        val verify = run.followNext()!!
        // Entering the full code starts the check; no button is tapped.
        verify.findViewById<PinEntryEditText>(R.id.txt_pin_entry).setText(oldCode)
        run.waitFor("old value proven") { verify.isFinishing }
        val bind = run.followNext() as BindNewActivity
        bind.findViewById<EditTextWithTitle>(R.id.et_new).setText(new)
        click(bind, R.id.get_captcha)
        val newCode = code(new)
        run.waitFor("code sent to new") { toast() == bind.getString(R.string.tips_verification_to_done) }
        val field = bind.findViewById<EditTextWithTitle>(R.id.edt_captcha_code)
        // A wrong code is tried first and must be refused before the real one is entered.
        field.setText("000000")
        click(bind, R.id.confirm)
        run.waitFor("wrong code refused") { toast() == "Wrong verification code" }
        field.setText(newCode)
        click(bind, R.id.confirm)
        run.waitFor("changed") { bind.isFinishing }
        // Returned so callers can inspect what the finished screen left in preferences.
        return bind
    }

    @Test
    fun changeEmail_provesOldThenBindsNew_wrongCodeRefused() {
        val info = accountInfo("old@example.com")
        changeThroughCodes(info, R.id.item_email, "old@example.com", "new@example.com")
        assertEquals("new@example.com", account.email)
        // the login was by phone, so it stays and account info opens again
        assertEquals(UserAccountInfoActivity::class.java.name, next())
        // The session for this uid still exists after the mail change.
        assertTrue(run.server.state.sessions.containsValue(uid))
    }

    @Test
    fun changePhone_thatLoggedIn_endsTheLoginUnderBothTokenKeys() {
        val info = accountInfo()
        val bind = changeThroughCodes(info, R.id.item_phone, phone, "13900000002")
        assertEquals("13900000002", account.phone)
        assertEquals(listOf("", ""), tokens(bind))
        // The default "x" tells an absent key from one cleared to an empty string.
        assertEquals("", bind.getSpValue("last_login_account", "x"))
        assertEquals(StartActivity::class.java.name, next())
    }

    @Test
    fun bindEmail_whenNoneIsBound_throughTheBindingDialog() {
        val security = open(accountInfo(), R.id.item_security)
        click(security, R.id.security_email)
        val dialog = run.dialog()!!
        dialog.findViewById<EditText>(R.id.et_phone).setText("me@example.com")
        // Asks the server to send a code to the typed mail, which code() then waits for.
        dialog.findViewById<View>(R.id.tv_code).performClick()
        dialog.findViewById<EditText>(R.id.et_code).setText(code("me@example.com"))
        dialog.findViewById<View>(R.id.btn_bind_phone).performClick()
        // A successful bind closes the security screen.
        run.waitFor("bound") { security.isFinishing }
        assertEquals("me@example.com", account.email)
    }

    @Test
    fun closeAccount_wrongCodeRefused_thenTheAccountCanNoLongerLogIn() {
        val security = open(accountInfo(), R.id.item_security)
        val close = open(security, R.id.delete_account) as CloseAccountActivity
        // The screen shows the phone the code will be sent to.
        assertEquals(phone, close.findViewById<TextView>(R.id.tvMail).text.toString())
        click(close, R.id.btnChapha)
        val code = code(phone)
        run.waitFor("code sent") { toast() == close.getString(R.string.tips_verification_to_done) }
        click(close, R.id.imgChoose)
        close.findViewById<EditText>(R.id.edtVeriCode).setText("000000")
        click(close, R.id.btnNext)
        run.waitFor("refused") { toast() == "Wrong verification code" }
        // The refused code leaves the account open.
        assertFalse(account.closed)

        close.findViewById<EditText>(R.id.edtVeriCode).setText(code)
        click(close, R.id.btnNext)
        run.waitFor("closed") { close.isFinishing }
        assertTrue(account.closed)
        assertEquals(listOf("", ""), tokens(close))
        assertEquals(StartActivity::class.java.name, next())

        val login = run.launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.username).setText(phone)
        login.findViewById<EditText>(R.id.password).setText("secret123")
        click(login, R.id.btn_login)
        // Two token requests: the one made by signIn in accountInfo and the refused one made here.
        run.waitFor("login refused") { run.server.log.count { it.endsWith("/accessToken") } == 2 }
        // Gives the refusal time to be handled before checking that login stayed open.
        run.idleFor(500)
        assertFalse(login.isFinishing)
        // The closed account gets no new session.
        assertNull(run.server.state.sessions.values.firstOrNull { it == uid })
    }
}
