/*
 * Shows one single-line field filled with the contact's current note from the cached full profile,
 * and the done item sends the edited text through saveAlias. The note goes to the server as the
 * first name of one InputContact in a ContactList request, with the last name left blank. On
 * success the cached profile is patched the same way, an updateInterfaces notification carrying
 * the name mask is posted, and the screen closes. On an error the screen stays open with the typed
 * text.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Edits the note (the name this account gives a contact) of the user passed as "user_id".
 */
public class ContactAddActivity extends BaseFragment {

    /**
     * Menu id of the done item; the back button arrives in the same handler as -1.
     */
    private static final int DONE_ID = 1;

    private EditText inputField;
    /**
     * Set in onFragmentCreate and read by both createView and saveAlias; Bundle.getInt gives 0
     * when "user_id" is absent.
     */
    private int userId;

    public ContactAddActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        userId = arguments.getInt("user_id", 0);
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("EditNote", R.string.EditNote));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE_ID) {
                    saveAlias();
                }
            }
        });
        // The done item is 56dp wide, and its id sends taps to saveAlias through the handler
        // above.
        actionBar.createMenu().addItemWithWidth(DONE_ID, R.drawable.ic_done, AndroidUtilities.dp(56));

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
        inputField = new EditText(context);
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        inputField.setSingleLine(true);
        inputField.setHint(LocaleController.getString("EditNote", R.string.EditNote));
        inputField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        inputField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        inputField.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        // The full profile may not be cached; then the field starts empty and shows only the hint.
        TlObjects.UserFull userFull = getMessagesController().getUserPtFull(userId);
        String alias = userFull != null ? UserObject.getAlias(userFull.userNameInfo) : null;
        if (alias != null) {
            inputField.setText(alias);
            // Puts the cursor after the note, so typing appends to it; a 5-character note puts it
            // at index 5.
            inputField.setSelection(alias.length());
        }
        frameLayout.addView(inputField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0, 10, 0, 0));
        fragmentView = frameLayout;
        return fragmentView;
    }

    /** Sends the note as the contact's name and, once the server takes it, keeps it in the cached profile. */
    private void saveAlias() {
        // Trimmed, so "  Ann " is sent as "Ann"; an empty field is sent as an empty first name.
        String alias = inputField.getText().toString().trim();
        TlObjects.InputContact contact = new TlObjects.InputContact();
        contact.clientId = Utilities.random.nextLong();
        contact.userId = userId;
        contact.firstName = alias;
        // The whole note sits in the first name, and the cached profile below is set to match.
        contact.lastName = "";
        TlObjects.ContactList req = new TlObjects.ContactList();
        req.contacts.add(contact);
        // The reply is handled on the UI thread because it touches the cached profile, the
        // notification center and the fragment stack.
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error != null) {
                // Returning here keeps the screen and its text, so the user can save again.
                AlertsCreator.processError(currentAccount, error, this, req);
                return;
            }
            // The profile is read again when the reply comes rather than kept from createView; if
            // it is not cached, nothing is patched but the notification still goes out.
            TlObjects.UserFull userFull = getMessagesController().getUserPtFull(userId);
            if (userFull != null) {
                userFull.userNameInfo.setContact_first_name(alias);
                userFull.userNameInfo.setContact_last_name("");
            }
            // Observers of updateInterfaces get the name mask as their argument and can redraw the
            // names they show.
            getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, MessagesController.UPDATE_MASK_NAME);
            finishFragment();
        }));
    }
}
