/*
 * Stand-in server (see StandInServer): the community (banners, posts, topics, follows).
 */
package net.talritor.standin

fun StandInServer.communityRoutes() {
}
