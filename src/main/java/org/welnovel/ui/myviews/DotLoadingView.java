/*
 * Draws a row of equal dots and moves one fully opaque dot along them every 300 ms, driven by a
 * runnable that invalidates the view and reposts itself. The first draw only starts that loop and
 * paints nothing.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;

public class DotLoadingView extends View {
    private Paint pain;

    private int dotColor = Color.GRAY;
    private int dotRadius = AndroidUtilities.dp(5);
    private int dotCount = 3;
    /**
     * The margin is copied from the radius at construction, so a later setDotRadius does not
     * change it.
     */
    private int dotMargin = dotRadius;
    private int currentHide = -1;
    private Runnable animateRunnable = new Runnable() {
        @Override public void run() {
            invalidate();
            // currentHide runs from 0 to dotCount, the extra step leaving every dot dim; with 3
            // dots the bright index goes 1, 2, none, 0, 1 and so on.
            currentHide = (currentHide + 1) % (dotCount + 1);
            postDelayed(animateRunnable, 300);
        }
    };

    public DotLoadingView(Context context) {
        super(context);

        pain = new Paint();
        pain.setAntiAlias(true);
        pain.setColor(dotColor);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits dotCount circles plus the gaps between them; radius 5, margin 5 and 3 dots
        // give 30 + 10 = 40, and the height is one diameter.
        int measureWidth = dotRadius * 2 * dotCount + dotMargin * (dotCount - 1);
        int measureHeight = dotRadius * 2;
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentHide == -1) {
            currentHide = 0;
            animateRunnable.run();
            return;
        }

        for (int i = 0; i < dotCount; i++) {
            int cX = dotRadius + (dotMargin + dotRadius * 2) * i + getPaddingLeft();
            int cY = dotRadius + getPaddingTop();
            // The dot at currentHide is drawn fully opaque and the others at roughly half alpha.
            if (i == currentHide) {
                pain.setAlpha(255);
            } else {
                pain.setAlpha(125);
            }
            canvas.drawCircle(cX, cY, dotRadius, pain);
        }
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        pain.setColor(dotColor);
    }

    /**
     * Radius, count and margin are read on the next measure and draw; no layout is requested here.
     */
    public void setDotRadius(int dotRadius) {
        this.dotRadius = dotRadius;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public void setDotMargin(int dotMargin) {
        this.dotMargin = dotMargin;
    }
}
