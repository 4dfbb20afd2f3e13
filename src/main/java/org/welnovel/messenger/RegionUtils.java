package org.welnovel.messenger;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Which region the device is in, for the services that differ there (maps): the SIM's country,
 * else the network's, else the locale's.
 */
public class RegionUtils {

    private static final RegionUtils[] Instance = new RegionUtils[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    public static RegionUtils getInstance(int num) {
        RegionUtils localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (RegionUtils.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new RegionUtils(num);
                }
            }
        }
        return localInstance;
    }

    private RegionUtils(int num) {
        currentAccount = num;
    }

    /** The two-letter country code of the device's region, upper case. */
    public static String getCountryCode() {
        TelephonyManager manager = (TelephonyManager) ApplicationLoader.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (manager != null) {
            country = manager.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = manager.getNetworkCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    public static boolean isChinaRegion() {
        return "CN".equals(getCountryCode());
    }
}
