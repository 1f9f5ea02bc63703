/*
 * Binds RecentUpdateItem entries into RecyclerView rows that show a cover, title, chapter, update
 * text and view count. The adapter renders straight from the mutable list passed to its
 * constructor. submitList replaces that list's contents in place, so the caller's list changes as
 * well. Tapping a row hands the item's BookItemBean to the supplied callback.
 */
package com.albevex.mwtwo.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mwtwo.R
import com.albevex.mwtwo.comic.bean.BookItemBean
import com.albevex.mwtwo.comic.utils.ImageLoadUtil

class RecentUpdateAdapter(
    private val items: MutableList<RecentUpdateItem>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecentUpdateAdapter.RecentViewHolder>() {

    /**
     * Clears and refills the shared list, then notifyDataSetChanged rebinds every visible row. No
     * diffing is done, so any update redraws the whole list.
     */
    fun submitList(newItems: List<RecentUpdateItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recent_update, parent, false)
        return RecentViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is set again on every bind, so a recycled view always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { onItemClick(item.book) }
    }

    class RecentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvChapter: TextView = itemView.findViewById(R.id.tvChapter)
        private val tvUpdateTime: TextView = itemView.findViewById(R.id.tvUpdateTime)
        private val tvViewCount: TextView = itemView.findViewById(R.id.tvViewCount)

        fun bind(item: RecentUpdateItem) {
            // Uses book.name, falling back to book.title when name is empty or only whitespace.
            tvTitle.text = item.book.name.ifBlank { item.book.title }
            tvChapter.text = item.chapterTitle
            tvUpdateTime.text = item.updateDesc
            tvViewCount.text = item.viewDesc
            // An empty cover URL shows the app icon, which also replaces any image left over from
            // a recycled row.
            if (item.book.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, item.book.coverUrl)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }
        }
    }
}
