package org.welnovel.ui.redpacket.jsondata;

import java.util.ArrayList;

import org.welnovel.messenger.ExceptionLogger;

/**
 * The requests and answers of the CNY red packet (getRpm_v2, sendRpm_v2, receive, query).
 * Amounts are in fen.
 */
public class RpmNotificationInfo {

    /**
     * Asks for the CNY red-packet configuration of a user.
     */
    public static class GetCNYRedPacketJsonData extends BaseJsonData {
        private int uid;

        public GetCNYRedPacketJsonData(int uid) {
            this.uid = uid;
        }
    }

    /**
     * The CNY red-packet configuration: the pay token, the most packets per send and the coins.
     */
    public static class GetRpmResultJsonData_v2 extends BaseJsonData {

        /**
         * Logs and returns null on malformed JSON.
         */
        public static GetRpmResultJsonData_v2 parseFromJson(String json) {
            try {
                return gson.fromJson(json, GetRpmResultJsonData_v2.class);
            } catch (Exception e) {
                ExceptionLogger.logError("GetRpmResultJsonData_v2->parse->", e);
                return null;
            }
        }

        private int resultCode;
        private String token;
        private int countLimit;
        private ArrayList<SendRpmResultJsonData.CNYCurrency> currencys;
        private boolean payPassword;
        private boolean email;
        private String signalLimit;
        private String groupLimit;
        private String dayLimit;

        public int getResultCode() {
            return resultCode;
        }

        /**
         * Whether the user has set a pay password.
         */
        public boolean isPayPassword() {
            return payPassword;
        }

        /**
         * Whether the user's email is verified.
         */
        public boolean isEmail() {
            return email;
        }

        /**
         * A missing token becomes an empty string.
         */
        public String getToken() {
            return token == null ? "" : token;
        }

        public int getCountLimit() {
            return countLimit;
        }

        public ArrayList<SendRpmResultJsonData.CNYCurrency> getCurrencys() {
            return currencys;
        }

        /**
         * The most one packet may hold, in fen; a missing limit reads as "0", as the coin packet's.
         */
        public String getMaxSingle() {
            return signalLimit == null ? "0" : signalLimit;
        }

        /**
         * The most one send into a group may hold, in fen.
         */
        public String getMaxTotal() {
            return groupLimit == null ? "0" : groupLimit;
        }

        /**
         * The most the user may send in a day, in fen.
         */
        public String getDayMax() {
            return dayLimit == null ? "0" : dayLimit;
        }
    }

    /**
     * Sends a CNY red packet into a chat (chatType 1: a user, else a group).
     */
    public static class SendCNYRedPacketJsonData_ extends BaseJsonData {
        private String symbol;
        private long amount;
        private int chatId;
        private int chatType;
        private String password;
        private String token;
        private int pubkeyid;
        private long randomId;
        private String message;
        private int number;
        private int RPMType;
        private String name;
        private String theme;

        /**
         * A packet of amount fen in symbol, cut into number shares of RPMType (1 single, 2 common,
         * 3 lucky, 4 exclusive), with its greeting, the sender's name and the theme's code.
         */
        public SendCNYRedPacketJsonData_(String message, int chatId, int chatType, long amount, int number, int RPMType,
                                         String symbol, String name, String theme) {
            this.message = message;
            this.chatId = chatId;
            this.chatType = chatType;
            this.amount = amount;
            this.number = number;
            this.RPMType = RPMType;
            this.symbol = symbol;
            this.name = name;
            this.theme = theme;
        }

        public String getSymbol() {
            return symbol;
        }

        public long getAmount() {
            return amount;
        }

        public int getChatId() {
            return chatId;
        }

        public int getChatType() {
            return chatType;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setPubkeyid(int pubkeyid) {
            this.pubkeyid = pubkeyid;
        }

        public void setRandomId(long randomId) {
            this.randomId = randomId;
        }
    }

    /**
     * The answer to a send: the result, the wrong-password count and lock time, the new balances.
     */
    public static class SendCNYRedPacketResultJsonData extends BaseJsonData {

        /**
         * Logs and returns null on malformed JSON.
         */
        public static SendCNYRedPacketResultJsonData parseFromJson(String json) {
            try {
                return gson.fromJson(json, SendCNYRedPacketResultJsonData.class);
            } catch (Exception e) {
                ExceptionLogger.logError("SendCNYRedPacketResultJsonData->parse->", e);
                return null;
            }
        }

        private int resultCode;
        private int errorTimes;
        private int freezeTime;
        private ArrayList<SendRpmResultJsonData.CNYCurrency> currencys;

        public int getResultCode() {
            return resultCode;
        }

        public int getErrorTimes() {
            return errorTimes;
        }

        public int getFreezeTime() {
            return freezeTime;
        }

        public ArrayList<SendRpmResultJsonData.CNYCurrency> getCurrencys() {
            return currencys;
        }
    }

    /**
     * Opens a CNY red packet under the receiver's name.
     */
    public static class ReceiveCNYRedPacketJsonData extends BaseJsonData {
        private String name;
        private long RPMId;

        public void setName(String name) {
            this.name = name;
        }

        public void setRPMId(long RPMId) {
            this.RPMId = RPMId;
        }
    }

    /**
     * Asks for the details of one CNY red packet.
     */
    public static class QueryCNYRedPacketJsonData extends BaseJsonData {
        private long RPMId;

        public void setRPMId(long RPMId) {
            this.RPMId = RPMId;
        }
    }
}
