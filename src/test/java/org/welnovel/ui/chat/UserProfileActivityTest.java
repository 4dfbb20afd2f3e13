package org.welnovel.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Screens.await;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.ContactAddActivity;
import org.welnovel.ui.DiscoveryRowsTest;
import org.welnovel.ui.SearchFragmentTest;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * A contact's profile shows the bio the server holds for them; its settings, with the rows of a
 * contact, star-mark the contact on the server and give them a name the server keeps, remove
 * the friend for good, and block a user, whose texts then do not reach the blocker until unblocked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class UserProfileActivityTest extends ServerTest {

    @Test
    public void profileShowsTheServersBioAndItsSettingsStarAndNameTheContact() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.first_name = "Ada";
        server.abouts.put(ada.user.id, "Counts the engines");
        server.contacts.add(self, ada);
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));

        Bundle args = new Bundle();
        args.putInt("user_id", ada.user.id);
        UserProfileActivity profile = new UserProfileActivity(args);
        ActionBarLayout layout = Screens.stack();
        assertTrue(layout.presentFragment(profile));
        waitFor(() -> texts(profile.getFragmentView()).contains("Counts the engines"));
        assertTrue(texts(profile.getFragmentView()).contains("Ada"));

        Screens.tap(profile.getActionBar().createMenu().getChildAt(0));
        ProfileSettingActivity settings = (ProfileSettingActivity) layout.getLastFragment();
        texts(settings.getFragmentView());
        tapRow(withText(settings.getFragmentView(), LocaleController.getString("SetStarFriend", R.string.SetStarFriend)));
        // the mark is sent a moment after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> AndroidUtilities.isStarMarContact(MessagesController.getInstance(0).getUser(ada.user.id).flags));
        assertTrue(server.contacts.starredBy(self.user.id).contains(ada.user.id));

        // the note row opens the note editor; its Done saves the name, which the row and the
        // profile the server sends again show
        tapRow(withText(settings.getFragmentView(), LocaleController.getString("EditNote", R.string.EditNote)));
        ContactAddActivity note = (ContactAddActivity) layout.getLastFragment();
        ((EditText) Screens.find(note.getFragmentView(), view -> view instanceof EditText)).setText("Countess");
        note.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        waitFor(() -> layout.getLastFragment() == settings && texts(settings.getFragmentView()).contains("Countess"));
        MessagesController controller = MessagesController.getInstance(0);
        TlObjects.UserFull saved = controller.getUserPtFull(ada.user.id);
        controller.loadFullUser(controller.getUser(ada.user.id), 0, true);
        waitFor(() -> controller.getUserPtFull(ada.user.id) != saved);
        assertEquals("Countess", UserObject.getAlias(controller.getUserPtFull(ada.user.id).userNameInfo));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void friendRemovedFromTheProfilesSettingsStaysOutOfTheContacts() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.first_name = "Ada";
        server.contacts.add(self, ada);
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        View screen = home.getFragmentView();
        Screens.tap(((BottomBar) screen.findViewById(R.id.bottomBarLayout)).getContactsTab());
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        waitFor(() -> withText(screen, "Ada") != null);

        // her row opens her chat, whose header opens her profile; its settings' Remove friend, confirmed
        Screens.tap(withText(screen, "Ada"));
        ActionBarLayout layout = home.getParentLayout();
        Screens.tap(layout.getLastFragment().getActionBar());
        UserProfileActivity profile = (UserProfileActivity) layout.getLastFragment();
        Screens.tap(profile.getActionBar().createMenu().getChildAt(0));
        ProfileSettingActivity settings = (ProfileSettingActivity) layout.getLastFragment();
        tapRow(Screens.scrolledTo(settings.getFragmentView(), LocaleController.getString("RemoveFriend", R.string.RemoveFriend)));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // the contacts the app loads again (asked after her removal, answered in order), as at its next start, leave her out
        layout.getLastFragment().finishFragment(false);
        layout.getLastFragment().finishFragment(false);
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        assertTrue(withText(screen, "Ada") == null);
        DiscoveryRowsTest.saveScreen(screen, new File("target/contacts-friend-removed.png"));
    }

    /**
     * Ann blocks Bob from his profile's settings (confirmed): his next text reaches neither her chats list nor their
     * chat; once she unblocks him there, his next one reaches her.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void userBlockedFromTheProfilesSettingsReachesHerOnlyOnceUnblocked() throws Exception {
        int ann = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        int bob = SearchFragmentTest.nameTheSecondAccount(server, "Bob");
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ConnectionsManager.getInstance(1).resumeNetwork();
        SendMessagesHelper.getInstance(1).sendMessage("Hi Ann", ann, null, null, true, null, null, null);
        String block = LocaleController.getString("AddToBlackListRow", R.string.AddToBlackListRow);
        tapRow(withText(SearchFragmentTest.profileSettings(home, bob), block));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> MessagesController.getInstance(0).blockedUsers.contains(bob));

        // once his app has the answer to his next text, neither their chat nor her chats list shows it
        ActionBarLayout layout = home.getParentLayout();
        layout.getLastFragment().finishFragment(false);
        layout.getLastFragment().finishFragment(false);
        ChatActivity chat = (ChatActivity) layout.getLastFragment();
        SendMessagesHelper.getInstance(1).sendMessage("Still there, Ann?", ann, null, null, true, null, null, null);
        MessagesController bobs = MessagesController.getInstance(1);
        waitFor(() -> bobs.dialogMessage.containsKey((long) ann) && bobs.dialogMessage.get((long) ann).getId() > 0
                && "Still there, Ann?".equals(bobs.dialogMessage.get((long) ann).messageOwner.message));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[Hi Ann]", ChatActivityTest.shown(chat).toString());
        assertFalse(texts(home.getFragmentView()).contains("Still there, Ann?"));

        // she unblocks him there: his next text reaches her chats list
        SearchFragmentTest.backTo(home);
        tapRow(withText(SearchFragmentTest.profileSettings(home, bob), block));
        waitFor(() -> !MessagesController.getInstance(0).blockedUsers.contains(bob));
        SearchFragmentTest.backTo(home);
        SendMessagesHelper.getInstance(1).sendMessage("Back again", ann, null, null, true, null, null, null);
        waitFor(() -> texts(home.getFragmentView()).contains("Back again"));
    }

    /**
     * Ann clears her chat with Bob from his profile's settings (confirmed): once its undo bar is gone,
     * her chats list no longer shows his text.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void historyClearedFromTheProfilesSettingsLeavesTheChatsList() throws Exception {
        int ann = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        int bob = SearchFragmentTest.nameTheSecondAccount(server, "Bob");
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ConnectionsManager.getInstance(1).resumeNetwork();
        SendMessagesHelper.getInstance(1).sendMessage("Hi Ann", ann, null, null, true, null, null, null);
        waitFor(() -> texts(home.getFragmentView()).contains("Hi Ann"));
        View settings = SearchFragmentTest.profileSettings(home, bob);
        tapRow(Screens.scrolledTo(settings, LocaleController.getString("ClearHistory", R.string.ClearHistory)));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // the history is cleared once the undo bar times out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        SearchFragmentTest.backTo(home);
        waitFor(() -> !texts(home.getFragmentView()).contains("Hi Ann"));
    }
}
