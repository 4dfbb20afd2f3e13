/*
 * Handles taps on the like popup opened by MomentCellListener.showLikeMenu. Item ids 1 and 2
 * toggle the like through the adapter, 3 hands the adapter's delegate a public comment action, and
 * every tap closes the popup.
 */
package org.welnovel.ui.moment.viewholder;

import org.welnovel.ui.moment.messenger.MomentMessenger;
import org.welnovel.ui.moment.model.CommentActionModel;
import org.welnovel.ui.moment.model.CommentActionModel.Kind;

class MenuItemListener implements MomentMessenger.PopupActionListener {
    final MomentCellListener listener;

    MenuItemListener(final MomentCellListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMenuItemClick(int itemType) {
        switch (itemType) {
            case 1:
            case 2:
                // Both like and cancel go through toggleLike, where the current isUpvote value
                // decides whether a like is added or withdrawn.
                listener.adapter.toggleLike(listener.moment, listener.moment.isUpvote(), listener.cell);
                break;
            case 3:
                if (listener.adapter.delegate != null) {
                    CommentActionModel item = new CommentActionModel();
                    item.visibility = 0;
                    item.kind = Kind.PUBLIC;
                    listener.adapter.delegate.onCommentAction(0, item);
                }
                break;
        }
        listener.adapter.popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {

    }
}
