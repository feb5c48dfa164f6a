package net.talritor.lib_base.listener

import android.widget.RadioGroup

/**
 * A RadioGroup inside a list item changed its checked button; position is the item's.
 */
interface OnItemRadioGroupCheckedChangeListener {
    fun onCheckedChanged(group: RadioGroup, checkedId: Int, position: Int)
}
