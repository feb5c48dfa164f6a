/*
 * Stand-in server (see StandInServer): the partner programme (applications, orders).
 */
package net.talritor.standin

fun StandInServer.partnerRoutes() {
}
