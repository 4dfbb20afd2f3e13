/*
 * Date parts held as mutable strings, with a fixed integer time zone.
 */
package org.welnovel.messenger.wallet

data class WalletFormatDate(var year:String,var month:String,var day:String,var hour:String,
                            val timeZone:Int)
