package org.welnovel.messenger;

import static server.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

import server.ChatHandlers;
import server.MessengerServer;
import server.ServerTest;

/** A supergroup made with a contact, as the new-group screen asks for it, is on the server and in the app. */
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
        Object[] created = await(NotificationCenter.chatDidCreated,
                () -> controller.createChat("Book club", members, new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0));
        int chatId = (int) created[0];

        ChatHandlers.StoredChat stored = server.chats.getChat(chatId);
        assertEquals("Book club", stored.title);
        assertEquals(self.user.id, stored.creatorId);
        assertEquals(members, stored.memberIds);
        TLRPC.Chat chat = controller.getChat(chatId);
        assertEquals("Book club", chat.title);
        assertTrue(chat.megagroup && chat.creator);
        assertEquals(2, chat.participants_count);
    }
}
