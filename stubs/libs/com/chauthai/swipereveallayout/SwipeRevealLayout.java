// Stand-in for SwipeRevealLayout: the last child slides sideways over the first, which sits at the drag edge; it snaps open past half the hidden view's width.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public static final int DRAG_EDGE_LEFT = 0x1;
    public static final int DRAG_EDGE_RIGHT = 0x1 << 1;

    private final int touchSlop;
    private int dragEdge = DRAG_EDGE_LEFT;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Also closes the layout, so a recycled row starts closed. */
    public void setDragEdge(int dragEdge) {
        this.dragEdge = dragEdge;
        View main = mainView();
        if (main != null) {
            main.animate().cancel();
            main.setTranslationX(0f);
        }
        requestLayout();
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mainView() == null) {
            return;
        }
        View secondary = getChildAt(0);
        int width = secondary.getMeasuredWidth();
        int start = dragEdge == DRAG_EDGE_RIGHT ? getWidth() - getPaddingRight() - width : getPaddingLeft();
        secondary.layout(start, secondary.getTop(), start + width, secondary.getBottom());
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
        View main = mainView();
        if (main == null) {
            return false;
        }
        float reveal = getChildAt(0).getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = main.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    float min = dragEdge == DRAG_EDGE_RIGHT ? -reveal : 0f;
                    float max = dragEdge == DRAG_EDGE_RIGHT ? 0f : reveal;
                    main.setTranslationX(Math.max(min, Math.min(max, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only the release position decides here, whereas SwipeRevealLayout also opens
                    // or closes on a fast fling.
                    boolean open = Math.abs(main.getTranslationX()) > reveal / 2;
                    float target = open ? (dragEdge == DRAG_EDGE_RIGHT ? -reveal : reveal) : 0f;
                    main.animate().translationX(target).setDuration(150).start();
                }
                return true;
            default:
                return true;
        }
    }
}
