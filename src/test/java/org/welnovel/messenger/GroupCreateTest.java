/*
 * Creates a group in two ways against the test server. The first calls the messages controller's
 * createChat directly with one contact as member. It then compares the chat the server stored with
 * the chat the app holds. The second signs in and taps through the home screen's add menu, the
 * group intro, the member picker and the name screen. It then checks that the server has a chat
 * with that title and member. Both tests seed the friend as a server contact and wait for the
 * contacts to load before picking members.
 */
package org.welnovel.messenger;

import static server.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.GroupCreateActivity;
import org.welnovel.ui.GroupCreateFinalActivity;

import server.ChatHandlers;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * A supergroup made with a contact, as the new-group screen asks for it, is on the server and in the app; a group is
 * made by a finger from the home screen's menu through the intro's card, the members' picker and the name screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class GroupCreateTest extends ServerTest {

    @Test
    public void createdGroupReachesTheServerAndTheApp() throws Exception {
        // The members are picked from the contacts, so the app knows the friend's user first.
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session friend = server.session(self.authKeyId + 1);
        server.contacts.add(self, friend);
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));

        MessagesController controller = MessagesController.getInstance(0);
        ArrayList<Integer> members = new ArrayList<>();
        members.add(friend.user.id);
        // await returns the notification's arguments; the first is read as the new chat's id.
        Object[] created = await(NotificationCenter.chatDidCreated,
                () -> controller.createChat("Book club", members, new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0));
        int chatId = (int) created[0];

        ChatHandlers.StoredChat stored = server.chats.getChat(chatId);
        assertEquals("Book club", stored.title);
        assertEquals(self.user.id, stored.creatorId);
        // The server's stored member list holds only the friend, while the app's count of 2 below
        // also includes the creator.
        assertEquals(members, stored.memberIds);
        TLRPC.Chat chat = controller.getChat(chatId);
        assertEquals("Book club", chat.title);
        // The chat must be a supergroup (megagroup) that this account created.
        assertTrue(chat.megagroup && chat.creator);
        assertEquals(2, chat.participants_count);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupIsCreatedThroughTheIntroScreens() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session friend = server.session(self.authKeyId + 1);
        friend.user.first_name = "Ada";
        server.contacts.add(self, friend);
        // startSignedIn opens the app signed in against this server. Its parent layout holds the
        // fragment stack the taps move through.
        ActionBarLayout layout = ChatActivityTest.startSignedIn(server).getParentLayout();
        // The contacts load after the app is up, so the picker has Ada to show.
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        View window = layout.getRootView();

        // the home screen's + menu: New group opens the intro, whose plain group card takes the tap
        ActionBarMenuItem add = (ActionBarMenuItem) Screens.find(window, view -> view instanceof ActionBarMenuItem && view.isShown()
                && !((ActionBarMenuItem) view).getSubItemIds().isEmpty());
        // The add item is the shown menu item that has sub-items. Tapping it opens its popup,
        // where New group is found by its localized text.
        Screens.tap(add);
        Screens.tap(Screens.withText(add.getPopupWindow().getContentView(), LocaleController.getString("NewGroup", R.string.NewGroup)));
        Screens.tap(Screens.withText(window, LocaleController.getString("GroupIntroCreate", R.string.GroupIntroCreate)));
        // Fragments are pushed asynchronously, so the test waits until the picker is the top
        // fragment before reading its view.
        Screens.waitFor(() -> layout.getLastFragment() instanceof GroupCreateActivity);

        // the contact is picked, Next names the group, and Create makes it
        View picker = layout.getLastFragment().getFragmentView();
        // The picker's list fills after it opens, so Ada's row is looked for only once her name is
        // among its texts.
        Screens.waitFor(() -> Screens.texts(picker).contains("Ada"));
        Screens.tapRow(Screens.withText(picker, "Ada"));
        Screens.tap(Screens.withText(layout.getLastFragment().getActionBar(), LocaleController.getString("Next", R.string.Next)));
        Screens.waitFor(() -> layout.getLastFragment() instanceof GroupCreateFinalActivity);
        GroupCreateFinalActivity name = (GroupCreateFinalActivity) layout.getLastFragment();
        Screens.texts(name.getFragmentView());
        // The field is tapped to focus it before its text is set, as a finger would.
        Screens.tap(name.getFragmentView(), view -> view instanceof android.widget.EditText);
        ((android.widget.EditText) Screens.find(name.getFragmentView(), view -> view instanceof android.widget.EditText)).setText("Book club");
        Screens.tap(Screens.withText(name.getActionBar(), LocaleController.getString("Create", R.string.Create)));
        // Creation reaches the server asynchronously, so the test polls the server's chats for the
        // title and then reads the first match.
        Screens.waitFor(() -> server.chats.getChats().stream().anyMatch(chat -> "Book club".equals(chat.title)));
        ChatHandlers.StoredChat stored = server.chats.getChats().stream().filter(chat -> "Book club".equals(chat.title)).findFirst().get();
        assertEquals(self.user.id, stored.creatorId);
        assertTrue(stored.memberIds.contains(friend.user.id));
    }
}
