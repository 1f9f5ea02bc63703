/*
 * Opens MainActivity, waits for the home fragment to finish loading from the test server, then
 * checks the banner, the recommended and recent-update lists, the feed container and each
 * navigation shortcut. tap clicks a view and decodes the activity it started, along with any book
 * passed as book_json. SerialConfig is a process-wide object, so tearDown restores adFlag after
 * the test that turns ads off.
 */
package com.albevex.mwtwo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mwtwo.comic.ComicDetailActivity
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.homepage.BookshelfActivity
import com.albevex.mwtwo.homepage.HomePageFragment
import com.albevex.mwtwo.homepage.RankingActivity
import com.albevex.mwtwo.homepage.RecentReadsActivity
import com.albevex.mwtwo.splash.MainActivity
import com.albevex.mwtwo.splash.SerialConfig
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() = TestSupport.useServer()

    @After
    fun tearDown() {
        // Restores the default so the adFlag 0 from the ads test does not leak into later tests.
        SerialConfig.adFlag = 1
    }

    private fun open(): HomePageFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("page0") as HomePageFragment
        // Waits for every section: ten banner books, ten recommended books all carrying
        // descriptions, and three recent-update rows.
        TestSupport.idleUntil {
            home.bannerBooks.size == 10 && home.recommendBooks.size == 10 &&
                home.recommendBooks.all { it.description.isNotEmpty() } && home.binding.rvRecentUpdates.childCount == 3
        }
        return home
    }

    /** Taps [v]: the opened screen and its book. */
    private fun tap(v: View): Pair<String, BookItemBean?> {
        v.performClick()
        val next = shadowOf(main).nextStartedActivity
        val json = next.getStringExtra("book_json")
        // Screens opened without book_json, such as the shortcuts, give a null book.
        return next.component!!.className to json?.let { GsonUtils.fromJson(it, BookItemBean::class.java) }
    }

    /**
     * The cover URL the app is expected to build from the base URL and the series id.
     */
    private fun cover(id: String) = "${SerialConfig.baseUrl}/api/v1/series/$id/thumbnail"

    /**
     * Only the rows currently laid out, not every adapter item.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    @Test
    fun homepageShowsTheServersSeriesAndOpensEachScreen() {
        val home = open()
        val b = home.binding
        val detail = ComicDetailActivity::class.java.name
        // The banner follows the server's order, not id order.
        assertEquals("6,2,8,4,10,7,1,9,5,3", home.bannerBooks.joinToString(",") { it.id })
        listOf(b.indicator1, b.indicator2, b.indicator3).forEachIndexed { i, dot ->
            assertEquals(View.VISIBLE, dot.visibility)
            // The first dot is fully opaque and the rest are at half alpha.
            assertEquals(if (i == 0) 1f else 0.5f, dot.alpha)
        }
        val page = (b.vpBanner.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals("月下猫咖", page.findViewById<TextView>(R.id.tv_name).text.toString())
        val icon = main.getDrawable(R.mipmap.ic_app)!!
        // Waits until the loaded cover's drawable no longer has the app icon's width.
        TestSupport.idleUntil { page.findViewById<ImageView>(R.id.iv_cover).drawable.intrinsicWidth != icon.intrinsicWidth }
        val banner = tap(page)
        assertEquals(listOf(detail, "6", cover("6")), listOf(banner.first, banner.second!!.id, banner.second!!.coverUrl))

        // Six of the ten recommended books are shown.
        assertEquals(6, b.rvRemBookList.adapter!!.itemCount)
        val shown = rows(b.rvRemBookList).map { tap(it) }
        // Six distinct ids, so no book is shown twice.
        assertEquals(6, shown.map { it.second!!.id }.distinct().size)
        shown.forEach { (cls, book) ->
            assertEquals(detail, cls)
            assertEquals(cover(book!!.id), book.coverUrl)
            assertTrue(book.description.isNotEmpty())
        }
        assertEquals(3, b.rvRecentUpdates.childCount)
        assertEquals(detail, tap(b.rvRecentUpdates.getChildAt(0)).first)
        // adFlag is 1 here, so the feed container holds one view.
        assertEquals(1, b.feedContainer.childCount)

        b.shortcutRank!!.performClick()
        val rank = shadowOf(main).nextStartedActivity
        assertEquals(RankingActivity::class.java.name, rank.component!!.className)
        // The ranking gets all ten recommended books, not only the six on screen.
        val ranked: List<BookItemBean> = GsonUtils.fromJson(rank.getStringExtra("recommend_json"),
            object : TypeToken<List<BookItemBean>>() {}.type)
        assertEquals(10, ranked.size)
        assertEquals(RecentReadsActivity::class.java.name, tap(b.shortcutRecent!!).first)
        assertEquals(BookshelfActivity::class.java.name, tap(b.shortcutShelf!!).first)
    }

    @Test
    fun refreshKeepsEveryBookAndRecentRowsDescribeTheirBook() {
        val home = open()
        val b = home.binding
        b.tvRecommendMore.performClick()
        // Lets the work queued by the refresh tap run.
        TestSupport.idleUntil { true }
        // After the refresh, all ten books are still present, in id order 1 to 10.
        assertEquals((1..10).map { "$it" }, home.recommendBooks.map { it.id })
        assertEquals(6, b.rvRemBookList.adapter!!.itemCount)
        assertEquals(6, b.rvRemBookList.childCount)

        rows(b.rvRecentUpdates).forEach { row ->
            fun t(id: Int) = row.findViewById<TextView>(id).text.toString()
            val book = home.recommendBooks.single { it.name == t(R.id.tvTitle) }
            // Each recent row is matched to its book by title. The chapter and the 万 count are
            // both derived from that book's viewCount.
            assertEquals("第${book.viewCount}话", t(R.id.tvChapter))
            // The update time must read 1 to 9 hours ago or 1 to 2 days ago.
            assertTrue(t(R.id.tvUpdateTime), t(R.id.tvUpdateTime).matches(Regex("更新于([1-9]小时|[12]天)前")))
            assertEquals("${book.viewCount}.0万", t(R.id.tvViewCount))
        }
    }

    @Test
    fun withoutAdsTheFeedContainerStaysEmpty() {
        // Set before open() so the home fragment is created with ads off.
        SerialConfig.adFlag = 0
        assertEquals(0, open().binding.feedContainer.childCount)
    }
}
