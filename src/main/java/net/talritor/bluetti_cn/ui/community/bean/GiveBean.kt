package net.talritor.bluetti_cn.ui.community.bean

/**
 * A post's like state after a like (点赞) request.
 */
data class GiveBean(
    val postId: String = "",
    val thumbCount: Int = 0,
    val thumb: Boolean = false,
)
