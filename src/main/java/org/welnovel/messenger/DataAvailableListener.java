/*
 * Callback with one no-argument method, used to signal that new data exists.
 */
package org.welnovel.messenger;

public interface DataAvailableListener
{
	public void newDataAvailable();
}
