/*
 * Stand-in server (see StandInServer): the community (banners, posts, topics, follows).
 * The host's catalogue holds the community's banners, its topics, some users and the posts they made
 * earlier; accounts of the app post and follow through the same state. Pages are cut from the lists
 * by the page (from 1) and pageSize the app sends.
 */
package net.talritor.standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import javax.imageio.ImageIO

private const val IMG = "http://dev.gw.internal.example:18888/img/community"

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

/** A banner of the community carousel; linkUrl is the page it opens ("" opens none). */
class CommunityBanner(val id: String, val title: String, val linkUrl: String) {
    val imageUrl: String get() = "$IMG/banner-$id.png"
}

/** A user of the community who is no account of the app (the catalogue's authors). */
class CommunityUser(val uid: String, val nickName: String, val signature: String) {
    val avatar: String get() = "$IMG/avatar-$uid.png"
}

class CommunityTopic(val id: String, val name: String, val deviceName: String) {
    val cover: String get() = "$IMG/topic-$id.png"
}

class CommunityPost(
    val id: String, val uid: String, val content: String, val topicId: String, val location: String,
    val createTime: String, val pictures: Int, val commentCount: Int,
) {
    /** uids of the users who liked the post */
    val thumbs = mutableSetOf<String>()
    val images: List<String> get() = (1..pictures).map { "$IMG/post-$id-$it.png" }
}

class CommunityState {
    val banners = mutableListOf(
        CommunityBanner("1", "Winter camping with a power station", "http://dev.gw.internal.example:18888/community/page/winter-camping"),
        CommunityBanner("2", "Share your setup", ""),
    )
    val users = listOf(
        CommunityUser("880001", "Lin Hao", "Off-grid in the hills"),
        CommunityUser("880002", "Zhou Min", "Vanlife, two years and counting"),
        CommunityUser("880003", "Chen Yu", "Solar tinkerer"),
    ).associateBy { it.uid }
    val topics = mutableListOf(
        CommunityTopic("301", "Camping", "AC200MAX"),
        CommunityTopic("302", "Home backup", "EP500"),
        CommunityTopic("303", "Solar setups", "AC300"),
    )
    /** Newest first. */
    val posts = mutableListOf<CommunityPost>()
    /** follower uid to the uids it follows */
    val follows = hashMapOf<String, MutableSet<String>>()
    private var nextPost = 5001

    init {
        post("880003", "Four panels on the roof now, the AC300 fills up by noon.", "303", "Hangzhou", "2026-12-10 09:12", 2, 5)
        post("880002", "Snowed in for two days, the fridge never stopped.", "301", "Altay", "2026-12-08 18:40", 1, 3)
        post("880001", "The EP500 carried the house through a six-hour outage.", "302", "Chengdu", "2026-12-05 21:03", 0, 8)
        post("880002", "Morning coffee by the lake, kettle on the AC200MAX.", "301", "Qinghai Lake", "2026-12-01 07:30", 1, 1)
        post("880003", "How I wired the extra battery pack.", "303", "", "2026-11-28 14:55", 3, 0)
        like("5001", "880001", "880002", "880003"); like("5003", "880002", "880003"); like("5002", "880001")
        follow("880001", "880002"); follow("880003", "880002"); follow("880002", "880001")
    }

    /** A post the user makes (time "yyyy-MM-dd HH:mm"), put first as the newest. */
    fun post(uid: String, content: String, topicId: String = "", location: String = "",
             createTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()), pictures: Int = 0, comments: Int = 0): CommunityPost =
        CommunityPost((nextPost++).toString(), uid, content, topicId, location, createTime, pictures, comments)
            .also { p -> posts.add(posts.indexOfFirst { it.createTime <= p.createTime }.takeIf { it >= 0 } ?: posts.size, p) }

    fun like(postId: String, vararg uids: String) = posts.first { it.id == postId }.thumbs.addAll(uids)

    fun follow(uid: String, target: String) = follows.getOrPut(uid) { mutableSetOf() }.add(target)

    fun followingsOf(uid: String): Set<String> = follows[uid].orEmpty()
    fun fansOf(uid: String): List<String> = follows.filterValues { uid in it }.keys.toList()
}

val ServerState.community: CommunityState get() = part("community") { CommunityState() }

