package org.welnovel.ui.miniProgram.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout of an ExtendLayout header, kept above its top edge, and the content below it.
 * Pulling down on the content while it is scrolled to its top draws the header in; released past
 * half the header's size it stays open, else it goes back. The header follows every step through
 * onPull, onOpened and onClosed.
 */
public class PullExtendLayout extends LinearLayout implements IPullToExtend {

    private ExtendLayout header;
    private View content;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean extended;
    private boolean pulling;
    private float downY;
    private int startOffset;
    private final int touchSlop;

    public PullExtendLayout(Context context) {
        this(context, null);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ExtendLayout && header == null) {
                header = (ExtendLayout) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header sits right above the top edge, so only a pull shows it.
        if (header != null) {
            int height = header.getMeasuredHeight();
            header.layout(0, -height, header.getMeasuredWidth(), 0);
            if (content != null) {
                content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content fills the layout; the header is measured apart, at its own height.
        if (content != null) {
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public ExtendLayout getHeaderExtendLayout() {
        return header;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public boolean isExtended() {
        return extended;
    }

    /**
     * Puts the header back above the top edge, whether it was open or only partly pulled.
     */
    public void closeExtend() {
        extended = false;
        scrollTo(0, 0);
        if (header != null) {
            header.onClosed();
        }
    }

    private int getOffset() {
        return -getScrollY();
    }

    private void setOffset(int offset) {
        scrollTo(0, -offset);
        if (header != null && offset > 0) {
            header.onPull(offset);
        }
    }

    /**
     * True when some view under the point can still scroll up, so the pull belongs to it.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollUp(group.getChildAt(i), childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || header == null || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startOffset = getOffset();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (extended ? Math.abs(dy) > touchSlop : dy > touchSlop && !canScrollUp(content, ev.getX(), ev.getY() + getScrollY())) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        int size = header.getContentSize();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The finger moves the header at half its speed, up to its full size.
                int offset = startOffset + (int) ((ev.getY() - downY) / 2);
                setOffset(Math.max(0, Math.min(size, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (getOffset() > size / 2) {
                    setOffset(size);
                    if (!extended) {
                        extended = true;
                        header.onOpened();
                    }
                } else {
                    closeExtend();
                }
                return true;
            default:
                return true;
        }
    }
}
