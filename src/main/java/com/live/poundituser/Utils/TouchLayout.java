/*
 * A ConstraintLayout that lets outside code decide whether touch events are intercepted before its
 * children see them. When a listener is set, its answer replaces the layout's own decision.
 * Setting a null listener restores ConstraintLayout's default behaviour.
 */
package com.live.poundituser.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TouchLayout extends ConstraintLayout {
    private OnInterceptTouchEventListener mListener;
    public TouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mListener != null) {
            return mListener.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent event);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        mListener = listener;
    }
}
