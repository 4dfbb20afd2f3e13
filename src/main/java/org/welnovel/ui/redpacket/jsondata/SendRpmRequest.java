/*
 * Request body filled in two stages: the constructor copies the caller's payment details and adds
 * the selected account's uid, the device id and a fixed origin, while ip, os and an empty address
 * come from field initializers. nonce, payType, rpmtoken, sign and token stay at 0 or null unless
 * their setters are called before serializing. Only a dedup id is stamped here; no version is set.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.UserConfig;

public class SendRpmRequest extends BaseJsonData {
	private String address = "";
	private String amount;
	private int chatId;
	private int chatType;
	private String deviceId;
	/**
	 * Read once per instance at construction, before the constructor body runs.
	 */
	private String ip = AndroidUtilities.getIp();
	private String message; // 红包描述;
	private String name;
	/**
	 * Stays 0 until setNonce is called; this class generates no value for it.
	 */
	private int nonce;
	private int number; // 红包个数
	private String origin;
	private String os = AndroidUtilities.getOs();
	private String password;
	private String payType;
	private int RPMType;
	private int recvuid;
	private String rpmtoken;
	/**
	 * Left null here, and nothing in this class computes it from the other fields, so the caller
	 * must set it.
	 */
	private String sign;
	private String symbol; // 币种缩写
	private String theme;
	private String token;
	private int uid; // 用户Id

	/**
	 * uid reflects the account selected at the moment of construction; amount stays a String, so
	 * no numeric conversion or rounding happens here.
	 */
	public SendRpmRequest(String password, String message, int chatId, int chatType, String amount, int number,
			int RPMType, String symbol, String name, String theme, int recvuid) {
		super();
		this.setDedupId(generateDedupId());
		this.password = password;
		this.uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
		this.message = message;
		this.chatId = chatId;
		this.chatType = chatType;
		this.amount = amount;
		this.number = number;
		this.RPMType = RPMType;
		this.symbol = symbol;
		this.name = name;
		this.theme = theme;

		// Fixed literal; only setOrigin changes it.
		this.origin = "origin";
		// Fetched at construction, so a request built earlier keeps the device id read at that
		// time.
		this.deviceId = AndroidUtilities.getDeviceId();
		this.recvuid = recvuid;
	}

	public int getUid() {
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

	public void setPassword(String password) {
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

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getAddress() {
		return address;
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

	public String getName() {
		return name;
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

	public String getPassword() {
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

	public String getToken() {
		return token;
	}
}
