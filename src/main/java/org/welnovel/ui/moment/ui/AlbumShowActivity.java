/*
 * Shows the media of a list of moments in a full-screen pager, one page per item, with a header
 * and a bottom bar for like, dislike and comments. The opening screen passes a serialized list of
 * Item and a start index. The adapter builds an image, video or audio page for each item. The page
 * listener moves curItem, and the header, caption and bottom bar read from it. Like and dislike
 * taps go to MomentsProtoController and post NotificationCenter events, which this class also
 * observes; it edits curItem's comment list and redraws the bar from it.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.messenger.video.VideoShow;
import org.welnovel.ui.moment.view.likeView.PhotoView;

/**
 * The six observers added in onFragmentCreate must be removed in onFragmentDestroy, or the
 * NotificationCenter keeps calling a closed page. Every handler edits curItem, so the page's state
 * follows whichever item is selected at the moment an event arrives.
 */
public class AlbumShowActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate{
    private static final String TAG = AlbumShowActivity.class.getSimpleName();

    private ImageView contentImage;
    private ViewPager imageViewpager;
    /**
     * Index into items of the page to open first. It is read once from the arguments and passed to
     * setCurrentItem at the end of createView.
     */
    private int curIndex;
    /**
     * The pages, shared with ViewpagerAdapter: getCount and instantiateItem read it by position,
     * and onPageSelected picks curItem from it with the same index.
     */
    private List<Item> items;
    /**
     * Mid of the moment on screen, kept apart from curItem so it can still be posted after the
     * views are gone.
     */
    private long curMomMid;
    /**
     * The item whose moment the header, caption and bottom bar show. Click handlers and
     * notification handlers read it when they run, not when they were set up, so they always act
     * on the page currently selected.
     */
    private Item curItem;

    private TextView textContent;

    private TextView upTv;
    private TextView upCountTv;
    private TextView downTv;
    private TextView downCountTv;

    private TextView commentTv;
    private TextView commentCountTv;
    /**
     * Kept from createView so setUpState and setDownState can load drawables later, from page
     * changes and notifications.
     */
    private Context mContext;
    private ViewpagerAdapter adapter ;

