/*
 * Shows the user's favorite books as a vertical list. The favorites come from JSON stored under
 * "fav_list" in the "fav_books" preferences, and a text view replaces the list when there are
 * none. onCreate builds the adapter. onResume loads favorites again and passes them to that
 * adapter's updateData, so changes made on other screens appear when the user comes back. On first
 * launch onResume runs right after onCreate, so both load the same data. loadFavorites also sets
 * each book's description to its last-read chapter from the "reading_history" preferences. Tapping
 * a row opens ComicDetailActivity for that book.
 */
package com.albevex.mwtwo.homepage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.gson.reflect.TypeToken
import com.albevex.mwtwo.R
import com.albevex.mwtwo.comic.ComicDetailActivity
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.comic.bean.ReadingHistoryItem

class BookshelfActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookshelf)

        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        val rv = findViewById<RecyclerView>(R.id.rv_bookshelf)
        rv.layoutManager = LinearLayoutManager(this)
        val favs = loadFavorites()
        // A copy is passed because the adapter clears and refills its list in place in updateData.
        rv.adapter = BookshelfAdapter(favs.toMutableList()) { book ->
            ComicDetailActivity.start(this, book)
        }
        val tvEmpty = findViewById<TextView>(R.id.tv_empty)
        // An empty result, whether nothing is stored or parsing failed, hides the list and shows
        // tv_empty instead.
        if (favs.isEmpty()) {
            rv.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        } else {
            rv.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // reload favorites and refresh the list
        val rv = findViewById<RecyclerView>(R.id.rv_bookshelf)
        val adapter = rv.adapter
        val favs = loadFavorites()
        // The adapter is normally the one set in onCreate. The else branch only runs if none of
        // that type is attached.
        if (adapter is BookshelfAdapter) {
            adapter.updateData(favs)
        } else {
            rv.adapter = BookshelfAdapter(favs.toMutableList()) { book ->
                ComicDetailActivity.start(this, book)
            }
        }
        val tvEmpty = findViewById<TextView>(R.id.tv_empty)
        // This must be checked again on every resume, because favorites can be added or removed
        // while the activity is in the background.
        if (favs.isEmpty()) {
            rv.visibility = View.GONE
            tvEmpty.visibility = View.VISIBLE
        } else {
            rv.visibility = View.VISIBLE
            tvEmpty.visibility = View.GONE
        }
    }

    private fun generateSampleBooks(): List<BookItemBean> {
        val data = mutableListOf<BookItemBean>()
        for (i in 1 until 9) {
            data.add(
                BookItemBean(
                    i.toString(),
                    "书名 $i",
                    "",
                    "已读至 第${i * 10}话",
                    "",
                    "",
                    false,
                    emptyList()
                )
            )
        }
        return data
    }

    /**
     * Returns an empty list when no "fav_list" is stored or when it fails to parse.
     */
    private fun loadFavorites(): List<BookItemBean> {
        return try {
            val sp = getSharedPreferences("fav_books", MODE_PRIVATE)
            // A missing key returns early with an empty list, before any parsing.
            val json = sp.getString("fav_list", null) ?: return emptyList()
            val type = object : TypeToken<List<BookItemBean>>() {}.type
            val books: List<BookItemBean> = GsonUtils.fromJson(json, type)
            // try to attach reading history (last read chapter) from reading_history prefs
            try {
                val spHist = getSharedPreferences("reading_history", MODE_PRIVATE)
                val hjson = spHist.getString("history_list", null)
                if (!hjson.isNullOrBlank()) {
                    val historyType = object : TypeToken<List<ReadingHistoryItem>>() {}.type
                    val hist: List<ReadingHistoryItem> = GsonUtils.fromJson(hjson, historyType)
                    // If two history entries share a bookId, associateBy keeps the later one.
                    val map = hist.associateBy { it.bookId }
                    books.forEach { b ->
                        val h = map[b.id]
                        if (h != null) {
                            // This overwrites the stored description. BookshelfAdapter checks for
                            // this "已读至" prefix to choose the action button label.
                            b.description = "已读至: ${h.lastReadChapter}"
                        }
                    }
                }
            } catch (hx: Exception) {
                // ignore
            }
            books
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
