/*
 * Linear layout manager whose smooth scrolls bring the target item to the middle of the
 * RecyclerView instead of just into view. The constructors pass straight through to
 * LinearLayoutManager.
 */
package com.live.poundituser.activity.chat.utils

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * Each call builds a fresh scroller for the requested position. The state argument is not
     * used.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: RecyclerView.State,
        position: Int
    ) {
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    // Scrolls so that the target view ends up centred in the visible area
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the distance between the box centre and the view centre, and ignores
            // snapPreference. Example: a box from 0 to 1000 has its centre at 500, and a view from
            // 1200 to 1400 has its centre at 1300, so dt is -800, which shifts the view until its
            // centre sits at 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }


}
