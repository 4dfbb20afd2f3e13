/*
 * Lays out one comment row: a round avatar on the left, and beside it a column with the author
 * name and the date on one line and the emoji-capable comment text below. Callers fill each part
 * through its setter and can reach the inner views through the getters. The name and date share
 * one FrameLayout line and overlap, so setDateView measures the date and pads the name's right
 * edge to keep the single-line, end-ellipsized name clear of it.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class DetailCommentView extends FrameLayout {
    private Context mContext;
    private BackupImageView avatarIamge;
    private TextView nameView;
    private TextView dateView;
    private EmojiTextView contentView;

    public DetailCommentView(@NonNull Context context) {
        super(context);
        mContext = context;
        setPadding(AndroidUtilities.dp(5),AndroidUtilities.dp(3),AndroidUtilities.dp(0),AndroidUtilities.dp(3));
        avatarIamge = new BackupImageView(context);
        // A 28dp square with a 14dp corner radius, half its side, so the avatar draws as a circle.
        addView(avatarIamge, LayoutHelper.createFrame(28, 28, Gravity.LEFT, 0, 4, 0, 4));
        avatarIamge.setRoundRadius(AndroidUtilities.dp(14));

        LinearLayout contentLayout = new LinearLayout(context);
        // A 35dp left margin clears the 28dp avatar and leaves a 7dp gap.
        addView(contentLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 35, 0, 0, 0));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // A FrameLayout rather than a horizontal row, so name (LEFT) and date (RIGHT) can overlap;
        // the padding added in setDateView keeps them apart.
        FrameLayout inforLayout = new FrameLayout(context);
        contentLayout.addView(inforLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));


        nameView = new TextView(context);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setLines(1);
        inforLayout.addView(nameView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 2, 0, 0));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px24));
        nameView.setTextColor(Theme.getColor("moment_commentNameColor"));

        dateView = new TextView(context);
        inforLayout.addView(dateView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT, Gravity.RIGHT, 0, 2, 5, 0));
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px22));
        dateView.setTextColor(Theme.getColor("moment_dateTextColor"));



        contentView = new EmojiTextView(context);
        contentLayout.addView(contentView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT,0,2,0,0));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px24));
        contentView.setFocusable(false);
        contentView.setTextColor(Theme.getColor("moment_commentContentColor"));
    }


    /**
     * Type 1 hides the comment text. Type 0 and every other value show it.
     */
    public void setSeeBarLayoutVis(int type){
        if(type==1){
            contentView.setVisibility(View.GONE);
        }else if(type==0){
            contentView.setVisibility(View.VISIBLE);
        }else{
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null user leaves the current image unchanged. With no small photo, photo stays null and
     * the AvatarDrawable built from the user is what gets shown.
     */
    public void setAvatarIamge(TLRPC.User user) {
        if(user!=null){
            TLRPC.FileLocation photo = null;
            if (user.photo != null && user.photo.photo_small!= null) {
                photo = user.photo.photo_small;
            }
            AvatarDrawable avatarDrawable = new AvatarDrawable(user, false,true);
            avatarIamge.setImage(photo, "50_50", avatarDrawable);
        }
    }

    public BackupImageView getAvatarIamge() {
        return avatarIamge;
    }

    /**
     * A null builder keeps the previous name; setContent treats a null builder the same way.
     */
    public void setName(SpannableStringBuilder builder) {
        if(builder!=null)
            nameView.setText(builder);
    }

    public TextView getNameView() {
        return nameView;
    }

    /**
     * The time is taken in seconds and multiplied by 1000 for the formatter, so 60 becomes 60000
     * ms. The date is measured after it is set, so the name padding always matches the current
     * date text.
     */
    public void setDateView(long time) {
        String date = LocaleController.getInstance().formatterStats.format(1000L * time);
        dateView.setText(date);
        // The right padding is the date width rounded up plus 5dp. For example, a date measuring
        // 40.3px gives 41px plus dp(5), so an ellipsized name ends before the date starts.
        nameView.setPadding(0, 0, (int) Math.ceil(dateView.getPaint().measureText(date)) + AndroidUtilities.dp(5), 0);
    }

    public EmojiTextView getContentView() {
        return contentView;
    }

    public void setContent(SpannableStringBuilder builder) {
        if(builder!=null)
            contentView.setText(builder);
    }
}
