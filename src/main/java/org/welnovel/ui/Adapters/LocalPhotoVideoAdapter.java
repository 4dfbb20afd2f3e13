/*
 * Shows the photos of one album entry in LocalPhotoVideoCell cells, in one of two check styles.
 * Style 1 shows a numbered check taken from the index of the photo's path in the selected list.
 * Any other style shows a plain check when the PhotoEntry object itself is in that list, so the
 * list must hold paths or entries to match the style in use. Taps, checkbox taps and long taps go
 * to overridable hooks that do nothing here, and update swaps the album and redraws every cell.
 */
package org.welnovel.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;

public class LocalPhotoVideoAdapter extends RecyclerView.Adapter {
    /**
     * Source of all rows; null gives an empty list.
     */
    private MediaController.AlbumEntry albumEntry;
    /**
     * Kept by reference, so changes the caller makes show up at the next bind or attach.
     */
    private List selected;
    private int checkedStyle = 0;
    private boolean hidePlayIcon;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // In style 1 the number is worked out again whenever the cell is attached, so it follows
        // the selected list as it is then and not as it was at the last bind.
        LocalPhotoVideoCell cell = new LocalPhotoVideoCell(parent.getContext()) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (checkedStyle == 1) {
                    if (selected != null && getEntry()!=null) {
                        // The index doubles as the number source: a path at index 2 gives
                        // setCheckedNumber(true, 2, …), and an absent path gives -1 and unchecked.
                        int index = selected.indexOf(getEntry().path);
                        boolean isSelected = index >= 0;
                        setCheckedNumber(isSelected, index, false);
                    } else {
                        setCheckedNumber(false, -1, false);
                    }
                }
            }
        };
        // Applied only at creation, so hidePlayIcon must be called before cells are made.
        cell.hidePlayIcon(hidePlayIcon);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalPhotoVideoCell cell = (LocalPhotoVideoCell) holder.itemView;
        // Set on every bind because recycled cells may have been used with another style.
        cell.setCheckMode(true, checkedStyle);
        MediaController.PhotoEntry entry = albumEntry.photos.get(position);
        if (checkedStyle == 1) {
            // Style 1 compares paths.
            if (selected != null && entry!=null && selected.contains(entry.path)) {
                cell.setCheckedNumber(true, selected.indexOf(entry.path), false);
            }else {
                cell.setCheckedNumber(false, -1, false);
            }
        }else {
            if (selected != null) {
                // Plain style compares the PhotoEntry objects themselves.
                cell.setChecked(selected.contains(entry), false);
            } else {
                cell.setChecked(false, false);
            }
        }

        cell.setData(entry);
        cell.setOnCheckBoxClickListener(v -> {
            onItemCheckedChange(cell, entry);
        });
        cell.setOnClickListener(v -> {
            onItemClick(position, entry);
        });
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(position, entry);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumEntry!=null&&albumEntry.photos != null ?albumEntry.photos.size() : 0;
    }

    public void onItemClick(int position, MediaController.PhotoEntry entry) {
    }

    public void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry entry) {
    }

    public void onItemLongClick(int position, MediaController.PhotoEntry entry) {
    }

    public void setSelected(List selected) {
        this.selected = selected;
    }

    public void update(MediaController.AlbumEntry albumEntry) {
        this.albumEntry = albumEntry;
        notifyDataSetChanged();
    }

    public void setCheckedStyle(int checkedStyle) {
        this.checkedStyle = checkedStyle;
    }

    public MediaController.AlbumEntry getAlbumEntry() {
        return albumEntry;
    }

    public MediaController.PhotoEntry getItemObject(int index) {
        // Bounds-checked lookup that returns null for a missing album or an index outside the
        // photo list.
        return albumEntry != null && albumEntry.photos != null && index >= 0 && index < albumEntry.photos.size() ? albumEntry.photos.get(index) : null;
    }

    public void hidePlayIcon(boolean hide){
        this.hidePlayIcon = hide;
    }
}
