/*
 * FrameLayout that draws only a strip along its right edge, showPixel pixels wide, by clipping the
 * canvas in onDraw; setShowPixel changes the strip width and redraws.
 */
package com.live.poundituser.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HideContentHolder extends FrameLayout {

    public HideContentHolder(Context context) {
        super(context);
        init();
    }

    public HideContentHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HideContentHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default; this enables it so the clip is applied.
        setWillNotDraw(false);
    }

    private int showPixel = 0;

    public void setShowPixel(int showPixel) {
        // Clamped to the current width: with a width of 300, a request for 500 stores 300, which
        // shows everything.
        if(showPixel > getWidth()){
            showPixel = getWidth();
        }
        this.showPixel = showPixel;
        invalidate();
    }

    public int getShowPixel() {
        return showPixel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipRect(getWidth()-showPixel, 0, getWidth(), getHeight());
        super.onDraw(canvas);
    }
}
