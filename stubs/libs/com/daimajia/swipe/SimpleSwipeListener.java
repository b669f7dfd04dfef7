// Stand-in for daimajia AndroidSwipeLayout: a SwipeListener that does nothing unless overridden.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }
}
