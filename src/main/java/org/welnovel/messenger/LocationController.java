/*
 * Keeps one position holder per account slot, created on first use by getInstance. getLastLocation
 * polls the cached fix of every enabled provider and keeps the one with the newest timestamp.
 * Without either location permission it returns the fix kept from an earlier call, which may be
 * null.
 */
package org.welnovel.messenger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position for the account's location features (people nearby, group places).
 */
public class LocationController {

    /**
     * One slot per account index, filled by getInstance(num) on first use, so num must lie in 0 to
     * MAX_ACCOUNT_COUNT-1 or the array access throws.
     */
    private static final LocationController[] Instance = new LocationController[UserConfig.MAX_ACCOUNT_COUNT];

    /**
     * Newest fix seen so far; it is still returned after the permissions are taken away.
     */
    private Location lastKnownLocation;

    public static LocationController getInstance(int num) {
        LocationController localInstance = Instance[num];
        if (localInstance == null) {
            // The second read inside the lock stops two threads that both saw null from creating
            // two controllers for one slot.
            synchronized (LocationController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new LocationController();
                }
            }
        }
        return localInstance;
    }

    public static LocationController getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    /** The newest position a provider knows, or the last one seen when none is allowed now. */
    public Location getLastLocation() {
        Context context = ApplicationLoader.applicationContext;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return lastKnownLocation;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // A fix replaces the kept one only when its time is strictly later. E.g. a gps fix
                // at 1000 ms and a network fix at 900 ms keep the gps one.
                if (location != null && (lastKnownLocation == null || location.getTime() > lastKnownLocation.getTime())) {
                    lastKnownLocation = location;
                }
            }
        }
        return lastKnownLocation;
    }
}
