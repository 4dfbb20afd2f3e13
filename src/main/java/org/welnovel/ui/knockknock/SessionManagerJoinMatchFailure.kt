/*
 * A failure callback that runs the caller's onFailure first and then passes a fixed join-match
 * message to manager.e.
 */
package org.welnovel.ui.knockknock

private class SessionManagerJoinMatchFailure(
    private val onFailure: () -> Unit,
    private val manager: SessionManager
) : () -> Unit {
    override fun invoke() {
        onFailure()
        manager.e("You cannot join match at this time.Please exit and try it again.")
    }
}
