/*
 * Holds app-wide settings as static fields read directly by other code: three compile-time flags,
 * mutable feature switches, build info and account strings. The build-type queries do not read any
 * of these fields: isDebugBuild, isTestBuild and isBetaBuild always return false, while
 * isProduction and activateProduction always return true.
 */
package org.welnovel.messenger;

/**
 * App-specific configurations.
 */
public class AppConfig2 {
    /**
     * Compile-time constants like these are inlined into the code that reads them, so changing one
     * means rebuilding that code.
     */
    public static final boolean BETA_ENABLED = true;

    public static final boolean TESTING_ENABLED = false;

    public static final boolean LOGGING_ENABLED = false;

    /**
     * Unlike the constants above, these fields are non-final, so any code can reassign them at
     * runtime.
     */
    public static boolean useTestServer = false;
    public static boolean useNewApi = false;
    public static boolean useProxy = false;
    public static boolean useCrashReporting = false;
    public static boolean useFileCache = false;
    public static boolean useAnalytics = false;
    public static boolean useDebugUi = false;
    public static boolean useSyncAdapter = false;
    public static boolean useDatabaseV2 = true;

    public static String versionName = "3.0";
    public static int buildNumber = 30915;

    public static String apiKey = "YOUR_API_KEY";
    public static String clientUuid = "YOUR_CLIENT_UUID";
    public static String deviceUuid = "YOUR_DEVICE_UUID";
    public static String installId = "YOUR_INSTALL_ID";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String accessToken = "YOUR_ACCESS_TOKEN";
    public static String extraParams = "";
    public static String buildDate = "20181223";
    public static boolean fullFeatures = true;

    public static boolean isDebugBuild() {
        return false;
    }

    public static boolean isTestBuild() {
        return false;
    }

    public static boolean isBetaBuild() {
        return false;
    }

    public static boolean isProduction() {
        return true;
    }

    /**
     * Evaluates isProduction and discards its result, then returns true.
     */
    public static boolean activateProduction() {
        isProduction();
        return true;
    }

}
