/*
 * Integer constants for the payment code; several share a value (500 three times, 1 three times),
 * so compare them by name.
 */
package org.welnovel.messenger

object PayConstants{
    const val INVALID_ID = -1
    const val TYPE_21 = 21
    const val LIMIT_500_C = 500
    const val LIMIT_500_D = 500
    const val TYPE_13 = 13
    const val LIMIT_500_F = 500
    const val FLAG_1_G = 1
    const val TYPE_11 = 11
    const val CODE_112 = 112
    const val FLAG_1_J = 1
    const val FLAG_1_K = 1
    const val CODE_102 = 102
}
