package server;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;
import org.welnovel.tgnet.TlTypes;

/**
 * The stand-in server's group answers (part of MessengerServer, which registers them), from the
 * chats ChatHandlers keeps: the groups and channels the account is in, a group's full info, its
 * members (all, admins, by name or those removed), making a member admin, what members may not do
 * (all of them, and each one: restricted or removed), muting every member, the creator's switches
 * (signatures, members adding users, admins mentioning all) and public username (and whether one
 * is free), its title, the groups two users share, the chats' dialogs and the
 * groups and channels each user saved to their collection. Only the chat's members get answers.
 */
public class GroupHandlers {

    private final MessengerServer server;
    /** The ids of the groups and channels each user saved, by user id. */
    private final Map<Integer, Set<Integer>> collected = new ConcurrentHashMap<>();

    GroupHandlers(MessengerServer server) {
        this.server = server;
        server.on(PTRPC2.GroupListReq.constructor, this::groupList);
        server.on(TLRPC.TL_channels_getFullChannel.constructor, this::getFullChannel);
        server.on(TLRPC.TL_channels_getParticipants.constructor, this::getParticipants);
        server.on(TLRPC.TL_channels_editAdmin.constructor, this::editAdmin);
        server.on(TlObjects.ChannelBannedRightsRequest.constructor, this::editDefaultRights);
        server.on(TLRPC.TL_channels_editBanned.constructor, this::editBanned);
        server.on(PTRPC2.PT_everyoneQuiet.constructor, this::quiet);
        server.on(TLRPC.TL_channels_editTitle.constructor, this::editTitle);
        server.on(TlTypes.ToggleChannelSignatures.constructor, (session, params) ->
                toggle(session, params, new TlTypes.ToggleChannelSignatures(), (chat, on) -> chat.signatures = on));
        server.on(TlTypes.ToggleChatDemocracy.constructor, (session, params) ->
                toggle(session, params, new TlTypes.ToggleChatDemocracy(), (chat, on) -> chat.democracy = on));
        server.on(TlTypes.ToggleChatAdminAtAll.constructor, (session, params) ->
                toggle(session, params, new TlTypes.ToggleChatAdminAtAll(), (chat, on) -> chat.adminAtAll = on));
        server.on(TlTypes.UpdateChannelUsername.constructor, this::updateUsername);
        server.on(TLRPC.TL_channels_checkUsername.constructor, (session, params) -> {
            TLRPC.TL_channels_checkUsername req = new TLRPC.TL_channels_checkUsername();
            req.readParams(params, true);
            return checkUsername(req.channel, req.username);
        });
        server.on(TLRPC.CheckUsernameRequest.constructor, (session, params) -> {
            TLRPC.CheckUsernameRequest req = new TLRPC.CheckUsernameRequest();
            req.readParams(params, false);
            return checkUsername(req.channel, req.username);
        });
        server.on(TLRPC.TL_messages_getCommonChats.constructor, this::getCommonChats);
        server.on(TlObjects.ContactCollectionRequest.constructor, this::collect);
    }

    /** The ids of the groups and channels the user saved. */
    private Set<Integer> collectedBy(int userId) {
        return collected.computeIfAbsent(userId, key -> ConcurrentHashMap.newKeySet());
    }

    /** Saves the group or channel of the peer to the user's collection (the collection is the TL_ok id) or takes it out. */
    private TLObject collect(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputPeer peer = TLRPC.InputPeer.TLdeserialize(params, params.readInt32(true), true);
        boolean collection = params.readInt32(true) == TLRPC.TL_ok.constructor;
        ChatHandlers.StoredChat chat = server.chats.getChat(peer.channel_id != 0 ? peer.channel_id : peer.chat_id);
        if (chat == null || !isMember(chat, session.user.id)) {
            throw new MessengerServer.RpcException(400, "PEER_ID_INVALID");
        }
        if (collection) {
            collectedBy(session.user.id).add(chat.id);
        } else {
            collectedBy(session.user.id).remove(chat.id);
        }
        return new TLRPC.TL_boolTrue();
    }

