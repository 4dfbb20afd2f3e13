/*
 * Implements every RefreshCallbacks method, including the load, refresh and state-change callbacks
 * it inherits, with empty bodies, so a subclass overrides only the callbacks it needs and inherits
 * no-ops for the rest.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Holds no fields, so instances carry no state and no call here has side effects.
 */
public class RefreshCallbackAdapter implements RefreshCallbacks {

    @Override
    public void onFooterReleasing(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    /**
     * Ignores transitions by default; a subclass that overrides it receives both the old and new
     * RefreshState, so it can react to specific pairs.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * Empty by default, so a subclass that does not override it performs no action when a refresh
     * is requested.
     */
    @Override
    public void onRefreshRequested(@NonNull RefreshLayout layout) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    /**
     * Empty by default, so a subclass that does not override it performs no action when a load is
     * requested.
     */
    @Override
    public void onLoadRequested(@NonNull RefreshLayout layout) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }
}
