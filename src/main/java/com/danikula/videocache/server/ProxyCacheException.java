/*
 * Checked exception that appends a fixed version suffix to every message; the cause-only
 * constructor supplies a generic message when none is given.
 */
package com.danikula.videocache.server;

public class ProxyCacheException extends Exception {

    private static final String LIBRARY_VERSION = ". Version: 1.5.1";

    public ProxyCacheException(String message) {
        super(message + LIBRARY_VERSION);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message + LIBRARY_VERSION, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error" + LIBRARY_VERSION, cause);
    }
}
