/*
 * Holds the two login-state codes as compile-time companion constants.
 */
package org.welnovel.logstatistic

/**
 * 登录状态的类型(0：已登录，1：未登录)
 */
class StartType {
    companion object {
        const val LOGIN = 0
        const val UN_LOGIN = 1
    }
}
