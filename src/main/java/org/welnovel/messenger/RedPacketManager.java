/*
 * Coordinates red packet requests for one account: sending, checking, receiving and querying
 * packets, exchanging a public key, loading the currency list and paging the history. Each request
 * wraps a JSON payload in a TL object and goes out through the connections manager. The matching
 * reply handler gives the caller one of three things through a single ActionCallback: parsed data,
 * null, or a localized error string. Several handlers first pull red packet updates out of the
 * reply and pass the rest to the messages controller. Replies carrying currency data feed two
 * shared maps, balance entries per symbol and rate tables per symbol, which the formatting and
 * conversion methods read. All non-history calls share one tracked request id, so only the latest
 * of them can be cancelled; history requests have their own id and per-type loading flags.
 */
package org.welnovel.messenger;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.RedPacketTLRPC.DataResult;
import org.welnovel.tgnet.RedPacketTLRPC.RedPacketHolder;
import org.welnovel.tgnet.RedPacketTLRPC.RedPacketMessageRef;
import org.welnovel.tgnet.RedPacketTLRPC.RedPacketPeerMessage;
import org.welnovel.tgnet.RedPacketTLRPC.RedPacketQueryResultV1;
import org.welnovel.tgnet.RedPacketTLRPC.RedPacketSendRequestV1;
import org.welnovel.tgnet.RedPacketTLRPC.RedPacketSendResultAlt;
import org.welnovel.tgnet.RedPacketTLRPC.RedPacketUpdates;
import org.welnovel.tgnet.RedPacketTLRPC.UpdateRedPacket;
import org.welnovel.tgnet.RedPacketTLRPC.UpdateRpmAck;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TLRPC.TL_dataJSON;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData;
import org.welnovel.ui.redpacket.jsondata.CurrencyRateJsonData;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.LanguageJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson;
import org.welnovel.ui.redpacket.jsondata.RpmIdJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;
import org.welnovel.ui.redpacket.jsondata.RpmInfoRequestJsonData;
import org.welnovel.ui.redpacket.jsondata.DeviceInfoJsonData;
import org.welnovel.ui.redpacket.jsondata.RecordQueryJsonData;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;
import org.welnovel.ui.redpacket.jsondata.WalletBalanceJsonData;
import org.welnovel.ui.redpacket.RedpacketDisplayInfo;

import androidx.annotation.NonNull;

/**
 * One instance per account slot, built lazily by getInstance. Every instance shares the static
 * theme list, while currency maps, history pages and request ids belong to each instance.
 */
public class RedPacketManager extends AccountScopedManagers {

    /**
     * Decimal places used when a currency has no limit data. getDecimals also returns it for
     * symbols missing from the currency table.
     */
    public static final int DEFAULT_SCALE = 10;
    public static final int SCALE_FOUR = 4;
    public static final String BTC = "BTC";
    public static final String LTC = "LTC";
    public static final String ETH = "ETH";
    public static final String CNY = "CNY";
    /**
     * Theme codes are stored on the entries built by initThemes and matched by
     * getThemeAnimationPath. The default code is the only one with no animation path.
     */
    public static final String DEFAULT_THEME = "default";
    public static final String HAPPY_BIRTHDAY_THEME = "happybirthday";
    public static final String MERRY_CHRISTMAS_THEME = "merrychristmas";
    public static final String KINDNESS_THEME = "kindness";
    public static final int BASE_YEAR = 2019;

    public static final String DIGICCY_SYMBOL = "DIGICCY";
    public static final String USD = "USD";

    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    /**
     * Rows asked for per history page; a page shorter than this marks that history type as fully
     * loaded.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * History type whose pages go to typeOneResult; handleHistoryResponse puts every other type
     * into typeTwoResult.
     */
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final BigDecimal ONE_MILLION = new BigDecimal(1000000);
    public static int LEVEL_ONE = 1;
    public static int LEVEL_TWO = 2;
    public static int LEVEL_THREE = 3;

    /**
     * Static, so the list built by initThemes is shared by every account instance, and a later
     * initThemes call clears and refills it for all of them.
     */
    private static ArrayList<RedpacketDisplayInfo> themes = new ArrayList<>();
    /**
     * Indexed by history type, which must be 0 or 1. loading blocks a second request of the same
     * type until its reply arrives, and noMore is set once a short page comes back.
     */
    public boolean loading[] = new boolean[2];
    public boolean noMore[] = new boolean[2];
    /**
     * Accumulated history of type 1 (KIND_ONE). The first page replaces it and later pages append
     * their detail rows.
     */
    public SendRpmResultJsonData typeOneResult;
    /**
     * Accumulated history of any other type, kept the same way as typeOneResult.
     */
    public SendRpmResultJsonData typeTwoResult;
    /**
     * Id of the latest non-history request. Each send, check, receive, query, key exchange or
     * currency load overwrites it, and -1 means none is tracked.
     */
    private int requestId = -1;
    /**
     * Id of the latest history page request, cancelled by cancelHistoryRequest; it stays 0 until
     * the first history request is sent.
     */
    private int historyRequestId;
    /**
     * Maps an rpm id to the guid of the check still waiting for its reply, so checkRpm can drop a
     * repeat from the same caller.
     */
    private ConcurrentHashMap<String, Integer> checkRequests = new ConcurrentHashMap<>();
    /**
     * Rate table per currency symbol: symbol, then legal money code, then the rate as a decimal
     * string. getRate upper-cases both codes before looking up, so keys stored in another case are
     * not found.
     */
    public ConcurrentHashMap<String, HashMap<String, String>> currencyRates = new ConcurrentHashMap<>();
    /**
     * Balance entry per currency symbol, filled by updateCurrencies; this class adds or replaces
     * entries but never removes them.
     */
    public ConcurrentHashMap<String, WalletBalanceJsonData> currencies = new ConcurrentHashMap<>();

