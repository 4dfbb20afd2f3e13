/*
 * Binds a list of moments to RecyclerView rows for a detail screen. getItemViewType picks an
 * empty-page, text, image, video or audio row from each moment's mid and first file type.
 * onCreateViewHolder builds a CircleDetailCell for each content row, and onBindViewHolder fills it
 * and wires its buttons. Likes, dislikes and comment deletions go to MomentsProtoController and
 * are broadcast through NotificationCenter, while comment entry, photo viewing and video long
 * presses are handed to the MomDetailDelegate. The payload overload of onBindViewHolder refreshes
 * only vote or comment data, and processLike and processDislike share one time stamp, so quick
 * taps on either button are dropped together.
 */
package org.welnovel.ui.moment.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.moment.cells.CircleDetailCell;
import org.welnovel.ui.moment.componets.CommentThumbListView;
import org.welnovel.ui.moment.componets.ExpandTextView;
import org.welnovel.ui.moment.componets.MultiImageView;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.CoordinateDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.messenger.UrlUtils;
import org.welnovel.ui.moment.messenger.video.VideoShow;
import org.welnovel.ui.moment.model.CommentConfig;

/**
 * Rows read their data from the list passed to the constructor; when that list is null or empty, a
 * single load-more footer row is shown instead.
 */