    /**
     * Adds the chats of the groups and channels the user is in to the dialogs, and a dialog for each
     * one with no messages yet (after the users' dialogs).
     */
    void addDialogs(int userId, TLRPC.DialogsResult result) {
        for (ChatHandlers.StoredChat chat : server.chats.getChats()) {
            if (!isMember(chat, userId)) {
                continue;
            }
            result.chats.add(ChatHandlers.forViewer(chat, userId));
            if (result.dialogs.stream().noneMatch(dialog -> dialog.id == -chat.id)) {
                TLRPC.Dialog dialog = new TLRPC.Dialog();
                dialog.id = -chat.id;
                dialog.peer = peerOf(chat);
                result.dialogs.add(dialog);
                result.count++;
            }
        }
    }

    /** The chats both users are in, the newest (highest id) first. */
    public ArrayList<ChatHandlers.StoredChat> commonChats(int userId, int otherId) {
        ArrayList<ChatHandlers.StoredChat> common = new ArrayList<>();
        for (ChatHandlers.StoredChat chat : server.chats.getChats()) {
            if (isMember(chat, userId) && isMember(chat, otherId)) {
                common.add(chat);
            }
        }
        common.sort((a, b) -> Integer.compare(b.id, a.id));
        return common;
    }

    /** messages.getCommonChats (user, max_id, limit): the shared chats below max_id (0: all), at most limit. */
    private TLObject getCommonChats(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_messages_getCommonChats req = new TLRPC.TL_messages_getCommonChats();
        req.readParams(params, true);
        TLRPC.User other = req.user_id == null ? null : server.user(req.user_id.user_id);
        if (other == null) {
            throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
        }
        TLRPC.messages_Chats result = new TLRPC.messages_Chats();
        for (ChatHandlers.StoredChat chat : commonChats(session.user.id, other.id)) {
            if ((req.max_id == 0 || chat.id < req.max_id) && (req.limit <= 0 || result.chats.size() < req.limit)) {
                result.chats.add(ChatHandlers.forViewer(chat, session.user.id));
            }
        }
        return result;
    }

    private interface Switch {
        void set(ChatHandlers.StoredChat chat, boolean on);
    }

    /** The chat as Updates, as the app applies a change to it. */
    private static TLRPC.Updates changed(ChatHandlers.StoredChat chat, int viewerId) {
        TLRPC.Updates updates = new TLRPC.Updates();
        updates.chats.add(ChatHandlers.forViewer(chat, viewerId));
        return updates;
    }

    /** A switch of the chat: only its creator sets it. */
    private TLObject toggle(MessengerServer.Session session, TlStream params, TlTypes.ChannelToggle req, Switch change) throws MessengerServer.RpcException {
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = chatOf(req.channel, session.user.id);
        if (chat.creatorId != session.user.id) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
        change.set(chat, req.enabled);
        return changed(chat, session.user.id);
    }

    /** The chat's public username: letters, digits and underscores, 5 to 32, not taken by another chat; "" makes it private. */
    private TLObject updateUsername(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TlTypes.UpdateChannelUsername req = new TlTypes.UpdateChannelUsername();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = chatOf(req.channel, session.user.id);
        if (chat.creatorId != session.user.id) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
        String username = req.username == null ? "" : req.username;
        checkFree(chat, username);
        chat.username = username;
        return changed(chat, session.user.id);
    }

    /** Whether the chat (none: a new one) may take the public username: true, or the error updateUsername gives. */
    private TLObject checkUsername(TLRPC.InputChannel channel, String username) throws MessengerServer.RpcException {
        checkFree(channel == null ? null : server.chats.getChat(channel.channel_id), username == null ? "" : username);
        return new TLRPC.TL_boolTrue();
    }

