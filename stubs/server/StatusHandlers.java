package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's personalized statuses (part of MessengerServer, which registers them): the
 * status each user shows on the profile, set or cleared by the app's status request (flags 1: a
 * status follows; 2: post it to moments too).
 */
public class StatusHandlers {

    /** The status each user shows, by user id; none when cleared. */
    private final Map<Integer, TLRPC.UserStatus> shown = new ConcurrentHashMap<>();

    StatusHandlers(MessengerServer server) {
        server.on(TlObjects.StatusRequest.constructor, this::setStatus);
    }

    /** The status the user shows, or null. */
    public TLRPC.UserStatus shownBy(int userId) {
        return shown.get(userId);
    }

    private TLObject setStatus(MessengerServer.Session session, TlStream params) {
        int flags = params.readInt32(true);
        if ((flags & 1) != 0) {
            shown.put(session.user.id, TLRPC.UserStatus.TLdeserialize(params, params.readInt32(true), true));
        } else {
            shown.remove(session.user.id);
        }
        return new TLRPC.TL_boolTrue();
    }
}
