/*
 * Stand-in server (see StandInServer): the SSO host (log in, user info, log out) and the account
 * endpoints of the gateway (captchas, register, forgot password, phone/mail update, account). Accounts
 * live in ServerState; passwords are kept as the app sends them at login (SHA-256 in hex), so the
 * plain ones sent by register and reset are hashed the same way before they are stored.
 */
package net.talritor.standin

fun StandInServer.accountRoutes() {
    post("/accessToken") { call ->
        val name = call.form["username"].orEmpty()
        val account = state.findAccount(name) ?: refuse(20001002, "Account does not exist")
        if (account.passwordHash != call.form["password"]) refuse(20001003, "Wrong password")
        val token = state.openSession(account)
        val out = linkedMapOf<String, Any?>("token" to token, "refresh" to token.reversed(), "ttl" to "7200")
        // an account without a phone is asked to bind one
        out["additional"] = mapOf("requireBindPhone" to account.phone.isNullOrEmpty())
        out
    }

    get("/api/userInfo") { call -> userInfo(call.requireUser()) }

    // the user centre's copy of the same user (Me tab)
    get("/api/bluuc/uc/v1/basic/get") { call -> userInfo(call.requireUser()) }

    delete("/api/logout") { call ->
        call.token?.let { state.sessions.remove(it) }
        "success"
    }

    // one gateway sends every SMS/mail code; the scene says what the code is for
    post("/api/midpnc/captcha/send/v1") { call ->
        val recipient = call.str("recipient")?.trim().orEmpty()
        if (recipient.isEmpty()) refuse(20005010, "Recipient is required")
        when (call.str("scene")) {
            // a new account, or a new phone/mail for one: nobody may hold it yet
            "AccountRegistry" -> if (state.findAccount(recipient) != null) refuse(20001004, "Account already exists")
            "AccountResetPassword" -> state.findAccount(recipient) ?: refuse(20001002, "Account does not exist")
        }
        state.sendCaptcha(recipient)
        "success"
    }

    post("/api/midpnc/captcha/validate/v1") { call ->
        state.checkCaptcha(call.str("recipient"), call.str("captcha"))
        "success"
    }

    post("/api/midpauthc/user/mgt/register/v1") { call ->
        val phone = call.str("phone")
        val mail = call.str("mail")
        val name = phone ?: mail ?: refuse(20001005, "Phone or mail is required")
        val password = call.str("password").orEmpty()
        if (password.length < 6) refuse(20001006, "Password must have at least 6 characters")
        if (state.findAccount(name) != null) refuse(20001004, "Account already exists")
        state.checkCaptcha(name, call.str("captcha"))
        state.addAccount(phone, mail, password).uid
    }

    // step 1 proves the account is the user's (the code sent to it) and hands out a ticket for step 2
    post("/api/midpauthc/user/mgt/forgotpwd/step1/v1") { call ->
        val name = call.str("account").orEmpty()
        val account = resetAccount(name, call.str("mode"))
        val captcha = call.str("captcha")
        state.checkCaptcha(name, captcha)
        val ticket = java.util.UUID.randomUUID().toString().replace("-", "")
        accountState.resets[ticket] = account.uid to captcha!!
        ticket
    }

    post("/api/midpauthc/user/mgt/forgotpwd/step2/v1") { call ->
        val account = resetAccount(call.str("account").orEmpty(), call.str("mode"))
        val ticket = call.str("uid").orEmpty()
        val (uid, captcha) = accountState.resets[ticket] ?: refuse(20001007, "Verification has expired")
        if (uid != account.uid || captcha != call.str("captcha")) refuse(20005001, "Wrong verification code")
        val password = call.str("passwordNew").orEmpty()
        if (password != call.str("passwordConfirm")) refuse(20001008, "The two passwords differ")
        if (password.length < 6) refuse(20001006, "Password must have at least 6 characters")
        account.passwordHash = sha256(password)
        accountState.resets.remove(ticket)
        "success"
    }

    put("/api/midpauthc/user/v1/update/phone") { call ->
        val user = call.requireUser()
        val phone = call.str("phoneNew").orEmpty()
        if (phone.isEmpty()) refuse(20001005, "Phone is required")
        if (state.findAccount(phone)?.let { it !== user } == true) refuse(20001004, "Account already exists")
        state.checkCaptcha(phone, call.str("captcha"))
        user.phone = phone
        "success"
    }

    put("/api/midpauthc/user/update/mail/v1") { call ->
        val user = call.requireUser()
        val mail = call.str("mailNew").orEmpty()
        if (mail.isEmpty()) refuse(20001005, "Mail is required")
        if (state.findAccount(mail)?.let { it !== user } == true) refuse(20001004, "Account already exists")
        state.checkCaptcha(mail, call.str("captcha"))
        user.email = mail
        "success"
    }

    // the signed-in user's account (UserAccount)
    get("/api/midpauthc/user/account/v1") { call ->
        val user = call.requireUser()
        if (call.query("uid") != user.uid) refuse(20001009, "No access to this account")
        mapOf("id" to user.uid, "userId" to user.uid, "enable" to 1, "phone" to user.phone, "email" to user.email)
    }
}

/** Forgot-password tickets: ticket to (uid, the captcha step 1 was passed with). */
class AccountState {
    val resets = hashMapOf<String, Pair<String, String>>()
}

private val StandInServer.accountState get() = state.part("account") { AccountState() }

/** The account a reset names: by phone in mode "Phone", by mail in mode "Mail". */
private fun StandInServer.resetAccount(name: String, mode: String?): Account =
    state.findAccount(name)?.takeIf { if (mode == "Mail") it.email == name else it.phone == name }
        ?: refuse(20001002, "Account does not exist")

/** The user info the app stores (UserInfo). */
fun userInfo(a: Account) = mapOf(
    "id" to a.uid, "uid" to a.uid, "nickName" to a.nickName, "avatar" to a.avatar,
    "phone" to a.phone, "email" to a.email, "sex" to a.sex
)
