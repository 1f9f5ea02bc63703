/*
 * Shows books as cards, each with a cover and a title, in a RecyclerView. submitItems clears the
 * list held by the adapter, refills it in place, and redraws all cards. Tapping a card passes the
 * book bound at that position to onItemClick.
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

/**
 * 精选卡片列表适配器
 */
class FeaturedCardAdapter(
    private val books: MutableList<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<FeaturedCardAdapter.FeaturedViewHolder>() {

    class FeaturedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.ivFeatureCover)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvFeatureTitle)

        fun bind(book: BookItemBean) {
            // isNotBlank means a whitespace-only name also falls back to title.
            tvTitle.text = if (book.name.isNotBlank()) book.name else book.title
            val cover = book.coverUrl
            // Unlike the other adapters, coverUrl is used here without a null check. An empty
            // value shows the app icon.
            if (cover.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, cover)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }
        }
    }

    fun submitItems(newItems: List<BookItemBean>) {
        // The list passed to the constructor is mutated here, so the caller's list changes as
        // well.
        books.clear()
        books.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature_card, parent, false)
        return FeaturedViewHolder(view)
    }

    override fun getItemCount(): Int = books.size

    override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
        val book = books[position]
        holder.bind(book)
        // The listener is rebound each time so that it refers to the book now in this row.
        holder.itemView.setOnClickListener {
            onItemClick(book)
        }
    }
}
