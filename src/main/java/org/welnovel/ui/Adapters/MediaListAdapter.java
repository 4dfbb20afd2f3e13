/*
 * Binds a list of media entries or other objects to SharedDocumentCell rows and checks each row
 * whose selection tag appears in a caller-supplied list. The setters shape how rows are built and
 * whether check boxes show. replaceEntries and clearEntries swap the data and refresh the view.
 * Each bind attaches a row click listener and a check click listener that call two hook methods,
 * which do nothing here.
 */
package org.welnovel.ui.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.SharedDocumentCell;

/**
 * Shows entries in SharedDocumentCell rows and marks a row checked when its selection tag is in
 * selects.
 */
public class MediaListAdapter extends RecyclerView.Adapter {

    private List items = new ArrayList();
    private List selects = new ArrayList();
    private int iconType = 0;
    private boolean musicList = false;
    private boolean checkable = true;

    /**
     * Read only in onCreateViewHolder, so it affects cells created after the call, not rows
     * already built; setMusicList behaves the same way.
     */
    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setMusicList(boolean musicList) {
        this.musicList = musicList;
    }

    /** Whether the rows show their check boxes. */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Keeps the caller's list reference, so later changes to it show at the next bind; null leaves
     * every row unchecked.
     */
    public void setSelects(List selects) {
        this.selects = selects;
    }

    /**
     * Announces removal of all old rows, copies the new items into the adapter's own list, then
     * refreshes every row.
     */
    public void replaceEntries(List items) {
        notifyItemRangeRemoved(0, this.items.size());
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearEntries() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SharedDocumentCell cell = (SharedDocumentCell) holder.itemView;
        final Object item = items.get(position);
        // The last argument is true for every row except the final one.
        cell.setData(checkable, item, position != getItemCount() - 1);
        // Selection is tracked by the entry's key, or by the item itself for other types
        Object tag = item;
        if (item instanceof MediaController.PhotoEntry) {
            tag = ((MediaController.PhotoEntry) item).key;
        } else if (item instanceof MediaController.VideoEntry) {
            tag = ((MediaController.VideoEntry) item).key;
        } else if (item instanceof MediaController.MediaEntry) {
            tag = ((MediaController.MediaEntry) item).key;
        }
        if (selects != null && selects.contains(tag)) {
            cell.setChecked(true, false);
        } else {
            cell.setChecked(false, false);
        }
        cell.setOnClickListener(v -> onItemClickAt(cell, item, position));
        // Copied to a final local because the lambda cannot capture tag, which is reassigned
        // above.
        final Object finalTag = tag;
        cell.setOnCheckClickListener(v -> onItemClick(cell, finalTag));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cell = new SharedDocumentCell(parent.getContext(), 2, iconType, musicList);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    /**
     * Empty hooks that a subclass can override: this one receives the selection tag on a check
     * click, onItemClickAt the item and position on a row click.
     */
    public void onItemClick(SharedDocumentCell cell, Object item) {

    }

    public void onItemClickAt(SharedDocumentCell cell, Object item, int position) {

    }
}
