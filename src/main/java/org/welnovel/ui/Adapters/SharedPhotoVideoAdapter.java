/*
 * Shows the sections of a SharedMediaData as a photo or video grid, with one gray header row per
 * section followed by rows of up to columnsCount thumbnails. The type given to the constructor
 * chooses the count text shown in each header. As in the links list, update() caches the flat item
 * total. getSectionByPosition and getPositionInSection walk the sections, summing
 * getCountForSection, to map a flat position back to a section and row. Cell taps, long presses
 * and checkbox changes come in through the cell delegate and go to hook methods that are empty
 * here.
 */
package org.welnovel.ui.Adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import org.welnovel.ui.Cells.SharedPhotoVideoCell;
import org.welnovel.ui.myviews.ISection;

public class SharedPhotoVideoAdapter extends RecyclerView.Adapter implements ISection {
	/**
	 * Items per grid row; it is used both to size each section and to pick items when binding.
	 */
	private int columnsCount = 4;
	/**
	 * Compared with SharedMediaQuery.MEDIA_PHOTO and MEDIA_VIDEO to choose the header count text;
	 * any other value leaves the header text unset.
	 */
	private int type;
	private Context mContext;
	private boolean selectMode;
	private SparseArray<SparseArray<MessageObject>> selectedFiles;
	private int count;
	private long dialog_id;

	public SharedPhotoVideoAdapter(Context context, int type) {
		mContext = context;
		this.type = type;
	}

