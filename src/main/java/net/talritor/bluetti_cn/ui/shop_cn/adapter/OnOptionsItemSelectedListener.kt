/*
 * Callback that reports which option row and which value in it was tapped.
 */
package net.talritor.bluetti_cn.ui.shop_cn.adapter

import android.view.View

fun interface OnOptionsItemSelectedListener{

    fun onOptionsSelected(v: View,parentPosition:Int,subPosition:Int)

}
