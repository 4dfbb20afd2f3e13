package server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's contact answers (part of MessengerServer, which registers them): the
 * account's contact list with the users in it. Two users become each other's contacts with
 * {@link #add}; the lists are kept in memory, in the order the contacts were added.
 */
public class ContactHandlers {

    /** The contacts of each user, by user id. */
    private final Map<Integer, Set<MessengerServer.Session>> contacts = new ConcurrentHashMap<>();

    ContactHandlers(MessengerServer server) {
        server.on(TlObjects.OffsetRequest.constructor, this::getContacts);
    }

    /** Makes the two users mutual contacts. */
    public void add(MessengerServer.Session a, MessengerServer.Session b) {
        contactsOf(a.user.id).add(b);
        contactsOf(b.user.id).add(a);
    }

    private Set<MessengerServer.Session> contactsOf(int userId) {
        return contacts.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    /** contacts.getContacts (hash, offset, limit): the user's contacts from offset, at most limit. */
    private TLObject getContacts(MessengerServer.Session session, TlStream params) {
        params.readInt32(true);
        int offset = params.readInt32(true);
        int limit = params.readInt32(true);
        TLRPC.ContactsResult result = new TLRPC.ContactsResult();
        int index = 0;
        for (MessengerServer.Session contact : contactsOf(session.user.id)) {
            if (index++ < offset || limit > 0 && result.contacts.size() >= limit) {
                continue;
            }
            TLRPC.TL_contact item = new TLRPC.TL_contact();
            item.user_id = contact.user.id;
            item.phone = contact.user.phone == null ? "" : contact.user.phone;
            item.mutual = true;
            result.contacts.add(item);
            result.users.add(contact.user);
        }
        result.saved_count = result.contacts.size();
        return result;
    }
}
