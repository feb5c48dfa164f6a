@file:JvmName("BluettiUtilsKt")

package net.talritor.bluetti_cn.common

import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean

// 按省市区算调用
fun formatAddressSimple(userAddress: UserAddressBean): String {
    // The same as formatRegion plus the detail address. Parts are joined with no separator, for
    // example province "A" plus city "B" gives "AB".
    val temp = StringBuilder().apply {
        if (!userAddress.provinceName.isNullOrBlank()) {
            append(userAddress.provinceName)
        }
        if (!userAddress.cityName.isNullOrBlank()) {
            append(userAddress.cityName)
        }
        if (!userAddress.districtName.isNullOrBlank()) {
            append(userAddress.districtName)
        }
        if (!userAddress.address.isNullOrBlank()) {
            append(userAddress.address)
        }
    }.toString()
    return temp
}

// 仅联系人信息调用
fun formatContactInfo(userAddress: UserAddressBean?): String {
    // A null address gives an empty string. Here CRLF comes before the email, while formatAddress
    // puts it after.
    return StringBuilder().apply {
        if (userAddress != null) {
            append(userAddress.consignee).append(" ").append(userAddress.phone).append("  ")
            if (!userAddress.email.isNullOrBlank()) {
                append("\r\n").append(userAddress.email)
            }
        }
    }.toString()
}