public class MomDetailAdapter extends RecyclerView.Adapter{
    private static final String TAG ="MomDetailAdapter";
    private Context mContext;
    /**
     * Held by reference, so a caller that edits this list must notify the adapter for rows to
     * change; a row's adapter position indexes it directly.
     */
    private ArrayList<MomentDM> list;
    private BaseFragment baseFragment;
    /**
     * Time in milliseconds of the last accepted like or dislike tap; both handlers compare against
     * it, so a tap on either button within 500 ms of the last accepted one is ignored.
     */
    private long beforeTime;
    /**
     * Payload key that makes the partial bind refresh only the like and dislike state; the other
     * key it handles is the literal "commentList".
     */
    public static final String TYPE_UPDOWN="updownevent";
    /**
     * May be null; every call site checks it first, so without a delegate the comment, photo and
     * video long-press actions do nothing.
     */
    private MomDetailDelegate delegate;
    public void setDelegate(MomDetailDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * openPhotos gets the tapped view, all image views of the grid and the photo files;
     * onVideoLongClickListener gets the video file long-pressed in the player; updateEnterView
     * gets a position and a CommentConfig describing a new public comment or a reply.
     */
    public interface MomDetailDelegate {
        void openPhotos(View view,List<ImageView> imageViews,List<MomentFileDM> photoList);
        void onVideoLongClickListener(MomentFileDM fileDM);
        void updateEnterView(int position,CommentConfig config);
    }

    public MomDetailAdapter(Context mContext, ArrayList<MomentDM> list, BaseFragment fragment) {
        this.mContext = mContext;
        this.list = list;
        this.baseFragment = fragment;
    }
    /**
     * Maps each view type to its holder: -1 inflates the empty-page layout and 0 builds the
     * load-more footer, both in the plain Holder, while types 2 to 6 each wrap a new full-width
     * CircleDetailCell in the holder class for that content kind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        View view;
        switch (viewType){
            case -1:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_moment_empty, parent, false);
                viewHolder = new MomDetailAdapter.Holder(view);
                break;
            case 0:
                view = createFooter(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50)));
                viewHolder = new MomDetailAdapter.Holder(view);
                break;
            case 2:
                view = new CircleDetailCell(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new TextViewHolder(view);
                break;
            case 3:
                view = new CircleDetailCell(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new ImageViewHolder(view);
                break;
            case 4:
                view = new CircleDetailCell(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new VideoViewHolder(view);
                break;
            case 5:
                view = new CircleDetailCell(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new AudioViewHolder(view);
                break;

            case 6:
                view = new CircleDetailCell(mContext);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new UrlViewHolder(view);
                break;
        }
        return viewHolder;
    }
    /**
     * Builds the footer as a vertical LinearLayout holding one centred, light-grey 15sp text;
     * onCreateViewHolder gives it a height of 50dp.
     */
    private View createFooter(Context context) {
        //底部查看更多
        LinearLayout footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        TextView loadMoreTv = new TextView(context);
        loadMoreTv.setTextSize(15);
        loadMoreTv.setText(LocaleController.getString("loadMore", R.string.loadMore));
        loadMoreTv.setTextColor(Color.LTGRAY);
        loadMoreTv.setGravity(Gravity.CENTER);
        footerView.addView(loadMoreTv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        return footerView;
    }
    /**
     * Plain holder for the empty-page and footer rows, which need no fields of their own.
     */
    private class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Footer rows need nothing and the empty row only gets its text; every other row is cast to
     * CircleViewHolder and filled from list.get(position). Listeners are recreated on each bind
     * and capture this position and model, so they act on the moment the row showed when it was
     * bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType()==0){
            return;
        }
        if(holder.getItemViewType()==-1){
            LinearLayout view= (LinearLayout) holder.itemView;
            TextView tv_empty=view.findViewById(R.id.tv_empty);
            tv_empty.setText(LocaleController.getString("momentdetailempty", R.string.momentdetailempty));
            return;
        }
        // Every content holder is a CircleViewHolder whose itemView is the CircleDetailCell made
        // in onCreateViewHolder; the bound position is stored as the cell's tag.
        final CircleViewHolder circleViewHolder = (CircleViewHolder) holder;
        final CircleDetailCell cell= (CircleDetailCell) circleViewHolder.itemView;
        cell.setTag(position);
        final MomentDM model = list.get(position);
        // The uid is narrowed to int for the lookup. When it returns null, the uid itself is shown
        // as the name, and the avatar is made INVISIBLE, so it keeps its space in the layout.
        final TLRPC.User user = MessagesController.getInstance().getUser((int) model.getUid());

        // These flags tell the cell whether any upvotes, downvotes or text comments exist; for
        // example, an upvote count of 0 gives hasPraise false.
        boolean hasPraise=model.getUpvoteCount()>0;
        boolean hasDown=model.getDownvoteCount()>0;
        boolean hasComments=model.getTextComments().size()>0;
        cell.setHaveComments(hasComments);
        cell.setHavaDown(hasDown);
        cell.setHaveParises(hasPraise);
        String uName="";
        if(user!=null) {
            // Spaces are removed from the full name, so a name such as "Ann Lee" is shown as
            // "AnnLee".
            uName = MomentsUtils.getInstance().getUserFullName(user).replace(" ", "");
            TLRPC.FileLocation photo = null;

            // When the user has no small photo, photo stays null and the AvatarDrawable
            // placeholder is drawn instead.
            if (user.photo != null && user.photo.photo_small != null) {
                photo = user.photo.photo_small;
            }
            circleViewHolder.avatarIamge.setVisibility(View.VISIBLE);
            AvatarDrawable avatarDrawable = new AvatarDrawable(user);
            circleViewHolder.avatarIamge.setImage(photo, "50_50", avatarDrawable);
        }
        else{
            uName=String.valueOf(model.getUid());
            circleViewHolder.avatarIamge.setVisibility(View.INVISIBLE);
        }
        // Opens the profile only when the user was found; for an unknown user the tap does
        // nothing.
        circleViewHolder.avatarIamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(user!=null) {
                    Bundle args = new Bundle();
                    args.putInt("user_id", (int) model.getUid());
                    ProfilePageKt.openUserProfile(baseFragment.getParentLayout(), args);
                }
            }
        });
        cell.setName(uName);
        cell.setDate(model.getPostTime());
        // The self marker shows only for the current user's own moment whose state is not "1";
        // another user's moment, or an own moment in state "1", hides it.
        cell.setIvSelfVisiable(model.getState().equals("1") || model.getUid() != UserConfig.getClientUserId()?false:true);
        CoordinateDM coordinateDM =model.getCoordinate();
        // With an empty place name only the address is shown; otherwise name and address are
        // joined with a bullet. getCoordinate must not return null here.
        if(TextUtils.isEmpty(coordinateDM.getName())){
            cell.setLoctionText(coordinateDM.getAddress());
        }else{
            cell.setLoctionText(coordinateDM.getName()  + " • "+coordinateDM.getAddress());
        }
        // Only the author of the moment sees its delete control.
        circleViewHolder.deleteText.setVisibility(model.getUid() == UserConfig.getClientUserId() ? View.VISIBLE : View.GONE);
        // Content is judged after trimming, so text made only of spaces counts as empty and hides
        // the content area.
        cell.setContentVisiable(TextUtils.isEmpty(model.getText().trim())?false:true);
        handleContent(model.getText().trim(),model,cell,circleViewHolder);
        // Full binds pass false as the second argument to setLike and setUnlike, while the payload
        // refresh passes true.
        cell.setLike(model.isUpvote(),false,model.getUpvoteCount());
        cell.setUnlike(model.isDownvote(),false,model.getDownvoteCount());
        cell.setDisLikeData(model.downvoteList());
        cell.setLikeData(model.upvoteList());

        cell.setCommentListData(model.getTextComments());
        cell.updateCommentLayoutVisiable();
        // Like and dislike taps go through processLike and processDislike, which read the cell's
        // current state to choose between adding and removing a vote.
        circleViewHolder.likeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processLike(model,cell);
            }
        });
        circleViewHolder.unlikeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processDislike(cell, model);
            }
        });

        // The comment button always asks for a public comment with circlePosition 0 and position
        // 0, whichever row was tapped.
        circleViewHolder.commentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(delegate!=null){
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.circlePosition =0;
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    delegate.updateEnterView(0,commentConfig);
                }
            }
        });
        circleViewHolder.commentThumbListView.setOnItemClickListener(new CommentThumbListView.OnItemClickListener() {

            @Override
            public void onItemClick(int commentPosition) {
                // commentPosition indexes the text comment list, the same list handed to the cell
                // by setCommentListData.
                final CommentDM commentItem = model.getTextComments().get(commentPosition);
                if (UserConfig.getClientUserId() == commentItem.getUid()) {// 删除自己的评论
                    // The sheet is built by hand: a vertical layout with a red Delete text and a
                    // themed Cancel text, each 50 high. It is shown through the fragment, so both
                    // texts can dismiss it via getVisibleDialog.
                    final BottomSheet.Builder builder = new BottomSheet.Builder(mContext );
                    LinearLayout linearLayout = new LinearLayout(mContext );
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView deleteText=new TextView(mContext);
                    deleteText.setTextSize(AndroidUtilities.dp(5));
                    deleteText.setGravity(Gravity.CENTER);
                    deleteText.setTextColor(Color.RED);
                    deleteText.setText(LocaleController.getString("Delete", R.string.Delete));
                    deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (baseFragment.getVisibleDialog() != null) {
                                baseFragment.getVisibleDialog().dismiss();
                            }
                            // The removal notification is posted before the server call and both
                            // callbacks are empty, so the comment leaves the screen at once and
                            // nothing here restores it if the delete fails. deleteComment gets
                            // type 1 for a text comment, against 2 for undoing a like and 3 for
                            // undoing a dislike.
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.MomentDeleteTextComment, model.getMid(), commentItem.getAid());
                            MomentsProtoController.Companion.getInstance().deleteComment(commentItem.getMid(), commentItem.getAid(), commentItem.getMUid(), 1, commentItem.getTaskId(), () -> {
                                return null;
                            }, (exp) -> {
                                return null;
                            });
                        }
                    });
                    linearLayout.addView(deleteText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));

                    TextView cancleText=new TextView(mContext);
                    cancleText.setTextSize(AndroidUtilities.dp(5));
                    cancleText.setGravity(Gravity.CENTER);
                    cancleText.setText(LocaleController.getString("Cancel", R.string.Cancel));
                    cancleText.setTextColor(Theme.getColor("moment_itemContentText"));
                    cancleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (baseFragment.getVisibleDialog() != null) {
                                baseFragment.getVisibleDialog().dismiss();
                            }
                        }
                    });

                    linearLayout.addView(cancleText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));
                    builder.setCustomView(linearLayout);
                    baseFragment.showDialog(builder.create());
                } else {// 回复别人的评论
                    // The reply config keeps the row and comment positions and the target's full
                    // name, or the target's uid as text when the lookup fails; for example, uid 42
                    // with no user gives replyUserName "42".
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    TLRPC.User toUser = MessagesController.getInstance().getUser(commentItem.getUid());
                    String toUserName="";
                    if(toUser!=null){
                        toUserName = MomentsUtils.getInstance().getUserFullName(toUser);
                    }
                    config.replyUserName = toUser == null? String.valueOf(commentItem.getUid()):toUserName;
                    if (delegate != null) {
                        // updateEnterView is still called with 0; the row position travels only
                        // inside the config.
                        delegate.updateEnterView( 0,config);
                    }
                }
            }
        });
        circleViewHolder.commentThumbListView.setOnUserNameClickListener(new CommentThumbListView.OnUserNameClickListener() {
            @Override
            public void onUserNameClick(String id) {
                Bundle bundle = new Bundle();
                // The id must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException otherwise.
                bundle.putInt("user_id", Integer.parseInt(id));
                ProfilePageKt.openUserProfile(baseFragment.getParentLayout(), bundle);
            }
        });
        switch (holder.getItemViewType()) {
            case 2:
                break;
            case 3:
                if(holder instanceof ImageViewHolder){
                    final List<MomentFileDM> photos = model.getFiles();// 照片信息
                    final MultiImageView multiImageView=((ImageViewHolder)circleViewHolder).multiImageView;
                    multiImageView.setVisibility(View.VISIBLE);
                    // The photo grid is refilled only when the tag built from the photos differs
                    // from the one stored on the view, so rebinding the same moment skips setList.
                    String oldTag = (String) multiImageView.getTag();
                    String newTag = createTag(photos);
                    if (oldTag == null || !oldTag.equals(newTag)) {
                        multiImageView.setTag(newTag);
                        multiImageView.setList(photos);
                    }
                    // The tapped index is not passed on; the delegate gets the tapped view, every
                    // image view of the grid and the full photo list.
                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if(delegate!=null){
                                delegate.openPhotos(view,multiImageView.getImageViews(),photos);
                            }
                        }
                    });
                }
                break;
            case 4:
                // getItemViewType returns 4 only when the first file has type 2, so the file list
                // is non-empty and get(0) is the video.
                final VideoViewHolder videoHolder=(VideoViewHolder)holder;
                final MomentFileDM videoFileDM = model.getFiles().get(0);
                // The cast requires videoPlay to sit in a FrameLayout; the file's width and height
                // are used directly as pixel sizes.
                ViewGroup.LayoutParams param =  videoHolder.videoPlay.getLayoutParams();
                FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) param;
                params.width=videoFileDM.getWidth();
                params.height=videoFileDM.getHeight();
                videoHolder.videoPlay.setLayoutParams(params);
                String videoDuration = videoFileDM.getVideoDuration();
                videoHolder.playTimeTv.setText(MomentsUtils.getInstance().formatVideoDuration(videoDuration));
                if(!TextUtils.isEmpty(videoFileDM.getFileKey())){
                    // The file key is stored on the view before the asynchronous cover request.
                    // The callback loads the cover only if the file name up to its first dot still
                    // equals that tag; for example, a cover file "k1.jpg" gives "k1", so a cover
                    // arriving after the row was rebound to another video is dropped.
                    videoHolder.videoPlay.setImageTag(videoFileDM.getFileKey());
                    MomentsProtoController.Companion.getInstance().getVideoCover(videoFileDM, (file)->{
                        String filetag=file.getName().substring(0, file.getName().indexOf("."));
                        if(filetag.equals(videoHolder.videoPlay.getImageTag())) {
                            Glide.with(mContext).load(file).into(videoHolder.videoPlay);
                        }
                        return null;
                    },(error)->{
                        return null;
                    });
                }else if(!TextUtils.isEmpty(videoFileDM.getFileName())){
                    // Without a file key, the local file path is loaded instead, with a thumbnail
                    // at 0.1 of full size shown while it loads.
                    Glide.with(mContext).load(new File(videoFileDM.getFileName())).thumbnail(0.1f).into(videoHolder.videoPlay);
                }

                if (model.getMid() == 0) {
                    videoHolder.playVideoIv.setPlayBackground(mContext,R.drawable.playvideo_pressed,false,false);
                }else if(videoFileDM.getFileKey() == null ? videoHolder.playVideoIv.getTag() != null : !videoFileDM.getFileKey().equals(videoHolder.playVideoIv.getTag())){
                    // The play button's background is reset only when its tag differs from the
                    // file key, compared null-safely, so rebinding the same video leaves the
                    // button as it was.
                    videoHolder.playVideoIv.setTag(videoFileDM.getFileKey());
                    videoHolder.playVideoIv.setPlayBackground(mContext,R.drawable.playvideo_pressed,false,false);
                }

                videoHolder.playVideoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getFiles().size() == 0)
                            return;
                        // Unpublished moments play the local file with the opening animation on,
                        // and openVideo's result is ignored. Published ones hand the file to
                        // VideoShow with the animation off, starting from a thumbnail of the
                        // current cover.
                        if (!model.isPublish()) {
                            openVideo(videoHolder, new File(videoFileDM.getFileName()), videoFileDM);
                        } else {
                            VideoShow.getInstance().setParentActivity(baseFragment.getParentActivity());
                            VideoShow.getInstance().isAnima(false);
                            // VideoShow receives the cover's position in the window and its
                            // measured size.
                            int[] location = new int[2];
                            videoHolder.videoPlay.getLocationInWindow(location);
                            int[] size= new int[]{videoHolder.videoPlay.getMeasuredWidth(),videoHolder.videoPlay.getMeasuredHeight()};
                            VideoShow.getInstance().setSize(size);
                            VideoShow.getInstance().setLocaltion(location);
                            Bitmap bitmap =null;
                            if (videoHolder.videoPlay.getDrawable() instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) videoHolder.videoPlay.getDrawable()).getBitmap();
                            } else {
                                // A drawable that is not a BitmapDrawable is drawn into a new
                                // ARGB_8888 bitmap of its intrinsic size. A null drawable or a
                                // non-positive intrinsic size throws before the bitmap exists; the
                                // exception is caught, and the thumbnail passed on is null.
                                Drawable d = (videoHolder.videoPlay.getDrawable());
                                try {
                                    bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new  Canvas(bitmap);
                                    d.draw(canvas);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            VideoShow.getInstance().setThumb(bitmap);
                            VideoShow.getInstance().setVideoOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                   if(delegate!=null){
                                       delegate.onVideoLongClickListener(videoFileDM);
                                   }
                                    return true;
                                }
                            });
                            VideoShow.getInstance().openVideo(videoFileDM);
                        }
                    }
                });


                break;
            case 5:
                // Audio rows bind the first file only, and only when the moment has at least one
                // file.
                if(holder instanceof AudioViewHolder&&model.getFiles().size()>0) {
                    ((AudioViewHolder)holder).bind(model.getFiles().get(0), mContext);
                }

                break;
        }
        // The cell delegate is replaced on every bind, so its delete action always targets the
        // moment most recently bound to this cell.
        cell.setDelegate(new CircleDetailCell.CircleDelegate() {
            @Override
            public void share() {
                // Share only shows a toast with the share label.
                Toast.makeText(mContext, LocaleController.getString("share", R.string.share),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void deleteMom() {
                // Deleting the whole moment asks for confirmation first; Cancel has no listener,
                // so it only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(LocaleController.getString("Confirm deletion", R.string.AreSureDelete));
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The moment is removed locally through the notification once the server
                        // confirms; a failed delete leaves it shown.
                        MomentsProtoController.Companion.getInstance().deleteMoment(model.getMid(), ()-> {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDeleteMom, model.getMid());
                            return null;
                        }, (e)-> {
                            return null;
                        });
                    }
                });
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                baseFragment.showDialog(builder.create());
            }
        });
    }
    /**
     * For each photo, appends its thumbnail key or, when that is empty, its file name; for
     * example, thumbnail keys "a" and "b" give "ab".
     */
    private String createTag(List<MomentFileDM> photos) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < photos.size(); i++) {
            String fileName=photos.get(i).getThumbnailFileKey();
            if(TextUtils.isEmpty(fileName)){
                fileName=photos.get(i).getFileName();
            }
            stringBuilder.append(fileName);
        }
        return stringBuilder.toString();
    }
    /**
     * With no payload this falls back to the full bind. Otherwise only the first payload is read,
     * as a String, and the data comes from list.get(0).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        else{
            // The cast requires a CircleDetailCell row, so payloads must not be sent for empty or
            // footer rows.
            CircleDetailCell cell = (CircleDetailCell) holder.itemView;
            String type=(String)payloads.get(0);
            MomentDM model = list.get(0);
            switch (type){
                case TYPE_UPDOWN: {
                    // true is passed here where the full bind passes false, for both like and
                    // dislike.
                    cell.setLike(model.isUpvote(),true,model.getUpvoteCount());
                    cell.setUnlike(model.isDownvote(),true,model.getDownvoteCount());
                    cell.setDisLikeData(model.downvoteList());
                    cell.setLikeData(model.upvoteList());
                    break;
                }
                case "commentList": {
                    cell.setCommentListData(model.getTextComments());
                    break;
                }
            }
            // Runs after either payload and also after an unknown payload string, which skips both
            // cases.
            cell.updateCommentLayoutVisiable();
        }
    }

    /**
     * Returns false without touching VideoShow when the file is missing. Otherwise it sets up the
     * player with the animation on, the cover's position and size and the long-press callback, and
     * returns what VideoShow.openVideo reports.
     */
    private boolean openVideo(final VideoViewHolder videoHolder, File file,final MomentFileDM momentFileDM) {
        boolean  isLocalVideo = false;
        if (file.exists()) {
            VideoShow.getInstance().setParentActivity(baseFragment.getParentActivity());
            VideoShow.getInstance().isAnima(true);
            int[] location = new int[2];
            videoHolder.videoPlay.getLocationInWindow(location);
            int[] size= new int[]{videoHolder.videoPlay.getMeasuredWidth(),videoHolder.videoPlay.getMeasuredHeight()};
            VideoShow.getInstance().setSize(size);
            VideoShow.getInstance().setLocaltion(location);
            VideoShow.getInstance().setVideoOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(delegate!=null){
                        delegate.onVideoLongClickListener(momentFileDM);
                    }
                    return true;
                }
            });
            isLocalVideo =VideoShow.getInstance().openVideo(file); // 播放本地视频
        }
        return isLocalVideo;
    }

    @Override
    public int getItemViewType(int position) {
        //mid为0时返回空白类型，显示空白页
        if(list!=null&&list.size()>0) {
            // Only the first file decides the row type, and any other type or an empty file list
            // gives the text type 2; for example, a moment whose files start with a video is bound
            // as type 4 even if photos follow.
            MomentDM momentDM = list.get(position);
            if(momentDM.getMid()==0){
                return -1;
            }
            List<MomentFileDM> momentFileDMS = momentDM.getFiles();
            if (momentFileDMS.size() > 0) {
                // 按首个文件类型选择：1图片、2视频、3音频
                int type = momentFileDMS.get(0).getType();
                if (type == 1) {
                    return 3;
                }
                if (type == 2) {
                    return 4;
                }
                if (type == 3) {
                    return 5;
                }
            }
            return 2;
        }
        // Reached only when the list is null or empty, which pairs with getItemCount's single row
        // to show the footer.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row; for example, an empty list gives a count of
        // 1, and position 0 maps to footer type 0.
        return list!= null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
    private void presentFragment(BaseFragment toActivity){
        baseFragment.presentFragment(toActivity);
    }
    /**
     * For non-empty content, UrlUtils first turns URLs into spans, then emoji are replaced at 20dp
     * using the font metrics of the dialogs message paint. Expand-state changes of the text view
     * are forwarded to the cell's setExpand.
     */
    private void handleContent(String content, final MomentDM model,final CircleDetailCell cell,final CircleViewHolder circleViewHolder){
        if (!TextUtils.isEmpty(content)) {
            SpannableString builder = SpannableString.valueOf(content.trim());
            SpannableStringBuilder stringBuilder = UrlUtils.formatUrlString(builder.toString());
            Emoji.replaceEmoji(stringBuilder,Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(20), false);
            boolean isEmoji = Emoji.isEmoji();
            // The formatted builder is checked again: only a non-empty result makes the text view
            // visible, otherwise it is hidden.
            if (!TextUtils.isEmpty(stringBuilder)) {
                circleViewHolder.contentText.setExpand(true);
                circleViewHolder.contentText.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        cell.setExpand(isExpand);
                    }
                });
                circleViewHolder.contentText.setText(stringBuilder);
                circleViewHolder.contentText.setIsEmoji(isEmoji);
                circleViewHolder.contentText.setVisibility(View.VISIBLE);
            } else {
                circleViewHolder.contentText.setVisibility(View.GONE);
            }
        }
    }


    private void processLike(final MomentDM model, final CircleDetailCell cell) {
        // A tap less than 500 ms after the last accepted like or dislike is dropped without
        // updating beforeTime; for example, with a tap accepted at 1000, taps at 1300 and 1450 are
        // dropped and one at 1550 is accepted.
        if (System.currentTimeMillis() - beforeTime < 500) {
            return;
        }
        beforeTime = System.currentTimeMillis();
        //已赞则取消点赞
        if (cell.isLike()) {
            // To undo a like, the current user's entry with operation 1 and comment type 2 is
            // found in the moment's comments and removed from that list in place, before the
            // server is told.
            List<CommentDM> commentDMList = model.getComments();
            CommentDM myCommentDM = null;
            for (int i = 0; i < commentDMList.size(); i++) {
                CommentDM commentDM = commentDMList.get(i);
                if (UserConfig.getClientUserId() == commentDM.getUid() && commentDM.getOperation() == 1 && commentDM.getCommentType() == 2) {
                    myCommentDM = commentDM;
                    commentDMList.remove(commentDM);
                    break;
                }
            }
            // Without a matching entry, no event is posted and no request is sent.
            if (myCommentDM != null) {
                // momentUpEvent with 1 signals a removal and carries only the mid; deleteComment
                // gets type 2 for a like.
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUpEvent, 1, model.getMid());
                MomentsProtoController.Companion.getInstance().deleteComment(myCommentDM.getMid(), myCommentDM.getAid(), myCommentDM.getMUid(), 2, myCommentDM.getTaskId(), () -> {
                    return null;
                }, (exp) -> {
                    return null;
                });
            }
        } else {
            // Adding a like calls vote with 1. Both result callbacks post momentUpEvent with 0,
            // the mid and the returned info, differing only in the final flag: false from the
            // first callback, true from the second. Failures are ignored.
            MomentsProtoController.Companion.getInstance().vote(model, 1, (info)-> {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUpEvent, 0, model.getMid(), info,false);
                return null;
            }, (upInfo)-> {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUpEvent, 0, model.getMid(), upInfo,true);
                return null;
            }, (exp)-> {
                return null;
            }, false);
        }
    }
    // 点踩或者取消点踩
    private void processDislike(CircleDetailCell cell,MomentDM model) {
        // Same steps as processLike, but for downvotes. It shares beforeTime with processLike, so
        // a dislike within 500 ms of an accepted like is dropped too.
        if (System.currentTimeMillis() - beforeTime < 500) {
            return;
        }
        beforeTime = System.currentTimeMillis();
        if (cell.isDowned()) {
            List<CommentDM> commentDMList = model.getComments();
            CommentDM myCommentDM = null;
            for (int i = 0; i < commentDMList.size(); i++) {
                CommentDM commentDM = commentDMList.get(i);
                // A downvote entry is the user's comment with operation 2 and comment type 2. It
                // is removed locally, then momentDownEvent is posted with 1, and deleteComment
                // gets type 3.
                if (UserConfig.getClientUserId() == commentDM.getUid() && commentDM.getOperation() == 2 && commentDM.getCommentType() == 2) {
                    myCommentDM = commentDMList.get(i);
                    commentDMList.remove(myCommentDM);
                    break;
                }
            }
            if (myCommentDM != null) {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDownEvent, 1, model.getMid());
                MomentsProtoController.Companion.getInstance().deleteComment(myCommentDM.getMid(), myCommentDM.getAid(), myCommentDM.getMUid(), 3, myCommentDM.getTaskId(), () -> {
                    return null;
                }, (exp) -> {
                    return null;
                });
            }
        } else {
            // A new downvote calls vote with 2 and posts momentDownEvent with 0 and the result
            // info, with the final flag false or true depending on which callback fires.
            MomentsProtoController.Companion.getInstance().vote(model, 2, (info)-> {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDownEvent, 0, model.getMid(), info,false);
                return null;
            }, (downInfo)-> {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDownEvent, 0, model.getMid(), downInfo,true);
                return null;
            }, (exp)-> {
                return null;
            }, false);
        }
    }
}
