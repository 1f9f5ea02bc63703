/*
 * Builds the find page as a ViewPager2 whose pages are plain 3-column RecyclerViews, one per
 * title, each showing the adapter with the same index. The TabLayoutMediator labels the tabs from
 * titles. initData fetches each path on its own coroutine and hands the result to the matching
 * adapter on the main thread. titles, paths and adapters are matched by index, so adding a tab
 * needs an entry in all three. tab holds the requested page, so selectTab may run before initView.
 */
package com.albevex.mwtwo.find

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mwtwo.R
import com.albevex.mwtwo.base.EngineFragment
import com.albevex.mwtwo.comic.ComicDetailActivity
import com.albevex.mwtwo.comic.utils.SeriesApi
import com.albevex.mwtwo.databinding.FragmentClassBinding
import com.albevex.mwtwo.homepage.FeaturedCardAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The find page: tabs 分类 (all series) and 最新 (newest update first), each page a 3-column grid
 * of covers with its own adapter and list. A tap opens the comic's detail screen.
 */
class FindFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {
    private val titles = listOf("分类", "最新")
    /**
     * paths[i] fills adapters[i], so this order must follow titles.
     */
    private val paths = listOf("/api/v1/series", "/api/v1/series/latest")
    /**
     * The adapters belong to the fragment, not to the pager's pages, so data loaded by initData
     * stays put and onBindViewHolder only reattaches it to whichever page view is bound.
     */
    private val adapters = List(titles.size) {
        // requireContext runs only when a card is tapped, inside the lambda, not while the
        // fragment is being constructed.
        FeaturedCardAdapter(mutableListOf()) { book -> ComicDetailActivity.start(requireContext(), book) }
    }
    /**
     * The last tab asked for by selectTab. initView reads it, so a request made before the view
     * exists still takes effect.
     */
    private var tab = 0

    override fun initView() {
        binding.vpContent.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // One page per adapter, two with the current lists.
            override fun getItemCount() = adapters.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val page = RecyclerView(parent.context).apply {
                    // ViewPager2 requires pages that fill it.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutManager = GridLayoutManager(parent.context, 3)
                }
                // The holder's itemView is the grid itself, which is why onBindViewHolder casts
                // itemView back to RecyclerView.
                return object : RecyclerView.ViewHolder(page) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as RecyclerView).adapter = adapters[position]
            }
        }
        // The mediator reads the pager's adapter on attach, so it must follow the adapter
        // assignment above.
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { t, position -> t.text = titles[position] }.attach()
        // false jumps without the scroll animation, applying any tab stored earlier by selectTab.
        binding.vpContent.setCurrentItem(tab, false)
    }

    override fun initData() {
        paths.forEachIndexed { i, path ->
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val books = withContext(Dispatchers.IO) {
                        // Each book's coverUrl is overwritten with the thumbnail URL built from
                        // its id before the list reaches the adapter.
                        SeriesApi.list(path).onEach { it.coverUrl = SeriesApi.thumbnailUrl(it.id) }
                    }
                    // withContext has returned to Dispatchers.Main here, so the adapter is updated
                    // on the UI thread.
                    adapters[i].submitItems(books)
                } catch (e: Exception) {
                    Log.e("FindFragment", "加载失败: $path", e)
                }
            }
        }
    }

    /**
     * Selects tab [index] now if the view exists, otherwise once initView runs.
     */
    fun selectTab(index: Int) {
        tab = index
        // Without a view there is no pager yet. initView will apply the stored tab instead.
        if (view != null) binding.vpContent.setCurrentItem(index, false)
    }
}
