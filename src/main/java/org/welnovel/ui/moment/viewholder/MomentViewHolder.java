/*
 * Base row holder for the moment list. It records the view type, has the subclass inflate its
 * type-specific body into the layout's view stub, then looks up the header, content, like, comment
 * and location views every row shares. Subclasses fill the row in bind and report user actions
 * through the listener set by setActionListener.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.AudioPlayerListener;
import org.welnovel.ui.moment.componets.MomentCommentList;
import org.welnovel.ui.moment.componets.MomentLikeList;
import org.welnovel.ui.moment.componets.ExpandableTextLayout;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;

public abstract class MomentViewHolder extends RecyclerView.ViewHolder {
    public static final transient int TYPE_TEXT = 6;
    public static final transient int TYPE_IMAGE = 1;
    public static final transient int TYPE_VIDEO = 2;
    public static final transient int TYPE_AUDIO = 3;
    public BackupImageView avatarView;
    public TextView nameView;
    public TextView dateView;
    public ExpandableTextLayout contentView;
    public MomentLikeList supportList;
    public MomentLikeList downList;
    public TextView deleteView;
    public MomentCommentList commentList;
    public MomentCommentList commentThumbList;
    public LinearLayout likeView;
    public RelativeLayout unlikeView;
    public LinearLayout commentView;
    public TextView locationView;
    /**
     * Holds the value passed by the subclass: 6, 1, 2 or 3 for the TYPE constants, or 0 for the
     * empty holder.
     */
    public int viewType;
    /**
     * May be null; each subclass checks it before calling, so actions that happen before
     * setActionListener are dropped.
     */
    public MomentActionListener actionListener;

    public MomentViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // Gives null when the layout has no view with id viewStub, and the audio, image and video
        // holders then throw.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        // Runs before the subclass's field initializers, so fields assigned inside inflateBody
        // must have no initializer, or it would overwrite them after this constructor returns.
        inflateBody(viewType, viewStub);

        avatarView = itemView.findViewById(R.id.avatarIamge);
        nameView = itemView.findViewById(R.id.name);
        dateView = itemView.findViewById(R.id.date);
        contentView = itemView.findViewById(R.id.content);
        supportList = itemView.findViewById(R.id.supportList);
        downList = itemView.findViewById(R.id.downList);
        deleteView = itemView.findViewById(R.id.deleteText);
        commentList = itemView.findViewById(R.id.commentListView);
        commentThumbList = itemView.findViewById(R.id.commentThumbListView);
        likeView = itemView.findViewById(R.id.likeText);
        unlikeView = itemView.findViewById(R.id.unlikeText);
        commentView = itemView.findViewById(R.id.commentText);
        locationView = itemView.findViewById(R.id.locationText);
    }

    public void setActionListener(MomentActionListener delegate) {
        this.actionListener = delegate;
    }

    public abstract void inflateBody(int viewType, ViewStub viewStub);

    public abstract void bind(final MomentDM momentDM);

    public interface MomentActionListener {
        /**
         * isMenu is true from the audio menu item and false from a tap on the play view.
         */
        void onAudioClicked(boolean isPlayingClicked, MomentFileDM fileDM, AudioPlayerListener audioView, int duration, boolean isMenu);

        void onLocationClicked(boolean isPlayingClicked, String latitude, String longitude);

        void onSaveFile(File file);

        void onImagesClicked(ArrayList<BackupImageView> imageViews, ArrayList<MomentFileDM> images, int index);

        /**
         * isPlayingClicked is true only for the video holder's silent-play menu item.
         */
        void onVideoClicked(boolean isPlayingClicked, MomentFileDM fileDM, BackupImageView coverView);
    }
}
