package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the wallet server's quotes and watchlists, answered through {@link WalletService}'s
 * relay. Each user watches the wallet's coins (all of them at first); the watched coins are the
 * coins of the wallet's main info (its coin_detail, the wallet tab's list). Header 2 lists every
 * coin with whether it is watched ("get"), or watches ("add") or stops watching ("delete") one,
 * answering the list and the main info; header 33 lists each coin's quote in USD: its rate, the
 * day's high and low and its change since the day's opening rate, as the quotes push server
 * (QuotesServer) keeps them (the wallet's USD rates when none runs), the volume traded (none
 * here) and whether the session watches it.
 */
class WatchlistHandlers {

    private final WalletService wallet;
    /** The coins each user watches, by user id. */
    private final Map<Integer, Set<String>> watched = new ConcurrentHashMap<>();

    WatchlistHandlers(WalletService wallet) {
        this.wallet = wallet;
    }

    /** Whether the session watches coin. */
    boolean watches(MessengerServer.Session session, String coin) {
        return watched(session).contains(coin);
    }

    /** The session stops watching coin. */
    void unwatch(MessengerServer.Session session, String coin) {
        watched(session).remove(coin);
    }

    private Set<String> watched(MessengerServer.Session session) {
        return watched.computeIfAbsent(session.user.id, key -> {
            Set<String> coins = ConcurrentHashMap.newKeySet();
            for (String[] coin : WalletService.RPM_COINS) {
                coins.add(coin[0]);
            }
            return coins;
        });
    }

    /** Header 2: "get" the coins with their watch state, or "add" or "delete" coin_type. */
    JsonObject focus(MessengerServer.Session session, JsonObject request) {
        String action = WalletService.string(request, "action");
        String coin = WalletService.string(request, "coin_type");
        if (!"get".equals(action)) {
            if (!wallet.usdRates().containsKey(coin) || !"add".equals(action) && !"delete".equals(action)) {
                return WalletService.error(WalletService.ERROR_BAD_REQUEST, "bad watchlist change");
            }
            if ("add".equals(action)) {
                watched(session).add(coin);
            } else {
                unwatch(session, coin);
            }
        }
        JsonArray list = new JsonArray();
        for (String[] each : WalletService.RPM_COINS) {
            JsonObject item = new JsonObject();
            item.addProperty("coin_type", each[0]);
            item.addProperty("pic_url", "");
            item.addProperty("focus_status", watches(session, each[0]) ? 1 : 0);
            list.add(item);
        }
        JsonObject reply = WalletService.ok();
        reply.add("focus_list", list);
        reply.add("coin_detail", wallet.mainInfo(session));
        return reply;
    }

    /** Header 33: each coin's quote. */
    JsonObject quotes(MessengerServer.Session session) {
        Map<String, String[]> rates = wallet.quotes != null ? wallet.quotes.quotes() : new HashMap<>();
        JsonArray list = new JsonArray();
        for (String[] coin : WalletService.RPM_COINS) {
            String[] rate = rates.getOrDefault(coin[0], new String[]{coin[3], coin[3], coin[3], coin[3]});
            BigDecimal open = new BigDecimal(rate[1]);
            JsonObject quote = new JsonObject();
            quote.addProperty("symbol", coin[0]);
            quote.addProperty("base", "USD");
            quote.addProperty("curprice", rate[0]);
            quote.addProperty("high", rate[2]);
            quote.addProperty("low", rate[3]);
            quote.addProperty("vol", "0");
            quote.addProperty("amount", "0");
            quote.addProperty("gain", new BigDecimal(rate[0]).subtract(open).multiply(new BigDecimal(100)).divide(open, 2, RoundingMode.HALF_UP));
            quote.addProperty("focus", watches(session, coin[0]) ? 1 : 0);
            list.add(quote);
        }
        JsonObject reply = WalletService.ok();
        reply.add("quotes", list);
        return reply;
    }
}
