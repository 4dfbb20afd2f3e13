/*
 * Sets a dialog builder's title and message from two localized strings and returns a third
 * localized string without touching the builder.
 */
package org.welnovel.messenger;

import org.welnovel.ui.ActionBar.AlertDialog2;

public final class MenuTextHelper {

    public static String formatDialogText(String deleteChatHint, int deleteChatHintId, AlertDialog2.Builder builder, String deleteChatHint0, int deleteChatHintId0, String deleteForAll, int deleteForAllId) {

        builder.setTitle(LocaleController.getString(deleteChatHint, deleteChatHintId));
        builder.setMessage(LocaleController.getString(deleteChatHint0, deleteChatHintId0));
        return LocaleController.getString(deleteForAll, deleteForAllId);
    }
}
