package net.talritor.bluetti_cn.ui.community.bean

import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue

/**
 * Request of one page of a user's list (posts, follows); page counts from 1. uid defaults to the
 * logged-in user.
 */
data class BeanListByUserId(
    val uid: String = DeviceControlValue.userId(),
    val page: Int = 1,
    val pageSize: Int = 10,
)
