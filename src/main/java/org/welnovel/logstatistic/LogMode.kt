/*
 * Log switch values as integer constants, OFF zero and ON one.
 */
package org.welnovel.logstatistic

// 日志模式
class LogMode {
    companion object {
        const val OFF = 0
        const val ON = 1
    }
}
