/*
 * Turns the month sections of a SharedMediaData into one flat RecyclerView list of links. Each
 * section becomes a gray header row followed by one row per link, and one loading row is added at
 * the end while more links can still be loaded. The item total is cached in count, so update()
 * must run after the data changes. getItemCount, getSectionByPosition and getPositionInSection all
 * rely on that cached total and on summing getCountForSection over earlier sections. Binding maps
 * each flat position to a section and row, fills the cell, and sends clicks, checkbox taps, long
 * presses and web-page opens to hook methods that are empty here.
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
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Cells.GraySectionCell;
import org.welnovel.ui.Cells.LoadingCell;
import org.welnovel.ui.Cells.SharedLinkCell;
import org.welnovel.ui.Cells.SharedLinkCell_v2;
import org.welnovel.ui.myviews.ISection;

public class SharedLinksAdapter extends RecyclerView.Adapter implements ISection{
	private Context mContext;
	private boolean selectMode;
	/**
	 * Messages whose dialog id equals this value are looked up in slot 0 of selectedFiles, and all
	 * other messages in slot 1.
	 */
	private long dialog_id;
	/**
	 * Cached flat item total returned by getItemCount; update() recomputes it and setCount
	 * overwrites it.
	 */
	private int count;
	/**
	 * Selected messages, keyed first by slot (0 for this dialog, 1 otherwise) and then by message
	 * id; it is only read in select mode, so it must be set before select mode is turned on.
	 */
	private SparseArray<SparseArray<MessageObject>> selectedFiles;

	public SharedLinksAdapter(Context context) {
		mContext = context;
	}

	/**
	 * The ternary binds after the ||, so no loading section is added when there are no sections or
	 * when both endReached flags are true.
	 */
	@Override
	public int getSectionCount() {
		// one extra section holds the loading cell while more links can still be loaded
		return sharedMediaData.sections.size() + (sharedMediaData.sections.isEmpty() || sharedMediaData.endReached[0] && sharedMediaData.endReached[1] ? 0 : 1);
	}

	@Override
	public int getCountForSection(int section) {
		// Indices past the last real section belong to the loading section, which has exactly one
		// row.
		if (section < sharedMediaData.sections.size()) {
			ArrayList<MessageObject> messageObjects = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section));
			// A section key with no array adds no rows at all, not even a header.
			if (messageObjects == null)
				return 0;
			// The extra one is the header row; for example, three links give four rows.
			return messageObjects.size() + 1;
		} else {
			return 1;
		}
	}

	public Object getItem(int section, int position) {
		return null;
	}

	/**
	 * Row 0 of every section is its header, which cannot be selected.
	 */
	public boolean isEnabled(int section, int row) {
		return row != 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// The view types come from getItemViewType: 0 is a header, 1 is a link, and anything else
		// is the loading row.
		switch (viewType) {
			case 0:
				view = new GraySectionCell(mContext);
				break;
			case 1:
				view = new SharedLinkCell_v2(mContext);
				((SharedLinkCell_v2) view).setDelegate(new SharedLinkCell.SharedLinkCellDelegate() {
					@Override
					public void needOpenWebView(TLRPC.WebPage webPage) {
						openWebView(webPage);
					}

					@Override
					public boolean canPerformActions() {
						return true;
					}
				});
				break;
			default:
				view = new LoadingCell(mContext);
				break;
		}

		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// Any exception while binding is logged instead of thrown, so that row stays unbound and
		// the list keeps working.
		try{
			onBindViewHolder(getSectionByPosition(i),getPositionInSection(i),viewHolder);
		}catch (Exception e){
			FileLog.e("medialist->link->",e);
		}
	}

	@Override
	public int getPositionInSection(int item) {
		// Subtracts the rows of all earlier sections. For example, sections with 3 and 2 links
		// have 4 and 3 rows, so item 5 falls in section 1 at row 5 - 4 = 1, which is its first
		// link. For an out-of-range item the section is -1 and the item is returned unchanged.
		int section = getSectionByPosition(item);
		int position = 0;
		for (int i = 0; i < section; i++) {
			position += getCountForSection(i);
		}
		return item - position;
	}

	@Override
	public int getSectionFirstPosition(int section) {
		int position = 0;
		for (int i = 0; i < section; i++) {
			position += getCountForSection(i);
		}
		return position;
	}

	@Override
	public int getSectionByPosition(int position) {

		// A linear scan bounded by the cached count, so positions only resolve after update(); it
		// returns -1 outside that range.
		if (position >= 0 && position < getItemCount()) {
			int start = 0;
			int count = getSectionCount();
			for (int a = 0; a < count; a++) {
				int size = getCountForSection(a);
				if (position < start + size) {
					return a;
				}
				start += size;
			}
		}

		return -1;
	}

	public void onBindViewHolder(int section, int position, RecyclerView.ViewHolder holder) {
		switch (holder.getItemViewType()) {
			case 0:
				// The header shows the first message's date, converted from seconds to
				// milliseconds and formatted as an upper-case short month and year, followed by
				// the section's link count.
				ArrayList<MessageObject> messageObjects = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section));
				if (messageObjects == null) {
					return;
				}
				MessageObject messageObject = messageObjects.get(0);
				int num = 0;
				if(messageObjects != null){
					num = messageObjects.size();
				}
				GraySectionCell sectionCell = (GraySectionCell) holder.itemView;
				// Uses CountLinks for more than one link and CountLink otherwise.
				if(num > 1){
					sectionCell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(),String.format(
							LocaleController.getString("CountLinks", R.string.CountLinks), num));
				}else {
					sectionCell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(),String.format(
							LocaleController.getString("CountLink", R.string.CountLink), num));
				}
				break;
			case 1:
				if (sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section)) == null) {
					return;
				}
				ArrayList<MessageObject> messageObjects1=sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section));
				SharedLinkCell_v2 sharedLinkCell = (SharedLinkCell_v2) holder.itemView;
				// Row 0 is the header, so row n shows link n-1 of the section.
				MessageObject messageObject1 = messageObjects1.get(position - 1);
				// The flag is false only for the last link of a section, except in the last
				// section while loading is in progress.
				sharedLinkCell.setLink(selectMode, messageObject1, position != messageObjects1.size() || section == sharedMediaData.sections.size() - 1 && 	sharedMediaData.loading);
				if (selectMode) {
					// The row is checked when the message id is present in the selectedFiles slot
					// for its dialog.
					sharedLinkCell.setChecked(selectedFiles.get(messageObject1.getDialogId() == dialog_id ? 0 : 1).get(messageObject1.getId()) != null, false);
				} else {
					sharedLinkCell.setChecked(false, false);
				}
				// The listeners are replaced on every bind, so each one captures this row's
				// position and message.
				sharedLinkCell.setOnClickListener(v -> {
					onItemClick(position, sharedLinkCell, messageObject1, -1);
				});
				sharedLinkCell.setCheckBoxClicklistener(v -> {
					onItemCheckedChange(position, sharedLinkCell, messageObject1, -1);
				});
				// A long press is consumed only outside select mode, where it goes to
				// onItemLongClick.
				sharedLinkCell.setOnLongClickListener(v -> {
					if (!selectMode) {
						onItemLongClick(messageObject1, sharedLinkCell, -1);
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
	public int getItemViewType(int i) {
		// Returns 0 for a section's first row, 1 for its other rows, and 2 for the trailing
		// loading section.
		int section = getSectionByPosition(i);
		int position = getPositionInSection(i);

		if (section < sharedMediaData.sections.size()) {
			if (position == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		return 2;
	}

	@Override
	public void updateSectionTitle() {

	}

	/**
	 * Sums every section's rows and refreshes the whole list. For example, sections of 3 and 2
	 * links with more still to load give 4 + 3 + 1 = 8 items.
	 */
	public void update() {
		int count = 0;
		int sectionCount = getSectionCount();
		for (int i = 0; i < sectionCount; i++) {
			count += getCountForSection(i);
		}

		this.count = count;
		notifyDataSetChanged();

		updateSectionTitle();
	}

	/**
	 * Supplies sections, sectionArrays, endReached and loading; every count and bind method reads
	 * it, so it must be set first.
	 */
	private SharedMediaData sharedMediaData;

	public void setSharedMediaData(SharedMediaData data) {
		this.sharedMediaData = data;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	public void setSelectedFiles(SparseArray<SparseArray<MessageObject>> selectedFiles) {
		this.selectedFiles = selectedFiles;
	}

	/**
	 * Sets the cached total directly; the next update() replaces it with the computed sum.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public void setDialog_id(long dialog_id) {
		this.dialog_id = dialog_id;
	}

	/**
	 * The hooks below are empty here; this adapter always passes -1 as the column index and the
	 * row within the section as the position.
	 */
	public void onItemClick(int position, SharedLinkCell_v2 sharedLinkCell__v2, MessageObject messageObject, int columnIndex) {
	}

	public void onItemCheckedChange(int position, SharedLinkCell_v2 sharedLinkCell__v2, MessageObject messageObject, int columnIndex) {
	}

	public void onItemLongClick(MessageObject messageObject, SharedLinkCell_v2 sharedLinkCell_v2, int columnIndex) {
	}
	public void openWebView(TLRPC.WebPage webPage) {
	}
}
