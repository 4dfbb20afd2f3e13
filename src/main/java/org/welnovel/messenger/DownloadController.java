/*
 * Holds, per account, the three auto-download presets and a registry of weakly held progress
 * observers keyed by file name. The presets are rebuilt from the main settings on creation and in
 * checkAutoDownloadSettings, each parsed over hard-coded defaults, so a missing or malformed
 * string falls back to those defaults. Observers are filed under a file name in
 * loadingFileObservers and indexed by tag in observersByTag; addLoadingFileObserver and
 * removeLoadingFileObserver update both maps together so they stay in step.
 */
package org.welnovel.messenger;

import android.content.SharedPreferences;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;


/**
 * What the account downloads by itself on mobile data, Wi-Fi and roaming, and who follows the
 * progress of a file. The presets are kept in the account's main settings as "mobilePreset",
 * "wifiPreset" and "roamingPreset".
 */
public class DownloadController {

    /**
     * Type bits, OR-ed together in Preset.mask; for example 3 means photo and audio.
     */
    public static final int AUTODOWNLOAD_TYPE_PHOTO = 1;
    public static final int AUTODOWNLOAD_TYPE_AUDIO = 2;
    public static final int AUTODOWNLOAD_TYPE_VIDEO = 4;
    public static final int AUTODOWNLOAD_TYPE_DOCUMENT = 8;

    /** Follows one file's load; the tag tells the observers apart. */
    public interface FileDownloadProgressListener {
        void onFailedDownload(String fileName, boolean canceled);

        void onSuccessDownload(String fileName);

        void onProgressDownload(String fileName, float progress);

        void onProgressUpload(String fileName, float progress, boolean isEncrypted);

        int getObserverTag();
    }

    /**
     * Which types load by themselves in contacts' chats, private chats, groups and channels
     * (mask, one bit per type), up to what size (sizes, by typeToIndex), and whether at all.
     */
    public static class Preset {
        public int[] mask = new int[4];
        public int[] sizes = new int[4];
        public boolean enabled;

        public Preset(int[] mask, int photoSize, int audioSize, int videoSize, int documentSize, boolean enabled) {
            // The mask is copied rather than kept, so presets built from the same defaults never
            // share one mask array.
            System.arraycopy(mask, 0, this.mask, 0, this.mask.length);
            sizes[0] = photoSize;
            sizes[1] = audioSize;
            sizes[2] = videoSize;
            sizes[3] = documentSize;
            this.enabled = enabled;
        }

        /** Reads what toString wrote; a malformed string leaves the preset as it was. */
        public Preset(String value, Preset defaults) {
            this(defaults.mask, defaults.sizes[0], defaults.sizes[1], defaults.sizes[2], defaults.sizes[3], defaults.enabled);
            // For example "3_3_3_3_1048576_1048576_10485760_1048576_1" gives mask 3 in all four
            // chat kinds, sizes of 1, 1, 10 and 1 MiB, and enabled. A null value or fewer than
            // nine fields keeps every default, and any fields past the ninth are ignored.
            String[] args = value == null ? new String[0] : value.split("_");
            if (args.length >= 9) {
                for (int a = 0; a < 4; a++) {
                    mask[a] = Utilities.parseInt(args[a]);
                    sizes[a] = Utilities.parseInt(args[4 + a]);
                }
                // Only the value 1 enables the preset; any other number disables it.
                enabled = Utilities.parseInt(args[8]) == 1;
            }
        }

        @Override
        public String toString() {
            return mask[0] + "_" + mask[1] + "_" + mask[2] + "_" + mask[3] + "_" + sizes[0] + "_" + sizes[1] + "_" + sizes[2] + "_" + sizes[3] + "_" + (enabled ? 1 : 0);
        }
    }

    private static final DownloadController[] Instance = new DownloadController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    private int lastTag;
    /**
     * Observers are held weakly, so registering never keeps a listener alive; cleared references
     * are pruned in removeLoadingFileObserver.
     */
    private final HashMap<String, ArrayList<WeakReference<FileDownloadProgressListener>>> loadingFileObservers = new HashMap<>();
    /**
     * Maps each tag to the file name its observer is filed under, so removal finds the right list
     * without scanning every file.
     */
    private final SparseArray<String> observersByTag = new SparseArray<>();

