/*
 * Fires once after the search delay. It cancels itself and the adapter's timer and clears that
 * field, then runs the dialog search on the timer thread and posts SearchRunnable to the UI
 * thread.
 */
package org.welnovel.ui.Adapters;

import java.util.TimerTask;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.AndroidUtilities;

class SearchTimerTask extends TimerTask {
	final SearchAdapter adapter;
	final String query;
	final int searchId;

	SearchTimerTask(final SearchAdapter adapter, final String query, final int searchId) {
		this.adapter = adapter;
		this.query = query;
		this.searchId = searchId;
	}

	@Override
	public void run() {
		try {
			cancel();
			adapter.searchTimer.cancel();
			adapter.searchTimer = null;
		} catch (Exception e) {
			FileLog.error(e);
		}
		adapter.searchDialogs(query, searchId);
		AndroidUtilities.runOnUIThread(new SearchRunnable(this));
	}
}
