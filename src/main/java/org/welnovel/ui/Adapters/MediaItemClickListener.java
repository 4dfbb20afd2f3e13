/*
 * Forwards a click to MediaAlbumAdapter.onClick with the position and entry fixed when the
 * listener was built. onBindViewHolder creates a new listener on every bind, so these values match
 * the latest binding of the cell.
 */
package org.welnovel.ui.Adapters;

import android.view.View;

import org.welnovel.messenger.MediaController;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaAlbumAdapter adapter;

    public final int position;

    public final MediaController.MediaEntry entry;

    public MediaItemClickListener(MediaAlbumAdapter adapter, int position, MediaController.MediaEntry entry) {
        this.adapter = adapter;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public final void onClick(android.view.View view) {
        adapter.onClick(position, entry);
    }
}
