/*
 * Draws progress as a 30-pixel green stroke traced around a rounded rectangle, filling a share of
 * the border that matches a percentage. onSizeChanged builds the path and measures its length, and
 * setProgress turns progress into a dash phase. Both install a new DashPathEffect on the shared
 * paint, and onDraw only strokes the path.
 */
package com.live.poundituser.customviews.roundsqaureprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

public class RoundSquareProgressBar extends View {

    Paint paint;
    Path path;
    float length;
    int progress;
    float[] intervals = new float[]{0.0f, 0.0f};

    public RoundSquareProgressBar(Context context) {
        super(context);

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(30);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {

        path.reset();
        RectF rect = new RectF(0, 0, w, h);
        float dx = paint.getStrokeWidth();
        float dy = dx;
        float radius = 100;
        // Insetting by the stroke width keeps the 30-pixel stroke, which straddles the path,
        // inside the view bounds.
        rect.inset(dx, dy);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);

        PathMeasure measure = new PathMeasure(path, false);
        // Full perimeter of the closed path, which the dash math needs, so a progress value set
        // before the first size change only takes effect when this method runs.
        length = measure.getLength();

        intervals[1] = length;
        intervals[0] = length;
         // One dash and one gap, each a full perimeter long. The phase follows the last progress
         // value, as in setProgress.
         DashPathEffect dashPathEffect = new DashPathEffect (intervals, length - (length * progress / 100.0f));
        paint.setPathEffect(dashPathEffect);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Example: length 1000 and progress 25 give phase 750, so the pattern starts 250 units
        // before the dash ends and only the first 250 units of the border are drawn. Progress 0
        // starts in the gap and draws nothing, and 100 draws the whole border.
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, length - (length * progress / 100.0f));
        paint.setPathEffect(dashPathEffect);
        // Schedules onDraw so the new effect appears.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
