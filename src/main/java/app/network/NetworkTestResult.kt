/*
 * Immutable result of one network test: its type, title, success flag and timestamp, plus optional
 * Wi-Fi or mobile details.
 */
package app.network

import monitor.NetworkInfoCollector.MobileNetworkInfo
import monitor.NetworkInfoCollector.WifiDetailInfo

data class NetworkTestResult(
    val type: NetworkType? = null,
    val title: String = "",
    val isSuccess: Boolean = false,
    val timestamp: Float = 0F,
    val wifiDetailInfo: WifiDetailInfo? = null,
    val mobileNetworkInfo: MobileNetworkInfo? = null,
)
