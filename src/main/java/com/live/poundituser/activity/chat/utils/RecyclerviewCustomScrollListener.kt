/*
 * Logs RecyclerView scroll state changes and scroll direction to standard output. Both callbacks
 * are open so that subclasses can replace the logging.
 */
package com.live.poundituser.activity.chat.utils

import androidx.recyclerview.widget.RecyclerView

open class RecyclerviewCustomScrollListener : RecyclerView.OnScrollListener() {
    open override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when(newState) {
            RecyclerView.SCROLL_STATE_IDLE -> println("The RecyclerView is not scrolling")
            RecyclerView.SCROLL_STATE_DRAGGING -> println("Scrolling now")
            RecyclerView.SCROLL_STATE_SETTLING -> println("Scroll Settling")
        }
    }


    /**
     * For example, dx = 0 and dy = 12 prints "No Horizontal Scrolled" and then "Scrolled
     * Downwards". Each axis is checked on its own.
     */
    open override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when {
            dx > 0 -> println("Scrolled Right")
            dx < 0 -> println("Scrolled Left")
            else -> println("No Horizontal Scrolled")
        }
        when {
            dy > 0 -> println("Scrolled Downwards")
            dy < 0 -> println("Scrolled Upwards")
            else -> println("No Vertical Scrolled")
        }
    }
}
