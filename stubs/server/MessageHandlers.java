package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;
import org.welnovel.tgnet.TlTypes;

/**
 * The stand-in server's message answers (part of MessengerServer, which registers them): sending
 * a text to a user, or to a group or channel (the sender gets the new message back as an update,
 * the receiver's or the other members' open connections get it pushed), the dialogs of the account (one per user it wrote with, newest
 * first, then its groups and channels, each with the count of the messages received in it after those the user read), a dialog's
 * history, the messages of a dialog the user read, deleting messages and clearing or deleting dialogs, the difference of
 * what a user got after a pts. Messages between users are kept in memory, in the order sent; a
 * bot's answer to a text goes back in the sender's reply.
 */
public class MessageHandlers {

    /** One message as the server keeps it: from a user to a user, or to a group or channel. */
    private static class StoredMessage {
        final int id;
        final int fromId;
        final int toId;
        final int date;
        final String text;
        final long randomId;
        final int replyTo;
        /** What the message carries besides its text (a photo ...), and the event a service message tells of (a call ...). */
        TLRPC.MessageMedia media;
        TLRPC.MessageAction action;
        /** Where a forwarded message was first sent from, or null. */
        TLRPC.TLMessageFwdHeader fwdFrom;
        /** The users who deleted the message for themselves only. */
        final java.util.Set<Integer> deletedFor = ConcurrentHashMap.newKeySet();
        /** The group or channel the message went to, whose members have it; null for a message to a user. */
        ChatHandlers.StoredChat chat;

        StoredMessage(int id, int fromId, int toId, int date, String text, long randomId, int replyTo) {
            this.id = id;
            this.fromId = fromId;
            this.toId = toId;
            this.date = date;
            this.text = text;
            this.randomId = randomId;
            this.replyTo = replyTo;
        }

        boolean involves(int userId) {
            return (chat != null ? GroupHandlers.isMember(chat, userId) : fromId == userId || toId == userId) && !deletedFor.contains(userId);
        }

        /** The other side of the dialog, as the user sees it (the user for their own notes; minus the chat's id for a chat's message). */
        int peerOf(int userId) {
            return chat != null ? -chat.id : fromId == userId ? toId : fromId;
        }

        /** The dialog's peer as the user gets it: the other user, or the group or channel. */
        TLRPC.Peer dialogPeer(int userId) {
            if (chat != null) {
                return GroupHandlers.peerOf(chat);
            }
            TLRPC.Peer peer = new TLRPC.Peer();
            peer.user_id = peerOf(userId);
            return peer;
        }

        /** The message as the viewing user gets it. */
        TLRPC.Message forViewer(int viewerId) {
            TLRPC.Message message = action != null ? new TLRPC.MessageService() : new TLRPC.TL_message();
            message.media = media;
            message.action = action;
            message.fwd_from = fwdFrom;
            message.id = id;
            message.from_id = fromId;
            message.to_id = chat != null ? dialogPeer(viewerId) : new TLRPC.Peer();
            message.to_id.user_id = toId;
            message.date = date;
            message.message = text;
            message.random_id = randomId;
            message.reply_to_msg_id = replyTo;
            message.out = fromId == viewerId;
            message.unread = !message.out;
            message.dialog_id = peerOf(viewerId);
            return message;
        }
    }

    private final MessengerServer server;
    private final ArrayList<StoredMessage> messages = new ArrayList<>();
    /** The users the server knows (each one's own record, wherever they are signed in), by id. */
    private final Map<Integer, TLRPC.User> usersById = new ConcurrentHashMap<>();
    private int lastMessageId;
    /** The new messages each user got, in order: the user's pts is how many. */
    private final Map<Integer, ArrayList<StoredMessage>> receivedByUser = new ConcurrentHashMap<>();
    /** The newest message each user read in each dialog, by the user's id and the dialog's peer id. */
    private final Map<Integer, Map<Integer, Integer>> readUpTo = new ConcurrentHashMap<>();

    MessageHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.SendMessageRequest.constructor, this::sendMessage);
        server.on(TLRPC.TL_messages_getDialogs.constructor, this::getDialogs);
        server.on(TLRPC.TL_messages_getHistory.constructor, this::getHistory);
        server.on(TLRPC.TL_messages_deleteMessages.constructor, this::deleteMessages);
        server.on(TlTypes.ReadHistoryRequest.constructor, this::clearHistory);
        server.on(TLRPC.TL_messages_readHistory.constructor, this::readHistory);
        server.on(TLRPC.TL_updates_getDifference.constructor, this::getDifference);
    }

    private void know(MessengerServer.Session session) {
        usersById.put(session.user.id, session.user);
    }

    private ArrayList<TLRPC.User> usersOf(Iterable<Integer> ids) {
        ArrayList<TLRPC.User> users = new ArrayList<>();
        for (Integer id : ids) {
            TLRPC.User user = usersById.get(id);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** The texts of the messages the user has, in the order sent. */
    public ArrayList<String> textsOf(int userId) {
        ArrayList<String> texts = new ArrayList<>();
        synchronized (messages) {
            for (StoredMessage message : messages) {
                if (message.involves(userId)) {
                    texts.add(message.text);
                }
            }
        }
        return texts;
    }

    /** messages.sendMessage to a user, or to a group or channel the sender is in: Updates with the new message. */
    private TLObject sendMessage(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        know(session);
        TLRPC.SendMessageRequest request = new TLRPC.SendMessageRequest();
        request.readParams(params, true);
        ChatHandlers.StoredChat chat = server.chats.getChat(request.peer.channel_id != 0 ? request.peer.channel_id : request.peer.chat_id);
        int toId = request.peer instanceof TLRPC.TL_inputPeerUser ? request.peer.user_id : request.peer instanceof TLRPC.TL_inputPeerSelf ? session.user.id : 0;
        if (chat == null && server.sessionOfUser(toId) == null && !usersById.containsKey(toId)) {
            throw new MessengerServer.RpcException(400, "PEER_ID_INVALID");
        }
        if (request.message == null || request.message.isEmpty()) {
            throw new MessengerServer.RpcException(400, "MESSAGE_EMPTY");
        }
        if (chat != null) {
            return deliverToChat(session, chat, request.message, request.random_id, request.reply_to_msg_id, null);
        }
        server.privacy.check(session.user.id, toId, PrivacySettingsController.KEY_MESSAGES);
        TLRPC.Updates updates = deliver(session, toId, request.message, request.random_id, request.reply_to_msg_id, null, null);
        server.bots.answer(session, toId, request.message, updates);
        return updates;
    }

    /**
     * Keeps a message from the session's user to a group or channel the user is in and may send to, and pushes it
     * to the other members' open connections (with the chat, which a member may not have loaded
     * yet); the sender's answer is the Updates with the new message.
     */
    TLRPC.Updates deliverToChat(MessengerServer.Session session, ChatHandlers.StoredChat chat, String text, long randomId, int replyTo, TLRPC.MessageMedia media) throws MessengerServer.RpcException {
        if (!GroupHandlers.isMember(chat, session.user.id)) {
            throw new MessengerServer.RpcException(400, "PEER_ID_INVALID");
        }
        if (!GroupHandlers.maySend(chat, session.user.id)) {
            throw new MessengerServer.RpcException(403, "CHAT_WRITE_FORBIDDEN");
        }
        StoredMessage stored;
        synchronized (messages) {
            stored = new StoredMessage(++lastMessageId, session.user.id, 0, (int) (System.currentTimeMillis() / 1000), text, randomId, replyTo);
            stored.chat = chat;
            stored.media = media;
            messages.add(stored);
        }
        ArrayList<Integer> members = new ArrayList<>(chat.memberIds);
        members.add(chat.creatorId);
        for (int memberId : members) {
            MessengerServer.Session member = server.sessionOfUser(memberId);
            if (member != null && memberId != session.user.id) {
                server.push(member.authKeyId, updatesWith(stored, memberId, session.user));
            }
        }
        return updatesWith(stored, session.user.id, session.user);
    }

    /**
     * Keeps a message from the session's user (a bot) to toId that answers toId's request: its
     * update goes into answer, the reply to that request, after the request's own.
     */
    void answer(MessengerServer.Session session, int toId, String text, TLRPC.Updates answer) {
        know(session);
        StoredMessage stored;
        synchronized (messages) {
            stored = new StoredMessage(++lastMessageId, session.user.id, toId, (int) (System.currentTimeMillis() / 1000), text, 0, 0);
            messages.add(stored);
        }
        TLRPC.Updates updates = updatesWith(stored, toId, session.user);
        answer.updates.addAll(updates.updates);
        answer.users.addAll(updates.users);
    }

    /**
     * Keeps a message from the session's user to the user toId and pushes it to the receiver's open
     * connection (a receiver who blocked the sender does not get it: it is kept for the sender only);
     * the sender's answer is the Updates with the new message.
     */
    TLRPC.Updates deliver(MessengerServer.Session session, int toId, String text, long randomId, int replyTo, TLRPC.MessageMedia media, TLRPC.MessageAction action) throws MessengerServer.RpcException {
        return deliver(session, toId, text, randomId, replyTo, media, action, null);
    }

    /** As deliver, for a message forwarded from where fwdFrom tells. */
    TLRPC.Updates deliver(MessengerServer.Session session, int toId, String text, long randomId, int replyTo, TLRPC.MessageMedia media, TLRPC.MessageAction action, TLRPC.TLMessageFwdHeader fwdFrom) throws MessengerServer.RpcException {
        return deliver(session, toId, text, randomId, replyTo, id -> media, action, fwdFrom);
    }

    /** As deliver, with the media made for the new message's id (a wallet transfer names its message). */
    TLRPC.Updates deliver(MessengerServer.Session session, int toId, String text, long randomId, int replyTo, java.util.function.IntFunction<TLRPC.MessageMedia> media, TLRPC.MessageAction action, TLRPC.TLMessageFwdHeader fwdFrom) throws MessengerServer.RpcException {
        know(session);
        // the receiver's session, if one has them signed in now; a user signed out gets it from the difference
        MessengerServer.Session receiver = server.sessionOfUser(toId);
        if (receiver != null) {
            know(receiver);
        } else if (!usersById.containsKey(toId)) {
            throw new MessengerServer.RpcException(400, "PEER_ID_INVALID");
        }
        StoredMessage stored;
        synchronized (messages) {
            stored = new StoredMessage(++lastMessageId, session.user.id, toId, (int) (System.currentTimeMillis() / 1000), text, randomId, replyTo);
            stored.media = media.apply(stored.id);
            stored.action = action;
            stored.fwdFrom = fwdFrom;
            if (!server.blocks.reaches(session.user.id, toId)) {
                stored.deletedFor.add(toId);
            }
            messages.add(stored);
        }
        if (toId != session.user.id && stored.involves(toId)) {
            TLRPC.Updates updates = updatesWith(stored, toId, session.user);
            if (receiver != null) {
                server.push(receiver.authKeyId, updates);
            }
        }
        return updatesWith(stored, session.user.id, session.user);
    }

    /**
     * The user's messages, newest first, older than offsetId when it is not 0, in the dialog with
     * peerId (every dialog when 0), that match.
     */
    public ArrayList<TLRPC.Message> search(int userId, int peerId, int offsetId, int limit, java.util.function.Predicate<TLRPC.Message> matches) {
        ArrayList<TLRPC.Message> found = new ArrayList<>();
        synchronized (messages) {
            for (int a = messages.size() - 1; a >= 0 && (limit <= 0 || found.size() < limit); a--) {
                StoredMessage stored = messages.get(a);
                if (stored.involves(userId) && (peerId == 0 || stored.peerOf(userId) == peerId) && (offsetId == 0 || stored.id < offsetId)) {
                    TLRPC.Message message = stored.forViewer(userId);
                    if (matches.test(message)) {
                        found.add(message);
                    }
                }
            }
        }
        return found;
    }

    /** The users of these ids the server knows. */
    ArrayList<TLRPC.User> users(Iterable<Integer> ids) {
        return usersOf(ids);
    }

    private TLRPC.Updates updatesWith(StoredMessage stored, int viewerId, TLRPC.User sender) {
        TLRPC.NewMessageUpdate update = new TLRPC.NewMessageUpdate();
        update.message = stored.forViewer(viewerId);
        ArrayList<StoredMessage> received = receivedByUser.computeIfAbsent(viewerId, id -> new ArrayList<>());
        synchronized (received) {
            received.add(stored);
            update.pts = received.size();
        }
        update.pts_count = 1;
        TLRPC.Updates updates = new TLRPC.Updates();
        updates.updates.add(update);
        updates.users.add(sender);
        if (stored.chat != null) {
            updates.chats.add(ChatHandlers.forViewer(stored.chat, viewerId));
        }
        return updates;
    }

    /** updates.getDifference: the messages the user got after pts (those still kept), with the user's pts now. */
    private TLObject getDifference(MessengerServer.Session session, TlStream params) {
        know(session);
        TLRPC.TL_updates_getDifference request = new TLRPC.TL_updates_getDifference();
        request.readParams(params, true);
        int userId = session.user.id;
        TLRPC.DifferenceResult result = new TLRPC.DifferenceResult();
        java.util.LinkedHashSet<Integer> peers = new java.util.LinkedHashSet<>();
        ArrayList<StoredMessage> received = receivedByUser.computeIfAbsent(userId, id -> new ArrayList<>());
        synchronized (messages) {
            synchronized (received) {
                for (int a = Math.max(request.pts, 0); a < received.size(); a++) {
                    StoredMessage message = received.get(a);
                    if (messages.contains(message) && message.involves(userId)) {
                        result.new_messages.add(message.forViewer(userId));
                        peers.add(message.peerOf(userId));
                    }
                }
                result.pts = received.size();
            }
        }
        result.date = (int) (System.currentTimeMillis() / 1000);
        result.users = usersOf(peers);
        return result;
    }

    /** messages.getDialogs: the account's dialogs, newest first, older than offset_date when given. */
    private TLObject getDialogs(MessengerServer.Session session, TlStream params) {
        know(session);
        TLRPC.TL_messages_getDialogs request = new TLRPC.TL_messages_getDialogs();
        request.readParams(params, true);
        int userId = session.user.id;
        LinkedHashMap<Integer, StoredMessage> tops = new LinkedHashMap<>();
        Map<Integer, Integer> read = readUpTo.computeIfAbsent(userId, id -> new ConcurrentHashMap<>());
        Map<Integer, Integer> unread = new java.util.HashMap<>();
        synchronized (messages) {
            for (int a = messages.size() - 1; a >= 0; a--) {
                StoredMessage message = messages.get(a);
                if (message.involves(userId) && message.fromId != userId && message.id > read.getOrDefault(message.peerOf(userId), 0)) {
                    unread.merge(message.peerOf(userId), 1, Integer::sum);
                }
                if (message.involves(userId) && !tops.containsKey(message.peerOf(userId))
                        && (request.offset_date == 0 || message.date < request.offset_date || message.date == request.offset_date && message.id < request.offset_id)) {
                    tops.put(message.peerOf(userId), message);
                }
            }
        }
        TLRPC.DialogsResult result = new TLRPC.DialogsResult();
        for (StoredMessage top : tops.values()) {
            if (request.limit > 0 && result.dialogs.size() >= request.limit) {
                break;
            }
            TLRPC.Dialog dialog = new TLRPC.Dialog();
            dialog.id = top.peerOf(userId);
            dialog.peer = top.dialogPeer(userId);
            dialog.top_message = top.id;
            dialog.unread_count = unread.getOrDefault(top.peerOf(userId), 0);
            result.dialogs.add(dialog);
            result.messages.add(top.forViewer(userId));
        }
        result.users = usersOf(tops.keySet());
        result.count = tops.size();
        if (request.offset_date == 0) {
            server.groups.addDialogs(userId, result);
        }
        return result;
    }

    /** messages.getHistory of a user's, group's or channel's dialog: up to limit messages older than offset_id, newest first. */
    private TLObject getHistory(MessengerServer.Session session, TlStream params) {
        know(session);
        TLRPC.TL_messages_getHistory request = new TLRPC.TL_messages_getHistory();
        request.readParams(params, true);
        int userId = session.user.id;
        int peerId = peerIdOf(userId, request.peer);
        TLRPC.messages_Messages result = new TLRPC.messages_Messages();
        java.util.LinkedHashSet<Integer> ids = new java.util.LinkedHashSet<>();
        ids.add(userId);
        ids.add(peerId);
        synchronized (messages) {
            for (int a = messages.size() - 1; a >= 0 && (request.limit <= 0 || result.messages.size() < request.limit); a--) {
                StoredMessage message = messages.get(a);
                if (message.involves(userId) && message.peerOf(userId) == peerId && (request.offset_id == 0 || message.id < request.offset_id)) {
                    result.messages.add(message.forViewer(userId));
                    ids.add(message.fromId);
                }
            }
        }
        result.users = usersOf(ids);
        result.count = result.messages.size();
        return result;
    }

    /** The dialog's peer id, as the user sees it, of the peer the app names. */
    private static int peerIdOf(int userId, TLRPC.InputPeer peer) {
        return peer instanceof TLRPC.TL_inputPeerSelf ? userId : peer.channel_id != 0 ? -peer.channel_id : peer.chat_id != 0 ? -peer.chat_id : peer.user_id;
    }

    /** The request the app tells a dialog read with (peer, max_id): the user read the messages received in it up to max_id. */
    private TLObject readHistory(MessengerServer.Session session, TlStream params) {
        know(session);
        TLRPC.TL_messages_readHistory request = new TLRPC.TL_messages_readHistory();
        request.readParams(params, true);
        readUpTo.computeIfAbsent(session.user.id, id -> new ConcurrentHashMap<>()).merge(peerIdOf(session.user.id, request.peer), request.max_id, Math::max);
        return new TLRPC.TL_boolTrue();
    }

    /** messages.deleteMessages: the user's messages of these ids go, for both sides when revoked. */
    private TLObject deleteMessages(MessengerServer.Session session, TlStream params) {
        know(session);
        TLRPC.TL_messages_deleteMessages request = new TLRPC.TL_messages_deleteMessages();
        request.readParams(params, true);
        int userId = session.user.id;
        synchronized (messages) {
            for (int a = messages.size() - 1; a >= 0; a--) {
                StoredMessage message = messages.get(a);
                if (request.id.contains(message.id) && message.involves(userId)) {
                    if (request.revoke) {
                        messages.remove(a);
                    } else {
                        message.deletedFor.add(userId);
                    }
                }
            }
        }
        return new TLRPC.TL_ok();
    }

    /**
     * The request the app clears (flag 1) and deletes dialogs with: flags, the peers included (2),
     * the peers excluded (4), max_id. The user's messages up to max_id in the user dialogs named go
     * for the user only; a dialog with no messages left is no longer listed.
     */
    private TLObject clearHistory(MessengerServer.Session session, TlStream params) {
        know(session);
        int flags = params.readInt32(true);
        ArrayList<Integer> include = peerIds(session, (flags & 2) != 0 ? TLRPC.readVector(params, true, TLRPC.InputPeer::TLdeserialize) : new ArrayList<>());
        ArrayList<Integer> exclude = peerIds(session, (flags & 4) != 0 ? TLRPC.readVector(params, true, TLRPC.InputPeer::TLdeserialize) : new ArrayList<>());
        int maxId = params.readInt32(true);
        int userId = session.user.id;
        synchronized (messages) {
            for (StoredMessage message : messages) {
                int peerId = message.peerOf(userId);
                if (message.involves(userId) && message.id <= maxId && (include.isEmpty() || include.contains(peerId)) && !exclude.contains(peerId)) {
                    message.deletedFor.add(userId);
                }
            }
        }
        return new TLRPC.ReadHistoryResult();
    }

    private static ArrayList<Integer> peerIds(MessengerServer.Session session, ArrayList<TLRPC.InputPeer> peers) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (TLRPC.InputPeer peer : peers) {
            ids.add(peer instanceof TLRPC.TL_inputPeerSelf ? session.user.id : peer.user_id);
        }
        return ids;
    }
}
