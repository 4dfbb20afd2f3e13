/*
 * No-op error callback for moment deletion; the exception is discarded.
 */
package org.welnovel.messenger

object EmptyDeleteMomentError : (Exception) -> Unit {
    override fun invoke(error: Exception) {

    }
}
