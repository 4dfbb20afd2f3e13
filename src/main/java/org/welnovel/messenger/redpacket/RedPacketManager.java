/*
 * Handles one account's red-packet traffic with the server. Each request method wraps a JSON
 * payload in a TL request and sends it through the connections manager. On the reply it takes the
 * UpdateRedPacket update from the update list and parses its JSON. It merges any currency or rate
 * data into the shared currencies and currencyRates maps, hands the other updates to the messages
 * manager on the stage queue, and gives the ActionCallback either the parsed object or a localized
 * error string. History paging keeps per-type state in loadingFlags, endReachedFlags and
 * historyYears. The formatting and conversion helpers read the two currency maps.
 */
package org.welnovel.messenger.redpacket;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.messenger.AccountScopedManagers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.redpacket.jsondata.CurrencyRateJsonData;
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData;
import org.welnovel.ui.redpacket.jsondata.PublicKeyJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson.RpmCreateRequest;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson.RpmIdRequest;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson.RpmUidRequest;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson.RpmUserRequest;
import org.welnovel.ui.redpacket.jsondata.RedPacketResultJson.SendRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData.HistoryRequest;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData.RedPacketHistoryJson;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData.RedPacketHistoryJson.HistoryItem;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData.RedPacketQueryResultJson;
import org.welnovel.ui.redpacket.jsondata.RpmDetailData.RpmSymbolItem;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2.RpmInfoRequest;

import androidx.annotation.NonNull;

/**
 * One instance per account index, created only through getInstance since the constructor is
 * private.
 */
public class RedPacketManager extends AccountScopedManagers {

    /**
     * Indexed by history type, so only types 0 and 1 fit. tryBeginLoading sets an entry;
     * handleHistoryResponse, resetAll and resetType clear it.
     */
    public boolean[] loadingFlags = new boolean[2];

    /**
     * Set for a type when a history page comes back with fewer than PAGE_SIZE items. Cleared by a
     * load at offset 0 and by the reset methods.
     */
    public boolean[] endReachedFlags = new boolean[2];

    /**
     * Id of the last request sent by send, query, receive, check, wallet or key exchange, with -1
     * meaning none. Each new request overwrites it, so cancelPendingRequest can reach only the
     * most recent of them.
     */
    private int pendingRequestId = -1;
    /**
     * Id of the last history request of either type. cancelHistoryRequest, resetAll and resetType
     * cancel it.
     */
    private int historyRequestId;
    /**
     * Year last requested per type. It is read back when that type's response arrives.
     * tryBeginLoading allows one request per type at a time, so the stored year belongs to the
     * answered request.
     */
    private final int[] historyYears = new int[2];
    /**
     * key: rpmID value:classGuid
     */
    private ConcurrentHashMap<String, Integer> checkRpmRequests = new ConcurrentHashMap<>();

    /**
     * Outer key is the symbol passed to updateRates; the inner map goes from legal-money code to
     * rate string. getRate upper-cases both keys before looking up.
     */
    public ConcurrentHashMap<String, HashMap<String, String>> currencyRates = new ConcurrentHashMap<>();

    /**
     * Keyed by symbol and filled by updateCurrencies from send and wallet responses. formatAmount,
     * getBalance, getLimit and getDecimalPlaces read it.
     */
    public ConcurrentHashMap<String, RpmSymbolItem> currencies = new ConcurrentHashMap<>();

    /**
     * Pages for history type 1. A load at offset 0 replaces it and later offsets append to it.
     */
    public RedPacketHistoryJson typeOneHistory;

    /**
     * Pages for any history type other than 1, so type 0 lands here.
     */
    public RedPacketHistoryJson typeZeroHistory;

    /**
     * The LTC, ETH and BTC symbols are the cases of the precision switch in formatAmountForSymbol.
     */
    public static final String LTC_SYMBOL = "LTC";
    public static final String ETH_SYMBOL = "ETH";
    public static final String BTC_SYMBOL = "BTC";
    public static final String DIGICCY_SYMBOL = "DIGICCY";
    public static final String USD_SYMBOL = "USD";

    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;

    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;

    public static final int STATUS_ONE = 1;
    public static final int STATUS_NONE = 0;
    /**
     * Decimal places used when no currency entry or limit is known, both for formatting and in
     * getDecimalPlaces.
     */
    public static final int DEFAULT_SCALE = 10;

    /**
     * Items asked for per history page. A reply shorter than this marks the end of that type's
     * history.
     */
    public static final int PAGE_SIZE = 20;
    public static final int BASE_YEAR = 2019;
    private String currentCurrency;
    /**
     * Filled lazily by getInstance, one slot per account index 0 to 4.
     */
    private static volatile RedPacketManager[] Instance = new RedPacketManager[5];

    private RedPacketManager(int account) {
        super(account);
    }

    /**
     * Double-checked locking. The first read skips the lock once an instance exists, and the
     * second read under the class lock stops two threads from both creating one. An index outside
     * 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public static RedPacketManager getInstance(int num) {
        RedPacketManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (RedPacketManager.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new RedPacketManager(num);
                }
            }
        }
        return localInstance;
    }

    /**
     * Sets flag bit 1 (value 2) and type 1, and uses the current time in milliseconds as
     * random_id. The caller's request object is kept in the lambda so its symbol can be used when
     * the reply comes.
     */
    public void sendRpm(TLRPC.InputPeer peer, final RpmCreateRequest sendRpmJsonData, final ActionCallback callBack) {
        TlTypes.RedPacketSendRequest req = new TlTypes.RedPacketSendRequest();
        req.flags = 1 << 1;
        req.type = 1;
        req.peer = peer;
        req.random_id = System.currentTimeMillis();
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = sendRpmJsonData.toJson();
        pendingRequestId = getConnectionsManager().sendRequest(req, (response, error) -> onSendRpmResult(sendRpmJsonData, callBack, response, error));
    }

