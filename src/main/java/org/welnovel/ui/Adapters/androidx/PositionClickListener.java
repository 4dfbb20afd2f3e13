/*
 * Forwards a tap on a whole photo cell to the adapter's onItemClick. It passes the adapter
 * position and entry fixed at bind time; the stored position stays as it was at bind time.
 */
package org.welnovel.ui.Adapters.androidx;

import android.view.View;

import org.welnovel.messenger.MediaController;

public final class PositionClickListener implements View.OnClickListener {
  public final PhotoAlbumAdapter adapter;
  public final int position;
  public final MediaController.MediaEntry entry;

  public PositionClickListener(PhotoAlbumAdapter adapter, int position, MediaController.MediaEntry entry) {
    this.adapter = adapter;
    this.position = position;
    this.entry = entry;
  }

  @Override public final void onClick(View v) {
    adapter.onItemClick(this.position, this.entry);
  }
}
