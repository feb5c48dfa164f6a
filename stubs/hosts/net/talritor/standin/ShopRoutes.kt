/*
 * Stand-in server (see StandInServer): the shop (goods, orders, payment, invoices); payment always answers unpaid.
 */
package net.talritor.standin

fun StandInServer.shopRoutes() {
}
