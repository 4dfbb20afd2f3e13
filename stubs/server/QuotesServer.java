package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the wallet's quotes push server: a WebSocket at the configuration's
 * quotes_socket_url + "/quotes_push?token=...", on loopback, over the JDK's sockets (the RFC 6455
 * handshake and text frames). It keeps each coin's quote (its rate, the day's opening rate and the
 * highest and lowest since, at first the wallet server's USD rates), which the wallet server lists
 * too (WalletService, header 33), and the connections that asked for the rates ("get_rate_ex",
 * until "cancel_rate_ex"); a connection whose token the wallet server did not give (WalletService,
 * header 21) is refused. A subscriber gets every quote at once, and each new quote as it is set; a
 * heartbeat ("heart") is answered, and "cny_rate_get" with the wallet server's CNY rate (US dollars per yuan,
 * WalletService.cnyRate). A connection may also subscribe to a coin's channels ("subscribe",
 * until "unsubscribe"): "tick_data_{coin}" gets the coin's tick ([rate, percent since the day opened,
 * highest, lowest, volume], the volume 0 as no trades are kept) now and as each rate is set, and
 * "kchart_{type}_{coin}" the K-line of the rates kept (QuotesChart). Tests point the configuration at it with
 * {@code Loopback.pointAt(server, quotes.getUrl())}.
 */
public class QuotesServer extends LoopbackServer {

    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final WalletService wallet;
    private final Gson gson = new Gson();
    /** Each coin's rate, opening rate, highest and lowest rate. */
    private final Map<String, String[]> quotes = new ConcurrentHashMap<>();
    private final Set<OutputStream> subscribers = new CopyOnWriteArraySet<>();
    /** The channels each connection subscribed to. */
    private final Map<OutputStream, Set<String>> channels = new ConcurrentHashMap<>();
    private final QuotesChart chart = new QuotesChart();

