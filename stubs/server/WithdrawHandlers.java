package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the payment server's withdrawals from the fiat wallet to an account bound there, answered
 * through {@link PaymentHandlers}' payment requests: the withdraw limits (head 3992975556, action 16: the
 * session's money, whether it has a pay password, its bindings ({@link BankHandlers}'), the withdrawals of
 * the day and the most a day takes, the least and most one takes, no fee) and a withdrawal (1731575203) of
 * an amount (hundredths of a yuan) to a binding of the session, with the pay password, which takes the
 * amount out of the session's money. A wrong pay password answers 17 with the wrong attempts so far, one
 * that locks the payments 27 with the minutes left of the lock, too little money 5 (balance low), an amount
 * out of the range 18.
 */
class WithdrawHandlers {

    static final long WITHDRAW_MIN = 100;
    static final long WITHDRAW_MAX = 5_000_000;
    static final int DAILY_MAX = 5;

    private final PaymentHandlers payments;
    private final BankHandlers banks;
    private final AtomicLong lastTrade = new AtomicLong();
    /** Each user's withdrawals of the day they last withdrew, by user id: the day, then the count. */
    private final Map<Integer, long[]> daily = new ConcurrentHashMap<>();

    WithdrawHandlers(PaymentHandlers payments, BankHandlers banks) {
        this.payments = payments;
        this.banks = banks;
    }

    private int today(MessengerServer.Session session) {
        long[] day = daily.getOrDefault(session.user.id, new long[2]);
        return day[0] == LocalDate.now().toEpochDay() ? (int) day[1] : 0;
    }

    /** Head 3992975556: the limits of action 16, the withdrawals. */
    JsonObject limits(MessengerServer.Session session, JsonObject request) {
        if (request.get("action").getAsLong() != 16) {
            return PaymentHandlers.result(400);
        }
        JsonArray bindings = banks.bound(session).getAsJsonArray("data");
        JsonObject limits = new JsonObject();
        limits.addProperty("money", payments.money(session));
        limits.addProperty("payPassword", payments.hasPassword(session) ? "1" : "0");
        limits.addProperty("userStatus", bindings.size() > 0 ? 1 : 0);
        limits.addProperty("withdrawDailyCount", today(session));
        limits.addProperty("withdrawDailyCountMax", DAILY_MAX);
        limits.addProperty("withdrawSingleFee", 0);
        limits.addProperty("withdrawSingleMax", WITHDRAW_MAX);
        limits.addProperty("withdrawSingleMin", WITHDRAW_MIN);
        limits.add("withdrawList", bindings);
        limits.addProperty("userType", 0);
        JsonObject reply = PaymentHandlers.result(0);
        reply.add("data", limits);
        return reply;
    }

    /** Head 1731575203: withdraws "money" to the binding "withdrawMethodId" with the pay password. */
    JsonObject withdraw(MessengerServer.Session session, JsonObject request) {
        long money = request.get("money").getAsLong();
        boolean bound = false;
        for (JsonElement binding : banks.bound(session).getAsJsonArray("data")) {
            bound |= binding.getAsJsonObject().get("id").getAsLong() == request.get("withdrawMethodId").getAsLong();
        }
        if (!bound) {
            return PaymentHandlers.result(400);
        }
        String password = payments.checkPassword(session, request.get("payPassword").getAsString(), request.get("pubkeyid").getAsInt());
        int code = "ERR_ACCOUNT_LOCKED".equals(password) ? BankHandlers.LOCKED
                : !PaymentHandlers.OK.equals(password) ? BankHandlers.WRONG_PASSWORD
                : money < WITHDRAW_MIN || money > WITHDRAW_MAX ? 18
                : !payments.take(session, money) ? PaymentHandlers.BALANCE_LOW : 0;
        if (code == 0) {
            daily.put(session.user.id, new long[]{LocalDate.now().toEpochDay(), today(session) + 1});
        }
        JsonObject reply = PaymentHandlers.result(code);
        reply.add("data", new Gson().toJsonTree(Map.of("tradeId", code == 0 ? lastTrade.incrementAndGet() : 0, "resultCode", code,
                "errortimes", PaymentHandlers.ATTEMPTS - payments.remain(session), "freezeTime", payments.freezeMinutes(session))));
        return reply;
    }
}
