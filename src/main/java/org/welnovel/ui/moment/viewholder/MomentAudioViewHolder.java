/*
 * Binds a moment that carries a voice clip to a row of the moment list. The base constructor
 * inflates the audio body before any bind. Bind then takes the first file, sets its duration and
 * links the play view to the shared AudioPlayer only while that file is the one loaded, so a
 * recycled row doesn't show another clip's progress. A tap and the earpiece menu item both reach
 * onAudioClicked and differ only in the last flag.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.View;
import android.view.ViewStub;

import java.io.File;

import org.welnovel.messenger.AudioPlayer;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.moment.AudioPlayerListener;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentMessenger;
import org.welnovel.ui.moment.view.AudioPlayView_V2;

public class MomentAudioViewHolder extends MomentViewHolder {
    final private int baseType = 0;
    private MomentDM moment;
    private View bodyView;
    AudioPlayerListener audioView;
    /**
     * A single entry with id 0, which is the only id AudioMenuCallback acts on.
     */
    MomentMessenger.MomentMenuItem[] menuItems = new MomentMessenger.MomentMenuItem[]{
            new MomentMessenger.MomentMenuItem(0, LocaleController.getString("earpiecePlay", R.string.earpiecePlay)),
    };
    public String text;
    /**
     * Parsed duration of the bound file, read by the tap handler and by AudioMenuCallback; it is 0
     * when the moment has no files.
     */
    int duration;

    public MomentAudioViewHolder(View itemView) {
        super(itemView, TYPE_AUDIO);
    }

    private void applyPlaybackState() {
        int currentPosition = AudioPlayer.getInstance().getCurrentPosition();
        float progress = AudioPlayer.getInstance().getProgress();
        audioView.updateProgress(currentPosition, progress);
    }

    private void showStopped() {
        audioView.onStopped();
    }


    /**
     * Registers the play view as a player delegate only for the file now loaded in the player, and
     * removes it otherwise, so a row reused for another clip is reset.
     */
    private void bindAudioFile(File file) {
        if (AudioPlayer.getInstance().isCurrentFile(file)) {
            AudioPlayer.getInstance().addDelegate(audioView);
            // A playing file gets the player's current position and progress at once; a loaded but
            // paused one shows as stopped.
            if (AudioPlayer.getInstance().isPlaying()) {
                applyPlaybackState();
            } else {
                showStopped();
            }
        } else {
            AudioPlayer.getInstance().removeDelegate(audioView);
            audioView.reset();
        }
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_audiobody);
        // Every bind path dereferences audioView, so bind must not run before this assignment.
        bodyView = viewStub.inflate();
        audioView = (AudioPlayerListener) bodyView.findViewById(R.id.audioview);
        ((AudioPlayView_V2) audioView).init();

        bodyView.findViewById(R.id.momentAudioView).setVisibility(View.GONE);

    }


    @Override
    public void bind(final MomentDM momentDM) {
        moment = momentDM;
        // Only the first file is used. With no files the view is cleared of what an earlier bind
        // left.
        if (momentDM.getFiles().size() > 0) {
            MomentFileDM fileDM = momentDM.getFiles().get(0);
            duration = MomentMessenger.parseDuration(fileDM.getVideoDuration());
            audioView.setDuration(duration);
            bindAudioFile(fileDM.getFileIfExist());

            ((AudioPlayView_V2) audioView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Reads the file list again at click time, so the moment's first file is
                        // taken as it stands when tapped.
                        actionListener.onAudioClicked(momentDM.isPublish(), momentDM.getFiles().get(0), audioView, duration, false);
                    }
                }
            });

            ((AudioPlayView_V2) audioView).setPopupListener(new AudioPopupListener(this, momentDM));
        } else {
            duration = 0;
            audioView.setDuration(duration);
            AudioPlayer.getInstance().removeDelegate(audioView);
            audioView.reset();
            ((AudioPlayView_V2) audioView).setOnClickListener(null);
        }
    }

}
