/*
 * Robolectric tests of the community tab, run against AppRun's in-process server. Each test seeds
 * the server's community state with posts, likes or follows, signs in through openTab, goes to a
 * page by a tab or the title icon, waits until a RecyclerView shows the expected number of rows,
 * and then compares the row texts or counts the requests in the server log. The expected names,
 * texts and counts come from the seeded calls together with the server's catalogue data. The tab
 * field is set only by openTab, so page and every lookup through tab need it to run first.
 */
package net.talritor.bluetti_cn.ui.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.InitialPagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.common.WebViewActivity
import net.talritor.bluetti_cn.ui.community.activity.PersonMomentsActivity
import net.talritor.bluetti_cn.ui.community.activity.TopicMomentsActivity
import net.talritor.bluetti_cn.ui.community.fragment.MomentsFragment
import net.talritor.bluetti_cn.ui.community.fragment.RecommendFragment
import net.talritor.bluetti_cn.ui.community.fragment.TopicFragment
import net.talritor.bluetti_cn.ui.main.CommunityFragment
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.widget.HeadTopView
import net.talritor.standin.AppRun
import net.talritor.standin.community
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// a tall phone: the lists show all their rows at once
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppRun and
     * server.
     */
    private val run = AppRun()
    /**
     * A getter, so each use reads the server's current state.
     */
    private val community get() = run.server.state.community
    private lateinit var tab: CommunityFragment

    @After
    fun tearDown() = run.finish()

    /** The user of the tests, made before the app's start so the community state can refer to them. */
    private fun me() = run.server.state.findAccount("13800000001")
        ?: run.server.state.addAccount("13800000001", null, "secret123", "Tester")

    /** Signs in: Main opens on the community tab, which shows its pages. */
    private fun openTab(): MainActivity {
        run.selectDev()
        val main = run.signIn() as MainActivity
        // single() fails the test when the community tab is missing or present twice.
        tab = main.supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().single()
        assertTrue(tab.isResumed)
        return main
    }

    /** The page the user goes to by its tab, once shown. */
    private inline fun <reified F : Fragment> page(position: Int): View {
        // Taps the tab as a user would, then waits for a resumed fragment of type F before taking
        // its view.
        tab.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.view.performClick()
        run.waitFor("page $position") { tab.childFragmentManager.fragments.any { it is F && it.isResumed } }
        return tab.childFragmentManager.fragments.filterIsInstance<F>().single().requireView()
    }

    /** The texts of the rows a list shows, top down, each row's texts joined by " | ". */
    private fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { run.texts(list.getChildAt(it)).joinToString(" | ") }

    /**
     * childCount counts only attached rows; it equals the list size here because the tall screen
     * lays out every row.
     */
    private fun waitForRows(list: RecyclerView, count: Int) = run.waitFor("$count rows") { list.childCount == count }

    @Test
    fun recommendShowsTheBannersAndTheMostLikedPosts_aBannerOpensItsPage() {
        // Creates the account first, so its uid exists for the like below.
        me()
        // liked by every catalogue user: now the most liked post
        community.like("5005", "880001", "880002", "880003", me().uid)
        openTab()
        val recommend = page<RecommendFragment>(0)
        val hot = recommend.findViewById<RecyclerView>(R.id.rv_hot)
        // The four likes give the top post 4 likes, as the first row checks.
        waitForRows(hot, 5)
        assertEquals(listOf("How I wired the extra battery pack.", "Four panels on the roof now, the AC300 fills up by noon.",
            "The EP500 carried the house through a six-hour outage.", "Snowed in for two days, the fridge never stopped.",
            "Morning coffee by the lake, kettle on the AC200MAX."), contents(hot))
        // name, time, text, topic, place, comments, likes
        assertEquals("Chen Yu | 2026-11-28 14:55 | How I wired the extra battery pack. | #Solar setups | 0 | 4", rows(hot)[0])
        // Compared with the first row, this one has an extra place field between topic and
        // comments.
        assertEquals("Lin Hao | 2026-12-05 21:03 | The EP500 carried the house through a six-hour outage. | #Home backup | Chengdu | 8 | 2", rows(hot)[2])

        val banner = recommend.findViewById<Banner<*, *>>(R.id.banner)
        // realCount is the number of banner items, not the adapter's looped count.
        run.waitFor("banners") { banner.isShown && banner.realCount == 2 }
        banner.shownPage().performClick()
        // Robolectric records the started activity instead of launching it, so its intent extras
        // can be checked.
        val web = shadowOf(run.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("http://dev.gw.internal.example:18888/community/page/winter-camping", web.getStringExtra(WebViewActivity.URL))
        assertEquals("Winter camping with a power station", web.getStringExtra(WebViewActivity.TITLE))
    }

    @Test
    fun topicsShowTheirPostCounts_aTopicOpensItsPosts() {
        me()
        // The new post goes to topic "301", so it appears in the Camping topic's posts.
        community.post(me().uid, "First night out with the EB3A", "301")
        openTab()
        val topics = page<TopicFragment>(1).findViewById<RecyclerView>(R.id.rv_topics)
        // Topic rows read name, model and post count.
        waitForRows(topics, 3)
        assertEquals(listOf("#Camping | AC200MAX | 3 posts", "#Solar setups | AC300 | 2 posts", "#Home backup | EP500 | 1 posts"), rows(topics))

        topics.getChildAt(0).performClick()
        // Takes the activity the click started and brings it up.
        val topic = run.followNext() as TopicMomentsActivity
        assertEquals("#Camping", topic.findViewById<HeadTopView>(R.id.titleBar).tvTitle.text.toString())
        val posts = topic.findViewById<RecyclerView>(R.id.rv_content)
        waitForRows(posts, 3)
        assertEquals(listOf("First night out with the EB3A", "Snowed in for two days, the fridge never stopped.",
            "Morning coffee by the lake, kettle on the AC200MAX."), contents(posts))
    }

    @Test
    fun momentsShowThePostsOfThoseIFollow_newestFirst_noneBeforeIFollowAnyone() {
        me()
        openTab()
        val view = page<MomentsFragment>(2)
        val empty = view.findViewById<View>(R.id.layout_empty)
        val moments = view.findViewById<RecyclerView>(R.id.rv_content)
        // the first page answered (not the placeholder list shown while it loads): a pull reloads it
        run.waitFor("empty moments") { empty.isShown && (moments.adapter as PagedListAdapter<*, *>).currentList !is InitialPagedList<*, *> }
        assertEquals(listOf("No moments yet"), run.texts(empty))

        // followed since (on another phone): pulling the list down shows their posts. Paging drops a pull
        // that comes while its first load is still winding down, so the pull is made again until the list asks.
        community.follow(me().uid, "880002")
        community.follow(me().uid, "880001")
        // Counts the server requests for the moments page, so a new request shows that the pull
        // reached the list.
        fun asked() = run.server.log.count { it.endsWith("/page/moments") }
        val before = asked()
        // When no new request has arrived, the right side pulls again and yields false, so waitFor
        // keeps trying; once a request shows up, the left side ends the wait without another pull.
        run.waitFor("moments asked anew") { asked() > before || false.also { pullToRefresh(view.findViewById(R.id.swipeRefreshLy)) } }
        waitForRows(moments, 3)
        // The two followed users' posts, newest first; Zhou Min has two of the three.
        assertEquals(listOf("Zhou Min", "Lin Hao", "Zhou Min"), moments.names())
        assertEquals(View.GONE, empty.visibility)
    }

    @Test
    fun titleIconOpensMyPage_onWhoIFollow_andAFollowedUserOpensTheirMoments() {
        // The user follows two and is followed by one, which the header counts check.
        community.follow(me().uid, "880002")
        community.follow(me().uid, "880003")
        community.follow("880001", me().uid)
        val main = openTab()
        tab.requireView().findViewById<HeadTopView>(R.id.titleBar).rightView.performClick()
        val mine = run.followNext() as PersonMomentsActivity
        val list = mine.findViewById<RecyclerView>(R.id.rv_content)
        waitForRows(list, 2)
        // Each row of the following list reads name, signature and follow state.
        assertEquals(listOf("Zhou Min | Vanlife, two years and counting | Following", "Chen Yu | Solar tinkerer | Following"), rows(list))
        run.waitFor("header") { mine.findViewById<TextView>(R.id.tv_name).text == "Tester" }
        assertEquals("Following 2 · Followers 1", mine.findViewById<TextView>(R.id.tv_follow_info).text.toString())

        list.getChildAt(0).performClick()
        val theirs = run.followNext() as PersonMomentsActivity
        val posts = theirs.findViewById<RecyclerView>(R.id.rv_content)
        waitForRows(posts, 2)
        assertEquals(listOf("Snowed in for two days, the fridge never stopped.", "Morning coffee by the lake, kettle on the AC200MAX."), contents(posts))
        run.waitFor("header") { theirs.findViewById<TextView>(R.id.tv_name).text == "Zhou Min" }
        assertEquals("Following 1 · Followers 3", theirs.findViewById<TextView>(R.id.tv_follow_info).text.toString())
        // only my own page has the followings
        assertEquals(1, theirs.findViewById<TabLayout>(R.id.tab_layout).tabCount)
    }

    @Test
    fun myPostsPageOnToTheSecondPage() {
        (1..13).forEach { community.post(me().uid, "Post $it", createTime = "2026-12-16 10:%02d".format(it)) }
        openTab()
        tab.requireView().findViewById<HeadTopView>(R.id.titleBar).rightView.performClick()
        val mine = run.followNext() as PersonMomentsActivity
        mine.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.view.performClick()
        val list = mine.findViewById<RecyclerView>(R.id.rv_content)
        // the rows near the end of the first page ask for the next
        run.waitFor("second page") { list.adapter?.itemCount == 13 }
        // Scrolling to the last position binds the final row.
        list.scrollToPosition(12)
        run.waitFor("last post") { "Post 1" in contents(list) }
        // Exactly two requests: one for each page.
        assertEquals(2, run.server.log.count { it.endsWith("/post/info/v1/page/user") })
    }

    /** The user's pull on the list. */
    private fun pullToRefresh(swipe: SwipeRefreshLayout) {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // with no swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun RecyclerView.names(): List<String> =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }

    /**
     * Reads each attached row's tvContent, top down.
     */
    private fun contents(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvContent).text.toString() }

    /** The banner page on show, which the user taps. */
    private fun Banner<*, *>.shownPage(): View {
        // The ViewPager2's first child holds the pages; more than one page can be attached, so the
        // one on show is picked.
        val pager = viewPager2.getChildAt(0) as ViewGroup
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.isShown }
    }
}
