/*
 * Gathers JSON models: RpmDetailData holds a detail record, and its nested classes are mostly
 * request bodies or parsed responses. Every request class stamps a fresh dedup id in its
 * constructor, most also set version 2, and most take uid from the selected account's client user
 * id. Each response class has a static parse that runs the shared gson over a JSON string and
 * returns null after logging when that throws. Gson maps by field, so numbered accessor names such
 * as getUid6 or setChatType2 never change the JSON keys, while renaming a field would.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.proguard.IKeepMembers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.UserConfig;

public class RpmDetailData implements IKeepMembers {

	private String amount;
	private String currency;
	private String date;
	private String href;
	private String rpmId;

	private int chatId;
	private int chatType;
	private int uid;
	/**
	 * The getter and setter pass this list by reference, so edits a caller makes to it show up in
	 * this record.
	 */
	private ArrayList<CurrencyRateJsonData> currencyRates;

	public String getAmount() {
		return amount;
	}

	public int getChatId() {
		return chatId;
	}

	public int getChatType() {
		return chatType;
	}

	public String getCurrency() {
		return currency;
	}

	public ArrayList<CurrencyRateJsonData> getCurrencyRates() {
		return currencyRates;
	}

	public String getDate() {
		return date;
	}

	public String getHref() {
		return href;
	}

	public String getRpmId() {
		return rpmId;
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
	 * Response carrying a publickey string and a resultCode; pubkeyid has no accessor, so it is
	 * filled only by gson.
	 */
	public static class ExchangePublicKeyResultJsonData extends BaseJsonData {

		private String pubkeyid;
		private String publickey;
		private int resultCode;

		/**
		 * Deserializes with the shared gson; any exception, such as malformed JSON, is logged with
		 * a class tag and swallowed, so callers get null and must check for it before reading
		 * resultCode.
		 */
		public static ExchangePublicKeyResultJsonData parse(String json) {
			ExchangePublicKeyResultJsonData info = null;
			try {
				info = gson.fromJson(json, ExchangePublicKeyResultJsonData.class);
			} catch (Exception e) {
				FileLog.log("ExchangePublicKeyResultJsonData->parse->" + e);
			}
			return info;
		}

		public String getPublickey() {
			return publickey;
		}

		public int getResultCode() {
			return resultCode;
		}

		public void setPublickey(String publicKey) {
			this.publickey = publicKey;
		}

		public void setResultCode(int resultCode) {
			this.resultCode = resultCode;
		}
	}

	/**
	 * Keeps the label and its rate as strings, so any numeric parsing or rounding is left to the
	 * caller.
	 */
	public static class ExchangeRate implements IKeepMembers {

		private String legalMoney;
		private String rate;

		public String getLegalMoney() {
			return legalMoney;
		}

		public String getRate() {
			return rate;
		}

		public void setLegalMoney(String legalMoney) {
			this.legalMoney = legalMoney;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}
	}

	/**
	 * Response whose limits and remain are ints and whose balances arrive as a list of
	 * CurrencyBalanceJsonData; SendRpmResultJsonData carries dayLimit, groupLimit, signalLimit and
	 * remain under the same names but as Strings.
	 */
	public static class GetRpmResultJsonData extends BaseJsonData {

		private ArrayList<CurrencyBalanceJsonData> currencys;
		private int dayLimit;
		private int groupLimit;
		private int groupNumLimit;
		private boolean email;
		private boolean payPassword;
		private int remain;
		private int resultCode;
		private int signalLimit;
		private String token;

		/**
		 * Same contract as the other parse methods: null on any deserialization exception, logged
		 * under this class name.
		 */
		public static GetRpmResultJsonData parse(String json) {
			GetRpmResultJsonData info = null;
			try {
				info = gson.fromJson(json, GetRpmResultJsonData.class);
			} catch (Exception e) {
				FileLog.log("GetRpmResultJsonData->parse->" + e);
			}
			return info;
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
		 * Returns the same field as getGroupNumLimitValue, so the two are interchangeable.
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

		public int getGroupNumLimitValue() {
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
		 * Substitutes an empty string for a missing token, so callers can compare or concatenate
		 * without a null check; an empty result means the JSON had no token or an empty one.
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

		/**
		 * Writes groupNumLimit despite the parameter name, exactly as setGroupNumLimitValue does.
		 */
		public void setGroupNumLimit(int countLimit) {
			this.groupNumLimit = countLimit;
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

		public void setGroupNumLimitValue(int groupNumLimit) {
			this.groupNumLimit = groupNumLimit;
		}

		public void setPayPassword(boolean payPassword) {
			this.payPassword = payPassword;
		}

		public void setRemain(int remain) {
			this.remain = remain;
		}

	}

	/**
	 * Request body whose amount is a long, while SendRpmRequest sends its amount as a String.
	 */
	public static class RpmCreateRequest extends BaseJsonData {
		/**
		 * Starts as an empty string, so getAddress returns null only if setAddress is given null.
		 */
		private String address = "";
		private long amount;
		private int chatId;
		private int chatType;
		/**
		 * Evaluated once per instance, after super() returns and before the constructor body runs;
		 * setIp replaces it.
		 */
		private String ip = AndroidUtilities.getIp();
		private String message; // 红包描述;
		private int number; // 红包个数
		private String name; // 币种名称
		private String os = AndroidUtilities.getOs();
		private String payPassword;
		private int pubkeyid;// 公钥Id
		private int RPMType;
		private String symbol; // 币种缩写
		private String theme;
		private int uid; // 用户Id
		private String token;

		/**
		 * Stamps version 2 and a fresh dedup id, then reads uid from the account selected at
		 * construction time, so switching accounts later does not update an existing request. The
		 * remaining fields come straight from the arguments; token stays null until setToken is
		 * called.
		 */
		public RpmCreateRequest(String payPassword, String message, int chatId, int chatType, long amount, int number,
				int RPMType, String symbol, String name, int pubkeyid, String theme) {
			super();
			this.setVersion(2);
			this.setDedupId(generateDedupId());
			this.payPassword = payPassword;
			this.uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
			this.message = message;
			this.chatId = chatId;
			this.chatType = chatType;
			this.amount = amount;
			this.number = number;
			this.RPMType = RPMType;
			this.symbol = symbol;
			this.name = name;
			this.pubkeyid = pubkeyid;
			this.theme = theme;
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
		 * Same effect as setPayPassword; both write payPassword.
		 */
		public void setPassword(String password) {
			this.payPassword = password;
		}

		public void setPayPassword(String payPassword) {
			this.payPassword = payPassword;
		}

		public void setPubkeyid(int pubkeyid) {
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

		public void setUid7(int uid) {
			this.uid = uid;
		}

		public String getAddress() {
			return address;
		}

		public long getAmount2() {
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

		public String getMessage() {
			return message;
		}

		public String getName() {
			return name;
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

		/**
		 * Identical to getPayPassword; the stored value is returned unchanged.
		 */
		public String getPayPasswordRaw() {
			return payPassword;
		}

		public int getPubkeyid() {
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

		public void setChatId2(int chatId) {
			this.chatId = chatId;
		}
	}

	/**
	 * Request keyed by a long id; the uid field initializer reads the selected account before the
	 * constructor body runs, and setUid5 can override it.
	 */
	public static class RpmIdRequest extends BaseJsonData {
		private int uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
		private long RPMId;

		public RpmIdRequest() {
			super();
			this.setDedupId(generateDedupId());
			this.setVersion(2);
		}

		/**
		 * Serializes this object with the shared gson; on any exception it logs the exception and
		 * returns null instead of throwing, so the caller must handle a null body.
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

		public void setUid5(int uid) {
			this.uid = uid;
		}

	}

	/**
	 * The constructor stamps a dedup id and the selected account's uid through setUid3 but sets no
	 * version, unlike the other requests here.
	 */
	public static class RpmPublicKeyRequest extends BaseJsonData {
		private int uid; // 用户Id
		private String publickey;

		public RpmPublicKeyRequest() {
			super();
			this.setDedupId(generateDedupId());
			this.setUid3(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId());
		}

		public String getPublickey() {
			return publickey;
		}

		public int getUid2() {
			return uid;
		}

		public void setPublickey(String publicKey) {
			this.publickey = publicKey;
		}

		public void setUid3(int uid) {
			this.uid = uid;
		}

	}

	/**
	 * Parsed response where dayLimit, groupLimit, signalLimit and remain are Strings, while
	 * GetRpmResultJsonData holds them as ints; currencyRates is typed as List, so gson picks the
	 * concrete list class.
	 */
	public static class SendRpmResultJsonData extends BaseJsonData {
		private int chatId;
		private int chatType;
		private int countLimit;
		private List<CurrencyRateJsonData> currencyRates;
		private ArrayList<CurrencyBalanceJsonData> currencys;
		private String dayLimit;
		private int errortimes;
		private int freezeTime;
		private int fromUid;
		private String groupLimit;
		private String message;
		private long RPMId;
		private int RPMType;
		private String remain;
		private int resultCode;
		private String signalLimit;
		private ArrayList<SymbolLimitJsonData> symbolsLimit;
		private String theme;

		/**
		 * Returns null, after logging, whenever gson throws.
		 */
		public static SendRpmResultJsonData parse(String json) {
			SendRpmResultJsonData info = null;
			try {
				info = gson.fromJson(json, SendRpmResultJsonData.class);
			} catch (Exception e) {
				FileLog.log("SendRpmResultJsonData->parse->" + e);
			}
			return info;
		}

		public int getChatId3() {
			return chatId;
		}

		/**
		 * @return the chatType
		 */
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

		public int getErrortimes() {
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

		public String getMessage() {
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

		/**
		 * Stores into errortimes, and that field name, not this setter's casing, is what gson
		 * matches against the JSON.
		 */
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
	}

	/**
	 * The only request here whose uid comes from the caller rather than from the selected account.
	 */
	public static class RpmUidRequest extends BaseJsonData {
		private int uid; // 用户Id

		public RpmUidRequest(int uid) {
			super();
			this.uid = uid;
			this.setVersion(2);
			this.setDedupId(generateDedupId());
		}

		public int getUid3() {
			return uid;
		}

		public void setUid4(int uid) {
			this.uid = uid;
		}

	}

	/**
	 * ip and os are captured by field initializers and uid by the constructor; name and RPMId stay
	 * unset until their setters run.
	 */
	public static class RpmUserRequest extends BaseJsonData {
		private String address = "";
		private String ip = AndroidUtilities.getIp();
		private String name;
		private String os = AndroidUtilities.getOs();
		private long RPMId;
		private int uid;

		public RpmUserRequest() {
			super();
			this.setVersion(2);
			this.setDedupId(generateDedupId());
			this.uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
		}

		public String getAddress() {
			return address;
		}

		public String getIp() {
			return ip;
		}

		public String getName() {
			return name;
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

		public void setUid6(int uid) {
			this.uid = uid;
		}
	}
}
