package org.welnovel.ui.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.waitFor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

import server.MessengerServer;
import server.ServerTest;

/** A user found by phone number is asked to be a contact, and the server holds the request for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class AddContactActivityTest extends ServerTest {

    @Test
    public void contactFoundByPhoneIsAdded() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.phone = "15550002";
        ContactsController contacts = ContactsController.getInstance(0);

        List<TLRPC.User> found = new CopyOnWriteArrayList<>();
        contacts.searchUser("+15550002", args -> found.addAll((ArrayList<TLRPC.User>) args[0]));
        waitFor(() -> !found.isEmpty());
        assertEquals(1, found.size());
        assertEquals(ada.user.id, found.get(0).id);

        Object[] applied = await(NotificationCenter.contactApplySuccessed,
                () -> contacts.requestAddContact(MessagesController.getInstance(0).getInputUser(found.get(0)), false));
        assertEquals(ada.user.id, (int) applied[0]);
        assertTrue(server.contacts.requestsTo(ada.user.id).contains(self.user.id));
    }
}
