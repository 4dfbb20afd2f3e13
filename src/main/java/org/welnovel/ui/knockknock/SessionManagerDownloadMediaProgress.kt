/*
 * A stateless no-op progress callback that ignores its Float argument.
 */
package org.welnovel.ui.knockknock

private object SessionManagerDownloadMediaProgress : (Float) -> Unit {
    override fun invoke(progress: Float) {}
}
