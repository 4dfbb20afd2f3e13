/*
 * Builds a bottom popup of actions for one message: show in chat, copy link (link media only),
 * forward, delete when permitted, select, a spacer and cancel. A click dismisses the sheet and
 * then sends the message to the parent fragment or to chatFragment according to the item id. The
 * class also holds a sectioned RecyclerView adapter over mediaData[dataIndex]. Each section
 * becomes one title row plus one row per message, and a trailing row is added while more data may
 * load. Selection toggling and playback go through onMediaClick and toggleSelection. The selection
 * state is shared between the click handlers and binding.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MediaSectionData;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessageSelector;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.query.MediaDataController2;
import org.welnovel.ui.ActionBar.ActionBarPopup;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeResources;
import org.welnovel.ui.Cells.SectionHeaderCell;
import org.welnovel.ui.Cells.SectionTitleCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.ChatFragment;
import org.welnovel.ui.MediaActivity;
import org.welnovel.ui.chat.GroupProfile_V2;
import org.welnovel.ui.chat.UserProfileActivity;
import org.welnovel.ui.myviews.MeasureProvider;
import org.welnovel.ui.nearby.view.ItemListView;


public class MediaSelectSheet extends ActionBarPopup implements NotificationCenter.NotificationCenterDelegate {

	private MediaSectionAdapter adapter;
	private Drawable background;
	private LinearLayoutManager layoutManager;
	private Context context;
	private int classGuid;
	private boolean pendingRefresh;
	private long dialogId;
	private long mergeDialogId;
	private MessageObject message;

	private BaseFragment parentFragment;
	private ChatFragment chatFragment;
	/**
	 * One slot per media type, indexed by the MediaDataController2 constants. dataIndex picks the
	 * slot the adapter and the playlist read.
	 */
	private MediaSectionData[] mediaData = new MediaSectionData[MediaDataController2.MEDIA_TYPES_COUNT];
	private int dataIndex = MediaDataController2.MEDIA_AUDIO;
	private boolean selectMode = false;
	/**
	 * Selection is split by dialog: index 0 holds messages whose dialog id equals dialogId, and
	 * index 1 holds every other message. Both maps are keyed by message id.
	 */
	private HashMap<Integer, MessageObject>[] selectedMessages = new HashMap[]{new HashMap<Integer, MessageObject>(), new HashMap<Integer, MessageObject>()};
	/**
	 * When set, the container gets an extra 8dp above the background's own top padding;
	 * bottomPadded likewise gives 8dp at the bottom.
	 */
	private boolean topPadded = true;
	private boolean bottomPadded = true;

	public MediaSelectSheet(Context context, BaseFragment parentFragment, long dialogId, long mergeDialogId, int classGuid, MessageObject message, ChatFragment chatFragment, int sharedMediaType) {
		super(context, true);

		this.context = context;
		this.parentFragment = parentFragment;
		this.dialogId = dialogId;
		this.mergeDialogId = mergeDialogId;
		this.classGuid = classGuid;
		this.message = message;
		this.chatFragment = chatFragment;

		this.containerView = new LinearLayout(context);

		Rect padding = new Rect();
		background = ThemeResources.getDrawable(context, R.drawable.sheet_shadow_round);
		// MULTIPLY tints the shadow drawable with the dialog background colour. Its padding is
		// then read so the content insets line up with the drawable's shadow.
		background.setColorFilter(new PorterDuffColorFilter(Theme.getColor("dialogBackground"), PorterDuff.Mode.MULTIPLY));
		background.getPadding(padding);
		backgroundPaddingLeft = padding.left;
		backgroundPaddingTop = padding.top;

		containerView.setBackgroundDrawable(background);
		// The left inset is reused for the right side, and one pixel is taken off the top inset.
		containerView.setPadding(backgroundPaddingLeft, (topPadded ? AndroidUtilities.dp(8) : 0) + backgroundPaddingTop - 1, backgroundPaddingLeft, bottomPadded ? AndroidUtilities.dp(8) : 0);
		((LinearLayout) containerView).setOrientation(LinearLayout.VERTICAL);

		ArrayList<ItemListView.ListItem> items = new ArrayList<>();

		setDelegate(new BottomSheetListener() {
			@Override
			public void onOpenAnimationStart() {

			}

			@Override
			public void onDismiss() {
				// Tells chatFragment the sheet is gone when the popup reports dismissal.
				chatFragment.onSheetDismissed();
			}

			@Override
			public void onOpenAnimationEnd() {

			}

			@Override
			public boolean canDismiss() {
				return true;
			}

		});

		// All items share this single background drawable.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(org.welnovel.ui.ActionBar.Theme.getColor("discoveryItemBackground"));

		// The last argument is the item id that onItemClick switches on. It differs from the list
		// position because optional entries may be left out.
		items.add(new ItemListView.ListItem(LocaleController.getString("ShowInChat", R.string.ShowInChat), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 0));
		if (sharedMediaType == MediaDataController2.MEDIA_URL) {
			items.add(new ItemListView.ListItem(LocaleController.getString("CopyUrl", R.string.CopyUrl), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 1));
		}
		items.add(new ItemListView.ListItem(LocaleController.getString("Forward", R.string.Forward), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 2));
		// Delete is shown under these rules. For GroupProfile_V2 it appears when the group allows
		// deleting; otherwise the per-message check in chatFragment decides. For MediaActivity
		// only its own check decides. For any other parent it is always shown.
		if (parentFragment instanceof GroupProfile_V2) {
			if (((GroupProfile_V2) parentFragment).canDeleteMessages()) {
				items.add(new ItemListView.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 3));
			} else {
				if (chatFragment.canDeleteMessage(message)) {
					items.add(new ItemListView.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 3));
				}
			}
		} else if (parentFragment instanceof MediaActivity) {
			if (((MediaActivity) parentFragment).canDeleteMessages()) {
				items.add(new ItemListView.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 3));
			}
		} else {
			items.add(new ItemListView.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 3));
		}
		items.add(new ItemListView.ListItem(LocaleController.getString("Select", R.string.Select), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, 4));

		// An item with an empty label sits between the actions and Cancel as a separator.
		items.add(new ItemListView.ListItem(""));
		items.add(new ItemListView.ListItem(LocaleController.getString("Cancel", R.string.Cancel), ContextCompat.getColor(context, R.color.color007ee5), gradientDrawable, -1));
		ItemListView itemViews = new ItemListView(context, items);
		itemViews.setListener(new ItemListView.OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull View v, int position, int id) {
				// The sheet closes before any action runs, including Cancel (-1).
				dismiss();
				switch (id) {
					case -1:

						break;
					case 0:
						// Show in chat is routed by the parent's type; any other kind of parent
						// does nothing.
						if (parentFragment instanceof GroupProfile_V2) {
							((GroupProfile_V2) parentFragment).showMessageInChat(message);
						} else if (parentFragment instanceof UserProfileActivity) {
							((UserProfileActivity) parentFragment).showMessageInChat(message);
						} else if (parentFragment instanceof MediaActivity) {
							((MediaActivity) parentFragment).showMessageInChat(message);
						}

						break;
					case 1:
						chatFragment.copyMessageUrl(message);
						break;
					case 2:
						chatFragment.forwardMessage(message);
						break;
					case 3:
						chatFragment.deleteMessage(message);
						break;
					case 4:
						chatFragment.selectMessage(message);
						break;
				}
			}
		});
		adapter = new MediaSectionAdapter(context, dataIndex);

		this.containerView.addView(itemViews, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
	}

	/**
	 * A null message is ignored. In select mode the click toggles selection. Otherwise the whole
	 * message list of the current type and the clicked message are handed to
	 * MediaController.setPlaylist.
	 */
	private void onMediaClick(int index, View view, MessageObject message, int topicId) {
		if (message == null) {
			return;
		}
		if (selectMode) {
			toggleSelection(view, message, topicId);
		} else {
			MediaController.getInstance().setPlaylist(mediaData[dataIndex].messages, message);
		}

	}

	private void toggleSelection(View view, MessageObject messageObject, int topicId) {
		if (messageObject == null) {
			return;
		}
		// Picks which selection map this message belongs to, by comparing its dialog with
		// dialogId.
		int loadIndex = messageObject.getDialogId() == dialogId ? 0 : 1;
		boolean added;
		if (!selectedMessages[loadIndex].containsKey(messageObject.getId())) {
			// At most 100 messages can be selected across both maps. At 100, further additions are
			// ignored, but removals still work.
			if (selectedMessages[0].size() + selectedMessages[1].size() >= 100) {
				return;
			}
			added = true;
			MessageSelector.addToSelection(messageObject, selectedMessages[loadIndex], messageObject);
		} else {
			added = false;
			selectedMessages[loadIndex].remove(messageObject.getId());
		}

		pendingRefresh = false;
		((SharedDocumentCell) view).setChecked(added, true);

	}

	@Override
	public void dismiss() {
		// Notifies chatFragment before the popup closes.
		chatFragment.onSheetDismissed();
		super.dismiss();
	}

	/**
	 * Flattens sections into adapter positions. Say sections of 3 and 2 messages with more to
	 * load: positions 0 to 3 are section 0 (title, then messages), 4 to 6 are section 1, and 7 is
	 * the trailing row, for 8 in total.
	 */
	private class MediaSectionAdapter extends RecyclerView.Adapter implements MeasureProvider {

		private Context context;
		private int type;
		private int itemCount;

		public MediaSectionAdapter(Context context, int type) {
			this.context = context;
			this.type = type;
		}

		@Override
		public void reset() {
			int section = getItemType(layoutManager.findFirstVisibleItemPosition());
			ArrayList<String> postsArr = mediaData[type].sections;
			// A first visible row inside the trailing row maps to an index equal to the section
			// count, which this check stops.
			if (section >= postsArr.size()) {
				return;
			}
			String cat = postsArr.get(section);
			MessageObject post = mediaData[type].sectionArrays.get(cat).get(0);
			ArrayList<MessageObject> photo_attach = mediaData[type].sectionArrays.get(postsArr.get(section));
			int mid = photo_attach.size();

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			// View type 0 is a title cell and 1 is a document cell; 2 and any unknown type get a
			// header cell.
			switch (viewType) {
				case 0:
					view = new SectionTitleCell(context);

					break;
				case 1:
					view = new SharedDocumentCell(context, 2);

					break;
				case 2:
				default:
					view = new SectionHeaderCell(context);
					break;
			}
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
			try {
				int section = getItemType(position);
				// Offset within the section: 0 is the title row, and k of 1 or more is message
				// k-1.
				int offset = measureHeight(position);
				bindItem(section, offset, holder);
			} catch (Exception e) {
				// A binding failure is logged with the media type instead of being thrown out of
				// the RecyclerView.
				FileLog.error("medialist->doc->" + type, e);
			}
		}

		public void bindItem(int section, int position, RecyclerView.ViewHolder holder) {
			// Trailing rows have no backing section, so nothing is bound.
			if (holder.getItemViewType() == 2) {
				return;
			}
			String cat = mediaData[type].sections.get(section);
			ArrayList<MessageObject> photoAttachmentArrayList = mediaData[type].sectionArrays.get(cat);
			switch (holder.getItemViewType()) {
				case 0:
					MessageObject post = photoAttachmentArrayList.get(0);
					int mid = mediaData[type].sectionArrays.get(mediaData[type].sections.get(section)).size();

					((SectionTitleCell) holder.itemView).setTitleAndSubtitle(LocaleController.getInstance().dateFormatter.format(post.messageOwner.date * 1000l).toUpperCase(), String.format(LocaleController.getString("CountAudio", R.string.CountAudio), mid));

					break;
				case 1:
					final SharedDocumentCell cell = (SharedDocumentCell) holder.itemView;

					final MessageObject message = photoAttachmentArrayList.get(position - 1);

					// The flag is true for every message except the section's last. For the last
					// section it is also true while loading. With 3 messages, offsets 1 and 2 pass
					// true, and offset 3 passes false unless the section is last and loading.
					cell.setMessageObject(selectMode, message, position != photoAttachmentArrayList.size() || section == mediaData[type].sections.size() - 1 && mediaData[type].loading);
					if (selectMode) {
						// The check mark is restored from the selection maps, so a recycled cell
						// shows this message's state and not the previous one's.
						int loadIndex = message.getDialogId() == dialogId ? 0 : 1;
						cell.setChecked(selectedMessages[loadIndex].containsKey(message.getId()), false);
					} else {
						cell.setChecked(false, false);
					}
					cell.setCheckClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The check box toggles selection whether or not select mode is on; a
							// tap on the row toggles only in select mode.
							toggleSelection(cell, message, -1);
						}
					});
					cell.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Passes the offset within the section, not the adapter position.
							onMediaClick(position, cell, message, -1);
						}
					});

					break;
			}
		}

		public Object getItem(int section, int position) {
			return null;
		}

		/**
		 * Sums the rows of every section into the cached count. getItemCount returns only that
		 * cache, so it reflects mediaData as of the last call here.
		 */
		public void updateItemCount() {
			int skipHeight = 0;
			for (int a = 0; a < getCount(); a++) {
				skipHeight += measureWidth(a);
			}

			itemCount = skipHeight;
			notifyDataSetChanged();
		}

		public boolean isItemSelectable(int section, int position) {
			// Offset 0 in a section is its title row.
			return position != 0;
		}

		@Override
		public int getCount() {
			// One extra trailing section is counted unless there are no sections or both halves
			// have reached their end.
			return mediaData[type].sections.size() + (mediaData[type].sections.isEmpty() || (mediaData[type].endReached[0] && mediaData[type].endReached[1]) ? 0 : 1);
		}

		@Override
		public int measureWidth(int section) {
			// Real sections span title plus messages. An index past them is the trailing row, one
			// position long.
			if (section < mediaData[type].sections.size()) {
				return mediaData[type].sectionArrays.get(mediaData[type].sections.get(section)).size() + 1;
			} else {
				return 1;
			}
		}

		@Override
		public int measureHeight(int position) {
			// Subtracts the rows of earlier sections. With a 4-row section 0, position 5 is
			// section 1, offset 1.
			int section = getItemType(position);
			int skipHeight = 0;
			for (int a = 0; a < section; a++) {
				skipHeight += measureWidth(a);
			}
			return position - skipHeight;
		}

		@Override
		public int getOffset(int section) {
			// First adapter position of the section: the rows of all earlier sections, added up.
			int skipHeight = 0;
			for (int a = 0; a < section; a++) {
				skipHeight += measureWidth(a);
			}
			return skipHeight;
		}

		@Override
		public int getItemType(int nposition) {
			// Positions outside the cached count map to -1.
			if (nposition < 0 || nposition >= getItemCount()) {
				return -1;
			}
			int skipHeight = 0;
			// Linear scan over the sections, run again for each view-type and bind lookup.
			for (int a = 0; a < getCount(); a++) {
				skipHeight += measureWidth(a);
				if (nposition < skipHeight) {
					return a;
				}
			}
			return -1;
		}

		@Override
		public int getItemCount() {
			return itemCount;
		}

		@Override
		public int getItemViewType(int position) {
			int section = getItemType(position);
			int offset = measureHeight(position);
			if (section < mediaData[type].sections.size()) {
				if (offset == 0) {
					return 0;
				} else {
					return 1;
				}
			} else {
				return 2;
			}
		}
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		// Each of these events only redraws the list as it stands and does not recount its rows.
		if (id == NotificationCenter.mediaDidLoad) {
			adapter.notifyDataSetChanged();
		} else if (id == NotificationCenter.messagesDeleted) {
			adapter.notifyDataSetChanged();
		} else if (id == NotificationCenter.didReceiveNewMessages) {
			adapter.notifyDataSetChanged();
		}
	}

}
