/*
 * Keeps one process-wide cache of coin balances, limits and coin-to-legal-money rates for red
 * packets, and uses it to turn amounts into display strings. The request methods send red-packet
 * calls through the connection manager. Their callbacks refresh the two static maps from the coin
 * or rate lists in each reply, then hand the caller's Callback either the parsed result or a
 * localized error text from processError. The lookup and formatting methods read the same maps, so
 * they return fallbacks such as "0", "-1" or ten decimals until a reply has filled them.
 * requestToken holds the latest request, which is what cancelRequest drops.
 */
package org.welnovel.messenger;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData;
import org.welnovel.ui.redpacket.jsondata.CurrencyRateJsonData;
import org.welnovel.ui.redpacket.jsondata.DeviceInfoJsonData;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyRequestJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.SendRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketJsonData.UidRequestJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmIdJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;

public class RedpacketController {
    // redpacket type
    public static int RPM_TYPE_SINGLE = 1; // 专属红包
    /**
     * Red packet kinds: RPM_TYPE_SINGLE is exclusive to one receiver, COMMON is a plain split and
     * RANDOM is a lucky-draw split.
     */
    public static int RPM_TYPE_COMMON = 2; // 普通红包
    public static int RPM_TYPE_RANDOM = 3; // 拼手气红包

    // chat type
    public static int CHAT_TYPE_USER = 1;
    /**
     * Chat kinds: one-to-one user, basic group and megagroup.
     */
    public static int CHAT_TYPE_GROUP = 2;
    public static int CHAT_TYPE_MEGAGROUP = 3;
    //default legal currency
    public static final String DEFAULT_LEGAL_CURRENCY = "USD";
    //default coin scale
    public static final int DEFAULT_SCALE = 10;
    //coin symbols
    public static final String BTC = "BTC";
    public static final String LTC = "LTC";
    public static final String ETH = "ETH";

    /**
     * Created lazily by getInstance; every caller shares it.
     */
    private static RedpacketController instance;
    //rate map ,key =  BTC or LTC or ETH etc.
    public static ConcurrentHashMap<String ,HashMap<String, String>> ratesMap = new ConcurrentHashMap<>();
    // currency map ,key = BTC or LTC or ETH etc.
    public static ConcurrentHashMap<String, CurrencyBalanceJsonData> currencyMap = new ConcurrentHashMap<>();
    /**
     * Used only while the single instance is first built.
     */
    private static Object lock = new Object();
    /**
     * Token of the most recently sent request of any kind, or -1 before any request and after
     * cancelRequest.
     */
    private int requestToken = -1;
    // The check still on its way, if any: a new check replaces only it.
    private int checkRequestToken = -1;
    /**
     * Only stored and returned by the accessors below; nothing else in this class reads it.
     */
    private String currentCurrency;
    /**
     * Red packet id mapped to the classGuid of the screen whose check is still pending, so a
     * repeated check from the same screen is dropped.
     */
    private ConcurrentHashMap<String, Integer> checkRequestMap = new ConcurrentHashMap<>();

    private RedpacketController() {
    }

