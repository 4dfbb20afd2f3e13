/*
 * Shows one folder's dialogs as a list and lets the user select rows for bulk actions.
 * reloadDialogs rebuilds the rows from the messages controller whenever the search, the archive
 * toggle or an observed notification changes, and it drops selected ids that are no longer shown.
 * The selection is a list of dialog ids. After each change, onSelectionChanged works out which
 * menu actions fit and reports them to the delegate. Bulk actions go to the host's
 * DialogOperateController, and its replies come back through the DialogOperateCallback methods,
 * which reload the rows or leave selection mode.
 */
package org.welnovel.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import org.welnovel.messenger.DeleteDialogParam;
import org.welnovel.messenger.DialogObject;
import org.welnovel.messenger.DialogOperateCallback;
import org.welnovel.messenger.DialogOperateController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.DialogCell;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.ptactivities.MainActivity_V2;

/**
 * Chats tab: the dialogs of one folder (0 is the main list, 1 the archive). A tap opens the chat;
 * a long press starts a selection, on which the home screen's menu runs the bulk actions
 * (archive, clear, read/unread, leave, delete, mute, pin) through DialogOperateController. The
 * delegate hears every change the home screen's action bar follows.
 */
public class ChatView extends BaseMainView implements DialogOperateCallback {

    /**
     * All calls come from this page. Every call site checks for a null delegate first, so a page
     * without one still works.
     */
    public interface Delegate {
        /**
         * Called only when setSelectionState actually flips the mode, not when the mode is asked
         * for again.
         */
        void onSelectionModeChanged();

        void onArchiveVisibilityChanged(boolean visible);

        /**
         * Called on every selection change that leaves at least one row selected; nothing is sent
         * when the selection becomes empty.
         */
        void onDeleteAvailable();

        void onClearCacheAvailable(boolean showClearCache);

        void onArchiveStateChanged(boolean archived);

        void onHiddenStateChanged(boolean hidden);

        void onReadStateChanged(boolean showSetToRead);

        /**
         * Called after every reload. The count covers only the rows shown, so while searching it
         * counts only the dialogs that match.
         */
        void onUnreadCountChanged(int count);

        /**
         * Called on every scroll event; the value is -1 when no row is visible.
         */
        void onFirstVisibleItemChanged(int scrollIndex);

        void onScrolled(int firstVisibleItem, @Nullable RecyclerView recyclerView);

        /**
         * The only state call that is also made for an empty selection, with count 0.
         */
        void onSelectedCountChanged(int count, boolean archive, boolean hasAds);

        /**
         * showMenu is true when every selected dialog is a group or a channel; isGroup is true
         * when none of them is a channel.
         */
        void onLeaveAvailable(boolean showMenu, boolean isGroup);

        void onMuteStateChanged(boolean showMute);

        /**
         * selectedDialogs is the number of selected ids, including any whose row can no longer be
         * found.
         */
        void onPinStateChanged(boolean showPin, int selectedDialogs);
    }

    /**
     * Called on every selection change, even when no delegate is set.
     */
    public interface SelectionCountListener {
        void onSelectionCountChanged(int count);
    }

    public final MainActivity_V2 fragment;
    /**
     * The folder whose dialogs are listed; it also goes to the archive and mark-read actions.
     */
    public final int folderId;

    private final RecyclerListView listView;
    private final LinearLayoutManager layoutManager;
    private final ListAdapter adapter;
    /**
     * The rows shown: the folder's dialogs, narrowed by the search text while searching, with the
     * archived dialogs on top while the archive is shown.
     */
    private final ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();
    /**
     * The ids are stored as Long boxes, and every add, remove and contains call boxes the id the
     * same way. An Integer box would never equal a Long, so mixing the two would break the
     * matching.
     */
    private final ArrayList<Long> selects = new ArrayList<>();

    private Delegate delegate;
    private SelectionCountListener selectionCountListener;
    private boolean selectionMode;
    /**
     * Has an effect only when folderId is 0; the archive folder never adds its own dialogs twice.
     */
    private boolean archiveVisible;
    /**
     * Null while not searching; the empty string shows every dialog.
     */
    private String searchQuery;

