package org.welnovel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Screens.await;
import static server.Screens.find;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.DialogCell;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.Contact.AddContactActivity;
import org.welnovel.ui.Contact.ChannelsActivity;
import org.welnovel.ui.Contact.InviteContactsActivity;
import org.welnovel.ui.Contact.NewFriendsActivity;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.SearchFragmentTest;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.IndexView;
import org.welnovel.ui.ptcells.ContactUserCell;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The contacts tab: it shows a user who accepted the account's friend request while it was away; New friends lists the
 * friend request another user sent, and accepts it, and the tab lists that user at once; My channels lists a channel the
 * user saved; Invite friends lists the phone book. The tab's search lists the contact that matches what is typed. A
 * contact stays the user he is when another signs up on his phone; a request to a user signed out waits in his New
 * friends till he signs in. A request that comes while the app runs shows on the tab's badge and in New friends, and a
 * user who accepts the account's request while it runs is listed in the tab, with no restart. The tab draws when its
 * contacts load again right after a finger on its index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ContactsViewTest extends ServerTest {

    private static TLRPC.InputUser input(MessengerServer.Session session) {
        TLRPC.TL_inputUser user = new TLRPC.TL_inputUser();
        user.user_id = session.user.id;
        return user;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aUserWhoAcceptedShowsInTheContactsTab() throws Exception {
        ConnectionsManager adas = ConnectionsManager.getInstance(0);
        ConnectionsManager bens = ConnectionsManager.getInstance(1);
        MessengerServer.Session ada = server.session(adas.getAuthKeyId());
        MessengerServer.Session ben = server.session(bens.getAuthKeyId());
        ben.user.first_name = "Ben";
        for (int account = 0; account < 2; account++) {
            TLRPC.TL_user user = new TLRPC.TL_user();
            user.id = (account == 0 ? ada : ben).user.id;
            UserConfig.getInstance(account).setCurrentUser(user);
        }
        UserConfig.selectedAccount = 0;
        View home = Screens.launch().getActionBarLayout().fragmentsStack.get(0).getFragmentView();
        Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getContactsTab());
        // once the app holds this server's contacts: earlier tests' users, under the same ids, may stand in it
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        bens.resumeNetwork();
        Screens.waitFor(() -> !bens.getCurrentIp().isEmpty());

        // Ada asks Ben; her app goes offline (Ben's open connection stays) and Ben accepts by asking her back
        ContactsController.getInstance(0).requestAddContact(input(ben), false);
        Screens.waitFor(() -> server.contacts.requestsTo(ben.user.id).contains(ada.user.id));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        adas.cleanup();
        Screens.waitFor(() -> adas.getCurrentIp().isEmpty());
        assertFalse(Screens.texts(home).contains("Ben"));
        ContactsController.getInstance(1).requestAddContact(input(ada), false);
        Screens.waitFor(() -> server.contacts.contactsOf(ada.user.id).contains(ben.user));

        // back online, the home screen loads the contacts again, and the tab (which builds its rows anew once told they
        // loaded) lists Ben
        network.setActiveNetworkInfo(online);
        adas.resumeNetwork();
        Screens.waitFor(() -> Screens.texts(home).contains("Ben"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aContactStaysHimselfWhenAnotherSignsUpOnHisPhone() throws Exception {
        // Ada, on the second account; Ben signs up on the phone and they become contacts
        LaunchActivity phone = SearchFragmentTest.signUpBesideTheSecondAccount(server, "Ada", "5550007701", "Ben");
        server.contacts.add(server.session(ConnectionsManager.getInstance(1).getAuthKeyId()), server.session(ConnectionsManager.getInstance(0).getAuthKeyId()));

        // Ben signs out and Carl signs up on his phone: Ada's contacts tab still lists Ben, not Carl
        SearchFragmentTest.start(phone);
        SearchFragmentTest.signOut(phone);
        SearchFragmentTest.signUp(phone, SearchFragmentTest.requestCode(phone, server, "5550007702"), "Carl");
        ConnectionsManager.getInstance(1).resumeNetwork();
        UserConfig.selectedAccount = 1;
        try {
            View home = Screens.launch().getActionBarLayout().fragmentsStack.get(0).getFragmentView();
            Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getContactsTab());
            await(1, NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(1).loadContacts(false));
            String listed = texts(home);
            assertTrue(listed, listed.contains("Ben") && !listed.contains("Carl"));
        } finally {
            UserConfig.selectedAccount = 0;
        }
    }

    /** The screen that the contacts tab's row of this label opens. */
    private static BaseFragment openRow(MainActivity_V2 home, String label) {
        BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
        Screens.tap(bottomBar.getContactsTab());
        texts(home.getFragmentView());
        Screens.tap(withText(home.getFragmentView(), label));
        return home.getParentLayout().getLastFragment();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void friendRequestOfAnotherUserIsAcceptedUnderNewFriends() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        // Ben, the second account, asks to add the user
        MessengerServer.Session ben = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        ben.user.first_name = "Ben";
        TLRPC.TL_inputUser asked = new TLRPC.TL_inputUser();
        asked.user_id = self.user.id;
        ContactsController.getInstance(1).requestAddContact(asked, false);
        waitFor(() -> server.contacts.requestsTo(self.user.id).contains(ben.user.id));

        // the app holds this server's contacts (earlier tests' users, under the same ids, may stand in it): Ben is not one
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        NewFriendsActivity friends = (NewFriendsActivity) openRow(home, LocaleController.getString("NewFriends", R.string.NewFriends));
        assertFalse(texts(home.getFragmentView()).contains("Ben"));
        waitFor(() -> texts(friends.getFragmentView()).contains("Ben"));
        Screens.tap(withText(friends.getFragmentView(), LocaleController.getString("Add", R.string.Add)));
        waitFor(() -> server.contacts.isContact(self.user.id, ben.user.id));
        waitFor(() -> texts(friends.getFragmentView()).contains(LocaleController.getString("Added", R.string.Added)));
        // back on the contacts tab, Ben is listed at once
        friends.finishFragment();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(home.getFragmentView()).contains("Ben"));
    }

    /** The phone's screen saved to path. */
    private static void save(MainActivity_V2 home, String path) throws Exception {
        SearchFragmentTest.save(home.getParentActivity().getWindow().getDecorView(), path);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void friendRequestThatComesWhileTheAppRunsShowsOnTheBadgeAndInNewFriends() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        MessengerServer.Session bob = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        // Eve, the second account
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Eve";
        // the requests as the app holds them from this server (an earlier test's count may stand): none, the contacts tab's badge is hidden
        DotCounterView badge = home.getFragmentView().findViewById(R.id.unReadCount);
        await(NotificationCenter.contactsUnreadCountChanged, () -> ContactsController.getInstance(0).getContactsApplyDifference());
        assertEquals(View.GONE, badge.getVisibility());

        // Eve asks Bob while his app runs: the badge counts her request, and New friends lists her
        ContactsController.getInstance(1).requestAddContact(input(bob), false);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(ReflectionHelpers.getField(badge, "text")));
        save(home, "target/friend-request-badge.png");
        NewFriendsActivity friends = (NewFriendsActivity) openRow(home, LocaleController.getString("NewFriends", R.string.NewFriends));
        waitFor(() -> texts(friends.getFragmentView()).contains("Eve"));
        save(home, "target/friend-request-new-friends.png");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userWhoAcceptsWhileTheAppRunsIsListedInTheContactsTab() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        MessengerServer.Session ada = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        // Dan, the second account
        MessengerServer.Session dan = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        dan.user.first_name = "Dan";
        View screen = home.getFragmentView();
        Screens.tap(((BottomBar) screen.findViewById(R.id.bottomBarLayout)).getContactsTab());
        // once the app holds this server's contacts (earlier tests' users, under the same ids, may stand in it)
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        ContactsController.getInstance(0).requestAddContact(input(dan), false);
        waitFor(() -> server.contacts.requestsTo(dan.user.id).contains(ada.user.id));
        assertFalse(texts(screen).contains("Dan"));

        // Dan accepts Ada's request: her contacts tab lists him while her app runs
        await(1, NotificationCenter.contactApplyNeedReload, () -> ContactsController.getInstance(1).getContactsApplyDifference());
        ContactsController.getInstance(1).acceptContactsApply(ContactsController.getInstance(1).applyRequests.get(0), args -> { });
        waitFor(() -> server.contacts.isContact(ada.user.id, dan.user.id));
        waitFor(() -> texts(screen).contains("Dan"));
        save(home, "target/friend-request-accepted.png");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void requestToASignedOutUserIsInHisNewFriendsWhenHeSignsIn() throws Exception {
        // Carl, on the second account; Ben signs up on the phone, then signs out and Dan signs up on it
        LaunchActivity phone = SearchFragmentTest.signUpBesideTheSecondAccount(server, "Carl", "5550007721", "Ben");
        int ben = UserConfig.getInstance(0).getClientUserId();
        SearchFragmentTest.start(phone);
        SearchFragmentTest.signInAs(phone, server, "5550007722", "Dan");

        // Carl finds Ben by his number on Add friends and asks him
        int carl = server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.id;
        ConnectionsManager.getInstance(1).resumeNetwork();
        UserConfig.selectedAccount = 1;
        try {
            MainActivity_V2 carls = (MainActivity_V2) Screens.launch().getActionBarLayout().fragmentsStack.get(0);
            AddContactActivity add = (AddContactActivity) openRow(carls, LocaleController.getString("AddFriends", R.string.AddFriends));
            EditText field = (EditText) find(add.getActionBar(), view -> view instanceof EditText);
            field.setText("15550007721");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> find(add.getFragmentView(), view -> view instanceof TextView && view.isShown() && "Ben".contentEquals(((TextView) view).getText())) != null);
            Screens.tap(add.getFragmentView(), view -> view instanceof TextView && LocaleController.getString("Add", R.string.Add).contentEquals(((TextView) view).getText()));
            waitFor(() -> server.contacts.requestsTo(ben).contains(carl));
        } finally {
            UserConfig.selectedAccount = 0;
        }

        // Ben signs in again on his phone: his New friends lists Carl's request
        SearchFragmentTest.signInAs(phone, server, "5550007721", "Ben");
        MainActivity_V2 bens = (MainActivity_V2) phone.getActionBarLayout().fragmentsStack.get(0);
        NewFriendsActivity friends = (NewFriendsActivity) openRow(bens, LocaleController.getString("NewFriends", R.string.NewFriends));
        waitFor(() -> texts(friends.getFragmentView()).contains("Carl"));
    }

    /** The phone book: three people, none of them a user of the app. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] people = {{"1", "Carol Reed", "+1 555 0100 201"}, {"2", "Dan Ortiz", "+1 555 0100 202"}, {"3", "Erin Walsh", "+1 555 0100 203"}};
            for (String[] person : people) {
                Object[] row = new Object[projection.length];
                for (int a = 0; a < projection.length; a++) {
                    String column = projection[a];
                    row[a] = column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? person[2]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? person[1] : person[0];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theInviteScreenListsThePhoneBook() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
        Screens.tap(bottomBar.getContactsTab());
        texts(home.getFragmentView());
        Screens.tap(withText(home.getFragmentView(), LocaleController.getString("InviteFriends", R.string.InviteFriends)));
        BaseFragment invite = home.getParentLayout().getLastFragment();
        assertTrue(invite instanceof InviteContactsActivity);
        waitFor(() -> texts(invite.getFragmentView()).contains("Carol Reed"));
        String listed = texts(invite.getFragmentView());
        assertTrue(listed, listed.contains("Dan Ortiz") && listed.contains("Erin Walsh"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void savedChannelIsListedUnderMyChannels() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        MessagesController controller = MessagesController.getInstance(0);
        int channelId = (int) await(NotificationCenter.chatDidCreated,
                () -> controller.createChat("Daily news", new ArrayList<>(), new ArrayList<>(), "News of the day", 2, null, new ArrayList<>(), null, 0))[0];
        TLRPC.TL_inputPeerChannel peer = new TLRPC.TL_inputPeerChannel();
        peer.channel_id = channelId;
        MessagesController.setCollectionDialog(2, peer, true);
        waitFor(() -> controller.getDialogCollectedStatus(peer, null));
        // the dialogs load again, as at each start of the home screen
        controller.reloadDialogs();
        waitFor(ChatActivityTest::dialogsLoaded);

        ChannelsActivity channels = (ChannelsActivity) openRow(home, LocaleController.getString("Channel", R.string.Channel));
        waitFor(() -> texts(channels.getFragmentView()) != null && find(channels.getFragmentView(),
                view -> view instanceof DialogCell && ((DialogCell) view).getDialogId() == -channelId) != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTabsSearchFindsAContactAndItsCancelReturnsToTheList() throws Exception {
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Ben";
        Screens.adaAndBen(server);
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        View screen = home.getFragmentView();
        Screens.tap(((BottomBar) screen.findViewById(R.id.bottomBarLayout)).getContactsTab());
        waitFor(() -> texts(screen).contains("Ben"));

        // a finger on the search bar opens the search; what is typed lists the contact it matches
        Screens.tap(withText(screen, LocaleController.getString("Search", R.string.Search)));
        EditText field = (EditText) find(screen, view -> view instanceof EditText && view.isShown());
        field.setText("Be");
        waitFor(() -> find(screen, view -> view instanceof ContactUserCell && view.isShown() && view.getParent() instanceof RecyclerListView
                && withText(view, "Ben") != null) != null);

        // its Cancel closes the search over the tab's list
        Screens.tap(withText(screen, LocaleController.getString("Cancel", R.string.Cancel)));
        waitFor(() -> find(screen, view -> view instanceof ContactUserCell && view.isShown() && view.getParent() instanceof RecyclerListView) == null);
        assertTrue(withText(screen, LocaleController.getString("NewFriends", R.string.NewFriends)).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabDrawsWhenItsContactsLoadAgainRightAfterAFingerOnItsIndex() throws Exception {
        String ben = Screens.adaAndBen(server)[1].user.first_name;
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        View tab = home.getFragmentView();
        Screens.tap(((BottomBar) tab.findViewById(R.id.bottomBarLayout)).getContactsTab());

        // a finger on the index's letters at the right edge, lifted: its bubble fades out; the contacts load again
        // before it has, and the tab draws with its contact
        waitFor(() -> find(tab, view -> view instanceof IndexView && view.isShown()) != null);
        View index = find(tab, view -> view instanceof IndexView && view.isShown());
        int[] at = new int[2];
        index.getLocationInWindow(at);
        Screens.tapAt(index.getRootView(), at[0] + index.getWidth() - AndroidUtilities.dp(8), at[1] + index.getHeight() / 2f);
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        save(home, "target/contacts-index-reloaded.png");
        assertTrue(texts(tab).contains(ben));
    }
}
