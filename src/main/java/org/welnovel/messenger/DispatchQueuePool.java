/*
 * Runs posted tasks on a pool of DispatchThreads and caps how many threads it creates at
 * maxThreads. postRunnable hops to the main thread, dispatch picks a thread there and hands it the
 * task, and after the task the worker posts releaseQueue back. All pool bookkeeping therefore runs
 * only inside runnables given to AndroidUtilities.post or postDelayed. A self-rescheduling cleanup
 * task quits threads left idle too long.
 */
package org.welnovel.messenger;

import android.os.SystemClock;
import android.util.SparseIntArray;

import androidx.annotation.UiThread;

import java.util.LinkedList;

import org.welnovel.ui.components.Reactions.ReactionsState;

public class DispatchQueuePool {
	
	private LinkedList<DispatchThread> idleQueues = new LinkedList<>();
	/**
	 * Number of dispatched but unreleased tasks per thread id; a thread stays in activeQueues
	 * until its count falls to zero.
	 */
	private SparseIntArray tokenCounts = new SparseIntArray();
	private LinkedList<DispatchThread> activeQueues = new LinkedList<>();
	private int maxThreads;
	private int poolId;
	private int runningCount;
	private int threadCount;
	private boolean cleanupScheduled;
	
	// Stops idle threads unused for 30 seconds and reschedules itself while any thread remains.
	private Runnable cleanupTask = new Runnable() {
		@Override
		public void run() {
			if (!idleQueues.isEmpty()) {
				long maxTime = SystemClock.elapsedRealtime();
				for (int i = 0, size = idleQueues.size(); i < size; i++) {
					DispatchThread idleQueue = idleQueues.get(i);
					// Only idle threads whose last post is more than 30000 ms old are quit and
					// dropped from threadCount.
					if (idleQueue.getLastPostTime() < maxTime - 30000) {
						idleQueue.quitLooper();
						idleQueues.remove(i);
						threadCount--;
						// Stepping i and size back keeps the loop on the element that moved into
						// the removed slot.
						i--;
						size--;
					}
				}
			}
			if (idleQueues.isEmpty() && activeQueues.isEmpty()) {
				cleanupScheduled = false;
			} else {
				AndroidUtilities.postDelayed(this, 30000);
				cleanupScheduled = true;
			}
		}
	};
	
	public DispatchQueuePool(int maxThreads) {
		this.maxThreads = maxThreads;
		poolId = Utilities.random.nextInt();
	}
	
	private void releaseQueue(DispatchThread queue) {
		runningCount--;
		int count = tokenCounts.get(queue.threadId);
		count--;
		if (count == 0) {
			tokenCounts.delete(queue.threadId);
			activeQueues.remove(queue);
			idleQueues.add(queue);
		} else {
			tokenCounts.put(queue.threadId, count);
		}
	}
	
	private void dispatch(Runnable task) {
		DispatchThread queue;
		// An active thread is reused when there are few tasks per active thread, or when no idle
		// thread is left and the cap is reached. Example: 3 running on 2 active gives 3/2 = 1 <=
		// 2, so the head is taken and later re-added at the tail, round-robin.
		if (!activeQueues.isEmpty() && (runningCount / 2 <= activeQueues.size() || (idleQueues.isEmpty() && threadCount >= maxThreads))) {
			queue = activeQueues.remove(0);
		} else if (idleQueues.isEmpty()) {
			queue = new DispatchThread("DispatchQueuePool" + poolId + "_" + Utilities.random.nextInt());
			queue.setPriority(Thread.MAX_PRIORITY);
			threadCount++;
		} else {
			queue = idleQueues.remove(0);
		}
		if (!cleanupScheduled) {
			AndroidUtilities.postDelayed(cleanupTask, 30000);
			cleanupScheduled = true;
		}
		runningCount++;
		activeQueues.add(queue);
		int count = tokenCounts.get(queue.threadId, 0);
		tokenCounts.put(queue.threadId, count + 1);
		// Threads drop to minimum priority while ReactionsState reports busy and are raised back
		// on the next dispatch otherwise.
		if (ReactionsState.isBusy()) {
			queue.setPriority(Thread.MIN_PRIORITY);
		} else if (queue.getPriority() != Thread.MAX_PRIORITY) {
			queue.setPriority(Thread.MAX_PRIORITY);
		}
		queue.postRunnable(() -> {
			task.run();
			// The release is posted rather than called, so the counts change on the same thread as
			// dispatch.
			AndroidUtilities.post(() -> releaseQueue(queue));
		});
	}
	
	@UiThread
	public void postRunnable(final Runnable task) {
		AndroidUtilities.post(() -> dispatch(task));
	}
}
