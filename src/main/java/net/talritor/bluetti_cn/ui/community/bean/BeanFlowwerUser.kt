package net.talritor.bluetti_cn.ui.community.bean

/**
 * One user of a follow list. signature is the line shown under the name.
 */
data class BeanFlowwerUser(
    val userId: String = "",
    val nickName: String = "",
    val avatar: String = "",
    val signature: String = "",
)
