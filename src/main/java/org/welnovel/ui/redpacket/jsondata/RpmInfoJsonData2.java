/*
 * Models a parsed info response: scalar fields, a list of PhoneRecordJsonData and a bit flag are
 * filled by gson through parse, and getters substitute defaults for missing strings. Status is
 * packed into flag and read bit by bit by isInvalid, isAllReceived and hasFlagOne. The nested
 * RpmInfoRequest builds the matching request with version 2, a dedup id and the selected account's
 * uid.
 */
package org.welnovel.ui.redpacket.jsondata;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;

public class RpmInfoJsonData2 extends BaseJsonData {

	private String message;
	private String amount;
	private String symbol;

	private int totalNumber;    //发了多少个红包
	private int bestLuckUid;
	private String totalAmount;    //一共发了多少
	private List<CurrencyRateJsonData> currencyRates;

	private ArrayList<PhoneRecordJsonData> toUids;
	private int recvuid;
	private int fromUid;

	private int chatType;
	private String RPMId;
	private int RPMType;
	private int resultCode;

	private String totalTime;
	private int flag;

	private boolean allReceived;
	private boolean invalid;

	/**
	 * flag is still 0 when this runs, so both fields start false; gson fills fields after
	 * construction, and the is-methods below read flag directly instead of these fields.
	 */
	public RpmInfoJsonData2() {
		invalid = (flag & 1 << 1) != 0;
		allReceived = (flag & 1 << 2) != 0;
	}

	public static RpmInfoJsonData2 parse(String json) {
		RpmInfoJsonData2 info = null;
		try {
			info = gson.fromJson(json, RpmInfoJsonData2.class);
		} catch (Exception e) {
			FileLog.log("RpmInfoJsonData->parse->" + e);
		}
		return info;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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
		// Falls back to "0", so callers see zero rather than null when the JSON omits the amount.
		return amount == null ? "0" : amount;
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
		// A missing message is replaced by the localized RpmAboutHint string.
		return message == null ? LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint) : message;
	}

	public String getRPMId() {
		return RPMId == null ? "" : RPMId;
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
		return symbol == null ? "" : symbol;
	}

	public ArrayList<PhoneRecordJsonData> getToUids() {
		return toUids;
	}

	public String getTotalAmount() {
		return totalAmount == null ? "" : totalAmount;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public String getTotalTime() {
		return totalTime;
	}

	/**
	 * Tests bit 2 (value 4): for flag 6, binary 110, this and isInvalid are true while hasFlagOne
	 * is false.
	 */
	public boolean isAllReceived() {
		return (flag & 1 << 2) != 0;
	}

	/**
	 * Tests bit 1 (value 2), independently of the other bits, so any combination of the three can
	 * be set.
	 */
	public boolean isInvalid() {
		return (flag & 1 << 1) != 0;
	}

	public boolean hasFlagOne() {
		return (flag & 1) != 0;
	}

	/**
	 * uid is taken from the selected account in the constructor; RPMId is a long here, while the
	 * response class stores it as a String.
	 */
	public static class RpmInfoRequest extends BaseJsonData {
		private int uid;
		private long RPMId;

		public RpmInfoRequest() {
			super();
			this.setVersion(2);
			this.setDedupId(generateDedupId());
			this.uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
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

}
