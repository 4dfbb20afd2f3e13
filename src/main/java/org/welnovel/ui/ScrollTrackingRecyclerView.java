/*
 * Recycler view for an EmojiPanel that reports each scroll to the panel's onGridScrolled after the
 * default scroll handling.
 */
package org.welnovel.ui;

import android.content.Context;

class ScrollTrackingRecyclerView extends EmojiPanel.ScrollableRecyclerView {

    final EmojiPanel contentPanel;

    ScrollTrackingRecyclerView(EmojiPanel contentPanel, Context context) {
        contentPanel.super(context);
        this.contentPanel = contentPanel;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        contentPanel.onGridScrolled();
    }
}
