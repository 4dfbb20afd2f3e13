package server;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answer for a member leaving a group or channel (part of MessengerServer,
 * which registers it): the member is taken out of the chat ChatHandlers keeps, with any admin rights,
 * and gets the chat back as one they left. The creator is no member to leave: the app hands the group
 * on first.
 */
public class LeaveHandlers {

    private final MessengerServer server;

    LeaveHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_channels_leaveChannel.constructor, this::leaveChannel);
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
}
