/*
 * Accepts an Exception and does nothing, for posts that need no error callback.
 */
package org.welnovel.messenger

object MomentPostErrorNoOp : (Exception) -> Unit {
    override fun invoke(error: Exception) {
    }

}
