/*
 * Shows an album's photo entries in a grid of LocalPhotoVideoCell and marks which ones are
 * selected. In mode 1 a selected cell shows a numbered check, found by the entry's key. In other
 * modes it shows a plain check, found by the entry itself. Taps, checkbox taps and long presses go
 * to overridable hook methods, which do nothing here. The setters only store values that binding
 * reads later; setAlbumEntry is the only one that refreshes the grid.
 */
package org.welnovel.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.annotation.NonNull;
import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;

public class MediaGridAdapter extends RecyclerView.Adapter {

    /**
     * A null album or a null photo list counts as empty in getItemCount and getEntry.
     */
    private MediaController.AlbumEntry albumEntry;
    /**
     * Read only when a cell is created, so changing it affects only cells created afterwards.
     */
    private boolean hidePlayIcon;
    private int selectionMode = 0;
    /**
     * The adapter keeps the caller's list and reads it on each bind or attach, so the owner's
     * later edits show up then.
     */
    private List selectedItems;

    /**
     * Hook for the checkbox tap; subclasses override it.
     */
    public void onCellSelected(LocalPhotoVideoCell cell, MediaController.PhotoEntry entry) {
    }

    public void onItemSelected(int index, MediaController.PhotoEntry entry) {
    }

    public void onItemLongClick(int index, MediaController.PhotoEntry entry) {

    }

    private void onCellClick(LocalPhotoVideoCell cell, MediaController.PhotoEntry entry, View v) {
        onCellSelected(cell, entry);
    }

    private void onItemClick(int index, MediaController.PhotoEntry entry, View v) {
        onItemSelected(index, entry);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Re-reads the selection when the cell is attached, so a cell reattached without a rebind
        // still shows the entry's current number.
        LocalPhotoVideoCell cell = new LocalPhotoVideoCell(parent.getContext()) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // In mode 1 the check shows the entry's position in the selection list
                if (selectionMode == 1) {
                    if (selectedItems != null && getEntry() != null) {
                        int index = selectedItems.indexOf(getEntry().key);
                        // The number is the 0-based index, so a key third in the list gives 2; a
                        // missing key gives -1 and no check.
                        setCheckedNumber(index >= 0,  index, false);
                    } else {
                        setCheckedNumber(false,   -1, false);
                    }
                }
            }
        };
        cell.hidePlayIcon(hidePlayIcon);
        cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    public MediaController.AlbumEntry getAlbumEntry() {
        return albumEntry;
    }

    /**
     * Unlike onBindViewHolder, this checks bounds and returns null outside them: with 5 photos,
     * p=5 gives null.
     */
    public MediaController.PhotoEntry getEntry(int p) {
        if (albumEntry == null || albumEntry.photos == null || p < 0 || p >= albumEntry.photos.size()) {
            return null;
        } else {
            return albumEntry.photos.get(p);
        }
    }

    public void setHidePlayIcon(boolean flag) {
        hidePlayIcon = flag;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    public void setSelectedItems(List items) {
        selectedItems = items;
    }

    /**
     * After setSelectionMode or setSelectedItems the caller must refresh the grid, because only
     * this setter notifies.
     */
    public void setAlbumEntry(MediaController.AlbumEntry entry) {
        albumEntry = entry;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (albumEntry == null || albumEntry.photos == null) {
            return 0;
        }
        return albumEntry.photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LocalPhotoVideoCell cell = (LocalPhotoVideoCell) holder.itemView;
        cell.setCheckMode(true, selectionMode);

        // No null or bounds check here; it relies on getItemCount having reported this album's
        // size.
        MediaController.PhotoEntry entry = albumEntry.photos.get(position);
        // Mode 1 keeps entry keys in the selection list, other modes keep the entries themselves
        if (selectionMode == 1) {
            if (selectedItems != null && entry != null && selectedItems.contains(entry.key)) {
                cell.setCheckedNumber(true,    selectedItems.indexOf(entry.key), false);
            } else {
                cell.setCheckedNumber(false,   -1, false);
            }
        } else {
            if (selectedItems != null) {
                // Matches by the entry's equals against the list's items.
                cell.setChecked(selectedItems.contains(entry), false);
            } else {
                cell.setChecked(false, false);
            }
        }
        cell.setData(entry);
        cell.setOnCheckBoxClickListener(v -> MediaGridAdapter.this.onCellClick(cell, entry, v));
        // The position captured at bind time is the index passed to onItemSelected and
        // onItemLongClick.
        cell.setOnClickListener(v -> MediaGridAdapter.this.onItemClick(position, entry, v));
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MediaGridAdapter.this.onItemLongClick(position, entry);
                // Returning true consumes the long press, so the click listener does not fire on
                // release.
                return true;
            }
        });
    }
}
