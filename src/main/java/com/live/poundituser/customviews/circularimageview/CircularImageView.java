/*
 * Paints the image through a circular clip: each draw rebuilds one circle path from the view's
 * current size, clips the canvas to it, then lets ImageView draw inside that circle.
 */
package com.live.poundituser.customviews.circularimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Clips everything drawn by onDraw to the largest circle centred in the view.
 */
public class CircularImageView extends ImageView {

    /**
     * Kept as a field and reused on every draw, so onDraw allocates no new Path.
     */
    private final Path path = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200 by 100 view gives radius 50 centred at (100, 50), which leaves a 100-wide disc in
        // the middle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // addCircle appends a contour, so without reset each draw would add yet another circle to
        // the path.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.clipPath(path);
        // The clip has to be set first so that ImageView's drawing lands inside it.
        super.onDraw(canvas);
    }
}
