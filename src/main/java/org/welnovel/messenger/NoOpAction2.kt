/*
 * Zero-argument action that does nothing when invoked.
 */
package org.welnovel.messenger

internal object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
