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
 * Banner pages over the caller's list. The page count is far larger than the list and each page
 * shows book position % size, so auto-scroll never reaches an end.
 */
class BannerViewPagerAdapter(
    private val books: List<BookItemBean>,
    private val onClick: (View, BookItemBean) -> Unit
) : RecyclerView.Adapter<BannerViewPagerAdapter.VH>() {

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false))

    override fun getItemCount(): Int = if (books.isEmpty()) 0 else Int.MAX_VALUE

    override fun onBindViewHolder(holder: VH, position: Int) {
        val book = books[position % books.size]
        holder.tvName.text = book.name.ifBlank { book.title }
        ImageLoadUtil.showImgWithDefault(holder.ivCover, book.coverUrl)
        holder.itemView.setOnClickListener { onClick(it, book) }
    }
}
