/*
 * Formats a BigDecimal to a fixed number of decimal places chosen by a precision code.
 */
package org.welnovel.messenger;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalFormatter {
    public static String formatDecimal(BigDecimal b, int precision) {
        DecimalFormat decimalFormat;
        // Code -1 gives 2 places, 1 gives 5, 2 gives 4, 3 gives 3, and any other value 5. For
        // example, 1.5 with code 2 becomes "1.5000". The "#0" prefix keeps one integer digit, so
        // 0.5 with code -1 prints "0.50". DecimalFormat rounds half-even by default.
        switch (precision) {
            case -1:
                decimalFormat = new DecimalFormat("#0.00");
                break;
            case 1:
                decimalFormat = new DecimalFormat("#0.00000");
                break;
            case 2:
                decimalFormat = new DecimalFormat("#0.0000");
                break;
            case 3:
                decimalFormat = new DecimalFormat("#0.000");
                break;
            default:
                decimalFormat = new DecimalFormat("#0.00000");
                break;
        }
        return decimalFormat.format(b);
    }
}
