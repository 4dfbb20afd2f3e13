package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import org.welnovel.messenger.Utilities;

/**
 * The K-line part of the quotes push stand-in (QuotesServer): each coin's rates as they were set,
 * with the second each was set at, drawn as candles ([time, open, high, low, close], time in
 * seconds) of the periods it offers (TYPES, which the wallet server's home lists as kchart_type).
 * A subscriber of "kchart_{type}_{coin}" gets the whole K-line as hex of gzipped JSON, and then
 * the candle each new rate falls in.
 */
public class QuotesChart {

    /** Each period the K-line is drawn in: its type, its label and its length in seconds. */
    public static final String[][] TYPES = {{"1min", "1m", "60"}, {"1hour", "1H", "3600"}, {"1day", "1D", "86400"}};

    private final Map<String, List<String[]>> rates = new ConcurrentHashMap<>();

    /** A rate of coin set now. */
    void add(String coin, String rate) {
        List<String[]> kept = rates.computeIfAbsent(coin, key -> new ArrayList<>());
        synchronized (kept) {
            kept.add(new String[]{String.valueOf(System.currentTimeMillis() / 1000), rate});
        }
    }

    /** The candles of coin in the period of type, all of them or only the last. */
    JsonArray candles(String type, String coin, boolean lastOnly) {
        long period = 0;
        for (String[] known : TYPES) {
            period = known[0].equals(type) ? Long.parseLong(known[2]) : period;
        }
        JsonArray candles = new JsonArray();
        List<String[]> kept = rates.get(coin.toUpperCase());
        if (period == 0 || kept == null) {
            return candles;
        }
        JsonArray candle = null;
        synchronized (kept) {
            for (String[] rate : kept) {
                long start = Long.parseLong(rate[0]) / period * period;
                BigDecimal value = new BigDecimal(rate[1]);
                if (candle == null || candle.get(0).getAsLong() != start) {
                    candle = new JsonArray();
                    candle.add(start);
                    candle.add(rate[1]);
                    candle.add(rate[1]);
                    candle.add(rate[1]);
                    candle.add(rate[1]);
                    candles.add(candle);
                }
                candle.set(2, new JsonPrimitive(value.max(candle.get(2).getAsBigDecimal()).toPlainString()));
                candle.set(3, new JsonPrimitive(value.min(candle.get(3).getAsBigDecimal()).toPlainString()));
                candle.set(4, new JsonPrimitive(rate[1]));
            }
        }
        if (lastOnly && candles.size() > 1) {
            JsonArray last = new JsonArray();
            last.add(candles.get(candles.size() - 1));
            return last;
        }
        return candles;
    }

    /** The candles as the app reads a whole K-line: gzipped JSON, in hex. */
    static String packed(JsonArray candles) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(candles.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Utilities.bytesToHex(bytes.toByteArray());
    }
}
