/*
 * Request body for sending a red packet, built in one constructor call. That call stamps a dedup
 * id, the current account's user id, the device id and a fixed origin value, along with the
 * caller's chat, amount, count, type, symbol, name, theme and recvuid. The os and ip fields are
 * sampled from AndroidUtilities when the object is created, before the constructor body runs. The
 * constructor leaves nonce, payType, rpmtoken, sign and token at 0 or null, so code that needs
 * them sent must call their setters first.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.UserConfig;

/**
 * Extends BaseJsonData directly. Unlike RedPacketJsonData.RpmRequestJsonData, it sets no request
 * type and carries the amount as a String.
 */
public class SendRpmRequestJsonData extends BaseJsonData {
    private int nonce;
    private String payType;
    private String rpmtoken;
    private String sign;
    private String token;
    private String os = AndroidUtilities.getOsInfo(); //操作系统型号
    private String ip = AndroidUtilities.getIpAddress();
    private String address = "";
    private String password;
    private int uid;
    private String message;
    private int chatId;
    private int chatType;
    private String amount;
    private int number;
    private int RPMType;
    private String symbol;
    private String name;
    private String theme;
    private String origin;
    private String deviceId;
    private int recvuid;

    /**
     * amonut is stored unchanged in amount and type goes to RPMType; uid is never taken from the
     * arguments.
     */
    public SendRpmRequestJsonData(String password, String message, int chatId, int chatType,
                                  String amonut, int number, int type, String symbol, String name,
                                  String theme, int recvuid) {
        setDedupId(generateDedupId());
        this.password = password;
        uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        this.message = message;
        this.chatId = chatId;
        this.chatType = chatType;
        this.amount = amonut;
        this.number = number;
        RPMType = type;
        this.symbol = symbol;
        this.name = name;
        this.theme = theme;
        // At construction origin is always the literal "origin"; only setOrigin changes it
        // afterwards.
        origin = "origin";
        deviceId = AndroidUtilities.getDeviceId();
        this.recvuid = recvuid;
    }

    /**
     * getSessionToken and setSessionToken reach the token field, getSenderUid and setSenderUid
     * reach uid, and getRequestPassword and setRequestPassword reach password, so the accessor
     * names differ from the field names.
     */
    public String getSessionToken() {
        return token;
    }

    public int getSenderUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setNonce(int nonce) {
        this.nonce = nonce;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRequestPassword(String password) {
        this.password = password;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRPMType(int RPMType) {
        this.RPMType = RPMType;
    }

    public void setRpmtoken(String rpmtoken) {
        this.rpmtoken = rpmtoken;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setSessionToken(String token) {
        this.token = token;
    }

    public void setSenderUid(int uid) {
        this.uid = uid;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public int getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }

    public String getMessage() {
        return message;
    }

    public int getNonce() {
        return nonce;
    }

    public int getNumber() {
        return number;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOs() {
        return os;
    }

    public String getRequestPassword() {
        return password;
    }

    public String getPayType() {
        return payType;
    }

    public int getRPMType() {
        return RPMType;
    }

    public String getRpmtoken() {
        return rpmtoken;
    }

    public String getSign() {
        return sign;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTheme() {
        return theme;
    }
}