    private RedpacketDisplayInfo defaultTheme;
    /**
     * Theme chosen by the user; while null, getSelectedTheme returns defaultTheme instead.
     */
    private RedpacketDisplayInfo selectedTheme;
    private String currentCurrency;
    /**
     * Five account slots; getInstance with an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static volatile RedPacketManager[] Instance = new RedPacketManager[5];

    private RedPacketManager(int instance) {
        super(instance);
    }

    public static RedPacketManager getInstance(int num) {
        RedPacketManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (RedPacketManager.class) {
                // Second read under the class lock, so two threads racing on an empty slot end up
                // with the same instance.
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new RedPacketManager(num);
                }
            }
        }
        return localInstance;
    }

    public void requestByCurrency(String currency, String amount) {
        // Only forwards to the wallet manager; nothing is returned or stored here.
        getWalletManager().getPayConfig(false, currency, amount);
    }

    /**
     * Returns the shared static list itself, so changes made through it reach every instance.
     */
    public ArrayList<RedpacketDisplayInfo> getThemes() {
        return themes;
    }

    /**
     * Maps a theme code to its bundled animation asset. The default theme, any unknown code and
     * null all give null.
     */
    public String getThemeAnimationPath(String theme) {
        if (theme == null) {
            return null;
        }
        switch (theme) {
            case KINDNESS_THEME:
               return "json/anim/kindness.json";
            case HAPPY_BIRTHDAY_THEME:
                return "json/anim/happybirthday.json";
            case MERRY_CHRISTMAS_THEME:
                return "json/anim/merrychristmas.json";
        }
        return null;
    }


