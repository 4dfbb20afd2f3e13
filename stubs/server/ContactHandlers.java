package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's contact answers (part of MessengerServer, which registers them): the
 * account's contact list with the users in it, finding users by phone or username, the account's
 * own username, friend requests (sent to a user signed in or not, listed, read, accepted), a user's full profile (with the
 * groups shared, the name the asking user gave them and a bot's description) and the star marks
 * and names each user puts on contacts. Two users become each other's contacts with {@link #add},
 * when each has asked to add the other, or when a request is accepted; the lists, the requests
 * with their ids, the marks and names are kept in memory, in the order they came.
 */
public class ContactHandlers {

    /** A friend request as the server keeps it, by its apply id. */
    private static class Apply {
        final int id;
        final int fromId;
        final int toId;
        final int date = (int) (System.currentTimeMillis() / 1000);
        final String source;

        Apply(int id, int fromId, int toId, String source) {
            this.id = id;
            this.fromId = fromId;
            this.toId = toId;
            this.source = source;
        }
    }

    /** The contacts of each user, as users (not the phones they signed in on), by user id. */
    private final Map<Integer, Set<TLRPC.User>> contacts = new ConcurrentHashMap<>();
    /** The users who asked each user to add them, by the asked user's id. */
    private final Map<Integer, Set<Integer>> requests = new ConcurrentHashMap<>();
    /** The contacts each user star-marked, by the user's id. */
    private final Map<Integer, Set<Integer>> stars = new ConcurrentHashMap<>();
    /** Every friend request made, in the order made (its apply id is its place, from 1). */
    private final List<Apply> applies = new CopyOnWriteArrayList<>();
    /** The highest apply id each user has read, by user id. */
    private final Map<Integer, Integer> readApplies = new ConcurrentHashMap<>();
    /** The names each user gave contacts (first and last), by the user's id and the contact's. */
    private final Map<Integer, Map<Integer, String[]>> names = new ConcurrentHashMap<>();
    private final MessengerServer server;

    ContactHandlers(MessengerServer server) {
        this.server = server;
        server.on(TlObjects.OffsetRequest.constructor, this::getContacts);
        server.on(TlObjects.ContactPhoneList.constructor, this::searchUser);
        server.on(TlObjects.ContactApplyRequest.constructor, this::applyContact);
        server.on(TlObjects.GetFullUser.constructor, this::getFullUser);
        server.on(TLRPC.TL_contacts_starMarkContact.constructor, this::starMark);
        server.on(TlObjects.ContactApplyLimit.constructor, this::getApplies);
        server.on(TlObjects.ContactMaxApplyIdRequest.constructor, this::readApplies);
        server.on(TlObjects.ContactApplyIdRequest.constructor, this::acceptApply);
        server.on(TlObjects.ContactList.constructor, this::nameContacts);
        server.on(TLRPC.TL_account_updateUsername.constructor, this::updateUsername);
    }

