/*
 * Removes a comment when its Delete row is tapped: the click closes the open dialog, posts
 * commentDeleted at once so views can drop the comment, and then asks MomentsProtoController to
 * delete it on the server, handing this listener to OnDeleteSuccess and OnDeleteError. The
 * account, fragment and dialog come from one of two sources, a MomentCellListener or a
 * CellActionListener, depending on which constructor ran.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.View;

import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;

/**
 * Built per Delete row in MomentCellListener.showCommentMenu, and as the Delete action of the
 * own-comment bottom sheet of CellActionListener.
 */
class DeleteCommentClickListener implements View.OnClickListener {
    /**
     * Each constructor sets the other source to null, and onClick tests cellListener to pick the
     * path.
     */
    final MomentCellListener listener;
    final CellActionListener cellListener;
    final CommentDM commentItem;
    /**
     * Moment id carried in the commentDeleted notification on both paths.
     */
    final long mid;

    DeleteCommentClickListener(final MomentCellListener listener, final long mid, final CommentDM commentItem) {
        this.listener = listener;
        this.cellListener = null;
        this.mid = mid;
        this.commentItem = commentItem;
    }

    DeleteCommentClickListener(final CellActionListener cellListener, final long mid, final CommentDM commentDM) {
        this.listener = null;
        this.cellListener = cellListener;
        this.mid = mid;
        this.commentItem = commentDM;
    }

    @Override
    public void onClick(View v) {
        if (cellListener != null) {
            onCellActionClick();
            return;
        }
        // The notification is posted before the request is sent, so the comment leaves the UI
        // whether or not the server delete later succeeds. On this path the request takes its
        // moment id from the comment itself, not from mid.
        if (listener.adapter.fragment.getVisibleDialog() != null) {
            listener.adapter.fragment.getVisibleDialog().dismiss();
        }
        NotificationCenter.getInstance(listener.adapter.accountId).postNotificationName(NotificationCenter.commentDeleted, mid, commentItem.getAid(),
                commentItem.getTaskId());
        MomentsProtoController.Companion.getInstance(listener.adapter.accountId).deleteComment(commentItem.getMid(), commentItem.getAid(),
                                                                                 commentItem.getMUid(), 1,
                                                                                 commentItem.getTaskId(),
                                                                                 new OnDeleteSuccess(this),
                        new OnDeleteError(this));
    }

    private void onCellActionClick() {
        CommentDM commentDM = commentItem;
        if (cellListener.adapter.fragment.getCurrentDialog() != null)
            cellListener.adapter.fragment.getCurrentDialog().dismiss();
        NotificationCenter.getInstance(cellListener.adapter.currentAccount).postNotificationName(NotificationCenter.commentDeleted, mid,
                commentDM.getAid(), commentDM.getTaskId());
        if (BuildVars.LOG_ENABLED)
            FileLog.d("deletecomment outparam "+mid+" "+commentDM.getAid()+" "+commentDM.getMUid()+" "+commentDM.getTaskId());

        // Unlike the other path, this request passes mid as the moment id and reads the account
        // from currentAccount.
        MomentsProtoController.Companion.getInstance(cellListener.adapter.currentAccount).deleteComment(mid,
                commentDM.getAid(), commentDM.getMUid(), 1, commentDM.getTaskId(),
                new OnDeleteSuccess(this),
                new OnDeleteError(this));
    }
}
