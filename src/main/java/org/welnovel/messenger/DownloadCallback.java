package org.welnovel.messenger;

import java.io.File;

/**
 * A running download of one file, as FileLoader hands it out: it can be stopped, and a reader (a
 * stream) can wait on it for the bytes from an offset on.
 */
public interface DownloadCallback {

    void cancel();

    boolean isFinished();

    /** The file the bytes are written to now: the partial file while loading, then the final one. */
    File getCurrentFile();

    /** The file the download ends in. */
    File getStoreFile();

    /** How many of the length bytes from offset on are already there. */
    int getDownloadedLength(int offset, int length);

    /** Makes listener the reader told of new data, reading from offset on. */
    void seekTo(DataAvailableListener listener, int offset);
}
