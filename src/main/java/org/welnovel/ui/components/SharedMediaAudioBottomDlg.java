/*
 * Builds a bottom sheet of actions for one long-pressed media message and sends the chosen action
 * to the parent fragment or to the MediaFragment. The item list depends on the media type, on
 * whether the chat is private, and on the parent fragment's delete checks. Both the item handler
 * and the sheet delegate call mediaFragment.setItemLongClickBg() when the sheet closes. The class
 * also holds a sectioned audio adapter that maps flat list positions onto the sections of
 * sharedMediaData. Selection state lives in two maps keyed by message id. Playback notifications
 * from NotificationCenter make the adapter redraw its rows.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedMediaData;
import org.welnovel.messenger.query.SharedMediaQuery;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.GraySectionCell;
import org.welnovel.ui.Cells.LoadingCell;
import org.welnovel.ui.Cells.SharedAudioCell;
import org.welnovel.ui.MediaActivity;
import org.welnovel.ui.MediaFragment;
import org.welnovel.ui.chat.GroupProfile_V2;
import org.welnovel.ui.chat.UserProfileActivity;
import org.welnovel.ui.myviews.ISection;
import org.welnovel.ui.nearby.view.BottomSheetListView;

public class SharedMediaAudioBottomDlg extends BottomSheet implements NotificationCenter.NotificationCenterDelegate {
    private Context mContext;
    /**
     * Messages whose dialog id equals this value are stored in selectedFiles slot 0, and messages
     * from any other dialog in slot 1.
     */
    private long dialog_Id;
    private long mergeDialog_id;
    private boolean scrolling;
    /**
     * One entry per media type, indexed by the SharedMediaQuery type constants; the adapter reads
     * only the entry for its own type.
     */
    private SharedMediaData[] sharedMediaData = new SharedMediaData[SharedMediaQuery.MEDIA_TYPES_COUNT];
    private int selectedMode = SharedMediaQuery.MEDIA_AUDIO;
    private SharedAudioAdapter voiceAdapter;
    private boolean selectMode = false;
    /**
     * Two maps from message id to message, split by dialog as described for dialog_Id;
     * onItemCheckedChange keeps their combined size at 100 or less.
     */
    private HashMap<Integer, MessageObject>[] selectedFiles = new HashMap[]{new HashMap<>(), new HashMap<Integer, MessageObject>()};
    private LinearLayoutManager layoutManager;
    private BaseFragment parentFragment;
    private MessageObject messageObject;
    private MediaFragment mediaFragment;
    private Drawable shadowDrawable;
    private int classGuid;
    private boolean applyTopPadding = true;
    private boolean applyBottomPadding = true;

    /**
     * The type argument decides whether the Copy URL item appears, and isPrivateChat decides
     * whether Forward appears; message is the object every chosen action is applied to.
     */
    public SharedMediaAudioBottomDlg(Context context, BaseFragment fragment, long dia_id, long mergeDia_id, int classguid, MessageObject message, MediaFragment mediaFragment, int type, boolean isPrivateChat) {
        super(context, true);
        mContext = context;
        parentFragment = fragment;
        dialog_Id = dia_id;
        mergeDialog_id = mergeDia_id;
        classGuid = classguid;
        messageObject = message;
        this.mediaFragment=mediaFragment;
        containerView = new LinearLayout(context);
        Rect rect = new Rect();
        // mutate() gives this drawable its own state, so the color filter set next does not tint
        // other users of the same resource.
        shadowDrawable=context.getResources()
                .getDrawable(R.drawable.sheet_shadow_round)
                .mutate();
        shadowDrawable.setColorFilter(
                new PorterDuffColorFilter(Theme.getColor("dialogBackground"),
                        PorterDuff.Mode.MULTIPLY));
        // getPadding writes the shadow's insets into rect; its left and top become the sheet's
        // background padding.
        shadowDrawable.getPadding(rect);
        backgroundPaddingLeft = rect.left;
        backgroundPaddingTop = rect.top;
        containerView.setBackgroundDrawable(shadowDrawable);
        // Top padding is 8dp (while applyTopPadding holds) plus the shadow's top inset minus one
        // pixel; for example, a 10px inset with dp(8)=16px gives 25px.
        containerView.setPadding(backgroundPaddingLeft,
                                 (applyTopPadding ? AndroidUtilities.dp(8) : 0) + backgroundPaddingTop - 1,
                                 backgroundPaddingLeft,
                                 applyBottomPadding ? AndroidUtilities.dp(8) : 0);
        ((LinearLayout) containerView).setOrientation(LinearLayout.VERTICAL);
        ArrayList<BottomSheetListView.Item> list=new ArrayList<>();
        // Only onDismissed does work: it restores the long-pressed item's background, the same
        // call dismiss() makes.
        setDelegate(new BottomSheet.BottomSheetDelegateInterface() {
            @Override public void onOpenAnimationStart() {

            }

            @Override public void onOpenAnimationEnd() {

            }

            @Override public boolean canDismiss() {
                return true;
            }

            @Override public void onDismissed() {
                mediaFragment.setItemLongClickBg();
            }
        });
        GradientDrawable drawable=new GradientDrawable();
        drawable.setColor(Theme.getColor("discoveryItemBackground"));
        // item ids: 0 show in chat, 1 copy url, 2 forward, 3 delete, 4 select
        list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("ShowInChat", org.welnovel.messenger.R.string.ShowInChat), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,0));
        // Copy URL is offered only when the sheet was opened for the MEDIA_URL type.
        if(type== SharedMediaQuery.MEDIA_URL)
            list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("CopyUrl", org.welnovel.messenger.R.string.CopyUrl), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,1));
        if (isPrivateChat) {
            list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("Forward", org.welnovel.messenger.R.string.Forward), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,2));
        }
        // Delete appears under a GroupProfile_V2 parent if the profile grants delete rights or,
        // failing that, if checkSelfSendFile accepts the message. Under MediaActivity it needs
        // checkDeletePermission, and under any other parent it is always shown.
        if (parentFragment instanceof GroupProfile_V2) {
            if(((GroupProfile_V2) parentFragment).checkDeleteRight()) {
                list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,3));
            } else if(mediaFragment.checkSelfSendFile(messageObject)){
                list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,3));
            }
        }else if(parentFragment instanceof MediaActivity){
            if(((MediaActivity) parentFragment).checkDeletePermission())
                list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("delete", R.string.delete), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,3));
        }else{
            list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("delete", org.welnovel.messenger.R.string.delete), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,3));
         }
        list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("Select", org.welnovel.messenger.R.string.Select), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,4));
        list.add(new BottomSheetListView.Item(""));
        // Cancel carries id -1, which matches no case in the click switch, so choosing it only
        // closes the sheet.
        list.add(new BottomSheetListView.Item(org.welnovel.messenger.LocaleController.getString("Cancel", org.welnovel.messenger.R.string.Cancel), ContextCompat.getColor(mContext,org.welnovel.messenger.R.color.color007ee5),drawable,-1));
        BottomSheetListView view=new BottomSheetListView(mContext,list);
        view.setOnItemClickListener(new BottomSheetListView.OnItemClickListener() {
            @Override public void onItemClick(View view, int position,int id) {
                // The sheet is closed before the action runs, so the background reset in dismiss()
                // happens for every choice.
                dismiss();
                switch (id){
                    case 0 :
                        // Show in chat is passed to whichever of the three fragment types the
                        // parent is; with any other parent type nothing happens.
                        if(parentFragment instanceof GroupProfile_V2){
                            ((GroupProfile_V2) parentFragment).showChatActivity(messageObject);
                        }else if(parentFragment instanceof UserProfileActivity){
                            ((UserProfileActivity) parentFragment).showChatActivity(messageObject);
                        }else if(parentFragment instanceof MediaActivity){
                            ((MediaActivity) parentFragment).showChatActivity(messageObject);
                        }
                        break;
                    case 2 : mediaFragment.longClickForwardMedias(messageObject);break;
                    case 1 : mediaFragment.copyUrl(messageObject);break;
                    case 3 : mediaFragment.proceedDeleteMedias(messageObject);break;
                    case 4 : mediaFragment.selectItem(messageObject);break;
                }
            }
        });
        // The adapter is built for the MEDIA_AUDIO entry of sharedMediaData.
        voiceAdapter = new SharedAudioAdapter(context, SharedMediaQuery.MEDIA_AUDIO);
        containerView.addView(view,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT));

    }

    /**
     * Restores the long-pressed item's background before the sheet's own dismissal runs.
     */
    @Override
    public void dismiss() {
        mediaFragment.setItemLongClickBg();
        super.dismiss();
    }

    /**
     * Toggles a message in or out of the selection map for its dialog and updates the cell's check
     * box with animation. A null message is ignored.
     */
    private void onItemCheckedChange(View view, MessageObject message, int position) {
        if (message == null) {
            return;
        }
        int type = message.getDialogId() == dialog_Id ? 0 : 1;
        boolean checked;
        if (selectedFiles[type].containsKey(message.getId())) {
            checked = false;
            selectedFiles[type].remove(message.getId());
        } else {
            // New selections are refused once both maps together hold 100 messages; removing a
            // selection is always allowed.
            if (selectedFiles[0].size() + selectedFiles[1].size() >= 100) {
                return;
            }
            checked = true;

            selectedFiles[type].put(message.getId(), message);
        }

        scrolling = false;

        ((SharedAudioCell) view).setChecked(checked, true);

    }

    /**
     * In select mode a tap toggles the message's selection. Otherwise the full message list of the
     * selectedMode entry is handed to MediaController as a playlist, with the tapped message as
     * the starting point.
     */
    private void onItemClick(int index, View view, MessageObject message, int a) {
        if (message == null) {
            return;
        }
        if (selectMode) {
            onItemCheckedChange(view, message, a);
        } else {
            MediaController.getInstance().setPlaylist(sharedMediaData[selectedMode].messages, message);
        }
    }

    /**
     * All three playback events redraw every row, so each audio cell shows the current play state.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.messagePlayingDidStarted) {
            voiceAdapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.messagePlayingPlayStateChanged) {
            voiceAdapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.messagePlayingDidReset) {
            voiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lays out sections as one flat list. Each section gives a header row followed by its
     * messages, and an optional last section holds a single loading row.
     */
    private class SharedAudioAdapter extends RecyclerView.Adapter implements ISection {
        private Context mContext;
        private int count;
        private int type;

        public SharedAudioAdapter(Context context, int type) {
            mContext = context;
            this.type = type;
        }

        @Override
        public int getSectionCount() {
            // The extra loading section is added unless there are no sections or both endReached
            // flags are true; for example, 3 sections with endReached {true,false} give 4.
            return sharedMediaData[type].sections.size() + (sharedMediaData[type].sections.isEmpty() ||
                                                                    (sharedMediaData[type].endReached[0] && sharedMediaData[type].endReached[1]) ? 0 : 1);
        }

        @Override
        public int getCountForSection(int section) {
            if (section < sharedMediaData[type].sections.size()) {
                // Each real section counts its messages plus one header row; the extra loading
                // section counts as one row.
                return sharedMediaData[type].sectionArrays.get(sharedMediaData[type].sections.get(section)).size() + 1;
            }
            return 1;
        }

        @Override
        public int getSectionByPosition(int position) {
            // Walks the sections and adds their row counts until the position falls inside one.
            // For sections of 2 and 3 messages, the counts are 3 and 4, so position 4 passes 3,
            // stops at 7, and returns section 1. Positions outside 0 to getItemCount() return -1.
            if (position >= 0 && position < getItemCount()) {
                int current = 0;
                for (int a = 0, N = getSectionCount(); a < N; a++) {
                    current += getCountForSection(a);
                    if (position < current) {
                        return a;
                    }
                }
            }
            return -1;
        }

        @Override
        public int getPositionInSection(int position) {
            int sectionStart = 0;
            // Subtracts the start of the section from the position; position 4 in the example
            // above gives 4-3=1, the section's first message. For -1 the loop is skipped and the
            // position comes back unchanged.
            int sectionIndex = getSectionByPosition(position);
            for (int a = 0; a < sectionIndex; a++) {
                sectionStart += getCountForSection(a);
            }
            return position - sectionStart;
        }

        @Override
        public int getSectionFirstPosition(int position) {
            int sectionStart = 0;
            for (int a = 0; a < position; a++) {
                sectionStart += getCountForSection(a);
            }
            return sectionStart;
        }

        @Override
        public void updateSectionTitle() {
            int first = layoutManager.findFirstVisibleItemPosition();
            int index = getSectionByPosition(first);
            // The loading section has no entry in sections, so there is no title to read.
            if (index >= sharedMediaData[type].sections.size()) {
                return;
            }
            String sectionName = sharedMediaData[type].sections.get(index);
            MessageObject messageObject = sharedMediaData[type].sectionArrays.get(sectionName).get(0);
            String section = sharedMediaData[type].sectionArrays.get(sharedMediaData[type].sections.get(index)).size() + "";

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // View type 0 is a section header, 1 an audio row, and anything else a loading cell,
            // matching getItemViewType.
            switch (viewType) {
            case 0:
                view = new GraySectionCell(mContext);
                break;
            case 1:
                view = new SharedAudioCell(mContext, 2);
                break;
            default:
                view = new LoadingCell(mContext);
                break;
            }
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // A failure while binding is logged with the media type and swallowed, so one bad row
            // does not break the list.
            try {
                int section = getSectionByPosition(i);
                int position = getPositionInSection(i);
                onBindViewHolder(section, position, holder);
            } catch (Exception e) {
                FileLog.e("medialist->doc->" + type, e);
            }
        }

        public void onBindViewHolder(int section, int position, RecyclerView.ViewHolder holder) {
            switch (holder.getItemViewType()) {
            case 0: {
                GraySectionCell cell = (GraySectionCell) holder.itemView;
                MessageObject messageObject = sharedMediaData[type].sectionArrays.get(sharedMediaData[type].sections.get(section)).get(0);
                int totalSize = sharedMediaData[type].sectionArrays.get(sharedMediaData[type].sections.get(section)).size();
                // Message dates are in seconds, so they are multiplied by 1000 for the formatter.
                // The header shows the first message's month and year together with the section's
                // message count.
                cell.setText(LocaleController.getInstance().formatterShortMonthYear.format(((long) messageObject.messageOwner.date) * 1000).toUpperCase(), String.format(
                        LocaleController.getString("CountAudio", R.string.CountAudio),
                        totalSize));
            }
            break;
            case 1: {
                final SharedAudioCell sharedAudioCell = (SharedAudioCell) holder.itemView;
                // Row 0 of each section is the header, so message rows are shifted down by one.
                MessageObject messageObject = sharedMediaData[type].sectionArrays.get(sharedMediaData[type].sections.get(section)).get(position - 1);
                // The third argument is true for every row except the section's last message. That
                // last row gets true only when it belongs to the final section while the data is
                // still loading.
                sharedAudioCell.setDocument(selectMode, messageObject, position != sharedMediaData[type].sectionArrays.get(sharedMediaData[type].sections.get(section)).size() || (section == sharedMediaData[type].sections.size() - 1 && sharedMediaData[type].loading));
                if (selectMode) {
                    // The checked state is looked up with the same dialog-to-slot rule that
                    // onItemCheckedChange uses.
                    sharedAudioCell.setChecked(selectedFiles[messageObject.getDialogId() == dialog_Id ? 0 : 1].containsKey(messageObject.getId()), false);
                } else {
                    sharedAudioCell.setChecked(false, false);
                }
                // Listeners are set again on every bind, so a recycled cell always acts on the
                // message it currently shows.
                sharedAudioCell.setCheckBoxOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onItemCheckedChange(sharedAudioCell, messageObject,-1);
                    }
                });
                sharedAudioCell.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onItemClick(position, sharedAudioCell, messageObject,-1);
                    }
                });

            }
            break;
            }
        }

        /**
         * Returns the total cached by update(), so the list stays empty until update() has run.
         */
        @Override public int getItemCount() {
            return count;
        }

        /**
         * Row 0 of a section is its header and is not enabled.
         */
        public boolean isEnabled(int section, int row) {
            return row != 0;
        }

        @Override
        public int getItemViewType(int i) {
            int section = getSectionByPosition(i);
            int position = getPositionInSection(i);
            // Rows inside real sections are headers (position 0) or audio rows; rows in the extra
            // section are loading cells (type 2).
            if (section < sharedMediaData[type].sections.size()) {
                if (position == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
            return 2;
        }

        /**
         * Recomputes the row total from the current sections before refreshing all rows; callers
         * must run it after sharedMediaData changes.
         */
        public void update() {
            int count = 0;
            for (int a = 0, N = getSectionCount(); a < N; a++) {
                count += getCountForSection(a);
            }
            this.count = count;
            notifyDataSetChanged();
        }

        /**
         * Always returns null; rows are bound directly from sharedMediaData.
         */
        public Object getItem(int section, int position) {
            return null;
        }
    }


}
