/*
 * Pairs a fault code with its display text, and the picker view shows only that text.
 */
package net.talritor.bluetti_cn.ui.service.data.bean

import com.contrarywind.interfaces.IPickerViewData

data class DeviceModelFault(
    val code: String,
    val value: String
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return value
    }
}
