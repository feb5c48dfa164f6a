/*
 * Lists the two order kinds, in declaration order: service, then repair.
 */
package net.talritor.bluetti_cn.common

enum class OrderType {
    SERVICE_ORDER, REPAIR_ORDER,
}
