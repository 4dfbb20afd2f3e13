/*
 * Accepts any password that is neither null nor zero-length, so whitespace-only input passes and
 * the context is ignored.
 */
package security;

import android.content.Context;
import android.text.TextUtils;

import validation.PasswordChecker;

public class PasswordValidator implements PasswordChecker {
    @Override
    public boolean validatePassword(Context context, CharSequence password) {
        return !TextUtils.isEmpty(password);
    }
}
