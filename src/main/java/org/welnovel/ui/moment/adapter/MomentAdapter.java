/*
 * Binds the moment feed to a RecyclerView. Each position maps to a fixed row or to a MomentDM read
 * from the shared list at position - 2, and moment rows are picked by the type of the moment's
 * first file. A full bind fills a moment row and wires its actions. Votes, comment and moment
 * deletes and media opening run through MomentsProtoController, NotificationCenter posts and the
 * MomAdapterDelegate the host sets. Partial binds with a string payload refresh only the vote or
 * comment parts. The host changes the list and the fields set here, then notifies the adapter so
 * rows rebind.
 */
package org.welnovel.ui.moment.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.cells.CircleCell;
import org.welnovel.ui.moment.cells.MomHeaderCell;
import org.welnovel.ui.moment.cells.NewMessagesView;
import org.welnovel.ui.moment.componets.MultiImageView;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.messenger.video.VideoShow;
import org.welnovel.ui.moment.model.CommentConfig;
import org.welnovel.ui.moment.ui.OpinionMsgActivity;
import org.welnovel.ui.moment.viewholder.AudioViewHolder;
import org.welnovel.ui.moment.viewholder.CircleViewHolder;
import org.welnovel.ui.moment.viewholder.ImageViewHolder;
import org.welnovel.ui.moment.viewholder.TextViewHolder;
import org.welnovel.ui.moment.viewholder.VideoViewHolder;

/**
 * The friends' feed of MomentsActivity: position 0 is the cover, 1 the new-messages bar, moment i
 * of the list is at i + 2 and the last position is the footer (or the loading / empty row while
 * the list is empty).
 */
public class MomentAdapter extends RecyclerView.Adapter {
    /**
     * The header and new-messages types equal their positions 0 and 1, and getItemViewType returns
     * those positions as is. The other fixed rows use negative types so they never collide with
     * moment types, which start at 2.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NEW_MESSAGES = 1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_LOADING = -3;

    /**
     * Callbacks into the host screen. Every call site checks delegate for null first, so rows
     * still bind and tap without a delegate set.
     */
    public interface MomAdapterDelegate {
        void updateEnterView(int showType, CommentConfig config, long memberId);

        void openPhotos(View v, List<ImageView> imageViewList, List<MomentFileDM> photos);

        void onClickHeader();

        void onVideoLongClickListener(MomentFileDM momentFileDM);
    }

    private final Context context;
    /**
     * The caller's list is held as passed. Any change to it must be followed by a notify call,
     * because positions map to list index + 2.
     */
    private final ArrayList<MomentDM> list;
    private final BaseFragment fragment;
    private String headerUrl;
    private MomAdapterDelegate delegate;
    private int newCount;
    /**
     * Zero means unset. The new-messages bar then falls back to the stored "momentLastUid".
     */
    private int msgAvatarUid;
    private boolean isFirst;
    private String footerContent;
    /**
     * The TextView of the most recently created footer or loading row. It is kept so
     * setFooterContent can change that text in place.
     */
    private TextView footerText;
    /**
     * Time of the last accepted vote tap, read by the 500 ms guard in vote.
     */
    private long beforeTime;

