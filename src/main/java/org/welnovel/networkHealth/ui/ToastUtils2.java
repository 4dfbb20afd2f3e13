/*
 * Shows a Toast whose text comes from LocaleController.getString for the given key and resource
 * id, with the given duration.
 */
package org.welnovel.networkHealth.ui;

import android.content.Context;
import android.widget.Toast;

import org.welnovel.messenger.LocaleController;

public final class ToastUtils2 {

    public static void showToast(String content, int resId, Context context, int length) {
        Toast.makeText(context, LocaleController.getString(content, resId), length).show();
    }
}
