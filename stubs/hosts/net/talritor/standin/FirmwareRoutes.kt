/*
 * Stand-in server (see StandInServer): firmware versions, downloads and upgrade records.
 */
package net.talritor.standin

fun StandInServer.firmwareRoutes() {
}
