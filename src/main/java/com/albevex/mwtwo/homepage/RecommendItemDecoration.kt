/*
 * Computes each cell's insets so a grid gets equal gaps between columns and rows and along its
 * outer edges.
 */
package com.albevex.mwtwo.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal 8dp gaps between the grid's cells and along its edges.
 */
class RecommendItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * 8dp converted to pixels and truncated, for example 24 px at density 3.
     */
    private val spacing = (8 * recyclerView.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position keeps its offsets unchanged.
        if (position == RecyclerView.NO_POSITION) return
        // A layout manager that is not a grid is treated as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // With spacing 24 and 3 columns, column 0 gets left 24 and right 8, column 1 gets 16 and
        // 16, and column 2 gets 8 and 24. Every inner gap therefore adds up to 24.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Only the first row gets a top inset. Every row gets a bottom inset, so rows are also
        // separated by exactly one spacing.
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
