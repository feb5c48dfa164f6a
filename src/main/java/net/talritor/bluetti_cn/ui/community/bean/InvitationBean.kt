package net.talritor.bluetti_cn.ui.community.bean

/**
 * One post (帖子). images holds the picture URLs in display order; topicName is blank for a post
 * outside any topic.
 */
data class InvitationBean(
    val id: String = "",
    val userId: String = "",
    val nickName: String = "",
    val avatar: String = "",
    val content: String = "",
    val images: List<String> = emptyList(),
    val topicId: String = "",
    val topicName: String = "",
    val location: String = "",
    val createTime: String = "",
    val thumbCount: Int = 0,
    val commentCount: Int = 0,
)
