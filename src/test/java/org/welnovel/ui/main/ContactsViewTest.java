package org.welnovel.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.bottombar.BottomBar;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/** The home screen's contacts tab shows a user who accepted the account's friend request while it was away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ContactsViewTest extends ServerTest {

    private static TLRPC.InputUser input(MessengerServer.Session session) {
        TLRPC.TL_inputUser user = new TLRPC.TL_inputUser();
        user.user_id = session.user.id;
        return user;
    }

    @Test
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
        View home = Robolectric.buildActivity(LaunchActivity.class).setup().get().getActionBarLayout().fragmentsStack.get(0).getFragmentView();
        ((BottomBar) home.findViewById(R.id.bottomBarLayout)).getContactsTab().performClick();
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
        Screens.waitFor(() -> server.contacts.contactsOf(ada.user.id).contains(ben));

        // back online, the home screen loads the contacts again: told they loaded, the tab lists Ben
        Boolean[] listed = new Boolean[1];
        NotificationCenter.NotificationCenterDelegate told = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                if (listed[0] == null) {
                    listed[0] = Screens.texts(home).contains("Ben");
                }
            }
        };
        NotificationCenter.getInstance(0).addObserver(told, NotificationCenter.contactsDidLoaded);
        network.setActiveNetworkInfo(online);
        adas.resumeNetwork();
        Screens.waitFor(() -> listed[0] != null);
        NotificationCenter.getInstance(0).removeObserver(told, NotificationCenter.contactsDidLoaded);
        assertTrue(listed[0]);
    }
}
