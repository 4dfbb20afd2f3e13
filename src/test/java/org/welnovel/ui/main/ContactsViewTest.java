package org.welnovel.ui.main;

import static server.Screens.await;
import static server.Screens.find;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import java.util.ArrayList;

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
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.DialogCell;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.Contact.ChannelsActivity;
import org.welnovel.ui.Contact.NewFriendsActivity;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.MessengerServer;
import server.ServerTest;

/**
 * The contacts tab's rows: New friends lists the friend request another user sent, and accepts it;
 * My channels lists a channel the user saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ContactsViewTest extends ServerTest {

    /** The screen that the contacts tab's row of this label opens. */
    private static BaseFragment openRow(MainActivity_V2 home, String label) {
        BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
        bottomBar.getContactsTab().performClick();
        texts(home.getFragmentView());
        withText(home.getFragmentView(), label).performClick();
        return home.getParentLayout().getLastFragment();
    }

    @Test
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

        NewFriendsActivity friends = (NewFriendsActivity) openRow(home, LocaleController.getString("NewFriends", R.string.NewFriends));
        waitFor(() -> texts(friends.getFragmentView()).contains("Ben"));
        withText(friends.getFragmentView(), LocaleController.getString("Add", R.string.Add)).performClick();
        waitFor(() -> server.contacts.isContact(self.user.id, ben.user.id));
        waitFor(() -> texts(friends.getFragmentView()).contains(LocaleController.getString("Added", R.string.Added)));
    }

    @Test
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

        ChannelsActivity channels = (ChannelsActivity) openRow(home, LocaleController.getString("Channel", R.string.Channel));
        waitFor(() -> texts(channels.getFragmentView()) != null && find(channels.getFragmentView(),
                view -> view instanceof DialogCell && ((DialogCell) view).getDialogId() == -channelId) != null);
    }
}
