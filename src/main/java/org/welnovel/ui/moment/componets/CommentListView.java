/*
 * Renders a moment's comments as one inflated row per CommentDM, and rebuilds all children from
 * the stored list whenever the data or colors change. Each row's text reads "author [Reply
 * target]: content". The names are clickable spans that report the user id, and the content has
 * its emoji replaced. Clicks on the row text reach the item listeners only when the row's
 * SpanTouchMovement says the touch did not land on a name span. notifyItemDelete animates one row
 * shut before the full rebuild, while drawChild and cleanCount cap how many emoji rows get an
 * extra layout request.
 */
package org.welnovel.ui.moment.componets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CommentListView extends LinearLayout {

    private static final String TAG = "CommentListView";

    /**
     * Counts the layout requests drawChild has issued; it only grows until cleanCount resets it to
     * zero.
     */
    private int mEmojiCount;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnUserNameClickListener{
        void onUserNameClick(int userId);
    }

    private List<CommentDM> mDatas;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnUserNameClickListener onUserNameClickListener;

    private boolean isMeasureFirst = true;
    private int commentListHeight;

    private int itemColor;
    private int itemSelectorColor;

    public CommentListView(Context context) {
        super(context);
        initAttrs();
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnUserNameClickListener(OnUserNameClickListener onUserNameClickListener){
        this.onUserNameClickListener=onUserNameClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    public void setDatas(List<CommentDM> datas,Context context) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    protected void initAttrs() {
        // itemColor colors the name spans. itemSelectorColor is passed as both colors to every
        // row's SpanTouchMovement.
        itemColor = Theme.getColor("location_momentLocationCancle");
        itemSelectorColor = 0xFFd6d6d6;
    }

    public void setItemColor(int color) {
        this.itemColor = color;
        notifyDataSetChanged();
    }

    public void setContentColor(int color) {
        // Writes the color under the theme key that getView reads for the comment text, so the
        // value lives in Theme rather than in this view. The rows are then rebuilt.
        Theme.setColor("moment_commentContentColor", color, false);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds from scratch: every child is dropped, then one row per comment is inflated and
        // added at its index. Child i therefore always shows mDatas.get(i), which notifyItemDelete
        // relies on when it looks up a child by position. A null or empty list leaves the view
        // with no children.
        removeAllViews();
        if (mDatas == null || mDatas.size() == 0) return;
        for (int i = 0; i < mDatas.size(); i++) {
            final int index = i;
            // Each row captures its index for the click callbacks, so listeners receive the
            // position in mDatas as of the last rebuild.
            View view = getView(index);
            if (view == null)
                throw new NullPointerException("listview item layout is null, please check getView()...");
            addView(view, index, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
    }

    /**
     * datas should already exclude the deleted comment. The old child at commentPosition collapses
     * to 0 height over 300 ms, then the list is rebuilt from datas. An empty or null datas removes
     * all current children at once.
     */
    public void notifyItemDelete(List<CommentDM> datas, int commentPosition) {
        this.mDatas = datas;
        if (mDatas == null || mDatas.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        // commentPosition indexes the children still built from the old list. If no child exists
        // there, the call ends with the new list stored but no rebuild.
        View curView = getChildAt(commentPosition);
        if (curView == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) curView.getLayoutParams();
        // Margins are included so the collapse removes the row's whole footprint. Example: a 60 px
        // row with 4 px top and bottom margins animates from 0 to 68, and the height set each
        // frame runs from 68 down to 0.
        final int moveTopVal = curView.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
        // INVISIBLE keeps the row taking space while its height shrinks, so the rows below slide
        // up instead of jumping.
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
                // After the collapse the list is rebuilt from the new data, which removes the
                // shrunken row and renumbers the rest.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void cleanCount(){
        mEmojiCount=0;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Each visible TextView child tagged "emoji" gets one more layout request, at most 10 in
        // total between cleanCount calls. Every child is then drawn normally.
        if(mEmojiCount<10 &&child !=null && (child instanceof TextView) && child.getVisibility()==VISIBLE && "emoji".equals(child.getTag())){
            child.requestLayout();
            mEmojiCount++;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Returns the cached user for rid only if some comment in mDatas was written by rid, otherwise
     * null. It serves as a fallback when the direct lookup of a reply target finds nothing.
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
        // A fresh row is inflated on every call; no view is reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }

        View convertView = layoutInflater.inflate(R.layout.item_comment, null,false);
        EmojiTextView commentTv = (EmojiTextView)convertView.findViewById(R.id.commentTv);

        commentTv.setTextColor(Theme.getColor("moment_commentContentColor"));

        final SpanTouchMovement circleMovementMethod = new SpanTouchMovement(itemSelectorColor, itemSelectorColor);

        CommentDM bean = mDatas.get(position);

        TLRPC.User user =  MessagesController.getInstance().getUser(bean.getUid());
        String toReplyName = "";
        // Spaces are removed from both names before the length check, so the 12-character limit
        // counts only non-space characters.
        String name=MomentsUtils.getInstance().getUserFullName(user).replace(" ","");
        if (bean.getToUid() != 0) {
            TLRPC.User replyUser = MessagesController.getInstance().getUser(bean.getToUid());
            if(replyUser==null) replyUser=getReplyName(bean.getToUid());
            toReplyName = MomentsUtils.getInstance().getUserFullName(replyUser).replace(" ","");
        }
        // to ellipsize UserName
        if (name != null && name.length() > 12) {
            // Names over 12 characters are cut to at most 12 plus "...", but never inside an
            // emoji. The first wrapper that covers position 9 or crosses position 12 moves the cut
            // to its start. Example: a 14-character name with no emoji becomes its first 12
            // characters plus "..."; with an emoji at 8 of length 2 it is cut to 8 characters.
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
        // The author and the reply target each get their own span carrying that user's id as text.
        builder.append(setClickableSpan(name,bean.getUid()+""));
        if(bean.getToUid()!=0) {
            builder.append(" "+ LocaleController.getString("Reply", R.string.Reply)+ " ");
            builder.append(setClickableSpan(toReplyName,bean.getToUid()+""));
        }

        builder.append(": ");

        String content = bean.getContent();
        // Only rows built while Emoji.isEmoji() is true get the tag that drawChild looks for.
        if(org.welnovel.messenger.Emoji.isEmoji()){
            commentTv.setTag("emoji");
        }
        commentTv.setEmoji(true);
        // Newlines become spaces so the content stays on one line with the names. replaceEmoji
        // then sizes emoji from the row's own font metrics at 14 dp.
        SpannableString stringBuilder = SpannableString.valueOf(content.replace('\n', ' '));
        org.welnovel.messenger.Emoji.replaceEmoji(stringBuilder, commentTv.getPaint().getFontMetricsInt(), AndroidUtilities.dp(14), false);

        builder.append(stringBuilder);

        commentTv.setText(builder);
        // The movement method handles touches on the name spans and records, through getPassToTv,
        // whether a touch should reach the row listeners.
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.cleanCount();

        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks fire only when circleMovementMethod.getPassToTv() is true.
                if (circleMovementMethod.getPassToTv()) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);
                }
            }
        });

        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true, consuming the press, only when it is passed to the row; otherwise
                // false lets the press continue.
                if (circleMovementMethod.getPassToTv()) {
                    if (onItemLongClickListener != null)
                        onItemLongClickListener.onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String textStr, String id) {
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                if(onUserNameClickListener!=null) {
                    onUserNameClickListener.onUserNameClick(Integer.parseInt(id));
                }
            }
        }, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }
}
