/*
 * Builds a chat header with a round 56dp avatar and the chat title beside it. The title exists
 * twice: a TextView for display and an underlined EditText for editing. Both share one set of
 * layout params, so they occupy the same slot. enableEdit swaps which one is visible. setData
 * loads the small photo with an AvatarDrawable placeholder and writes the title into both.
 */
package org.welnovel.ui.chat.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.PhotoViewer;

public class AvatarView extends FrameLayout {
    private final EditText nameET;
    private BackupImageView avatarImage;
    private AvatarDrawable avatarDrawable;
    private TextView nameTV;

    public AvatarView(Context context) {
        super(context);
        setPadding(AndroidUtilities.dp(16),AndroidUtilities.dp(16),AndroidUtilities.dp(16),AndroidUtilities.dp(16));
        avatarDrawable = new AvatarDrawable();
        avatarImage = new BackupImageView(context);
        // A radius of 28dp is half the 56dp size, so the avatar is clipped to a circle.
        avatarImage.setRoundRadius(AndroidUtilities.dp(28));
        // Pivot at the top-left corner, so any scaling of the image anchors there instead of at
        // its center.
        avatarImage.setPivotX(0);
        avatarImage.setPivotY(0);
        addView(avatarImage, LayoutHelper.createFrame(56, 56, Gravity.CENTER_VERTICAL));
        nameTV = new TextView(context);
        nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        nameTV.setTextColor(Theme.getColor("key_global_general_text_color"));
        // The 72 start margin clears the 56 avatar plus a 16 gap and moves to the other side in
        // RTL.
        LayoutParams layoutParams = LayoutHelper.createFrame(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 72, 0,
                LocaleController.isRTL ? 72 : 0, 0);
        addView(nameTV, layoutParams);
        // Draws its own underline because the background is cleared below. The line is drawn
        // before the text so the text stays on top.
        nameET = new EditText(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Despite its name, this is the y position of the underline, 1dp above the bottom
                // edge.
                int paddingTop = getMeasuredHeight() - AndroidUtilities.dp(1);
                canvas.drawLine(getPaddingLeft(), paddingTop, getMeasuredWidth() - getPaddingRight(), paddingTop, Theme.getDividerPaint_v2(1));
                super.onDraw(canvas);
            }
        };
        nameET.setPadding(0,AndroidUtilities.dp(10),0,AndroidUtilities.dp(10));
        nameET.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        nameET.setTextColor(Theme.getColor("key_global_general_text_color"));
        nameET.setBackground(null);
        nameET.setVisibility(GONE);
        // Reuses the TextView's layoutParams object so both views get identical margins and
        // swapping visibility keeps the layout steady.
        addView(nameET,layoutParams);
    }

    public void setData(TLRPC.Chat chat){
        avatarDrawable.setInfo(chat);
        TLRPC.FileLocation avatar = null;
        TLRPC.FileLocation avatar_big = null;
        // Without a photo, both locations stay null and only the placeholder drawable shows.
        if (chat.photo != null) {
            avatar = chat.photo.photo_small;
            avatar_big = chat.photo.photo_big;
        }
        avatarDrawable.setInfo(chat);
        avatarImage.setImage(avatar, "50_50", avatarDrawable);

        // The avatar is hidden while PhotoViewer has this chat's big photo open and shown
        // otherwise.
        avatarImage.getImageReceiver().setVisible(!PhotoViewer.getInstance().isImageOpened(avatar_big), false);

        nameTV.setText(chat.title);
        // Filled together so that entering edit mode starts from the current title.
        nameET.setText(chat.title);
    }

    public void enableEdit(boolean edit){
        if(edit){
            nameET.setVisibility(VISIBLE);
            nameTV.setVisibility(GONE);
        }else{
            nameET.setVisibility(GONE);
            nameTV.setVisibility(VISIBLE);
        }
    }

}
