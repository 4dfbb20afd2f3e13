/*
 * Shows one moment in a RecyclerView with a comment input bar at the bottom, loading it from the
 * "uid" and "mid" arguments and keeping it current through NotificationCenter events.
 * onFragmentCreate registers seven observers and starts the detail load, and onFragmentDestroy
 * removes the same seven. createView builds a SizeNotifierFrameLayout that measures the input
 * first, gives the list the height left over, and places the input's popups below or above it.
 * Taps from the adapter reach updateEnterViewVisible, and a global layout listener then scrolls
 * the list so the chosen item sits above the keyboard, using heights from
 * measureCircleItemHighAndCommentItemOffset. didReceivedNotification patches the moment's comment
 * list and refreshes adapter position 0.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.CircleMediaController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SizeNotifierFrameLayout;
import org.welnovel.ui.moment.cells.CircleDetailCell;
import org.welnovel.ui.moment.componets.CommentListView;
import org.welnovel.ui.moment.componets.MomentEnterView;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.messenger.imagewatcher.ImageWatcher;
import org.welnovel.ui.moment.messenger.video.VideoShow;
import org.welnovel.ui.moment.model.CommentConfig;
import org.welnovel.ui.moment.viewholder.CircleViewHolder;
import org.welnovel.ui.moment.viewholder.MomDetailAdapter;

public class MomsDetailActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private static final String TAG = "MomsDetailActivity";

    /**
     * Holds the moment shown on this screen; the loader replaces its contents with exactly one
     * MomentDM, and every notification handler reads index 0. The adapter is built with this same
     * list object, so changes made here in place are what the adapter shows after a notify call.
     */
    private ArrayList<MomentDM> list = new ArrayList<>();

    private RecyclerView listView;
    private MomentEnterView enterView;

    /**
     * 评论配置信息
     */
    private CommentConfig commentConfig;
    /**
     * Root view height in pixels, stored by the layout listener and by getEmojiListOffset, and
     * used as the starting value of both scroll offset formulas.
     */
    private int screenHeight;
    /**
     * Last computed keyboard height; the layout listener returns early when a new value equals
     * this one, so each size change is handled once.
     */
    private int currentKeyboardH;
    /**
     * Height of the input bar at the last keyboard change, subtracted in the offset formulas.
     */
    private int enterViewHeight;
    /**
     * Height of the selected list item; it keeps its old value when that item is not among the
     * attached children at measure time.
     */
    private int selectCircleItemH;
    /**
     * For a reply, the summed distance from the bottom of the selected comment row to the bottom
     * of the selected list item; added to the offset so the comment itself, not the item, lands
     * above the input.
     */
    private int selectCommentItemOffset;

    private MomDetailAdapter adapter;
    /**
     * Full-screen photo viewer built in createView and cleared in onFragmentDestroy; onBackPressed
     * asks it first.
     */
    private ImageWatcher mImageWatcher;
    /**
     * Set to the loaded moment's uid in the detail callback.
     */
    private long replyUid;
    private LinearLayoutManager layoutManager;

    /**
     * The bundle is read in onFragmentCreate: "mid" as a long and "uid" as an int.
     */
    public MomsDetailActivity(Bundle args) {
        super(args);

    }
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Each id registered here has a branch in didReceivedNotification, and each must be
        // removed again in onFragmentDestroy, or the notification center keeps calling this
        // fragment after it is gone.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentReplyComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didStartRinging);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentDownEvent);

        // Paired with requestAdjustResize in onResume and another removeAdjustResize in onPause,
        // all keyed by classGuid.
        AndroidUtilities.removeAdjustResize(getParentActivity(), classGuid);
        if (arguments != null) {
            final long mid = arguments.getLong("mid");
            int uid = arguments.getInt("uid");
            // The load may finish before createView has run, which is why enterView and adapter
            // are null-checked here; an adapter created later still sees the moment because it
            // shares the same list.
            MomentsProtoController.Companion.getInstance().loadMomentDetail(uid, mid, new Function1<MomentDM, Unit>() {
                @Override
                public Unit invoke(MomentDM momentDM) {
                    replyUid = momentDM.getUid();
                    list.clear();
                    list.add(momentDM);
                    // A moment whose mid is 0 leaves the input bar invisible, so no comment can be
                    // typed for it.
                    if (momentDM.getMid() == 0 && enterView != null) {
                        enterView.setVisibility(View.INVISIBLE);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return null;
                }
            }, new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    return null;
                }
            });
        }

        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();

        // Mirrors the seven registrations in onFragmentCreate.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentReplyComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didStartRinging);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDownEvent);

        mImageWatcher = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (enterView != null) {
            // Lets the input bar resume its own state, and the resize mode removed in onPause is
            // asked for again.
            enterView.onResume();
        }
        AndroidUtilities.requestAdjustResize(getParentActivity(), classGuid);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any audio playing from this screen while it is hidden; the input also loses focus
        // so the keyboard does not return on its own.
        CircleMediaController.getInstance().pauseAudio();
        if (enterView != null) {
            enterView.onPause();
            enterView.setFieldFocused(false);
        }
        AndroidUtilities.removeAdjustResize(getParentActivity(), classGuid);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false consumes the back press. The order matters: an open photo viewer closes
        // first, then an input popup, then a playing video; only when none of these is showing
        // does returning true let the fragment close.
        if (mImageWatcher.handleBackPressed()) {
            return false;
        } else if (enterView != null && enterView.isPopupShowing()) {
            enterView.hidePopup(true);
            return false;
        } else if (VideoShow.getInstance().isVisible()) {
            VideoShow.getInstance().close();
            return false;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public View createView(Context context) {

        // The action bar is not added to the container automatically; it is added to contentView
        // by hand at the end of createView so the custom layout below can measure and place it.
        actionBar.setAllowOverlayTitle(true);
        actionBar.setAddToContainer(false);
        actionBar.setTitle(LocaleController.getString("MomentDetail", R.string.MomentDetail));
        actionBar.setTitleColor(Theme.getColor(Theme.key_momentLocationTitle));

        actionBar.setBackTitle(LocaleController.getString("Back", R.string.Back));
        actionBar.setBackTitleColor(Theme.getColor("location_momentLocationCancle"));
        actionBar.setBackTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        actionBar.setBackLeftDrawable(Theme.createDrawable(context, R.drawable.slidearrow, Theme.getColor("location_momentLocationCancle")));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // An item id of -1 closes the fragment the same way the back title does.
                if (id == -1) {
                    finishFragment();
                }
            }
        });


        // Custom root layout: the input bar is measured before anything else, the list gets what
        // remains, and the input's popup views are placed relative to the input instead of by
        // gravity.
        fragmentView = new SizeNotifierFrameLayout(context) {
            private int inputFieldHeight;

            @Override
            protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
                boolean result = super.drawChild(canvas, child, drawingTime);
                // Draws the header shadow right after the action bar, at its height when visible
                // and at 0 when hidden.
                if (child == actionBar && parentLayout != null) {
                    parentLayout.drawHeaderShadow(canvas, actionBar.getVisibility() == VISIBLE ? actionBar.getMeasuredHeight() : 0);
                }
                return result;
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Takes the full size offered, then reduces heightSize by top padding and by the
                // action bar when visible, leaving the height to share between list and input.
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                setMeasuredDimension(widthSize, heightSize);

                heightSize -= getPaddingTop();
                measureChildWithMargins(actionBar, widthMeasureSpec, 0, heightMeasureSpec, 0);
                int actionBarHeight = actionBar.getMeasuredHeight();
                if (actionBar.getVisibility() == VISIBLE) {
                    heightSize -= actionBarHeight;
                }

                int keyboardSize = getKeyboardHeight();
                // A keyboard height of at most dp(20), outside multi-window mode, counts as no
                // keyboard; the emoji panel then fills the bottom, so its padding comes off the
                // available height.
                if (keyboardSize <= AndroidUtilities.dp(20) && !AndroidUtilities.isInMultiwindow) {
                    heightSize -= enterView.getEmojiPadding();
                }

                int childCount = getChildCount();
                // We should resize/measure input first
                measureChildWithMargins(enterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // Saved so the list and popup heights below can subtract the input's measured
                // height.
                inputFieldHeight = enterView.getMeasuredHeight();

                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child == null || child.getVisibility() == GONE) {
                        continue;
                    }
                    if (child == enterView || child == actionBar) {
                        continue;
                    } else if (child == listView) {
                        // The list gets the remaining height minus the input, plus a dp(2)
                        // overlap, or dp(50) when the input's top view shows, never less than
                        // dp(10). At density 2 with heightSize 1600, input 120 and no top view:
                        // 1600 - 120 + 4 = 1484 pixels.
                        child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(AndroidUtilities.dp(10), heightSize - inputFieldHeight + (enterView.isTopViewVisible() ? AndroidUtilities.dp(2 + 48) : AndroidUtilities.dp(2))), MeasureSpec.EXACTLY));
                    } else if (enterView.isPopupView(child)) {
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
                // Same no-keyboard rule as in onMeasure; the emoji padding is clipped off the
                // bottom and lifts bottom- and center-aligned children above the panel.
                int paddingBottom = getKeyboardHeight() <= AndroidUtilities.dp(20) && !AndroidUtilities.isInMultiwindow ? enterView.getEmojiPadding() : 0;
                setBottomClip(paddingBottom);
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == GONE) {
                        continue;
                    }
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();

                    final int width = child.getMeasuredWidth();
                    final int height = child.getMeasuredHeight();
                    int childLeft;
                    int childTop;

                    int gravity = lp.gravity;
                    // A gravity of -1 means none was set, so children default to top-left.
                    if (gravity == -1) {
                        gravity = Gravity.TOP | Gravity.LEFT;
                    }

                    final int absoluteGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

                    switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                        case Gravity.CENTER_HORIZONTAL:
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
                            // Top-aligned children other than the action bar start below it when
                            // it is visible, which is where the list ends up.
                            childTop = lp.topMargin + getPaddingTop();
                            if (child != actionBar && actionBar.getVisibility() == VISIBLE) {
                                childTop += actionBar.getMeasuredHeight();
                            }
                            break;
                        case Gravity.CENTER_VERTICAL:
                            childTop = ((b - paddingBottom) - t - height) / 2 + lp.topMargin - lp.bottomMargin;
                            break;
                        case Gravity.BOTTOM:
                            // Bottom-aligned children, such as the input bar, sit above the emoji
                            // padding instead of at the real bottom edge.
                            childTop = ((b - paddingBottom) - t) - height - lp.bottomMargin;
                            break;
                        default:
                            childTop = lp.topMargin;
                    }

                    // Popups are placed against the input: above it with a 1dp overlap in
                    // multi-window mode, otherwise starting at its bottom edge, inside the emoji
                    // padding area.
                    if (enterView.isPopupView(child)) {
                        if (AndroidUtilities.isInMultiwindow) {
                            childTop = enterView.getTop() - child.getMeasuredHeight() + AndroidUtilities.dp(1);
                        } else {
                            childTop = enterView.getBottom();
                        }
                    } else if (child != listView && child == actionBar) {
                        // The action bar is laid out at its top margin without the top padding
                        // added in the gravity switch.
                        childTop -= getPaddingTop();
                    }
                    child.layout(childLeft, childTop, childLeft + width, childTop + height);
                }
                // Tells SizeNotifierFrameLayout listeners about the new height after every layout
                // pass.
                notifyHeightChanged();
            }
        };

        SizeNotifierFrameLayout contentView = (SizeNotifierFrameLayout) fragmentView;

        // Added first, so at this point it is the only child.
        listView = new RecyclerView(context);

        contentView.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setVerticalScrollBarEnabled(true);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // The adapter gets the same list object the loader fills and the notification handlers
        // edit.
        adapter = new MomDetailAdapter(context, list, this);

        listView.setAdapter(adapter);

        adapter.setDelegate(new MomDetailAdapter.MomDetailDelegate() {
            @Override
            public void updateEnterView(int visibility, CommentConfig config) {
                // The adapter asks for the input to open or close, together with which item or
                // comment is being answered.
                updateEnterViewVisible(visibility, config);
            }


            @Override
            public void openPhotos(View mSnapshootView, final List<ImageView> mDatas,final List<MomentFileDM> fileBeanList) {
                // Each file is turned into a JSON string and handed to the viewer as its "url";
                // the loader and the long-press listener below parse it back into a MomentFileDM.
                ArrayList<String> urlList = new ArrayList<>();

                for (MomentFileDM bean : fileBeanList) {
                    String json = new Gson().toJson(bean);
                    urlList.add(json);
                }
                mImageWatcher.show((ImageView) mSnapshootView, mDatas, urlList);
            }

            @Override
            public void onVideoLongClickListener(MomentFileDM fileDM) {
                MomentsUtils.getInstance().showLongClickDialog(fileDM, context, MomsDetailActivity.this);
            }

        });

        enterView = new MomentEnterView(getParentActivity(), contentView, null, false);
        enterView.setInputFilter(250);
        enterView.setCanWrap(false);
        enterView.setFieldHint(LocaleController.getString("Comment", R.string.Comment));
        // With only the list present, getChildCount() - 1 is 0, so the input is inserted ahead of
        // the list in child order.
        contentView.addView(enterView, contentView.getChildCount() - 1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));


        enterView.setDelegate(new MomentEnterView.MomentEnterViewDelegate() {
            @Override
            public void onTextChanged(final CharSequence text, boolean bigChange) {
            }

            @Override
            public void onWindowSizeChanged(int size) {

            }


            @Override
            public void onEmojiChanged() {
                // When the emoji panel changes, re-measure the selected item and scroll using the
                // offset that also subtracts emoji padding. Without a config, a public comment on
                // position 0 is assumed and stored, so a following addComment uses it too.
                if (null != layoutManager && null != commentConfig) {
                    measureCircleItemHighAndCommentItemOffset(commentConfig);
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getEmojiListOffset(commentConfig));
                }else  if (null != layoutManager && null == commentConfig) {
                    commentConfig = new CommentConfig();
                    commentConfig.circlePosition = 0;
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    measureCircleItemHighAndCommentItemOffset(commentConfig);
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getEmojiListOffset(commentConfig));
                }
            }

            @Override
            public void addComment(CharSequence charSequence, int mid, int resultMid) {
                // Empty text or no loaded moment sends nothing.
                if (TextUtils.isEmpty(charSequence) || list.size() == 0) {
                    return;
                }
                // With no selection yet, the comment goes to the moment at position 0 as a public
                // comment.
                if (null == commentConfig) {
                    commentConfig = new CommentConfig();
                    commentConfig.circlePosition = 0;
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                }
                if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                    final MomentDM momentDM =  list.get(commentConfig.circlePosition);
                    // A public comment passes 0 as the target uid. Both non-error callbacks post
                    // momentAddTextComment with the moment's mid; the handler replaces any comment
                    // with the same taskId, so a second post for one comment replaces it instead
                    // of adding a copy.
                    MomentsProtoController.Companion.getInstance().addTextComment(momentDM, charSequence.toString(), 0, new Function1<CommentDM, Unit>() {
                        @Override
                        public Unit invoke(CommentDM commentDM) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentAddTextComment,  momentDM.getMid(), commentDM);
                            return null;
                        }
                    }, new Function1<CommentDM, Unit>() {
                        @Override
                        public Unit invoke(CommentDM commentDM) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentAddTextComment,  momentDM.getMid(), commentDM);
                            return null;
                        }
                    }, new Function1<Exception, Unit>() {
                        @Override
                        public Unit invoke(Exception e) {
                            return null;
                        }
                    }, false);
                } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {//回复评论
                    final MomentDM momentDM =  list.get(commentConfig.circlePosition);
                    // A reply looks up the comment at commentPosition in the text comment list and
                    // passes that comment author's uid as the target.
                    final CommentDM toCommentDM = momentDM.getTextComments().get(commentConfig.commentPosition);
                    MomentsProtoController.Companion.getInstance().addTextComment(momentDM, charSequence.toString(), toCommentDM.getUid(), new Function1<CommentDM, Unit>() {
                        @Override
                        public Unit invoke(CommentDM commentDM) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentAddTextComment,  momentDM.getMid(), commentDM);
                            return null;
                        }
                    }, new Function1<CommentDM, Unit>() {
                        @Override
                        public Unit invoke(CommentDM commentDM) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentAddTextComment,  momentDM.getMid(), commentDM);
                            return null;
                        }
                    }, new Function1<Exception, Unit>() {
                        @Override
                        public Unit invoke(Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    },false);
                }
                // After sending, the selection is cleared and the keyboard closed, so the next
                // comment defaults to a public one.
                updateEnterViewVisible(View.GONE, null);
            }
        });

        // Added last so it is laid out and drawn after the list and input.
        contentView.addView(actionBar);

        // Installs the keyboard listener that drives list scrolling.
        setViewTreeObserver();

        mImageWatcher =
            ImageWatcher.Helper.with(getParentActivity())
                .setTranslucentStatus(Build.VERSION.SDK_INT < 21 ? AndroidUtilities.statusBarHeight : 0)
                .setErrorImageRes(R.drawable.nophotos)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, final ImageWatcher.LoadCallback callback) {
                        // The url is the JSON string built in openPhotos; the file is fetched and
                        // decoded through createBitmap with 1000 and 1000 as its size arguments. A
                        // null bitmap triggers no callback at all, and download progress is
                        // ignored.
                        callback.onLoadStarted(null);

                        MomentFileDM momentFileDM = new Gson().fromJson(url, MomentFileDM.class);
                        MomentsProtoController.Companion.getInstance().getFile(momentFileDM, new Function1<File, Unit>() {
                            @Override
                            public Unit invoke(File file) {
                                Bitmap imageWatcherBitmap = MomentsUtils.getInstance().createBitmap(file, 1000, 1000);
                                if (imageWatcherBitmap != null) {
                                    callback.onResourceReady(imageWatcherBitmap);
                                }
                                return null;
                            }
                        }, new Function1<Throwable, Unit>() {
                            @Override
                            public Unit invoke(Throwable e) {
                                callback.onLoadFailed(null);
                                return null;
                            }
                        }, new Function1<Float, Unit>() {
                            @Override
                            public Unit invoke(Float aFloat) {
                                return null;
                            }
                        }, 0);
                    }

                }).create();
        mImageWatcher.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView v, String url, int pos) {
                // Same JSON round trip as the loader: the long-pressed picture's string becomes a
                // MomentFileDM for the dialog.
                MomentFileDM momentFileDM = new Gson().fromJson(url, MomentFileDM.class);
                MomentsUtils.getInstance().showLongClickDialog(momentFileDM, context, MomsDetailActivity.this);

            }
        });
        return fragmentView;
    }


    /**
     * Detects keyboard height changes from the visible window frame and scrolls the selected item
     * above the keyboard, or treats a near-zero height as a closed keyboard.
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = fragmentView.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                fragmentView.getWindowVisibleDisplayFrame(r);

                int statusBarHeight = AndroidUtilities.statusBarHeight;//状态栏高度
                int screenHeight = fragmentView.getRootView().getHeight();
                // The frame top is forced to the status bar height so that the keyboard value is
                // computed the same way whether the frame top comes back as 0 or as the bar
                // height.
                if (r.top != statusBarHeight) {
                    //沉浸式状态栏时r.top为0，以状态栏高度为准
                    r.top = statusBarHeight;
                }
                // Example: root height 2000, top forced to 50, bottom 1200 gives 2000 - (1200 -
                // 50) = 850.
                int keyboardHeight = screenHeight - (r.bottom - r.top);
                // Skips repeats of the same height and states where the emoji panel is involved,
                // so emoji toggles do not close the input; onEmojiChanged does the scrolling for
                // those.
                if (keyboardHeight == currentKeyboardH || enterView.getEnterState() == MomentEnterView.STATE_EMOJI_KEYBOARD ||
                    (enterView.isPopupShowing() && enterView.getEnterState() == MomentEnterView.STATE_KEYBOARD_EMOJI)) {
                    //两次设置的一样，不管
                    return;
                }
                // Stored before use so the offset formula below reads this pass's values.
                currentKeyboardH = keyboardHeight;
                MomsDetailActivity.this.screenHeight = screenHeight;//应用屏幕的高度
                enterViewHeight = enterView.getHeight();

                // Below dp(20) the keyboard counts as hidden, so the selection is cleared and the
                // keyboard closed.
                if (keyboardHeight < AndroidUtilities.dp(20)) {
                    //偏差太小，认为是隐藏的
                    updateEnterViewVisible(View.GONE, null);
                } else {
                    //弹出键盘处理
                    if (null != layoutManager && null != commentConfig) {
                        // Puts the selected item's top at the computed offset from the list top,
                        // using heights measured when the input was opened.
                        layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
                    }
                }
            }
        });
    }

    /**
     * 偏移listview
     * listview需要移动的距离 = 屏幕高度 - 选中项高度 - 键盘高度 - 输入框高度 - ActionBar高度，
     * 回复评论时再加上选中评论距离选中项底部的距离
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        // Example: screen 2000, item 600, keyboard 850, input 120, action bar 112 gives 2000 - 600
        // - 850 - 120 - 112 = 318. For a reply with a comment offset of 90 it becomes 408, moving
        // the item down so the chosen comment sits just above the input.
        if (commentConfig == null) {
            return 0;
        }
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - enterViewHeight - ActionBar.getCurrentActionBarHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset += selectCommentItemOffset;
        }

        return listviewOffset;
    }

    /**
     * 偏移listview（表情面板打开时）
     */
    private int getEmojiListOffset(CommentConfig commentConfig) {
        // Recomputes the keyboard height the same way as the layout listener, overwriting the
        // shared fields, then also subtracts the emoji panel padding; a null config gives 0.
        if (commentConfig == null) {
            return 0;
        } else {
            Rect r = new Rect();
            fragmentView.getWindowVisibleDisplayFrame(r);

            int statusBarHeight = AndroidUtilities.statusBarHeight;//状态栏高度
            int screenHeight = fragmentView.getRootView().getHeight();
            if (r.top != statusBarHeight) {
                r.top = statusBarHeight;
            }
            int keyboardHeight = screenHeight - (r.bottom - r.top);
            currentKeyboardH = keyboardHeight;
            this.screenHeight = screenHeight;
            enterViewHeight = enterView.getHeight();
            int listviewOffset = this.screenHeight - selectCircleItemH - currentKeyboardH - enterView.getEmojiPadding() - enterViewHeight - ActionBar.getCurrentActionBarHeight();
            if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                //回复评论的情况
                listviewOffset += selectCommentItemOffset;
            }
            return listviewOffset;
        }
    }

    /**
     * 测量选中circleItem的高度，以及自定义评论view中评论item底部距离选中circleItem底部的距离
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // Nothing is measured without a config, so the heights from the previous selection are
        // kept.
        if (commentConfig == null) {
            return;
        }
        // Layout-manager children cover only the attached rows, so the adapter position is turned
        // into a child index by subtracting the first visible position.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);

        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewWithTag("commentListView");
            if (commentLv != null) {
                // The comment row is taken by index from the comment list view, so commentPosition
                // must match that view's child order.
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选中评论的view的底部距离选中的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    // Walks up from the comment row to the list item, adding at each level the gap
                    // between the child's bottom and the parent's height. Example: row bottom 200
                    // in a list 260 high adds 60; that list's bottom 900 in an item 1000 high adds
                    // 100; total 160.
                    View parentView = selectCommentItem;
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
     * 更新键盘状态
     */
    public void updateEnterViewVisible(int visibility, CommentConfig config) {
        // The stored config is replaced even with null, which clears the selection used by the
        // scroll offsets and by addComment.
        commentConfig = config;
        if (enterView.isPopupShowing()) {
            enterView.hidePopup(false);
        }
        // The input is made visible even when closing the keyboard, so this also undoes the
        // INVISIBLE set for a moment with mid 0.
        enterView.setVisibility(View.VISIBLE);
        // Measured before the keyboard opens, so the heights exist when the layout listener sees
        // the keyboard appear.
        measureCircleItemHighAndCommentItemOffset(config);
        if (config != null && config.commentType == CommentConfig.Type.REPLY) {
            // A reply shows the replied-to user's name in the hint; any other case shows the plain
            // comment hint.
            enterView.setFieldHint(String.format(LocaleController.getString("Reply %s:", R.string.ReplayWho), config.replyUserName));
        } else {
            enterView.setFieldHint(LocaleController.getString("Comment", R.string.Comment));
        }
        // Only VISIBLE and GONE change the keyboard; any other value updates just the selection
        // and hint.
        if (View.VISIBLE == visibility) {
            //弹出键盘
            enterView.setFieldFocused();
            enterView.openKeyboard();
        } else if (View.GONE == visibility) {
            //隐藏键盘
            enterView.closeKeyboard();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {

        if (id == NotificationCenter.momentAddTextComment) {
            long mid = (Long) args[0];
            // Only the moment on screen, at index 0 with the same mid, is updated.
            if (list.isEmpty() || list.get(0).getMid() != mid) {
                return;
            }
            List<CommentDM> commentDMList = list.get(0).getComments();
            CommentDM newCommentDM = (CommentDM) args[1];
            // A comment with the same taskId is removed and the new one appended, so it ends up
            // last. Example: [a(t1), b(t2)] with new b'(t2) becomes [a, b'].
            for (int i = 0; i < commentDMList.size(); i++) {
                CommentDM oldCommentDM = commentDMList.get(i);
                if ( newCommentDM.getTaskId().equals(oldCommentDM.getTaskId()) ) {
                    commentDMList.remove(oldCommentDM);
                    break;
                }
            }
            commentDMList.add(newCommentDM);
            // Refreshes only position 0 with the "commentList" payload.
            adapter.notifyItemChanged(0, "commentList");
        } else if (id == NotificationCenter.MomentDeleteTextComment) {
            long cid = (Long) args[0];
            long aid = (Long) args[1];
            // Matches by aid inside the text comments, removes that object from the full comments
            // list, and uses its text-comment index to animate the deletion.
            MomentDM momentDM = list.get(0);
            CircleViewHolder circleViewHolder = (CircleViewHolder) listView.findViewHolderForAdapterPosition(0);
            List<CommentDM> comments = momentDM.getTextComments();
            int index = -1;
            for (int i = 0; i < comments.size(); i++) {
                CommentDM comment = comments.get(i);
                if (comment.getAid() == aid) {
                    momentDM.getComments().remove(comment);
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // Updates the visible cell directly through its view holder instead of through the
                // adapter.
                circleViewHolder.commentThumbListView.notifyItemDelete(momentDM.getTextComments(), index);
                CircleDetailCell cell = (CircleDetailCell) circleViewHolder.itemView;
                cell.setCommentListData(momentDM.getTextComments());
                cell.updateCommentLayoutVisiable();
            }


        } else if (id == NotificationCenter.momentDeleteMom) {
            // Any momentDeleteMom closes this screen, without looking at its arguments.
            finishFragment();
        } else if (id == NotificationCenter.didStartRinging) {
            // An incoming ring closes a shown video and cleans up media players.
            VideoShow.getInstance().close();
            CircleMediaController.getInstance().cleanupPlayerFriendCircle(getParentActivity(), 0);
        } else if (id == NotificationCenter.momentUpEvent) {
            // The arguments are, in order: op, mid, the CommentDM and a Boolean. With op 0 and the
            // flag set, the comment with the same taskId is replaced and nothing is refreshed;
            // with the flag clear, the comment is appended and position 0 refreshed.
            int op = (Integer) args[0];
            if (op == 0) {
                //like上行事件
                CommentDM newCommentDM = (CommentDM) args[2];
                boolean isNet = (Boolean) args[3];
                long mid = (Long) args[1];
                MomentDM momentDM = list.get(0);
                if (momentDM.getMid() == mid) {
                    List<CommentDM> commentDMList = momentDM.getComments();
                    if (isNet) {
                        for (int i = 0; i < commentDMList.size(); i++) {
                            CommentDM oldCommentDM = commentDMList.get(i);
                            if (oldCommentDM.getTaskId().equals(newCommentDM.getTaskId())) {
                                commentDMList.set(i, newCommentDM);
                                return;
                            }
                        }
                        return;
                    } else {
                        commentDMList.add(newCommentDM);
                        if (null != adapter) {
                            adapter.notifyItemChanged(0, "updownevent");
                        }

                    }
                }
            } else {// 撤销本人的like
                // Any other op removes the first comment by the current user with the operation
                // and type codes tested below, then refreshes position 0.
                MomentDM mom = list.get(0);
                if (null != mom) {
                    for (int i = 0; i < mom.getComments().size(); i++) {
                        CommentDM comment = mom.getComments().get(i);
                        if (comment.getUid() == UserConfig.getClientUserId() &&  comment.getOperation() == 1 && comment.getCommentType() == 2) {
                            mom.getComments().remove(comment);
                            break;
                        }
                    }
                }

                if (null != adapter) {
                    adapter.notifyItemChanged(0, "updownevent");
                }
            }
        } else if (id == NotificationCenter.momentDownEvent) {
            // Same argument layout and handling as the up event, for the down list entries.
            int op = (Integer) args[0];
            if (op == 0) {
                //down上行事件
                CommentDM newDown = (CommentDM) args[2];
                boolean isNet = (Boolean) args[3];
                MomentDM momentDM = list.get(0);
                if (momentDM.getMid() == (Long) args[1]) {
                    List<CommentDM> commentDMList = momentDM.getComments();
                    if (isNet) {
                        for (int i = 0; i < commentDMList.size(); i++) {
                            CommentDM oldCommentDM = commentDMList.get(i);
                            if (oldCommentDM.getTaskId().equals(newDown.getTaskId())) {
                                commentDMList.set(i, newDown);
                                return;
                            }
                        }
                        return;
                    } else {
                        commentDMList.add(newDown);
                        if (null != adapter) {
                            adapter.notifyItemChanged(0, "updownevent");
                        }
                    }
                }
            } else {// 撤销本人的down
                // Removes the current user's first matching comment, with operation 2 in place of
                // 1, and refreshes position 0.
                MomentDM mom = list.get(0);
                if (null != mom) {
                    for (int i = 0; i < mom.getComments().size(); i++) {
                        CommentDM comment = mom.getComments().get(i);

                        if (comment.getUid() == UserConfig.getClientUserId() && comment.getOperation() == 2 && comment.getCommentType() == 2) {
                            mom.getComments().remove(comment);
                            break;
                        }
                    }
                    if (null != adapter) {
                        adapter.notifyItemChanged(0, "updownevent");
                    }
                }
            }
        }

    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Color bindings used when the theme changes; each string names a member of
        // CircleDetailCell that receives the given color key, so renaming such a member needs the
        // string here changed too.
        return new ThemeDescription[]{
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "moment_windowBackgroundColor"),

                //circleView
                new ThemeDescription(listView, 0, new Class[] { CircleDetailCell.class }, null, new Drawable[]{ Theme.avatar_photoDrawable, Theme.avatar_broadcastDrawable }, null, "avatar_text"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"nameTextView"}, null, null, null, "moment_itemUserNameColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"contentTextView"}, null, null, null, "moment_contentTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"contentTextView"}, null, null, null, "moment_textplusColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"timeTextView"}, null, null, null, "moment_dateTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"deleteText"}, null, null, null, "moment_deleteTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"unLikeImage"}, null, null, null, "moment_unlikeIconColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"disLikeText"}, null, null, null, "moment_unlikeTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"imageView"}, null, null, null, "moment_commentBackgroundColor"),
                new ThemeDescription(listView, ThemeDescription.FLAG_USEBACKGROUNDDRAWABLE, new Class[]{CircleDetailCell.class}, new String[]{"commentLayout"}, null, null, null, "moment_commentBackgroundColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"pariseIcon"}, null, null, null, "moment_supportIconColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"commentIcon"}, null, null, null, "moment_commentIconColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"commentThumbListView"}, null, null, null, "moment_commentNameColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"commentThumbListView"}, null, null, null, "moment_commentContentColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"commentThumbListView"}, null, null, null, "moment_dateTextColor"),
                new ThemeDescription(listView, 0, new Class[]{CircleDetailCell.class}, new String[]{"commentsLine"}, null, null, null, "divider"),

        };
    }

}
