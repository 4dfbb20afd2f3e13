/*
 * Shows one user's moments as a scrolling album: a cover header at the top, one row per loaded
 * moment, and a footer that reports paging state. loadData asks MomentsProtoController for the
 * cover file and the first page of moments. Later pages are requested by loadMore when the scroll
 * listener reaches the last row, and each comes back as an AlbumLoadMore notification that
 * didReceivedNotification appends to the shared list. The same handler keeps list in step with
 * comment, vote, delete, cover and scroll events posted elsewhere, and AlbumAdapter reads list and
 * its own flags to decide which cells to show. Scrolling past the cover also switches the action
 * bar between transparent and opaque, and the status bar style between two values, through the
 * static MomentsUtils.isStatusBarLight flag.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.cells.CameraCell;
import org.welnovel.ui.moment.cells.MomHeaderCell;
import org.welnovel.ui.moment.cells.PersonAlbumCell;
import org.welnovel.ui.moment.cells.ShareCell;
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.CoordinateDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;

/**
 * Acts as a NotificationCenter observer from onFragmentCreate until onFragmentDestroy. The "uid"
 * argument picks whose album is shown and whether owner-only controls appear.
 */
public class PersonAlbumActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private static final String TAG = "PersonAlbumActivity";
    /**
     * User whose album is shown, read from the "uid" argument and left at 0 when there are no
     * arguments. It is compared with UserConfig.getClientUserId() to enable owner controls, and
     * matched against the uid carried by AlbumLoadMore, AlbumQueryCover and userInfoDidLoaded so
     * that results meant for another user's album are ignored.
     */
    private int currentUid;
    private int softInputMode;
    private boolean softInputModeSaved;
    private AlbumAdapter adapter;
    /**
     * Moments in display order. Adapter position p, for 1 <= p <= size, shows list.get(p - 1)
     * because position 0 is the cover header. Entries are appended by the first page and by
     * AlbumLoadMore, and edited in place by the comment and vote handlers.
     */
    private ArrayList<MomentDM> list = new ArrayList<>();
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    /**
     * Cleared once a load-more page comes back empty; while it is false the scroll listener stops
     * calling loadMore.
     */
    private boolean ishaveMore = true;
    /**
     * True while a loadMore request is outstanding. It is set before the request and cleared in
     * both callbacks, so scrolling starts at most one page request at a time.
     */
    private boolean isloadMore;
    /**
     * Owner-only Message item in the action bar. It stays null on other users' albums, which is
     * why the scroll listener null-checks it before recoloring.
     */
    private TextView msgText;
    /**
     * Latches for the two action bar styles. Each is set when its style is applied and clears the
     * other, so the scroll listener restyles only when the cover offset crosses the dp(200)
     * threshold, not on every scroll event.
     */
    private boolean isOverChange;
    private boolean isNotOverChage;
    /**
     * Header cell captured on its latest bind so that a later userInfoDidLoaded can set the
     * signature; null until the header is first bound.
     */
    private MomHeaderCell mMomHeaderCell;
    /**
     * Cover file path set by the queryCover success callback. The adapter keeps its own headUrl,
     * filled from notification arguments, and that copy is what the header reads.
     */
    private String headUrl;

    public PersonAlbumActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        if(arguments!=null){
            currentUid=arguments.getInt("uid",0);
        }
        // Every event registered here is removed in onFragmentDestroy, ten in each place; adding
        // an event here needs a matching removal there.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.AlbumLoadMore);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentDownEvent);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.coverImageSelected);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.userInfoDidLoaded);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.AlbumQueryCover);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.albumshowposition);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Restores the mode captured in onResume, because requestAdjustResize changed the window
        // mode for this screen.
        getParentActivity().getWindow().setSoftInputMode(softInputMode);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.userInfoDidLoaded);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.AlbumLoadMore);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDownEvent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.coverImageSelected);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.AlbumQueryCover);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.albumshowposition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mode is captured once, before requestAdjustResize first changes it, so
        // onFragmentDestroy can put it back.
        if (!softInputModeSaved) {
            softInputModeSaved = true;
            softInputMode = getParentActivity().getWindow().getAttributes().softInputMode;
        }
        AndroidUtilities.requestAdjustResize(getParentActivity(), this.classGuid);
    }

    @Override
    protected void onBecomeFullyVisible() {
        super.onBecomeFullyVisible();
        // Uses the same dp(200) cover threshold as onScrolled. Returning to this screen with the
        // cover still mostly in view therefore sets the style again after onPause switched it
        // back.
        if (!MomentsUtils.isStatusBarLight && getAlpha() <= AndroidUtilities.dp(200)) {
            MomentsUtils.isStatusBarLight = true;
            setStatusBarLight(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // MomentsUtils.isStatusBarLight is static and shared, so resetting it here keeps the next
        // screen from inheriting this screen's status bar state.
        if (MomentsUtils.isStatusBarLight) {
            MomentsUtils.isStatusBarLight = false;
            setStatusBarLight(false);
        }
    }

    @Override
    public View createView(Context context) {
        // The owner's album gets a back title and a Message item. Other albums get only the back
        // arrow.
        actionBar.setAllowOverlayTitle(false);
        // The action bar is added to contentView by hand below, after the inflated content, so it
        // draws over the cover.
        actionBar.setAddToContainer(false);
        actionBar.setItemsColor(Theme.getColor(Theme.key_AlbumShowBottomText),false);
        if(currentUid==UserConfig.getClientUserId()){
            actionBar.setBackTitle(LocaleController.getString("Moments",R.string.Moments));
            actionBar.setBackTitleColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        }
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        if(currentUid==UserConfig.getClientUserId()){
            ActionBarMenu menu = actionBar.createMenu();
            msgText = new TextView(context);
            msgText.setText(LocaleController.getString("Message", R.string.Message));
            msgText.setTextSize(16);
            msgText.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
            msgText.setGravity(Gravity.CENTER_VERTICAL);
            msgText.setLayoutParams(LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 15, 0));
            // Item id 2 is the id the click handler below maps to the Message screen.
            menu.addItemView(2, msgText);
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button. 2 is the owner-only Message item and opens
                // OpinionMsgActivity with type 1, while 1 opens it with no arguments.
                if(id==-1){
                    finishFragment();
                }else if(id==1){
                    presentFragment(new OpinionMsgActivity(null));
                }else if(id==2){
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    presentFragment(new OpinionMsgActivity(bundle));
                }
            }
        });
        // Starts fully transparent so the cover shows through; onScrolled makes it opaque once the
        // cover has scrolled past dp(200).
        actionBar.getBackground().setAlpha(0);
        fragmentView = new FrameLayout(context);
        FrameLayout contentView = (FrameLayout) fragmentView;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_moment, null);
        contentView.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        contentView.addView(actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        mSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // Both pull gestures of the wrapper are turned off, so paging is driven only by the
        // RecyclerView scroll listener below.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setRefreshEnabled(false);
        listView = (RecyclerListView) view.findViewById(R.id.swipe_target);
        listView.setVerticalScrollBarEnabled(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setGlowColor(AvatarDrawable.getProfileBackColorForId(5));
        adapter = new AlbumAdapter(context, currentUid);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getParentActivity() == null) {
                    return;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // alpha is the header's scroll offset in pixels, as computed by getAlpha. At
                // density 2, dp(200) is 400, so an offset of 250px keeps the transparent style and
                // 500px switches to the opaque one.
                int alpha = getAlpha();
                // Past the threshold the bar is opaque with location_momentLocationCancle colors.
                // The status bar flag is checked on every event here, outside the latch.
                if (alpha > AndroidUtilities.dp(200)) {
                    if (!isOverChange) {
                        isOverChange = true;
                        isNotOverChage = false;
                        actionBar.getBackground().setAlpha(255);
                        actionBar.setItemsColor(Theme.getColor("location_momentLocationCancle"),false);
                        actionBar.setBackButtonImage(Theme.createDrawable(recyclerView.getContext(), R.drawable.ic_ab_back, Theme.getColor("location_momentLocationCancle")));
                        actionBar.setBackTitleColor(Theme.getColor("location_momentLocationCancle"));
                        if(msgText!=null){
                            msgText.setTextColor(Theme.getColor("location_momentLocationCancle"));
                        }
                    }
                    if (MomentsUtils.isStatusBarLight) {
                        MomentsUtils.isStatusBarLight = false;
                        setStatusBarLight(false);
                    }
                } else if (alpha <= AndroidUtilities.dp(200) && alpha > 0) {
                    if (!isNotOverChage) {
                        isNotOverChage = true;
                        isOverChange = false;
                        actionBar.getBackground().setAlpha(0);
                        actionBar.setItemsColor(Theme.getColor(Theme.key_MomentBackTitle),false);
                        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
                        actionBar.setBackTitleColor(Theme.getColor(Theme.key_MomentBackTitle));
                        if(msgText!=null){
                            msgText.setTextColor(Theme.getColor(Theme.key_MomentBackTitle));
                        }
                        if (!MomentsUtils.isStatusBarLight ) {
                            MomentsUtils.isStatusBarLight = true;
                            setStatusBarLight(true);
                        }
                    }

                }

                // Requests the next page only when all of these hold: the last adapter position
                // (the footer) is visible, no request is in flight, the list actually moved, and
                // no earlier page came back empty. The dy != 0 test skips the zero-delta callback
                // RecyclerView sends after a layout.
                if(layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1&&!isloadMore&&dy!=0&&ishaveMore){
                    loadMore();
                }
            }
        });
        // Runs only after the adapter exists, because the load callbacks call into it.
        loadData();
        return fragmentView;
    }

    /**
     * Returns how far the cover header has scrolled up, in pixels: the negated top of position 0
     * while it is the first visible item. Once the header has left the screen it returns dp(300),
     * which is above the dp(200) threshold, so the bar stays opaque.
     */
    private int getAlpha() {
        int alpha;

        // Relies on the layout manager having a view for position 0 whenever it reports that
        // position as first visible.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            View view = layoutManager.findViewByPosition(0);
            alpha = -view.getTop();
        } else {
            alpha = AndroidUtilities.dp(300);
        }
        return alpha;
    }
    /**
     * 加载封面和动态
     */
    private void loadData() {
        // Starts two independent requests. The cover result is delivered through the
        // AlbumQueryCover notification, and the first page of moments goes straight into list.
        MomentsProtoController.Companion.getInstance().queryCover(currentUid,new Function1<File, Unit>() {
            @Override
            public Unit invoke(File file) {
                // Posting the path together with currentUid lets only the album for this uid apply
                // it.
                headUrl = file.getAbsolutePath();
               NotificationCenter.getInstance().postNotificationName(NotificationCenter.AlbumQueryCover,headUrl,currentUid);
               return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the literal string "err" is posted in place of a path and
                        // reaches the header's setCover unchanged.
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.AlbumQueryCover,"err",currentUid);
                    }
                });
                return null;
            }
        });

        /**
         * 请求第一页朋友圈
         * */
         MomentsProtoController.Companion.getInstance().loadUserMoments(currentUid, true, true, 0, 1,new Function1<List<MomentDM>, Unit>() {
            // Requests page 1 after mid 0. These are the same values loadMore computes for an
            // empty list (lastMid 0, getCurrentTotalPage(0) = 1), apart from the first boolean.
            @Override
            public Unit invoke(List<MomentDM> momentDMS) {
                // The page is appended rather than replacing list. setFirst(false) then lets the
                // empty view become visible, and setLoading(false) swaps the loading row for it
                // when the page was empty.
                list.addAll(momentDMS);
                adapter.notifyDataSetChanged();
                adapter.setFirst(false);
                adapter.setLoading(false);//关闭loading
                return null;
            }
        }, new Function1<Exception, Unit>() {
            @Override
            public Unit invoke(Exception e) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a toast is shown. isLoading stays true, so an empty album keeps
                        // showing the loading row.
                        Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("loadMoreFailed", R.string.loadMoreFailed), Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        });
    }

    /**
     * Replaces the whole system UI visibility value with one of two flags rather than combining
     * flags. On API levels below 23 it does nothing.
     */
    private void setStatusBarLight(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragmentView.setSystemUiVisibility(light ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * 根据各种消息更新list
     * */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Routes each event by id. Events carrying a uid are filtered against currentUid, and the
        // others are matched to list entries by mid.
        if (id == NotificationCenter.userInfoDidLoaded && (int) args[0] == currentUid) {
            if (mMomHeaderCell != null) {
                // args[1] is the TL_userFull whose about text becomes the signature. The load is
                // started by loadFullUser when the header binds, and nothing happens if the header
                // cell has not been bound yet.
                mMomHeaderCell.setSignature(((TLRPC.TL_userFull) args[1]).about);
            }
        } else if (id == NotificationCenter.momentAddTextComment) {
            // args are the moment mid and the new comment. The first entry in getTextComments with
            // the same aid is removed from getComments, and the new comment is then appended to
            // getComments. A mid not in list changes nothing.
            long mid = (long) args[0];
            CommentDM comment = (CommentDM) args[1];
            MomentDM momentDM = null;
            for (int i = 0; i < list.size(); i++) {
                MomentDM moment = list.get(i);
                if (moment.getMid() == mid) {
                    momentDM = moment;
                    break;
                }
            }
            if (momentDM != null) {
                List<CommentDM> comments = momentDM.getTextComments();
                for (int i = 0; i < comments.size(); i++) {
                    CommentDM curcomment = comments.get(i);
                    if (curcomment.getAid() == comment.getAid()) {
                        momentDM.getComments().remove(curcomment);
                        break;
                    }
                }
                momentDM.getComments().add(comment);
            }
        } else if (id == NotificationCenter.MomentDeleteTextComment) {
            // args are the moment mid and the comment aid. Only the first comment with that aid is
            // removed, and an unknown mid or aid changes nothing.
            long mid = (long) args[0];
            long aid = (long) args[1];
            MomentDM momentDM = null;
            for (int i = 0; i < list.size(); i++) {
                MomentDM curMom = list.get(i);
                if (curMom.getMid() == mid) {
                    momentDM = curMom;
                    break;
                }
            }
            if (momentDM != null) {
                List<CommentDM> comments = momentDM.getTextComments();
                for (int i = 0; i < comments.size(); i++) {
                    CommentDM curComment = comments.get(i);
                    if (curComment.getAid() == aid) {
                        momentDM.getComments().remove(curComment);
                        break;
                    }
                }
            }
        } else if (id == NotificationCenter.momentUpEvent) {
            // args[0] == 0 adds a vote: args[1] is the mid, args[2] the comment and args[3]
            // whether it came from the network. A local vote is appended. A network vote replaces
            // the entry whose taskId equals its own, and nothing is added if no entry matches.
            if (((int) args[0]) == 0) {
                CommentDM newCommentDM = (CommentDM) args[2];
                boolean isNet = (boolean) args[3];
                long mid = (long) args[1];
                for (int i = 0; i < list.size(); i++) {
                    MomentDM momentDM = list.get(i);
                    if (momentDM.getMid() == mid) {
                        List<CommentDM> commentDMList = momentDM.getComments();
                        if (!isNet) {
                            commentDMList.add(newCommentDM);
                            break;
                        } else {
                            for (int j = 0; j < commentDMList.size(); j++) {
                                CommentDM oldCommentDM = commentDMList.get(j);
                                if (oldCommentDM.getTaskId().equals(newCommentDM.getTaskId())) {
                                    commentDMList.set(j, newCommentDM);
                                    break;
                                }
                            }
                            // Leaves the whole handler. No code follows the if-chain, so this ends
                            // the work just like the break in the local branch.
                            return;
                        }
                    }
                }
            } else {
                // Any other args[0] removes the current user's first comment with operation 1 from
                // the moment whose mid is args[1].
                MomentDM mom = null;
                for (int i = 0; i < list.size(); i++) {
                    MomentDM momentDM = list.get(i);
                    if (momentDM.getMid() == ((long) args[1])) {
                        mom = momentDM;
                        break;
                    }
                }
                if (mom != null) {
                    for (int i = 0; i < mom.getComments().size(); i++) {
                        CommentDM comment = mom.getComments().get(i);
                        if (comment.getUid() == UserConfig.getClientUserId() && comment.getOperation() == 1) {
                            mom.getComments().remove(comment);
                            break;
                        }
                    }
                }

            }
        } else if (id == NotificationCenter.momentDownEvent) {
            // Same as momentUpEvent, except that the removal branch targets the current user's
            // comment with operation 2.
            if (((int) args[0]) == 0) {
                CommentDM newCommentDM = (CommentDM) args[2];
                boolean isNet = (boolean) args[3];
                long mid = (long) args[1];
                for (int i = 0; i < list.size(); i++) {
                    MomentDM momentDM = list.get(i);
                    if (momentDM.getMid() == mid) {
                        List<CommentDM> commentDMList = momentDM.getComments();
                        if (!isNet) {
                            commentDMList.add(newCommentDM);
                            break;
                        } else {
                            for (int j = 0; j < commentDMList.size(); j++) {
                                CommentDM oldCommentDM = commentDMList.get(j);
                                if (oldCommentDM.getTaskId().equals(newCommentDM.getTaskId())) {
                                    commentDMList.set(j, newCommentDM);
                                    break;
                                }
                            }
                            return;
                        }
                    }
                }
            } else {
                MomentDM mom = null;
                for (int i = 0; i < list.size(); i++) {
                    MomentDM momentDM = list.get(i);
                    if (momentDM.getMid() == ((long) args[1])) {
                        mom = momentDM;
                        break;
                    }
                }
                if (mom != null) {
                    for (int i = 0; i < mom.getComments().size(); i++) {
                        CommentDM comment = mom.getComments().get(i);
                        if (comment.getUid() == UserConfig.getClientUserId() && comment.getOperation() == 2) {
                            mom.getComments().remove(comment);
                            break;
                        }
                    }
                }

            }
        } else if (id == NotificationCenter.AlbumLoadMore && (int) args[1] == currentUid) {
            // args[0] is the page delivered by loadMore and args[1] its uid. An empty page ends
            // paging and sets the footer to noMoreData; otherwise the footer keeps the loadMore
            // text.
            List<MomentDM> momentDMS = (List<MomentDM>) args[0];
            list.addAll(momentDMS);
            if (momentDMS.size() == 0) {
                ishaveMore = false;
            }
            if (adapter != null) {
                adapter.setFooterContent(momentDMS.size() == 0 ? LocaleController.getString("noMoreData", R.string.noMoreData) : LocaleController.getString("loadMore", R.string.loadMore));
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.momentDeleteMom) {
            Log.d(TAG, "momentDeleteMom: ");
            long mid = (long) args[0];
            // Removes the first moment with this mid and rebinds all rows; a mid not in list is
            // ignored.
            for (int i = 0; i < list.size(); i++) {
                MomentDM momentDM = list.get(i);
                if (momentDM.getMid() == mid) {
                    list.remove(momentDM);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

        } else if (id == NotificationCenter.coverImageSelected) {
            // Shows the picked file at once through the TYPE_OFFLINECOVER payload, which decodes
            // it locally, and uploads it with changeCover. Both upload callbacks return without
            // acting, so the locally shown cover stays whatever the upload result.
            String newCoverPath = (String) args[0];
            File cover = new File(newCoverPath);
            if (adapter != null) {
                adapter.setHeadUrl(newCoverPath);
                adapter.notifyItemChanged(0, AlbumAdapter.TYPE_OFFLINECOVER);
            }
            //上传新的封面到服务器
            MomentsProtoController.Companion.getInstance().changeCover(cover, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            }, new Function1<Exception, Unit>() {
                @Override
                public Unit invoke(Exception e) {
                    return null;
                }
            });
        } else if (id == NotificationCenter.AlbumQueryCover && (int) args[1] == currentUid) {
            // args[0] is the path or "err" from loadData and args[1] its uid. The "cover" payload
            // makes the header call setCover without a full rebind.
            String filePath = (String) args[0];
            if (adapter != null) {
                adapter.setHeadUrl(filePath);
                adapter.notifyItemChanged(0, "cover");
            }

        }else if (id == NotificationCenter.albumshowposition) {
            // Scrolls to the moment whose mid is args[0]. The adapter position is index + 1
            // because of the header: a match at index 3 scrolls smoothly to position 4. Index 0
            // doubles as "not found", so the first moment never triggers a scroll.
            long mid = (long) args[0];
            int position=0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getMid() == mid) {
                    position=i;
                    break;
                }
            }
            if (position!=0) {
                if (layoutManager != null) {
                    listView.getLayoutManager().smoothScrollToPosition(listView, null, position + 1);
                }
            }
        }

    }

    public void loadMore() {
        // Set before the request so that the scroll listener does not start a second request; both
        // callbacks clear it.
        isloadMore = true;
        if (adapter != null) {
            adapter.setFooterContent(LocaleController.getString("loadMore", R.string.loadMore));
        }
        // The request continues after the last loaded mid, or 0 when nothing is loaded. The page
        // number comes from getCurrentTotalPage of the last index; for example, 20 loaded moments
        // pass index 19.
        long lastMid = list.size() > 0 ? list.get(list.size() - 1).getMid() : 0;
        int pages = getCurrentTotalPage(list.size() > 0 ? list.size() - 1 : 0);
        MomentsProtoController.Companion.getInstance().loadUserMoments(currentUid, false, true, lastMid, pages, new Function1<List<MomentDM>, Unit>() {
            @Override
            public Unit invoke(List<MomentDM> momentDMS) {
                isloadMore = false;
                // Results go out through AlbumLoadMore, tagged with currentUid, instead of
                // touching list here; didReceivedNotification does the append.
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.AlbumLoadMore, momentDMS, currentUid);
                return null;
            }
        }, new Function1<Exception, Unit>() {
            @Override
            public Unit invoke(Exception e) {
                // A failed page leaves ishaveMore true, so the next real scroll that shows the
                // footer retries.
                isloadMore = false;
                return null;
            }
        });
    }

    /**
     * Divides lastDataPostition by getCountPerPage() and rounds up, with a minimum of 1. With 10
     * per page: 0 gives 1, 10 gives 1, 19 gives 2 and 20 gives 2.
     */
    private int getCurrentTotalPage(int lastDataPostition) {
        int pageCount = MomentsProtoController.Companion.getInstance().getCountPerPage();
        int pages;
        if (lastDataPostition % pageCount == 0) {
            pages = lastDataPostition / pageCount;
        } else {
            pages = lastDataPostition / pageCount + 1;
        }
        if (pages == 0) {
            pages = 1;
        }
        return pages;
    }


    private View createLoading(Context mContext) {
        // Placeholder row for view type -3, shown while the list is empty and the first page has
        // not arrived.
        TextView loadingText = new TextView(mContext);
        loadingText.setTextColor(Color.LTGRAY);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextSize(17);
        loadingText.setText(LocaleController.getString("loadMore", R.string.loadMore));
        return loadingText;
    }

    /**
     * 创建多图tag可以用来判断必较
     * */
    private String createMutilImageTag(List<MomentFileDM> iamges, int count) {
        // Joins the keys of the first count files, using each thumbnail key and falling back to
        // the file key when the thumbnail key is empty. For example, thumbnail keys "a" and ""
        // with file key "b" on the second file give "ab". count must not exceed the list size.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String filetag = iamges.get(i).getThumbnailFileKey();
            if (TextUtils.isEmpty(filetag)) {
                filetag = iamges.get(i).getFileKey();
            }
            stringBuilder.append(filetag);
        }
        return stringBuilder.toString();
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // Opens VideoAndPictureActivity only for request code 19 when the first requested
        // permission was granted; any other result is ignored.
        if (requestCode == 19 && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presentFragment(new VideoAndPictureActivity());
        }
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Lists the views and named cell fields that take theme colors. A theme change then
        // recolors the action bar, the list background, and the header, share, camera and album
        // cells.
        return new ThemeDescription[]{
                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "moment_windowBackgroundColor"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
                new ThemeDescription(listView, 0, new Class[]{MomHeaderCell.class}, new String[]{"textView"}, null, null, null, "momment_headerNameColor"),
                new ThemeDescription(listView, 0, new Class[]{MomHeaderCell.class}, null, new Drawable[]{Theme.avatar_photoDrawable, Theme.avatar_broadcastDrawable}, null, "avatar_text"),
                new ThemeDescription(listView, 0, new Class[]{ShareCell.class}, new String[]{"dateTextView"}, null, null, null, "moment_blackTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CameraCell.class}, new String[]{"dateTextView"}, null, null, null, "moment_blackTextColor"),
                new ThemeDescription(listView, 0, new Class[]{PersonAlbumCell.class}, new String[]{"dateTextView"}, null, null, null, "moment_blackTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CameraCell.class}, new String[]{"cameraImage"}, null, null, null, "moment_albumCameraIconColor"),
                new ThemeDescription(listView, ThemeDescription.FLAG_USEBACKGROUNDDRAWABLE, new Class[]{CameraCell.class}, new String[]{"cameraImage"}, null, null, null, "moment_albumBackgroundIconColor"),
                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND, new Class[]{ShareCell.class}, new String[]{"rightContainer"}, null, null, null, "moment_albumBackgroundGray"),
                new ThemeDescription(listView, 0, new Class[]{ShareCell.class}, new String[]{"shareTextView"}, null, null, null, "moment_contentTextColor"),
                new ThemeDescription(listView, 0, new Class[]{ShareCell.class}, new String[]{"contentView"}, null, null, null, "moment_contentTextColorGray"),
                new ThemeDescription(listView, 0, new Class[]{PersonAlbumCell.class}, new String[]{"onlyText"}, null, null, null, "moment_contentTextColor"),
                new ThemeDescription(listView, ThemeDescription.FLAG_USEBACKGROUNDDRAWABLE, new Class[]{PersonAlbumCell.class}, new String[]{"onlyText"}, null, null, null, "moment_albumBackgroundGray"),
                new ThemeDescription(listView, 0, new Class[]{PersonAlbumCell.class}, new String[]{"contentView"}, null, null, null, "moment_contentTextColor"),
                new ThemeDescription(listView, 0, new Class[]{PersonAlbumCell.class}, new String[]{"countView"}, null, null, null, "moment_contentTextColorGray"),
        };
    }

    /**
     * Lays out positions as follows. Position 0 is the cover header. For a non-empty list, 1..size
     * are moments and size + 1 is the footer; for an empty list, position 1 is a loading or empty
     * row. It reads the outer list directly, so callers notify it after changing list.
     */
    private class AlbumAdapter extends RecyclerView.Adapter {
        /**
         * Payload strings for notifyItemChanged(0, ...). TYPE_COVER passes headUrl to setCover,
         * and TYPE_OFFLINECOVER decodes headUrl as a local file.
         */
        public static final String TYPE_COVER = "cover";
        public static final String TYPE_OFFLINECOVER = "coverfile";
        private Context mContext;
        private boolean hasFooter = true;
        /**
         * Most recently created footer view. setFooterContent writes to it and does nothing before
         * the footer is first created.
         */
        private View footerView;
        /**
         * Cleared by loadData's first-page callback. While true, an empty list shows the loading
         * row (-3) instead of the empty view (-1).
         */
        private boolean isLoading = true;//打开默认进入请求不显示无数据
        private int uid;
        /**
         * True until the first page arrives; while true it keeps the empty view GONE.
         */
        private boolean isFirst = true;
        /**
         * Last value given by AlbumQueryCover or coverImageSelected. It is kept apart from the
         * outer headUrl field.
         */
        private String headUrl;

        public AlbumAdapter(Context context, int uid) {
            mContext = context;
            this.uid = uid;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
        }



        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        /**
         * 更改footer内容
         * */
        public void setFooterContent(String footer) {
            // Changes only the footer's TextView and ignores empty text. Until changed, the footer
            // shows the noMoreData text set in createFooter.
            if (hasFooter && footerView != null && !TextUtils.isEmpty(footer)) {
                TextView content = (TextView) footerView.findViewById(R.id.momentfootertext);
                content.setText(footer);
            }
        }

        private View createFooter(Context mContext) {
            LinearLayout linearLayout = new LinearLayout(mContext);//加载footer
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView textView = new TextView(mContext);
            textView.setId(R.id.momentfootertext);
            textView.setText(LocaleController.getString("noMoreData", R.string.noMoreData));
            textView.setTextColor(Color.LTGRAY);
            textView.setGravity(Gravity.CENTER);
            linearLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
            return linearLayout;
        }


        public void setFirst(boolean first) {
            isFirst = first;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Builds a cell for each view type returned by getItemViewType and keeps the footer
            // view in footerView. An unknown type returns null.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case -3://没有内容时，default
                    View view = createLoading(mContext);//加载Loading
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(100)));
                    viewHolder = new RecyclerListView.Holder(view);
                    break;
                case -2:
                    view = createFooter(mContext);//加载footer
                    footerView = view;
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(50)));
                    viewHolder = new RecyclerListView.Holder(view);
                    break;
                case -1://没有内容
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_moment_empty, parent, false);
                    viewHolder = new RecyclerListView.Holder(view);
                    break;
                case 0://封面
                    view = new MomHeaderCell(mContext);
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            LayoutHelper.MATCH_PARENT, AndroidUtilities.dip2px(350)));
                    viewHolder = new RecyclerListView.Holder(view);
                    break;
                case 1://列表
                    view = new PersonAlbumCell(mContext);
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                    viewHolder = new RecyclerListView.Holder(view);
                    break;
                case 2://分享
                    view = new ShareCell(mContext);
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                    viewHolder = new RecyclerListView.Holder(view);
                    break;
                case 3:
                    // The camera cell appears only on the owner's album; other users get an empty
                    // cell.
                    if (uid == UserConfig.getClientUserId()) {
                        view = new CameraCell(mContext);
                    } else {
                        view = new EmptyCell(mContext);
                    }
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                    viewHolder = new RecyclerListView.Holder(view);
                    break;
                default:
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            // Partial bind: only the first payload is read, as a String, and a payload other than
            // the two cover types does nothing. With no payloads it falls through to the full
            // bind.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                String type = (String) payloads.get(0);
                switch (type) {
                    case TYPE_COVER://设置封面
                        MomHeaderCell cell = (MomHeaderCell) holder.itemView;
                        cell.setCover(headUrl);
                        break;
                    case TYPE_OFFLINECOVER:
                        MomHeaderCell headerCell = (MomHeaderCell) holder.itemView;
                        File localFile = new File(headUrl);
                        // Decodes the file at headUrl with the 800 and 800 bounds passed to
                        // createBitmap and sets the result as the header background.
                        Bitmap bitmap = MomentsUtils.getInstance().createBitmap(localFile, 800, 800);
                        headerCell.setBackground(bitmap);
                        break;
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Full bind per view type. Rows of type -3 need nothing beyond creation.
            if (holder.getItemViewType() == -1) {
                LinearLayout view = (LinearLayout) holder.itemView;
                TextView emptyText = (TextView) view.findViewById(R.id.tv_empty);
                emptyText.setText(LocaleController.getString("personalbumemptytext", R.string.personalbumemptytext));
                // Stays GONE while isFirst is true, that is, until the first-page callback calls
                // setFirst(false).
                if (isFirst) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

            } else if (holder.getItemViewType() == 0) {
                // Every header bind reassigns the outer mMomHeaderCell and calls loadFullUser. The
                // result arrives as userInfoDidLoaded and sets the signature.
                mMomHeaderCell = (MomHeaderCell) holder.itemView;//封面
                TLRPC.User user = MessagesController.getInstance().getUser(currentUid);
                mMomHeaderCell.setHead(user, "50_50");
                mMomHeaderCell.setText(MomentsUtils.getInstance().getUserFullName(user));
                mMomHeaderCell.setCellHeight(AndroidUtilities.dp(370));
                MessagesController.getInstance().loadFullUser(user, ConnectionsManager.getInstance().generateClassGuid(), true);
                // Only the owner can tap the cover. This opens a one-line dialog whose text, when
                // tapped, opens ChangeCoverFragment and dismisses the dialog.
                if (currentUid == UserConfig.getClientUserId()) {
                    mMomHeaderCell.getBackgroundView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                            TextView textView = new TextView(getParentActivity());
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(LocaleController.getString("ChangeCover", R.string.ChangeCover));
                            textView.setTextColor(Color.BLACK);
                            textView.setMinHeight(AndroidUtilities.dp(50));
                            builder.setView(textView);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presentFragment(new ChangeCoverFragment());
                                    dialog.dismiss();
                                }
                            });
                        }
                    });

                }
                mMomHeaderCell.getAvatarImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }else if (holder.getItemViewType() == 1) {
                PersonAlbumCell cell = (PersonAlbumCell) holder.itemView;
                // Position p shows list.get(p - 1), and the moment before it is list.get(p - 2).
                MomentDM momentDM = list.get(position - 1);
                // Date and year labels come from comparing each row with the previous one. The
                // first row always shows its date and no year header.
                if (position == 1) {
                    SpannableStringBuilder builder = MomentsUtils.getInstance().formatPostDate(momentDM.getPostTime(),uid);
                    cell.setDateKey(builder);
                    cell.setDateViewVisible(true);
                    cell.setYearViewVisible(false);
                } else {
                    MomentDM beforeMom = list.get(position - 2);
                    int[] beforeYMD = MomentsUtils.getInstance().timeYMD(beforeMom.getPostTime());//时间判断
                    int[] currentYMD = MomentsUtils.getInstance().timeYMD(momentDM.getPostTime());//时间判断
                    // Index 2 of timeYMD is the value shown with the year label. When it matches,
                    // there is no year header, and if indices 1 and 0 also match, the date label
                    // is hidden as well, so consecutive posts on the same date share one label.
                    // When it differs, the row gets a year header plus the date.
                    if (currentYMD[2] == beforeYMD[2]) {
                        cell.setYearViewVisible(false);
                        if (currentYMD[1] == beforeYMD[1] && currentYMD[0] == beforeYMD[0]) {
                            cell.setDateViewVisible(false);
                        } else {
                            SpannableStringBuilder builder = MomentsUtils.getInstance().formatPostDate(momentDM.getPostTime(),uid);
                            cell.setDateKey(builder);
                            cell.setDateViewVisible(true);
                        }
                    } else {
                        cell.setYearViewVisible(true);
                        SpannableStringBuilder year = new SpannableStringBuilder(currentYMD[2] + LocaleController.getString("year", R.string.year));
                        cell.setYear(year);
                        SpannableStringBuilder builder = MomentsUtils.getInstance().formatPostDate(momentDM.getPostTime(),uid);
                        cell.setDateKey(builder);
                        cell.setDateViewVisible(true);
                    }
                }

                CoordinateDM coordinateDM = momentDM.getCoordinate();
                // Prefers the coordinate's name and falls back to its address when the name is
                // empty.
                cell.setLocationText(!TextUtils.isEmpty(coordinateDM.getName()) ? coordinateDM.getName() : coordinateDM.getAddress());

                if (momentDM.getFiles().size() > 0) {
                    cell.updateLayoutVisible(1);
                    cell.setContent(momentDM.getText(),1);
                    int imageCount = list.get(position - 1).getFiles().size();
                    // At most 4 files go into the tag; a moment with 6 files builds its tag from
                    // the first 4.
                    int i = imageCount > 4 ? 4 : imageCount;
                    String tag = createMutilImageTag(momentDM.getFiles(), i);
                    //如果数据和网格发生变化,若之前网络tag相同，且本地有缓存显示本次缓存，那么图片就不需要重新设置显示，防止图片样式改变
                    if (cell.getTag() == null || !cell.getTag().equals(tag)) {
                        cell.setTag(tag);
                        cell.setMutilImages(momentDM.getFiles());
                    }
                } else {
                    cell.updateLayoutVisible(0);
                    cell.setOnlyText(momentDM.getText());

                }
                cell.setDelegate(new PersonAlbumCell.AlbumDelegate() {
                    @Override
                    public void onClickItem() {
                        // A moment with files opens AlbumShowActivity over every file of every
                        // loaded moment, starting at this moment's first file. A text-only moment
                        // opens MomsDetailActivity by mid.
                        final MomentDM model = list.get(position - 1);
                        Bundle bundle=new Bundle();
                        if(model.getFiles().size() > 0){
                            List<AlbumShowActivity.Item> items = createAlbumDatas(list);
                            int index = getCurIndex(items, model.getMid());
                            bundle.putSerializable("models",(Serializable) items);
                            bundle.putInt("curIndex",index);
                            presentFragment(new AlbumShowActivity(bundle));
                        }else{
                            bundle.putLong("mid",model.getMid());
                            presentFragment(new MomsDetailActivity(bundle));
                        }

                    }
                });
            } else if (holder.getItemViewType() == -2) {
                // INVISIBLE rather than GONE keeps the footer's dp(50) height.
                holder.itemView.setVisibility(list.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Returns the index of the first item whose moment has this mid, or 0 when none does.
         * createAlbumDatas emits each moment's files one after another, so this is the moment's
         * first file.
         */
        private int getCurIndex(List<AlbumShowActivity.Item> items, long mid) {
            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).momentDM.getMid() == mid) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /**
         * @param list
         * 将数据转换为AlbumShowActivity.Item格式内容
         * **/
        private List<AlbumShowActivity.Item> createAlbumDatas(ArrayList<MomentDM> list) {
            // Flattens moments into one item per file. curPostition is the file's index within its
            // moment and totalCount is that moment's file count. Moments with 2, 0 and 3 files
            // give 5 items, and the third moment starts at index 2.
            List<AlbumShowActivity.Item> items=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                MomentDM momentDM=list.get(i);
                List<MomentFileDM> momentFileDMList=momentDM.getFiles();
                if(momentFileDMList.size()>0){
                    for (int j=0;j<momentFileDMList.size();j++){
                        AlbumShowActivity.Item item=new AlbumShowActivity.Item();
                        item.curPostition=j;
                        item.itemType=momentFileDMList.get(j).getType();
                        item.totalCount=momentFileDMList.size();
                        item.momentDM=momentDM;
                        items.add(item);
                    }
                }
            }
            return items;
        }

        @Override
        public int getItemCount() {
            // An empty list gives the header plus one loading or empty row. Otherwise the count is
            // the header, every moment and the footer, so 5 moments give 7.
            return list.size()==0?2:(list.size() + 2);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header (0). An empty list gives -3 while loading and -1
            // after. Otherwise the last position is the footer (-2) and the rest are moments (1);
            // with 5 moments, positions 1 to 5 are type 1 and 6 is -2.
            return position == 0 ? 0 : (list.size() == 0 ? (isLoading ? -3 : -1) : (position == getItemCount() - 1 ? -2 : 1));
        }

    }

}
