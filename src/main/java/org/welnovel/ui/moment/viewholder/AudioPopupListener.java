/*
 * Shows the audio context menu for one moment when the play view asks for a popup. The menu is
 * built from the holder's items on each request, and its callback reads the holder and moment kept
 * here.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.Gravity;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.moment.MomentPopupListener;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.messenger.MomentMessenger;

class AudioPopupListener implements MomentPopupListener {

    final MomentAudioViewHolder holder;
    final MomentDM moment;

    AudioPopupListener(MomentAudioViewHolder holder, MomentDM momentDM) {
        this.holder = holder;
        this.moment = momentDM;
    }

    @Override
    public void show(View view, int x, int y) {
        // The menu's top-left corner is placed 50dp left of and 50dp above the touch point.
        MomentMessenger.getInstance().createPopupMenu(
                this.holder.itemView.getContext(),
                this.holder.menuItems,
                new AudioMenuCallback(this), 1
        ).showAtLocation(view, Gravity.LEFT | Gravity.TOP, x - AndroidUtilities.dp(50f), y - AndroidUtilities.dp(50f));
    }
}
