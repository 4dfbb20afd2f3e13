/*
 * Callback with one no-argument method, invoked once some operation has finished.
 */
package org.welnovel.messenger;

public interface Callback2 {
	void onComplete();
}
