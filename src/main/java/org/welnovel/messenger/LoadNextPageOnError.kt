/*
 * Error callback that ignores the exception it receives.
 */
package org.welnovel.messenger

internal object LoadNextPageOnError : (Exception) -> Unit {
    override fun invoke(it: Exception) {

    }
}
