/*
 * Timer task that clears the adapter's pending search timer, then runs the search for its captured
 * query.
 */
package org.welnovel.ui

import java.util.TimerTask

import org.welnovel.messenger.FileLog

class MediaSearchTimerTask(
    private val adapter: MediaFragment.MediaSearchAdapter,
    private val query: String
) : TimerTask() {

    override fun run() {
        try {
            // If searchTimer is already null, !! throws; the catch logs it and the search still
            // runs.
            adapter.searchTimer!!.cancel()
            adapter.searchTimer = null
        } catch (e: Exception) {
            FileLog.e(e)
        }
        adapter.processSearch(query)
    }
}