    /**
     * Rebuilds the shared theme list in a fixed order (default, birthday, christmas, kindness)
     * with localized names and hint messages, and makes the first entry this instance's default
     * theme. Until this or setDefaultTheme runs, getDefaultTheme returns null, and so does
     * getSelectedTheme while no theme is selected.
     */
    public void initThemes() {
        themes.clear();
        defaultTheme = new RedpacketDisplayInfo();
        defaultTheme.setIcon(R.drawable.btn_redpacket_blessing);
        defaultTheme.setName(LocaleController.getString("RpmThemeDefault", R.string.RpmThemeDefault));
        defaultTheme.setCode(DEFAULT_THEME);
        defaultTheme.setDefaultMessage(LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint));
        themes.add(defaultTheme);
        RedpacketDisplayInfo theme1 = new RedpacketDisplayInfo();
        theme1.setIcon(R.drawable.btn_redpacket_happybirthday);
        theme1.setName(LocaleController.getString("RpmThemeBirthday", R.string.RpmThemeBirthday));
        theme1.setCode(HAPPY_BIRTHDAY_THEME);
        theme1.setDefaultMessage(LocaleController.getString("RpmThemeBirthdayHint", R.string.RpmThemeBirthdayHint));
        themes.add(theme1);
        RedpacketDisplayInfo theme2 = new RedpacketDisplayInfo();
        theme2.setIcon(R.drawable.btn_redpacket_merrychristmas);
        theme2.setName(LocaleController.getString("RpmThemeChristmas", R.string.RpmThemeChristmas));
        theme2.setCode(MERRY_CHRISTMAS_THEME);
        theme2.setDefaultMessage(LocaleController.getString("RpmThemeChristmasHint", R.string.RpmThemeChristmasHint));
        themes.add(theme2);
        RedpacketDisplayInfo theme3 = new RedpacketDisplayInfo();
        theme3.setIcon(R.drawable.btn_redpacket_kindness);
        theme3.setName(LocaleController.getString("RpmThemeKindness", R.string.RpmThemeKindness));
        theme3.setCode(KINDNESS_THEME);
        theme3.setDefaultMessage(LocaleController.getString("RpmThemeKindnessHint", R.string.RpmThemeKindnessHint));
        themes.add(theme3);
    }

    /**
     * Loads one page of history for the given year and type, and does nothing while that type is
     * still loading. Offset 0 starts over: the type's noMore flag is cleared and the pending
     * history request is cancelled before the new one goes out. The reply then replaces the stored
     * result instead of appending to it.
     */
    public void requestHistory(int year, final int type, final int offset) {
        if (tryStartLoading(type)) {
            return;
        }
        if (offset == 0) {
            resetHistory(type);
        }
        DataResult query = buildHistoryRequest(year, type, offset);
        // The id is kept so cancelHistoryRequest, reset and the next first-page load can cancel
        // this request. Type and offset travel with the reply so it fills the right slot and knows
        // whether to append or replace.
        historyRequestId = getConnectionsManager().sendRequest(query, (response, error)
                -> onHistoryResponse(type, offset, response, error));
    }

    /**
     * Sends the query payload; onQueryRpmResponse hands the caller the parsed red packet info,
     * null, or an error string.
     */
    public void queryRpm(RpmInfoRequestJsonData rpmInfo, final ActionCallback callBack) {
        RedPacketQueryResultV1 queryRpm = new RedPacketQueryResultV1();
        queryRpm.data = new TL_dataJSON();
        queryRpm.data.data = rpmInfo.toJson();
        requestId = getConnectionsManager().sendRequest(queryRpm, (response, error) -> onQueryRpmResponse(callBack, response, error));
    }

    /**
     * Cancels only the latest history request, by its stored id; cancelRequest is separate and
     * leaves it alone.
     */
    public void cancelHistoryRequest() {
        getConnectionsManager().cancelRequest(historyRequestId, false);
    }

    /**
     * Claims the red packet in message mid of the given peer, sending the device info as JSON; the
     * reply goes to onReceiveRpmResponse.
     */
    public void receiveRpm(TLRPC.InputPeer peer, int mid, DeviceInfoJsonData deviceInfo, final ActionCallback callBack) {
        RedPacketPeerMessage receiveRpm = new RedPacketPeerMessage();
        receiveRpm.peer = peer;
        receiveRpm.id = mid;
        receiveRpm.data = new TL_dataJSON();
        receiveRpm.data.data = deviceInfo.toJson();
        requestId = getConnectionsManager().sendRequest(receiveRpm, (response, error) -> onReceiveRpmResponse(callBack, response, error));
    }

    /**
     * Cancels the one request tracked by requestId, the latest of send, check, receive, query, key
     * exchange or currency load; earlier ones keep running. Emptying checkRequests keeps a check
     * cancelled here from leaving its entry behind and blocking a later check with the same guid.
     */
    public void cancelRequest() {
        // Nothing is done while no request is tracked (-1).
        if (requestId > 0) {
            getConnectionsManager().cancelRequest(requestId, false);
            requestId = -1;
            checkRequests.clear();
        }
    }

    /**
     * The request's symbol is kept for the reply handler, which uses it when merging currency data
     * from the send result.
     */
    public void sendRpm(final TLRPC.InputPeer peer, final SendRpmRequest jsonData, final ActionCallback callBack) {
        RedPacketSendRequestV1 packageParams = new RedPacketSendRequestV1();
        packageParams.peer = peer;
        packageParams.random_id = System.currentTimeMillis();
        packageParams.data = new TL_dataJSON();
        packageParams.data.data = jsonData.toJson();
        requestId = getConnectionsManager().sendRequest(packageParams, (response, error) -> {
            onSendRpmResponse(jsonData, callBack, response, error);
        });
    }

    public void setCurrentCurrency(String code) {
        currentCurrency = code;
    }

    /**
     * Skips the request when the map already holds this rpm id with a stored value equal to guid.
     * Otherwise any call still tracked by requestId is cancelled before the check is sent. The
     * entry is removed when the response arrives, or when cancelRequest drops the request.
     */
    public void checkRpm(int guid, int mid, TLRPC.InputPeer peer, final RpmIdJsonData data, final ActionCallback callBack) {
        // A null payload is ignored: no request goes out and the callback is never called.
        if (data == null) {
            return;
        }
        if (checkRequests.containsKey(data.getRPMId())) {
            Integer request = checkRequests.get(data.getRPMId());
            if (request != null && request.intValue() == guid) {
                return;
            }
        }
        // When a request is tracked, this also empties checkRequests, dropping the pending entries
        // of other rpm ids as well.
        cancelRequest();
        RedPacketMessageRef params = new RedPacketMessageRef();
        TL_dataJSON detail = new TL_dataJSON();
        detail.data = data.toJson();
        params.data = detail;
        params.msgId = mid;
        params.peer = peer;
        FileLog.info(currentAccount, "rpm check start -- " + System.currentTimeMillis());
        // The payload object is captured so the reply handler can remove this rpm id from
        // checkRequests.
        requestId = getConnectionsManager().sendRequest(params, (response, error) -> onCheckRpmResponse(data, callBack, response, error));
        checkRequests.put(data.getRPMId(), guid);
    }

    public void setSelectedTheme(RedpacketDisplayInfo data) {
        selectedTheme = data;
    }

    public void setDefaultTheme(RedpacketDisplayInfo data) {
        defaultTheme = data;
    }

    /**
     * Clears history state of both types, drops both stored results and cancels the latest history
     * request. Currency data, themes and the tracked non-history request are kept.
     */
    public void reset() {
        for (int i = 0; i < 2; i++) {
            noMore[i] = false;
            loading[i] = false;
            typeOneResult = null;
            typeTwoResult = null;
        }
        cancelHistoryRequest();
    }

    /**
     * Multiplies two decimal strings and truncates to 2 places toward zero, e.g. "0.5" × "6.789" =
     * 3.3945 gives "3.39". Returns null when either input is null or empty, and "0" when one does
     * not parse.
     */
    public String multiplyAmount(String a, String b) {
        if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b)) {
            try {
                BigDecimal reuslt = new BigDecimal(a).multiply(new BigDecimal(b));
                return reuslt.setScale(2, BigDecimal.ROUND_DOWN).toString();
            } catch (Exception e) {
                return "0";
            }
        } else {
            return null;
        }
    }

    /**
     * Looks up the rate stored under fromCurrency for toCurrency, then calls multiplyAmount. The
     * result is null for an empty currency, for an empty amount, or when no rate is known, because
     * multiplyAmount returns null for an empty rate.
     */
    public String convertAmount(String toCurrency, String fromCurrency, String originalAmount) {
        if (TextUtils.isEmpty(toCurrency) || TextUtils.isEmpty(fromCurrency)) {
            return null;
        }
        String rate = getRate(fromCurrency, toCurrency);
        return multiplyAmount(originalAmount, rate);
    }

    /**
     * Same as convertAmount, but gives "0" where that returns null or an empty string, e.g. for a
     * currency pair with no stored rate.
     */
    public String convertAmountOrZero(String toCurrency, String fromCurrency, String originalAmount) {
        String aomunt = convertAmount(toCurrency, fromCurrency, originalAmount);
        return TextUtils.isEmpty(aomunt) ? "0" : aomunt;
    }

    /**
     * Sends the public key as JSON inside an UpdateRpmAck; the reply handler passes the parsed key
     * exchange result or an error string to the callback.
     */
    public void exchangePublicKey(final PublicKeyJsonData publickey, final ActionCallback callBack) {
        UpdateRpmAck updateRpmAck = new UpdateRpmAck();
        updateRpmAck.data = new TL_dataJSON();
        updateRpmAck.data.data = publickey.toJson();
        requestId = getConnectionsManager().sendRequest(updateRpmAck, (response, error) -> onExchangePublicKeyResponse(callBack, response, error));
    }

    /**
     * Formats to the currency's known decimals. Gives null for an empty amount, returns the amount
     * unchanged for an empty currency, and uses 10 decimals when the symbol is not in the currency
     * table.
     */
    public String formatAmount(String currency, String originalAmount) {
        if (TextUtils.isEmpty(originalAmount)) {
            return null;
        }
        if (TextUtils.isEmpty(currency)) {
            return originalAmount;
        }
        WalletBalanceJsonData item = currencies.get(currency);
        return formatAmountWithCurrency(currency, originalAmount, item);
    }

    /**
     * Truncates toward zero to the currency's decimals, or to 10 decimals when no currency data is
     * known. For example, with a limit of "0.0010", "1.23456" becomes "1.234". The result is always
     * in plain notation, so at scale 10 a zero prints as "0.0000000000". Returns "0" when
     * the amount does not parse.
     */
    public String formatAmountWithCurrency(String currency, String originalAmount, WalletBalanceJsonData item) {
        int limit;
        if (item == null) {
            limit = 10;
        } else {
            limit = countDecimals(item.getLimit());
        }
        if (limit < 0) {
            switch (currency) {
                case BTC:
                    limit = 5;
                    break;
                case LTC:
                    limit = 3;
                    break;
                case ETH:
                    limit = 4;
                    break;
                case CNY:
                    limit = 2;
                    break;
                default:
                    limit = DEFAULT_SCALE;
                    break;
            }
        }
        try {
            BigDecimal reuslt = new BigDecimal(originalAmount).setScale(limit, BigDecimal.ROUND_DOWN);
            if (reuslt.compareTo(BigDecimal.ZERO) == 0) {
                return BigDecimal.ZERO.setScale(limit, BigDecimal.ROUND_DOWN).toPlainString();
            }
            return reuslt.toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Display form of an amount. CNY is cut to 2 decimals toward zero, e.g. "12.349" gives "12.34"
     * and zero gives "0.00"; other currencies go through formatAmount. currency must not be null,
     * and an amount that is empty or does not parse yields "0".
     */
    public String formatAmountForDisplay(String currency, String originalAmount) {
        String result;
        if (currency.equals(CNY)) {
            try {
                BigDecimal reuslt = new BigDecimal(originalAmount).setScale(2, BigDecimal.ROUND_DOWN);
                if (reuslt.compareTo(BigDecimal.ZERO) == 0) {
                    result = BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_DOWN).toString();
                } else {
                    result = reuslt.toString();
                }
            } catch (Exception e) {
                result = "0";
            }
        } else {
            result = formatAmount(currency, originalAmount);
            if (TextUtils.isEmpty(result)) {
                result = "0";
            }
        }
        return result;
    }

    /**
     * Drops zero decimals: "1.2300" gives "1.23" and "5.000" gives "5". An amount without a dot
     * comes back unchanged and an empty one as "". The fraction is parsed with BigDecimal, so a
     * fraction that is not a number throws NumberFormatException.
     */
    public String trimTrailingZeros(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String str[] = amount.split("\\.");
        if (amount.contains(".") && str.length > 1 && !TextUtils.isEmpty(str[1]) && new BigDecimal(str[1]).compareTo(BigDecimal.ZERO) != 0) {

            // Runs only when the fraction holds a non-zero digit, so stripping stops inside the
            // fraction and integer zeros, as in "100.50", stay.
            return amount.replaceAll("0*$", "");
        }
        return str[0];
    }

    /**
     * Stored balance string for the symbol, or "0" when the currency is empty, unknown or has no
     * balance.
     */
    public String getBalance(String currency) {
        if (TextUtils.isEmpty(currency)) {
            return "0";
        }
        WalletBalanceJsonData item = currencies.get(currency);
        if (item == null) {
            return "0";
        }
        String amount = item.getBalance();
        return TextUtils.isEmpty(amount) ? "0" : amount;
    }

    public String getIconUrl(String currency) {
        WalletBalanceJsonData item = getCurrency(currency);
        if (item == null) {
            return null;
        }
        return item.getIconurl();

    }

    /**
     * Falls back to the code itself when the symbol is unknown or its entry has no name.
     */
    public String getCurrencyName(String currency) {
        WalletBalanceJsonData item = getCurrency(currency);
        String currencyName = item != null ? item.getName() : null;
        return currencyName != null ? currencyName : currency;
    }

    public WalletBalanceJsonData getCurrency(String currency) {
        return currencies.get(currency);
    }

    public String getCurrentCurrency() {
        return this.currentCurrency;
    }

    public RedpacketDisplayInfo getSelectedTheme() {
        return selectedTheme == null ? defaultTheme : selectedTheme;
    }

    public RedpacketDisplayInfo getDefaultTheme() {
        return defaultTheme;
    }

    /**
     * Same fallbacks as getBalance, applied to the stored limit string.
     */
    public String getLimit(String currency) {
        if (TextUtils.isEmpty(currency)) {
            return "0";
        }
        WalletBalanceJsonData item = currencies.get(currency);
        if (item == null) {
            return "0";
        }
        String limit = item.getLimit();
        return TextUtils.isEmpty(limit) ? "0" : limit;
    }

    /**
     * Returns 0 for an empty currency but DEFAULT_SCALE (10) for one missing from the table. Known
     * currencies count the decimals of their limit, e.g. "0.0010" gives 3.
     */
    public int getDecimals(String currency) {
        if (TextUtils.isEmpty(currency)) {
            return 0;
        }
        WalletBalanceJsonData item = currencies.get(currency);
        if (item == null) {
            return DEFAULT_SCALE;
        }
        return countDecimals(item.getLimit());
    }

    /**
     * Both codes are upper-cased first, so "btc" and "BTC" reach the same table. Returns null when
     * the symbol's table or the target rate is missing. Neither code may be null.
     */
    public String getRate(String fromCurrency, String toCurrency) {
        if (currencyRates == null) {
            return null;
        }
        String first = fromCurrency.toUpperCase();
        String second = toCurrency.toUpperCase();
        HashMap<String, String> rates = currencyRates.get(first);
        if (rates == null) {
            return null;
        }
        return rates.get(second);
    }

    /**
     * Returns "-1" instead of null or an empty string when no rate is stored.
     */
    public String getRateOrDefault(String firstUpperCase, String secondUpperCase) {
        String rate = getRate(firstUpperCase, secondUpperCase);
        return TextUtils.isEmpty(rate) ? "-1" : rate;
    }


    /**
     * Loads the red packet overview with a language payload built from the client user id. The
     * reply refreshes the currency tables and reaches the callback as GetRpmResultJsonData, null,
     * or an error string.
     */
    public void getRpm(final ActionCallback callBack) {
        RedPacketHolder params = new RedPacketHolder();
        params.redpacket = new TL_dataJSON();
        LanguageJsonData languageData = new LanguageJsonData(getUserConfig().getClientUserId());
        params.redpacket.data = languageData.toJson();
        requestId = getConnectionsManager().sendRequest(params, (response, error) -> onGetRpmResponse(callBack, response, error));
    }

    /**
     * Reply to checkRpm. The rpm id leaves checkRequests first, on success and error alike, so the
     * next check of the same packet can go out. Red packet updates are parsed in list order, so
     * when several arrive the last one becomes the result. Only that last one is taken out of the
     * list before the rest goes to processUpdates on the stage queue.
     */
    private void onCheckRpmResponse(RpmIdJsonData data, final ActionCallback callBack, final TLObject response, final TLRPC.RpcError error) {
        checkRequests.remove(data.getRPMId());
        FileLog.info(currentAccount, "rpm check response -- " + System.currentTimeMillis());
        if (error == null) {
            if (response instanceof TLRPC.Updates) {
                TLRPC.Updates chatType = (TLRPC.Updates) response;
                if (chatType.updates != null) {
                    UpdateRedPacket uiUpdated = null;
                    RpmInfoJsonData2 rpmInfoData = null;
                    for (int a = 0; a < chatType.updates.size(); a++) {
                        TLRPC.Update updates = chatType.updates.get(a);
                        if (updates != null && updates instanceof UpdateRedPacket) {
                            uiUpdated = (UpdateRedPacket) updates;
                            rpmInfoData = RpmInfoJsonData2.parse(uiUpdated.data.data);
                            // Rates are merged only when the result code is 2; other codes leave
                            // the rate tables as they are.
                            if (rpmInfoData != null && rpmInfoData.getResultCode() == 2) {
                                updateCurrencyRates(rpmInfoData.getSymbol(), rpmInfoData.getCurrencyRates());
                            }
                        }
                    }
                    if (uiUpdated != null) {
                        chatType.updates.remove(uiUpdated);
                    }
                    RpmInfoJsonData2 finalRpmInfoData = rpmInfoData;
                    // Posted rather than run inline, so the callback below does not wait for
                    // update processing.
                    Utilities.stageQueue.postRunnable(() -> applyChatUpdates(chatType));
                    callBack.onResult(finalRpmInfoData);
                    return;
                }
            }
            // Reached for a reply of another type or one with a null update list.
            callBack.onResult(null);
        } else {
            String message = toErrorMessage("checkRpm", error.text);
            callBack.onResult(message);
        }

    }

    /**
     * Reply to exchangePublicKey. An UpdateRedPacket reply with an empty public key yields the
     * localized internal error string and an error log. Otherwise the callback gets the parsed
     * data, or null when the reply carries no data.
     */
    private void onExchangePublicKeyResponse(ActionCallback callBack, TLObject response, TLRPC.RpcError error) {
        if (error == null) {
            if (response instanceof UpdateRedPacket) {
                ExchangePublicKeyResultJsonData exchangeData = null;
                TL_dataJSON detail = ((UpdateRedPacket) response).data;
                String errString = null;
                if (detail != null) {
                    exchangeData = ExchangePublicKeyResultJsonData.parse(detail.data);
                    if (TextUtils.isEmpty(exchangeData.getPublicKey())) {
                        errString = LocaleController.getString("InternalError", R.string.InternalError);
                    }
                }
                if (errString != null) {
                    callBack.onResult(errString);
                    FileLog.error(currentAccount, "RPM-> exchange pubkey respone empty");
                } else {
                    callBack.onResult(exchangeData);
                }
            }
        }
        if (error != null) {
            String message = toErrorMessage("exchangePublicKey", error.text);
            callBack.onResult(message);
        }
    }

    /**
     * Only a RedPacketUpdates reply carries data; its currency list replaces matching entries in
     * the currency tables, and any other reply type gives null.
     */
    private void onGetRpmResponse(final ActionCallback callBack, final TLObject response, final TLRPC.RpcError error) {
        if (error == null) {
            GetRpmResultJsonData jsonData = null;
            if (response instanceof RedPacketUpdates) {
                jsonData = ((RedPacketUpdates) response).getResult;
                if (jsonData != null) {
                    updateCurrencies(toWalletBalances(jsonData.getCurrencys()));
                }
            }
            callBack.onResult(jsonData);
        } else {
            String message = toErrorMessage("getRpm", error.text);
            callBack.onResult(message);
        }
    }

    /**
     * Replies that are not TLDataObject give the callback null.
     */
    private void onSendRpmResponse(SendRpmRequest jsonData, final ActionCallback callBack, final TLObject response, final TLRPC.RpcError error) {
        if (error == null) {
            if (response instanceof TLRPC.TLDataObject) {
                handleSendResponse(jsonData.getSymbol(),(TLRPC.TLDataObject) response, callBack);
            } else {
                callBack.onResult((Object) null);
            }
        } else {
            String message = toErrorMessage("sendRpm", error.text);
            callBack.onResult(message);
        }
    }

    /**
     * Reply to receiveRpm. The whole update list, red packet updates included, is posted to
     * processUpdates before the loop reads it. Each red packet update that has rates merges them
     * into its symbol's table, and the last one in the list becomes the callback result.
     */
    private void onReceiveRpmResponse(final ActionCallback callBack, final TLObject response, final TLRPC.RpcError error) {
        if (error == null) {
            RpmInfoJsonData2 rpmInfoData = null;
            if (response instanceof TLRPC.Updates) {
                TLRPC.Updates chatType = (TLRPC.Updates) response;
                Utilities.stageQueue.postRunnable(() -> applyReceiveUpdates(chatType));
                for (int a = 0; a < chatType.updates.size(); a++) {
                    TLRPC.Update updates = chatType.updates.get(a);
                    if (updates instanceof UpdateRedPacket) {
                        UpdateRedPacket uiUpdated = (UpdateRedPacket) updates;
                        rpmInfoData = RpmInfoJsonData2.parse(uiUpdated.data.data);
                        if (rpmInfoData != null && rpmInfoData.getCurrencyRates() != null) {
                            updateCurrencyRates(rpmInfoData.getSymbol(), rpmInfoData.getCurrencyRates());
                        }
                    }
                }
            }
            callBack.onResult(rpmInfoData);
        } else {
            String message = toErrorMessage("receiveRpm", error.text);
            callBack.onResult(message);
        }
    }

    /**
     * Runs on the stage queue and passes the receive reply to the messages controller.
     */
    private void applyReceiveUpdates(TLRPC.Updates chatType) {
        getMessagesController().processUpdates(chatType, false);
    }

    /**
     * Takes the first RedPacketSendResultAlt out of the update list and applies its currency data.
     * The remaining updates are posted to processUpdates before the callback gets the send result,
     * or null when none was found.
     */
    private void handleSendResponse(String symboyl, final TLRPC.TLDataObject singleResponse, final ActionCallback callBack) {
        RedPacketResultJson sendResultJson = null;
        for (int a = 0; a < singleResponse.updates.size(); a++) {
            TLObject update = singleResponse.updates.get(a);
            if (update instanceof RedPacketSendResultAlt) {
                RedPacketSendResultAlt sendResult = (RedPacketSendResultAlt) update;
                sendResultJson = sendResult.sendResult;
                if (sendResultJson != null) {
                    // -1 carries the full currency list, 0 only the rates of the sent symbol
                    if (sendResultJson.getStatus() == -1) {
                        updateCurrencies(toWalletBalances(sendResultJson.getCurrencys()));
                    } else if (sendResultJson.getStatus() == 0) {
                        updateCurrencyRates(symboyl, sendResultJson.getCurrencyRates2());
                    }
                }
                // Removed before the break, so the changed list is not walked further and the send
                // result is not processed as an ordinary update.
                singleResponse.updates.remove(update);
                break;
            }
        }
        Utilities.stageQueue.postRunnable(() -> applySendUpdates(singleResponse));
        callBack.onResult(sendResultJson);
    }

    /**
     * Forwards the reply to handleHistoryResponse with the type and offset of its request.
     */
    private void onHistoryResponse(int type, final int offset, final TLObject response, final TLRPC.RpcError error) {
        handleHistoryResponse(type, offset, response, error);
    }


    /**
     * Logs the failing method and the server error text, then maps the text to a localized
     * message. Any text not listed falls back to the localized internal error string.
     */
    private String toErrorMessage(String method, String error) {
        FileLog.error(currentAccount, "RPM->" + method + "->" + error);
        String message = "";
        switch (error) {
            case "ErrorRequestInvalid":
                //请求内容不合法
                message = LocaleController.getString("InvalidRequest", R.string.InvalidRequest);
                break;
            case "ErrInvalidPeerType":
                //用户、群聊、channel 对象不合法
                message = LocaleController.getString("InvalidUser", R.string.InvalidUser);
                break;
            // These four server codes share one message.
            case "InternalError_3308":
            case "InternalError_3309":
            case "InternalError_3310":
            case "InternalError_3312":
                message = LocaleController.getString("RedpacketNotExist", R.string.RedpacketNotExist);
                break;
            case "InternalError_3313":
                message = LocaleController.getString("SendRedpacketFailt", R.string.SendRedpacketFailt);
                break;
            case "InternalError_3314":
                message = LocaleController.getString("GetSuperGroupUserFailt", R.string.GetSuperGroupUserFailt);
                break;
            case "InternalError_3315":
                //红包已被领取
                message = LocaleController.getString("RedpacketBeenReceived1", R.string.RedpacketBeenReceived1);
                break;
            case "ErrorPeerSelfRpmDenied":
                //给自己发红包
                message = LocaleController.getString("CantSendRedpacketToSelf", R.string.CantSendRedpacketToSelf);
                break;
            case "ErrPeerSystemRpmDenied":
                //给官方帐号发红包
                message = LocaleController.getString("CantSendRedpacketToService", R.string.CantSendRedpacketToService);
                break;
            case "ErrPeerBotRpmDenied":
                //给机器发红包
                message = LocaleController.getString("CantSendRedpacketToBot", R.string.CantSendRedpacketToBot);
                break;
            // No break: this case falls through, so both texts show the same not-friend message.
            case "ErrPeerUserNotMutualContact":
                //发红包对方非好友
            case "ErrRpmInvalidFriendRpm":
                message = LocaleController.getString("CantSendRedpacketToNotFriend", R.string.CantSendRedpacketToNotFriend);
                break;
            case "ErrPeerUserNotExists":
                message = LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion);
                break;
            case "ErrInvalidPeerLuckyRpm":
                //不允许的幸运红包类型
                message = LocaleController.getString("OnlySendCommonRedpacket", R.string.OnlySendCommonRedpacket);
                break;
            case "ErrRpmPrivacyDenied":
                //发红包对方隐私限制
                message = LocaleController.getString("UserNotReceiveMsg", R.string.UserNotReceiveMsg);
                break;
            case "ErrRPMPeerBlocked":
                //发红包，对方已将你屏蔽
                message = LocaleController.getString("SendMessagePrivacyDenied", R.string.SendMessagePrivacyDenied);
                break;
            case "ErrRpmPeerNotInChatGroup":
                //发红包，需要先加入群
                message = LocaleController.getString("NotExistGroup", R.string.NotExistGroup);
                break;
            case "ErrRpmPeerNotInChanGroup":
                //发红包，需要先加入群
                message = LocaleController.getString("NotExistSuperGroup", R.string.NotExistSuperGroup);
                break;
            case "ErrRPmChanPrivacyDenied":
                //发红包-群聊状态已封闭
                message = LocaleController.getString("ErrRPmChanPrivacyDenied", R.string.ErrRPmChanPrivacyDenied);
                break;
            case "ErrRecvChatDeactivated":
                //领红包- 群聊已经不存在了
                message = LocaleController.getString("GetSuperGroupUserFailt", R.string.GetSuperGroupUserFailt);
                break;
            case "ErrRecvRpmPeerNotInChanGroup":
                //领红包-群channel不存在了
                message = LocaleController.getString("RecvNotExistSuperGroup", R.string.RecvNotExistSuperGroup);
                break;
            // Both restriction texts map to the sealed-group message.
            case "CHANNEL_RESTRICTED":
            case "CHAT_RESTRICTED":
                message = LocaleController.getString("GroupIsSealed", R.string.GroupIsSealed);
                break;
        }
        // message starts empty and stays so for unlisted texts, which is why emptiness selects the
        // fallback.
        return TextUtils.isEmpty(message)
                ? LocaleController.getString("InternalError", R.string.InternalError)
                : message;
    }

    /**
     * Reply to queryRpm. Users from the reply are stored first. The first red packet update is
     * removed and parsed, and its rates are merged. The remaining updates are processed inline,
     * without the stage queue the other handlers post to. The callback gets the parsed info or
     * null.
     */
    private void onQueryRpmResponse(final ActionCallback callBack, final TLObject response, final TLRPC.RpcError error) {
        if (error == null) {
            RpmInfoJsonData2 rpmInfoData = null;
            if (response instanceof TLRPC.Updates) {
                TLRPC.Updates chatType = (TLRPC.Updates) response;
                getMessagesController().putUsers(chatType.users, false);
                if (chatType.updates != null) {
                    for (int a = 0; a < chatType.updates.size(); a++) {
                        TLRPC.Update updates = chatType.updates.get(a);
                        if (updates instanceof UpdateRedPacket) {
                            // Removing and then breaking at once means the shifted list is never
                            // indexed again in this loop.
                            chatType.updates.remove(updates);
                            rpmInfoData = RpmInfoJsonData2.parse(((UpdateRedPacket) updates).data.data);
                            if (rpmInfoData != null && rpmInfoData.getCurrencyRates() != null) {
                                updateCurrencyRates(rpmInfoData.getSymbol(), rpmInfoData.getCurrencyRates());
                            }
                            break;
                        }
                    }
                    applyChatUpdates(chatType);

                }
            }
            callBack.onResult(rpmInfoData);
        } else {
            String message = toErrorMessage("queryRpm", error.text);
            callBack.onResult(message);
        }
    }

    /** The red packet replies' currency entries in the form the currency table keeps. */
    private static ArrayList<WalletBalanceJsonData> toWalletBalances(List<CurrencyBalanceJsonData> list) {
        // A null list stays null, which updateCurrencies treats as nothing to do; null items are
        // skipped.
        if (list == null) {
            return null;
        }
        ArrayList<WalletBalanceJsonData> balances = new ArrayList<>();
        for (CurrencyBalanceJsonData item : list) {
            if (item == null) {
                continue;
            }
            WalletBalanceJsonData balance = new WalletBalanceJsonData();
            balance.setSymbol(item.getSymbol());
            balance.setName(item.getName());
            balance.setIconurl(item.getIconurl());
            balance.setBalance(item.getBalance());
            balance.setLimit(item.getLimit());
            balance.setCurrencyRates(item.getCurrencyRates());
            balances.add(balance);
        }
        return balances;
    }

    /**
     * Merges a full currency list into the tables. Each entry first receives the stored entry of
     * its symbol through fillData, then replaces it; symbols missing from the list keep their old
     * entries. An entry with a rate list replaces that symbol's whole rate table, e.g. a list
     * holding only USD drops a stored CNY rate. An entry without rates leaves the old table.
     */
    private void updateCurrencies(ArrayList<WalletBalanceJsonData> coutrys) {
        if (coutrys == null) {
            return;
        }
        HashMap<String, WalletBalanceJsonData> temp = new HashMap<>();
        HashMap<String, HashMap<String, String>> tempRates = new HashMap<>();
        for (int i = 0; i < coutrys.size(); i++) {
            WalletBalanceJsonData rateData = coutrys.get(i);
            if (rateData != null) {
                rateData.fillData(currencies.get(rateData.getSymbol()));
                temp.put(rateData.getSymbol(), rateData);
                List<CurrencyRateJsonData> owerRates = rateData.getCurrencyRates();
                if (owerRates != null) {
                    HashMap<String, String> symbolRates = new HashMap<>();
                    for (int j = 0; j < owerRates.size(); j++) {
                        CurrencyRateJsonData tempRateData = owerRates.get(j);
                        if (tempRateData != null) {
                            symbolRates.put(tempRateData.getLegalMoney(), tempRateData.getRate());
                        }
                    }
                    tempRates.put(rateData.getSymbol(), symbolRates);
                }
            }
        }
        // Built in temporary maps first, so each rate table is complete before it becomes visible
        // in the shared map.
        currencies.putAll(temp);
        currencyRates.putAll(tempRates);
    }

    /**
     * Merges one symbol's rates into its table, creating the table if absent. Each listed legal
     * money code overwrites its old rate and unlisted codes keep theirs, unlike updateCurrencies,
     * which replaces the table.
     */
    private void updateCurrencyRates(String symbol, List<CurrencyRateJsonData> owerRates) {
        if (owerRates == null || TextUtils.isEmpty(symbol)) {
            return;
        }
        for (int i = 0; i < owerRates.size(); i++) {
            CurrencyRateJsonData rateData = owerRates.get(i);
            if (rateData != null) {
                HashMap<String, String> rates = currencyRates.get(symbol);
                if (rates == null) {
                    rates = new HashMap<>();
                    currencyRates.put(symbol, rates);
                }
                rates.put(rateData.getLegalMoney(), rateData.getRate());
            }
        }
    }

    private void applySendUpdates(TLRPC.TLDataObject singleResponse) {
        getMessagesController().processUpdates(singleResponse, false);
    }

    /**
     * Called posted from the check reply and inline from the query reply, passing the remaining
     * updates to the messages controller.
     */
    private void applyChatUpdates(TLRPC.Updates singleResponse) {
        getMessagesController().processUpdates(singleResponse, false);
    }

    /**
     * Returns true when a request of this type is already running, so the caller stops; otherwise
     * marks the type as running and returns false.
     */
    private boolean tryStartLoading(int type) {
        boolean currentLoading = loading[type];
        if (currentLoading) {
            return true;
        }
        loading[type] = true;
        return false;
    }

    /**
     * Reply to a history page. loading is cleared first, so even a failed or unusable reply lets
     * the next request of this type start.
     */
    private void handleHistoryResponse(int type, final int offset, final TLObject response, final TLRPC.RpcError error) {
        loading[type] = false;
        if (error == null) {
            if (response instanceof TLRPC.TLDataObject) {
                TLRPC.TLDataObject singleResponse = (TLRPC.TLDataObject) response;
                if (singleResponse.updates != null) {
                    boolean removed = false;
                    for (int a = 0; a < singleResponse.updates.size(); a++) {
                        TLObject updates = singleResponse.updates.get(a);
                        if (updates instanceof UpdateRedPacket) {
                            SendRpmResultJsonData jsonData = SendRpmResultJsonData.parse(((UpdateRedPacket) updates).data.data);
                            if (jsonData != null) {
                                // A page with fewer than PAGE_SIZE rows, e.g. 7 of 20, marks the
                                // type fully loaded; a null or empty detail list does the same.
                                if (jsonData.getDetail() == null || jsonData.getDetail().size() == 0 || jsonData.getDetail().size() < PAGE_SIZE) {
                                    noMore[type] = true;
                                }
                                boolean isNew = (offset == 0);
                                // Later pages append to the stored result; when no result or
                                // detail list is stored yet, the page's rows are dropped.
                                if (!isNew) {
                                    if (type == KIND_ONE) {
                                        if (typeOneResult != null && typeOneResult.getDetail() != null && jsonData.getDetail() != null) {
                                            typeOneResult.getDetail().addAll(jsonData.getDetail());
                                        }
                                    } else {
                                        if (typeTwoResult != null && typeTwoResult.getDetail() != null && jsonData.getDetail() != null) {
                                            typeTwoResult.getDetail().addAll(jsonData.getDetail());
                                        }
                                    }
                                } else {
                                    if (type == KIND_ONE) {
                                        typeOneResult = jsonData;
                                    } else {
                                        typeTwoResult = jsonData;
                                    }
                                }
                            }
                            // Each red packet update is removed here; one processUpdates
                            // call follows for the remaining list.
                            singleResponse.updates.remove(updates);
                            // The list shifted left after the removal, so the index steps back to
                            // read the element that moved into this slot.
                            a--;
                            removed = true;
                        }
                    }
                    // Updates are passed on only when a red packet update was found and removed.
                    if (removed) {
                        Utilities.stageQueue.postRunnable(() -> applyDataUpdates(singleResponse));
                    }
                }
            }
        }
        // Runs for every reply, error or not, so the page request always ends with a notification
        // on the UI thread.
        AndroidUtilities.runOnUIThread(() -> onQueryHistoryDone(offset, error));
    }

    private void applyDataUpdates(TLRPC.TLDataObject singleResponse) {
        getMessagesController().processUpdates(singleResponse, false);
    }

    /**
     * Posts redPacketHistoryLoaded carrying the offset, which is 0 for a first page. An error also
     * shows a global alert with the localized message.
     */
    private void onQueryHistoryDone(int offset, TLRPC.RpcError error) {
        getNotificationCenter().postNotificationName(NotificationCenter.redPacketHistoryLoaded, offset);
        if (error != null) {
            String message = toErrorMessage("queryHistoryByYear", error.text);
            getGlobalNotificationCenter().postNotificationName(NotificationCenter.showErrorAlert, -1,message);
        }
    }

    /**
     * Called for offset 0 after this type's loading flag was set, so it clears this type's noMore
     * flag and the other type's loading flag.
     */
    private void resetHistory(int type) {
        noMore[type] = false;
        // The history request cancelled here is the last one sent, of either type; the other type's load ends with it.
        loading[1 - type] = false;
        cancelHistoryRequest();
    }

    // Number of decimal places in the limit, trailing zeros ignored
    private int countDecimals(String amount) {
        // An empty limit gives DEFAULT_SCALE, the same as when no currency data exists.
        if (TextUtils.isEmpty(amount)) {
            return DEFAULT_SCALE;
        }
        int decimals = 0;
        // Zeros are stripped only when a dot follows the first character. The integer zeros of
        // "100" stay, "1.000" ends as "1" with 0 decimals, and "0.0010" becomes "0.001" with 3. A
        // leading dot, as in ".50", skips the stripping and counts 2.
        if (amount.indexOf(".") > 0) {
            amount = amount.replaceAll("0+?$", "");
            amount = amount.replaceAll("[.]$", "");
        }
        String[] str = amount.split("\\.");
        if (str.length > 1) {
            decimals = str[1].length();
        }
        return decimals;
    }

    /**
     * Builds a page request of PAGE_SIZE rows at the offset for the year and type. The total flag
     * is 1 only for the first page (offset 0) and 0 for later ones.
     */
    @NonNull
    private DataResult buildHistoryRequest(int year, final int type, final int offset) {
        RecordQueryJsonData postRpmJsonData = new RecordQueryJsonData();
        postRpmJsonData.setLimit(PAGE_SIZE);
        postRpmJsonData.setOffset(offset);
        postRpmJsonData.setTotal(offset == 0 ? 1 : 0);
        postRpmJsonData.setYear(year);
        postRpmJsonData.setTypeByCode(type);
        DataResult query = new DataResult();
        query.data = new TL_dataJSON();
        query.data.data = postRpmJsonData.toJson();
        return query;
    }
}
