/*
 * Runs the home screen: a banner pager, a recommended-books grid and a recent-updates list, fed
 * from SeriesApi. The loads fetch on IO and then fill the shared lists on Main; bannerBooks drives
 * the pager and its three indicator dots, and recommendBooks feeds both the grid and the
 * recent-updates picks. The adapters are built in initView before the loads start, because the
 * Main-thread load steps call them. One seeded Random drives the shuffles and the made-up update
 * and view texts.
 */
package com.albevex.mwtwo.homepage

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.albevex.mwtwo.R
import com.albevex.mwtwo.ad.AdUtil
import com.albevex.mwtwo.base.EngineFragment
import com.albevex.mwtwo.base.throttleClick
import com.albevex.mwtwo.comic.BannerViewPagerAdapter
import com.albevex.mwtwo.comic.ComicDetailActivity
import com.albevex.mwtwo.comic.RecommendBookAdapter
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.comic.utils.SeriesApi
import com.albevex.mwtwo.databinding.FragmentHomepageBinding
import com.albevex.mwtwo.splash.MainActivity
import com.albevex.mwtwo.splash.SerialConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.random.Random

class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {
    lateinit var bannerAdapter: BannerViewPagerAdapter
    lateinit var recommendBookAdapter: RecommendBookAdapter
    lateinit var recentUpdateAdapter: RecentUpdateAdapter
    val bannerBooks = mutableListOf<BookItemBean>()
    val recommendBooks = mutableListOf<BookItemBean>()
    private val recentUpdateItems = mutableListOf<RecentUpdateItem>()
    /**
     * Seeded with the current time, so each fragment instance picks and describes books
     * differently.
     */
    private val randomGenerator = Random(System.currentTimeMillis())
    /**
     * Page index reduced modulo the banner list size, set on each page selection.
     */
    private var currentBannerIndex = 0
    /**
     * Handle to the single auto-scroll loop; it is cancelled before a restart and when the view is
     * destroyed.
     */
    private var bannerJob: Job? = null

    override fun initView() {
        initBanner()
        // 初始化推荐书籍RecyclerView
        recommendBookAdapter = RecommendBookAdapter(recommendBooks) { book ->
            Log.d("HomePageFragment", "点击了推荐书籍: ${book.name}")
            ComicDetailActivity.start(requireContext(), book)
        }
        recentUpdateAdapter = RecentUpdateAdapter(recentUpdateItems) { book ->
            ComicDetailActivity.start(requireContext(), book)
        }

        binding.rvRemBookList.apply {
            // Three columns, so the six books chosen by refreshRecommendBooks fill two rows.
            layoutManager = GridLayoutManager(context, 3) // 3列显示
            adapter = recommendBookAdapter
            addItemDecoration(RecommendItemDecoration(this))
        }

        binding.rvRecentUpdates.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recentUpdateAdapter
        }

        binding.tvRecommendMore.throttleClick {
            refreshRecommendBooks()
        }

        // The shortcut views are nullable in the binding, so when a layout lacks one, no listener
        // is attached.
        binding.shortcutRank?.throttleClick {
            val intent = Intent(requireContext(), RankingActivity::class.java)
            try {
                // If serialization throws, the ranking screen still opens, only without the extra.
                intent.putExtra("recommend_json", GsonUtils.toJson(recommendBooks))
            } catch (_: Exception) {
            }
            startActivity(intent)
        }
        binding.shortcutRecent?.throttleClick {
            startActivity(Intent(requireContext(), RecentReadsActivity::class.java))
        }
        binding.shortcutShelf?.throttleClick {
            startActivity(Intent(requireContext(), BookshelfActivity::class.java))
        }
        binding.shortcutCategory?.throttleClick {
            (activity as? MainActivity)?.switchToFindPage(0)
        }
        binding.tvNewMore.throttleClick {
            (activity as? MainActivity)?.switchToFindPage(1)
        }

        // Must come after both adapters are assigned, since the Main-thread half of the load
        // notifies them.
        getRecommendData()

