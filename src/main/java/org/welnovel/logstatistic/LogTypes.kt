/*
 * Integer type codes, zero and one, shared as compile-time constants.
 */
package org.welnovel.logstatistic

class LogTypes {
    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1

    }
}
