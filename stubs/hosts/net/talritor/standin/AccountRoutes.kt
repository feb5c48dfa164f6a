/*
 * Stand-in server (see StandInServer): the SSO host (log in, user info, log out) and the account
 * endpoints of the gateway. Accounts live in ServerState; passwords are kept as the app sends them
 * at login (SHA-256 in hex).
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
        if (account.phone.isNullOrEmpty()) out["additional"] = mapOf("requireBindPhone" to true)
        out
    }

    get("/api/userInfo") { call -> userInfo(call.requireUser()) }

    // the user centre's copy of the same user (Me tab)
    get("/api/bluuc/uc/v1/basic/get") { call -> userInfo(call.requireUser()) }

    delete("/api/logout") { call ->
        call.token?.let { state.sessions.remove(it) }
        "success"
    }
}

/** The user info the app stores (UserInfo). */
fun userInfo(a: Account) = mapOf(
    "id" to a.uid, "uid" to a.uid, "nickName" to a.nickName, "avatar" to a.avatar,
    "phone" to a.phone, "email" to a.email, "sex" to a.sex
)
