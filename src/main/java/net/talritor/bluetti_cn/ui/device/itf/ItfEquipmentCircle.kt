/*
 * Extends ItfEquipmentView with electricityValue, which receives a single Int.
 */
package net.talritor.bluetti_cn.ui.device.itf

interface ItfEquipmentCircle : ItfEquipmentView{

    fun electricityValue(int: Int);
}
