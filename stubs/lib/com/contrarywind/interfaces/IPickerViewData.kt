// Stand-in for Android-PickerView's IPickerViewData (library not served): only the calls this app
// makes.
package com.contrarywind.interfaces

/** An item of an options picker that chooses the text it is shown with. */
interface IPickerViewData {
    fun getPickerViewText(): String
}
