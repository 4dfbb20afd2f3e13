/*
 * Shows the user's collected channels, read from MessagesController.collectedChannels, in a list
 * with a search bar above it. Searches are filtered on a background queue and shown in the same
 * list. onFragmentCreate subscribes to several NotificationCenter events and asks
 * MessagesController for the collection with argument 2. Each later event rebuilds and re-sorts
 * that collection and refreshes the adapter. The adapter switches between the full list, which
 * ends in a count footer, and a search-result list. Tapping a row opens the channel. A long press
 * or a swipe action offers clearing history, leaving or deleting, or removing the channel from the
 * collection. Every observer added in onFragmentCreate has to be removed again in
 * onFragmentDestroy.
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
import org.welnovel.ui.ChannelCreateActivity;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.slidelayout.SlideLayout;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutItemView;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutManager;

/**
 * Fragment that owns the views and the inner ListAdapter. It also reacts to NotificationCenter
 * events for as long as it is registered.
 */
public class ChannelsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private SearchView searchView;
    private ListAdapter adapter;
    private RecyclerListView listView;
    /**
     * Empty view for the normal list. The adapter holds one empty view at a time and toggles
     * whichever one it was last given.
     */
    private EmptyView emptyView;
    /**
     * Empty view for search mode. It is handed to the adapter when search opens and swapped back
     * out in resetLayout.
     */
    private EmptyView    searchEmptyView;
    /**
     * A single manager shared by the SlideLayout of every row, passed in by
     * addSlideItemToSlideLayout.
     */
    private SlideLayoutManager slideLayoutManager;

    /**
     * Registers for eight notification ids, each of which ends in didReceivedNotification. The
     * same eight must be removed in onFragmentDestroy, or the NotificationCenter singleton keeps
     * calling a dead fragment.
     */
    @Override public boolean onFragmentCreate() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.dialogsNeedReload);

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.collectedLoaded);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.collectsChanged);

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateInterfaces);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.messageReceivedByAck);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.messageReceivedByServer);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.messageSendError);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.reloadHints);
        // Requests the collection with argument 2, the same value passed to updateCollectedDialog,
        // sortCollectedDialog and setCollectionDialog elsewhere in this class. The adapter reads
        // collectedChannels directly, so each refresh shows whatever that list holds at that
        // moment.
        MessagesController.getInstance().getCollectionDialogs(2,true);
        return super.onFragmentCreate();
    }

    /**
     * Removes exactly the ids registered in onFragmentCreate. When one is added there, it must be
     * added here as well.
     */
    @Override public void onFragmentDestroy() {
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

    /**
     * Builds a FrameLayout with a 40dp search bar at the top and the list below it. Both empty
     * views are stacked over the list. Clicks are routed through getItemObject.
     */
    @SuppressWarnings("unchecked") @Override public View createView(final Context context) {
        final FrameLayout rootView = new FrameLayout(context);
        actionBar.setTitle(LocaleController.getString("AutodownloadChannels", R.string.AutodownloadChannels));
        actionBar.setBackButtonDrawable(Theme.back_button_drawable);
        ActionBarMenu menu = actionBar.createMenu();
        menu.addItem(1, Theme.actionbar_create_channel_drawable);
        // Id -1 is the back button and closes the fragment. Id 1 is the menu item added just above
        // and opens channel creation at step 0.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    Bundle args = new Bundle();
                    args.putInt("step", 0);
                    presentFragment(new ChannelCreateActivity(args));
                }
            }
        });
        searchView = new SearchView(context, true, false, false);
        searchView.setCallback(new SearchView.Callback() {
            // Each keystroke goes to adapter.search, which debounces it and filters on a
            // background queue.
            @Override public void onTextChanged(String text) {
                adapter.search(text);
            }

            // Cancel works in two stages. The first press only clears a non-empty query. A press
            // on an already empty query leaves search mode through resetLayout.
            @Override public void onCancel() {
                if (!TextUtils.isEmpty(searchView.getEditText().getText().toString())) {
                    searchView.getEditText().setText("");
                } else {
                    resetLayout();
                }
            }

        });
        // The first tap on the bar enters search mode. It hides both empty views, points the
        // adapter at search results and searchEmptyView, and clears old results. The list then
        // counts 0 rows, and getItemCount's showEmptyView call shows searchEmptyView until a query
        // matches.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The guard keeps repeated taps while already searching from resetting the current
                // results.
                if(!searchView.isSearchMode){
                    emptyView.setVisibility(View.GONE);
                    searchEmptyView.setVisibility(View.GONE);
                    adapter.isSearchResult = true;
                    adapter.setEmptyView(searchEmptyView);
                    searchView.openSearchMode();
                    adapter.updateSearchResults(new ArrayList<TLRPC.Dialog>(), new ArrayList<CharSequence>());
                }
            }
        });
        searchView.setHintText(LocaleController.getString("SearchChannel", R.string.SearchChannel));
        rootView.addView(searchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) AndroidUtilities.dp(40)));
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // The 40dp top margin matches the search bar height, so the list starts just below the
        // bar.
        rootView.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
                Gravity.TOP, 0, 40, 0, 0));
        adapter = new ListAdapter();
        slideLayoutManager = new SlideLayoutManager();

        emptyView = new EmptyView(context);
        emptyView.setText(LocaleController.getString("NoChannelSaveToConnect", R.string.NoChannelSaveToConnect));
        rootView.addView(emptyView);
        // Starts hidden. The adapter's showEmptyView reveals it once a count of 0 is computed.
        emptyView.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);

        searchEmptyView = new EmptyView(context);
        searchEmptyView.setText(LocaleController.getString("NoChannelForSearchResult", R.string.NoChannelForSearchResult));
        searchEmptyView.setVisibility(View.GONE);
        rootView.addView(searchEmptyView);

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the soft keyboard, so scrolling the results
                // dismisses typing.
                searchView.hideKeyboard();
            }

        });
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                    // The footer row and out-of-range positions map to null, which
                    // onItemClickEvent ignores.
                    onItemClickEvent(adapter.getItemObject(position));
            }
        });
        listView.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
            @Override public boolean onItemClick(View view, int position) {
                onItemLongClickEvent(adapter.getItemObject(position));
                // Returning true consumes the long press so no plain click follows it.
                return true;
            }
        });
        fragmentView = rootView;
        return fragmentView;
    }

    /**
     * Undoes search mode. It restores the label bar and the normal list with its own empty view,
     * then clears the query text and the stored results.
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

    /**
     * While search mode is open, back only leaves search and returns false so the fragment stays.
     * Otherwise the default back handling runs.
     */
    @Override public boolean onBackPressed() {
        if (adapter.isSearchResult) {
            resetLayout();
            return false;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Every handled id runs the same steps: rebuild and re-sort collection 2, then refresh the
        // adapter. The notification args are not read.
        if (id == NotificationCenter.dialogsNeedReload || id == NotificationCenter.collectedLoaded
                ||id == NotificationCenter.collectsChanged) {
            MessagesController.getInstance().updateCollectedDialog(2);
            MessagesController.getInstance().sortCollectedDialog(2);
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.updateInterfaces) {
            MessagesController.getInstance().updateCollectedDialog(2);
            MessagesController.getInstance().sortCollectedDialog(2);

            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.messageReceivedByAck || id == NotificationCenter.messageReceivedByServer
                    || id == NotificationCenter.messageSendError){

            MessagesController.getInstance().updateCollectedDialog(2);
            MessagesController.getInstance().sortCollectedDialog(2);
            adapter.notifyDataSetChanged();
        } else if (id == NotificationCenter.reloadHints){
            MessagesController.getInstance().updateCollectedDialog(2);
            MessagesController.getInstance().sortCollectedDialog(2);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Splits the 64-bit dialog id into the low 32 bits (lower_part) and the high 32 bits (high_id)
     * to pick a chat_id. For id -1234, lower_part is -1234 and high_id is -1, so chat_id is 1234.
     * A lower_part of 0, or a positive one with high_id other than 1, leaves args empty.
     * ChatActivity opens only if checkCanOpenChat accepts the args.
     */
    private void onItemClickEvent(TLRPC.Dialog dialog){
            if (dialog != null) {
                Bundle args = new Bundle();
                int lower_part = (int) dialog.id;
                int high_id = (int) (dialog.id >> 32);
                if (lower_part != 0) {
                    if (high_id == 1) {
                        args.putInt("chat_id", lower_part);
                    } else if (lower_part < 0) {
                        args.putInt("chat_id", -lower_part);
                    }
                }
                if(MessagesController.getInstance().checkCanOpenChat(args, this)) {
                    presentFragment(new ChatActivity(args));
                }
            }
    }

    /**
     * Shows a two-entry bottom sheet. Entry 0 clears history. Entry 1 reads delete when the user
     * created the channel, otherwise leave. Either entry opens a confirmation dialog whose message
     * depends on the chat's megagroup and creator flags.
     */
    private void onItemLongClickEvent(final TLRPC.Dialog tlDialog){
            if(tlDialog!=null) {
                BottomSheet.Builder builder = new BottomSheet.Builder(getParentActivity());
                int lower_id = (int) tlDialog.id;
                // The chat is looked up by the negated low 32 bits, so id -1234 finds chat 1234.
                // It may be null, and every use below checks for that.
                final TLRPC.Chat chat = MessagesController.getInstance().getChat(-lower_id);
                CharSequence items[] = new CharSequence[] {
                        LocaleController.getString("ClearHistoryCache", R.string.ClearHistoryCache),
                        chat != null && chat.creator ? LocaleController.getString("ChannelDeleteMenu",
                                R.string.ChannelDeleteMenu) : LocaleController.getString("LeaveChannelMenu",
                                R.string.LeaveChannelMenu) };
                builder.setItems(items, new int[] { R.drawable.chats_clear, R.drawable.chats_leave },
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                                builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                                // For entry 0, the confirmation text depends on whether the chat
                                // is a megagroup and whether its username is empty. OK deletes the
                                // dialog with argument 2.
                                if (which == 0) {
                                    if (chat != null && chat.megagroup) {
                                        if (TextUtils.isEmpty(chat.username)) {
                                            builder.setMessage(LocaleController.getString("AreYouSureClearHistory",
                                                    R.string.AreYouSureClearHistory));
                                        } else {
                                            builder.setMessage(LocaleController.getString("AreYouSureClearHistoryGroup",
                                                    R.string.AreYouSureClearHistoryGroup));
                                        }
                                    } else {
                                        builder.setMessage(
                                                LocaleController.getString("AreYouSureClearHistoryChannel",
                                                        R.string.AreYouSureClearHistoryChannel));
                                    }
                                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                                            MessagesController.getInstance()
                                                    .deleteDialog(tlDialog.id, 2);
                                        }
                                    });
                                } else {
                                    // The leave or delete text is chosen by megagroup and creator.
                                    // A null chat falls through to the plain leave message.
                                    if (chat != null && chat.megagroup) {
                                        if (!chat.creator) {
                                            builder.setMessage(LocaleController.getString("MegaLeaveAlert",
                                                    R.string.MegaLeaveAlert));
                                        } else {
                                            builder.setMessage(LocaleController.getString("MegaDeleteAlert",
                                                    R.string.MegaDeleteAlert));
                                        }
                                    } else if (chat != null && chat.creator) {
                                        builder.setMessage(
                                                LocaleController.getString("ChannelDeleteAlert", R.string.ChannelDeleteAlert));
                                    } else {
                                        builder.setMessage(LocaleController.getString("ChannelLeaveAlert", R.string.ChannelLeaveAlert));
                                    }
                                    builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                                            // Removes the current user from chat -id. On tablets
                                            // it also posts closeChats so an open chat pane
                                            // closes. The dialog is then dropped from
                                            // collectedChannels locally and the list refreshed,
                                            // without waiting for a reload event.
                                            MessagesController.getInstance()
                                                    .deleteUserFromChat((int) -tlDialog.id,
                                                            UserConfig.getCurrentUser(), null);
                                            if (AndroidUtilities.isTablet()) {
                                                NotificationCenter.getInstance()
                                                        .postNotificationName(NotificationCenter.closeChats, tlDialog.id);
                                            }
                                            MessagesController.collectedChannels.remove(tlDialog);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                // A null listener means Cancel only dismisses the dialog.
                                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
                                showDialog(builder.create());
                            }
                        });
                showDialog(builder.create());

            }
        }

    /**
     * Fills a recycled row's swipe area with three 68dp actions in this order: remove, mute
     * toggle, delete. Their indices 0, 1 and 2 are what the SlideLayout callback in
     * onBindViewHolder switches on, so the order here must match that switch. cleanItems runs
     * first so items from an earlier bind are not kept alongside the new ones.
     */
    private SlideLayout addSlideItemToSlideLayout(SlideLayout slideLayout,final TLRPC.Dialog dialog){
        slideLayout.setEnableLeftMove(true);
        slideLayout.cleanItems();
        //移除
        SlideLayoutItemView sivPin = new SlideLayoutItemView(slideLayout.getContext());
        sivPin.setData(Theme.slide_item_remove_drawable,  LocaleController.getString("Remove", R.string.Remove));
        sivPin.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68),
                ViewGroup.LayoutParams.MATCH_PARENT));
        sivPin.setBackgroundColor(Theme.getColor("key_global_slide_item_pin_bg"));
        slideLayout.addItem(sivPin);
        //静音
        SlideLayoutItemView sivNotify = new SlideLayoutItemView(slideLayout.getContext());
        // The label reflects the current state. Mute shows while notifications are enabled for the
        // dialog, Unmute shows otherwise.
        if (getNotificationsConfig().dialogIsEnableNotify(dialog.id)) {
            sivNotify.setData(Theme.slide_item_mute_drawable, LocaleController.getString("Mute", R.string.Mute));
        } else {
            sivNotify.setData(Theme.slide_item_unmute_drawable, LocaleController.getString("Unmute", R.string.Unmute));
        }
        sivNotify.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68),
                ViewGroup.LayoutParams.MATCH_PARENT));
        sivNotify.setBackgroundColor(Theme.getColor("key_global_slide_item_notify_bg"));
        slideLayout.addItem(sivNotify);
        //删除
        SlideLayoutItemView sivDel = new SlideLayoutItemView(slideLayout.getContext());
        sivDel.setData(Theme.slide_item_delete_drawable, LocaleController.getString("Delete", R.string.Delete));
        sivDel.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68),
                ViewGroup.LayoutParams.MATCH_PARENT));
        sivDel.setBackgroundColor(Theme.getColor("key_global_slide_item_delete_bg"));
        slideLayout.addItem(sivDel);

        slideLayout.setSlideLayoutManager(slideLayoutManager);
        return slideLayout;
    }

    /**
     * Adapter with two modes. In normal mode the rows are collectedChannels plus one trailing
     * count footer of type 1. In search mode the rows are searchResult only, with no footer.
     */
    private class ListAdapter extends RecyclerView.Adapter {

        private View emptyView;
        /**
         * The pending debounce timer. search replaces it on every keystroke so only the latest
         * query runs.
         */
        private Timer searchTimer;
        /**
         * Holds the matched dialogs. searchNames, below it, holds the highlighted title for the
         * same index, and updateSearchResults replaces both together.
         */
        private ArrayList<TLRPC.Dialog> searchResult = new ArrayList<>();
        private ArrayList<CharSequence> searchNames = new ArrayList<>();
        /**
         * Selects the mode. Set from outside by the fragment when entering or leaving search.
         */
        public  boolean                  isSearchResult;

        /**
         * Type 0 is a swipeable DialogCell, type 1 is the centred footer text, and any other type
         * gets a blank View. getItemViewType only ever returns 0 or 1.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                SlideLayout slideLayout = new SlideLayout(parent.getContext());
                slideLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) ViewGroup.LayoutParams.WRAP_CONTENT));
                DialogCell cell = new DialogCell(parent.getContext(), false);
                cell.useSeparator = true;
                slideLayout.setContentView(cell);
                view = slideLayout;
            } else if (viewType == 1) {
                TextView tv = new TextView(parent.getContext());
                view = tv;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setPadding(0, AndroidUtilities.dp(13), 0, AndroidUtilities.dp(13));
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setTextColor(Theme.getColor("key_global_hint_text_color"));
            } else {
                view = new View(parent.getContext());
            }
            return new RecyclerView.ViewHolder(view) {

            };
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int vt = getItemViewType(position);
            if (vt == 0) {
                CharSequence name = null;
                final TLRPC.Dialog dialog;
                if (isSearchResult) {
                    // Search rows take their highlighted name from the parallel searchNames list.
                    // Normal rows pass a null name to the cell.
                    dialog = searchResult.get(position);
                    name = searchNames.get(position);
                } else {
                    dialog = MessagesController.collectedChannels.get(position);
                }

                SlideLayout sl = (SlideLayout) holder.itemView;
                addSlideItemToSlideLayout(sl, dialog);
                final DialogCell cell = (DialogCell) sl.getContentView();
                cell.setDialog(dialog, name);
                // The dialog is captured per bind, so each row's swipe actions act on the dialog
                // shown in that row.
                sl.setCallback(new SlideLayout.Callback() {
                    @Override public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                // Action 0 removes the channel from collection 2 by building a
                                // channel peer from the dialog's channel_id.
                                TLRPC.TL_inputPeerChannel peer = new TLRPC.TL_inputPeerChannel();
                                peer.channel_id = dialog.peer.channel_id;
                                MessagesController.setCollectionDialog(2,peer, false);
                                break;
                            case 1:
                                // Action 1 toggles notifications: mute_until == 0 counts as
                                // unmuted and gets closed, any other value gets reopened.
                                // notifyDataSetChanged then rebinds, so the label flips.
                                if (dialog.notify_settings.mute_until == 0) {
                                    MessagesController.getInstance().closeDialogNotification(dialog.id);
                                } else {
                                    MessagesController.getInstance().openDialogNotification(dialog.id);
                                }
                                notifyDataSetChanged();
                                break;
                            case 2:
                                // Action 2 reuses the long-press menu for this dialog.
                                onItemLongClickEvent(dialog);
                                break;
                        }
                    }
                });
            } else if (vt == 1) {
                TextView tv = (TextView) holder.itemView;
                // The footer formats the number of collected channels into the localized count
                // string.
                String dialog =
                        String.format(LocaleController.getString("SaveChannelCount", R.string.SaveChannelCount),
                                MessagesController.collectedChannels.size());
                tv.setText(dialog);
            }
        }

        /**
         * For example, 3 collected channels give 4 rows, with row 3 as the footer. An empty
         * collection gives 0 rows with no footer. Every call also updates the current empty view
         * through showEmptyView.
         */
        @Override public int getItemCount() {
            int count;
            if (isSearchResult) {
                count = searchResult.size();
            } else {
                count = MessagesController.collectedChannels.size();
                if (count > 0) {
                    count++;
                }
            }
            showEmptyView(count);
            return count;
        }

        /**
         * In normal mode the last index is the footer. This calls getItemCount, which also
         * triggers showEmptyView.
         */
        @Override public int getItemViewType(int i) {
            if (!isSearchResult) {
                if (i == getItemCount() - 1) {
                    return 1;
                }
            }
            return 0;
        }

        /**
         * Returns the dialog behind a row. It returns null for positions out of range and for the
         * normal-mode footer, so callers must handle null.
         */
        public TLRPC.Dialog getItemObject(int position) {
            if (position >= 0 && position < getItemCount()) {
                if (isSearchResult) {
                    return searchResult.get(position);
                } else {
                    if(position < getItemCount()-1){
                        return MessagesController.collectedChannels.get(position);
                    }else {
                        return null;
                    }
                }
            }
            return null;
        }

        /**
         * Posted to the UI thread because getItemCount can run during layout. It acts on whichever
         * empty view is current when it runs.
         */
        private void showEmptyView(final int count) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override public void run() {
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
         * Cancels any pending search first, so fast typing runs only the last query. An empty
         * query clears results at once without scheduling anything.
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
                searchTimer = timer;
                // Scheduled after 200ms with a 300ms period. The task cancels its own timer on its
                // first run, so each query is processed once. searchTimer is cleared only if it
                // still points at this timer, so a newer search's timer is left in place.
                searchTimer.schedule(new TimerTask() {
                    @Override public void run() {
                        try {
                            timer.cancel();
                            if (searchTimer == timer) {
                                searchTimer = null;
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
         * Copies collectedChannels on the UI thread, then matches against that copy on
         * Utilities.searchQueue. Results return to the UI thread through updateSearchResults.
         */
        private void processSearch(final String query) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override public void run() {
                    final ArrayList<TLRPC.Dialog> searchArrCopy = new ArrayList<>();
                    searchArrCopy.addAll(MessagesController.collectedChannels);
                    Utilities.searchQueue.postRunnable(new Runnable() {
                        @Override public void run() {
                            // The query is trimmed and lowercased. A query of only spaces yields
                            // empty results.
                            String q = query.trim().toLowerCase();
                            if (q.length() == 0) {
                                updateSearchResults(new ArrayList<TLRPC.Dialog>(),
                                        new ArrayList<CharSequence>());
                                return;
                            }
                            // A transliterated form of the query is kept as a second search term
                            // only when it is non-empty and differs from the query. str therefore
                            // holds 1 or 2 terms.
                            String translitString = LocaleController.getInstance().getTranslitString(q);
                            if (q.equals(translitString) || translitString.length() == 0) {
                                translitString = null;
                            }
                            int count = -1;
                            String[] str = new String[(translitString != null ? 2 : 1)];
                            str[++count] = q;
                            if (translitString != null) {
                                str[++count] = translitString;
                            }
                            ArrayList<TLRPC.Dialog> resultArray = new ArrayList<>();
                            ArrayList<CharSequence> resultArrayNames = new ArrayList<>();
                            SearchloopStart: for (int i = 0; i < searchArrCopy.size(); i++) {
                                TLRPC.Dialog dialog = searchArrCopy.get(i);
                                // The chat is looked up by the dialog's channel_id, and its
                                // lowercased title and that title's transliteration are both
                                // matched.
                                TLRPC.Chat chat = MessagesController.getInstance().getChat(dialog.peer.channel_id);
                                String name = chat.title.toLowerCase();
                                translitString = LocaleController.getInstance().getTranslitString(name);
                                if (name.equals(translitString)) {
                                    translitString = null;
                                }
                                int found = -1;
                                // Each term is tried in order. A match at the start of the title
                                // or after a space wins first and uses generateSearchName.
                                // Otherwise a plain substring match uses generateSearchName2. For
                                // query "ne", "the news" matches at a word start and "planet"
                                // matches as a substring. continue SearchloopStart adds each
                                // dialog at most once.
                                for (String value : str) {
                                    if (name.startsWith(value) || name.contains(" " + value)
                                            || (translitString != null && (translitString.startsWith(value)
                                            || translitString.contains(" " + value)))) {
                                        found = 1;
                                    }
                                    if (found == 1) {
                                        resultArrayNames.add(AndroidUtilities.generateSearchName(chat.title, null, value));
                                        resultArray.add(dialog);
                                        continue SearchloopStart;
                                    } else if (found == -1) {
                                        if (name.contains(value) || (translitString != null && translitString.contains(
                                                value))) {
                                            resultArrayNames.add(AndroidUtilities.generateSearchName2(chat.title,
                                                    translitString, value));
                                            resultArray.add(dialog);
                                            continue SearchloopStart;
                                        }
                                    }
                                }
                            }
                            updateSearchResults(resultArray, resultArrayNames);
                        }
                    });
                }
            });
        }

        /**
         * Replaces both lists together on the UI thread, keeping searchResult and searchNames
         * index-aligned for onBindViewHolder.
         */
        public void updateSearchResults(final ArrayList<TLRPC.Dialog> arr,
                final ArrayList<CharSequence> names) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override public void run() {
                    searchResult.clear();
                    searchNames.clear();
                    searchResult.addAll(arr);
                    searchNames.addAll(names);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
