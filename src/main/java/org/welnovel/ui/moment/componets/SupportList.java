/*
 * Renders a likes line as one spannable text: up entries appear as comma-joined clickable names,
 * optionally followed by down entries, all hard-wrapped to a target width. Data arrives either as
 * one mixed list, sorted by operation and comment type, or as two ready lists. Both paths refill
 * upList and downList and call setBuilderData, which rebuilds the shared builder, sets it as text
 * and installs a movement method so the name spans can be tapped. When the wrapped text runs past
 * three lines, createBuilder calls itself with fewer up names and then with a shortened name.
 */
package org.welnovel.ui.moment.componets;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement;
import org.welnovel.ui.moment.componets.spannable.SpannableClickable;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.messenger.MomentsUtils;

public class SupportList extends EmojiTextView {
    private OnItemClickListener onItemClickListener;

    /**
     * Read only by notifyDataSetChanged; the two-list setDatas leaves it untouched.
     */
    private List<CommentDM> datas;
    private int itemColor;
    private int itemSelectorColor;
    private static final String TAG = "SupportList";

    private int mWidth;

    /**
     * When true, the three-line limit in createBuilder is skipped and every up name is kept whole.
     */
    private boolean isShowAllUp ;

    /**
     * Target line width in pixels for wrapping; zero makes createBuilder fall back to screen width
     * minus 100dp and keep that value.
     */
    public void setLineWidth(int width) {
        mWidth = width;
    }

    public void setDownVisiable(boolean downVisiable) {
        this.downVisiable = downVisiable;
    }

    /**
     * Down entries are appended only when this is true; set it before supplying data, since this
     * setter does not rebuild the text.
     */
    private boolean downVisiable ;

    public void setShowAllUp(boolean showAllUp) {
        this.isShowAllUp = showAllUp;
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    List<MomentsUtils.EmojiWrapper> wrappers = new ArrayList<>();
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public SupportList(Context context) {
        super(context);
        initAttrs();
    }


    private void initAttrs() {
        itemColor = Theme.getColor("location_momentLocationCancle");
        itemSelectorColor = 0xffd6d6d6;
    }

    /**
     * Rebuilds at once because each span captures the colour when it is created; this reads datas,
     * so a list must already have been given through setDatas(List).
     */
    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
        notifyDataSetChanged();
    }

    private List<CommentDM> upList = new ArrayList<>();
    private List<CommentDM> downList = new ArrayList<>();

