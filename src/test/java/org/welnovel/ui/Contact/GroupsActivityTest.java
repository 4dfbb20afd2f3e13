package org.welnovel.ui.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ChannelRightsEditActivity;
import org.welnovel.ui.ChannelUsersActivity;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.DiscoveryRowsTest;
import org.welnovel.ui.SearchFragmentTest;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.chat.ChatPermissionsFragment;
import org.welnovel.ui.chat.GroupAddExceptionActivity;
import org.welnovel.ui.chat.GroupInfoEditActivity;
import org.welnovel.ui.chat.GroupManageActivity;
import org.welnovel.ui.chat.GroupMembersActivity;
import org.welnovel.ui.chat.profile.GroupMemberCell;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.nearby.ui.GreetingActivity;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * A group made with two contacts is listed under my groups, its info screen, opened from the chat's header, opens its
 * members from the admins' add row, where one of both is made admin with a title, which the members' list then shows;
 * a member removed from the members' list by its menu is not listed when the list opens again;
 * its permission screen lists the members, and, opened from the info screen, saves the members' default rights on the
 * server, keeping the bans it has no switch for; a name given on its edit screen renames it on the server and in the app. Opened from the contacts tab on a phone, my groups shows the
 * group's name dark on a light row, which a tap opens, and its Leave only once the row is swiped: a tap on it leaves
 * the group after asking. Its search bar, tapped, filters the groups by what is typed, and Back returns to the tabs.
 * Its Admin tab lists a group the user is an admin of, and not one the user only joined. A member whose exception takes
 * sending can't send, and one removed from the permission screen is listed under Removed users; Mute all members, on,
 * mutes the members and shows on when the info screen opens again. Opened from the chats list, the edit screen keeps the
 * group's description and my nickname in it, and the group's data reads its members' figures. The group's info, loaded,
 * leaves its description out of its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class GroupsActivityTest extends ServerTest {

    /** The group "Book club" made with two contacts, Ada and Bob; its id. */
    private int bookClub() throws InterruptedException {
        MessengerServer.Session bob = server.session(ConnectionsManager.getInstance(0).getAuthKeyId() + 2);
        bob.user.first_name = "Bob";
        return bookClub(bob);
    }

    /** The group "Book club" made with two contacts, Ada and the other member (bob); its id. */
    private int bookClub(MessengerServer.Session bob) throws InterruptedException {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.first_name = "Ada";
        server.contacts.add(self, ada);
        server.contacts.add(self, bob);
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        ArrayList<Integer> members = new ArrayList<>();
        members.add(ada.user.id);
        members.add(bob.user.id);
        return (int) await(NotificationCenter.chatDidCreated,
                () -> MessagesController.getInstance(0).createChat("Book club", members, new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0))[0];
    }

    /** The group's info screen, opened from its chat's header. */
    private static GroupManageActivity infoScreen(ActionBarLayout layout, int chatId) {
        Bundle args = new Bundle();
        args.putInt("chat_id", chatId);
        assertTrue(layout.presentFragment(new ChatActivity(args)));
        Screens.tap(layout.getLastFragment().getActionBar());
        GroupManageActivity info = (GroupManageActivity) layout.getLastFragment();
        texts(info.getFragmentView());
        return info;
    }

    /** The group's admins screen, opened from its info screen's admins row, once it shows its add row. */
    private static ChannelUsersActivity adminsScreen(ActionBarLayout layout, int chatId) throws InterruptedException {
        GroupManageActivity info = infoScreen(layout, chatId);
        tapRow(withText(info.getFragmentView(), LocaleController.getString("setGroupAdmin", R.string.setGroupAdmin)));
        ChannelUsersActivity admins = (ChannelUsersActivity) layout.getLastFragment();
        waitFor(() -> texts(admins.getFragmentView()).contains(LocaleController.getString("EditAdminAddAdmins", R.string.EditAdminAddAdmins)));
        return admins;
    }

    /**
     * The group's members, opened by the admins screen's add row (a moment after the screen's last tap, which its
     * gesture detector would take a tap at the same instant with); the list loads them from the server.
     */
    private static GroupMembersActivity membersList(ActionBarLayout layout, ChannelUsersActivity admins) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tapRow(withText(admins.getFragmentView(), LocaleController.getString("EditAdminAddAdmins", R.string.EditAdminAddAdmins)));
        waitFor(() -> layout.getLastFragment() instanceof GroupMembersActivity);
        return (GroupMembersActivity) layout.getLastFragment();
    }

    /** The menu a long press on the member's row in the members' list opens, once it shows. */
    private static View memberMenu(GroupMembersActivity members, String name) throws InterruptedException {
        View row = withText(members.getFragmentView(), name);
        while (!(row.getParent() instanceof RecyclerListView)) {
            row = (View) row.getParent();
        }
        ChatActivityTest.press(row, 1000);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupOfTwoContactsIsListedAndAMemberMadeAdmin() throws Exception {
        int chatId = bookClub();
        int bobId = server.chats.getChat(chatId).memberIds.get(1);

        ActionBarLayout layout = Screens.stack();
        GroupsActivity groups = new GroupsActivity();
        assertTrue(layout.presentFragment(groups));
        RecyclerView list = groups.getFragmentView().findViewById(R.id.rv_list_data);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(groups.getFragmentView()).contains("Book club"));

        // The chat's header opens the group's info; its admins row lists the admins and adds one
        // from the members' picker.
        ChannelUsersActivity admins = adminsScreen(layout, chatId);
        // the group's members, so titled, where a long press on a member opens the menu that sets him as admin
        GroupMembersActivity picker = membersList(layout, admins);
        assertEquals(LocaleController.getString("GroupMember", R.string.GroupMember), picker.getActionBar().getTitle().toString());
        waitFor(() -> texts(picker.getFragmentView()).contains("Ada") && texts(picker.getFragmentView()).contains("Bob"));
        Screens.tap(withText(memberMenu(picker, "Bob"), LocaleController.getString("SetAsAdmin", R.string.SetAsAdmin)));
        waitFor(() -> layout.getLastFragment() instanceof ChannelRightsEditActivity);
        ChannelRightsEditActivity rightsScreen = (ChannelRightsEditActivity) layout.getLastFragment();
        texts(rightsScreen.getFragmentView());
        String changeInfo = LocaleController.getString("EditAdminChangeGroupInfo", R.string.EditAdminChangeGroupInfo);
        Screens.tap(rightsScreen.getFragmentView(), view -> view instanceof TextCheckCell && withText(view, changeInfo) != null);
        ((EditText) Screens.find(rightsScreen.getFragmentView(), view -> view instanceof EditText)).setText("Treasurer");
        Screens.tap(withText(rightsScreen.getActionBar(), LocaleController.getString("Done", R.string.Done)));
        waitFor(() -> server.chats.getChat(chatId).adminRights.containsKey(bobId));
        assertEquals(1, server.chats.getChat(chatId).adminRights.size());
        // back from the members, the admins list lists him
        waitFor(() -> layout.getLastFragment() == picker);
        Screens.tap(picker.getActionBar().getBackButton());
        waitFor(() -> layout.getLastFragment() == admins && texts(admins.getFragmentView()).contains("Bob"));
        // the members' list, loaded anew, shows the title given him
        GroupMembersActivity members = membersList(layout, admins);
        waitFor(() -> texts(members.getFragmentView()).contains("Treasurer"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberRemovedFromTheMembersListIsNotListedWhenItOpensAgain() throws Exception {
        int chatId = bookClub();
        ActionBarLayout layout = Screens.stack();
        ChannelUsersActivity admins = adminsScreen(layout, chatId);
        // the members' list, where a long press on Ada opens the menu that removes her from the group
        GroupMembersActivity members = membersList(layout, admins);
        waitFor(() -> texts(members.getFragmentView()).contains("Ada") && texts(members.getFragmentView()).contains("Bob"));
        Screens.tap(withText(memberMenu(members, "Ada"), LocaleController.getString("KickFromGroup", R.string.KickFromGroup)));
        waitFor(() -> !texts(members.getFragmentView()).contains("Ada"));
        // the list opened again, once the server's members came, lists her no more
        Screens.tap(members.getActionBar().getBackButton());
        waitFor(() -> layout.getLastFragment() == admins);
        TLRPC.ChatParticipants shown = MessagesController.getInstance(0).getChatFull(chatId).participants;
        GroupMembersActivity again = membersList(layout, admins);
        waitFor(() -> MessagesController.getInstance(0).getChatFull(chatId).participants != shown && texts(again.getFragmentView()).contains("Bob"));
        DiscoveryRowsTest.saveScreen(again.getFragmentView(), new File("target/member-removed.png"));
        assertFalse(texts(again.getFragmentView()).contains("Ada"));
    }

    @Test
    public void permissionScreenListsTheMembers() throws Exception {
        int chatId = bookClub();
        ActionBarLayout layout = Screens.stack();
        Bundle args = new Bundle();
        args.putInt("chat_id", chatId);
        ChatPermissionsFragment permissions = new ChatPermissionsFragment(args);
        assertTrue(layout.presentFragment(permissions));
        // a row for each member follows the switches, and no more; they stay when a scroll to the end
        // asks for the next page, which has none
        waitFor(() -> texts(permissions.getFragmentView()).contains("Ada") && texts(permissions.getFragmentView()).contains("Bob"));
        RecyclerView rows = (RecyclerView) Screens.find(permissions.getFragmentView(), view -> view instanceof RecyclerView);
        View screen = permissions.getFragmentView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 300);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the next page's answer comes within a second
        for (int a = 0; a < 50; a++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts(permissions.getFragmentView()).contains("Bob"));
    }

    @Test
    public void permissionScreenFromTheInfoScreenSavesTheDefaultRights() throws Exception {
        int chatId = bookClub();
        ActionBarLayout layout = Screens.stack();
        GroupManageActivity info = infoScreen(layout, chatId);
        String permission = LocaleController.getString("GroupPermission", R.string.GroupPermission);
        String media = LocaleController.getString("BannedSendMedia", R.string.BannedSendMedia);
        tapRow(withText(info.getFragmentView(), permission));
        ChatPermissionsFragment permissions = (ChatPermissionsFragment) layout.getLastFragment();
        texts(permissions.getFragmentView());
        tapRow(withText(permissions.getFragmentView(), media));
        permissions.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        waitFor(() -> server.chats.getChat(chatId).defaultBannedRights.send_media);
        assertFalse(server.chats.getChat(chatId).defaultBannedRights.send_messages);
        // the group the server sends back carries them, and the info screen opened anew shows them
        waitFor(() -> MessagesController.getInstance(0).getChat(chatId).default_banned_rights.send_media);
        ActionBarLayout newLayout = Screens.stack();
        GroupManageActivity again = infoScreen(newLayout, chatId);
        tapRow(withText(again.getFragmentView(), permission));
        ChatPermissionsFragment reopened = (ChatPermissionsFragment) newLayout.getLastFragment();
        texts(reopened.getFragmentView());
        assertFalse(((TextCheckCell) withText(reopened.getFragmentView(), media).getParent()).isChecked());
    }

    /** The permission screen, opened from the group's info screen anew, saved once the row's switch is tapped. */
    private static void savedWithSwitchTapped(int chatId, String row) {
        ActionBarLayout layout = Screens.stack();
        tapRow(withText(infoScreen(layout, chatId).getFragmentView(), LocaleController.getString("GroupPermission", R.string.GroupPermission)));
        ChatPermissionsFragment permissions = (ChatPermissionsFragment) layout.getLastFragment();
        tapRow(withText(permissions.getFragmentView(), row));
        permissions.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
    }

    @Test
    public void permissionScreenKeepsTheOtherDefaultBansWhenOneIsChanged() throws Exception {
        int chatId = bookClub();
        // media banned bans inline bots and games with it
        savedWithSwitchTapped(chatId, LocaleController.getString("BannedSendMedia", R.string.BannedSendMedia));
        waitFor(() -> server.chats.getChat(chatId).defaultBannedRights.send_inline);
        waitFor(() -> MessagesController.getInstance(0).getChat(chatId).default_banned_rights.send_inline);
        // messages banned too: those bans stay
        savedWithSwitchTapped(chatId, LocaleController.getString("BannedSendMessage", R.string.BannedSendMessage));
        waitFor(() -> server.chats.getChat(chatId).defaultBannedRights.send_messages);
        TLRPC.ChatBannedRights kept = server.chats.getChat(chatId).defaultBannedRights;
        assertEquals("inline bots, games", "true, true", kept.send_inline + ", " + kept.send_games);
    }

    /** Book club made with Ada and Cara, the second account's user, signed in beside me: her app holds the group. Its id. */
    private int bookClubWithCara() throws InterruptedException {
        SearchFragmentTest.nameTheSecondAccount(server, "Cara");
        MessengerServer.Session cara = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        ConnectionsManager.getInstance(1).resumeNetwork();
        int chatId = bookClub(cara);
        MessagesController.getInstance(1).loadDialogs(0, 100, false);
        waitFor(() -> MessagesController.getInstance(1).getChat(chatId) != null);
        return chatId;
    }

    /** The group's info screen, opened from the header of its chat, which its row in the home screen's chats list opens. */
    private static GroupManageActivity infoScreen(MainActivity_V2 home, int chatId) throws InterruptedException {
        MessagesController.getInstance(0).loadDialogs(0, 100, false);
        ChatActivityTest.press(ChatActivityTest.chatRow(home, -chatId), 50);
        Screens.tap(home.getParentLayout().getLastFragment().getActionBar());
        GroupManageActivity info = (GroupManageActivity) home.getParentLayout().getLastFragment();
        texts(info.getFragmentView());
        return info;
    }

    /** Cara sends the text to the group: her app tells her the server refused it, and no member has it. */
    private void caraCannotSend(int chatId, String text) throws InterruptedException {
        SendMessagesHelper.getInstance(1).sendMessage(text, -chatId, null, null, true, null, null, null);
        String refused = LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred) + "\nCHAT_WRITE_FORBIDDEN";
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.messages.textsOf(server.chats.getChat(chatId).creatorId).contains(text));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberBannedAndRemovedIsListedUnderRemovedUsersAndCannotSend() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int chatId = bookClubWithCara();
        int caraId = server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.id;
        ActionBarLayout layout = home.getParentLayout();
        GroupManageActivity info = infoScreen(home, chatId);

        // the permission screen lists Cara; her exception's Sending messages, switched off and Done, takes it from her
        tapRow(withText(info.getFragmentView(), LocaleController.getString("GroupPermission", R.string.GroupPermission)));
        ChatPermissionsFragment permissions = (ChatPermissionsFragment) layout.getLastFragment();
        waitFor(() -> texts(permissions.getFragmentView()).contains("Cara"));
        tapRow(withText(permissions.getFragmentView(), "Cara"));
        GroupAddExceptionActivity exception = (GroupAddExceptionActivity) layout.getLastFragment();
        String sending = LocaleController.getString("UserRestrictionsNoSend", R.string.UserRestrictionsNoSend);
        Screens.tap(exception.getFragmentView(), view -> view instanceof TextCheckCell && withText(view, sending) != null);
        Screens.tap(withText(exception.getActionBar(), LocaleController.getString("Done", R.string.Done)));
        waitFor(() -> layout.getLastFragment() == permissions);
        caraCannotSend(chatId, "Hello, club");

        // her row, opened again, removes her from the group
        tapRow(Screens.scrolledTo(permissions.getFragmentView(), "Cara"));
        GroupAddExceptionActivity again = (GroupAddExceptionActivity) layout.getLastFragment();
        texts(again.getFragmentView());
        Screens.tap(withText(again.getFragmentView(), LocaleController.getString("KickFromGroup", R.string.KickFromGroup)));
        waitFor(() -> layout.getLastFragment() == permissions);
        assertFalse(server.chats.getChat(chatId).memberIds.contains(caraId));

        // the info screen's Removed users lists her
        Screens.tap(permissions.getActionBar().getBackButton());
        waitFor(() -> layout.getLastFragment() == info);
        tapRow(withText(info.getFragmentView(), LocaleController.getString("GroupBlocked", R.string.GroupBlocked)));
        ChannelUsersActivity removed = (ChannelUsersActivity) layout.getLastFragment();
        waitFor(() -> withText(removed.getFragmentView(), "Cara") != null);
        DiscoveryRowsTest.saveScreen(removed.getFragmentView(), new File("target/removed-users.png"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void muteAllMembersHoldsWhenTheInfoScreenOpensAgain() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int chatId = bookClubWithCara();
        ActionBarLayout layout = home.getParentLayout();
        GroupManageActivity info = infoScreen(home, chatId);

        // its switch turned on mutes the members: Cara's text is refused
        String muteAll = LocaleController.getString("AllBanned", R.string.AllBanned);
        tapRow(Screens.scrolledTo(info.getFragmentView(), muteAll));
        waitFor(() -> server.chats.getChat(chatId).quiet);
        caraCannotSend(chatId, "Hello, club");

        // the info screen, opened again from the chat's header, shows it on
        Screens.tap(info.getActionBar().getBackButton());
        waitFor(() -> layout.getLastFragment() instanceof ChatActivity);
        Screens.tap(layout.getLastFragment().getActionBar());
        GroupManageActivity again = (GroupManageActivity) layout.getLastFragment();
        assertTrue(((TextCheckCell) Screens.scrolledTo(again.getFragmentView(), muteAll).getParent()).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupRenamedFromTheInfoScreenIsKeptAndShown() throws Exception {
        int chatId = bookClub();
        ActionBarLayout layout = Screens.stack();
        GroupManageActivity info = infoScreen(layout, chatId);
        tapRow(withText(info.getFragmentView(), LocaleController.getString("editGroupInfo", R.string.editGroupInfo)));
        GroupInfoEditActivity edit = (GroupInfoEditActivity) layout.getLastFragment();
        texts(edit.getFragmentView());
        tapRow(withText(edit.getFragmentView(), LocaleController.getString("GroupsName", R.string.GroupsName)));
        GreetingActivity name = (GreetingActivity) layout.getLastFragment();
        name.getGreetingEditText().setText("Reading club");
        Screens.tap(withText(name.getActionBar(), LocaleController.getString("Done", R.string.Done)));
        waitFor(() -> "Reading club".equals(server.chats.getChat(chatId).title));
        // the group the server sends back carries it: the edit screen and the chat's header show it
        waitFor(() -> layout.getLastFragment() == edit && texts(edit.getFragmentView()).contains("Reading club"));
        assertEquals("Reading club", layout.fragmentsStack.get(0).getActionBar().getTitle().toString());
    }

    /** A group's description is no place: the group's info, loaded, leaves its address empty. */
    @Test
    public void groupInfoKeepsTheDescriptionOutOfTheAddress() throws Exception {
        int chatId = bookClub();
        server.chats.getChat(chatId).about = "Novels on Sundays";
        MessagesController controller = MessagesController.getInstance(0);
        await(NotificationCenter.chatInfoDidLoad, () -> controller.loadFullChat(chatId, 0, true));
        assertEquals("", controller.getChat(chatId).address);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void descriptionAndMyNicknameSetOnTheEditScreenAreKept() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int chatId = bookClub();
        ActionBarLayout layout = home.getParentLayout();
        GroupManageActivity info = infoScreen(home, chatId);
        String editInfo = LocaleController.getString("editGroupInfo", R.string.editGroupInfo);
        tapRow(withText(info.getFragmentView(), editInfo));
        GroupInfoEditActivity edit = (GroupInfoEditActivity) layout.getLastFragment();
        texts(edit.getFragmentView());

        // the description typed and done
        tapRow(withText(edit.getFragmentView(), LocaleController.getString("groupAbout", R.string.groupAbout)));
        GreetingActivity about = (GreetingActivity) layout.getLastFragment();
        about.getGreetingEditText().setText("Novels on Sundays");
        Screens.tap(withText(about.getActionBar(), LocaleController.getString("Done", R.string.Done)));
        waitFor(() -> "Novels on Sundays".equals(server.chats.getChat(chatId).about));

        // the nickname typed and done: the row shows it once the server has taken it
        waitFor(() -> layout.getLastFragment() == edit);
        tapRow(withText(edit.getFragmentView(), LocaleController.getString("myNickInGroup", R.string.myNickInGroup)));
        GreetingActivity nick = (GreetingActivity) layout.getLastFragment();
        nick.getGreetingEditText().setText("Captain");
        Screens.tap(withText(nick.getActionBar(), LocaleController.getString("Done", R.string.Done)));
        waitFor(() -> layout.getLastFragment() == edit && texts(edit.getFragmentView()).contains("Captain"));

        // the edit screen opened anew reads both from the group's info the server sends
        Screens.tap(edit.getActionBar().getBackButton());
        waitFor(() -> layout.getLastFragment() == info);
        Screens.await(NotificationCenter.chatInfoDidLoad, () -> tapRow(withText(info.getFragmentView(), editInfo)));
        GroupInfoEditActivity again = (GroupInfoEditActivity) layout.getLastFragment();
        waitFor(() -> texts(again.getFragmentView()).contains("Novels on Sundays") && texts(again.getFragmentView()).contains("Captain"));
        again.getFragmentView().requestLayout();
        DiscoveryRowsTest.saveScreen(again.getFragmentView(), new File("target/group-edit-about-nick.png"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupDataReadsTheMembersFigures() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int chatId = bookClub();
        // Ada (a woman, 30) and Bob (a man, 40) gave their details on their profiles
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DAY_OF_YEAR, -1);
        born.add(Calendar.YEAR, -30);
        JsonObject ada = new JsonObject();
        ada.addProperty("gender", 1);
        ada.addProperty("birth_date", born.getTimeInMillis() / 1000);
        server.details.put(server.chats.getChat(chatId).memberIds.get(0), ada);
        born.add(Calendar.YEAR, -10);
        JsonObject bob = new JsonObject();
        bob.addProperty("gender", 0);
        bob.addProperty("birth_date", born.getTimeInMillis() / 1000);
        server.details.put(server.chats.getChat(chatId).memberIds.get(1), bob);
        GroupManageActivity info = infoScreen(home, chatId);
        tapRow(withText(info.getFragmentView(), LocaleController.getString("groupData", R.string.groupData)));
        View data = home.getParentLayout().getLastFragment().getFragmentView();
        // three members, one admin (the creator), a man and a woman, 35 on average, no message yesterday
        waitFor(() -> texts(data).contains("1:1"));
        String shown = texts(data);
        assertTrue(shown, shown.contains(LocaleController.getString("groupMemberCount", R.string.groupMemberCount) + "\n3\n"));
        assertTrue(shown, shown.contains(LocaleController.getString("groupAdminsCount", R.string.groupAdminsCount) + "\n1\n"));
        assertTrue(shown, shown.contains(LocaleController.getString("femaleCount", R.string.femaleCount) + "\n1\n"));
        assertTrue(shown, shown.contains(LocaleController.getString("averageAge", R.string.averageAge) + "\n35\n"));
        assertTrue(shown, shown.contains(LocaleController.getString("yesterdayMessageCount", R.string.yesterdayMessageCount) + "\n0\n"));
        data.requestLayout();
        DiscoveryRowsTest.saveScreen(data, new File("target/group-data.png"));
    }

    /** The group Ada (the second account's user) made with me among its members, in my dialogs; its id. */
    private int adasGroup(String title) throws InterruptedException {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Ada";
        ConnectionsManager.getInstance(1).resumeNetwork();
        TlObjects.ChatCreation req = new TlObjects.ChatCreation();
        req.megagroup = true;
        req.title = title;
        req.about = "";
        TLRPC.TL_inputUser me = new TLRPC.TL_inputUser();
        me.user_id = self.user.id;
        req.users.add(me);
        int[] chatId = new int[1];
        ConnectionsManager.getInstance(1).sendRequest(req, (response, error) -> chatId[0] = ((TLRPC.Updates) response).chats.get(0).id);
        waitFor(() -> chatId[0] != 0);
        waitFor(ChatActivityTest::dialogsLoaded);
        MessagesController.getInstance(0).loadDialogs(0, 100, false);
        waitFor(() -> MessagesController.getInstance(0).getChat(chatId[0]) != null);
        return chatId[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupsNameReadsAndItsSwipedMenuLeavesTheGroup() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int chatId = adasGroup("Book club");
        int selfId = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getContactsTab());
        texts(home.getFragmentView());
        Screens.tap(withText(home.getFragmentView(), LocaleController.getString("myGroup", R.string.myGroup)));
        View screen = home.getParentLayout().getLastFragment().getFragmentView();
        waitFor(() -> withText(screen, "Book club") != null && withText(screen, "Book club").getWidth() > 0);
        View name = withText(screen, "Book club");
        String delete = LocaleController.getString("DeleteAndExit", R.string.DeleteAndExit);
        assertTrue(withText(screen, delete) == null);

        // the name's letters are dark and the row around them light
        int[] shown = Screens.pixels(screen, name, new Rect(0, 0, name.getWidth(), name.getHeight()));
        int darkest = 255;
        for (int pixel : shown) {
            darkest = Math.min(darkest, Color.red(pixel));
        }
        assertTrue(darkest < 100);
        assertTrue(Color.red(shown[shown.length - 1]) > 200);

        // a finger's tap on the row opens the group's chat
        Screens.tap(name);
        waitFor(() -> home.getParentLayout().getLastFragment() instanceof ChatActivity);
        home.getParentLayout().getLastFragment().finishFragment(false);

        // a finger drawn leftwards over the row uncovers its menu
        Screens.swipeLeft(name);
        assertTrue(withText(screen, delete) != null && withText(screen, delete).getGlobalVisibleRect(new Rect()));

        // its Leave asks first, and leaves the group on the server and in the list
        Screens.tap(withText(screen, delete));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit)));
        assertTrue(home.getParentLayout().getLastFragment() instanceof GroupsActivity);
        String ok = LocaleController.getString("OK", R.string.OK);
        Screens.tap(dialog, view -> view instanceof TextView && ok.equalsIgnoreCase(((TextView) view).getText().toString()));
        waitFor(() -> !server.chats.getChat(chatId).memberIds.contains(selfId));
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !texts(screen).contains("Book club");
        });
        assertTrue(home.getParentLayout().getLastFragment() instanceof GroupsActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchBarFiltersMyGroupsAndBackReturnsToTheTabs() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        adasGroup("Book club");
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getContactsTab());
        texts(home.getFragmentView());
        Screens.tap(withText(home.getFragmentView(), LocaleController.getString("myGroup", R.string.myGroup)));
        View screen = home.getParentLayout().getLastFragment().getFragmentView();
        waitFor(() -> withText(screen, "Book club") != null);

        // a finger on the search bar opens the search in place of the tabs; what is typed filters the groups
        SearchView search = (SearchView) Screens.find(screen, view -> view instanceof SearchView);
        Screens.tap(search);
        assertTrue(search.isSearchMode() && !screen.findViewById(R.id.rl_tap).isShown());
        search.getEditText().setText("book");
        waitFor(() -> withText(screen, "Book club") != null);
        search.getEditText().setText("zzz");
        waitFor(() -> withText(screen, "Book club") == null);

        // the back arrow returns to the tabs and the whole list
        Screens.tap(home.getParentLayout().getLastFragment().getActionBar().getBackButton());
        assertTrue(home.getParentLayout().getLastFragment() instanceof GroupsActivity && screen.findViewById(R.id.rl_tap).isShown());
        waitFor(() -> withText(screen, "Book club") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void adminTabListsTheGroupIManageAndNotTheOneIOnlyJoined() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int managed = adasGroup("Book club");
        adasGroup("Chess club");
        // Ada made me an admin of her book club who adds users (the right's bit in flags goes with it)
        TLRPC.TL_channelAdminRights rights = new TLRPC.TL_channelAdminRights();
        rights.invite_users = true;
        server.chats.getChat(managed).adminRights.put(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id, rights);

        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getContactsTab());
        texts(home.getFragmentView());
        Screens.tap(withText(home.getFragmentView(), LocaleController.getString("myGroup", R.string.myGroup)));
        View screen = home.getParentLayout().getLastFragment().getFragmentView();
        waitFor(() -> withText(screen, "Book club") != null && withText(screen, "Chess club") != null);
        Screens.tap(screen.findViewById(R.id.rb_myManage));
        waitFor(() -> withText(screen, "Book club") != null);
        assertTrue(withText(screen, "Chess club") == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void memberRowGivenAnIconShowsItBesideTheName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupMemberCell cell = new GroupMemberCell(activity, 0, 0, false, false);
        activity.setContentView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TLRPC.User ada = new TLRPC.TL_user();
        ada.id = 7;
        ada.first_name = "Ada";
        cell.setData(ada, "Ada", "member", R.drawable.icon_group_info_admin, false);
        ShadowLooper.idleMainLooper();

        View icon = Screens.find(cell, view -> view instanceof ImageView);
        assertTrue(icon != null && icon.isShown() && icon.getWidth() > 0);
        assertTrue(Screens.apart(icon, withText(cell, "Ada")));
    }
}
