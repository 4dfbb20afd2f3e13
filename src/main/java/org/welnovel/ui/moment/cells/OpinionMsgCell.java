/*
 * A list cell for a reaction to a moment: it has an avatar, a name and a date, then either a like
 * icon or a comment, and a right-hand preview. The preview uses one of four modes: wrapped text, a
 * downloaded thumbnail, a downloaded media file with a play icon, or an audio icon. Each mode
 * setter (setTextContent, setFileMessage, setMomentFile, showAudioOnly) sets the visibility of all
 * right-hand views together, so the last one called decides what shows. Downloads run through
 * MomentsProtoController. Each download stores its key in rightImage's tag, and its success
 * callback loads the file only if the tag still matches, so a recycled cell ignores stale results.
 */
package org.welnovel.ui.moment.cells;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;

import kotlin.Unit;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.componets.EmojiTextView;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;

public class OpinionMsgCell extends FrameLayout {

    private BackupImageView avatar,rightImage;
    private EmojiTextView nameView, rightContent,commentView;
    private View divider;
    private StaticLayout textLayout;
    private TextView dateView;
    private ImageView likeIcon,playIcon,audioIcon;

    private ActionDelegate delegate;

    public OpinionMsgCell(@NonNull Context context) {
        super(context);
        // FrameLayout skips drawing by default. Clearing willNotDraw lets this view's own drawing
        // run.
        setWillNotDraw(false);
        // Children never take focus, so the cell behaves as one focusable item.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        initView(context);
    }
    private void initView(Context context)
    {
        // Inflating with this cell as root attaches the layout's views directly, so the
        // findViewById calls below search this cell.
        LayoutInflater.from(context).inflate(R.layout.opinion_msg_item, this);

        avatar=(BackupImageView)findViewById(R.id.head);
        avatar.setRoundRadius(AndroidUtilities.dp(20));

        playIcon=(ImageView)findViewById(R.id.rightplayview);
        audioIcon=(ImageView)findViewById(R.id.msg_audioview);
        rightImage=(BackupImageView)findViewById(R.id.rightImage);
        rightImage.setDefaultImage((R.drawable.img_momentdefault));
        rightContent=(EmojiTextView)findViewById(R.id.rightContent);
        nameView =(EmojiTextView)findViewById(R.id.name);
        commentView=(EmojiTextView)findViewById(R.id.comment);
        likeIcon=(ImageView)findViewById(R.id.like);
        dateView = (TextView) findViewById(R.id.date);
        divider = findViewById(R.id.divider);
        // Colours are read from theme keys only here, so they reflect the theme active when the
        // cell was created.
        nameView.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        rightContent.setTextColor(Theme.getColor("moment_contentTextColor"));
        dateView.setTextColor(Theme.getColor("actionBarDefaultSubtitle"));
        divider.setBackgroundColor(Theme.getColor("divider"));
    }
    public BackupImageView getAvatar() {
        return avatar;
    }

    public BackupImageView getRightImage() {
        return rightImage;
    }

    public void showAudioOnly(){
        rightImage.setVisibility(GONE);
        playIcon.setVisibility(GONE);
        rightContent.setVisibility(GONE);
        audioIcon.setVisibility(VISIBLE);
    }

    public void setDate(String date){
        dateView.setText(date);
    }

    /**
     * Raw screen coordinates are tested against touchRect, so the rectangle is in screen space. A
     * touch inside it is consumed before the default click handling.
     */
    private Rect touchRect = new Rect();
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        if (touchRect.contains((int) x, (int) y)) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    public void setDelegate(ActionDelegate delegate) {
        this.delegate = delegate;
    }

    public interface ActionDelegate {
        void onAction();
    }

    /**
     * Progress callback for thumbnail downloads. It discards the value and returns null as the
     * Unit result that the Kotlin function type requires.
     */
    private static Unit nullFloatCallback(Float i){
        return null;
    }

    /**
     * Comment mode with styled text in the comment colour. It hides the like icon, so it is the
     * counterpart of setLikeState.
     */
    public void setSpannableComment(SpannableString spannableString){
        likeIcon.setVisibility(GONE);
        commentView.setTextColor(Theme.getColor(Theme.key_commentText));
        commentView.setVisibility(VISIBLE);
        commentView.setText(spannableString);
    }
    /**
     * Thumbnail mode. Type 1, the key and the name describe the file to fetch. Games get 6dp
     * rounded corners and other images stay square.
     */
    public void setFileMessage(String thumbnailKey,String thumbnailName,boolean isGame){
        rightContent.setVisibility(GONE);
        audioIcon.setVisibility(GONE);
        playIcon.setVisibility(GONE);
        rightImage.setVisibility(VISIBLE);
        MomentFileDM momentFileDM=    new MomentFileDM();
        momentFileDM.setThumbnailFileKey(thumbnailKey);
        momentFileDM.setType(1);
        momentFileDM.setFileName(thumbnailName);
        rightImage.setRoundRadius(isGame?AndroidUtilities.dp(6):0);
        // The download runs only when the key and name are non-empty and the key differs from the
        // current tag. Rebinding a cell with the same thumbnail therefore fetches nothing and
        // keeps the image already shown.
        if (!TextUtils.isEmpty(thumbnailKey)&&!TextUtils.isEmpty(thumbnailName)&&!thumbnailKey.equals(rightImage.getTag())){
            // The tag records the thumbnail this cell now expects. A download that finishes after
            // the cell was rebound to another key fails the check in the success callback and is
            // dropped.
            rightImage.setTag(thumbnailKey);
            rightImage.setDefaultImage(R.drawable.img_url_empty);
            // On success loadThumbnail shows the file at 150_150. Errors are only logged and
            // progress is ignored. The trailing 1 and isGame are passed through unchanged.
            MomentsProtoController.Companion.getInstance(UserConfig.selectedAccount).downloadThumbnail(momentFileDM, (file)->thumbnailKey.equals(rightImage.getTag())?loadThumbnail(file):null,
                    (throwable)-> logImageError(throwable),(f)->nullFloatCallback(f),1,isGame);

        }

    }
    private static Unit logImageError(Throwable throwable){
        FileLog.e("msg imgae err"+throwable.getMessage());
        return null;
    }
    private Unit loadThumbnail(File thumbnail){
        rightImage.setImage(thumbnail.getPath(),"150_150",null);
        return null;
    }

