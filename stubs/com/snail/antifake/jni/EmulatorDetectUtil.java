// Stands in for the emulator check of AntiFakerAndroidChecker (com.snail.antifake), which the
// registry does not serve. It reads the build properties that the emulators of the SDK set.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

/** Tells whether the app runs on an emulator. */
public final class EmulatorDetectUtil {
    private EmulatorDetectUtil() {
    }

    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk")
                || Build.MANUFACTURER.contains("Genymotion");
    }
}
