/*
 * Builds one comment row in code: a round avatar on the left and, beside it, a column with the
 * name and date on one line above the comment text. The constructor creates and styles every
 * child, and the setters only fill in data, so the same view can be rebound to different comments.
 * setContent and setName skip null, which leaves any previous text in place on a reused view.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;

public class MomentCommentView extends FrameLayout {
    private BackupImageView avatarView;
    private TextView nameView;
    private TextView dateView;
    private EmojiTextView contentView;

    private Context context;

    public MomentCommentView(@NonNull Context context) {
        super(context);
        this.context = context;
        setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(3), AndroidUtilities.dp(0), AndroidUtilities.dp(3));

        avatarView = new BackupImageView(context);
        // A 28dp avatar; with the 14dp radius set below, it is drawn as a circle.
        addView(avatarView, LayoutHelper.createFrame(28, 28, Gravity.LEFT, 0, 4, 0, 4));
        avatarView.setRoundRadius(AndroidUtilities.dp(14));

        LinearLayout root = new LinearLayout(context);
        // The 35dp left margin clears the 28dp avatar with a small gap.
        addView(root, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 35, 0, 0, 0));
        root.setOrientation(LinearLayout.VERTICAL);

        // A frame lets the name sit at the left and the date at the right of the same row.
        FrameLayout nameLayout = new FrameLayout(context);
        root.addView(nameLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        nameView = new TextView(context);
        // Single line ending in an ellipsis, so a long name does not wrap.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setLines(1);
        nameLayout.addView(nameView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 2, 0, 0));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.px24));
        nameView.setTextColor(Theme.getColor("moment_commentNameColor"));


        dateView = new TextView(context);
        nameLayout.addView(dateView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT, 0, 2, 5, 0));
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.px22));
        dateView.setTextColor(Theme.getColor("moment_dateTextColor"));

        contentView = new EmojiTextView(context);
        root.addView(contentView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT,Gravity.LEFT, 0,2,0,0));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.px24));
        // Not focusable, so the comment text does not take focus.
        contentView.setFocusable(false);
        contentView.setTextColor(Theme.getColor("moment_commentContentColor"));
    }

    public BackupImageView getAvatarView() {
        return avatarView;
    }

    public EmojiTextView getContentView() {
        return contentView;
    }

    public TextView getNameView() {
        return nameView;
    }

    /**
     * A null user leaves the previous avatar in place. When the user has no small photo, a null
     * location is passed and the AvatarDrawable built from the user is shown instead.
     */
    public void setUser(final TLRPC.User user) {
        if (user != null) {
            TLRPC.FileLocation avatru = null;
            if (user.photo != null && user.photo.photo_small != null) {
                avatru = user.photo.photo_small;
            }
            AvatarDrawable avatarDrawable = new AvatarDrawable(user, false, true);
            avatarView.setImage(avatru, "50_50", avatarDrawable);
        }
    }

    public void setContent(SpannableStringBuilder content) {
        if (content != null) {
            contentView.setText(content);
        }
    }

    /**
     * The date is in seconds; multiplying by 1000 gives the milliseconds the formatter takes.
     */
    public void setDate(long date) {
        dateView.setText(LocaleController.getInstance().dateFormatter.format(date * 1000));
    }

    public void setName(SpannableStringBuilder name) {
        if (name != null) {
            nameView.setText(name);
        }
    }

    /**
     * 1 hides the text with GONE so it takes no space; 0 and any other value show it.
     */
    public void setContentVisibility(int isHidden) {
        switch (isHidden) {
            case 1:
                contentView.setVisibility(View.GONE);
                break;
            case 0:
            default:
                contentView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
