/*
 * While its layout is sliding and it is the first sliding item, it reports each horizontal move to
 * the layout's slide callback as a fraction of its width, together with the second item's front.
 */
package org.welnovel.ui.settings;

import android.content.Context;

class SlidingItemFront extends SlidingLayout.SlidingItem {
    final SlidingLayout layout;

    SlidingItemFront(SlidingLayout slidingLayout, Context context) {
        slidingLayout.super(context);
        this.layout = slidingLayout;
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        if (layout.isSliding && layout.slidingItems[0] == this) {
            // For example, a translation of -150 on an item 600 wide gives 0.25.
            float progress = Math.abs(layout.slidingItems[0].getTranslationX()) / layout.slidingItems[0].getMeasuredWidth();
            layout.slideCallback.updateSlideProgress(layout.slidingItems[1].front, progress);
        }
    }
}
