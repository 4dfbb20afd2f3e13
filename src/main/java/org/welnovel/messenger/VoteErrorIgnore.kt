/*
 * Error callback that receives an exception and takes no action.
 */
package org.welnovel.messenger

object VoteErrorIgnore : (Exception) -> Unit {
    override fun invoke(error: Exception) {

    }
}
