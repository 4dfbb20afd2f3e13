/*
 * Wallet balance entry for one currency, holding balance, limit, exchange rates, name, symbol and
 * icon URL as plain strings and a list.
 */
package org.welnovel.ui.redpacket.jsondata;

import android.text.TextUtils;

import java.util.List;

import org.welnovel.proguard.IKeepMembers;

public class WalletBalanceJsonData implements IKeepMembers {

	private String balance;
	private List<CurrencyRateJsonData> currencyRates;

	private String iconurl;
	private String limit;
	private String name;
	private String symbol;

	/**
	 * Merges another entry into this one, copying only balance, limit and currency rates, and only
	 * where this entry's value is empty; name, symbol and iconurl are never copied. For example, a
	 * balance of "" takes data's "12.5", while a balance of "3" is kept. A null argument is
	 * ignored.
	 */
	public void fillData(WalletBalanceJsonData data) {
		if (data == null) {
			return;
		}

		if (TextUtils.isEmpty(this.balance)) {
			this.balance = data.getBalance();
		}

		if (TextUtils.isEmpty(this.limit)) {
			this.limit = data.getLimit();
		}

		// An empty list counts as missing here. The other entry's list is shared by reference, not
		// copied.
		if (this.currencyRates == null || this.currencyRates.size() == 0) {
			this.currencyRates = data.getCurrencyRates();
		}
	}

	public String getBalance() {
		return balance;
	}

	public List<CurrencyRateJsonData> getCurrencyRates() {
		return currencyRates;
	}

	public String getIconurl() {
		return iconurl;
	}

	public String getLimit() {
		return limit;
	}

	public String getName() {
		return name;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCurrencyRates(List<CurrencyRateJsonData> currencyRates) {
		this.currencyRates = currencyRates;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

}
