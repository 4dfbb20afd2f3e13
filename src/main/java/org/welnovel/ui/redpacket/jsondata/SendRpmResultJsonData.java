/*
 * Red-packet history and statistics replies. The outer class and its inner RpmDetailItem,
 * RpmStatItem and RpmTotalStat hold the older reply, with amounts as strings. The CNY classes hold
 * a CNY packet's state, its receivers, a per-coin balance, and a paged history query with its
 * result, with amounts as longs. The parse methods log and return null on bad JSON, so callers
 * must null-check.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.util.ArrayList;

import org.welnovel.proguard.IKeepMembers;

import org.welnovel.messenger.ExceptionLogger;

public class SendRpmResultJsonData extends BaseJsonData {

    /**
     * Logs and returns null on malformed JSON; Gson also gives null for null or empty text.
     */
    public static SendRpmResultJsonData parse(String json) {
        SendRpmResultJsonData sendRpmResultJsonData = null;
        try {
            sendRpmResultJsonData = gson.fromJson(json, SendRpmResultJsonData.class);
        } catch (Exception e) {
            ExceptionLogger.logError("SendRpmResultJsonData->parse->", e);
        }
        return sendRpmResultJsonData;
    }

    /**
     * One packet row of the older history reply. It implements IKeepMembers instead of extending
     * BaseJsonData, so it carries no version or dedup id of its own, and its amount and usd stay
     * as unparsed strings.
     */
    public class RpmDetailItem implements IKeepMembers{
        /**
         * Integer flags as received; only expired is turned into a boolean here.
         */
        private int isbestluck;
        private String amount;
        private String usd;
        /**
         * Field names such as coin_type and send_time are the JSON keys themselves, so renaming
         * one stops Gson from filling it.
         */
        private String coin_type;
        private int chat_type;
        private String rpmid;
        private int uid;

        private int opened;
        private int expired; //是否已过期
        private String message;
        private int chat_id;
        private long send_time;
        private long time;
        private int rpm_type;
        private int count;

        public boolean expired() {
            // Any nonzero expired value counts as expired, so 1 and 2 both give true.
            return getExpired() != 0;
        }

        public String getAmount() {
            return amount;
        }

        public int getChat_id() {
            return chat_id;
        }

        public int getChat_type() {
            return chat_type;
        }

        public String getCoin_type() {
            return coin_type;
        }

        public int getCount() {
            return count;
        }

        public int getExpired() {
            return expired;
        }

        public int getIsbestluck() {
            return isbestluck;
        }

        public String getMessage() {
            return message;
        }

        public int getOpened() {
            return opened;
        }

        public int getRpm_type() {
            return rpm_type;
        }

        public String getRpmid() {
            return rpmid;
        }

        public long getSend_time() {
            return send_time;
        }

        public long getTime() {
            return time;
        }

        public int getUid(){ return uid;}

        public String getUsd() {
            return usd;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setChat_id(int chat_id) {
            this.chat_id = chat_id;
        }

        public void setChat_type(int chat_type) {
            this.chat_type = chat_type;
        }

        public void setCoin_type(String coin_type) {
            this.coin_type = coin_type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public void setIsbestluck(int isbestluck) {
            this.isbestluck = isbestluck;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOpened(int opened) {
            this.opened = opened;
        }

        public void setRpm_type(int rpm_type) {
            this.rpm_type = rpm_type;
        }

        public void setRpmid(String rpmid) {
            this.rpmid = rpmid;
        }

        public void setSend_time(long send_time) {
            this.send_time = send_time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
        public void setUsd(String usd) {
            this.usd = usd;
        }
    }

    /**
     * Totals of the older reply: count and bestluck as integers, and usd and btc as strings kept
     * as received.
     */
    public class RpmTotalStat implements IKeepMembers {

        private String usd;
        private int count;
        private int bestluck;
        private String btc;

        public int getBestluck() {
            return bestluck;
        }

        public String getBtc() {
            return btc;
        }

        public int getCount() {
            return count;
        }

        public String getUsd() {
            return usd;
        }

        public void setBestluck(int bestluck) {
            this.bestluck = bestluck;
        }

        public void setBtc(String btc) {
            this.btc = btc;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }
    }

    /**
     * One per-coin line of the older reply: the coin, a count, and the amount and usd value as
     * strings.
     */
    public class RpmStatItem implements IKeepMembers {
        private String amount;
        private int count;
        private String usd;

        private String coin;


        public String getAmount() {
            return amount;
        }

        public String getCoin() {
            return coin;
        }

        public int getCount() {
            return count;
        }

        public String getUsd() {
            return usd;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }
    }

    /**
     * The lists and total are null when their keys are missing; the getters return them as they
     * are.
     */
    private ArrayList<RpmDetailItem> detail;
    private int resultCode;
    private ArrayList<RpmStatItem> stat;
    private RpmTotalStat total;
    /**
     * A string in this reply, while CNYRedPacketHistoryQueryParam sends type as an int.
     */
    private String type;
    /**
     * 0 when the reply has no year key.
     */
    private int year;



    public ArrayList<RpmDetailItem> getDetail() {
        return detail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ArrayList<RpmStatItem> getStat() {
        return stat;
    }

    public RpmTotalStat getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public void setDetail(ArrayList<RpmDetailItem> detail) {
        this.detail = detail;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setStat(ArrayList<RpmStatItem> stat) {
        this.stat = stat;
    }

    public void setTotal(RpmTotalStat total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * One coin of the CNY red packet: its symbol, the user's balance in fen and the smallest amount
     * (its decimals set the display precision).
     */
    public static class CNYCurrency implements IKeepMembers, java.io.Serializable {
        private String symbol;
        private int balance;
        /**
         * A float read from JSON; fillData treats 0 as not sent.
         */
        private float limit;

        public String getSymbol() {
            return symbol;
        }

        public int getBalance() {
            return balance;
        }

        public float getLimit() {
            return limit;
        }

        /**
         * Keeps the cached entry's limit when this response leaves it out.
         */
        public void fillData(CNYCurrency cached) {
            // A limit of exactly 0 counts as missing: with this limit at 0 and cached.limit at
            // 0.01, the result is 0.01, while a limit of 0.05 ignores the cached value. A null
            // cached or a nonzero limit leaves the limit unchanged, and symbol and balance are
            // never taken from the cache.
            if (cached != null && limit == 0) {
                limit = cached.limit;
            }
        }
    }

    /**
     * One receiver of a CNY red packet: who, how much (fen, as a string) and when (seconds).
     */
    public static class CNYReceiveInfo implements IKeepMembers, java.io.Serializable {
        private int uid;
        /**
         * Text rather than a number, unlike the long amounts in the history classes.
         */
        private String number;
        private String date;

        public int getUid() {
            return uid;
        }

        public String getNumber() {
            return number;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * The state of one CNY red packet, answered to check, receive and query.
     */
    public static class CNYRedPacketInfoJsonData extends BaseJsonData {

        /**
         * Logs and returns null on malformed JSON.
         */
        public static CNYRedPacketInfoJsonData parseFromJson(String json) {
            try {
                // Gson also returns null for null or empty text, so callers check for null in
                // every case.
                return gson.fromJson(json, CNYRedPacketInfoJsonData.class);
            } catch (Exception e) {
                ExceptionLogger.logError("CNYRedPacketInfoJsonData->parse->", e);
                return null;
            }
        }

        private int resultCode;
        private String symbol;
        private java.util.List<CurrencyRateJsonData> currencyRates;
        /**
         * Arrives as a JSON number read into a long, while totalAmount stays text.
         */
        private long amount;
        private String totalAmount;
        private int totalNumber;
        private int fromUid;
        private int bestLuckUid;
        private String message;
        private int RPMType;
        /**
         * Null when the reply has no toUids; getToUids returns the list as it is.
         */
        private ArrayList<CNYReceiveInfo> toUids;
        /**
         * Three plain booleans read straight from JSON, unlike RpmDetailJsonData, which takes
         * invalid and all-received from bits of flag; absent keys read false.
         */
        private boolean allReceived;
        private boolean invalid;
        private boolean received;

        public int getResultCode() {
            return resultCode;
        }

        public String getSymbol() {
            return symbol;
        }

        public java.util.List<CurrencyRateJsonData> getCurrencyRates() {
            return currencyRates;
        }

        public long getAmount() {
            // Returns 0, not null, when the reply has no amount, since the field is a primitive.
            return amount;
        }

        public String getTotalAmount() {
            // May be null when missing; unlike RpmDetailJsonData.getTotalAmount, no default is
            // supplied here.
            return totalAmount;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public int getFromUid() {
            return fromUid;
        }

        public int getBestLuckUid() {
            return bestLuckUid;
        }

        public String getMessage() {
            return message;
        }

        public int getRPMType() {
            return RPMType;
        }

        public ArrayList<CNYReceiveInfo> getToUids() {
            return toUids;
        }

        public boolean isAllReceived() {
            return allReceived;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public boolean isReceived() {
            return received;
        }
    }

    /**
     * One page of the CNY red-packet history of a year: sent or received (type).
     */
    public static class CNYRedPacketHistoryQueryParam extends BaseJsonData {
        /**
         * Setters only: these fields reach the server through toJson. All of them are primitives,
         * so Gson writes each one even at its default; a param with only setYear called still
         * sends limit 0, offset 0, total false and type 0. No dedup id is set here, so that key is
         * left out.
         */
        private int limit;
        private int offset;
        private boolean total;
        private int year;
        private int type;

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setTotal(boolean total) {
            this.total = total;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A page of the CNY red-packet history: the packets, the totals and the totals per coin.
     * Amounts are in fen.
     */
    public static class CNYRedPacketHistoryResultJsonData_ extends BaseJsonData {

        /**
         * Logs and returns null on malformed JSON.
         */
        public static CNYRedPacketHistoryResultJsonData_ parseFromJson(String json) {
            try {
                // Gson also gives null for null or empty text.
                return gson.fromJson(json, CNYRedPacketHistoryResultJsonData_.class);
            } catch (Exception e) {
                ExceptionLogger.logError("CNYRedPacketHistoryResultJsonData_->parse->", e);
                return null;
            }
        }

        /**
         * One packet row of the CNY history: amount is a long; count, opened, isbestluck and
         * rpm_type are integers as received; time and send_time are longs.
         */
        public static class Detail implements IKeepMembers, java.io.Serializable {
            private String rpmid;
            /**
             * A long, so it holds values beyond the int range that CNYCurrency's balance allows.
             */
            private long amount;
            private String coin_type;
            private int count;
            private int opened;
            private int expired;
            private int isbestluck;
            private int rpm_type;
            private int uid;
            private long time;
            private long send_time;

            /**
             * Any nonzero expired value counts as expired.
             */
            public boolean expired() {
                return expired != 0;
            }

            public String getRpmid() {
                return rpmid;
            }

            public long getAmount() {
                return amount;
            }

            public String getCoin_type() {
                return coin_type;
            }

            public int getCount() {
                return count;
            }

            public int getOpened() {
                return opened;
            }

            public int getIsbestluck() {
                return isbestluck;
            }

            public int getRpm_type() {
                return rpm_type;
            }

            public int getUid() {
                return uid;
            }

            public long getTime() {
                return time;
            }

            public long getSend_time() {
                return send_time;
            }
        }

        /**
         * The history totals: amount as a long, and count and bestluck as integers; a reply
         * without total leaves getTotal null.
         */
        public static class Total implements IKeepMembers, java.io.Serializable {
            private long amount;
            private int count;
            private int bestluck;

            public long getAmount() {
                return amount;
            }

            public int getCount() {
                return count;
            }

            public int getBestluck() {
                return bestluck;
            }
        }

        /**
         * Per-coin total: the coin, its count and its amount as a long.
         */
        public static class TotalByCoin implements IKeepMembers, java.io.Serializable {
            private String coin;
            private int count;
            private long amount;

            public String getCoin() {
                return coin;
            }

            public int getCount() {
                return count;
            }

            public long getAmount() {
                return amount;
            }
        }

        /**
         * Each of these is null when its key is missing, so callers check before iterating.
         */
        private ArrayList<Detail> detail;
        private Total total;
        /**
         * The JSON key totalByCoin matches the field name, unlike stat in the older reply.
         */
        private ArrayList<TotalByCoin> totalByCoin;

        public ArrayList<Detail> getDetail() {
            return detail;
        }

        public Total getTotal() {
            return total;
        }

        public ArrayList<TotalByCoin> getTotalByCoin() {
            return totalByCoin;
        }
    }
}