fun StandInServer.communityRoutes() {
    val prefix = "/api/blucomm/community"

    // who a uid is: a user of the catalogue or an account of the app
    fun profile(uid: String): Triple<String, String, String>? = state.community.users[uid]?.let { Triple(it.nickName, it.avatar, it.signature) }
        ?: state.accounts[uid]?.takeIf { !it.closed }?.let { Triple(it.nickName ?: it.phone ?: it.email ?: uid, it.avatar ?: "", "") }

    fun postJson(p: CommunityPost): Map<String, Any?> {
        val (nickName, avatar) = profile(p.uid) ?: Triple("", "", "")
        val topic = state.community.topics.firstOrNull { it.id == p.topicId }
        return mapOf("id" to p.id, "userId" to p.uid, "nickName" to nickName, "avatar" to avatar, "content" to p.content,
            "images" to p.images, "topicId" to p.topicId, "topicName" to (topic?.name ?: ""), "location" to p.location,
            "createTime" to p.createTime, "thumbCount" to p.thumbs.size, "commentCount" to p.commentCount)
    }

    // one page of the list, as the request's page (from 1) and pageSize cut it
    fun <T> StandInServer.Call.page(list: List<T>): List<T> {
        val page = json.get("page")?.asInt ?: 1
        val size = json.get("pageSize")?.asInt ?: 10
        if (page < 1 || size < 1) refuse(400, "Bad page")
        return list.drop((page - 1) * size).take(size)
    }

    // the running campaigns' banners (device tab)
    get("$prefix/banner/v1/activityList") { _ ->
        state.campaigns.banners.map {
            mapOf("id" to it.id, "title" to it.title, "imageUrl" to it.imageUrl,
                "attachedImageUrl" to it.attachedImageUrl, "linkUrl" to "")
        }
    }

    // the community carousel
    post("$prefix/banner/v1/list") { _ ->
        state.community.banners.map { mapOf("id" to it.id, "title" to it.title, "imageUrl" to it.imageUrl, "attachedImageUrl" to "", "linkUrl" to it.linkUrl) }
    }

    // hot posts: the ten most liked, the newer first among equals
    get("$prefix/post/info/v1/page/hot") { _ ->
        mapOf("content" to state.community.posts.sortedByDescending { it.thumbs.size }.take(10).map(::postJson))
    }

    // the topics, the one with most posts first
    post("$prefix/topic/group/v1/page/details") { call ->
        val topics = state.community.topics.map { t -> t to state.community.posts.count { it.topicId == t.id } }.sortedByDescending { it.second }
        mapOf("content" to call.page(topics).map { (t, count) ->
            mapOf("id" to t.id, "name" to t.name, "cover" to t.cover, "deviceName" to t.deviceName, "postCount" to count)
        })
    }

    // a topic's posts, newest first
    post("$prefix/post/info/v1/page/topic") { call ->
        val id = call.str("id") ?: refuse(400, "No topic")
        if (state.community.topics.none { it.id == id }) refuse(404, "No such topic")
        mapOf("content" to call.page(state.community.posts.filter { it.topicId == id }).map(::postJson))
    }

    // moments: the posts of the users the signed-in user follows, newest first
    post("$prefix/post/info/v1/page/moments") { call ->
        val followings = state.community.followingsOf(call.requireUser().uid)
        mapOf("content" to call.page(state.community.posts.filter { it.uid in followings }).map(::postJson))
    }

    // a person's page: who they are, their follow counts and one page of their posts
    post("$prefix/post/info/v1/page/user") { call ->
        val uid = call.str("uid") ?: call.requireUser().uid
        val (nickName, avatar) = profile(uid) ?: refuse(404, "No such user")
        mapOf("userId" to uid, "nickName" to nickName, "avatar" to avatar,
            "followCount" to state.community.followingsOf(uid).size, "fansCount" to state.community.fansOf(uid).size,
            "posts" to mapOf("content" to call.page(state.community.posts.filter { it.uid == uid }).map(::postJson)))
    }

    // the users the signed-in user follows
    post("$prefix/user/subscribe/v1/page/myFollowings") { call ->
        val followings = state.community.followingsOf(call.requireUser().uid).mapNotNull { uid -> profile(uid)?.let { uid to it } }
        mapOf("content" to call.page(followings).map { (uid, p) ->
            mapOf("userId" to uid, "nickName" to p.first, "avatar" to p.second, "signature" to p.third)
        })
    }

    // the community's pictures: a plain picture per name, its colour taken from the name
    get("/img/community/{name}") { call ->
        val img = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(call.params.getValue("name").hashCode() or 0x404040); fillRect(0, 0, 64, 48); dispose() }
        StandInServer.Raw(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray(), "image/png")
    }
}
