/*
 * A master and two slave units, where value counts from 1 and address from 0.
 */
package net.talritor.bluetti_cn.ui.connect

enum class MachineAddress(val value: Int, val address: Int) {
    MASTER(1, 0),
    SLAVE1(2, 1),
    SLAVE2(3, 2),
}
