package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.welnovel.tgnet.PTRPC;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answer for the device reports the app sends (PT_ReportColletMessage; part of
 * MessengerServer, which registers it), as when People nearby is opened: each report, a JSON object,
 * is kept for its user, and the answer lists the device items (NativeMessage's names) that none of
 * the user's reports has carried yet, which the app reports next time.
 */
public class NearbyReportHandlers {

    private static final String[] ITEMS = {"nativeID", "buildInfo", "appSignatureInfo", "rootInfo", "sensorsInfo", "cpuInfo"};

    /** Each user's reports, oldest first, by user id. */
    public final Map<Integer, List<JsonObject>> reports = new ConcurrentHashMap<>();

    NearbyReportHandlers(MessengerServer server) {
        server.on(PTRPC.PT_ReportColletMessage.constructor, this::report);
    }

    private TLObject report(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_dataJSON data = TLRPC.TL_dataJSON.TLdeserialize(params, params.readInt32(true), true);
        List<JsonObject> kept = reports.computeIfAbsent(session.user.id, key -> new CopyOnWriteArrayList<>());
        kept.add(JsonParser.parseString(data.data).getAsJsonObject());
        JsonArray wanted = new JsonArray();
        for (String item : ITEMS) {
            if (kept.stream().noneMatch(report -> report.has(item))) {
                JsonObject name = new JsonObject();
                name.addProperty("name", item);
                wanted.add(name);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("report", wanted);
        TLRPC.TL_dataJSON result = new TLRPC.TL_dataJSON();
        result.data = answer.toString();
        return result;
    }
}
