package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's top peers (part of MessengerServer, which registers them): the inline bots
 * each user talks to most, which the chat's attach panel lists. A bot's rating is the number of
 * messages the user sent it since the user last reset that rating.
 */
public class TopPeerHandlers {

    /** The category of the top peers that are inline bots, as the app asks for it. */
    private static final int CATEGORY_BOTS_INLINE = 1;

    private final MessengerServer server;
    private final MessageHandlers messages;
    /** By user, then bot: the id of the user's last message to the bot when the rating was reset. */
    private final Map<Integer, Map<Integer, Integer>> resets = new ConcurrentHashMap<>();

    TopPeerHandlers(MessengerServer server, MessageHandlers messages) {
        this.server = server;
        this.messages = messages;
        server.on(TLRPC.TL_contacts_getTopPeers.constructor, this::getTopPeers);
        server.on(TLRPC.TL_contacts_resetTopPeerRating.constructor, this::resetTopPeerRating);
    }

    /** contacts.getTopPeers: the user's inline bots, most messages first, from offset, up to limit. */
    private TLObject getTopPeers(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_contacts_getTopPeers request = new TLRPC.TL_contacts_getTopPeers();
        request.readParams(params, true);
        TLRPC.TL_contacts_topPeers result = new TLRPC.TL_contacts_topPeers();
        if (!request.bots_inline) {
            return result;
        }
        int userId = session.user.id;
        Map<Integer, Integer> reset = resets.getOrDefault(userId, new ConcurrentHashMap<>());
        LinkedHashMap<TLRPC.User, Integer> counts = new LinkedHashMap<>();
        for (TLRPC.Message message : messages.search(userId, 0, 0, 0, message -> message.from_id == userId)) {
            MessengerServer.Session peer = server.sessionOfUser(message.to_id.user_id);
            if (peer != null && peer.user.bot && message.id > reset.getOrDefault(peer.user.id, 0)) {
                counts.merge(peer.user, 1, Integer::sum);
            }
        }
        TLRPC.TL_topPeerCategoryPeers bots = new TLRPC.TL_topPeerCategoryPeers();
        bots.category = CATEGORY_BOTS_INLINE;
        bots.count = counts.size();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).skip(request.offset)
                .limit(request.limit > 0 ? request.limit : counts.size()).forEach(entry -> {
                    TLRPC.TL_topPeer top = new TLRPC.TL_topPeer();
                    top.peer = new TLRPC.Peer();
                    top.peer.user_id = entry.getKey().id;
                    top.rating = entry.getValue();
                    bots.peers.add(top);
                    result.users.add(entry.getKey());
                });
        result.categories.add(bots);
        return result;
    }

    /** contacts.resetTopPeerRating: the bot's rating for the user starts again from nothing. */
    private TLObject resetTopPeerRating(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_contacts_resetTopPeerRating request = new TLRPC.TL_contacts_resetTopPeerRating();
        request.readParams(params, true);
        int userId = session.user.id;
        ArrayList<TLRPC.Message> last = messages.search(userId, request.peer.user_id, 0, 1, message -> true);
        resets.computeIfAbsent(userId, id -> new ConcurrentHashMap<>()).put(request.peer.user_id, last.isEmpty() ? 0 : last.get(0).id);
        return new TLRPC.TL_boolTrue();
    }
}
