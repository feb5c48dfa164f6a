package net.talritor.bluetti_cn.ui.community.bean

/**
 * One page of topics.
 */
data class BeanTopListInfo(
    val content: List<Topic> = emptyList(),
) {
    /**
     * A topic: its cover picture, the device it is about, and how many posts it holds.
     */
    data class Topic(
        val id: String = "",
        val name: String = "",
        val cover: String = "",
        val deviceName: String = "",
        val postCount: Int = 0,
    )
}
