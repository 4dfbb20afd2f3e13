package server;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answer for a member taken out of a group (part of MessengerServer, which
 * registers it): messages.deleteChatUser, sent by the creator or an admin who removes users to take
 * another member out, or by a member leaving a group that is no channel. The member leaves the chat
 * ChatHandlers keeps, with any admin rights and title, and is not banned: he may be added again.
 */
public class MemberRemoveHandlers {

    private final MessengerServer server;

    MemberRemoveHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_messages_deleteChatUser.constructor, this::deleteChatUser);
    }

    private TLObject deleteChatUser(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_messages_deleteChatUser req = new TLRPC.TL_messages_deleteChatUser();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = server.chats.getChat(req.chat_id);
        if (chat == null || !GroupHandlers.isMember(chat, session.user.id)) {
            throw new MessengerServer.RpcException(400, "CHAT_ID_INVALID");
        }
        int userId = req.user_id == null ? 0 : req.user_id.user_id;
        TLRPC.ChatAdminRights admin = chat.adminRights.get(session.user.id);
        if (userId != session.user.id && chat.creatorId != session.user.id && (admin == null || !admin.ban_users)) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
        if (!chat.memberIds.remove(Integer.valueOf(userId))) {
            throw new MessengerServer.RpcException(400, "USER_NOT_PARTICIPANT");
        }
        chat.adminRights.remove(userId);
        chat.ranks.remove(userId);
        TLRPC.TL_updates updates = new TLRPC.TL_updates();
        TLRPC.Chat changed = ChatHandlers.forViewer(chat, session.user.id);
        changed.left = userId == session.user.id;
        updates.chats.add(changed);
        updates.users.add(server.user(userId));
        return updates;
    }
}
