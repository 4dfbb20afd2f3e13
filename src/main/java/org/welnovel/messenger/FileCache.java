package org.welnovel.messenger;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Files kept by name in a folder of the app's cache dir.
 */
public class FileCache {

    private final File dir;

    private FileCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static FileCache create(Context context) {
        return new FileCache(new File(context.getCacheDir(), "file_cache"));
    }

    /**
     * The cached file of that name, or null when there is none.
     */
    public File findCacheFile(String name) {
        File file = new File(dir, name);
        return file.exists() && file.length() > 0 ? file : null;
    }

    public File saveToCache(String name, byte[] data) {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (Exception e) {
            FileLog.e(e);
            file.delete();
        }
        return null;
    }
}
