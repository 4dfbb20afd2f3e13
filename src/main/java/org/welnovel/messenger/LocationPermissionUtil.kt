/*
 * Checks and requests Android location permission, and keeps a granted flag that callers set
 * themselves. Requests go through the activity with a fixed request code and are sent only on API
 * 23 and above.
 */
package org.welnovel.messenger

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

object LocationPermissionUtil {
    private val LOCATION_PERMISSIONS = arrayOf<String>(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private val REQUEST_CODE=2
    /**
     * 检测是否有位置权限, 比较老的手机（6.0以下）默认是自动赋予权限的，默认返回是有的
     */
    fun hasLocationPermission(activity: Activity): Boolean {
        // Either coarse or fine permission alone counts as granted, and below API 23 this returns
        // true without checking.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Nothing here updates this flag, so it stays false until setLocationGranted is called.
     */
    private var locationGranted = false

    fun isLocationGranted(): Boolean {
        return locationGranted
    }

    fun getLocationPermissions(): Array<String> {
        return LOCATION_PERMISSIONS
    }

    fun getRequestCode(): Int {
        return REQUEST_CODE
    }

    fun requestLocationPermissions(activity: Activity, permissions: Array<String>) {
        // Below API 23 nothing is requested, so locationGranted keeps its previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, REQUEST_CODE)
        }
    }

    fun setLocationGranted(granted: Boolean) {
        locationGranted = granted
    }
}