    /**
     * The first null test avoids taking the lock once the instance exists. The second test, inside
     * the lock, stops two threads that both saw null from each building a controller.
     */
    public static RedpacketController getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RedpacketController();
                }
            }
        }
        return instance;
    }

    /**
     * The currencies and rates are kept for all accounts together, so every account gets the
     * same controller.
     */
    public static RedpacketController getInstance(int account) {
        return getInstance();
    }

    /**
     * Looks up the cached rate for the coin and legal money and multiplies by it. Returns null
     * when either code is empty, or when no rate is cached, since the two-argument form needs a
     * non-empty rate.
     */
    public String digitalToLegal(String legalMoney, String digitalType, String amount) {
        String result = null;
        if (!TextUtils.isEmpty(legalMoney) && !TextUtils.isEmpty(digitalType)) {
            String rate = getRate(digitalType, legalMoney);
            result = digitalToLegal(amount, rate);
        }
        return result;
    }

    /**
     * Multiplies and rounds to two decimals, half-even. For example, amount "0.5" and rate
     * "30000.125" give 15000.0625, which becomes "15000.06".
     */
    public String digitalToLegal(String amount, String rate) {
        String result = null;
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(rate)) {
            // Preset so that an amount or rate that cannot be parsed yields "0" rather than null;
            // null is kept for empty inputs only.
            result = "0";
            try {
                BigDecimal coinAmount = new BigDecimal(amount);
                BigDecimal r = new BigDecimal(rate);
                BigDecimal roundedOutput = coinAmount.multiply(r).setScale(2, RoundingMode.HALF_EVEN);
                result = roundedOutput.toString();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Same as the three-argument digitalToLegal, but a missing rate or empty input becomes "0".
     */
    public String digitalToLegalNotNull(String legalMoney, String digitalType, String amount) {
        String result = digitalToLegal(legalMoney, digitalType, amount);
        if (TextUtils.isEmpty(result)) {
            result = "0";
        }
        return result;
    }

    /**
     * The decimal count comes from the coin's cached limit string through formatPrecision, or is
     * DEFAULT_SCALE when the coin is not cached. A null or non-numeric amount is caught and yields
     * "0".
     */
    public String formatAmount(String cryptoCurrencySymbol, String amount, CurrencyBalanceJsonData currency) {
        int scale;
        if (currency == null) {
            scale = DEFAULT_SCALE;
        } else {
            String limit = currency.getLimit();
            scale = formatPrecision(limit);
        }
        if (scale < 0) {
            switch (cryptoCurrencySymbol) {
                case BTC:
                    scale = 5;
                    break;
                case LTC:
                    scale = 3;
                    break;
                case ETH:
                    scale = 4;
                    break;
                default:
                    scale = 10;
                    break;
            }
        }
        String result = "0";
        try {
            BigDecimal bd = new BigDecimal(amount);
            // With limit "0.001" the scale is 3, so "1.23456" rounds half-even to 1.235.
            BigDecimal roundedOutput = bd.setScale(scale, RoundingMode.HALF_EVEN);
            // A value that rounds to zero returns "0" instead of a padded "0.000". toPlainString
            // keeps small values out of exponent notation.
            if (roundedOutput.compareTo(BigDecimal.ZERO) == 0) {
                result = "0";
            } else {
                result = roundedOutput.toPlainString();
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns null for an empty amount and the amount unchanged when no symbol is given. Otherwise
     * the amount is rounded with the symbol's cached coin, if any.
     */
    public String formatAmount(String cryptoCurrencySymbol, String amount) {
        String result = amount;
        if (TextUtils.isEmpty(amount)) {
            result = null;
        } else {
            if (!TextUtils.isEmpty(cryptoCurrencySymbol)) {
                CurrencyBalanceJsonData currency = currencyMap.get(cryptoCurrencySymbol);
                result = formatAmount(cryptoCurrencySymbol, amount, currency);
            }
        }
        return result;
    }

    /**
     * Same as formatAmount, but an empty amount gives "0" instead of null.
     */
    public String formatAmountNotNull(String cryptoCurrencySymbol, String amount) {
        String result = formatAmount(cryptoCurrencySymbol, amount);
        if (TextUtils.isEmpty(result)) {
            result = "0";
        }
        return result;
    }

    /**
     * Counts the decimals of the limit string after trimming. For example, "0.00100" becomes
     * "0.001" and gives 3, "1.0" becomes "1" and gives 0, and "10" is not trimmed because it has
     * no dot, so it also gives 0. An empty limit gives DEFAULT_SCALE.
     */
    private int formatPrecision(String limit) {
        int scale = 0;
        if (TextUtils.isEmpty(limit)) {
            scale = DEFAULT_SCALE;
        } else {
            // strip trailing zeros and a trailing dot before counting decimals
            if (limit.indexOf(".") > 0) {
                // The reluctant quantifier still reaches the end because of $, so the match covers
                // every trailing zero: "0.00100" becomes "0.001".
                limit = limit.replaceAll("0+?$", "");
                limit = limit.replaceAll("[.]$", "");
            }

            String[] d2 = limit.split("\\.");
            if (d2.length <= 1) {
                scale = 0;
            } else {
                scale = d2[1].length();
            }
        }
        return scale;
    }

    /**
     * Returns 0 for an empty type and 10, the DEFAULT_SCALE value, for a coin not yet cached.
     * Otherwise it returns the decimal count of the coin's limit.
     */
    public int getPrecision(String digitalType) {
        if (TextUtils.isEmpty(digitalType)) {
            return 0;
        }

        CurrencyBalanceJsonData currency = currencyMap.get(digitalType);
        if (currency == null) {

            return 10;
        } else {
            String limit = currency.getLimit();
            return formatPrecision(limit);
        }
    }

    /**
     * Returns the coin's cached minimum unit as text, with "0" for an empty type, an uncached coin
     * or an empty limit.
     */
    public String getLimit(String digitalType) {
        if (TextUtils.isEmpty(digitalType)) {

            return "0";
        } else {
            CurrencyBalanceJsonData currency = currencyMap.get(digitalType);
            if(currency == null){
                return "0";
            }
            String limit = currency.getLimit();
            if(TextUtils.isEmpty(limit)){
                limit = "0";
            }
            return limit;
        }
    }

    /**
     * Returns the coin's cached balance as text, with "0" for an empty type, an uncached coin or
     * an empty balance.
     */
    public String getBalance(String digitalType){
        if (TextUtils.isEmpty(digitalType)) {
            return "0";
        } else {
            CurrencyBalanceJsonData currency = currencyMap.get(digitalType);
            if(currency == null){
                return "0";
            }
            String balance = currency.getBalance();
            if(TextUtils.isEmpty(balance)){
                balance = "0";
            }
            return balance;
        }
    }


    /**
     * Both codes are upper-cased before the lookup, so "btc" and "usd" find the entries stored
     * under "BTC" and "USD". Neither argument may be null, because toUpperCase is called on both.
     * Returns null when the coin or the legal money has no entry.
     */
    public String getRate(String digitalType, String legalMoney) {
        String result = null;
        if (ratesMap != null) {
            String dt = digitalType.toUpperCase();
            String lm = legalMoney.toUpperCase();
            HashMap<String, String> map = ratesMap.get(dt);
            if (map != null) {
                result = map.get(lm);
            }
        }
        return result;
    }

    /**
     * Stands in "-1" for a missing rate, for callers that cannot take null.
     */
    public String getRateNotNull(String digitalType, String legalMoney) {
        String result = getRate(digitalType, legalMoney);
        if (TextUtils.isEmpty(result)) {
            result = "-1";
        }
        return result;
    }


    /**
     * Builds new maps off to the side and merges them into the caches with putAll. Coins missing
     * from the list keep their old entries, and a coin whose rate list is null keeps its old
     * rates. A listed coin with rates gets its whole rate map replaced, not merged.
     */
    private void processCurrency(ArrayList<CurrencyBalanceJsonData> currencys) {
        if (currencys == null) {
            return;
        }
        HashMap<String, CurrencyBalanceJsonData> newCurrencyMap = new HashMap<>();
        HashMap<String, HashMap<String, String>> newRatesMap = new HashMap<>();
        for (int i = 0; i < currencys.size(); i++) {
            // 全量currency和每个currency的rates
            CurrencyBalanceJsonData currency = currencys.get(i);
            if (currency != null) {
                CurrencyBalanceJsonData oldCurrency = currencyMap.get(currency.getSymbol());

                // The incoming coin is given the cached entry for the same symbol, which is null
                // for a new coin, before the new entry replaces it.
                currency.fillData(oldCurrency);
                newCurrencyMap.put(currency.getSymbol(), currency);
                List<CurrencyRateJsonData> currencyRates = currency.getCurrencyRates();
                if (currencyRates != null) {
                    HashMap<String, String> map = new HashMap<>();
                    for (int j = 0; j < currencyRates.size(); j++) {
                        CurrencyRateJsonData cr = currencyRates.get(j);
                        if (cr != null) {
                            map.put(cr.getLegalMoney(), cr.getRate());
                        }
                    }
                    newRatesMap.put(currency.getSymbol(), map);
                }
            }
        }
        currencyMap.putAll(newCurrencyMap);
        ratesMap.putAll(newRatesMap);
    }

    private void processCurrencyRates(String digitalType, List<CurrencyRateJsonData> currencyRates) {
        // Does nothing for an empty coin type or a null list. Null entries in the list are
        // skipped.
        if (currencyRates == null || TextUtils.isEmpty(digitalType)) {
            return;
        }
        // 处理currency rates 更新ratesMap
        for (int i = 0; i < currencyRates.size(); i++) {
            CurrencyRateJsonData currencyRate = currencyRates.get(i);
            if (currencyRate == null) {
                continue;
            }
            // The symbol's existing rate map is copied and the copy replaces it: only the listed
            // legal-money codes are replaced and the others remain. The key is digitalType as
            // passed, not upper-cased.
            HashMap<String, String> cm = ratesMap.get(digitalType);
            cm = cm == null ? new HashMap<String, String>() : new HashMap<String, String>(cm);
            cm.put(currencyRate.getLegalMoney(), currencyRate.getRate());
            // A fresh map is put in place each time instead of the cached one being changed, so a
            // map already handed out by getRate is never altered under its reader.
            ratesMap.put(digitalType, cm);
        }
    }

    /**
     * Known symbols get a localized coin name and any other symbol is shown as it is. digitalType
     * must not be null, since a switch on a null String throws.
     */
    public static String getCoinName(String digitalType) {
        String coinName;
        switch (digitalType) {
            case BTC:
                coinName = LocaleController.getString("BTCName", R.string.BTCName);
                break;
            case LTC:
                coinName = LocaleController.getString("LTCName", R.string.LTCName);
                break;
            case ETH:
                coinName = LocaleController.getString("ETHName", R.string.ETHName);
                break;
            default:
                coinName = digitalType;
                break;
        }
        return coinName;
    }

    /** The icon address that the currency list gave for the coin, null before it is loaded. */
    public String getCoinIconUrl(String digitalType) {
        CurrencyBalanceJsonData currency = currencyMap.get(digitalType);
        return currency != null ? currency.getIconurl() : null;
    }

    /**
     * Picks a theme drawable for BTC, LTC or ETH and a default drawable for any other symbol.
     * digitalType must not be null.
     */
    public static Drawable getCoinIcon(String digitalType) {
        Drawable icon;
        switch (digitalType) {
            case BTC:
                icon = Theme.btc_icon_drawable;
                break;
            case LTC:
                icon = Theme.ltc_icon_drawable;
                break;
            case ETH:
                icon = Theme.eth_icon_drawable;
                break;
            default:
                icon = Theme.coin_default_icon_drawable;
                break;
        }
        return icon;
    }

    /**
     * Sends the client user's id as JSON. A PT_updateGetRpm reply refreshes the coin and rate
     * caches, and the callback gets its result. Any other reply passes null. A server error passes
     * a localized message string instead.
     */
    public void getRpm(Callback callback) {
        PTRPC2.PT_getRpm req = new PTRPC2.PT_getRpm();
        req.redpacket = new TLRPC.TL_dataJSON();
        req.redpacket.data = new UidRequestJsonData(UserConfig.getClientUserId()).toJson();
        requestToken = ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
            @Override
            public void run(TLObject response, TLRPC.RpcError error) {
                if (error == null) {
                    GetRpmResultJsonData getResult = null;
                    if (response != null) {
                        if (response instanceof PTRPC2.PT_updateGetRpm) {
                            getResult = ((PTRPC2.PT_updateGetRpm) response).getResult;
                            if (getResult != null) {
                                // 处理数据，类型名赋值 币种最小单位赋值
                                processCurrency(getResult.getCurrencys());
                            }
                        }
                    }
                    callback.callback(getResult);
                } else {
                    callback.callback(processError("getRpm",error.text));
                }
            }
        });
    }

    public void sendRpm(TLRPC.InputPeer receiverPeer, final SendRpmRequest data, final Callback callBack) {
        PTRPC2.PT_sendRpm req = new PTRPC2.PT_sendRpm();
        req.peer = receiverPeer;
        // The current time in milliseconds serves as the random_id of the sent packet.
        req.random_id = System.currentTimeMillis();
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = data.toJson();
        requestToken = ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
            @Override
            public void run(TLObject response, TLRPC.RpcError error) {
                if (error == null) {
                    // An updates reply goes through processSendRpmUpdates. Any other successful
                    // reply calls the callback with no arguments.
                    if (response != null && response instanceof TLRPC.TL_updates) {
                        processSendRpmUpdates(data.getSymbol(), (TLRPC.TL_updates) response, callBack);
                    } else {
                        callBack.callback();
                    }

                } else {
                    callBack.callback(processError("sendRpm",error.text));
                }
            }
        });
    }

    /**
     * Takes the first PT_updateSendRpm out of the update list, so MessagesController gets only the
     * remaining updates. A result code of -1 reloads the full coin list, and 0 merges the sent
     * coin's rates. The callback gets the send result, or null when no such update came.
     */
    private void processSendRpmUpdates(String symbol, final TLRPC.TL_updates updates, Callback callBack) {
        SendRpmResultJsonData sendResult = null;
        for (int i = 0; i < updates.updates.size(); i++) {
            TLRPC.Update update = updates.updates.get(i);
            if (update != null && update instanceof PTRPC2.PT_updateSendRpm) {
                sendResult = ((PTRPC2.PT_updateSendRpm) update).sendResult;
                if (sendResult != null) {
                    //无效 重新缓存
                    if (sendResult.getResultCode() == -1) {
                        processCurrency(sendResult.getCurrencys());
                    } else if (sendResult.getResultCode() == 0) {
                        // 缓存
                        processCurrencyRates(symbol, sendResult.getCurrencyRates2());
                    }
                }
                // Removing the entry and breaking right after keeps the loop from running on over
                // the shifted list.
                updates.updates.remove(update);
                break;
            }
        }
        // The other updates are handed on through stageQueue even when the list is empty.
        Utilities.stageQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                MessagesController.getInstance().processUpdates(updates, false);
            }
        });
        callBack.callback(sendResult);
    }


    /**
     * Drops a repeat check for the same packet id from the same classGuid while one is pending.
     * Otherwise it cancels any earlier pending check, including one for a different screen or
     * packet, clears the pending map and sends a new check.
     */
    public void checkRpm(final int classGuid, final int msgId, final TLRPC.InputPeer peer, final RpmIdJsonData checkRpmJsonData, final Callback callback) {
        Integer pendingGuid = checkRequestMap.get(checkRpmJsonData.getRPMId());
        if (pendingGuid != null && pendingGuid == classGuid) {
            return;
        }
        // Cancels only an earlier check still on its way; a send or receive goes on to its callback.
        if (checkRequestToken > 0) {
            ConnectionsManager.getInstance().cancelRequest(checkRequestToken, false);
            checkRequestMap.clear();
        }
        PTRPC2.PT_checkRpm req = new PTRPC2.PT_checkRpm();
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = checkRpmJsonData.toJson();
        req.msgId = msgId;
        req.peer = peer;
        // Recorded before sending, so a repeat call that arrives before the reply is dropped. The
        // callback removes the entry first, on success and on error alike.
        checkRequestMap.put(checkRpmJsonData.getRPMId(), classGuid);
        // The token is kept in both fields: cancelRequest uses requestToken, and the next checkRpm
        // uses checkRequestToken.
        requestToken = checkRequestToken = ConnectionsManager.getInstance().sendRequest(req, (response, error) -> {
            checkRequestMap.remove(checkRpmJsonData.getRPMId());
            if (error == null) {
                RpmInfoJsonData2 rpmInfoResult = null;
                if (response != null && response instanceof TLRPC.Updates && ((TLRPC.Updates) response).updates != null) {
                    TLRPC.Updates updates = (TLRPC.Updates) response;
                    PTRPC2.PT_UpdateRpm updateRpm = null;
                    // The loop does not break, so when several PT_UpdateRpm entries arrive, the
                    // last one is the result and the only one removed.
                    for (int i = 0; i < updates.updates.size(); i++) {
                        TLRPC.Update update = updates.updates.get(i);
                        if (update != null && update instanceof PTRPC2.PT_UpdateRpm) {
                            updateRpm = (PTRPC2.PT_UpdateRpm) update;
                            rpmInfoResult = RpmInfoJsonData2.parse(updateRpm.data.data);
                            if(rpmInfoResult != null){
                                // Only result code 2 merges the packet's coin rates into the
                                // cache.
                                if(rpmInfoResult.getResultCode() == 2){
                                    processCurrencyRates(rpmInfoResult.getSymbol(), rpmInfoResult.getCurrencyRates());
                                }
                            }
                        }
                    }
                    if (updateRpm != null) {
                        updates.updates.remove(updateRpm);
                    }
                    // Leftover updates go to MessagesController only when at least one remains.
                    if (updates.updates.size() > 0) {
                        Utilities.stageQueue.postRunnable(() -> {
                            MessagesController.getInstance().processUpdates(updates, false);
                        });
                    }
                }
                callback.callback(rpmInfoResult);
            } else {
                callback.callback(processError("checkRpm",error.text));
            }
        });
    }

    /**
     * Hands the whole update list to MessagesController, PT_UpdateRpm included, before parsing.
     * The last PT_UpdateRpm becomes the result, and its coin rates are merged whenever present. A
     * server error passes a localized message instead.
     */
    public void receiveRpm(final TLRPC.InputPeer inputPeer, final int msgId, final DeviceInfoJsonData receiveRpmJsonData, final Callback callback) {
        PTRPC2.PT_ReceiveRpm req = new PTRPC2.PT_ReceiveRpm();
        req.peer = inputPeer;
        req.id = msgId;
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = receiveRpmJsonData.toJson();
        requestToken = ConnectionsManager.getInstance().sendRequest(req, (response, error) -> {
            if (error == null) {
                RpmInfoJsonData2 rijd = null;
                if (response != null && response instanceof TLRPC.Updates) {
                    TLRPC.Updates updates = (TLRPC.Updates) response;
                    Utilities.stageQueue.postRunnable(() -> {
                        MessagesController.getInstance().processUpdates(updates, false);
                    });
                    for (int i = 0; i < updates.updates.size(); i++) {
                        TLRPC.Update update = updates.updates.get(i);
                        if (update != null && update instanceof PTRPC2.PT_UpdateRpm) {
                            PTRPC2.PT_UpdateRpm updateRpm = (PTRPC2.PT_UpdateRpm) update;
                            rijd = RpmInfoJsonData2.parse(updateRpm.data.data);
                            if(rijd != null){
                                if(rijd.getCurrencyRates() != null){
                                    processCurrencyRates(rijd.getSymbol(), rijd.getCurrencyRates());
                                }
                            }
                        }
                    }
                }
                callback.callback(rijd);
            } else {
                callback.callback(processError("receiveRpm",error.text));
            }
        });
    }

    /**
     * Parses the first PT_UpdateRpm in the reply and merges its coin rates when present. The other
     * updates are not handed on to MessagesController.
     */
    public void queryRpm(final RpmIdJsonData queryRpmJsonData, final Callback callback) {
        PTRPC2.PT_queryRpm req = new PTRPC2.PT_queryRpm();
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = queryRpmJsonData.toJson();
        requestToken = ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
            @Override
            public void run(TLObject response, TLRPC.RpcError error) {
                if (error == null) {
                    RpmInfoJsonData2 rpmInfoResult = null;
                    if (response != null && response instanceof TLRPC.Updates) {
                        TLRPC.Updates updates = (TLRPC.Updates) response;
                        if (updates.updates != null) {
                            for (int i = 0; i < updates.updates.size(); i++) {
                                TLRPC.Update update = updates.updates.get(i);
                                if (update != null && update instanceof PTRPC2.PT_UpdateRpm) {
                                    PTRPC2.PT_UpdateRpm updateRpm = (PTRPC2.PT_UpdateRpm) update;
                                    rpmInfoResult = RpmInfoJsonData2.parse(updateRpm.data.data);
                                    if(rpmInfoResult != null){
                                        if(rpmInfoResult.getCurrencyRates() != null){
                                            processCurrencyRates(rpmInfoResult.getSymbol(), rpmInfoResult.getCurrencyRates());
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    callback.callback(rpmInfoResult);
                } else {
                    callback.callback(processError("queryRpm",error.text));
                }
            }
        });
    }

    /**
     * A PT_UpdateRpm reply with an empty public key gives the callback the InternalError text and
     * logs it. A reply with no data gives the callback null, and a server error gives the mapped
     * message.
     */
    public void exchangePublicKey(final PublicKeyRequestJsonData epkjd, final Callback callback) {
        PTRPC2.PT_rpmExchangePubKey req = new PTRPC2.PT_rpmExchangePubKey();
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = epkjd.toJson();
        requestToken = ConnectionsManager.getInstance().sendRequest(req, new RequestDelegate() {
            @Override
            public void run(TLObject response, TLRPC.RpcError error) {
                if (error == null) {
                    if(response != null && response instanceof PTRPC2.PT_UpdateRpm){
                        PTRPC2.PT_UpdateRpm updateRpm = (PTRPC2.PT_UpdateRpm) response;
                        ExchangePublicKeyResultJsonData epkrjd = null;
                        String err = null;
                        if(updateRpm.data != null){
                            epkrjd = ExchangePublicKeyResultJsonData.parse(updateRpm.data.data);
                            if(TextUtils.isEmpty(epkrjd.getPublicKey())){
                                err = LocaleController.getString("InternalError", R.string.InternalError);
                            }
                        }
                        if(err != null){
                            callback.callback(err);
                            FileLog.e("RPM-> exchange pubkey respone empty");
                        } else {
                            callback.callback(epkrjd);
                        }
                    }
                }
                if (error != null) {
                    callback.callback(processError("exchangePublicKey", error.text));
                }
            }
        });
    }

    /**
     * Drops trailing zeros of the fraction, or the whole fraction when it is all zeros. For
     * example, "1.0500" becomes "1.05", "5.000" becomes "5" and "7." becomes "7". An empty amount
     * gives "".
     */
    public String formatStringValue(String amount) {
        if(TextUtils.isEmpty(amount)){
            return "";
        }
        String v = amount;
        String[] splits = v.split("\\.");
        if(v.contains(".") && splits.length > 1 && !TextUtils.isEmpty(splits[1])){
            BigDecimal decimal = new BigDecimal(splits[1]);
            if(decimal.compareTo(BigDecimal.ZERO) != 0){
                // The fraction is non-zero here, so stripping trailing zeros from the whole string
                // stops before the dot.
                return v.replaceAll("0*$", "");
            }
        }
        return splits[0];
    }

    /**
     * Logs the method name and the server's error text, then maps that text to a localized alert.
     * Codes not listed fall back to the InternalError text.
     */
    private String processError(String methodName, String error) {
        String alertText;
        FileLog.e("RPM->" + methodName + "->" + error);
        switch (error) {
            case "ErrorRequestInvalid":
                alertText = LocaleController.getString("InvalidRequest", R.string.InvalidRequest);
                break;
            case "ErrParseRpmRespCodeNotExists":
            case "ErrorRpcPayment":
            case "ErrInternalError":
            case "ErrorReqPayment":
            case "ErrorDecPayment":
            case "ErrRequestMessageType":
            case "ErrParseRpmResp":
            case "InternalError_3306":
            case "InternalError_3307":
                alertText = LocaleController.getString("InternalError", R.string.InternalError);
                break;
            case "ErrInvalidPeerType":
                alertText = LocaleController.getString("InvalidUser", R.string.InvalidUser);
                break;
            case "InternalError_3308":
            case "InternalError_3309":
            case "InternalError_3312":
                alertText = LocaleController.getString("RedpacketNotExist", R.string.RedpacketNotExist);
                break;
            case "InternalError_3313":
                alertText = LocaleController.getString("SendRedpacketFailt", R.string.SendRedpacketFailt);
                break;
            case "InternalError_3310":
            case "InternalError_3314":
            case "ErrRecvChatDeactivated":
                alertText = LocaleController.getString("GetSuperGroupUserFailt", R.string.GetSuperGroupUserFailt);
                break;
            case "ErrorPeerSelfRpmDenied":
                alertText = LocaleController.getString("CantSendRedpacketToSelf", R.string.CantSendRedpacketToSelf);
                break;
            case "ErrPeerSystemRpmDenied":
                alertText = LocaleController.getString("CantSendRedpacketToService", R.string.CantSendRedpacketToService);
                break;
            case "ErrPeerBotRpmDenied":
                alertText = LocaleController.getString("CantSendRedpacketToBot", R.string.CantSendRedpacketToBot);
                break;
            case "ErrPeerUserNotMutualContact":
            case "ErrRpmInvalidFriendRpm":
                alertText = LocaleController.getString("CantSendRedpacketToNotFriend", R.string.CantSendRedpacketToNotFriend);
                break;
            case "ErrPeerUserNotExists":
                alertText = LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion);
                break;
            case "ErrInvalidPeerLuckyRpm":
                alertText = LocaleController.getString("OnlySendCommonRedpacket", R.string.OnlySendCommonRedpacket);
                break;
            case "ErrRpmPrivacyDenied":
                alertText = LocaleController.getString("UserNotReceiveMsg", R.string.UserNotReceiveMsg);
                break;
            case "ErrRPMPeerBlocked":
                alertText = LocaleController.getString("SendMessagePrivacyDenied", R.string.SendMessagePrivacyDenied);
                break;
            case "ErrRpmPeerNotInChatGroup":
                alertText = LocaleController.getString("NotExistGroup", R.string.NotExistGroup);
                break;
            case "ErrRpmPeerNotInChanGroup":
                alertText = LocaleController.getString("NotExistSuperGroup", R.string.NotExistSuperGroup);
                break;
            case "ErrRPmChanPrivacyDenied":
                alertText = LocaleController.getString("ErrRPmChanPrivacyDenied", R.string.ErrRPmChanPrivacyDenied);
                break;
            case "InternalError_3315":
                alertText = LocaleController.getString("RedpacketBeenReceived1", R.string.RedpacketBeenReceived1);
                break;
            default:
                alertText = LocaleController.getString("InternalError", R.string.InternalError);
                break;
        }
        return alertText;
    }

    /**
     * Cancels only the most recent request of any kind. Clearing checkRequestMap lets a check for
     * the same packet be sent again.
     */
    public void cancelRequest() {
        if (requestToken > 0) {
            ConnectionsManager.getInstance().cancelRequest(requestToken, false);
            requestToken = -1;
            checkRequestMap.clear();
        }
    }

    public String getCurrentCurrency() {
        return currentCurrency;
    }

    public void setCurrentCurrency(String currentCurrency) {
        this.currentCurrency = currentCurrency;
    }

}
