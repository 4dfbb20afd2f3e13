/*
 * Robolectric tests drive the contact request flow against the test server, once through the
 * contacts controller and once through the screens. Each test looks up its own session by account
 * 0's auth key id and takes the session under the next key id as Ada. The request then counts only
 * once the server's contact store lists the app's user among those asking Ada.
 */
package org.welnovel.ui.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.waitFor;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * A user found by phone number is asked to be a contact, and the server holds the request for them; so is one found on
 * the Add friends screen of the contacts tab, whose Cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class AddContactActivityTest extends ServerTest {

    @Test
    public void contactFoundByPhoneIsAdded() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        // Stored without the plus; the search below types it with one, and the asserts expect it
        // still to match only Ada.
        ada.user.phone = "15550002";
        ContactsController contacts = ContactsController.getInstance(0);

        // A copy-on-write list lets waitFor read it while the search callback fills it.
        List<TLRPC.User> found = new CopyOnWriteArrayList<>();
        // The callback's first argument is taken as the list of found users.
        contacts.searchUser("+15550002", args -> found.addAll((ArrayList<TLRPC.User>) args[0]));
        waitFor(() -> !found.isEmpty());
        assertEquals(1, found.size());
        assertEquals(ada.user.id, found.get(0).id);

        // await returns the notification's arguments; its first is the id of the user asked,
        // compared below with Ada's.
        Object[] applied = await(NotificationCenter.contactApplySuccessed,
                () -> contacts.requestAddContact(MessagesController.getInstance(0).getInputUser(found.get(0)), false));
        assertEquals(ada.user.id, (int) applied[0]);
        assertTrue(server.contacts.requestsTo(ada.user.id).contains(self.user.id));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addFriendsFindsAUserByPhoneAsksThemAndCancels() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.first_name = "Ada";
        ada.user.phone = "15550003";
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getContactsTab());
        Screens.texts(home.getFragmentView());
        Screens.tap(Screens.withText(home.getFragmentView(), LocaleController.getString("AddFriends", R.string.AddFriends)));
        // The tap has pushed the add screen on top of the stack, so it is the last fragment.
        AddContactActivity add = (AddContactActivity) home.getParentLayout().getLastFragment();

        // the number typed in the action bar's field and searched: Ada's row, whose Add asks her
        EditText field = (EditText) Screens.find(add.getActionBar(), view -> view instanceof EditText);
        field.setText("15550003");
        // Acts as the keyboard's search key would, starting the lookup for the typed number.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for a shown text reading exactly Ada, her result row.
        waitFor(() -> Screens.find(add.getFragmentView(), view -> view instanceof TextView && view.isShown() && "Ada".contentEquals(((TextView) view).getText())) != null);
        Screens.tap(add.getFragmentView(), view -> view instanceof TextView && LocaleController.getString("Add", R.string.Add).contentEquals(((TextView) view).getText()));
        // The request reaches the server asynchronously, so this waits rather than asserts.
        waitFor(() -> server.contacts.requestsTo(ada.user.id).contains(self.user.id));

        // the field's Cancel closes the screen
        Screens.tap(Screens.withText(add.getActionBar(), LocaleController.getString("Cancel", R.string.Cancel)));
        // Closing the add screen leaves home as the last fragment again.
        waitFor(() -> home.getParentLayout().getLastFragment() == home);
    }
}
