/*
 * Draws a downward arrow that fills the drawable's bounds, using the paint supplied by
 * PaintDrawable. The outline is one closed path: a vertical shaft with two slanted wings meeting
 * at the bottom tip. The path is rebuilt only when the bounds change size, and reused otherwise.
 */
package com.qualeto.bytechintl.ui.widget.smartrefresh;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.scwang.smart.drawable.PaintDrawable;

/**
 * 向下的箭头
 */
public class ArrowDrawable extends PaintDrawable {

    /**
     * Cached outline for the size held in mWidth and mHeight.
     */
    private Path mPath = new Path();

    /**
     * Start at zero, so the first draw with non-empty bounds builds the path.
     */
    private int mWidth = 0;
    private int mHeight = 0;



    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (mWidth != width || mHeight != height ) {
            // Integer math; for example, a width of 45 gives 30*45/225 = 6.
            int strokeWidth = 30*width/225;
            mPath.reset();

            // 0.70710678 is √2/2. sl is the stroke's offset along a 45° wing, and sh is the
            // stroke's vertical extent across that wing.
            float sl = 0.70710678f * strokeWidth;
            float sh = strokeWidth / 0.70710678f;
            // The path starts at the bottom-centre tip and goes up the left wing's outer edge. It
            // then runs in to the shaft, up to the top, across, down, and out along the right
            // wing.
            mPath.moveTo(width / 2f, height);
            mPath.lineTo(0, height / 2f);
            mPath.lineTo(sl, height / 2f - sl);
            mPath.lineTo(width / 2f - strokeWidth / 2f, height - sh - strokeWidth / 2f);
            mPath.lineTo(width / 2f - strokeWidth / 2f, 0);
            mPath.lineTo(width / 2f + strokeWidth / 2f, 0);
            mPath.lineTo(width / 2f + strokeWidth / 2f, height - sh - strokeWidth / 2f);
            mPath.lineTo(width - sl, height / 2f - sl);
            mPath.lineTo(width, height / 2f);
            mPath.close();

            mWidth = width;
            mHeight = height;
        }

        canvas.drawPath(mPath, mPaint);
    }

}
