/*
 * Integer codes for connection kinds that LogUtils classifies and maps to labels.
 */
package org.welnovel.logstatistic

/**
 * 网络类型
 */
class NetworkType {
    companion object {
        const val WIFI = 0
        const val G4 = 2
        const val G3 = 3
        const val G2 = 4
        const val G5 = 1
        const val OTHER = 5
    }
}
