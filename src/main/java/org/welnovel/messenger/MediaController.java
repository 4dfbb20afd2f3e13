/*
 * Reads the device's photos, videos, music and storage files on a background queue into static
 * lists and albums, then announces them through notifications on the UI thread. The lists stay
 * until resetMediaCache clears them or a forced load replaces them. One lazily made instance owns
 * playback: playMessage builds a MediaPlayer per message, a 100 ms timer writes progress into the
 * playing MessageObject, and completion moves along the playlist. The same instance records voice
 * messages and samples loudness every 50 ms, so getWaveform can pack those samples instead of
 * decoding the file. Settings are read from and written to the mainconfig preferences at each
 * call.
 */
package org.welnovel.messenger;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseArray;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Locale;

import org.welnovel.tgnet.TLRPC;

/**
 * The device's media and the app's audio: the photos, videos, music and files on the device
 * (read from MediaStore and the storage folders, posted when loaded), playback of a message's
 * audio with MediaPlayer (one at a time, with a playlist), voice recording with MediaRecorder
 * (sent as a voice message), and the media settings (autoplay gifs, saving to the gallery, auto
 * download).
 */
public class MediaController {

    // ---- what the device holds

    /** A photo, video or file on the device; key identifies it in selections. */
    public static class MediaEntry {
        /**
         * MediaStore bucket of the entry's folder; readMediaStore groups entries into albums by
         * this value.
         */
        public int bucketId;
        public int imageId;
        /**
         * Starts as a copy of imageId; photosByIds is keyed by imageId, not by this field.
         */
        public int mediaId;
        /**
         * Milliseconds, as MediaStore DATE_TAKEN gives it; PhotoEntry divides it by 1000 for
         * addTime.
         */
        public long dateTaken;
        public String path;
        public String editedPath;
        public int orientation;
        public boolean isVideo;
        public long size;
        /**
         * Defaults to the path, so two entries of the same file share a key.
         */
        public String key;

        /**
         * The size is read from the file once, here. A missing file gives length 0, and a null
         * path leaves size at 0.
         */
        public MediaEntry(int bucketId, int imageId, long dateTaken, String path, int orientation, boolean isVideo) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.mediaId = imageId;
            this.dateTaken = dateTaken;
            this.path = path;
            this.orientation = orientation;
            this.isVideo = isVideo;
            this.key = path;
            if (path != null) {
                size = new File(path).length();
            }
        }

