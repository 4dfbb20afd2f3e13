/*
 * A shared progress callback that ignores every progress value given.
 */
package org.welnovel.messenger

internal object IgnoreProgressCallback : (Float) -> Unit {
    override fun invoke(float: Float) {
    }
}