    /** Whether otherId is one of the user's contacts. */
    public boolean isContact(int userId, int otherId) {
        for (TLRPC.User contact : contactsOf(userId)) {
            if (contact.id == otherId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The friend requests to the user after apply_id (apply_id, total_limit, date), at most
     * total_limit, with their senders, and the state: the highest apply id and how many are
     * unread (after the highest the user read).
     */
    private TLObject getApplies(MessengerServer.Session session, TlStream params) {
        int after = params.readInt32(true);
        int limit = params.readInt32(true);
        params.readInt32(true);
        int userId = session.user.id;
        ArrayList<TLRPC.User> users = new ArrayList<>();
        ArrayList<TlObjects.ContactApplyUpdate> updates = new ArrayList<>();
        TlObjects.UpdatesStateContactsApply state = new TlObjects.UpdatesStateContactsApply();
        for (Apply apply : applies) {
            if (apply.toId != userId) {
                continue;
            }
            state.apply_id = apply.id;
            state.unread_count += apply.id > readApplies.getOrDefault(userId, 0) ? 1 : 0;
            if (apply.id > after && (limit <= 0 || updates.size() < limit)) {
                updates.add(update(apply));
                users.add(server.user(apply.fromId));
            }
        }
        state.date = (int) (System.currentTimeMillis() / 1000);
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(TlObjects.ContactUpdatesFull.constructor);
                TLRPC.writeVector(stream, users);
                TLRPC.writeVector(stream, updates);
                state.serializeToStream(stream);
            }
        };
    }

    /** The friend request as the app reads it, in a list or pushed. */
    private static TlObjects.ContactApplyUpdate update(Apply apply) {
        TlObjects.ContactApplyFull full = new TlObjects.ContactApplyFull();
        full.apply_id = apply.id;
        full.from_id = apply.fromId;
        full.date = apply.date;
        full.source_name = apply.source;
        TlObjects.ContactApplyUpdate update = new TlObjects.ContactApplyUpdate();
        update.contactApply = full;
        return update;
    }

    /** The user read the friend requests up to max_apply_id. */
    private TLObject readApplies(MessengerServer.Session session, TlStream params) {
        readApplies.merge(session.user.id, params.readInt32(true), Math::max);
        return new TLRPC.TL_boolTrue();
    }

    /** Accepts the friend request of apply_id made to the user: its sender becomes a contact (each is told), and is returned. */
    private TLObject acceptApply(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        int applyId = params.readInt32(true);
        Apply apply = applyId > 0 && applyId <= applies.size() ? applies.get(applyId - 1) : null;
        if (apply == null || apply.toId != session.user.id) {
            throw new MessengerServer.RpcException(400, "INVALID_APPLY_ID");
        }
        TLRPC.User sender = server.user(apply.fromId);
        requestsTo(session.user.id).remove(apply.fromId);
        add(session.user, sender);
        ContactUpdates.contact(server, session.user, sender);
        return sender;
    }

    /** The names the user gives contacts (a vector of contacts: client id, user id, first and last name); only a contact takes one. */
    private TLObject nameContacts(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        params.readInt32(true);
        for (int a = params.readInt32(true); a > 0; a--) {
            params.readInt32(true);
            params.readInt64(true);
            int userId = params.readInt32(true);
            String[] name = {params.readString(true), params.readString(true)};
            if (!isContact(session.user.id, userId)) {
                throw new MessengerServer.RpcException(400, "CONTACT_ID_INVALID");
            }
            names.computeIfAbsent(session.user.id, key -> new ConcurrentHashMap<>()).put(userId, name);
        }
        return new TLRPC.ContactParser();
    }

    /**
     * account.updateUsername: the user's public username, letters, digits and underscores, 5 to
     * 32, not taken by another user or a chat ("" takes it away); returns the user.
     */
    private TLObject updateUsername(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        String username = params.readString(true).trim();
        if (!username.isEmpty() && !username.matches("[A-Za-z_][A-Za-z0-9_]{4,31}")) {
            throw new MessengerServer.RpcException(400, "USERNAME_INVALID");
        }
        for (MessengerServer.Session other : server.getSessions()) {
            if (other != session && !username.isEmpty() && username.equalsIgnoreCase(other.user.username)) {
                throw new MessengerServer.RpcException(400, "USERNAME_OCCUPIED");
            }
        }
        for (ChatHandlers.StoredChat chat : server.chats.getChats()) {
            if (!username.isEmpty() && username.equalsIgnoreCase(chat.username)) {
                throw new MessengerServer.RpcException(400, "USERNAME_OCCUPIED");
            }
        }
        session.user.username = username;
        return session.user;
    }

    /** The ids of the contacts the user star-marked. */
    public Set<Integer> starredBy(int userId) {
        return stars.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    /** contacts.starMarkContact (user, star): only a contact takes a mark. */
    private TLObject starMark(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.User user = userOf(params);
        boolean star = params.readBool(true);
        if (!contactsOf(session.user.id).contains(user)) {
            throw new MessengerServer.RpcException(400, "CONTACT_ID_INVALID");
        }
        if (star) {
            starredBy(session.user.id).add(user.id);
        } else {
            starredBy(session.user.id).remove(user.id);
        }
        return new TLRPC.TL_boolTrue();
    }

    /** The ids of the users waiting for the user to add them. */
    public Set<Integer> requestsTo(int userId) {
        return requests.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    /** The user the request names, signed in or not. */
    private TLRPC.User userOf(TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputUser input = TLRPC.InputUser.TLdeserialize(params, params.readInt32(true), true);
        TLRPC.User user = input == null ? null : server.user(input.user_id);
        if (user == null) {
            throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
        }
        return user;
    }

    /**
     * Search by phone (digits, a leading + left out) or username: the users other than the asking
     * one, among every user the server holds (registered, or of a session), signed in or not.
     */
    private TLObject searchUser(MessengerServer.Session session, TlStream params) {
        String query = params.readString(true).trim();
        String digits = query.startsWith("+") ? query.substring(1) : query;
        ArrayList<TLRPC.User> found = new ArrayList<>();
        server.users().forEach(user -> {
            // a user is found by a way the user's privacy switches leave on
            if (user != session.user && !query.isEmpty() && (digits.equals(user.phone) && server.account.findable(user.id, TlObjects.InputSwitchAlpha.constructor)
                    || query.equalsIgnoreCase(user.username) && server.account.findable(user.id, TlObjects.InputSwitchAuto.constructor))) {
                found.add(user);
            }
        });
        // a bare vector of users, as the request reads it
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                TLRPC.writeVector(stream, found);
            }
        };
    }

    /**
     * A friend request (source, from whom): kept for the asked user, signed in or not, till they read it, and pushed to
     * them while signed in; two users who asked each other become contacts, and each is told.
     */
    private TLObject applyContact(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        String source = params.readString(true);
        params.readInt32(true);
        TLRPC.User asked = userOf(params);
        if (asked.id == session.user.id) {
            throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
        }
        if (requestsTo(session.user.id).remove(asked.id)) {
            add(session.user, asked);
            ContactUpdates.contact(server, session.user, asked);
        } else if (!contactsOf(session.user.id).contains(asked) && requestsTo(asked.id).add(session.user.id)) {
            Apply apply;
            synchronized (applies) {
                apply = new Apply(applies.size() + 1, session.user.id, asked.id, source);
                applies.add(apply);
            }
            ContactUpdates.push(server, asked.id, update(apply), session.user);
        }
        return new TLRPC.TL_boolTrue();
    }

    /**
     * users.getFullUser: the user with the bio and names they keep, the name the asking user gave
     * them, how many groups they share with the asking user, and for a bot its description.
     */
    private TLObject getFullUser(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.User user = userOf(params);
        TlObjects.UserFull result = new TlObjects.UserFull();
        result.user_full = new TLRPC.UserFull();
        result.user_full.id = user.id;
        result.user_full.user = user;
        result.user_full.about = server.abouts.getOrDefault(user.id, "");
        result.user_full.common_chats_count = server.groups.commonChats(session.user.id, user.id).size();
        if (user.bot) {
            result.user_full.bot_info = new TLRPC.BotInfo();
            result.user_full.bot_info.user_id = user.id;
            result.user_full.bot_info.description = result.user_full.about;
        }
        // the names as the user set them and the one the asking user gave them, in the JSON the
        // profile reads its name and detail fields from (no source of the contact; the birth date,
        // gender and country the user gave, else none, gender unknown)
        Map<String, Object> info = new java.util.LinkedHashMap<>();
        info.put("first_name", user.first_name == null ? "" : user.first_name);
        info.put("last_name", user.last_name == null ? "" : user.last_name);
        String[] name = names.getOrDefault(session.user.id, new ConcurrentHashMap<>()).getOrDefault(user.id, new String[] {"", ""});
        info.put("contact_first_name", name[0]);
        info.put("contact_last_name", name[1]);
        for (String empty : new String[] {"contact_chat_source", "country_short2"}) {
            info.put(empty, "");
        }
        info.put("birth_date", 0);
        info.put("contact_source", 0);
        info.put("gender", 2);
        com.google.gson.JsonObject given = server.details.get(user.id);
        for (String key : new String[] {"birth_date", "gender", "country_short2"}) {
            if (given != null && given.has(key)) {
                info.put(key, given.get(key));
            }
        }
        result.data = new TLRPC.TL_dataJSON();
        result.data.data = new com.google.gson.Gson().toJson(info);
        return result;
    }

    /** Makes the users of the two sessions mutual contacts. */
    public void add(MessengerServer.Session a, MessengerServer.Session b) {
        add(a.user, b.user);
    }

    /** Makes the two users mutual contacts. */
    private void add(TLRPC.User a, TLRPC.User b) {
        contactsOf(a.id).add(b);
        contactsOf(b.id).add(a);
    }

    public Set<TLRPC.User> contactsOf(int userId) {
        return contacts.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    /** contacts.getContacts (hash, offset, limit): the user's contacts from offset, at most limit. */
    private TLObject getContacts(MessengerServer.Session session, TlStream params) {
        params.readInt32(true);
        int offset = params.readInt32(true);
        int limit = params.readInt32(true);
        TLRPC.ContactsResult result = new TLRPC.ContactsResult();
        int index = 0;
        for (TLRPC.User contact : contactsOf(session.user.id)) {
            if (index++ < offset || limit > 0 && result.contacts.size() >= limit) {
                continue;
            }
            TLRPC.TL_contact item = new TLRPC.TL_contact();
            item.user_id = contact.id;
            item.phone = contact.phone == null ? "" : contact.phone;
            item.mutual = true;
            result.contacts.add(item);
            result.users.add(contact);
        }
        result.saved_count = result.contacts.size();
        return result;
    }
}
