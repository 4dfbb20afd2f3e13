package org.welnovel.ui.Cells;

import org.welnovel.messenger.LocaleController;

/**
 * Appends localized strings to text being built.
 */
public class StringAppender {

    /**
     * Appends the string of key (res where the language has none), then suffix.
     */
    public static StringBuilder appendLocalized(String key, int res, StringBuilder builder, String suffix) {
        builder.append(LocaleController.getString(key, res));
        if (suffix != null) {
            builder.append(suffix);
        }
        return builder;
    }
}
