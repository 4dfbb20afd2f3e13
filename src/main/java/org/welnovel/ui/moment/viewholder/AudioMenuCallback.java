/*
 * Turns a pick in the audio popup menu into a playback request. Item id 0 sends the moment's first
 * file to the holder's action listener, and closing the menu does nothing.
 */
package org.welnovel.ui.moment.viewholder;

import org.welnovel.ui.moment.messenger.MomentMessenger;

class AudioMenuCallback implements MomentMessenger.MomentMenuCallback {

    private final AudioPopupListener popupListener;

    AudioMenuCallback(AudioPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    @Override
    public void onMenuItemSelected(int id) {
        if (id == 0) {
            MomentViewHolder.MomentActionListener delegate = this.popupListener.holder.actionListener;
            if (delegate != null) {
                // Passes true as the last argument, where a tap on the play view passes false.
                delegate.onAudioClicked(this.popupListener.moment.isPublish(),
                        this.popupListener.moment.getFiles().get(0),
                        this.popupListener.holder.audioView, this.popupListener.holder.duration, true);
            }
        }
    }

    @Override
    public void onDismiss() {

    }
}
