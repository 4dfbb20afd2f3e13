/*
 * Extends ErrorInfo with remain, email and freezetime values as a data class.
 */
package org.welnovel.messenger

data class EmailSet(val remain: Int, val email: String,val freezetime: Int): ErrorInfo()
