/*
 * Shared callback that takes a success flag and does nothing.
 */
package org.welnovel.messenger.wallet

internal object SendRequestCallback : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
    }
}
