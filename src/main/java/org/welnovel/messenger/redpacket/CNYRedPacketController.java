/*
 * A per-account controller for red-packet (RPM) operations. It builds requests whose JSON body
 * carries the operation data for fetching config, sending, checking, receiving, querying,
 * exchanging public keys and loading yearly history, and sends them through the connections
 * manager. It passes parsed result objects, localized error strings or sentinel numbers to a
 * Callback. When a response arrives as Updates, its PT_UpdateRpm entry is parsed, and in most
 * paths removed before the other updates are posted to the stage queue for the messages
 * controller. Currency entries and exchange rates taken from results are cached in currencyMap and
 * ratesMap, which the formatting and conversion helpers read. History paging keeps its state in
 * two-slot arrays indexed by TYPE_RECV and TYPE_SENT.
 */
package org.welnovel.messenger.redpacket;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BaseController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.redpacket.jsondata.CurrencyRateJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyRequestJsonData;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;

/**
 * 红包控制器
 */
public class CNYRedPacketController extends BaseController {
    public static final int REDPACKET_BIRTHDAY = 2019;
    // 接收红包类型
    public static final int TYPE_RECV = 0;
    // 发送红包类型
    public static final int TYPE_SENT = 1;
    // 红包翻页size
    public static final int HISTORY_PAGE_SIZE = 20;

    /**
     * Token of the latest history request of either type. cancelHistoryRequest cancels only this
     * one.
     */
    private int historyRequest;
    /**
     * History request tokens per type, indexed by TYPE_RECV (0) and TYPE_SENT (1).
     * clearHistroyParamByType cancels the slot of a single type.
     */
    private int[] historyRequests = new int[2];

    /**
     * Sent-history data shown to the UI. An offset-0 load replaces it, later pages append their
     * details to it, and clearHistroyData sets it to null.
     */
    public SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_ sentHistory;
    /**
     * Received-history counterpart of sentHistory, updated by the same offset rules in
     * processHistoryLoaded.
     */
    public SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_ recvHistory;

    /**
     * Set by checkLoading when a query of that type starts, and cleared when its response is
     * handled. While it is set, another queryHistoryByYear for the same type returns at once.
     */
    public boolean[] historyIsLoading = new boolean[2];
    /**
     * Set when a returned page has no details or fewer than HISTORY_PAGE_SIZE of them, so the
     * caller can stop asking for more pages.
     */
    public boolean[] historyFinished = new boolean[2];

    public static final String DISPLAY_MODE_DIGICCY = "DIGICCY";   // 数字货币模式


    /**
     * Token of the last request sent by config, send, check, receive, query or key exchange. Each
     * send overwrites it, so cancelRequest reaches only the most recent one. -1 means nothing to
     * cancel.
     */
    private int requestToken = -1;
    /**
     * Keyed by RPM id as a string. Filled when checkRpm sends and cleared when its response
     * arrives or cancelRequest drops it.
     */
    private ConcurrentHashMap<String, Integer> checkRequestMap = new ConcurrentHashMap<>();
    /**
     * Static, so the value stored by the latest successful getRpm_v2 on any account is shared by
     * all instances.
     */
    private static int countLimit;
    public static int CHAT_TYPE_USER = 1;
    public static int CHAT_TYPE_GROUP = 2;
    public static int CHAT_TYPE_MEGAGROUP = 3;
    public static int RPM_TYPE_SINGLE = 1;
    public static int RPM_TYPE_COMMON = 2;
    public static int RPM_TYPE_RANDOM = 3;
    /**
     * Only stored and returned through its getter and setter in this class.
     */
    private String currentCurrency;

    public final static String BTC = "BTC";
    public final static String ETH = "ETH";
    public final static String LTC = "LTC";
    /**
     * Number of decimal places used when a symbol has no cached currency entry.
     */
    public final static int DEFAULT_SCALE = 10;
    public final static String DEFAULT_LEGAL_CURRENCY = "USD";

    /**
     * Maps a symbol to a map of legal currency code to rate string. Inner maps are replaced whole
     * rather than changed in place. getRate upper-cases both keys before lookup, so entries stored
     * under other casing are not found.
     */
    public ConcurrentHashMap<String, HashMap<String, String>> ratesMap = new ConcurrentHashMap<>();
    /**
     * Currency entries by symbol. processCurrency merges with putAll, so a symbol missing from a
     * newer list keeps its older entry.
     */
    public ConcurrentHashMap<String, SendRpmResultJsonData.CNYCurrency> currencyMap = new ConcurrentHashMap<>();

