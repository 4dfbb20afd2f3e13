/*
 * Per-account hub for media files: it derives each attachment's cache file name and directory, and
 * it schedules the downloads and uploads for those files. Most load, cancel and upload calls post
 * their work to Utilities.fileQueue. There, createLoadOperation and startUpload drop duplicates by
 * file name or upload location. They then start an operation if its pool has a free slot, or queue
 * it. Operations report through listeners that forward progress to the FileLoaderDelegate and post
 * a completion step (onLoadComplete, or UploadListener and UploadRemovalTask) that frees the slot
 * and starts the next queued operation. Downloads eligible for the HTTP path skip these pools and
 * are tracked in cdnOperations instead.
 */
package org.welnovel.messenger;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Stories.FileStreamLoader;

/**
 * accountId and getAccountConfig() used below come from AccountInstance; getInstance keeps one
 * FileLoader per account slot.
 */
public class FileLoader extends AccountInstance {

    public final static int ACTION_0 = 0;
    public final static int ACTION_1 = 1;
    public final static int ACTION_2 = 2;
    public final static int ACTION_3 = 3;
    public final static int ACTION_4 = 4;

    public final static int STATE_1 = 1;
    public final static int STATE_2 = 2;
    public final static int STATE_3 = 3;
    public final static int STATE_4 = 4;
    public final static int STATE_5 = 5;

    public final static int OPTION_3 = 3;

    /**
     * Type codes key CACHE_DIRS and choose a download's directory and pool; TYPE_CACHE is the
     * directory any type without its own entry falls back to.
     */
    public final static int TYPE_IMAGE = 0;
    public final static int TYPE_AUDIO = 1;
    public final static int TYPE_VIDEO = 2;
    public final static int TYPE_DOCUMENT = 3;
    private final static int TYPE_CACHE = 4;

    public final static int TYPE_6 = 6;

    public final static int MEDIA_SIDE_LIMIT = 100;
    public final static long MAX_FILE_SIZE = 2097152000L;

    public final static int KIND_0 = 0;
    public final static int KIND_1 = 1;
    public final static int KIND_2 = 2;
    /**
     * Set by setCacheDirs; getCacheDir reads it with a fallback, getCacheDirByType without one.
     */
    private static HashMap<Integer, File> CACHE_DIRS = null;
    /**
     * One FileLoader per account index 0 to 4, created lazily by getInstance.
     */
    private static volatile FileLoader[] INSTANCES = new FileLoader[5];
    /**
     * Normal uploads waiting for the single normal slot; UploadListener and UploadRemovalTask poll
     * the next one from here when an upload ends.
     */
    LinkedList<UploadOperation> uploadQueue = new LinkedList<>();
    /**
     * Uploads started with forceSmallFile wait here for their own single slot, independent of the
     * normal queue.
     */
    LinkedList<UploadOperation> priorityUploadQueue = new LinkedList<>();
    /**
     * Downloads waiting for a slot, one queue per pool: audio, file locations, everything else.
     * Each entry is also in loadingOperations under its file name.
     */
    private LinkedList<FileLoadOperation> documentLoadQueue = new LinkedList<>();
    private LinkedList<FileLoadOperation> audioLoadQueue = new LinkedList<>();
    private LinkedList<FileLoadOperation> locationLoadQueue = new LinkedList<>();

    /**
     * Uploads running or waiting, keyed by the caller's location string; encrypted uploads use a
     * separate map, so one location can be in both.
     */
    ConcurrentHashMap<String, UploadOperation> uploads = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, UploadOperation> encryptedUploads = new ConcurrentHashMap<>();
    /**
     * Download operations by attach file name, queued or running; onLoadComplete removes the
     * entry.
     */
    private ConcurrentHashMap<String, FileLoadOperation> loadingOperations = new ConcurrentHashMap<>();
    /**
     * Sizes reported for a location before its upload exists, consumed by startUpload. A plain
     * HashMap: each shown access runs inside a fileQueue runnable.
     */
    private HashMap<String, Long> pendingSizes = new HashMap();
    /**
     * HTTP downloads by attach file name; they are not counted in the pools and leave through
     * removeCdnOperation on completion or failure.
     */
    private ConcurrentHashMap<String, HttpDownloadBase> cdnOperations = new ConcurrentHashMap<>();

    FileLoaderDelegate delegate = null;
    /**
     * Started operations per pool, compared with a maxCount of 1 or 3 before another is started.
     */
    private int documentLoadCount = 0;
    private int audioLoadCount = 0;
    private int locationLoadCount = 0;
    /**
     * Running uploads per class; each class runs one at a time.
     */
    int uploadCount = 0;
    int priorityUploadCount = 0;
    private int nextReference;
    /**
     * Objects registered by addParentObject under increasing integer handles.
     */
    private ConcurrentHashMap<Integer, Object> parentObjects = new ConcurrentHashMap<>();

    private ArrayList<FileLoadOperation> pendingOperations = new ArrayList<>();

    private SparseIntArray defaultLimits = new SparseIntArray();
    private SparseIntArray videoLimits = new SparseIntArray();
    private SparseIntArray audioLimits = new SparseIntArray();

    private SparseArray<LinkedList<FileLoadOperation>> defaultDcQueues = new SparseArray<>();
    private SparseArray<LinkedList<FileLoadOperation>> videoDcQueues = new SparseArray<>();
    private SparseArray<LinkedList<FileLoadOperation>> audioDcQueues = new SparseArray<>();

    private String storagePath;
    private int pendingCount;
    private FileStreamLoader streamLoader;

    /**
     * Each account gets its own FileStreamLoader, used by preloadAttach and handed out by
     * getStreamLoader.
     */
    public FileLoader(int instance){
        super(instance);
        streamLoader = new FileStreamLoader(instance);
    }

    public String empty = "";

    /** The token the http media server asks for, fetched by the downloads when it is missing. */
    public volatile String mediaToken;

    public static String getAttachFileName(TLObject attach) {
        return getAttachFileNameWithExt(attach, null);
    }

