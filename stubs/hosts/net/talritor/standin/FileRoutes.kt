/*
 * Stand-in server (see StandInServer): file pre-upload, upload and download.
 */
package net.talritor.standin

fun StandInServer.fileRoutes() {
}
