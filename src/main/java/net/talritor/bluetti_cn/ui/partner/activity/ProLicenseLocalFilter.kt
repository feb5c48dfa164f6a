/*
 * Predicate that accepts ImageShowBean entries whose type is ImageType.LOCAL and rejects every
 * other type.
 */
package net.talritor.bluetti_cn.ui.partner.activity

import java.util.function.Predicate
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageShowBean
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageType

object ProLicenseLocalFilter : Predicate<ImageShowBean> {
    override fun test(it: ImageShowBean): Boolean {
        return it.type == ImageType.LOCAL
    }
}
