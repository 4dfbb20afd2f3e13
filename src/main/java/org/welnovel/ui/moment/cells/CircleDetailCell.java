/*
 * Builds the detail view for a single moment post. The top part has an avatar column on the left.
 * To its right are the name, the expandable content text, a slot for images, the location, the
 * date with a delete link, and a row of like, dislike and comment buttons. Below sits a panel
 * listing likers, dislikers and comments. The constructor builds the whole tree once, and callers
 * then fill it through the setters. The list setters record whether each section has entries, and
 * updateCommentLayoutVisiable reads those flags, so it should run after them. The animated like
 * and dislike setters compare against the stored state to choose the animation direction.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.componets.CommentThumbListView;
import org.welnovel.ui.moment.componets.ExpandTextView;
import org.welnovel.ui.moment.componets.SupportList;
import org.welnovel.ui.moment.componets.rollingtextview.RollingTextView;
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Direction;
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Strategy;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;

/*
 * 朋友圈详情页
 */

public class CircleDetailCell extends LinearLayout {
    private BackupImageView avatarIamge;
    private LinearLayout commentLayout, momLayout;
    private TextView nameTextView;
    private TextView timeTextView, deleteText;
    private TextView loctionText;
    private ImageView ivSelf;
    public boolean isExpandState;
    private FrameLayout supportContainer, downContainer, commentListContainer;
    private ExpandTextView contentTextView;
    private CommentThumbListView commentThumbListView;
    private SupportList supportList, downList;
    private LottieAnimationView likeView, dislikeView;
    private RollingTextView likeRollingNum, unlikeRollingNum;
    private DividerLine commentsLine;
    private ImageView commentIcon;
    /**
     * Read once in the constructor; it selects which Lottie asset the like and dislike buttons
     * load, so a later theme change does not swap the animations of an existing cell.
     */
    private boolean isNight;
    private Resources resources;
    private CircleDelegate delegate;

    /**
     * Section flags read by updateCommentLayoutVisiable, plus the current like (parised) and
     * dislike (downed) state that the animated setters compare against before overwriting.
     */
    private boolean haveComments, haveParises, parised, havaDown, downed;

    private ExpandStatusListener expandStatusListener;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    private boolean isExpand = false;

