/*
 * A stateless no-op callback; invoking it has no effect.
 */
package org.welnovel.ui.knockknock

private object SessionManagerJoinMatchFirst : () -> Unit {
    override fun invoke() {}
}
