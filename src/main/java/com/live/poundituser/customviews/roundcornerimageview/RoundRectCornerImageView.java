/*
 * Draws its image clipped to a rounded rectangle that covers the whole view, with a fixed 18-pixel
 * corner radius. Every constructor calls init to create the path once, and the path is rebuilt on
 * each draw.
 */
package com.live.poundituser.customviews.roundcornerimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectCornerImageView extends ImageView {

    private float radius = 18.0f;
    private Path path;
    private RectF rect;

    public RoundRectCornerImageView (Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView (Context context, AttributeSet attrs) {
        super (context, attrs);
        init();
    }

    public RoundRectCornerImageView (Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        init();
    }

    private void init () {
        path = new Path ();
    }

    @Override
    protected void onDraw (Canvas canvas) {
        // The bounds come from the current size at draw time. The path is reset first because
        // addRoundRect appends, and clipping before super.onDraw keeps the image inside the
        // rounded shape.
        rect = new RectF (0, 0, this.getWidth (), this.getHeight ());
        path.reset ();
        path.addRoundRect (rect, radius, radius, Path.Direction.CW);
        canvas.clipPath (path);
        super.onDraw (canvas);
    }
}
