package server;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's moments answers (part of MessengerServer, which registers them): the
 * moments token a user shows the moments server (MomentsServer). A token is 32 random bytes made
 * for the asking user; the moments server learns whose it is through {@link #userOf}, which takes
 * the token as the app sends it, URL-safe base64 without padding.
 */
public class MomentHandlers {

    private final SecureRandom random = new SecureRandom();
    /** The user id of each token given out, keyed by its base64 form. */
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    MomentHandlers(MessengerServer server) {
        server.on(PTRPC2.MomentTokenReq.constructor, this::token);
    }

    /** The user the token was made for; null for a token this server did not give. */
    public Integer userOf(String token) {
        return tokens.get(token);
    }

    /** MomentTokenReq (a random int of the app's): a new token for the session's user. */
    private TLObject token(MessengerServer.Session session, TlStream params) {
        params.readInt32(true);
        PTRPC2.MomentToken reply = new PTRPC2.MomentToken();
        reply.token = new byte[32];
        random.nextBytes(reply.token);
        tokens.put(Base64.getUrlEncoder().withoutPadding().encodeToString(reply.token), session.user.id);
        return reply;
    }
}
