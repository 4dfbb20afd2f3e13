/*
 * Runs on the UI thread after the delayed dialog search. It starts the helper search except when
 * dialogsType is 2 or 10, then always starts the message search.
 */
package org.welnovel.ui.Adapters;

class SearchRunnable implements Runnable{
	SearchTimerTask timerTask;

	SearchRunnable(final SearchTimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public void run() {
		if (timerTask.adapter.dialogsType != 2 && timerTask.adapter.dialogsType != 10) {
			timerTask.adapter.searchHelper.search(timerTask.query, true, true, true, true, 0, false);
		}
		timerTask.adapter.searchMessages(timerTask.query);
	}
}