    /**
     * Builds the cache file name that both the download maps and the cache paths are keyed by; a
     * null ext means the default for each kind.
     */
    public static String getAttachFileNameWithExt(TLObject attach, String ext) {
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            String fileName = getDocumentName(document, false);
            String docExt = null;
            if (fileName != null) {
                // The extension keeps its dot; a name ending in '.' yields just '.', which the
                // length check below counts as missing.
                int idx = fileName.lastIndexOf(".");
                if (idx != -1) {
                     docExt = fileName.substring(idx);
                }
            }else{
                docExt = "";
            }
            // Only audio/ogg maps to an extension here; other mime types leave the name without
            // one.
            if (docExt == null || docExt.length() <= 1) {
                if (document.mime_type != null) {
                    switch (document.mime_type) {
                        case "audio/ogg":
                            docExt = ".ogg";
                            break;
                        default:
                            docExt = "";
                            break;
                    }
                } else {
                    docExt = "";
                }
            }
            // Example: dc_id 2, id 55, version 0 and name 'a.mp3' give '2_55.mp3'; version 3 gives
            // '2_55_3.mp3'.
            if (document.version == 0)
                return document.dc_id + "_" + document.id + docExt;
            else {
                return document.dc_id + "_" + document.id + "_" + document.version + docExt;
            }
        } else if (attach instanceof TLRPC.WebDocument) {
            final TLRPC.WebDocument webDocument = (TLRPC.WebDocument) attach;
            // The key is built by UrlKeyBuilder from the url, then the extension MediaCache
            // derives from the url and the mime subtype is appended.
            StringBuilder builder = new StringBuilder();
            UrlKeyBuilder.append(webDocument.url, builder, ".");
            return builder.append(MediaCache.getUrlExtension(webDocument.url, getMimeSubtype(webDocument.mime_type))).toString();
        } else if (attach instanceof TLRPC.PhotoSize) {
            TLRPC.PhotoSize photo = (TLRPC.PhotoSize) attach;
            // Example: volume_id 7, local_id 9 and a null ext give '7_9.jpg'. A null or
            // unavailable location falls through to the empty name at the end.
            if (photo.location != null && !(photo.location instanceof TLRPC.FileLocationUnavailable)) {
                return photo.location.volume_id + "_" + photo.location.local_id + "." + (ext == null ? "jpg" : ext);
            }
        } else if (attach instanceof TLRPC.FileLocationPhoto) {
            TLRPC.FileLocationPhoto location = (TLRPC.FileLocationPhoto) attach;
            if (location.location != null && !(location.location instanceof TLRPC.FileLocationUnavailable)) {
                // Unlike the other location branches, a null ext leaves nothing after the dot:
                // '7_9.'.
                return location.location.volume_id + "_" + location.location.local_id + "." + (ext == null ? "" : ext);
            }
        } else if (attach instanceof TLRPC.FileLocation) {
            TLRPC.FileLocation location = (TLRPC.FileLocation) attach;
            if (location != null && !(location instanceof TLRPC.FileLocationUnavailable)) {
                return location.volume_id + "_" + location.local_id + "." + (ext == null ? "jpg" : ext);
            }
        }
        // Other types, and locations that are null or unavailable, get the empty name.
        return "";
    }

    public static void setCacheDirs(HashMap<Integer, File> cacheDirs) {
        FileLoader.CACHE_DIRS = cacheDirs;
    }

    public static TLRPC.PhotoSize findPhotoSize(ArrayList<TLRPC.PhotoSize> photoSizes, int side) {
        return findPhotoSizeBySide(photoSizes, side, false);
    }

    /**
     * Scans in list order; a null or empty list gives null, and the first non-null entry is taken.
     * By max side, a later entry replaces the pick when its side is at most side and at least the
     * pick's. By min side, it replaces the pick while the pick is still at most side and the entry
     * is no smaller.
     */
    public static TLRPC.PhotoSize findPhotoSizeBySide(ArrayList<TLRPC.PhotoSize> photoSizes, int side, boolean byMinSide) {
        if (photoSizes == null || photoSizes.isEmpty()) {
            return null;
        }
        TLRPC.PhotoSize closestSize = null;
        int closestSide = 0;
        for (int count = 0; count < photoSizes.size(); count++) {
            TLRPC.PhotoSize size = photoSizes.get(count);
            if (size == null) {
                continue;
            }
            int currentSide;
            if (byMinSide) {
                // Example by min side, side 300, min sides 90, 320, 800 in that order: 90 is
                // taken, 320 replaces it as 90 is below the target, and 800 is skipped since 320
                // already exceeds 300.
                currentSide = size.h >= size.w ? size.w : size.h;
                if (closestSize != null) {
                    // When side exceeds 100 and the pick's location has dc_id Integer.MIN_VALUE,
                    // the next entry replaces it regardless of size; a PhotoCachedSize also always
                    // replaces the pick.
                    if ((side <= 100 || closestSize.location == null || closestSize.location.dc_id != Integer.MIN_VALUE)
                            && !(size instanceof TLRPC.PhotoCachedSize)
                            && (side < closestSide || closestSide > currentSide)) {
                        continue;
                    }
                }
            } else {
                // Example by max side, side 320, sides 90, 320, 800: 90, then 320, and 800 is
                // skipped as above the target. With side 50 the first entry, 90, stays although it
                // is larger.
                currentSide = size.w >= size.h ? size.w : size.h;
                if (closestSize != null) {
                    if ((side <= 100 || closestSize.location == null || closestSize.location.dc_id != Integer.MIN_VALUE)
                            && !(size instanceof TLRPC.PhotoCachedSize)
                            && (currentSide > side || closestSide > currentSide)) {
                        continue;
                    }
                }
            }
            closestSize = size;
            closestSide = currentSide;
        }
        return closestSize;
    }

    /**
     * Same choice as findPhotoSizeBySide, except that toIgnore, empty and path sizes, and with
     * ignoreStripped stripped sizes, are never candidates, and a tie on the side keeps the earlier
     * entry.
     */
    public static TLRPC.PhotoSize findPhotoSizeIgnoring(ArrayList<TLRPC.PhotoSize> photoSizes, int side, boolean byMinSide, TLRPC.PhotoSize toIgnore, boolean ignoreStripped) {
        if (photoSizes == null || photoSizes.isEmpty()) {
            return null;
        }
        TLRPC.PhotoSize closestSize = null;
        int closestSide = 0;
        for (int count = 0; count < photoSizes.size(); count++) {
            TLRPC.PhotoSize size = photoSizes.get(count);
            if (size == null || size == toIgnore || size instanceof TLRPC.PhotoSizeEmpty || size instanceof TLRPC.PhotoPathSize) {
                continue;
            }
            if (ignoreStripped && size instanceof TLRPC.PhotoStrippedSize) {
                continue;
            }
            int currentSide;
            if (byMinSide) {
                currentSide = Math.min(size.h, size.w);
                if (closestSize != null) {
                    if ((side <= 100 || closestSize.location == null || closestSize.location.dc_id != Integer.MIN_VALUE)
                            && !(size instanceof TLRPC.PhotoCachedSize)
                            && (side <= closestSide || closestSide >= currentSide)) {
                        continue;
                    }
                }
            } else {
                currentSide = Math.max(size.w, size.h);
                if (closestSize != null) {
                    if ((side <= 100 || closestSize.location == null || closestSize.location.dc_id != Integer.MIN_VALUE)
                            && !(size instanceof TLRPC.PhotoCachedSize)
                            && (currentSide > side || closestSide >= currentSide)) {
                        continue;
                    }
                }
            }
            closestSize = size;
            closestSide = currentSide;
        }
        return closestSize;
    }

    /**
     * Returns the directory for a type code, creating it on disk if needed.
     */
    public static File getCacheDir(int i) {
        if (CACHE_DIRS == null) {
            // The lookup below reads CACHE_DIRS directly, so it must be non-null after this call.
            ImageLoader2.getInstance();
        }
        File dir = CACHE_DIRS.get(i);

        // A type without a directory of its own uses TYPE_CACHE. If that is absent too, dir stays
        // null, isDirectory throws, the empty catch swallows it, and null is returned.
        if (dir == null) {
            if (i != TYPE_CACHE) {
                dir = CACHE_DIRS.get(TYPE_CACHE);
            }
        }
        try {
            if (!dir.isDirectory()) {
                // A failed mkdirs is ignored; the File is returned either way.
                dir.mkdirs();
            }
        } catch (Exception e) {
        }
        return dir;
    }

    /**
     * Example: 'clip.mp4' gives 'MP4'; 'notes' with mime 'text/plain' gives 'PLAIN'. Without a
     * file extension, mime_type must be non-null.
     */
    public static String getDocumentExtension(TLRPC.Document document) {
        String fileName = getDocumentName(document, false);

        String ext = null;
        int idx = fileName.lastIndexOf(".");
        if (idx != -1) {
            ext = fileName.substring(idx + 1);
        }
        if (ext == null || ext.length() == 0) {
            ext = getMimeSubtype(document.mime_type);
        }
        if (ext == null) {
            ext = "";
        }
        ext = ext.toUpperCase();
        return ext;
    }

    public static String getDocumentFileName(TLRPC.Document document) {
        return getDocumentName(document, false);
    }

    /**
     * Returns file_name, or when that is empty the matching attribute: a file name attribute, or
     * for music the audio title directly followed by the performer. A later matching attribute
     * overwrites an earlier one; attributes must be non-null then. A null document gives '', never
     * null.
     */
    public static String getDocumentName(TLRPC.Document document, boolean music) {
        String documentName = null;
        if (document != null) {
            documentName = document.file_name;
            // a document from the server names its file in an attribute, its file_name left empty
            if (TextUtils.isEmpty(documentName)) {
                for (int a = 0; a < document.attributes.size(); a++) {
                    TLRPC.DocumentAttribute attribute = document.attributes.get(a);
                    if (!music && attribute instanceof TLRPC.DocumentAttributeFilename) {
                        documentName = attribute.file_name;
                    }
                    if (music && attribute instanceof TLRPC.DocumentAttributeAudio) {
                        documentName = attribute.title + attribute.performer;
                    }
                }
            }
        }
        if (documentName != null) {
            documentName = documentName.replaceAll("", "").trim();
        }
        return documentName != null ? documentName : "";
    }

    /**
     * mime must be non-null. 'image/png' gives 'png'; a value without a slash gives ''.
     */
    public static String getMimeSubtype(String mime) {
        int index = mime.indexOf('/');
        return index != -1 ? mime.substring(index + 1) : "";
    }

    /**
     * Without a dot lastIndexOf gives -1, so the whole name comes back: 'README' gives 'README',
     * 'a.tar.gz' gives 'gz'.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        try {
            return name.substring(name.lastIndexOf('.') + 1);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * num indexes a five-slot array and must be 0 to 4. The unlocked read serves the usual case;
     * the second read under the lock stops two threads from each creating an instance for one
     * slot.
     */
    public static FileLoader getInstance(int num) {
        FileLoader localInstance = INSTANCES[num];
        if (localInstance == null) {
            synchronized (FileLoader.class) {
                localInstance = INSTANCES[num];
                if (localInstance == null) {
                    INSTANCES[num] = localInstance = new FileLoader(num);
                }
            }
        }
        return localInstance;
    }

    public static FileLoader getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public static File getAppCacheDir() {
        return ApplicationLoader.applicationContext.getCacheDir();
    }

    /**
     * Video and audio have their own limit tables; every other type shares defaultLimits.
     */
    private SparseIntArray getLimitsForType(int type) {
        if (type == FileLoader.TYPE_VIDEO) {
            return videoLimits;
        } else if (type == FileLoader.TYPE_AUDIO) {
            return audioLimits;
        }
        return defaultLimits;
    }

    /**
     * Creates and stores an empty queue the first time a datacenter is asked for, so the result is
     * never null.
     */
    private LinkedList<FileLoadOperation> getDcQueue(int datacenterId, int type) {
        SparseArray<LinkedList<FileLoadOperation>> array;
        if (type == FileLoader.TYPE_VIDEO) {
            array = videoDcQueues;
        } else if (type == FileLoader.TYPE_AUDIO) {
            array = audioDcQueues;
        } else {
            array = defaultDcQueues;
        }
        LinkedList<FileLoadOperation> queue = array.get(datacenterId);
        if (queue == null) {
            queue = new LinkedList<>();
            array.put(datacenterId, queue);
        }
        return queue;
    }

    /**
     * Compares by width only and keeps the earlier entry on a tie; a null or empty list gives
     * null. The Integer.MIN_VALUE and PhotoCachedSize replacement rules match findPhotoSizeBySide,
     * without the side condition.
     */
    public static TLRPC.PhotoSize findLargestPhotoSize(ArrayList<TLRPC.PhotoSize> photoSizes) {
        if (photoSizes == null) {
            return null;
        }
        TLRPC.PhotoSize closestObject = null;
        int closestSide = 0;
        for (int count = 0; count < photoSizes.size(); count++) {
            TLRPC.PhotoSize obj = photoSizes.get(count);
            if (obj == null) {
                continue;
            }
            int side = obj.w;
            if (closestObject != null && (closestObject.location == null || closestObject.location.dc_id != Integer.MIN_VALUE) && (!(obj instanceof TLRPC.PhotoCachedSize)) && closestSide >= side) {
                continue;
            }
            closestObject = obj;
            closestSide = side;
        }
        return closestObject;
    }

    /**
     * Gives the attach file name for a message's media, choosing a photo's size with
     * AndroidUtilities.getPhotoSize() as the target side. Returns '' for a null message, media
     * without a file, or when no size is found.
     */
    public static String getMessageFileName(TLRPC.Message message) {
        if (message == null) {
            return "";
        }
        if (message instanceof TLRPC.MessageService) {
            if (message.action.photo != null) {
                ArrayList<TLRPC.PhotoSize> sizes = message.action.photo.sizes;
                if (sizes.size() > 0) {
                    TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                    if (sizeFull != null) {
                        return getAttachFileName(sizeFull);
                    }
                }
            }
        } else {
            // A web page's photo is checked before its document here.
            if (message.media instanceof TLRPC.MessageMediaDocument) {
                return getAttachFileName(((TLRPC.MessageMediaDocument) message.media).document);
            } else if (message.media instanceof TLRPC.MessageMediaPhoto) {
                ArrayList<TLRPC.PhotoSize> sizes = message.media.photo.sizes;
                if (sizes.size() > 0) {
                    TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                    if (sizeFull != null) {
                        return getAttachFileName(sizeFull);
                    }
                }
            } else if (message.media instanceof TLRPC.MessageMediaWebPage) {
                if (message.media.webpage.photo != null) {
                    ArrayList<TLRPC.PhotoSize> sizes = message.media.webpage.photo.sizes;
                    if (sizes.size() > 0) {
                        TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                        if (sizeFull != null) {
                            return getAttachFileName(sizeFull);
                        }
                    }
                } else if (message.media.webpage.document != null) {
                    return getAttachFileName(message.media.webpage.document);
                } else if (message.media instanceof TLRPC.MessageMediaWebDocument) {
                    return getAttachFileName(((TLRPC.MessageMediaWebDocument) message.media).photo);
                }
            }else if(message.media instanceof TLRPC.MessageMediaWebDocument){
                TLRPC.WebDocument webDocument = ((TLRPC.MessageMediaWebDocument) message.media).photo;
                if(webDocument != null){
                    StringBuilder builder = new StringBuilder();
                    UrlKeyBuilder.append(webDocument.url, builder, ".");
                    return builder.append(MediaCache.getUrlExtension(webDocument.url, getMimeSubtype(webDocument.mime_type))).toString();
                }
            }
        }
        return "";
    }

    /**
     * Returns null for a handle that was never registered.
     */
    public Object getParentObject(int parentObject) {
        return parentObjects.get(parentObject);
    }

    public static File getAttachFile(TLObject attach) {
        return getAttachFileInDir(attach, null, false);
    }

    /**
     * Chooses the directory: forceCache, or a document or location with a key, means TYPE_CACHE;
     * otherwise the directory follows the media kind.
     */
    public static File getAttachFileInDir(TLObject attach, String ext, boolean forceCache) {
        File dir = null;

        if (forceCache) {
            dir = getCacheDir(TYPE_CACHE);
        } else {
            if (attach instanceof TLRPC.Document) {
                TLRPC.Document document = (TLRPC.Document) attach;
                if (document.key != null) {
                    dir = getCacheDir(TYPE_CACHE);
                } else {
                    if (MessageObject.isAudioDocument(document)) {
                        dir = getCacheDir(TYPE_AUDIO);
                    } else if (MessageObject.isVideoDocument(document)) {
                        dir = getCacheDir(TYPE_VIDEO);
                    } else {
                        dir = getCacheDir(TYPE_DOCUMENT);
                    }
                }
            } else if (attach instanceof TLRPC.PhotoSize) {
                TLRPC.PhotoSize photo = (TLRPC.PhotoSize) attach;
                // The image directory needs a location without a key, a non-negative size, and not
                // both volume_id Integer.MIN_VALUE and a negative local_id; anything else goes to
                // the cache directory.
                if ((photo.location != null && photo.location.key == null && (photo.location.volume_id != Integer.MIN_VALUE || photo.location.local_id >= 0) && photo.size >= 0)) {
                    dir = getCacheDir(TYPE_IMAGE);
                } else {
                    dir = getCacheDir(TYPE_CACHE);
                }
            } else if (attach instanceof TLRPC.FileLocation) {
                TLRPC.FileLocation photo = (TLRPC.FileLocation) attach;
                if ((photo.key == null && (photo.volume_id != Integer.MIN_VALUE || photo.local_id >= 0))) {
                    dir = getCacheDir(TYPE_IMAGE);
                } else {
                    dir = getCacheDir(TYPE_CACHE);
                }
            } else if (attach instanceof TLRPC.WebDocument) {
                TLRPC.WebDocument location = (TLRPC.WebDocument) attach;
                // mime_type must be non-null for a web document.
                if (location.mime_type.startsWith("image/")) {
                    dir = getCacheDir(TYPE_IMAGE);
                } else if (location.mime_type.startsWith("audio/")) {
                    dir = getCacheDir(TYPE_AUDIO);
                } else if (location.mime_type.startsWith("video/")) {
                    dir = getCacheDir(TYPE_VIDEO);
                } else {
                    dir = getCacheDir(TYPE_DOCUMENT);
                }
            }
        }
        // An attach type not handled above, or no configured directory, leaves dir null and yields
        // an empty path.
        if (dir == null) {
            return new File("");
        }

        String noMedia = "";
        if (ext != null && ext.equals("")) {
            noMedia = "";
        }
        return new File(dir, getAttachFileNameWithExt(attach, ext) + noMedia);
    }

    public static File getAttachFileWithCache(TLObject attach, boolean forceCache) {
        return getAttachFileInDir(attach, null, forceCache);
    }

    public static File getMessageFile(TLRPC.Message message) {
        return getMessageFileOrigin(message, false);
    }

    /**
     * Resolves the local path of a message's media; a message without a file gives an empty path.
     */
    public static File getMessageFileOrigin(TLRPC.Message message, boolean originFile) {
        if (message == null) {
            return new File("");
        }

        if (message instanceof TLRPC.MessageService) {
            if (message.action.photo != null) {
                ArrayList<TLRPC.PhotoSize> sizes = message.action.photo.sizes;
                if (sizes.size() > 0) {
                    TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                    if (sizeFull != null) {
                        return getAttachFile(sizeFull);
                    }
                }
            }
        } else {
            if (message.media instanceof TLRPC.MessageMediaDocument) {
                // Media with a nonzero ttl_seconds resolves to the cache directory.
                return getAttachFileInDir(((TLRPC.MessageMediaDocument) message.media).document, null, message.media.ttl_seconds != 0);
            } else if (message.media instanceof TLRPC.MessageMediaPhoto) {
                ArrayList<TLRPC.PhotoSize> sizes = message.media.photo.sizes;
                if (sizes.size() > 0) {
                    // originFile picks the widest size instead of the one nearest the display
                    // side.
                    TLRPC.PhotoSize sizeFull = originFile ? FileLoader.findLargestPhotoSize(sizes) : FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                    if (sizeFull != null) {
                        // A copy in the cache directory wins when it exists; otherwise the
                        // directory depends on ttl_seconds as for documents.
                        File file = getAttachFileInDir(sizeFull, null, true);
                        if (file.exists()) {
                            return file;
                        } else {
                            return getAttachFileInDir(sizeFull, null, message.media.ttl_seconds != 0);
                        }
                    }
                }
            } else if (message.media instanceof TLRPC.MessageMediaWebPage) {
                // Here a web page's document is checked before its photo.
                if (message.media.webpage.document != null) {
                    return getAttachFile(message.media.webpage.document);
                } else if (message.media.webpage.photo != null) {
                    ArrayList<TLRPC.PhotoSize> sizes = message.media.webpage.photo.sizes;
                    if (sizes.size() > 0) {
                        TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                        if (sizeFull != null) {
                            return getAttachFile(sizeFull);
                        }
                    }
                }
            }else if (message.media instanceof TLRPC.MessageMediaWebDocument) {
                return getAttachFileInDir(((TLRPC.MessageMediaWebDocument) message.media).photo, null, true);
            }
        }
        return new File("");
    }

    /**
     * location is an attach file name, the key that both download maps use.
     */
    public boolean isLoading(final String location) {
        return loadingOperations.containsKey(location) || cdnOperations.containsKey(location);
    }

    /**
     * Runs on fileQueue via cancelUpload. The pending size is dropped even when no operation
     * exists; an operation leaves its map and whichever waiting queue holds it before being
     * cancelled.
     */
    private void removeUpload(boolean isEncrypted, String location) {
        UploadOperation operation = isEncrypted ? encryptedUploads.get(location) : uploads.get(location);
        pendingSizes.remove(location);
        if (operation != null) {
            (isEncrypted ? encryptedUploads : uploads).remove(location);
            uploadQueue.remove(operation);
            priorityUploadQueue.remove(operation);
            operation.cancel();
        }
    }

    /**
     * Runs on fileQueue after a download finishes or fails. It drops the name from
     * loadingOperations and picks the pool from the arguments: audio, then a file location or web
     * image, then everything else. A started operation frees its slot; a waiting one is just
     * removed from its queue. Queued operations then start until the pool reaches maxCount, 3 when
     * the finished operation was a force request, else 1.
     */
    private void onLoadComplete(String location, TLRPC.Document document, TLRPC.WebDocument webDocument, TLRPC.FileLocation fileLocation) {
        FileLoadOperation operation = loadingOperations.remove(location);
        if (MessageObject.isAudioDocument(document)|| MessageObject.isAudioWebDocument(webDocument)) {
            // Example: three forced downloads run and one finishes; the count drops to 2, maxCount
            // is 3, so one queued download starts.
            int maxCount = operation == null || !operation.isForceRequest() ? 1 : 3;
            if(operation != null){
                if(operation.wasStarted()){
                    audioLoadCount--;
                }else{
                    audioLoadQueue.remove(operation);
                }
            }

            while (!audioLoadQueue.isEmpty() && audioLoadCount < maxCount){
                FileLoadOperation queueOperation = audioLoadQueue.poll();
                // An operation whose start() returns false is polled off without being counted,
                // and the loop moves to the next.
                if (queueOperation != null && queueOperation.start()) {
                    audioLoadCount++;
                }
            }
        } else if (fileLocation != null || MessageObject.isImageWebDocument(webDocument)) {

            int maxCount = operation == null || !operation.isForceRequest() ? 1 : 3;

            if(operation != null){
                if(operation.wasStarted()){
                    locationLoadCount--;
                }else{
                    locationLoadQueue.remove(operation);
                }
            }

            while (!locationLoadQueue.isEmpty() && locationLoadCount < maxCount){
                FileLoadOperation queueOperation = locationLoadQueue.poll();
                if (queueOperation != null && queueOperation.start()) {
                    locationLoadCount++;
                }
            }

        } else {
            int maxCount = operation == null || !operation.isForceRequest() ? 1 : 3;
            if(operation != null){
                if(operation.wasStarted()){
                    documentLoadCount--;
                }else{
                    documentLoadQueue.remove(operation);
                }
            }

            while (!documentLoadQueue.isEmpty() && documentLoadCount < maxCount){
                FileLoadOperation queueOperation = documentLoadQueue.poll();
                if (queueOperation != null && queueOperation.start()) {
                    documentLoadCount++;
                }
            }
        }
    }

    /**
     * Runs on fileQueue. With no upload yet for location, a nonzero finalSize is kept in
     * pendingSizes for startUpload to find.
     */
    private void applyProgress(boolean encrypted, String location, long newAvailableSize, long finalSize, Float factor) {
        UploadOperation operation = encrypted ? encryptedUploads.get(location) : uploads.get(location);
        if (operation != null) {
            operation.checkNewDataAvailable(newAvailableSize, finalSize, factor);
        } else if(finalSize != 0){
            pendingSizes.put(location, finalSize);
        }
    }

    /**
     * Goes through startLoadOperation, which forces the load and uses chatType -1.
     */
    private void startLoadFile(final TLRPC.Document document, final TLRPC.WebDocument webDocument, final TLRPC.FileLocation location, final String locationExt, final int locationSize, final int cacheType){
        startLoadOperation(document, webDocument, location, locationExt, locationSize, null,0, cacheType);
    }

    private void startLoadFileForce(final TLRPC.Document document, final TLRPC.WebDocument webDocument, final TLRPC.FileLocation location, final String locationExt, final int locationSize, final boolean force, final int cacheType, int chatType){
        createLoadOperation(document, webDocument, location, locationExt, locationSize, null, 0, force, cacheType, chatType);
    }

    /**
     * Runs on fileQueue. The callback is stored before countDown, so loadStream's waiting thread
     * reads it once released. A location is used only without a document, with ext '' and
     * cacheType 1; a document load uses cacheType 0.
     */
    private void loadStreamSync(DownloadCallback[] downloadCallbacks, final TLRPC.Document document, final TLRPC.FileLocation location, final DataAvailableListener stream, final int offset, final CountDownLatch countDownLatch){
        downloadCallbacks[0] = startLoadOperation(document, null, document == null && location != null ? location : null, document == null && location != null ? "" : null, 0, stream, offset, document == null ? 1 : 0);
        countDownLatch.countDown();
    }

    /**
     * Same as loadStreamSync without a latch; loadStream reads the array right after posting, so
     * it sees only what this has stored by then, possibly null.
     */
    private void loadStreamAsync(final DownloadCallback[] downloadCallbacks, final TLRPC.Document document, final TLRPC.FileLocation location, final DataAvailableListener stream, final int offset){
        downloadCallbacks[0] = startLoadOperation(document, null, document == null && location != null ? location : null, document == null && location != null ? "" : null,0, stream, offset, document == null ? 1 : 0);
    }

    private static void onMediaScanned(String path, Uri uri) {
    }

    /**
     * Runs on fileQueue. A location already in the map for its kind is ignored. If an estimated
     * size is given but a final size is pending, the entry is consumed and the operation is built
     * with estimatedSize 0. Each class, forceSmallFile or not, runs one upload at a time; others
     * wait until UploadListener or UploadRemovalTask frees the slot.
     */
    private void startUpload(final boolean encrypted, final String location, int estimatedSize, int fileType, boolean forceSmallFile) {
        if ((encrypted ? encryptedUploads.containsKey(location) : uploads.containsKey(location))) {
            return;
        }
        if (estimatedSize != 0) {
            final Long availableSize = pendingSizes.get(location);
            if (availableSize != null) {
                pendingSizes.remove(location);
                estimatedSize = 0;
            }
        }
        final UploadOperation operation = new UploadOperation(accountId, location, encrypted, estimatedSize, fileType);
        if (encrypted) {
            encryptedUploads.put(location, operation);
        } else {
            uploads.put(location, operation);
        }
        // The listener keeps forceSmallFile so that finishing decrements the counter of the same
        // class.
        operation.setDelegate(new UploadListener(this, encrypted, location, forceSmallFile));
        if (forceSmallFile) {
            if (priorityUploadCount < 1) {
                priorityUploadCount++;
                operation.start();
            } else {
                priorityUploadQueue.add(operation);
            }
        } else {
            if (uploadCount < 1) {
                uploadCount++;
                operation.start();
            } else {
                uploadQueue.add(operation);
            }
        }
    }

    /**
     * Runs on fileQueue and returns the operation serving this file: an existing one, a new HTTP
     * download, a new pooled FileLoadOperation, or null for an invalid document or a name that is
     * not loaded. The name comes from location, else document, else webDocument.
     */
    private DownloadCallback createLoadOperation(final TLRPC.Document document, final TLRPC.WebDocument webDocument, final TLRPC.FileLocation location, final String locationExt, final int locationSize, final DataAvailableListener stream, final int streamOffset, final boolean loadForceNoStream, final int cacheType, final int chatType) {
        if (MessageObject.isInvalidDocument(document)) {
            return null;
        }
        String fileName = null;
        boolean canCdn = false;
        // Only locations and documents carry canCdn, so a web document never takes the HTTP path.
        if (location != null) {
            fileName = getAttachFileNameWithExt(location, locationExt);
            canCdn = location.canCdn;
        } else if (document != null) {
            fileName = getAttachFileNameWithExt(document, null);
            canCdn = document.canCdn;
        } else if (webDocument != null) {
            fileName = getAttachFileNameWithExt(webDocument, null);
        }

        // A name containing the text of Integer.MIN_VALUE is not loaded and gives null.
        if (fileName != null && !fileName.contains("" + Integer.MIN_VALUE)) {
            final FileLoadOperation oldOperation = loadingOperations.get(fileName);
            // A repeated request reuses the operation. A forced one marks it as a force request
            // and, if it waits behind others, moves it to the head of its queue; index 0 or -1
            // (first, or not waiting) leaves the queue as it is.
            if (oldOperation != null) {
                if(loadForceNoStream){
                    oldOperation.setForceRequest(true);
                    LinkedList<FileLoadOperation> queue = null;
                    if (MessageObject.isAudioDocument(document) || MessageObject.isAudioWebDocument(webDocument))
                        queue = audioLoadQueue;
                    else {
                        if (location != null||MessageObject.isImageWebDocument(webDocument))
                            queue = locationLoadQueue;
                        else
                            queue = documentLoadQueue;
                    }
                    if (queue != null) {
                        int operationIndex = queue.indexOf(oldOperation);
                        if (operationIndex > 0) {
                            queue.remove(operationIndex);
                            queue.add(0, oldOperation);
                        }
                    }
                }
                return oldOperation;
            }
            // The TYPE_CACHE directory is the second path of every operation.
            File storeDir = getCacheDir(TYPE_CACHE);

            int type = TYPE_IMAGE;
            final FileLoadOperation operation;
            if (location != null) {
                operation = new FileLoadOperation(accountId, location, locationExt, locationSize);
                type = TYPE_IMAGE;
            } else if (document != null) {
                operation = new FileLoadOperation(accountId, document);
                if (MessageObject.isAudioDocument(document)) {
                    type = TYPE_AUDIO;
                } else if (MessageObject.isVideoDocument(document)) {
                    type = TYPE_VIDEO;
                } else {
                    type = TYPE_DOCUMENT;
                }
            } else if (webDocument != null) {
                operation = new FileLoadOperation(accountId, webDocument);
                if (MessageObject.isAudioWebDocument(webDocument)) {
                    type = TYPE_AUDIO;
                } else if (MessageObject.isVideoWebDocument(webDocument)) {
                    type = TYPE_VIDEO;
                } else if(MessageObject.isImageWebDocument(webDocument)){
                    type = TYPE_IMAGE;
                }else {
                    type = TYPE_DOCUMENT;
                }
            } else {
                operation = null;
            }
            File storeDir1;
            // cacheType 0 stores in the typed directory; any other value uses the cache directory,
            // and 2 also turns on file encryption.
            if (cacheType == 0) {
                storeDir1 = getCacheDir(type);
            }else{
                if (cacheType == 2) {
                    operation.setEncryptFile(true);
                }
                storeDir1 = storeDir;
            }

            operation.setPaths(storeDir1, storeDir);
            final int finalType = type;
            final String finalFileName = fileName;
            // The name reported to the delegate is the map key, not the file path; the captured
            // request objects let the completion step pick the right pool.
            operation.setDelegate(new FileLoadOperation.FileLoadOperationListener() {
                @Override
                public void onProgressChanged(FileLoadOperation operation, float progress) {
                    if (delegate != null) {
                        delegate.onDownloadProgress(finalFileName, progress);
                    }
                }

                // Completion informs the delegate before posting the pool step; failure posts the
                // pool step first.
                @Override
                public void onLoadFinished(FileLoadOperation operation, File finalFile) {
                    if (delegate != null) {
                        delegate.onDownloadComplete(finalFileName, finalFile, finalType, chatType);
                    }
                    notifyLoadFinished(document, webDocument, location, finalFileName);
                }

                @Override
                public void onLoadFailed(FileLoadOperation operation, int reason) {
                    notifyLoadFinished(document, webDocument, location, finalFileName);
                    if (delegate != null) {
                        delegate.onDownloadFailed(finalFileName, reason);
                    }
                }
            });
            // HTTP path: only when the file allows it, is not stored encrypted and the location or
            // document has no key. These downloads skip the pool counters and loadingOperations.
            if (canCdn && cacheType != 2 && ((location != null && location.key == null) || (document != null && document.key == null))) {
                // An HTTP download already running for the name is pointed at the new stream and
                // offset and returned.
                if (cdnOperations.containsKey(fileName)) {
                    HttpDownloadBase loadOperation = cdnOperations.get(fileName);
                    loadOperation.seekTo(stream, streamOffset);
                    return loadOperation;
                } else {
                    final String cdnFileName = fileName;
                    HttpDownloadBase.DownloadListener httpDownloadListener = new HttpDownloadBase.DownloadListener() {
                        @Override
                        public void onProgress(@NonNull HttpDownloadBase operation, int reason) {
                            removeCdnOperation(cdnFileName);
                            if (delegate != null) {
                                delegate.onDownloadFailed(cdnFileName, reason);
                            }
                        }

                        @Override
                        public void onSpeed(@NonNull HttpDownloadBase operation, float progress) {
                            if (delegate != null) {
                                delegate.onDownloadProgress(cdnFileName, progress);
                            }
                        }

                        @Override
                        public void onComplete(@NonNull HttpDownloadBase operation, @Nullable File finaFile) {
                            removeCdnOperation(cdnFileName);
                            if (delegate != null) {
                                delegate.onDownloadComplete(cdnFileName, finaFile, finalType, chatType);
                            }
                        }
                    };
                    HttpDownloadBase loadOperation;
                    // HttpCdnLoadOperation when the account config enables it, otherwise
                    // HttpLoadOperation.
                    if (getAccountConfig().isCdnEnabled() & canCdn) {
                        loadOperation = new HttpCdnLoadOperation(accountId, location, locationSize, document, storeDir1, storeDir, locationExt, httpDownloadListener);
                    } else {
                        loadOperation = new HttpLoadOperation(accountId, location, locationSize, document, storeDir1, storeDir, locationExt, httpDownloadListener);
                    }
                    loadOperation.seekTo(stream, streamOffset);
                    // Adding it to the map before start means a completion reported during start
                    // removes an entry that is already present.
                    cdnOperations.put(cdnFileName, loadOperation);
                    loadOperation.start();
                    return loadOperation;
                }
            }else{
                loadingOperations.put(fileName, operation);
                // A forced request starts while fewer than three of its pool run, a normal one
                // only when none does. Example: documentLoadCount 1 queues a normal request but
                // starts a forced one.
                int maxCount = loadForceNoStream ? 3 : 1 ;
                FileLog.debug(accountId, "load file max count " + maxCount);
                if (finalType == TYPE_AUDIO) {
                    if (audioLoadCount < maxCount) {
                        // The counter grows only when start() succeeds; an operation that did not
                        // start stays in loadingOperations.
                        if (operation.start()) {
                            audioLoadCount++;
                        }
                    } else {
                        audioLoadQueue.add(operation);
                    }
                } else if(location != null) {
                    if (locationLoadCount < maxCount) {
                        if (operation.start()) {
                            locationLoadCount++;
                        }
                    } else {
                        locationLoadQueue.add(operation);
                    }
                }else{
                    if (documentLoadCount < maxCount) {
                        if (operation.start()) {
                            documentLoadCount++;
                        }
                    } else {
                        documentLoadQueue.add(operation);
                    }
                }
                return operation;
            }
        }
        return null;
    }

    /**
     * Video documents take startLoadFile, which forces the load whatever loadForceNoStream says;
     * other loads keep their flag. Both run on fileQueue with chatType -1.
     */
    private void queueLoadFile(final TLRPC.Document document, final TLRPC.WebDocument webDocument, final TLRPC.FileLocation location, final String locationExt, final int locationSize, final boolean loadForceNoStream, final int cacheType) {
        if (MessageObject.isVideoDocument(document)) {
            Utilities.fileQueue.postRunnable(() -> {
                startLoadFile(document, webDocument, location, locationExt, locationSize, cacheType);
            });
        } else {
            queueLoadFileWithChatType(document, webDocument, location, locationExt, locationSize, loadForceNoStream, cacheType, -1);
        }
    }

    /**
     * locationExt must match the one the load used, as it is part of the key: a null ext resolves
     * to 'v_l.jpg', '' to 'v_l.'. The operations are cancelled here, not removed from the maps.
     */
    private void cancelLoad(final TLRPC.Document document, final TLRPC.WebDocument webDocument, final TLRPC.FileLocation location, final String locationExt) {
        if (location == null && document == null && webDocument == null) {
            return;
        }
        Utilities.fileQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                String fileName = null;
                if (location != null) {
                    fileName = getAttachFileNameWithExt(location, locationExt);
                } else if (document != null) {
                    fileName = getAttachFileName(document);
                }else if(webDocument != null)
                    fileName = getAttachFileName(webDocument);

                if (fileName == null) {
                    return;
                }
                FileLoadOperation operation = loadingOperations.get(fileName);
                if (operation != null) {
                    operation.cancel();
                }
                HttpDownloadBase httpOperation = cdnOperations.get(fileName);
                if (httpOperation != null) {
                    httpOperation.cancel();
                }
            }
        });
    }

    private void queueLoadFileWithChatType(final TLRPC.Document document, final TLRPC.WebDocument webDocument, final TLRPC.FileLocation location, final String locationExt, final int locationSize, final boolean loadForceNoStream, final int cacheType, int chatType) {
        Utilities.fileQueue.postRunnable(() -> {
            startLoadFileForce(document, webDocument, location, locationExt, locationSize, loadForceNoStream, cacheType, chatType);
        });
    }

    /**
     * Unlike getCacheDir: no fallback to TYPE_CACHE, no directory creation, and null for an
     * unknown type.
     */
    public static File getCacheDirByType(int type) {
        return CACHE_DIRS.get(type);
    }

    /**
     * Posted so that the pool bookkeeping in onLoadComplete runs on fileQueue, whatever thread the
     * operation reports from.
     */
    private void notifyLoadFinished(final TLRPC.Document document, final TLRPC.WebDocument webDocument,final TLRPC.FileLocation location, final String finalFileName) {
        Utilities.fileQueue.postRunnable(() -> {
            onLoadComplete(finalFileName, document, webDocument, location);
        });
    }

    private void removeCdnOperation(String fileName) {
        cdnOperations.remove(fileName);
    }

    /**
     * A non-empty ext is kept; an empty or null one becomes '' for a location-only load and null
     * otherwise. Every load through here is forced, with chatType -1.
     */
    private DownloadCallback startLoadOperation(final TLRPC.Document document, final TLRPC.WebDocument webDocument, final TLRPC.FileLocation location, final String locationExt, final int locationSize, final DataAvailableListener stream, final int streamOffset, final int cacheType) {
        return createLoadOperation(document, webDocument, location, TextUtils.isEmpty(locationExt) ? document == null && location != null ? "" : null : locationExt, locationSize, stream, streamOffset, true, cacheType, -1);
    }

    /**
     * Copies into a subfolder of external Pictures, named by the current time in milliseconds plus
     * all after the first dot: 'a.b.jpg' becomes '<millis>.b.jpg', and a name without a dot is
     * kept whole after '<millis>.'. Returns null when the copy fails; otherwise the media scanner
     * is told of the copy.
     */
    public static File saveToGallery(File fileBase) {
        String dirFormatted = Environment.getExternalStorageDirectory().toString() + "/Pictures/ExampleApp";
        File dir = new File(dirFormatted);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = fileBase.getName();
        fileName = System.currentTimeMillis() + "." + fileName.substring(fileName.indexOf(".") + 1);
        File file1 = new File(dir, fileName);
        // copyFile logs its own failure.
        if (!AndroidUtilities.copyFile(fileBase, file1)) {
            file1 = null;
        }
        if (file1 != null) {
            MediaScannerConnection.scanFile(ApplicationLoader.applicationContext, new String[]{file1.getAbsolutePath()}, new String[]{"image/*", "video/*"}, FileLoader::onMediaScanned);
        }
        return file1;
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or less, or until maxSize bytes are reached
     * when maxSize is positive. The check follows each write, so the file can pass maxSize by
     * under one chunk: maxSize 5000 with a long source writes 8192 bytes. Data is synced to disk
     * before close; the caller keeps ownership of source. Any exception gives false.
     */
    public static boolean copyStream(InputStream source, File destFile, int maxSize) {
        try {
            FileOutputStream fos = new FileOutputStream(destFile);
            byte[] bytes = new byte[4096];
            int count;
            int totalLen = 0;
            while ((count = source.read(bytes)) > 0) {
                Thread.yield();
                fos.write(bytes, 0, count);
                totalLen += count;
                if(maxSize > 0 && totalLen >= maxSize){
                    break;
                }
            }
            fos.getFD().sync();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns at once; the deletion runs on fileQueue. Errors are logged per file and the loop
     * moves on; type 2 also clears MediaCache.
     */
    public void deleteFiles(final ArrayList<File> files, final int type) {
        if (files == null || files.isEmpty()) {
            return;
        }
        Utilities.fileQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (int a = 0; a < files.size(); a++) {
                    File file = files.get(a);
                    File encrypted = new File(file.getAbsolutePath() + "");
                    if (encrypted.exists()) {
                        try {
                            // A file that can't be deleted now is scheduled with deleteOnExit
                            // instead.
                            if (!encrypted.delete()) {
                                encrypted.deleteOnExit();
                            }
                        } catch (Exception e) {
                            FileLog.error(accountId,e);
                        }

                        try {
                            File encryptedMedia = new File(getAppCacheDir(), file.getName() + "");
                            if (!encryptedMedia.delete()) {
                                encryptedMedia.deleteOnExit();
                            }
                        } catch (Exception e) {
                            FileLog.error(accountId, e);
                        }
                    } else if (file.exists()) {
                        try {
                            if (!file.delete()) {
                                file.deleteOnExit();
                            }
                        } catch (Exception e) {
                            FileLog.error(accountId, e);
                        }
                    }

                    try {
                        File qFile = new File(file.getParentFile(), "" + file.getName());
                        if (qFile.exists()) {
                            if (!qFile.delete()) {
                                qFile.deleteOnExit();
                            }
                        }
                    } catch (Exception e) {
                        FileLog.error(accountId, e);
                    }
                }
                if (type == 2) {
                    MediaCache.getInstance().clearCache();
                }
            }
        });
    }

    public void prepareDocument(TLRPC.Document document, boolean player) {
        if(document == null){
            return;
        }
        String fileName = getAttachFileName(document);
    }

    /**
     * Chooses the directory type as getAttachFileInDir does and hands the file to the stream
     * loader; path and stripped sizes and other attach types are skipped.
     */
    public void preloadAttach(TLObject attach, String attachPath) {
        int type = TYPE_CACHE;
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            if (document.key != null) {
                type = TYPE_CACHE;
            } else if (MessageObject.isAudioDocument(document)) {
                type = TYPE_AUDIO;
            } else if (MessageObject.isVideoDocument(document)) {
                type = TYPE_VIDEO;
            } else {
                type = TYPE_DOCUMENT;
            }
            long id = document.id;
            int dc_id = document.dc_id;
            streamLoader.preload(id, dc_id, type, 1, attachPath);
        } else if (attach instanceof TLRPC.PhotoSize) {
            TLRPC.PhotoSize photo = (TLRPC.PhotoSize) attach;
            if (photo instanceof TLRPC.PhotoPathSize || photo instanceof TLRPC.PhotoStrippedSize) {
                return;
            }
            if ((photo.location != null && photo.location.key == null && (photo.location.volume_id != Integer.MIN_VALUE || photo.location.local_id >= 0) && photo.size >= 0)) {
                type = TYPE_IMAGE;
            } else {
                type = TYPE_CACHE;
            }
            // photo.location is read even in the cache branch, so it must be non-null.
            long id = photo.location.volume_id;
            // Packs local_id above the low 16 bits: dc_id 2 and local_id 3 give 2 + 196608 =
            // 196610.
            int dc_id = photo.location.dc_id + (photo.location.local_id << 16);
            streamLoader.preload(id, dc_id, type, 1, attachPath);
        }
    }

    /**
     * Starts an upload of location with no size estimate.
     */
    public void loadFileLocation(final String location, final boolean encrypted, final boolean small, final int type) {
        loadFileLocationWithSize(location, encrypted, small, 0, type);
    }

    /**
     * The upload starts on fileQueue; a null location is ignored.
     */
    public void loadFileLocationWithSize(final String location, final boolean encrypted, final boolean small, final int estimatedSize, final int type) {
        if(location == null){
            return;
        }
        Utilities.fileQueue.postRunnable(() -> {
            startUpload(encrypted, location, estimatedSize, type, small);
        });
    }

    public FileStreamLoader getStreamLoader() {
        return streamLoader;
    }

    /**
     * Handles start at 0 and grow by one per call.
     */
    public int addParentObject(Object parentObject) {
        int access = nextReference++;
        parentObjects.put(access, parentObject);
        return access;
    }

    public void cancelUpload(final String location, final boolean encrypted) {
        if(location == null){
            return;
        }

        Utilities.fileQueue.postRunnable(() -> {
            removeUpload(encrypted, location);
        });
    }

    /**
     * cacheType 0 becomes 1 for a document with a key, so it lands in the cache directory. The
     * load is forced only for a video, through queueLoadFile.
     */
    public void loadDocument(TLRPC.Document document, Object parentObject, int priority, int cacheType) {
        if(document == null){
            return;
        }
        queueLoadFile(document, null, null, null, 0, false, cacheType == 0 && document.key != null ? 1 : cacheType);
    }

    public void cancelLoadDocument(TLRPC.Document document) {
        cancelLoad(document, null,null,null);
    }

    public void cancelLoadLocation(TLRPC.FileLocation fileLocation, String locationExt) {
        cancelLoad(null, null,fileLocation, locationExt);
    }

    public void loadDocumentWithCache(TLRPC.Document document, boolean loadNoStream, int cacheType) {
        // loadNoStream becomes the force flag; cacheType maps as in loadDocument.
        queueLoadFile(document, null,null, null, 0, loadNoStream, cacheType == 0 && document != null && document.key != null ? 1 : cacheType);
    }

    /**
     * size must be non-null; the cancel uses its location with a null ext, the key loadPhoto uses
     * when called with ext null.
     */
    public void cancelLoadPhoto(TLRPC.PhotoSize size) {
        cancelLoad(null,null, size.location,null);
    }

	public void loadLocation(TLRPC.FileLocation location, String locationExt, int locationSize, int cacheType) {
	    // cacheType 0 becomes 1 when the size is unknown (0) or the location has a key; the load
	    // is forced.
	    queueLoadFile(null,null, location, locationExt, locationSize, true, cacheType == 0 && (locationSize == 0 || location != null && location.key != null) ? 1 : cacheType);
    }

	public void cancelLoadWebDocument(TLRPC.WebDocument document) {
	    cancelLoad(null, document,null, null);
    }

	public void loadLocationWithChat(TLRPC.FileLocation location, String locationExt, int locationSize, int cacheType, int chatType) {
        // Same mapping as loadLocation; chatType reaches the delegate's onDownloadComplete.
        queueLoadFileWithChatType(null, null,location, locationExt, locationSize, true, cacheType == 0 && (locationSize == 0 || location != null && location.key != null) ? 1 : cacheType, chatType);
    }

    /**
     * Picks files the way loadMessageMediaForce does, so each cancel targets the name that was
     * loaded.
     */
    public void cancelMessageFiles(TLRPC.Message message) {
        if (message.media instanceof TLRPC.MessageMediaDocument) {
            cancelLoadDocument(((TLRPC.MessageMediaDocument) message.media).document);
        } else if (message.media instanceof TLRPC.MessageMediaPhoto) {
            ArrayList<TLRPC.PhotoSize> sizes = message.media.photo.sizes;
            if (sizes.size() > 0) {
                TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                if (sizeFull != null) {
                    cancelLoadPhoto(sizeFull);
                }
            }
        } else if (message.media instanceof TLRPC.MessageMediaWebPage) {
            if (message.media.webpage.document != null) {
                cancelLoadDocument(message.media.webpage.document);
            } else if (message.media.webpage.photo != null) {
                ArrayList<TLRPC.PhotoSize> sizes = message.media.webpage.photo.sizes;
                if (sizes.size() > 0) {
                    TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                    if (sizeFull != null) {
                        cancelLoadPhoto(sizeFull);
                    }
                }
            }
        } else if (message.media instanceof TLRPC.MessageMediaWebDocument) {
            cancelLoadWebDocument(((TLRPC.MessageMediaWebDocument) message.media).photo);
        }
    }

    public void loadPhoto(TLRPC.PhotoSize photo, String ext, int cacheType) {
        // photo must be non-null. cacheType 0 becomes 1 when the size is 0 or the location has a
        // key; the load is forced.
        queueLoadFile(null, null,photo.location, ext, photo.size, true, cacheType == 0 && (photo != null && photo.size == 0 || photo.location.key != null) ? 1 : cacheType);
    }

    /**
     * Same steps as removeUpload on fileQueue; location must be non-null, as ConcurrentHashMap
     * rejects null keys.
     */
    public void cancelUploadFile2(final String location, final boolean enc) {
        FileLog.debug(accountId,"cancelSendingMessage: cancelUploadFile()");
        Utilities.fileQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                UploadOperation operation = enc ? encryptedUploads.get(location) : uploads.get(location);
                pendingSizes.remove(location);
                if (operation != null) {
                    (enc ? encryptedUploads : uploads).remove(location);
                    uploadQueue.remove(operation);
                    priorityUploadQueue.remove(operation);
                    operation.cancel();
                }
            }
        });
    }

    public void loadPhotoWithChat(TLRPC.PhotoSize photo, String ext, int cacheType, int chatType) {
        // Unlike loadPhoto, the load is not forced.
        queueLoadFileWithChatType(null, null,photo.location, ext, photo.size, false, cacheType == 0 && (photo != null && photo.size == 0 || photo.location.key != null) ? 1 : cacheType, chatType);
    }

    public void loadSecureDocument(int type, final TLRPC.Document document, final SecureDocument secureDocument, final WebDocumentLocation location, final TLRPC.FileLocation fileLocation, final String locationExt, String name) {

    }

	public void loadWebDocument(TLRPC.WebDocument document, boolean force, int cacheType) {
	    // cacheType is passed through without mapping.
	    queueLoadFile(null, document, null, null, 0, force, cacheType);
    }

    public boolean loadMessageMedia(TLRPC.Message message) {
        return loadMessageMediaForce(message, true);
    }


    /**
     * Returns true when a load was queued and false when the media has no loadable file or no size
     * is found. Documents load forced with cacheType 0 (1 when keyed); photos use the size nearest
     * AndroidUtilities.getPhotoSize().
     */
    public boolean loadMessageMediaForce(TLRPC.Message message, boolean force) {
        if (message.media instanceof TLRPC.MessageMediaDocument) {
            loadDocumentWithCache(message.media.document, true, 0);
            return true;
        } else if (message.media instanceof TLRPC.MessageMediaPhoto) {
            ArrayList<TLRPC.PhotoSize> sizes = message.media.photo.sizes;
            if (sizes.size() > 0) {
                TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                if (sizeFull != null) {
                    loadPhoto(sizeFull, null, 0);
                    return true;
                }
            }
        } else if (message.media instanceof TLRPC.MessageMediaWebPage) {
            if (message.media.webpage.document != null) {
                loadDocumentWithCache(message.media.webpage.document, true, 0);
                return true;
            } else if (message.media.webpage.photo != null) {
                ArrayList<TLRPC.PhotoSize> sizes = message.media.webpage.photo.sizes;
                if (sizes.size() > 0) {
                    TLRPC.PhotoSize sizeFull = FileLoader.findPhotoSizeBySide(sizes, AndroidUtilities.getPhotoSize(), false);
                    if (sizeFull != null) {
                        loadPhoto(sizeFull, null, 0);
                        return true;
                    }
                }
            }
        } else if (message.media instanceof TLRPC.MessageMediaWebDocument) {
            loadWebDocument(((TLRPC.MessageMediaWebDocument) message.media).photo, true, 0);
            return true;
        }
        return false;
    }

    /**
     * With sync the caller blocks until the fileQueue runnable has found or created the operation;
     * an interrupted wait is logged and the result may be null. Without sync the result is
     * whatever the runnable stored before the read.
     */
    protected DownloadCallback loadStream(boolean sync, final DataAvailableListener stream, final TLRPC.Document document, final TLRPC.FileLocation location, final Object parentObject, final int offset) {
        final DownloadCallback[] downloadCallbacks = new DownloadCallback[1];
        if(sync){
            CountDownLatch countDownLatch = new CountDownLatch(1);
            Utilities.fileQueue.postRunnable(() -> {
                loadStreamSync(downloadCallbacks, document, location, stream, offset, countDownLatch);
            });
            try {
                countDownLatch.await();
            } catch (Exception e) {
                FileLog.logException(e);
            }
        }else{
            Utilities.fileQueue.postRunnable(() -> {
                loadStreamAsync(downloadCallbacks, document, location, stream, offset);
            });
        }
        return downloadCallbacks[0];
    }

    /**
     * Runs on fileQueue; for a location without an upload, a nonzero size is kept in pendingSizes
     * for startUpload.
     */
    public void setAvailableSize(final String location, final boolean encrypted, final long availableSize){
        Utilities.fileQueue.postRunnable(new Runnable() {
            @Override
            public void run() {
                UploadOperation operation = encrypted ? encryptedUploads.get(location) : uploads.get(location);
                if (operation != null) {
                    operation.updateAvailableSize(availableSize);
                }else if(availableSize != 0){
                    pendingSizes.put(location, availableSize);
                }
            }
        });
    }

    public void updateProgress(final String location, final boolean encrypted, final long newAvailableSize, final long finalSize, final Float factor){
        Utilities.fileQueue.postRunnable(() -> {
            applyProgress(encrypted, location, newAvailableSize, finalSize, factor);
        });
    }

    // ---- the names the screens call these by

    public static File getPathToMessage(TLRPC.Message message) {
        return getMessageFile(message);
    }

    public static File getPathToMessage(TLRPC.Message message, boolean originFile) {
        return getMessageFileOrigin(message, originFile);
    }

    public static File getPathToAttach(TLObject attach) {
        return getAttachFile(attach);
    }

    public static File getPathToAttach(TLObject attach, boolean forceCache) {
        return getAttachFileWithCache(attach, forceCache);
    }

    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(ArrayList<TLRPC.PhotoSize> sizes, int side) {
        return findPhotoSizeBySide(sizes, side, false);
    }

    public static File getDirectory(int type) {
        return getCacheDir(type);
    }

    public static File saveToAlbum(File file) {
        return saveToGallery(file);
    }

    public static boolean copyStreamToFile(InputStream source, File destFile, int maxSize) {
        return copyStream(source, destFile, maxSize);
    }

    public void loadFile(TLRPC.Document document, boolean force, int cacheType) {
        loadDocumentWithCache(document, force, cacheType);
    }

    public void loadFile(TLRPC.PhotoSize photo, String ext, int cacheType) {
        loadPhoto(photo, ext, cacheType);
    }

    public void cancelLoadFile(TLRPC.Document document) {
        cancelLoadDocument(document);
    }

    public void cancelLoadFile(TLRPC.PhotoSize photo) {
        cancelLoadPhoto(photo);
    }

    public void startDownload(TLRPC.Document document, boolean force, int cacheType) {
        loadDocumentWithCache(document, force, cacheType);
    }

    public void startDownload(TLRPC.Message message) {
        loadMessageMedia(message);
    }

    public void cancelDownload(TLRPC.Document document) {
        cancelLoadDocument(document);
    }

    public void cancelDownload(TLRPC.Message message) {
        cancelMessageFiles(message);
    }

    public void loadFileFromMessage(TLRPC.Message message) {
        loadMessageMedia(message);
    }

    public void cancelLoadFileFromMessage(TLRPC.Message message) {
        cancelMessageFiles(message);
    }

    public boolean isLoadingFile(String fileName) {
        return isLoading(fileName);
    }

    /** The download a player streams the document from, started from offset on. */
    public FileLoadOperation loadStreamFile(DataAvailableListener stream, TLRPC.Document document, TLRPC.FileLocation location, Object parentObject, int offset, boolean priority) {
        // Always waits for the operation; an HTTP download, or none at all, gives null.
        DownloadCallback callback = loadStream(true, stream, document, location, parentObject, offset);
        return callback instanceof FileLoadOperation ? (FileLoadOperation) callback : null;
    }

    /**
     * Deletes the cached media files older than the "keep media" setting allows (0: a week, 1:
     * a month, 2: kept for ever), on the file queue.
     */
    public void checkCache() {
        // keep_media defaults to 2, which keeps everything; a value other than 0 and 2 uses the
        // 30-day limit.
        int keepMedia = ApplicationLoader.applicationContext.getSharedPreferences("GlobalConfig", android.content.Context.MODE_PRIVATE).getInt("keep_media", 2);
        if (keepMedia == 2) {
            return;
        }
        // 7 days is 604,800,000 ms and 30 days 2,592,000,000 ms; the 7L keeps the product in long
        // range, past the int maximum.
        long maxAge = (keepMedia == 0 ? 7L : 30L) * 24 * 60 * 60 * 1000;
        Utilities.fileQueue.postRunnable(() -> {
            long now = System.currentTimeMillis();
            ArrayList<File> old = new ArrayList<>();
            for (int type : new int[]{TYPE_IMAGE, TYPE_AUDIO, TYPE_VIDEO, TYPE_DOCUMENT, TYPE_CACHE}) {
                // Only files directly inside each directory count, aged by lastModified; a
                // directory that can't be listed gives null and is skipped.
                File[] files = getCacheDir(type).listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    if (file.isFile() && now - file.lastModified() > maxAge) {
                        old.add(file);
                    }
                }
            }
            // deleteFiles posts another runnable; type 0 leaves MediaCache alone.
            deleteFiles(old, 0);
        });
    }

    public void setDelegate(FileLoaderDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Callbacks are keyed by the upload location or the download's attach file name. Progress
     * arrives on the operations' listener threads, while upload completion and failure come from
     * fileQueue.
     */
    public interface FileLoaderDelegate {
        void onUploadProgressBytes(UploadOperation operation, String location, long uploadedSize, long totalSize, boolean isEncrypted);

        void onUploadProgress(String location, float progress, boolean isEncrypted);

        /**
         * totalFileSize is the finished operation's getTotalFileSize().
         */
        void onUploadComplete(String location, TLRPC.InputFile file, TLRPC.InputEncryptedFile encryptedFile, byte[] key, byte[] iv, long totalFileSize);

        void onUploadFailed(String location, boolean isEncrypted);

        void onDownloadProgress(String fileName, float progress);

        void onDownloadComplete(String fileName, File finalFile, int type, int chatType);

        void onDownloadFailed(String fileName, int reason);
    }

}
