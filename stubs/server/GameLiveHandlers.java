package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game live server: the rooms live (a test opens them with {@link #open}), which
 * the discovery tab's game live row lists through {@link WalletService}'s relay (header 46: the
 * rooms, and the live app that signs the session's user in to the live page, with a token kept
 * for the session), and, registered on an HttpServer with {@link #serve}, the live page at the
 * configuration's live_streaming_url ("/gamelive?uid=", the user's own) and each room's cover.
 * The page names the room asked for (roomid) or lists the rooms live, and the user its token
 * signed in.
 */
public class GameLiveHandlers {

    /** The live app's id, as its sign-in names it. */
    static final String APP_ID = "gamelive";
    /** The colours of the rooms' covers (RGB hex), dark under the card's white words. */
    private static final String[] COVERS = {"1E5AA8", "8E2430", "2E7D32", "6A3FA0"};

    private final MessengerServer server;
    private final AtomicLong lastRoom = new AtomicLong(100);
    /** The rooms live, in the order they opened: id, title, nickName, currentHot, feeType. */
    private final List<JsonObject> rooms = new CopyOnWriteArrayList<>();
    /** The live app's token of each session. */
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();

    GameLiveHandlers(MessengerServer server) {
        this.server = server;
    }

    /** Opens a room that nickName streams under title, as hot as hot; its id. */
    public long open(String title, String nickName, int hot) {
        JsonObject room = new JsonObject();
        room.addProperty("id", lastRoom.incrementAndGet());
        room.addProperty("title", title);
        room.addProperty("nickName", nickName);
        room.addProperty("currentHot", hot);
        room.addProperty("feeType", 0);
        rooms.add(room);
        return room.get("id").getAsLong();
    }

    /** Header 46: the rooms with their covers and game icon at the HTTP stand-in, and the session's sign-in to the live page. */
    JsonObject liveData(MessengerServer.Session session) {
        String base = server.config.httpBase;
        JsonObject smallapp = new JsonObject();
        smallapp.addProperty("token", tokens.computeIfAbsent(session.authKeyId, key -> UUID.randomUUID().toString()));
        smallapp.addProperty("entryUid", String.valueOf(session.user.id));
        smallapp.addProperty("appid", APP_ID);
        smallapp.addProperty("url", base + "/gamelive");
        JsonArray roomlist = new JsonArray();
        for (JsonObject room : rooms) {
            JsonObject listed = room.deepCopy();
            listed.addProperty("coverUrl", base + "/gamelive/cover/" + room.get("id").getAsLong());
            listed.addProperty("gameIcon", base + "/gamelive/icon");
            roomlist.add(listed);
        }
        JsonObject livedata = new JsonObject();
        livedata.add("smallapp", smallapp);
        livedata.add("roomlist", roomlist);
        JsonObject reply = WalletService.ok();
        reply.add("livedata", livedata);
        return reply;
    }

    private JsonObject room(String id) {
        for (JsonObject room : rooms) {
            if (room.get("id").getAsString().equals(id)) {
                return room;
            }
        }
        return null;
    }

    void serve(HttpServer http) {
        http.on("/gamelive", request -> {
            String name = null;
            MessengerServer.Session viewer = request.query.containsKey("uid") ? server.sessionOfUser(Integer.parseInt(request.query.get("uid"))) : null;
            String token = viewer != null ? tokens.get(viewer.authKeyId) : null;
            if (token != null && token.equals(request.query.get("token"))) {
                name = viewer.user.first_name;
            }
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Game live</title></head><body>");
            String roomId = request.query.get("roomid");
            if (roomId != null) {
                JsonObject room = room(roomId);
                if (room == null) {
                    return HttpServer.Response.error(404, "no room " + roomId);
                }
                page.append("<h1>Game live: ").append(room.get("title").getAsString()).append("</h1><p>")
                        .append(room.get("nickName").getAsString()).append(" is live, hot ").append(room.get("currentHot").getAsInt()).append("</p>");
            } else {
                page.append("<h1>Game live</h1>").append(rooms.isEmpty() ? "<p>No one is live now.</p>" : "<ul>");
                for (JsonObject room : rooms) {
                    page.append("<li>").append(room.get("title").getAsString()).append(", ").append(room.get("nickName").getAsString()).append("</li>");
                }
                page.append(rooms.isEmpty() ? "" : "</ul>");
            }
            page.append("<p>").append(name != null ? "Signed in as " + name : "Not signed in").append("</p></body></html>");
            return HttpServer.Response.html(page.toString());
        });
        // the game's icon, before the host's name on a room's card: a light square on the dark cover
        http.on("/gamelive/icon", request -> new HttpServer.Response(200, "image/png", HttpServer.solidPng(30, 30, 0xFFD54F)));
        // a cover is a square of the room's colour
        http.on("/gamelive/cover/*", request -> {
            JsonObject room = room(request.path.substring("/gamelive/cover/".length()));
            if (room == null) {
                return HttpServer.Response.error(404, "no room " + request.path);
            }
            return new HttpServer.Response(200, "image/png", HttpServer.solidPng(236, 220,
                    Integer.parseInt(COVERS[(int) (room.get("id").getAsLong() % COVERS.length)], 16)));
        });
    }
}
