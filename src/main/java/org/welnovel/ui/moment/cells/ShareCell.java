/*
 * Draws one shared-item row: a fixed 76dp left column holding a date, and a gray right card. The
 * card shows an optional share comment above a 45dp thumbnail, with up to two lines of gray text
 * beside the thumbnail. Callers fill it with setShareText, setContent and one of the image
 * setters, choose what shows with the visibility setters, and receive taps on the card through
 * ShareCellDelegate.onClickItem.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.componets.DateTextView;
import org.welnovel.ui.moment.componets.EmojiTextView;

public class ShareCell extends FrameLayout {

    private Context mContext;
    private final DateTextView dateTextView;
    private final LinearLayout rightContainer;
    private final EmojiTextView shareTextView;
    private final FrameLayout textLayout;
    private final ImageView imageView;
    private final EmojiTextView contentView;
    private TextView postTime;
    private ShareCellDelegate delegate;

    public void setDelegate(ShareCellDelegate delegate){
        this.delegate=delegate;
    }

    public ShareCell(@NonNull Context context) {
        super(context);

        mContext=context;
        FrameLayout container=new FrameLayout(context);
        addView(container,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        FrameLayout leftLayout=new FrameLayout(context);
        // A fixed 76dp width matches the right column's 76dp left margin, so the two never
        // overlap.
        container.addView(leftLayout,LayoutHelper.createFrame(76,LayoutParams.MATCH_PARENT,Gravity.LEFT));

        dateTextView=new DateTextView(context);
        leftLayout.addView(dateTextView,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL,0,0,0,0));
        dateTextView.setGravity(Gravity.CENTER);
        dateTextView.setTextColor(Theme.getColor("moment_blackTextColor"));
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.px28));

        LinearLayout rightLayout=new LinearLayout(context);
        // The right column starts at 76dp, after the date column, with 7dp top and bottom margins
        // and a 13dp right margin.
        container.addView(rightLayout,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER_VERTICAL,76,7,13,7));
        rightLayout.setOrientation(LinearLayout.VERTICAL);

        rightContainer=new LinearLayout(context);
        // An extra 5dp left margin separates the gray card from the date column.
        rightLayout.addView(rightContainer, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,5,0,0,0));
        rightContainer.setBackgroundColor(Theme.getColor("moment_albumBackgroundGray"));
        rightContainer.setOrientation(LinearLayout.VERTICAL);


        shareTextView = new EmojiTextView(context);
        rightContainer.addView(shareTextView,LayoutHelper.createLinear(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL,5,5,0,0));
        shareTextView.setGravity(Gravity.CENTER_VERTICAL);
        shareTextView.setMaxLines(2);
        shareTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.px26));
        shareTextView.setEllipsize(TextUtils.TruncateAt.END);
        shareTextView.setTextColor(Theme.getColor("moment_contentTextColor"));

        textLayout=new FrameLayout(context);
        rightContainer.addView(textLayout,LayoutHelper.createLinear(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER_VERTICAL));
        // 5dp padding on every side keeps the thumbnail and text off the card edges.
        textLayout.setPadding(AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5),AndroidUtilities.dp(5));

        imageView=new ImageView(context);
        textLayout.addView(imageView,LayoutHelper.createFrame(45,45,Gravity.CENTER_VERTICAL));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.header_bg);

        contentView=new EmojiTextView(context);
        // The 48dp left margin places the text just right of the 45dp thumbnail.
        textLayout.addView(contentView,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.LEFT,48,1,0,0));
        contentView.setMaxLines(2);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.px22));
        contentView.setTextColor(Theme.getColor("moment_contentTextColorGray"));
        // Only the gray card is clickable. The date column does not forward taps.
        rightContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delegate!=null){
                    delegate.onClickItem();
                }
            }
        });
    }

    public void setShareText(String shareText) {
        // Line breaks become spaces so the comment stays within two lines. The text is not
        // trimmed, and a null string throws at replace.
        SpannableString stringBuilder = SpannableString.valueOf(shareText.replace('\n', ' '));

        // Emoji are replaced at 14dp using the dialog message paint's metrics. The view then
        // receives the text, the Emoji.isEmoji() flag and cleanCount in this order.
        CharSequence mesg = Emoji.replaceEmoji(stringBuilder, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(14), false);
        boolean isEmoji = Emoji.isEmoji();

        shareTextView.setText(mesg);
        shareTextView.setEmoji(isEmoji);
        shareTextView.cleanCount();

    }

    public void setShareTextVisible(boolean b) {
        shareTextView.setVisibility(b?VISIBLE:GONE);
    }

    public void setDateKey(SpannableStringBuilder text){
        // A key of exactly "==" is shown as empty date content. setDate runs either way.
        if(text.toString().equals("==")){
            dateTextView.setContent(new SpannableStringBuilder(""));
        }else {
            dateTextView.setContent(text);
        }
        dateTextView.setDate();
    }

    public void setDateViewVisible(boolean b) {
        if(b)
        dateTextView.setVisibility(VISIBLE);
        else {
            // Hiding uses INVISIBLE rather than GONE, so the date keeps its measured space in the
            // left column.
            dateTextView.setVisibility(INVISIBLE);
        }
    }

    public void setRightBack(boolean b,int type){
        // Only true has an effect, re-centering the date in its column with a 10dp top margin.
        // Passing false leaves the current layout params unchanged.
        if(b)
            dateTextView.setLayoutParams(LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER,0,10,0,0));
    }

    public void setContent(String content){

        // Line breaks are kept here, so the text can fill both of its lines.
        SpannableString stringBuilder = SpannableString.valueOf(content.replace('\n', '\n'));
        CharSequence mesg = Emoji.replaceEmoji(stringBuilder, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(14), false);
        boolean isEmoji= Emoji.isEmoji();
        contentView.setText(mesg);
        contentView.setEmoji(isEmoji);
        contentView.cleanCount();
    }

    public void setContentVisible(boolean b){
        contentView.setVisibility(b? VISIBLE:GONE);
    }

    public void setBitmap(Bitmap bitmap){
        // Sets the thumbnail directly, without going through Glide.
        imageView.setImageBitmap(bitmap);
    }

    public void setImage(int resId){
        // A resource load has no placeholder, unlike the URL overload.
        Glide.with(getContext()).load(resId).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    public void setImage(String url){
        // For a URL, ic_gallery_background shows until Glide finishes. The result is
        // center-cropped and cached on disk as both source and transformed data.
        Glide.with(getContext()).load(url).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_gallery_background)).into(imageView);
    }

    public interface ShareCellDelegate{
        void onClickItem();
    }

}
