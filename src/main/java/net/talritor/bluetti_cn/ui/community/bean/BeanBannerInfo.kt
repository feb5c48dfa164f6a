package net.talritor.bluetti_cn.ui.community.bean

/**
 * One carousel banner. imageUrl is the picture the carousel shows; attachedImageUrl, when set, is
 * the picture the opened page shows on top (FootprintHomeActivity prefers it); linkUrl is the page
 * a tap opens, blank when the banner opens nothing.
 */
data class BeanBannerInfo(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val attachedImageUrl: String = "",
    val linkUrl: String = "",
)
