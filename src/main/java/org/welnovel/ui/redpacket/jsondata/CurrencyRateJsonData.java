/*
 * One legal-currency rate pair read from JSON; both getters give "" for a missing value, so
 * callers such as getRate can call equals without a null check.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.proguard.IKeepMembers;

public class CurrencyRateJsonData implements IKeepMembers {

    private String legalMoney;
    private String rate;

    public String getLegalMoney() {
        if (legalMoney == null) {
            return "";
        }
        return legalMoney;
    }

    public String getRate() {
        if (rate == null) {
            return "";
        }
        return rate;
    }

    public void setLegalMoney(String legalMoney) {
        this.legalMoney = legalMoney;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
