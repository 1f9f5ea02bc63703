/*
 * Binds favorite books to rows that show a title, an update count, an action label, a cover and a
 * relative last-read time. The adapter keeps the list it is given, and updateData replaces that
 * list's contents in place before redrawing every row. Each bind reads and parses the
 * "reading_history" preferences again to find the entry whose bookId matches the row. This is
 * separate from the activity's own parse of the same data.
 */
package com.albevex.mwtwo.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.albevex.mwtwo.R
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.comic.bean.ReadingHistoryItem
import com.albevex.mwtwo.comic.utils.ImageLoadUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The list is a var but only ever mutated, never reassigned, so callers should pass a list they
 * don't share.
 */
class BookshelfAdapter(
    private var items: MutableList<BookItemBean>,
    private val onClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<BookshelfAdapter.VH>() {

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = view.findViewById(R.id.tv_title)
        private val tvLastRead: TextView = view.findViewById(R.id.tv_last_read)
        private val tvUpdateTo: TextView = view.findViewById(R.id.tv_update_to)
        private val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        private val btnAction: TextView = view.findViewById(R.id.btn_action)

        fun bind(b: BookItemBean) {
            // An empty name falls back to title. A blank name that is not empty is still shown.
            tvTitle.text = if (b.name.isNotEmpty()) b.name else b.title
            // use the description only if it contains a 已读至 string
            val lastRead = b.description?.takeIf { it.isNotBlank() && it.contains("已读至") } ?: ""
            // A null or blank viewCount leaves this line empty rather than showing a placeholder.
            tvUpdateTo.text = if (!b.viewCount.isNullOrBlank()) "更新至: ${b.viewCount} 集" else ""
            btnAction.text = if (lastRead.isNotBlank()) "继续阅读" else "重新阅读"
            if (!b.coverUrl.isNullOrBlank()) {
                ImageLoadUtil.showImgWithDefault(ivCover, b.coverUrl)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }
            // show the last read time from reading history
            tvLastRead.text = ""
            try {
                // History is re-read and parsed on every bind. Any failure leaves tvLastRead
                // blank.
                val sp = itemView.context.getSharedPreferences("reading_history", Context.MODE_PRIVATE)
                val json = sp.getString("history_list", null)
                if (!json.isNullOrBlank()) {
                    val type = object : TypeToken<List<ReadingHistoryItem>>() {}.type
                    val list: List<ReadingHistoryItem> = GsonUtils.fromJson(json, type)
                    // With duplicate bookIds this takes the first entry, while the activity's
                    // associateBy takes the last.
                    val h = list.firstOrNull { it.bookId == b.id }
                    if (h != null) {
                        // timestamp formatting (today/yesterday/days ago/date)
                        val now = System.currentTimeMillis()
                        // toDays truncates whole 24-hour spans, not calendar days. For example, 20
                        // hours ago gives 0 and shows HH:mm, 47 hours gives 1 and shows "昨天", 3.5
                        // days gives "3天前", and 7 days or more shows the date.
                        val dayDiff = TimeUnit.MILLISECONDS.toDays(now - h.lastReadTime)
                        val display = when {
                            dayDiff == 0L -> SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(h.lastReadTime))
                            dayDiff == 1L -> "昨天"
                            dayDiff < 7L -> "${dayDiff}天前"
                            else -> SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(h.lastReadTime))
                        }
                        tvLastRead.text = "上次阅读：$display"
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_bookshelf_read, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is set again on each bind so that it captures the book now in this
        // position.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size

    fun updateData(newItems: List<BookItemBean>) {
        items.clear()
        items.addAll(newItems)
        // Every row is rebound, so the history parse in bind runs once for each visible row.
        notifyDataSetChanged()
    }
}
