/*
 * Sends a choice from the like popup back into the row's CellActionListener. Ids 1 and 2 call the
 * adapter's handleLike with the moment's current upvote flag, and id 3 opens a public comment
 * reply for the row. The adapter's popup is then dismissed whatever the id.
 */
package org.welnovel.ui.moment.viewholder;

import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.messenger.MomentMessenger;
import org.welnovel.ui.moment.model.MomentActionInfo;

class PopupMenuListener implements MomentMessenger.PopupItemListener {
    final CellActionListener cellListener;
    final long mid;

    PopupMenuListener(final CellActionListener cellListener, final long mid) {
        this.cellListener = cellListener;
        this.mid = mid;
    }

    @Override
    public void a(int item) {
        switch (item) {
            case 1:
            case 2: {
                MomentDM momentDM = cellListener.momentDM;
                cellListener.adapter.handleLike(momentDM, momentDM.isUpvote(), cellListener.cell);
                break;
            }

            case 3: {
                MomentActionInfo info = new MomentActionInfo(cellListener.position, MomentActionInfo.ActionType.PUBLIC);
                if (cellListener.adapter.delegate != null)
                    cellListener.adapter.delegate.onCommentReply(0, info, mid);
                break;
            }

        }
        // This closes the adapter's current popupWindow, the one onLikeButtonClick stored.
        cellListener.adapter.popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {

    }
}
