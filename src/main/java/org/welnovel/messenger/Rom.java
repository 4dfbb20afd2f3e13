package org.welnovel.messenger;

import android.os.Build;

/**
 * The maker of the device's system, read from its build properties.
 */
public class Rom {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
