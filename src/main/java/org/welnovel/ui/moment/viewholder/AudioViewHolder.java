package org.welnovel.ui.moment.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.ui.VisualizerView;

/**
 * Item holder for an audio moment. Its views are looked up in initSubView, which the base
 * constructor calls before this class's fields are initialized, so adding initializers to these
 * fields would overwrite the lookups.
 */
public class AudioViewHolder extends CircleViewHolder {
    public AudioPlayView playAudioIv;
    public TextView playTimeTv;
    public RelativeLayout background;
    public VisualizerView seekBar;
    public String filePath;
    public View subViw;
    public ImageView ivWave;

    public AudioViewHolder(View itemView) {
        // The base constructor inflates the audio body through initSubView before it returns.
        super(itemView, TYPE_AUDIO);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // The audio body needs the stub, so a layout without it fails here rather than later with
        // a null view.
        if(viewStub == null){
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_audiobody);
        // A ViewStub can be inflated only once, so this must run once per holder.
        subViw = viewStub.inflate();

        RelativeLayout audioView = (RelativeLayout) subViw.findViewById(R.id.audioview);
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


}
