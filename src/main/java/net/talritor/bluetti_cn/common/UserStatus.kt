/*
 * Gives each account status an explicit Int: close 0, normal 1, freeze 2.
 */
package net.talritor.bluetti_cn.common

enum class UserStatus(val status: Int) {
    CLOSE(0),
    NORMAL(1),
    FREEZE(2)
}
