package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.NotificationsController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBoxSquare;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.DotCounterView;

public class SelfAccoutCell extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {
    private AvatarDrawable avatarDrawable = new AvatarDrawable();
    private BackupImageView imageView;
    private CheckBoxSquare checkBox;
    private TextView textView;
    private final DotCounterView counterView;
    private final View divider;
    private int accountNumber;

    public SelfAccoutCell(Context context) {
        super(context);

        avatarDrawable.setTextSize(AndroidUtilities.dp(12));

        FrameLayout frameLayout = new FrameLayout(context);
        addView(frameLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 16, 0, 0, 0));

        imageView = new BackupImageView(context);
        imageView.setRoundRadius(AndroidUtilities.dp(20));
        frameLayout.addView(imageView, LayoutHelper.createFrame(40, 40, Gravity.CENTER));

        checkBox = new CheckBoxSquare(context);
        checkBox.setChecked(true, false);
        checkBox.setRound(true);
        checkBox.setAlwaysBorder(true);
        checkBox.setThinStyle(true);
        checkBox.setBorderColor(Theme.getColor("dialogBackground"));
        frameLayout.addView(checkBox, LayoutHelper.createFrame(18, 18, Gravity.LEFT | Gravity.TOP, 44 - 18, 44 - 18, 0, 0));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("chats_menuItemText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 72, 0, 60, 0));

        counterView = new DotCounterView(context);
        counterView.setTextSize(AndroidUtilities.dp(12));
        counterView.setTextColor(Color.parseColor("#ffffff"));
        counterView.setDotToRedColorExt();
        addView(counterView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 16, 0));

        divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("divider_global"));
        addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM, 72, 0, 0, 0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        textView.setTextColor(Theme.getColor("chats_menuItemText"));
    }

    public void setAccount(int account) {
        removeObserver();
        accountNumber = account;
        addObserver();

        TLRPC.User user = UserConfig.getInstance(accountNumber).getCurrentUser();
        if (user == null) {
            return;
        }

        avatarDrawable.setInfo(user);
        textView.setText(ContactsController.formatName(user.first_name, user.last_name));

        imageView.getImageReceiver().setCurrentAccount(account);
        TLRPC.FileLocation photo = null;

        if (user.photo != null) {
            photo = user.photo.photo_small;
        }
        imageView.setImage(photo, "50_50", avatarDrawable);
        checkBox.setVisibility(account == UserConfig.selectedAccount ? View.VISIBLE : View.INVISIBLE);

        updateUnReadCount();
    }

    private void addObserver() {
        NotificationCenter.getInstance(accountNumber).addObserver(this, NotificationCenter.dialogsNeedReload);
        NotificationCenter.getInstance(accountNumber).addObserver(this, NotificationCenter.updateInterfaces);
        NotificationCenter.getInstance(accountNumber).addObserver(this, NotificationCenter.notificationsSettingsUpdated);
        NotificationCenter.getInstance(accountNumber).addObserver(this, NotificationCenter.updateIncludeMute);
        NotificationCenter.getInstance(accountNumber).addObserver(this, NotificationCenter.pushMessagesUpdated);
    }

    private void removeObserver() {
        NotificationCenter.getInstance(accountNumber).removeObserver(this, NotificationCenter.dialogsNeedReload);
        NotificationCenter.getInstance(accountNumber).removeObserver(this, NotificationCenter.updateInterfaces);
        NotificationCenter.getInstance(accountNumber).removeObserver(this, NotificationCenter.notificationsSettingsUpdated);
        NotificationCenter.getInstance(accountNumber).removeObserver(this, NotificationCenter.updateIncludeMute);
        NotificationCenter.getInstance(accountNumber).removeObserver(this, NotificationCenter.pushMessagesUpdated);
    }

    public int getAccountNumber() {
        return accountNumber;
    }

    private void updateUnReadCount() {
        int count = NotificationsController.getInstance(accountNumber).getUnReadDialogCount();
        counterView.setNumber(count);
    }

    public void setNeedDivider(boolean value) {
        if (value) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void didReceivedNotification(final int id, final int account, final Object... args) {
        if (account != accountNumber) {
            return;
        }
        if (id == NotificationCenter.dialogsNeedReload || id == NotificationCenter.updateInterfaces || id == NotificationCenter.notificationsSettingsUpdated || id == NotificationCenter.updateIncludeMute || id == NotificationCenter.pushMessagesUpdated) {
            AndroidUtilities.runOnUIThread(() -> {
                if (account == accountNumber) {
                    updateUnReadCount();
                }
            });
        }
    }
}
