/*
 * Holds a user's clock count, integral, rank data and user details.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class UserActivityInfo(
    val clockCount: Int,
    val integral: Int,
    val isShowRank: Boolean,
    val rank: Int,
    val rankVO: RankVO,
    val userInfoVo: UserInfoVo
)
