/*
 * Forwards a click on a photo cell's check box to the adapter's onCellClick, passing the cell and
 * media entry captured when the row was bound.
 */
package org.welnovel.ui.Adapters.androidx;

import android.view.View;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;

public final class CellClickListener implements View.OnClickListener {
  public final PhotoAlbumAdapter adapter;
  public final LocalPhotoVideoCell cell;
  public final MediaController.MediaEntry entry;

  public CellClickListener(PhotoAlbumAdapter adapter, LocalPhotoVideoCell cell, MediaController.MediaEntry entry) {
    this.adapter = adapter;
    this.cell = cell;
    this.entry = entry;
  }

  @Override public final void onClick(View v) {
    // The adapter's hook is empty by default, so a click does nothing unless a subclass overrides
    // onCellClick.
    adapter.onCellClick(this.cell, this.entry);
  }
}