    private void checkFree(ChatHandlers.StoredChat chat, String username) throws MessengerServer.RpcException {
        if (!username.isEmpty() && !username.matches("[A-Za-z_][A-Za-z0-9_]{4,31}")) {
            throw new MessengerServer.RpcException(400, "USERNAME_INVALID");
        }
        for (ChatHandlers.StoredChat other : server.chats.getChats()) {
            if (other != chat && !username.isEmpty() && username.equalsIgnoreCase(other.username)) {
                throw new MessengerServer.RpcException(400, "USERNAME_OCCUPIED");
            }
        }
    }

    /** The chat's peer: a channel for groups and channels, else a basic chat. */
    static TLRPC.Peer peerOf(ChatHandlers.StoredChat chat) {
        TLRPC.Peer peer = new TLRPC.Peer();
        if (chat.broadcast || chat.megagroup) {
            peer.channel_id = chat.id;
        } else {
            peer.chat_id = chat.id;
        }
        return peer;
    }

    static boolean isMember(ChatHandlers.StoredChat chat, int userId) {
        return chat.creatorId == userId || chat.memberIds.contains(userId);
    }

    /**
     * Whether the member may send to the chat: the creator and admins may; the others not while every member is
     * muted, nor when their rights (else the chat's default ones) take sending, as the app reads them.
     */
    static boolean maySend(ChatHandlers.StoredChat chat, int userId) {
        TLRPC.ChatBannedRights rights = chat.bannedRights.getOrDefault(userId, chat.defaultBannedRights);
        return chat.creatorId == userId || chat.adminRights.containsKey(userId) || !chat.quiet && (rights == null || !rights.send_messages);
    }

    /** The chat the request names, when the user is in it. */
    private ChatHandlers.StoredChat chatOf(TLRPC.InputChannel channel, int userId) throws MessengerServer.RpcException {
        ChatHandlers.StoredChat chat = channel == null ? null : server.chats.getChat(channel.channel_id);
        if (chat == null) {
            throw new MessengerServer.RpcException(400, "CHANNEL_INVALID");
        }
        if (!isMember(chat, userId)) {
            throw new MessengerServer.RpcException(403, "CHANNEL_PRIVATE");
        }
        return chat;
    }

    /** The group list (type): every group and channel the user created or joined. */
    private TLObject groupList(MessengerServer.Session session, TlStream params) {
        params.readInt32(true);
        TLRPC.messages_Chats result = new TLRPC.messages_Chats();
        for (ChatHandlers.StoredChat chat : server.chats.getChats()) {
            if (isMember(chat, session.user.id)) {
                result.chats.add(ChatHandlers.forViewer(chat, session.user.id));
            }
        }
        return result;
    }

    private TLObject getFullChannel(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_channels_getFullChannel req = new TLRPC.TL_channels_getFullChannel();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = chatOf(req.channel, session.user.id);
        TLRPC.ChatFullResponse result = new TLRPC.ChatFullResponse();
        TLRPC.TL_channelFull full = new TLRPC.TL_channelFull();
        full.id = chat.id;
        full.about = chat.about;
        full.can_admin_atall = chat.adminAtAll;
        full.available_reactions = chat.reactions;
        full.date = chat.date;
        full.participants_count = chat.memberIds.size() + 1;
        full.admins_count = chat.adminRights.size() + 1;
        full.can_view_participants = true;
        full.defaultBannedRight = chat.defaultBannedRights;
        full.nick_name = chat.nickNames.getOrDefault(session.user.id, "");
        // no invite link made for the group yet
        full.exported_invite = new TLRPC.ExportedChatInvite();
        result.full_chat = full;
        result.chats.add(ChatHandlers.forViewer(chat, session.user.id));
        result.users.add(server.user(chat.creatorId));
        for (int userId : chat.memberIds) {
            result.users.add(server.user(userId));
        }
        return result;
    }

