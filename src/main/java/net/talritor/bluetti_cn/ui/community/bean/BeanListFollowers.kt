package net.talritor.bluetti_cn.ui.community.bean

/**
 * One page of a follow list (my followings or my followers).
 */
data class BeanListFollowers(
    val content: List<BeanFlowwerUser> = emptyList(),
)