    /**
     * Three outcomes. A TLDataObject goes to handleSingleRpmResponse. Any other success calls
     * onNoResult. An error becomes a message string for the callback, except
     * ErrSendRpmChatDeactivated: that one shows a toast on the UI thread and does not call the
     * callback.
     */
    private void onSendRpmResult(RpmCreateRequest sendRpmJsonData, ActionCallback callBack, TLObject response, TLRPC.RpcError error) {
        if (error == null) {
            if (response instanceof TLRPC.TLDataObject) {
                handleSingleRpmResponse(sendRpmJsonData.getSymbol(), (TLRPC.TLDataObject) response, callBack);
            } else {
                callBack.onNoResult();
            }
        } else {
            if(error.text.equals("ErrSendRpmChatDeactivated")){
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The kind argument only shapes the log line; the toast text comes from
                        // the error text alone.
                        AndroidUtilities.showToast(getErrorMessage("sendrpm_v2", error.text));
                    }
                });
            }else {
                callBack.onResult(getErrorMessage("sendRpm", error.text));
            }
        }
    }

    /**
     * Finds the first UpdateRedPacket and parses it. Currencies are merged only when the result
     * code is 0. The update is removed so processUpdates never sees it. The callback gets the
     * parsed object, or the integer 0 when no red-packet update was found or parsing gave null.
     */
    private void handleSingleRpmResponse(String symbol, final TLRPC.TLDataObject response, ActionCallback callBack) {
        SendRpmResultJsonData sendRpmResultJsonData = null;
        for (int i = 0; i < response.updates.size(); i++) {
            TLRPC.Update update = response.updates.get(i);
            if (update instanceof TlTypes.UpdateRedPacket) {
                sendRpmResultJsonData = SendRpmResultJsonData.parse(((TlTypes.UpdateRedPacket) update).data.data);
                if (sendRpmResultJsonData != null && sendRpmResultJsonData.getResultCode() == 0) {
                    updateCurrencies(sendRpmResultJsonData.getCurrencys());
                }
                // Removing from the list while walking it by index works only because the loop
                // stops right after the removal.
                response.updates.remove(update);
                break;
            }
        }

        final SendRpmResultJsonData sendRpmResultJsonData2 = sendRpmResultJsonData;
        // The remaining updates are processed later on the stage queue. The callback below runs at
        // once on the current thread, so it is not ordered after that processing.
        Utilities.stageQueue.postRunnable(() -> {
            getMessagesManager().processUpdates(response, false);

        });
        if (sendRpmResultJsonData == null) {
            callBack.onResult(0);
            return;
        }
        callBack.onResult(sendRpmResultJsonData2);

    }

    /**
     * Sets flag bit 0 (value 1) and type 1. On success the users from the reply are stored, the
     * first red-packet update is taken out and parsed, and its rates are merged when present. The
     * callback gets the parsed result, or null when the reply had none, or a message string on
     * error.
     */
    public void queryRpm(RpmIdRequest queryRpmJsonData, final ActionCallback callback) {
        TlTypes.RedPacketQueryResultV2 req = new TlTypes.RedPacketQueryResultV2();
        req.flags = 1 << 0;
        req.type = 1;
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = queryRpmJsonData.toJson();
        pendingRequestId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null) {
                RedPacketQueryResultJson redPacketQueryResultJson = null;
                if (response != null && response instanceof TLRPC.Updates) {
                    TLRPC.Updates res = ((TLRPC.Updates) response);
                    getMessagesManager().putUsers(res.users, false);
                    if (res.updates != null) {
                        for (int i = 0; i < res.updates.size(); i++) {
                            TLRPC.Update update = res.updates.get(i);
                            if (update != null && update instanceof TlTypes.UpdateRedPacket) {
                                // The update is removed before parsing and the loop breaks right
                                // after, so the index-based walk never skips an element.
                                res.updates.remove(update);
                                redPacketQueryResultJson = RedPacketQueryResultJson.parse(((
                                        TlTypes.UpdateRedPacket) update).data.data);
                                if (redPacketQueryResultJson != null && redPacketQueryResultJson.getCurrencyRates() != null) {
                                    updateRates(redPacketQueryResultJson.getSymbol(), redPacketQueryResultJson.getCurrencyRates());
                                }
                                break;
                            }
                        }
                        Utilities.stageQueue.postRunnable(() -> {
                            getMessagesManager().processUpdates(res, false);
                        });
                    }
                }
                callback.onResult(redPacketQueryResultJson);
            } else {
                callback.onResult(getErrorMessage("queryRpm", error.text));
            }
        });

    }

    /**
     * Unlike queryRpm and checkRpm, this method leaves the red-packet update in the list handed to
     * processUpdates, and that processing is posted before the list is read here. The loop does
     * not break, so when several red-packet updates come back, the last one parsed is the result.
     */
    public void receiveRpm(final TLRPC.InputPeer peer, final int messageId, RpmUserRequest receiveRpmJsonData, final ActionCallback callBack) {
        TlTypes.RedPacketMessage req = new TlTypes.RedPacketMessage();
        req.flags = 1 << 0;
        req.type = 1;
        req.peer = peer;
        req.id = messageId;
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = receiveRpmJsonData.toJson();
        pendingRequestId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null) {
                RedPacketQueryResultJson result = null;
                if (response != null && response instanceof TLRPC.Updates) {
                    final TLRPC.Updates res = ((TLRPC.Updates) response);

                    Utilities.stageQueue.postRunnable(() -> {
                        getMessagesManager().processUpdates(res, false);
                    });

                    for (int i = 0; i < res.updates.size(); i++) {
                        TLRPC.Update update = res.updates.get(i);
                        if (update != null && update instanceof TlTypes.UpdateRedPacket) {
                            result = RedPacketQueryResultJson.parse(((
                                    TlTypes.UpdateRedPacket) update).data.data);
                            if (result != null && result.getCurrencyRates() != null) {
                                updateRates(result.getSymbol(), result.getCurrencyRates());
                            }
                        }
                    }
                }

                // Codes 0, 1713, 1714 and 1715 reach the caller as the parsed object so it can
                // inspect them. Any other code becomes a localized string. For example, code 5
                // yields the BalanceLow text. A reply with no parsable red-packet update gives
                // onResult(null).
                if (result != null) {
                    switch (result.getResultCode()) {
                        case 0:
                        case 1713:
                        case 1714:
                        case 1715:
                            callBack.onResult(result);
                            break;
                        default:
                            callBack.onResult(getResultCodeMessage("rpm_v2-receive rpm--", result.getResultCode()));
                            break;
                    }
                } else {
                    callBack.onResult(null);
                }
            } else {
                callBack.onResult(getErrorMessage("receiveRpm", error.text));
            }
        });
    }

    /**
     * Logs kind and text, then maps the server's error text to a localized message. Kind appears
     * only in the log. Any text not listed falls to the InternalError string. A null errorText
     * makes the string switch throw NullPointerException.
     */
    public String getErrorMessage(String kind, String errorText) {
        FileLog.e(currentAccount, "RPM->" + kind + "->" + errorText);
        String message;
        switch (errorText) {
            case "InternalError_3313":
                message = LocaleController.getString("SendRedpacketFailt", R.string.SendRedpacketFailt);
                break;
            case "InternalError_3315":
                message = LocaleController.getString("RedpacketBeenReceived1", R.string.RedpacketBeenReceived1);
                break;

            case "InternalError_3308":
            case "InternalError_3309":
            case "InternalError_3310":
            case "InternalError_3312":
                message = LocaleController.getString("RedpacketNotExist", R.string.RedpacketNotExist);
                break;
            case "ErrRpmPeerNotInChanGroup":
                message = LocaleController.getString("NotExistSuperGroup", R.string.NotExistSuperGroup);
                break;
            case "ErrRecvRpmPeerNotInChanGroup":
                message = LocaleController.getString("RecvNotExistSuperGroup", R.string.RecvNotExistSuperGroup);
                break;
            case "ErrRPmChanPrivacyDenied":
                message = LocaleController.getString("ErrRPmChanPrivacyDenied", R.string.ErrRPmChanPrivacyDenied);
                break;
            case "ErrRpmPeerNotInChatGroup":
                message = LocaleController.getString("NotExistGroup", R.string.NotExistGroup);
                break;
            case "ErrRecvChatDeactivated":
            case "InternalError_3314":
                message = LocaleController.getString("GetSuperGroupUserFailt", R.string.GetSuperGroupUserFailt);
                break;
            case "CHANNEL_RESTRICTED":
            case "CHAT_RESTRICTED":
                message = LocaleController.getString("GroupIsSealed", R.string.GroupIsSealed);
                break;
            case "ErrRPMPeerBlocked":
                message = LocaleController.getString("SendMessagePrivacyDenied", R.string.SendMessagePrivacyDenied);
                break;
            case "ErrorRequestInvalid":
                message = LocaleController.getString("InvalidRequest", R.string.InvalidRequest);
                break;
            case "ErrorReqPayment":
            case "ErrorDecPayment":
            case "ErrorRpcPayment":
            case "ErrRequestMessageType":
                message = LocaleController.getString("InternalError", R.string.InternalError);
                break;
            case "ErrRpmPrivacyDenied":
                message = LocaleController.getString("UserNotReceiveMsg", R.string.UserNotReceiveMsg);//用户未接受该类消息
                break;
            case "ErrInvalidPeerType":
                message = LocaleController.getString("InvalidUser", R.string.InvalidUser);//无效的用户id
                break;
            case "ErrPeerUserNotMutualContact":
            case "ErrRpmInvalidFriendRpm" :
                message = LocaleController.getString("CantSendRedpacketToNotFriend", R.string.CantSendRedpacketToNotFriend);
                break;
            case "ErrPeerBotRpmDenied":
                message = LocaleController.getString("CantSendRedpacketToBot", R.string.CantSendRedpacketToBot);
                break;
            case "ErrPeerUserNotExists":
                message = LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion);
                break;
            case "ErrPeerSystemRpmDenied":
                message = LocaleController.getString("CantSendRedpacketToService", R.string.CantSendRedpacketToService);
                break;
            case "ErrorPeerSelfRpmDenied":
                message = LocaleController.getString("CantSendRedpacketToSelf", R.string.CantSendRedpacketToSelf);
                break;
            case "ErrInvalidPeerLuckyRpm":
                message = LocaleController.getString("OnlySendCommonRedpacket", R.string.OnlySendCommonRedpacket);
                break;
            case "ErrSendRpmChatDeactivated":
                message = LocaleController.getString("ErrSendRpmChatDeactivated", R.string.ErrSendRpmChatDeactivated);
                break;
            case "ErrParseRpmResp":
            case "ErrInternalError":
            case "ErrParseRpmRespCodeNotExists":
                message = LocaleController.getString("InternalError", R.string.InternalError);
                break;
            case "ErrLcPhoneInvalid":
                message = LocaleController.getString("AccountNoPermission", R.string.AccountNoPermission);
                break;
            case "InternalError_3306":
            case "InternalError_3307":
                message = LocaleController.getString("InternalError", R.string.InternalError);
                break;
            default:
                message = LocaleController.getString("InternalError", R.string.InternalError);
                break;
        }
        return message;

    }

    /**
     * Codes 0 and 2 return the network-error text before the main switch. Several codes share a
     * message; for example, 28 and 17 both give WrongPayPassword. Codes without a case, such as
     * 1713 or -1, give InternalError.
     */
    public String getResultCodeMessage(String kind, int code) {
        FileLog.e(currentAccount, "RPM->" + kind + " error code-> " + code);

        switch (code) {
            case 0:
            case 2:
                return LocaleController.getString("InternetError", R.string.InternetError); //网络错误
        }

        String message = null;
        switch (code) {
            case 3:
            case 4:
                message = LocaleController.getString("InternalError", R.string.InternalError);
                break;
            case 5:
                message = LocaleController.getString("BalanceLow", R.string.BalanceLow); // 余额不足
                break;
            case 28: // 密码错误
            case 17:
                message = LocaleController.getString("WrongPayPassword", R.string.WrongPayPassword);
                break;
            case 15:
            case 27:
                message = LocaleController.getString("AccountBlocked", R.string.AccountBlocked);//账户被冻结
                break;
            case 16:
                message = LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide);
                break;
            case 18:
                message = LocaleController.getString("ExceedMaxmium", R.string.ExceedMaxmium);//超出申请上限
                break;
            case 22:
                message = LocaleController.getString("ExceedDayLimit", R.string.ExceedDayLimit);//超出当日套现上限
                break;

            case 20:
                message = LocaleController.getString("InvalidCode", R.string.InvalidCode); //验证码无效
                break;
            case 23:
                message = LocaleController.getString("PromptDayMax", R.string.PromptDayMax);
                break;
            case 25:
                message = LocaleController.getString("LowVersion", R.string.LowVersion);
                break;
            case 1700:
                message = LocaleController.getString("RpmAmountSmall", R.string.RpmAmountSmall);
                break;
            case 1704:
                message = LocaleController.getString("UserLocked", R.string.UserLocked);
                break;
            case 1705:
                message = LocaleController.getString("DoubleVerifiNoPass", R.string.DoubleVerifiNoPass);//双重验证不通过
                break;
            case 1701:
                message = LocaleController.getString("OverAmountUpperLimit", R.string.OverAmountUpperLimit);
                break;
            case 1714://已被领完
                message = LocaleController.getString("RedpacketHasBeenAllReceived", R.string.RedpacketHasBeenAllReceived);
                break;
            case 1715://请在其他设备上打开该红包
                message = LocaleController.getString("OpenInOther", R.string.OpenInOther);
                break;
            default:
                message = LocaleController.getString("InternalError", R.string.InternalError); //内部错误
        }
        return message;
    }

    /**
     * The type indexes the two-element state arrays, so it must be 0 or 1. The call returns at
     * once if a load for that type is still in flight. The response handler gets the offset and
     * type captured here, not the later field values.
     */
    public void loadHistory(int offset, int year, int type) {

        if (tryBeginLoading(type)) {
            return;
        }

        // Stored before sending so the response handler can report which year finished.
        historyYears[type] = year;
        // Offset 0 starts a fresh list. It clears the end-reached state for this type.
        if (offset == 0) {
            endReachedFlags[type] = false;
        }

        TlTypes.TypedData typedData = buildHistoryRequest(offset, year, type);
        // Overwrites any earlier history id, so if loads for both types overlap, only the later
        // one can be cancelled.
        historyRequestId = getConnectionsManager().sendRequest(typedData, (response, error) -> onHistoryResult(offset, type, response, error));
    }

    /**
     * Clears no flags itself. resetAll and resetType clear loadingFlags before calling it.
     */
    public void cancelHistoryRequest() {
        getConnectionsManager().cancelRequest(historyRequestId, false);
    }

    /**
     * Returns true when a load for the type is already running, which tells the caller to stop.
     * Otherwise it marks the type as loading and returns false.
     */
    private boolean tryBeginLoading(int type) {
        if (loadingFlags[type]) {
            return true;
        }
        loadingFlags[type] = true;
        return false;
    }

    /**
     * Asks for PAGE_SIZE items starting at offset, with includeAll set, for the given year and
     * type. The request is wrapped in TypedData with flag bit 0 and type 1. For example, offset 40
     * asks for the third page of 20.
     */
    @NonNull
    private TlTypes.TypedData buildHistoryRequest(int offset, int year, int type) {
        TLRPC.TL_dataJSON answer = new TLRPC.TL_dataJSON();
        HistoryRequest request = new HistoryRequest();
        request.setPageSize(PAGE_SIZE);
        request.setOffset(offset);
        request.setIncludeAll(true);
        request.setYear(year);
        request.setType(type);
        answer.data = request.toJson();
        TlTypes.TypedData td = new TlTypes.TypedData();
        td.flags = 1 << 0;
        td.type = 1;
        td.data = answer;
        return td;
    }

    private void onHistoryResult(int offset, int type, TLObject response, TLRPC.RpcError error) {
        handleHistoryResponse(offset, type, response, error);
    }

    /**
     * Runs on the UI thread. HISTORY_BY_YEAR_LOADED with the year goes out on the account's
     * notification center for every response. On error, HISTORY_BY_YEAR_FAILED is also posted on
     * the global center with -1 and the localized message.
     */
    private void onHistoryByYearResult(int year, TLRPC.RpcError error) {

        getNotificationCenter().postNotification(NotificationCenter.HISTORY_BY_YEAR_LOADED, year);
        if(error!=null){
            getGlobalNotificationCenter().postNotification(NotificationCenter.HISTORY_BY_YEAR_FAILED, -1,getErrorMessage("queryHistoryByYear",error.text));
        }
    }

    /**
     * The loading flag is cleared before anything else, so any response, success or error, lets
     * the next load of this type start. Each red-packet update is parsed into a history page. Type
     * 1 pages go to typeOneHistory and all other types to typeZeroHistory.
     */
    private void handleHistoryResponse(int offset, int type, TLObject response, TLRPC.RpcError error) {
        loadingFlags[type] = false;
        if (error == null) {
            if (response != null && response instanceof TLRPC.TLDataObject) {
                TLRPC.TLDataObject res = (TLRPC.TLDataObject) response;
                if (res.updates != null) {
                    for (int i = 0; i < res.updates.size(); i++) {
                        TLRPC.Update update = res.updates.get(i);
                        if (update != null && update instanceof TlTypes.UpdateRedPacket) {
                            RedPacketHistoryJson redPacketHistoryJson = RedPacketHistoryJson.parse(((TlTypes.UpdateRedPacket) update).data.data);
                            if (redPacketHistoryJson != null) {
                                ArrayList<HistoryItem> items = redPacketHistoryJson.getItems();
                                // A page of 20 leaves more to load. A page of 7, an empty page or
                                // a missing item list marks the end for this type.
                                if (items == null || redPacketHistoryJson.getItems().size() == 0 || redPacketHistoryJson
                                        .getItems().size() < PAGE_SIZE) {
                                    endReachedFlags[type] = true;
                                }
                                boolean isType1 = (type == 1);
                                // Offset 0 replaces the stored history. Any other offset appends,
                                // but only when a stored page with an item list already exists;
                                // otherwise the new items are dropped.
                                if (offset == 0) {
                                    if (isType1) {
                                        typeOneHistory = redPacketHistoryJson;
                                    } else {
                                        typeZeroHistory = redPacketHistoryJson;
                                    }
                                } else {
                                    if (isType1) {
                                        if (typeOneHistory != null && typeOneHistory.getItems() != null && redPacketHistoryJson
                                                .getItems() != null) {
                                            typeOneHistory.getItems().addAll(redPacketHistoryJson.getItems());
                                        }
                                    } else {
                                        if (typeZeroHistory != null && typeZeroHistory.getItems() != null &&
                                                redPacketHistoryJson.getItems() != null) {
                                            typeZeroHistory.getItems().addAll(redPacketHistoryJson.getItems());
                                        }
                                    }
                                }
                            }
                            res.updates.remove(update);
                            // The update container, minus the red-packet entry, is processed on
                            // the stage queue.
                            Utilities.stageQueue.postRunnable(() -> {
                                pushHistoryUpdates(res);
                            });
                        }
                    }
                }
            }
        }
        // Posted on the UI thread after every response, error or not, so listeners always learn
        // the request finished. The value passed is the requested year.
        final int year = historyYears[type];
        AndroidUtilities.runOnUIThread(() -> onHistoryByYearResult(year, error));
    }

    /**
     * Runs on the stage queue and feeds the remaining updates to the messages manager.
     */
    private void pushHistoryUpdates(TLRPC.TLDataObject res) {
        getMessagesManager().processUpdates(res, false);
    }

    /**
     * Clears the end and loading flags of both types, drops both stored histories, and cancels the
     * last history request.
     */
    public void resetAll() {
        for (int i = 0; i < 2; i++) {
            endReachedFlags[i] = false;
            loadingFlags[i] = false;
            typeOneHistory = null;
            typeZeroHistory = null;
        }
        cancelHistoryRequest();
    }

    /**
     * Clears only this type's flags and keeps its stored history. The cancel targets the last
     * history request sent, whichever type that was for.
     */
    public void resetType(int type) {
        endReachedFlags[type] = false;
        loadingFlags[type] = false;
        cancelHistoryRequest();

    }


    /**
     * Does nothing unless a request id above zero is recorded. Afterwards the id is back to -1,
     * and every check marker is cleared, not only the one for the cancelled request.
     */
    public void cancelPendingRequest() {
        if (pendingRequestId > 0) {
            getConnectionsManager().cancelRequest(pendingRequestId, false);
            pendingRequestId = -1;
            // A cancelled check never answers, so its red-packet id must not stay marked.
            checkRpmRequests.clear();
        }
    }

    /**
     * A repeat check for the same red-packet id from the same classGuid is ignored; a different
     * classGuid goes ahead. Any pending request is cancelled first, including a send or receive,
     * since they all share pendingRequestId. The marker is stored before sending and removed when
     * the reply arrives.
     */
    public void checkRpm(int classGuid, int messageID, TLRPC.InputPeer peer, final RpmInfoRequest checkRpmJsonData, final ActionCallback rMCallBack) {
        if (checkRpmRequests.containsKey(String.valueOf(checkRpmJsonData.getRPMId())) && checkRpmRequests
                .get(String.valueOf(checkRpmJsonData.getRPMId())) == classGuid) {
            return;
        }
        cancelPendingRequest();

        TlTypes.RedPacketMessageUpdate req = new TlTypes.RedPacketMessageUpdate();
        req.data = new TLRPC.TL_dataJSON();
        req.flags = 1 << 0;
        req.type = 1;
        req.data.data = checkRpmJsonData.toJson();
        req.msgId = messageID;
        req.peer = peer;

        // Stores the classGuid of this check under the red-packet id.
        checkRpmRequests.put(String.valueOf(checkRpmJsonData.getRPMId()), classGuid);
        pendingRequestId = getConnectionsManager().sendRequest(req, (response, error) -> {
            // Removed first, so once this check answers, with or without an error, the same screen
            // may check this id again.
            checkRpmRequests.remove(String.valueOf(checkRpmJsonData.getRPMId()));
            if (error == null) {
                RedPacketQueryResultJson result = null;
                if (response != null && response instanceof TLRPC.Updates) {
                    TLRPC.Updates res = (TLRPC.Updates) response;
                    TlTypes.UpdateRedPacket resultUpdate = null;
                    if (res.updates != null) {
                        getMessagesManager().putUsers(res.users, false);
                        for (int i = 0; i < res.updates.size(); i++) {
                            TLRPC.Update update = res.updates.get(i);
                            if (update != null && update instanceof TlTypes.UpdateRedPacket) {
                                resultUpdate = (TlTypes.UpdateRedPacket) update;
                                result = RedPacketQueryResultJson.parse(((TlTypes.UpdateRedPacket) update).data.data);
                                // Rates are merged here only when the result code is 2. queryRpm
                                // and receiveRpm merge whenever rates are present.
                                if (result != null && result.getResultCode() == 2) {
                                    updateRates(result.getSymbol(), result.getCurrencyRates());
                                }
                            }
                        }
                        // The loop does not break, so the last red-packet update is both the one
                        // parsed for the callback and the one removed before processing.
                        if (resultUpdate != null) {
                            res.updates.remove(resultUpdate);
                        }
                        Utilities.stageQueue.postRunnable(() -> {
                            getMessagesManager().processUpdates(res, false);
                        });
                    }
                }
                rMCallBack.onResult(result);
            } else {
                rMCallBack.onResult(getErrorMessage("checkRpm",error.text));
            }
        });

    }

    public void setCurrentCurrency(String currency) {
        this.currentCurrency = currency;
    }

    public String getCurrentCurrency() {
        return currentCurrency;
    }

    /**
     * Returns null when either input is empty. Otherwise it forms the exact BigDecimal product and
     * cuts it toward zero to two places; for example, "12.345" times "0.5" is 6.1725, which
     * becomes "6.17". An input that fails to parse yields "0".
     */
    public String multiplyAmount(String cnyAmount, String rate) {
        if (TextUtils.isEmpty(cnyAmount) || TextUtils.isEmpty(rate)) {
            return null;
        }
        String result;
        try {
            BigDecimal bigDecimalLeft = new BigDecimal(cnyAmount);
            BigDecimal bigDecimalCNY = new BigDecimal(rate);
            result = bigDecimalLeft.multiply(bigDecimalCNY).setScale(2, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            result = "0";
        }
        return result;
    }

    /**
     * Counts the digits after the point once trailing zeros are stripped. "0.0100" becomes "0.01"
     * and gives 2. "5.000" becomes "5." and then "5", giving 0. A string with no point, such as
     * "100", skips the stripping and gives 0. Empty input gives DEFAULT_SCALE.
     */
    private int decimalPlacesOf(String limit) {
        if (TextUtils.isEmpty(limit)) {
            return DEFAULT_SCALE;
        }
        String pureStr = limit;
        if (limit.indexOf(".") > 0) {
            pureStr = pureStr.replaceAll("0+?$", "");//去掉多余的0
            pureStr = pureStr.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        String[] parts = pureStr.split("\\.");
        if (parts.length <= 1) {
            return 0;
        }
        return parts[1].length();
    }

    /**
     * Returns null for an empty amount and the amount unchanged for an empty symbol. Otherwise it
     * formats with the cached currency entry, which may be null.
     */
    public String formatAmount(String symbol, String amount) {
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        if (TextUtils.isEmpty(symbol)) {
            return amount;
        }
        RpmSymbolItem currentCurrency = currencies.get(symbol);
        return formatAmountForSymbol(symbol, amount, currentCurrency);
    }

    /**
     * The precision comes from the currency's float limit. toPlainString matters here: a limit of
     * 1.0E-4 prints in exponent form, but as plain text it becomes "0.00010", which gives 4
     * places. With no currency entry the precision is DEFAULT_SCALE.
     */
    public String formatAmountForSymbol(String symbol, String amount, RpmSymbolItem currentCurrency) {
        int decimalPlaces;
        String result = "0";
        int position = DEFAULT_SCALE;
        if (currentCurrency != null) {
            decimalPlaces = decimalPlacesOf(new BigDecimal(String.valueOf(currentCurrency.getLimit())).toPlainString());
        } else {
            decimalPlaces = position;
        }
        if (decimalPlaces < 0) {
            switch (symbol) {
                case ETH_SYMBOL:
                    position = 4;
                    break;
                case BTC_SYMBOL:
                    position = 5;
                    break;
                case LTC_SYMBOL:
                    position = 3;
                    break;
                default:
                    break;
            }
        } else {
            position = decimalPlaces;
        }
        // Truncates toward zero. With 3 places, "1.23456" gives "1.234" and "0.0004" gives zero,
        // which returns as "0". An amount that fails to parse falls through to "0".
        try {
            BigDecimal bigDecimalLeft = new BigDecimal(amount);
            BigDecimal bd = bigDecimalLeft.setScale(position, BigDecimal.ROUND_DOWN);
            if (bd.compareTo(BigDecimal.ZERO) == 0) {
                return "0";
            }
            return bd.toString();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Maps a null or empty formatAmount result to "0".
     */
    public String formatAmountOrZero(String symbol, String amount) {
        String formatted = formatAmount(symbol, amount);
        return TextUtils.isEmpty(formatted) ? "0" : formatted;
    }

    /**
     * Maps a null or empty conversion result to "0".
     */
    public String convertAmountToLegalOrZero(String legal, String symbol, String amount) {
        String converted = convertAmountToLegal(legal, symbol, amount);
        return TextUtils.isEmpty(converted) ? "0" : converted;
    }

    /**
     * Gives "0" for an empty symbol or an unknown currency. Otherwise it returns the cached
     * integer balance as a decimal string.
     */
    public String getBalance(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return "0";
        }
        RpmSymbolItem rpmSymbolItem = currencies.get(symbol);
        if (rpmSymbolItem == null) {
            return "0";
        }
        int balance = rpmSymbolItem.getBalance();
        return !TextUtils.isEmpty(String.valueOf(balance)) ? String.valueOf(balance) : "0";
    }

    /**
     * Gives "0" for an empty symbol or an unknown currency. Otherwise it returns the float limit
     * through String.valueOf, so very small limits print in exponent form such as "1.0E-4".
     */
    public String getLimit(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return "0";
        }
        RpmSymbolItem rpmSymbolItem = currencies.get(symbol);
        if (rpmSymbolItem == null) {
            return "0";
        }
        float limit = rpmSymbolItem.getLimit();
        return !TextUtils.isEmpty(String.valueOf(limit)) ? String.valueOf(limit) : "0";
    }

    /**
     * "CNY" always gives 2, and an empty symbol gives 0. An unknown symbol gives DEFAULT_SCALE.
     * Any other symbol takes its precision from its limit, the same way formatAmountForSymbol
     * does.
     */
    public int getDecimalPlaces(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return 0;
        }
        if (symbol.equals("CNY")) {
            return 2;
        }
        RpmSymbolItem rpmSymbolItem = currencies.get(symbol);
        if (rpmSymbolItem == null) {
            return DEFAULT_SCALE;
        }
        return decimalPlacesOf(new BigDecimal(String.valueOf(rpmSymbolItem.getLimit())).toPlainString());
    }

    /**
     * Returns "" for empty input. When the part after the point holds a non-zero digit, trailing
     * zeros are stripped from the whole string. Otherwise only the integer part is kept. For
     * example, "12.5000" gives "12.5", "12.000" gives "12" and "12" stays "12". A non-numeric
     * fractional part makes BigDecimal throw.
     */
    public String trimTrailingZeros(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        String[] parts = amount.split("\\.");

        if (amount.contains(".") && parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
            BigDecimal rh1 = new BigDecimal(parts[1]);
            //整数部分 小数部分不全为0
            if (rh1.compareTo(BigDecimal.ZERO) != 0) {
                return amount.replaceAll("0*$", "");
            }
        }

        return parts[0];
    }

    /**
     * Both codes are upper-cased before lookup, so null arguments throw. The result is null when
     * there is no map for the source symbol, or no rate for the target in that map.
     */
    public String getRate(String src, String dest) {
        if (currencyRates == null) {
            return null;
        }
        src = src.toUpperCase();
        dest = dest.toUpperCase();
        HashMap<String, String> s = currencyRates.get(src);
        if (s == null) {
            return null;
        }
        return s.get(dest);
    }

    /**
     * A missing or empty rate becomes "-1".
     */
    public String getRateOrDefault(String src, String dest) {
        String rate = getRate(src, dest);
        return TextUtils.isEmpty(rate)?"-1":rate;
    }

    /**
     * 取消余额number后2位小数
     */
    public String centsToAmount(long amount) {
        // Divides by 100 and cuts to two places toward zero. For example, 12345 gives "123.45" and
        // -5 gives "-0.05".
        BigDecimal big = new BigDecimal(amount);
        return big.divide(new BigDecimal("100"), 2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * Returns null when legal or symbol is empty. Otherwise it multiplies by the symbol-to-legal
     * rate; for example, amount "2" at rate "6.5" gives "13.00". With no cached rate,
     * multiplyAmount gets an empty rate and returns null.
     */
    public String convertAmountToLegal(String legal, String symbol, String amount) {
        if (TextUtils.isEmpty(legal) || TextUtils.isEmpty(symbol)) {
            return null;
        }
        String rate = getRate(symbol, legal);
        return multiplyAmount(amount, rate);
    }

    /**
     * A null list is ignored and null entries are skipped. Each entry is passed the previous
     * cached entry for its symbol through fillData and then stored under its symbol. Entries are
     * gathered first and merged with putAll, so symbols absent from the list keep their old
     * entries.
     */
    private void updateCurrencies(ArrayList<RpmSymbolItem> currencysEntity) {
        if (currencysEntity == null) {
            return;
        }
        HashMap<String, RpmSymbolItem> newCurrencies = new HashMap<>();
        HashMap<String, HashMap<String, String>> newCurrencyRates = new HashMap<>();
        for (int i = 0; i < currencysEntity.size(); i++) {

            RpmSymbolItem currencyEntity = currencysEntity.get(i);
            if (currencyEntity == null) {
                continue;
            }
            RpmSymbolItem previous = currencies.get(currencyEntity.getSymbol());
            currencyEntity.fillData(previous);
            newCurrencies.put(currencyEntity.getSymbol(), currencyEntity);
        }
        currencies.putAll(newCurrencies);
        currencyRates.putAll(newCurrencyRates);

    }

    // Stores each legal-money rate of the symbol in currencyRates
    private void updateRates(String symbol, List<CurrencyRateJsonData> rates) {
        if (rates == null || TextUtils.isEmpty(symbol)) {
            return;
        }
        // The inner map for a symbol is created on its first rate. A later rate for the same
        // legal-money code replaces the earlier one.
        for (int i = 0; i < rates.size(); i++) {
            CurrencyRateJsonData rate = rates.get(i);
            if (rate == null) {
                continue;
            }
            HashMap<String, String> symbolRates = currencyRates.get(symbol);
            if (symbolRates == null) {
                symbolRates = new HashMap<>();
                currencyRates.put(symbol, symbolRates);
            }
            symbolRates.put(rate.getLegalMoney(), rate.getRate());
        }
    }

    /**
     * Sets flag bit 1 and type 1. The payload carries the client user id, and the reply goes to
     * onGetRpmResult.
     */
    public void queryWalletInfo(final ActionCallback rMCallBack) {
        TlTypes.RedPacketMessage2 req = new TlTypes.RedPacketMessage2();
        req.flag = 1 << 1;
        if ((req.flag & (1 << 1)) != 0) {
            req.type = 1;
        }
        req.redpackt = new TLRPC.TL_dataJSON();
        RpmUidRequest rpmUidRequest = new RpmUidRequest(getUserConfig().getClientUserId());
        req.redpackt.data = rpmUidRequest.toJson();
        pendingRequestId = getConnectionsManager().sendRequest(req, (response, error) -> {
            onGetRpmResult(rMCallBack, response, error);
        });
    }

    /**
     * Static, so it is shared by every account instance. It is set from the group number limit on
     * each successful wallet query.
     */
    private static int cachedRpmValue;

    /**
     * A success whose reply is not a RedPacketResult gives the callback null. A null result or a
     * nonzero code gives a message string, with -1 for null, which maps to InternalError. Code 0
     * merges currencies, caches the limit and passes the object on. The error ErrLcPhoneInvalid
     * gives the integer -1 rather than a message.
     */
    private void onGetRpmResult(ActionCallback rMCallBack, TLObject response, TLRPC.RpcError error) {
        FileLog.i(currentAccount, "walletrpm ---success");
        if (error == null) {

            GetRpmResultJsonData GetRpmResultJsonData = null;
            if (response != null && response instanceof TlTypes.RedPacketResult) {
                GetRpmResultJsonData = ((TlTypes.RedPacketResult) response).getResult;
                if (GetRpmResultJsonData == null || GetRpmResultJsonData.getResultCode() != 0) {
                    rMCallBack.onResult(getResultCodeMessage("getRpm_v2",
                            GetRpmResultJsonData == null ? -1 : GetRpmResultJsonData.getResultCode()));
                    return;
                }
                updateCurrencies(GetRpmResultJsonData.getCurrencys());
                cachedRpmValue = GetRpmResultJsonData.getGroupNumLimit();
            }
            rMCallBack.onResult(GetRpmResultJsonData);
        } else {
            if (error.text.equals("ErrLcPhoneInvalid")) {
                rMCallBack.onResult(-1);
            } else {
                rMCallBack.onResult(getErrorMessage("getRpm_v2",error.text));
            }

        }
    }

    /**
     * The key data goes out as JSON in an UpdateRpmResult request, and the reply goes to
     * onExchangePublicKeyResult.
     */
    public void exchangePublicKey(final PublicKeyJsonData epkjd, final ActionCallback rMCallBack) {
        TlTypes.UpdateRpmResult req = new TlTypes.UpdateRpmResult();
        req.data = new TLRPC.TL_dataJSON();
        req.data.data = epkjd.toJson();
        pendingRequestId = getConnectionsManager().sendRequest(req, (response, error) -> {
            onExchangePublicKeyResult(rMCallBack, response, error);
        });
    }

    /**
     * Calls the callback once per reply. An UpdateRedPacket reply with an empty public key gives
     * the InternalError string and a log entry. A parsed result with a key is passed on. A success
     * with any other reply type, or with no data, gives null. An error gives the localized
     * message.
     */
    private void onExchangePublicKeyResult(ActionCallback rMCallBack, TLObject response, TLRPC.RpcError error) {
        ExchangePublicKeyResultJsonData result = null;
        if (error == null && response != null && response instanceof TlTypes.UpdateRedPacket) {
            TLRPC.TL_dataJSON captchaAnswer = ((TlTypes.UpdateRedPacket) response).data;
            String errorString = null;
            if (captchaAnswer != null) {
                result = ExchangePublicKeyResultJsonData.parse(captchaAnswer.data);
                if (TextUtils.isEmpty(result.getPublicKey())) {
                    errorString = LocaleController.getString("InternalError", R.string.InternalError);
                }
            }
            if (errorString != null) {
                rMCallBack.onResult(errorString);
                FileLog.e(currentAccount, "RPM-> exchange pubkey respone empty");
            } else {
                rMCallBack.onResult(result);
            }
        } else if (error == null) {
            rMCallBack.onResult(result);
        }
        if (error != null) {
            rMCallBack.onResult(getErrorMessage("exchangePublicKey",error.text));
        }
    }
}
