package org.welnovel.ui;

import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.AlertDialog;

/**
 * An alert's localized texts, each from its key with the resource id as its fallback.
 */
public class LocalizedStrings {

    /**
     * Sets the builder's title and message; returns the text of its button.
     */
    public static String applyTitleAndMessage(String titleKey, int titleRes, AlertDialog.AlertDialogBuilder builder,
                                              String messageKey, int messageRes, String buttonKey, int buttonRes) {
        builder.setTitle(LocaleController.getString(titleKey, titleRes));
        builder.setMessage(LocaleController.getString(messageKey, messageRes));
        return LocaleController.getString(buttonKey, buttonRes);
    }
}
