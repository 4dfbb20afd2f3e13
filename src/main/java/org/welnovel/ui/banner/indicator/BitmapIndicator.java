/*
 * Page indicator that draws one bitmap per page in a row: the selected bitmap for the current page
 * and the normal bitmap for the others. The two bitmaps come either from drawable resource ids or
 * from the DrawableIndicator styled attributes. Measuring and drawing both do nothing extra unless
 * there are at least two pages and both bitmaps exist.
 */
package org.welnovel.ui.banner.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import org.welnovel.messenger.R;

public class BitmapIndicator extends BaseIndicator {

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;

    public BitmapIndicator(Context context) {
        this(context, null);
    }

    public BitmapIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapIndicator(Context context, @DrawableRes int normalId, @DrawableRes int selectedId) {
        super(context);
        // Both bitmaps are decoded here; if either is null, the indicator keeps its default size
        // and draws nothing.
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalId);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedId);
    }

    public BitmapIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicator);
        if (a != null) {
            // Indexes 0 and 1 of the DrawableIndicator styleable hold the normal and selected
            // drawables; each must be a BitmapDrawable for the cast to succeed.
            BitmapDrawable normal = (BitmapDrawable) a.getDrawable(0);
            BitmapDrawable selected = (BitmapDrawable) a.getDrawable(1);
            normalBitmap = normal != null ? normal.getBitmap() : null;
            selectedBitmap = selected != null ? selected.getBitmap() : null;
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        int start = 0;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = config.getCurrentPosition() == i ? selectedBitmap : normalBitmap;
            // Every bitmap is drawn at y 0, so bitmaps of different heights line up along the top.
            canvas.drawBitmap(bitmap, start, 0, paint);
            // Steps by the selected bitmap width plus spacing: width 10 and space 5 give x = 0, 15,
            // 30 for three pages.
            start += selectedBitmap.getWidth() + config.getIndicatorSpace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With one page or none, or without bitmaps, the default measured size stays.
        if (count <= 1 || normalBitmap == null || selectedBitmap == null) {
            return;
        }
        // Width is count selected widths plus count minus one gaps: width 10, space 5 and three
        // pages give 30 + 10 = 40, and the height is the taller bitmap's.
        int bmpWidth = selectedBitmap.getWidth() + selectedBitmap.getWidth() * (count - 1);
        int spaceWidth = config.getIndicatorSpace() * (count - 1);
        setMeasuredDimension(bmpWidth + spaceWidth, Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight()));
    }
}