    public MomentAdapter(Context context, ArrayList<MomentDM> list, BaseFragment fragment, String headerUrl) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        this.headerUrl = headerUrl;
    }

    public void setmomDelegate(MomAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setMsgAvatarUid(int uid) {
        msgAvatarUid = uid;
    }

    /** While the first load runs, an empty list shows a loading row instead of the empty page. */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Stored for footer rows created later and applied at once to the latest one, if any.
     */
    public void setFooterContent(String content) {
        footerContent = content;
        if (footerText != null) {
            footerText.setText(content);
        }
    }

    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);
        // Moment rows use the moment's id. Fixed rows give type - 10: header -10, bar -9, empty
        // -11, footer -12, loading -13.
        return type > TYPE_NEW_MESSAGES ? list.get(position - 2).getId() : type - 10;
    }

    @Override
    public int getItemCount() {
        // There are always three rows besides the moments. With 4 moments, positions 2 to 5 are
        // moments and 6 is the footer. With none, position 2 is the loading or empty row.
        return list.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 2) {
            return position;
        }
        // With an empty list only position 2 gets past the check above, and it becomes the loading
        // or empty row.
        if (list.isEmpty()) {
            return isFirst ? TYPE_LOADING : TYPE_EMPTY;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // By the first file: 1 photos, 2 video, 3 voice; no file is a text moment.
        List<MomentFileDM> files = list.get(position - 2).getFiles();
        // A first file of type 1 gives 3 and an ImageViewHolder, type 2 gives 4 (video) and type 3
        // gives 5 (voice). No files gives 2, and any other value also falls to the TextViewHolder
        // default.
        return files.isEmpty() ? 2 : 2 + files.get(0).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = new MomHeaderCell(context);
                // the cell measures itself at this height only (the album's header is as tall)
                ((MomHeaderCell) view).setCellHeight(AndroidUtilities.dp(370));
                view.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(350)));
                return new Holder(view);
            case TYPE_NEW_MESSAGES:
                view = new NewMessagesView(context);
                view.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                return new Holder(view);
            case TYPE_EMPTY:
                return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_moment_empty, parent, false));
            case TYPE_FOOTER:
            case TYPE_LOADING:
                LinearLayout footer = new LinearLayout(context);
                // Each footer or loading row built here replaces footerText, so only the latest
                // one follows setFooterContent.
                footerText = new TextView(context);
                // The loading row always shows the loading text. A footer shows footerContent once
                // it is set, and the load-more text before that.
                footerText.setText(viewType == TYPE_LOADING ? LocaleController.getString("Loading", R.string.Loading)
                        : footerContent != null ? footerContent : LocaleController.getString("loadMore", R.string.loadMore));
                footerText.setTextColor(Color.LTGRAY);
                footerText.setGravity(Gravity.CENTER);
                footer.addView(footerText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
                footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(50)));
                return new Holder(footer);
        }
        // Every moment type uses the same CircleCell. Only the holder class differs, and it
        // decides which media part the full bind fills.
        CircleCell cell = new CircleCell(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        switch (viewType) {
            case 3:
                return new ImageViewHolder(cell);
            case 4:
                return new VideoViewHolder(cell);
            case 5:
                return new AudioViewHolder(cell);
            default:
                return new TextViewHolder(cell);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Fixed rows and payload-less updates get a full bind. Otherwise only the first payload is
        // read, and it must be a String.
        if (payloads.isEmpty() || !(holder instanceof CircleViewHolder)) {
            onBindViewHolder(holder, position);
            return;
        }
        CircleViewHolder circleViewHolder = (CircleViewHolder) holder;
        CircleCell cell = (CircleCell) holder.itemView;
        MomentDM model = list.get(position - 2);
        String type = (String) payloads.get(0);
        // A vote payload redraws both vote states with true as the second argument, where the full
        // bind passes false. It then refreshes the supporter list and leaves the text, media and
        // listeners untouched.
        if ("upevent".equals(type) || "downevent".equals(type)) {
            cell.setLike(model.isUpvote(), true, model.getUpvoteCount());
            cell.setUnlike(model.isDownvote(), true, model.getDownvoteCount());
            bindSupports(circleViewHolder, cell, model);
        } else if ("commentList".equals(type)) {
            circleViewHolder.commentListView.setDatas(model.getTextComments(), context);
            cell.setHaveComments(!model.getTextComments().isEmpty());
            cell.updateCommentLayoutVisiable();
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER) {
            MomHeaderCell header = (MomHeaderCell) holder.itemView;
            // The cover shows the current account's user. The name is set only when that user is
            // known.
            TLRPC.User self = UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser();
            header.setHead(self, "50_50");
            if (self != null) {
                header.setText(MomentsUtils.getInstance().getUserFullName(self));
            }
            header.setCover(headerUrl);
            header.getBackgroundView().setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickHeader();
                }
            });
            return;
        }
        if (viewType == TYPE_NEW_MESSAGES) {
            NewMessagesView newMessages = (NewMessagesView) holder.itemView;
            newMessages.setContainerVisible(newCount > 0);
            newMessages.setCount(newCount);
            // the sender of the newest notice, as the count's notification or the stored count's load gave it
            int uid = msgAvatarUid != 0 ? msgAvatarUid : SharedPreferencesUtilities.Companion.getMainConfig().getInt("momentLastUid", 0);
            newMessages.setUser(MessagesController.getInstance(UserConfig.selectedAccount).getUser(uid));
            // Tapping clears the count and rebinds position 1, since TYPE_NEW_MESSAGES equals that
            // position. It then opens the notices screen.
            newMessages.setDelegate(() -> {
                newCount = 0;
                notifyItemChanged(TYPE_NEW_MESSAGES);
                fragment.presentFragment(new OpinionMsgActivity(null));
            });
            return;
        }
        if (viewType == TYPE_EMPTY) {
            ((TextView) holder.itemView.findViewById(R.id.tv_empty)).setText(LocaleController.getString("momentemptytext", R.string.momentemptytext));
            return;
        }
        // Footer and loading rows are plain Holder objects. They stop here and keep the text set
        // when they were created.
        if (!(holder instanceof CircleViewHolder)) {
            return;
        }
        final CircleViewHolder circleViewHolder = (CircleViewHolder) holder;
        final CircleCell cell = (CircleCell) holder.itemView;
        // The index is safe here because only moment rows hold a CircleViewHolder.
        final MomentDM model = list.get(position - 2);
        // The uid is cast to int for the user lookup. An unknown user shows the raw uid as the
        // name.
        final TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser((int) model.getUid());
        if (user != null) {
            TLRPC.FileLocation photo = user.photo != null ? user.photo.photo_small : null;
            circleViewHolder.avatarIamge.setImage(photo, "50_50", new AvatarDrawable(user));
            cell.setName(MomentsUtils.getInstance().getUserFullName(user));
        } else {
            cell.setName(String.valueOf(model.getUid()));
        }
        cell.setDate(model.getPostTime());
        // The self marker shows only on the user's own moments whose state is not "1".
        cell.setIvSelfVisiable(!model.getState().equals("1") && model.getUid() == UserConfig.getClientUserId());
        String place = model.getCoordinate().getName();
        // A place "Park" with address "Main St" gives "Park • Main St". With no place name only
        // the address is shown.
        String where = TextUtils.isEmpty(place) ? model.getCoordinate().getAddress() : place + " • " + model.getCoordinate().getAddress();
        circleViewHolder.locationText.setText(where);
        // a moment posted without a place keeps no empty line for it (as the detail's cell)
        circleViewHolder.locationText.setVisibility(TextUtils.isEmpty(where) ? View.GONE : View.VISIBLE);
        circleViewHolder.deleteText.setVisibility(model.getUid() == UserConfig.getClientUserId() ? View.VISIBLE : View.GONE);
        String text = model.getText().trim();
        cell.setContentVisiable(!TextUtils.isEmpty(text));
        // The expand state is read from the cell, and the listener writes changes back to the
        // cell.
        circleViewHolder.contentText.setExpand(cell.isExpand());
        circleViewHolder.contentText.setExpandStatusListener(cell::setExpand);
        circleViewHolder.contentText.setText(text);
        cell.setLike(model.isUpvote(), false, model.getUpvoteCount());
        cell.setUnlike(model.isDownvote(), false, model.getDownvoteCount());
        circleViewHolder.commentListView.setDatas(model.getTextComments(), context);
        cell.setHaveComments(!model.getTextComments().isEmpty());
        bindSupports(circleViewHolder, cell, model);

        // Like is operation 1 and dislike is operation 2. The cell's current state decides whether
        // the tap adds a vote or takes it back.
        circleViewHolder.likeText.setOnClickListener(v -> vote(model, cell.isLike(), 1, NotificationCenter.momentUpEvent));
        circleViewHolder.unlikeText.setOnClickListener(v -> vote(model, cell.isUnlike(), 2, NotificationCenter.momentDownEvent));
        circleViewHolder.commentText.setOnClickListener(v -> {
            if (delegate != null) {
                CommentConfig config = new CommentConfig();
                // The position is read at click time, so it stays right even if rows above were
                // inserted after this bind.
                config.circlePosition = holder.getAdapterPosition();
                config.commentType = CommentConfig.Type.PUBLIC;
                delegate.updateEnterView(View.VISIBLE, config, model.getMid());
            }
        });
        // Tapping one's own comment asks to delete it. The local notification is posted before the
        // server delete, with type 1, and that call's callbacks do nothing.
        circleViewHolder.commentListView.setOnItemClickListener(commentPosition -> {
            CommentDM comment = model.getTextComments().get(commentPosition);
            if (comment.getUid() == UserConfig.getClientUserId()) {
                confirm(LocaleController.getString("Delete", R.string.Delete), () -> {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.MomentDeleteTextComment, model.getMid(), comment.getAid());
                    MomentsProtoController.Companion.getInstance().deleteComment(comment.getMid(), comment.getAid(), comment.getMUid(), 1, comment.getTaskId(), () -> null, (e) -> null);
                });
            } else if (delegate != null) {
                // Tapping another user's comment opens the input as a reply to that commenter. The
                // reply name falls back to the uid.
                CommentConfig config = new CommentConfig();
                config.circlePosition = holder.getAdapterPosition();
                config.commentPosition = commentPosition;
                config.commentType = CommentConfig.Type.REPLY;
                TLRPC.User toUser = MessagesController.getInstance(UserConfig.selectedAccount).getUser(comment.getUid());
                config.replyUserName = toUser == null ? String.valueOf(comment.getUid()) : MomentsUtils.getInstance().getUserFullName(toUser);
                delegate.updateEnterView(View.VISIBLE, config, comment.getUid());
            }
        });
        cell.setDelegate(new CircleCell.CircleDelegate() {
            @Override
            public void didClickUserAvatar() {
                Bundle args = new Bundle();
                args.putInt("user_id", (int) model.getUid());
                ProfilePageKt.openUserProfile(fragment.getParentLayout(), args);
            }

            @Override
            public void deleteMom() {
                // momentDeleteMom is posted only from the server's success callback. Errors are
                // ignored.
                confirm(LocaleController.getString("Confirm deletion", R.string.AreSureDelete), () -> {
                    MomentsProtoController.Companion.getInstance().deleteMoment(model.getMid(), () -> {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDeleteMom, model.getMid());
                        return null;
                    }, (e) -> null);
                });
            }

            @Override
            public void showAllowList() {
                // The own moment's visibility list: the names of the users in stateList (ids, comma-separated).
                StringBuilder names = new StringBuilder();
                // For "12, 34," the users 12 and 34 are listed and the blank parts are skipped.
                // Each part must be an integer, since parseInt throws on anything else.
                for (String id : model.getStateList().split(",")) {
                    if (TextUtils.isEmpty(id.trim())) {
                        continue;
                    }
                    TLRPC.User member = MessagesController.getInstance(UserConfig.selectedAccount).getUser(Integer.parseInt(id.trim()));
                    names.append(member == null ? id.trim() : MomentsUtils.getInstance().getUserFullName(member)).append('\n');
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // trim drops the newline left after the last name.
                builder.setMessage(names.toString().trim());
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                fragment.showDialog(builder.create());
            }
        });

        if (holder instanceof ImageViewHolder) {
            final List<MomentFileDM> photos = model.getFiles();
            final MultiImageView images = ((ImageViewHolder) holder).multiImageView;
            images.setList(photos);
            // The delegate gets every image view and the full photo list, not only the tapped
            // index, so the viewer can match each photo to its view.
            images.setOnItemClickListener((view, index) -> {
                if (delegate != null) {
                    delegate.openPhotos(view, images.getImageViews(), photos);
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final MomentFileDM video = model.getFiles().get(0);
            videoHolder.playTimeTv.setText(MomentsUtils.getInstance().formatVideoDuration(video.getVideoDuration()));
            // A file with a key loads its cover through the controller. A file without a key but
            // with a local file name loads straight from disk.
            if (!TextUtils.isEmpty(video.getFileKey())) {
                // A recycled row shows the cover only if it still stands for this file.
                videoHolder.videoPlay.setImageTag(video.getFileKey());
                MomentsProtoController.Companion.getInstance().getVideoCover(video, (file) -> {
                    // Both checks must pass. A cover that arrives after the row was rebound for
                    // another file is dropped.
                    if (file.getName().startsWith(video.getFileKey()) && video.getFileKey().equals(videoHolder.videoPlay.getImageTag())) {
                        Glide.with(context).load(file).into(videoHolder.videoPlay);
                    }
                    return null;
                }, (e) -> null);
            } else if (!TextUtils.isEmpty(video.getFileName())) {
                Glide.with(context).load(new File(video.getFileName())).into(videoHolder.videoPlay);
            }
            videoHolder.playVideoIv.setOnClickListener(v -> {
                // The player grows from the cell's picture: its place, size and bitmap.
                VideoShow.getInstance().setParentActivity(fragment.getParentActivity());
                VideoShow.getInstance().isAnima(false);
                int[] location = new int[2];
                videoHolder.videoPlay.getLocationInWindow(location);
                VideoShow.getInstance().setLocaltion(location);
                VideoShow.getInstance().setSize(new int[]{videoHolder.videoPlay.getMeasuredWidth(), videoHolder.videoPlay.getMeasuredHeight()});
                Drawable picture = videoHolder.videoPlay.getDrawable();
                // Only a bitmap drawable can serve as the thumbnail. Any other drawable, or none,
                // passes null.
                VideoShow.getInstance().setThumb(picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap() : null);
                VideoShow.getInstance().setVideoOnLongClickListener(lv -> {
                    if (delegate != null) {
                        delegate.onVideoLongClickListener(video);
                    }
                    return true;
                });
                VideoShow.getInstance().openVideo(video);
            });
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).bind(model.getFiles().get(0), context);
        }
    }

    /**
     * The full bind and the vote payload bind both call this. The praise area shows when either
     * count is positive, and the down part only for dislikes.
     */
    private void bindSupports(CircleViewHolder holder, CircleCell cell, MomentDM model) {
        holder.supportListView.setDatas(model.upvoteList(), model.downvoteList());
        cell.setHaveParises(model.getUpvoteCount() > 0 || model.getDownvoteCount() > 0);
        cell.setHavaDown(model.getDownvoteCount() > 0);
        cell.updateCommentLayoutVisiable();
    }

    /**
     * Likes (operation 1) or dislikes (operation 2) the moment, or takes the own vote back when it is
     * set. Taps within 500 ms of the last one are ignored.
     */
    private void vote(MomentDM model, boolean isSet, int operation, int event) {
        // Taps at 1000 ms and 1300 ms: the second is 300 ms after the first, so it is dropped.
        // Only accepted taps move beforeTime.
        if (System.currentTimeMillis() - beforeTime < 500) {
            return;
        }
        beforeTime = System.currentTimeMillis();
        // Takes the vote back. It finds the user's own type-2 comment with the same operation,
        // removes it locally and posts the event with 1. The server delete uses type operation +
        // 1, so 2 for a like and 3 for a dislike. It returns right after the removal, so the loop
        // never continues over the changed list. With no match nothing happens.
        if (isSet) {
            for (CommentDM comment : model.getComments()) {
                if (comment.getUid() == UserConfig.getClientUserId() && comment.getCommentType() == 2 && comment.getOperation() == operation) {
                    model.getComments().remove(comment);
                    NotificationCenter.getInstance().postNotificationName(event, 1, model.getMid());
                    MomentsProtoController.Companion.getInstance().deleteComment(comment.getMid(), comment.getAid(), comment.getMUid(), operation + 1, comment.getTaskId(), () -> null, (e) -> null);
                    return;
                }
            }
        } else {
            // Both success callbacks post the event with 0, the moment id and the info. Their last
            // argument, false or true, tells them apart. Errors are ignored.
            MomentsProtoController.Companion.getInstance().vote(model, operation, (info) -> {
                NotificationCenter.getInstance().postNotificationName(event, 0, model.getMid(), info, false);
                return null;
            }, (info) -> {
                NotificationCenter.getInstance().postNotificationName(event, 0, model.getMid(), info, true);
                return null;
            }, (e) -> null, false);
        }
    }

    /**
     * The action runs only on OK. Cancel just closes the dialog.
     */
    private void confirm(String message, Runnable action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), (dialog, which) -> action.run());
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        fragment.showDialog(builder.create());
    }

    /**
     * A holder for the fixed rows, which need no fields of their own.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
