/*
 * Shows the user's collected groups and channels, with search, swipe actions and a long-press
 * menu. onFragmentCreate registers for eight notifications and requests collection 1 from
 * MessagesController. Every notification re-runs updateCollectedDialog(1) and
 * sortCollectedDialog(1) and then redraws the list. The inner ListAdapter reads the shared static
 * MessagesController.collectedGroups list plus a footer, or, in search mode, its own result lists.
 * A search is debounced on a Timer, copies the group list on the UI thread, filters it on
 * Utilities.searchQueue, and posts the results back to the UI thread.
 */
package org.welnovel.ui.Contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.DialogCell;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.GroupCreateActivity;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.slidelayout.SlideLayout;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutItemView;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutManager;

/**
 * Receives the registered notifications through didReceivedNotification. The adapter is created in
 * createView, and every notification handler and click path goes through that adapter.
 */
public class GroupsActivity_v2 extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    // ui
    private SearchView searchView;
    /**
     * Shown when the collected list has no rows in normal mode. The adapter toggles it from
     * getItemCount through showEmptyView while it is the adapter's current empty view.
     */
    private EmptyView emptyView;
    /**
     * Swapped in as the adapter's empty view while search mode is open, so an empty search result
     * shows this view instead of emptyView.
     */
    private EmptyView searchEmptyView;
    private RecyclerListView listView;
    // adapter
    private ListAdapter adapter;
    // layoutManager
    private SlideLayoutManager slideLayoutManager;

    @Override
    public boolean onFragmentCreate() {
        // Each id registered here has a matching removeObserver in onFragmentDestroy; adding one
        // without the other keeps the fragment registered after it is destroyed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.dialogsNeedReload);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.collectedLoaded);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.collectsChanged);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateInterfaces);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.messageReceivedByAck);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.messageReceivedByServer);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.messageSendError);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.reloadHints);
        // Collection index 1 is the same index passed to updateCollectedDialog,
        // sortCollectedDialog and setCollectionDialog in this file, so all of them act on the same
        // collection.
        MessagesController.getInstance().getCollectionDialogs(1, true);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.dialogsNeedReload);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.collectedLoaded);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.collectsChanged);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateInterfaces);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.messageReceivedByAck);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.messageReceivedByServer);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.messageSendError);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.reloadHints);
    }

    @Override
    public View createView(final Context context) {
        // FrameLayout stacks the children: the search bar at the top, the list below it with a top
        // margin of 40, and the two empty views drawn over the list.
        FrameLayout rootView = new FrameLayout(context);

        // action bar
        actionBar.setTitle(LocaleController.getString("GroupsAndChannels", R.string.GroupsAndChannels));
        actionBar.setBackButtonDrawable(Theme.back_button_drawable);
        ActionBarMenu menu = actionBar.createMenu();
        menu.addItem(1, Theme.actionbar_create_group_drawable);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                super.onItemClick(id);
                // -1 is the back button. 1 is the only menu item added above.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) { // create group
                    presentFragment(new GroupCreateActivity());
                }
            }
        });

        // search view
        searchView = new SearchView(context, true, false, false);
        searchView.setHintText(LocaleController.getString("SearchGroups", R.string.SearchGroups));
        // Search bar height of dp(40) matches the 40 top margin given to the list below, so the
        // first row is not hidden under the bar.
        rootView.addView(searchView, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(40)));
        searchView.setCallback(new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                // Every text change goes through adapter.search, which cancels any pending query
                // and waits 200 ms, so fast typing runs only the last query.
                adapter.search(text);
            }

            @Override
            public void onCancel() {
                // Cancel works in two steps: with text present it only clears the text, and with
                // empty text it leaves search mode through resetLayout.
                if (TextUtils.isEmpty(searchView.getEditText().getText().toString())) {
                    resetLayout();
                } else {
                    searchView.getEditText().setText("");
                }
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering search mode sets the flag first, then swaps the empty view, then posts
                // an empty result list. The next getItemCount therefore counts zero search rows,
                // and searchEmptyView becomes visible until results arrive.
                if (!searchView.isSearchMode) {
                    emptyView.setVisibility(View.GONE);
                    searchEmptyView.setVisibility(View.GONE);
                    adapter.isSearchResult = true;
                    adapter.setEmptyView(searchEmptyView);
                    searchView.openSearchMode();
                    adapter.updateSearchResults(new ArrayList<TLRPC.Dialog>(), new ArrayList<CharSequence>());
                }
            }
        });

        // list view
        listView = new RecyclerListView(context);
        // The list itself uses a plain LinearLayoutManager. slideLayoutManager is not a
        // RecyclerView layout manager; it is handed to every row's SlideLayout in
        // addSlideItemToSlideLayout.
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListAdapter();
        slideLayoutManager = new SlideLayoutManager();
        rootView.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 40, 0, 0));

        // empty view
        emptyView = new EmptyView(context);
        emptyView.setText(LocaleController.getString("NoGroupsSaveToConnect", R.string.NoGroupsSaveToConnect));
        rootView.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        emptyView.setVisibility(View.GONE);
        // Starts GONE. The adapter makes it visible only after a getItemCount call returns zero.
        adapter.setEmptyView(emptyView);

        searchEmptyView = new EmptyView(context);
        searchEmptyView.setText(LocaleController.getString("NoGroupForSearchResult", R.string.NoGroupForSearchResult));
        searchEmptyView.setVisibility(View.GONE);
        rootView.addView(searchEmptyView);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                searchView.hideKeyboard();
            }
        });
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItemObject returns null for the footer and for out-of-range positions, and
                // onItemClickEvent returns early on null, so tapping the footer does nothing.
                onItemClickEvent(adapter.getItemObject(position));
            }
        });
        listView.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                onItemLongClickEvent(adapter.getItemObject(position));
                // Returns true for every position, so the long press is consumed even on the
                // footer, where the handler receives null and does nothing.
                return true;
            }
        });

        fragmentView = rootView;
        return fragmentView;
    }

    /**
     * Order matters: isSearchResult is cleared before the empty view swap and the empty update, so
     * the refresh posted by updateSearchResults counts collectedGroups plus the footer rather than
     * search rows.
     */
    private void resetLayout() {
        searchView.openLabelMode();
        adapter.isSearchResult = false;
        emptyView.setVisibility(View.GONE);
        searchEmptyView.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        searchView.getEditText().setText("");
        adapter.updateSearchResults(new ArrayList<TLRPC.Dialog>(), new ArrayList<CharSequence>());
    }

    @Override
    public boolean onBackPressed() {
        // In search mode, back only leaves search and returns false. Otherwise the base class
        // decides and its result is returned.
        boolean rlt = false;
        if (adapter.isSearchResult) {
            resetLayout();
        } else {
            rlt = super.onBackPressed();
        }
        return rlt;
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // All four branches do the same thing: refresh and re-sort collection 1, then redraw. Each
        // notification group is kept as a separate branch.
        if (id == NotificationCenter.dialogsNeedReload || id == NotificationCenter.collectedLoaded || id == NotificationCenter.collectsChanged) {
            MessagesController.getInstance().updateCollectedDialog(1);
            MessagesController.getInstance().sortCollectedDialog(1);
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.updateInterfaces) {
            MessagesController.getInstance().updateCollectedDialog(1);
            MessagesController.getInstance().sortCollectedDialog(1);
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.messageReceivedByAck || id == NotificationCenter.messageReceivedByServer || id == NotificationCenter.messageSendError) {
            MessagesController.getInstance().updateCollectedDialog(1);
            MessagesController.getInstance().sortCollectedDialog(1);
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.reloadHints) {
            MessagesController.getInstance().updateCollectedDialog(1);
            MessagesController.getInstance().sortCollectedDialog(1);
            adapter.notifyDataSetChanged();
        }
    }

    // ListView item onClick event
    private void onItemClickEvent(TLRPC.Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Bundle args = new Bundle();
        // The 64-bit dialog id is split into its low and high 32 bits. For example, id -5 gives
        // lower_part -5 and high_id -1 (sign extension), so chat_id is 5. An id of (1L << 32) | 7
        // gives lower_part 7 and high_id 1, so chat_id is 7. A positive low part with high_id
        // other than 1, or a zero low part, leaves args empty.
        int lower_part = (int) dialog.id;
        int high_id = (int) (dialog.id >> 32);
        if (lower_part != 0) {
            if (high_id == 1) {
                args.putInt("chat_id", lower_part);
            } else {
                if (lower_part < 0) {
                    args.putInt("chat_id", -lower_part);
                }
            }
        }
        // checkCanOpenChat receives the bundle, even when it is empty, and decides whether
        // ChatActivity is pushed.
        if (MessagesController.getInstance().checkCanOpenChat(args, GroupsActivity_v2.this)) {
            presentFragment(new ChatActivity(args));
        }
    }

    // item long-press event
    private void onItemLongClickEvent(final TLRPC.Dialog tlDialog) {
        if (tlDialog == null) {
            return;
        }
        // bottom sheet builder
        BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
        // Group dialogs have negative ids, so negating the low part gives the chat id. For
        // example, id -5 looks up chat 5. If the chat is unknown or the user is not its creator,
        // the second entry reads as leave; otherwise it reads as delete.
        final int lower_id = (int) tlDialog.id;
        TLRPC.Chat chat = MessagesController.getInstance().getChat(-lower_id);
        builder.setItems(
                new CharSequence[] { LocaleController.getString("ClearHistory", R.string.ClearHistory), (chat == null || !chat.creator) ? LocaleController.getString("LeaveMegaMenu", R.string.LeaveMegaMenu) : LocaleController.getString("DeleteChat", R.string.DeleteChat) },
                new int[] { R.drawable.chats_clear, R.drawable.chats_leave },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                        // which 0 is clear history. Any other index is the leave or delete entry,
                        // which gets the delete-and-exit prompt.
                        if (which == 0) {
                            builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory));
                        } else {
                            builder.setMessage(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit));
                        }
                        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The choice is made only after the OK button. If the cached chat
                                // says the user is no longer in it, only the local dialog is
                                // deleted with mode 0. Otherwise the current user is removed from
                                // the chat, using (int) -tlDialog.id as the chat id (id -5 gives
                                // 5).
                                if (which != 0) {
                                    TLRPC.Chat currentChat = MessagesController.getInstance().getChat((int) -tlDialog.id);
                                    if (currentChat != null && ChatObject.isNotInChat(currentChat)) {
                                        MessagesController.getInstance().deleteDialog(tlDialog.id, 0);
                                    } else {
                                        MessagesController.getInstance().deleteUserFromChat((int) -tlDialog.id, MessagesController.getInstance().getUser(UserConfig.getClientUserId()), null);
                                    }
                                    if (AndroidUtilities.isTablet()) {
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.closeChats, tlDialog.id);
                                    }
                                    // The dialog is removed from the shared static list right away
                                    // and the list is redrawn, so the row disappears without
                                    // waiting for a reload notification.
                                    MessagesController.collectedGroups.remove(tlDialog);
                                    GroupsActivity_v2.this.adapter.notifyDataSetChanged();
                                } else {
                                    // Clear history calls deleteDialog with mode 1 and leaves the
                                    // dialog in collectedGroups.
                                    MessagesController.getInstance().deleteDialog(tlDialog.id, 1);
                                }
                            }
                        });
                        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                        showDialog(builder.create());
                    }
                }
        );
        showDialog(builder.create());
    }

    /**
     * Works in two modes chosen by isSearchResult. In normal mode it shows collectedGroups plus
     * one footer row. In search mode it shows searchResult, whose highlighted titles sit at the
     * same index in searchNames.
     */
    private class ListAdapter extends RecyclerView.Adapter {

        /**
         * Written directly by the fragment when entering or leaving search. It decides which list
         * every count, view type and bind call reads.
         */
        public boolean isSearchResult = false;
        private View emptyView;
        /**
         * searchResult and searchNames are parallel lists and must stay the same length. The
         * search path replaces both together only in updateSearchResults on the UI thread; an
         * empty query clears both in search().
         */
        private ArrayList<TLRPC.Dialog> searchResult = new ArrayList<>();
        private ArrayList<CharSequence> searchNames = new ArrayList<>();
        /**
         * Holds the pending debounce timer. It is read and cleared both from the UI thread and
         * from the timer's own thread, hence the synchronized blocks around it.
         */
        private Timer searchTimer;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Type 0 is a group row: a SlideLayout wrapping a DialogCell. Type 1 is the footer
            // showing the count text.
            if (viewType == 0) {
                SlideLayout slideLayout = new SlideLayout(parent.getContext());
                DialogCell cell = new DialogCell(parent.getContext(), false);
                cell.useSeparator = true;
                slideLayout.setContentView(cell);

                slideLayout.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                slideLayout.setBackground(Theme.getSelectorDrawable(false));

                view = slideLayout;
            } else if (viewType == 1) {
                TextView tv = new TextView(parent.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
                tv.setPadding(0, AndroidUtilities.dp(13.f), 0, AndroidUtilities.dp(13.f));
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                tv.setTextColor(Theme.getColor("key_global_hint_text_color"));
                view = tv;
            } else {
                view = new View(parent.getContext());
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // name stays null in normal mode, so the cell uses its default title. In search mode
            // it carries the highlighted match built by processSearch.
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                final TLRPC.Dialog tl_dialog;
                CharSequence name = null;
                if (isSearchResult) {
                    tl_dialog = searchResult.get(position);
                    name = searchNames.get(position);
                } else {
                    tl_dialog = MessagesController.collectedGroups.get(position);
                }
                final SlideLayout sl = (SlideLayout) holder.itemView;
                // Rows are recycled, so the slide actions are rebuilt on every bind. The
                // mute/unmute label then follows the notification state of the dialog now bound to
                // the row.
                addSlideItemToSlideLayout(sl, tl_dialog);
                DialogCell cell = (DialogCell) sl.getContentView();
                cell.setDialog(tl_dialog, name);

                // The callback is replaced on each bind and captures this position's dialog. Index
                // i follows the order in which addSlideItemToSlideLayout adds the items: 0 remove,
                // 1 mute toggle, 2 delete.
                sl.setCallback(new SlideLayout.Callback() {
                    @Override
                    public void onItemClick(int i) {
                        switch (i) {
                            case 0:
                                // remove from collection
                                TLRPC.InputPeer peer;
                                // A non-zero channel_id means a channel peer; otherwise the peer's
                                // chat_id is used. Unlike the leave path, collectedGroups is not
                                // edited here.
                                if (tl_dialog.peer.channel_id != 0) {
                                    peer = new TLRPC.TL_inputPeerChannel();
                                    peer.channel_id = tl_dialog.peer.channel_id;
                                } else {
                                    peer = new TLRPC.TL_inputPeerChat();
                                    peer.chat_id = tl_dialog.peer.chat_id;
                                }

                                MessagesController.setCollectionDialog(1, peer, false);
                                break;
                            case 1:
                                // mute and unmute
                                if (tl_dialog.notify_settings.mute_until == 0) {
                                    MessagesController.getInstance().closeDialogNotification(tl_dialog.id);
                                } else {
                                    MessagesController.getInstance().openDialogNotification(tl_dialog.id);
                                }
                                notifyDataSetChanged();
                                break;
                            case 2:
                                // delete
                                onItemLongClickEvent(tl_dialog);
                                break;
                        }
                    }
                });
            } else if (viewType == 1) {
                TextView tv = (TextView) holder.itemView;
                // Fills the format string with the number of collected groups. The footer row
                // itself is not counted.
                tv.setText(String.format(LocaleController.getString("SaveGroupCount", R.string.SaveGroupCount), MessagesController.collectedGroups.size()));
            }
        }

        @Override
        public int getItemCount() {
            // Counts rows. With 3 collected groups, normal mode gives 4 rows: positions 0–2 are
            // groups and position 3 is the footer. With 0 groups it gives 0 rows and no footer.
            // Search mode never adds a footer.
            int count;
            if (isSearchResult) {
                count = searchResult.size();
            } else {
                count = MessagesController.collectedGroups.size();
                if (count > 0) { // 如果> 0, 则增加一个footer
                    count++;
                }
            }
            // Every count request also updates the current empty view as a side effect, so the
            // adapter shows or hides it whenever RecyclerView asks for the count.
            showEmptyView(count);
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer only in normal mode. With 3 groups, position 3
            // returns 1. With 0 groups no positions exist, so this branch is never reached.
            if (!isSearchResult && position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }

        public TLRPC.Dialog getItemObject(int position) {
            TLRPC.Dialog rlt = null;
            // Out-of-range positions, and the footer in normal mode, fall through and return null.
            // Both click listeners rely on this.
            if (position >= 0 && position < getItemCount()) {
                if (isSearchResult) {
                    rlt = searchResult.get(position);
                } else if (position < getItemCount() - 1) {
                    // 避免footer也被返回
                    rlt = MessagesController.collectedGroups.get(position);
                }
            }
            return rlt;
        }

        private void showEmptyView(final int count) {
            // The visibility change is posted to the UI thread, so it runs after the current count
            // call returns. With no empty view set, nothing changes.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (emptyView != null) {
                        if (count == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        public void setEmptyView(View emptyView) {
            this.emptyView = emptyView;
        }

        /**
         * Each call cancels the pending timer. An empty query clears both result lists at once.
         * Otherwise a new timer runs after 200 ms and cancels itself on its first run, so the 300
         * ms period never repeats. Typing "a" then "b" within 200 ms cancels the "a" timer, so
         * only "ab" is searched.
         */
        public void search(final String query) {
            try {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            if (TextUtils.isEmpty(query)) {
                searchResult.clear();
                searchNames.clear();
                notifyDataSetChanged();
            } else {
                final Timer timer = new Timer();
                // The lock is on the adapter, the same object the timer task synchronizes on when
                // it clears the field.
                synchronized (this) {
                    searchTimer = timer;
                }
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            timer.cancel();
                            synchronized (ListAdapter.this) {
                                // The field is cleared only if it still points to this timer, so a
                                // newer timer stored by a later keystroke is not dropped.
                                if (searchTimer == timer) {
                                    searchTimer = null;
                                }
                            }
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                        processSearch(query);
                    }
                }, 200, 300);
            }
        }

        /**
         * Works in three hops. The snapshot of collectedGroups is taken on the UI thread, the same
         * thread where this file changes that list. Matching then runs on Utilities.searchQueue
         * against the copy. The results return to the UI thread through updateSearchResults.
         */
        private void processSearch(final String query) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<TLRPC.Dialog> searchArrCopy = new ArrayList<>();
                    searchArrCopy.addAll(MessagesController.collectedGroups);

                    Utilities.searchQueue.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Trims and lowercases the query. A whitespace-only query gives an
                            // empty result instead of matching every title.
                            String lowerQuery = query.trim().toLowerCase();
                            if (lowerQuery.length() == 0) {
                                updateSearchResults(new ArrayList<TLRPC.Dialog>(), new ArrayList<CharSequence>());
                                return;
                            }

                            String translitQuery = LocaleController.getInstance().getTranslitString(lowerQuery);
                            // 如果原始的query和翻译过的一致, 则为null
                            if (lowerQuery.equals(translitQuery) || translitQuery.length() == 0) {
                                translitQuery = null;
                            }

                            int searchSize = (translitQuery != null ? 1 : 0);
                            String[] search = new String[1 + searchSize];
                            search[0] = lowerQuery;
                            if (translitQuery != null) {
                                search[1] = translitQuery;
                            }

                            ArrayList<TLRPC.Dialog> resultArray = new ArrayList<>();
                            ArrayList<CharSequence> resultNames = new ArrayList<>();
                            for (int index = 0; index < searchArrCopy.size(); index++) {
                                TLRPC.Dialog dialog = searchArrCopy.get(index);
                                // 既不是chat也不是channel时为null
                                TLRPC.Chat chat = null;
                                // Only chat and channel peers are looked up. Any other peer leaves
                                // chat null, and that dialog is skipped.
                                if (dialog.peer instanceof TLRPC.TL_peerChannel) {
                                    chat = MessagesController.getInstance().getChat(dialog.peer.channel_id);
                                } else if (dialog.peer instanceof TLRPC.TL_peerChat) {
                                    chat = MessagesController.getInstance().getChat(dialog.peer.chat_id);
                                }
                                if (chat != null) {
                                    String name = chat.title.toLowerCase();
                                    String tName = LocaleController.getInstance().getTranslitString(name);
                                    // tName is null when transliterating the title changes
                                    // nothing, so the transliteration checks below are skipped.
                                    if (name.equals(tName)) {
                                        tName = null;
                                    }
                                    boolean found = false;
                                    for (String q : search) {
                                        // For each query in order, a prefix or word-start match in
                                        // the title or its transliteration wins first. With query
                                        // "ch", the title "my chat" matches through " ch". Failing
                                        // that, a plain substring match counts: "launch" matches
                                        // only through contains. Either match adds one name and
                                        // one dialog and then breaks, so each dialog is added at
                                        // most once and the two lists stay aligned.
                                        if (name.startsWith(q) || name.contains(" " + q) || tName != null && (tName.startsWith(q) || tName.contains(" " + q))) {
                                            found = true;
                                        }
                                        if (found) {
                                            if (found) {
                                                resultNames.add(AndroidUtilities.generateSearchName(chat.title, null, q));
                                            }
                                            resultArray.add(dialog);
                                            break;
                                        } else if (!found && (name.contains(q) || tName != null && tName.contains(q))) {
                                            resultNames.add(AndroidUtilities.generateSearchName2(chat.title, tName, q));
                                            resultArray.add(dialog);
                                            break;
                                        }
                                    }
                                }
                            }
                            updateSearchResults(resultArray, resultNames);
                        }
                    });
                }
            });
        }

        /**
         * Callable from any thread. Both lists are replaced together in a single posted UI-thread
         * task before the redraw, so a bind never sees them at different lengths.
         */
        public void updateSearchResults(final ArrayList<TLRPC.Dialog> requests, final ArrayList<CharSequence> names) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    searchResult.clear();
                    searchNames.clear();
                    searchResult.addAll(requests);
                    searchNames.addAll(names);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Rebuilds the three swipe actions, each 68 dp wide, in a fixed order: remove, mute or unmute,
     * and delete. The order must match the callback indices 0, 1, 2 in onBindViewHolder. The mute
     * label comes from dialogIsEnableNotify. The layout is attached to the shared
     * slideLayoutManager and returned unchanged.
     */
    private SlideLayout addSlideItemToSlideLayout(SlideLayout slideLayout, TLRPC.Dialog dialog) {
        slideLayout.setEnableLeftMove(true);
        slideLayout.cleanItems();
        SlideLayoutItemView sivPin = new SlideLayoutItemView(slideLayout.getContext());
        sivPin.setData(Theme.slide_item_remove_drawable, LocaleController.getString("Remove", R.string.Remove));
        sivPin.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68), LinearLayout.LayoutParams.MATCH_PARENT));
        sivPin.setBackgroundColor(Theme.getColor("key_global_slide_item_pin_bg"));
        slideLayout.addItem(sivPin);

        SlideLayoutItemView sivNotify = new SlideLayoutItemView(slideLayout.getContext());
        if (getNotificationsConfig().dialogIsEnableNotify(dialog.id)) {
            sivNotify.setData(Theme.slide_item_mute_drawable, LocaleController.getString("Mute", R.string.Mute));
        } else {
            sivNotify.setData(Theme.slide_item_unmute_drawable, LocaleController.getString("Unmute", R.string.Unmute));
        }
        sivNotify.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68), LinearLayout.LayoutParams.MATCH_PARENT));
        sivNotify.setBackgroundColor(Theme.getColor("key_global_slide_item_notify_bg"));
        slideLayout.addItem(sivNotify);

        SlideLayoutItemView sivDel = new SlideLayoutItemView(slideLayout.getContext());
        sivDel.setData(Theme.slide_item_delete_drawable, LocaleController.getString("Delete", R.string.Delete));
        sivDel.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68), LinearLayout.LayoutParams.MATCH_PARENT));
        sivDel.setBackgroundColor(Theme.getColor("key_global_slide_item_delete_bg"));
        slideLayout.addItem(sivDel);

        slideLayout.setSlideLayoutManager(slideLayoutManager);

        return slideLayout;
    }

}
