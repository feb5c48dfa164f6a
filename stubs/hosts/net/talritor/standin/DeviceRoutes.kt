/*
 * Stand-in server (see StandInServer): devices, groups, binding and unbinding.
 */
package net.talritor.standin

fun StandInServer.deviceRoutes() {
}
