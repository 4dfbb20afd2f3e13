// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.jalvivo.mh.webapp_extensions.WebApplication;

/** Facts about the device: its maker, screen size and density. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** dp in pixels, rounded. */
    public static int dp(float dp) {
        return Math.round(dp * WebApplication.getInstance().getApplication().getResources().getDisplayMetrics().density);
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    public static boolean isLenovo() {
        return Build.MANUFACTURER.equalsIgnoreCase("lenovo");
    }

    /** The whole screen in pixels, system bars included. */
    @SuppressWarnings("deprecation")
    public static Point getRealScreenSize() {
        WindowManager windowManager = (WindowManager) WebApplication.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
