/*
 * Known protocol versions; getDeviceFunction enables authentication from VER_1016 upward.
 */
package net.talritor.bluetti_cn.ui.connect

enum class ProtocolVersion(val value: Int) {

    VER_1010(1010), VER_1016(1016), VER_1017(1017), VER_1018(1018),
}