    public CircleDetailCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        resources = context.getResources();
        // True only when the stored "theme" value equals "Dark"; a missing key yields "" and
        // therefore the day assets.
        isNight = ApplicationLoader
                .applicationContext
                .getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
                .getString("theme", "")
                .equals("Dark");
        initLayout(context);
    }

    /**
     * The delegate may stay null, in which case taps on the delete text do nothing.
     */
    public void setDelegate(CircleDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Overwrites the same flag that setDisLikeData sets, so whichever call runs last decides
     * whether the dislike list is shown.
     */
    public void setHavaDown(boolean have) {
        havaDown = have;
    }

    public interface CircleDelegate {
        void share();
        void deleteMom();
    }

    /**
     * Children are appended in order, so the order of the addView calls below is the top-to-bottom
     * order on screen. The ids assigned to several views let outside code find them with
     * findViewById.
     */
    private void initLayout(Context mContext) {
        FrameLayout container = new FrameLayout(mContext);
        addView(container, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 20, 11, 0));

        //左侧
        FrameLayout leftLayout = new FrameLayout(mContext);
        // The left column is 60 wide; momLayout gets a matching left margin of 60 so the two
        // columns sit side by side inside the same FrameLayout.
        container.addView(leftLayout, LayoutHelper.createFrame(60, LayoutHelper.MATCH_PARENT, Gravity.LEFT, 0, 0, 8, 0));
        avatarIamge = new BackupImageView(mContext);
        leftLayout.addView(avatarIamge, LayoutHelper.createFrame(41, 41, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        avatarIamge.setRoundRadius(AndroidUtilities.dp(25));
        avatarIamge.setId(R.id.avatarIamge);
        //右侧
        momLayout = new LinearLayout(mContext);
        container.addView(momLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT,
                60, 0, 0, 0));
        momLayout.setOrientation(LinearLayout.VERTICAL);
        //名字

        nameTextView = new TextView(mContext);
        momLayout.addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 2, 0, 0));
        nameTextView.setTextColor(Theme.getColor("moment_itemUserNameColor"));
        nameTextView.setId(R.id.name);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px32));//设置字体大小

        //文章内容
        contentTextView = new ExpandTextView(mContext);
        momLayout.addView(contentTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 10, 11, 0));
        contentTextView.setId(R.id.content);//主内容
        //文章内容图片
        ViewStub viewStub = new ViewStub(mContext);
        momLayout.addView(viewStub, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 10, 11, 0));
        viewStub.setId(R.id.viewStub);
        //地点
        LinearLayout locationContainer = new LinearLayout(mContext);
        locationContainer.setOrientation(LinearLayout.HORIZONTAL);
        momLayout.addView(locationContainer, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 10, 0, 0));
        loctionText = new TextView(mContext);
        locationContainer.addView(loctionText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 10, 0));
        loctionText.setTextSize(12);
        // Together with single line and end ellipsis, this caps the location at 200 dp and cuts
        // long names with "…".
        loctionText.setMaxWidth(AndroidUtilities.dip2px(200));
        loctionText.setSingleLine();
        loctionText.setEllipsize(TextUtils.TruncateAt.END);
        loctionText.setTextColor(Theme.getColor(Theme.key_momentlocationText));
        loctionText.setId(R.id.locationText);

        // Icon shown after the location text; its visibility is controlled only through
        // setIvSelfVisiable, independently of whether the location text is shown.
        ivSelf = new ImageView(mContext);
        ivSelf.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_quanxian));
        locationContainer.addView(ivSelf, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        //日期删除
        FrameLayout dateContainer = new FrameLayout(mContext);
        momLayout.addView(dateContainer, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP,
                0, 0, 0, 0));
        LinearLayout dateLayout = new LinearLayout(mContext);
        dateContainer.addView(dateLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,
                Gravity.LEFT,
                0, 10, 0, 0));
        dateLayout.setOrientation(LinearLayout.HORIZONTAL);
        timeTextView = new TextView(mContext);
        dateLayout.addView(timeTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        timeTextView.setGravity(Gravity.CENTER_VERTICAL);
        timeTextView.setTextColor(Theme.getColor("moment_dateTextColor"));
        timeTextView.setId(R.id.date);
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px22));
        deleteText = new TextView(mContext);
        dateLayout.addView(deleteText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
                20, 0, 0, 0));
        deleteText.setText(LocaleController.getString("Delete", R.string.MomentDelete));
        deleteText.setTextColor(Theme.getColor("moment_deleteTextColor"));
        deleteText.setId(R.id.deleteText);
        deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px22));
        deleteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除此条目
                if (delegate != null) {
                    delegate.deleteMom();
                }
            }
        });
        //点赞踩评论容器
        FrameLayout zcpContanierLayout = new FrameLayout(mContext);
        // A 50-high row holding three containers inflated from the same layout, placed left
        // (like), center (dislike) and right (comment) by their gravities.
        momLayout.addView(zcpContanierLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50, 0, 0, 10, 0));
        // Inflated with a null parent, so the root's own layout params are dropped and the
        // createFrame params passed to addView apply instead.
        LinearLayout likeContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_up_container, null);
        zcpContanierLayout.addView(likeContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 25, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        likeView = new LottieAnimationView(mContext);
        likeView.setAnimation(!isNight ? "zan_day.json" : "zan_night.json");
        likeContainer.addView(likeView, LayoutHelper.createLinear(25, 25, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        likeRollingNum = new RollingTextView(mContext);
        likeRollingNum.setAnimationDuration(500L);
        likeRollingNum.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN));
        // Registers digit order so the number rolls through adjacent digits when the count
        // changes.
        likeRollingNum.addCharOrder("0123456789");
        likeRollingNum.setTextColor(Theme.getColor(Theme.key_updowncounterText));
        likeRollingNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        likeContainer.addView(likeRollingNum, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));
        // The id goes on the whole container rather than on the number, so a lookup by
        // R.id.likeText returns the clickable like group; the same holds for unlikeText and
        // commentText below.
        likeContainer.setId(R.id.likeText);

        LinearLayout unlikeContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_up_container, null);
        zcpContanierLayout.addView(unlikeContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        dislikeView = new LottieAnimationView(mContext);
        dislikeView.setAnimation(isNight ? "cai_night.json" : "btn_pyq_cai_day.json");
        LayoutParams unlikeImagelp = LayoutHelper.createLinear(25, 25, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        unlikeContainer.addView(dislikeView, unlikeImagelp);

        unlikeRollingNum = new RollingTextView(mContext);
        unlikeRollingNum.setAnimationDuration(500L);
        unlikeRollingNum.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN));
        unlikeRollingNum.addCharOrder("0123456789");
        unlikeRollingNum.setTextColor(Theme.getColor(Theme.key_updowncounterText));
        unlikeRollingNum.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        LayoutParams unlikeTextlp = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 5, 0, 0, 0);
        unlikeContainer.addView(unlikeRollingNum, unlikeTextlp);
        unlikeContainer.setId(R.id.unlikeText);

        LinearLayout commentContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_up_container, null);
        // setPadding takes raw pixels, unlike the dp-based LayoutHelper margins used elsewhere.
        commentContainer.setPadding(5, 5, 0, 5);
        FrameLayout.LayoutParams commentContainerlp = LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        zcpContanierLayout.addView(commentContainer, commentContainerlp);
        ImageView commentImage = new ImageView(mContext);
        LayoutParams commetnImagelp = LayoutHelper.createLinear(20, 20, Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        commentImage.setImageResource(R.drawable.btn_pinglun);
        commentContainer.addView(commentImage, commetnImagelp);
        commentContainer.setId(R.id.commentText);

        //点赞 踩 评论列表
        commentLayout = new LinearLayout(mContext);
        // Added to the cell itself rather than to momLayout, so the interaction panel spans the
        // full width below both columns.
        addView(commentLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 11, 10, 11, 10));
        commentLayout.setOrientation(LinearLayout.VERTICAL);
        commentLayout.setBackgroundDrawable(Theme.momCommentBackground);
        commentLayout.setPadding(AndroidUtilities.dp(0), AndroidUtilities.dp(5), AndroidUtilities.dp(0), AndroidUtilities.dp(5));

        //点赞人列表
        supportContainer = new FrameLayout(mContext);
        commentLayout.addView(supportContainer, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView supportIv = new ImageView(mContext);
        supportIv.setImageResource(R.drawable.btn_zan_unselect);
        supportContainer.addView(supportIv, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 10, 10, 0, 0));
        // The left margin of 40 clears the thumb icon placed at a left margin of 10 in the same
        // FrameLayout; the dislike and comment lists use the same offset.
        supportList = new SupportList(mContext);
        supportContainer.addView(supportList, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 40, 10, 10, 5));
        supportList.setTextColor(Theme.getColor("moment_supportTextColor"));
        supportList.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px26));
        supportList.setId(R.id.supportList);
        supportList.setLineSpacing(0, 1.1f);
        supportList.setShowAllUp(true);

        // Width available for wrapping names: screen width minus 72 dp. For example, on a 1080 px
        // screen at density 3 this is 1080 − 216 = 864 px.
        supportList.setLineWidth(AndroidUtilities.displayMetrics.widthPixels - AndroidUtilities.dip2px(72));

        //踩的人列表
        downContainer = new FrameLayout(mContext);
        commentLayout.addView(downContainer, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView downIv = new ImageView(mContext);
        downIv.setImageResource(R.drawable.btn_cai_unselect);
        downContainer.addView(downIv, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 10, 10, 0, 0));

        downList = new SupportList(mContext);
        downContainer.addView(downList, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 40, 10, 10, 5));
        downList.setLineWidth(AndroidUtilities.displayMetrics.widthPixels - AndroidUtilities.dip2px(72));
        downList.setTextColor(Theme.getColor("moment_supportTextColor"));
        downList.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px26));

        // Marks this SupportList as the dislike list; otherwise it is configured like the like
        // list.
        downList.setDownVisiable(true);
        downList.setShowAllUp(true);
        downList.setId(R.id.downList);
        downList.setLineSpacing(0, 1.1f);

        //赞和评论列表之间的线条
        commentsLine = new DividerLine(mContext);
        // Divider between the liker/disliker lists and the comments; updateCommentLayoutVisiable
        // shows it only when both sides have content.
        commentLayout.addView(commentsLine, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, 10, 0, 10, 0));
        commentsLine.setBackgroundColor(Theme.getColor("divider"));

        //评论列表
        commentListContainer = new FrameLayout(mContext);
        commentLayout.addView(commentListContainer, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commentIcon = new ImageView(mContext);
        commentIcon.setImageResource(R.drawable.btn_pinglun);
        commentListContainer.addView(commentIcon, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 10, 10, 0, 0));


        commentThumbListView = new CommentThumbListView(mContext);
        commentListContainer.addView(commentThumbListView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 40, 10, 10, 0));
        commentThumbListView.setOrientation(LinearLayout.VERTICAL);
        commentThumbListView.setId(R.id.commentThumbListView);
    }

    public void setIvSelfVisiable(boolean visible) {
        ivSelf.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Null or empty hides only the text; ivSelf keeps its own visibility.
     */
    public void setLoctionText(String loction) {
        if (TextUtils.isEmpty(loction)) {
            loctionText.setVisibility(GONE);
        } else {
            loctionText.setVisibility(VISIBLE);
            loctionText.setText(loction);
        }
    }

    public void setName(String name) {
        nameTextView.setText(name);
    }

    /**
     * The formatting of the timestamp is left entirely to MomentsUtils.formatMomentDate.
     */
    public void setDate(long date) {
        timeTextView.setText(MomentsUtils.getInstance().formatMomentDate(date));
    }

    public void setContentVisiable(boolean visiable) {
        if (visiable) {
            contentTextView.setVisibility(VISIBLE);
        } else {
            contentTextView.setVisibility(GONE);
        }
    }

    /**
     * 设置点踩列表
     *
     * @param commentDMList
     */
    public void setDisLikeData(List<CommentDM> commentDMList) {
        // A null or empty list hides the whole dislike container and clears the flag, but downList
        // keeps whatever data it was given before.
        if (commentDMList != null && commentDMList.size() != 0) {
            havaDown = true;
            downContainer.setVisibility(VISIBLE);
            downList.setDatas(commentDMList);
        } else {
            havaDown = false;
            downContainer.setVisibility(GONE);
        }
    }

    /**
     * Affects only the like list; the dislike list stays at the true set in initLayout.
     */
    public void setShowAllUp(boolean all) {
        supportList.setShowAllUp(all);
    }

    /**
     * 设置点赞用户列表
     *
     * @param commentDMList
     */
    public void setLikeData(List<CommentDM> commentDMList) {
        // Same pattern as setDisLikeData: entries show supportContainer and set haveParises, while
        // null or empty hides it and leaves supportList's old data in place.
        if (commentDMList != null && commentDMList.size() != 0) {

            haveParises = true;

            supportContainer.setVisibility(VISIBLE);

            supportList.setDatas(commentDMList);
        } else {
            haveParises = false;
            supportContainer.setVisibility(GONE);
        }
    }

    /**
     * Two spaces, with the image span covering only the first, so the second space separates the
     * icon from any text appended after it.
     */
    private SpannableString setImageSpan() {
        String text = "  ";
        SpannableString imgSpanText = new SpannableString(text);
        imgSpanText.setSpan(new ImageSpan(ApplicationLoader.applicationContext, R.drawable.moments_like_sign,
                ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imgSpanText;
    }

    /**
     * Overrides the flag that setCommentListData computes, so calling it after the data setter
     * changes what updateCommentLayoutVisiable shows.
     */
    public void setHaveComments(boolean have) {
        haveComments = have;
    }

    public void setHaveParises(boolean have) {
        haveParises = have;
    }

    public boolean isLike() {
        return parised;
    }

    public boolean isDowned() {
        return downed;
    }

    /**
     * Sets the state without touching the animation or the count. A later animated setLike
     * compares against this value, so it controls whether that call animates.
     */
    public void setLike(boolean liked) {
        parised = liked;
    }

    public void setUnlike(boolean unliked) {
        downed = unliked;
    }

    /**
     * The panel appears if any of the three flags is set. For example, with likes and comments but
     * no dislikes, supportList and the comment list are visible, downList is gone, and the divider
     * shows. With only likes, the divider is hidden. This toggles supportList and downList
     * themselves, while the data setters toggle their containers with the icons.
     */
    public void updateCommentLayoutVisiable() {

        if (haveParises || haveComments || havaDown) {
            commentLayout.setVisibility(VISIBLE);
            supportList.setVisibility(haveParises ? VISIBLE : GONE);
            downList.setVisibility(havaDown ? VISIBLE : GONE);
            commentListContainer.setVisibility(haveComments ? VISIBLE : GONE);
            commentsLine.setVisibility(((havaDown || haveParises) && haveComments) ? VISIBLE : GONE);
        } else {
            commentLayout.setVisibility(GONE);
        }
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }

    public void setCommentListData(List<CommentDM> commentDMS) {

        // Same pattern as the other list setters, but it only toggles commentListContainer; the
        // outer panel changes only when updateCommentLayoutVisiable runs.
        if (commentDMS != null && commentDMS.size() > 0) {
            haveComments = true;
            commentThumbListView.setDatas(commentDMS);
            commentListContainer.setVisibility(VISIBLE);
        } else {
            haveComments = false;
            commentListContainer.setVisibility(GONE);
        }
    }

    /**
     * With animation, the heart plays forward (speed 1) when becoming liked and backward (speed
     * −1) when un-liked. If the state does not change, no animation plays, but the count still
     * rolls. Without animation, the progress jumps straight to the end (1) or start (0) and the
     * number is set without rolling. parised is assigned last because the comparison needs the old
     * value.
     */
    public void setLike(boolean liked, boolean withAnimate, int likeCount) {
        if (withAnimate) {
            if (parised != liked) {
                if (liked) {
                    likeView.setSpeed(1);
                    likeView.playAnimation();
                } else {
                    likeView.setSpeed(-1);
                    likeView.playAnimation();
                }
            }
            likeRollingNum.setText(formatNum(likeCount));
        } else {
            likeView.setProgress(liked ? 1f : 0f);
            likeRollingNum.setText(formatNum(likeCount), false);
        }
        parised = liked;
    }

    /**
     * Mirrors setLike for the dislike button, comparing against and then updating downed.
     */
    public void setUnlike(boolean unliked, boolean withAnimate, int unlikeCount) {
        if (withAnimate) {
            if (downed != unliked) {
                if (unliked) {
                    dislikeView.setSpeed(1);
                    dislikeView.playAnimation();
                } else {
                    dislikeView.setSpeed(-1);
                    dislikeView.playAnimation();
                }
            }
            unlikeRollingNum.setText(formatNum(unlikeCount));
        } else {
            dislikeView.setProgress(unliked ? 1f : 0f);
            unlikeRollingNum.setText(formatNum(unlikeCount), false);
        }
        downed = unliked;
    }


    /**
     * Counts below 10000 are shown as plain digits. From 10000 up, count/1000 is integer division,
     * then the result is divided by 10 to give tens of thousands with one truncated decimal and a
     * "w" suffix. For example, 12345 → 12 → 1.2 → "1.2w", and 10000 → "1.0w".
     */
    private String formatNum(int count) {
        String result = count + "";
        if (count >= 10000) {
            result = 1.0f * (count / 1000) / 10f + "w";
        }
        return result;
    }
}
