package org.welnovel.ui.components.ChatAttachView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.welnovel.messenger.AndroidUtilities;

/**
 * The page dots under a ViewPager: one dot per page, the current one drawn dark and moving along
 * with the swipe.
 */
public class BottomPagesView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public BottomPagesView(Context context) {
        this(context, null);
    }

    public BottomPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        invalidate();
    }

    public void setPageOffset(int position, float offset) {
        currentPage = position;
        pageOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        if (count < 2) {
            return;
        }
        int size = AndroidUtilities.dp(5);
        int step = AndroidUtilities.dp(11);
        float x = (getWidth() - (count - 1) * step - size) / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0xffd0d0d0);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step + size / 2f, cy, size / 2f, paint);
        }
        paint.setColor(0xff5e5e5e);
        canvas.drawCircle(x + (currentPage + pageOffset) * step + size / 2f, cy, size / 2f, paint);
    }
}
