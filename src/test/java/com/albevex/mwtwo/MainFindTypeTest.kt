/*
 * Drives MainActivity's bottom tabs and home shortcuts into the find and quote pages. page looks
 * up fragments by the "pageN" tags MainActivity gives them. grid waits until the requested find
 * tab is current and its grid has laid out ten cards. A last test inflates four bindings and
 * counts their bound views. tearDown restores the global adFlag.
 */
package com.albevex.mwtwo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mwtwo.comic.ComicDetailActivity
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.databinding.DialogReaderChaptersBinding
import com.albevex.mwtwo.databinding.FragmentClassBinding
import com.albevex.mwtwo.databinding.FragmentHomepageBinding
import com.albevex.mwtwo.databinding.FragmentMineBinding
import com.albevex.mwtwo.find.FindFragment
import com.albevex.mwtwo.homepage.HomePageFragment
import com.albevex.mwtwo.splash.MainActivity
import com.albevex.mwtwo.splash.SerialConfig
import com.albevex.mwtwo.type.TypeFragment
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainFindTypeTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() = TestSupport.useServer()

    @After
    fun tearDown() {
        SerialConfig.adFlag = 1
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main = it }

    /**
     * The cast is unchecked: the caller's type argument decides what is returned.
     */
    private fun <T> page(i: Int) = main.supportFragmentManager.findFragmentByTag("page$i") as T

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        TestSupport.idleUntil { true }
    }

    /** Tab [tab]'s grid once it shows all ten cards. */
    private fun grid(tab: Int): RecyclerView {
        var rv: RecyclerView? = null
        TestSupport.idleUntil {
            val vp = page<FindFragment?>(1)!!.binding.vpContent
            // The pager's first child is its inner RecyclerView, and each page holder's itemView
            // is the grid RecyclerView that FindFragment creates.
            rv = (vp.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)?.itemView as RecyclerView?
            vp.currentItem == tab && rv?.childCount == 10
        }
        return rv!!
    }

    private fun titles(rv: RecyclerView) =
        (0 until 10).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvFeatureTitle).text.toString() }

    @Test
    @Config(qualifiers = "h1000dp")
    fun moreOpensTheFindPageOnItsNewestTab() {
        // Reads the series names from the same stub file the server uses.
        val names = GsonUtils.fromJson<List<BookItemBean>>(File("stubs/server/comicserver/series.json").readText(),
            object : TypeToken<List<BookItemBean>>() {}.type).map { it.name }
        launch()
        val home = page<HomePageFragment>(0)
        home.binding.tvNewMore.performClick()
        val newest = grid(1)
        val find = page<FindFragment>(1)
        assertTrue(find.isVisible && home.isHidden)
        assertEquals(1, find.binding.tabLayout.selectedTabPosition)
        // The newest tab must list the ids 6, 2, 8, … in that order. Each id is mapped to names[id
        // - 1], so series.json is expected to be in id order starting at 1.
        assertEquals("6,2,8,4,10,7,1,9,5,3".split(",").map { names[it.toInt() - 1] }, titles(newest))

        newest.getChildAt(0).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ComicDetailActivity::class.java.name, next.component!!.className)
        val book = GsonUtils.fromJson(next.getStringExtra("book_json"), BookItemBean::class.java)
        // The coverUrl was overwritten by FindFragment.initData with the thumbnail URL.
        assertEquals("${SerialConfig.baseUrl}/api/v1/series/6/thumbnail", book.coverUrl)

        click(R.id.tab_home)
        home.binding.shortcutCategory!!.performClick()
        // The category shortcut selects tab 0, which lists the series in the file's order.
        assertEquals(names, titles(grid(0)))
        click(R.id.tab_home)
        // Lets 600 ms of main-looper time pass before the newest link is tapped again.
        shadowOf(main.mainLooper).idleFor(Duration.ofMillis(600))
        home.binding.tvNewMore.performClick()
        grid(1)
        // The second visit reuses the existing find page: it is shown again and home is hidden.
        assertTrue(find.isVisible && home.isHidden)
    }

    @Test
    fun quoteComesAfterTheAdAndEachLineIsKeptOnce() {
        launch()
        click(R.id.tab_type)
        val b = page<TypeFragment>(2).binding
        b.btnOpen.performClick()
        // With ads on, the result stays hidden right after the tap and appears only once the ad
        // flow finishes.
        assertEquals(View.GONE, b.resultContainer.visibility)
        TestSupport.idleUntil { b.resultContainer.visibility == View.VISIBLE }
        val quote = b.tvGeneratedQuote.text.toString()
        // The expected quote shape is “name 在 work 说："line"”.
        assertTrue(quote, quote.matches(Regex("“.+ 在 .+ 说：\".+\"”")))

        b.actionFav.performClick()
        assertEquals("已收藏到我的台词库", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.cardHistoryEmpty.visibility)
        // Two children after the first save. The same count after the duplicate save shows that
        // nothing was added.
        assertEquals(2, b.historyList.childCount)
        assertEquals(quote, ((b.historyList.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
        b.actionFav.performClick()
        assertEquals("该台词已在历史记录中", ShadowToast.getTextOfLatestToast())
        assertEquals(2, b.historyList.childCount)

        // Relaunched with ads off, the result shows immediately after the tap.
        SerialConfig.adFlag = 0
        launch()
        click(R.id.tab_type)
        val direct = page<TypeFragment>(2).binding
        direct.btnOpen.performClick()
        assertEquals(View.VISIBLE, direct.resultContainer.visibility)
        assertTrue(direct.tvGeneratedQuote.text.isNotEmpty())
    }

    @Test
    fun bindingsInflateWithEveryViewBound() {
        val inflater = launch().layoutInflater
        val bindings = listOf<ViewDataBinding>(FragmentMineBinding.inflate(inflater), FragmentClassBinding.inflate(inflater),
            FragmentHomepageBinding.inflate(inflater), DialogReaderChaptersBinding.inflate(inflater))
        // Counts each binding's public fields of a View type: 9, 4, 17 and 7. Each of these fields
        // must be non-null after inflation.
        assertEquals(listOf(9, 4, 17, 7), bindings.map { b ->
            val views = b.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }
            views.forEach { assertNotNull(it.name, it.get(b)) }
            views.size
        })
    }
}
