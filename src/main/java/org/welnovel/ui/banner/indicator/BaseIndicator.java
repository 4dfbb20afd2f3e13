/*
 * Base banner page indicator view that keeps the page count and current page in an IndicatorConfig
 * and the scroll offset in a field. It redraws or asks for layout as the pager reports changes. It
 * draws nothing itself; subclasses draw from config and paint. When it is attached to the banner,
 * getIndicatorView gives it wrap-content frame parameters along the bottom edge, with the
 * configured margins.
 */
package org.welnovel.ui.banner.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youth.banner.config.IndicatorConfig;

public class BaseIndicator extends View implements Indicator {

    /**
     * Fraction of the way toward the next page, updated on every scroll and kept for subclasses.
     */
    protected float positionOffset;
    protected IndicatorConfig config = new IndicatorConfig();
    protected Paint paint;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setColor(config.getNormalColor());
    }


    @Override
    public void setPageInfo(int count, int position) {
        // A new page count can change the indicator's size, so a layout pass is requested rather
        // than just a redraw.
        config.setIndicatorSize(count);
        config.setCurrentPosition(position);
        requestLayout();
    }

    @Override
    public IndicatorConfig getConfig() {
        return config;
    }

    @Override
    public void onPageSelected(int position) {
        // A new selection changes only what is drawn, not the size, so invalidating is enough.
        config.setCurrentPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @NonNull
    @Override
    public View getIndicatorView() {
        if (config.isAttachToBanner()) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gravity 0, 1 and 2 place it bottom-start, bottom-center and bottom-end; any other
            // value leaves the gravity unset.
            switch (config.getGravity()) {
                case 0:
                    layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case 1:
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                case 2:
                    layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
            }
            layoutParams.leftMargin = config.getMargins().leftMargin;
            layoutParams.rightMargin = config.getMargins().rightMargin;
            layoutParams.topMargin = config.getMargins().topMargin;
            layoutParams.bottomMargin = config.getMargins().bottomMargin;
            setLayoutParams(layoutParams);
        }
        return this;
    }
}
