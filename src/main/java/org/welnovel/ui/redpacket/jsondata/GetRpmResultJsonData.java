/*
 * Reply that describes what the user may send: red-packet types, a token, the remaining amount and
 * limits, per-coin balances and account flags. parse builds it from JSON, and the getters give
 * defaults for missing text values so callers can display or parse them directly.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.util.ArrayList;

import org.welnovel.messenger.ExceptionLogger;

public class GetRpmResultJsonData extends BaseJsonData {

    public static GetRpmResultJsonData parse(String json) {
        GetRpmResultJsonData getRpmResultJsonData = null;
        try {
            getRpmResultJsonData = gson.fromJson(json, GetRpmResultJsonData.class);
        } catch (Exception e) {
            ExceptionLogger.logError("GetRpmResultJsonData->parse->", e);
        }
        return getRpmResultJsonData;
    }

    /**
     * Gson matches JSON keys to field names exactly as written, so grpm_type and email_valid must
     * keep their underscores; renaming any field here changes the key it reads.
     */
    private ArrayList<RedPacketTypeJsonData> grpm_type;
    private String token;
    private String remain;
    private String signalLimit;
    private String groupLimit;
    /**
     * Primitive fields read 0 or false when their key is absent, because Gson leaves them at their
     * default.
     */
    private int countLimit;
    private String dayLimit;
    private ArrayList<CurrencyBalanceJsonData> currencys;
    private boolean email_valid;
    private boolean pw;
    private int resultCode;

    public void setPw(boolean pw) {
        this.pw = pw;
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

    public void setToken(String token) {
        this.token = token;
    }

    public int getCountLimit() {
        return countLimit;
    }

    /**
     * Null when the reply has no currencys key; unlike the string getters, this one supplies no
     * default.
     */
    public ArrayList<CurrencyBalanceJsonData> getCurrencys() {
        return currencys;
    }

    public String getDayLimit() {
        // A missing limit comes back as "0" rather than null, so parsing it as a number never
        // meets null; getGroupLimit, getRemain and getSignalLimit do the same.
        if (dayLimit == null) {
            return "0";
        }
        return dayLimit;
    }

    public String getGroupLimit() {
        if (groupLimit == null) {
            return "0";
        }
        return groupLimit;
    }

    public ArrayList<RedPacketTypeJsonData> getGrpmType() {
        return grpm_type;
    }

    public String getRemain() {
        if (remain == null) {
            return "0";
        }
        return remain;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getSignalLimit() {
        if (signalLimit == null) {
            return "0";
        }
        return signalLimit;
    }

    public String getToken() {
        // Falls back to "" instead of "0", unlike the amount getters.
        if (token == null) {
            return "";
        }
        return token;
    }

    public boolean isEmailValid() {
        return email_valid;
    }

    public boolean isPw() {
        return pw;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public void setCurrencys(ArrayList<CurrencyBalanceJsonData> currencys) {
        this.currencys = currencys;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setEmailValid(boolean email_valid) {
        this.email_valid = email_valid;
    }

    public void setGroupLimit(String groupLimit) {
        this.groupLimit = groupLimit;
    }

    public void setGrpmType(ArrayList<RedPacketTypeJsonData> grpm_type) {
        this.grpm_type = grpm_type;
    }
}
