/*
 * Shows the user's reading history as one scrolling list that is built by hand in onCreate. The
 * history is a JSON array of ReadingHistoryItem stored in private SharedPreferences. It is decoded
 * with Gson, sorted newest first and grouped by whole days elapsed. Each group is drawn as a
 * header followed by inflated rows. Each row shows the title, chapter progress, a relative time
 * and a cover, and opens ComicDetailActivity on tap. A missing, blank or unparsable history shows
 * a single placeholder text instead.
 */
package com.albevex.mwtwo.homepage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.gson.reflect.TypeToken
import com.albevex.mwtwo.R
import com.albevex.mwtwo.base.throttleClick
import com.albevex.mwtwo.comic.ComicDetailActivity
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.comic.bean.ReadingHistoryItem
import com.albevex.mwtwo.comic.utils.ImageLoadUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class RecentReadsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recent_reads)

        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)

        val ivBack: ImageView = findViewById(R.id.iv_back)
        ivBack.throttleClick { finish() }

        val container: LinearLayout = findViewById(R.id.ll_container)
        // Empties the container because every header and row is added in code below.
        container.removeAllViews()

        val inflater = LayoutInflater.from(this)

        // 从 SharedPreferences 获取阅读记录
        val sp = getSharedPreferences("reading_history", MODE_PRIVATE)
        val json = sp.getString("history_list", null)
        
        var historyList = emptyList<ReadingHistoryItem>()

        // A parse failure is swallowed and leaves historyList empty, so the placeholder branch
        // below runs instead of the app crashing.
        if (!json.isNullOrBlank()) {
            try {
                val type = object : TypeToken<List<ReadingHistoryItem>>() {}.type
                historyList = GsonUtils.fromJson(json, type)
            } catch (_: Exception) {}
        }
        
        if (historyList.isEmpty()) {
            val empty = TextView(this)
            empty.text = "暂无最近阅读"
            empty.setTextColor(resources.getColor(R.color.black, null))
            empty.textSize = 14f
            empty.gravity = Gravity.CENTER
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 40, 0, 0)
            container.addView(empty, params)
            return
        }

        val now = System.currentTimeMillis()
        // 按时间倒序排序
        val sortedList = historyList.sortedByDescending { it.lastReadTime }
        
        // LinkedHashMap keeps groups in the order they are first inserted. Because the list is
        // already sorted newest first, headers come out as 今天, 昨天, 本周, 更早, and a group with no
        // items is never created.
        val grouped = LinkedHashMap<String, MutableList<ReadingHistoryItem>>()
        sortedList.forEach { item ->
            val diffDays = TimeUnit.MILLISECONDS.toDays(now - item.lastReadTime)
            // toDays truncates, so buckets count full 24-hour spans rather than calendar days. An
            // item read 30 hours ago gives 1 and lands in 昨天. One read 23 hours ago gives 0, even
            // if that was the previous evening. Eight days gives 更早.
            val group = when {
                diffDays == 0L -> "今天"
                diffDays == 1L -> "昨天"
                diffDays <= 7L -> "本周"
                else -> "更早"
            }
            grouped.getOrPut(group) { mutableListOf() }.add(item)
        }

        // The formatters are built once, outside the loops, and reused for every row.
        val sdfTime = SimpleDateFormat("HH:mm", Locale.getDefault())
        val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        grouped.forEach { (group, items) ->
            // Group Header
            val header = TextView(this)
            header.text = group
            header.setTextColor(resources.getColor(R.color.teal_700, null))
            header.textSize = 14f
            val hp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            hp.setMargins(8, 16, 8, 8)
            container.addView(header, hp)

            // Rows keep the newest-first order of sortedList within each group. Each row is
            // inflated against the container without being attached, so the container's layout
            // params apply, and addView at the end attaches it once.
            items.forEach { item ->
                val v = inflater.inflate(R.layout.item_recent_read, container, false)
                val tvTitle: TextView = v.findViewById(R.id.tv_title)
                val tvProgress: TextView = v.findViewById(R.id.tv_progress)
                val tvTime: TextView = v.findViewById(R.id.tv_time)
                val ivCover: ImageView = v.findViewById(R.id.iv_cover)
                
                tvTitle.text = item.bookName
                
                // 进度显示：已读至 第X集
                val chapterNum = if (!item.lastReadChapter.isNullOrBlank()) item.lastReadChapter else "1"
                // A null or blank lastReadChapter shows as chapter 1. The same chapterNum text is
                // reused in the book passed on click.
                tvProgress.text = "已读至 第${chapterNum}集"
                
                // Relative Time
                val diffDays = TimeUnit.MILLISECONDS.toDays(now - item.lastReadTime)
                // Uses the same truncated day count as the grouping. 0 shows the clock time, 1
                // shows 昨天, 2 to 7 show the count with 天前 (3 days gives 3天前), and anything older
                // shows the full date.
                val timeStr = when {
                    diffDays == 0L -> sdfTime.format(Date(item.lastReadTime))
                    diffDays == 1L -> "昨天"
                    diffDays <= 7L -> "${diffDays}天前"
                    else -> sdfDate.format(Date(item.lastReadTime))
                }
                tvTime.text = timeStr

                // Without a cover URL, the app icon is shown instead.
                if (!item.coverUrl.isNullOrEmpty()) {
                    ImageLoadUtil.showImgWithDefault(ivCover, item.coverUrl)
                } else {
                    ivCover.setImageResource(R.mipmap.ic_app)
                }
                
                // Builds a BookItemBean from the history entry alone, filling the remaining
                // constructor arguments with blanks, false and an empty list, and opens
                // ComicDetailActivity with it.
                v.setOnClickListener {
                    val book = BookItemBean(
                        item.bookId,
                        item.bookName,
                        "",
                        "已读至 第${chapterNum}集",
                        item.coverUrl,
                        "",
                        false,
                        emptyList()
                    )
                    ComicDetailActivity.start(this@RecentReadsActivity, book)
                }
                container.addView(v)
            }
        }
    }
}
