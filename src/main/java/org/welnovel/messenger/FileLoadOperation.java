/*
 * Fetches one remote file in fixed-size parts by chaining upload.getFile requests, with each
 * answer handled on Utilities.fileQueue. The bytes are written at their offset into a temp file,
 * downloadedBytes moves forward, stream listeners and the delegate are told, and the next part is
 * asked for. This goes on until a short part or the known size ends the run, and the finished temp
 * file is then renamed to the final file. The state field gates everything: start only runs from
 * idle, late answers are dropped once the state leaves downloading, and cancel ends in the failed
 * state through fail. setPaths must be called first, since start returns false while finalFile is
 * null.
 */
package org.welnovel.messenger;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

/**
 * Downloads one file from the server in parts (upload.getFile, 128 KB a request) into a
 * temporary file, which becomes the final file when the last, shorter part has come. A reader can
 * wait on it for the bytes from an offset (seekTo), as a player streaming the file does.
 */
public class FileLoadOperation implements DownloadCallback {

    /** Bytes start (inclusive) to end (exclusive) of a file. */
    public static class Range {
        public int start;
        public int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public interface FileLoadOperationListener {
        void onLoadFinished(FileLoadOperation operation, File finalFile);

        void onLoadFailed(FileLoadOperation operation, int reason);

        void onProgressChanged(FileLoadOperation operation, float progress);
    }

    /** Reasons of onLoadFailed. */
    public static final int FAILED_ERROR = 0;
    public static final int FAILED_CANCELED = 1;

    private static final int PART_SIZE = 128 * 1024;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_FINISHED = 2;
    private static final int STATE_FAILED = 3;

    private final int currentAccount;
    private final TLRPC.InputFile location;
    private final String fileName;
    private final int totalBytes;
    private File storePath;
    private File tempPath;
    private File tempFile;
    private File finalFile;
    private FileLoadOperationListener delegate;
    /**
     * Volatile because isFinished, getCurrentFile and getDownloadedLength may be called by stream
     * readers on other threads while fileQueue updates these fields.
     */
    private volatile int state = STATE_IDLE;
    private volatile int downloadedBytes;
    private int requestToken;
    private boolean forceRequest;
    private boolean started;
    private boolean encryptFile;
    private final ArrayList<DataAvailableListener> streamListeners = new ArrayList<>();

    public FileLoadOperation(int account, TLRPC.FileLocation fileLocation, String ext, int size) {
        currentAccount = account;
        TLRPC.TL_inputFileLocation input = new TLRPC.TL_inputFileLocation();
        input.volume_id = fileLocation.volume_id;
        input.local_id = fileLocation.local_id;
        input.secret = fileLocation.secret;
        location = input;
        fileName = FileLoader.getAttachFileNameWithExt(fileLocation, ext);
        totalBytes = size;
    }

    public FileLoadOperation(int account, TLRPC.Document document) {
        currentAccount = account;
        TLRPC.TL_inputDocumentFileLocation input = new TLRPC.TL_inputDocumentFileLocation();
        input.id = document.id;
        input.access_hash = document.access_hash;
        input.version = document.version;
        input.file_reference = document.file_reference;
        location = input;
        fileName = FileLoader.getAttachFileNameWithExt(document, null);
        totalBytes = document.size;
    }

    /** A web document is fetched by the server for the client: its url is the location. */
    public FileLoadOperation(int account, TLRPC.WebDocument webDocument) {
        currentAccount = account;
        TLRPC.TL_inputFileLocation input = new TLRPC.TL_inputFileLocation();
        input.volume_id = webDocument.url == null ? 0 : webDocument.url.hashCode();
        location = input;
        fileName = FileLoader.getAttachFileNameWithExt(webDocument, null);
        totalBytes = webDocument.size;
    }

    public void setPaths(File store, File temp) {
        storePath = store;
        tempPath = temp;
        // With encryptFile the final file lives in the temp folder, beside the temp file, so the
        // last rename stays within one folder.
        finalFile = new File(encryptFile ? temp : store, fileName);
        tempFile = new File(temp, fileName + ".temp");
    }

    /** Keeps the file in the private cache folder instead of the media folder. */
    public void setEncryptFile(boolean value) {
        encryptFile = value;
        if (storePath != null) {
            setPaths(storePath, tempPath);
        }
    }

