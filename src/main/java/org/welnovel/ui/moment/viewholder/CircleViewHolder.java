/*
 * Base holder for one moment row. The constructor records the view type and lets the subclass
 * inflate its type-specific body into the row's ViewStub through initSubView. It then looks up the
 * views every row shares: avatar, name, date, expandable content, delete action, like and comment
 * lists, like/unlike/comment buttons and location.
 */
package org.welnovel.ui.moment.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.componets.CommentListView;
import org.welnovel.ui.moment.componets.CommentThumbListView;
import org.welnovel.ui.moment.componets.ExpandTextView;
import org.welnovel.ui.moment.componets.SupportList;

public abstract class CircleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Type codes that subclasses pass to the constructor; TextViewHolder passes 0, which is none
     * of these four.
     */
    public static final transient int TYPE_IMAGE = 1;
    public static final transient int TYPE_VIDEO = 2;
    public static final transient int TYPE_AUDIO = 3;
    public static final transient int TYPE_URL = 4;
    public int viewType;

    public BackupImageView avatarIamge;
    public TextView nameText;
    public TextView dateText;
    public ExpandTextView contentText;
    public TextView deleteText;
    public SupportList supportListView;
    public CommentThumbListView commentThumbListView;
    public CommentListView commentListView;

    public LinearLayout likeText;
    public LinearLayout unlikeText;
    public LinearLayout commentText;
    public TextView locationText;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // findViewById returns null if the row layout has no R.id.viewStub; each subclass handles
        // that: AudioViewHolder throws, TextViewHolder ignores the stub.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        // Runs inside this constructor, before the subclass constructor body and its field
        // initializers. So state the subclass sets in its own constructor is not available yet,
        // and a subclass field with an initializer would lose what initSubView assigned.
        initSubView(viewType, viewStub);

        // These lookups run after the body is inflated, so they search the whole row including the
        // inflated body.
        avatarIamge = (BackupImageView) itemView.findViewById(R.id.avatarIamge);
        nameText = (TextView) itemView.findViewById(R.id.name);
        dateText = (TextView) itemView.findViewById(R.id.date);
        contentText = (ExpandTextView) itemView.findViewById(R.id.content);
        supportListView = (SupportList) itemView.findViewById(R.id.supportList);
        deleteText = (TextView) itemView.findViewById(R.id.deleteText);
        commentListView = (CommentListView) itemView.findViewById(R.id.commentListView);
        commentThumbListView = (CommentThumbListView) itemView.findViewById(R.id.commentThumbListView);

        likeText = (LinearLayout) itemView.findViewById(R.id.likeText);
        unlikeText = (LinearLayout) itemView.findViewById(R.id.unlikeText);
        commentText = (LinearLayout) itemView.findViewById(R.id.commentText);
        locationText = (TextView) itemView.findViewById(R.id.locationText);

    }

    /**
     * Called exactly once per holder, from the constructor, with the same viewType the constructor
     * received.
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);



}
