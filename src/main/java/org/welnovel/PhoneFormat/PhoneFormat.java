/*
 * Wraps libphonenumber behind a lazily built, process-wide singleton, with static helpers that
 * reduce text to its ASCII digits. format parses with no default region, so the country can only
 * come from the number itself. normalizePhone simply delegates to the digit stripping.
 */
package org.welnovel.PhoneFormat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone numbers for display: formatted the international way by libphonenumber.
 */
public class PhoneFormat {

    private static volatile PhoneFormat Instance;

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    public static PhoneFormat getInstance() {
        // The volatile field is read once into a local, so the already-built path costs a single
        // read. The second check inside the lock stops two threads that both saw null from
        // building two instances.
        PhoneFormat localInstance = Instance;
        if (localInstance == null) {
            synchronized (PhoneFormat.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new PhoneFormat();
                }
            }
        }
        return localInstance;
    }

    public static String stripExceptNumbers(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder res = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only ASCII 0 to 9 survive, so "+1 (555) 010-2000" becomes "15550102000", losing the
            // plus sign.
            if (c >= '0' && c <= '9') {
                res.append(c);
            }
        }
        return res.toString();
    }

    public static String normalizePhone(String str) {
        return stripExceptNumbers(str);
    }

    /**
     * A number starting with + and its country code, such as +8613800000000, as +86 138 0000
     * 0000; text that is no such number stays as it is.
     */
    public String format(String orig) {
        if (orig == null) {
            return null;
        }
        try {
            Phonenumber.PhoneNumber number = util.parse(orig, null);
            return util.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return orig;
        }
    }
}
