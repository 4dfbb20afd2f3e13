package org.welnovel.ui.Adapters;

import android.view.View;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;

/**
 * Forwards a check-box tap to the adapter with the cell and media entry captured when the cell was
 * bound.
 */
public final class MediaCheckClickListener implements View.OnClickListener {
    public final MediaAlbumAdapter adapter;

    public final LocalPhotoVideoCell cell;

    public final MediaController.MediaEntry entry;

    public MediaCheckClickListener(MediaAlbumAdapter adapter, LocalPhotoVideoCell cell, MediaController.MediaEntry entry) {
        this.adapter = adapter;
        this.cell = cell;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        MediaAlbumAdapter.onItemCheckClick(adapter, cell, entry, view);
    }
}
