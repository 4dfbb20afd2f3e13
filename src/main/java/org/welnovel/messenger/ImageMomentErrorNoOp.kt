/*
 * Accepts a Throwable and does nothing, for callers that need no error handling.
 */
package org.welnovel.messenger

object ImageMomentErrorNoOp : (Throwable) -> Unit{
    override fun invoke(error: Throwable) {
    }

}
