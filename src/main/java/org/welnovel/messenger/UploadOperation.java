package org.welnovel.messenger;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.SecureRandom;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

/**
 * Uploads one local file to the server in parts (upload.saveFilePart, 128 KB a request) under a
 * random file id, and hands back the InputFile that names the uploaded file in a message. A file
 * still being written (a recording) is uploaded as far as it is there, and finished once its
 * final size is known (checkNewDataAvailable). Encrypted uploads belong to secret chats, whose
 * encryption layer is not in this build: they fail.
 */
public class UploadOperation {

    public interface UploadOperationListener {
        void onBytesUploaded(UploadOperation operation, long uploadedSize, long totalSize);

        void onUploadFinished(UploadOperation operation, TLRPC.InputFile inputFile, TLRPC.InputEncryptedFile encryptedFile, byte[] key, byte[] iv);

        void onProgressChanged(UploadOperation operation, float progress);

        void onUploadFailed(UploadOperation operation);
    }

    private static final int PART_SIZE = 128 * 1024;
    private static final SecureRandom random = new SecureRandom();

    private final int currentAccount;
    private final String uploadingFilePath;
    private final boolean isEncrypted;
    private final int fileType;
    private final long fileId = random.nextLong();
    private UploadOperationListener delegate;
    /** Bytes of the file there are to upload now; the whole file when its size is final. */
    private volatile long availableSize;
    private volatile long totalFileSize;
    private volatile boolean sizeFinal;
    private long uploadedBytes;
    private int currentPart;
    private int requestToken;
    private boolean requestRunning;
    private volatile boolean canceled;
    private boolean started;

    public UploadOperation(int account, String location, boolean encrypted, int estimatedSize, int type) {
        currentAccount = account;
        uploadingFilePath = location;
        isEncrypted = encrypted;
        fileType = type;
        if (estimatedSize != 0) {
            totalFileSize = availableSize = estimatedSize;
        } else {
            File file = new File(location);
            totalFileSize = availableSize = file.length();
            sizeFinal = true;
        }
    }

    public void setDelegate(UploadOperationListener listener) {
        delegate = listener;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void start() {
        Utilities.fileQueue.postRunnable(() -> {
            if (started || canceled) {
                return;
            }
            started = true;
            if (isEncrypted) {
                FileLog.e(currentAccount, "encrypted upload of " + uploadingFilePath + " not made: no encryption layer");
                delegate.onUploadFailed(this);
                return;
            }
            if (!new File(uploadingFilePath).exists()) {
                FileLog.e(currentAccount, "upload: no file " + uploadingFilePath);
                delegate.onUploadFailed(this);
                return;
            }
            sendNextPart();
        });
    }

    public void cancel() {
        Utilities.fileQueue.postRunnable(() -> {
            canceled = true;
            if (requestRunning) {
                ConnectionsManager.getInstance(currentAccount).cancelRequest(requestToken, true);
                requestRunning = false;
            }
            if (started) {
                // a started upload holds its queue's slot until the loader hears it ended
                delegate.onUploadFailed(this);
            }
        });
    }

    /** More of a file being written is there; with a final size the file is complete. */
    public void checkNewDataAvailable(long newAvailableSize, long finalSize, Float factor) {
        Utilities.fileQueue.postRunnable(() -> {
            if (finalSize != 0) {
                totalFileSize = availableSize = finalSize;
                sizeFinal = true;
            } else {
                availableSize = newAvailableSize;
            }
            if (started && !requestRunning && !canceled) {
                sendNextPart();
            }
        });
    }

    public void updateAvailableSize(long size) {
        checkNewDataAvailable(size, 0, null);
    }

    /** Runs on the file queue: sends the next whole part, or the last one once the size is final. */
    private void sendNextPart() {
        if (canceled) {
            return;
        }
        long left = availableSize - uploadedBytes;
        if (!sizeFinal && left < PART_SIZE) {
            return;
        }
        if (sizeFinal && left <= 0 && currentPart > 0) {
            finish();
            return;
        }
        int count = (int) Math.min(PART_SIZE, Math.max(0, left));
        byte[] bytes = new byte[count];
        try (RandomAccessFile file = new RandomAccessFile(uploadingFilePath, "r")) {
            file.seek(uploadedBytes);
            file.readFully(bytes);
        } catch (Exception e) {
            FileLog.e(e);
            delegate.onUploadFailed(this);
            return;
        }
        TLRPC.TL_upload_saveFilePart req = new TLRPC.TL_upload_saveFilePart();
        req.file_id = fileId;
        req.file_part = currentPart;
        req.bytes = bytes;
        requestRunning = true;
        requestToken = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> Utilities.fileQueue.postRunnable(() -> {
            requestRunning = false;
            if (canceled) {
                return;
            }
            if (error != null || response instanceof TLRPC.TL_boolFalse) {
                FileLog.e(currentAccount, "upload part " + req.file_part + " of " + uploadingFilePath + " failed" + (error != null ? ": " + error.text : ""));
                delegate.onUploadFailed(this);
                return;
            }
            currentPart++;
            uploadedBytes += req.bytes.length;
            long total = Math.max(totalFileSize, uploadedBytes);
            delegate.onBytesUploaded(this, uploadedBytes, total);
            delegate.onProgressChanged(this, total > 0 ? uploadedBytes / (float) total : 0);
            if (sizeFinal && uploadedBytes >= availableSize) {
                finish();
            } else {
                sendNextPart();
            }
        }));
    }

    private void finish() {
        TLRPC.TL_inputFile inputFile = new TLRPC.TL_inputFile();
        inputFile.id = fileId;
        inputFile.parts = currentPart;
        inputFile.name = new File(uploadingFilePath).getName();
        inputFile.md5_checksum = "";
        delegate.onUploadFinished(this, inputFile, null, null, null);
    }
}
