package server;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answer for a chat's reactions (part of MessengerServer, which registers
 * it): the creator, or an admin who may change the chat's info, sets which reactions the members
 * may use; the chat keeps them and its full info carries them (GroupHandlers).
 */
public class ReactionHandlers {

    private final MessengerServer server;

    ReactionHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_messages_setChatAvailableReactions.constructor, this::setChatAvailableReactions);
        // The reactions offered with their animations: none, as the server keeps no reaction documents.
        server.on(TLRPC.TL_messages_getAvailableReactions.constructor, (session, params) -> new TLRPC.TL_messages_availableReactions());
    }

    private TLObject setChatAvailableReactions(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_messages_setChatAvailableReactions req = new TLRPC.TL_messages_setChatAvailableReactions();
        req.readParams(params, true);
        int chatId = req.peer == null ? 0 : req.peer.channel_id != 0 ? req.peer.channel_id : req.peer.chat_id;
        ChatHandlers.StoredChat chat = server.chats.getChat(chatId);
        if (chat == null) {
            throw new MessengerServer.RpcException(400, "PEER_ID_INVALID");
        }
        int userId = session.user.id;
        if (chat.creatorId != userId && !chat.memberIds.contains(userId)) {
            throw new MessengerServer.RpcException(403, "CHANNEL_PRIVATE");
        }
        TLRPC.ChatAdminRights rights = chat.adminRights.get(userId);
        if (chat.creatorId != userId && (rights == null || !rights.change_info)) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
        chat.reactions = req.available_reactions;
        return new TLRPC.TL_boolTrue();
    }
}