    public QuotesServer(WalletService wallet) throws IOException {
        super(0, "quotes");
        this.wallet = wallet;
        for (Map.Entry<String, String> rate : wallet.usdRates().entrySet()) {
            quotes.put(rate.getKey(), new String[]{rate.getValue(), rate.getValue(), rate.getValue(), rate.getValue()});
            chart.add(rate.getKey(), rate.getValue());
        }
        wallet.quotes = this;
        start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Each coin's rate, opening rate, highest and lowest rate. */
    public Map<String, String[]> quotes() {
        return new HashMap<>(quotes);
    }

    /** A new rate of coin, sent to every subscriber. */
    public void quote(String coin, String rate) {
        quotes.compute(coin, (key, old) -> old == null ? new String[]{rate, rate, rate, rate} : new String[]{rate, old[1],
                new BigDecimal(rate).max(new BigDecimal(old[2])).toPlainString(), new BigDecimal(rate).min(new BigDecimal(old[3])).toPlainString()});
        chart.add(coin, rate);
        Map<String, String[]> one = new HashMap<>();
        one.put(coin, quotes.get(coin));
        for (OutputStream subscriber : subscribers) {
            send(subscriber, rates(one));
        }
        for (Map.Entry<OutputStream, Set<String>> connection : channels.entrySet()) {
            for (String channel : connection.getValue()) {
                if (channel.endsWith("_" + coin.toLowerCase())) {
                    send(connection.getKey(), channel(channel, false));
                }
            }
        }
    }

    @Override
    protected void serve(Socket socket) {
        OutputStream output = null;
        try (Socket s = socket) {
            DataInputStream input = new DataInputStream(s.getInputStream());
            output = s.getOutputStream();
            String[] requestLine = line(input).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String header = line(input); !header.isEmpty(); header = line(input)) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
            String path = requestLine.length > 1 ? requestLine[1] : "";
            String token = path.contains("token=") ? URLDecoder.decode(path.substring(path.indexOf("token=") + 6), "UTF-8") : "";
            if (!path.startsWith("/quotes_push?") || !headers.containsKey("sec-websocket-key")) {
                output.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            if (!wallet.knowsToken(token)) {
                output.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((headers.get("sec-websocket-key") + ACCEPT_GUID).getBytes(StandardCharsets.US_ASCII)));
            output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            output.flush();
            while (true) {
                int head = input.readUnsignedByte();
                int second = input.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = input.readUnsignedShort();
                } else if (length == 127) {
                    length = input.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    input.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                input.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = head & 0x0f;
                if (opcode == 8) {
                    frame(output, 8, payload);
                    return;
                } else if (opcode == 9) {
                    frame(output, 10, payload);
                } else if (opcode == 1) {
                    message(output, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            subscribers.remove(output);
            if (output != null) {
                channels.remove(output);
            }
        }
    }

    /** A heartbeat and the CNY rate are answered; "get_rate_ex" subscribes (and gets every quote), "cancel_rate_ex" ends it. */
    private void message(OutputStream output, String text) {
        if ("heart".equals(text)) {
            JsonObject reply = new JsonObject();
            reply.addProperty("active", "heart");
            reply.addProperty("errno", "0");
            send(output, reply);
            return;
        }
        JsonObject request = gson.fromJson(text, JsonObject.class);
        String active = request.has("active") ? request.get("active").getAsString() : "";
        if ("get_rate_ex".equals(active)) {
            subscribers.add(output);
            send(output, rates(quotes));
        } else if ("cancel_rate_ex".equals(active)) {
            subscribers.remove(output);
        } else if ("cny_rate_get".equals(active)) {
            JsonObject rate = new JsonObject();
            rate.addProperty("CNY", wallet.cnyRate());
            JsonObject reply = new JsonObject();
            reply.addProperty("active", "cny_rate_get");
            reply.addProperty("errno", "0");
            reply.add("data", rate);
            send(output, reply);
        } else if ("subscribe".equals(active)) {
            String channel = request.getAsJsonObject("activeParam").get("channel").getAsString();
            channels.computeIfAbsent(output, key -> new CopyOnWriteArraySet<>()).add(channel);
            send(output, channel(channel, true));
        } else if ("unsubscribe".equals(active)) {
            channels.computeIfAbsent(output, key -> new CopyOnWriteArraySet<>()).remove(request.getAsJsonObject("activeParam").get("channel").getAsString());
        }
    }

    /** A channel's reply: a coin's tick, or its K-line, whole or its last candle. */
    private JsonObject channel(String channel, boolean whole) {
        String[] parts = channel.split("_");
        String coin = parts[parts.length - 1].toUpperCase();
        String[] quote = quotes.getOrDefault(coin, new String[]{"0", "0", "0", "0"});
        JsonObject data = new JsonObject();
        data.addProperty("channel", channel);
        if (channel.startsWith("tick_data_")) {
            double rate = Double.parseDouble(quote[0]);
            double open = Double.parseDouble(quote[1]);
            JsonArray tick = new JsonArray();
            tick.add(quote[0]);
            tick.add(String.format(java.util.Locale.US, "%.2f", (rate - open) * 100 / open));
            tick.add(quote[2]);
            tick.add(quote[3]);
            tick.add("0");
            JsonArray ticks = new JsonArray();
            ticks.add(tick);
            data.addProperty("isFull", false);
            data.add("kdata", ticks);
        } else {
            JsonArray candles = chart.candles(parts[1], coin, !whole);
            data.addProperty("isFull", whole);
            if (whole) {
                data.addProperty("kdata", QuotesChart.packed(candles));
            } else {
                data.add("kdata", candles);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("active", "subscribe");
        reply.addProperty("errno", "0");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject rates(Map<String, String[]> quotes) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String[]> quote : quotes.entrySet()) {
            double rate = Double.parseDouble(quote.getValue()[0]);
            double open = Double.parseDouble(quote.getValue()[1]);
            JsonObject market = new JsonObject();
            market.addProperty("symbol", quote.getKey());
            market.addProperty("rate", rate);
            market.addProperty("open", quote.getValue()[1]);
            market.addProperty("trendsper", String.format(java.util.Locale.US, "%.2f", (rate - open) * 100 / open));
            data.add(quote.getKey(), market);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("active", "get_rate_ex");
        reply.addProperty("errno", "0");
        reply.add("data", data);
        return reply;
    }

    private void send(OutputStream output, JsonObject message) {
        try {
            frame(output, 1, gson.toJson(message).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            subscribers.remove(output);
        }
    }

    /** One unmasked frame, as a server sends. */
    private static void frame(OutputStream output, int opcode, byte[] payload) throws IOException {
        synchronized (output) {
            output.write(0x80 | opcode);
            if (payload.length < 126) {
                output.write(payload.length);
            } else {
                output.write(126);
                output.write(payload.length >> 8);
                output.write(payload.length & 0xff);
            }
            output.write(payload);
            output.flush();
        }
    }

    private static String line(InputStream input) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = input.read(); c != '\n'; c = input.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
