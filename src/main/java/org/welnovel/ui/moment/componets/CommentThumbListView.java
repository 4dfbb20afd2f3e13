/*
 * Renders comments as one inflated row per CommentDM, dropping all children and rebuilding them on
 * every data or color change. Each row's text reads "author [Reply target]: content", and the
 * names are clickable spans. Names keep their spaces and user ids are reported as strings. The
 * reply part appears only when a target name resolved, the content carries its own color span, and
 * emoji are sized from the shared dialog message paint. notifyItemDelete collapses one row over
 * 300 ms and then rebuilds, and row clicks reach onItemClickListener only when the touch is not on
 * a name span.
 */
package org.welnovel.ui.moment.componets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement;
import org.welnovel.ui.moment.componets.spannable.SpannableClickable;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;

public class CommentThumbListView extends LinearLayout {
    private Context mContext;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnUserNameClickListener{
        void onUserNameClick(String userId);
    }

    public interface OnUserAvatarClickListener{
        void onUserAvatarClick(String userId);
    }


    private List<CommentDM> mDatas;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnUserNameClickListener onUserNameClickListener;
    private OnUserAvatarClickListener onUserAvatarClickListener;


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnUserNameClickListener(OnUserNameClickListener onUserNameClickListener){
        this.onUserNameClickListener=onUserNameClickListener;
    }

    public void setOnUserAvatarClickListener(OnUserAvatarClickListener onUserAvatarClickListener){
        this.onUserAvatarClickListener = onUserAvatarClickListener;
    }


    public void setDatas(List<CommentDM> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, the one the rows were built from; after setDatas it is never
     * null.
     */
    public List<CommentDM> getDatas() {
        return mDatas;
    }

    private int itemColor;
    private int itemSelectorColor;

    /**
     * Only this constructor stores the context. Every constructor sets the colors.
     */
    public CommentThumbListView(Context context) {
        super(context);
        mContext = context;
        initAttrs();

    }

    public CommentThumbListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
    }

