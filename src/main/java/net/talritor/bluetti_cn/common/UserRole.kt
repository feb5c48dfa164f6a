/*
 * Lists three user roles, in ordinal order: normal user, merchant, repair man.
 */
package net.talritor.bluetti_cn.common

enum class UserRole {
    NORMAL_USER, MERCHANT, REPAIR_MAN
}
