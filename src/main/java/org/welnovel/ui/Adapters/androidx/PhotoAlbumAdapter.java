/*
 * Shows the entries of one media album as a RecyclerView grid of LocalPhotoVideoCell views and
 * marks the selected ones. setAlbum supplies the data and forces a full rebind. The other setters
 * only store state, which onCreateViewHolder and onBindViewHolder read the next time they run.
 * Taps, long presses and check-box clicks reach the empty hooks onItemClick, onItemLongClick and
 * onCellClick through small listener objects, so a subclass supplies the behaviour. The selection
 * list is held by reference, so edits made by the caller show at the next bind or attach.
 */
package org.welnovel.ui.Adapters.androidx;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;

public class PhotoAlbumAdapter extends RecyclerView.Adapter {
  private int checkedStyle = 0;
  private MediaController.AlbumEntry album;
  private List selected;
  private ArrayList<Point> sizes;
  private boolean hidePlayIcon;

  public static void dispatchItemClick(PhotoAlbumAdapter adapter, int position, MediaController.MediaEntry entry, View view) {
    adapter.onItemClick(position, entry);
  }

  private void handleItemClick(int position, MediaController.MediaEntry entry, View view) {
    onItemClick(position, entry);
  }

  public static void dispatchCellClick(PhotoAlbumAdapter adapter, LocalPhotoVideoCell cell, MediaController.MediaEntry entry, View view) {
    adapter.onCellClick(cell, entry);
  }

  private void handleCellClick(LocalPhotoVideoCell cell, MediaController.MediaEntry entry, View view) {
    onCellClick(cell, entry);
  }

  /**
   * Hook for a check-box click; empty here, so a subclass decides how selection changes.
   */
  public void onCellClick(LocalPhotoVideoCell cell, MediaController.MediaEntry entry) {
  }

  public void onItemClick(int position, MediaController.MediaEntry entry) {
    // Nothing to do by default
  }

  public void onItemLongClick(int position, MediaController.MediaEntry entry) {
    // Nothing to do by default
  }

  public void setCheckedStyle(int style) {
    checkedStyle = style;
  }

  public void setSelected(List list) {
    selected = list;
  }

  public void setSizes(ArrayList<Point> list) {
    sizes = list;
  }

  public void setHidePlayIcon(boolean hide) {
    hidePlayIcon = hide;
  }

  public void setAlbum(MediaController.AlbumEntry album) {
    this.album = album;
    notifyDataSetChanged();
  }

  public MediaController.AlbumEntry getAlbum() {
    return album;
  }

  /**
   * Returns null instead of throwing when there is no album, no entries list, or a position
   * outside 0 to size minus one; with 5 entries, position 5 gives null.
   */
  public MediaController.MediaEntry getEntry(int position) {
    if (album != null && album.entries != null && position >= 0 && position < album.entries.size()) {
      return album.entries.get(position);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return album != null && album.entries != null ? album.entries.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder always uses a LocalPhotoVideoCell as the item
    // view.
    LocalPhotoVideoCell cell = (LocalPhotoVideoCell) holder.itemView;
    if (sizes == null) {
      cell.setSizeMode(0);
    } else {
      cell.setSizeMode(2);
    }
    cell.setCheckMode(true, checkedStyle);

    final MediaController.MediaEntry entry = album.entries.get(position);
    // Style 1 shows a selection number. Here selected holds paths, and the path's index is the
    // number: with selected = [a, b], the entry at path b shows index 1. Other styles treat
    // selected as a list of entries and show only a tick.
    if (checkedStyle == 1) {
      if (selected != null && entry != null && selected.contains(entry.path)) {
        cell.setCheckedNumber(true, selected.indexOf(entry.path), false);
      } else {
        cell.setCheckedNumber(false, -1, false);
      }
    } else {
      if (selected != null) {
        cell.setChecked(selected.contains(entry), false);
      } else {
        cell.setChecked(false, false);
      }
    }
    cell.setData((MediaController.PhotoEntry) entry);
    cell.setOnCheckBoxClickListener(new CellClickListener(this, cell, entry));
    cell.setOnClickListener(new PositionClickListener(this, position, entry));
    // Returning false reports the long press as not consumed.
    cell.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        onItemLongClick(position, entry);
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
        // Refresh the selection number when the cell is attached again
        if (PhotoAlbumAdapter.this.checkedStyle == 1) {
          if (PhotoAlbumAdapter.this.selected != null && getEntry() != null) {
            // The number is recomputed from the current list on each attach. A path that is no
            // longer selected gives -1, which clears the number.
            int checked_index = PhotoAlbumAdapter.this.selected.indexOf(getEntry().path);

            if (checked_index >= 0) {
              setCheckedNumber(true, checked_index, false);
            } else {
              setCheckedNumber(false, checked_index, false);
            }
          } else {
            setCheckedNumber(false, -1, false);
          }
        }
      }
    };
    cell.hidePlayIcon(hidePlayIcon);
    // Size mode 2 is set on every new cell. onBindViewHolder changes it to 0 whenever no sizes
    // list has been set.
    cell.setSizeMode(2);
    return new RecyclerView.ViewHolder(cell) {
    };
  }
}
