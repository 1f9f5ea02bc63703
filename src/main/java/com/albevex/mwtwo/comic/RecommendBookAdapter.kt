/*
 * Shows a cover and name for each book and passes the tapped book to the caller's onClick.
 */
package com.albevex.mwtwo.comic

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
 * Grid of recommended books. updateData swaps in a copy of the new list and never touches the list
 * the adapter was created with.
 */
class RecommendBookAdapter(
    private var books: List<BookItemBean>,
    private val onClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecommendBookAdapter.VH>() {

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }

    fun updateData(list: List<BookItemBean>) {
        // Because of the copy, later changes to the caller's list are not seen until updateData is
        // called again.
        books = list.toList()
        // The old and new lists are not diffed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_book, parent, false))

    override fun getItemCount(): Int = books.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val book = books[position]
        // A blank name falls back to the title, the same rule the detail screen uses.
        holder.tvName.text = book.name.ifBlank { book.title }
        ImageLoadUtil.showImgWithDefault(holder.ivCover, book.coverUrl)
        // The listener captures the book bound to this position and is replaced on each rebind, so
        // a recycled row never reports its previous book.
        holder.itemView.setOnClickListener { onClick(book) }
    }
}
