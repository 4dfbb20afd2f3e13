/*
 * Shows the bots the user has collected, under a link row to the bot square, in a pull-to-refresh
 * list. All row positions are computed by updateRowNumber from the size of BotSquareController's
 * collectedBots list, and the adapter, the click handler and the view-type lookup all compare
 * positions against those stored indices. Data is loaded when the view is created and on each
 * pull-to-refresh through getCollectedBots, whose callback stops the spinner and recomputes the
 * rows. A collectedBotsChange notification or a confirmed cancel also recomputes them, and
 * connection-state notifications swap the action bar title.
 */
package org.welnovel.ui.BotSquare;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.BotInfoCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.TextLabelCell;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.chat.BotProfileActivity;
import org.welnovel.ui.moment.componets.fresh.OnRefreshListener;
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout;

public class CollectionBotActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Last connection state seen, so the title is only rewritten when the state actually changes.
     */
    private int currentConnectionState;
    private RecyclerListView listView;

    /**
     * Field initializers run in order, so menuEditId takes 0 and counter moves on to 1.
     */
    private int counter = 0;
    private int menuEditId = counter++;
    private SwipeToLoadLayout stl;
    private ListAdapter listAdapter;
    private int listItemCount;
    /**
     * Row indices below are assigned by updateRowNumber and must be recomputed whenever the
     * collected list changes size.
     */
    private int emptyItem0;
    private int botSqureRow;
    private int emptyItem1;
    private int collectionTitleRow;
    private int botListStartRow;
    private int bottomRow;

    @Override
    public boolean onFragmentCreate() {
        // Registered here and removed in onFragmentDestroy. Both lists must name the same two
        // events so no observer outlives the fragment.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.collectedBotsChange);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.collectedBotsChange);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didUpdatedConnectionState);

    }

    @Override
    public View createView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        this.fragmentView = linearLayout;

        actionBar.setTitle(LocaleController.getString("Bot", R.string.Bot));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);

        ActionBarMenu menu = actionBar.createMenu();
        menu.addItem(menuEditId, R.drawable.group_edit_profile);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                onActionBarItemClick(id);
            }
        });

        // The layout is inflated without a parent. Only its swipe layout and the list inside it
        // are used.
        View view = LayoutInflater.from(context).inflate(org.welnovel.messenger.R.layout.layout_circle_moment, null, false);

        stl = view.findViewById(org.welnovel.messenger.R.id.swipeToLoadLayout);
        // Only pull-to-refresh is used; there is no paging, so load-more stays off.
        stl.setLoadMoreEnabled(false);
        stl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        listView = view.findViewById(R.id.swipe_target);
        listView.setBackgroundColor(Theme.getColor("moment_windowBackgroundColor"));

        listView.setLayoutManager(new LinearLayoutManager(getParentActivity()));

        listView.setVerticalScrollBarEnabled(false);
        listView.setGlowColor(AvatarDrawable.getProfileBackColorForId(5));

        // The adapter keeps the list reference it is given here and reads bot rows from it at bind
        // time.
        listAdapter = new ListAdapter(BotSquareController.getInstance().collectedBots);
        listView.setAdapter(listAdapter);

        linearLayout.addView(stl);

        // Reads the state once at creation so the title is correct before any connection
        // notification arrives.
        currentConnectionState = ConnectionsManager.getInstance().getConnectionState();
        updateCurrentConnectionState();

        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the square row and the bot rows react, matching what ListAdapter.isEnabled
                // allows.
                if (position == botSqureRow) { //机器人广场
                    presentFragment(new BotSquareActivity());
                } else if (position >= botListStartRow && position < bottomRow) {
                    //已订阅 列表
                    int index = position - botListStartRow;
                    // Bounds check against the live controller list, since the list can shrink
                    // before the rows are recomputed.
                    if (index >= 0 && index < BotSquareController.getInstance().collectedBots.size()) {
                        Bundle args = new Bundle();
                        args.putInt("user_id", BotSquareController.getInstance().collectedBots.get(index).user.id);
                        presentFragment(new BotProfileActivity(args));
                    }
                }
            }
        });

        // Rows are computed from whatever is already cached, so the list shows at once while
        // requestData refreshes it.
        updateRowNumber();
        requestData();
        return fragmentView;
    }

    /**
     * Lays out two spacers, the square row and the title row, then one row per collected bot and a
     * final hint row. For example, with 3 bots: emptyItem0=0, botSqureRow=1, emptyItem1=2,
     * collectionTitleRow=3, botListStartRow=4, bot rows 4..6, bottomRow=7, listItemCount=8.
     */
    private void updateRowNumber() {
        int position = 0;
        emptyItem0 = position++;
        botSqureRow = position++;
        emptyItem1 = position++;
        collectionTitleRow = position++;
        botListStartRow = position++;
        // Undoes the increment made for botListStartRow, so adding the list size lands exactly
        // after the last bot row. With no bots, bottomRow equals botListStartRow (4), the bot
        // range 4..3 is empty and the count is 5.
        position--;
        position += BotSquareController.getInstance().collectedBots.size();
        bottomRow = position++;
        listItemCount = position++;
        // Every index may have shifted, so the whole adapter is refreshed rather than single
        // items.
        listAdapter.notifyDataSetChanged();
    }

    private void onActionBarItemClick(int id) {
        // An id of -1 closes the fragment.
        if (id == -1) {
            finishFragment();
        } else if (id == menuEditId) {
        }
    }

    private void requestData() {
        // The callback ignores its arguments. It always ends the refresh animation and re-derives
        // the rows from the controller's list.
        BotSquareController.getInstance().getCollectedBots(new BotSquareController.Callback() {
            @Override
            public void callback(Object... objects) {
                stl.setRefreshing(false);
                updateRowNumber();
            }
        });
    }

    /**
     * Binds rows by comparing the position with the fragment's row fields, so it only stays
     * correct after updateRowNumber has run for the current list size.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private ArrayList<PTRPC2.PT_CollectBotIdInfo> datas;

        public ListAdapter(ArrayList<PTRPC2.PT_CollectBotIdInfo> datas) {
            this.datas = datas;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Matches the click handler: the square row plus the half-open bot range
            // [botListStartRow, bottomRow).
            return position == botSqureRow || (position >= botListStartRow && position < bottomRow);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                // View types come from getItemViewType: 0 spacer, 1 text row, 2 bot row.
                case 0:
                    view = new EmptyCell(getParentActivity());

                    break;
                case 1:
                    view = new TextLabelCell(getParentActivity());
                    break;
                default:
                    view = new BotInfoCell(getParentActivity(), 0);
                    break;
            }

            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The bottom-row check comes before the bot branch. With an empty list, bottomRow
            // equals botListStartRow and must bind as the hint text.
            if (position == emptyItem0) {
                EmptyCell cell = (EmptyCell) holder.itemView;
                cell.setHeight(AndroidUtilities.dp(20));
            } else if (position == botSqureRow) {
                TextLabelCell cell = (TextLabelCell) holder.itemView;
                cell.setRightImage(R.drawable.icon_right)
                        .setText(LocaleController.getString("BotSquare", R.string.BotSquare), Theme.getColor("windowBackgroundWhiteBlackText"));
                cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            } else if (position == emptyItem1) {
                EmptyCell cell = (EmptyCell) holder.itemView;
                cell.setHeight(AndroidUtilities.dp(10));
            } else if (position == collectionTitleRow) {
                TextLabelCell cell = (TextLabelCell) holder.itemView;
                cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                cell.setText(LocaleController.getString("collected", R.string.collected), Theme.getColor("windowBackgroundWhiteBlackText"));
            } else if (position == bottomRow) {
                TextLabelCell cell = (TextLabelCell) holder.itemView;
                cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                cell.setText(LocaleController.getString("BotSqureHint", R.string.BotSqureHint), Theme.getColor("windowBackgroundWhiteBlackText"));
            } else {
                BotInfoCell cell = (BotInfoCell) holder.itemView;
                // index is this row's position in the data at bind time.
                final int index = position - botListStartRow;
                // Positions past the data (index >= size) hide the cell instead of binding it.
                if (index < datas.size()) {
                    final PTRPC2.PT_CollectBotIdInfo info = datas.get(index);
                    cell.setValue(info);
                    // Only the last bot row has no divider. With 3 bots, indices 0 and 1 show it
                    // and index 2 does not.
                    if (index < datas.size() - 1) {
                        cell.enableUnderLine(true);
                    } else {
                        cell.enableUnderLine(false);
                    }
                    cell.setOnMenuClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                            builder.setItems(new String[]{LocaleController.getString("CancelCollection", R.string.CancelCollection)}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BotSquareController.getInstance().cancelCollectionBot(info, new BotSquareController.Callback() {
                                        @Override
                                        public void callback(Object... objects) {
                                            // The callback result is read from objects[0] as a
                                            // Boolean. The entry is removed locally and the rows
                                            // recomputed only when it is true.
                                            if (objects != null && objects.length > 0) {
                                                boolean is = (Boolean) objects[0];
                                                if (is) {
                                                    BotSquareController.getInstance().collectedBots.remove(info);
                                                    updateRowNumber();
                                                }
                                            }
                                        }
                                    });
                                }
                            }).create().show();
                        }
                    });
                } else {
                    cell.setVisibility(View.GONE);

                }
            }
        }

        @Override
        public int getItemCount() {
            return listItemCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == emptyItem0 || position == emptyItem1) {
                return 0;
            } else if (position == botSqureRow || position == collectionTitleRow || position == getItemCount() - 1) {
                return 1;
            }
            return 2;
        }
    }

    private void updateCurrentConnectionState() {
        String title = null;
        // State 2 shows the waiting-for-network title, 1 shows connecting, and any other value
        // restores the normal title.
        if (currentConnectionState == 2) {
            title = LocaleController.getString("WaitingForNetwork", R.string.WaitingForNetwork);
        } else if (currentConnectionState == 1) {
            title = LocaleController.getString("Connecting", R.string.Connecting);
        }

        if (title != null) {

            actionBar.setTitle(title);
        } else {
            actionBar.setTitle(LocaleController.getString("Bot", R.string.Bot));
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.didUpdatedConnectionState) {
            // The state is read from ConnectionsManager rather than from the notification
            // arguments.
            int state = ConnectionsManager.getInstance().getConnectionState();
            if (currentConnectionState != state) {
                FileLog.d("switch to state " + state);
                currentConnectionState = state;
                updateCurrentConnectionState();
            }
        } else if (id == NotificationCenter.collectedBotsChange) {
            // A change to the collected bots only re-derives the row indices; it does not trigger
            // another network request.
            updateRowNumber();
        }
    }
}
