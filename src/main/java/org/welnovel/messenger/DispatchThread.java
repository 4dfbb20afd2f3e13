package org.welnovel.messenger;

/**
 * The name the oauth, verification, moments and statistics code uses for a DispatchQueue.
 */
public class DispatchThread extends DispatchQueue {

    public DispatchThread(final String threadName) {
        super(threadName);
    }
}
