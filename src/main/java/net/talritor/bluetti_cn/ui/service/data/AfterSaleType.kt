/*
 * Maps each after-sale type's integer code, 1 to 4, to the string resource for its title.
 */
package net.talritor.bluetti_cn.ui.service.data

import net.talritor.bluetti_cn.R

enum class AfterSaleType(val type: Int, val nameResId: Int) {
    INSTALL(1, R.string.title_after_sale_install),
    REPAIR(2, R.string.title_after_sale_repair),
    Exchange(3, R.string.title_after_sale_exchange),
    RETURN(4, R.string.title_after_sale_return);
}
