// Stand-in for daimajia AndroidSwipeLayout: the last child slides sideways over the first, which sits at the drag edge, shown only while dragged or open; past half its width the row opens and listeners get onOpen.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Only the two side edges exist here, whereas the library's DragEdge also has Top and Bottom.
     */
    public enum DragEdge {
        Left,
        Right
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private DragEdge dragEdge = DragEdge.Right;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    /** Also closes the row without telling listeners, so a recycled row starts closed. */
    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
        open = false;
        View surface = surface();
        if (surface != null) {
            surface.animate().cancel();
            surface.setTranslationX(0f);
            showBottom(false);
        }
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (surface() != null) {
            showBottom(false);
        }
    }

    private void showBottom(boolean shown) {
        getChildAt(0).setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeAllSwipeListener() {
        swipeListeners.clear();
    }

    private View surface() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (surface() == null) {
            return;
        }
        View under = getChildAt(0);
        int width = under.getMeasuredWidth();
        int start = dragEdge == DragEdge.Right ? getWidth() - getPaddingRight() - width : getPaddingLeft();
        under.layout(start, under.getTop(), start + width, under.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || super.onTouchEvent(ev);
    }

    private boolean track(MotionEvent ev) {
        View surface = surface();
        if (!swipeEnabled || surface == null) {
            return false;
        }
        float reveal = getChildAt(0).getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = surface.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    showBottom(true);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    float min = dragEdge == DragEdge.Right ? -reveal : 0f;
                    float max = dragEdge == DragEdge.Right ? 0f : reveal;
                    surface.setTranslationX(Math.max(min, Math.min(max, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(surface, reveal, Math.abs(surface.getTranslationX()) > reveal / 2);
                }
                return true;
            default:
                return true;
        }
    }

    private void settle(View surface, float reveal, boolean opened) {
        float target = opened ? (dragEdge == DragEdge.Right ? -reveal : reveal) : 0f;
        surface.animate().translationX(target).setDuration(150).withEndAction(() -> showBottom(open || dragging)).start();
        boolean wasOpen = open;
        open = opened;
        if (opened && !wasOpen) {
            // Only onOpen is sent here, whereas SwipeLayout also tells listeners when a swipe
            // starts, moves, is released and closes.
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onOpen(this);
            }
        }
    }
}
