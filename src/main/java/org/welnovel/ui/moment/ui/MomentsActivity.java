/*
 * Shows the moments feed in a RecyclerView: a cover header sits at adapter position 0, a row
 * refreshed on unread-count changes sits at position 1, and list entry i sits at position i + 2. A
 * bottom input field handles comments and replies. The list is seeded from the database in
 * onFragmentCreate and replaced or extended by refresh and loadMore, whose callbacks post
 * updateMoment and momentLoadMore. didReceivedNotification patches single moments for likes,
 * comments, sends and deletes, then notifies the adapter with a payload. Scroll state lives in
 * static MomentsUtils fields, and a global layout listener measures the keyboard to scroll the
 * commented item above the input field.
 */
package org.welnovel.ui.moment.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.CircleMediaController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.MultiClickListener;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SizeNotifierFrameLayout;
import org.welnovel.ui.MomentReadStateStore;
import org.welnovel.ui.MomentUpdateController;
import org.welnovel.ui.moment.cells.CircleCell;
import org.welnovel.ui.moment.cells.MomHeaderCell;
import org.welnovel.ui.moment.componets.PressDimImageView;
import org.welnovel.ui.moment.componets.CommentListView;
import org.welnovel.ui.moment.componets.MomentEnterView;
import org.welnovel.ui.moment.componets.MultiImageView;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.GlideCacheUtils;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.messenger.imagewatcher.ImageWatcher;
import org.welnovel.ui.moment.messenger.video.VideoShow;
import org.welnovel.ui.moment.model.CommentConfig;
import org.welnovel.ui.moment.util.RxUtil;
import org.welnovel.ui.moment.view.likeView.ArgbEvaluator;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;
import org.welnovel.ui.moment.viewholder.CircleViewHolder;
import org.welnovel.ui.moment.adapter.MomentAdapter;

/**
 * Registered in onFragmentCreate as a NotificationCenter delegate, so every moment change, whether
 * it comes from this screen's own requests or from other screens, reaches it through
 * didReceivedNotification.
 */
public class MomentsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate{
    private SizeNotifierFrameLayout contentView;
    private RecyclerView listView;
    private MomentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private MomentEnterView enterView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Moments in display order, handed to MomentAdapter in createView; every handler that mutates
     * it follows with an adapter notify call that adds 2 to the index for the two leading rows.
     */
    private ArrayList<MomentDM> list = new ArrayList<>();
    /**
     * Keyboard height in pixels from the last global layout pass or getEmojiListOffset; the layout
     * listener returns early when a new measurement equals it.
     */
    private int currentKeyboardH;
    private ImageWatcher mImageWatcher;
    /**
     * Root view height and input field height captured with currentKeyboardH, used only by the two
     * list offset calculations.
     */
    private int screenHeight;
    private int enterViewHeight;
    /**
     * Height of the moment row being commented on, filled by
     * measureCircleItemHighAndCommentItemOffset and kept from the previous call when that row is
     * not on screen.
     */
    private int selectCircleItemH;
    /**
     * Distance from the replied comment's bottom to its moment row's bottom; reset to 0 only when
     * the comment view is found, so otherwise it keeps the last measured value.
     */
    private int selectCommentItemOffset;
    /**
     * Target of the open input field: which row, which comment and whether it is a reply.
     * updateEnterViewVisible sets it to null on hiding, and addComment reads it when text is sent.
     */
    private CommentConfig commentConfig;
    /**
     * Member id of the last updateEnterView request; a different id clears the typed draft, the
     * same id keeps it.
     */
    private long beforeId;
    /**
     * Restored adapter position, pixel offset and scroll distance, copied from MomentsUtils only
     * when there are no unread messages; all three stay 0 otherwise.
     */
    private int lastPosition=0;
    private int lastOffset=0;
    private int distance=0;
    private ActionBarMenuItem itemCamera;
    private String currentBackground = "";
    /**
     * True from the moment a load-more request starts until either of its callbacks runs, so
     * further bottom scrolls do not start a second request meanwhile.
     */
    private boolean isloadMore;
    /**
     * Unread moment message count shown by the adapter's row at position 1.
     */
    private int newCount;
    private int softInputMode;
    /**
     * Set to the current time whenever a comment, like or dislike notification is handled; it is
     * public and static and not read in this class.
     */
    public static long beforeTime;
    /**
     * Cleared when a load-more page comes back empty and set again by pull-to-refresh; the
     * bottom-scroll trigger checks it.
     */
    private boolean ishaveMore=true;


    public MomentsActivity(Bundle bundle) {
        super(bundle);
    }

