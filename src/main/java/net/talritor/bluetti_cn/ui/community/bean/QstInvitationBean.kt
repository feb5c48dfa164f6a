package net.talritor.bluetti_cn.ui.community.bean

/**
 * Request of one page of a topic's posts: id is the topic id, page counts from 1.
 */
data class QstInvitationBean(
    val id: String,
    val page: Int = 1,
    val pageSize: Int = 10,
)
