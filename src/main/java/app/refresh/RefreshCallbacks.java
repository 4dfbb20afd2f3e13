/*
 * Combines the refresh and load request callbacks and the state-change callback with header and
 * footer callbacks for moving, releasing, animation start and finish.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface RefreshCallbacks extends
        RefreshEventListener,
        StateChangeListener {

    /**
     * Header and footer methods come in matching pairs with identical parameter lists, so an
     * implementation can route both sides of a pair to one shared handler.
     */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent,
                        int offset, int footerHeight, int extendHeight);

    void onHeaderReleasing(RefreshHeader header, int headerHeight, int extendHeight);

    void onFooterReleasing(RefreshFooter footer, int footerHeight, int extendHeight);

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                        int offset, int headerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight);

    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight);
}
