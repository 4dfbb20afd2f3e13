/*
 * Shows shared documents or music from SharedMediaData as one flat RecyclerView list built from
 * sections. Each section gives a title row followed by one row per message, and while more may
 * load, a single trailing row comes last. getItemType maps a flat position to its section by
 * summing section widths, measureHeight gives the row inside it by subtracting earlier widths, and
 * bindSectionItem fills the view from those two numbers. getItemCount returns a total cached by
 * recalculateItemCount, which must run after the data is set. Cell clicks go through private
 * forwarders to public hooks that have empty bodies here.
 */
package org.welnovel.ui.Adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.SharedMediaData;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.query.MediaDataController2;
import org.welnovel.ui.Cells.SectionTitleCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.Cells.SectionHeaderCell;
import org.welnovel.ui.myviews.MeasureProvider;

public class SharedMediaAdapter extends RecyclerView.Adapter implements MeasureProvider {
    /**
     * Cached item count, written only by recalculateItemCount; it stays 0 until that first runs.
     */
    private int totalCount;
    private Context context;
    private int mediaType;

    public SharedMediaAdapter(Context context, int mediaType) {
        this.context = context;
        this.mediaType = mediaType;
    }

    /**
     * forwards a check click on a document cell
     */
    private void onCellCheckClick(SharedDocumentCell sharedDocumentCell, MessageObject messageObject, View view) {
        // Check clicks pass -1 for both section and position, so the hook cannot locate the row
        // from them.
        onItemCheckChanged(-1,sharedDocumentCell,messageObject,-1);
    }

    /**
     * forwards a click on a document cell
     */
    private void onCellClicked(int i, SharedDocumentCell sharedDocumentCell, MessageObject messageObject, View view) {
        // The row within the section arrives in the hook's section argument, and its position
        // argument is -1.
        onItemClicked(i,sharedDocumentCell,messageObject,-1);
    }

    /**
     * forwards a long click on a document cell when not in select mode
     */
    private boolean onCellLongClicked(MessageObject messageObject, SharedDocumentCell sharedDocumentCell, View view) {
        // In select mode this returns false, so the long click is left unconsumed and no hook
        // runs.
        if (!selectMode) {
            onItemLongClicked(messageObject,sharedDocumentCell,-1);
            return true;
        }

        return false;
    }

