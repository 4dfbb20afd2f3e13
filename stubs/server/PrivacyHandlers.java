package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's privacy rules (part of MessengerServer, which registers them): each user's
 * rules of each key (last seen 0, groups 1, calls 2, messages 3, phone 4, status 5, avatar 6) as
 * the user's account.setPrivacy sent them, with the users always and never allowed; a key the user
 * never set lets everybody in. The first rule that names the other user, or the base rule,
 * decides: everybody, contacts and groups (the user's contacts and the users who share a group
 * with the user) or nobody. The server applies them where it hands the user's data or actions to
 * another user: the phone, the photo, the status shown and the last seen of the user as another
 * gets it, and a call, an addition to a group or a message from another.
 */
public class PrivacyHandlers {

    private final MessengerServer server;
    /** The rules each user set, by user id, then by key. */
    private final Map<Integer, Map<Integer, ArrayList<TLRPC.PrivacyRuleList>>> rules = new ConcurrentHashMap<>();

    PrivacyHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_account_getPrivacy.constructor, this::getPrivacy);
        server.on(TLRPC.TL_account_setPrivacy.constructor, this::setPrivacy);
    }

    /** The user's rules of the key: those set, else everybody. */
    public ArrayList<TLRPC.PrivacyRuleList> rulesOf(int userId, int key) {
        return rules.getOrDefault(userId, Map.of()).getOrDefault(key, new ArrayList<>(List.of(new TLRPC.PrivacyValueEverybody())));
    }

    /** Whether the user's rule of the key lets the other user in (the user always sees her own). */
    public boolean lets(int userId, int key, int otherId) {
        if (userId == otherId) {
            return true;
        }
        for (TLRPC.PrivacyRuleList rule : rulesOf(userId, key)) {
            boolean named = rule.users.stream().anyMatch(user -> user.id == otherId);
            if (rule instanceof TLRPC.PrivacyValueAllowUsers && named || rule instanceof TLRPC.PrivacyValueEverybody) {
                return true;
            } else if (rule instanceof TLRPC.PrivacyValueContacts) {
                return server.contacts.isContact(userId, otherId) || server.chats.getChats().stream()
                        .anyMatch(chat -> GroupHandlers.isMember(chat, userId) && GroupHandlers.isMember(chat, otherId));
            } else if (rule instanceof TLRPC.PrivacyValueDisallowUsers && named || rule instanceof TLRPC.PrivacyValueNobody) {
                return false;
            }
        }
        return false;
    }

    /** Refuses a message or a call that the receiver's rule of the key keeps the sender from. */
    void check(int fromId, int toId, int key) throws MessengerServer.RpcException {
        if (!lets(toId, key, fromId)) {
            throw new MessengerServer.RpcException(403, "USER_PRIVACY_RESTRICTED");
        }
    }

    /**
     * Writes the user (as whole writes it) as the other user may get it: without the phone, the
     * photo, the status shown (the presence it is around stays) and the last seen that the user's
     * rules keep from the other.
     */
    void write(TLRPC.User user, int otherId, Consumer<TlStream> whole, TlStream stream) {
        boolean phone = lets(user.id, PrivacySettingsController.KEY_PHONE, otherId);
        boolean photo = lets(user.id, PrivacySettingsController.KEY_AVATAR, otherId);
        boolean status = lets(user.id, PrivacySettingsController.KEY_STATUS, otherId);
        boolean lastSeen = lets(user.id, PrivacySettingsController.KEY_LAST_SEEN, otherId);
        if (phone && photo && status && lastSeen) {
            whole.accept(stream);
            return;
        }
        TlStream written = new TlStream();
        whole.accept(written);
        TlStream read = new TlStream(written.toByteArray());
        TLRPC.User seen = TLRPC.User.TLdeserialize(read, read.readInt32(true), true);
        seen.phone = phone ? seen.phone : null;
        seen.photo = photo ? seen.photo : null;
        if (!status && seen.status.onlineStatus != null) {
            seen.status = seen.status.onlineStatus;
        }
        if (!lastSeen) {
            (seen.status.onlineStatus != null ? seen.status.onlineStatus : seen.status).expires = 0;
        }
        seen.serializeToStream(stream);
    }

    /** account.getPrivacy: the session's user's rules of the key. */
    private TLObject getPrivacy(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_account_getPrivacy request = new TLRPC.TL_account_getPrivacy();
        request.readParams(params, true);
        return vectorOf(rulesOf(session.user.id, request.key));
    }

    /** account.setPrivacy: keeps the rules of the key, naming the server's own records of the users; the rules kept. */
    private TLObject setPrivacy(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_account_setPrivacy request = new TLRPC.TL_account_setPrivacy();
        request.readParams(params, true);
        if (request.key < PrivacySettingsController.KEY_LAST_SEEN || request.key > PrivacySettingsController.KEY_AVATAR) {
            throw new MessengerServer.RpcException(400, "PRIVACY_KEY_INVALID");
        }
        for (TLRPC.PrivacyRuleList rule : request.rules) {
            rule.users.replaceAll(user -> server.user(user.id));
            rule.users.removeIf(Objects::isNull);
        }
        rules.computeIfAbsent(session.user.id, id -> new ConcurrentHashMap<>()).put(request.key, request.rules);
        return vectorOf(request.rules);
    }

    private static TLRPC.Vector vectorOf(ArrayList<TLRPC.PrivacyRuleList> rules) {
        TLRPC.Vector vector = new TLRPC.Vector();
        vector.objects.addAll(rules);
        return vector;
    }
}
