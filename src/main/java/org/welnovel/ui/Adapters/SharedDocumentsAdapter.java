/*
 * Lays out shared documents or music from SharedMediaData as sections. Each section has a header
 * row (view type 0) followed by one row per message (type 1). While sections exist and either
 * end-reached flag is false, one more loading row (type 2) is added. Adapter positions map to a
 * section and a row by adding up the per-section counts in order. The item count is cached by
 * update, so setSharedMediaData must come before update, and update must run again after the data
 * changes. Checks come from selectedFiles, and taps go to hooks that do nothing here.
 */
package org.welnovel.ui.Adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedMediaData;
import org.welnovel.messenger.query.SharedMediaQuery;
import org.welnovel.ui.Cells.GraySectionCell;
import org.welnovel.ui.Cells.LoadingCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.myviews.ISection;

public class SharedDocumentsAdapter extends RecyclerView.Adapter implements ISection{
    private Context mContext;
    /**
     * Cached total from update; getItemCount returns it without recomputing.
     */
    private int count;
    private SharedMediaData sharedMediaData;
    private int type;
    private boolean selectMode;
    /**
     * Outer key 0 holds messages from dialog_id and key 1 all others; inner arrays are keyed by
     * message id.
     */
    private SparseArray<SparseArray<MessageObject>> selectedFiles;
    private long dialog_id;

    public SharedDocumentsAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public int getSectionCount() {
        // Example: two sections with 3 and 1 messages and endReached {true, false} give 2 + 1 = 3
        // sections, with counts 4, 2 and 1, so 7 rows in all.
        return sharedMediaData.sections.size() + (sharedMediaData.sections.isEmpty() || sharedMediaData.endReached[0] &&
                sharedMediaData.endReached[1] ? 0 : 1);
    }

