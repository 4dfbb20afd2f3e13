package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's personalized statuses (part of MessengerServer, which registers them): the
 * statuses it offers every user (official: negative ids, the same in every language), the status
 * each user shows on the profile, set or cleared by the app's status request (flags 1: a status
 * follows; 2: post it to moments too), and the statuses each user made: listed, saved or deleted
 * by their id (flags 1: a status follows).
 */
public class StatusHandlers {

    /** The statuses offered to every user, in the order offered. */
    private final List<TLRPC.UserStatus> offered = new CopyOnWriteArrayList<>();

    /** The status each user shows, by user id; none when cleared. */
    private final Map<Integer, TLRPC.UserStatus> shown = new ConcurrentHashMap<>();

    /** The statuses each user made, by user id, then by the status's id. */
    private final Map<Integer, Map<Integer, TLRPC.UserStatus>> made = new ConcurrentHashMap<>();

    StatusHandlers(MessengerServer server) {
        server.on(TlObjects.StatusRequest.constructor, this::setStatus);
        server.on(TlObjects.EmptyRequestD7.constructor, this::madeStatuses);
        server.on(TlObjects.IdStatusRequest.constructor, this::saveStatus);
        server.on(TlObjects.LangRequest.constructor, (session, params) -> vectorOf(offered));
        offer("\uD83D\uDCBC", "In a meeting", 3600);
        offer("\uD83C\uDFC3", "Working out", 3600);
        offer("\uD83D\uDCDA", "Studying", 4 * 3600);
        offer("\u2708\uFE0F", "Travelling", 24 * 3600);
        offer("\uD83D\uDE34", "Sleeping", 8 * 3600);
    }

    /** Offers every user a status of this emoji and title, shown for duration seconds once picked. */
    public void offer(String emoji, String title, long duration) {
        PTRPC2.PT_personalizedStatus status = new PTRPC2.PT_personalizedStatus();
        synchronized (offered) {
            status.id = -(offered.size() + 1);
            status.emoji = emoji;
            status.title = title;
            status.duration = duration;
            offered.add(status);
        }
    }

    /** The status the user shows, or null. */
    public TLRPC.UserStatus shownBy(int userId) {
        return shown.get(userId);
    }

    /** The status a user carries: the one shown, around the user's presence, or the presence alone (none kept here, so empty). */
    TLRPC.UserStatus statusOf(int userId) {
        return shown.getOrDefault(userId, new TLRPC.UserStatus());
    }

    private TLObject setStatus(MessengerServer.Session session, TlStream params) {
        int flags = params.readInt32(true);
        if ((flags & 1) != 0) {
            TLRPC.UserStatus status = TLRPC.UserStatus.TLdeserialize(params, params.readInt32(true), true);
            status.onlineStatus = new TLRPC.UserStatus();
            // sent for how long it shows (0: until cleared), kept and shown with when it ends
            if (status instanceof TLRPC.StatusBase && ((TLRPC.StatusBase) status).duration != 0) {
                ((TLRPC.StatusBase) status).duration += System.currentTimeMillis() / 1000;
            }
            shown.put(session.user.id, status);
        } else {
            shown.remove(session.user.id);
        }
        return new TLRPC.TL_boolTrue();
    }

    private TLObject madeStatuses(MessengerServer.Session session, TlStream params) {
        Map<Integer, TLRPC.UserStatus> statuses = made.computeIfAbsent(session.user.id, user -> new TreeMap<>());
        synchronized (statuses) {
            return vectorOf(statuses.values());
        }
    }

    /** The statuses as the app reads a list of them. */
    private static TlObjects.StatusVector vectorOf(Collection<TLRPC.UserStatus> statuses) {
        TlObjects.StatusVector vector = new TlObjects.StatusVector();
        vector.statuses = new ArrayList<>(statuses);
        return vector;
    }

    private TLObject saveStatus(MessengerServer.Session session, TlStream params) {
        int flags = params.readInt32(true);
        int id = params.readInt32(true);
        Map<Integer, TLRPC.UserStatus> statuses = made.computeIfAbsent(session.user.id, user -> new TreeMap<>());
        synchronized (statuses) {
            if ((flags & 1) != 0) {
                statuses.put(id, TLRPC.UserStatus.TLdeserialize(params, params.readInt32(true), true));
            } else {
                statuses.remove(id);
            }
        }
        return new TLRPC.TL_boolTrue();
    }
}
