package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's people-nearby answers (part of MessengerServer, which registers them): the
 * places users report, the users near a place, and the greetings users leave each other. A
 * greeting is kept in the dialog of its two users; the greetings list shows one row per dialog,
 * with its last text; a dialog's screen, all its greetings. Sex 0 and 1 pick users of that sex, 2 picks all.
 */
public class NearbyHandlers {

    /** Where a user last said they are. */
    private static class Place {
        final double latitude;
        final double longitude;
        final int sex;

        Place(double latitude, double longitude, int sex) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.sex = sex;
        }
    }

    /** One greeting of a dialog. */
    private static class Greeting {
        final String dialogId;
        final int fromId;
        final int toId;
        final String content;
        final double distance;
        volatile boolean read;

        Greeting(String dialogId, int fromId, int toId, String content, double distance) {
            this.dialogId = dialogId;
            this.fromId = fromId;
            this.toId = toId;
            this.content = content;
            this.distance = distance;
        }
    }

    private final MessengerServer server;
    private final Map<Integer, Place> places = new ConcurrentHashMap<>();
    private final List<Greeting> greetings = new CopyOnWriteArrayList<>();

    NearbyHandlers(MessengerServer server) {
        this.server = server;
        server.on(TlObjects.SetNearbyLocation.constructor, (session, params) -> {
            double longitude = params.readDouble(true);
            places.put(session.user.id, new Place(params.readDouble(true), longitude, params.readInt32(true)));
            return new TLRPC.TL_boolTrue();
        });
        server.on(PTRPC2.PT_addNeighbor_V2.constructor, (session, params) -> {
            PTRPC2.PT_addNeighbor_V2 request = new PTRPC2.PT_addNeighbor_V2();
            request.readParams(params, true);
            places.put(session.user.id, new Place(request.latitude, request.longitude, request.sex));
            return new TLRPC.TL_boolTrue();
        });
        server.on(PTRPC2.PT_cancelNeighbor.constructor, (session, params) -> {
            places.remove(session.user.id);
            return new TLRPC.TL_boolTrue();
        });
        server.on(TlObjects.NearbyUsers.constructor, this::nearbyUsers);
        server.on(PTRPC2.PT_sendMessage.constructor, this::sendGreeting);
        server.on(PTRPC2.PT_getMessageList.constructor, this::greetingList);
        server.on(PTRPC2.PT_getUnReadMsgNum.constructor, this::unreadCount);
        server.on(PTRPC2.PT_userInfoDialogList.constructor, this::dialogGreetings);
        server.on(PTRPC2.PT_cleanUnReadMsg.constructor, (session, params) -> {
            for (Greeting greeting : greetings) {
                if (greeting.toId == session.user.id) {
                    greeting.read = true;
                }
            }
            return nearResponse(1, "");
        });
    }

    /** Metres between two places (haversine). */
    private static double distance(Place a, Place b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** An answer that writes itself with writer. */
    private static TLObject written(Consumer<TlStream> writer) {
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                writer.accept(stream);
            }
        };
    }

    /** The user as another user sees it. */
    private TLRPC.UserFull userFull(int userId) {
        MessengerServer.Session session = server.sessionOfUser(userId);
        TlStream copy = new TlStream();
        session.user.serializeToStream(copy);
        TlStream input = new TlStream(copy.toByteArray());
        TLRPC.UserFull full = new TLRPC.UserFull();
        full.user = TLRPC.User.TLdeserialize(input, input.readInt32(true), true);
        full.user.self = false;
        full.id = userId;
        full.about = server.abouts.getOrDefault(userId, "");
        full.notify_settings = new TLRPC.PeerNotifySettings();
        return full;
    }

    /** A PT_NearResponse: flag 1 for done, else 0 and why. */
    private static TLObject nearResponse(int flag, String err) {
        return written(stream -> {
            stream.writeInt32(PTRPC2.PT_NearResponse.constructor);
            stream.writeInt32(flag);
            stream.writeString(err);
        });
    }

    /** The users with a place within dis metres of (latitude, longitude), nearest first, at most limit. */
    private TLObject nearbyUsers(MessengerServer.Session session, TlStream params) {
        double longitude = params.readDouble(true);
        Place here = new Place(params.readDouble(true), longitude, 2);
        int sex = params.readInt32(true);
        int dis = params.readInt32(true);
        int limit = params.readInt32(true);
        List<int[]> found = new ArrayList<>();
        for (Map.Entry<Integer, Place> entry : places.entrySet()) {
            int meters = (int) distance(here, entry.getValue());
            if (entry.getKey() != session.user.id && meters <= dis && (sex == 2 || entry.getValue().sex == sex)) {
                found.add(new int[]{entry.getKey(), meters});
            }
        }
        found.sort((a, b) -> Integer.compare(a[1], b[1]));
        List<int[]> shown = found.subList(0, Math.min(limit, found.size()));
        return written(stream -> {
            stream.writeInt32(TLRPC.TLVector.constructor);
            stream.writeInt32(shown.size());
            for (int[] user : shown) {
                stream.writeInt32(TlObjects.NeighborUser.constructor);
                stream.writeInt32(user[1]);
                userFull(user[0]).serializeToStream(stream);
            }
        });
    }

    /** A greeting to from_id, in the dialog of the two (a new one for an empty dialog_id). */
    private TLObject sendGreeting(MessengerServer.Session session, TlStream params) {
        PTRPC2.PT_sendMessage request = new PTRPC2.PT_sendMessage();
        request.readParams(params, true);
        if (!places.containsKey(request.from_id) || server.sessionOfUser(request.from_id) == null) {
            return nearResponse(0, "the called person does not exist");
        }
        String dialogId = request.dialog_id;
        if (dialogId == null || dialogId.isEmpty()) {
            dialogId = Math.min(session.user.id, request.from_id) + "_" + Math.max(session.user.id, request.from_id);
        }
        greetings.add(new Greeting(dialogId, session.user.id, request.from_id, request.content, request.dis));
        return nearResponse(1, "");
    }

    /** The user's dialogs from offset, newest first: the other user, the last greeting, the sender's sex. */
    private TLObject greetingList(MessengerServer.Session session, TlStream params) {
        PTRPC2.PT_getMessageList request = new PTRPC2.PT_getMessageList();
        request.readParams(params, true);
        int self = session.user.id;
        Map<String, Greeting> last = new java.util.LinkedHashMap<>();
        Map<String, Greeting> first = new java.util.HashMap<>();
        for (Greeting greeting : greetings) {
            if (greeting.fromId == self || greeting.toId == self) {
                last.remove(greeting.dialogId);
                last.put(greeting.dialogId, greeting);
                first.putIfAbsent(greeting.dialogId, greeting);
            }
        }
        List<Greeting> rows = new ArrayList<>(last.values());
        java.util.Collections.reverse(rows);
        List<Greeting> page = rows.subList(Math.min(request.offest, rows.size()), rows.size());
        return written(stream -> {
            stream.writeInt32(PTRPC2.PT_NearMsgUserInfos.constructor);
            stream.writeInt32(TLRPC.TLVector.constructor);
            stream.writeInt32(page.size());
            for (Greeting greeting : page) {
                int other = greeting.fromId == self ? greeting.toId : greeting.fromId;
                Place place = places.get(greeting.fromId);
                stream.writeInt32(PTRPC2.PT_NearMsgUserInfo.constructor);
                userFull(other).serializeToStream(stream);
                stream.writeInt32(PTRPC2.PT_NearMsgInfo.constructor);
                stream.writeInt32(other);
                stream.writeInt32(greeting.fromId);
                stream.writeString(greeting.content);
                stream.writeDouble(greeting.distance);
                stream.writeInt32(0);
                stream.writeString(greeting.dialogId);
                stream.writeInt32(greeting.read || greeting.fromId == self ? 1 : 0);
                stream.writeInt32(first.get(greeting.dialogId).fromId);
                TLRPC.TL_dataJSON data = new TLRPC.TL_dataJSON();
                data.data = "{\"gender\":" + (place == null ? 2 : place.sex) + "}";
                data.serializeToStream(stream);
            }
        });
    }

    /** The greetings of the dialog (none given: of the user and from_id), oldest first, each with its sender's and receiver's names. */
    private TLObject dialogGreetings(MessengerServer.Session session, TlStream params) {
        PTRPC2.PT_userInfoDialogList request = new PTRPC2.PT_userInfoDialogList();
        request.readParams(params, true);
        String dialogId = request.dialog_id == null || request.dialog_id.isEmpty()
                ? Math.min(session.user.id, request.from_id) + "_" + Math.max(session.user.id, request.from_id) : request.dialog_id;
        List<PTRPC2.PT_DialogInfo> infos = new ArrayList<>();
        for (Greeting greeting : greetings) {
            if (greeting.dialogId.equals(dialogId) && (greeting.fromId == session.user.id || greeting.toId == session.user.id)) {
                PTRPC2.PT_DialogInfo info = new PTRPC2.PT_DialogInfo();
                info.uid = greeting.fromId;
                info.to_uid = greeting.toId;
                info.caller_name = server.sessionOfUser(greeting.fromId).user.first_name;
                info.target_name = server.sessionOfUser(greeting.toId).user.first_name;
                info.content = greeting.content;
                info.dialog_id = greeting.dialogId;
                infos.add(info);
            }
        }
        return written(stream -> {
            stream.writeInt32(PTRPC2.PT_DialogList.constructor);
            stream.writeInt32(TLRPC.TLVector.constructor);
            stream.writeInt32(infos.size());
            for (PTRPC2.PT_DialogInfo info : infos) {
                info.serializeToStream(stream);
            }
        });
    }

    /** How many greetings to the user are unread, with the last sender. */
    private TLObject unreadCount(MessengerServer.Session session, TlStream params) {
        PTRPC2.PT_UnReadNum result = new PTRPC2.PT_UnReadNum();
        result.first_name = "";
        result.last_name = "";
        result.photo = new TLRPC.Photo();
        for (Greeting greeting : greetings) {
            if (greeting.toId == session.user.id && !greeting.read) {
                TLRPC.User sender = server.sessionOfUser(greeting.fromId).user;
                result.count++;
                result.uid = sender.id;
                result.first_name = sender.first_name;
                result.last_name = sender.last_name;
                result.photo.photo_small = sender.photo == null ? null : sender.photo.photo_small;
            }
        }
        return result;
    }
}
