/*
 * Shows how much space downloaded media take in each folder kind, and offers a last row that
 * empties those folders. onFragmentCreate starts countSizes, which marks every size as -1, walks
 * each folder on the global queue and hands the totals to the UI thread before refreshing the
 * adapter. Tapping the clear row runs clearCache, which deletes folder contents on the same queue
 * and then recounts. The clearing flag keeps that row disabled from the tap until the recount's
 * results arrive.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.ui.settings.SettingsListFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.RecyclerListView;

/**
 * How much room the downloaded media take on the device, by kind (photos, videos, music,
 * documents, other cache), and a row that deletes them all. Sizes are counted on the global queue;
 * -1 means still counting.
 */
public class StorageUsageFragment extends SettingsListFragment {

    /** FileLoader's folder for files of no other kind (its TYPE_CACHE). */
    private static final int TYPE_OTHER = 4;
    /** Row 0 is the header, rows 1..DIRS.length the kinds, the last row clears. */
    private static final int[] DIRS = {FileLoader.TYPE_IMAGE, FileLoader.TYPE_VIDEO, FileLoader.TYPE_AUDIO, FileLoader.TYPE_DOCUMENT, TYPE_OTHER};

    private StorageAdapter adapter;
    /**
     * Indexed like DIRS, so sizes[0] belongs to photos and sizes[4] to the other folder; -1 is
     * rendered as "Calculating".
     */
    private final long[] sizes = new long[DIRS.length];
    /**
     * Set when a clear starts, and reset only when the recount posts its totals. It stops a second
     * clear and greys out the clear row in between.
     */
    private boolean clearing;

    /**
     * Sums recursively: a file gives its length, a directory the sum of its children, and a null
     * or missing path gives 0. For example, a folder with files of 100 and 250 bytes and a
     * subfolder holding 50 bytes yields 400. A directory whose listFiles returns null counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds; the folder itself stays for the next downloads. */
    private static void clearDirectory(File dir) {
        // A null folder, or one that cannot be listed, leaves nothing to delete.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A subfolder is emptied first, because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }

    private void countSizes() {
        // The reset happens before the posted work, so any bind from now on shows "Calculating"
        // rather than old totals.
        for (int a = 0; a < sizes.length; a++) {
            sizes[a] = -1;
        }
        Utilities.globalQueue.postRunnable(() -> {
            // Counting goes into a local array, so the UI never shows a half-finished set; it is
            // copied over in one step on the UI thread.
            long[] counted = new long[DIRS.length];
            for (int a = 0; a < DIRS.length; a++) {
                File dir = FileLoader.getDirectory(DIRS[a]);
                // A kind falls back to the other folder when its own is missing; that folder is
                // counted once, under "other".
                counted[a] = DIRS[a] != TYPE_OTHER && dir != null && dir.equals(FileLoader.getDirectory(TYPE_OTHER)) ? 0 : sizeOf(dir);
            }
            AndroidUtilities.runOnUIThread(() -> {
                System.arraycopy(counted, 0, sizes, 0, sizes.length);
                clearing = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        });
    }

    private void clearCache() {
        if (clearing) {
            return;
        }
        clearing = true;
        Utilities.globalQueue.postRunnable(() -> {
            for (int type : DIRS) {
                clearDirectory(FileLoader.getDirectory(type));
            }
            // The recount is started from the UI thread, so the -1 reset of sizes happens there
            // too.
            AndroidUtilities.runOnUIThread(this::countSizes);
        });
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        countSizes();
        return true;
    }

    @Override
    protected String getTitleText() {
        return LocaleController.getString("StorageUsage", R.string.StorageUsage);
    }

    @Override
    protected RecyclerListView.SelectionAdapter createAdapter(Context context) {
        return adapter = new StorageAdapter(context);
    }

    @Override
    protected void onRowClick(int position) {
        // With five kinds this is position 6, the last row (header 0, kinds 1 to 5).
        if (position == DIRS.length + 1) {
            clearCache();
        }
    }

    private class StorageAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        StorageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // One header row, one row per kind and the clear row: 7 in all.
            return DIRS.length + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the clear row is tappable, and only while no clear is running.
            return holder.getAdapterPosition() == DIRS.length + 1 && !clearing;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 0 ? new HeaderCell_Ex(context) : new TextSettingsCell(context);
            view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                ((HeaderCell_Ex) holder.itemView).setText(LocaleController.getString("StorageUsage", R.string.StorageUsage));
                return;
            }
            TextSettingsCell cell = (TextSettingsCell) holder.itemView;
            if (position == DIRS.length + 1) {
                cell.setText(LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache), false);
                return;
            }
            // Row positions are shifted by the header: position 1 maps to DIRS[0] (photos), and
            // position 5 to DIRS[4].
            int index = position - 1;
            String title;
            switch (DIRS[index]) {
                case FileLoader.TYPE_IMAGE:
                    title = LocaleController.getString("Photos", R.string.Photos);
                    break;
                case FileLoader.TYPE_VIDEO:
                    title = LocaleController.getString("Videos", R.string.Videos);
                    break;
                case FileLoader.TYPE_AUDIO:
                    title = LocaleController.getString("Music", R.string.Music);
                    break;
                case FileLoader.TYPE_DOCUMENT:
                    title = LocaleController.getString("Documents", R.string.Documents);
                    break;
                // Reached by TYPE_OTHER, the only entry in DIRS without its own case.
                default:
                    title = LocaleController.getString("LocalCache", R.string.LocalCache);
                    break;
            }
            String value = sizes[index] < 0 ? LocaleController.getString("Calculating", R.string.Calculating) : AndroidUtilities.formatFileSize(sizes[index]);
            cell.setTextAndValue(title, value, true);
        }
    }
}
