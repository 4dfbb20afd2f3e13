/*
 * Shows a rounded pill with an optional round sender avatar, a message label and a trailing arrow
 * icon, and forwards taps on the pill to a delegate. The pill's corner radius and tint come from
 * the theme, and the label stays a fixed placeholder until setNewMessageCount puts a localized
 * count into it. setAvatar collapses the avatar when there is no user, and setContainerVisible
 * hides the whole pill while the cell keeps its 5dp bottom padding.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDrawables;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class NewMessagesCell extends FrameLayout {
    private final LinearLayout container;
    private BackupImageView avatar;
    private final TextView messageText;
    private NewMessagesDelegate delegate;

    public NewMessagesCell(@NonNull Context context) {
        super(context);
        setPadding(AndroidUtilities.dp(0), AndroidUtilities.dp(0), AndroidUtilities.dp(0), AndroidUtilities.dp(5));

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The pill is 29dp tall, wraps its content width and is centered horizontally, with 4dp
        // above and 5dp below.
        addView(container, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 29.0F, Gravity.CENTER_HORIZONTAL, 0.0F, 4.0F, 0.0F, 5.0F));
        GradientDrawable back = new GradientDrawable();
        back.setCornerRadius(ThemeDrawables.tintedRadius(Theme.key_newMessagesBackground, back, 15));
        container.setBackground(back);

        avatar = new BackupImageView(context);
        container.addView(avatar, LayoutHelper.createLinear(24, 24, Gravity.CENTER_VERTICAL, 6, 0, 0, 0));
        // A 24dp radius on a 24dp image is larger than half its size, so the avatar is clipped to
        // a circle.
        avatar.setRoundRadius(AndroidUtilities.dp(24));

        messageText = new TextView(context);
        container.addView(messageText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 20, 0, 10, 0));
        // Placeholder text shown until setNewMessageCount replaces it.
        messageText.setText(String.format("%s", "There are some messages"));
        messageText.setTextColor(0xFFFFFFFF);
        messageText.setTextSize(12);
        Drawable iconDrawable = Theme.getTintedDrawable(context, R.drawable.video_cropright, Theme.getColor(Theme.key_newMessagesArrow));
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its
        // intrinsic size first; with empty bounds the arrow would not show.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        messageText.setCompoundDrawables(null, null, iconDrawable, null);
        messageText.setCompoundDrawablePadding(AndroidUtilities.dp2(10));

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a delegate is set are ignored.
                if (delegate != null) {
                    delegate.onNewMessagesClick();
                }
            }
        });
    }

    public void setAvatar(TLRPC.User user) {

        // A null user sets the avatar to GONE rather than INVISIBLE, so the label moves left
        // instead of leaving an empty gap.
        if (user == null) {
            avatar.setVisibility(GONE);
            return;
        }
        avatar.setVisibility(VISIBLE);
        final TLRPC.FileLocation photo = UserObject.getPhoto(user, false);
        AvatarDrawable drawable = new AvatarDrawable(user, true, true);
        avatar.setImage(photo, "24_24", drawable);
    }

    public void setContainerVisible(boolean visible) {
        container.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDelegate(NewMessagesDelegate delegate) {
        this.delegate = delegate;
    }

    public void setNewMessageCount(int count) {
        // The localized NewMessages string must hold exactly the format specifier that takes the
        // int; a pattern such as "%d new messages" with count 3 gives "3 new messages".
        messageText.setText(String.format(LocaleController.getString("NewMessages", R.string.NewMessages), count));
    }

    /**
     * Implemented by the host to react when the user taps the pill.
     */
    public interface NewMessagesDelegate {
        public void onNewMessagesClick();
    }
}
