/*
 * Stand-in server (see StandInServer): the check-in campaign (places, check-ins, scores).
 */
package net.talritor.standin

fun StandInServer.footprintRoutes() {
}
