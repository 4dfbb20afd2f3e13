package server;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's chat answers (part of MessengerServer, which registers them): creating a
 * group or channel with the users given. The creator and the members are kept with the chat, in
 * memory; the creator gets the new chat back in an Updates.
 */
public class ChatHandlers {

    /** A chat as the server keeps it. */
    public static class StoredChat {
        public final int id;
        /** The title, as GroupHandlers renames the chat. */
        public volatile String title;
        /** The description, as GroupInfoHandlers sets it. */
        public volatile String about;
        public final boolean broadcast;
        public final boolean megagroup;
        public final int creatorId;
        public final int date = (int) (System.currentTimeMillis() / 1000);
        public final ArrayList<Integer> memberIds = new ArrayList<>();
        /** The members made admin, with their rights and the title (rank) given them. */
        public final Map<Integer, TLRPC.ChatAdminRights> adminRights = new ConcurrentHashMap<>();
        public final Map<Integer, String> ranks = new ConcurrentHashMap<>();
        /** What members who are not admins may not do, as GroupHandlers sets it: nothing in a new chat. */
        public volatile TLRPC.ChatBannedRights defaultBannedRights = new TLRPC.ChatBannedRights();
        /** What each member may not do besides, as GroupHandlers sets it; one removed from the chat may not view it. */
        public final Map<Integer, TLRPC.ChatBannedRights> bannedRights = new ConcurrentHashMap<>();
        /** The public username ("": private), and the switches GroupHandlers sets (quiet: every member muted). */
        public volatile String username = "";
        public volatile boolean signatures;
        public volatile boolean democracy;
        public volatile boolean adminAtAll;
        public volatile boolean quiet;
        /** The nickname each member gave itself in the chat, by user id, as GroupInfoHandlers keeps them. */
        public final Map<Integer, String> nickNames = new ConcurrentHashMap<>();
        /** The reactions the members may use (null: none set), as ReactionHandlers keeps them. */
        public volatile TLRPC.ChatReactions reactions;

        StoredChat(int id, String title, String about, boolean broadcast, boolean megagroup, int creatorId) {
            this.id = id;
            this.title = title;
            this.about = about;
            this.broadcast = broadcast;
            this.megagroup = megagroup;
            this.creatorId = creatorId;
        }
    }

    private final MessengerServer server;
    private final Map<Integer, StoredChat> chats = new ConcurrentHashMap<>();
    private int lastChatId;

    ChatHandlers(MessengerServer server) {
        this.server = server;
        server.on(TlObjects.ChatCreation.constructor, this::createChat);
    }

    public StoredChat getChat(int id) {
        return chats.get(id);
    }

    public java.util.Collection<StoredChat> getChats() {
        return chats.values();
    }

    /**
     * Chat creation: flags (1 broadcast, 2 megagroup, 0x80 a period follows), tags, place,
     * title, about, users, channels whose members join too, the period.
     */
    private TLObject createChat(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        int flags = params.readInt32(true);
        params.readInt32(true);
        for (int a = params.readInt32(true); a > 0; a--) {
            params.readInt32(true);
        }
        TLRPC.GeoPoint.TLdeserialize(params, params.readInt32(true), true);
        String title = params.readString(true);
        String about = params.readString(true);
        ArrayList<TLRPC.InputUser> users = TLRPC.readVector(params, true, TLRPC.InputUser::TLdeserialize);
        ArrayList<TLRPC.InputChannel> channels = TLRPC.readVector(params, true, TLRPC.InputChannel::TLdeserialize);
        if (title.trim().isEmpty()) {
            throw new MessengerServer.RpcException(400, "CHAT_TITLE_EMPTY");
        }
        StoredChat chat;
        synchronized (chats) {
            chat = new StoredChat(++lastChatId, title, about, (flags & 1) != 0, (flags & 2) != 0, session.user.id);
        }
        TLRPC.Updates updates = new TLRPC.Updates();
        updates.users.add(session.user);
        for (TLRPC.InputUser user : users) {
            TLRPC.User member = server.user(user.user_id);
            if (member == null) {
                throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
            }
            addMember(chat, member, updates);
        }
        for (TLRPC.InputChannel channel : channels) {
            StoredChat group = chats.get(channel.channel_id);
            if (group == null) {
                throw new MessengerServer.RpcException(400, "CHANNEL_INVALID");
            }
            for (int userId : group.memberIds) {
                addMember(chat, server.user(userId), updates);
            }
            addMember(chat, server.user(group.creatorId), updates);
        }
        chats.put(chat.id, chat);
        updates.chats.add(forViewer(chat, session.user.id));
        return updates;
    }

    /** Adds the user, unless the user's groups rule keeps the creator from adding her. */
    private void addMember(StoredChat chat, TLRPC.User user, TLRPC.Updates updates) {
        if (user.id != chat.creatorId && !chat.memberIds.contains(user.id) && server.privacy.lets(user.id, PrivacySettingsController.KEY_GROUPS, chat.creatorId)) {
            chat.memberIds.add(user.id);
            updates.users.add(user);
        }
    }

    /** The chat as the viewing user gets it: a channel for groups and channels, else a basic chat. */
    static TLRPC.Chat forViewer(StoredChat stored, int viewerId) {
        TLRPC.Chat chat = stored.broadcast || stored.megagroup ? new TLRPC.TL_channel() : new TLRPC.Chat();
        chat.id = stored.id;
        chat.title = stored.title;
        chat.broadcast = stored.broadcast;
        chat.megagroup = stored.megagroup;
        chat.creator = stored.creatorId == viewerId;
        chat.participants_count = stored.memberIds.size() + 1;
        chat.date = stored.date;
        chat.admin_rights = stored.adminRights.get(viewerId);
        chat.default_banned_rights = stored.defaultBannedRights;
        chat.banned_rights = stored.bannedRights.get(viewerId);
        chat.allBanned = stored.quiet;
        chat.username = stored.username;
        chat.signatures = stored.signatures;
        chat.democracy = stored.democracy;
        return chat;
    }
}