    public void setDelegate(FileLoadOperationListener listener) {
        delegate = listener;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public void setForceRequest(boolean value) {
        forceRequest = value;
    }

    public boolean wasStarted() {
        return started;
    }

    public String getFileName() {
        return fileName;
    }

    /** Starts the download unless it ran already; false when there is nothing to start. */
    public boolean start() {
        // Any state but idle means this operation already ran or was cancelled, and nothing here
        // sets the state back to idle, so one instance runs at most once.
        if (state != STATE_IDLE || finalFile == null) {
            return false;
        }
        started = true;
        if (finalFile.exists()) {
            state = STATE_FINISHED;
            downloadedBytes = (int) finalFile.length();
            if (delegate != null) {
                delegate.onLoadFinished(this, finalFile);
            }
            return true;
        }
        state = STATE_DOWNLOADING;
        // The resume point is the temp file's length rounded down to whole parts, since only
        // whole-part offsets are requested. A 300000-byte temp file gives 300000 / 131072 = 2
        // parts, so the download goes on at 262144 and rewrites the bytes after that offset.
        downloadedBytes = tempFile.exists() ? (int) (tempFile.length() / PART_SIZE * PART_SIZE) : 0;
        requestPart();
        return true;
    }

    private void requestPart() {
        TLRPC.TL_upload_getFile req = new TLRPC.TL_upload_getFile();
        req.location = location;
        req.offset = downloadedBytes;
        req.limit = PART_SIZE;
        requestToken = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> Utilities.fileQueue.postRunnable(() -> {
            // Drops an answer that arrives after cancel or fail has left the downloading state, so
            // no write or callback follows onLoadFailed.
            if (state != STATE_DOWNLOADING) {
                return;
            }
            if (error != null || !(response instanceof TLRPC.TL_upload_file)) {
                FileLog.e(currentAccount, "load of " + fileName + " failed: " + (error != null ? error.text : "no file"));
                fail(FAILED_ERROR);
                return;
            }
            byte[] bytes = ((TLRPC.TL_upload_file) response).bytes;
            int count = bytes == null ? 0 : bytes.length;
            try (RandomAccessFile file = new RandomAccessFile(tempFile, "rw")) {
                // Writes at the requested offset rather than appending, so a resumed part
                // overwrites what is there. Opening with "rw" creates the temp file even when the
                // part is empty.
                file.seek(req.offset);
                if (count > 0) {
                    file.write(bytes, 0, count);
                }
            } catch (Exception e) {
                FileLog.e(e);
                fail(FAILED_ERROR);
                return;
            }
            // Example for a 300000-byte file loaded from 0: the first two parts end at 131072 and
            // 262144, then the third answer has 37856 bytes and downloadedBytes becomes 300000.
            downloadedBytes = req.offset + count;
            notifyStreams();
            if (delegate != null && totalBytes > 0) {
                delegate.onProgressChanged(this, Math.min(1f, downloadedBytes / (float) totalBytes));
            }
            // A part shorter than PART_SIZE marks the end. When the size is known, reaching it
            // also ends the run without an extra request. With an unknown size and a length that
            // is a whole number of parts, one more request returns 0 bytes, which counts as short
            // and ends the run.
            if (count < PART_SIZE || totalBytes > 0 && downloadedBytes >= totalBytes) {
                finish();
            } else {
                requestPart();
            }
        }));
    }

    private void finish() {
        if (!tempFile.renameTo(finalFile)) {
            FileLog.e(currentAccount, "can't move " + tempFile + " to " + finalFile);
            fail(FAILED_ERROR);
            return;
        }
        // The state is set before readers are told, so their getDownloadedLength answers the full
        // length and getCurrentFile returns the final file.
        state = STATE_FINISHED;
        notifyStreams();
        if (delegate != null) {
            delegate.onLoadFinished(this, finalFile);
        }
    }

    private void fail(int reason) {
        state = STATE_FAILED;
        if (delegate != null) {
            delegate.onLoadFailed(this, reason);
        }
    }

    @Override
    public void cancel() {
        Utilities.fileQueue.postRunnable(() -> {
            // A finished or failed run gets no second callback. An idle one has no request to
            // withdraw but still ends failed, so a later start returns false.
            if (state == STATE_FINISHED || state == STATE_FAILED) {
                return;
            }
            if (state == STATE_DOWNLOADING) {
                ConnectionsManager.getInstance(currentAccount).cancelRequest(requestToken, true);
            }
            fail(FAILED_CANCELED);
        });
    }

    @Override
    public boolean isFinished() {
        return state == STATE_FINISHED;
    }

    @Override
    public File getCurrentFile() {
        return state == STATE_FINISHED ? finalFile : tempFile;
    }

    @Override
    public File getStoreFile() {
        return finalFile;
    }

    @Override
    public int getDownloadedLength(int offset, int length) {
        if (state == STATE_FINISHED) {
            return length;
        }
        // Bytes from 0 up to downloadedBytes are present. With 262144 downloaded, offset 200000
        // and length 65536 give min(65536, 62144) = 62144. An offset past 262144 gives a negative
        // difference, which is clamped to 0.
        return Math.max(0, Math.min(length, downloadedBytes - offset));
    }

    /** The bytes from offset on that are there, as the stream readers ask for them: {count}. */
    public int[] getDownloadedLengthFromOffset(int offset, int length) {
        return new int[]{getDownloadedLength(offset, length)};
    }

    @Override
    public void seekTo(DataAvailableListener listener, int offset) {
        synchronized (streamListeners) {
            if (listener != null && !streamListeners.contains(listener)) {
                streamListeners.add(listener);
            }
        }
        if (state == STATE_IDLE) {
            // An idle operation is started on fileQueue from its own resume point; offset is not
            // used in this case.
            Utilities.fileQueue.postRunnable(this::start);
        } else if (listener != null && getDownloadedLength(offset, 1) > 0) {
            listener.newDataAvailable();
        }
    }

    public void removeStreamListener(DataAvailableListener listener) {
        synchronized (streamListeners) {
            streamListeners.remove(listener);
        }
    }

    private void notifyStreams() {
        ArrayList<DataAvailableListener> listeners;
        synchronized (streamListeners) {
            // Listeners are copied under the lock and called outside it, so a callback can remove
            // itself without a ConcurrentModificationException.
            listeners = new ArrayList<>(streamListeners);
        }
        for (DataAvailableListener listener : listeners) {
            listener.newDataAvailable();
        }
    }
}
