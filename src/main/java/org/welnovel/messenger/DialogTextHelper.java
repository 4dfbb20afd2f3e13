/*
 * Fills an alert dialog builder's title and message from localized strings and hands back a third
 * localized string for the caller to use.
 */
package org.welnovel.messenger;

import org.welnovel.ui.ActionBar.AlertDialog2;

public final class DialogTextHelper {

    public static String buildDialogText(String titleKey, int titleRes, AlertDialog2.AlertDialogBuilder builder, String msgKey, int msgRes, String ignoreKey, int ignoreRes) {
        builder.setTitle(LocaleController.getString(titleKey, titleRes));
        builder.setMessage(LocaleController.getString(msgKey, msgRes));
        return LocaleController.getString(ignoreKey, ignoreRes);
    }
}
