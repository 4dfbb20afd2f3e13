package app.refresh;

import app.annotations.NonNull;

import app.refresh.layout.Footer;
import app.refresh.layout.Header;
import app.refresh.layout.RefreshLayout;
import app.refresh.state.RefreshState;

/**
 * Every callback here has an empty body, so subclasses override only the events they care about. A
 * callback that is not overridden does nothing.
 */
public class RefreshCallbackAdapter implements RefreshCallbacks {

    @Override
    public void onFooterReleasing(Footer footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(Header header, boolean success) {

    }

    @Override
    public void onFooterStartAnimator(Footer footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleasing(Header header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(Header header, int headerHeight, int extendHeight) {

    }

    /**
     * State changes are ignored by default. Override this to react when the old state turns into
     * the new one.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onRefreshRequested(@NonNull RefreshLayout layout) {

    }

    @Override
    public void onHeaderMoving(Header header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(Footer footer, boolean success) {

    }

    @Override
    public void onLoadRequested(@NonNull RefreshLayout layout) {

    }

    @Override
    public void onFooterMoving(Footer footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }
}
