/*
 * Paints a bar background as a rectangle filled with the theme's action bar colour, plus a thin
 * strip in the theme's divider colour along the bottom edge. Alpha and colour filter go to both
 * paints alike, and updateColors reads both theme colours again and redraws.
 */
package org.welnovel.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.welnovel.messenger.AndroidUtilities;

/**
 * The background of the home screen's action bar: the theme's bar colour with a thin divider
 * along the bottom.
 */
public class ActionBarBackground extends Drawable {

    private final Paint fillPaint = new Paint();
    private final Paint dividerPaint = new Paint();

    public ActionBarBackground() {
        updateColors();
    }

    public void updateColors() {
        fillPaint.setColor(Theme.getColor(Theme.key_actionBarBackground));
        dividerPaint.setColor(Theme.getColor(Theme.key_divider));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, fillPaint);
        // The strip is at least one pixel tall even where half a dp comes out as 0, and it covers
        // the bottom rows of the fill inside the same bounds.
        canvas.drawRect(bounds.left, bounds.bottom - Math.max(1, AndroidUtilities.dp(0.5f)), bounds.right, bounds.bottom, dividerPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        dividerPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        // Alpha is always set on both paints together, so the fill's alpha stands for both.
        return fillPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        dividerPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
