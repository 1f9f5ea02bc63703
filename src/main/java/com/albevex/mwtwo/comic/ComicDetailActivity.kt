/*
 * The book arrives as a JSON intent extra written by start and parsed in onCreate. Favorites and
 * history are JSON lists in SharedPreferences, read again before each change and written back
 * whole. A coroutine fetches the server detail on the IO dispatcher and applies it on the main
 * thread, but only while the activity is still alive; the new book then feeds later favorite
 * clicks, the chapters dialog and history records.
 */
package com.albevex.mwtwo.comic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.gson.reflect.TypeToken
import com.albevex.mwtwo.R
import com.albevex.mwtwo.base.throttleClick
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.comic.bean.ReadingHistoryItem
import com.albevex.mwtwo.comic.utils.ImageLoadUtil
import com.albevex.mwtwo.comic.utils.SeriesApi
import com.albevex.mwtwo.databinding.DialogReaderChaptersBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One book: cover, name, description, chapter count, the 收藏 toggle (prefs "fav_books") and the
 * chapters dialog, whose picks go to the reading history (prefs "reading_history"). The passed book
 * is shown first and replaced by the server's detail when that loads.
 */
class ComicDetailActivity : AppCompatActivity() {
    /**
     * Starts as the book from the intent and may later be replaced by the server detail. Every
     * reader sees whichever value is current when it runs.
     */
    private lateinit var book: BookItemBean

    companion object {
        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            val intent = Intent(context, ComicDetailActivity::class.java)
                .putExtra("book_json", GsonUtils.toJson(book))
            // A non-Activity context, such as the application context, has no task to launch into,
            // so Android requires FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comic_detail)

        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // This must run before showBook and the favorite lookup below, since both read book.
        book = GsonUtils.fromJson(intent.getStringExtra("book_json"), BookItemBean::class.java)
        showBook()
        val btnFav = findViewById<TextView>(R.id.btn_fav)
        // Favorite state is matched by id only, so a stored copy with older fields still counts as
        // this book.
        btnFav.text = if (loadFavorites().any { it.id == book.id }) "已收藏" else "收藏"
        btnFav.throttleClick {
            val favs = loadFavorites()
            // removeAll returns true when it dropped an entry, so each click toggles. With the
            // book stored, removeAll returns true, added is false and the saved list no longer
            // holds it.
            val added = !favs.removeAll { it.id == book.id }
            if (added) favs.add(book)
            // apply updates the in-memory preferences at once, so the next click's loadFavorites
            // already sees this list.
            getSharedPreferences("fav_books", MODE_PRIVATE).edit().putString("fav_list", GsonUtils.toJson(favs)).apply()
            btnFav.text = if (added) "已收藏" else "收藏"
        }
        findViewById<TextView>(R.id.btn_catalog).throttleClick { showChapters() }

        // The scope is created here rather than taken from the lifecycle, so the result is checked
        // against isFinishing and isDestroyed before any view is touched.
        CoroutineScope(Dispatchers.Main).launch {
            val detail = withContext(Dispatchers.IO) {
                try {
                    SeriesApi.detail(book.id)
                } catch (e: Exception) {
                    Log.e("ComicDetailActivity", "加载详情失败: ${book.id}", e)
                    null
                }
            }
            if (detail == null || isFinishing || isDestroyed) return@launch
            // The detail takes the passed book's cover URL. If that is blank, it takes the
            // thumbnail endpoint; id "42" gives baseUrl + "/api/v1/series/42/thumbnail".
            detail.coverUrl = book.coverUrl.ifBlank { SeriesApi.thumbnailUrl(book.id) }
            book = detail
            showBook()
        }
    }

    private fun showBook() {
        ImageLoadUtil.showImgWithDefault(findViewById(R.id.iv_cover), book.coverUrl)
        findViewById<TextView>(R.id.tv_name).text = book.name.ifBlank { book.title }
        findViewById<TextView>(R.id.tv_description).text = book.description
        findViewById<TextView>(R.id.tv_update).text = "更新至 ${book.viewCount} 话"
    }

    private fun showChapters() {
        val b = DialogReaderChaptersBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(b.root).create()
        // viewCount is text. " 12 " trims and parses to 12, while blank or non-numeric text gives
        // 0 and an empty chapter list.
        val count = book.viewCount.trim().toIntOrNull() ?: 0
        b.tvTitle.text = "目录"
        b.ivClose.setOnClickListener { dialog.dismiss() }
        ImageLoadUtil.showImgWithDefault(b.ivCover, book.coverUrl)
        b.tvBookName.text = book.name.ifBlank { book.title }
        b.tvChapterCount.text = "共 $count 话"
        b.rvChapters.layoutManager = LinearLayoutManager(this)
        // k is the 1-based chapter from ChapterAdapter. The pick is saved first, then confirmed
        // with a toast, then the dialog closes.
        b.rvChapters.adapter = ChapterAdapter(count) { k ->
            recordReading(k)
            Toast.makeText(this, "已记录阅读到 第${k}话", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Keeps one entry per book, newest first.
     */
    private fun recordReading(chapter: Int) {
        val sp = getSharedPreferences("reading_history", MODE_PRIVATE)
        // History that is missing or unreadable starts over as an empty list instead of failing
        // the pick.
        val history = try {
            val type = object : TypeToken<List<ReadingHistoryItem>>() {}.type
            GsonUtils.fromJson<List<ReadingHistoryItem>>(sp.getString("history_list", null), type)?.toMutableList()
        } catch (e: Exception) {
            null
        } ?: mutableListOf()
        // With a saved history of [A, B], reading B removes the old B and the next line inserts it
        // at index 0, giving [B, A] with B's new chapter and time.
        history.removeAll { it.bookId == book.id }
        // The chapter is stored as text. The name saved is book.name even when it is blank and the
        // screen shows the title instead.
        history.add(0, ReadingHistoryItem(book.id, book.name, book.coverUrl, chapter.toString(), System.currentTimeMillis()))
        sp.edit().putString("history_list", GsonUtils.toJson(history)).apply()
    }

    /**
     * An absent or malformed value yields a fresh empty mutable list, which callers edit and write
     * back.
     */
    private fun loadFavorites(): MutableList<BookItemBean> = try {
        val type = object : TypeToken<List<BookItemBean>>() {}.type
        GsonUtils.fromJson<List<BookItemBean>>(getSharedPreferences("fav_books", MODE_PRIVATE).getString("fav_list", null), type)?.toMutableList()
    } catch (e: Exception) {
        null
    } ?: mutableListOf()

    /**
     * Shows count rows. Position p stands for chapter p + 1, so a count of 3 gives chapters 1, 2
     * and 3.
     */
    private class ChapterAdapter(
        private val count: Int,
        private val onPick: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false)) {}

        override fun getItemCount(): Int = count

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_chapter).text = "第${position + 1}话"
            // The listener is set on every bind, so a recycled row reports the chapter it now
            // shows.
            holder.itemView.setOnClickListener { onPick(position + 1) }
        }
    }
}
