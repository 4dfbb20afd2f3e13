/*
 * Shows the entries of one album as LocalPhotoVideoCell items in a RecyclerView and routes cell
 * clicks to hook methods. The hooks do nothing here, so behaviour comes from overriding onClick,
 * onLongClick2 and onCheckClick. Selection is drawn in one of two ways. With checkedStyle 1,
 * selectedItems holds media ids and a cell shows its index in that list as a number. With any
 * other style, selectedItems holds the entries themselves and a cell shows a plain check.
 */
package org.welnovel.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;

public class MediaAlbumAdapter extends RecyclerView.Adapter {
    /**
     * Holds media ids when checkedStyle is 1 and MediaEntry objects otherwise; onBindViewHolder
     * queries it accordingly.
     */
    private List selectedItems;
    private MediaController.AlbumEntry albumEntry;
    private int checkedStyle = 0;
    private boolean hidePlayIcon;


    public void onClick(int position, MediaController.MediaEntry mediaEntry) {
    }

    public void onLongClick2(int position, MediaController.MediaEntry mediaEntry) {
    }

    public void onCheckClick(LocalPhotoVideoCell cell, MediaController.MediaEntry mediaEntry) {
    }


    /**
     * The static helpers and the private handlers ignore the source view and call the overridable
     * hooks.
     */
    public static void onItemClick(MediaAlbumAdapter adapter,int position,MediaController.MediaEntry mediaEntry, View source){
        adapter.onClick(position, mediaEntry);
    }

    public static void onItemCheckClick(MediaAlbumAdapter adapter,LocalPhotoVideoCell galleryItem, MediaController.MediaEntry mediaEntry, View source){
        adapter.onCheckClick(galleryItem, mediaEntry);
    }

    private void handleClick(int position, MediaController.MediaEntry mediaEntry, View source) {
        this.onClick(position, mediaEntry);
    }

    private void handleCheckClick(LocalPhotoVideoCell galleryItem, MediaController.MediaEntry mediaEntry, View source) {
        this.onCheckClick(galleryItem, mediaEntry);
    }



    public MediaController.AlbumEntry getAlbumEntry() {
        return this.albumEntry;
    }

    /**
     * Returns null for a missing album, a missing entry list or an out-of-range index, instead of
     * throwing.
     */
    public MediaController.MediaEntry getEntryAt(int i) {
        return this.albumEntry != null && this.albumEntry.entries != null && i >= 0 && i < this.albumEntry.entries.size()
                ? this.albumEntry.entries.get(i)
                : null;
    }

    public void setHidePlayIcon(boolean hide) {
        this.hidePlayIcon = hide;
    }

    /**
     * Style, selection and play-icon changes do not notify the adapter themselves; only
     * setAlbumEntry triggers a rebind. The play-icon flag is read only when a cell is created.
     */
    public void setCheckedStyle(int style) {
        this.checkedStyle = style;
    }

    public void setSelectedItems(List collection) {
        this.selectedItems = collection;
    }

    public void setAlbumEntry(MediaController.AlbumEntry entry) {
        this.albumEntry = entry;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.albumEntry != null && this.albumEntry.entries != null ? this.albumEntry.entries.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Relies on onCreateViewHolder always placing a LocalPhotoVideoCell as itemView.
        LocalPhotoVideoCell cell = (LocalPhotoVideoCell)holder.itemView;
        MediaController.MediaEntry mediaEntry = this.albumEntry.entries.get(position);
        cell.setCheckMode(true, this.checkedStyle);
        if (this.checkedStyle == 1 ) {
            // The number shown is the raw indexOf result: with selectedItems [7, 3], the entry
            // with mediaId 3 gets 1.
            if (this.selectedItems != null && mediaEntry != null && this.selectedItems.contains(mediaEntry.mediaId)) {
                cell.setCheckedNumber(true, this.selectedItems.indexOf(mediaEntry.mediaId), false);
            } else {
                cell.setCheckedNumber(false, -1, false);
            }
        } else if (this.selectedItems != null) {
            cell.setChecked(this.selectedItems.contains(mediaEntry), false);
        } else {
            cell.setChecked(false, false);
        }

        // Each entry must be a PhotoEntry, or this cast throws.
        cell.setData((MediaController.PhotoEntry) mediaEntry);

        // Listeners are replaced on every bind, so they carry the position and entry of the
        // current binding.
        cell.setOnCheckBoxClickListener(new MediaCheckClickListener(this, cell, mediaEntry));


        final int finalPosition = position;
        final MediaController.MediaEntry finalEntry = mediaEntry;
        cell.setOnClickListener(new MediaItemClickListener(this, finalPosition, finalEntry));
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View cell) {
                MediaAlbumAdapter.this.onLongClick2(finalPosition, finalEntry);
                // Returns false, so the long press is not consumed after onLongClick2 runs.
                return false;
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LocalPhotoVideoCell cell = new LocalPhotoVideoCell(parent.getContext()) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (MediaAlbumAdapter.this.checkedStyle == 1 ) {
                    if (MediaAlbumAdapter.this.selectedItems != null && this.getEntry() != null) {
                        int index = MediaAlbumAdapter.this.selectedItems.indexOf(this.getEntry().mediaId);
                        this.setCheckedNumber(index >= 0, index, false);
                    } else {
                        this.setCheckedNumber(false, -1, false);
                    }
                }
            }
        };
        cell.hidePlayIcon(this.hidePlayIcon);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }
}