	/**
	 * Returns {date, count text} for a section. It returns null for a section out of range, and an
	 * array of two nulls when the section has no messages or the type is neither photo nor video.
	 * Photos use CountPhotos for more than one item; videos always use CountVideo.
	 */
	public String[] getSectionTitle(final int section) {
		if (section < 0 || section >= getSectionCount()) {
			return null;
		}
		String[] arrstring = new String[2];
		ArrayList<MessageObject> messageObjects = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section));
		if (messageObjects == null)
			return arrstring;
		MessageObject messageObject = messageObjects.get(0);

		int count = messageObjects.size();
		if (type == SharedMediaQuery.MEDIA_PHOTO) {
			arrstring[0] = LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase();
			arrstring[1] = String.format(LocaleController.getString(count > 1 ? "CountPhotos" : "CountPhoto", count > 1 ? R.string.CountPhotos : R.string.CountPhoto), count);
			return arrstring;
		} else if (type == SharedMediaQuery.MEDIA_VIDEO) {
			arrstring[0] = LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase();
			arrstring[1] = String.format(LocaleController.getString("CountVideo", R.string.CountVideo), count);
			return arrstring;
		} else {
			return arrstring;
		}
	}

	@Override
	public int getSectionCount() {
		// Unlike the links adapter, no trailing loading section is counted here.
		return sharedMediaData.sections.size();
	}

	@Override
	public int getCountForSection(int section) {
		if (section < sharedMediaData.sections.size()) {
			// one header row plus the rows needed to fit the items columnsCount per row
			ArrayList<MessageObject> messageObjects = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section));
			// For example, 9 items give ceil(9 / 4) = 3 rows + 1 = 4, and a missing array still
			// gives the header row.
			return (int) Math.ceil((float) (messageObjects == null ? 0 : messageObjects.size()) / columnsCount) + 1;
		} else {
			return 1;
		}
	}

	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		FrameLayout view;
		switch (viewType) {
			case 0:
				view = new GraySectionCell(mContext);
				break;
			case 1:
				view = new SharedPhotoVideoCell(mContext);
				((SharedPhotoVideoCell) view).setDelegate(new SharedPhotoVideoCell.SharedPhotoVideoCellDelegate() {
					@Override
					public void didClickItem(SharedPhotoVideoCell cell, int index, MessageObject messageObject, int a) {
						onItemClick(index, cell, messageObject, a);
					}

					@Override
					public boolean didLongClickItem(SharedPhotoVideoCell cell, int index, MessageObject messageObject, int a) {
						return onItemLongClick(messageObject, cell, a);
					}

					@Override
					public void didCheckedXChangeItem(SharedPhotoVideoCell cell, int index, MessageObject messageObject, int a) {
						onItemCheckedChange(index, cell, messageObject, a);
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
		try{
			// Exceptions thrown while binding are logged and swallowed, so one bad row does not
			// break the list.
			onBindViewHolder(getSectionByPosition(i),getPositionInSection(i),viewHolder);
		}catch (Exception e){
			FileLog.e("medialist->photovideo->",e);
		}
	}

	@Override
	public int getPositionInSection(int item) {
		// For example, sections with 5 and 2 items have 3 and 2 rows, so item 4 is row 4 - 3 = 1
		// of section 1, which is its first grid row.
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

		// A linear scan bounded by the cached count; it returns -1 outside that range.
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
				// If the array is missing, the header stays unbound; the date comes from the
				// section's first message.
				ArrayList<MessageObject> sectionArray = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section));
				if (sectionArray == null)
					return;
				MessageObject messageObject = sectionArray.get(0);
				GraySectionCell sectionCell = (GraySectionCell) holder.itemView;
				int num = sectionArray.size();
				// Photo headers use CountPhotos for more than one item, and video headers always
				// use CountVideo; any other type sets no text.
				if (type == SharedMediaQuery.MEDIA_PHOTO) {
					if(num > 1){
						sectionCell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(),String.format(
								LocaleController.getString("CountPhotos", R.string.CountPhotos), num));
					}else {
						sectionCell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(),String.format(
								LocaleController.getString("CountPhoto", R.string.CountPhoto), num));
					}
				} else if (type == SharedMediaQuery.MEDIA_VIDEO) {
					sectionCell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(),String.format(
							LocaleController.getString("CountVideo", R.string.CountVideo), num));
				}
				break;
			case 1:

				ArrayList<MessageObject> messageObjects = sharedMediaData.sectionArrays.get(sharedMediaData.sections.get(section));
				if (messageObjects == null)
					return;
				SharedPhotoVideoCell cell = (SharedPhotoVideoCell) holder.itemView;
				cell.setItemsCount(columnsCount);
				for (int a = 0; a < columnsCount; a++) {
					// Grid row n (n >= 1) holds items (n-1)*columnsCount through n*columnsCount-1;
					// for example, row 3, column 2 shows item 2*4 + 2 = 10.
					int index = (position - 1) * columnsCount + a;
					if (index < messageObjects.size()) {
						MessageObject messageObject1 = messageObjects.get(index);
						cell.setIsFirst(position == 1);
						// The cell gets the message's position in sharedMediaData.messages, or -1
						// if it is not there, and the delegate later reports that index to
						// onItemClick.
						cell.setItem(a, sharedMediaData.messages.indexOf(messageObject1), messageObject1);
						if (selectMode) {
							// The item is marked selected when its message id appears in the
							// selectedFiles slot for its dialog (0 for dialog_id, 1 otherwise).
							cell.setChecked(true, a, selectedFiles.get(messageObject1.getDialogId() == dialog_id ? 0 : 1).get(messageObject1.getId()) != null, false);
						} else {
							cell.setChecked(false, a, false, false);
						}
					} else {
						// Slots past the section's last item get a null message along with their
						// grid index, so a short final row is filled as well.
						cell.setItem(a, index, null);
					}
				}
				cell.requestLayout();
				break;
		}
	}

	@Override
	public void updateSectionTitle() {

	}

	@Override
	public int getItemCount() {
		return count;
	}

	@Override
	public int getItemViewType(int i) {
		int section = getSectionByPosition(i);
		int position = getPositionInSection(i);

		if (section < sharedMediaData.sections.size()) {
			// Row 0 of a section is its header; the later rows are grid rows.
			if (position == 0) {
				return 0;
			} else {
				return 1;
			}
		}

		return 2;
	}

	/**
	 * Recomputes the cached row total and refreshes all rows; it must follow any change to the
	 * shared data, because getItemCount only returns the cached value.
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
	 * Source of sections, sectionArrays and messages; it must be set before any count or bind
	 * call.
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

	public void setDialog_id(long dialog_id) {
		this.dialog_id = dialog_id;
	}

	/**
	 * These hooks are empty and are called from the cell delegate; a is the column within the grid
	 * row, and index is the message's position in the messages list.
	 */
	public void onItemClick(int index, SharedPhotoVideoCell cell, MessageObject messageObject, int a) {
	}

	public void onItemCheckedChange(int index, SharedPhotoVideoCell cell, MessageObject messageObject, int a) {
	}

	/**
	 * Its result is returned to the cell as the long-press result, and it is false by default.
	 */
	public boolean onItemLongClick(final MessageObject messageObject, final SharedPhotoVideoCell cell, final int a) {
		return false;
	}
}
