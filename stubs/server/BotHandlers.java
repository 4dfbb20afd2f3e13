package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's bot square answers (part of MessengerServer, which registers them): the
 * official and developer bots the server holds, a page at a time, and the bots each user
 * collected. A bot is a user of the server made with {@link #addBot}, its description its bio;
 * the customer-service bot (username Support_Bot) is made with the server and is not in the
 * square. A bot answers "/start" with its description. All is kept in memory.
 */
public class BotHandlers {

    /** A bot as the server keeps it. */
    private static class StoredBot {
        final PTRPC2.PT_BotIdInfo info;
        final boolean official;

        StoredBot(PTRPC2.PT_BotIdInfo info, boolean official) {
            this.info = info;
            this.official = official;
        }
    }

    private final MessengerServer server;
    private final List<StoredBot> bots = new CopyOnWriteArrayList<>();
    /** The bot ids each user collected, by user id, in the order collected. */
    private final Map<Integer, Set<Integer>> collected = new ConcurrentHashMap<>();
    /** How many bot users were made: each has the auth key below the last one's. */
    private int botUsers;
    /** The customer-service bot, which About's customer-service row opens by its username. */
    public final TLRPC.User support;

    BotHandlers(MessengerServer server) {
        this.server = server;
        server.on(PTRPC2.PT_getBotlist.constructor, this::getBotlist);
        server.on(PTRPC2.PT_getCollectedBots.constructor, this::getCollectedBots);
        server.on(PTRPC2.PT_CollectionBot.constructor, this::collectBot);
        support = botUser("Customer Service", "Questions about the app and your account are answered here.");
        support.username = "Support_Bot";
    }

    /** A new bot user of the server with this name and description (its bio). */
    private synchronized TLRPC.User botUser(String name, String description) {
        MessengerServer.Session session = server.session(-1 - botUsers++);
        session.user.self = false;
        session.user.bot = true;
        session.user.first_name = name;
        server.abouts.put(session.user.id, description);
        return session.user;
    }

    /** The bot toId answers the session's text: "/start" with its description (a user signed out answers nothing). */
    void answer(MessengerServer.Session session, int toId, String text, TLRPC.Updates reply) {
        MessengerServer.Session bot = server.sessionOfUser(toId);
        if (bot != null && bot.user.bot && "/start".equals(text.trim())) {
            server.messages.answer(bot, session.user.id, server.abouts.get(bot.user.id), reply);
        }
    }

    /** Makes a bot user with this name and description, listed with the official or the developer bots. */
    public TLRPC.User addBot(String name, String description, boolean official) {
        TLRPC.User user = botUser(name, description);
        PTRPC2.PT_BotIdInfo info = new PTRPC2.PT_BotIdInfo();
        info.bot_id = user.id;
        info.description = description;
        info.type = official ? 1 : 2;
        info.user = user;
        bots.add(new StoredBot(info, official));
        return user;
    }

    private StoredBot bot(int botId) {
        for (StoredBot bot : bots) {
            if (bot.info.bot_id == botId) {
                return bot;
            }
        }
        return null;
    }

    /** The bot ids the user collected. */
    public Set<Integer> collectedBy(int userId) {
        return collected.computeIfAbsent(userId, key -> new CopyOnWriteArraySet<>());
    }

    /** A list's hash: its bot ids and how often each is collected, so a change gives another hash. */
    private static String hash(List<? extends TLObject> infos) {
        StringBuilder text = new StringBuilder();
        for (TLObject info : infos) {
            text.append(info instanceof PTRPC2.PT_BotIdInfo ? ((PTRPC2.PT_BotIdInfo) info).bot_id : ((PTRPC2.PT_CollectBotIdInfo) info).bot_id).append(',');
        }
        return Integer.toHexString(text.toString().hashCode());
    }

    /** getBotlist (hash, official, offset, limit): the official or developer bots from offset; count is how many there are. */
    private TLObject getBotlist(MessengerServer.Session session, TlStream params) {
        PTRPC2.PT_getBotlist req = new PTRPC2.PT_getBotlist();
        req.readParams(params, true);
        PTRPC2.PT_Botlists result = new PTRPC2.PT_Botlists();
        int index = 0;
        for (StoredBot bot : bots) {
            if (bot.official != req.offical) {
                continue;
            }
            result.count++;
            if (index++ >= req.offset_id && (req.limit <= 0 || result.bots.size() < req.limit)) {
                bot.info.count = collectedCount(bot.info.bot_id);
                result.bots.add(bot.info);
            }
        }
        result.hash = hash(result.bots);
        return result;
    }

    private int collectedCount(int botId) {
        int count = 0;
        for (Set<Integer> ids : collected.values()) {
            count += ids.contains(botId) ? 1 : 0;
        }
        return count;
    }

    /** getCollectedBots (hash): the user's collected bots. */
    private TLObject getCollectedBots(MessengerServer.Session session, TlStream params) {
        params.readString(true);
        PTRPC2.PT_CollectedBots result = new PTRPC2.PT_CollectedBots();
        for (int botId : collectedBy(session.user.id)) {
            StoredBot bot = bot(botId);
            PTRPC2.PT_CollectBotIdInfo info = new PTRPC2.PT_CollectBotIdInfo();
            info.bot_id = botId;
            info.count = collectedCount(botId);
            info.description = bot.info.description;
            info.type = bot.info.type;
            info.user = bot.info.user;
            result.collectedBots.add(info);
        }
        result.hash = hash(new ArrayList<>(result.collectedBots));
        return result;
    }

    /** collectionBot (bot, collect): collects or uncollects the bot; false when that changed nothing. */
    private TLObject collectBot(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        PTRPC2.PT_CollectionBot req = new PTRPC2.PT_CollectionBot();
        req.readParams(params, true);
        if (bot(req.bot_id) == null) {
            throw new MessengerServer.RpcException(400, "BOT_INVALID");
        }
        boolean changed = req.collect ? collectedBy(session.user.id).add(req.bot_id) : collectedBy(session.user.id).remove(req.bot_id);
        return changed ? new TLRPC.TL_boolTrue() : new TLRPC.TL_boolFalse();
    }
}
