/*
 * Picker option with an id; the picker view shows its name as text.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

import com.contrarywind.interfaces.IPickerViewData

data class OptionsBean(
    var id: String,
    val name: String
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
