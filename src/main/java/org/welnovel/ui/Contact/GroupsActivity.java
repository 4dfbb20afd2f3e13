/*
 * Shows the account's non-broadcast chats as a list with four radio-button categories (all,
 * created, managed, joined) and a search mode, backed by a cached list that is refreshed from the
 * server. On creation the cached list is read on a background thread, split by filterData into the
 * four category lists on the UI thread, shown for the checked category, and then updateData sends
 * a group-list request whose reply rewrites the cache and is split again. The four lists are
 * shared state: notifyCheckedPage copies one into the adapter, while search always reads allData.
 * Swiping a row reveals a delete item that leaves the chat or, for a chat the user created, checks
 * two-step verification before opening member selection for an ownership transfer. A
 * dialogsNeedReload notification starts another refresh, and isRequesting stops a new refresh
 * while one is pending.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.AvatarUtils;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.Utilities;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.GroupIntroActivity;
import org.welnovel.ui.TowStep.TwoStepVerificationFragment;
import org.welnovel.ui.chat.GroupMembersActivity;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.myviews.slidelayout.SlideLayout;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutItemView;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutManager;

/**
 * 我的群组
 */
public class GroupsActivity extends BaseFragment
                            implements NotificationCenter.NotificationCenterDelegate{

    private boolean istransferAndDelete = false;
    private RecyclerListView listView;
    private ListAdapter adapter;
    private SearchView searchView;
    private LoadingView loadingView;
    private LoadingDialog loadingDialog;
    private RelativeLayout rlTap;
    private TextView tvShowNone;
    private RadioGroup rgCategory;
    private RelativeLayout rlContent;
    private View blackLine;

    /**
     * allData holds every non-null, non-broadcast chat from the last non-null filterData call,
     * sorted newest first; myData, myManageData and joinData split allData into disjoint parts:
     * created, admin rights without being creator, and the rest.
     */
    private ArrayList<TLRPC.Chat> allData = new ArrayList<>();
    private ArrayList<TLRPC.Chat> myData = new ArrayList<>();
    private ArrayList<TLRPC.Chat> joinData = new ArrayList<>();
    private ArrayList<TLRPC.Chat> myManageData = new ArrayList<>();
    /**
     * Set from the password reply in loadPassWordInfo, after its new_salt has been lengthened.
     */
    private TLRPC.account_Password currentPassword;
    /**
     * Set on the UI thread before the refresh thread starts and cleared in the request callback;
     * while true, updateData returns at once.
     */
    private boolean isRequesting;
    /**
     * Holds the id returned by sendRequest for the password request.
     */
    private int requestToken;
    /**
     * One manager shared by every row's SlideLayout; closeAll is called when the category changes
     * and when search results are replaced, so a swiped-open row does not stay open over different
     * data.
     */
    private SlideLayoutManager slideLayoutManager;

    @Override
    public boolean onFragmentCreate() {
        // The observer added here is removed in onFragmentDestroy; until then each
        // dialogsNeedReload starts a group-list refresh through didReceivedNotification.
        getNotificationCenter().addObserver(this, NotificationCenter.dialogsNeedReload);
        getMessagesController().getCollectionDialogs(1, true);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Pairs with the addObserver in onFragmentCreate so a destroyed fragment receives no
        // further reloads.
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogsNeedReload);
    }

    @Override
    public View createView(Context context) {
        // The root stacks the search bar at the top at 58dp height, a full-size loading view, and
        // the category layout that initTapLayout adds with a 58dp top margin so it starts below
        // the search bar.
        FrameLayout contentView = new FrameLayout(context);
        actionBar.setTitle(LocaleController.getString("GroupsAndChannels", R.string.GroupsAndChannels));
        actionBar.setBackButtonDrawable(Theme.back_button_drawable);
        actionBar.setDividerLine();
        ActionBarMenu menu = actionBar.createMenu();
        // Item id 1 opens GroupIntroActivity; id -1 in the click handler is the back arrow.
        menu.addItem(1, Theme.actionbar_create_group_drawable);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {

            @Override
            public void onItemClick(int id) {
                // In search mode the back arrow leaves search instead of closing the fragment, the
                // same rule onBackPressed applies.
                if (id == -1) {
                    if (adapter.isSearchResult) {
                        resetLayout();
                    } else {
                        finishFragment();
                    }
                } else if (id == 1) {
                    presentFragment(new GroupIntroActivity());
                }
            }

        });

        searchView = new SearchView(context, true, false, true);
        searchView.setHintText(LocaleController.getString("SearchGroups", R.string.SearchGroups));
        searchView.setHintTextSize(13);
        searchView.setBackgroundColor(Color.parseColor(Theme.isDarkTheme()? "#ff1c1c1e":"#fff7f7f7"));
        contentView.addView(searchView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(58)));

        // This dialog is only shown by setDataFromLocal when the cache is empty; once data arrives
        // it is dismissed and the field set to null, and showEmptyView hides the empty text for as
        // long as the field is non-null.
        loadingDialog = new LoadingDialog(getParentActivity());
        loadingDialog.setCancelByBack(false);

        // Separate from loadingDialog; it is shown only while the password request in
        // loadPassWordInfo is pending.
        loadingView = new LoadingView(context);
        loadingView.hide();
        contentView.addView(loadingView, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // initTapLayout creates the adapter and starts the first data load; the search callbacks
        // below dereference adapter, so it must exist before any text is entered.
        initTapLayout(contentView, context);

        searchView.setCallback(new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                // Each text change restarts the adapter's search timer, so filtering runs about
                // 200 ms after the last keystroke.
                adapter.search(text);
            }

            @Override
            public void onCancel() {
                // Cancel with empty text leaves search mode; with text it only clears the text, so
                // a second cancel is needed to leave search mode.
                if (TextUtils.isEmpty(searchView.getEditText().getText().toString())) {
                    resetLayout();
                } else {
                    searchView.getEditText().setText("");
                }
            }
        });

        searchView.setOnClickListener(v -> {
            // Entering search mode hides the tabs, divider and empty text, switches the adapter to
            // search mode and posts an empty result set so the list starts blank rather than
            // showing the category rows.
            if (!searchView.isSearchMode()) {
                tvShowNone.setVisibility(View.GONE);
                rlTap.setVisibility(View.GONE);
                blackLine.setVisibility(View.GONE);
                adapter.isSearchResult = true;
                searchView.openSearchMode();
                adapter.updateSearchResults(new ArrayList<>(), new ArrayList<>());
            }
        });

        fragmentView = contentView;
        return fragmentView;
    }

    private void initTapLayout(FrameLayout contentView, Context context) {
        // The inflated layout holds the radio group, the list and the empty-state text; all of
        // them are looked up from it below.
        View decorView = View.inflate(context, R.layout.view_tap_layout, null);
        rlTap = decorView.findViewById(R.id.rl_tap);
        rlContent = decorView.findViewById(R.id.rl_content);
        rgCategory = decorView.findViewById(R.id.rg_tap);
        RadioButton rbAll = decorView.findViewById(R.id.rb_all);
        RadioButton rbMy = decorView.findViewById(R.id.rb_my);
        RadioButton rbJoined = decorView.findViewById(R.id.rb_joined);
        RadioButton rbMyManage = decorView.findViewById(R.id.rb_myManage);
        blackLine = decorView.findViewById(R.id.black_line);
        listView = decorView.findViewById(R.id.rv_list_data);
        tvShowNone = decorView.findViewById(R.id.tv_show_none);

        rlTap.setBackgroundColor(Theme.isDarkTheme()? Color.parseColor("#ff1c1c1e"):Color.parseColor("#fff7f7f7"));
        rlContent.setBackgroundColor(Theme.isDarkTheme()? Color.parseColor("#ff000000"):Color.parseColor("#fff7f7f7"));

        listView.setLayoutManager(new LayoutManagerTryCatch(context));
        // The adapter keeps its own copy of the account number passed here.
        adapter = new ListAdapter(currentAccount);

        slideLayoutManager = new SlideLayoutManager();

        rbAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        rbMy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        rbJoined.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        rbMyManage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvShowNone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

        rbAll.setText(LocaleController.getString("allGroup", R.string.allGroup));
        rbMy.setText(LocaleController.getString("myGroup", R.string.myGroup));
        rbJoined.setText(LocaleController.getString("joinedGroup", R.string.joinedGroup));
        rbMyManage.setText(LocaleController.getString("myManage", R.string.myManage));

        contentView.addView(decorView, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP, 0, 58, 0, 0));

        listView.setAdapter(adapter);
        // Called after setAdapter so the adapter and rgCategory exist when the cached data is
        // pushed on the UI thread.
        setDataFromLocal();
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the search keyboard.
                searchView.hideKeyboard();
            }
        });

        listView.setOnItemClickListener((view, position) -> {
                // getItemObject returns null for the footer row and out-of-range positions, and
                // onItemClickEvent ignores null, so tapping the footer does nothing.
                onItemClickEvent(adapter.getItemObject(position));
        });

        rgCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swiped-open rows are closed before the list content is replaced.
                slideLayoutManager.closeAll();
                notifyCheckedPage(checkedId);
            }
        });
    }

    /**
     * 根据选中的类别显示数据
     */
    private void notifyCheckedPage(int checkedId) {
        // An id that matches no case, such as -1 when nothing is checked, leaves the adapter's
        // data unchanged. updateListData copies the chosen list, so a later filterData clear does
        // not empty the adapter until the next call here.
        switch (checkedId) {
            case R.id.rb_all:
                adapter.updateListData(allData);
                break;
            case R.id.rb_joined:
                adapter.updateListData(joinData);
                break;
            case R.id.rb_my:
                adapter.updateListData(myData);
                break;
            case R.id.rb_myManage:
                adapter.updateListData(myManageData);
                break;
        }
    }

    private void setDataFromLocal() {
        // Reads the cached list off the UI thread and handles it on the UI thread. A non-empty
        // cache drops any loading dialog and shows the checked category at once; an empty or
        // missing cache shows a loading dialog that neither back nor an outside touch can cancel,
        // until updateData's reply dismisses it. updateData runs in both cases, so the cache is
        // refreshed from the server each time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TLRPC.Chat> list = ObjectPreferences.getInstance(currentAccount).getArrayList("GroupAndChannel");
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list leaves the four category lists as they were; a non-null
                        // empty list clears them all.
                        filterData(list);
                        if (list != null && list.size() > 0) {
                            if (loadingDialog != null) {
                                if (loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // Nulling the field matters beyond dismissal: showEmptyView keeps
                                // the empty text hidden while loadingDialog is non-null.
                                loadingDialog = null;
                            }
                            notifyCheckedPage(rgCategory.getCheckedRadioButtonId());
                        } else {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(getParentActivity());
                                loadingDialog.setCancelByBack(false);
                            }
                            showDialog(loadingDialog);
                            loadingDialog.setCanceledOnTouchOutside(false);
                        }
                        updateData();
                    }
                });
            }
        }).start();
    }

    /**
     * 更新数据
     */
    private void updateData() {
        // Drops the call while a request is pending, so a reload notification arriving during a
        // refresh does not send a second request.
        if (isRequesting) {
            return;
        }

        isRequesting = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Only a messages_Chats reply is used; an error or any other reply type leaves the
                // cache and lists untouched, but the UI step below still dismisses the dialog and
                // redraws.
                PTRPC2.GroupListReq req = new PTRPC2.GroupListReq();
                req.type = 0;
                getConnectionsManager().sendRequest(req, new RequestDelegate() {
                    @Override
                    public void run(TLObject response, TLRPC.RpcError error) {
                        if (response != null && response instanceof TLRPC.messages_Chats) {
                            ArrayList<TLRPC.Chat> chats = ((TLRPC.messages_Chats)response).chats;
                            // 记录到缓存
                            ObjectPreferences.getInstance(currentAccount).putList("GroupAndChannel", chats);
                        }
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response instanceof TLRPC.messages_Chats) {
                                    // 数据过滤
                                    filterData(((TLRPC.messages_Chats) response).chats);
                                }
                                // Dismissed here whatever the reply, so a failed request does not
                                // leave the blocking dialog on screen.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                }
                                // Redrawing even on failure lets showEmptyView show the empty text
                                // now that loadingDialog is null.
                                notifyCheckedPage(rgCategory.getCheckedRadioButtonId());
                            }
                        });
                        isRequesting = false;
                    }
                });
            }
        }).start();
    }

    /**
     * 根据类别过滤数据
     */
    private void filterData(ArrayList<TLRPC.Chat> list) {
        // A null list keeps the previous lists; otherwise all four are cleared first so no chat
        // from an earlier call survives.
        if (list != null) {
            allData.clear();
            myData.clear();
            joinData.clear();
            myManageData.clear();

            // 更新数据前先做一次排序(按 date 降序)
            Collections.sort(list, new Comparator<TLRPC.Chat>() {
                @Override
                public int compare(TLRPC.Chat o1, TLRPC.Chat o2) {
                    return o2.date - o1.date;
                }
            });

            for (TLRPC.Chat chat : list) {
                // Null entries and broadcast chats are skipped. Each remaining chat goes into
                // allData and into exactly one subset; being the creator takes precedence over
                // having admin rights.
                if (chat != null && !chat.broadcast) {
                    allData.add(chat);
                    if (chat.creator) {
                        myData.add(chat);
                    } else if (ChatObject.hasAdminRight(chat)) {
                        myManageData.add(chat);
                    } else {
                        joinData.add(chat);
                    }

                    // Chats the MessagesController does not know yet are added so that opening one
                    // by chat_id can resolve it; chats it already holds are not replaced.
                    if (getMessagesController().getChat(chat.id) == null) {
                        getMessagesController().putChat(chat, false);
                    }
                }
            }
        }

    }

    private void resetLayout() {
        // Returns from search to the tab view: label mode, tabs visible, search text and results
        // cleared.
        searchView.openLabelMode();
        adapter.isSearchResult = false;
        rlTap.setVisibility(View.VISIBLE);
        // getItemCount includes the count footer, so a count above 1 means at least one chat row;
        // with one chat the count is 2 and the dark-theme divider shows.
        if (Theme.isDarkTheme() && !adapter.isSearchResult && adapter.getItemCount() > 1) {
            blackLine.setVisibility(View.VISIBLE);
        } else {
            blackLine.setVisibility(View.GONE);
        }
        tvShowNone.setVisibility(View.GONE);
        searchView.getEditText().setText("");
        // updateSearchResults posts to the UI thread, so the results are cleared after this method
        // returns.
        adapter.updateSearchResults(new ArrayList<TLRPC.Chat>(), new ArrayList<CharSequence>());
    }


    @Override
    public boolean onBackPressed() {
        // Returning false consumes the back press so the fragment stays open while search is
        // closed.
        if (adapter.isSearchResult) {
            resetLayout();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Re-sorts the collected dialogs and refetches the group list; if a request is already
        // pending, updateData drops this one.
        if (id == NotificationCenter.dialogsNeedReload) {
            getMessagesController().updateCollectedDialog(1);
            getMessagesController().sortCollectedDialog(1);
            updateData();
        } else if (id == NotificationCenter.chatInfoDidLoaded) {
            // Dismisses the dialog without nulling the field, then refreshes.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            updateData();
        }
    }

    /**
     * Two modes share one list view. In normal mode it shows dataList followed by one footer row
     * of view type 1 with the count; in search mode it shows only searchResult, with no footer.
     * searchNames is kept index for index with searchResult.
     */
    private class ListAdapter extends RecyclerView.Adapter {

        private ArrayList<TLRPC.Chat> searchResult = new ArrayList<>();
        /**
         * Holds the timer of the latest pending search; each new query cancels it before
         * scheduling another.
         */
        private Timer searchTimer;
        /**
         * A copy of the category list chosen by notifyCheckedPage, not a shared reference.
         */
        private ArrayList<TLRPC.Chat> dataList = new ArrayList<>();
        private int currentAccount;
        /**
         * Read and written by the outer fragment as well as here; it selects which list every
         * count, view type and bind uses.
         */
        private boolean isSearchResult;
        private ArrayList<CharSequence> searchNames = new ArrayList<>();
        /**
         * True while a delayed retry of notifyDataSetChanged is queued, so repeated calls during a
         * scroll queue only one retry.
         */
        private boolean needNotifyAdapter;

        public ListAdapter(int currentAccount) {
            this.currentAccount = currentAccount;
        }

        /**
         * A null list keeps the previous rows but still updates the divider and refreshes the
         * view.
         */
        public void updateListData(ArrayList<TLRPC.Chat> list) {
            if (list != null) {
                dataList.clear();
                dataList.addAll(list);
            }

            // The divider shows only in dark theme, outside search, and with at least one chat.
            if (Theme.isDarkTheme() && !isSearchResult && dataList.size() > 0) {
                blackLine.setVisibility(View.VISIBLE);
            } else {
                blackLine.setVisibility(View.GONE);
            }

            notifyDataSetChangedSafely();
        }

        private void notifyDataSetChangedSafely() {
            // Notifying while the list scrolls or lays out is avoided: the refresh happens now
            // only when idle and not computing layout, otherwise once after 1000 ms, and that
            // retry re-checks and may queue another.
            if (listView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !listView.isComputingLayout()) {
                needNotifyAdapter = false;
                notifyDataSetChanged();
            } else if (!needNotifyAdapter) {
                needNotifyAdapter = true;
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        needNotifyAdapter = false;
                        notifyDataSetChangedSafely();
                    }
                }, 1000);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 is a chat row wrapped in a SlideLayout so it can be swiped, type 1 is the
            // count footer, and any other type gets an empty view.
            if (viewType == 0) {
                SlideLayout slideLayout = new SlideLayout(parent.getContext());
                View realContent = View.inflate(parent.getContext(), R.layout.item_group_channel, null);
                slideLayout.setContentView(realContent);
                slideLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                slideLayout.setBackground(Theme.getSelectorDrawable(false));
                return new GroupHolder(slideLayout);
            } else if (viewType == 1) {
                TextView textView = new TextView(parent.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setPadding(0, AndroidUtilities.dp(13), 0, AndroidUtilities.dp(13));
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(Theme.getColor(Theme.key_day_nigh979799));
                // ViewHolder is abstract, so the footer uses an anonymous subclass.
                return new RecyclerView.ViewHolder(textView){};
            }

            View view = new View(parent.getContext());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // In normal mode positions 0 to n-1 are chats and position n is the footer; in search
            // mode every position is a chat.
            int type = getItemViewType(position);
            if (type == 0) {
                TLRPC.Chat item;
                if (isSearchResult) {
                    // searchNames is read at the same position because updateSearchResults fills
                    // both lists together.
                    item = searchResult.get(position);
                    CharSequence name = searchNames.get(position);
                } else {
                    item = dataList.get(position);
                }
                GroupHolder groupHolder = (GroupHolder) holder;
                showGroupInfo(groupHolder, item, position);

                SlideLayout itemView = (SlideLayout) groupHolder.itemView;
                // Slide items are rebuilt on every bind because rows are recycled for different
                // chats.
                addSlideItemToSlideLayout(itemView, item);
                // Index 0 is the delete item added by addSlideItemToSlideLayout; it goes through
                // the confirmation dialog in onItemLongClickEvent with this row's chat.
                itemView.setCallback(index -> {
                    if (index == 0) {
                        // 删除并退出
                        onItemLongClickEvent(item);
                    }
                });
            } else if (type == 1) {
                TextView textView = (TextView)holder.itemView;
                // The footer label depends on the checked tab; the default case covers the all tab
                // and no selection and passes an empty label. With 5 created chats on the created
                // tab, SaveGroupCount is formatted with 5 and the Created string.
                int checkedRadioButtonId = rgCategory.getCheckedRadioButtonId();
                switch (checkedRadioButtonId) {
                    default:
                        textView.setText(String.format(LocaleController.getString("SaveGroupCount", R.string.SaveGroupCount), dataList.size(), ""));
                        break;
                    case R.id.rb_my:
                        String created = String.format(LocaleController.getString("Created", R.string.Created));
                        textView.setText(String.format(LocaleController.getString("SaveGroupCount", R.string.SaveGroupCount), dataList.size(), created));
                        break;
                    case R.id.rb_joined:
                        String joined = String.format(LocaleController.getString("Joined", R.string.Joined));
                        textView.setText(String.format(LocaleController.getString("SaveGroupCount", R.string.SaveGroupCount), dataList.size(), joined));
                        break;
                    case R.id.rb_myManage:
                        String manage = String.format(LocaleController.getString("Managed", R.string.Managed));
                        textView.setText(String.format(LocaleController.getString("SaveGroupCount", R.string.SaveGroupCount), dataList.size(), manage));
                        break;
                }

            }
        }

        @Override
        public int getItemCount() {
            // In normal mode n chats give n + 1 rows, but 0 chats give 0 rows so no lone footer
            // appears. Every call also posts showEmptyView, keeping the empty text in step with
            // the count.
            int itemCount;
            if (isSearchResult) {
                itemCount = searchResult.size();
            } else {
                itemCount = dataList.size();
                if (itemCount > 0) {
                    itemCount++;
                }
            }

            showEmptyView(itemCount);

            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Search results have no footer row.
            if (isSearchResult) {
                return 0;
            }
            // The last position is the footer; getItemCount is called again here, which posts
            // another showEmptyView.
            if (position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }

        private void showGroupInfo(GroupHolder holder, TLRPC.Chat item, int position) {
            // Elevation, background and padding are set on each bind because holders are reused
            // across rows.
            holder.ivType.setElevation(getParentActivity().getResources().getDimension(R.dimen.groupIconElevation));
            holder.ivType.setTranslationZ(getParentActivity().getResources().getDimension(R.dimen.groupIconZ));
            holder.ivType.setBackground(getParentActivity().getResources().getDrawable(R.drawable.dialog_list_group_circle_bg));
            int padding = AndroidUtilities.dp(3);
            holder.ivType.setPadding(padding, padding, padding, padding);
            holder.ivType.setVisibility(View.GONE);
            // The type icon shows whenever there is a chat: the supergroup icon for a megagroup,
            // the group icon otherwise.
            if (item != null) {
                holder.ivType.setVisibility(View.VISIBLE);
                if (item.megagroup) {
                    holder.ivType.setImageDrawable(Theme.dialogs_superGroupDrawable);
                } else {
                    holder.ivType.setImageDrawable(Theme.dialogs_groupDrawable);
                }
            }

            // With a non-null chat, the small chat photo is the image to load and the chat's info
            // feeds avatarDrawable, which serves as the placeholder.
            TLRPC.FileLocation photo = null;
            AvatarDrawable avatarDrawable = new AvatarDrawable();
            avatarDrawable.setAvatarType(0);
            TLRPC.User user = null;
            holder.ivHeadPhoto.setRoundRadius(AndroidUtilities.dp(25));
            if (user != null) {
                avatarDrawable.setInfo(user);
                if (UserObject.isUserSelf(user)) {
                    avatarDrawable.setSavedMessages(1);
                } else if (user.photo != null) {
                    photo = user.photo.photo_small;
                }
            } else if (item != null) {
                if (item.photo != null) {
                    photo = item.photo.photo_small;
                }
                avatarDrawable.setInfo(item);
            } else {
                avatarDrawable.clear();
            }
            //普通群头像
            if (item != null && item.photo != null && item.photo.users != null){
                Bitmap bitmap = AvatarUtils.formatMergePhotos(item.photo.users,AndroidUtilities.dp(52),AndroidUtilities.dp(52));
                holder.ivHeadPhoto.setImageBitmap(bitmap);
            }else {
                holder.ivHeadPhoto.setImage(photo, "50_50", avatarDrawable);
            }


            holder.tvName.setText(item.title);
            holder.tvMemberNumber.setText(item.participants_count + LocaleController.getString("GroupMemberCount", R.string.GroupMemberCount));

            // The divider is hidden on the last chat row in either mode; with 3 chats, position 2
            // hides it. INVISIBLE keeps the row height unchanged.
            if (isSearchResult) {
                if (searchResult.size() > 0 && searchResult.size() - 1 == position) {
                    holder.line.setVisibility(View.INVISIBLE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            } else {
                if (dataList.size() > 0 && dataList.size() - 1 == position) {
                    holder.line.setVisibility(View.INVISIBLE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            }


            // Colours are reapplied on each bind so recycled rows follow the current theme.
            if (Theme.isDarkTheme()) {
                holder.itemView.setBackgroundColor(getParentActivity().getResources().getColor(R.color.color1c1c1e));
                holder.line.setBackgroundColor(getParentActivity().getResources().getColor(R.color.color414141));
                holder.tvName.setTextColor(getParentActivity().getResources().getColor(R.color.colorffffff));
                holder.tvMemberNumber.setTextColor(getParentActivity().getResources().getColor(R.color.color979799));
            } else {
                holder.itemView.setBackgroundColor(getParentActivity().getResources().getColor(R.color.itemColor));
                holder.line.setBackgroundColor(getParentActivity().getResources().getColor(R.color.colorededed));
                holder.tvName.setTextColor(getParentActivity().getResources().getColor(R.color.color323232));
                holder.tvMemberNumber.setTextColor(getParentActivity().getResources().getColor(R.color.color979799));
            }
        }

        /**
         * With 3 chats in normal mode getItemCount is 4: positions 0 to 2 return chats, position 3
         * is the footer and returns null, and anything outside 0 to 3 returns null.
         */
        public TLRPC.Chat getItemObject(int position) {
            if (position < 0 || position >= getItemCount()) {
                return null;
            }

            if (isSearchResult) {
                return searchResult.get(position);
            } else {
                if (position < getItemCount() - 1) {
                    return dataList.get(position);
                }
            }
            return null;
        }


        /**
         * Posted to the UI thread because getItemCount can run during layout. While loadingDialog
         * exists the empty text stays hidden so it does not show before the first load; a count of
         * 0 picks the message by search mode or checked tab.
         */
        private void showEmptyView(final int count) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (tvShowNone != null) {
                        if (loadingDialog != null) {
                            tvShowNone.setVisibility(View.GONE);
                            return;
                        }

                        if (count == 0) {
                            if (isSearchResult) {
                                tvShowNone.setText(LocaleController.getString("NoGroupForSearchResult", R.string.NoGroupForSearchResult));
                            } else {
                                switch (rgCategory.getCheckedRadioButtonId()) {
                                    case R.id.rb_all:
                                        tvShowNone.setText(LocaleController.getString("NoGroups", R.string.NoGroups));
                                        break;
                                    case R.id.rb_my:
                                        tvShowNone.setText(LocaleController.getString("NoGroupsICreated", R.string.NoGroupsICreated));
                                        break;
                                    case R.id.rb_joined:
                                        tvShowNone.setText(LocaleController.getString("NoGroupsJoined", R.string.NoGroupsJoined));
                                        break;
                                    case R.id.rb_myManage:
                                        tvShowNone.setText(LocaleController.getString("NoGroupsManaged", R.string.NoGroupsManaged));
                                        break;
                                }
                            }
                            tvShowNone.setVisibility(View.VISIBLE);
                        } else {
                            tvShowNone.setVisibility(View.GONE);
                        }

                    }
                }
            });

        }

        /**
         * Cancels any pending search. An empty query clears the results at once; otherwise a new
         * Timer starts after 200 ms. Its 300 ms period never repeats because the task cancels its
         * own timer on the first run, and searchTimer is cleared only if no newer search has
         * replaced it.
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
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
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

        private void processSearch(final String query) {
            // allData is copied on the UI thread and matched on searchQueue, so a filterData call
            // during the search cannot change the list being scanned.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TLRPC.Chat> arrCopy = new ArrayList<>();
                    arrCopy.addAll(allData);
                    Utilities.searchQueue.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            String lowerCaseQuery = query.trim().toLowerCase();
                            // A query of only spaces gives an empty result instead of matching
                            // every title.
                            if (lowerCaseQuery.length() == 0) {
                                updateSearchResults(new ArrayList<TLRPC.Chat>(), new ArrayList<CharSequence>());
                                return;
                            }
                            // The transliterated query becomes a second search term only when it
                            // differs from the query and is not empty.
                            String translitString = LocaleController.getInstance().getTranslitString(lowerCaseQuery);
                            if (lowerCaseQuery.equals(translitString) || translitString.length() == 0) {
                                translitString = null;
                            }

                            int count = (translitString != null ? 1 : 0) + 1;

                            String[] search = new String[count];
                            search[0] = lowerCaseQuery;
                            if (translitString != null) {
                                search[1] = translitString;
                            }

                            ArrayList<TLRPC.Chat> findData = new ArrayList<>();
                            ArrayList<CharSequence> findNames = new ArrayList<>();
                            // A title or its transliteration that starts with the term, or
                            // contains it after a space, counts as a word-start match and gets
                            // generateSearchName; otherwise a plain substring match gets
                            // generateSearchName2. The first matching term wins, so each chat is
                            // added at most once. For the title "team alpha" and query "alp", "
                            // alp" is contained, giving a word-start match.
                            for (int a = 0; a < arrCopy.size(); a++) {
                                TLRPC.Chat chat = arrCopy.get(a);

                                String name = chat.title.toLowerCase();
                                String tName = LocaleController.getInstance().getTranslitString(name);

                                // The transliterated title is only compared when it differs from
                                // the title.
                                if (name.equals(tName)) {
                                    tName = null;
                                }

                                boolean add = false;

                                for (int i = 0; i < count; i++) {
                                    String q = search[i];
                                    if (name.startsWith(q) || name.contains(" " + q) || tName != null && (tName.startsWith(q) || tName.contains(" " + q))) {
                                        add = true;
                                    }

                                    if (add) {
                                        if (add) {
                                            findNames.add(AndroidUtilities.generateSearchName(chat.title, null, q));
                                        }
                                        findData.add(chat);
                                        break;
                                    }

                                    if (!add && (name.contains(q) || tName != null && tName.contains(q))) {
                                        findNames.add(AndroidUtilities.generateSearchName2(chat.title, tName, q));

                                        findData.add(chat);
                                        break;
                                    }
                                }
                            }

                            updateSearchResults(findData, findNames);
                        }
                    });
                }
            });
        }

        /**
         * Replaces both result lists on the UI thread, closes swiped-open rows and redraws; the
         * lists passed in are copied, not kept.
         */
        public void updateSearchResults(final ArrayList<TLRPC.Chat> requests, final ArrayList<CharSequence> names) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    searchResult.clear();
                    searchNames.clear();
                    searchResult.addAll(requests);
                    searchNames.addAll(names);

                    slideLayoutManager.closeAll();

                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Views are looked up through the SlideLayout root, which holds the inflated
         * item_group_channel content.
         */
        class GroupHolder extends RecyclerView.ViewHolder {

            public BackupImageView ivHeadPhoto;
            public ImageView ivType;
            public TextView tvName;
            public TextView tvMemberNumber;
            public View line;

            public GroupHolder(View itemView) {
                super(itemView);
                ivHeadPhoto = itemView.findViewById(R.id.iv_head_photo);
                ivType = itemView.findViewById(R.id.iv_type);
                tvName = itemView.findViewById(R.id.tv_name);
                tvMemberNumber = itemView.findViewById(R.id.tv_member_number);
                line = itemView.findViewById(R.id.line);
            }
        }

    }

    private void onItemClickEvent(TLRPC.Chat chat) {
        if (chat == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt("chat_id", chat.id);
        // The chat opens only if checkCanOpenChat accepts it.
        if (getMessagesController().checkCanOpenChat(args, GroupsActivity.this)) {
            presentFragment(new ChatActivity(args));
        }
    }

    /**
     * Used by the swipe delete item. For a non-creator, OK leaves or deletes the chat and drops it
     * from the adapter's rows. For a creator, the positive button starts the ownership-transfer
     * flow in loadPassWordInfo instead.
     */
    private void onItemLongClickEvent(final TLRPC.Chat chat) {
        if (chat == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        if (chat.creator) {
            builder.setMessage(LocaleController.getString("chooseModerator", R.string.chooseModerator));
        } else {
            builder.setMessage(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit));
        }
        builder.setPositiveButton(LocaleController.getString(chat.creator ? "transferModerator" : "OK", chat.creator ? R.string.transferModerator : R.string.OK), (dialog, which) -> {

            if (!chat.creator) {
                // A chat the user is no longer in has its dialog deleted using the negative chat
                // id; otherwise the current user is removed from the chat.
                if (chat == null || !ChatObject.isNotInChat(chat)) {
                    getMessagesController().deleteUserFromChat(chat.id, getMessagesController().getUser(getUserConfig().getClientUserId()), null);
                } else {
                    getMessagesController().deleteDialog(-chat.id, 0);
                }

                if (AndroidUtilities.isTablet()) {
                    // On tablets the chat may be open beside this list, so closeChats is posted
                    // with the negative chat id as a long.
                    getNotificationCenter().postNotificationName(NotificationCenter.closeChats, (long) -chat.id);
                }
                // Only the adapter's copy loses the chat; the category lists keep it until the
                // next refresh rebuilds them.
                adapter.dataList.remove(chat);
                adapter.notifyDataSetChanged();
            } else {
                loadPassWordInfo(chat);
            }
        });
        builder.setCustomBunttonColor(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        showDialog(builder.create());
    }

    /**
     * Shows the loading view and requests the account password state. If the reply is PasswordInfo
     * with has_recovery set, GroupMembersActivity opens with this chat, type 1 and
     * istransferAndDelete so a new owner can be picked; otherwise the user is asked to enable
     * two-step verification. An error shows its text in a dialog when an activity is attached.
     */
    private void loadPassWordInfo(TLRPC.Chat chat) {
        loadingView.show();
        // A new, empty TL_chatFull is what the member screen receives as its info.
        TLRPC.ChatFull chatInfo = new TLRPC.TL_chatFull();
        final TLRPC.TL_account_getPassword req = new TLRPC.TL_account_getPassword();
        requestToken = getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingView.hide();
            if (null == error) {
                try {
                    currentPassword = (TLRPC.account_Password) response;
                    // The salt array is lengthened by 8 bytes with the original bytes copied to
                    // the front; a 16-byte salt becomes 24 bytes.
                    byte[] new_salt = new byte[currentPassword.new_salt.length + 8];
                    System.arraycopy(currentPassword.new_salt, 0, new_salt, 0, currentPassword.new_salt.length);
                    currentPassword.new_salt = new_salt;
                    if (!TextUtils.isEmpty(currentPassword.email_unconfirmed_pattern)) {
                    }

                    // The transfer proceeds only for a PasswordInfo reply with recovery set; any
                    // other reply leads to the verification prompt.
                    if (currentPassword instanceof TLRPC.PasswordInfo && currentPassword.has_recovery) {
                        Bundle args = new Bundle();
                        args.putInt("chat_id", chat.id);
                        args.putInt("type", 1);
                        args.putBoolean("istransferAndDelete", true);
                        GroupMembersActivity fragment = new GroupMembersActivity(args);
                        fragment.setInfo(chatInfo);
                        presentFragment(fragment);
                    } else {
                        showAlertDialog(

                                LocaleController.getString("TransferGroupHint", R.string.TransferGroupHint),

                                LocaleController.getString("EnableVerification", R.string.EnableVerification),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presentFragment(new TwoStepVerificationFragment(0));
                                    }
                                },

                                LocaleController.getString("", R.string.Cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dismissCurrentDialog();
                                    }
                                }

                        );
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply is printed and no dialog is shown.
                    e.printStackTrace();
                }
            } else if (getParentActivity() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                builder.setMessage(error.text);
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                showDialog(builder.create());
            }
        }), 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only rebinds the current rows when the flag is set; it does not refetch the list.
        if (getMessagesController().updateGroupList) {
            adapter.notifyDataSetChanged();
        }
    }

    private void addSlideItemToSlideLayout(SlideLayout slideLayout, TLRPC.Chat currentData) {
        slideLayout.setEnableLeftMove(true);
        // cleanItems drops items from the row's previous binding, so each bind leaves exactly one
        // delete item at index 0.
        slideLayout.cleanItems();
        SlideLayoutItemView delete = new SlideLayoutItemView(slideLayout.getContext());
        delete.setData(Theme.slide_item_delete_drawable, LocaleController.getString("DeleteAndExit", R.string.DeleteAndExit));
        delete.setBackgroundColor(Theme.getColor("key_global_slide_item_delete_bg"));
        delete.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68), FrameLayout.LayoutParams.MATCH_PARENT));
        slideLayout.addItem(delete);
        // Registering the shared manager lets closeAll reach this row.
        slideLayout.setSlideLayoutManager(slideLayoutManager);
    }
}