    /**
     * View types match getItemViewType(): 0 is a section title, 1 is a document, and anything else is the
     * trailing header row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = new SectionTitleCell(context);
                break;
            case 1:
                view = new SharedDocumentCell(context,2);
                break;
            default:
                view = new SectionHeaderCell(context);
                break;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Builds the title as the first message's month and year in upper case. The count text is
     * singular for one document and plural for more, or a music count. For any other media type
     * both entries stay null.
     */
    public String[] getSectionHeaderTexts(int i) {
        // Returns null for any index outside the real sections.
        if (i < 0 || i >= sharedMediaData.sections.size()) {
            return null;
        }
        String[] texts = new String[2];
        MessageObject messageObject = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(i)).get(0);
        int count = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(i)).size();
        if (mediaType == MediaDataController2.MEDIA_DOCUMENT) {
            texts[0] = LocaleController.getInstance().monthYearFormatter.format((long) messageObject.messageOwner.date * 1000).toUpperCase();
            if (count > 1) {
                texts[1] = String.format(LocaleController.getString("CountDocuments", R.string.CountDocuments), count);
            } else {
                texts[1] = String.format(LocaleController.getString("CountDocument", R.string.CountDocument), count);
            }
        } else if (mediaType == MediaDataController2.MEDIA_MUSIC) {
            texts[0] = LocaleController.getInstance().monthYearFormatter.format((long) messageObject.messageOwner.date * 1000).toUpperCase();
            texts[1] = String.format(LocaleController.getString("CountMusic", R.string.CountMusic), count);
        }
        return texts;
    }

    public void bindSectionItem(int i, final int position, RecyclerView.ViewHolder holder) {
        // The trailing row's section index equals sections.size(), so it must return before
        // sections.get(i).
        if (holder.getItemViewType() == 2) {
            return;
        }
        String key = sharedMediaData.sections.get(i);
        ArrayList<MessageObject> arr = this.sharedMediaData.sectionArrays.get(key);
        switch (holder.getItemViewType()) {
            case 0:
                // Row 0 of a section shows its title; for documents, one message gives the
                // singular count text and two or more the plural.
                MessageObject messageObject = arr.get(0);
                final  int count = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(i)).size();
                if (mediaType == MediaDataController2.MEDIA_DOCUMENT) {
                    SectionTitleCell cell = (SectionTitleCell) holder.itemView;
                    String countText;
                    if (count > 1) {
                        countText = String.format(LocaleController.getString("CountDocuments", R.string.CountDocuments), count);
                    } else {
                        countText = String.format(LocaleController.getString("CountDocument", R.string.CountDocument), count);
                    }
                    cell.setTitleAndSubtitle(LocaleController.getInstance().monthYearFormatter.format((long) messageObject.messageOwner.date * 1000).toUpperCase(), countText);
                } else if (mediaType == MediaDataController2.MEDIA_MUSIC) {
                    SectionTitleCell cell = (SectionTitleCell) holder.itemView;
                    cell.setTitleAndSubtitle(LocaleController.getInstance().monthYearFormatter.format((long) messageObject.messageOwner.date * 1000).toUpperCase(), String.format(LocaleController.getString("CountMusic", R.string.CountMusic), count));
                }
                break;
            case 1: {
                final SharedDocumentCell cell = (SharedDocumentCell) holder.itemView;
                // Row r shows message r-1 because row 0 is the title; for example, row 1 shows
                // arr.get(0).
                final  MessageObject messageObject1 = arr.get(position -1);
                // The flag is false only on a section's last row, except that the final section's
                // last row stays true while data is still loading.
                cell.setDocument(selectMode,messageObject1,position != arr.size() || i == sharedMediaData.sections.size() - 1 && sharedMediaData.loading);
                if (selectMode) {
                    // Selections are split by dialog: index 0 holds messages of dialogId and index
                    // 1 all others, each keyed by message id.
                    SparseArray<MessageObject> messageObjects = selectedFiles.get(messageObject1.getDialogId() == dialogId ? 0 : 1);
                    cell.setChecked(messageObjects.get(messageObject1.getId()) != null, false);
                } else {
                    cell.setChecked(false, false);
                }
                cell.setOnCheckClickListener(view -> onCellCheckClick(cell, messageObject1, view));
                cell.setOnClickListener(view -> onCellClicked(position, cell, messageObject1, view));
                cell.setOnLongClickListener(view -> onCellLongClicked(messageObject1, cell, view));
            }
        }
    }

    private boolean selectMode;
    private SparseArray<SparseArray<MessageObject>> selectedFiles;
    private long dialogId;
    /**
     * Must be set before the item count is computed or any row is bound, since every counting
     * method reads it.
     */
    private SharedMediaData sharedMediaData;

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectedFiles(SparseArray<SparseArray<MessageObject>> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    public void setSharedMediaData(SharedMediaData sharedMediaData) {
        this.sharedMediaData = sharedMediaData;
    }

    @Override
    public int measureWidth(int position) {
        // A section's width is its message count plus one title row, so 3 messages give 4. Any
        // index past the real sections, which is the trailing row, has width 1.
        return position < sharedMediaData.sections.size() ? sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(position)).size() + 1 : 1;
    }

    /**
     * getItemCount() returns this cached total rather than recomputing it. Call this after every data change,
     * or getItemType() will use a stale bound.
     */
    public void recalculateItemCount() {
        int count = 0;
        // Example: sections of 3 and 2 messages, with loading not ended, give widths 4, 3 and 1,
        // so totalCount becomes 8.
        for (int i = 0 ; i< getCount();i++) {
            count += measureWidth(i);
        }
        totalCount = count;
        notifyDataSetChanged();
        reset();
    }

    /**
     * Returns the row inside the section as the position minus the widths of earlier sections;
     * with a first section of width 4, position 5 gives row 1.
     */
    @Override
    public int measureHeight(int position) {
        int totalNum = 0;
        int currentIndex = getItemType(position);//当前所在的组
        for(int i = 0 ;i<currentIndex;++i){
            totalNum += measureWidth(i);//当前组之前所有组的书目
        }
        //当前属性在当前组的下标
        return position - totalNum;
    }

    @Override
    public int getOffset(int position) {
        int offset = 0;
        for (int i = 0; i < position; i++) {
            offset += measureWidth(i);
        }
        return offset;
    }

    @Override
    public int getCount() {
        // One extra trailing section is counted unless there are no sections or both endReached
        // flags are true.
        return (sharedMediaData.sections.size() + (sharedMediaData.sections.isEmpty() || sharedMediaData.endReached[0] && sharedMediaData.endReached[1] ? 0 : 1));
    }

    @Override
    public int getItemType(int position) {
        int section = -1;
        // Returns -1 for positions outside 0 to getItemCount().
        if (position >= 0 && position < getItemCount()) {
            // Walks cumulative widths until the position falls inside one. With widths 4, 3 and 1,
            // positions 0 to 3 give section 0, positions 4 to 6 give section 1, and position 7
            // gives section 2.
            int count = 0;
            for (int i = 0; i < getCount(); i++) {
                count += measureWidth(i);
                if (position < count) {
                    section = i;
                    break;
                }
            }
        }
        return section;
    }

    @Override
    public int getItemCount() {
        return totalCount;
    }

    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int type = getItemType(position);
        int row  = measureHeight(position);
        // The trailing section's index equals sections.size(), so its single row gets type 2.
        if (type < sharedMediaData.sections.size()) {
            return (row == 0) ? 0 : 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // A bind error is logged with the media type and not rethrown, which leaves that row as it
        // was.
        try {
            bindSectionItem(getItemType(i), measureHeight(i), viewHolder);
        }catch (Exception e){
            FileLog.error("medialist->doc->"+mediaType,e);
        }
    }

    public boolean isDocumentRow(int section, int row) {
        // Only row 0 of a section is its title, so every other row counts as a document in any
        // section.
        return row != 0;
    }

    /**
     * The three on-item hooks have empty bodies here; bound cells reach them through the private
     * forwarders above.
     */
    public void onItemCheckChanged(int section, SharedDocumentCell view, MessageObject messageObject, int position) {

    }
    public void onItemClicked( int section, SharedDocumentCell cell,MessageObject messageObject,  int position) {

    }
    public void onItemLongClicked(MessageObject messageObject, SharedDocumentCell sharedDocumentCell,  int position) {

    }

    @Override
    public void reset(){}
}