    public ChatView(MainActivity_V2 fragment, int folderId) {
        super(fragment);
        this.fragment = fragment;
        this.folderId = folderId;
        setClipToPadding(false);
        // The list starts below the action bar, which is drawn over this page.
        setPadding(0, fragment.getActionBar().getActionBarAndStatusBarHeight(), 0, 0);

        listView = new RecyclerListView(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(layoutManager);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener((view, position) -> onItemClick(position));
        // The first long press enters selection mode, which empties the selection, and then
        // selects the pressed row. Later long presses toggle rows the same way a tap does.
        listView.setOnItemLongClickListener((view, position) -> {
            if (!selectionMode) {
                setSelectionState(1);
            }
            toggleSelected(position);
            return true;
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (delegate != null) {
                    // findFirstVisibleItemPosition gives -1 when the list has no visible row.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    delegate.onFirstVisibleItemChanged(first);
                    delegate.onScrolled(first, recyclerView);
                }
            }
        });
        addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // The delegate is not set yet at this point, so the first unread count reaches it only on
        // a later reload.
        reloadDialogs();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setSelectionCountListener(SelectionCountListener listener) {
        selectionCountListener = listener;
    }

    /**
     * The controller comes from the host, and each action points its callback at this page again.
     * The had* replies therefore reach the page that started the action.
     */
    private DialogOperateController operateController() {
        DialogOperateController controller = fragment.getDialogOperateController();
        controller.setBaseFragment(fragment);
        controller.setCallback(this);
        return controller;
    }

    // ---------------------------------------------------------------- the list

    private void reloadDialogs() {
        dialogs.clear();
        // Leading and trailing spaces are dropped and case is ignored. Example: "  Ann " becomes
        // "ann", which matches a chat titled "Joanna". A null query becomes "", which keeps every
        // dialog.
        String query = searchQuery == null ? "" : searchQuery.trim().toLowerCase(Locale.ROOT);
        // Archived dialogs are added before the folder's own dialogs, so they show on top.
        if (archiveVisible && folderId == 0) {
            addDialogs(fragment.getMessagesController().getDialogs(1), query);
        }
        addDialogs(fragment.getMessagesController().getDialogs(folderId), query);
        // Dialogs that left the list leave the selection too.
        ArrayList<Long> shown = new ArrayList<>();
        for (TLRPC.Dialog dialog : dialogs) {
            // The (long) cast makes these boxes Long, so retainAll compares them with the
            // selection's Long ids.
            shown.add((long) dialog.id);
        }
        // Selected ids are removed here without calling onSelectionChanged, so the listeners hear
        // the smaller count only on the next selection change.
        selects.retainAll(shown);
        adapter.notifyDataSetChanged();
        if (delegate != null) {
            delegate.onUnreadCountChanged(getUnreadCount());
        }
    }

    private void addDialogs(ArrayList<TLRPC.Dialog> source, String query) {
        if (source == null) {
            return;
        }
        for (TLRPC.Dialog dialog : source) {
            // The archive's own entry is not a chat; toggleArchive shows its dialogs instead.
            if (dialog instanceof TLRPC.FolderDialog || dialog instanceof TLRPC.TL_dialogFolder) {
                continue;
            }
            // A substring match on the dialog's title in the current account. An empty query skips
            // the test.
            if (!query.isEmpty() && !DialogObject.getDialogTitle(fragment.getCurrentAccount(), dialog.id)
                    .toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            dialogs.add(dialog);
        }
    }

    private int getUnreadCount() {
        int count = 0;
        // muted chats count too where the notification settings say so
        boolean countMuted = NotificationSettings.Companion.getInstance(fragment.getCurrentAccount()).isIncludeMutedBadgeRow();
        for (TLRPC.Dialog dialog : dialogs) {
            if (countMuted || !fragment.getMessagesController().isDialogMuted(dialog.id)) {
                // Example: 3 unread messages count 3; 0 unread with the unread mark set count 1;
                // otherwise the dialog counts 0.
                count += dialog.unread_count > 0 ? dialog.unread_count : (dialog.unread_mark ? 1 : 0);
            }
        }
        return count;
    }

    private void onItemClick(int position) {
        // Guards against positions outside the rows; reaches here for an empty list or a stale
        // position.
        if (position < 0 || position >= dialogs.size()) {
            return;
        }
        if (selectionMode) {
            toggleSelected(position);
            return;
        }
        long dialogId = dialogs.get(position).id;
        Bundle args = new Bundle();
        // A dialog id stands for exactly one kind: a user, a chat, or otherwise an encrypted chat.
        // Only one key goes into the bundle.
        int userId = DialogObject.getUserId(dialogId);
        int chatId = DialogObject.getChatId(dialogId);
        if (userId != 0) {
            args.putInt("user_id", userId);
        } else if (chatId != 0) {
            args.putInt("chat_id", chatId);
        } else {
            args.putInt("enc_id", DialogObject.getEncryptedChatId(dialogId));
        }
        // The chat opens only when the messages controller allows it.
        if (fragment.getMessagesController().checkCanOpenChat(args, fragment)) {
            fragment.presentFragment(new ChatActivity(args));
        }
    }

    public void scrollToTop() {
        listView.smoothScrollToPosition(0);
    }

    /**
     * Scrolls to the first unread dialog below the top row, starting again from the top when
     * there is none below.
     */
    public void scrollToNextUnread() {
        // max turns the -1 of an empty or unlaid list into 0.
        int first = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        // Each row is checked once, starting just below the top row and wrapping around; the top
        // row is checked last. Example: with 5 rows and the top row at 3, the order is 4, 0, 1, 2,
        // 3. With no rows the loop never runs, so the modulo never divides by zero.
        for (int step = 1; step <= dialogs.size(); step++) {
            int position = (first + step) % dialogs.size();
            TLRPC.Dialog dialog = dialogs.get(position);
            if (dialog.unread_count > 0 || dialog.unread_mark) {
                // An offset of 0 puts the found row at the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }

    /**
     * Stops a fling or drag still running on the list, as when the pager leaves this page.
     */
    public void resetSwipedItems() {
        listView.stopScroll();
    }

    /**
     * The chat guide shows the list from its top, where the guide points at the first chats.
     */
    public void showGuide() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void toggleArchive() {
        // The selection is kept for the rows that are still shown after the reload.
        archiveVisible = !archiveVisible;
        reloadDialogs();
        if (delegate != null) {
            delegate.onArchiveVisibilityChanged(archiveVisible);
        }
    }

    // ---------------------------------------------------------------- search

    public boolean isSearching() {
        return searchQuery != null;
    }

    public void onSearchOpened(@Nullable EditText editText) {
        // Text already in the field becomes the first query. Opening a search always ends
        // selection mode.
        searchQuery = editText == null ? "" : editText.getText().toString();
        setSelectionState(0);
        reloadDialogs();
    }

    public void search(String query) {
        // Passing null ends the search, the same as onSearchClosed.
        searchQuery = query;
        reloadDialogs();
    }

    public void onSearchClosed() {
        searchQuery = null;
        reloadDialogs();
    }

    // ---------------------------------------------------------------- selection

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void enterSelectionMode() {
        setSelectionState(1);
    }

    /**
     * 0 leaves the selection mode, any other state enters it; either way the selection starts
     * empty.
     */
    public void setSelectionState(int state) {
        boolean mode = state != 0;
        // Asking for the current mode again does nothing, so an existing selection survives
        // enterSelectionMode.
        if (mode == selectionMode) {
            return;
        }
        selectionMode = mode;
        // The selection listener and onSelectionChanged are not called here; only the delegate's
        // mode change is reported.
        selects.clear();
        adapter.notifyDataSetChanged();
        if (delegate != null) {
            delegate.onSelectionModeChanged();
        }
    }

    /**
     * The dialogs the selection is made from: every row of the list.
     */
    public ArrayList<TLRPC.Dialog> getSelectedDialogs() {
        // The list itself is returned, not a copy, so it changes on the next reload.
        return dialogs;
    }

    public boolean isAllSelected() {
        // The selection holds only shown ids and never holds the same id twice, so reaching the
        // row count means all rows are selected. An empty list is never all selected.
        return !dialogs.isEmpty() && selects.size() >= dialogs.size();
    }

    public void selectAll() {
        selects.clear();
        for (TLRPC.Dialog dialog : dialogs) {
            selects.add((long) dialog.id);
        }
        onSelectionChanged();
    }

    public void unselectAll() {
        selects.clear();
        onSelectionChanged();
    }

    private void toggleSelected(int position) {
        if (position < 0 || position >= dialogs.size()) {
            return;
        }
        Long dialogId = (long) dialogs.get(position).id;
        // remove returns false when the id was absent, and the id is then added; one call always
        // flips the row.
        if (!selects.remove(dialogId)) {
            selects.add(dialogId);
        }
        onSelectionChanged();
    }

    /**
     * A linear search over the shown rows; returns null for an id that is not shown.
     */
    private TLRPC.Dialog findDialog(long dialogId) {
        for (TLRPC.Dialog dialog : dialogs) {
            if (dialog.id == dialogId) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Tells the home screen which actions fit the selection: mute or unmute, pin or unpin, read or
     * unread, leave for chats only, clear cache for channels.
     */
    private void onSelectionChanged() {
        adapter.notifyDataSetChanged();
        int count = selects.size();
        if (selectionCountListener != null) {
            selectionCountListener.onSelectionCountChanged(count);
        }
        if (delegate == null) {
            return;
        }
        boolean hasAds = false;
        boolean anyUnmuted = false;
        boolean anyUnpinned = false;
        boolean anyUnread = false;
        boolean anyChannel = false;
        // These start true only for a non-empty selection, so an empty selection reports false for
        // each.
        boolean allChannels = count > 0;
        boolean allChats = count > 0;
        boolean allArchived = count > 0;
        for (Long dialogId : selects) {
            TLRPC.Dialog dialog = findDialog(dialogId);
            if (dialog == null) {
                // Skips ids with no shown row; they still count in count.
                continue;
            }
            boolean channel = DialogObject.isChannelDialog(dialogId);
            hasAds |= dialog instanceof TLRPC.DialogAd;
            anyUnmuted |= !fragment.getMessagesController().isDialogMuted(dialogId);
            anyUnpinned |= !dialog.pinned;
            anyUnread |= dialog.unread_count > 0 || dialog.unread_mark;
            anyChannel |= channel;
            allChannels &= channel;
            // True for a channel or a group, so any user or secret chat in the selection makes it
            // false.
            allChats &= channel || DialogObject.isChatDialog(dialogId);
            // Folder 1 is the archive here, the same number the archive toggle reads.
            allArchived &= dialog.folder_id == 1;
        }
        // In the archive folder the selection is always treated as archived, whatever the dialogs'
        // own folder ids say.
        delegate.onSelectedCountChanged(count, folderId == 1 || allArchived, hasAds);
        if (count > 0) {
            delegate.onDeleteAvailable();
            delegate.onMuteStateChanged(anyUnmuted);
            delegate.onPinStateChanged(anyUnpinned, count);
            delegate.onReadStateChanged(anyUnread);
            delegate.onArchiveStateChanged(folderId == 1 || allArchived);
            delegate.onHiddenStateChanged(allChannels);
            delegate.onClearCacheAvailable(anyChannel);
            // Example: two groups give (true, true); a group and a channel give (true, false); any
            // user chat gives false for showMenu.
            delegate.onLeaveAvailable(allChats, !anyChannel);
        }
    }

    // ---------------------------------------------------------------- bulk actions

    public void archiveSelected() {
        // The selection list is passed as it is; no copy is made here.
        operateController().onArchive(folderId, selects);
    }

    public void clearSelectedHistory() {
        operateController().onClearChatRecord(selects);
    }

    public void clearSelectedCache() {
        operateController().cleanCache(selects);
    }

    public void markSelectedAsUnread() {
        operateController().setDialogToUnread(selects);
    }

    public void markSelectedAsRead() {
        operateController().setDialogToRead(selects, folderId);
    }

    public void leaveSelected() {
        operateController().onExitGroup(selects);
    }

    public void deleteSelected() {
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<TLRPC.DialogAd> ads = new ArrayList<>();
        for (Long dialogId : selects) {
            TLRPC.Dialog dialog = findDialog(dialogId);
            // A null result from findDialog fails the instanceof test, so an id with no row goes
            // to the plain ids.
            if (dialog instanceof TLRPC.DialogAd) {
                ads.add((TLRPC.DialogAd) dialog);
            } else {
                ids.add(dialogId);
            }
        }
        // Advertised dialogs go as objects and every other dialog goes by id; both lists reach
        // hadDeleteDialogs again as deleteIds and deleteAds.
        operateController().onShowDelete(ids, ads);
    }

    public void muteSelected() {
        // Passing false collects the selected dialogs that are not muted yet.
        toggleMuteSelected(false);
    }

    public void unmuteSelected() {
        toggleMuteSelected(true);
    }

    /**
     * Toggles only the selected dialogs whose state differs from the one asked for.
     */
    private void toggleMuteSelected(boolean muted) {
        ArrayList<Long> ids = new ArrayList<>();
        for (Long dialogId : selects) {
            // Only dialogs in the opposite state are toggled. Example: A is muted and B is not;
            // muteSelected toggles only B, so both end up muted.
            if (fragment.getMessagesController().isDialogMuted(dialogId) == muted) {
                ids.add(dialogId);
            }
        }
        operateController().toggleMute(ids);
    }

    public void pinSelected() {
        operateController().onStickyOnTop(selects);
    }

    public void unpinSelected() {
        operateController().onStickyCancelOnTop(selects);
    }

    @Override
    public void hadClearChatRecord(boolean forOtherSide) {
        // The flag goes to DialogBatchAction inside a Kotlin BooleanRef box, together with a copy
        // of the selection, so later selection changes do not alter the list it gets.
        Ref.BooleanRef otherSide = new Ref.BooleanRef();
        otherSide.element = forOtherSide;
        new DialogBatchAction(this, new ArrayList<>(selects), otherSide).invoke();
    }

    @Override
    public void hadDeleteDialogs(ArrayList<Long> deleteIds, ArrayList<TLRPC.DialogAd> deleteAds, boolean needDeleteBoth) {
        // Hands the lists back to the controller's processDelete, with the choice of whether to
        // delete for both sides.
        operateController().processDelete(deleteIds, deleteAds, needDeleteBoth);
    }

    @Override
    public void hadToggleMute() {
        reloadDialogs();
    }

    @Override
    public void hadProcessDelete(ArrayList<Long> deleteIds, ArrayList<TLRPC.DialogAd> deleteAds, boolean deleteForOtherSide) {
        for (Long dialogId : deleteIds) {
            // Each id is deleted on its own. deleteForOtherSide is passed on, and the advertised
            // dialogs are not touched here.
            fragment.getMessagesController().deleteDialog(new DeleteDialogParam(dialogId, 0, 0, true, false, deleteForOtherSide, false));
        }
    }

    @Override
    public void toCreateSecretChat() {
        // Starting a secret chat, a group or an added member ends selection mode and empties the
        // selection.
        setSelectionState(0);
    }

    @Override
    public void toCreateGroup() {
        setSelectionState(0);
    }

    @Override
    public void addedGroupMember() {
        setSelectionState(0);
    }

    // ---------------------------------------------------------------- page life

    public void onPageResume() {
        // The rows are read again on resume, since the dialogs may have changed while the page was
        // paused.
        reloadDialogs();
    }

    /**
     * A confirmation may have changed the rows, so they are read again once it closes.
     */
    public void onDialogDismissed() {
        reloadDialogs();
    }

    @Override
    protected void addObservers() {
        // This set of six notifications must match the set in removeObservers; BaseMainView calls
        // the two methods on page create and destroy.
        NotificationCenter center = fragment.getNotificationCenter();
        center.addObserver(this, NotificationCenter.dialogsNeedReload);
        center.addObserver(this, NotificationCenter.updateInterfaces);
        center.addObserver(this, NotificationCenter.updateDialogList);
        center.addObserver(this, NotificationCenter.messagesRead);
        center.addObserver(this, NotificationCenter.dialogsUnreadCounterChanged);
        center.addObserver(this, NotificationCenter.closeDialogViewSelectMode);
    }

    @Override
    protected void removeObservers() {
        NotificationCenter center = fragment.getNotificationCenter();
        center.removeObserver(this, NotificationCenter.dialogsNeedReload);
        center.removeObserver(this, NotificationCenter.updateInterfaces);
        center.removeObserver(this, NotificationCenter.updateDialogList);
        center.removeObserver(this, NotificationCenter.messagesRead);
        center.removeObserver(this, NotificationCenter.dialogsUnreadCounterChanged);
        center.removeObserver(this, NotificationCenter.closeDialogViewSelectMode);
    }

    @Override
    protected void onNotification(int id, int account, Object... args) {
        // closeDialogViewSelectMode only ends the selection. Every other observed notification
        // reloads the rows.
        if (id == NotificationCenter.closeDialogViewSelectMode) {
            setSelectionState(0);
        } else {
            reloadDialogs();
        }
    }

    @Override
    public boolean onPageBackPressed() {
        // Returning false tells the home screen that this back press was used up by leaving
        // selection mode.
        if (selectionMode) {
            setSelectionState(0);
            return false;
        }
        return true;
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row takes taps and long presses.
            return true;
        }

        @Override
        public int getItemCount() {
            return dialogs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DialogCell cell = new DialogCell(parent.getContext(), false);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TLRPC.Dialog dialog = dialogs.get(position);
            DialogCell cell = (DialogCell) holder.itemView;
            cell.setDialog(dialog, null);
            // A selected row is tinted like a pressed one.
            cell.setBackgroundColor(selects.contains((long) dialog.id) ? Theme.getColor("listSelectorSDK21") : 0);
        }
    }
}
