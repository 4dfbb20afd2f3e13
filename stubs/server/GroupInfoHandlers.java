package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answers for what a group's edit and data screens change and show (part of
 * MessengerServer, which registers them): the group's description, set by its creator or an admin
 * who may change its info; the nickname each member gives itself in the group; and the group's
 * figures (members, admins, men and women and their average age from the details their profiles
 * gave, yesterday's messages and how many members sent them). The chat keeps the description and
 * the nicknames, and its full info and members carry them (GroupHandlers).
 */
public class GroupInfoHandlers {

    private final MessengerServer server;

    GroupInfoHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_messages_editChatAbout.constructor, this::editAbout);
        server.on(TlObjects.UpdateChannelNick.constructor, this::setNickName);
        server.on(TlObjects.GetChannelExpansion.constructor, this::figures);
    }

    /** The group the peer or channel id names, when the user is in it. */
    private ChatHandlers.StoredChat chatOf(int chatId, int userId) throws MessengerServer.RpcException {
        ChatHandlers.StoredChat chat = server.chats.getChat(chatId);
        if (chat == null) {
            throw new MessengerServer.RpcException(400, "PEER_ID_INVALID");
        }
        if (!GroupHandlers.isMember(chat, userId)) {
            throw new MessengerServer.RpcException(403, "CHANNEL_PRIVATE");
        }
        return chat;
    }

    /** messages.editChatAbout (peer, about): the group's description; true once kept. */
    private TLObject editAbout(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_messages_editChatAbout req = new TLRPC.TL_messages_editChatAbout();
        req.readParams(params, true);
        int userId = session.user.id;
        ChatHandlers.StoredChat chat = chatOf(req.peer == null ? 0 : req.peer.channel_id != 0 ? req.peer.channel_id : req.peer.chat_id, userId);
        TLRPC.ChatAdminRights rights = chat.adminRights.get(userId);
        if (chat.creatorId != userId && (rights == null || !rights.change_info)) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
        chat.about = req.about == null ? "" : req.about;
        return new TLRPC.TL_boolTrue();
    }

    /** The member's nickname in the group (channel, user, nickname; "" takes it away): a member names itself only. */
    private TLObject setNickName(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputChannel channel = TLRPC.InputChannel.TLdeserialize(params, params.readInt32(true), true);
        TLRPC.InputUser user = TLRPC.InputUser.TLdeserialize(params, params.readInt32(true), true);
        String nickName = params.readString(true).trim();
        int userId = session.user.id;
        ChatHandlers.StoredChat chat = chatOf(channel.channel_id, userId);
        if (user.user_id != userId) {
            throw new MessengerServer.RpcException(403, "USER_ID_INVALID");
        }
        if (nickName.isEmpty()) {
            chat.nickNames.remove(userId);
        } else {
            chat.nickNames.put(userId, nickName);
        }
        TLRPC.Updates updates = new TLRPC.Updates();
        updates.chats.add(ChatHandlers.forViewer(chat, userId));
        return updates;
    }

    /**
     * The group's figures: members, admins (the creator too), men and women ("men:women") and the
     * average age of those whose profile gave a birth date, yesterday's messages and their senders.
     */
    private TLObject figures(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputChannel channel = TLRPC.InputChannel.TLdeserialize(params, params.readInt32(true), true);
        ChatHandlers.StoredChat chat = chatOf(channel.channel_id, session.user.id);
        ArrayList<Integer> members = new ArrayList<>(chat.memberIds);
        members.add(chat.creatorId);
        int men = 0;
        int women = 0;
        int aged = 0;
        long years = 0;
        Calendar birth = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        for (int memberId : members) {
            JsonObject details = server.details.get(memberId);
            if (details == null) {
                continue;
            }
            // the profile's gender as its picker gives it: 0 a man, 1 a woman
            int gender = details.has("gender") ? details.get("gender").getAsInt() : -1;
            men += gender == 0 ? 1 : 0;
            women += gender == 1 ? 1 : 0;
            long born = details.has("birth_date") ? details.get("birth_date").getAsLong() : 0;
            if (born > 0) {
                birth.setTimeInMillis(born * 1000);
                int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                years += now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
                aged++;
            }
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        long end = today.getTimeInMillis() / 1000;
        long start = end - 24 * 60 * 60;
        ArrayList<TLRPC.Message> yesterday = server.messages.search(chat.creatorId, -chat.id, 0, 0,
                message -> message.date >= start && message.date < end);
        Set<Integer> senders = new HashSet<>();
        for (TLRPC.Message message : yesterday) {
            senders.add(message.from_id);
        }
        int memberCount = members.size();
        int adminCount = chat.adminRights.size() + 1;
        String ratio = men + ":" + women;
        int averageAge = aged == 0 ? 0 : (int) (years / aged);
        int manCount = men;
        int womanCount = women;
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(TlObjects.ChannelExpansion.constructor);
                stream.writeInt32(memberCount);
                stream.writeInt32(adminCount);
                stream.writeInt32(manCount);
                stream.writeInt32(womanCount);
                stream.writeString(ratio);
                stream.writeInt32(averageAge);
                stream.writeInt32(yesterday.size());
                stream.writeInt32(senders.size());
            }
        };
    }
}
