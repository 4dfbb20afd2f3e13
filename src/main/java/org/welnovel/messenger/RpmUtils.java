/*
 * Formats a red-packet amount with a fixed number of decimals picked by a coin type code.
 */
package org.welnovel.messenger;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class RpmUtils {
    /**
     * amount: 资金
     * coinType: -1 -> 2 decimals, 1 -> 5, 2 -> 4, 3 -> 3, other -> 5
     */
    public static String formateRpmMoney(BigDecimal amount, int coinType) {
        DecimalFormat df;
        switch (coinType) {
            case -1:
                df = new DecimalFormat("#0.00");
                break;
            case 1:
                df = new DecimalFormat("#0.00000");
                break;
            case 2:
                df = new DecimalFormat("#0.0000");
                break;
            case 3:
                df = new DecimalFormat("#0.000");
                break;
            default:
                df = new DecimalFormat("#0.00000");
                break;
        }
        // DecimalFormat rounds half-even by default, and "#0" keeps one integer digit: 0.123456
        // with type 1 gives "0.12346".
        return df.format(amount);
    }
}
