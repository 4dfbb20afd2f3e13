/*
 * Builds a list of SharedDocumentCell rows fed by a DocumentsAdapter and fills it from a
 * background thread. That thread walks external storage recursively, sorts the files by
 * modifyDate, newest first, and posts them back to the list. Checking a row toggles its entry in
 * selectedPaths, Done turns those entries into strings, and a plain tap sends just the tapped
 * file. Both paths go through sendFiles, which calls the delegate only when one is set and the
 * list is not empty. The other-apps button asks the delegate to open an external picker, whose
 * result getPickedPaths turns back into paths.
 */
package org.welnovel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Adapters.DocumentsAdapter;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The device's files to send: the files of the external storage, newest first, checked to be
 * sent together; a tap on a file sends it alone. The menu's other entry hands the choice to
 * another app (startDocumentSelectActivity).
 */
public class DocumentSelectActivity extends BaseFragment {

    public interface DocumentSelectActivityDelegate {
        void didSelectFiles(DocumentSelectActivity activity, ArrayList<String> files);

        void startDocumentSelectActivity();
    }

    /**
     * Menu ids for the two action bar items; the back button arrives in the same handler as -1.
     */
    private static final int done_button = 1;
    private static final int other_apps_button = 2;

    /**
     * Without a delegate, Done and taps send nothing and the other-apps button is ignored.
     */
    private DocumentSelectActivityDelegate delegate;
    /**
     * Holds the objects the adapter passes as path to onItemCheckChange; Done turns them into
     * strings with toString. The list is also given to the adapter through setSelects.
     */
    private final ArrayList<Object> selectedPaths = new ArrayList<>();

    public void setDelegate(DocumentSelectActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The paths of the files another app picked (startDocumentSelectActivity's result), one or
     * several; those without a path are left out.
     */
    public static ArrayList<String> getPickedPaths(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        // ClipData is read first because a multi-file pick puts its items there; getData is used
        // only when there is no ClipData.
        if (data.getClipData() != null) {
            for (int a = 0; a < data.getClipData().getItemCount(); a++) {
                paths.add(AndroidUtilities.getPath(data.getClipData().getItemAt(a).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(AndroidUtilities.getPath(data.getData()));
        }
        // Drops every null, so three picked items of which one has no path give a list of two.
        paths.removeAll(Collections.singleton(null));
        return paths;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("ChatDocument", R.string.ChatDocument));
        ActionBarMenu menu = actionBar.createMenu();
        menu.addItem(other_apps_button, R.drawable.btn_file_fileentrance);
        menu.addTextItem(done_button, LocaleController.getString("Done", R.string.Done));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    // With nothing checked this builds an empty list, which sendFiles drops.
                    ArrayList<String> files = new ArrayList<>();
                    for (Object path : selectedPaths) {
                        files.add(path.toString());
                    }
                    sendFiles(files);
                } else if (id == other_apps_button && delegate != null) {
                    delegate.startDocumentSelectActivity();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        DocumentsAdapter adapter = new DocumentsAdapter() {
            @Override
            public void onItemClick(SharedDocumentCell fileCell, Object entry, int position) {
                ArrayList<String> files = new ArrayList<>();
                // The tapped row is sent alone as a one-path list, whatever is checked.
                files.add(((MediaController.FileEntry) entry).path);
                sendFiles(files);
            }

            @Override
            public void onItemCheckChange(SharedDocumentCell fileCell, Object path) {
                // remove returns true when the path was already present, so one call both unchecks
                // it and decides the new state; a path not yet there ends up added and checked.
                boolean checked = !selectedPaths.remove(path);
                if (checked) {
                    selectedPaths.add(path);
                }
                fileCell.setChecked(checked, true);
            }
        };
        adapter.setSelects(selectedPaths);
        listView.setAdapter(adapter);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // Walking the whole storage can take long, so it runs on its own thread, and
        // adapter.update is posted back through listView.post to run on the UI thread.
        new Thread(() -> {
            ArrayList<MediaController.FileEntry> entries = new ArrayList<>();
            listFiles(Environment.getExternalStorageDirectory(), entries);
            // Comparing b to a sorts in descending order, so dates 200 and 100 put the file dated
            // 200 first.
            Collections.sort(entries, (a, b) -> Long.compare(b.modifyDate, a.modifyDate));
            listView.post(() -> adapter.update(entries));
        }).start();
        return fragmentView;
    }

    /** The files under dir, hidden ones and those in hidden folders left out. */
    private static void listFiles(File dir, ArrayList<MediaController.FileEntry> entries) {
        // A null dir, or a listFiles result of null (not a directory, or an I/O error), adds
        // nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A name starting with "." skips that file or, for a folder, its whole subtree.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // Recursion goes one level deeper for each nested folder.
                listFiles(file, entries);
            } else {
                entries.add(new MediaController.FileEntry(file));
            }
        }
    }

    private void sendFiles(ArrayList<String> files) {
        // An empty selection or a missing delegate sends nothing.
        if (delegate != null && !files.isEmpty()) {
            delegate.didSelectFiles(this, files);
        }
    }
}
