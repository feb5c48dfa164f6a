package net.talritor.bluetti_cn.ui.community.bean

/**
 * A person's page: who the person is, how many they follow and are followed by, and one page of
 * their posts.
 */
data class BeanQspListByUserId(
    val userId: String = "",
    val nickName: String = "",
    val avatar: String = "",
    val followCount: Int = 0,
    val fansCount: Int = 0,
    val posts: InvitationsBean = InvitationsBean(),
)
