package org.welnovel.ui.moment.viewholder;

import android.view.View;

import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;

/**
 * Built per Delete row in MomentCellListener.showCommentMenu.
 */
class DeleteCommentClickListener implements View.OnClickListener {
    final MomentCellListener listener;
    final CommentDM commentItem;
    final long mid;

    DeleteCommentClickListener(final MomentCellListener listener, final long mid, final CommentDM commentItem) {
        this.listener = listener;
        this.mid = mid;
        this.commentItem = commentItem;
    }

    @Override
    public void onClick(View v) {
        // Closes the bottom sheet before anything else, so it does not stay open while the request
        // runs.
        if (listener.adapter.fragment.getCurrentDialog() != null) {
            listener.adapter.fragment.getCurrentDialog().dismiss();
        }
        // commentDeleted is posted before the request so the comment disappears at once. It
        // carries the mid given to the menu, while the request uses the comment's own getMid().
        // Action type 1 is sent.
        NotificationCenter.getInstance(listener.adapter.accountId).postNotificationName(NotificationCenter.commentDeleted, mid, commentItem.getAid(),
                commentItem.getTaskId());
        MomentsProtoController.INSTANCE.forAccount(listener.adapter.accountId).sendActionRequest(commentItem.getMid(), commentItem.getAid(),
                                                                                 commentItem.getMUid(), 1,
                                                                                 commentItem.getTaskId(),
                                                                                 new DeleteCommentSuccessCallback(this),
                        new DeleteCommentFailureCallback(this));
    }
}
