package org.welnovel.ui;

import android.content.Context;
import android.widget.Toast;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;

/**
 * Short notices from a localized string.
 */
public class ToastHelper {

    /**
     * Shows the string of the key (resId as its fallback) for the duration, Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG; without a context the application's is used.
     */
    public static void show(String key, int resId, Context context, int duration) {
        Context target = context != null ? context : ApplicationLoader.applicationContext;
        Toast.makeText(target, LocaleController.getString(key, resId), duration).show();
    }
}
