// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.utils;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;

/** Helpers of the SDK. */
public final class Utils {
    /** The name under which the SDK's own built-in app is asked for. */
    private static final String IO_DEFAULT_NAME = "io";

    private Utils() {
    }

    public static String getIoDefaultName() {
        return IO_DEFAULT_NAME;
    }

    /** The device's Android id, which stays the same for this app on this device. */
    public static String getDevicesId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A CSS colour: "#rgb", "#rrggbb", "#aarrggbb" or "rgb(r, g, b)". */
    public static int colorFromCSS(String css) {
        String value = css.trim();
        if (value.startsWith("rgb(")) {
            String[] parts = value.substring(4, value.length() - 1).split(",");
            return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
        }
        if (value.length() == 4) {
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
        }
        return Color.parseColor(value);
    }
}
