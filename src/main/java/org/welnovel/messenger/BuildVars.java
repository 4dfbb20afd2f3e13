/*
 * Static build switches, identifiers and getters that callers read directly; getVersionName reads
 * the installed package's version name once and caches it for later calls. Fields are initialized
 * in textual order, so the values that APP_ID and APP_HASH copy are already assigned when they are
 * read.
 */
package org.welnovel.messenger;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class BuildVars {

    public static final boolean DEBUG_VERSION = false;
    public static final boolean DEBUG_PRIVATE_VERSION = false;
    public static boolean LOG_ENABLED = false;
    public static boolean CRASH_REPORT_ENABLED = true;
    public static boolean ANALYTICS_ENABLED = false;
    public static boolean TEST_BUILD = false;
    public static boolean PAID_VERSION = false;
    public static boolean LOCAL_DATABASE = false;
    public static boolean SECURE_STORAGE = false;
    public static boolean CHECK_UPDATES = false;
    public static boolean BETA_FEATURES = false;
    public static boolean EXPERIMENTAL = false;
    private static String versionNameCache;

    public static boolean isReleaseBuild() {
        // DEBUG_VERSION is a compile-time constant false, so this always returns true.
        return !DEBUG_VERSION;
    }

    public static String getVersionName() {
        if (versionNameCache == null) {
            // Double-checked lazy init: the outer check avoids taking the lock once the name is
            // cached, and the inner check keeps a second waiting thread from querying the package
            // manager again.
            synchronized("getVersionName") {
                if (versionNameCache == null) {
                    try {
                        // ApplicationLoader.applicationContext must be set before the first call,
                        // or this dereference throws.
                        PackageManager packageManager = ApplicationLoader.applicationContext.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0);
                        versionNameCache = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        // The cache stays null on this path, so a later call queries the package
                        // manager again.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return versionNameCache;
    }

    /**
     * These getters return fixed values and do not read the mutable flags above; for example,
     * setting LOG_ENABLED to true leaves isLogEnabled() false, and isAnalyticsEnabled() is true
     * while ANALYTICS_ENABLED starts false.
     */
    public static boolean isLogEnabled() {
        return false;
    }

    public static boolean isCrashReportEnabled() {
        return false;
    }

    public static boolean isAnalyticsEnabled() {
        return true;
    }

    public static boolean isTestBuild() {
        return false;
    }

    public static boolean isPaidVersion() {
        return true;
    }


    public static String APP_VERSION_NAME = "3.0";
    public static int BUILD_NUMBER = 30915;
    public static String API_KEY = "YOUR_API_KEY";
    public static String API_SECRET = "YOUR_API_SECRET";
    public static boolean PROXY_SUPPORTED = true;
    public static boolean SHOW_TOOLS = false;
    /** A build that runs with no CDN of its own, straight from the datacenter. */
    public static boolean IS_STANDALONE = false;
    /**
     * The api id and hash the app signs its requests to the server with.
     */
    public static int APP_ID = BUILD_NUMBER;
    /**
     * Like APP_ID, this copies its source's value once at class initialization, so reassigning
     * API_KEY later does not change APP_HASH.
     */
    public static String APP_HASH = API_KEY;
    /**
     * Set only in test builds.
     */
    public static boolean isTestMode = TEST_BUILD;

    /**
     * True on API level 29 and every older level.
     */
    public static boolean LEGACY_ANDROID = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
}
