package server;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

/**
 * The stand-in server's contact updates (part of MessengerServer, sent by ContactHandlers): a
 * friend request goes to the asked user's open connection, and a new contact (a request
 * accepted) to both users', so the app shows them while it runs. A user with no open connection
 * gets nothing here: the app loads the requests and contacts as its home screen is made.
 */
class ContactUpdates {

    private ContactUpdates() {
    }

    /** Pushes the update, with the user it names, to the open connection of the user toId, if one is. */
    static void push(MessengerServer server, int toId, TLRPC.Update update, TLRPC.User user) {
        MessengerServer.Session session = server.sessionOfUser(toId);
        if (session != null) {
            TLRPC.Updates updates = new TLRPC.Updates();
            updates.updates.add(update);
            updates.users.add(user);
            server.push(session.authKeyId, updates);
        }
    }

    /** Tells each of the two users that the other became a contact: the update names the other's peer. */
    static void contact(MessengerServer server, TLRPC.User a, TLRPC.User b) {
        push(server, a.id, peerUpdate(b), b);
        push(server, b.id, peerUpdate(a), a);
    }

    private static TlObjects.ContactPeerUpdate peerUpdate(TLRPC.User user) {
        TlObjects.ContactPeerUpdate update = new TlObjects.ContactPeerUpdate();
        TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
        peer.user_id = user.id;
        update.peer = peer;
        return update;
    }
}