    @Override
    public int getCountForSection(int section) {
        if (section < sharedMediaData.sections.size()) {
            // One extra row for the section header.
            return sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section)).size() + 1;
        }
        // Any section past the real ones is the single loading row.
        return 1;
    }

    public Object getItem(int section, int position) {
        return null;
    }

    public boolean isEnabled(int section, int row) {
        // Row 0 of each section is its header.
        return row != 0;
    }

    @Override
    public int getSectionByPosition(int position) {
        // Bounds come from the cached count, and every call scans the sections linearly.
        if (position < 0 || position >= getItemCount())
            return -1;
        int count = 0;
        // With counts 4, 2, 1, position 5 gives a running total of 4, then 6, and 5 < 6 returns
        // section 1.
        for (int a = 0; a < getSectionCount(); a++) {
            count += getCountForSection(a);
            if (position < count) {
                return a;
            }
        }
        return -1;
    }

    @Override
    public int getPositionInSection(int position) {
        int sectionByPosition = getSectionByPosition(position);
        int count = 0;
        int surplus = 0;
        // Subtracts the rows of earlier sections: position 5 minus 4 gives row 1 of section 1. An
        // invalid position gives section -1, so the position comes back unchanged.
        for (int i = 0; i < sectionByPosition; i++) {
            count += getCountForSection(i);
        }
        surplus = position - count;
        return surplus;
    }

    @Override
    public int getSectionFirstPosition(int section) {
        int count = 0;
        for (int a = 0; a < section; a++) {
            count += (getCountForSection(a));
        }
        return count;
    }

    /**
     * Returns {month and year of the first message, count text}, or null for a section index
     * outside the real sections; for types other than file and music both strings stay null.
     */
    public String[] getSectionTitle(int section) {
        if (section < 0 ||section >= sharedMediaData.sections.size())
            return null;
        String[] sectionTitle = new String[2];
        String key = sharedMediaData.sections.get(section);
        MessageObject messageObject = sharedMediaData.sectionArrays.get(key).get(0);
        int size = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section)).size();
        if (type == SharedMediaQuery.MEDIA_FILE) {
            // Message dates are in seconds and are multiplied by 1000 for the millisecond-based
            // formatter.
            sectionTitle[0] = LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase();
            // The singular or plural string is chosen by whether the section holds more than one
            // message.
            sectionTitle[1] = String.format(LocaleController.getString(size > 1 ? "CountDocuments" : "CountDocument", size > 1 ? R.string.CountDocuments : R.string.CountDocument), size);
        } else if (type == SharedMediaQuery.MEDIA_MUSIC) {
            sectionTitle[0] = LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase();
            sectionTitle[1] = String.format(LocaleController.getString("CountMusic", R.string.CountMusic), size);
        }
        return sectionTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {

            case 0:
                view = new GraySectionCell(mContext);
                break;
            case 1:
                SharedDocumentCell sharedDocumentCell = new SharedDocumentCell(mContext,2);
                view = sharedDocumentCell;
                break;
            default:
                view = new LoadingCell(mContext);
                break;
        }
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            // Exceptions are logged with the media type and swallowed, so a failed bind leaves the
            // view showing whatever it showed before.
            onBindViewHolder(getSectionByPosition(position), getPositionInSection(position), holder);
        }catch (Exception e){
            FileLog.e("medialist->doc->" + type, e);
        }
    }

    public void onBindViewHolder(int section, int position, RecyclerView.ViewHolder holder) {
        // Loading rows have nothing to bind, and returning here also avoids looking up a section
        // that exists only as the loading row.
        if (holder.getItemViewType() == 2)
            return;
        int size;
        String key = sharedMediaData.sections.get(section);
        ArrayList<MessageObject> messageObjects = sharedMediaData.sectionArrays.get(key);
        switch (holder.getItemViewType()) {
            case 0:
                MessageObject messageObject = messageObjects.get(0);
                size = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section)).size();
                if (type == SharedMediaQuery.MEDIA_FILE) {
                    GraySectionCell cell = (GraySectionCell) holder.itemView;
                    cell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(),
                            String.format(LocaleController.getString(size > 1 ? "CountDocuments" : "CountDocument", size > 1 ? R.string.CountDocuments : R.string.CountDocument), size));
                } else if (type == SharedMediaQuery.MEDIA_MUSIC) {
                    GraySectionCell cell = (GraySectionCell) holder.itemView;
                    cell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(),
                            String.format(LocaleController.getString("CountMusic", R.string.CountMusic), size));
                }
                break;
            case 1:
                SharedDocumentCell cell = (SharedDocumentCell) holder.itemView;
                // Message rows start at row 1 because row 0 is the header.
                MessageObject message = messageObjects.get(position - 1);
                // The divider flag is false only for the last message of a section, except in the
                // last section while more data is loading: with 3 messages, rows 1 and 2 pass true
                // and row 3 passes false unless it is in that last, loading section.
                cell.setDocument(selectMode, message, position != messageObjects.size() ||
                        section == sharedMediaData.sections.size() - 1 && sharedMediaData.loading);
                if (selectMode)
                    cell.setChecked(selectedFiles.get(message.getDialogId() == dialog_id ? 0 : 1).get(message.getId()) != null, false);
                else
                    cell.setChecked(false, false);
                cell.setCheckBoxOnClickListener((v) -> {
                    // -1 is passed for the position and section arguments.
                    onItemCheckedChange(-1, cell, message, -1);
                });
                cell.setOnClickListener((v) -> {
                    onItemClick(position, cell, message, -1);
                });
                cell.setOnLongClickListener((v) -> {
                    // Long presses are consumed only outside select mode.
                    if (!selectMode) {
                        onItemLongClick(message, cell, -1);
                        return true;
                    }
                    return false;
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Header at row 0 of a real section, message row otherwise, and loading row for the extra
        // section.
        int section = getSectionByPosition(position);
        position = getPositionInSection(position);

        if (section < sharedMediaData.sections.size()) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    public void update() {
        int size = 0;
        // Recomputes the total from the section counts, then refreshes everything, then runs the
        // title hook.
        for (int i = 0; i < getSectionCount(); i++)
            size += getCountForSection(i);
        count = size;
        notifyDataSetChanged();
        updateSectionTitle();
    }

    @Override
    public void updateSectionTitle() {
    }

    public void onItemCheckedChange(int position, SharedDocumentCell cell, MessageObject message, int section) {
    }

    public void onItemClick(int position, SharedDocumentCell cell, MessageObject message, int section) {
    }

    public void onItemLongClick(MessageObject message, SharedDocumentCell cell, int section) {
    }

    public void setSharedMediaData(SharedMediaData sharedMediaData) {
        this.sharedMediaData = sharedMediaData;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectedFiles(SparseArray<SparseArray<MessageObject>> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    public void setDialog_id(long dialog_id) {
        this.dialog_id = dialog_id;
    }

}
