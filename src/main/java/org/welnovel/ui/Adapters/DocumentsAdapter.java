/*
 * Shows a flat list of entries as SharedDocumentCell rows. A row is checked when the entry's path
 * is in the selection list, or the entry itself when it is not an audio, file or photo entry.
 * Callers set the icon type and music flag before rows are created, fill the list through update
 * and override onItemClick and onItemCheckChange, which do nothing here, to react to taps.
 */
package org.welnovel.ui.Adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.MediaController;
import org.welnovel.ui.Cells.SharedDocumentCell;

public class DocumentsAdapter extends RecyclerView.Adapter {

    /**
     * Entries of mixed types, bound by position; update replaces the contents rather than the list
     * object.
     */
    private List dataList = new ArrayList();

    /**
     * Matched against each row's resolved path with contains, so it must hold paths, not entries;
     * setSelects may set it to null.
     */
    private List selects = new ArrayList();

    /**
     * Read only when a cell is created, so changing it later affects only newly created cells.
     */
    private int iconType = 0;
    private boolean musicList = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SharedDocumentCell fileCell = new SharedDocumentCell(parent.getContext(),2,iconType,musicList);
        return new RecyclerView.ViewHolder(fileCell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SharedDocumentCell fileCell = (SharedDocumentCell) holder.itemView;
        Object entry = dataList.get(position);
        // Every row except the last gets the divider flag.
        fileCell.setData(true,entry, position != (getItemCount() - 1));
        // Audio, file and photo entries are reduced to their path so that selection and checkbox
        // taps work on paths for all three kinds.
        final Object path;
        if (entry instanceof MediaController.AudioEntry) {
            path = ((MediaController.AudioEntry)entry).path;
        }else if (entry instanceof MediaController.FileEntry) {
            path = ((MediaController.FileEntry)entry).path;
        }else if (entry instanceof MediaController.PhotoEntry) {
            path = ((MediaController.PhotoEntry)entry).path;
        }else {
            path = entry;
        }
        if (selects != null && selects.contains(path)) {
            fileCell.setChecked(true, false);
        } else {
            fileCell.setChecked(false, false);
        }
        fileCell.setOnClickListener(v -> {
            onItemClick(fileCell,entry,position);
        });
        fileCell.setCheckBoxOnClickListener(v->{
            onItemCheckChange(fileCell,path);
        });
    }

    public void onItemClick(SharedDocumentCell fileCell,Object entry,int position){}
    public void onItemCheckChange(SharedDocumentCell fileCell, Object path){}

    @Override
    public int getItemCount() {
        // Zero when the list is null.
        return dataList == null ? 0 : dataList.size();
    }

    public void clearOldData() {
        dataList.clear();
    }

    public void update(List allAudioEntries) {
        // The old range is reported removed before the full refresh; the caller's list is copied
        // by addAll, so later changes to it are not seen.
        notifyItemRangeRemoved(0,dataList.size());
        dataList.clear();
        dataList.addAll(allAudioEntries);
        notifyDataSetChanged();
    }

    public void setSelects(List selected) {
        this.selects = selected;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setMusicList(boolean isMusic) {
        this.musicList = isMusic;
    }
}
