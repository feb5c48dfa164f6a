/*
 * Stand-in server (see StandInServer): the endpoints every start calls: server time and version check.
 */
package net.talritor.standin

fun StandInServer.commonRoutes() {
    // the app takes the server's UTC time in milliseconds (MQTT password)
    get("/sync-time") { System.currentTimeMillis() }

    post("/api/midpmdata/master/v1/ver/checkLatest") { call ->
        val installed = call.str("appVer")
        val latest = state.latestAppVersion
        if (latest == null || latest == installed) {
            mapOf("appVer" to installed, "lastUpdate" to false, "forcedUpdate" to false)
        } else {
            mapOf("id" to "1", "appVer" to latest, "lastUpdate" to true, "forcedUpdate" to state.forcedUpdate,
                "absolutePath" to "http://dev.gw.internal.example:18888/app/$latest.apk", "remark" to "New version $latest")
        }
    }
}
