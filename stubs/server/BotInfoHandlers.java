package server;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's answer to a bot's profile (PTRPC2.BotInfoRequest; part of MessengerServer, which
 * registers it): a bot user the server holds ({@link BotHandlers}'), by its user id, with its description
 * (its bio) as its about and description. Any other id answers 400 BOT_ID_INVALID.
 */
class BotInfoHandlers {

    BotInfoHandlers(MessengerServer server) {
        server.on(PTRPC2.BotInfoRequest.constructor, (session, params) -> botInfo(server, params));
    }

    private static TLObject botInfo(MessengerServer server, TlStream params) throws MessengerServer.RpcException {
        PTRPC2.BotInfoRequest req = new PTRPC2.BotInfoRequest();
        req.readParams(params, true);
        MessengerServer.Session bot = req.botId.matches("-?[0-9]+") ? server.sessionOfUser(Integer.parseInt(req.botId)) : null;
        if (bot == null || !bot.user.bot) {
            throw new MessengerServer.RpcException(400, "BOT_ID_INVALID");
        }
        PTRPC2.BotInfo info = new PTRPC2.BotInfo();
        info.about = server.abouts.get(bot.user.id);
        info.categories = "";
        info.description = info.about;
        info.slogan = "";
        info.user = bot.user;
        return info;
    }
}