    /**
     * A null or empty list skips the rebuild and leaves the previous text on screen.
     */
    public void setDatas(List<CommentDM> datas) {
        this.datas = datas;
        if (datas != null && datas.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private int upListMaxVisiableSize,downListMaxVisiableSize;
    private boolean nameCutToStart;

    /**
     * Copies the elements into the view's own lists, so later changes to the caller's lists are
     * not shown until this is called again.
     */
    public void setDatas(List<CommentDM> upDatas,List<CommentDM> downDatas) {
        upList.clear();
        downList.clear();
        upList.addAll(upDatas);
        downList.addAll(downDatas);
        upListMaxVisiableSize = upList.size();
        downListMaxVisiableSize = downList.size();
        setBuilderData(upListMaxVisiableSize,false,0);
    }

    public void notifyDataSetChanged() {
        upList.clear();
        downList.clear();
        // Keeps only entries with comment type 2: operation 1 goes to the up list, operation 2 to
        // the down list, and anything else is dropped.
        for (int i =0;i<datas.size(); i++) {
            CommentDM item = datas.get(i);
            if(item.getOperation() == 2&&item.getCommentType() == 2){
                downList.add(item);
            }else if (item.getOperation() == 1&&item.getCommentType() == 2){
                upList.add(item);
            }
        }
        upListMaxVisiableSize = upList.size();
        downListMaxVisiableSize = downList.size();
        setBuilderData(upListMaxVisiableSize,false,0);
    }

    @SuppressLint("CheckResult")
    private void setBuilderData(int curCreateUpListSize,boolean isCutDownList,int lastCutCount){
        nameCutToStart = false;
        createBuilder(curCreateUpListSize,lastCutCount);
        setText(builder);
        // A TextView needs a movement method before touches can reach clickable spans; a new one,
        // given the grey pressed colour, is installed on each rebuild.
        setMovementMethod(new SpanTouchMovement(itemSelectorColor));
    }

    private void createBuilder(int curCreateUpListSize,int lastCutCount) {
        builder.clear();
        // Clamped to 1 so that, when up entries exist, at least one name is drawn even after the
        // recursive call below decrements past it.
        if (curCreateUpListSize <= 0) curCreateUpListSize = 1;
        if (upList.size() > 0) {
            for (int i = 0; i < curCreateUpListSize; i++) {
                CommentDM item =  upList.get(i);
                TLRPC.User userDb = MessagesController.getInstance().getUser(item.getUid());
                String downName = null;
                if (userDb != null) {
                    // Spaces are stripped from the full name; when the user is not found, a fixed
                    // placeholder is shown instead.
                    downName = MomentsUtils.getInstance().getUserFullName(userDb).replace(" ", "");
                }
                if (downName == null) {
                    downName = "Unknow";
                }
                // Once a single name remains, each deeper call removes one unit more before the
                // appended dots. The removed range runs from unit size-5-lastCutCount to the unit
                // just before the dots. Example, one unit per letter: 'Alexander...' has 12 units.
                // lastCutCount 1 removes units 6 to 8, 'der', giving 'Alexan...'; lastCutCount 2
                // removes 'nder'. When the start reaches unit 0, nameCutToStart blocks further
                // shortening.
                if(lastCutCount!=0)
                {
                    downName = downName+"...";
                    List<MomentsUtils.EmojiWrapper> nameWrapper = MomentsUtils.generateWrapper(downName);
                    int nearlyIndex = Math.max(0, nameWrapper.size()-3-lastCutCount-2);
                    if (nearlyIndex == 0) nameCutToStart = true;
                    if (nameWrapper.size() > 3) {
                        MomentsUtils.EmojiWrapper nearlyWrapper = nameWrapper.get(nearlyIndex);
                        MomentsUtils.EmojiWrapper cutNameEndWrapper = nameWrapper.get(nameWrapper.size()-3-1);
                        int startIndex = nearlyWrapper.startAt;
                        int endIndex = cutNameEndWrapper.startAt+cutNameEndWrapper.length;
                        String cutDownName = downName.substring(startIndex,endIndex);
                        downName = downName.replace(cutDownName,"");
                    }
                }
                if (i == curCreateUpListSize - 1) {
                    builder.append(setClickableSpan(downName, i));

                } else {
                    builder.append(setClickableSpan(downName, i));
                    builder.append(",");
                }


            }
            builder.append(" ");
            // The total up count is appended only when some up names were dropped; setColorSpan
            // colours its digits.
            if(curCreateUpListSize!=upList.size()){
                builder.append(setColorSpan(String.format(LocaleController.getString("formatLike",R.string.formatMoreLike),upList.size())));
            }

        }

        // Down names are never shortened or dropped. Their click positions restart at 0, so an up
        // name and a down name can report the same position.
        if (downVisiable&&downList.size() > 0) {
            if (upList.size() > 0) {
                builder.append(", ");
            }
            for (int i = 0; i < downList.size(); i++) {
                CommentDM item =  downList.get(i);
                TLRPC.User userDb =  MessagesController.getInstance().getUser(item.getUid());
                String downName = null;
                if (userDb != null) {
                    downName = MomentsUtils.getInstance().getUserFullName(userDb).replace(" ", "");
                }
                if (downName == null) {
                    downName = "Unknow";
                }
                if (i == downList.size() - 1) {
                    builder.append(setClickableSpan(downName, i));
                } else {
                    builder.append(setClickableSpan(downName, i));
                    builder.append(", ");
                }
            }

        }

        if (mWidth == 0) {
            mWidth = AndroidUtilities.displayMetrics.widthPixels-AndroidUtilities.dip2px(100);
        }

        // Wrappers are computed once from the unwrapped text, so insertIndex shifts their offsets
        // by the newlines already inserted. For each unit, the text from the current line start
        // through that unit is measured; past mWidth, a newline goes before the unit and that unit
        // starts the next line. cutLine counts lines from 1.
        int cutLine = 1;
        int beforeCutLineIndex = 0;
        int insertIndex = 0;
        wrappers = MomentsUtils.generateWrapper(builder);

        for (int i = 0; i < wrappers .size(); i++) {
            MomentsUtils.EmojiWrapper curWrapper = wrappers.get(i);
            if(curWrapper == null) continue;
            String strings = builder.subSequence(beforeCutLineIndex,curWrapper.startAt+curWrapper.length+insertIndex).toString();
            float stringsWidth = getPaint().measureText(strings);
            if (stringsWidth > mWidth) {
                builder.insert(curWrapper.startAt+insertIndex, "\n");
                cutLine++;
                beforeCutLineIndex = curWrapper.startAt+insertIndex;
                insertIndex++;
            }
        }
        // more than three lines: show fewer names, then start shortening the last one
        if(cutLine>3&&!isShowAllUp&&!nameCutToStart){
            // cutCount grows only once a single name is left; before that, each pass just drops
            // one name. The recursive call clears and refills the same builder, so only the last
            // pass's text reaches setText.
            int cutCount= lastCutCount;
            if(curCreateUpListSize==1) {
                cutCount++;
            }
            createBuilder(--curCreateUpListSize,cutCount);
        }
    }

    @NonNull
    private SpannableString setClickableSpan(String name, final int position) {
        SpannableString subjectSpanText = new SpannableString(name);
        subjectSpanText.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(position);
            }

        }, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return subjectSpanText;
    }

    @NonNull
    private SpannableString setColorSpan(String name) {
        int startIndex = 0;
        int endIndex;
        int length = 0;
        for(int i=0;i<name.length();i++){
            //如果当前索引位置为数字，计算长度
            if (Character.isDigit(name.charAt(i))) {
                if (length == 0) {
                    startIndex = i;
                    length++;
                } else {
                    length++;
                }
            }
        }
        endIndex = startIndex+length;
        SpannableString subjectSpanText = new SpannableString(name);
        subjectSpanText.setSpan(new ForegroundColorSpan(itemColor),startIndex,
                endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
