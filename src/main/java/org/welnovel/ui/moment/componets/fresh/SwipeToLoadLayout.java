/*
 * Moves the target view by a signed offset that follows a vertical drag, and lays the header above
 * it and the footer below it so they slide into view with it. onInterceptTouchEvent starts a drag
 * once the finger passes the touch slop in a direction canPull allows. onTouchEvent updates the
 * offset through setOffset, and release either starts a refresh or load or springs back. setOffset
 * tells the header or footer how far it is pulled and requests a layout. onLayout then places all
 * three views from that offset, or from the full header or footer height while busy.
 */
package org.welnovel.ui.moment.componets.fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.welnovel.messenger.R;

/**
 * Pull-to-refresh and pull-to-load-more container. Its children carry the ids swipe_refresh_header,
 * swipe_target and swipe_load_more_footer. Pulling the target down past the header's height
 * refreshes, pulling it up past the footer's height loads more; the header and footer follow
 * through SwipeTrigger, SwipeRefreshTrigger and SwipeLoadMoreTrigger. The screen ends either with
 * setRefreshing(false) / setLoadingMore(false).
 */
public class SwipeToLoadLayout extends ViewGroup {

    private View headerView;
    private View targetView;
    private View footerView;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * refreshing and loadingMore each block any new pull through canPull until they are turned
     * off.
     */
    private boolean refreshing;
    private boolean loadingMore;

    /** How far the target is moved: down for a refresh (positive), up for loading more (negative). */
    private int offset;
    /**
     * Y of the last ACTION_DOWN; pull distances are measured from it.
     */
    private float downY;
    /**
     * True from the moment a pull is accepted until the finger lifts or the gesture is cancelled.
     */
    private boolean dragging;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starting a refresh shows the header and calls the listener, as a pull would. */
    public void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, so the header and listener are notified
        // once per refresh.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            // An automatic move by the header's full height, which the header sees as a complete
            // pull.
            setOffset(headerView != null ? headerView.getMeasuredHeight() : 0, true);
            if (headerView instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) headerView).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            finish(headerView);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            setOffset(footerView != null ? -footerView.getMeasuredHeight() : 0, true);
            if (footerView instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footerView).onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            finish(footerView);
        }
    }

    /**
     * Tells the trigger it is complete, moves the target back to 0 and then resets the trigger, in
     * that order.
     */
    private void finish(View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
        }
        setOffset(0, true);
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onReset();
        }
    }

    private void setOffset(int offset, boolean automatic) {
        this.offset = offset;
        // The sign picks the view: positive means the header, zero or negative the footer; a zero
        // offset sends no onMove.
        View trigger = offset > 0 ? headerView : footerView;
        if (offset != 0 && trigger instanceof SwipeTrigger) {
            // A pull is complete once it reaches the trigger's height: with a header 120 high an
            // offset of 130 is complete and 100 is not, and a height of 0 never counts.
            int height = trigger.getMeasuredHeight();
            ((SwipeTrigger) trigger).onMove(offset, Math.abs(offset) >= height && height > 0, automatic);
        }
        // onLayout reads offset, so the new position takes effect only through this layout pass.
        requestLayout();
    }

    private boolean canPull(float dy) {
        if (targetView == null || refreshing || loadingMore) {
            return false;
        }
        // A pull down is allowed only when the target can't scroll further up, and a pull up only
        // when it can't scroll further down; a dy of 0 is never a pull.
        if (dy > 0) {
            return refreshEnabled && headerView != null && !targetView.canScrollVertically(-1);
        }
        return dy < 0 && loadMoreEnabled && footerView != null && !targetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A drag needs more movement than the touch slop and starts at most once per
                // gesture; onPrepare reaches the trigger before any move does.
                if (!dragging && Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                    View trigger = dy > 0 ? headerView : footerView;
                    if (trigger instanceof SwipeTrigger) {
                        ((SwipeTrigger) trigger).onPrepare();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once dragging is true the layout takes the gesture from its children, and later events
        // go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Returning true keeps the rest of the gesture here when no child took the down
                // event.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The target follows the finger at half its distance.
                    float dy = (ev.getY() - downY) / 2;
                    // The current sign of the distance chooses the side and canPull is checked
                    // again, so 300 px down gives an offset of 150. Dragging back above the start
                    // switches to the footer only if loading more is allowed; otherwise the offset
                    // is 0.
                    setOffset(dy > 0 ? (canPull(1) ? (int) dy : 0) : (canPull(-1) ? (int) dy : 0), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a lift can start a refresh or load; a cancelled gesture always springs
                    // back.
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release(boolean up) {
        View trigger = offset > 0 ? headerView : footerView;
        int height = trigger != null ? trigger.getMeasuredHeight() : 0;
        // With a footer 100 high, lifting at offset -120 reaches it (120 >= 100) and loads more,
        // while -80 springs back.
        boolean reached = up && offset != 0 && Math.abs(offset) >= height;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onRelease();
        }
        if (reached && offset > 0) {
            setRefreshing(true);
        } else if (reached) {
            setLoadingMore(true);
        } else {
            // Moving back to 0 sends no onMove, so the trigger is reset explicitly.
            setOffset(0, false);
            if (trigger instanceof SwipeTrigger) {
                ((SwipeTrigger) trigger).onReset();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout takes its own size from the specs first; the target then gets exactly the
        // space inside the padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == targetView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                // Header and footer are measured against the parent's specs and keep their own
                // heights.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        // While refreshing or loading more, the header or footer stays fully shown.
        int offset = this.offset;
        if (refreshing && headerView != null) {
            offset = headerView.getMeasuredHeight();
        } else if (loadingMore && footerView != null) {
            offset = -footerView.getMeasuredHeight();
        }
        if (targetView != null) {
            targetView.layout(left, top + offset, left + targetView.getMeasuredWidth(), top + offset + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header waits above the top edge and comes down with the target.
            headerView.layout(left, top + offset - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top + offset);
        }
        if (footerView != null) {
            // The footer waits below the bottom edge, and a negative offset lifts it: at offset
            // -100 a footer 100 high spans from bottom - 100 to bottom.
            footerView.layout(left, bottom + offset, left + footerView.getMeasuredWidth(), bottom + offset + footerView.getMeasuredHeight());
        }
    }
}
