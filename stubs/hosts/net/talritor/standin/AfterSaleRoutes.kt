/*
 * Stand-in server (see StandInServer): after-sale service orders.
 */
package net.talritor.standin

fun StandInServer.afterSaleRoutes() {
}
