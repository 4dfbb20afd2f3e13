package app.refresh;

import app.refresh.layout.Footer;
import app.refresh.layout.Header;

/**
 * Joins the load, refresh and state listeners with header and footer motion callbacks.
 * RefreshCallbackAdapter gives every one an empty body.
 */
public interface RefreshCallbacks extends
        RefreshEventListener,
        StateChangeListener {

    /**
     * The footer and header moving callbacks take the same six arguments, in the same order.
     */
    void onFooterMoving(Footer footer, boolean isDragging, float percent,
                        int offset, int footerHeight, int extendHeight);

    void onHeaderReleasing(Header header, int headerHeight, int extendHeight);

    void onFooterReleasing(Footer footer, int footerHeight, int extendHeight);

    void onHeaderMoving(Header header, boolean isDragging, float percent,
                        int offset, int headerHeight, int extendHeight);

    void onFooterFinish(Footer footer, boolean success);

    void onHeaderFinish(Header header, boolean success);

    void onHeaderStartAnimator(Header header, int headerHeight, int extendHeight);

    void onFooterStartAnimator(Footer footer, int footerHeight, int extendHeight);
}