        // The feed ad is requested only when adFlag is exactly 1.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestFeedsAd(requireActivity(), binding.feedContainer)
        }
    }

    private fun initBanner() {
        bannerAdapter = BannerViewPagerAdapter(bannerBooks) { view, book ->
            ComicDetailActivity.start(requireActivity(), book)
        }
        binding.vpBanner.adapter = bannerAdapter

        // 设置ViewPager2切换监听器
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (bannerBooks.isNotEmpty()) {
                    // Maps the pager position onto the book list; for example, position 7 with 3
                    // books gives index 1.
                    val actualIndex = position % bannerBooks.size
                    currentBannerIndex = actualIndex
                    updateIndicator(actualIndex)
                }
            }
        })
        getBannerData()
    }

    private fun getBannerData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                // The network call runs on IO; loadBanners switches back to Main itself before
                // touching views.
                loadBanners()
            }
        }
    }

    /**
     * Runs on IO. The list is filled on Main, where the pager reads it; a dead view is left alone.
     */
    private suspend fun loadBanners() {
        val books = try {
            // Every banner book's cover is replaced by its thumbnail URL before the list is shown.
            SeriesApi.list("/api/v1/series/latest").onEach { it.coverUrl = SeriesApi.thumbnailUrl(it.id) }
        } catch (e: Exception) {
            Log.e("HomePageFragment", "加载轮播失败", e)
            // On failure the banner keeps its old contents and auto-scroll is not started.
            return
        }
        withContext(Dispatchers.Main) {
            if (view == null) return@withContext
            bannerBooks.clear()
            bannerBooks.addAll(books)
            bannerAdapter.notifyDataSetChanged()
            updateIndicator(0)
            // Restarting here cancels any earlier loop, so reloads never stack timers.
            startBannerAutoScroll()
        }
    }

    /**
     * Shows one dot per book up to three and hides the rest. With 2 books, dot 3 is gone, the
     * selected dot is opaque and the other is half transparent; an index of 3 or more highlights
     * no dot.
     */
    private fun updateIndicator(index: Int) {
        // 设置圆点状态
        val indicators = listOf<View>(
            binding.indicator1,
            binding.indicator2,
            binding.indicator3
        )

        for (i in indicators.indices) {
            if (i < bannerBooks.size) { // 确保索引在有效范围内
                indicators[i].visibility = View.VISIBLE
                if (i == index) {
                    indicators[i].setBackgroundResource(R.drawable.circle_7d_r7)
                    indicators[i].alpha = 1.0f
                } else {
                    indicators[i].setBackgroundResource(R.drawable.circle_white_r7)
                    indicators[i].alpha = 0.5f
                }
            } else {
                indicators[i].visibility = View.GONE
            }
        }
    }

    fun startBannerAutoScroll() {
        bannerJob?.cancel()
        bannerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                delay(3000) // 每3秒切换一次
                if (bannerBooks.isNotEmpty()) {
                    // Moves one page past the current item each tick; whether it wraps depends on
                    // the adapter's item count.
                    val nextIndex = binding.vpBanner.currentItem + 1
                    binding.vpBanner.setCurrentItem(nextIndex, true)
                }
            }
        }
    }

    private fun stopBannerAutoScroll() {
        bannerJob?.cancel()
        bannerJob = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loop so it no longer moves the pager after the view is torn down.
        stopBannerAutoScroll()
    }

    override fun initData() {
    }

    private fun getRecommendData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                loadRecommendData()
            }
        }
    }

    /**
     * Runs on IO. recommendBooks keeps every loaded book; the grid shows a pick of them.
     */
    private suspend fun loadRecommendData() {
        val books = try {
            // On failure the grid and recent updates keep their previous contents.
            SeriesApi.list("/api/v1/series")
        } catch (e: Exception) {
            Log.e("HomePageFragment", "加载推荐失败", e)
            return
        }
        withContext(Dispatchers.Main) {
            recommendBooks.clear()
            recommendBooks.addAll(books)
            // Each book gets its cover set at once, plus a separate detail load; one failed detail
            // does not stop the others.
            books.forEach {
                getRecommendSeriesThumbnail(it.id)
                getRecommendSeriesDetail(it.id)
            }
            refreshRecommendBooks()
            // Forces a fresh random pick of three, because the book list was just replaced.
            refreshRecentUpdates(true)
        }
    }

    private suspend fun loadSeriesDetail(seriesId: String) {
        try {
            val detail = withContext(Dispatchers.IO) { SeriesApi.detail(seriesId) }
            // The description goes to every book sharing the id, then the whole grid is redrawn.
            recommendBooks.filter { it.id == seriesId }.forEach { it.description = detail.description }
            recommendBookAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Log.e("HomePageFragment", "加载详情失败: $seriesId", e)
        }
    }

    private fun getRecommendSeriesThumbnail(seriesId: String) {
        val thumbnailUrl = SeriesApi.thumbnailUrl(seriesId)
        Log.d("HomePageFragment", "设置推荐封面URL: $thumbnailUrl for seriesId: $seriesId")
        // Scans the whole list and notifies the grid once per matching book.
        for (book in recommendBooks) {
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                Log.d("HomePageFragment", "已更新推荐书籍 ${book.name} 的封面URL: $thumbnailUrl")
                recommendBookAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getRecommendSeriesDetail(seriesId: String) {
        CoroutineScope(Dispatchers.Main).launch {
            loadSeriesDetail(seriesId)
        }
    }

    /**
     * Without force, keeps the same picks and refreshes each from recommendBooks by id, falling
     * back to the old book if it is gone. The copy keeps the earlier updateDesc, so only the
     * chapter and view texts change.
     */
    fun refreshRecentUpdates(forceNewSelection: Boolean = false) {
        if (recommendBooks.isEmpty()) return
        val items = if (forceNewSelection || recentUpdateItems.isEmpty()) {
            recommendBooks.shuffled(randomGenerator).take(3).map { createRecentUpdateItem(it) }
        } else {
            recentUpdateItems.map { item ->
                val latestBook = recommendBooks.find { it.id == item.book.id } ?: item.book
                item.copy(
                    book = latestBook,
                    chapterTitle = "第${latestBook.viewCount}话",
                    viewDesc = buildViewDesc(latestBook.viewCount)
                )
            }
        }
        recentUpdateAdapter.submitList(items)
    }

    private fun createRecentUpdateItem(book: BookItemBean): RecentUpdateItem {
        return RecentUpdateItem(
            book = book,
            chapterTitle = "第${book.viewCount}话",
            updateDesc = buildUpdateDesc(),
            viewDesc = buildViewDesc(book.viewCount)
        )
    }

    /**
     * Even odds: 1 to 9 hours, or 1 to 2 days, since nextInt excludes its upper bound.
     */
    private fun buildUpdateDesc(): String {
        return if (randomGenerator.nextBoolean()) {
            "更新于${randomGenerator.nextInt(1, 10)}小时前"
        } else {
            "更新于${randomGenerator.nextInt(1, 3)}天前"
        }
    }

    /**
     * A value already containing 万 is returned trimmed, unchanged. "12.34" becomes "12.3万", with
     * the default locale's decimal sign. Text that does not parse, such as "abc", gets a random
     * value from 15.0 up to below 35, for example "27.4万".
     */
    private fun buildViewDesc(raw: String): String {
        val trimmed = raw.trim()
        val numeric = trimmed.toFloatOrNull()
        val value = numeric ?: (randomGenerator.nextInt(15, 35) + randomGenerator.nextDouble()).toFloat()
        return if (trimmed.contains("万")) trimmed else String.format(Locale.getDefault(), "%.1f万", value)
    }

    fun refreshFeaturedSections(forceNewSelection: Boolean = false) {
        if (recommendBooks.isEmpty()) return
        // Unless forced, a list of one to three books leaves the grid as it is.
        if (forceNewSelection || recommendBooks.size >= 4) refreshRecommendBooks()
    }

    private fun refreshRecommendBooks() {
        if (recommendBooks.isEmpty()) return
        // Shuffles a copy, so recommendBooks keeps its order; a list of fewer than six books is
        // shown whole.
        val shuffled = recommendBooks.shuffled(randomGenerator).take(6)
        recommendBookAdapter.updateData(shuffled)
    }
}
