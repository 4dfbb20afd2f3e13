/*
 * Shared error callback that receives a Throwable and discards it.
 */
package org.welnovel.messenger

object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ignoreError(it)
    }

    private fun ignoreError(it: Throwable) {
        // no-op
    }
}
