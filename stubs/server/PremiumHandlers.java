package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's premium answers (part of MessengerServer, which registers them): when a
 * user's premium ends (PremiumExpireRequest, 0 for none), and the membership's limits and prices
 * with what the user has of them (PremiumLimitsRequest): the friends ContactHandlers keeps, the
 * groups ChatHandlers keeps that the user made and that the user joined, no chats archived (no
 * answer here moves a chat to the archive), and the caption length, upload size and cloud days of
 * a user without premium. The premium order paid from the wallet (WalletService's relay, header 7
 * of type "viptransfer") is answered unpaid (status 0): the stand-in stands in for a purchase and
 * sells none. Only a test's own call of {@link #grant} makes a user premium.
 */
public class PremiumHandlers {

    /** A member's limits: chats archived, friends, groups made and joined, caption length, upload size in MB. */
    public static final int ARCHIVE_MAX = 200;
    public static final int ADD_FRIEND_MAX = 5000;
    public static final int GROUP_MAX = 50;
    public static final int JOIN_MAX = 1000;
    public static final int CAPTION_MAX = 4096;
    public static final int UPLOAD_MAX = 4096;
    /** What a user without premium may: caption length, upload size in MB, days the cloud keeps files. */
    public static final int CAPTION_FREE = 1024;
    public static final int UPLOAD_FREE = 2048;
    public static final int CLOUD_SAVE_DAYS = 90;
    /** The prices: the yearly tier's per month, full (twelve monthly tiers), and what is paid; the monthly tier's. */
    public static final int PRICE_MONTH = 8;
    public static final int TIER_PRICE = 12;
    public static final int PRICE_FULL = 12 * TIER_PRICE;
    public static final int PRICE_FINAL = 12 * PRICE_MONTH;

    private final MessengerServer server;
    /** When each premium user's premium ends, in seconds since 1970, by user id. */
    private final Map<Integer, Long> premiumUntil = new ConcurrentHashMap<>();

    PremiumHandlers(MessengerServer server) {
        this.server = server;
        server.on(TlObjects.PremiumExpireRequest.constructor, this::premiumExpire);
        server.on(TlObjects.PremiumLimitsRequest.constructor, this::premiumLimits);
    }

    /** Makes the user premium till until (seconds since 1970): a test's own call, never an answer. */
    public void grant(int userId, long until) {
        premiumUntil.put(userId, until);
        server.user(userId).premium = until > System.currentTimeMillis() / 1000;
    }

    private TLObject premiumExpire(MessengerServer.Session session, TlStream params) {
        TlObjects.PremiumExpire expire = new TlObjects.PremiumExpire();
        expire.expire = premiumUntil.getOrDefault(session.user.id, 0L);
        return expire;
    }

    private TLObject premiumLimits(MessengerServer.Session session, TlStream params) {
        int userId = session.user.id;
        TlObjects.PremiumLimits limits = new TlObjects.PremiumLimits();
        limits.archive_max = ARCHIVE_MAX;
        limits.add_friend_max = ADD_FRIEND_MAX;
        limits.add_friend_count = server.contacts.contactsOf(userId).size();
        limits.group_max = GROUP_MAX;
        limits.join_max = JOIN_MAX;
        for (ChatHandlers.StoredChat chat : server.chats.getChats()) {
            if (!chat.broadcast && chat.creatorId == userId) {
                limits.group_count++;
            } else if (!chat.broadcast && chat.memberIds.contains(userId)) {
                limits.join_count++;
            }
        }
        limits.caption_max = CAPTION_MAX;
        limits.caption_count = CAPTION_FREE;
        limits.upload_max = UPLOAD_MAX;
        limits.upload_count = UPLOAD_FREE;
        limits.cloud_save_days = CLOUD_SAVE_DAYS;
        limits.price_month = PRICE_MONTH;
        limits.price_full = PRICE_FULL;
        limits.price_discount = PRICE_FULL - PRICE_FINAL;
        limits.price_final = PRICE_FINAL;
        limits.tier_price = TIER_PRICE;
        return limits;
    }

    /** Header 7 of type "viptransfer": the premium order (orderno, the tier), answered unpaid. */
    JsonObject order(JsonObject request) {
        JsonObject result = new JsonObject();
        result.addProperty("orderno", WalletService.string(request, "orderno"));
        result.addProperty("type", "viptransfer");
        result.addProperty("status", 0);
        JsonObject reply = WalletService.ok();
        reply.add("result", result);
        return reply;
    }
}
