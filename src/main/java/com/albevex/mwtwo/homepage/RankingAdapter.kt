/*
 * Shows ranking entries with a rank number, title, subtitle, heat value and cover. The items list
 * is read-only and the adapter has no update method, so showing different data means setting a new
 * adapter. Tapping a row hands that row's RankingItem to onClick.
 */
package com.albevex.mwtwo.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.mwtwo.R
import com.albevex.mwtwo.comic.utils.ImageLoadUtil

class RankingAdapter(
    private val items: List<RankingItem>,
    private val onClick: (RankingItem) -> Unit
) : RecyclerView.Adapter<RankingAdapter.VH>() {
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvRank: TextView = view.findViewById(R.id.tv_rank_number)
        private val tvTitle: TextView = view.findViewById(R.id.tv_title)
        private val tvSub: TextView = view.findViewById(R.id.tv_sub)
        private val tvHeat: TextView = view.findViewById(R.id.tv_heat)
        private val ivCover: ImageView = view.findViewById(R.id.iv_cover)

        fun bind(item: RankingItem) {
            // The number comes from the item's rank field and is not derived from the adapter
            // position, so it stays as given even if the list order differs.
            tvRank.text = item.rank.toString()
            tvTitle.text = item.title
            tvSub.text = item.sub
            // For example, a heat of 1200 is shown as "热度 1200".
            tvHeat.text = "热度 ${item.heat}"
            // Both a null and a blank coverUrl fall back to the app icon.
            if (!item.coverUrl.isNullOrBlank()) {
                // 加载封面
                ImageLoadUtil.showImgWithDefault(ivCover, item.coverUrl)
            } else {
                // 使用默认封面
                ivCover.setImageResource(R.mipmap.ic_app)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_ranking, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The listener is set on every bind so that recycled rows report their current item.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
