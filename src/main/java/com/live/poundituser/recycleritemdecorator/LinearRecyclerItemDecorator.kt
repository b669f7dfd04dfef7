/*
 * Sets RecyclerView item spacing from fixed pixel values. It picks each edge by item position and
 * type, so the first and last items can get _extra spacing.
 */
package com.live.poundituser.recycleritemdecorator

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class LinearRecyclerItemDecorator(
    val _top: Int,
    val _bottom: Int,
    val _start: Int,
    val _end: Int,
    val _extra: Int = 0,
    val totalSize: Int,
    val type: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, itemPosition: Int, parent: RecyclerView
    ) {
        // Only type 1 treats item 0 specially. For other types, item 0 takes the last-item branch
        // when totalSize is 1 and the default branch otherwise.
        if (itemPosition == 0 && type == 1) {
            outRect.left = _extra
            outRect.top = _top
            outRect.bottom = _bottom
            outRect.right = _end
        } else if (itemPosition == totalSize - 1) {
            // The last item of type 1 gets _extra on its right, while other types get it on the
            // bottom. totalSize is fixed at construction, so this check uses that count, not the
            // adapter's current size.
            if (type == 1) {
                outRect.top = _top
                outRect.bottom = _bottom
                outRect.left = _start
                outRect.right = _extra
            } else {
                outRect.top = _top
                outRect.bottom = _extra
                outRect.left = _start
                outRect.right = _end
            }
        } else {
            outRect.top = _top
            outRect.bottom = _bottom
            outRect.left = _start
            outRect.right = _end
        }
    }
}
