/*
 * Gives each grid cell offsets based on its column, position % spanCount, and splits spacing
 * between neighbours so that every inner gap adds up to spacing. With includeEdge only the first
 * row gets top spacing and every row gets bottom spacing; without it, every row after the first
 * gets spacing above it.
 */
package com.live.poundituser.customviews.recycleritemdecorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing between the cells of a grid with spanCount columns. With includeEdge the outer
 * edges get the same spacing; without it only the gaps between cells do.
 */
class GridRecyclerItemDecorator(val spanCount: Int, val spacing: Int, val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // This assumes each item fills exactly one span, in adapter order.
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and
            // 10/30, so each inner gap is 10+20=30. Integer division can drop a pixel when spacing
            // is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // The same numbers give 0/20, 10/10 and 20/0, so the outer edges get nothing and the
            // inner gaps still sum to 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
