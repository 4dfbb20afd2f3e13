package org.welnovel.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.welnovel.messenger.ContactsController;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A phone-book entry in the invite list, shown as an InviteUserCell row: the button invites
 * someone not registered or asks a registered user to become a contact.
 */
public class ContactCell extends FrameLayout {

    private final InviteUserCell row;
    private ContactsController.ContactEntry currentContact;

    public ContactCell(Context context) {
        super(context);
        row = new InviteUserCell(context);
        addView(row, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    /**
     * selected: the user has already been asked to become a contact.
     */
    public void setData(ContactsController.ContactEntry contact, boolean selected) {
        currentContact = contact;
        String name = ((contact.first_name != null ? contact.first_name : "") + " " + (contact.last_name != null ? contact.last_name : "")).trim();
        row.setTexts(contact.user != null ? org.welnovel.messenger.UserObject.getUserName(contact.user) : name,
                contact.phones.isEmpty() ? "" : contact.phones.get(0), contact.user, selected);
    }

    public ContactsController.ContactEntry getContact() {
        return currentContact;
    }

    public void setChecked(boolean checked, boolean animated) {
        row.setChecked(checked, animated);
    }

    public void setOnInviteClickListener(OnClickListener listener) {
        row.setStatusButtonClick(listener);
    }
}
