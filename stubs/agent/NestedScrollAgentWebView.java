// Stands in for AgentWeb's NestedScrollAgentWebView (com.just.agentweb), which the registry does
// not serve; the app names it under the package "agent".
package agent;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/** A WebView whose vertical drags take part in nested scrolling, e.g. to collapse an AppBarLayout. */
public class NestedScrollAgentWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;
    private int nestedOffsetY;

    /**
     * Only a Context constructor exists in this stub, so layouts cannot inflate it, unlike
     * AgentWeb's class, which also takes an AttributeSet.
     */
    public NestedScrollAgentWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent moved = MotionEvent.obtain(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        moved.offsetLocation(0, nestedOffsetY);
        int y = (int) event.getY();
        boolean handled;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(moved);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    moved.offsetLocation(0, -offset[1]);
                    nestedOffsetY += offset[1];
                }
                lastY = y - offset[1];
                int oldScrollY = getScrollY();
                handled = super.onTouchEvent(moved);
                int scrolled = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1];
                    nestedOffsetY += offset[1];
                }
                break;
            default:
                handled = super.onTouchEvent(moved);
                stopNestedScroll();
                break;
        }
        moved.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
