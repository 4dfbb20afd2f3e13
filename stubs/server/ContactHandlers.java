package server;

import java.util.ArrayList;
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
 * account's contact list with the users in it, finding users by phone or username, friend
 * requests, a user's full profile (with the groups shared) and the star marks each user puts on
 * contacts. Two users become each other's contacts with {@link #add}, or when each has asked to
 * add the other; the lists, the requests waiting for an answer and the marks are kept in memory,
 * in the order they came.
 */
public class ContactHandlers {

    /** The contacts of each user, by user id. */
    private final Map<Integer, Set<MessengerServer.Session>> contacts = new ConcurrentHashMap<>();
    /** The users who asked each user to add them, by the asked user's id. */
    private final Map<Integer, Set<Integer>> requests = new ConcurrentHashMap<>();
    /** The contacts each user star-marked, by the user's id. */
    private final Map<Integer, Set<Integer>> stars = new ConcurrentHashMap<>();
    private final MessengerServer server;

    ContactHandlers(MessengerServer server) {
        this.server = server;
        server.on(TlObjects.OffsetRequest.constructor, this::getContacts);
        server.on(TlObjects.ContactPhoneList.constructor, this::searchUser);
        server.on(TlObjects.ContactApplyRequest.constructor, this::applyContact);
        server.on(TlObjects.GetFullUser.constructor, this::getFullUser);
        server.on(TLRPC.TL_contacts_starMarkContact.constructor, this::starMark);
    }

    /** The ids of the contacts the user star-marked. */
    public Set<Integer> starredBy(int userId) {
        return stars.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    /** contacts.starMarkContact (user, star): only a contact takes a mark. */
    private TLObject starMark(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        MessengerServer.Session user = userOf(params);
        boolean star = params.readBool(true);
        if (!contactsOf(session.user.id).contains(user)) {
            throw new MessengerServer.RpcException(400, "CONTACT_ID_INVALID");
        }
        if (star) {
            starredBy(session.user.id).add(user.user.id);
        } else {
            starredBy(session.user.id).remove(user.user.id);
        }
        return new TLRPC.TL_boolTrue();
    }

    /** The ids of the users waiting for the user to add them. */
    public Set<Integer> requestsTo(int userId) {
        return requests.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    private MessengerServer.Session userOf(TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputUser input = TLRPC.InputUser.TLdeserialize(params, params.readInt32(true), true);
        MessengerServer.Session user = input == null ? null : server.sessionOfUser(input.user_id);
        if (user == null) {
            throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
        }
        return user;
    }

    /** Search by phone (digits, a leading + left out) or username: the users other than the asking one. */
    private TLObject searchUser(MessengerServer.Session session, TlStream params) {
        String query = params.readString(true).trim();
        String digits = query.startsWith("+") ? query.substring(1) : query;
        ArrayList<TLRPC.User> found = new ArrayList<>();
        for (MessengerServer.Session other : server.getSessions()) {
            TLRPC.User user = other.user;
            if (other != session && !query.isEmpty() && (digits.equals(user.phone) || query.equalsIgnoreCase(user.username))) {
                found.add(user);
            }
        }
        // a bare vector of users, as the request reads it
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                TLRPC.writeVector(stream, found);
            }
        };
    }

    /** A friend request (source, from whom): kept for the asked user; two users who asked each other become contacts. */
    private TLObject applyContact(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        params.readString(true);
        params.readInt32(true);
        MessengerServer.Session asked = userOf(params);
        if (asked.user.id == session.user.id) {
            throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
        }
        if (requestsTo(session.user.id).remove(asked.user.id)) {
            add(session, asked);
        } else if (!contactsOf(session.user.id).contains(asked)) {
            requestsTo(asked.user.id).add(session.user.id);
        }
        return new TLRPC.TL_boolTrue();
    }

    /** users.getFullUser: the user with the bio and names they keep and how many groups they share with the asking user. */
    private TLObject getFullUser(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        MessengerServer.Session user = userOf(params);
        TlObjects.UserFull result = new TlObjects.UserFull();
        result.user_full = new TLRPC.UserFull();
        result.user_full.id = user.user.id;
        result.user_full.user = user.user;
        result.user_full.about = user.about;
        result.user_full.common_chats_count = server.groups.commonChats(session.user.id, user.user.id).size();
        // the names as the user set them, in the JSON the profile reads its name and detail fields
        // from (no note, no source of the contact, no birth date or country given, gender unknown)
        Map<String, Object> info = new java.util.LinkedHashMap<>();
        info.put("first_name", user.user.first_name == null ? "" : user.user.first_name);
        info.put("last_name", user.user.last_name == null ? "" : user.user.last_name);
        for (String empty : new String[] {"contact_first_name", "contact_last_name", "contact_chat_source", "country_short2"}) {
            info.put(empty, "");
        }
        info.put("birth_date", 0);
        info.put("contact_source", 0);
        info.put("gender", 2);
        result.data = new TLRPC.TL_dataJSON();
        result.data.data = new com.google.gson.Gson().toJson(info);
        return result;
    }

    /** Makes the two users mutual contacts. */
    public void add(MessengerServer.Session a, MessengerServer.Session b) {
        contactsOf(a.user.id).add(b);
        contactsOf(b.user.id).add(a);
    }

    public Set<MessengerServer.Session> contactsOf(int userId) {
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
