/*
 * Groups constant strings of letters, digits, binary and hex characters, each in ascending order.
 */
package org.welnovel.ui.moment.componets.rollingtextview

object CharOrder{
        const val Alphabet = "abcdefghijklmnopqrstuvwxyz"
        const val UpperAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        const val Number = "0123456789"
        const val Binary = "01"
        const val Hex = "0123456789ABCDEF"
    }