    public AlbumShowActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // The same six event ids are removed in onFragmentDestroy; adding one here without
        // removing it there leaves this fragment registered after it closes.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentDownEvent);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didStartRinging);
        // createView reads curItem without a null check, so the arguments must be present and must
        // hold a "models" list and a "curIndex" inside its range. If they are missing, curItem
        // stays null and createView fails on its first use.
        if (arguments != null) {
            items = (List<Item>) arguments.getSerializable("models");
            curIndex = arguments.getInt("curIndex");
            // items.get throws when curIndex is outside the list, so the caller must pass an index
            // that points into the list it sent.
            curItem = items.get(curIndex);
            curMomMid = curItem.momentDM.getMid();
        }
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentUpEvent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDownEvent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentAddTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.MomentDeleteTextComment);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentDeleteMom);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didStartRinging);
        // Tells the screen that opened this one which moment was shown last. curMomMid is set from
        // the opening item and updated in onPageSelected.
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.albumshowposition, curMomMid);
    }

    @Override
    public View createView(final Context context) {
        mContext = context;
        actionBar.setAllowOverlayTitle(false);
        actionBar.setAddToContainer(false);
        actionBar.setItemsColor(Theme.getColor(Theme.key_AlbumShowBottomText), false);
        // The title is the post time of the opening moment, formatted by MomentsUtils;
        // onPageSelected rewrites it on every page change.
        actionBar.setTitle(MomentsUtils.getInstance().formatAlbumShowDate(curItem.momentDM.getPostTime()));
        actionBar.setTitleColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        actionBar.setSubtitleColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        // The subtitle follows the type of the moment's first file: 1 shows a page counter, 2 and
        // 3 a label with the count of files, and any other type leaves it unchanged. The moment
        // must hold at least one file.
        int curItemType = curItem.momentDM.getFiles().get(0).getType();
        if (curItemType == 1) {
            actionBar.setSubtitle("1/" + curItem.momentDM.getFiles().size());
        } else if (curItemType == 2) {
            actionBar.setSubtitle(LocaleController.formatString("video", R.string.video, curItem.momentDM.getFiles().size()));
        } else if (curItemType == 3) {
            actionBar.setSubtitle(LocaleController.formatString("audio", R.string.audio, curItem.momentDM.getFiles().size()));
        }
        actionBar.setBackTitle(LocaleController.getString("Back", R.string.Back));
        actionBar.setBackTitleColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_AlbumShowABackground));
        // Only id -1, the back button set just above, is handled; it closes the fragment.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // On every touch this root asks its parent chain not to intercept, so horizontal drags
        // reach the ViewPager instead of an enclosing gesture handler.
        fragmentView = new FrameLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }
        };
        FrameLayout containerView = ((FrameLayout) fragmentView);
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_AlbumShowBackground));
        imageViewpager = new ViewPager(context);
        // Added before the action bar, so the bar is drawn above the pager; the top margin below
        // keeps the pages from starting under it.
        containerView.addView(imageViewpager, LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT));
        // the pictures take the screen below the bar
        ((FrameLayout.LayoutParams) imageViewpager.getLayoutParams()).topMargin = actionBar.getBarHeight();
        containerView.addView(actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));

        textContent = new TextView(context);
        textContent.setTextSize(15);
        textContent.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        textContent.setMaxLines(2);
        textContent.setEllipsize(TextUtils.TruncateAt.END);
        textContent.setText(curItem.momentDM.getText());
        // A bottom margin of 49 keeps the two-line caption 5 above the bottom bar, which is 44
        // high.
        containerView.addView(textContent, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT,
                10, 0, 10, 49));

        FrameLayout bottomBarContainer = new FrameLayout(context);
        bottomBarContainer.setBackgroundColor(Theme.getColor(Theme.key_AlbumShowBottomBar));
        // Bottom bar: like, dislike and comment buttons on the left, and the three counts on the
        // right, all read from curItem.momentDM.
        containerView.addView(bottomBarContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44, Gravity.BOTTOM));

        LinearLayout leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomBarContainer.addView(leftContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT));

        upTv = new TextView(context);
        upTv.setTextSize(12);
        // The label is the action a tap will take: "like" when the user has not upvoted, "Cancel"
        // when they have. setUpState keeps this text and the icon in step with the moment.
        upTv.setText(!curItem.momentDM.isUpvote() ? LocaleController.getString("like", R.string.like) : LocaleController.getString("Cancel", R.string.Cancel));
        upTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        Drawable upTvImage = ContextCompat.getDrawable(context, curItem.momentDM.isUpvote() ? R.drawable.btn_zan_select : R.drawable.btn_zan_unselect);
        upTvImage.setBounds(0, 0, upTvImage.getIntrinsicWidth(),upTvImage.getIntrinsicHeight());
        upTv.setCompoundDrawables(upTvImage, null, null, null);
        upTv.setCompoundDrawablePadding(8);
        upTv.setGravity(Gravity.CENTER_VERTICAL);
        leftContainer.addView(upTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 10, 0, 0, 0));
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles the upvote. When the moment is already upvoted, the user's own
                // upvote record is looked up so its aid and task id can be sent to deleteComment.
                // If no such record is in the list, nothing is posted or sent.
                if (curItem.momentDM.isUpvote()) {
                    CommentDM upCommentDM = null;
                    for (int i = 0; i < curItem.momentDM.getComments().size(); i++) {
                        CommentDM commentDM = curItem.momentDM.getComments().get(i);
                        // A record counts as the current user's upvote when its uid is the client
                        // user id, its operation is 1 and its comment type is 2. The dislike
                        // handler uses the same test with operation 2.
                        if (UserConfig.getClientUserId() == commentDM.getUid() && commentDM.getOperation() == 1 && commentDM.getCommentType() == 2) {
                            upCommentDM = commentDM;
                            break;
                        }
                    }
                    if (upCommentDM != null) {
                        // The removal event is posted before the server delete is started, so
                        // didReceivedNotification drops the record and redraws the bar at once,
                        // without waiting for the request.
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUpEvent, 1, curItem.momentDM.getMid());
                        //取消赞
                        MomentsProtoController.Companion.getInstance().deleteComment(curItem.momentDM.getMid(), upCommentDM.getAid(), curItem.momentDM.getUid(), 2, upCommentDM.getTaskId(), new Function0<Unit>() {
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
                    }
                } else {
                    // Adds an upvote through vote with operation 1. The two result callbacks post
                    // the same momentUpEvent with add code 0, the new record and a last flag of
                    // false or true. Only the true form makes the handler swap the stored record
                    // that has the same task id.
                    MomentsProtoController.Companion.getInstance().vote(curItem.momentDM, 1, new Function1<CommentDM, Unit>() {
                                @Override
                                public Unit invoke(CommentDM commentDM) {
                                    // args are 0, mid, record and false. With false,
                                    // didReceivedNotification leaves the comment list as it is and
                                    // only redraws the bar.
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUpEvent, 0, curItem.momentDM.getMid(), commentDM, false);
                                    return null;
                                }
                            },
                            new Function1<CommentDM, Unit>() {
                                @Override
                                public Unit invoke(CommentDM commentDM) {
                                    // args are 0, mid, record and true. The handler finds the
                                    // record with the same task id and replaces it with this one.
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUpEvent, 0, curItem.momentDM.getMid(), commentDM, true);
                                    return null;
                                }
                            },
                            new Function1<Exception, Unit>() {
                                @Override
                                public Unit invoke(Exception e) {
                                    return null;
                                }
                            },
                            false
                    );
                }
            }
        });

        downTv = new TextView(context);
        downTv.setTextSize(12);
        downTv.setText(!curItem.momentDM.isDownvote() ? LocaleController.getString("unlike", R.string.unlike) : LocaleController.getString("Cancel", R.string.Cancel));
        downTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        Drawable downTvImage = ContextCompat.getDrawable(context, curItem.momentDM.isDownvote() ? R.drawable.btn_cai_select : R.drawable.btn_cai_unselect);
        downTvImage.setBounds(0, 0, downTvImage.getIntrinsicWidth(),downTvImage.getIntrinsicHeight());
        downTv.setCompoundDrawables(downTvImage, null, null, null);
        downTv.setCompoundDrawablePadding(8);
        downTv.setGravity(Gravity.CENTER_VERTICAL);
        leftContainer.addView(downTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 10, 0, 0, 0));
        downTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the upvote toggle for downvotes: it searches for operation 2, posts
                // momentDownEvent and sends deleteComment with its own type value.
                if (curItem.momentDM.isDownvote()) {
                    CommentDM downCommentDM = null;
                    for (int i = 0; i < curItem.momentDM.getComments().size(); i++) {
                        CommentDM commentDM = curItem.momentDM.getComments().get(i);
                        if (UserConfig.getClientUserId() == commentDM.getUid() && commentDM.getOperation() == 2 && commentDM.getCommentType() == 2) {
                            downCommentDM = commentDM;
                            break;
                        }
                    }
                    if (downCommentDM != null) {
                        // Posted before deleteComment so the local list and the bar change at
                        // once, as in the upvote case.
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDownEvent, 1, curItem.momentDM.getMid());
                        MomentsProtoController.Companion.getInstance().deleteComment(curItem.momentDM.getMid(), downCommentDM.getAid(), curItem.momentDM.getUid(), 3, downCommentDM.getTaskId(), new Function0<Unit>() {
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
                    }
                } else {
                    // vote with operation 2. Its callbacks post momentDownEvent with the same
                    // argument layout as the upvote callbacks, so both are handled by the same
                    // pattern in didReceivedNotification.
                    MomentsProtoController.Companion.getInstance().vote(curItem.momentDM, 2, new Function1<CommentDM, Unit>() {
                                @Override
                                public Unit invoke(CommentDM commentDM) {

                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDownEvent, 0, curItem.momentDM.getMid(), commentDM, false);
                                    return null;
                                }
                            },
                            new Function1<CommentDM, Unit>() {
                                @Override
                                public Unit invoke(CommentDM commentDM) {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentDownEvent, 0, curItem.momentDM.getMid(), commentDM, true);
                                    return null;
                                }
                            },
                            new Function1<Exception, Unit>() {
                                @Override
                                public Unit invoke(Exception e) {
                                    return null;
                                }
                            },
                            false);
                }
            }
        });

        // Opens the moment's detail screen. It shows no state, so no page change or event updates
        // it.
        commentTv = new TextView(context);
        commentTv.setTextSize(12);
        commentTv.setText(LocaleController.getString("comment", R.string.comment));
        commentTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        Drawable commentTvImage = ContextCompat.getDrawable(context, R.drawable.btn_pinglun);
        commentTvImage.setBounds(0, 0, commentTvImage.getIntrinsicWidth(),commentTvImage.getIntrinsicHeight());
        commentTv.setCompoundDrawables(commentTvImage, null, null, null);
        commentTv.setCompoundDrawablePadding(8);
        commentTv.setGravity(Gravity.CENTER_VERTICAL);
        leftContainer.addView(commentTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10, 0, 0, 0));
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentDetail();
            }
        });

        LinearLayout rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The right container holds the up, down and text-comment counts. A tap anywhere on it
        // opens the detail screen, the same as the comment button.
        bottomBarContainer.addView(rightContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.RIGHT, 0, 0, 10, 0));

        upCountTv = new TextView(context);
        upCountTv.setTextSize(12);
        // The count is the size of upvoteList. setUpState recomputes it after each page change or
        // vote event.
        upCountTv.setText(String.format("%d", curItem.momentDM.upvoteList().size()));
        upCountTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        Drawable upCountTvImage = ContextCompat.getDrawable(context, R.drawable.btn_zan_unselect);
        upCountTvImage.setBounds(0, 0, upCountTvImage.getIntrinsicWidth(),upCountTvImage.getIntrinsicHeight());
        upCountTv.setCompoundDrawables(upCountTvImage, null, null, null);
        upCountTv.setCompoundDrawablePadding(8);
        upCountTv.setGravity(Gravity.CENTER_VERTICAL);
        upCountTv.setText(String.format("%d", curItem.momentDM.upvoteList().size()));
        rightContainer.addView(upCountTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10, 0, 0, 0));

        downCountTv = new TextView(context);
        downCountTv.setTextSize(12);
        downCountTv.setText(String.format("%d", curItem.momentDM.downvoteList().size()));
        downCountTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        Drawable downCountTvImage = ContextCompat.getDrawable(context, R.drawable.btn_cai_unselect);
        downCountTvImage.setBounds(0, 0, downCountTvImage.getIntrinsicWidth(),downCountTvImage.getIntrinsicHeight());
        downCountTv.setCompoundDrawables(downCountTvImage, null, null, null);
        downCountTv.setCompoundDrawablePadding(8);
        downCountTv.setGravity(Gravity.CENTER_VERTICAL);
        downCountTv.setText(String.format("%d", curItem.momentDM.downvoteList().size()));
        rightContainer.addView(downCountTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10, 0, 0, 0));

        commentCountTv = new TextView(context);
        commentCountTv.setTextSize(12);
        // Only text comments are counted here, not every record in getComments, which also holds
        // the vote records matched by the tap handlers.
        commentCountTv.setText(String.format("%d", curItem.momentDM.getTextComments().size()));
        commentCountTv.setTextColor(Theme.getColor(Theme.key_AlbumShowBottomText));
        Drawable commentCountTvImage = ContextCompat.getDrawable(context, R.drawable.btn_pinglun);
        commentCountTvImage.setBounds(0, 0, commentCountTvImage.getIntrinsicWidth(),commentCountTvImage.getIntrinsicHeight());
        commentCountTv.setCompoundDrawables(commentCountTvImage, null, null, null);
        commentCountTv.setCompoundDrawablePadding(8);
        commentCountTv.setGravity(Gravity.CENTER_VERTICAL);
        commentCountTv.setText(String.format("%d", curItem.momentDM.getTextComments().size()));
        rightContainer.addView(commentCountTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 10, 0, 0, 0));
        rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentDetail();
            }
        });

        // The adapter reads the shared items list on each call, so it holds no copy of its own.
        adapter = new ViewpagerAdapter();
        imageViewpager.setAdapter(adapter);
        imageViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curItem and curMomMid move to the new page first, because everything below, and
                // any later tap or event, reads from them.
                curItem = items.get(position);
                curMomMid = curItem.momentDM.getMid();
                int curItemType = curItem.momentDM.getFiles().get(0).getType();
                if (curItemType == 1) {
                    // Image items show their place among the moment's pictures: an item with
                    // curPostition 1 and totalCount 3 gives "2/3". Like the header in createView,
                    // the branch is chosen by the type of the moment's first file, not by
                    // itemType.
                    actionBar.setSubtitle((curItem.curPostition + 1) + "/" + curItem.totalCount);
                } else if (curItemType == 2) {
                    actionBar.setSubtitle(LocaleController.formatString("video", R.string.video, curItem.momentDM.getFiles().size()));
                } else if (curItemType == 3) {
                    actionBar.setSubtitle(LocaleController.formatString("audio", R.string.audio, curItem.momentDM.getFiles().size()));
                }

                actionBar.setTitle(MomentsUtils.getInstance().formatAlbumShowDate(curItem.momentDM.getPostTime()));
                setUpState();
                setDownState();
                commentCountTv.setText(String.format("%d", curItem.momentDM.getTextComments().size()));
                // Stops any audio still playing from the page left behind, so playback does not go
                // on for a page that is no longer shown.
                CircleMediaController.getInstance().cleanupPlayerFriendCircle(getParentActivity(), 0);
                String content = curItem.momentDM.getText();
                // An empty or null text becomes "" so the previous moment's caption is cleared.
                if (TextUtils.isEmpty(content)) {
                    textContent.setText("");
                } else {
                    textContent.setText(content);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager calls onPageSelected only when the selected page changes, so opening at page 0
        // relies on the header, caption and bar values set earlier in createView.
        imageViewpager.setCurrentItem(curIndex);
        return fragmentView;
    }

    @Override
    public Bundle getArguments() {
        return super.getArguments();
    }

    /**
     * Builds one page view per entry in items. The view itself is the key returned by
     * instantiateItem, which is why isViewFromObject compares by identity and destroyItem casts
     * the key back to a View.
     */
    private class ViewpagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Page count follows the live size of items; the list is never changed here after it
            // is loaded.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = null;
            final Item instantiateItem = items.get(position);
            switch (instantiateItem.itemType) {
                case 2:
                    // A video page always shows the moment's first file, whatever curPostition
                    // holds.
                    final MomentFileDM videoFile = instantiateItem.momentDM.getFiles().get(0);
                    view = LayoutInflater.from(getParentActivity()).inflate(R.layout.activity_video_layout, null);
                    // The shared layout holds both an audio and a video part; each case hides the
                    // part it does not use.
                    view.findViewById(R.id.audio_container).setVisibility(View.GONE);
                    final ImageView videoThumb = (ImageView) view.findViewById(R.id.iv_videothumb);
                    TextView videotime = (TextView) view.findViewById(R.id.video_time);
                    String duration = videoFile.getVideoDuration();
                    videotime.setText(MomentsUtils.getInstance().formatVideoDuration(duration));
                    // The cover is fetched through MomentsProtoController and decoded by
                    // MomentsUtils.createBitmap into the thumbnail. Until it arrives, the
                    // thumbnail keeps whatever the layout gives it.
                    MomentsProtoController.Companion.getInstance().getVideoCover(videoFile, new Function1<File,Unit>(){

                        @Override
                        public Unit invoke(File file){
                            Bitmap bitmap = MomentsUtils.getInstance().createBitmap(file, 800, 800);
                            videoThumb.setImageBitmap(bitmap);
                            return null;
                        }
                    }, new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable throwable) {
                            return null;
                        }
                    });
                    // The play button is an AudioPlayView with a 40-dip progress area and the
                    // pressed play drawable as its background.
                    final AudioPlayView playIcon = (AudioPlayView) view.findViewById(R.id.iv_playvideo);
                    playIcon.setProcessRect(AndroidUtilities.dip2px(40), AndroidUtilities.dip2px(40));
                    playIcon.setPlayBackground(getParentActivity(), R.drawable.playvideo_pressed, false, false);
                    playIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands VideoShow the thumbnail's on-screen position, its measured
                            // size and its picture before opening the file, so the player can
                            // start from where the thumbnail sits.
                            VideoShow.getInstance().setParentActivity(getParentActivity());
                            VideoShow.getInstance().isAnima(false);
                            // getLocationInWindow fills location with x at index 0 and y at index
                            // 1, matching size, which holds width then height.
                            int[] location = new int[2];
                            videoThumb.getLocationInWindow(location);
                            int[] size = new int[2];
                            size[0] = videoThumb.getMeasuredWidth();
                            size[1] = videoThumb.getMeasuredHeight();
                            VideoShow.getInstance().setSize(size);
                            VideoShow.getInstance().setLocaltion(location);
                            Bitmap bitmap = null;
                            // A decoded cover arrives as a BitmapDrawable and its bitmap is used
                            // as it is. Any other drawable is drawn into a new ARGB_8888 bitmap of
                            // its intrinsic size.
                            if (videoThumb.getDrawable() instanceof BitmapDrawable) {
                                bitmap = ((BitmapDrawable) videoThumb.getDrawable()).getBitmap();
                            } else {
                                Drawable drawable = videoThumb.getDrawable();
                                try {
                                    // A missing drawable, or one with no intrinsic width or
                                    // height, throws here. The exception is caught, so bitmap
                                    // stays null and VideoShow gets a null thumb.
                                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    drawable.draw(canvas);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            VideoShow.getInstance().setThumb(bitmap);
                            // Opened with the same first file whose cover and duration this page
                            // shows.
                            VideoShow.getInstance().openVideo(videoFile);
                        }
                    });
                    break;
                case 3:
                    // As with video, an audio page always plays the moment's first file.
                    final MomentFileDM audioFile = instantiateItem.momentDM.getFiles().get(0);
                    view = LayoutInflater.from(getParentActivity()).inflate(R.layout.activity_video_layout, null);
                    final FrameLayout audioContainer = (FrameLayout) view.findViewById(R.id.audio_container);
                    audioContainer.setBackgroundColor(Theme.getColor(Theme.key_momentAudioBackground));
                    final AudioPlayView playAudioIv = (AudioPlayView) view.findViewById(R.id.audioplay);
                    final ImageView ivWave = (ImageView) view.findViewById(R.id.audiowave);
                    // The audio case hides the video part of the shared layout, the reverse of the
                    // video case.
                    view.findViewById(R.id.video_container).setVisibility(View.GONE);
                    FrameLayout play = (FrameLayout)view.findViewById(R.id.paly);
                    GradientDrawable playviewBg = new GradientDrawable();
                    playviewBg.setColor(Theme.getColor(Theme.key_momentAudioplayviewBg));
                    playviewBg.setCornerRadius(AndroidUtilities.dp(25));
                    play.setBackground(playviewBg);
                    final TextView audiotime = (TextView) view.findViewById(R.id.audio_time);
                    audiotime.setText(MomentsUtils.getInstance().formatVideoDuration(audioFile.getVideoDuration()));
                    // At first the progress view is hidden and the wave image is shown; the
                    // download progress below swaps them back once a fetch completes.
                    playAudioIv.setVisibility(View.GONE);
                    ivWave.setVisibility(View.VISIBLE);
                    // A tap on a file already on disk toggles playback: it pauses when this same
                    // file is playing and not paused, and otherwise starts or resumes it through
                    // CircleMediaController.
                    play.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // When getFileIfExist returns null, the file is fetched
                                                    // first and played on a later tap.
                                                    File file = audioFile.getFileIfExist();
                                                    if (file == null) {
                                                        MomentsProtoController.Companion.getInstance().getFile(audioFile, new Function1<File, Unit>() {
                                                            @Override
                                                            public Unit invoke(File file) {
                                                                return null;
                                                            }
                                                        }, new Function1<Throwable, Unit>() {
                                                            @Override
                                                            public Unit invoke(Throwable throwable) {
                                                                return null;
                                                            }
                                                        }, new Function1<Float, Unit>() {
                                                            @Override
                                                            public Unit invoke(Float progress) {
                                                                // Progress comes as a percentage: 100 restores the
                                                                // wave image, any other non-zero value is scaled to
                                                                // a fraction for the progress view (40 becomes 0.4),
                                                                // and 0 is ignored.
                                                                if (progress == 100) {
                                                                    playAudioIv.setVisibility(View.GONE);
                                                                    ivWave.setVisibility(View.VISIBLE);
                                                                } else if (progress != 0) {
                                                                    playAudioIv.setProgress(progress / 100);
                                                                }
                                                                return null;
                                                            }
                                                        }, 0);
                                                    } else {
                                                        File playingFile = CircleMediaController.getInstance().getPlayingFile();
                                                        boolean isPause = CircleMediaController.getInstance().isAudioPaused();
                                                        // Files are compared by absolute path, so a
                                                        // different File object for the same path still
                                                        // counts as the one playing.
                                                        if (playingFile != null && playingFile.getAbsolutePath().equals(file.getAbsolutePath())
                                                                && isPause == false) {
                                                            CircleMediaController.getInstance().pauseAudio(file);
                                                            AnimationDrawable animationDrawable = (AnimationDrawable) ivWave.getBackground();
                                                            animationDrawable.stop();
                                                        } else {
                                                            // The player gets the progress view, the wave image
                                                            // and the time label to drive during playback, and
                                                            // the duration in whole seconds from
                                                            // formatAudioDuration.
                                                            CircleMediaController.getInstance().playAudioFriendCircle(file, playAudioIv, ivWave, null, audiotime, formatAudioDuration(audioFile.getVideoDuration()), mContext);
                                                        }
                                                    }
                                                }
                                            }
                    );
                    break;
                case 1:
                    // The PhotoView is enabled so the picture can be zoomed. It starts empty and
                    // gets its bitmap when getFile delivers the file at the item's curPostition.
                    view = LayoutInflater.from(getParentActivity()).inflate(R.layout.activity_image_layout, null);
                    final PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_imageshow);
                    photoView.enable();
                    MomentsProtoController.Companion.getInstance().getFile(instantiateItem.momentDM.getFiles().get(instantiateItem.curPostition), new Function1<File, Unit>() {
                        @Override
                        public Unit invoke(File file) {
                            Bitmap bitmap = MomentsUtils.getInstance().createBitmap(file, 1000, 1000);
                            photoView.setImageBitmap(bitmap);
                            return null;
                        }
                    }, new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable throwable) {
                            return null;
                        }
                    }, new Function1<Float, Unit>() {
                        @Override
                        public Unit invoke(Float aFloat) {
                            return null;
                        }
                    }, 0);

                    break;
                default:
                    break;
            }
            // The view is added to the pager and returned as the page key; destroyItem removes
            // this same view when the page leaves the pager's range.
            container.addView(view);
            return view;
        }
        /**
         * Turns a stored duration into whole seconds. A plain integer is read as milliseconds, so
         * "95000" gives 95.
         */
        private int formatAudioDuration(String string) {
            String[] time;
            try {
                int d = Integer.parseInt(string);
                return d / 1000;
            } catch (Exception e) {
                // Any string that does not parse as an integer falls back to splitting on ":".
                time = string.split(":");
            }
            int minute = 0, second = 0;
            // Only the last two parts are read, as minutes and seconds: "03:20" gives 200, and
            // "1:02:05" gives 125, because a leading hour part is ignored. With fewer than two
            // parts the result is 0.
            if (time.length >= 2) {
                minute = Integer.parseInt(time[time.length - 2]);
                second = Integer.parseInt(time[time.length - 1]);
            }
            return minute * 60 + second;
        }
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        return super.getThemeDescriptions();
    }

    /**
     * One pager page. It must be Serializable because the list travels in the arguments Bundle
     * under "models".
     */
    public static class Item implements Serializable {
        /**
         * Chooses the page layout in instantiateItem; the header instead uses the type of the
         * moment's first file.
         */
        int itemType;// 3:音频,2:视频,1:图片
        /**
         * Zero-based index of the item's picture in its moment's files; image pages load that
         * file, and the subtitle shows it plus one.
         */
        int curPostition;//item处于第几个
        int totalCount;//总个数
        MomentDM momentDM;
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.momentUpEvent) {
            // args[0] is a mode: non-zero removes the current user's first upvote record, which is
            // the removal posted by the tap handler. Zero carries a record in args[2] and a flag
            // in args[3].
            if ((int) args[0] != 0) {
                for (int i = 0; i < curItem.momentDM.getComments().size(); i++) {
                    CommentDM commentDM = curItem.momentDM.getComments().get(i);
                    if (commentDM.getUid() == UserConfig.getClientUserId() && commentDM.getOperation() == 1 && commentDM.getCommentType() == 2) {
                        curItem.momentDM.getComments().remove(commentDM);
                        break;
                    }
                }
            } else {
                // With the flag false the list is left alone and only the bar is redrawn. With
                // true, the stored record with the same task id is replaced by the new one; if
                // none matches, nothing is replaced.
                List<CommentDM> list = curItem.momentDM.getComments();
                CommentDM tempDM = (CommentDM) args[2];
                boolean isNet = (boolean) args[3];
                if (isNet) {
                    for (int i = 0; i < list.size(); i++) {
                        CommentDM dm = list.get(i);
                        if (dm.getTaskId().equals(tempDM.getTaskId())) {
                            list.set(i, tempDM);
                            break;
                        }
                    }
                }
            }
            setUpState();
        } else if (id == NotificationCenter.momentDownEvent) {

            // Same handling as the upvote event, but it matches operation 2 and ends by redrawing
            // the dislike controls.
            if ((int) args[0] != 0) {
                for (int i = 0; i < curItem.momentDM.getComments().size(); i++) {
                    CommentDM commentDM = curItem.momentDM.getComments().get(i);
                    if (commentDM.getUid() == UserConfig.getClientUserId() && commentDM.getOperation() == 2 && commentDM.getCommentType() == 2) {
                        curItem.momentDM.getComments().remove(commentDM);
                        break;
                    }
                }
            } else {
                List<CommentDM> list = curItem.momentDM.getComments();
                CommentDM tempDM = (CommentDM) args[2];
                boolean isNet = (boolean) args[3];
                if (isNet) {
                    for (int i = 0; i < list.size(); i++) {
                        CommentDM dm = list.get(i);
                        if (dm.getTaskId().equals(tempDM.getTaskId())) {
                            list.set(i, tempDM);
                            break;
                        }
                    }
                }
            }

            setDownState();
        } else if (id == NotificationCenter.momentAddTextComment) {
            // The incoming comment is in args[1]. Any stored record with the same task id is
            // removed before the new one is appended, so a comment sent again replaces its earlier
            // copy rather than being counted twice.
            List<CommentDM> list = curItem.momentDM.getComments();
            CommentDM tempDM = (CommentDM) args[1];
            for (int i = 0; i < list.size(); i++) {
                CommentDM dm = list.get(i);
                if (tempDM.getTaskId().equals(dm.getTaskId())) {
                    list.remove(dm);
                    break;
                }
            }
            // New comments always go to the end of the list, and the count is read back from
            // getTextComments.
            list.add(tempDM);
            commentCountTv.setText(String.format("%d", curItem.momentDM.getTextComments().size()));
        } else if (id == NotificationCenter.MomentDeleteTextComment) {
            // args[1] is the deleted comment's aid. The comment is looked up among the text
            // comments and the same object is removed from the full list; an aid with no match
            // leaves both unchanged.
            long aid = (long) args[1];
            List<CommentDM> list = curItem.momentDM.getTextComments();
            for (int i = 0; i < list.size(); i++) {
                CommentDM dm = list.get(i);
                if (aid == dm.getAid()) {
                    curItem.momentDM.getComments().remove(dm);
                    break;
                }
            }
            commentCountTv.setText(String.format("%d", curItem.momentDM.getTextComments().size()));
        } else if (id == NotificationCenter.momentDeleteMom) {
            // Deleting a moment closes the whole page, whichever moment was deleted.
            removeSelfFromStack();
        } else if (id == NotificationCenter.didStartRinging) {
            // Incoming ringing stops both video and audio playback.
            VideoShow.getInstance().close();
            CircleMediaController.getInstance().cleanupPlayerFriendCircle(getParentActivity(), 0);
        }
    }

    /**
     * Rebuilds the like icon, label and count from curItem.momentDM. It is called after page
     * changes and upvote events, and reads mContext, so it must run after createView.
     */
    private void setUpState() {
        Drawable upTvImage = ContextCompat.getDrawable(mContext, curItem.momentDM.isUpvote() ? R.drawable.btn_zan_select : R.drawable.btn_zan_unselect);
        upTvImage.setBounds(0, 0, upTvImage.getIntrinsicWidth(),upTvImage.getIntrinsicHeight());
        upTv.setCompoundDrawables(upTvImage, null, null, null);
        upTv.setText(!curItem.momentDM.isUpvote() ? LocaleController.getString("like", R.string.like) : LocaleController.getString("Cancel", R.string.Cancel));
        upCountTv.setText(String.format("%d", curItem.momentDM.upvoteList().size()));
    }

    /**
     * Same as setUpState, for the dislike icon, label and count.
     */
    private void setDownState() {
        Drawable downTvImage = ContextCompat.getDrawable(mContext, curItem.momentDM.isDownvote() ? R.drawable.btn_cai_select : R.drawable.btn_cai_unselect);
        downTvImage.setBounds(0, 0, downTvImage.getIntrinsicWidth(),downTvImage.getIntrinsicHeight());
        downTv.setCompoundDrawables(downTvImage, null, null, null);
        downTv.setText(!curItem.momentDM.isDownvote() ? LocaleController.getString("unlike", R.string.unlike) : LocaleController.getString("Cancel", R.string.Cancel));
        downCountTv.setText(String.format("%d", curItem.momentDM.downvoteList().size()));
    }

    /**
     * Opens the detail screen for the moment on screen, passing its mid and its uid narrowed to
     * int.
     */
    private void presentDetail() {
        Bundle args = new Bundle();
        args.putLong("mid", curItem.momentDM.getMid());
        args.putInt("uid", (int)curItem.momentDM.getUid());
        presentFragment(new MomsDetailActivity(args));
    }

    @Override
    public boolean onBackPressed() {
        // When the video overlay is open, back closes only the overlay and returns false;
        // otherwise it returns true.
        if (VideoShow.getInstance().isVisible()) {
            VideoShow.getInstance().close();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Stops circle audio when the page goes to the background, the same cleanup that runs on a
        // page change.
        CircleMediaController.getInstance().cleanupPlayerFriendCircle(getParentActivity(), 0);
    }

}
