/*
 * Subtype of ItfEquipmentView that adds no members of its own.
 */
package net.talritor.bluetti_cn.ui.device.itf

interface ItfEquipmentElec : ItfEquipmentView {

}
