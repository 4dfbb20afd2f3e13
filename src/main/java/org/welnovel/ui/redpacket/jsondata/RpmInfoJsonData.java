/*
 * A red packet's summary as read from JSON, plus a nested request for checking a CNY packet. parse
 * builds it. dedupId and version are declared again here as transient, so Gson reads and writes
 * the base class's fields of those names, while getVersion and setVersion see only this class's
 * field.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.util.List;

import org.welnovel.messenger.ExceptionLogger;

public class RpmInfoJsonData extends BaseJsonData {

    /**
     * Null after logging on malformed JSON, and also for null or empty text, so callers must
     * null-check.
     */
    public static RpmInfoJsonData parse(String json) {
        RpmInfoJsonData rpmInfoJsonData = null;
        try {
            rpmInfoJsonData = gson.fromJson(json, RpmInfoJsonData.class);
        } catch (Exception e) {
            ExceptionLogger.logError("RpmInfoJsonData->parse->", e);
        }
        return rpmInfoJsonData;
    }

    private List<CurrencyRateJsonData> currencyRates;
    private String currency;
    private String amount;
    private String RPMId;
    private long chatId;
    private String date;
    private int chatType;
    private transient int dedupId;
    private int uid;
    /**
     * getVersion returns this field, which starts at 0 and is filled only by setVersion, never
     * from JSON.
     */
    private transient int version;

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    public String getAmount() {
        return amount;
    }

    public int getChatType() {
        return chatType;
    }

    public String getCurrency() {
        return currency;
    }

    public List<CurrencyRateJsonData> getCurrencyRates() {
        return currencyRates;
    }

    public String getDate() {
        return date;
    }

    public String getRPMId() {
        return RPMId;
    }

    public int getUid() {
        return uid;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyRates(List<CurrencyRateJsonData> currencyRates) {
        this.currencyRates = currencyRates;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRPMId(String RPMId) {
        this.RPMId = RPMId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Asks for the state of one CNY red packet.
     */
    public static class CheckCNYRedPacketJsonData extends BaseJsonData {
        /**
         * A long here, sent as a JSON number; no dedup id is set, so that key is omitted, while
         * the base version 4 is still written.
         */
        private long RPMId;

        public long getRPMId() {
            return RPMId;
        }

        public void setRPMId(long RPMId) {
            this.RPMId = RPMId;
        }
    }
}
