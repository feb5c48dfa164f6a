/*
 * Builds absolute links to the zh-CN agreement and about pages, choosing the host from
 * EnvManager.envType on each call, so an environment switch affects the next link built.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.common.AgreementType
import net.talritor.bluetti_cn.http.env.EnvManager

object AgreementUrl {
    private const val locale = "zh-CN"

    /**
     * The when has no else branch, so adding an AgreementType constant fails to compile until it
     * gets a URL here. Account closing and after-sale policy are anchors inside the user agreement
     * page.
     */
    fun getAgreementUrl(type: AgreementType): String {
        return when (type) {
            AgreementType.USER_AGREEMENT -> domain() + "/MidpMdata/agreements/$locale/user_agreement.html"
            AgreementType.PRIVACY_POLICY -> domain() + "/MidpMdata/agreements/$locale/privacy_policy.html"
            AgreementType.CLOSE_ACCOUNT -> domain() + "/MidpMdata/agreements/$locale/user_agreement.html#UA-ACCOUNT-CLOSING"
            AgreementType.PARTNER_AGREEMENT -> domain() + "/MidpMdata/agreements/$locale/partner_agreement.html"
            AgreementType.AFTER_SALE_AGREEMENT -> domain() + "/MidpMdata/agreements/$locale/user_agreement.html#UA-AFTER-SALES-POLICY"
            AgreementType.ABOUT_US -> domain() + "/MidpMdata/agreements/$locale/about_us.html"
        }
    }

    private fun domain(): String {
        // DEV, TEST and UAT map to their own http hosts on port 18888; any other environment type
        // falls to the https host.
        return when(EnvManager.envType) {
            EnvManager.EnvType.DEV -> "http://dev.mgt.vendor-internal.example:18888"
            EnvManager.EnvType.TEST -> "http://test.mgt.vendor-internal.example:18888"
            EnvManager.EnvType.UAT -> "http://uat.mgt.vendor-internal.example:18888"
            else -> "https://mgt.vendor.example"
        }
    }
}
