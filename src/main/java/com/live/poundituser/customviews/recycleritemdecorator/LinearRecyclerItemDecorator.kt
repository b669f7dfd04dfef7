package com.live.poundituser.customviews.recycleritemdecorator

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Class Used for Uniform Offset from one item to another in Recycler view with Linear layout Manager
 */
class LinearRecyclerItemDecorator
    (val _top: Int, val _bottom: Int, val _start: Int, val _end: Int
     , val _extra: Int = 0, val totalSize: Int, val type: Int) : RecyclerView.ItemDecoration() {


    // Offsets depend only on position, totalSize and type. totalSize must equal the adapter's item
    // count, or the last-item branch never matches.
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        // type 1 puts the extra spacing on the left/right ends, any other type below the last item
        when {
            // Only for type 1 does the first item take _extra as its left inset in place of
            // _start. For other types, position 0 gets the default offsets unless it is also the
            // last item.
            itemPosition == 0 && type == 1 -> {
                outRect.left = _extra
                outRect.top = _top
                outRect.bottom = _bottom
                outRect.right = _end
            }
            // With type 1 and totalSize 1, position 0 is caught by the branch above, so its right
            // inset stays _end rather than _extra.
            itemPosition == totalSize - 1 -> {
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
            }
            else -> {
                outRect.top = _top
                outRect.bottom = _bottom
                outRect.left = _start
                outRect.right = _end
            }
        }


    }
}
