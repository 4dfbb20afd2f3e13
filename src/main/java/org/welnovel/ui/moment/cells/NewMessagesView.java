/*
 * Shows a centred, rounded pill holding an optional round avatar and a text with a trailing arrow,
 * and passes taps on the pill to a ClickDelegate. The constructor builds the whole view tree once.
 * setUser, setCount and setContainerVisible then only change what is shown. setDelegate may be
 * called at any time, because the click listener reads the delegate field when the tap happens.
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
import org.welnovel.messenger.UserUtils;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDrawables;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;

public class NewMessagesView extends FrameLayout {
    /**
     * Receives taps on the pill. Only one delegate is held, and a later setDelegate replaces it.
     */
    public interface ClickDelegate {
        void onClick();
    }
    private  BackupImageView avatar;
    private  ClickDelegate delegate;
    private final TextView messageText;
    private final LinearLayout container;
    public NewMessagesView(@NonNull Context context) {
        super(context);
        // Only the bottom edge gets padding (5dp), which adds to the pill's own 5dp bottom margin
        // below.
        setPadding(AndroidUtilities.dp(0), AndroidUtilities.dp(0),
                AndroidUtilities.dp(0), AndroidUtilities.dp(5));
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The pill is 29dp high and as wide as its content, centred horizontally with 4dp above
        // and 5dp below.
        this.addView(container, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 29, Gravity.CENTER_HORIZONTAL, 0, 4, 0, 5));
        //圆角
        GradientDrawable gradientDrawable=new GradientDrawable();
        // The helper gets the drawable, the background colour key and 15, and its return value
        // becomes the corner radius of the container background.
        gradientDrawable.setCornerRadius(ThemeDrawables.tintedRadius(Theme.key_newMessagesBackground,gradientDrawable,15));
        container.setBackground(gradientDrawable);
        avatar=new BackupImageView(context);
        container.addView(avatar, LayoutHelper.createLinear(24, 24, Gravity.CENTER_VERTICAL, 6, 0, 0, 0));
        avatar.setRoundRadius(AndroidUtilities.dp(24));
        messageText = new TextView(context);
        container.addView(messageText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 20, 0, 10, 0));
        // Placeholder text shown until setCount replaces it with the localized count.
        messageText.setText("There are some messages");
        messageText.setTextColor(-1);
        messageText.setTextSize(12);
        // The arrow is tinted with the theme's arrow colour and given its intrinsic bounds,
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws the drawable
        // only at the bounds it already has.
        Drawable arrowDrawable = Theme.getTintedDrawable(context, R.drawable.video_cropright,  Theme.getColor(Theme.key_newMessagesArrow));
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        messageText.setCompoundDrawables(null, null, arrowDrawable, null);
        messageText.setCompoundDrawablePadding(AndroidUtilities.dpr(10));
        // Only the inner container listens for clicks, so the outer frame's padding does not
        // react. With a null delegate a tap does nothing.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onClick();
                }
            }
        });
    }
    /**
     * A null user hides the avatar with GONE, so the pill shrinks to the text. Otherwise the
     * user's photo is loaded at 24_24 with a generated AvatarDrawable as placeholder.
     */
    public void setUser(TLRPC.User user){
        if (user == null) {
            avatar.setVisibility(GONE);
        } else {
            avatar.setVisibility(VISIBLE);
            TLRPC.FileLocation photo=UserUtils.getUserPhoto(user,false);
            AvatarDrawable temp=new AvatarDrawable(user,true,true);
            avatar.setImage(photo,"24_24",temp);
        }
    }
    /**
     * GONE removes the pill from layout, but this outer frame stays and keeps its bottom padding.
     */
    public void setContainerVisible(boolean showContainer) {
        container.setVisibility(showContainer ? VISIBLE : GONE);

    }

    public void setDelegate(ClickDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The localized NewMessages pattern is filled in by String.format. For example, a pattern with
     * one %d and a count of 3 shows 3 in its place.
     */
    public void setCount(int count) {
        messageText.setText(String.format(LocaleController.getString("NewMessages", R.string.NewMessages), count));
    }

}
