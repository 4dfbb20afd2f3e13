package org.welnovel.messenger;

import android.content.Context;
import android.widget.Toast;

/**
 * Short hints shown to the user as a toast.
 */
public class HintController {

    /**
     * Shows the string; duration 0 is short, any other value long.
     */
    public static void showHint(String key, int res, Context context, int duration) {
        if (context == null) {
            return;
        }
        String text = LocaleController.getString(key, res);
        AndroidUtilities.runOnUIThread(() -> Toast.makeText(context.getApplicationContext(), text,
                duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show());
    }

    public static void show(String key, int res, Context context, int duration) {
        showHint(key, res, context, duration);
    }
}
