/*
 * A bottom sheet of actions for one target message: show it in chat, copy its URL, forward,
 * delete, select, or cancel. The constructor builds the action list. Which entries appear depends
 * on the media type, whether the chat is private, and the host fragment's delete permissions. A
 * click dismisses the sheet, then dispatches on the item's id to either the host fragment or the
 * ChatActivity delegate. The class also builds a sectioned RecyclerView adapter over date-grouped
 * messages, keeps per-dialog selection maps capped at 100 entries, and refreshes the adapter when
 * audio playback notifications arrive.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.DialogMessages;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageHelper;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.query.SharedMediaQuery;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.MediaProfileActivity;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.DrawableHelper;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.LoadingCell;
import org.welnovel.ui.Cells.SectionHeaderCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.chat.GroupProfile_V2;
import org.welnovel.ui.chat.UserProfileActivity;
import org.welnovel.ui.myviews.ItemLayoutProvider;
import org.welnovel.ui.nearby.view.ItemListLayout;

/**
 * Acts both as the bottom sheet and as a NotificationCenter listener, and reacts only to the three
 * audio playback ids.
 */
public class ChatSelectionBar extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {

	private ActionBarFragment hostFragment;
	/**
	 * Receives copy, forward, delete and select actions, the per-message delete check, and the
	 * dismiss callback.
	 */
	private ChatActivity actionDelegate;
	private SectionAdapter adapter;
	private Context context;
    private MessageObject targetMessage;
    private long dialogId;
    private long mergeDialogId;
    /**
     * Holds one DialogMessages per shared-media type, indexed by media type. The adapter reads
     * only the entry at sectionIndex.
     */
    private DialogMessages[] messageSections = new DialogMessages[SharedMediaQuery.MEDIA_TYPES_COUNT];
    private int classGuid;
    private boolean multiSelectMode = false;
    /**
     * Both maps are keyed by message id. Index 0 holds messages whose dialog id equals dialogId,
     * and index 1 holds all others. The cap of 100 applies to the two maps combined.
     */
    private HashMap<Integer, MessageObject>[] selectedMessages = new HashMap[]{new HashMap(), new HashMap()};
    private LinearLayoutManager layoutManager;
    private boolean selectionChanged;
    /**
     * Fixed to the audio type, so the header count text and the playlist both come from the audio
     * section.
     */
    private int sectionIndex = SharedMediaQuery.MEDIA_AUDIO;
    private Drawable backgroundDrawable;
    /**
     * This flag and the next are read only once, when the constructor sets the container padding.
     */
    private boolean showTopPadding = true;
    private boolean showBottomPadding = true;

