/*
 * Shared integer constants one to three, held as compile-time values in a companion object.
 */
package org.welnovel.messenger

/**
 * 共用数字常量
 */
class NumericConstants {
    companion object {
        const val VALUE_ONE = 1
        const val VALUE_TWO = 2
        const val VALUE_THREE = 3
    }
}
