/*
 * Serves bitmaps to ImageReceivers. loadImageForImageReceiver gives a receiver a bitmap that is
 * already in memory. Otherwise it stamps the receiver with a fresh tag and posts a Task to
 * imageQueue. A Task finds its file and downloads urls itself; for TL locations it parks in
 * waitingForFile and asks the account's FileLoader. The per-account delegate set in the
 * constructor re-queues parked Tasks by file name on completion and drops them on failure. A
 * decoded bitmap is cached, then handed over on the UI thread only while the receiver still
 * carries that Task's tag.
 */
package org.welnovel.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * The images that ImageReceivers show: a memory cache of decoded bitmaps by key (with use counts,
 * so a shown bitmap is not recycled), decoding from the file cache, and fetching what is not
 * cached through FileLoader (TL locations) or HTTP (urls). It also makes the media folders that
 * FileLoader stores into, and turns FileLoader's downloads and uploads into NotificationCenter
 * events of the account (fileDidLoad, fileDidFailedLoad, fileDidUpload, fileDidFailUpload).
 */
public class ImageLoader2 {

    /**
     * Double-checked lazy singleton; volatile so another thread never sees a half-built instance.
     */
    private static volatile ImageLoader2 Instance;

    /**
     * Keyed by the receiver's image or thumb key and sized in bytes (see sizeOf).
     */
    private final LruCache<String, BitmapDrawable> memCache;
    /**
     * Number of receivers showing each key, kept through incrementUseCount and decrementUseCount;
     * entryRemoved reads it to decide whether an evicted bitmap may be recycled.
     */
    private final HashMap<String, Integer> useCounts = new HashMap<>();
    /**
     * Blurred variants under the same keys; unbounded, and emptied only key by key through
     * removeFromMemCache.
     */
    private final HashMap<String, BitmapDrawable> blurCache = new HashMap<>();
    /**
     * Queue that runs every Task; start and fileLoaded both post to it, keeping file lookup,
     * downloads and decoding off the UI thread.
     */
    private final DispatchQueue imageQueue = new DispatchQueue("imageQueue");
    /** Loads waiting for their file, by the file's name. */
    private final HashMap<String, ArrayList<Task>> waitingForFile = new HashMap<>();
    /**
     * Only grows from 1, so a new tag never equals one an older Task carries.
     */
    private int lastTag = 1;

    /** One image (or thumb) that a receiver waits for. */
    private class Task implements Runnable {
        final ImageReceiver receiver;
        final boolean thumb;
        final String key;
        final TLObject location;
        final String httpUrl;
        final String filter;
        final String ext;
        final int size;
        final int cacheType;
        final int account;
        final int tag;
        /**
         * Set the first time run finds no file, so a Task re-queued by fileLoaded that still finds
         * nothing does not register and request again.
         */
        boolean requested;

        Task(ImageReceiver receiver, boolean thumb, String key, TLObject location, String httpUrl, String filter, String ext, int size, int cacheType, int tag) {
            this.receiver = receiver;
            this.thumb = thumb;
            this.key = key;
            this.location = location;
            this.httpUrl = httpUrl;
            this.filter = filter;
            this.ext = ext;
            this.size = size;
            this.cacheType = cacheType;
            // The account is fixed when the Task is made, so its FileLoader request goes to the
            // receiver's account at that moment.
            this.account = receiver.getCurrentAccount();
            this.tag = tag;
        }

        /** The file the image is (or will be) in. */
        File file() {
            // Thumb Tasks pass cacheType 1, so this flag is true for them; image Tasks use the
            // receiver's cache type.
            if (location != null && !(location instanceof TLRPC.TL_webFile)) {
                return FileLoader.getAttachFileInDir(location, ext, cacheType != 0);
            }
            String url = httpUrl != null ? httpUrl : ((TLRPC.TL_webFile) location).url;
            // Absolute paths are used as they are, with no download or MediaCache entry.
            if (url.startsWith("/")) {
                // a file on the device, as the album's photos
                return new File(url);
            }
            // A url fetched earlier is found here, because download records it after the rename
            // succeeds.
            File cached = MediaCache.getInstance().get(url);
            if (cached != null) {
                return cached;
            }
            // Otherwise the name is built from the url, then the url's extension (falling back to
            // ext, else "jpg"), in the image cache directory; download writes to this same path.
            StringBuilder name = UrlKeyBuilder.append(url, new StringBuilder(), ".");
            return new File(FileLoader.getCacheDir(FileLoader.TYPE_IMAGE), name.append(MediaCache.getUrlExtension(url, ext != null ? ext : "jpg")).toString());
        }