    /**
     * One slot per account number. getInstance with a number outside 0..4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static volatile CNYRedPacketController[] Instance = new CNYRedPacketController[5];

    private CNYRedPacketController(int instance) {
        super(instance);
    }

    /**
     * Creates the controller for an account lazily, using double-checked locking. The unlocked
     * read serves the common case. The second read under the class lock stops two threads from
     * each creating a controller for the same slot.
     */
    public static CNYRedPacketController getInstance(int num) {

        CNYRedPacketController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (CNYRedPacketController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new CNYRedPacketController(num);
                }
            }
        }
        return localInstance;
    }

    /**
     * 数字货币转换成法定货币
     *
     * @param legalCurrency 法定货币符号
     * @param symbol        数字货币符号
     * @param digitalAmount 数字货币数量
     * @return 法定货币价值
     */
    public String digitalToLegal(String legalCurrency, String symbol, String digitalAmount) {
        // Returns null when either code is empty. An unknown pair gives a null rate, which the
        // two-argument overload also turns into null.
        if (TextUtils.isEmpty(legalCurrency) || TextUtils.isEmpty(symbol)) {
            return null;
        }

        String rate = getRate(symbol, legalCurrency);

        return digitalToLegal(digitalAmount, rate);
    }

    /**
     * 根据汇率，转换法定货币
     *
     * @param digitalAmount 数字货币数量
     * @param rate          汇率
     * @return 法定货币金额
     */
    public String digitalToLegal(String digitalAmount, String rate) {
        // Returns null on an empty amount or rate, so a missing rate stays distinguishable from a
        // zero value.
        if (TextUtils.isEmpty(digitalAmount) || TextUtils.isEmpty(rate)) {
            return null;
        }
        try {
            BigDecimal x = new BigDecimal(digitalAmount);
            BigDecimal y = new BigDecimal(rate);

            // Multiplies and truncates to two decimals. For example, "0.5" × "6543.219" =
            // 3271.6095, which becomes "3271.60".
            return x.multiply(y).setScale(2, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            // An unparsable amount or rate gives "0" rather than null.
            return "0";
        }
    }

    /**
     * Turns the null or empty results of the three-argument conversion into "0" for display.
     */
    public String digitalToLegalNotNull(String legalCurrency, String symbol, String digitalAmount) {
        String result = digitalToLegal(legalCurrency, symbol, digitalAmount);
        return TextUtils.isEmpty(result) ? "0" : result;
    }

    /**
     * 格式化金额（去掉多余的0）
     *
     * @param symbol   货币符号
     * @param value    金额
     * @param currency 货币
     * @return 去掉多余的0后的金额
     */
    public String formatAmount(String symbol, String value, SendRpmResultJsonData.CNYCurrency currency) {
        int precision = DEFAULT_SCALE;

        if (currency == null) {
            // 获取不到limit 使用默认10位精度
            precision = DEFAULT_SCALE;
        } else {
            // The float limit passes through String.valueOf and toPlainString. A limit of 1.0E-4
            // becomes "0.00010", and formatPrecision then counts 4 decimals.
            String limit = new BigDecimal(String.valueOf(currency.getLimit())).toPlainString();
            precision = formatPrecision(limit);
        }
        // 没有数据 根据法币设置精度
        if (precision < 0) {
            switch (symbol) {
                case BTC:
                    precision = 5;
                    break;
                case ETH:
                    precision = 4;
                    break;
                case LTC:
                    precision = 3;
                    break;
                default:
                    precision = 10;
                    break;
            }
        }
        BigDecimal bigDecimal = null;
        try {
            // 格式化
            bigDecimal = new BigDecimal(value).setScale(precision, BigDecimal.ROUND_DOWN);
            // A value that truncates to zero returns "0", not "0.0000". An amount below the
            // smallest step therefore shows as plain zero.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                return "0";
            }
            return bigDecimal.toString();
        } catch (Exception e) {
            // An unparsable value, or a null one, also ends as "0".
            return "0";
        }
    }

    /**
     * 金额转换（整数分钱->"元"为单位的小数）
     *
     * @param value 以分为单位的金额
     * @return 以元为单位的金额
     */
    public String formateAmoutToYuan(long value) {
        // Divides by 100 to two places, truncating. 12345 gives "123.45" and 7 gives "0.07".
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 格式化金额（去掉多余的0）
     *
     * @param symbol   货币符号
     * @param value    金额
     * @return 去掉多余的0后的金额
     */
    public String formatAmount(String symbol, String value) {
        // Returns null for an empty value and the raw value for an empty symbol. An uncached
        // symbol passes a null currency, so DEFAULT_SCALE applies.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (TextUtils.isEmpty(symbol)) {
            return value;
        }
        SendRpmResultJsonData.CNYCurrency currency = currencyMap.get(symbol);
        return formatAmount(symbol, value, currency);
    }

    /**
     * Turns a null result into "0", so callers can display the result directly.
     */
    public String formatAmountNotNull(String symbol, String value) {
        String result = formatAmount(symbol, value);
        return TextUtils.isEmpty(result) ? "0" : result;
    }

    /**
     * 格式化精度
     *
     * @param limit 最小金额
     * @return 小数位数
     */
    private int formatPrecision(String limit) {
        // An empty limit gives DEFAULT_SCALE. Otherwise the result counts the digits after the
        // decimal point once trailing zeros are removed.
        if (TextUtils.isEmpty(limit)) {
            return DEFAULT_SCALE;
        }
        // Zeros are stripped only when a point exists and is not the first character, so an
        // integer such as "100" keeps its zeros and yields 0.
        if (limit.indexOf(".") > 0) {
            // 去掉后面无用的零
            limit = limit.replaceAll("0+?$", "");
            // 如小数点后面全是零则去掉小数点
            limit = limit.replaceAll("[.]$", "");
        }
        // Examples: "0.00100" becomes "0.001" and gives 3. "1.000" becomes "1." and then "1",
        // which gives 0.
        String[] split = limit.split("\\.");
        if (split.length <= 1) {
            return 0;
        }

        return split[1].length();
    }

    public int getPrecision(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return 0;
        }
        // CNY always uses two places and skips the currency cache.
        if (symbol.equals("CNY")) {
            return 2;
        }
        SendRpmResultJsonData.CNYCurrency currency = currencyMap.get(symbol);
        if (currency == null) {
            // 获取不到limit 使用默认10位精度
            return DEFAULT_SCALE;
        }
        // Uses the same plain-string conversion as formatAmount, so cached and formatted precision
        // agree.
        return formatPrecision(new BigDecimal(String.valueOf(currency.getLimit())).toPlainString());
    }

    public String getLimit(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return "0";
        }
        SendRpmResultJsonData.CNYCurrency currency = currencyMap.get(symbol);
        if (currency == null) {
            // 获取不到limit 默认0
            return "0";
        }
        // String.valueOf on a float can give scientific notation such as "1.0E-4", unlike the
        // plain string used by getPrecision.
        float limit = currency.getLimit();
        return TextUtils.isEmpty(String.valueOf(limit)) ? "0" : String.valueOf(limit);
    }

    public String getBalance(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return "0";
        }
        SendRpmResultJsonData.CNYCurrency currency = currencyMap.get(symbol);
        if (currency == null) {
            // 获取不到Balance 默认0
            return "0";
        }
        // Balance is an int, so the returned string never has a fractional part.
        int balance = currency.getBalance();
        return TextUtils.isEmpty(String.valueOf(balance)) ? "0" : String.valueOf(balance);
    }

    public String getRate(String symbol, String currency) {
        if (ratesMap == null) {
            return null;
        }
        // Null arguments must be filtered by the caller, as digitalToLegal does, because both
        // codes are upper-cased here.
        symbol = symbol.toUpperCase();
        currency = currency.toUpperCase();
        HashMap<String, String> currencyRates = ratesMap.get(symbol);
        if (currencyRates == null) {
            return null;
        }
        return currencyRates.get(currency);
    }

    public String getRateNotNull(String symbol, String currency) {
        String rate = getRate(symbol, currency);
        // "-1" marks a missing rate for callers that need a non-null string.
        return TextUtils.isEmpty(rate) ? "-1" : rate;
    }

    /**
     * 保存货币列表信息
     *
     * @param currencys 货币列表
     */
    private void processCurrency(ArrayList<SendRpmResultJsonData.CNYCurrency> currencys) {
        // A null list leaves both caches untouched.
        if (currencys == null) {
            return;
        }
        SendRpmResultJsonData.CNYCurrency currency;
        HashMap<String, HashMap<String, String>> tRateMap = new HashMap<>();// cache rate map;
        HashMap<String, SendRpmResultJsonData.CNYCurrency> tCurrencyMap = new HashMap<>();// cache currency map;
        for (int i = 0; i < currencys.size(); i++) {
            currency = currencys.get(i);
            if (currency == null) {
                continue;
            }
            // fillData receives the previously cached entry for this symbol, or null, before the
            // new entry replaces it.
            currency.fillData(currencyMap.get(currency.getSymbol()));
            tCurrencyMap.put(currency.getSymbol(), currency);
        }
        // New entries go into a local map first and are then merged. If the list repeats a symbol,
        // the later entry wins.
        currencyMap.putAll(tCurrencyMap);
        ratesMap.putAll(tRateMap);
    }

    /**
     * 更新数字货币对换法币汇率缓存
     *
     * @param currency      数字货币符号
     * @param currencyRates 汇率列表
     */
    private void processCurrencyRates(String currency, List<CurrencyRateJsonData> currencyRates) {
        // Does nothing for a null list or empty symbol. The symbol is stored exactly as given, not
        // upper-cased.
        if (currencyRates == null || TextUtils.isEmpty(currency)) {
            return;
        }
        CurrencyRateJsonData cr;
        for (int i = 0; i < currencyRates.size(); i++) {
            cr = currencyRates.get(i);
            if (cr == null) {
                continue;
            }
            // The inner map is copied, or created on the first rate for a symbol, and the copy
            // replaces it. A later rate for the same legal currency overwrites the earlier one.
            HashMap<String, String> currencyRateMap = ratesMap.get(currency);
            currencyRateMap = currencyRateMap == null ? new HashMap<String, String>() : new HashMap<String, String>(currencyRateMap);
            currencyRateMap.put(cr.getLegalMoney(), cr.getRate());
            ratesMap.put(currency, currencyRateMap);
        }
    }

    /**
     * 拉取RPM配置
     */
    public void getRpm_v2(final Callback callback) {


        PTRPC2.PT_getRpm_v2 req = new PTRPC2.PT_getRpm_v2();
        req.flag = 2;
        // The flag was just set to 2, so this test always passes and type is always 1.
        if ((req.flag & 2) != 0) {
            req.type = 1;
        }
        req.redpackt = new TLRPC.TL_dataJSON();
        // The request body is the client user id serialized to JSON.
        req.redpackt.data = new RpmNotificationInfo.GetCNYRedPacketJsonData(getUserConfig().getClientUserId()).serializeToJson();

        // The callback may receive a result object, an error string, the Integer -1 or null, so
        // callers must check the argument's type.
        requestToken = getConnectionsManager().sendRequest(req, (TLObject response, TLRPC.RpcError error) -> {
            // This line is logged on every response, including errors.
            FileLog.d(currentAccount,"walletrpm ---success");
            if (error == null) {
                RpmNotificationInfo.GetRpmResultJsonData_v2 result;
                if (response instanceof PTRPC2.PT_updateGetRpm_v2) {
                    result = RpmNotificationInfo.GetRpmResultJsonData_v2.parseFromJson(((PTRPC2.PT_updateGetRpm_v2) response).getResult);
                    // A null parse gives the InternalError text. A nonzero code goes through
                    // processErrorCode, so code 5 gives the BalanceLow text.
                    if (result == null || result.getResultCode() != 0) {
                        callback.callback(result == null ? LocaleController.getString("InternalError", R.string.InternalError) : processErrorCode("getRpm_v2",result.getResultCode()));
                        return;
                    }
                    ArrayList<SendRpmResultJsonData.CNYCurrency> currencys = result.getCurrencys();
                    // The currency cache and countLimit change only when the result code is 0.
                    processCurrency(currencys);
                    countLimit = result.getCountLimit();
                } else {
                    // A success of any other response type reaches the callback as null.
                    result = null;
                }
                callback.callback(result);
            } else {
                // This error text yields the Integer -1 instead of a message, so the caller can
                // react to it separately.
                if (error.text.equals("ErrLcPhoneInvalid")) {
                   callback.callback(-1);
                } else {
                    callback.callback(processError("getRpm_v2", error.text));
                }
            }
        });

    }

    /**
     * 发送Rpm
     *
     * @param peer    红包接收方
     * @param rpmInfo 红包相关信息
     */
    public void sendRpm(TLRPC.InputPeer peer, final RpmNotificationInfo.SendCNYRedPacketJsonData_ rpmInfo, final Callback callBack) {
        PTRPC2.PT_sendRpm_v2 req = new PTRPC2.PT_sendRpm_v2();
        req.flags = 2;
        req.type = 1;
        req.peer = peer;
        // random_id is the wall-clock time in milliseconds.
        req.random_id = System.currentTimeMillis();

        req.data = new TLRPC.TL_dataJSON();
        req.data.data = rpmInfo.serializeToJson();

        requestToken = getConnectionsManager().sendRequest(req, (TLObject response, TLRPC.RpcError error) ->{
            if (error == null) {
                // TL_updates responses go to processSendRpmUpdates. Any other success calls the
                // callback with no arguments.
                if (response instanceof TLRPC.TL_updates) {
                    TLRPC.TL_updates updates = (TLRPC.TL_updates) response;
                    processSendRpmUpdates(rpmInfo.getSymbol(), updates, callBack);
                }else{
                    callBack.callback();
                }
            } else {
                // For this error a toast is shown on the UI thread and the method returns without
                // calling callBack.
                if(error.text.equals("ErrSendRpmChatDeactivated")){
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            AndroidUtilities.toast(processError("sendrpm_v2",error.text));
                        }
                    });
                    return;
                }
                callBack.callback(processError("sendRpm",error.text));
            }
        });
   }

    /**
     * 发送完成红包，更新updates数据
     *
     * @param symbol   货币符号
     * @param updates  返回的updates
     * @param callBack 回调
     */
    private void processSendRpmUpdates(String symbol, final TLRPC.TL_updates updates, Callback callBack) {
        RpmNotificationInfo.SendCNYRedPacketResultJsonData infoResultJsonData = null;
        // Only the first PT_UpdateRpm is parsed. Breaking right after the remove keeps the loop
        // from reading the shifted list.
        for (int i = 0; i < updates.updates.size(); i++) {

            TLRPC.Update update = updates.updates.get(i);

            if (update instanceof PTRPC2.PT_UpdateRpm) {
                String json = ((PTRPC2.PT_UpdateRpm) update).data.data;
                infoResultJsonData = RpmNotificationInfo.SendCNYRedPacketResultJsonData.parseFromJson(json);

                // The currency cache is refreshed only for a result code of 0. Other codes still
                // reach the callback as the parsed object.
                if (infoResultJsonData != null && infoResultJsonData.getResultCode() == 0) {
                    processCurrency(infoResultJsonData.getCurrencys());
                }
                updates.updates.remove(update);
                break;
            }
        }
        // The RPM entry is already removed, so processUpdates sees only the other updates. It runs
        // later on the stage queue and may finish after the callback below.
        Utilities.stageQueue.postRunnable(() -> {
            getMessagesController().processUpdates(updates, false);
        });

        // The Integer 0 signals that no RPM update was found or that it failed to parse.
        if (infoResultJsonData == null) {

            callBack.callback(0);

        } else {
            callBack.callback(infoResultJsonData);
        }
    }

    /**
     * check红包数据，结果从请求返回的Updates中查找
     *
     * @param rpmInfo  check参数
     * @param callback 回调
     */
    public void checkRpm(int classGuid, int msgId, TLRPC.InputPeer peer, final RpmInfoJsonData.CheckCNYRedPacketJsonData rpmInfo, final Callback callback) {
        // Returns without sending when this RPM id is already pending for the same classGuid. A
        // different classGuid for the same id goes on.
        if (checkRequestMap.containsKey(String.valueOf(rpmInfo.getRPMId())) && checkRequestMap.get(String.valueOf(rpmInfo.getRPMId())) == classGuid) {
            return;
        }
        // Cancels whatever request requestToken holds, which may come from another method, and
        // clears every pending check entry.
        cancelRequest();
        PTRPC2.PT_checkRpm_v2 req = new PTRPC2.PT_checkRpm_v2();
        req.data = new TLRPC.TL_dataJSON();
        req.flags = 1;
        req.type = 1;

        req.data.data = rpmInfo.serializeToJson();

        req.msgId = msgId;
        req.peer = peer;
        // The caller's classGuid is stored before sendRequest, keyed by the RPM id as a string.
        checkRequestMap.put(String.valueOf(rpmInfo.getRPMId()), classGuid);
        requestToken = getConnectionsManager().sendRequest(req, (TLObject response, TLRPC.RpcError error) -> {
            // The pending entry is removed first on any response, success or error, so the same id
            // can be checked again.
            checkRequestMap.remove(String.valueOf(rpmInfo.getRPMId()));
            if (error == null) {
                SendRpmResultJsonData.CNYRedPacketInfoJsonData checkResultJsonData = null;
                if (response instanceof TLRPC.Updates) {
                    final TLRPC.Updates updates = (TLRPC.Updates) response;

                    if (updates.updates != null) {
                        // Users are stored before the posted processUpdates runs.
                        getMessagesController().putUsers(updates.users, false);

                        PTRPC2.PT_UpdateRpm pt_updateRpm = null;

                        // The loop does not break: if there are several RPM updates, the last one
                        // parsed supplies the result and only that one is removed.
                        for (int i = 0; i < updates.updates.size(); i++) {
                            TLRPC.Update update = updates.updates.get(i);
                            if (update != null) {
                                if (update instanceof PTRPC2.PT_UpdateRpm) {
                                    pt_updateRpm = (PTRPC2.PT_UpdateRpm) update;

                                    String json = pt_updateRpm.data.data;

                                    checkResultJsonData = SendRpmResultJsonData.CNYRedPacketInfoJsonData.parseFromJson(json);

                                    // Rates are cached here only when the result code is 2.
                                    // receiveRpm and queryRpm cache them whenever rates are
                                    // present.
                                    if (checkResultJsonData != null && checkResultJsonData.getResultCode() == 2) {
                                        processCurrencyRates(checkResultJsonData.getSymbol(), checkResultJsonData.getCurrencyRates());
                                    }
                                }
                            }
                        }

                        if (pt_updateRpm != null) {
                            updates.updates.remove(pt_updateRpm);
                        }

                        Utilities.stageQueue.postRunnable(() -> {
                            getMessagesController().processUpdates(updates, false);
                        });
                    }
                }

                // The callback gets null when the response was not Updates or carried no RPM
                // update.
                callback.callback(checkResultJsonData);

            } else {
                callback.callback(processError("checkRpm", error.text));
            }
        });
    }

    /**
     * 点击领取红包
     *
     * @param peer           红包所在会话
     * @param rpmId          红包消息id
     * @param receiveRpmData 领取红包需要的信息
     *                       callback 回调
     */
    public void receiveRpm(TLRPC.InputPeer peer, int rpmId, final RpmNotificationInfo.ReceiveCNYRedPacketJsonData receiveRpmData, final Callback callback) {
        PTRPC2.PT_ReceiveRpm_v2 req = new PTRPC2.PT_ReceiveRpm_v2();
        req.flags = 1;
        req.type = 1;
        req.peer = peer;
        req.id = rpmId;
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = receiveRpmData.serializeToJson();

        requestToken = getConnectionsManager().sendRequest(req, (TLObject response, TLRPC.RpcError error) -> {
            if (error == null) {
                SendRpmResultJsonData.CNYRedPacketInfoJsonData checkResultJsonData = null;
                if (response != null) {
                    if (response instanceof TLRPC.Updates) {
                        final TLRPC.Updates updates = (TLRPC.Updates) response;

                        // update user
                        Utilities.stageQueue.postRunnable(() -> {
                            getMessagesController().processUpdates(updates, false);
                        });

                        for (int i = 0; i < updates.updates.size(); i++) {
                            TLRPC.Update update = updates.updates.get(i);

                            if (update != null) {
                                if (update instanceof PTRPC2.PT_UpdateRpm) {
                                    String json = ((PTRPC2.PT_UpdateRpm) update).data.data;

                                    checkResultJsonData = SendRpmResultJsonData.CNYRedPacketInfoJsonData.parseFromJson(json);

                                    if (checkResultJsonData != null && checkResultJsonData.getCurrencyRates() != null) {
                                        processCurrencyRates(checkResultJsonData.getSymbol(), checkResultJsonData.getCurrencyRates());
                                    }
                                }
                            }
                        }
                    }
                }
                // If no PT_UpdateRpm was parsed, the callback gets the InternalError message on this
                // success path.
                if (checkResultJsonData != null) {
                    // Codes 0, 1713, 1714 and 1715 pass the parsed object to the caller, which
                    // reads the code itself. processErrorCode would have mapped 1714 to the
                    // RedpacketHasBeenAllReceived text.
                    switch (checkResultJsonData.getResultCode()) {
                        case 0:
                        case 1713:
                        case 1714:
                        case 1715:
                            break;
                        default:
                            // Every other code becomes a localized message. For example, 1704
                            // gives the UserLocked text.
                            callback.callback(processErrorCode("rpm_v2-receive rpm--",checkResultJsonData.getResultCode()));
                            return;
                    }

                    callback.callback(checkResultJsonData);

                } else {
                    callback.callback(LocaleController.getString("InternalError", R.string.InternalError));
                }
            } else {
                callback.callback(processError("receiveRpm",error.text));
            }
        });
    }

    /**
     * 查询红包
     *
     * @param queryRpm queryRpm param
     * @param callback 回调
     */
    public void queryRpm(RpmNotificationInfo.QueryCNYRedPacketJsonData queryRpm, final Callback callback) {
        PTRPC2.PT_queryRpm_v2 req = new PTRPC2.PT_queryRpm_v2();
        req.flags = 1;
        req.type = 1;
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = queryRpm.serializeToJson();

        requestToken = getConnectionsManager().sendRequest(req, (TLObject response, TLRPC.RpcError error) -> {
            if (error == null) {
                SendRpmResultJsonData.CNYRedPacketInfoJsonData checkResultJsonData = null;
                if (response != null) {
                    if (response instanceof TLRPC.Updates) {
                        final TLRPC.Updates updates = (TLRPC.Updates) response;

                        // Users are stored even when the update list is null.
                        getMessagesController().putUsers(updates.users, false);

                        if (updates.updates != null) {

                            for (int i = 0; i < updates.updates.size(); i++) {
                                TLRPC.Update update = updates.updates.get(i);
                                if (update != null) {
                                    if (update instanceof PTRPC2.PT_UpdateRpm) {
                                        // The entry is removed and the loop breaks at once, so
                                        // only the first RPM update is handled and the index never
                                        // skips an element.
                                        updates.updates.remove(update);

                                        String json = ((PTRPC2.PT_UpdateRpm) update).data.data;

                                        checkResultJsonData = SendRpmResultJsonData.CNYRedPacketInfoJsonData.parseFromJson(json);

                                        if (checkResultJsonData != null && checkResultJsonData.getCurrencyRates() != null) {
                                            processCurrencyRates(checkResultJsonData.getSymbol(), checkResultJsonData.getCurrencyRates());
                                        }
                                        break;
                                    }
                                }
                            }

                            Utilities.stageQueue.postRunnable(() -> {
                                getMessagesController().processUpdates(updates, false);
                            });

                        }
                    }
                }
                // A null argument means no RPM update was found in the response.
                callback.callback(checkResultJsonData);
            } else {
                callback.callback(processError("queryRpm",error.text));
            }
        });
    }

    /**
     * 交换公钥
     *
     * @param epkjd    交换公钥参数
     * @param callback 回调
     */
    public void exchangePublicKey(final PublicKeyRequestJsonData epkjd, final Callback callback) {
        PTRPC2.PT_rpmExchangePubKey_v2 req = new PTRPC2.PT_rpmExchangePubKey_v2();
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = epkjd.serializeToJson();
        requestToken = getConnectionsManager().sendRequest(req, (TLObject response, TLRPC.RpcError error) -> {
            ExchangePublicKeyResultJsonData result = null;
            // Success handling needs a non-null response. Only a BaseResult reaches the callback;
            // a null data field passes null, and an empty public key passes the InternalError
            // text.
            if (error == null && response != null) {
                if (response instanceof TlObjects.BaseResult) {
                    TlObjects.BaseResult getRpm = (TlObjects.BaseResult) response;

                    String errorMessage = null;

                    if (getRpm.data != null) {
                        result = ExchangePublicKeyResultJsonData.parse(getRpm.data.data);

                        if (TextUtils.isEmpty(result.getPublicKey())) {
                            errorMessage = LocaleController.getString("InternalError", R.string.InternalError);
                        }
                    }
                    if (errorMessage != null) {
                        callback.callback(errorMessage);
                        FileLog.e(currentAccount,"RPM-> exchange pubkey respone empty");
                    }else {
                        callback.callback(result);
                    }
                }
            }
            // Errors are handled after the success branch. The two branches exclude each other on
            // error, so at most one callback runs.
            if(error!=null){
                callback.callback(processError("exchangePublicKey",error.text));
            }
        });
    }

    /**
     * Asks for one page of HISTORY_PAGE_SIZE entries starting at offset, with the total, for the
     * given year and type.
     */
    private PTRPC2.PT_queryRPMYearHistory_v2 generateQueryHistoryParam(int offset, int currentYear, int currentType) {
        SendRpmResultJsonData.CNYRedPacketHistoryQueryParam historyQueryParam = new SendRpmResultJsonData.CNYRedPacketHistoryQueryParam();
        historyQueryParam.setLimit(HISTORY_PAGE_SIZE);
        historyQueryParam.setOffset(offset);
        historyQueryParam.setTotal(true);
        historyQueryParam.setYear(currentYear);
        historyQueryParam.setType(currentType);

        PTRPC2.PT_queryRPMYearHistory_v2 req = new PTRPC2.PT_queryRPMYearHistory_v2();
        req.flags = 1;
        req.type = 1;
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = historyQueryParam.serializeToJson();
        return req;
    }

    public void queryHistoryByYear(int offset, int currentYear, int currentType) {
        // Calls the method again while a query of this type is loading and the call is dropped.
        if (checkLoading(currentType)) return;
        // Offset 0 means first page. The finished flag is reset and this type's running history
        // request is cancelled before the new one is sent.
        if (offset == 0) clearHistroyParamByType(currentType);
        PTRPC2.PT_queryRPMYearHistory_v2 req = generateQueryHistoryParam(offset, currentYear, currentType);
        // The token goes both to the per-type slot and to the shared historyRequest, so either
        // cancel path can reach it.
        historyRequests[currentType] = historyRequest = getConnectionsManager().sendRequest(req, (response, error) -> {
            processHistoryLoaded(offset, currentType, response, error);
        });
    }

    /**
     * Test-and-set on the per-type flag. Returns true if a load is running; otherwise it marks the
     * type as loading and returns false.
     */
    private boolean checkLoading(int currentType) {
        if (historyIsLoading[currentType])
            return true;
        historyIsLoading[currentType] = true;
        return false;
    }

    private void processHistoryLoaded(int offset, int currentType, TLObject response, TLRPC.RpcError error) {
        // The flag is cleared first on every outcome, so the next page can be asked for even after
        // an error.
        historyIsLoading[currentType] = false;
        if (error == null && response != null) {
            if (response instanceof TLRPC.TL_updates) {
                final TLRPC.TL_updates updates = (TLRPC.TL_updates) response;
                if (updates.updates != null) {
                    for (int i = 0; i < updates.updates.size(); i++) {
                        TLRPC.Update update = updates.updates.get(i);
                        if (update != null) {
                            if (update instanceof PTRPC2.PT_UpdateRpm) {
                                String json = ((PTRPC2.PT_UpdateRpm) update).data.data;
                                SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_ history = SendRpmResultJsonData.CNYRedPacketHistoryResultJsonData_.parseFromJson(json);
                                if (history != null) {
                                    // A page with 13 entries (fewer than 20) marks the type
                                    // finished. A page of exactly 20 does not, so one more request
                                    // may return an empty page.
                                    if (history.getDetail() == null || history.getDetail().size() == 0 || history.getDetail().size() < HISTORY_PAGE_SIZE) {
                                        historyFinished[currentType] = true;
                                    }
                                    boolean isSent = currentType == TYPE_SENT;
                                    // A later page is appended only when a list already exists for
                                    // that type. Offset 0 replaces the whole history object.
                                    if (offset != 0) {
                                        if (isSent) {
                                            if (sentHistory != null && sentHistory.getDetail() != null && history.getDetail() != null) {
                                                sentHistory.getDetail().addAll(history.getDetail());
                                            }
                                        } else {
                                            if (recvHistory != null && recvHistory.getDetail() != null && history.getDetail() != null) {
                                                recvHistory.getDetail().addAll(history.getDetail());
                                            }
                                        }
                                    } else {
                                        if (isSent) {
                                            sentHistory = history;
                                        } else {
                                            recvHistory = history;
                                        }
                                    }
                                }
                                // The RPM entry is removed before the remaining updates are posted
                                // to the messages controller.
                                updates.updates.remove(update);
                                Utilities.stageQueue.postRunnable(() -> {
                                    getMessagesController().processUpdates(updates, false);
                                });
                            }
                        }
                    }
                }
            }
        }

        // Listeners are always notified on the UI thread with the offset, even after an error. An
        // error also raises a global alert with the processError text.
        AndroidUtilities.runOnUIThread(() -> {
            getNotificationCenter().postNotificationName(NotificationCenter.redpacketHistoryLoaded, offset);
            if (error!=null){
                getGlobalNotificationCenter().postNotificationName(NotificationCenter.needShowAlert, -1,processError("queryHistoryByYear",error.text));
            }
        });


    }

    /**
     * Removes trailing zeros from a decimal string. "1.2300" becomes "1.23", "5.000" becomes "5",
     * "7." becomes "7", and a value with no point is returned whole.
     */
    public String formatStringValue(String value) {
        if (TextUtils.isEmpty(value)){
            return "";
        }
        String[] split = value.split("\\.");
        if (value.contains(".") && split.length > 1 && !TextUtils.isEmpty(split[1])) {
            // The fraction part is parsed as a number to test whether it is all zeros, so it must
            // hold digits only.
            BigDecimal fraction = new BigDecimal(split[1]);

            if (fraction.compareTo(BigDecimal.ZERO) == 0) {
                return split[0];
            } else {
                // Only the trailing zeros of the full string are removed, so "10.50" becomes
                // "10.5".
                return value.replaceAll("0*$", "");
            }
        }
        return split[0];
    }


    /**
     * Logs the tag and server error text, then maps the text to a localized message. Any unlisted
     * text gives the InternalError message.
     */
    public String processError(String tag, final String errorText) {
        FileLog.e(currentAccount,"RPM->" + tag+"->"+errorText);
        String errorMessage;
        // A String switch needs errorText to be non-null.
        switch (errorText) {
            case "ErrPeerUserNotExists":
                // 没有该收款人
                errorMessage = LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion);
                break;
            case "InternalError_3306":
            case "InternalError_3307":
            case "ErrInternalError":
            case "ErrRequestMessageType":
            case "ErrParseRpmRespCodeNotExists":
            case "ErrorDecPayment":
            case "ErrParseRpmResp":
            case "ErrorRpcPayment":
            case "ErrorReqPayment":
                errorMessage = LocaleController.getString("InternalError", R.string.InternalError);
                break;
            case "InternalError_3313":
                errorMessage = LocaleController.getString("SendRedpacketFailt", R.string.SendRedpacketFailt);
                break;
            case "InternalError_3308":
            case "InternalError_3309":
            case "InternalError_3310":
            case "InternalError_3312":
                errorMessage = LocaleController.getString("RedpacketNotExist", R.string.RedpacketNotExist);
                break;
            case "InternalError_3315":
                errorMessage = LocaleController.getString("RedpacketBeenReceived1", R.string.RedpacketBeenReceived1);
                break;
            case "InternalError_3314":
            case "ErrRecvChatDeactivated":
                errorMessage = LocaleController.getString("GetSuperGroupUserFailt", R.string.GetSuperGroupUserFailt);
                break;
            case "ErrSendRpmChatDeactivated":
                errorMessage = LocaleController.getString("ErrSendRpmChatDeactivated", R.string.ErrSendRpmChatDeactivated);
                break;
            case "ErrRpmPeerNotInChanGroup":
                errorMessage = LocaleController.getString("NotExistSuperGroup", R.string.NotExistSuperGroup);
                break;
            case "ErrInvalidPeerType":
                errorMessage = LocaleController.getString("InvalidUser", R.string.InvalidUser);
                break;
            case "ErrPeerUserNotMutualContact":
            case "ErrRpmInvalidFriendRpm":
                errorMessage = LocaleController.getString("CantSendRedpacketToNotFriend", R.string.CantSendRedpacketToNotFriend);
                break;
            case "ErrPeerSystemRpmDenied":
                errorMessage = LocaleController.getString("CantSendRedpacketToService", R.string.CantSendRedpacketToService);
                break;
            case "ErrorPeerSelfRpmDenied":
                errorMessage = LocaleController.getString("CantSendRedpacketToSelf", R.string.CantSendRedpacketToSelf);
                break;
            case "ErrRpmPeerNotInChatGroup":
                errorMessage = LocaleController.getString("NotExistGroup", R.string.NotExistGroup);
                break;
            case "ErrRPMPeerBlocked":
                errorMessage = LocaleController.getString("SendMessagePrivacyDenied", R.string.SendMessagePrivacyDenied);
                break;
            case "ErrPeerBotRpmDenied":
                errorMessage = LocaleController.getString("CantSendRedpacketToBot", R.string.CantSendRedpacketToBot);
                break;
            case "ErrRpmPrivacyDenied":
                errorMessage = LocaleController.getString("UserNotReceiveMsg", R.string.UserNotReceiveMsg);
                break;
            case "ErrorRequestInvalid":
                errorMessage = LocaleController.getString("InvalidRequest", R.string.InvalidRequest);
                break;
            case "CHAT_RESTRICTED":
            case "CHANNEL_RESTRICTED":
                errorMessage = LocaleController.getString("GroupIsSealed", R.string.GroupIsSealed);
                break;
            case "ErrInvalidPeerLuckyRpm":
                errorMessage = LocaleController.getString("OnlySendCommonRedpacket", R.string.OnlySendCommonRedpacket);
                break;
            case "ErrRecvRpmPeerNotInChanGroup":
                errorMessage = LocaleController.getString("RecvNotExistSuperGroup", R.string.RecvNotExistSuperGroup);
                break;
            case "ErrRPmChanPrivacyDenied":
                errorMessage = LocaleController.getString("ErrRPmChanPrivacyDenied", R.string.ErrRPmChanPrivacyDenied);
                break;
            case "ErrLcPhoneInvalid":
                errorMessage = LocaleController.getString("AccountNoPermission", R.string.AccountNoPermission);
                break;
            default:
                errorMessage = LocaleController.getString("InternalError", R.string.InternalError);
                break;
        }
        return errorMessage;
    }

    /**
     * Logs the tag and code, then maps a numeric result code to a localized message. Several codes
     * share a text: 15 and 27 both give AccountBlocked, and 17 and 28 give WrongPayPassword.
     */
    public String processErrorCode(String tag, int errorCode) {
        String errorMessage;
        FileLog.e(currentAccount,"RPM->" + tag+" error code-> "+errorCode);
        switch (errorCode){
            case 25:
                errorMessage = LocaleController.getString("LowVersion",R.string.LowVersion);
                break;
            case 15:
                errorMessage = LocaleController.getString("AccountBlocked", R.string.AccountBlocked);
                break;
            case 16:
                errorMessage = LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide);
                break;
            case 17:
                errorMessage = LocaleController.getString("WrongPayPassword", R.string.WrongPayPassword);
                break;
            case 18:
                errorMessage = LocaleController.getString("ExceedMaxmium", R.string.ExceedMaxmium);
                break;
            case 3:
            case 4:
                errorMessage = LocaleController.getString("InternalError", R.string.InternalError);
                break;
            case 1701:
                errorMessage = LocaleController.getString("OverAmountUpperLimit", R.string.OverAmountUpperLimit);
                break;
            case 5:
                errorMessage = LocaleController.getString("BalanceLow", R.string.BalanceLow);
                break;
            case 22:
                errorMessage = LocaleController.getString("ExceedDayLimit", R.string.ExceedDayLimit);
                break;
            case 23:
                errorMessage = LocaleController.getString("PromptDayMax", R.string.PromptDayMax);
                break;
            case 1700:
                errorMessage = LocaleController.getString("RpmAmountSmall", R.string.RpmAmountSmall);
                break;
            case 27:
                errorMessage = LocaleController.getString("AccountBlocked", R.string.AccountBlocked);
                break;
            case 20:
                errorMessage = LocaleController.getString("InvalidCode", R.string.InvalidCode);
                break;
            case 28:
                errorMessage = LocaleController.getString("WrongPayPassword", R.string.WrongPayPassword);
                break;
            case 1715:
                errorMessage = LocaleController.getString("OpenInOther", R.string.OpenInOther);
                break;
            case 1705:
                errorMessage = LocaleController.getString("DoubleVerifiNoPass", R.string.DoubleVerifiNoPass);
                break;
            case 1704:
                errorMessage = LocaleController.getString("UserLocked", R.string.UserLocked);
                break;
            // Codes 0 and 2 map to the InternetError text. getRpm_v2 calls this method only for
            // nonzero codes, so 0 reaches it only through other callers.
            case 0:
            case 2:
                errorMessage = LocaleController.getString("InternetError", R.string.InternetError);
                break;
            case 1714:
                errorMessage = LocaleController.getString("RedpacketHasBeenAllReceived", R.string.RedpacketHasBeenAllReceived);
                break;
        default:
            errorMessage = LocaleController.getString("InternalError", R.string.InternalError);
            break;
    }
        return errorMessage;
}

    /**
     * 取消请求
     */
    public void cancelRequest() {
        // Cancels only when a token is held, then resets it to -1.
        if (requestToken > 0) {
            getConnectionsManager().cancelRequest(requestToken, false);
            requestToken = -1;
            // A cancelled check never answers, so its RPM id must not stay marked.
            checkRequestMap.clear();
        }
    }
    /**
     * Cancels the latest history request of either type. The per-type tokens and the loading flags
     * are left as they are.
     */
    public void cancelHistoryRequest() {
        getConnectionsManager().cancelRequest(historyRequest, false);
    }

    public String getCurrentCurrency() {
        return currentCurrency;
    }

    public void setCurrentCurrency(String currentCurrency) {
        this.currentCurrency = currentCurrency;
    }

    /**
     * Resets both flags for one type and cancels that type's stored request token.
     */
    public void clearHistroyParamByType(int type) {
        historyFinished[type] = false;
        historyIsLoading[type] = false;
        getConnectionsManager().cancelRequest(historyRequests[type], false);
    }
    /**
     * Resets the flags of both types, drops both history lists and cancels the latest history
     * request.
     */
    public void clearHistroyData(){
        for (int i=0;i<2;i++){
            historyFinished[i] = false;
            historyIsLoading[i] = false;
            sentHistory = recvHistory = null;
        }
        cancelHistoryRequest();
    }

}
