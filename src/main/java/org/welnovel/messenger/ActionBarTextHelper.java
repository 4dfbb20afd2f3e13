/*
 * Sets a dialog builder's localized title and message from key/resource pairs, then returns a
 * third localized string, which the builder is not given, for the caller to use.
 */
package org.welnovel.messenger;

import org.welnovel.ui.ActionBar.AlertDialog;

public final class ActionBarTextHelper {

    public static String setTitleAndSubtitle(String titleKey, int titleResId, AlertDialog.AlertDialogBuilder builder, String messageKey, int messageResId, String arrowKey, int arrowResId) {
        builder.setTitle(LocaleController.getString(titleKey, titleResId));
        builder.setMessage(LocaleController.getString(messageKey, messageResId));
        return LocaleController.getString(arrowKey, arrowResId);
    }
}