        String fileName() {
            return file().getName();
        }

        @Override
        public void run() {
            // Resolved on every run, so a Task re-queued after FileLoader finishes sees the new
            // file.
            File file = file();
            // Urls are fetched synchronously on the image queue; a failed download leaves no file,
            // and the check below ends the run.
            if (!file.exists() && (httpUrl != null || location instanceof TLRPC.TL_webFile)) {
                download(httpUrl != null ? httpUrl : ((TLRPC.TL_webFile) location).url, file);
            }
            if (!file.exists()) {
                // Only TL locations go to FileLoader. The Task is registered under the file name
                // before requestFile, so fileLoaded can find it whenever completion is reported.
                if (!requested && location != null) {
                    requested = true;
                    synchronized (waitingForFile) {
                        ArrayList<Task> list = waitingForFile.get(file.getName());
                        if (list == null) {
                            list = new ArrayList<>();
                            waitingForFile.put(file.getName(), list);
                        }
                        list.add(this);
                    }
                    requestFile();
                }
                // Delivery now waits for fileLoaded to post this Task again.
                return;
            }
            // A null bitmap (unreadable file or out of memory) ends the Task without telling the
            // receiver.
            Bitmap bitmap = decode(file, filter);
            if (bitmap == null) {
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(ApplicationLoader.applicationContext.getResources(), bitmap);
            // Cache and receiver are touched on the UI thread. The bitmap is cached even if the
            // receiver moved on, so a later load of the same key is a memory hit.
            AndroidUtilities.runOnUIThread(() -> {
                memCache.put(key, drawable);
                Integer current = receiver.getTag(thumb);
                // Delivers only while the receiver still holds this tag. Example: a load with tag
                // 5 is followed by one with tag 6; Task 5 finishes, sees 6, and only fills the
                // cache. A cancel sets the tag to null, with the same effect.
                if (current != null && current == tag) {
                    // Clearing the tag first marks this load as delivered.
                    receiver.setTag(null, thumb);
                    receiver.setImageBitmapByKey(drawable, key, thumb, false);
                }
            });
        }

        /**
         * FileLocations pass ext, size and cacheType, Documents only cacheType. Any other type
         * requests nothing and stays parked in waitingForFile.
         */
        private void requestFile() {
            FileLoader fileLoader = FileLoader.getInstance(account);
            if (location instanceof TLRPC.FileLocation) {
                fileLoader.loadLocation((TLRPC.FileLocation) location, ext, size, cacheType);
            } else if (location instanceof TLRPC.Document) {
                fileLoader.loadDocument((TLRPC.Document) location, null, 0, cacheType);
            }
        }
    }

    public static ImageLoader2 getInstance() {
        ImageLoader2 localInstance = Instance;
        if (localInstance == null) {
            synchronized (ImageLoader2.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new ImageLoader2();
                }
            }
        }
        return localInstance;
    }

    /** The constant with the text after it; a missing part counts as empty. */
    public static String joinText(String constant, String append) {
        return (constant == null ? "" : constant) + (append == null ? "" : append);
    }

