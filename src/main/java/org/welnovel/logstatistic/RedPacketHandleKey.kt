/*
 * Holds the two red packet action codes as compile-time companion constants.
 */
package org.welnovel.logstatistic

/**
 * 发送或者领取红包的类型(0：发送，1：领取)
 */
class RedPacketHandleKey {
    companion object {
        const val SEND = 0
        const val RECEIVE = 1
    }
}
