/*
 * Draws a row of filled circles, one at full alpha and the rest at half alpha, and moves that
 * highlight one step every 300 ms. The first draw only sets activeIndex to 0 and starts a
 * self-reposting Runnable. After that, each tick schedules a redraw and advances the index. The
 * measured size comes from dot count, radius and spacing alone.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;

public class DotsLoadingView extends View {
    private int dotColor = Color.GRAY;
    private int dotRadius;
    private int dotCount;
    private int dotSpacing;
    private int activeIndex;

    private Paint paint;
    private Runnable ticker;

    public DotsLoadingView(Context context) {
        super(context);

        dotCount = 3;
        dotRadius = AndroidUtilities.dp(5f);
        dotSpacing = AndroidUtilities.dp(5f);

        activeIndex = -1;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dotColor);

        ticker = new Runnable() {
            @Override
            public void run() {
                invalidate();
                // The index cycles through dotCount + 1 values, so each round has one step with no
                // highlight: with 3 dots it runs 0, 1, 2, 3, 0, and at 3 every dot stays at alpha
                // 125.
                activeIndex = (activeIndex + 1) % (dotCount + 1);

                postDelayed(ticker, 300);
            }
        };
    }

    public void setDotColor(int color) {
        dotColor = color;
        paint.setColor(color);
    }

    public void setDotCount(int count) {
        dotCount = count;
    }

    public void setDotSpacing(int spacing) {
        dotSpacing = spacing;
    }

    public void setDotRadius(int radius) {
        dotRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (activeIndex == -1) {
            activeIndex = 0;
            ticker.run();
        } else {
            for(int i = 0; i < dotCount; i++) {
                int cx = dotRadius + (dotRadius * 2 + dotSpacing) * i + getPaddingLeft();
                int cy = dotRadius + getPaddingTop();

                if (i == activeIndex) {
                    paint.setAlpha(255);
                } else {
                    paint.setAlpha(125);
                }

                canvas.drawCircle(cx, cy, dotRadius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a 5dp radius, 3 dots and 5dp spacing this gives 5 x 3 x 2 + 2 x 5 = 40dp wide, and
        // 10dp high below; both specs are EXACTLY.
        int width = dotRadius * dotCount * 2 + (dotCount - 1) * dotSpacing;

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2 * dotRadius, MeasureSpec.EXACTLY));
    }
}
