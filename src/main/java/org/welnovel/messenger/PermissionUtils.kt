/*
 * Decides whether the app may use location, keeping the answer in a shared flag, and asks for
 * coarse and fine location on Android 6.0 or later with a fixed request code that the activity's
 * result callback can match.
 */
package org.welnovel.messenger

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

object PermissionUtils {

    val REQUEST_CODE_LOCATION = 2

    val LOCATION_PERMISSION = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Stays false until checkLocationPermission runs; requestPermission does not update it.
     */
    var hasLocationPermission = false

    fun checkLocationPermission(activity: Activity): Boolean {
        // Either grant is enough, and below API 23 permissions are granted at install time, so the
        // result is true there.
        hasLocationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return hasLocationPermission
    }
    fun requestPermission(activity: Activity, permissions: Array<String>) {
        // Below API 23 there is no runtime request, so this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.requestPermissions(permissions, REQUEST_CODE_LOCATION)
    }
}
