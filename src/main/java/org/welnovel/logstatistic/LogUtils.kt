/*
 * Helpers that derive log fields from the app and the device: getChannel cuts a short code out of
 * the BuildVars version name, and getNetWorkTypeName turns the active connection into a text
 * label. The label comes from the private getNetWorkType, which reads the active network from
 * ConnectivityManager and sorts mobile subtypes into NetworkType codes. No state is kept, so each
 * call reads the version name or the system service afresh.
 */
package org.welnovel.logstatistic

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import org.welnovel.messenger.BuildVars

/**
 * 日志相关工具类
 */
object LogUtils {

    /**
     * 获取渠道号信息
     */
    @JvmStatic
    fun getChannel(): String {
        // A blank version name gives an empty channel and never reaches substring.
        return if (BuildVars.getVersionName().isBlank()) {
            ""
        } else {
            try {
                // Skips the first character after the last dot and takes the next three. For
                // "1.0.a1234" the last dot is at index 3, so substring(5, 8) gives "123". If too
                // few characters follow the dot, substring throws, and the catch returns an empty
                // string. With no dot at all, lastIndexOf is -1 and the range becomes 1 to 4.
                BuildVars.getVersionName().substring(BuildVars.getVersionName().lastIndexOf(".") + 2, BuildVars.getVersionName().lastIndexOf(".") + 5)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * 获取网络类型
     */
    @JvmStatic
    fun getNetWorkTypeName(context: Context): String {
        // Maps the code from getNetWorkType to its label; for example, an LTE connection gives G4
        // and so "4G".
        return when (getNetWorkType(context)) {
            NetworkType.G2 -> "2G"
            NetworkType.G3 -> "3G"
            NetworkType.G4 -> "4G"
            NetworkType.G5 -> "UNKNOWN"
            NetworkType.WIFI -> "WiFi"
            NetworkType.OTHER -> "WiFi"
            else -> "UNKNOWN"
        }
    }

    private fun getNetWorkType(context: Context): Int {
        // Stays OTHER when no network is active, or when the type is neither mobile nor Wi-Fi.
        var mNetWorkType = NetworkType.OTHER
        val manager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = manager.activeNetworkInfo

        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
            when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    // Mobile connections return straight from this when, so mNetWorkType is
                    // changed only on the Wi-Fi path.
                    return when (activeNetworkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_GSM,
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN -> {
                            NetworkType.G2
                        }

                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> {
                            NetworkType.G3
                        }

                        TelephonyManager.NETWORK_TYPE_LTE,
                        TelephonyManager.NETWORK_TYPE_IWLAN -> {
                            NetworkType.G4
                        }

                        else -> {
                            // A subtype not among the constants above falls back to its reported
                            // name, compared ignoring case; only these three names count as 3G.
                            if (activeNetworkInfo.subtypeName.equals(
                                    "TD-SCDMA", true
                                )
                                || activeNetworkInfo.subtypeName.equals("WCDMA", true)
                                || activeNetworkInfo.subtypeName.equals("CDMA2000", true)
                            ) {
                                NetworkType.G3
                            } else {
                                NetworkType.OTHER
                            }
                        }
                    }
                }
                ConnectivityManager.TYPE_WIFI -> {
                    mNetWorkType = NetworkType.WIFI
                }
            }
        }
        return mNetWorkType
    }
}
