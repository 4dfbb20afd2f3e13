/*
 * Serves a fixed in-memory byte array as a source. open must run before read, because open creates
 * the stream, and each open restarts reading at the given offset.
 */
package com.danikula.videocache.server;

import java.io.ByteArrayInputStream;

/**
 * 以内存中的字节数组作为数据源
 */
public class ByteArraySource implements Source {
    private final byte[] data;
    private ByteArrayInputStream arrayInputStream;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        // Returns -1 once the array is used up.
        return arrayInputStream.read(buffer, 0, buffer.length);
    }

    @Override
    public long length() throws ProxyCacheException {
        // Always the full array size, whatever offset was opened.
        return data.length;
    }

    @Override
    public void open(long offset) throws ProxyCacheException {
        arrayInputStream = new ByteArrayInputStream(data);
        // skip stops at the end, so offset 10 on a 4-byte array leaves nothing to read.
        arrayInputStream.skip(offset);
    }

    @Override
    public void close() throws ProxyCacheException {

    }
}
