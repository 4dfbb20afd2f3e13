// Stands in for the android-wheel widget (kankan.wheel), which the registry does not serve. A
// small wheel: it shows visibleItems rows around the current one, and a vertical drag moves the
// current row by one for each row height dragged.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/** A vertical picker of one row of its adapter; the middle row is the current item. */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    private boolean drawShadows = true;
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        setCurrentItem(currentItem);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the row index, kept within the adapter's rows (wrapped round on a cyclic wheel). */
    public void setCurrentItem(int index) {
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        currentItem = cyclic && count > 0 ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        rebuild();
    }

    /** Whether the rows around the current one are shaded. */
    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        rebuild();
    }

    /** A cyclic wheel goes on from its last row to its first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /**
     * Lays out the rows from currentItem - visibleItems / 2 on; rows past either end stay blank
     * unless the wheel is cyclic.
     */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int first = currentItem - visibleItems / 2;
        for (int i = first; i < first + visibleItems; i++) {
            int index = cyclic && count > 0 ? Math.floorMod(i, count) : i;
            View row = index >= 0 && index < count ? viewAdapter.getItem(index, null, this) : new View(getContext());
            row.setAlpha(i == currentItem || !drawShadows ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                float rowHeight = getHeight() / (float) Math.max(visibleItems, 1);
                if (rowHeight > 0 && Math.abs(dragged) >= rowHeight) {
                    int rows = (int) (dragged / rowHeight);
                    dragged -= rows * rowHeight;
                    setCurrentItem(currentItem - rows);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
