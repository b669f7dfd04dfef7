// Stand-in for daimajia AndroidSwipeLayout: told when a SwipeLayout has opened.
package com.daimajia.swipe;

/**
 * Only onOpen here; the library's listener also has onStartOpen, onStartClose, onClose, onUpdate
 * and onHandRelease.
 */
public interface SwipeListener {
    void onOpen(SwipeLayout layout);
}
