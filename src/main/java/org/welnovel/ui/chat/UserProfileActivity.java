/*
 * Shows the profile of the user named by "user_id". onFragmentCreate takes the user from the
 * controller's cache. It falls back to one given through setCurrentUser, which it puts into the
 * cache, and it refuses to open with neither. It then subscribes to updateInterfaces and
 * userInfoDidLoad and asks for the full profile, and onFragmentDestroy unsubscribes. createView
 * builds the header, the row container and the action button, then fills them with updateProfile,
 * which each matching notification runs again. Subclasses change the bio, the button's text and
 * its action through getAbout, getActionText and onActionClick. Chats open only after
 * checkCanOpenChat allows it.
 */
package org.welnovel.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.PhoneFormat.PhoneFormat;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A user's profile, opened with "user_id": avatar, name, last seen, username, phone and bio (from
 * the full profile, loaded on opening), and a button that opens the chat with the user; the menu
 * opens the settings of the contact.
 */
public class UserProfileActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Menu id of the settings item; the back button arrives as -1.
     */
    private static final int SETTINGS = 1;

    /**
     * First read from the arguments, then replaced by the id of the resolved user.
     */
    protected int userId;
    protected TLRPC.User currentUser;
    /**
     * Read only when the opening transition starts.
     */
    private boolean playProfileAnimation;

    private BackupImageView avatarView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private TextView nameView;
    private TextView statusView;
    /**
     * Emptied and refilled by each updateProfile.
     */
    protected LinearLayout infoLayout;

    public UserProfileActivity(Bundle args) {
        super(args);
    }

    /**
     * The user to show when the cache has none under the id.
     */
    public void setCurrentUser(TLRPC.User user) {
        // Consulted only in onFragmentCreate, and only when the cache has no user under the id, so
        // it must be set before the fragment is created.
        currentUser = user;
    }

    /**
     * The avatar grows into place while the screen opens.
     */
    public UserProfileActivity setPlayProfileAnimation() {
        return setPlayProfileAnimation(true);
    }

    /**
     * Returns this so the call can be chained when the fragment is built.
     */
    public UserProfileActivity setPlayProfileAnimation(boolean play) {
        playProfileAnimation = play;
        return this;
    }

    @Override
    public boolean onFragmentCreate() {
        userId = arguments.getInt("user_id", 0);
        TLRPC.User cached = getMessagesController().getUser(userId);
        // A cached user wins over one given through setCurrentUser.
        if (cached != null) {
            currentUser = cached;
        } else if (currentUser != null) {
            // Putting the given user into the cache lets the getUser lookups in
            // didReceivedNotification find it later.
            getMessagesController().putUser(currentUser, false);
        }
        if (currentUser == null) {
            // With no user the fragment does not open, and no observers have been added yet.
            return false;
        }
        // userId follows the user actually shown, e.g. argument 0 with a given user of id 42 gives
        // 42.
        userId = currentUser.id;
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.userInfoDidLoad);
        // The full profile arrives later through userInfoDidLoad, which refreshes the bio row.
        getMessagesController().loadFullUser(currentUser, classGuid, true);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Both observers added in onFragmentCreate are removed here.
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.userInfoDidLoad);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == SETTINGS) {
                    // the settings of this contact, with what the profile was opened with
                    presentFragment(new ProfileSettingActivity(new Bundle(arguments)));
                }
            }
        });
        // The settings item is 56 dp wide.
        actionBar.createMenu().addItemWithWidth(SETTINGS, R.drawable.ic_ab_other, AndroidUtilities.dp(56));

        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        fragmentView = scrollView;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout, LayoutHelper.createScroll(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        header.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        layout.addView(header, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(40));
        // An 80 dp avatar with a 40 dp corner radius is drawn as a circle.
        header.addView(avatarView, LayoutHelper.createLinear(80, 80, Gravity.CENTER_HORIZONTAL, 0, 24, 0, 12));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        nameView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameView.setGravity(Gravity.CENTER);
        header.addView(nameView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 0, 16, 4));

        statusView = new TextView(context);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        statusView.setGravity(Gravity.CENTER);
        header.addView(statusView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 0, 16, 20));

        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(infoLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 10, 0, 0));

        TextView messageButton = new TextView(context);
        // The text is read once, when the view is built.
        messageButton.setText(getActionText());
        messageButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        messageButton.setTextColor(0xffffffff);
        messageButton.setGravity(Gravity.CENTER);
        messageButton.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(22), Theme.getColor("key_global_theme_color")));
        messageButton.setOnClickListener(v -> onActionClick());
        // 44 dp tall, with 40 dp side margins.
        layout.addView(messageButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, 40, 24, 40, 24));

        // The first fill; later fills come from notifications.
        updateProfile();
        return fragmentView;
    }

    /**
     * Fills the header and the rows from the cached user and full profile.
     */
    protected void updateProfile() {
        // Notifications can arrive before createView has built the views; then there is nothing to
        // fill.
        if (fragmentView == null || currentUser == null) {
            return;
        }
        avatarDrawable.setInfo(currentUser);
        // Without a photo, only the drawable built from the user's info is shown.
        avatarView.setImage(currentUser.photo != null ? currentUser.photo.photo_small : null, "50_50", avatarDrawable);
        String name = UserObject.getUserName(currentUser);
        nameView.setText(name);
        // The action bar title shows the name as well.
        actionBar.setTitle(name);
        // a bot has no last seen: it reads as a bot
        statusView.setText(currentUser.bot ? LocaleController.getString("Bot", R.string.Bot) : LocaleController.formatUserStatus(currentAccount, currentUser));

        // Rows are rebuilt from scratch, so repeated calls do not pile up rows; the order is
        // username, phone, bio.
        infoLayout.removeAllViews();
        if (!TextUtils.isEmpty(currentUser.username)) {
            addInfoRow(LocaleController.getString("Username", R.string.Username), "@" + currentUser.username, null);
        }
        if (!TextUtils.isEmpty(currentUser.phone)) {
            // The phone is formatted with a leading "+" added in front of the stored digits.
            addInfoRow(LocaleController.getString("PhoneNum", R.string.PhoneNum), PhoneFormat.getInstance().format("+" + currentUser.phone), null);
        }
        String about = getAbout();
        // Until the full profile has loaded, getAbout gives null and no bio row is shown.
        if (!TextUtils.isEmpty(about)) {
            addInfoRow(LocaleController.getString("UserBio", R.string.UserBio), about, null);
        }
    }

    /**
     * The bio of the loaded full profile, or null.
     */
    protected String getAbout() {
        TlObjects.UserFull userFull = getMessagesController().getUserFull(userId);
        // Null when the full profile is not loaded or holds no user_full.
        return userFull != null && userFull.user_full != null ? userFull.user_full.about : null;
    }

    protected void addInfoRow(String label, CharSequence value, View.OnClickListener onClick) {
        Context context = infoLayout.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Only a clickable row gets the pressed-state selector; others get a plain white
        // background.
        if (onClick != null) {
            row.setBackground(Theme.getSelectorDrawable(true));
        } else {
            row.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        }
        row.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(12), AndroidUtilities.dp(20), AndroidUtilities.dp(12));
        if (onClick != null) {
            row.setOnClickListener(onClick);
        }

        TextView labelView = new TextView(context);
        // A row without a value shows its label larger and in black, as a single line; with a
        // value, the label is a small grey caption above it.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value == null ? 16 : 13);
        labelView.setTextColor(Theme.getColor(value == null ? "windowBackgroundWhiteBlackText" : "windowBackgroundWhiteGrayText"));
        labelView.setText(label);
        row.addView(labelView);

        if (value != null) {
            TextView valueView = new TextView(context);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            valueView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            valueView.setText(value);
            // The value text can be selected only on rows without a click action.
            valueView.setTextIsSelectable(onClick == null);
            row.addView(valueView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 4, 0, 0));
        }
        // The 1 dp bottom margin lets the grey background show as a line between rows.
        infoLayout.addView(row, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 1));
    }

    protected String getActionText() {
        return LocaleController.getString("Message", R.string.Message);
    }

    /**
     * The button under the rows: the chat with the user.
     */
    protected void onActionClick() {
        openChat();
    }

    protected void openChat() {
        Bundle args = new Bundle();
        args.putInt("user_id", userId);
        // When checkCanOpenChat refuses, nothing opens.
        if (getMessagesController().checkCanOpenChat(args, this)) {
            presentFragment(new ChatActivity(args));
        }
    }

    /**
     * A message of the shared media of this user was picked: the chat it belongs to opens.
     */
    public void showMessageInChat(MessageObject messageObject) {
        // A null message is ignored.
        if (messageObject != null) {
            Bundle args = new Bundle();
            args.putInt("user_id", userId);
            // The chat is opened with both the user id and the message's id.
            args.putInt("message_id", messageObject.getId());
            if (getMessagesController().checkCanOpenChat(args, this)) {
                presentFragment(new ChatActivity(args));
            }
        }
    }

    public void showChatActivity(MessageObject messageObject) {
        // Same as showMessageInChat.
        showMessageInChat(messageObject);
    }

    @Override
    protected void onTransitionAnimationStart(boolean isOpen, boolean backward) {
        super.onTransitionAnimationStart(isOpen, backward);
        // Plays only on a forward opening, and only once the avatar view exists.
        if (playProfileAnimation && isOpen && !backward && avatarView != null) {
            // The avatar grows from 0.6 of its size to full size over 250 ms.
            avatarView.setScaleX(0.6f);
            avatarView.setScaleY(0.6f);
            avatarView.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Any interface update refetches the user from the cache, keeps the old object when the
        // cache has none, and refills the screen.
        if (id == NotificationCenter.updateInterfaces) {
            TLRPC.User user = getMessagesController().getUser(userId);
            if (user != null) {
                currentUser = user;
            }
            updateProfile();
        } else if (id == NotificationCenter.userInfoDidLoad) {
            // Only a first argument that is an Integer equal to userId counts; full profiles of
            // other users are ignored.
            if (args.length > 0 && args[0] instanceof Integer && (Integer) args[0] == userId) {
                TLRPC.User user = getMessagesController().getUser(userId);
                if (user != null) {
                    currentUser = user;
                }
                updateProfile();
            }
        }
    }
}
