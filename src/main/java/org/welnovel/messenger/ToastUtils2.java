/*
 * Shows a toast with the text that LocaleController.getString gives for key and replace, for the
 * given duration.
 */
package org.welnovel.messenger;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils2 {
	public static void showToast(String key, int replace, Context context,int duration) {
		Toast.makeText(context, LocaleController.getString(key, replace), duration).show();
	}
}
