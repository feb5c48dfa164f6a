/*
 * Stand-in server (see StandInServer): the user centre (basic info, avatar, addresses, districts), contact us, FAQ and closing an account.
 */
package net.talritor.standin

fun StandInServer.settingsRoutes() {
}