    private ImageLoader2() {
        // In bytes, because sizeOf returns byte counts. Example: a 256 MB heap gives 32 MB; any
        // heap of 512 MB or more gives the 64 MB cap.
        int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 64L * 1024 * 1024);
        memCache = new LruCache<String, BitmapDrawable>(cacheSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                return value.getBitmap().getByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                Integer count = useCounts.get(key);
                // Recycles only on eviction for space, not on remove or replace, when no use count
                // holds the key and the entry is not being replaced by the same drawable.
                if (evicted && (count == null || count == 0) && oldValue != newValue && !oldValue.getBitmap().isRecycled()) {
                    oldValue.getBitmap().recycle();
                }
            }
        };
        // The folders are registered before any FileLoader delegate is set; setCacheDirs is
        // static, the delegates are per account.
        FileLoader.setCacheDirs(createMediaPaths());
        // Each delegate captures its account index, so its posts go to that account's
        // NotificationCenter.
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            final int account = a;
            FileLoader.getInstance(a).setDelegate(new FileLoader.FileLoaderDelegate() {
                @Override
                public void onUploadProgressBytes(UploadOperation operation, String location, long uploadedSize, long totalSize, boolean isEncrypted) {
                    // Bytes become a fraction, 0 when the total is unknown; 250 of 1000 bytes
                    // gives 0.25.
                    onUploadProgress(location, totalSize > 0 ? uploadedSize / (float) totalSize : 0, isEncrypted);
                }

                @Override
                public void onUploadProgress(String location, float progress, boolean isEncrypted) {
                    post(account, NotificationCenter.fileUploadProgressChanged, location, progress, isEncrypted);
                }

                @Override
                public void onUploadComplete(String location, TLRPC.InputFile file, TLRPC.InputEncryptedFile encryptedFile, byte[] key, byte[] iv, long totalFileSize) {
                    post(account, NotificationCenter.fileDidUpload, location, file, encryptedFile, key, iv, totalFileSize);
                }

                @Override
                public void onUploadFailed(String location, boolean isEncrypted) {
                    post(account, NotificationCenter.fileDidFailUpload, location, isEncrypted);
                }

                @Override
                public void onDownloadProgress(String fileName, float progress) {
                    post(account, NotificationCenter.fileLoadProgressChanged, fileName, progress);
                }

                @Override
                public void onDownloadComplete(String fileName, File finalFile, int type, int chatType) {
                    if (chatType >= 0) {
                        // a photo received in a chat whose kind saves to the gallery (MediaController.autoSavePhotos)
                        FileLoader.saveToGallery(finalFile);
                    }
                    // Parked Tasks are re-queued before listeners hear of fileDidLoad.
                    fileLoaded(fileName);
                    post(account, NotificationCenter.fileDidLoad, fileName, finalFile);
                }

                @Override
                public void onDownloadFailed(String fileName, int reason) {
                    synchronized (waitingForFile) {
                        // Tasks waiting for a failed file are dropped; their receivers keep the
                        // tag but get no image unless loaded again.
                        waitingForFile.remove(fileName);
                    }
                    post(account, NotificationCenter.fileDidFailedLoad, fileName, reason);
                }
            });
        }
    }

    private static void post(int account, int id, Object... args) {
        // Listeners are always notified on the UI thread, whatever thread FileLoader called from.
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(account).postNotificationName(id, args));
    }

    /** The folders FileLoader keeps images, audio, video, documents and other files in. */
    private static HashMap<Integer, File> createMediaPaths() {
        HashMap<Integer, File> paths = new HashMap<>();
        // The internal cache folder, under key 4, also replaces any media folder that cannot be
        // made, and is where scaleAndSaveImage2 writes.
        File cache = new File(ApplicationLoader.getFilesDirFixed(), "cache");
        cache.mkdirs();
        paths.put(4, cache);
        String[] names = {"Images", "Audio", "Video", "Documents"};
        int[] types = {FileLoader.TYPE_IMAGE, FileLoader.TYPE_AUDIO, FileLoader.TYPE_VIDEO, FileLoader.TYPE_DOCUMENT};
        File external = ApplicationLoader.applicationContext.getExternalFilesDir(null);
        // The app's external files directory when one is available, else the internal files
        // directory.
        File base = external != null ? external : ApplicationLoader.getFilesDirFixed();
        for (int a = 0; a < names.length; a++) {
            File dir = new File(base, names[a]);
            dir.mkdirs();
            // The result of mkdirs is not trusted; isDirectory decides whether the folder is used.
            paths.put(types[a], dir.isDirectory() ? dir : cache);
        }
        return paths;
    }

    private void fileLoaded(String fileName) {
        ArrayList<Task> tasks;
        synchronized (waitingForFile) {
            // Removing the list means each waiting Task is posted once per completion.
            tasks = waitingForFile.remove(fileName);
        }
        if (tasks != null) {
            for (Task task : tasks) {
                imageQueue.postRunnable(task);
            }
        }
    }

    // ---- loading for receivers

    /** Shows the receiver's thumb and image from memory, and loads those that are not there. */
    public void loadImageForImageReceiver(ImageReceiver receiver) {
        if (receiver == null) {
            return;
        }
        String thumbKey = receiver.getThumbKey();
        if (thumbKey != null) {
            BitmapDrawable drawable = memCache.get(thumbKey);
            if (drawable != null) {
                // Cancels a pending thumb load, which could otherwise arrive later and replace
                // this bitmap.
                cancelLoadingForImageReceiver(receiver, 1);
                receiver.setImageBitmapByKey(drawable, thumbKey, true, true);
            } else if (receiver.getThumbLocation() != null) {
                // Thumbs always load as jpg, size 0, cache type 1, with no http url.
                start(new Task(receiver, true, thumbKey, receiver.getThumbLocation(), null, receiver.getThumbFilter(), "jpg", 0, 1, nextTag()));
            }
        }
        String imageKey = receiver.getImageKey();
        if (imageKey != null) {
            BitmapDrawable drawable = memCache.get(imageKey);
            if (drawable != null) {
                cancelLoadingForImageReceiver(receiver, 2);
                receiver.setImageBitmapByKey(drawable, imageKey, false, true);
            } else if (receiver.getImageLocation() != null || receiver.getHttpImageLocation() != null) {
                start(new Task(receiver, false, imageKey, receiver.getImageLocation(), receiver.getHttpImageLocation(), receiver.getFilter(), receiver.getExt(), receiver.getSize(), receiver.getCacheType(), nextTag()));
            }
        }
    }

    private int nextTag() {
        return lastTag++;
    }

    private void start(Task task) {
        // The tag is set before queuing, so the check in run compares against it.
        task.receiver.setTag(task.tag, task.thumb);
        imageQueue.postRunnable(task);
    }

    /** Stops delivering to the receiver: 0 both images, 1 the thumb, 2 the image. */
    public void cancelLoadingForImageReceiver(ImageReceiver receiver, int type) {
        if (receiver == null) {
            return;
        }
        // Type 1 clears only the thumb tag, type 2 only the image tag, type 0 both.
        if (type != 2) {
            receiver.setTag(null, true);
        }
        if (type != 1) {
            receiver.setTag(null, false);
        }
        synchronized (waitingForFile) {
            Iterator<ArrayList<Task>> lists = waitingForFile.values().iterator();
            while (lists.hasNext()) {
                ArrayList<Task> list = lists.next();
                for (int a = list.size() - 1; a >= 0; a--) {
                    Task task = list.get(a);
                    // Type 0 matches both kinds of Task, 1 only thumbs, 2 only images.
                    // FileLoader's own download goes on.
                    if (task.receiver == receiver && (type == 0 || (type == 1) == task.thumb)) {
                        list.remove(a);
                    }
                }
                // Empty lists are dropped, so a file name stays only while some Task waits for it.
                if (list.isEmpty()) {
                    lists.remove();
                }
            }
        }
    }

    // ---- memory cache

    public boolean isInMemCache(String key, boolean animated) {
        // memCache.get also marks the entry as recently used.
        return key != null && memCache.get(key) != null;
    }

    public boolean isBitmapInMemCache(String key) {
        BitmapDrawable drawable = key == null ? null : memCache.get(key);
        return drawable != null && !drawable.getBitmap().isRecycled();
    }

    public void removeFromMemCache(String key) {
        if (key != null) {
            // remove calls entryRemoved with evicted false, so the bitmap is not recycled here.
            memCache.remove(key);
            blurCache.remove(key);
        }
    }

    public void incrementUseCount(String key) {
        if (key == null) {
            return;
        }
        Integer count = useCounts.get(key);
        useCounts.put(key, count == null ? 1 : count + 1);
    }

    /** One user of the bitmap fewer; true when nobody shows it any more. */
    public boolean decrementUseCount(String key) {
        Integer count = key == null ? null : useCounts.get(key);
        if (count == null) {
            // A null or uncounted key counts as no longer shown.
            return true;
        }
        // Example: a count of 2 becomes 1 and returns false; a count of 1 is removed and returns
        // true.
        if (count <= 1) {
            useCounts.remove(key);
            return true;
        }
        useCounts.put(key, count - 1);
        return false;
    }

    public BitmapDrawable getBlurDrawable(String key) {
        return key == null ? null : blurCache.get(key);
    }

    public void putBlurDrawable(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null) {
            blurCache.put(key, drawable);
        }
    }

    // ---- files

    /** The bitmap in the file, scaled down to the filter's "width_height" (dp) when it has one. */
    private static Bitmap decode(File file, String filter) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (filter != null) {
            // Doubles the sample while both halved sides stay at least w x h. Example: "100_100"
            // at density 2 gives 200x200 px; a 1600x1200 file reaches sample 4 (1600/8=200 but
            // 1200/8=150 stops it), decoding 400x300.
            String[] parts = filter.split("_");
            if (parts.length >= 2) {
                try {
                    int w = AndroidUtilities.dp(Float.parseFloat(parts[0]));
                    int h = AndroidUtilities.dp(Float.parseFloat(parts[1]));
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    int sample = 1;
                    while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
                        sample *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sample;
                } catch (NumberFormatException e) {
                    FileLog.e(e);
                }
            }
        }
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * The picture at path (or, without a path, at uri) sampled down by a power of two: with useMaxScale it fits
     * within maxWidth x maxHeight, without it it still covers them. Null when nothing can be decoded.
     */
    public static Bitmap loadBitmap(String path, Uri uri, float maxWidth, float maxHeight, boolean useMaxScale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, uri, options);
        // The bounds pass decodes no pixels; sides of 0 or less mean nothing readable.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        float scaleW = options.outWidth / maxWidth;
        float scaleH = options.outHeight / maxHeight;
        // Example: 4000x3000 into 1000x1000 gives scales 4 and 3; useMaxScale takes 4, sample 4,
        // 1000x750; otherwise 3, sample 2, 2000x1500.
        float scale = useMaxScale ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
        int sample = 1;
        while (sample * 2 <= scale) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, uri, options);
    }

    private static Bitmap decode(String path, Uri uri, BitmapFactory.Options options) {
        try {
            if (path != null) {
                return BitmapFactory.decodeFile(path, options);
            }
            if (uri != null) {
                // A new stream is opened for each pass, because the bounds pass reads the first
                // one.
                try (InputStream input = ApplicationLoader.applicationContext.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(input, null, options);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            FileLog.e(e);
        }
        return null;
    }

    /**
     * The bitmap scaled down to fit maxWidth x maxHeight, no side below minWidth x minHeight where the picture has
     * them, saved as a JPEG of the given quality under fileName in the cache directory; with cache, a file already
     * saved under that name is kept. The saved file, or null when there is no bitmap or it cannot be written.
     */
    public static File scaleAndSaveImage2(Bitmap bitmap, float maxWidth, float maxHeight, int quality, boolean cache,
                                          int minWidth, int minHeight, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(FileLoader.getDirectory(4), fileName);
        if (cache && file.exists()) {
            return file;
        }
        float photoW = bitmap.getWidth();
        float photoH = bitmap.getHeight();
        // Never upscales, thanks to the max with 1; the min term keeps sides from dropping below
        // the minimum. Example: 2000x1000, max 800x800, min 100x100: min(2.5, 10)=2.5, giving
        // 800x400.
        float scale = Math.max(1f, Math.min(Math.max(photoW / maxWidth, photoH / maxHeight),
                Math.min(photoW / minWidth, photoH / minHeight)));
        int w = Math.max(1, (int) (photoW / scale));
        int h = Math.max(1, (int) (photoH / scale));
        // Reuses the caller's bitmap when no resize is needed; only a copy made here is recycled
        // in finally.
        Bitmap scaled = w == bitmap.getWidth() && h == bitmap.getHeight() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
        try (FileOutputStream output = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, output);
            return file;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        } finally {
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }

    private static void download(String url, File file) {
        // Writing to .temp and then renaming keeps a partial download from appearing at the path
        // run checks.
        File temp = new File(file.getPath() + ".temp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            try (InputStream input = connection.getInputStream(); FileOutputStream output = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) > 0) {
                    output.write(buffer, 0, count);
                }
            }
            // Only a file that was renamed into place is recorded in MediaCache.
            if (temp.renameTo(file)) {
                MediaCache.getInstance().put(url, file);
            } else {
                FileLog.e("can't keep " + file);
            }
        } catch (Exception e) {
            FileLog.e(e);
            // Any failure deletes the partial temp file, leaving the target absent.
            temp.delete();
        }
    }
}
