/*
 * Lets ExoPlayer read a document while it is still downloading. open rebuilds the document from
 * the URI's query parameters, starts a stream load at the requested position and opens the partly
 * written file. read blocks until the loader reports bytes at the current position, then copies
 * them from the file and advances position and bytesRemaining together. newDataAvailable and close
 * both release the latch a blocked read waits on, so close also ends a pending read.
 */
package org.welnovel.messenger;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.CountDownLatch;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import org.welnovel.tgnet.TLRPC;

public class TelegramStreamDataSource extends BaseDataSource implements DataAvailableListener {

    private RandomAccessFile file;
    private FileLoadOperation fileLoader;

    private int currentAccount;
    private Uri uri;
    private TLRPC.Document document;
    private Object owner;
    /**
     * Bytes still owed to the player for the range passed to open; 0 means end of input.
     */
    private long bytesRemaining;
    private int position;
    /**
     * True between open and close; close uses it to call transferEnded once, and a waiting read
     * stops when it turns false.
     */
    private boolean opened;
    private CountDownLatch waitLatch;

    public TelegramStreamDataSource() {
        // false tells BaseDataSource that this is not a network source.
        super(false);
    }

    @Override
    public void newDataAvailable() {
        if (waitLatch != null) {
            waitLatch.countDown();
        }
    }

    @Override
    public void close() {
        if (fileLoader != null) {
            fileLoader.removeStreamListener(this);
        }
        if (file != null) {
            try {
                file.close();
            } catch (Exception e) {
                FileLog.e(e);
            }
            file = null;
        }
        uri = null;
        if (opened) {
            opened = false;
            // opened is cleared before the latch below is released, so a woken read sees it false
            // and returns 0.
            transferEnded();
        }
        if (waitLatch != null) {
            waitLatch.countDown();
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        currentAccount = Utilities.parseInt(uri.getQueryParameter("account"));
        owner = FileLoader.getInstance(currentAccount).getParentObject(Utilities.parseInt(uri.getQueryParameter("rid")));

        document = new TLRPC.Document();
        document.access_hash = Utilities.parseLong(uri.getQueryParameter("hash"));
        document.id = Utilities.parseLong(uri.getQueryParameter("id"));
        document.size = Utilities.parseInt(uri.getQueryParameter("size"));
        document.dc_id = Utilities.parseInt(uri.getQueryParameter("dc"));
        document.mime_type = uri.getQueryParameter("mime");

        TLRPC.DocumentAttribute filename = new TLRPC.TlDocumentAttributeFilename();
        filename.file_name = uri.getQueryParameter("name");
        document.attributes.add(filename);

        // A missing mime parameter leaves mime_type null, and startsWith then throws
        // NullPointerException.
        if (document.mime_type.startsWith("video")) {
            document.attributes.add(new TLRPC.TlDocumentAttributeVideo());
        } else if (document.mime_type.startsWith("audio")) {
            document.attributes.add(new TLRPC.TlDocumentAttributeAudio());
        }

        position = (int) dataSpec.position;
        fileLoader = FileLoader.getInstance(currentAccount).loadStreamFile(this, document, null, owner, position, false);

        long contentLength = dataSpec.length;
        // -1 means read to the end: with size 1000 and position 400, 600 bytes remain.
        if (contentLength == -1) {
            contentLength = document.size - dataSpec.position;
        }
        bytesRemaining = contentLength;
        // A start past the end of the document gives a negative length and throws before the
        // source is marked open.
        if (bytesRemaining < 0) {
            throw new EOFException();
        }
        opened = true;
        transferStarted(dataSpec);
        if (fileLoader != null) {
            file = new RandomAccessFile(fileLoader.getCurrentFile(), "r");
            // Seeking here lines the file pointer up with position, so read can copy without
            // seeking again.
            file.seek(position);
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Asking for 0 bytes returns 0, and an exhausted range returns -1 (end of input).
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }
        // Limits the read to the range: with 100 bytes left and 4096 asked, 100 are read.
        if (bytesRemaining < readLength) {
            readLength = (int) bytesRemaining;
        }

        int read = 0;
        try {
            // wait until the loader has data at the current position
            while (read == 0 && opened) {
                // The latch comes before the check, so data reported after the check still wakes
                // the wait below.
                waitLatch = new CountDownLatch(1);
                read = fileLoader.getDownloadedLengthFromOffset(position, readLength)[0];
                if (read == 0) {
                    // Requests the stream again at the current position, then blocks until
                    // newDataAvailable or close.
                    FileLoader.getInstance(currentAccount).loadStreamFile(this, document, null, owner, position, false);
                    waitLatch.await();
                }
            }
            if (!opened) {
                return 0;
            }
            // readFully depends on the file pointer matching position, which holds because each
            // read advances both by the same count.
            file.readFully(buffer, offset, read);
            position += read;
            bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        } catch (Exception e) {
            // Every failure, including InterruptedException from await, reaches the player as an
            // IOException.
            throw new IOException(e);
        }
    }

    /**
     * @deprecated Use {@link #TelegramStreamDataSource()} and {@link #addTransferListener(TransferListener)}.
     */
    @Deprecated
    public TelegramStreamDataSource(@androidx.annotation.Nullable TransferListener listener) {
        // Calls the no-argument constructor, then registers the listener if one is given.
        this();
        if (listener != null) {
            addTransferListener(listener);
        }
    }

}
