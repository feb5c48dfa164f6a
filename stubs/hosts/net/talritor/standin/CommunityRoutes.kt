/*
 * Stand-in server (see StandInServer): the community (banners, posts, topics, follows).
 */
package net.talritor.standin

/** A campaign banner (the app's BeanBannerInfo): its picture and the picture the campaign page shows. */
class CampaignBanner(val id: String, val title: String, val imageUrl: String, val attachedImageUrl: String)

/** The campaigns the community runs; the device tab shows their banners. */
class CampaignState {
    val banners = mutableListOf(
        CampaignBanner("1", "Footprint check-in",
            "http://dev.gw.internal.example:18888/img/banner/footprint.png",
            "http://dev.gw.internal.example:18888/img/banner/footprint-map.png")
    )
}

val ServerState.campaigns: CampaignState get() = part("campaign") { CampaignState() }

fun StandInServer.communityRoutes() {
    // the running campaigns' banners (device tab); added for the device tab, issue 8
    get("/api/blucomm/community/banner/v1/activityList") { _ ->
        state.campaigns.banners.map {
            mapOf("id" to it.id, "title" to it.title, "imageUrl" to it.imageUrl,
                "attachedImageUrl" to it.attachedImageUrl, "linkUrl" to "")
        }
    }
}
