/*
 * Formats a BigDecimal with a fixed number of fraction digits chosen by rounding: -1 gives two, 3
 * gives three, 2 gives four, and 1 or any other value gives five, always with at least one integer
 * digit.
 */
package org.welnovel.messenger;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatter {

    public static String formatDecimal(BigDecimal bigDecimal, int rounding) {
        DecimalFormat df = null;
        switch (rounding) {
            case -1:
                df = new java.text.DecimalFormat("#0.00");
                break;
            case 1:
                df = new java.text.DecimalFormat("#0.00000");
                break;
            case 2:
                df = new java.text.DecimalFormat("#0.0000");
                break;
            case 3:
                df = new java.text.DecimalFormat("#0.000");
                break;
            default:
                df = new java.text.DecimalFormat("#0.00000");
        }
        // DecimalFormat rounds half-even by default, so with rounding 3 the value 1.23456 becomes
        // "1.235", and 0.5 with rounding -1 becomes "0.50".
        return df.format(bigDecimal);
    }
}
