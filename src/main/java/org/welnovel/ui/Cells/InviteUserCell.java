/*
 * Shows one phone-book contact as a fixed 64dp row and picks the state of its action button from
 * the contact's data. setUser keeps the contact for getContact, works out the display name and
 * first phone, and hands them to setTexts. setTexts fills the avatar and chooses the button's
 * label, enabled state and look. The check box and the button's listener are driven from outside,
 * through setChecked and setStatusButtonClick.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A phone-book contact to invite or add: check box, avatar, name and phone, and a button on the
 * other side. Someone not yet registered gets "Invite"; a registered user who is not a contact
 * gets "Add", or "Added" once asked.
 */
public class InviteUserCell extends FrameLayout {

    private final CheckBox checkBox;
    private final BackupImageView avatarImageView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final TextView nameTextView;
    private final TextView phoneTextView;
    private final TextView statusButton;
    private ContactsController.Contact currentContact;

    public InviteUserCell(Context context) {
        super(context);
        checkBox = new CheckBox(context, R.drawable.round_check2);
        checkBox.setColor(Theme.getColor("checkbox"), Theme.getColor("checkboxCheck"));
        addView(checkBox, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));

        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(22));
        addView(avatarImageView, LayoutHelper.createFrame(44, 44, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 50, 0, 50, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The text starts 106dp from the start edge, past the check box and avatar, and stops 90dp
        // short of the other edge to leave room for the status button. Both margins swap under
        // RTL.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 90 : 106, 10, LocaleController.isRTL ? 106 : 90, 0));

        phoneTextView = new TextView(context);
        phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        phoneTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        phoneTextView.setSingleLine(true);
        addView(phoneTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 90 : 106, 34, LocaleController.isRTL ? 106 : 90, 0));

        statusButton = new TextView(context);
        statusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusButton.setGravity(Gravity.CENTER);
        statusButton.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        // The button sits on the side opposite the texts, so it is LEFT under RTL and RIGHT
        // otherwise.
        addView(statusButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 30, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));
    }

    /**
     * applied: the user has already been asked to become a contact.
     */
    public void setUser(ContactsController.Contact contact, boolean applied) {
        // contact and its phones list must not be null. The contact is kept for getContact, so a
        // click handler can tell which entry the row shows.
        currentContact = contact;
        // Joins both name parts with a space, treating a missing part as empty, then trims so one
        // missing part leaves no stray space: first "Ann" with last null gives "Ann". This name is
        // used only when the contact has no registered user.
        String name = ((contact.first_name != null ? contact.first_name : "") + " " + (contact.last_name != null ? contact.last_name : "")).trim();
        // A registered user's own name wins over the phone-book name. A contact with no phones
        // shows an empty second line.
        setTexts(contact.user != null ? UserObject.getUserName(contact.user) : name,
                contact.phones.isEmpty() ? "" : contact.phones.get(0), contact.user, applied);
    }

    void setTexts(String name, String phone, org.welnovel.tgnet.TLRPC.User user, boolean applied) {
        nameTextView.setText(name);
        phoneTextView.setText(phone);
        // With a user, its small photo is loaded and the drawable serves as the placeholder, which
        // is also what shows when the user has no photo.
        if (user != null) {
            avatarDrawable.setInfo(user);
            avatarImageView.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
        } else {
            // Without a user there is no photo to load, so the drawable is built from the display
            // name alone and set directly.
            avatarDrawable.setInfo(0, name, null, false);
            avatarImageView.setImageDrawable(avatarDrawable);
        }
        String text;
        boolean active;
        // The branches run in order, so a user who is already a contact shows "Added" whatever
        // applied says. Only a registered non-contact not yet asked gets the active "Add", and
        // anyone unregistered gets the active invite label.
        if (user == null) {
            text = LocaleController.getString("InviteFriends", R.string.InviteFriends);
            active = true;
        } else if (user.contact) {
            text = LocaleController.getString("Added", R.string.Added);
            active = false;
        } else if (applied) {
            text = LocaleController.getString("Added", R.string.Added);
            active = false;
        } else {
            text = LocaleController.getString("Add", R.string.Add);
            active = true;
        }
        statusButton.setText(text);
        // Disabling the button keeps its click listener from being called in the two "Added"
        // states.
        statusButton.setEnabled(active);
        // Active buttons get white text on a rounded 4dp filled background. Inactive ones get grey
        // text and no background, so they read as plain text.
        statusButton.setTextColor(active ? 0xffffffff : Theme.getColor("windowBackgroundWhiteGrayText"));
        statusButton.setBackground(active ? Theme.createRoundRectDrawable(AndroidUtilities.dp(4), Theme.getColor("key_global_light_color")) : null);
    }

    public ContactsController.Contact getContact() {
        return currentContact;
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    public void setStatusButtonClick(OnClickListener listener) {
        // setOnClickListener makes the view clickable even when given null, so the order matters:
        // the next call undoes that when no listener is set.
        statusButton.setOnClickListener(listener);
        statusButton.setClickable(listener != null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is exactly 64dp high and exactly as wide as the width spec offers, whatever its
        // content asks for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64), MeasureSpec.EXACTLY));
    }
}