    public Preset mobilePreset;
    public Preset wifiPreset;
    public Preset roamingPreset;

    public static DownloadController getInstance(int num) {
        DownloadController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (DownloadController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new DownloadController(num);
                }
            }
        }
        return localInstance;
    }

    private DownloadController(int num) {
        currentAccount = num;
        checkAutoDownloadSettings();
    }

    /** Rereads the presets from the settings. */
    public void checkAutoDownloadSettings() {
        SharedPreferences preferences = MessagesController.getInstance(currentAccount).getMainSettings();
        // The defaults: mobile loads photos and audio, with size limits of 1 MiB for photos and
        // audio, 10 MiB for video and 1 MiB for documents. Wi-Fi also loads video, allowing 15 MiB
        // for video and 3 MiB for documents. Roaming loads nothing and is disabled.
        int all = AUTODOWNLOAD_TYPE_PHOTO | AUTODOWNLOAD_TYPE_AUDIO;
        mobilePreset = new Preset(preferences.getString("mobilePreset", null), new Preset(new int[]{all, all, all, all}, 1048576, 1048576, 10485760, 1048576, true));
        wifiPreset = new Preset(preferences.getString("wifiPreset", null), new Preset(new int[]{all | AUTODOWNLOAD_TYPE_VIDEO, all | AUTODOWNLOAD_TYPE_VIDEO, all | AUTODOWNLOAD_TYPE_VIDEO, all | AUTODOWNLOAD_TYPE_VIDEO}, 1048576, 1048576, 15728640, 3145728, true));
        roamingPreset = new Preset(preferences.getString("roamingPreset", null), new Preset(new int[]{0, 0, 0, 0}, 1048576, 1048576, 1048576, 1048576, false));
    }

    public Preset getCurrentMobilePreset() {
        return mobilePreset;
    }

    public Preset getCurrentWiFiPreset() {
        return wifiPreset;
    }

    public Preset getCurrentRoamingPreset() {
        return roamingPreset;
    }

    /** The index in Preset.sizes of a type bit: photo 0, audio 1, video 2, document 3. */
    public static int typeToIndex(int type) {
        // Any value other than a single photo, audio or video bit falls to the document slot; for
        // example 5 (photo | video) gives 3.
        if (type == AUTODOWNLOAD_TYPE_PHOTO) {
            return 0;
        } else if (type == AUTODOWNLOAD_TYPE_AUDIO) {
            return 1;
        } else if (type == AUTODOWNLOAD_TYPE_VIDEO) {
            return 2;
        }
        return 3;
    }

    public int generateObserverTag() {
        return lastTag++;
    }

    public void addLoadingFileObserver(String fileName, FileDownloadProgressListener observer) {
        // Removing any earlier registration first means an observer follows only one file; adding
        // it again under another name moves it.
        removeLoadingFileObserver(observer);
        ArrayList<WeakReference<FileDownloadProgressListener>> list = loadingFileObservers.get(fileName);
        if (list == null) {
            list = new ArrayList<>();
            loadingFileObservers.put(fileName, list);
        }
        list.add(new WeakReference<>(observer));
        // Each observer needs its own tag: a second observer with the same tag overwrites this
        // entry, and removing either one then looks in the second observer's list.
        observersByTag.put(observer.getObserverTag(), fileName);
    }

    public void removeLoadingFileObserver(FileDownloadProgressListener observer) {
        String fileName = observersByTag.get(observer.getObserverTag());
        if (fileName == null) {
            return;
        }
        observersByTag.remove(observer.getObserverTag());
        ArrayList<WeakReference<FileDownloadProgressListener>> list = loadingFileObservers.get(fileName);
        if (list != null) {
            // The loop walks backward so that removing an entry does not skip the next one, and it
            // drops cleared references along the way.
            for (int a = list.size() - 1; a >= 0; a--) {
                FileDownloadProgressListener listener = list.get(a).get();
                if (listener == null || listener == observer) {
                    list.remove(a);
                }
            }
            // Empty lists are removed, so loadingFileObservers only holds files that someone still
            // follows.
            if (list.isEmpty()) {
                loadingFileObservers.remove(fileName);
            }
        }
    }
}