    public void setTextContent(String text){
        // Emoji are replaced by 14dp images using the message paint's font metrics before
        // measuring, so their widths count when ellipsizing.
        CharSequence spanText=Emoji.replaceEmoji(SpannableString.valueOf(text),Theme.messageTextPaint.getFontMetricsInt(),AndroidUtilities.dp(14),false);
        TextPaint textPaint=new TextPaint();
        textPaint.setTextSize(AndroidUtilities.dp(10));
        textPaint.setColor(Color.parseColor("#666666"));

        // The width of three 48dp lines laid end to end. The text is first cut with an ellipsis to
        // fit this single-line width, for example 288px at a density of 2.
        float realWidth=AndroidUtilities.dp(48)*3;

        CharSequence tmpText= TextUtils.ellipsize(spanText,textPaint,realWidth, TextUtils.TruncateAt.END);
        StaticLayout staticLayout=new StaticLayout(tmpText,textPaint,AndroidUtilities.dp(48),Layout.Alignment.ALIGN_NORMAL, 1.0F,0.0F, false);
        // Wrapping at word boundaries leaves gaps, so the cut text can still need more than three
        // 48dp lines. Each pass shrinks the ellipsize width by 20 raw pixels and lays the text out
        // again (for example 288, 268, 248) until at most three lines remain.
        while (staticLayout.getLineCount()>3){
            realWidth-=20;
            tmpText=  TextUtils.ellipsize(spanText,textPaint,realWidth, TextUtils.TruncateAt.END);
            staticLayout=new StaticLayout(tmpText,textPaint,AndroidUtilities.dp(48),Layout.Alignment.ALIGN_NORMAL, 1.0F,0.0F, false);
        }
        // The ready-made layout goes straight to the view, and text mode then hides the audio,
        // play and image views.
        rightContent.setTextLayout(staticLayout);
        rightContent.setVisibility(VISIBLE);
        audioIcon.setVisibility(GONE);
        playIcon.setVisibility(GONE);
        rightImage.setVisibility(GONE);
    }
    /**
     * Reaction mode: the comment is hidden and the zan drawable is shown for true, the cai
     * drawable for false.
     */
    public void setLikeState(boolean like){
        commentView.setVisibility(GONE);
        likeIcon.setVisibility(VISIBLE);
        if (like){
            likeIcon.setImageResource(R.drawable.btn_zan_unselect);
        }else {
            likeIcon.setImageResource(R.drawable.btn_cai_unselect);
        }
    }

    public void setImageUrl(String url){
        rightImage.setImage(url,"150_150",null);
    }

    public void setAvatarUser(TLRPC.User user){
        // A null user, or one without a small photo, passes a null location, so only the generated
        // AvatarDrawable appears.
        TLRPC.FileLocation fileLocation=user!=null&&user.photo!=null&&user.photo.photo_small!=null?user.photo.photo_small:null;
        AvatarDrawable temp=new AvatarDrawable(user,false);
        avatar.setImage(fileLocation,"50_50", temp);
    }
    public void setName(String name){
        nameView.setText(name);
    }

    /**
     * Media-file mode: the image shows with the play icon over it, and the preview is the file
     * fetched by its file key rather than a thumbnail key.
     */
    public void setMomentFile(String key, String name){
        rightImage.setVisibility(VISIBLE);
        playIcon.setVisibility(VISIBLE);
        rightContent.setVisibility(GONE);
        audioIcon.setVisibility(GONE);
        MomentFileDM momentFileDM=    new MomentFileDM();
        momentFileDM.setFileKey(key);
        momentFileDM.setFileName(name);
        momentFileDM.setType(1);
        // Unlike setFileMessage, the tag is set and the download started every time, even for an
        // unchanged or null key. The success callback loads the file only when the key is non-null
        // and still equals the tag, and errors are ignored.
        rightImage.setTag(key);
        MomentsProtoController.Companion.getInstance(UserConfig.selectedAccount).downloadFile(momentFileDM, (file)->key!=null&&key.equals(rightImage.getTag())?loadPreview(file):null,
                (throwable)->nullErrorCallback(throwable));
    }
    private Unit loadPreview(File preview){
        rightImage.setImage(preview.getPath(),"150_150",null);
        return null;
    }
    private static Unit  nullErrorCallback(Throwable throwable){
        return null;
    }

    /**
     * Comment mode like setSpannableComment, but coloured with the contactNameText key.
     */
    public void setPlainComment(CharSequence charSequence){
        likeIcon.setVisibility(GONE);
        commentView.setVisibility(VISIBLE);
        commentView.setTextColor(Theme.getColor("contactNameText"));
        commentView.setText(charSequence);
    }
}
