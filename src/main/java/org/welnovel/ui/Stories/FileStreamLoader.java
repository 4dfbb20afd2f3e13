package org.welnovel.ui.Stories;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.welnovel.messenger.DispatchQueue;
import org.welnovel.messenger.FileLog;

/**
 * Gets a media file ready to be streamed: the start of a local file is read ahead, so that a
 * player opening it next finds it in memory.
 */
public class FileStreamLoader {

    private static final int PRELOAD_BYTES = 512 * 1024;
    private static final DispatchQueue preloadQueue = new DispatchQueue("streamPreloadQueue");

    private final int currentAccount;

    public FileStreamLoader(int account) {
        currentAccount = account;
    }

    /**
     * Reads the first bytes (more for a higher priority) of the file at path, the local copy of
     * the file id of dc (type as FileLoader's TYPE_*), on a queue of its own.
     */
    public void preload(long id, int dc, int type, int priority, String path) {
        if (path == null) {
            return;
        }
        preloadQueue.postRunnable(() -> {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            byte[] buffer = new byte[64 * 1024];
            int left = PRELOAD_BYTES * Math.max(1, priority);
            try (FileInputStream input = new FileInputStream(file)) {
                int count;
                while (left > 0 && (count = input.read(buffer, 0, Math.min(buffer.length, left))) > 0) {
                    left -= count;
                }
            } catch (IOException e) {
                FileLog.e(currentAccount, "preload of " + dc + "_" + id + " (type " + type + ") failed: " + e.getMessage());
            }
        });
    }
}
