// Stand-in for Android-PickerView's OnOptionsSelectListener (library not served): only the calls
// this app makes.
package com.bigkoo.pickerview.listener

import android.view.View

/**
 * Told the chosen index of each option column when the picker is confirmed. Columns the picker
 * does not show report 0. [v] is the confirm button.
 */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
