package server;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answers for a member leaving a group or channel, or taken out of it (part of
 * MessengerServer, which registers them): the member is taken out of the chat ChatHandlers keeps, with
 * any admin rights, and gets the chat back as one they left. The creator is no member to leave: the app
 * hands the group on first. messages.deleteChatUser, sent by the creator or an admin who removes users
 * to take another member out, or by a member leaving a group that is no channel, also takes the
 * member's title; he is not banned, and may be added again.
 */
public class LeaveHandlers {

    private final MessengerServer server;

    LeaveHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_channels_leaveChannel.constructor, this::leaveChannel);
        server.on(TLRPC.TL_messages_deleteChatUser.constructor, this::deleteChatUser);
    }

    private TLObject leaveChannel(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_channels_leaveChannel req = new TLRPC.TL_channels_leaveChannel();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = req.channel == null ? null : server.chats.getChat(req.channel.channel_id);
        if (chat == null) {
            throw new MessengerServer.RpcException(400, "CHANNEL_INVALID");
        }
        if (!chat.memberIds.remove(Integer.valueOf(session.user.id))) {
            throw new MessengerServer.RpcException(400, "USER_NOT_PARTICIPANT");
        }
        chat.adminRights.remove(session.user.id);
        TLRPC.Updates updates = new TLRPC.Updates();
        TLRPC.Chat left = ChatHandlers.forViewer(chat, session.user.id);
        left.left = true;
        updates.chats.add(left);
        return updates;
    }

    private TLObject deleteChatUser(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_messages_deleteChatUser req = new TLRPC.TL_messages_deleteChatUser();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = server.chats.getChat(req.chat_id);
        if (chat == null || !GroupHandlers.isMember(chat, session.user.id)) {
            throw new MessengerServer.RpcException(400, "CHAT_ID_INVALID");
        }
        int userId = req.user_id == null ? 0 : req.user_id.user_id;
        if (userId != session.user.id) {
            GroupHandlers.checkBans(chat, session.user.id);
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