	/**
	 * TYPE only decides whether Copy URL is offered. isPrivateChat only decides whether Forward is
	 * offered.
	 */
	public ChatSelectionBar(Context context, ActionBarFragment hostFragment, long dialogId, long mergeDialogId, int classGuid, MessageObject targetMessage, final ChatActivity actionDelegate, int TYPE, boolean isPrivateChat) {
		super(context, true);
		this.context = context;
		this.hostFragment = hostFragment;
		this.dialogId = dialogId;
        this.mergeDialogId = mergeDialogId;
        this.classGuid = classGuid;
		this.targetMessage = targetMessage;
		this.actionDelegate = actionDelegate;

		containerView = new LinearLayout(context);
		Rect rect = new Rect();

		// The shadow drawable is tinted with the dialog background colour using MULTIPLY. Its own
		// padding is read into rect so the content insets line up with the visible edge of the
		// shadow.
		backgroundDrawable = DrawableHelper.getDrawable(context, R.drawable.sheet_shadow_round);
		backgroundDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor("dialogBackground"), PorterDuff.Mode.MULTIPLY));
		backgroundDrawable.getPadding(rect);
		backgroundPaddingLeft = rect.left;
		backgroundPaddingTop = rect.top;
		containerView.setBackgroundDrawable(backgroundDrawable);
		// Top padding is dp(8) plus the shadow's top inset, minus one pixel. Bottom padding is
		// dp(8), or zero when the bottom flag is off.
		containerView.setPadding(backgroundPaddingLeft, (showTopPadding ? AndroidUtilities.dp(8) : 0) + backgroundPaddingTop - 1, backgroundPaddingLeft, (showBottomPadding ? AndroidUtilities.dp(8) : 0));
		((LinearLayout)containerView).setOrientation(LinearLayout.VERTICAL);


        ArrayList<ItemListLayout.ListItem> listItems = new ArrayList();
        // The dismiss callback always tells the ChatActivity delegate the sheet has closed.
        // canDismiss returning true lets any dismiss request through.
        setDelegate(new BottomSheetDelegate() {
            @Override
            public void onDismiss() {
                actionDelegate.onActionSheetDismissed();
            }

            @Override
            public void onOpenAnimationStart() {

            }

            @Override
            public void onOpenAnimationEnd() {

            }

            @Override
            public boolean canDismiss() {
                return true;
            }
        });
        // A single background drawable is shared by every action item.
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(Theme.getColor("discoveryItemBackground"));
        // Item ids are 0 show in chat, 1 copy URL, 2 forward, 3 delete, 4 select, and -1 cancel.
        // The click switch uses these ids rather than list positions, so omitted entries do not
        // shift the actions.
        listItems.add(new ItemListLayout.ListItem(LocaleController.getString("ShowInChat", R.string.ShowInChat), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 0));
        if (TYPE == SharedMediaQuery.MEDIA_URL) {
            listItems.add(new ItemListLayout.ListItem(LocaleController.getString("CopyUrl", R.string.CopyUrl), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 1));
        }
        if(isPrivateChat){
            listItems.add(new ItemListLayout.ListItem(LocaleController.getString("Forward", R.string.Forward), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 2));
        }
        // For a GroupProfile_V2 host, a group-wide delete permission wins; otherwise the delegate
        // checks this single message. A MediaProfileActivity host uses only its own permission.
        // Any other host always gets Delete.
        if (this.hostFragment instanceof GroupProfile_V2) {
            if (((GroupProfile_V2) this.hostFragment).canDeleteMessages() ) {
                listItems.add(new ItemListLayout.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 3));
            } else {
                if (actionDelegate.canDeleteMessage(targetMessage)) {
                    listItems.add(new ItemListLayout.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 3));
                }
            }
        } else if (this.hostFragment instanceof MediaProfileActivity) {
            if (((MediaProfileActivity) this.hostFragment).canDeleteMessages()) {
                listItems.add(new ItemListLayout.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 3));
            }
        } else {
            listItems.add(new ItemListLayout.ListItem(LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 3));
        }
        listItems.add(new ItemListLayout.ListItem(LocaleController.getString("Select", R.string.Select), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, 4));
        listItems.add(new ItemListLayout.ListItem(""));
        // Cancel uses id -1, which matches no case in the switch, so clicking it only dismisses
        // the sheet.
        listItems.add(new ItemListLayout.ListItem(LocaleController.getString("Cancel", R.string.Cancel), ContextCompat.getColor(context, R.color.color007ee5), colorDrawable, -1));
        ItemListLayout listLayout = new ItemListLayout(context, listItems);
        listLayout.setListener(new ItemListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int position, int id) {
                // Dismissal is requested before the chosen action runs, for every item.
                dismiss();
                switch (id) {
                    case 0:
                        // Only these three host types handle show in chat. For any other host, id
                        // 0 does nothing beyond dismissing.
                        if (ChatSelectionBar.this.hostFragment instanceof GroupProfile_V2) {
                            ((GroupProfile_V2) ChatSelectionBar.this.hostFragment).showMessageInChat(targetMessage);
                        } else if (ChatSelectionBar.this.hostFragment instanceof UserProfileActivity) {
                            ((UserProfileActivity) ChatSelectionBar.this.hostFragment).showMessageInChat(targetMessage);
                        } else if (ChatSelectionBar.this.hostFragment instanceof MediaProfileActivity) {
                            ((MediaProfileActivity) ChatSelectionBar.this.hostFragment).showMessageInChat(targetMessage);
                        }
                        break;
                    case 1:
                        actionDelegate.copyMessageUrl(targetMessage);
                        break;
                    case 2:
                        actionDelegate.forwardMessage(targetMessage);
                        break;
                    case 3:
                        actionDelegate.deleteMessage(targetMessage);
                        break;
                    case 4:
                        actionDelegate.selectMessage(targetMessage);
                        break;

                }
            }
        });

        // The adapter starts with a row count of zero; its update method must run before it
        // reports any rows.
        adapter = new SectionAdapter(context, sectionIndex);

        // The action list is the only child added to the vertical container.
        containerView.addView(listLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
	}

    /**
     * The side is chosen by comparing the message's dialog id with dialogId. A message already in
     * that side's map is removed. Otherwise it is added, unless the two maps already hold 100
     * messages together. For example, 60 plus 40 returns early, leaving the checkbox unchanged.
     * The view is cast to SharedDocumentCell, so it must be one.
     */
    private void toggleMessageSelection(View view, MessageObject message, int position) {
        if (message == null) {
            return;
        }
        // Messages from any dialog other than dialogId fall into map 1.
        int side = message.getDialogId() == dialogId ? 0 : 1;
        boolean addToSelection;
        if (selectedMessages[side].containsKey(message.getId())) {
            selectedMessages[side].remove(message.getId());
            addToSelection = false;
        } else {
            // at most 100 messages can be selected across both dialogs
            int max = selectedMessages[0].size() + selectedMessages[1].size();
            if (max >= 100) {
                return;
            }
            // Insertion goes through MessageHelper.putMessage, which receives the map and the
            // message.
            MessageHelper.putMessage(message, selectedMessages[side], message);
            addToSelection = true;
        }
        selectionChanged = false;
        ((SharedDocumentCell) view).setChecked(addToSelection, true);
    }

    /**
     * In multi-select mode a tap toggles the message's selection. Otherwise the whole list of the
     * current section becomes the MediaController playlist, starting at the tapped message.
     */
    private void onMessageClick(int i, View view, MessageObject message, int side) {
        if (message == null) {
            return;
        }
        if (multiSelectMode) {
            toggleMessageSelection(view, message, side);
        }
        else {
            MediaController.getInstance().setPlaylist(messageSections[sectionIndex].messages, message);
        }
    }


	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * All three audio events only redraw the whole list, so cells pick up the new playing state on
	 * rebind.
	 */
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.audioPlayingStarted) {
            adapter.notifyDataSetChanged();
		} else if (id == NotificationCenter.audioPlayStateChanged) {
            adapter.notifyDataSetChanged();
		} else if (id == NotificationCenter.audioPlayingReset) {
            adapter.notifyDataSetChanged();
		}
	}

    /**
     * Flattens date groups into rows: each group becomes a header row followed by one row per
     * message. A single loading section may follow. getItemOffset maps a flat position to its
     * section, getItemWidth gives the row within that section, and getItemColor gives a section's
     * first flat position.
     */
    private class SectionAdapter extends RecyclerView.Adapter implements ItemLayoutProvider {
        private Context context;
        private int rowCount;
        private int sectionType;

        public SectionAdapter(Context context, int sectionType) {
            super();
            this.context = context;
            this.sectionType = sectionType;
        }

        public Object getSectionChild(int group, int child) {
            return null;
        }

        /**
         * Row 0 of any section is its header and cannot be selected.
         */
        public boolean isRowSelectable(int group, int child) {
            if (child == 0) {
                return false;
            }
            return true;
        }

        /**
         * i is the group index and j the row within that group. Loading rows (type 2) are not
         * bound at all.
         */
        public void bindMessageHolder(final int i, int j, RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() == 2) {
                return;
            }
            String key = messageSections[sectionType].groupKeys.get(i);
            ArrayList<MessageObject> messageObjects = messageSections[sectionType].messagesByGroup.get(key);
            switch (holder.getItemViewType()) {
                case 0: {
                    // The header shows the first message's date, converted from seconds to
                    // milliseconds and upper-cased, next to the group's message count.
                    MessageObject messageObject = messageObjects.get(0);
                    int count = messageSections[sectionType].messagesByGroup.get(messageSections[sectionType].groupKeys.get(i)).size();
                    ((SectionHeaderCell) holder.itemView).setTexts(LocaleController.getInstance().dateFormatter.format(messageObject.messageOwner.date * 1000l).toUpperCase(), String.format(LocaleController.getString("CountAudio", R.string.CountAudio), count));
                    break;
                }
                case 1: {
                    final SharedDocumentCell cell = (SharedDocumentCell)holder.itemView;
                    // Row 0 is the header, so row j shows message j-1.
                    final MessageObject messageObject = messageObjects.get(j - 1);
                    // The last argument is false only for the final message of a group. The
                    // exception is the final group when more can load, where it stays true. For a
                    // group of 3, j equal to 3 gives false.
                    cell.setMessage(multiSelectMode, messageObject, j != messageObjects.size() || i == messageSections[sectionType].groupKeys.size() - 1 && messageSections[sectionType].canLoadMore);
                    if (multiSelectMode) {
                        // The checked state comes from the side map that matches the message's
                        // dialog id.
                        cell.setChecked(selectedMessages[messageObject.getDialogId() == dialogId ? 0 : 1].containsKey(messageObject.getId()), false);
                    } else {
                        cell.setChecked(false, false);
                    }
                    // Both listeners are replaced on every bind, so each captures the message
                    // currently shown in the cell.
                    cell.setOnCheckClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleMessageSelection(cell, messageObject, -1);
                        }
                    });
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMessageClick(i, cell, messageObject, -1);
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // A position in the section past the last group key is the loading section, giving
            // type 2.
            int group = getItemOffset(position);
            int row = getItemWidth(position);
            if (group < messageSections[sectionType].groupKeys.size()) {
                if (row == 0) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 2;
            }
        }

        /**
         * A message group takes its message count plus one header row. The loading section takes
         * one row.
         */
        @Override
        public int getItemHeight(int section) {
            int c = 0;
            if (section < messageSections[sectionType].groupKeys.size()) {
                c = messageSections[sectionType].messagesByGroup.get(messageSections[sectionType].groupKeys.get(section)).size() + 1;
            } else {
                c = 1;
            }
            return c;
        }

        /**
         * Subtracts the heights of the sections before this one. With groups of 2 and 3 messages
         * (heights 3 and 4), position 5 lies in section 1 at row 2, which shows message index 1.
         */
        @Override
        public int getItemWidth(int position) {
            int section = getItemOffset(position);
            int h = 0;
            for (int a = 0; a < section; a++) {
                h += getItemHeight(a);
            }
            return position - h;
        }

        /**
         * Returns -1 when the position is outside the current row count. Otherwise it adds section
         * heights one by one until they pass the position, so every call rescans from the first
         * section.
         */
        @Override
        public int getItemOffset(int position) {
            if (position < 0 || position >= getItemCount()) {
                return -1;
            }
            int h = 0;
            for (int a = 0; a < getItemCount2(); a++) {
                h += getItemHeight(a);
                if (position < h) {
                    return a;
                }
            }
            return -1;
        }

        /**
         * Any exception from binding is logged with the section type rather than thrown.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                int group = getItemOffset(position);
                int row = getItemWidth(position);
                bindMessageHolder(group, row, holder);
            } catch (Exception e) {
                FileLog.w("medialist->doc->" + sectionType, e);
            }
        }

        /**
         * These view types match getItemViewType: 0 is a header, 1 is a document cell, and
         * anything else is a loading cell.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            switch (i) {
                case 0:
                    view = new SectionHeaderCell(context);
                    break;
                case 1:
                    view = new SharedDocumentCell(context, 2, 0, false);
                    break;
                default:
                    view = new LoadingCell(context, null);
                    break;
            }
            return new RecyclerView.ViewHolder(view){};
        }

        @Override
        public void onReset() {
            // Finds the group under the first visible row and returns early when that row is in
            // the loading section.
            int position = layoutManager.findFirstVisibleItemPosition();
            int group = getItemOffset(position);
            if (group >= messageSections[sectionType].groupKeys.size()) {
                return;
            }
            String key = messageSections[sectionType].groupKeys.get(group);
            ArrayList<MessageObject> messageObjects = messageSections[sectionType].messagesByGroup.get(key);
           messageSections[sectionType].messagesByGroup.get(messageSections[sectionType].groupKeys.get(group)).size();
            MessageObject messageObject = messageObjects.get(0);
        }

        /**
         * rowCount is the sum of all section heights, including the loading section. getItemCount
         * and the bounds check in getItemOffset both depend on it, so this must run after the
         * message sections change.
         */
        public void update() {
            int count = 0;
            for (int a = 0; a < getItemCount2(); a++) {
                count += getItemHeight(a);
            }
            rowCount = count;
            notifyDataSetChanged();
        }

        /**
         * Despite the parameter name, the argument is a section index. The result is that
         * section's first flat position; with heights 3 and 4, section 1 starts at 3.
         */
        @Override
        public int getItemColor(int position) {
            int h = 0;
            for (int a = 0; a < position; a++) {
                h += getItemHeight(a);
            }
            return h;
        }

        // one extra section for the loading row while either side has more to load
        @Override
        public int getItemCount2() {
            // endReached holds one flag per side. With no groups there is no loading section, even
            // if more remains. Two groups with endReached of true and false give 3 sections.
            return messageSections[sectionType].groupKeys.size() + (!messageSections[sectionType].groupKeys.isEmpty() && (!messageSections[sectionType].endReached[0] || !messageSections[sectionType].endReached[1]) ? 1 : 0);
        }
    }

}
