package net.talritor.bluetti_cn.ui.community.bean

/**
 * One page of users recommended to follow.
 */
data class BeanUSerFollowerList(
    val content: List<BeanFlowwerUser> = emptyList(),
)
