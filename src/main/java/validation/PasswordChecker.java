/*
 * One method decides, given an Android context, whether a password is acceptable.
 */
package validation;

import android.content.Context;

public interface PasswordChecker {
    /**
     * True means the password passes.
     */
    boolean validatePassword(Context context, CharSequence password);
}
