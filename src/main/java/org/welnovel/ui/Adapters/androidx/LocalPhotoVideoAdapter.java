/*
 * Feeds a RecyclerView grid from one album's photo list, building a LocalPhotoVideoCell for each
 * item and marking it checked from a shared selection list. With checked style 1 the selection is
 * matched by entry path and the cell shows the position in that list as a number; otherwise it is
 * matched by the entry object. Taps go to three overridable hooks, and update swaps the album and
 * redraws every row.
 */
package org.welnovel.ui.Adapters.androidx;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;

public class LocalPhotoVideoAdapter extends RecyclerView.Adapter {

	private ArrayList<Point> sizes;
	private MediaController.AlbumEntry albumEntry;
	private boolean hidePlayIcon;
	private List selected;
	private int checkedStyle = 0;
	
	public void setSizes(ArrayList<Point> points) {
		sizes = points;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LocalPhotoVideoCell cell = new LocalPhotoVideoCell(parent.getContext()) {
			@Override
			protected void onAttachedToWindow() {
				super.onAttachedToWindow();
				if (checkedStyle == 1) {
					if (selected != null && getEntry() != null) {
						// The selection is read again on each attach because it can change while
						// the cell is off screen; a path that is absent gives -1 and clears the
						// check.
						final int index = selected.indexOf(getEntry().path);
						setCheckedNumber(index >= 0, index, false);
					} else {
						setCheckedNumber(false, -1, false);
					}
				}
			}
		};
		cell.hidePlayIcon(hidePlayIcon);
		cell.setSizeMode(2);
		// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
		return new RecyclerView.ViewHolder(cell){};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final LocalPhotoVideoCell cell = (LocalPhotoVideoCell) holder.itemView;
		// Only whether sizes is null matters here; the points themselves are not read.
		if (sizes == null) {
			cell.setSizeMode(0);
		} else {
			cell.setSizeMode(2);
		}
		cell.setCheckMode(true, checkedStyle);

		// Binding happens only when getItemCount is above zero, so albumEntry and its photo list
		// are non-null here.
		final MediaController.PhotoEntry entry = albumEntry.photos.get(position);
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
		cell.setData(entry);
		
		// Listeners are replaced on every bind so they capture this row's position and entry, not
		// those of the row the recycled cell showed before.
		cell.setOnCheckBoxClickListener(v -> onItemCheckedChange(cell, entry));
		cell.setOnClickListener(v -> onItemClick(position, entry));
		cell.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onItemLongClick(position, entry);
				// Returning false leaves the long press unconsumed, so the framework may still
				// deliver the ordinary click when the finger lifts.
				return false;
			}
		});	
	}
	
	/**
	 * Empty here; a subclass overrides these three hooks to handle checkbox taps, clicks and long
	 * clicks.
	 */
	public void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry entry) {

	}
	
	public void onItemClick(int position, MediaController.PhotoEntry entry) {

	}
	
	public void onItemLongClick(int position, MediaController.PhotoEntry entry) {

	}

	@Override
	public int getItemCount() {
		// A missing album or photo list gives zero rows instead of an exception.
		return albumEntry == null || albumEntry.photos == null ? 0 : albumEntry.photos.size();
	}

	public void setSelected(List list) {
		selected = list;
	}

	public void update(MediaController.AlbumEntry albumEntry) {
		this.albumEntry = albumEntry;
		// Every visible cell is rebound, so the new album replaces the old one on screen.
		notifyDataSetChanged();
	}
	
	public void setCheckedStyle(int style) {
		this.checkedStyle = style;
	}

	public MediaController.AlbumEntry getAlbumEntry() {
		return albumEntry;
	}

	public MediaController.PhotoEntry getItemObject(int position) {
		// Returns null for a missing album or list and for any position outside 0..size-1, for
		// example position 5 in a five-photo album.
		return !(albumEntry == null || albumEntry.photos == null || position < 0 || position >= albumEntry.photos.size()) ? albumEntry.photos.get(position) : null;
	}
	
	public void hidePlayIcon(boolean hide) {
		hidePlayIcon = hide;
	}
}
