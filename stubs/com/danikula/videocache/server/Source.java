// Stands in for the video cache library (com.danikula:videocache, a fork of which the app holds in
// part), which the registry does not serve.
package com.danikula.videocache.server;

/** Bytes of a video that the proxy reads from, starting at an offset. */
public interface Source {
    void open(long offset) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    /** Reads into buffer; answers the count read, or -1 at the end. */
    int read(byte[] buffer) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
