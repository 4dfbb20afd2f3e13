/*
 * Checks and requests the coarse and fine location permissions for an activity. The result of the
 * last check is cached in a shared flag, and requests are tagged with a fixed code.
 */
package org.welnovel.messenger

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

object LocationPermissions {

    /** Identifies the location permissions request. */
    val REQUEST_CODE: Int = 2

    val PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Holds only the result of the latest checkPermissions call; requestPermissions does not
     * update it.
     */
    var granted = false

    fun checkPermissions(activity: Activity): Boolean {
        // Either permission alone counts as granted.
        granted = activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return granted
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        // The answer reaches the activity's permission callback tagged with REQUEST_CODE 2.
        activity.requestPermissions(permissions, REQUEST_CODE)
    }
}
