/*
 * Labels the device's current connection and exposes a fixed version fragment. getNetworkName asks
 * the private getNetworkTypeCode for an integer code built from ConnectivityManager's active
 * network info, then maps that code to text. No state is shared, so each call reads the connection
 * afresh.
 */
package org.welnovel.logstatistic

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkUtils {
    /**
     * Returns the three characters starting two past the first dot of the fixed version string, or
     * an empty string if the slice throws.
     */
    @JvmStatic
    fun getVersionSegment(): String {
        if ("2.32.201001".isBlank()) return ""
        return try {
            // The first dot is at index 1, so the slice covers indices 3 to 5, giving "2.2".
            val startIndex = "2.32.201001".indexOf(".")
            "2.32.201001".substring(startIndex + 2, startIndex + 5)
        } catch (e: Exception) {
            ""
        }
    }

    private fun getNetworkTypeCode(context: Context): Int {
        // Code 5 stays when nothing is connected or connecting, or the network is neither Wi-Fi
        // nor mobile.
        var type = 5
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo?.isConnectedOrConnecting == true) {
            val netType = networkInfo.type
            if (netType == ConnectivityManager.TYPE_WIFI) {
                type = 0
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                val subtype = networkInfo.subtype
                // Mobile codes run 4 for 2G subtypes, 3 for 3G and 2 for LTE or IWLAN.
                type = if (subtype == TelephonyManager.NETWORK_TYPE_GSM
                    || subtype == TelephonyManager.NETWORK_TYPE_GPRS
                    || subtype == TelephonyManager.NETWORK_TYPE_EDGE
                    || subtype == TelephonyManager.NETWORK_TYPE_CDMA
                    || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subtype == TelephonyManager.NETWORK_TYPE_IDEN) {
                    4
                } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subtype == TelephonyManager.NETWORK_TYPE_HSPA
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subtype == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                    3
                } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_IWLAN) {
                    2
                } else {
                    // Subtypes not listed above fall back to a case-insensitive match on the
                    // subtype name, and anything else gets 5.
                    if (networkInfo.subtypeName.equals("TD-SCDMA", ignoreCase = true)
                        || networkInfo.subtypeName.equals("WCDMA", ignoreCase = true)
                        || networkInfo.subtypeName.equals("CDMA2000", ignoreCase = true)) {
                        3
                    } else { 5 }
                }
            }
        }
        return type
    }

    @JvmStatic
    fun getNetworkName(context: Context): String {
        return when (getNetworkTypeCode(context)) {
            0 -> "WiFi"
            4 -> "2G"
            3 -> "3G"
            2 -> "4G"
            // Code 5, which includes having no connection, yields the same label as Wi-Fi.
            5 -> "WiFi"
            else -> "UNKNOWN"
        }
    }
}
