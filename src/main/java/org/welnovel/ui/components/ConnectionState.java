package org.welnovel.ui.components;

import android.os.Build;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.Rom;

/**
 * What decides how the call screen can be brought up: whether the system keeps a background app
 * from starting screens, and whether the ROM needs the app raised first.
 */
public class ConnectionState {

    private static volatile ConnectionState instance;

    public static ConnectionState getInstance() {
        ConnectionState local = instance;
        if (local == null) {
            synchronized (ConnectionState.class) {
                local = instance;
                if (local == null) {
                    instance = local = new ConnectionState();
                }
            }
        }
        return local;
    }

    /**
     * From Android 10 an app whose screen is not shown may not start screens (the main screen is
     * paused).
     */
    public boolean isBackgroundLaunchRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ApplicationLoader.mainInterfacePaused;
    }

    /** MIUI (Xiaomi) or Flyme (Meizu). */
    public boolean isMiuiOrFlyme() {
        return Rom.isXiaomi() || "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }
}
