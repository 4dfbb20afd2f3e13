package org.welnovel.ui.moment.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.view.likeView.TagImageView;

/**
 * Video moment: the cell's stub holds the cover (sized by the adapter to the video), the play
 * button over it and the duration.
 */
public class VideoViewHolder extends CircleViewHolder {
    public TagImageView videoPlay;
    public AudioPlayView playVideoIv;
    public TextView playTimeTv;

    public VideoViewHolder(View itemView) {
        super(itemView, TYPE_VIDEO);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_circle_videobody);
        View subView = viewStub.inflate();
        videoPlay = (TagImageView) subView.findViewById(R.id.video_cover);
        playVideoIv = (AudioPlayView) subView.findViewById(R.id.video_play);
        playTimeTv = (TextView) subView.findViewById(R.id.video_time);
    }
}