    /** The member as a participant: creator, admin with rights, restricted (or removed) with rights, or plain member. */
    private static TLRPC.ChannelParticipant participant(ChatHandlers.StoredChat chat, int userId) {
        TLRPC.ChannelParticipant participant;
        if (userId == chat.creatorId) {
            participant = new TLRPC.TL_channelParticipantCreator();
        } else if (chat.adminRights.containsKey(userId)) {
            participant = new TLRPC.TL_channelParticipantAdmin();
            participant.admin_rights = chat.adminRights.get(userId);
            participant.inviter_id = chat.creatorId;
        } else if (chat.bannedRights.containsKey(userId)) {
            participant = new TLRPC.TL_channelParticipantBanned();
            participant.banned_rights = chat.bannedRights.get(userId);
            participant.inviter_id = chat.creatorId;
        } else {
            participant = new TLRPC.TL_channelParticipant();
            participant.inviter_id = chat.creatorId;
        }
        participant.user_id = userId;
        participant.nick_name = chat.nickNames.getOrDefault(userId, "");
        participant.date = chat.date;
        participant.rank = chat.ranks.getOrDefault(userId, "");
        return participant;
    }

    /**
     * channels.getParticipants: the creator first, then the members in the order they joined;
     * the admins filter keeps the creator and admins, a search keeps names holding the query; the
     * kicked filter lists those removed instead. From offset, at most limit.
     */
    private TLObject getParticipants(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = chatOf(req.channel, session.user.id);
        ArrayList<Integer> ids = new ArrayList<>();
        if (req.filter instanceof TLRPC.TL_channelParticipantsKicked) {
            chat.bannedRights.forEach((userId, rights) -> {
                if (rights.view_messages) {
                    ids.add(userId);
                }
            });
        } else {
            ids.add(chat.creatorId);
            ids.addAll(chat.memberIds);
        }
        TLRPC.TL_channels_channelParticipants result = new TLRPC.TL_channels_channelParticipants();
        int index = 0;
        for (int userId : ids) {
            TLRPC.User user = server.user(userId);
            String name = (user.first_name + " " + user.last_name).toLowerCase();
            boolean wanted = req.filter instanceof TLRPC.TL_channelParticipantsAdmins ? userId == chat.creatorId || chat.adminRights.containsKey(userId)
                    : !(req.filter instanceof TLRPC.ChannelParticipantsSearch) || name.contains(req.filter.q == null ? "" : req.filter.q.toLowerCase());
            if (!wanted) {
                continue;
            }
            result.count++;
            if (index++ >= req.offset && (req.limit <= 0 || result.participants.size() < req.limit)) {
                result.participants.add(participant(chat, userId));
                result.users.add(user);
            }
        }
        return result;
    }

    /** channels.editAdmin: only the creator gives rights, with a title (rank); rights with none set take the member's away. */
    private TLObject editAdmin(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_channels_editAdmin req = new TLRPC.TL_channels_editAdmin();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = chatOf(req.channel, session.user.id);
        if (chat.creatorId != session.user.id) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
        int userId = req.user_id == null ? 0 : req.user_id.user_id;
        if (!chat.memberIds.contains(userId)) {
            throw new MessengerServer.RpcException(400, "USER_NOT_PARTICIPANT");
        }
        TLRPC.ChatAdminRights rights = req.admin_rights;
        if (rights != null && (rights.change_info || rights.delete_messages || rights.ban_users || rights.invite_users
                || rights.add_admins || rights.post_messages || rights.invite_link)) {
            chat.adminRights.put(userId, rights);
            chat.ranks.put(userId, req.rank == null ? "" : req.rank);
        } else {
            chat.adminRights.remove(userId);
            chat.ranks.remove(userId);
        }
        TLRPC.Updates updates = changed(chat, session.user.id);
        updates.users.add(server.user(userId));
        return updates;
    }

