/*
 * Builds a rounded, theme-colored pill that is centered horizontally and holds a small round
 * avatar and a line of white text ending in an arrow icon. Taps on the pill are reported through
 * MsgDelegate. The owner sets the delegate, fills the pill with setTextCount and setAvatarImage,
 * and shows or hides it with setContainerVisibility. All three act on views created once in the
 * constructor.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class NewMsgCell extends FrameLayout {

    private final LinearLayout container;
    private final TextView textView;
    private BackupImageView avatarImage;
    /**
     * Optional listener. Taps made before it is set are dropped by the null check in the click
     * handler.
     */
    private MsgDelegate delegate;

    public void setDelegate(MsgDelegate delegate){
        this.delegate=delegate;
    }

    public NewMsgCell(@NonNull Context context) {
        super(context);

        // Only the bottom gets padding, a 5dp gap below the pill.
        setPadding(AndroidUtilities.dp(0), AndroidUtilities.dp(0), AndroidUtilities.dp(0), AndroidUtilities.dp(5));

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);

        // The pill wraps its content horizontally and is a fixed 29dp tall, with 4dp above and 5dp
        // below.
        addView(container, LayoutHelper.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, 29, Gravity.CENTER_HORIZONTAL, 0, 4, 0, 5));

        GradientDrawable containerdrawable = new GradientDrawable();
        containerdrawable.setColor(Theme.getColor(Theme.key_momentNewMsgBg));
        containerdrawable.setCornerRadius(AndroidUtilities.dp(15));

        container.setBackground(containerdrawable);

        avatarImage=new BackupImageView(context);
        container.addView(avatarImage,LayoutHelper.createLinear(24,24,Gravity.CENTER_VERTICAL,6,0,0,0));
        // The radius is at least half the 24dp size, so the avatar is drawn as a circle.
        avatarImage.setRoundRadius(AndroidUtilities.dp(24));

        textView = new TextView(context);
        container.addView(textView, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 20, 0, 10, 0));
        // Placeholder text that stays until setTextCount replaces it.
        textView.setText("There are some messages");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);

        Drawable drawable = Theme.createDrawable(context, R.drawable.video_cropright, Theme.getColor(Theme.key_MomentBackTitle));
        // Compound drawables need explicit bounds. Here the icon keeps its intrinsic size and sits
        // to the right of the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(AndroidUtilities.dip2px(10));

        // The listener is on the pill, not the whole cell, so the padded area around it does not
        // react.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delegate!=null)
                    delegate.didClickNewMsg();
            }
        });
    }

    public void setTextCount(int count){
        // The localized NewMessages string is used as a format pattern with count as its only
        // argument; a count of 3 fills that pattern with 3.
        textView.setText(String.format(LocaleController.getString("NewMessages", R.string.NewMessages), count));
    }

    public void setContainerVisibility(boolean b){
        // GONE rather than INVISIBLE, so a hidden pill also frees its 29dp height.
        container.setVisibility(b?View.VISIBLE:View.GONE);
    }

    public void setAvatarImage(int id){
        // The id is resolved through MessagesController. An unknown user hides the avatar instead
        // of leaving an earlier one showing.
        TLRPC.User user=MessagesController.getInstance().getUser(id);
        if(user==null){
            avatarImage.setVisibility(View.GONE);
        }else {
            avatarImage.setVisibility(View.VISIBLE);
            TLRPC.FileLocation photo = null;
            if (user.photo != null) {
                // Without a profile photo, photo stays null and only the AvatarDrawable
                // placeholder is shown.
                photo = user.photo.photo_small;
            }

            AvatarDrawable avatarDrawable = new AvatarDrawable(user,true,true);
            avatarImage.setImage(photo, "24_24", avatarDrawable);
        }

    }

    public interface MsgDelegate{
        void didClickNewMsg();
    }

}