        /**
         * Last element of the path, or an empty string when there is no path.
         */
        public String getName() {
            return path == null ? "" : new File(path).getName();
        }
    }

    /** A photo or video of an album, with what the picker adds to it before sending. */
    public static class PhotoEntry extends MediaEntry {
        /** Largest file sent as the original picture; larger ones are sent scaled. */
        private static final long ORIGIN_MAX_SIZE = 10 * 1024 * 1024;

        /**
         * Seconds; VideoEntry sets it, and photos keep 0.
         */
        public int duration;
        public int width;
        public int height;
        /** Seconds since 1970 the file was added to the device. */
        public int addTime;
        /**
         * Path of an edited image; getThumbPath prefers it over the original path.
         */
        public String imagePath;
        public String thumbPath;
        public Thumbnail thumbnail;
        public CharSequence caption;
        public VideoEditedInfo editedInfo;
        public ArrayList<TLRPC.TL_inputDocument> stickers = new ArrayList<>();
        public int ttl;

        public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientation, boolean isVideo) {
            super(bucketId, imageId, dateTaken, path, orientation, isVideo);
            // dateTaken is in milliseconds, so dividing by 1000 gives whole seconds.
            addTime = (int) (dateTaken / 1000);
        }

        /** The picture to show small: its thumbnail, the edited image, or the file itself. */
        public String getThumbPath() {
            // Order of preference: thumbPath, then thumbnail.path, then the edited imagePath, then
            // the original path. The result is null only when all four are null.
            if (thumbPath != null) {
                return thumbPath;
            } else if (thumbnail != null) {
                return thumbnail.path;
            }
            return imagePath != null ? imagePath : path;
        }

        /**
         * Strictly greater: a file of exactly 10485760 bytes still counts as within the limit.
         */
        public boolean overOriginMaxSize() {
            return size > ORIGIN_MAX_SIZE;
        }

        /** A smaller picture of the entry, with its size in pixels. */
        public static class Thumbnail {
            public String path;
            public int width;
            public int height;
        }
    }

    /** A video of the device. */
    public static class VideoEntry extends PhotoEntry {
        /**
         * Videos get orientation 0 and isVideo. The duration is in seconds; readMediaStore
         * converts it from MediaStore milliseconds.
         */
        public VideoEntry(int bucketId, int imageId, long dateTaken, String path, int duration) {
            super(bucketId, imageId, dateTaken, path, 0, true);
            this.duration = duration;
        }
    }

    /** A folder of photos and videos; bucket 0 holds all of them. */
    public static class AlbumEntry {
        /**
         * 0 for both all-media albums built by loadGalleryPhotosAlbums, so bucket 0 does not
         * single out one album.
         */
        public int bucketId;
        public String bucketName;
        /**
         * The first entry added; with the DATE_ADDED DESC query this is the newest one.
         */
        public PhotoEntry coverPhoto;
        public final ArrayList<PhotoEntry> photos = new ArrayList<>();
        /** The same list, under the name the shared media pages read. */
        public final ArrayList<PhotoEntry> entries = photos;
        /**
         * Keyed by imageId. A second entry with the same id replaces the first here, while both
         * stay in photos.
         */
        public final SparseArray<PhotoEntry> photosByIds = new SparseArray<>();

        public AlbumEntry(int bucketId, String bucketName, PhotoEntry coverPhoto) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.coverPhoto = coverPhoto;
        }

        /**
         * Keeps photos and photosByIds in step. Adding to photos directly would leave the id
         * lookup without that entry.
         */
        public void addPhoto(PhotoEntry photoEntry) {
            photos.add(photoEntry);
            photosByIds.put(photoEntry.imageId, photoEntry);
        }
    }

    /** A music file of the device, or the audio of a message. */
    public static class AudioEntry {
        /**
         * MediaStore row id; loadAudioEntries uses its negation as the id of the message it
         * builds.
         */
        public long id;
        public String author;
        public String title;
        public String genre;
        /**
         * Whole seconds.
         */
        public int duration;
        public String path;
        public MessageObject messageObject;
        /** The same message object, under the name the shared media page reads. */
        public MessageObject message;
    }

    /** A file of the device's storage. */
    public static class FileEntry {
        public String path;
        public String mimeType;
        public long size;
        /** Milliseconds since 1970 the file was last changed. */
        public long modifyDate;

        /**
         * The mime type comes from the lowercased extension through MimeTypeMap. No extension or
         * an unknown one gives application/octet-stream. E.g. notes.PDF is looked up as pdf, while
         * a file named README gets octet-stream.
         */
        public FileEntry(File file) {
            path = file.getAbsolutePath();
            size = file.length();
            modifyDate = file.lastModified();
            String extension = getExtension(path);
            String mime = extension.isEmpty() ? null : android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            mimeType = mime != null ? mime : "application/octet-stream";
        }

        public String getName() {
            return new File(path).getName();
        }
    }

    /** A document (text, pdf, office file) of the device's storage. */
    public static class DocumentEntry extends FileEntry {
        public DocumentEntry(File file) {
            super(file);
        }

        public String getFileName() {
            return getName();
        }
    }

    /** The colour filter set on a video being edited: its values from -100 to 100. */
    public static class VideoFilter {
        public float brightness;
        public float contrast;
        public float saturation;
        public float warmth;
    }

    /** The blurred part of a video being edited: the centre and the size of the sharp area, 0 to 1. */
    public static class VideoBlur {
        /**
         * The defaults put the sharp area in the middle of the frame, with 0.35 as its size.
         */
        public float centerX = 0.5f;
        public float centerY = 0.5f;
        public float size = 0.35f;
    }

    /** Which chats' media is downloaded without asking. */
    public static class AutoDownloadSettings {
        public boolean contacts;
        public boolean privateChats;
        public boolean groups;
        public boolean channels;
    }

    /** From which chats received photos are saved to the gallery. */
    public static class AutoSavePhotoSetting {
        public boolean allowContact;
        public boolean allowPrivate;
        public boolean allowGroup;
        public boolean allowChannel;
    }

    /**
     * Lowercase, matching getExtension's lowercased result. A file with a listed extension goes to
     * the documents list whatever its mime type.
     */
    private static final String[] DOCUMENT_EXTENSIONS = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "csv", "odt", "ods", "odp", "epub"};

    /** All photos (bucket 0) and all videos of the device, and the photo and video folders. */
    public static AlbumEntry allPhotosAlbumEntry;
    /**
     * The same object as videoAlbum after a load; both names are set together and cleared
     * together.
     */
    public static AlbumEntry allVideosEntry;
    public static AlbumEntry photoAlbum;
    public static AlbumEntry videoAlbum;
    /**
     * Replaced as a whole on each load. Index 0 holds the all-photos album, followed by one album
     * per bucket in the order the buckets were first seen.
     */
    public static ArrayList<AlbumEntry> albums = new ArrayList<>();
    /** The documents and the other files of the storage, under the names of both file pages. */
    public static ArrayList<FileEntry> allDocuments;
    /**
     * Both names point to one list. Null means not loaded yet, which loadFiles uses to decide
     * whether to scan.
     */
    public static ArrayList<FileEntry> allOtherFiles;
    public static ArrayList<FileEntry> documentFiles;
    public static ArrayList<FileEntry> otherFiles;
    /**
     * Last list read by loadAudioEntries; it is assigned on the media queue thread.
     */
    public static ArrayList<AudioEntry> musicEntries;

    /**
     * Every device scan in this class is posted here, keeping MediaStore queries and folder walks
     * off the caller's thread.
     */
    private static final DispatchQueue mediaQueue = new DispatchQueue("mediaQueue");
    private static volatile MediaController Instance;
    /**
     * Kept so that the granted request can be handed back; abandonAudioFocusRequest needs that
     * same object.
     */
    private static AudioFocusRequest audioFocusRequest;

    private MediaPlayer audioPlayer;
    private MessageObject playingMessageObject;
    private boolean isPaused;
    private final ArrayList<MessageObject> playlist = new ArrayList<>();
    /**
     * Index in playlist of the message playing; onPlaybackCompleted moves it forward by one.
     */
    private int currentPlaylistNum;
    /**
     * Self-rescheduling runnable, held so stopProgressTimer can cancel its pending run.
     */
    private Runnable progressTimer;
    /**
     * Preferred context for openFile. When it is null, the application context is used together
     * with FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity baseActivity;

    private MediaRecorder audioRecorder;
    /**
     * Output file of the current or last recording; getWaveform compares paths with it to reuse
     * recordAmplitudes.
     */
    private File recordingAudioFile;
    private long recordStartTime;
    private int recordingAccount;
    private long recordDialogId;
    private MessageObject recordReplyingMessageObject;
    /**
     * One getMaxAmplitude reading per 50 ms tick, cleared when a new recording starts.
     */
    private final ArrayList<Integer> recordAmplitudes = new ArrayList<>();
    private Runnable recordProgressTimer;

    /**
     * The lock is taken only while the volatile Instance is still null; the second read inside it
     * stops two threads from creating two controllers.
     */
    public static MediaController getInstance() {
        MediaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaController();
                }
            }
        }
        return localInstance;
    }

    private static SharedPreferences getPreferences() {
        // Every setting below is read from this file at each call, so a value stored through the
        // editors shows on the next read.
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    /**
     * Text after the last dot, lowercased with Locale.US. It is empty when there is no dot, when
     * the last dot is in a folder name, or when the name ends in a dot. E.g. /a.b/file gives ""
     * and /x/photo.JPG gives "jpg".
     */
    private static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static void post(int id, Object... args) {
        // Posts on the UI thread to the NotificationCenter of whichever account is selected when
        // the runnable runs, not when post was called.
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(id, args));
    }

    // ---- loading the device's media

    /** Reads the photos and videos into albums, and posts albumsDidLoaded (class guid, albums). */
    public static void loadGalleryPhotosAlbums(int guid) {
        // The whole scan runs on mediaQueue. The static fields are assigned only afterwards, on
        // the UI thread, so they are not exposed half-filled.
        mediaQueue.postRunnable(() -> {
            ArrayList<AlbumEntry> result = new ArrayList<>();
            SparseArray<AlbumEntry> byBucket = new SparseArray<>();
            // Both all-media albums use bucket 0 and start without a cover; readMediaStore sets
            // the cover from the first row it reads.
            AlbumEntry allPhotos = new AlbumEntry(0, "AllPhotos", null);
            AlbumEntry allVideos = new AlbumEntry(0, "AllVideos", null);
            // Images are read before videos into the shared byBucket map. A folder holding both
            // therefore gets one album whose photos come first, followed by its videos.
            readMediaStore(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, allPhotos, byBucket, result);
            readMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, allVideos, byBucket, result);
            // All-photos goes to the front of the list. The all-videos album is not in the list;
            // it travels separately in the notification.
            result.add(0, allPhotos);
            AndroidUtilities.runOnUIThread(() -> {
                allPhotosAlbumEntry = photoAlbum = allPhotos;
                allVideosEntry = videoAlbum = allVideos;
                albums = result;
                // Posted on the global center, with guid passed along so a listener can match the
                // result to its request.
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.albumsDidLoaded, guid, result, allVideos);
            });
        });
    }

    public static void loadGallery(int guid) {
        loadGalleryPhotosAlbums(guid);
    }

    /**
     * Column indexes below follow the projection order: 0 id, 1 bucket id, 2 bucket name, 3 file
     * path, 4 date taken, 5 duration (video) or orientation (image), 6 width, 7 height.
     */
    private static void readMediaStore(Uri uri, boolean video, AlbumEntry all, SparseArray<AlbumEntry> byBucket, ArrayList<AlbumEntry> result) {
        String[] projection = video
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        ContentResolver resolver = ApplicationLoader.applicationContext.getContentResolver();
        // Newest added first, so each album's first entry and cover are its newest item.
        // try-with-resources closes the cursor even when a row throws.
        try (Cursor cursor = resolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor adds nothing to the albums.
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(3);
                // Rows without a file path are skipped, since each entry is keyed and sized by its
                // path.
                if (path == null || path.isEmpty()) {
                    continue;
                }
                int imageId = cursor.getInt(0);
                int bucketId = cursor.getInt(1);
                PhotoEntry entry;
                if (video) {
                    // Video duration arrives in milliseconds, and dividing by 1000 truncates: 2999
                    // ms becomes 2 s.
                    entry = new VideoEntry(bucketId, imageId, cursor.getLong(4), path, (int) (cursor.getLong(5) / 1000));
                } else {
                    entry = new PhotoEntry(bucketId, imageId, cursor.getLong(4), path, cursor.getInt(5), false);
                }
                entry.width = cursor.getInt(6);
                entry.height = cursor.getInt(7);
                all.addPhoto(entry);
                // The first row read becomes the cover; with the DESC order that is the newest
                // item.
                if (all.coverPhoto == null) {
                    all.coverPhoto = entry;
                }
                AlbumEntry album = byBucket.get(bucketId);
                // A bucket seen for the first time gets a new album named by its display name,
                // with this entry as cover. The album is appended to result in first-seen order.
                if (album == null) {
                    album = new AlbumEntry(bucketId, cursor.getString(2), entry);
                    byBucket.put(bucketId, album);
                    result.add(album);
                }
                album.addPhoto(entry);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /** Reads the device's music; posts musicDidLoad and sharedDocumentsLoaded with the entries. */
    public static void loadMusic() {
        // The same list object goes out in both notifications.
        loadAudioEntries(list -> {
            post(NotificationCenter.musicDidLoad, list);
            post(NotificationCenter.sharedDocumentsLoaded, list);
        });
    }

    /** Reads the device's music; posts localAudioLoaded with the entries. */
    public static void loadAudio() {
        loadAudioEntries(list -> post(NotificationCenter.localAudioLoaded, list));
    }

    private interface AudioListDelegate {
        void onLoaded(ArrayList<AudioEntry> list);
    }

    /**
     * Each music row becomes an AudioEntry plus a local outgoing TL_message whose attachPath is
     * the file. messageFile then resolves that file, so playMessage can play device music like a
     * message's audio.
     */
    private static void loadAudioEntries(AudioListDelegate delegate) {
        mediaQueue.postRunnable(() -> {
            ArrayList<AudioEntry> list = new ArrayList<>();
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
            // Only rows with IS_MUSIC other than 0 are read, sorted by title.
            try (Cursor cursor = ApplicationLoader.applicationContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
                while (cursor != null && cursor.moveToNext()) {
                    AudioEntry entry = new AudioEntry();
                    entry.id = cursor.getLong(0);
                    entry.author = cursor.getString(1);
                    entry.title = cursor.getString(2);
                    entry.path = cursor.getString(3);
                    // MediaStore duration is in milliseconds; it is stored here as whole seconds.
                    entry.duration = (int) (cursor.getLong(4) / 1000);
                    File file = new File(entry.path);
                    TLRPC.TL_message message = new TLRPC.TL_message();
                    message.out = true;
                    // The negated row id becomes the message id, e.g. row 42 gives -42.
                    message.id = (int) -entry.id;
                    message.message = "";
                    message.attachPath = entry.path;
                    message.media = new TLRPC.TL_messageMediaDocument();
                    message.media.document = new TLRPC.TL_document();
                    message.media.document.mime_type = "audio/mp3";
                    message.media.document.file_name = file.getName();
                    message.media.document.size = (int) file.length();
                    TLRPC.TL_documentAttributeAudio attribute = new TLRPC.TL_documentAttributeAudio();
                    attribute.duration = entry.duration;
                    attribute.title = entry.title;
                    attribute.performer = entry.author;
                    message.media.document.attributes.add(attribute);
                    entry.message = entry.messageObject = new MessageObject(UserConfig.selectedAccount, message, null, false);
                    list.add(entry);
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            // Assigned on the queue thread, and the delegate runs there too; post then moves the
            // notifications to the UI thread.
            musicEntries = list;
            delegate.onLoaded(list);
        });
    }

    /** Finds the documents in the storage; posts sharedLinksLoaded(0). */
    public static void loadDocuments(boolean force) {
        loadFiles(true, force, () -> post(NotificationCenter.sharedLinksLoaded, 0));
    }

    /** Finds the files other than documents and media; posts sharedLinksLoaded(1). */
    public static void loadOtherFiles(boolean force) {
        loadFiles(false, force, () -> post(NotificationCenter.sharedLinksLoaded, 1));
    }

    public static void loadLocalDocument(boolean force) {
        loadFiles(true, force, () -> post(NotificationCenter.localFileLoaded, 0));
    }

    public static void loadLocalOtherFile(boolean force) {
        loadFiles(false, force, () -> post(NotificationCenter.localFileLoaded, 1));
    }

    /** Reads the storage again: the files may have changed while the page was away. */
    public static void refreshLocalFile() {
        loadLocalDocument(true);
        loadLocalOtherFile(true);
    }

    /**
     * Without force, a list already loaded is reused and done runs at once on the caller's thread.
     * Otherwise the storage is rescanned on mediaQueue, and done runs there after both lists are
     * replaced. A single scan fills documents and other files together, whichever one was asked
     * for.
     */
    private static void loadFiles(boolean documents, boolean force, Runnable done) {
        if (!force && (documents ? allDocuments : allOtherFiles) != null) {
            done.run();
            return;
        }
        mediaQueue.postRunnable(() -> {
            ArrayList<FileEntry> docs = new ArrayList<>();
            ArrayList<FileEntry> others = new ArrayList<>();
            // Downloads and Documents are scanned first, then the app's own external files folder.
            String[] folders = {Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS};
            for (String folder : folders) {
                scanFolder(Environment.getExternalStoragePublicDirectory(folder), docs, others, 0);
            }
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // check.
            File own = ApplicationLoader.applicationContext.getExternalFilesDir(null);
            if (own != null) {
                scanFolder(own, docs, others, 0);
            }
            // Both lists are replaced, even for a request that asked only for documents.
            allDocuments = documentFiles = docs;
            allOtherFiles = otherFiles = others;
            done.run();
        });
    }

    private static void scanFolder(File dir, ArrayList<FileEntry> docs, ArrayList<FileEntry> others, int depth) {
        // Depth counts from the scanned root at 0, and folders deeper than 4 are not listed, so at
        // most five levels are read. listFiles returns null for a folder it cannot read, which
        // ends that branch.
        File[] files = dir == null || depth > 4 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Hidden folders (names starting with a dot) are skipped. Hidden files are not;
                // they are sorted like any other file.
                if (!file.getName().startsWith(".")) {
                    scanFolder(file, docs, others, depth + 1);
                }
                continue;
            }
            String extension = getExtension(file.getName());
            boolean document = false;
            for (String ext : DOCUMENT_EXTENSIONS) {
                if (ext.equals(extension)) {
                    document = true;
                    break;
                }
            }
            if (document) {
                docs.add(new DocumentEntry(file));
            } else {
                FileEntry entry = new FileEntry(file);
                // Only mime types other than image, video and audio go to the other-files list. An
                // unknown extension gets application/octet-stream and is kept.
                if (!entry.mimeType.startsWith("image/") && !entry.mimeType.startsWith("video/") && !entry.mimeType.startsWith("audio/")) {
                    others.add(entry);
                }
            }
        }
    }

    /** Forgets what was read from the device, so the pages read it again. */
    public static void resetMediaCache() {
        // Both names of each list are cleared together, and albums becomes an empty list rather
        // than null.
        allPhotosAlbumEntry = photoAlbum = null;
        allVideosEntry = videoAlbum = null;
        albums = new ArrayList<>();
        allDocuments = documentFiles = null;
        allOtherFiles = otherFiles = null;
        musicEntries = null;
    }

    /** Opens the file in an app that shows its mime type. */
    public static void openFile(Object host, String mimeType, File file, String name) {
        // Prefers the activity set through setBaseActivity. Without one, the application context
        // starts the chooser, and that needs FLAG_ACTIVITY_NEW_TASK.
        Activity activity = getInstance().baseActivity;
        Context context = activity != null ? activity : ApplicationLoader.applicationContext;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The FileProvider authority is the package name plus .provider. A file outside the
            // provider's configured paths makes getUriForFile throw IllegalArgumentException,
            // which the catch below logs.
            Uri uri = FileProvider.getUriForFile(context, ApplicationLoader.applicationContext.getPackageName() + ".provider", file);
            intent.setDataAndType(uri, mimeType != null && !mimeType.isEmpty() ? mimeType : "*/*");
            // Grants the chosen app read access to the content uri, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // When started from the application context, the chooser intent itself needs the
            // NEW_TASK flag too; the flag on the inner intent does not cover starting the chooser.
            context.startActivity(Intent.createChooser(intent, name).addFlags(activity == null ? Intent.FLAG_ACTIVITY_NEW_TASK : 0));
        } catch (Exception e) {
            FileLog.e("can't open " + name + ": " + e.getMessage());
        }
    }

    // ---- playing a message's audio

    /** The activity files are opened from: set with true, cleared again with false. */
    public void setBaseActivity(Activity activity, boolean enable) {
        // Clearing happens only when the same activity is passed, so an older screen's false call
        // does not drop a newer activity.
        if (enable) {
            baseActivity = activity;
        } else if (baseActivity == activity) {
            baseActivity = null;
        }
    }

    /** Asks for the audio focus (true) or gives it back (false), e.g. around a recording. */
    public static void muteAudioFocus(boolean mute) {
        AudioManager manager = (AudioManager) ApplicationLoader.applicationContext.getSystemService(Context.AUDIO_SERVICE);
        if (manager == null) {
            return;
        }
        if (mute) {
            // AUDIOFOCUS_GAIN_TRANSIENT asks other players to pause for a short time. A new
            // request replaces the stored one, so only the last one is handed back.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build();
            manager.requestAudioFocus(audioFocusRequest);
        } else if (audioFocusRequest != null) {
            manager.abandonAudioFocusRequest(audioFocusRequest);
            audioFocusRequest = null;
        }
    }

    public MessageObject getPlayingMessageObject() {
        return playingMessageObject;
    }

    /**
     * With no message loaded this reports paused.
     */
    public boolean isMessagePaused() {
        return isPaused || playingMessageObject == null;
    }

    public boolean isPlayingMessage(MessageObject messageObject) {
        // Both the message id and the dialog id must match.
        return messageObject != null && playingMessageObject != null && playingMessageObject.getId() == messageObject.getId() && playingMessageObject.getDialogId() == messageObject.getDialogId();
    }

    /** The file of a message's document (an audio plays from it): what was sent from this device, else its download. */
    public static File messageFile(MessageObject messageObject) {
        TLRPC.Message message = messageObject.messageOwner;
        // A local copy at attachPath is used when that file still exists. Otherwise the download
        // path is returned even if nothing is there yet, so callers check exists().
        if (message.attachPath != null && !message.attachPath.isEmpty()) {
            File file = new File(message.attachPath);
            if (file.exists()) {
                return file;
            }
        }
        return FileLoader.getPathToMessage(message);
    }

    /** Plays the message (continuing it when it is the paused one); false when its file is not there. */
    public boolean playMessage(MessageObject messageObject) {
        if (messageObject == null) {
            return false;
        }
        // A call for the current message resumes it if paused and otherwise leaves it playing; it
        // returns true either way.
        if (isPlayingMessage(messageObject) && audioPlayer != null) {
            if (isPaused) {
                audioPlayer.start();
                isPaused = false;
                startProgressTimer();
                postPlayState(0);
            }
            return true;
        }
        // The old player is released before a new one is made, so one MediaPlayer at most is alive
        // here; the previous message gets messagePlayingDidReset.
        cleanupPlayer(true, false);
        File file = messageFile(messageObject);
        // A missing file starts a download and the call returns false.
        if (!file.exists()) {
            FileLoader.getInstance(messageObject.currentAccount).loadFile(messageObject.getDocument(), true, 0);
            return false;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(mp -> onPlaybackCompleted());
            // prepare() is synchronous and runs on the caller's thread until the player is ready.
            player.prepare();
            // Resumes a partly heard message where it stopped: audioProgress 0.5 of a 60000 ms
            // file seeks to 30000 ms. A value of 0 or 1 starts from the beginning.
            if (messageObject.audioProgress > 0 && messageObject.audioProgress < 1) {
                player.seekTo((int) (player.getDuration() * messageObject.audioProgress));
            }
            player.start();
        } catch (Exception e) {
            FileLog.e(e);
            // A failed player is released and not kept, so the fields still describe nothing
            // playing.
            player.release();
            post(NotificationCenter.audioPlaybackFailed, messageObject.getId());
            return false;
        }
        // The fields are set only after start() succeeded.
        audioPlayer = player;
        playingMessageObject = messageObject;
        isPaused = false;
        startProgressTimer();
        post(NotificationCenter.messagePlayingDidStarted, messageObject);
        return true;
    }

    public boolean pauseMessage(MessageObject messageObject) {
        // Only the playing, unpaused message can be paused; any other call returns false.
        if (audioPlayer == null || !isPlayingMessage(messageObject) || isPaused) {
            return false;
        }
        audioPlayer.pause();
        isPaused = true;
        stopProgressTimer();
        postPlayState(1);
        return true;
    }

    /**
     * State 0 is posted on resume and 1 on pause.
     */
    private void postPlayState(int state) {
        if (playingMessageObject != null) {
            post(NotificationCenter.messagePlayingPlayStateChanged, state, playingMessageObject.getId());
        }
    }

    /** Moves the playing message to progress (0 to 1). */
    public boolean seekToProgress(MessageObject messageObject, float progress) {
        if (audioPlayer == null || !isPlayingMessage(messageObject)) {
            return false;
        }
        // progress is a fraction of the duration: 0.25 of 200000 ms seeks to 50000 ms. It is not
        // clamped here.
        audioPlayer.seekTo((int) (audioPlayer.getDuration() * progress));
        // Stored at once, so the next tick and a later playMessage start from the new place.
        playingMessageObject.audioProgress = progress;
        return true;
    }

    /** Plays current and then the messages after it in the list, one by one. */
    public boolean setPlaylist(ArrayList<MessageObject> messageObjects, MessageObject current) {
        playlist.clear();
        if (messageObjects != null) {
            playlist.addAll(messageObjects);
        }
        // indexOf gives -1 when current is not in the list, which becomes 0. The elements are
        // copied into playlist, so later changes to the caller's list do not reach it.
        currentPlaylistNum = Math.max(0, playlist.indexOf(current));
        return playMessage(current);
    }

    /** Plays the message with the list as playlist, unless it is the playing one: that one pauses or goes on. */
    public boolean tryPlayAudio(ArrayList<MessageObject> messageObjects, MessageObject current) {
        if (isPlayingMessage(current)) {
            // A call for the playing message toggles the pause instead of restarting it.
            return isPaused ? playMessage(current) : pauseMessage(current);
        }
        return setPlaylist(messageObjects, current);
    }

    /**
     * Runs from the MediaPlayer completion listener.
     */
    private void onPlaybackCompleted() {
        MessageObject finished = playingMessageObject;
        // cleanupPlayer cancels the progress tick first, so the zero progress written just below
        // is not overwritten by a late tick.
        cleanupPlayer(true, false);
        if (finished != null) {
            finished.audioProgress = 0;
            finished.audioProgressSec = 0;
        }
        // Moves forward only and stops after the last item: with 3 items at index 2, nothing more
        // plays. If the next item has no file, playMessage starts its download and the chain ends
        // there.
        if (currentPlaylistNum + 1 < playlist.size()) {
            currentPlaylistNum++;
            playMessage(playlist.get(currentPlaylistNum));
        }
    }

    /** Stops the playing audio; with notify the screens are told it was reset. */
    public void cleanupPlayer(boolean notify, boolean stopService) {
        // The progress tick is cancelled first so it cannot read a released player.
        stopProgressTimer();
        if (audioPlayer != null) {
            try {
                // stop() throws IllegalStateException in some player states, such as after an
                // error. It is logged, and release still runs.
                audioPlayer.stop();
            } catch (IllegalStateException e) {
                FileLog.e(e);
            }
            audioPlayer.release();
            audioPlayer = null;
        }
        MessageObject old = playingMessageObject;
        playingMessageObject = null;
        isPaused = false;
        // stopService also drops the playlist, so nothing plays on; without it the list is kept
        // for the next playMessage.
        if (stopService) {
            playlist.clear();
        }
        if (notify && old != null) {
            // Carries the old message id and whether the playlist was dropped.
            post(NotificationCenter.messagePlayingDidReset, old.getId(), stopService);
        }
    }

    /** Another app comes to the front (the SMS app of an invite): the playing audio pauses. */
    public void onExternalActivityStarted() {
        if (playingMessageObject != null && !isPaused) {
            pauseMessage(playingMessageObject);
        }
    }

    /**
     * Same pause as onExternalActivityStarted.
     */
    public void startSmsObserver() {
        onExternalActivityStarted();
    }

    private void startProgressTimer() {
        stopProgressTimer();
        // Each run reschedules itself 100 ms later. The check at the top ends the chain once the
        // player is paused or gone.
        progressTimer = new Runnable() {
            @Override
            public void run() {
                if (audioPlayer == null || playingMessageObject == null || isPaused) {
                    return;
                }
                int duration = audioPlayer.getDuration();
                int position = audioPlayer.getCurrentPosition();
                // Fraction of the duration: position 15000 of 60000 ms gives 0.25 and 15 s. A
                // duration of 0 or below (unknown) gives 0.
                playingMessageObject.audioProgress = duration > 0 ? position / (float) duration : 0;
                playingMessageObject.audioProgressSec = position / 1000;
                // Posted directly rather than through post(): this already runs on the UI thread,
                // and it targets the message's own account.
                NotificationCenter.getInstance(playingMessageObject.currentAccount).postNotificationName(NotificationCenter.messagePlayingProgressDidChanged, playingMessageObject.getId(), playingMessageObject.audioProgress);
                AndroidUtilities.runOnUIThread(this, 100);
            }
        };
        AndroidUtilities.runOnUIThread(progressTimer, 100);
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            // Cancels only the pending run; a run already executing finishes its single tick.
            AndroidUtilities.cancelRunOnUIThread(progressTimer);
            progressTimer = null;
        }
    }

    // ---- recording a voice message

    public MediaRecorder getAudioRecorder() {
        return audioRecorder;
    }

    /**
     * Starts recording a voice message for the dialog: recordStarted, then recordProgressChanged
     * (milliseconds) every 50 ms; a failure posts recordStartError (1: the microphone is busy).
     */
    public void startRecording(int account, long dialogId, MessageObject replyToMsg) {
        // A second start while a recording is running is ignored; stopRecording must run first.
        if (audioRecorder != null) {
            return;
        }
        // Playback stops before the microphone is opened.
        cleanupPlayer(true, false);
        recordingAccount = account;
        recordDialogId = dialogId;
        recordReplyingMessageObject = replyToMsg;
        recordAmplitudes.clear();
        File dir = FileLoader.getDirectory(4);
        // Named with the current milliseconds, so successive recordings get different files.
        recordingAudioFile = new File(dir, "voice_" + System.currentTimeMillis() + ".ogg");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
            recorder.setAudioSamplingRate(48000);
            recorder.setOutputFile(recordingAudioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            FileLog.e(e);
            // A recorder that failed to set up or start is released and not kept, so a later
            // startRecording can try again.
            recorder.release();
            NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.recordStartError, 1);
            return;
        }
        audioRecorder = recorder;
        // Taken after start() succeeded, so the elapsed time and the too-short check measure
        // recording time only.
        recordStartTime = System.currentTimeMillis();
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.recordStarted);
        recordProgressTimer = new Runnable() {
            @Override
            public void run() {
                if (audioRecorder == null) {
                    return;
                }
                // getMaxAmplitude returns the peak since its previous call, so each tick stores
                // the loudest sample of the last 50 ms.
                recordAmplitudes.add(audioRecorder.getMaxAmplitude());
                NotificationCenter.getInstance(recordingAccount).postNotificationName(NotificationCenter.recordProgressChanged, System.currentTimeMillis() - recordStartTime);
                AndroidUtilities.runOnUIThread(this, 50);
            }
        };
        AndroidUtilities.runOnUIThread(recordProgressTimer, 50);
    }

    /**
     * Stops the recording: send 1 sends it as a voice message (a second at least, else
     * recordDurationTooShort), 0 throws it away. recordStopped (guid 0, send) is posted.
     */
    public void stopRecording(int send) {
        // With no active recording, nothing is posted.
        if (audioRecorder == null) {
            return;
        }
        // The tick is cancelled first, so no reading runs against the released recorder.
        AndroidUtilities.cancelRunOnUIThread(recordProgressTimer);
        long duration = System.currentTimeMillis() - recordStartTime;
        boolean recorded = true;
        try {
            // stop() throws RuntimeException when no valid audio was captured, e.g. when stopping
            // right after start; the file is then deleted below.
            audioRecorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        audioRecorder.release();
        audioRecorder = null;
        // recordStopped goes out before the outcome is known, with send as passed.
        NotificationCenter.getInstance(recordingAccount).postNotificationName(NotificationCenter.recordStopped, 0, send);
        // Any send other than 0 counts as sending, provided stop() succeeded.
        if (send == 0 || !recorded) {
            recordingAudioFile.delete();
            return;
        }
        // E.g. a 900 ms recording is deleted and reported as too short, while one of 1000 ms or
        // more is sent.
        if (duration < 1000) {
            recordingAudioFile.delete();
            NotificationCenter.getInstance(recordingAccount).postNotificationName(NotificationCenter.recordDurationTooShort);
            return;
        }
        SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
        info.path = recordingAudioFile.getAbsolutePath();
        ArrayList<SendMessagesHelper.SendingMediaInfo> media = new ArrayList<>();
        media.add(info);
        // Sent as media from its path, with the reply target stored by startRecording.
        SendMessagesHelper.getInstance(recordingAccount).prepareSendingMedia(media, recordDialogId, recordReplyingMessageObject, null, true, false);
        NotificationCenter.getInstance(recordingAccount).postNotificationName(NotificationCenter.audioDidSent, recordDialogId, info.path);
    }

    /**
     * The loudness of the voice file in 100 steps of 5 bits each, packed as voice messages carry
     * it. A file recorded here uses the levels measured while recording; any other is decoded.
     */
    public byte[] getWaveform(String path) {
        int[] levels;
        // Recorded amplitudes are used only for the last recorded file and only while its samples
        // are held; any other path is decoded.
        if (recordingAudioFile != null && recordingAudioFile.getAbsolutePath().equals(path) && !recordAmplitudes.isEmpty()) {
            levels = new int[recordAmplitudes.size()];
            for (int a = 0; a < levels.length; a++) {
                levels[a] = recordAmplitudes.get(a);
            }
        } else {
            levels = decodeLevels(path);
        }
        return packWaveform(levels);
    }

    /** Peak sample of each part of the decoded audio. */
    private static int[] decodeLevels(String path) {
        // Decodes track 0 with MediaCodec and records one peak per output buffer, so the number of
        // levels follows the decoder's buffer sizes, not time. Samples are read as 16-bit
        // little-endian values. On a failure the peaks gathered so far are returned, which is
        // empty if there are none.
        ArrayList<Integer> peaks = new ArrayList<>();
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            // A file without tracks throws here and yields no levels.
            MediaFormat format = extractor.getTrackFormat(0);
            extractor.selectTrack(0);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    // Waits up to 10000 microseconds for a free input buffer; a negative index
                    // means none yet, and the loop tries again.
                    int inputIndex = codec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        int count = extractor.readSampleData(codec.getInputBuffer(inputIndex), 0);
                        if (count < 0) {
                            // An empty buffer flagged END_OF_STREAM tells the decoder that no more
                            // input follows.
                            codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inputIndex, 0, count, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outputIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outputIndex >= 0) {
                    // getShort reads signed samples two bytes at a time; an odd trailing byte is
                    // ignored.
                    ByteBuffer output = codec.getOutputBuffer(outputIndex).order(ByteOrder.LITTLE_ENDIAN);
                    int peak = 0;
                    while (output.remaining() >= 2) {
                        // Peak of the absolute sample values, from 0 to 32768.
                        peak = Math.max(peak, Math.abs(output.getShort()));
                    }
                    peaks.add(peak);
                    codec.releaseOutputBuffer(outputIndex, false);
                    // The buffer flagged END_OF_STREAM ends decoding after its peak is recorded.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (inputDone && outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
            }
        } catch (Exception e) {
            FileLog.e("no waveform of " + path + ": " + e.getMessage());
        } finally {
            // The codec and the extractor are released on success and on failure alike.
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
        int[] levels = new int[peaks.size()];
        for (int a = 0; a < levels.length; a++) {
            levels[a] = peaks.get(a);
        }
        return levels;
    }

    /**
     * Splits levels into 100 equal parts and takes each part's peak. Each peak is scaled against
     * the overall peak to 0..31, and the 5-bit values are written least significant bit first into
     * one bit stream. The 500 bits fill 63 bytes, (500+7)/8.
     */
    private static byte[] packWaveform(int[] levels) {
        int steps = 100;
        byte[] packed = new byte[(steps * 5 + 7) / 8];
        // No levels gives 63 zero bytes, a silent waveform.
        if (levels.length == 0) {
            return packed;
        }
        // Starting at 1 keeps an all-zero input from dividing by zero.
        int max = 1;
        for (int level : levels) {
            max = Math.max(max, level);
        }
        for (int a = 0; a < steps; a++) {
            // Part a covers indexes from a*n/100 up to (a+1)*n/100, with at least one index. E.g.
            // with n=250, part 1 covers indexes 2 to 4. With fewer than 100 levels, some levels
            // serve several parts.
            int from = a * levels.length / steps;
            int to = Math.max(from + 1, (a + 1) * levels.length / steps);
            int peak = 0;
            for (int b = from; b < to && b < levels.length; b++) {
                peak = Math.max(peak, levels[b]);
            }
            // Scaled so the loudest part gives 31: peak 16000 with max 32000 gives 496000/32000,
            // which is 15 in integer division.
            int value = Math.min(31, peak * 31 / max);
            // Value a starts at bit 5a, and bit b goes to byte b/8 at position b%8, so a value can
            // span two bytes. E.g. a=1 uses bits 5 to 9: bits 5-7 of byte 0 and bits 0-1 of byte
            // 1.
            int bit = a * 5;
            for (int c = 0; c < 5; c++, bit++) {
                if ((value & (1 << c)) != 0) {
                    packed[bit / 8] |= (byte) (1 << (bit % 8));
                }
            }
        }
        return packed;
    }

    /** Whether the camera can be used now: the device has one and the app may use it. */
    public boolean canUseCamera() {
        // FEATURE_CAMERA_ANY covers front, back and external cameras; the permission is checked as
        // it stands at this moment.
        Context context = ApplicationLoader.applicationContext;
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- settings

    public boolean canAutoplayGifs() {
        // Gifs autoplay unless turned off; the default is true.
        return getPreferences().getBoolean("autoplay_gif", true);
    }

    public void toggleAutoplayGifs() {
        // Reads the current value and writes its opposite; apply() saves it in the background.
        getPreferences().edit().putBoolean("autoplay_gif", !canAutoplayGifs()).apply();
    }

    /** Whether received photos are saved to the gallery at all (from any chat). */
    public boolean isSaveToGalleryEnabled() {
        AutoSavePhotoSetting setting = getAutoSavaSetting();
        // True when any one of the four chat kinds is allowed.
        return setting.allowContact || setting.allowPrivate || setting.allowGroup || setting.allowChannel;
    }

    /**
     * Builds a fresh object at each call from the stored flags, all false by default. Changes to
     * the returned object are stored only through toggleAtuSavaPhoto.
     */
    public AutoSavePhotoSetting getAutoSavaSetting() {
        SharedPreferences preferences = getPreferences();
        AutoSavePhotoSetting setting = new AutoSavePhotoSetting();
        setting.allowContact = preferences.getBoolean("save_gallery_contact", false);
        setting.allowPrivate = preferences.getBoolean("save_gallery_private", false);
        setting.allowGroup = preferences.getBoolean("save_gallery_group", false);
        setting.allowChannel = preferences.getBoolean("save_gallery_channel", false);
        return setting;
    }

    /**
     * Loads the photos received in these new messages of the dialog when the switch of its kind is
     * on, the kind (0 a contact's, 1 another user's, 2 a group's, 3 a channel's chat) going with the
     * load: ImageLoader2 saves such a photo to the gallery once it is loaded.
     */
    public void autoSavePhotos(int account, long dialogId, ArrayList<MessageObject> messages) {
        AutoSavePhotoSetting setting = getAutoSavaSetting();
        // Negative dialog ids are chats, looked up under their positive id.
        TLRPC.Chat chat = dialogId < 0 ? MessagesController.getInstance(account).getChat((int) -dialogId) : null;
        // The chat kind indexes allowed: a broadcast chat is 3, any other chat 2, a user in
        // contactsDict 0, any other user 1. E.g. a broadcast chat's dialog gives 3, so
        // allowChannel decides.
        int chatType = chat != null ? (chat.broadcast ? 3 : 2) : ContactsController.getInstance(account).contactsDict.containsKey((int) dialogId) ? 0 : 1;
        boolean[] allowed = {setting.allowContact, setting.allowPrivate, setting.allowGroup, setting.allowChannel};
        for (MessageObject message : messages) {
            TLRPC.MessageMedia media = message.messageOwner.media;
            // Only incoming photos with at least one size are loaded; the largest size is fetched,
            // with the chat kind passed along.
            if (allowed[chatType] && !message.isOut() && media instanceof TLRPC.MessageMediaPhoto && media.photo != null && !media.photo.sizes.isEmpty()) {
                FileLoader.getInstance(account).loadPhotoWithChat(FileLoader.findLargestPhotoSize(media.photo.sizes), null, 0, chatType);
            }
        }
    }

    public void toggleAtuSavaPhoto(AutoSavePhotoSetting setting) {
        // All four flags are written in a single edit, so they are saved together.
        getPreferences().edit()
                .putBoolean("save_gallery_contact", setting.allowContact)
                .putBoolean("save_gallery_private", setting.allowPrivate)
                .putBoolean("save_gallery_group", setting.allowGroup)
                .putBoolean("save_gallery_channel", setting.allowChannel)
                .apply();
    }

    public AutoDownloadSettings getAutoDownloadSettings() {
        SharedPreferences preferences = getPreferences();
        AutoDownloadSettings settings = new AutoDownloadSettings();
        // By default contacts, private chats and groups download automatically, and channels do
        // not.
        settings.contacts = preferences.getBoolean("auto_download_contacts", true);
        settings.privateChats = preferences.getBoolean("auto_download_private", true);
        settings.groups = preferences.getBoolean("auto_download_groups", true);
        settings.channels = preferences.getBoolean("auto_download_channels", false);
        return settings;
    }

    public void saveAutoDownloadSettings(AutoDownloadSettings settings) {
        getPreferences().edit()
                .putBoolean("auto_download_contacts", settings.contacts)
                .putBoolean("auto_download_private", settings.privateChats)
                .putBoolean("auto_download_groups", settings.groups)
                .putBoolean("auto_download_channels", settings.channels)
                .apply();
    }
}
