/*
 * Shows a scrolling list of the group chats the account shares with one user, fetched from the
 * server in pages of PAGE rows, and opens a chat when its row is tapped. onFragmentCreate asks for
 * the first page before the view exists, and the scroll listener asks for each later page, using
 * the id of the last loaded chat as the cursor. The chats list and the loading and endReached
 * flags are shared by these paths: loading stops requests from overlapping, and endReached stops
 * paging once a short page arrives. Replies are applied on the UI thread, and the adapter is
 * refreshed only if the list has been built.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.ProfileSearchCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * The groups the account shares with a user, loaded from the server a page at a time as the list
 * scrolls; a row opens the group's chat.
 */
public class CommonGroupsActivity extends BaseFragment {

    /**
     * Used both as the request limit and as the end test: a reply with fewer rows than this ends
     * paging.
     */
    private static final int PAGE = 50;

    private final int userId;
    private final ArrayList<TLRPC.Chat> chats = new ArrayList<>();
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a request is sent and cleared in its callback, on error as well as on success, so a
     * failed page does not block later ones.
     */
    private boolean loading;
    /**
     * Stays false after an error, so scrolling again retries the same cursor.
     */
    private boolean endReached;

    public CommonGroupsActivity(int userId) {
        super();
        this.userId = userId;
    }

    @Override
    public boolean onFragmentCreate() {
        // A max_id of 0 starts from the newest groups; the reply may arrive before createView
        // runs, which is why the callback checks listView for null.
        getChats(0, PAGE);
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("GroupsInCommon", R.string.GroupsInCommon));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = frameLayout;

        listView = new RecyclerListView(context);
        listView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        listView.setAdapter(new RecyclerListView.SelectionAdapter() {
            @Override
            public boolean isEnabled(RecyclerView.ViewHolder holder) {
                return true;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ProfileSearchCell cell = new ProfileSearchCell(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(68)));
                return new RecyclerListView.Holder(cell);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ProfileSearchCell cell = (ProfileSearchCell) holder.itemView;
                // Every row but the last draws a separator, so the list ends without a trailing
                // line.
                cell.useSeparator = position != chats.size() - 1;
                cell.setData(null, null, chats.get(position), null, false, false);
            }

            @Override
            public int getItemCount() {
                return chats.size();
            }
        });
        listView.setOnItemClickListener((view, position) -> {
            // Ignores taps outside the loaded rows.
            if (position < 0 || position >= chats.size()) {
                return;
            }
            Bundle args = new Bundle();
            args.putInt("chat_id", chats.get(position).id);
            if (getMessagesController().checkCanOpenChat(args, this)) {
                presentFragment(new ChatActivity(args));
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // the next page is asked for when the last rows come into sight
                if (!loading && !endReached && !chats.isEmpty() && layoutManager.findLastVisibleItemPosition() >= chats.size() - 5) {
                    // The last chat's id becomes max_id so the server continues below it; with 50
                    // rows loaded, this fires once row 45 or later is visible.
                    getChats(chats.get(chats.size() - 1).id, PAGE);
                }
            }
        });
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    /**
     * Asks for at most count groups below maxId (0: from the newest); a page shorter than count
     * is the last.
     */
    private void getChats(int maxId, int count) {
        // A second call while a page is pending is dropped rather than queued.
        if (loading) {
            return;
        }
        loading = true;
        TLRPC.TL_messages_getCommonChats req = new TLRPC.TL_messages_getCommonChats();
        req.user_id = getMessagesController().getInputUser(userId);
        req.max_id = maxId;
        req.limit = count;
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loading = false;
            if (error != null || !(response instanceof TLRPC.messages_Chats)) {
                return;
            }
            TLRPC.messages_Chats res = (TLRPC.messages_Chats) response;
            // Stores the chats in the messages controller before they are shown, so later lookups
            // by chat_id can find them.
            getMessagesController().putChats(res.chats, false);
            // For example, with count 50 a reply of 12 chats sets endReached, while a reply of
            // exactly 50 leaves it false and costs one more request that may come back empty.
            endReached = res.chats.size() < count;
            chats.addAll(res.chats);
            if (listView != null && listView.getAdapter() != null) {
                listView.getAdapter().notifyDataSetChanged();
            }
        }));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }
}
