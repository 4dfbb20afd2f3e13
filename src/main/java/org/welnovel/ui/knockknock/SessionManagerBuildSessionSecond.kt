/*
 * A stateless no-op callback that does nothing when invoked.
 */
package org.welnovel.ui.knockknock

private object SessionManagerBuildSessionSecond : () -> Unit {
    override fun invoke() {}
}
