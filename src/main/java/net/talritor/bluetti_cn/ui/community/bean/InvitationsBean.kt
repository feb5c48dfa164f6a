package net.talritor.bluetti_cn.ui.community.bean

/**
 * One page of posts, as the post paging endpoints (hot, moments, topic, recommend) return it.
 */
data class InvitationsBean(
    val content: List<InvitationBean> = emptyList(),
)
