/*
 * Emoji grid list for an EmojiPanel. When scrolling stops it snaps a partly hidden top panel, and
 * on each scroll it keeps the panel's tab, shadow and views in step with the grid. The type given
 * at construction decides whether the top shadow stays visible regardless of scroll offset.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;

class ScrollStateRecyclerView extends EmojiPanel.ScrollableRecyclerView {

    final EmojiPanel contentPanel;
    final int type;

    ScrollStateRecyclerView(EmojiPanel contentPanel, Context context, int type) {
        contentPanel.super(context);
        this.contentPanel = contentPanel;
        this.type = type;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            contentPanel.setListScrolling(false);
            // Snapping applies only while panelOpenFrom is not -1 and the top panel is visible,
            // and only when the panel is less than 51dp off; for example -10dp snaps to 0, -30dp
            // to 1, and -60dp is left alone.
            if (contentPanel.panelOpenFrom != -1 && contentPanel.topPanel.getVisibility() == View.VISIBLE) {
                if (contentPanel.topPanel.getTranslationY() > -AndroidUtilities.dp(51)) {
                    int goTo;
                    if (contentPanel.topPanel.getTranslationY() > -AndroidUtilities.dp(16)) {
                        goTo = 0;
                    } else {
                        goTo = 1;
                    }
                    contentPanel.snapTopPanel(goTo, 0);
                }
            }
        }
        // The base handling runs after the snap decision.
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        contentPanel.onGridScrolled();
        if (!contentPanel.disableShowCheck) {
            // Tab selection follows the first fully visible item unless disableShowCheck is set.
            contentPanel.syncTabToPosition(contentPanel.gLayoutManager.findFirstCompletelyVisibleItemPosition());
        }
        contentPanel.updateScrollState();
        // The shadow is always shown for these types, otherwise only once the list is scrolled
        AndroidUtilities.updateViewVisibilityAnimated(contentPanel.topShadow, type == 0 || type == 12 || type == 10 || type == 1 || type == 11 || type == 6 || contentPanel.emojiGridView.computeVerticalScrollOffset() != 0, 1f, true);
        contentPanel.updateViews();
    }
}
