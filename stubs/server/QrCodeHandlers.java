package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's QR code answers (part of MessengerServer, which registers them): the link
 * the QR code of the user (asked by the user's own peer) or of a group or channel (asked by one of
 * its members) carries. A user's code is the form the app's own My QR code writes (QRCodeActivity:
 * the base64 of the user's key, first and last name, joined by "-", after {@link #USER_LINK}),
 * whose key, the username (when set), the phone or else the id, is what the app's scan of it
 * searches. A group's code is its public username's link at the configuration's web address, or,
 * for a private group, its invite link there ("joinchat/" and a token kept for the group). A code
 * that is no public username's is valid for {@link #VALID_SECONDS} from when it was made, and made
 * anew once that has passed.
 */
public class QrCodeHandlers {

    /** Where a user's code points, as the app's My QR code writes it. */
    static final String USER_LINK = "http://u.messenger.example/";
    /** How long a code that is no public username's is valid: a week. */
    static final int VALID_SECONDS = 7 * 24 * 60 * 60;

    private final MessengerServer server;
    private final SecureRandom random = new SecureRandom();
    /** The codes made, by "user" or "chat" and the id: each its invite token and the time it is valid to. */
    private final Map<String, Map.Entry<String, Long>> codes = new ConcurrentHashMap<>();

    QrCodeHandlers(MessengerServer server) {
        this.server = server;
        server.on(PTRPC2.GroupQrCodeReq.constructor, this::qrCode);
    }

    private TLObject qrCode(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputPeer peer = TLRPC.InputPeer.TLdeserialize(params, params.readInt32(true), true);
        PTRPC2.GroupQrCode result = new PTRPC2.GroupQrCode();
        result.styleId = 1;
        if (peer instanceof TLRPC.TL_inputPeerSelf) {
            TLRPC.User user = session.user;
            result.isUserName = user.username != null && !user.username.isEmpty();
            String key = result.isUserName ? user.username : user.phone != null ? "+" + user.phone : String.valueOf(user.id);
            String text = key + "-" + user.first_name + "-" + (user.last_name == null ? "" : user.last_name);
            result.link = USER_LINK + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
            result.date = code("user" + user.id).getValue();
            return result;
        }
        ChatHandlers.StoredChat chat = server.chats.getChat(peer.channel_id != 0 ? peer.channel_id : peer.chat_id);
        if (chat == null || !GroupHandlers.isMember(chat, session.user.id)) {
            throw new MessengerServer.RpcException(400, "PEER_ID_INVALID");
        }
        Map.Entry<String, Long> code = code("chat" + chat.id);
        result.isUserName = !chat.username.isEmpty();
        result.link = server.config.httpBase + "/" + (result.isUserName ? chat.username : "joinchat/" + code.getKey());
        result.date = code.getValue();
        return result;
    }

    /** The code kept under the key, made anew when there is none or it is no longer valid. */
    private Map.Entry<String, Long> code(String key) {
        long now = System.currentTimeMillis() / 1000;
        return codes.compute(key, (k, code) -> code != null && code.getValue() > now ? code
                : new AbstractMap.SimpleImmutableEntry<>(Long.toHexString(random.nextLong() & Long.MAX_VALUE), now + VALID_SECONDS));
    }
}
