/*
 * Full state of one red packet as read from JSON, plus the nested request used to receive one.
 * parse builds the state; flag is a bit set read through isFlagOne, isInvalid and isAllReceived;
 * and several getters substitute defaults so the UI can show the result without null checks.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.ExceptionLogger;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;

public class RpmDetailJsonData extends BaseJsonData {

    /**
     * Receive request: it fills the dedup id and the selected account's uid at construction, and
     * the caller sets RPMId, which is a long here and goes out as a JSON number.
     */
    public static class RpmReceiveRequestJsonData extends BaseJsonData {

        private long RPMId;
        private int uid;

        public RpmReceiveRequestJsonData() {
            super();
            // Marks this request as version 2, replacing the base default of 4.
            setVersion(2);
            setDedupId(generateDedupId());
            uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        }

        public long getRPMId() {
            return RPMId;
        }

        public int getUid() {
            return uid;
        }

        public void setRPMId(long RPMId) {
            this.RPMId = RPMId;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Logs and returns null on malformed JSON, and Gson gives null for null or empty text, so the
     * caller must null-check the result.
     */
    public static RpmDetailJsonData parse(String json) {
        RpmDetailJsonData rpmInfoJsonData = null;
        try {
            rpmInfoJsonData = gson.fromJson(json, RpmDetailJsonData.class);
        } catch (Exception e) {
            ExceptionLogger.logError("RpmInfoJsonData->parse->", e);
        }
        return rpmInfoJsonData;
    }

    /**
     * Primitive ids and counts read 0 when their key is missing.
     */
    private int bestLuckUid;
    private int chatType;
    private List<CurrencyRateJsonData> currencyRates;
    private int flag;
    private int fromUid;
    private String message;
    private int RPMType;
    private int recvuid;
    private int resultCode;
    private String symbol;
    /**
     * May be null when the key is absent; getToUids returns it unchanged.
     */
    private ArrayList<PhoneRecordJsonData> toUids;
    private String totalAmount;
    private int totalNumber;
    private String totalTime;
    private String amount;
    private String RPMId;
    private boolean invalid;
    private boolean allReceived;

    public RpmDetailJsonData() {
        invalid = (flag & 0x0002) != 0;
        allReceived = (flag & 0x0004) != 0;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isFlagOne() {
        // Bit 0x0001 of flag. With flag 5 (binary 101) this is true, isInvalid (0x0002) is false
        // and isAllReceived (0x0004) is true.
        return ((flag & 0x0001) != 0);
    }

    public void setBestLuckUid(int bestLuckUid) {
        this.bestLuckUid = bestLuckUid;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCurrencyRates(List<CurrencyRateJsonData> currencyRates) {
        this.currencyRates = currencyRates;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRPMId(String RPMId) {
        this.RPMId = RPMId;
    }

    public void setRPMType(int RPMType) {
        this.RPMType = RPMType;
    }

    public void setRecvuid(int recvuid) {
        this.recvuid = recvuid;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setToUids(ArrayList<PhoneRecordJsonData> toUids) {
        this.toUids = toUids;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getAmount() {
        // A missing amount reads as "0", so it can be parsed as a number; a missing totalAmount,
        // RPMId or symbol reads as "" instead.
        if (amount == null) {
            return "0";
        }
        return amount;
    }

    public int getBestLuckUid() {
        return bestLuckUid;
    }

    public int getChatType() {
        return chatType;
    }

    public List<CurrencyRateJsonData> getCurrencyRates() {
        return currencyRates;
    }

    public int getFlag() {
        return flag;
    }

    public int getFromUid() {
        return fromUid;
    }

    public String getMessage() {
        if (message == null) {
            // Falls back to the localized RpmAboutHint string when the reply has no message, so
            // the UI always has text to show.
            return LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint);
        }
        return message;
    }

    public String getRPMId() {
        if (RPMId == null) {
            return "";
        }
        return RPMId;
    }

    public int getRPMType() {
        return RPMType;
    }

    public int getRecvuid() {
        return recvuid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getSymbol() {
        if (symbol == null) {
            return "";
        }
        return symbol;
    }

    public ArrayList<PhoneRecordJsonData> getToUids() {
        return toUids;
    }

    public String getTotalAmount() {
        if (totalAmount == null) {
            return "";
        }
        return totalAmount;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    /**
     * No default: null when the reply lacks totalTime, unlike the other text getters.
     */
    public String getTotalTime() {
        return totalTime;
    }

    public boolean isAllReceived() {
        // Reads bit 0x0004 of flag on each call, so a setFlag call is reflected at once.
        return (flag & 0x0004) != 0;
    }

    public boolean isInvalid() {
        // Bit 0x0002 of flag, read the same way.
        return (flag & 0x0002) != 0;
    }
}
