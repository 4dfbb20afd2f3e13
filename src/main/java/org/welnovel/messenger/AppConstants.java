package org.welnovel.messenger;

import android.os.Build;

/**
 * Facts of the running build.
 */
public class AppConstants {

    /** The device's main ABI: 1 armeabi-v7a, 2 arm64-v8a, 0 any other. */
    public static final int ABI_CODE = abiCode();

    private static int abiCode() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if ("armeabi-v7a".equals(abi)) {
            return 1;
        } else if ("arm64-v8a".equals(abi)) {
            return 2;
        }
        return 0;
    }
}