    public CommentThumbListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs();
    }

    protected void initAttrs() {
        // itemColor colors the name spans. itemSelectorColor is given as both colors to each row's
        // SpanTouchMovement.
        itemColor = Theme.getColor("location_momentLocationCancle");
        itemSelectorColor = 0xFFd6d6d6;
    }

    public void setItemColor(int color) {
        this.itemColor = color;
        notifyDataSetChanged();
    }


    public void setDataColor(int color) {
        // Writes the color into Theme under a shared key, then rebuilds every row.
        Theme.setColor("moment_dateTextColor", color, false);
        notifyDataSetChanged();
    }

    public void setContentColor(int color) {
        // Changes the theme value for the comment text key. getView reads that key for both the
        // text color and the content span.
        Theme.setColor("moment_commentContentColor", color, false);
        notifyDataSetChanged();
    }


    public void notifyDataSetChanged() {
        // Child i always shows mDatas.get(i), the mapping notifyItemDelete uses. A null or empty
        // list leaves no children.
        removeAllViews();
        if (mDatas == null || mDatas.size() == 0) return;
        for (int i = 0; i < mDatas.size(); i++) {
            final int index = i;
            View view = getView(index);
            if (view == null)
                throw new NullPointerException("listview item layout is null, please check getView()...");
            addView(view, index, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Looks up the user for rid only when some comment in mDatas was written by rid, and returns
     * null otherwise. It is the fallback for an unresolved reply target.
     */
    private TLRPC.User getReplyName(int rid){
        TLRPC.User user;
        for(CommentDM bean:mDatas){
            if (bean.getUid() == rid) {
                user = MessagesController.getInstance().getUser(bean.getUid());
                return user;
            }
        }
        return null;
    }

    private View getView(final int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View convertView = layoutInflater.inflate(R.layout.item_comment, null, false);
        EmojiTextView commentTv = (EmojiTextView)convertView.findViewById(R.id.commentTv);

        commentTv.setTextColor(Theme.getColor("moment_commentContentColor"));

        final SpanTouchMovement circleMethod = new SpanTouchMovement(itemSelectorColor, itemSelectorColor);

        CommentDM bean = mDatas.get(position);
        TLRPC.User user = MessagesController.getInstance().getUser(bean.getUid());
        // Spaces are kept here, so they count toward the 12-character limit below.
        String name=MomentsUtils.getInstance().getUserFullName(user);
        String toReplyName = "";
        if(bean.getToUid()!=0) {
            TLRPC.User replyUser = MessagesController.getInstance().getUser(bean.getToUid());
            if(replyUser==null) replyUser=getReplyName(bean.getToUid());
            toReplyName = MomentsUtils.getInstance().getUserFullName(replyUser);
        }
        // to ellipsize UserName
        if (name != null && name.length() > 12) {
            // Names longer than 12 characters are cut to at most 12 plus "...". The cut moves back
            // to the start of the first emoji wrapper that covers position 9 or crosses position
            // 12, so an emoji is never split. Example: a 15-character name whose emoji starts at
            // 11 with length 2 is cut at 11.
            List<MomentsUtils.EmojiWrapper> wrappers = MomentsUtils.generateWrapper(name);
            int cutIndex = 12;
            for (int i = 0; i < wrappers.size(); i++) {
                MomentsUtils.EmojiWrapper emoji = wrappers.get(i);
                if (emoji.startAt <= 9 && emoji.startAt + emoji.length > 9 || emoji.startAt < cutIndex && emoji.startAt + emoji.length > cutIndex) {
                    cutIndex = emoji.startAt;
                    break;
                }
            }
            name = name.substring(0, cutIndex) + "...";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan(name,bean.getUid()+""));
        // The reply part is skipped when the target name is empty, even if getToUid() is non-zero.
        if(!TextUtils.isEmpty(toReplyName)) {
            builder.append(" "+LocaleController.getString("Reply", R.string.Reply)+" ");
            builder.append(setClickableSpan(toReplyName,bean.getToUid()+""));
        }

        builder.append(": ");

        String content = bean.getContent();
        if(Emoji.isEmoji()){
            commentTv.setTag("emoji");
        }
        commentTv.setEmoji(true);
        // replace swaps one char for one, so content.length() still equals the span string's
        // length and the color span covers the whole content.
        SpannableString stringBuilder = SpannableString.valueOf(content.replace('\n', ' '));
        stringBuilder.setSpan(new ForegroundColorSpan(Theme.getColor("moment_commentContentColor")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Emoji are sized from the metrics of Theme.dialogs_messagePaint at 14 dp, not from the
        // row's own paint.
        Emoji.replaceEmoji(stringBuilder, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(14), false);
        builder.append(stringBuilder);

        commentTv.setText(builder);
        commentTv.setMovementMethod(circleMethod);
        commentTv.cleanCount();

        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only touches the movement method did not claim as a name click reach the
                // listener, which receives the row's index from the last rebuild.
                if (circleMethod.getPassToTv()) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);
                }
            }
        });
        // The text, which takes the row's touches (its movement method makes it clickable), holds
        // the click listener; the inflated root is the row added to this layout.
        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String textStr, String id) {
        // One span covers the whole name in itemColor; the id string is passed to the listener
        // unchanged.
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                if(onUserNameClickListener!=null) {
                    onUserNameClickListener.onUserNameClick(id);
                }
            }
        }, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    public void notifyItemDelete(List<CommentDM> textComments, int position) {
        // The rows are rebuilt from this list, so it should already exclude the deleted comment. A
        // null or empty list, or a position with no child, returns at once and leaves the old rows
        // in place.
        mDatas=textComments;
        if (mDatas == null || mDatas.size() == 0) return;
        View curView = getChildAt(position);
        if (curView == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) curView.getLayoutParams();
        // Margins are part of the collapse distance. A 50 px row with 5 px margins top and bottom
        // animates from 0 to 60, and its height is set to 60 minus that value each frame.
        final int moveTopVal = curView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        // INVISIBLE keeps the slot while it shrinks, so the following rows move up smoothly.
        curView.setVisibility(INVISIBLE);
        ValueAnimator valueAnimat = ValueAnimator.ofInt(0, moveTopVal);
        valueAnimat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                curView.getLayoutParams().height = moveTopVal - h;
                requestLayout();
            }
        });
        valueAnimat.setDuration(300);
        valueAnimat.start();
        valueAnimat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Rebuilding after the collapse drops the shrunken row and renumbers the remaining
                // ones.
                notifyDataSetChanged();
            }
        });
    }
}
