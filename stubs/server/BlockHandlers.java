package server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answers for blocked users (part of MessengerServer, which registers them):
 * blocking a user or unblocking them, and the users the asking user blocked. The users each user
 * blocked are kept in memory, in the order blocked; a blocked user's messages do not reach the user
 * who blocked him, nor do his calls (MessageHandlers and CallHandlers ask here).
 */
public class BlockHandlers {

    /** The users each user blocked, by the user's id. */
    private final Map<Integer, Set<Integer>> blocked = new ConcurrentHashMap<>();
    private final MessengerServer server;

    BlockHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_contacts_setBlocked.constructor, this::setBlocked);
        server.on(TLRPC.TL_contacts_getBlocked.constructor, this::getBlocked);
    }

    /** The ids of the users the user blocked. */
    public Set<Integer> blockedBy(int userId) {
        return blocked.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    /** Whether what the user fromId sends reaches the user toId: not when toId blocked him. */
    boolean reaches(int fromId, int toId) {
        return !blockedBy(toId).contains(fromId);
    }

    /** Refuses the call of callerId to calleeId when calleeId blocked him. */
    void checkCall(int callerId, int calleeId) throws MessengerServer.RpcException {
        if (!reaches(callerId, calleeId)) {
            throw new MessengerServer.RpcException(403, "USER_PRIVACY_RESTRICTED");
        }
    }

    /** contacts.setBlocked (user, blocked): another user the server holds is blocked or unblocked. */
    private TLObject setBlocked(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_contacts_setBlocked req = new TLRPC.TL_contacts_setBlocked();
        req.readParams(params, true);
        int userId = req.id == null ? 0 : req.id.user_id;
        if (userId == session.user.id || server.user(userId) == null) {
            throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
        }
        if (req.blocked) {
            blockedBy(session.user.id).add(userId);
        } else {
            blockedBy(session.user.id).remove(userId);
        }
        return new TLRPC.TL_boolTrue();
    }

    /** contacts.getBlocked: the users the asking user blocked. */
    private TLObject getBlocked(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_contacts_blocked result = new TLRPC.TL_contacts_blocked();
        for (int userId : blockedBy(session.user.id)) {
            result.users.add(server.user(userId));
        }
        return result;
    }
}
