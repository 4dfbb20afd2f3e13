package server;

import java.util.ArrayList;

import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's forwards (part of MessengerServer, which registers them):
 * messages.forwardMessages sends the user's messages of one dialog again to a user (or the user's
 * own notes), each with a header naming its first sender, date and id, kept and pushed as
 * MessageHandlers keeps and pushes sent messages. The answer tells each random id its new message's
 * id and carries the new messages.
 */
public class ForwardHandlers {

    private final MessengerServer server;
    private final MessageHandlers messages;

    ForwardHandlers(MessengerServer server, MessageHandlers messages) {
        this.server = server;
        this.messages = messages;
        server.on(TLRPC.ForwardMessagesRequest.constructor, this::forwardMessages);
    }

    private static int userOf(MessengerServer.Session session, TLRPC.InputPeer peer) {
        return peer instanceof TLRPC.TL_inputPeerSelf ? session.user.id : peer instanceof TLRPC.TL_inputPeerUser ? peer.user_id : 0;
    }

    private TLObject forwardMessages(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.ForwardMessagesRequest request = new TLRPC.ForwardMessagesRequest();
        request.readParams(params, true);
        if (request.id.isEmpty() || request.id.size() != request.random_id.size()) {
            throw new MessengerServer.RpcException(400, "RANDOM_ID_INVALID");
        }
        int fromId = userOf(session, request.from_peer);
        int toId = userOf(session, request.peer);
        server.privacy.check(session.user.id, toId, PrivacySettingsController.KEY_MESSAGES);
        TLRPC.Updates result = new TLRPC.Updates();
        for (int a = 0; a < request.id.size(); a++) {
            int id = request.id.get(a);
            ArrayList<TLRPC.Message> found = messages.search(session.user.id, fromId, 0, 1, message -> message.id == id);
            if (found.isEmpty()) {
                throw new MessengerServer.RpcException(400, "MESSAGE_ID_INVALID");
            }
            TLRPC.Message original = found.get(0);
            TLRPC.TLMessageFwdHeader header = original.fwd_from;
            if (header == null) {
                header = new TLRPC.TLMessageFwdHeader();
                header.from_id = original.from_id;
                header.date = original.date;
                header.channel_post = original.id;
                header.flags = 1 | 4;
            }
            TLRPC.Updates sent = messages.deliver(session, toId, original.message, request.random_id.get(a), 0, original.media, null, header);
            TLRPC.SecretMessageUpdate newId = new TLRPC.SecretMessageUpdate();
            newId.id = ((TLRPC.NewMessageUpdate) sent.updates.get(0)).message.id;
            newId.random_id = request.random_id.get(a);
            result.updates.add(newId);
            result.updates.addAll(sent.updates);
            if (result.users.isEmpty()) {
                result.users.addAll(sent.users);
            }
        }
        return result;
    }
}
