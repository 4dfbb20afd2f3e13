/*
 * Single-method check that takes a Context and a character sequence and returns a boolean verdict.
 */
package app.dialog;

import android.content.Context;

public interface TextValidator {

    boolean validate(Context context, CharSequence s);
}
