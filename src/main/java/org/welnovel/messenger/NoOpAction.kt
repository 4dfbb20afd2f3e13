/*
 * Zero-argument action that does nothing, for callbacks that must be supplied.
 */
package org.welnovel.messenger

object NoOpAction : (() -> Unit) {
    override fun invoke() {
        // no-op
    }
}
