/*
 * Shared no-argument callback that does nothing when invoked.
 */
package org.welnovel.messenger

object EmptyAction : () -> Unit {
    override fun invoke() { }
}
