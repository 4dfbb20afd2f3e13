/*
 * Builds and binds the voice-message body of a moment row. initSubView is called from the base
 * constructor. It inflates the audio layout into the row's ViewStub, paints rounded theme-colored
 * backgrounds and caches the play button, time text, waveform view, overlay and wave icon. bind
 * fills those views from a MomentFileDM. Its click handler either hands the local file to
 * CircleMediaController to play, pauses it if it is the file already playing, or asks
 * MomentsProtoController to fetch it. The play button's tag holds the bound file key, so download
 * callbacks touch only a row still showing that file.
 */
package org.welnovel.ui.moment.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.CircleMediaController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.ui.VisualizerView;

public class AudioViewHolder extends CircleViewHolder {
    public AudioPlayView playAudioIv;
    public TextView playTimeTv;
    public RelativeLayout background;
    public VisualizerView seekBar;
    public String filePath;
    public View subViw;
    public ImageView ivWave;

    /**
     * The base constructor calls initSubView before this constructor's body runs. The fields above
     * must therefore keep no initializers: a field initializer runs after super() returns and
     * would overwrite the views initSubView stored.
     */
    public AudioViewHolder(View itemView) {
        super(itemView, TYPE_AUDIO);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // The base constructor passes whatever findViewById returned for R.id.viewStub, so null
        // means the row layout has no stub; failing here gives a clear message instead of a
        // NullPointerException on inflate.
        if(viewStub == null){
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_audiobody);
        // inflate swaps the stub for the inflated layout and returns its root; a stub can be
        // inflated once, which matches the single call per holder. The root is kept as the click
        // target that bind sets.
        subViw = viewStub.inflate();

        RelativeLayout audioView = (RelativeLayout) subViw.findViewById(R.id.audioview);
        // Each background is a new GradientDrawable, so the 4dp card corners and the 14dp
        // play-button corners are not shared with other rows.
        GradientDrawable audioViewBg = new GradientDrawable();
        audioViewBg.setCornerRadius(AndroidUtilities.dp(4));
        audioViewBg.setColor(Theme.getColor(Theme.key_momentAudioBackground));
        audioView.setBackground(audioViewBg);

        FrameLayout playview = (FrameLayout) subViw.findViewById(R.id.playview);
        GradientDrawable playviewBg = new GradientDrawable();
        playviewBg.setColor(Theme.getColor(Theme.key_momentAudioplayviewBg));
        playviewBg.setCornerRadius(AndroidUtilities.dp(14));
        playview.setBackground(playviewBg);

        // The inflated layout must define all of these ids.
        playAudioIv = (AudioPlayView) subViw.findViewById(R.id.start);
        playTimeTv = (TextView) subViw.findViewById(R.id.time);
        playTimeTv.setTextColor(Theme.getColor(Theme.key_momentAudioWave));
        seekBar = (VisualizerView) subViw.findViewById(R.id.wave);
        background = (RelativeLayout) subViw.findViewById(R.id.audioOverlay);
        ivWave = (ImageView) subViw.findViewById(R.id.ivwave);
    }

    /**
     * Shows the voice file in the body (its length, and its waveform where the file carries one)
     * and plays it on a tap, through CircleMediaController; a file not yet on the device is
     * downloaded first. The feed and the detail bind their voice rows so.
     */
    public void bind(final MomentFileDM audioFile, final Context context) {
        // Resets a recycled row to its idle look, since a previous binding or a finished download
        // may have left the play button showing.
        playAudioIv.setVisibility(View.GONE);
        ivWave.setVisibility(View.VISIBLE);
        String duration = audioFile.getVideoDuration();
        playTimeTv.setText(MomentsUtils.getInstance().formatVideoDuration(duration));
        // The waveform travels Base64-encoded in the thumbnail key; without it the visualizer is
        // INVISIBLE rather than GONE, so it still keeps its space in the layout.
        if(!TextUtils.isEmpty(audioFile.getThumbnailFileKey())){
            byte[] wave= Base64.decode(audioFile.getThumbnailFileKey(),Base64.DEFAULT);
            seekBar.setWaveform(wave, MomentsUtils.formatAudioDuration(duration));
            seekBar.setProgress(0.1f);
            seekBar.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.INVISIBLE);
        }
        playAudioIv.setProcessRect(AndroidUtilities.dp(28),AndroidUtilities.dp(28));
        playAudioIv.setParentAudioHolder(this);
        // A recycled holder gets a new key on each bind, which lets the download callbacks below
        // see that they belong to an older binding.
        playAudioIv.setTag(audioFile.getFileKey());
        // Setting a new listener replaces the one from the previous binding, because the same
        // subViw is reused.
        subViw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = audioFile.getFileIfExist();
                if (file != null) {
                    File curPlayFile=CircleMediaController.getInstance().getPlayingFile();
                    boolean curPaused=CircleMediaController.getInstance().isAudioPaused();
                    // Plays when nothing is playing, when another file is playing, or when this
                    // file is paused (resume); only this file while actively playing falls through
                    // to pause. Comparing absolute paths treats two File objects for one path as
                    // the same file.
                    if(curPlayFile==null||!curPlayFile.getAbsolutePath().equals(file.getAbsolutePath())||curPaused){
                        CircleMediaController.getInstance().playAudioFriendCircle(file, playAudioIv, ivWave, seekBar, playTimeTv, MomentsUtils.formatAudioDuration(audioFile.getVideoDuration()),context);
                    }
                    else{
                        CircleMediaController.getInstance().pauseAudio(file);
                        playAudioIv.stopAnimate();
                        // The wave icon's background is cast to AnimationDrawable so its frame
                        // animation can be stopped along with the play view's.
                        AnimationDrawable animationDrawable = (AnimationDrawable) ivWave.getBackground();
                        animationDrawable.stop();

                    }
                } else {
                    MomentsProtoController.Companion.getInstance().getFile(audioFile, (downloadedFile) -> {
                        return null;
                    }, (e) -> {
                        // A row rebound to another file while the download runs has a different
                        // tag, so it is left untouched.
                        if( audioFile.getFileKey().equals(playAudioIv.getTag())){
                            playAudioIv.setVisibility(View.GONE);
                            ivWave.setVisibility(View.VISIBLE);
                        }
                        return null;
                    }, (progress) -> {
                        if( audioFile.getFileKey().equals(playAudioIv.getTag())){
                            // Progress is on a 0 to 100 scale: 100 restores the idle look, 0 is
                            // ignored, and values in between are scaled for the play view, e.g. 45
                            // becomes 0.45.
                            if(progress==100f){
                                playAudioIv.setVisibility(View.GONE);
                                ivWave.setVisibility(View.VISIBLE);
                            }else if(progress!=0.0f){
                                playAudioIv.setProgress(progress/100);
                            }
                        }
                        return null;
                    }, 0);
                }
            }
        });
    }
}
