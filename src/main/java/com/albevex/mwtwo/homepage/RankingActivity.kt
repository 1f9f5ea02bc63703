/*
 * Reads a JSON list of books from the intent, orders it by numeric view count and shows it as a
 * numbered vertical list. A tap on a row opens the detail screen for that row's book. books and
 * items share one order, which lets the click handler recover the book from the rank.
 */
package com.albevex.mwtwo.homepage

import android.os.Bundle
import android.widget.ImageView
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

/**
 * Ranks the books passed in "recommend_json" by viewCount, highest first; a non-numeric count
 * ranks as 0. A missing or unparseable extra gives an empty list.
 */
class RankingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ranking)

        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // A parse exception yields null here, which orEmpty then turns into an empty list.
        val parsed: List<BookItemBean>? = try {
            val type = object : TypeToken<List<BookItemBean>>() {}.type
            GsonUtils.fromJson(intent.getStringExtra("recommend_json"), type)
        } catch (e: Exception) {
            null
        }
        // For example, the counts "9", "120", "x" and "35" sort as 120, 35, 9, then x as 0.
        // sortedByDescending is stable, so equal counts keep their input order.
        val books = parsed.orEmpty().sortedByDescending { it.viewCount.trim().toDoubleOrNull() ?: 0.0 }
        // Ranks are 1-based: position 0 becomes rank 1.
        val items = books.mapIndexed { i, b -> RankingItem(i + 1, b.name, b.description, b.viewCount, b.coverUrl) }

        val rv = findViewById<RecyclerView>(R.id.rv_ranking)
        rv.layoutManager = LinearLayoutManager(this)
        // rank - 1 turns the 1-based rank back into an index of the sorted books.
        rv.adapter = RankingAdapter(items) { item ->
            ComicDetailActivity.start(this, books[item.rank - 1])
        }
    }
}
