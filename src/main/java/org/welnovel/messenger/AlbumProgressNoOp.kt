/*
 * A shared progress callback that discards every value it receives.
 */
package org.welnovel.messenger

/**
 * Ignores progress updates.
 */
internal object AlbumProgressNoOp : (Float) -> Unit {
    override fun invoke(float: Float) {
    }
}
