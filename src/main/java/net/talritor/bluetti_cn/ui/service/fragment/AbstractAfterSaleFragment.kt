/*
 * Base for fragments built from a layout id that each supply an Int title.
 */
package net.talritor.bluetti_cn.ui.service.fragment

import androidx.fragment.app.Fragment

abstract class AbstractAfterSaleFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    abstract fun getTitle(): Int
}
