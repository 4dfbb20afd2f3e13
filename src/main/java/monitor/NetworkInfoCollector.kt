/*
 * Builds a snapshot of the device's network on demand. Each method looks up its Android system
 * service when it is called, so results reflect that moment and nothing beyond the context is
 * kept. The methods are independent and can be called in any order. getWifiInfo ranks its RSSI
 * through signalLevel.
 */
package monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/**
 * Reads the device's current network for a network health report: its kind, and the details of
 * its Wi-Fi or mobile connection.
 */
class NetworkInfoCollector(private val context: Context) {

    enum class ConnectionKind {
        NONE,
        WIFI,
        MOBILE,
        ETHERNET
    }

    /** Wi-Fi signal strength in bands of 10 dBm, from -50 dBm and up down to below -80 dBm. */
    enum class SignalLevel {
        EXCELLENT,
        GOOD,
        FAIR,
        WEAK,
        POOR
    }

    data class CurrentNetwork(val type: ConnectionKind)

    data class WifiDetailInfo(
        val ssid: String?,
        val rssi: Int,
        val linkSpeedMbps: Int,
        val signalLevel: SignalLevel
    )

    data class MobileNetworkInfo(
        val operatorName: String?,
        val countryIso: String?
    )

    fun getCurrentNetwork(): CurrentNetwork {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        /**
         * The checks run in this order, so a network with both Wi-Fi and cellular transports
         * counts as WIFI. No active network, or any other transport alone, gives NONE.
         */
        val type = when {
            capabilities == null -> ConnectionKind.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionKind.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionKind.MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionKind.ETHERNET
            else -> ConnectionKind.NONE
        }
        return CurrentNetwork(type)
    }

    @Suppress("DEPRECATION")
    fun getWifiInfo(): WifiDetailInfo {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifi.connectionInfo
        // Without connection info, RSSI and link speed read 0, but the level is computed from
        // Int.MIN_VALUE. So it comes out POOR rather than the EXCELLENT that 0 would give.
        return WifiDetailInfo(info?.ssid, info?.rssi ?: 0, info?.linkSpeed ?: 0, signalLevel(info?.rssi ?: Int.MIN_VALUE))
    }

    fun getMobileInfo(): MobileNetworkInfo {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Both values are read fresh from telephony on every call.
        return MobileNetworkInfo(telephony.networkOperatorName, telephony.networkCountryIso)
    }

    /**
     * Each band's lower bound is inclusive: -50 gives EXCELLENT, -60 gives GOOD, -65 gives FAIR,
     * -80 gives WEAK and -81 gives POOR.
     */
    fun signalLevel(rssi: Int): SignalLevel = when {
        rssi >= -50 -> SignalLevel.EXCELLENT
        rssi >= -60 -> SignalLevel.GOOD
        rssi >= -70 -> SignalLevel.FAIR
        rssi >= -80 -> SignalLevel.WEAK
        else -> SignalLevel.POOR
    }
}
