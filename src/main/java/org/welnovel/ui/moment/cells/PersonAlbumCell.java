/*
 * Lays out one row of a personal album timeline: an optional year heading, a left column with date
 * and location, and a right area. The right area shows either a gray text-only block or a media
 * block with a thumbnail or multi-picture view, a caption and a count line. Callers pick the mode
 * with updateLayoutVisible, then fill it through setOnlyText, setContent, setCount, setMutilImages
 * or the image setters. Date visibility must be settled before setLocationText, because that
 * method reads it. Taps on the right area go to AlbumDelegate.onClickItem.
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

import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.componets.DateTextView;
import org.welnovel.ui.moment.componets.EmojiTextView;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.view.likeView.AlbumImageView;

public class PersonAlbumCell extends LinearLayout {

    private Context mContext;
    private final TextView yearTextView;
    private final DateTextView dateTextView;
    private final FrameLayout rightLayout;
    private final EmojiTextView onlyText;
    private final ImageView imageView;
    private final FrameLayout mediaLayout;
    private final AlbumImageView multiPictureView;
    private final EmojiTextView contentView;
    private final TextView countView;
    private TextView locationText,postTime;
    private AlbumDelegate delegate;
    /**
     * A String tag held in this field, apart from the tag storage View keeps for setTag(Object).
     */
    private String tag;

    /**
     * Overrides View.getTag with a narrower String return type, so it returns this field, never a
     * tag stored through setTag(Object).
     */
    public String getTag(){
        return tag;
    }

    /**
     * Overloads rather than overrides setTag(Object). Only calls whose argument has the static
     * type String land here.
     */
    public void setTag(String tag){
        this.tag=tag;
    }

    public void setDelegate(AlbumDelegate delegate){
        this.delegate=delegate;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public PersonAlbumCell(@NonNull Context context) {
        super(context);
        mContext=context;

        setOrientation(LinearLayout.VERTICAL);

        yearTextView=new TextView(mContext);
        yearTextView.setTextSize(24);
        yearTextView.setTextColor(Theme.getColor("moment_blackTextColor"));
        addView(yearTextView,LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL,15,0,0,0));
        // Hidden at construction. It shows only after setYearViewVisible(true), so ordinary rows
        // have no heading.
        yearTextView.setVisibility(GONE);

        // 下面的时间
        FrameLayout container=new FrameLayout(context);
        addView(container,LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout leftLayout=new FrameLayout(context);
        // WRAP_CONTENT width makes the left column only as wide as its date or location, with 10dp
        // top and bottom margins.
        container.addView(leftLayout,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT,Gravity.LEFT,0,10,0,10));

        dateTextView=new DateTextView(context);
        leftLayout.addView(dateTextView,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.LEFT,15,0,5,0));
        dateTextView.setGravity(Gravity.CENTER);
        dateTextView.setTextColor(Theme.getColor("moment_blackTextColor"));
        dateTextView.setTextSize(12);


        locationText=new TextView(context);
        // The 30dp top margin places the location below the date inside the same frame.
        leftLayout.addView(locationText,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.LEFT,15,30,0,0));
        locationText.setTextSize(10);
        locationText.setSingleLine();
        locationText.setEllipsize(TextUtils.TruncateAt.END);
        // Single-line, capped at 70dp and ellipsized at the end, so a long place name stays inside
        // the left column.
        locationText.setMaxWidth(AndroidUtilities.dip2px(70));
        locationText.setTextColor(Theme.getColor(Theme.key_AlbumLocationText));

        rightLayout=new FrameLayout(context);
        // The 92dp (76 + 16) left margin starts the right area past the left column.
        // setSectionFirst later replaces these params with a 76dp left margin and a 13dp right
        // margin.
        container.addView(rightLayout,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.LEFT,76+16,10,11,10));

        onlyText=new EmojiTextView(context);
        rightLayout.addView(onlyText,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.LEFT,0,0,5,0));
        onlyText.setGravity(Gravity.CENTER_VERTICAL);
        onlyText.setTextColor(Theme.getColor("moment_contentTextColor"));
        onlyText.setMaxLines(2);
        onlyText.setMinHeight(AndroidUtilities.dp(25));
        onlyText.setPadding(AndroidUtilities.dp(5),AndroidUtilities.dp(2),0,AndroidUtilities.dp(2));
        onlyText.setTextSize(15);
        onlyText.setEllipsize(TextUtils.TruncateAt.END);
        onlyText.setMaxEms(50);
        // A round-rect background with radius 0 gives the text-only block a plain gray rectangle
        // behind at most two ellipsized lines.
        onlyText.setBackgroundDrawable(Theme.createRoundRectDrawable(0, Theme.getColor("moment_albumBackgroundGray")));

        mediaLayout=new FrameLayout(context);
        rightLayout.addView(mediaLayout,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        imageView=new ImageView(context);
        // The single thumbnail and the multi-picture view share the same 80dp square slot.
        // updateLayoutVisible shows only one of them.
        mediaLayout.addView(imageView,LayoutHelper.createFrame(80,80,Gravity.CENTER_VERTICAL));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.header_bg);
        imageView.setVisibility(GONE);

        multiPictureView=new AlbumImageView(context);
        mediaLayout.addView(multiPictureView, LayoutHelper.createFrame(80, 80, Gravity.CENTER_VERTICAL));
        contentView=new EmojiTextView(context);
        // The 82dp left margin puts the caption just right of the 80dp media slot. The count line
        // below uses the same offset, aligned to the bottom.
        mediaLayout.addView(contentView,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.LEFT,82,2,0,0));
        contentView.setMaxLines(3);
        contentView.setTextColor(Theme.getColor("moment_contentTextColor"));
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px26));

        countView=new TextView(context);
        mediaLayout.addView(countView,LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.LEFT,82,0,0,2));
        countView.setMaxLines(1);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px22));
        countView.setTextColor(Theme.getColor("moment_contentTextColorGray"));

        postTime=new TextView(context);
        mediaLayout.addView(postTime,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.RIGHT,0,0,2,0));
        postTime.setMaxLines(1);
        postTime.setTextSize(10);
        postTime.setTextColor(0xffA8A8A8);
        // Hidden at construction. setPostTiem only fills its text.
        postTime.setVisibility(GONE);

        // The click target is the right area, so taps on the date column or year heading do
        // nothing.
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delegate!=null)
                    delegate.onClickItem();
            }
        });
    }

    public void setOnlyText(String content){
        // Trims the text and turns line breaks into spaces so it fits the two-line limit. A null
        // content throws at trim.
        SpannableString stringBuilder = SpannableString.valueOf(content.trim().replace('\n', ' '));

        // Emoji are replaced at 14dp using the dialog message paint's font metrics.
        // Emoji.isEmoji() is queried right after, and the view receives the text, that flag and
        // cleanCount in this order.
        CharSequence mesg = Emoji.replaceEmoji(stringBuilder, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(14), false);
        boolean isEmoji= Emoji.isEmoji();

        onlyText.setText(mesg);
        onlyText.setEmoji(isEmoji);
        onlyText.cleanCount();
    }

    public void setLocationText(String location){
        // The location is shown only when it is non-empty and the date view is visible at call
        // time. Every other case hides the view, which also clears a location set by an earlier
        // call.
        if(!TextUtils.isEmpty(location))
        {
            if(dateTextView.getVisibility()==VISIBLE) {
                locationText.setVisibility(VISIBLE);
                locationText.setText(location);
            }else{
                locationText.setVisibility(GONE);
            }
        }else {
            locationText.setVisibility(GONE);
        }
    }

    public void setDateKey(SpannableStringBuilder text){
        // A key of exactly "==" is shown as empty date content, and any other key is passed
        // through as is. setDate runs in both cases.
        if(text.toString().equals("==")){
            dateTextView.setContent(new SpannableStringBuilder(""));
        }else {
            dateTextView.setContent(text);
        }
        dateTextView.setDate();
    }

    public void setDateViewVisible(boolean dateViewVisible) {
        dateTextView.setVisibility(dateViewVisible?VISIBLE:GONE);
    }

    public void setYearViewVisible(boolean yearViewVisible) {
        yearTextView.setVisibility(yearViewVisible?VISIBLE:GONE);
    }

    public void setYear(SpannableStringBuilder content){
        yearTextView.setText(content);
    }

    public void setRightBack(boolean b){
        // Only true has an effect: the date is re-centered horizontally with a 10dp top margin and
        // no side margins. Passing false does not restore the constructor's left-aligned layout.
        if(b) {
            dateTextView.setLayoutParams(LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL,0,10,0,0));
        }
    }

    public void setSectionFirst(boolean b) {
        // First rows of a section get 6dp top and 4dp bottom margins, other rows 2dp each. Both
        // branches replace the constructor's params.
        if(b) {
            rightLayout.setLayoutParams(LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT, 76, 6, 13, 4));
        }else{
            rightLayout.setLayoutParams(LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT, 76, 2, 13, 2));
        }
    }

    /**
     *
     * @param type 0: text only; 1: multiple images; 2, 3: single media
     */
    public void updateLayoutVisible(int type){
        // Type 0 hides the whole media block but leaves its children's visibility as it was. Types
        // 1 to 3 set every child explicitly, and any other type changes nothing.
        if(type == 0){
            onlyText.setVisibility(VISIBLE);
            mediaLayout.setVisibility(View.GONE);
        }else if(type == 1){//Mutil
            onlyText.setVisibility(View.GONE);
            mediaLayout.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            multiPictureView.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
            countView.setVisibility(VISIBLE);

        }else if(type == 2||type==3){//one
            onlyText.setVisibility(View.GONE);
            mediaLayout.setVisibility(VISIBLE);
            imageView.setVisibility(VISIBLE);
            multiPictureView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            countView.setVisibility(VISIBLE);

        }
    }

    public void setPostTiem(long time){
        // Formats the value with the locale's formatterStats formatter. The view itself stays
        // hidden unless made visible elsewhere.
        postTime.setText(LocaleController.getInstance().formatterStats.format(time));
    }

    public void setContent(String content,int type) {

            // Unlike setOnlyText, line breaks are kept, so the caption can use all three of its
            // lines; the text is only trimmed.
            SpannableString stringBuilder = SpannableString.valueOf(content.trim().replace('\n', '\n'));

            CharSequence mesg = Emoji.replaceEmoji(stringBuilder, Theme.dialogs_messagePaint.getFontMetricsInt(), AndroidUtilities.dp(14), false);
            boolean isEmoji= Emoji.isEmoji();

            contentView.setText(mesg);
            contentView.setEmoji(isEmoji);
            contentView.cleanCount();
    }

    public void setCount(String count,int type){
        countView.setText(count);
    }

    public void setImage(int resId){
        // Glide center-crops the resource into the single thumbnail and shows nophotos while
        // loading. DiskCacheStrategy.ALL caches both the source and the transformed result on
        // disk.
        Glide.with(getContext()).load(resId).apply(new RequestOptions().centerCrop().placeholder(R.drawable.nophotos).
                diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    public void setBitmap(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }

    public void setMutilImages(List<MomentFileDM> fileUrls){
        // The first file's type decides the mode for the whole list, so the list must hold at
        // least one element. Types other than 1, 2 and 3 leave both views as they were.
        int type = fileUrls.get(0).getType();
        if(type == 1) {
            multiPictureView.setImageList(fileUrls);
            // With more than one file Photos_many is used: 3 files format Photos_many with 3,
            // while 1 file formats Photos_one with 1.
            countView.setText(String.format(fileUrls.size() > 1 ? LocaleController.getString("Photos_many", R.string.Photos_many) : LocaleController
                    .getString("Photos_one", R.string.Photos_one), fileUrls.size()));
        }else if(type == 2){
            // Only the first file goes to the video preview, but the count string is formatted
            // with the full list size.
            multiPictureView.setVideo(fileUrls.get(0));
            countView.setText(String.format(LocaleController
                    .getString("video", R.string.video), fileUrls.size()));
        }else if(type == 3){
            // setAudio receives no file. Only the count text reflects the list.
            multiPictureView.setAudio();
            countView.setText(String.format(LocaleController
                    .getString("audio", R.string.audio), fileUrls.size()));
        }
    }

    public void setImageViewBitmaps(Bitmap bitmaps){
            // Writes to the same single thumbnail as setBitmap.
            imageView.setImageBitmap(bitmaps);
    }

    public interface AlbumDelegate{
        void onClickItem();
    }

}
