/*
 * One coin's balance, limit, display data and its rates against legal currencies, as read from
 * JSON; fillData patches gaps from an older copy, and getRate turns a matching rate string into a
 * BigDecimal.
 */
package org.welnovel.ui.redpacket.jsondata;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

import org.welnovel.proguard.IKeepMembers;

public class CurrencyBalanceJsonData implements IKeepMembers {

    private String balance;

    private List<CurrencyRateJsonData> currencyRates;

    private String iconurl;

    private String limit;

    private String name;

    private String symbol;

    /**
     * Copies only balance, limit and the rate list, and only when this object's value is null or
     * empty; name, symbol and iconurl stay as received. A null oldData leaves everything as it is.
     */
    public void fillData(CurrencyBalanceJsonData oldData) {
        if (oldData == null) {
            return;
        }

        if (TextUtils.isEmpty(balance)) {
            balance = oldData.getBalance();
        }

        if (TextUtils.isEmpty(limit)) {
            limit = oldData.getLimit();
        }

        if (currencyRates == null || currencyRates.size() == 0) {
            currencyRates = oldData.getCurrencyRates();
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

    /**
     * Matches legalMoney by exact, case-sensitive equality: with rates [{legalMoney "USD", rate
     * "6.5"}], getRate("USD") gives 6.5, while "usd" or a null list gives ZERO. The matched rate
     * string goes straight to the BigDecimal constructor, which throws NumberFormatException on
     * text it cannot parse.
     */
    public BigDecimal getRate(String rate) {
        if (currencyRates == null) {
            return BigDecimal.ZERO;
        }
        for (CurrencyRateJsonData currencyRate : currencyRates) {
            if (currencyRate.getLegalMoney().equals(rate)) {
                return new BigDecimal(currencyRate.getRate());
            }
        }
        return BigDecimal.ZERO;
    }

    public String getSymbol() {
        return symbol;
    }

    public BigDecimal getUsdRate() {
        return getRate("USD");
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
