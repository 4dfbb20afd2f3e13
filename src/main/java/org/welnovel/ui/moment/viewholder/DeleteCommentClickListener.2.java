package org.welnovel.ui.moment.viewholder;

import android.view.View;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;

/**
 * Delete action from the own-comment bottom sheet.
 */
class DeleteCommentClickListener implements View.OnClickListener {
    final CellActionListener cellListener;
    final long mid;
    final CommentDM commentDM;

    DeleteCommentClickListener(final CellActionListener cellListener, final long mid, final CommentDM commentDM) {
        this.cellListener = cellListener;
        this.mid = mid;
        this.commentDM = commentDM;
    }

    @Override
    public void onClick(View v) {
        if (cellListener.adapter.fragment.getCurrentDialog() != null)
            cellListener.adapter.fragment.getCurrentDialog().dismiss();
        // The deletion is announced before the server request, so the UI drops the comment even if
        // the request later fails.
        NotificationCenter.getInstance(cellListener.adapter.currentAccount).postNotificationName(NotificationCenter.commentDeleted, mid,
                commentDM.getAid(), commentDM.getTaskId());
        if (BuildVars.USE_CAMERA)
            FileLog.d("deletecomment outparam "+mid+" "+commentDM.getAid()+" "+commentDM.getMUid()+" "+commentDM.getTaskId());

        // Comment action code 1 is the delete request.
        MomentsProtoController.instances.forAccount(cellListener.adapter.currentAccount).sendCommentAction(mid,
                commentDM.getAid(), commentDM.getMUid(), 1, commentDM.getTaskId(),
                new OnDeleteSuccess(this),
                new OnDeleteError(this));
    }
}
