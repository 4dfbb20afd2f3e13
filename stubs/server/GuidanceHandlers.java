package server;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's user guidance (part of MessengerServer, which registers it): the guidances
 * it offers every user, by type (1 add friends, 3 and 11 the chat menu, 4 send a moment,
 * 5 knock-knock, 6 and 7 recommended friends, 8 open "me", 9 the status, 10 edit the profile),
 * none until {@link #offer}, each pending (status 0) for a user until the user's app reports it
 * done (status 1).
 */
public class GuidanceHandlers {

    /** The guidance types offered, in the order offered. */
    private final Set<Integer> offered = new CopyOnWriteArraySet<>();

    /** The types each user has finished, by user id. */
    private final Map<Integer, Set<Integer>> done = new ConcurrentHashMap<>();

    GuidanceHandlers(MessengerServer server) {
        server.on(TlObjects.UserGuidanceResWrapper.constructor, this::getGuidance);
        server.on(TlObjects.UserGuidanceRequest2.constructor, this::setDone);
    }

    /** Offers the guidances of these types to every user. */
    public void offer(int... types) {
        for (int type : types) {
            offered.add(type);
        }
    }

    /** The guidance types the user has finished. */
    public Set<Integer> doneBy(int userId) {
        return done.computeIfAbsent(userId, key -> ConcurrentHashMap.newKeySet());
    }

    /** Every type offered with the user's status of it. */
    private TLObject getGuidance(MessengerServer.Session session, TlStream params) {
        TlObjects.UserGuidanceRes reply = new TlObjects.UserGuidanceRes();
        reply.guidInfos = new ArrayList<>();
        for (int type : offered) {
            TlObjects.UserGuidanceInfo info = new TlObjects.UserGuidanceInfo();
            info.guidanceType = type;
            info.guidanceStatus = doneBy(session.user.id).contains(type) ? 1 : 0;
            reply.guidInfos.add(info);
        }
        return reply;
    }

    /** The guidance of the type is done for the user. */
    private TLObject setDone(MessengerServer.Session session, TlStream params) {
        doneBy(session.user.id).add(params.readInt32(true));
        return new TLRPC.TL_boolTrue();
    }
}
