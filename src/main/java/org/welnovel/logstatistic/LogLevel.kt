/*
 * Log levels as integer compile-time constants, LOW below HIGH.
 */
package org.welnovel.logstatistic

// 日志等级
class LogLevel {
    companion object {
        const val LOW = 0
        const val HIGH = 1
    }
}