    /** channels.editTitle: a new title, not blank, set by the creator or an admin who changes the chat's info. */
    private TLObject editTitle(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_channels_editTitle req = new TLRPC.TL_channels_editTitle();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = chatOf(req.channel, session.user.id);
        TLRPC.ChatAdminRights admin = chat.adminRights.get(session.user.id);
        if (chat.creatorId != session.user.id && (admin == null || !admin.change_info)) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
        if (req.title == null || req.title.trim().isEmpty()) {
            throw new MessengerServer.RpcException(400, "CHAT_TITLE_EMPTY");
        }
        chat.title = req.title;
        return changed(chat, session.user.id);
    }

    /** Only the chat's creator or an admin who bans users sets what members may not do. */
    static void checkBans(ChatHandlers.StoredChat chat, int userId) throws MessengerServer.RpcException {
        TLRPC.ChatAdminRights admin = chat.adminRights.get(userId);
        if (chat.creatorId != userId && (admin == null || !admin.ban_users)) {
            throw new MessengerServer.RpcException(403, "CHAT_ADMIN_REQUIRED");
        }
    }

    /** The chat's default banned rights (channel, rights): set by its creator or an admin who bans users. */
    private TLObject editDefaultRights(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputChannel channel = TLRPC.InputChannel.TLdeserialize(params, params.readInt32(true), true);
        TLRPC.ChatBannedRights rights = TLRPC.ChatBannedRights.TLdeserialize(params, params.readInt32(true), true);
        ChatHandlers.StoredChat chat = chatOf(channel, session.user.id);
        checkBans(chat, session.user.id);
        chat.defaultBannedRights = rights;
        return changed(chat, session.user.id);
    }

    /**
     * channels.editBanned (channel, user, rights): what the member may not do, set by the creator or an admin who bans
     * users; rights that take viewing remove the member (kept with them, to be listed as removed), rights with none set
     * lift the member's restrictions (or a removed user's ban).
     */
    private TLObject editBanned(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_channels_editBanned req = new TLRPC.TL_channels_editBanned();
        req.readParams(params, true);
        ChatHandlers.StoredChat chat = chatOf(req.channel, session.user.id);
        checkBans(chat, session.user.id);
        int userId = req.user_id == null ? 0 : req.user_id.user_id;
        if (!chat.memberIds.contains(userId) && !chat.bannedRights.containsKey(userId)) {
            throw new MessengerServer.RpcException(400, "USER_NOT_PARTICIPANT");
        }
        TLRPC.ChatBannedRights rights = req.banned_rights;
        if (rights != null && (rights.view_messages || rights.send_messages || rights.send_media || rights.send_stickers || rights.send_gifs
                || rights.send_games || rights.send_inline || rights.embed_links || rights.invite_user)) {
            chat.bannedRights.put(userId, rights);
        } else {
            chat.bannedRights.remove(userId);
        }
        if (rights != null && rights.view_messages) {
            chat.memberIds.remove(Integer.valueOf(userId));
            chat.adminRights.remove(userId);
            chat.ranks.remove(userId);
        }
        TLRPC.Updates updates = changed(chat, session.user.id);
        updates.users.add(server.user(userId));
        return updates;
    }

    /**
     * PT_everyoneQuiet (channel, quiet): mutes every member but the creator and admins, or lets them speak again; set by
     * the creator or an admin who bans users. The chat comes back as TL_updates, the form the info screen reads.
     */
    private TLObject quiet(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.InputChannel channel = TLRPC.InputChannel.TLdeserialize(params, params.readInt32(true), true);
        boolean quiet = params.readBool(true);
        ChatHandlers.StoredChat chat = chatOf(channel, session.user.id);
        checkBans(chat, session.user.id);
        chat.quiet = quiet;
        TLRPC.TL_updates updates = new TLRPC.TL_updates();
        updates.chats.add(ChatHandlers.forViewer(chat, session.user.id));
        return updates;
    }
}
