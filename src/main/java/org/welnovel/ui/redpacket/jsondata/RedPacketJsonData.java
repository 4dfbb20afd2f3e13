/*
 * Models the red-packet JSON payloads. The outer class holds one red packet's amount, currency,
 * chat and sender, and each nested static class is either a request body or a parsed response.
 * Every request class stamps a dedup id when it is built. All of them except UidRequestJsonData
 * also stamp the user id of the account selected at that moment. Each response class is built
 * through a static parse method that runs the gson instance and returns null instead of throwing.
 * Gson fills fields reflectively, so the JSON keys follow the field names, not the accessor names.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ExceptionLogger;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.UserConfig;
import org.welnovel.proguard.IKeepMembers;

/**
 * Plain holder for one red packet; it extends no base class and has no parse method, so it is
 * filled through its setters or reflectively.
 */
public class RedPacketJsonData implements IKeepMembers {
    private String amount;
    private int chatId;
    private int chatType;
    private String currency;
    private ArrayList<CurrencyRateJsonData> currencyRates;
    private String date;
    private String href;
    private String message;
    private String rpmId;
    private String type;
    private int uid;

    /**
     * Most string getters here turn a null field into "" so callers can use the result directly;
     * getMessage and getCurrencyRates pass null through.
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public String getCurrency() {
        return currency == null ? "" : currency;
    }

    /**
     * Returns the stored list reference itself, possibly null, so changes made through it change
     * this object.
     */
    public ArrayList<CurrencyRateJsonData> getCurrencyRates() {
        return currencyRates;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public String getHref() {
        return href == null ? "" : href;
    }

    /**
     * Unlike the other string getters this can return null; message and type have no setter in
     * this class.
     */
    public String getMessage() {
        return message;
    }

    public String getRpmId() {
        return rpmId == null ? "" : rpmId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getUid() {
        return uid;
    }

    public void setAmount(String amonut) {
        this.amount = amonut;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyRates(ArrayList<CurrencyRateJsonData> currencyRates) {
        this.currencyRates = currencyRates;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setRpmId(String rpmId) {
        this.rpmId = rpmId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Parsed result model. Its dayLimit, groupLimit, signalLimit and remain values are strings
     * here, while GetRpmResultJsonData holds the same kinds of values as ints. The getters return
     * the fields unchanged, nulls included.
     */
    public static class SendRpmResultJsonData extends RpmJsonData.BaseRpmJsonData {
        private long RPMId;
        private int RPMType;
        private int chatId;
        private int chatType;
        private int countLimit;
        private List<CurrencyRateJsonData> currencyRates;
        private ArrayList<CurrencyBalanceJsonData> currencys;
        private String dayLimit;
        /**
         * The JSON key is derived from this field name, errortimes, not from setErrorTimes or
         * getErrorTimes, so renaming the field changes what gets parsed.
         */
        private int errortimes;
        private int freezeTime;
        private int fromUid;
        private String groupLimit;
        private String message;
        private String remain;
        private int resultCode;
        private String signalLimit;
        private ArrayList<SymbolLimitJsonData> symbolsLimit;
        private String theme;

        /**
         * Maps json onto a new instance with Gson. Any exception, such as malformed JSON, is
         * logged under this class's tag and swallowed, so the result is null and callers must
         * check it. Keys missing from json leave the Java defaults: 0 for numbers and null for
         * strings and lists.
         */
        public static SendRpmResultJsonData parse(String json) {
            SendRpmResultJsonData sendRpmResult = null;
            try {
                sendRpmResult = gson.fromJson(json, SendRpmResultJsonData.class);
            } catch (Exception e) {
                ExceptionLogger.logError("SendRpmResultJsonData->parse->", e);
            }

            return sendRpmResult;
        }

        public void setChatId3(int chatId) {
            this.chatId = chatId;
        }

        public void setChatType3(int chatType) {
            this.chatType = chatType;
        }

        public void setCountLimit(int countLimit) {
            this.countLimit = countLimit;
        }

        public void setCurrencyRates2(List<CurrencyRateJsonData> currencyRates) {
            this.currencyRates = currencyRates;
        }

        public void setCurrencys(ArrayList<CurrencyBalanceJsonData> currencys) {
            this.currencys = currencys;
        }

        public void setDayLimit(String dayLimit) {
            this.dayLimit = dayLimit;
        }

        public void setErrorTimes(int errorTimes) {
            this.errortimes = errorTimes;
        }

        public void setFreezeTime(int freezeTime) {
            this.freezeTime = freezeTime;
        }

        public void setFromUid(int fromUid) {
            this.fromUid = fromUid;
        }

        public void setGroupLimit(String groupLimit) {
            this.groupLimit = groupLimit;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRPMId(long RPMId) {
            this.RPMId = RPMId;
        }

        public void setRPMType(int RPMType) {
            this.RPMType = RPMType;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public void setSignalLimit(String signalLimit) {
            this.signalLimit = signalLimit;
        }

        public void setSymbolsLimit(ArrayList<SymbolLimitJsonData> symbolsLimit) {
            this.symbolsLimit = symbolsLimit;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getChatId3() {
            return chatId;
        }

        public int getChatType3() {
            return chatType;
        }

        public int getCountLimit() {
            return countLimit;
        }

        public List<CurrencyRateJsonData> getCurrencyRates2() {
            return currencyRates;
        }

        public ArrayList<CurrencyBalanceJsonData> getCurrencys() {
            return currencys;
        }

        public String getDayLimit() {
            return dayLimit;
        }

        public int getErrorTimes() {
            return errortimes;
        }

        public int getFreezeTime() {
            return freezeTime;
        }

        public int getFromUid() {
            return fromUid;
        }

        public String getGroupLimit() {
            return groupLimit;
        }

        public String getMessage3() {
            return message;
        }

        public long getRPMId() {
            return RPMId;
        }

        public int getRPMType() {
            return RPMType;
        }

        public String getRemain() {
            return remain;
        }

        public int getResultCode() {
            return resultCode;
        }

        public String getSignalLimit() {
            return signalLimit;
        }

        public ArrayList<SymbolLimitJsonData> getSymbolsLimit() {
            return symbolsLimit;
        }

        public String getTheme() {
            return theme;
        }
    }

    /**
     * Request body whose constructor sets everything at once: request type 2, a fresh dedup id,
     * the current account's user id, and the caller's amount, count, type, symbol, name, key id
     * and theme. The token stays null until setToken is called.
     */
    public static class RpmRequestJsonData extends RpmJsonData.BaseRpmJsonData {
        private String token;
        /**
         * Field initializers run before the constructor body, so os and ip are sampled once per
         * instance at construction; setOs and setIp can overwrite them.
         */
        private String os = AndroidUtilities.getOsInfo(); //操作系统型号
        private String ip = AndroidUtilities.getIpAddress();
        private String address = "";
        private String payPassword;
        private int uid;
        private String message;
        private int chatId;
        private int chatType;
        /**
         * The amount is a whole-number long here, whereas SendRpmRequestJsonData carries its
         * amount as a String.
         */
        private long amount;
        private int number;
        private int RPMType;
        private String symbol;
        private String name;
        private int pubkeyid;
        private String theme;

        public RpmRequestJsonData(String payPassword, String message, int chatId, int chatType,
                long amonut, int number, int type, String symbol, String name,
                int pubkeyid, String theme) {
            setRequestType(2);
            setDedupId(generateDedupId());
            this.payPassword = payPassword;
            // The sender id is read from whichever account is selected now, not passed in. If the
            // selected account changes later, uid keeps the old value until setUid6 is called.
            uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
            this.message = message;
            this.chatId = chatId;
            this.chatType = chatType;
            this.amount = amonut;
            this.number = number;
            // The constructor parameter type is what lands in RPMType.
            RPMType = type;
            this.symbol = symbol;
            this.name = name;
            this.pubkeyid = pubkeyid;
            this.theme = theme;
        }

        public void setChatId2(int chatId) {
            this.chatId = chatId;
        }

        public void setChatType2(int chatType) {
            this.chatType = chatType;
        }


        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOs(String os) {
            this.os = os;
        }

        /**
         * setPassword and setPayPassword write the same field, and getPassword and getPayPassword
         * read it, so each pair is interchangeable.
         */
        public void setPassword(String password) {
            payPassword = password;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public void setPubkeyId(int pubkeyid) {
            this.pubkeyid = pubkeyid;
        }

        public void setRPMType(int RPMType) {
            this.RPMType = RPMType;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid6(int uid) {
            this.uid = uid;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public long getAmount3() {
            return amount;
        }

        public int getChatId2() {
            return chatId;
        }

        public int getChatType2() {
            return chatType;
        }

        public String getIp() {
            return ip;
        }

        public String getMessage2() {
            return message;
        }

        public int getNumber() {
            return number;
        }

        public String getOs() {
            return os;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getPassword() {
            return payPassword;
        }

        public int getPubkeyId() {
            return pubkeyid;
        }

        public int getRPMType() {
            return RPMType;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getTheme() {
            return theme;
        }

        public String getToken() {
            return token;
        }

        public int getUid6() {
            return uid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAmount2(long amount) {
            this.amount = amount;
        }
    }

    /**
     * Request body identifying the client. Like RpmRequestJsonData, it samples os and ip at
     * construction and stamps request type 2, a dedup id and the current account's user id. RPMId
     * stays 0 and name stays null until their setters run.
     */
    public static class RpmClientInfoJsonData extends RpmJsonData.BaseRpmJsonData {
        private long RPMId;
        private String name;
        private String os = AndroidUtilities.getOsInfo();
        private String ip = AndroidUtilities.getIpAddress();
        private String address = "";
        private int uid;
        public RpmClientInfoJsonData() {
            setRequestType(2);
            setDedupId(generateDedupId());
            uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getIp() {
            return ip;
        }

        public String getOs() {
            return os;
        }

        public long getRPMId() {
            return RPMId;
        }

        public int getUid5() {
            return uid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setRPMId(long RPMId) {
            this.RPMId = RPMId;
        }

        public void setUid5(int uid) {
            this.uid = uid;
        }
    }

    public static class RpmIdentityJsonData extends RpmJsonData.BaseRpmJsonData {
        private long RPMId;
        /**
         * This initializer runs before the constructor body, so uid is read from the selected
         * account before the dedup id and request type are stamped.
         */
        private int uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();

        public RpmIdentityJsonData() {
            setDedupId(generateDedupId());
            setRequestType(2);
        }

        /**
         * Serializes this object with the gson instance. On failure it logs through FileLog,
         * unlike the parse methods, which use ExceptionLogger, and returns null, so callers must
         * handle a null body.
         */
        @Override
        public String toJson() {
            String json = null;
            try {
                json = gson.toJson(this);
            } catch (Exception e) {
                FileLog.logException(e);
            }

            return json;
        }

        public long getRPMId() {
            return RPMId;
        }

        public int getUid4() {
            return uid;
        }

        public void setRPMId(long RPMId) {
            this.RPMId = RPMId;
        }

        public void setUid4(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Parsed result that extends BaseJsonData directly. Its limits and remain are ints, and email
     * and payPassword are booleans that read false when the key is absent.
     */
    public static class GetRpmResultJsonData extends BaseJsonData {
        private ArrayList<CurrencyBalanceJsonData> currencys;
        private int dayLimit;
        private boolean email;
        private int groupLimit;
        private int groupNumLimit;
        private boolean payPassword;
        private int remain;
        private int resultCode;
        private int signalLimit;
        private String token;

        /**
         * Same contract as SendRpmResultJsonData.parse: any exception is logged and null is
         * returned.
         */
        public static GetRpmResultJsonData parse(String json) {
            GetRpmResultJsonData getRpmResult = null;
            try {
                getRpmResult = gson.fromJson(json, GetRpmResultJsonData.class);
            } catch (Exception e) {
                ExceptionLogger.logError("GetRpmResultJsonData->parse->", e);
            }

            return getRpmResult;
        }

        public void setPayPassword(boolean payPassword) {
            this.payPassword = payPassword;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public void setSignalLimit(int signalLimit) {
            this.signalLimit = signalLimit;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * getGroupNumLimit and getGroupNum both read groupNumLimit, and setGroupNumLimit and
         * setGroupNum both write it; there is no separate group-number field.
         */
        public int getGroupNumLimit() {
            return groupNumLimit;
        }

        public ArrayList<CurrencyBalanceJsonData> getCurrencys() {
            return currencys;
        }

        public int getDayLimit() {
            return dayLimit;
        }

        public int getGroupLimit() {
            return groupLimit;
        }

        public int getGroupNum() {
            return groupNumLimit;
        }

        public int getRemain() {
            return remain;
        }

        public int getResultCode() {
            return resultCode;
        }

        public int getSignalLimit() {
            return signalLimit;
        }

        /**
         * Only the token getter maps null to "" here; getCurrencys can still return null.
         */
        public String getToken() {
            return token == null ? "" : token;
        }

        public boolean isEmail() {
            return email;
        }

        public boolean isPayPassword() {
            return payPassword;
        }

        public void setGroupNumLimit(int countLimit) {
            groupNumLimit = countLimit;
        }

        public void setCurrencys(ArrayList<CurrencyBalanceJsonData> currencys) {
            this.currencys = currencys;
        }

        public void setDayLimit(int dayLimit) {
            this.dayLimit = dayLimit;
        }

        public void setEmail(boolean email) {
            this.email = email;
        }

        public void setGroupLimit(int groupLimit) {
            this.groupLimit = groupLimit;
        }

        public void setGroupNum(int groupNumLimit) {
            this.groupNumLimit = groupNumLimit;
        }
    }

    /**
     * Unlike the other requests, the user id comes from the argument, so it can name a user other
     * than the current account. It is assigned before the request type and dedup id are stamped.
     */
    public static class UidRequestJsonData extends RpmJsonData.BaseRpmJsonData {
        private int uid;

        public UidRequestJsonData(int uid) {
            this.uid = uid;
            setRequestType(2);
            setDedupId(generateDedupId());
        }

        public int getUid3() {
            return uid;
        }

        public void setUid3(int uid) {
            this.uid = uid;
        }
    }

    public static class ExchangePublicKeyResultJsonData extends BaseJsonData {

        private String pubkeyid;
        private String publickey;
        private int resultCode;

        /**
         * Same contract as the other parse methods: any exception is logged and null is returned.
         */
        public static ExchangePublicKeyResultJsonData parse(String json) {
            ExchangePublicKeyResultJsonData result = null;
            try {
                result = gson.fromJson(json, ExchangePublicKeyResultJsonData.class);
            } catch (Exception e) {
                ExceptionLogger.logError("ExchangePublicKeyResultJsonData->parse->", e);
            }

            return result;
        }

        public String getPublickey() {
            return publickey;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setPublickey(String publicKey) {
            publickey = publicKey;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Request carrying this client's public key. The constructor stamps a dedup id and, through
     * setUid2, the current account's user id, but sets no request type. publickey stays null until
     * setPublickey is called.
     */
    public static class PublicKeyRequestJsonData extends BaseJsonData {
        private String publickey;
        private int uid;

        public PublicKeyRequestJsonData() {
            setDedupId(generateDedupId());
            setUid2(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId());
        }

        public String getPublickey() {
            return publickey;
        }

        public int getUid2() {
            return uid;
        }

        public void setPublickey(String publicKey) {
            publickey = publicKey;
        }

        public void setUid2(int uid) {
            this.uid = uid;
        }
    }
}