    @Override
    public boolean onFragmentCreate() {
        // Runs before createView, so the observers and the cached list below are in place when the
        // adapter and views are built.
        super.onFragmentCreate();


        // The count is read only when arguments were passed; with null arguments newCount stays 0,
        // which enables the scroll restore below.
        if(getArguments()!=null)
            newCount= SharedPreferencesUtilities.Companion.getMainConfig().getInt("momentUnreadMessageCount", 0);
        // Cover image path or URL saved from an earlier session, empty when none; passed to the
        // adapter as its initial header.
        currentBackground = ApplicationLoader.applicationContext.getSharedPreferences("momconfig", Context.MODE_PRIVATE).getString("headerUrl","");

        // Sixteen notifications are registered here and the same sixteen are removed in
        // onFragmentDestroy; a new one must be added in both places or the fragment keeps
        // receiving it after destruction.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.coverImageSelected);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentSend);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.momentDownEvent);
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.momentReplyComment);
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.commentAdd);
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.commentDelete);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentUnreadMessageCount);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateMoment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentLoadMore);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.MomentQueryCover);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didStartRinging);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.addUpdowFailed);


        // With unread messages the saved scroll is ignored and the list opens at the top with a
        // transparent action bar.
        if(newCount == 0){
            lastPosition = MomentsUtils.lastPosition;
            lastOffset = MomentsUtils.lastOffset;
            distance = MomentsUtils.distance;
        }

        // Subtracting 2 turns the saved adapter position into a list index. Example: last visible
        // position 27 and 10 moments per page give dataPosition 25, getCurrentTotalPage returns 3
        // and 4 pages are read, so the restored scroll target exists in the list with one page
        // beyond it.
        int dataPosition = MomentsUtils.lastVisiablePosition-2;
        int pages =  getCurrentTotalPage(dataPosition);
        List<MomentDM> moments = MomentsProtoController.Companion.getInstance().loadMomentsFromDatabase(pages + 1);
        // Filled before createView so adapter.setFirst sees whether any cached moments exist.
        list.addAll(moments);

        return true;
    }

    @Override
    public void onFragmentDestroy() {
        // Tears down in reverse of creation: data and view references first, then caches, the
        // controller channel, the input field, the observers and the resize request.
        super.onFragmentDestroy();

        if (list != null && list.size() > 0) {
            list.clear();
        }
        if (adapter != null) {
            adapter = null;
        }
        if (listView != null) {
            listView = null;
        }

        // Frees Glide's in-memory image cache for the activity and closes the
        // MomentsProtoController channel.
        GlideCacheUtils.getInstance().clearImageMemoryCache(getParentActivity());
        MomentsProtoController.Companion.getInstance().closeChannel();
        enterView.onDestroy();

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.coverImageSelected);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentSend);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDownEvent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentReplyComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.commentAdd);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.commentDelete);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentUnreadMessageCount);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateMoment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentLoadMore);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.MomentQueryCover);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didStartRinging);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.addUpdowFailed);


        // Undoes the requestAdjustResize made in onResume for this fragment's classGuid.
        AndroidUtilities.removeAdjustResize(getParentActivity(), classGuid);



    }

    @Override
    public void onResume() {
        super.onResume();
        // The input field gets the lifecycle call, and resize mode is requested again each time
        // the fragment returns.
        if(enterView!=null)
        enterView.onResume();
        AndroidUtilities.requestAdjustResize(getParentActivity(), classGuid);
        if (mImageWatcher != null) {
            // Rebinds the image viewer to the current parent activity.
            mImageWatcher.reCreate(getParentActivity(), mImageWatcher);
        }
    }

    private void setStatusBarLight(boolean light) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }


    }

    @Override
    protected void onBecomeFullyVisible() {
        super.onBecomeFullyVisible();
        // Light status bar applies only while the restored top row is the first one and its offset
        // is under 200dp; the flag in MomentsUtils is shared with the scroll listener and onPause
        // so each change happens once.
        if(!MomentsUtils.isStatusBarLight&&MomentsUtils.lastPosition<1&&MomentsUtils.lastOffset<AndroidUtilities.dp(200)){
            MomentsUtils.isStatusBarLight=true;
            setStatusBarLight(true);
        }
    }

    @Override
    public void onPause() {
        // Drops focus from the input field, stops any playing moment video and clears the shared
        // light status bar flag.
        super.onPause();
        if (enterView != null) {
            enterView.onPause();
            enterView.setFieldFocused(false);
        }
        CircleMediaController.getInstance().cleanupPlayerFriendCircle(getParentActivity(),0);
        if(MomentsUtils.isStatusBarLight){
            MomentsUtils.isStatusBarLight=false;
            setStatusBarLight(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when it consumed the press and true only when nothing was open, which lets
        // the fragment close. Checked in order: image viewer, emoji popup, input field,
        // full-screen video; only the first open one is closed per press.
        if (mImageWatcher.handleBackPressed()) {
            return false;
        }
        else if (enterView != null && enterView.isPopupShowing()) {
            enterView.hidePopup(true);
        }
        else if(enterView != null && enterView.getVisibility() == View.VISIBLE) {
            enterView.setVisibility(View.GONE);
        }
        else if(VideoShow.getInstance().isVisible()){
            VideoShow.getInstance().close();
        }
       else{
            return true;
        }
        return false;
    }

    @Override
    public View createView(Context context) {

        // setAddToContainer(false) leaves the action bar out of the base container; createView
        // adds it to contentView as the last child.
        actionBar.setAllowOverlayTitle(true);
        actionBar.setAddToContainer(false);
        actionBar.setTitle(LocaleController.getString("Dynamic", R.string.Dynamic));
        actionBar.setTitleColor(Theme.getColor(Theme.key_MomentBackTitle));
        actionBar.setBackTitle(LocaleController.getString("Found", R.string.Found));
        actionBar.setBackTitleColor(Theme.getColor(Theme.key_MomentBackTitle));
        actionBar.setItemsColor(Theme.getColor(Theme.key_MomentBackTitle), false);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setBackTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        // Starts opaque only when the restored scroll distance exceeds 200dp, otherwise fully
        // transparent over the cover.
        actionBar.getBackground().setAlpha(distance>AndroidUtilities.dp(200)?255:0);


        ActionBarMenu menu = actionBar.createMenu();
        // Menu item id 1 opens MomentsSendActivity; id -1 is the back button.
        itemCamera = menu.addItemWithWidth(1, R.drawable.photo_w, AndroidUtilities.dp(56));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }else if(id == 1 ){
                    MomentsSendActivity momentsSendActivity = new MomentsSendActivity(null);
                    presentFragment(momentsSendActivity);
                }
            }
        });

        actionBar.setOnClickListener(new MultiClickListener() {
            @Override
            public void onSingleClick() {
            }

            @Override
            public void onDoubleClick() {
                // A double tap scrolls to the top; when more than 10 rows are above, it first
                // jumps to row 10 so the smooth scroll covers at most ten rows.
                if(listView == null || layoutManager == null) {
                    return;
                } else {
                    if(layoutManager.findFirstVisibleItemPosition() > 10) {
                        listView.scrollToPosition(10);
                    }
                    listView.smoothScrollToPosition(0);
                }
            }
        });

        // Root layout that places the action bar, the inflated list content, the input field and
        // the input field's emoji popup, reserving room at the bottom for the popup when no
        // keyboard is shown.
        fragmentView =  new SizeNotifierFrameLayout(context){
            int inputFieldHeight = 0;

            @Override
            protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
                boolean result = super.drawChild(canvas, child, drawingTime);
                if (child == actionBar && parentLayout != null) {
                }
                return result;
            }

            @Override
            protected boolean isActionBarVisible() {
                return actionBar.getVisibility() == VISIBLE;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Takes the full given size and then measures the action bar and the input field
                // first, because the popup height depends on both.
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                setMeasuredDimension(widthSize, heightSize);

                heightSize -= getPaddingTop();

                measureChildWithMargins(actionBar, widthMeasureSpec, 0, heightMeasureSpec, 0);
                int actionBarHeight = actionBar.getMeasuredHeight();
                if (actionBar.getVisibility() == VISIBLE) {
                }

                // A keyboard of at most 20dp counts as closed; the emoji panel then occupies the
                // bottom, so its padding is removed from the height left for other children.
                // Multi-window mode skips this reservation.
                int keyboardSize = getKeyboardHeight();
                if (keyboardSize <= AndroidUtilities.dp(20) && !AndroidUtilities.isInMultiwindow) {
                    heightSize -= enterView.getEmojiPadding();
                }

                int chileCount = getChildCount();

                // Measured outside the loop so inputFieldHeight is known before popups are sized;
                // the loop skips both views already measured.
                measureChildWithMargins(enterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
                inputFieldHeight = enterView.getMeasuredHeight();

                for (int i = 0; i < chileCount; i++) {
                    View child = getChildAt(i);
                    if (child == null || child.getVisibility() == GONE || child == enterView || child == actionBar) {
                        continue;
                    }
                    // The popup gets an exact height. Example in multi-window on a phone:
                    // heightSize 1600, inputFieldHeight 120, actionBarHeight 150, statusBarHeight
                    // 60 and no top padding give 1600 − 120 + 150 − 60 = 1570 pixels; tablets cap
                    // this at 320dp. Outside multi-window it uses its layout params height.
                    if (enterView.isPopupView(child)) {
                        if (AndroidUtilities.isInMultiwindow) {
                            if (AndroidUtilities.isTablet()) {
                                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.min(AndroidUtilities.dp(320), heightSize - inputFieldHeight + actionBarHeight - AndroidUtilities.statusBarHeight + getPaddingTop()), MeasureSpec.EXACTLY));
                            } else {
                                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize - inputFieldHeight + actionBarHeight - AndroidUtilities.statusBarHeight + getPaddingTop(), MeasureSpec.EXACTLY));
                            }
                        } else {
                            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
                        }
                    } else {
                        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    }
                }
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                final int count = getChildCount();
                // Same closed-keyboard rule as onMeasure: the emoji padding is reserved at the
                // bottom and passed to setBottomClip.
                int paddingBottom = getKeyboardHeight() <= AndroidUtilities.dp(20) && !AndroidUtilities.isInMultiwindow ? enterView.getEmojiPadding() : 0;
                setBottomClip(paddingBottom);

                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == GONE) {
                        continue;
                    }
                    final LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

                    final int width = child.getMeasuredWidth();
                    final int height = child.getMeasuredHeight();

                    int childLeft;
                    int childTop;

                    int gravity = lp.gravity;
                    // FrameLayout uses -1 for unset gravity; such children default to top-left.
                    if (gravity == -1) {
                        gravity = Gravity.TOP | Gravity.LEFT;
                    }

                    final int absoluteGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

                    switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                        case Gravity.CENTER_HORIZONTAL:
                            // Example: parent width 1080, child width 200 and no margins put the
                            // child at (1080 − 200) / 2 = 440.
                            childLeft = (r - l - width) / 2 + lp.leftMargin - lp.rightMargin;
                            break;
                        case Gravity.RIGHT:
                            childLeft = r - width - lp.rightMargin;
                            break;
                        case Gravity.LEFT:
                        default:
                            childLeft = lp.leftMargin;
                    }

                    switch (verticalGravity) {
                        case Gravity.TOP:
                            childTop = lp.topMargin + getPaddingTop();
                            if(child != actionBar && actionBar.getVisibility() == VISIBLE) {
                            }
                            break;
                        case Gravity.CENTER_VERTICAL:
                            childTop = ((b - paddingBottom) - t - height) / 2 + lp.topMargin - lp.bottomMargin;
                            break;
                        case Gravity.BOTTOM:
                            // Bottom children sit above the reserved emoji strip. Example: b − t =
                            // 2000, paddingBottom 600 and an input field 120 high give childTop
                            // 2000 − 600 − 120 = 1280.
                            childTop = ((b - paddingBottom) - t) - height - lp.bottomMargin;
                            break;
                        default:
                            childTop = lp.topMargin;
                    }
                    // The popup goes directly below the input field so it fills the strip reserved
                    // above; in multi-window it is placed above the input field, overlapping it by
                    // 1dp.
                    if (enterView.isPopupView(child)) {
                        if (AndroidUtilities.isInMultiwindow) {
                            childTop = enterView.getTop() - child.getMeasuredHeight() + AndroidUtilities.dp(1);
                        } else {
                            childTop = enterView.getBottom();
                        }
                    } else if (child == listView) {
                    } else if (child == actionBar) {
                        // Removes the top padding added in the TOP case, so the action bar starts
                        // at its top margin.
                        childTop -= getPaddingTop();
                    }
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                }

                // Reports the new height through SizeNotifierFrameLayout after every child is
                // placed.
                notifyHeightChanged();
            }
        };
        contentView = (SizeNotifierFrameLayout) fragmentView;

        // parse layout
        View contentLayout= LayoutInflater.from(context).inflate(R.layout.layout_circlerefresh_moment, null, false);
        ((SizeNotifierFrameLayout) fragmentView).addView(contentLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A pull sets ishaveMore back to true so loading more can resume after an empty page had
        // stopped it.
        refreshLayout = (SwipeRefreshLayout) contentLayout.findViewById(R.id.swipeToLoadLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ishaveMore=true;
                refresh();
            }
        });
        listView = (RecyclerView) contentLayout.findViewById(R.id.swipe_target);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        listView.setClickable(true);
        listView.setVerticalScrollBarEnabled(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        listView.setLayoutManager(layoutManager);

        // The adapter receives the shared list, this fragment and the saved cover value.
        adapter = new MomentAdapter(context, list, this, currentBackground);
        adapter.setmomDelegate(new MomentAdapter.MomAdapterDelegate() {
            @Override
            public void updateEnterView(int showType, CommentConfig config, long memberId) {

                    // Acts as a toggle: an open input field is closed; a hidden one opens for
                    // config. A changed memberId clears the draft, the same member keeps the
                    // unsent text.
                    if (enterView.getVisibility() == View.VISIBLE) {
                        enterView.closeKeyboard();
                        enterView.hidePopup(false);
                        enterView.setVisibility(View.GONE);
                    } else {
                        if (memberId != beforeId) {
                            enterView.clearEdit();
                            beforeId = memberId;
                        }
                        updateEnterViewVisible(showType, config);
                    }

            }

            @Override
            public void openPhotos(View v, List<ImageView> imageViewList, List<MomentFileDM> momentPhotosListtemp) {
                // Each MomentFileDM is serialized to JSON and passed as the image "url"; the
                // ImageWatcher loader and long-press listener below parse the same string back
                // into a MomentFileDM.
                ArrayList<String> momentPhotosList = new ArrayList<>();
                for (int i = 0; i < momentPhotosListtemp.size(); i++) {
                    momentPhotosList.add(new Gson().toJson(momentPhotosListtemp.get(i)));
                }
                mImageWatcher.show((ImageView) v, imageViewList, momentPhotosList);
            }

            @Override
            public void onClickHeader() {
                // Shows a dialog holding one clickable text; tapping it opens ChangeCoverFragment
                // and dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                final TextView textView=new TextView(getParentActivity());
                textView.setGravity(Gravity.CENTER);
                textView.setText(LocaleController.getString("ChangeCover",R.string.ChangeCover));
                textView.setTextColor(Color.BLACK);
                textView.setMinHeight(AndroidUtilities.dp(50));
                builder.setView(textView);
                final AlertDialog dialog=builder.create();
                dialog.show();
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presentFragment(new ChangeCoverFragment());
                        dialog.dismiss();
                    }
                });


            }

            @Override
            public void onVideoLongClickListener(MomentFileDM momentFileDM) {
                MomentsUtils.getInstance().showLongClickDialog(momentFileDM,context,MomentsActivity.this);
            }
        });

        // setFirst is true only when no moments came from the database; stable ids are set before
        // the adapter is attached, then the saved position and offset are restored.
        adapter.setNewCount(newCount);
        adapter.setFirst(list.size()==0);
        adapter.setHasStableIds(true);
        listView.setAdapter(adapter);
        layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);

            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Saves the top row's position and offset and the last visible position to
                    // MomentsUtils on each scroll-state change; onFragmentCreate and
                    // onBecomeFullyVisible read them back. Nothing is saved when the list has no
                    // child views.
                    View topView = layoutManager.getChildAt(0);
                    if (topView != null) {
                        MomentsUtils.lastOffset = topView.getTop();
                        MomentsUtils.lastVisiablePosition = layoutManager.findLastVisibleItemPosition();
                        MomentsUtils.lastPosition = layoutManager.getPosition(topView);
                    }
                    Activity activity = getParentActivity();
                    if(activity != null) {
                        switch (newState) {
                            // hideEnterView makes the input close once per fling: set when
                            // settling closes it, cleared at idle. Dragging alone leaves the input
                            // open.
                            case RecyclerView.SCROLL_STATE_IDLE:
                                hideEnterView = false;
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                if (enterView == null || enterView.getVisibility() != View.VISIBLE || hideEnterView)
                                    break;
                                hideEnterView = true;
                                enterView.closeKeyboard();
                                enterView.hidePopup(false);
                                enterView.setVisibility(View.GONE);
                                break;
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Background opacity follows scroll; the status bar flag turns false once the
                    // bar is fully opaque and true below that, each change applied once.
                    int alpha = getAlpha();
                    actionBar.getBackground().setAlpha(alpha);
                    if(alpha>=255) {
                        if(MomentsUtils.isStatusBarLight) {
                            MomentsUtils.isStatusBarLight=false;
                            setStatusBarLight(false);
                        }
                    }
                    else{
                        if(!MomentsUtils.isStatusBarLight) {
                            MomentsUtils.isStatusBarLight=true;
                            setStatusBarLight(true);
                        }
                    }
                    // Blends the icon and title colors by opacity: alpha 0 gives
                    // key_MomentBackTitle, 255 gives the other color, and 128 lands about halfway
                    // between them.
                    Integer color = (Integer) ArgbEvaluator.getInstance().evaluate(alpha/255f,Theme.getColor(Theme.key_MomentBackTitle),Theme.getColor("location_momentLocationCancle"));
                    Integer titleColor = (Integer) ArgbEvaluator.getInstance().evaluate(alpha/255f,Theme.getColor(Theme.key_MomentBackTitle),Theme.getColor("moment_blackTextColor"));
                    actionBar.setItemsColor(color, false);
                    actionBar.setBackTitleColor(color);
                    actionBar.setTitleColor(titleColor);

                    final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    //判断是否滚动到底部
                    if (lastVisibleItem == (adapter.getItemCount() - 1) && !isloadMore && dy != 0&&ishaveMore) {
                        isloadMore = true;
                        //加载更多功能的代码
                        if(adapter != null){
                            // The footer shows the loading text before the request; the
                            // momentLoadMore handler replaces it when the page arrives.
                            adapter.setFooterContent(LocaleController.getString("loadMore", R.string.loadMore));
                        }
                        loadMore();
                    }

                }

                // Example: the header at position 0 is 600 high under a 150 action bar, so
                // itemHeight is 450; with its top at −225, distance is 225 and alpha is 225 / 450
                // × 255 = 127. Beyond the header the product usually exceeds itemHeight and is
                // capped at 255.
                private int getAlpha() {
                    View firstVisibleChildView ;
                   int firstVisiableChildPosition = layoutManager.findFirstVisibleItemPosition();
                    firstVisibleChildView = layoutManager.findViewByPosition(firstVisiableChildPosition);
                    int itemHeight = firstVisibleChildView.getHeight()-actionBar.getHeight();
                    int distance = (firstVisiableChildPosition) * itemHeight - firstVisibleChildView.getTop();
                    float alpha = ((float)distance/(float)itemHeight)*255;
                    if(alpha>255)alpha=255;
                    return (int) alpha;
                }

            });

        // The input field is a bottom-gravity child of contentView; its emoji popup is also a
        // child there, which is why the layout code checks isPopupView.
        enterView = new MomentEnterView(getParentActivity(), contentView, null, false);
        enterView.setInputFilter(200);
        enterView.setCanWrap(false);

        contentView.addView(enterView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        enterView.setDelegate(new MomentEnterView.MomentEnterViewDelegate() {
            @Override
            public void onTextChanged(CharSequence text, boolean big) {
            }

            @Override
            public void onWindowSizeChanged(int size) {
            }

            @Override
            public void onEmojiChanged() {
                // Switching between keyboard and emoji panel changes the space below the list, so
                // the row is measured again and scrolled with the emoji-aware offset.
                if (layoutManager != null && commentConfig != null) {
                    measureCircleItemHighAndCommentItemOffset(commentConfig);
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getEmojiListOffset(commentConfig));
                }
            }

            @Override
            public void addComment(CharSequence editTextStr, int fid,int type) {
                // Empty text is ignored and the input field stays open.
                if (TextUtils.isEmpty(editTextStr)) {
                    return;
                }
                else {
                    // A public comment targets the moment with uid 0; the moment's list index is
                    // circlePosition − 2.
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {

                        final MomentDM momentDM = list.get(commentConfig.circlePosition - 2);

                            MomentsProtoController.Companion.getInstance().addTextComment(momentDM,editTextStr.toString(),0,
                                    new Function1<CommentDM, Unit>() {
                                        @Override
                                        public Unit invoke(CommentDM commentDM) {
                                            // Both success callbacks post the same notification;
                                            // its handler replaces any comment with the same
                                            // taskId, so a second post replaces the first instead
                                            // of adding a duplicate.
                                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentAddTextComment, momentDM.getMid(), commentDM);
                                            return null;
                                        }
                                    },
                                    new Function1<CommentDM, Unit>() {
                                        @Override
                                        public Unit invoke(CommentDM commentDM) {
                                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentAddTextComment, momentDM.getMid(), commentDM);
                                            return null;
                                        }
                                    },
                                    new Function1<Exception, Unit>() {
                                        @Override
                                        public Unit invoke(Exception e) {
                                            // Failures are ignored here; the input field is closed
                                            // below regardless.
                                            return null;
                                        }
                                    },
                                    false);
                    } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {

                        // A reply targets the uid of the text comment at commentPosition in
                        // getTextComments.
                        MomentDM momentDM = list.get(commentConfig.circlePosition - 2);
                        CommentDM toCommentDM = momentDM.getTextComments().get(commentConfig.commentPosition);

                            MomentsProtoController.Companion.getInstance().addTextComment(momentDM,editTextStr.toString(),toCommentDM.getUid(),
                                    new Function1<CommentDM, Unit>() {
                                        @Override
                                        public Unit invoke(CommentDM commentDM) {
                                            // Same double-post pattern as public comments, but
                                            // through momentReplyComment, whose handler also
                                            // replaces by taskId.
                                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentReplyComment,commentDM);
                                            return null;
                                        }
                                    },
                                    new Function1<CommentDM, Unit>() {
                                        @Override
                                        public Unit invoke(CommentDM commentDM) {
                                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentReplyComment,commentDM);
                                            return null;
                                        }
                                    },
                                    new Function1<Exception, Unit>() {
                                        @Override
                                        public Unit invoke(Exception e) {
                                            e.printStackTrace();
                                            return null;
                                        }
                                    },
                                    false);
                    }
                    // Closes the input and clears commentConfig right after issuing the request,
                    // before any callback runs.
                    updateEnterViewVisible(View.GONE, null);
                }
            }

        });

        // On API levels below 21 the viewer is told the status bar height; from 21 it gets 0.
        mImageWatcher = ImageWatcher.Helper.with(getParentActivity())
                .setTranslucentStatus(Build.VERSION.SDK_INT < 21 ? AndroidUtilities.statusBarHeight : 0)
                .setErrorImageRes(R.drawable.nophotos)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                        // Marks loading as started before the file is fetched.
                        lc.onLoadStarted(null);

                        // The url argument is the JSON written by openPhotos, parsed back to find
                        // the file.
                        final MomentFileDM momentFileDM = new Gson().fromJson(url,MomentFileDM.class);
                        // Three callbacks: a received File is decoded within 1200 by 1200 and
                        // delivered; an error calls onLoadFailed; a Float callback decodes the
                        // moment's local fileName within 1080 by 1920 when that file exists.
                        MomentsProtoController.Companion.getInstance().getFile(momentFileDM, new Function1<File, Unit>() {
                            @SuppressLint("CheckResult")
                            @Override
                            public Unit invoke(File file) {
                                Observable.just(file)
                                        .compose(RxUtil.<File>ioMain())
                                        .map(new Function<File, Bitmap>() {
                                            @Override
                                            public Bitmap apply(File file) throws Exception {
                                                return MomentsUtils.getInstance().createBitmap(file,1200,1200);
                                            }
                                        })


                                        .subscribe(new Consumer<Bitmap>() {
                                            @Override
                                            public void accept(Bitmap bitmap) throws Exception {
                                                // A null bitmap delivers nothing; decoding errors
                                                // reach the error consumer and call onLoadFailed.
                                                if(bitmap!=null) {
                                                    lc.onResourceReady(bitmap);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                lc.onLoadFailed(null);
                                            }
                                        });
                                return null;
                            }
                        }, new Function1<Throwable, Unit>() {
                            @Override
                            public Unit invoke(Throwable e) {
                                lc.onLoadFailed(null);
                                return null;
                            }
                        }, new Function1<Float, Unit>() {
                            @Override
                            public Unit invoke(Float aFloat) {

                                if(momentFileDM.getFileName()!=null) {
                                    File file = new File(momentFileDM.getFileName());
                                    if(file.exists()){
                                        Bitmap bitmap  = MomentsUtils.getInstance().createBitmap(file,1080,1920);
                                        if(bitmap!=null) {
                                            lc.onResourceReady(bitmap);
                                        }
                                    }
                                }
                                return null;
                            }
                        }, 0);
                    }


                }).create();
        mImageWatcher.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView pictureView, String pictureUrl, int pos) {

                // Same JSON round trip as the loader, so the long-press dialog gets the full file
                // record.
                MomentFileDM momentFileDM = new Gson().fromJson(pictureUrl,MomentFileDM.class);
                MomentsUtils.getInstance().showLongClickDialog(momentFileDM,context,MomentsActivity.this);
            }
        });

        // Hidden until updateEnterViewVisible is asked to show it.
        enterView.setVisibility(View.GONE);

        // Added last, so the action bar is drawn above the list and the input field.
        contentView.addView(actionBar);

        setViewTreeObserver();

        loadData();

        return fragmentView;
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        super.onActivityResultFragment(requestCode, resultCode, data);
    }

    private void loadData() {
        // Both outcomes reach didReceivedNotification as MomentQueryCover on the UI thread; a
        // failure passes "err", which the handler hands to setHeaderUrl unchanged.
        MomentsProtoController.Companion.getInstance().queryCover(UserConfig.getClientUserId(), new Function1<File, Unit>() {
            @Override
            public Unit invoke(final File file) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.MomentQueryCover,file.getAbsolutePath());
                    }
                });
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.MomentQueryCover,"err");
                    }
                });
                return null;
            }
        });

        // Refreshes when nothing was cached; with a cache, only when the restored view is at the
        // top rows (position under 2) and MomentUpdateController reports the feed unread.
        // Otherwise the cached list is shown without a request.
        if (list.size() == 0) {
            refreshLayout.setRefreshing(true);
            refresh();
        } else {
            if(lastPosition<2&&!MomentUpdateController.isRead()) {
                refreshLayout.setRefreshing(true);
                refresh();
            }
       }
    }

    public void refresh() {
        // Requests the first page. On success deleted friends' moments are filtered out and
        // updateMoment is posted on the UI thread, which replaces the whole list; on failure the
        // spinner stops and a toast is shown.
        MomentsProtoController.Companion.getInstance().loadMoments(true, 0,
                new Function1<List<MomentDM>, Unit>() {
                    @Override
                    public Unit invoke(final List<MomentDM> momentDMS) {
                        // Called directly in the callback; only the notification post is moved to
                        // the UI thread.
                        refreshLayout.setRefreshing(false);
                        MomentsUtils.getInstance().fileterMomentDeletedFriends(momentDMS);
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateMoment,momentDMS);

                            }
                        });
                        return null;
                    }
                },
                new Function1<Exception, Unit>() {
                    @Override
                    public Unit invoke(Exception e) {
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                                Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("loadMoreFailed", R.string.loadMoreFailed),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        return null;
                    }
                });
    }

    /**
     * Builds a 500 ms set that scales from nothing to full size around the horizontal center while
     * fading in.
     */
    public Animation getAnimation() {

        //透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        alphaAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                return 10*v;
            }
        });
        alphaAnimation.setDuration(500);

        //缩放动画
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, -1, 0.0f);

        scale.setDuration(500);
        //加入组合动画
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alphaAnimation);
        return set;
    }


    private void setViewTreeObserver() {
        // Runs on every layout pass to detect the keyboard opening or closing and to keep the
        // commented row above the input field.
        fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                if (fragmentView != null) {
                    fragmentView.getWindowVisibleDisplayFrame(r);

                    int statusBarH = AndroidUtilities.statusBarHeight;
                    int screenH = fragmentView.getRootView().getHeight();
                    if(r.top!=statusBarH){
                        r.top=statusBarH;
                    }
                    // r.top ends at 0 whatever the check above set, so the keyboard height is the
                    // root height minus the visible bottom. Example: root 2340 and visible bottom
                    // 1440 give 900.
                    r.top = 0;
                    int keyboardH = screenH - (r.bottom - r.top);

                    // Skips passes with an unchanged height and passes during emoji panel
                    // switching, which onEmojiChanged handles.
                    if (keyboardH == currentKeyboardH||(enterView.getEnterState()==MomentEnterView.STATE_EMOJI_KEYBOARD)||(enterView.isPopupShowing()&&enterView.getEnterState()==MomentEnterView.STATE_KEYBOARD_EMOJI)) {
                        // keyboard height unchanged or emoji panel switching, so return
                        return;
                    }
                    currentKeyboardH = keyboardH;
                    screenHeight = screenH;
                    enterViewHeight = enterView.getHeight();

                    // Under 20dp counts as closed: the input field is hidden and commentConfig
                    // cleared.
                    if (keyboardH < AndroidUtilities.dp(20)) {

                        // hide comment layout
                        updateEnterViewVisible(View.GONE, null);
                        return;
                    }

                    if (layoutManager != null && commentConfig != null) {
                        // scroll to comment position
                        layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
                    }
                }

            }
        });
    }

    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        // place the selected item just above the keyboard and the input field
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - enterViewHeight;

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // replies also add the distance from the selected comment to the item bottom
            listviewOffset += selectCommentItemOffset;
        }
        return listviewOffset;
    }


    private int getEmojiListOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }

        // Unlike the layout listener, r.top stays at the status bar height here, so keyboardH
        // includes it.
        Rect r = new Rect();
        fragmentView.getWindowVisibleDisplayFrame(r);

        int statusBarH = AndroidUtilities.statusBarHeight;
        int screenH = fragmentView.getRootView().getHeight();
        if(r.top!=statusBarH){
            r.top=statusBarH;
        }
        int keyboardH = screenH - (r.bottom - r.top);

        // Overwrites the fields the layout listener compares against, so its next pass treats this
        // height as already handled.
        currentKeyboardH = keyboardH;
        screenHeight = screenH;
        enterViewHeight = enterView.getHeight();

        // Also subtracts the emoji padding and action bar height. Example: root 2340, status bar
        // 80, no keyboard so keyboardH 80, row 500, emoji padding 700, input 120, action bar 150
        // give 2340 − 500 − 80 − 700 − 120 − 150 = 790.
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - enterView.getEmojiPadding() - enterViewHeight - ActionBar.getCurrentActionBarHeight();

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // replies also add the distance from the selected comment to the item bottom
            listviewOffset += selectCommentItemOffset;
        }
        return listviewOffset;
    }


    /**
     * Measures the commented row and, for replies, the comment's distance to the row bottom; both
     * feed the two offset methods.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // Converts the adapter position to a child index. Example: first visible 3 and
        // circlePosition 5 read getChildAt(2); an off-screen row yields null and the old height
        // stays.
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if(selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }
        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewWithTag("commentListView");
            if (commentLv != null) {
                // find the comment item being replied to
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    // sum the distances from each view's bottom to its parent's bottom, up to the circle item
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Adds, at each level, the gap between a view's bottom and its parent's bottom
                    // until the parent is the row. Example: a comment ending at 80 in a list 200
                    // high adds 120; that list ending at 700 in a row 750 high adds 50, for 170.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }


    /**
     * Central switch for the input field: stores config, closes any emoji popup, applies
     * visibility, measures the target row, sets the hint, then opens or closes the keyboard.
     */
    public void updateEnterViewVisible(int showType, CommentConfig config) {
        commentConfig = config;
        if (enterView.isPopupShowing()) {
            enterView.hidePopup(false);
        }
        enterView.setVisibility(showType);

        measureCircleItemHighAndCommentItemOffset(config);

        if (config != null) {
            if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                // Replies show the target user's name in the hint; other comments get the generic
                // hint. A null config leaves the hint unchanged.
                enterView.setFieldHint(String.format(LocaleController.getString("Reply %s:", R.string.ReplayWho), config.replyUserName));
            } else {
                enterView.setFieldHint(LocaleController.getString("Comment", R.string.Comment));
            }
        }
        if (showType == View.VISIBLE) {
            enterView.setFieldFocused();
            enterView.openKeyboard();

        } else if (View.GONE == showType) {
            enterView.closeKeyboard();
        }

    }

    /**
     * Set while a fling has already closed the input field; see the scroll listener.
     */
    private boolean hideEnterView;
    @SuppressLint("CheckResult")
    @Override
    public void didReceivedNotification(int id, Object... args) {
        // args hold the count and the sender uid; row 1 is rebound only when the count differs.
        if (id == NotificationCenter.momentUnreadMessageCount) {
            int count = (Integer) args[0];
            int uid = (Integer) args[1];
            if (adapter != null && adapter.getNewCount() != count) {
                adapter.setMsgAvatarUid(uid);
                adapter.setNewCount(count);
                adapter.notifyItemChanged(1);
            }
        }else if(id == NotificationCenter.commentAdd){
            beforeTime = System.currentTimeMillis();
            final CommentDM comment = (CommentDM) args[0];
            MomentDM m;
            int position = 0;
            for (int i = 0; i < list.size(); i++) {
                m = list.get(i);
                // Matches the comment's moment by mid, then skips duplicates: an existing comment
                // from the same uid with commentType 2 and the same type and operation (both 1 or
                // both 2) ends the handler without adding.
                if (m.getMid() == comment.getMid()) {
                    List<CommentDM> commentDMS = m.getComments();
                    for(int j =0;j<commentDMS.size();j++){
                       CommentDM commentOld =  commentDMS.get(j);
                        if(commentOld.getUid()==comment.getUid()&&commentOld.getCommentType()==2&&commentOld.getCommentType() == comment.getCommentType()){
                            if(commentOld.getOperation() == 1&&commentOld.getOperation() == comment.getOperation()){
                                return;
                            }
                            if(commentOld.getOperation() == 2&&commentOld.getOperation() == comment.getOperation()){
                                return;
                            }
                        }
                    }
                    m.getComments().add(comment);
                    position = i + 2;
                    break;
                }
            }
            // position stays 0 when no moment matched; moments start at 2, so 0 means nothing to
            // refresh.
            if(adapter!=null&&position!=0){
                adapter.notifyItemChanged(position,"all");
            }
        } else if(id == NotificationCenter.commentDelete){
            beforeTime = System.currentTimeMillis();
            long mid = (Long) args[0];
            long aid = (Long) args[1];

            MomentDM m = null;
            int positionxx = 0;
            for (int i = 0; i < list.size(); i++) {
                MomentDM momentDM = list.get(i);
                if (momentDM.getMid() == mid) {
                    m = momentDM;
                    positionxx = i+2;
                    break;
                }
            }

            if(m != null) {
                List<CommentDM> comments = m.getComments();
                for (int j = 0; j < comments.size(); j++) {
                    CommentDM comment = comments.get(j);
                    // Removes the first comment with the given aid from the matched moment.
                    if(comment.getAid()  == aid) {
                        comments.remove(comment);
                        break;
                    }
                }
            }

            if(adapter != null) {
                adapter.notifyItemChanged(positionxx, "all");
            }

        } else if(id==NotificationCenter.momentReplyComment){
            final CommentDM replyComment = (CommentDM) args[0];
            int position = 0;
            for (int i = 0; i < list.size(); i++) {
              MomentDM momentDM = list.get(i);
                if (momentDM.getMid() == replyComment.getMid()) {
                    List<CommentDM> commentDMList = momentDM.getComments();
                    for(int j=0;j<commentDMList.size();j++){
                        CommentDM oldCommentDM = commentDMList.get(j);
                        // A comment with the same taskId is removed and the new one appended, so a
                        // locally shown reply is replaced by its confirmed version at the end.
                        if(oldCommentDM.getTaskId().equals(replyComment.getTaskId())){
                            commentDMList.remove(oldCommentDM);
                            break;
                        }
                    }
                    commentDMList.add(replyComment);
                    position = i + 2;
                    break;
                }
            }
            if(adapter!=null){
                adapter.notifyItemChanged(position,"commentList");
            }

        } else if(id==NotificationCenter.momentUpEvent){
            beforeTime = System.currentTimeMillis();
            int eventType = (Integer)args[0];
            // eventType 0 adds a like: args[1] is mid, args[2] the comment, args[3] whether it
            // came from the network. Other types remove the user's like.
            if(eventType==0) {
                final CommentDM newCommentDM = (CommentDM) args[2];
                boolean isNet = (boolean) args[3];
                long mid = (long) args[1];
                for (int i = 0; i < list.size(); i++) {
                    MomentDM momentDM = list.get(i);
                    if (momentDM.getMid() == mid) {
                        List<CommentDM> commentDMList = momentDM.getComments();
                        // A local like is appended and redrawn; a network copy replaces the entry
                        // with the same taskId in place without a notify call.
                        if (!isNet) {
                            commentDMList.add(newCommentDM);
                            if(adapter!=null) {
                                adapter.notifyItemChanged(i + 2,"upevent");
                            }
                        } else {
                            for(int j =0; j < commentDMList.size();j++){
                                CommentDM oldCommentDM = commentDMList.get(j);
                                if(oldCommentDM.getTaskId().equals(newCommentDM.getTaskId())){
                                    commentDMList.set(j,newCommentDM);
                                    break;
                                }
                            }

                        }
                        break;
                    }
                }
            }else{
                MomentDM mom = null;
                int position = 0;
                for(int i=0;i<list.size();i++){
                    MomentDM momentDM = list.get(i);
                    if(momentDM.getMid() == (long)args[1]){
                        mom = momentDM;
                        position = i+2;
                        break;
                    }
                }
                if(mom!=null){
                    for(int i=0;i<mom.getComments().size();i++){
                         CommentDM comment = mom.getComments().get(i);
                        // Removes the current user's like, the first entry with operation 1 and
                        // commentType 2.
                        if(comment.getUid() == UserConfig.getClientUserId()&&comment.getOperation() == 1&&comment.getCommentType() == 2){
                            mom.getComments().remove(comment);
                            break;
                        }
                    }
                }
                if(adapter!=null){
                    adapter.notifyItemChanged(position,"upevent");
                }
            }
        } else if(id==NotificationCenter.momentDownEvent){
            beforeTime = System.currentTimeMillis();
            // Mirrors the like handler for dislikes, which use operation 2 and the "downevent"
            // payload; removal notifies only when the moment was found.
            if((Integer)args[0]==0) {
                final CommentDM newDown = (CommentDM) args[2];
                boolean isNet = (boolean) args[3];
                for (int i = 0; i < list.size(); i++) {
                    MomentDM momentDM = list.get(i);
                    if (momentDM.getMid() == (long) args[1]) {
                        List<CommentDM> commentDMList = momentDM.getComments();
                        if(!isNet){
                            commentDMList.add(newDown);
                            if(adapter!=null) {
                                adapter.notifyItemChanged(i + 2,"downevent");
                            }
                            break;
                        }else {

                            for(int j =0; j < commentDMList.size();j++){
                                CommentDM oldCommentDM = commentDMList.get(j);
                                if(oldCommentDM.getTaskId().equals(newDown.getTaskId())){
                                    commentDMList.set(j,newDown);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }else{
                MomentDM mom = null;
                int position = 0;
                for(int i=0;i<list.size();i++){
                    MomentDM momentDM = list.get(i);
                    if(momentDM.getMid() == (long)args[1]){
                        mom = momentDM;
                        position = i+2;
                        break;
                    }
                }
               if(mom!=null){
                   for(int i=0;i<mom.getComments().size();i++){
                       CommentDM comment = mom.getComments().get(i);
                       if(comment.getUid() == UserConfig.getClientUserId()&&comment.getOperation() == 2&&comment.getCommentType() == 2){
                           mom.getComments().remove(comment);
                           break;
                       }
                   }
                   if(adapter!=null){
                       adapter.notifyItemChanged(position,"downevent");
                   }
               }
            }
        } else if (id == NotificationCenter.momentSend) {
            // args[0] 0 inserts a new moment at the top; 1 replaces the pending one with the same
            // taskId and redraws its images.
            if((Integer)args[0]==0) {
                MomentDM momentDM = (MomentDM) args[1];
                list.add(0, momentDM);
                if (adapter != null) {
                    // The first moment in an empty list triggers a full rebind; otherwise it is
                    // inserted at adapter position 2 and the list scrolls to the top.
                    if (list.size() == 1) {
                        adapter.notifyDataSetChanged();
                    } else {

                        adapter.notifyItemInserted(2);
                        adapter.notifyItemRangeChanged(2, adapter.getItemCount());
                        listView.scrollToPosition(0);
                    }
                }
            }else if((Integer)args[0]==1){
                MomentDM momentDM = (MomentDM)args[1];
                for(int i =0;i<list.size();i++){
                   MomentDM m = list.get(i);
                    if(m.getTaskId().equals(momentDM.getTaskId())){
                       list.set(i,momentDM);
                        if(adapter!=null){
                            adapter.notifyItemChanged(i+2,"momentimage");
                        }
                           break;
                    }
                }
            }
        } else if(id == NotificationCenter.momentAddTextComment) {
            // Like the reply handler: a comment with the same taskId is removed and the new one
            // appended, so both addComment callbacks end with a single entry.
            long mid = (long) args[0];
            MomentDM m;
            int position = 0;
            CommentDM newCommentDM = (CommentDM)args[1];
            for (int i = 0; i < list.size(); i++) {
                m = list.get(i);
                if (m.getMid() == mid) {
                    List<CommentDM> commentDMList = m.getComments();
                    for(int j=0;j<commentDMList.size();j++){
                        CommentDM oldCommentDM = commentDMList.get(j);
                        if(oldCommentDM.getTaskId().equals(newCommentDM.getTaskId())){
                            commentDMList.remove(oldCommentDM);
                            break;
                        }
                    }
                    commentDMList.add(newCommentDM);
                    position = i + 2;
                    break;
                }
            }
            if(adapter!=null){
                adapter.notifyItemChanged(position,"commentList");
            }
        } else if (id == NotificationCenter.MomentDeleteTextComment) {

            long mid = (long) args[0];
            long aid = (long) args[1];

            MomentDM m = null;
            for (int i = 0; i < list.size(); i++) {
                MomentDM momentDM = list.get(i);
                // There is no break, so when several moments share the mid the last one is used.
                if (momentDM.getMid() == mid) {
                    m = momentDM;
                }
            }

            if(m != null) {
                List<CommentDM> comments = m.getTextComments();
                int position = -1;
                for (int j = 0; j < comments.size(); j++) {
                    CommentDM comment = comments.get(j);
                    if(comment.getAid()  == aid) {
                        // The match is searched in getTextComments but removed from getComments,
                        // and position is its index among text comments.
                        m.getComments().remove(comment);
                        position = j;
                        break;
                    }
                }

                if(position != -1) {
                    // Updates the visible row directly instead of notifying the adapter; when the
                    // row is off screen the holder is null and only the data changes.
                    CircleViewHolder circleViewHolder = (CircleViewHolder) listView.findViewHolderForAdapterPosition(list.indexOf(m) + 2);
                    if(circleViewHolder != null) {
                        circleViewHolder.commentListView.notifyItemDelete(m.getTextComments(),position);
                        ((CircleCell)circleViewHolder.itemView).setHaveComments(m.getTextComments().size() == 0 ? false:true);
                        ((CircleCell)circleViewHolder.itemView).updateCommentLayoutVisiable();
                    }
                }
            }
        } else if(id == NotificationCenter.momentUploadVideo || id == NotificationCenter.friendCircleTextSend) {
        } else if(id == NotificationCenter.momentLoadMore) {



            final List<MomentDM> moments = (List<MomentDM>) args[0];
            // New moments are appended and then the whole list is re-sorted. An empty page means
            // there is nothing more, so ishaveMore stays false until a pull-to-refresh sets it
            // back to true. A page read from the server after the pull marker may hold moments the
            // list already shows (read from the database): they are not added again.
            boolean pageEmpty = moments.size()==0;
            moments.removeIf(moment -> list.stream().anyMatch(listed -> listed.getMid() == moment.getMid()));
            list.addAll(moments);
            MomentsProtoController.Companion.getInstance().sort(list);
            if(pageEmpty){
                ishaveMore=false;
            }
            if(adapter!=null){
                adapter.setFooterContent(pageEmpty?LocaleController.getString("noMoreData", R.string.noMoreData):LocaleController.getString("loadMore", R.string.loadMore));
                // A full rebind is used because sorting may move existing rows, not just append
                // new ones.
                adapter.notifyDataSetChanged();
            }

        } else if(id == NotificationCenter.updateMoment) {
            List<MomentDM> moments = (List<MomentDM>) args[0];
           list.clear();
            list.addAll(moments);
            if(adapter!=null) {
                // After the first successful refresh the adapter no longer treats the list as its
                // first load.
                adapter.setFirst(false);
                adapter.notifyDataSetChanged();
            }
            // the feed shows the newest moments: they are read
            MomentReadStateStore.markMomentRead(currentAccount);
            // Posted after the read mark, so observers see it already set.
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentsUpdated);

        } else if(id == NotificationCenter.momentDeleteMom){
            // Removes the moment with the given mid and shifts later rows; position 0 means no
            // match and no notify.
            long mid = (Long) args[0];
            int position = 0;
            for (int i = 0; i < list.size(); i++) {
                MomentDM momentDM = list.get(i);
                if (momentDM.getMid() == mid) {
                    position = i+2;
                    list.remove(i);
                    break;
                }
            }
            if(adapter!=null&&position!=0) {
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
            }
        } else if(id == NotificationCenter.momentUploadImage) {
        } else if(id == NotificationCenter.coverImageSelected){

            // The local path is shown at once; changeCover then uploads the file and both
            // callbacks ignore the result.
            final String newCoverPath= (String) args[0];
            final File cover=new File(newCoverPath);
            if(adapter!=null){
                adapter.setHeaderUrl(newCoverPath);
                adapter.notifyItemChanged(0,"coverfile");
            }



            //更新封面
            MomentsProtoController.Companion.getInstance().changeCover(cover,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }

                },
                new Function1<Exception, Unit>() {
                    @Override
                    public Unit invoke(Exception e) {
                        return null;
                    }
                });

        }else if(id==NotificationCenter.MomentQueryCover){

            if(adapter!=null){
                // Receives either a cover file path or "err" from loadData.
                adapter.setHeaderUrl((String) args[0]);
                adapter.notifyItemChanged(0,"cover");
            }

        } else if(id == NotificationCenter.didStartRinging){
            // An incoming call closes full-screen video and stops moment playback.
            VideoShow.getInstance().close();
            CircleMediaController.getInstance().cleanupPlayerFriendCircle(getParentActivity(),0);
        } else if(id == NotificationCenter.addUpdowFailed) {
            // args[0] is already an adapter position, so no offset is added.
            int position = (Integer) args[0];
            if (adapter != null) {
                adapter.notifyItemChanged(position, "all");
            }
        }
    }

    private int getCurrentTotalPage(int lastDataPostition) {
        int pageCount = MomentsProtoController.Companion.getInstance().getCountPerPage();
        int pages;
        // Ceiling division with a floor of 1. Example with 10 per page: 25 gives 3 pages, 20 gives
        // 2, and 0 or negative positions give 1.
        if (lastDataPostition % pageCount == 0) {
            pages = lastDataPostition / pageCount;
        } else {
            pages = lastDataPostition / pageCount + 1;
        }
        if (pages <= 0) {
            pages = 1;
        }
        return pages;
    }

    public void loadMore() {
            // Pages by the mid of the last listed moment, or 0 when the list is empty.
            long lastMid = 0;
            if (list.size() > 0) {
                lastMid = list.get(list.size() - 1).getMid();
            }

            MomentsProtoController.Companion.getInstance().loadMoments(false, lastMid,
                    new Function1<List<MomentDM>, Unit>() {
                        @Override
                        public Unit invoke(final List<MomentDM> momentDMS) {
                            // Both callbacks clear isloadMore; after a failure the footer and
                            // ishaveMore stay as they were, so the next bottom scroll tries again.
                            isloadMore = false;
                            MomentsUtils.getInstance().fileterMomentDeletedFriends(momentDMS);
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentLoadMore, momentDMS);
                            return null;
                        }
                    },
                    new Function1<Exception, Unit>() {
                        @Override
                        public Unit invoke(Exception e) {
                            isloadMore = false;
                            return null;
                        }
                    });
        }


    private PressDimImageView getImageViewLocation(MultiImageView multiImageView, int position, int listPosition) {
        PressDimImageView imageView = null;
        int nineL = list.get(listPosition - 2).getFiles().size();
        int gLine, line, row;

        if (nineL == 4) {
            gLine = 2;
            line = position / gLine;
            row = position % gLine;
        } else {
            gLine = 3;
            line = position / gLine;
            row = position % gLine;
        }

        if (nineL == 1) {
            imageView = (PressDimImageView) multiImageView.getChildAt(line);
        } else {
            LinearLayout linearLayout = (LinearLayout) multiImageView.getChildAt(line);
            imageView = (PressDimImageView) linearLayout.getChildAt(row);
        }

        return imageView;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Maps the action bar, the list background and named fields of MomHeaderCell and
        // CircleCell to theme color keys, so theme changes recolor these views.
        ThemeDescription[] themeDescriptions = new ThemeDescription[]{
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),

                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "moment_windowBackgroundColor"),
                new ThemeDescription(listView, 0, new Class[]{MomHeaderCell.class}, new String[]{"textView"}, null, null, null, "momment_headerNameColor"),
                new ThemeDescription(listView, 0, new Class[]{MomHeaderCell.class, CircleCell.class}, null, new Drawable[]{Theme.avatar_photoDrawable, Theme.avatar_broadcastDrawable, }, null, "avatar_text"),


                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"nameTextView"}, null, null, null, "moment_itemUserNameColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"contentTextView"}, null, null, null, "moment_contentTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"timeTextView"}, null, null, null, "moment_dateTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"deleteText"}, null, null, null, "moment_deleteTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"unLikeImage"}, null, null, null, "moment_unlikeIconColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"disLikeText"}, null, null, null, "moment_unlikeTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"imageView"}, null, null, null, "moment_commentBackgroundColor"),
                new ThemeDescription(listView,ThemeDescription.FLAG_USEBACKGROUNDDRAWABLE, new Class[]{CircleCell.class}, new String[]{"commentLayout"}, null, null, null, "moment_commentBackgroundColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"likeImage"}, null, null, null, "moment_supportIconColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"supportList"}, null, null, null, "moment_supportTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"contentTextView"}, null, null, null, "moment_textplusColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"commentListView"}, null, null, null, "moment_commentNameColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"commentListView"}, null, null, null, "moment_commentContentColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"dividerLine"}, null, null, null, "divider"),
                new ThemeDescription(listView, 0, new Class[]{CircleCell.class}, new String[]{"commentsLine"}, null, null, null, "divider")
        };

        return themeDescriptions;
    }

}
