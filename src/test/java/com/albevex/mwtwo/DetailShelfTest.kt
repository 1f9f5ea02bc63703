/*
 * Robolectric tests for the detail, bookshelf, recent-reads and ranking screens. These screens
 * share state through the "fav_books" and "reading_history" SharedPreferences, which the tests
 * both seed directly and read back. openDetail starts the detail screen through its own start
 * method and waits for the server's data. pick drives the catalog dialog to record a chapter. row
 * forces a layout so that list rows exist before they are read.
 */
package com.albevex.mwtwo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mwtwo.comic.ComicDetailActivity
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.comic.bean.ReadingHistoryItem
import com.albevex.mwtwo.homepage.BookshelfActivity
import com.albevex.mwtwo.homepage.RankingActivity
import com.albevex.mwtwo.homepage.RecentReadsActivity
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DetailShelfTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Book "8". The tests expect the server to answer this id with 19 chapters and the description
     * checked in openDetail.
     */
    private val book = BookItemBean("8", "纸鹤邮差", "", "", "", "", false, emptyList())

    @Before
    fun setUp() = TestSupport.useServer()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.row(i: Int): View {
        // Measures and lays out the list at 480×4000 px so its view holders exist. Without a
        // layout pass, findViewHolderForAdapterPosition returns null and the !! throws. The height
        // is tall enough for the 19 chapter rows checked below.
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Opens the detail as the app does and waits for the server's refresh. */
    private fun openDetail(): ComicDetailActivity {
        // start is called with the application, and the intent it fired is read back from the
        // shadow. The activity is therefore built from the same extras the app sends.
        ComicDetailActivity.start(app, book)
        val intent = shadowOf(app).nextStartedActivity
        val a = Robolectric.buildActivity(ComicDetailActivity::class.java, intent).setup().get()
        // Waits until the chapter count from the server is shown, which also means the description
        // has been refreshed.
        TestSupport.idleUntil { a.text(R.id.tv_update) == "更新至 19 话" }
        assertEquals("能让纸鹤飞行的少年邮差，专为人们送去多年前没能寄出的信。", a.text(R.id.tv_description))
        return a
    }

    private fun pick(d: ComicDetailActivity, k: Int) {
        // Lets 600 ms of posted main-looper work run before the catalog button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        d.findViewById<View>(R.id.btn_catalog).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("纸鹤邮差|共 19 话", dialog.findViewById<TextView>(R.id.tv_book_name).text.toString() + "|" +
            dialog.findViewById<TextView>(R.id.tv_chapter_count).text)
        val rv = dialog.findViewById<RecyclerView>(R.id.rv_chapters)
        assertEquals(19, rv.adapter!!.itemCount)
        assertEquals("第1话|第19话", rv.row(0).text(R.id.tv_chapter) + "|" + rv.row(18).text(R.id.tv_chapter))
        // k is a 1-based chapter number, while adapter rows are 0-based.
        rv.row(k - 1).performClick()
        assertEquals("已记录阅读到 第${k}话", ShadowToast.getTextOfLatestToast())
        // Choosing a chapter must also close the dialog.
        assertTrue(!dialog.isShowing)
    }

    private fun history(): List<ReadingHistoryItem> = GsonUtils.fromJson(
        app.getSharedPreferences("reading_history", 0).getString("history_list", null),
        object : TypeToken<List<ReadingHistoryItem>>() {}.type
    )

    @Test
    fun favouriteShowsOnTheBookshelfUntilUnfavourited() {
        val d = openDetail()
        d.findViewById<View>(R.id.btn_fav).performClick()
        assertEquals("已收藏", d.text(R.id.btn_fav))
        // The shelf is built after the favourite is saved, so it starts out with that one book.
        val shelf = Robolectric.buildActivity(BookshelfActivity::class.java).setup()
        val rv = shelf.get().findViewById<RecyclerView>(R.id.rv_bookshelf)
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("纸鹤邮差", rv.row(0).text(R.id.tv_title))

        val d2 = openDetail()
        assertEquals("已收藏", d2.text(R.id.btn_fav))
        // This tap on a second detail instance removes the favourite that the first instance
        // saved.
        d2.findViewById<View>(R.id.btn_fav).performClick()
        assertEquals("收藏", d2.text(R.id.btn_fav))
        // Pausing and resuming makes the shelf reread its favourites, which are now empty.
        shelf.pause().resume()
        assertEquals(0, rv.adapter!!.itemCount)
        assertEquals(View.GONE, rv.visibility)
        assertEquals(View.VISIBLE, shelf.get().findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun shelfRowsShowOnlyTheirOwnBooksReading() {
        // commit() writes synchronously, so the favourites exist before the shelf is built.
        fun saveFavs(vararg b: BookItemBean) =
            app.getSharedPreferences("fav_books", 0).edit().putString("fav_list", GsonUtils.toJson(b.toList())).commit()
        val other = BookItemBean("3", "山海食堂", "", "", "", "", false, emptyList())
        saveFavs(book, other)
        // Only book "8" has a history entry. Its row shows the last-read time and 继续阅读, while the
        // other book shows an empty time and 重新阅读.
        val read = ReadingHistoryItem("8", "纸鹤邮差", "", "5", System.currentTimeMillis())
        app.getSharedPreferences("reading_history", 0).edit().putString("history_list", GsonUtils.toJson(listOf(read))).commit()
        val shelf = Robolectric.buildActivity(BookshelfActivity::class.java).setup()
        val rv = shelf.get().findViewById<RecyclerView>(R.id.rv_bookshelf)
        fun row(i: Int) = listOf(R.id.tv_title, R.id.tv_last_read, R.id.btn_action).joinToString("|") { rv.row(i).text(it) }
        // The expected time uses the same pattern with the default locale and time zone, so the
        // check does not depend on where the test runs.
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(read.lastReadTime))
        assertEquals("纸鹤邮差|上次阅读：$time|继续阅读", row(0))
        assertEquals("山海食堂||重新阅读", row(1))

        // Leaving only 山海食堂 in favourites moves it to row 0 after the shelf resumes.
        saveFavs(other)
        shelf.pause().resume()
        assertEquals("山海食堂||重新阅读", row(0))
    }

    @Test
    fun pickedChapterShowsInRecentReadsUnderToday() {
        val d = openDetail()
        pick(d, 3)
        assertEquals(listOf("8" to "3"), history().map { it.bookId to it.lastReadChapter })
        pick(d, 5)
        // single() proves that a second pick on the same book replaces its entry rather than
        // adding one.
        val h = history().single()
        assertEquals("8|5", h.bookId + "|" + h.lastReadChapter)
        // lastReadTime must be within a minute of now.
        assertTrue(System.currentTimeMillis() - h.lastReadTime < 60_000)

        val c = recentReads()
        // One 今天 header followed by one book row.
        assertEquals(2, c.childCount)
        assertEquals("今天", (c.getChildAt(0) as TextView).text.toString())
        assertEquals("纸鹤邮差|已读至 第5集", c.getChildAt(1).text(R.id.tv_title) + "|" + c.getChildAt(1).text(R.id.tv_progress))
    }

    private fun recentReads(): ViewGroup =
        Robolectric.buildActivity(RecentReadsActivity::class.java).setup().get().findViewById(R.id.ll_container)

    @Test
    fun rankingSortsByNumericViewCount() {
        // Books with ids 0 to 3 get the view counts "9", "120", "x" and "35". The expected rows
        // order them 120, 35, 9, x, and the non-numeric count is still shown as written.
        val books = listOf("9", "120", "x", "35").mapIndexed { i, v ->
            BookItemBean("$i", "书$v", "", "简介$v", "", v, false, emptyList())
        }
        val intent = Intent(app, RankingActivity::class.java).putExtra("recommend_json", GsonUtils.toJson(books))
        val a = Robolectric.buildActivity(RankingActivity::class.java, intent).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv_ranking)
        val rows = (0 until rv.adapter!!.itemCount).map { rv.row(it) }
        assertEquals(
            listOf("1 书120 简介120 热度 120", "2 书35 简介35 热度 35", "3 书9 简介9 热度 9", "4 书x 简介x 热度 x"),
            rows.map { r -> listOf(R.id.tv_rank_number, R.id.tv_title, R.id.tv_sub, R.id.tv_heat).joinToString(" ") { r.text(it) } }
        )
        // The top row is 书120, which is books[1], so the started intent must carry that book.
        rows[0].performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ComicDetailActivity::class.java.name, next.component!!.className)
        assertEquals(books[1], GsonUtils.fromJson(next.getStringExtra("book_json"), BookItemBean::class.java))
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)

        // No extra at all, which must give an empty list.
        val empty = Robolectric.buildActivity(RankingActivity::class.java).setup().get()
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.rv_ranking).adapter!!.itemCount)
    }

    @Test
    fun recentReadsGroupByAge() {
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        // The ages in hours are 192, 1, 72 and 30, given out of order. They are expected grouped
        // newest first: 1h under 今天 with HH:mm, 30h under 昨天, 72h under 本周 as 3天前, and 192h (eight
        // days) under 更早 with a full date.
        val items = listOf(8 * 24, 1, 72, 30).mapIndexed { i, h ->
            ReadingHistoryItem("$i", "书$h", "", "$i", now - h * hour)
        }
        app.getSharedPreferences("reading_history", 0).edit().putString("history_list", GsonUtils.toJson(items)).commit()
        val c = recentReads()
        val seen = (0 until c.childCount).map { c.getChildAt(it) }.map { v ->
            if (v is TextView) v.text.toString() else v.text(R.id.tv_title) + ":" + v.text(R.id.tv_time)
        }
        // Formats the same instant the item holds, so the expected strings follow the default
        // locale and time zone.
        fun fmt(p: String, h: Long) = SimpleDateFormat(p, Locale.getDefault()).format(Date(now - h * hour))
        assertEquals(listOf("今天", "书1:" + fmt("HH:mm", 1), "昨天", "书30:昨天", "本周", "书72:3天前",
            "更早", "书192:" + fmt("yyyy-MM-dd", 192)), seen)
    }

    @Test
    fun emptyHistoryAndEmptyShelfShowTheirMessages() {
        // Nothing is saved in history, so the container holds only the empty message.
        val c = recentReads()
        assertEquals("暂无最近阅读", (c.getChildAt(0) as TextView).text.toString())
        assertEquals(1, c.childCount)
        val shelf = Robolectric.buildActivity(BookshelfActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, shelf.findViewById<View>(R.id.tv_empty).visibility)
        assertEquals(View.GONE, shelf.findViewById<View>(R.id.rv_bookshelf).visibility)
    }
}
