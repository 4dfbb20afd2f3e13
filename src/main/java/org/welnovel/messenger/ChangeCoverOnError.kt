/*
 * An error callback that accepts an Exception and does nothing with it.
 */
package org.welnovel.messenger

object ChangeCoverOnError : (Exception) ->  Unit {
    override fun invoke(it: Exception) {
    }
}
