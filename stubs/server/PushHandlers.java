package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's push registration (part of MessengerServer, which registers it): the push
 * service's token each user's device sent (account.registerDevice), with the service it is of, the
 * latest replacing the one before, until the device takes it back at sign-out
 * (account.unregisterDevice).
 */
public class PushHandlers {

    /** A device's token and its push service (5 Huawei, 6 Xiaomi). */
    public static final class PushToken {
        public final int type;
        public final String token;

        PushToken(int type, String token) {
            this.type = type;
            this.token = token;
        }
    }

    private final Map<Integer, PushToken> tokens = new ConcurrentHashMap<>();

    PushHandlers(MessengerServer server) {
        server.on(TLRPC.TL_account_registerDevice.constructor, this::registerDevice);
        server.on(TLRPC.TL_account_unregisterDevice.constructor, this::unregisterDevice);
    }

    /** The token the user's device registered last, or null. */
    public PushToken tokenOf(int userId) {
        return tokens.get(userId);
    }

    private TLObject registerDevice(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_account_registerDevice request = new TLRPC.TL_account_registerDevice();
        request.readParams(params, true);
        if (request.token == null || request.token.isEmpty()) {
            throw new MessengerServer.RpcException(400, "TOKEN_INVALID");
        }
        tokens.put(session.user.id, new PushToken(request.token_type, request.token));
        return new TLRPC.TL_boolTrue();
    }

    /** The user's token goes, if it is the one the request names. */
    private TLObject unregisterDevice(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_account_unregisterDevice request = new TLRPC.TL_account_unregisterDevice();
        request.readParams(params, true);
        tokens.computeIfPresent(session.user.id, (userId, kept) -> kept.token.equals(request.token) ? null : kept);
        return new TLRPC.TL_boolTrue();
    }
}
