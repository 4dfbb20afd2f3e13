/*
 * Places a search bar above a hidden result area and runs a paged mini program search as the user
 * types. Tapping the bar or calling open enters search mode, shows the result container and tells
 * the status listener. Cancel, back presses and close all go through closeSearch and resetLayout,
 * which clear the text, hide the container and notify the status and close listeners. Each
 * non-empty text change clears the results, bumps searchGeneration and requests page 1; a reply is
 * used only if no newer search has started since. Results are appended to dataList and handed to
 * SearchResultAdapter, and an empty reply with nothing found shows the empty view instead.
 */
package org.welnovel.ui.miniProgram.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.miniProgram.NetworkUtils;
import org.welnovel.ui.miniProgram.SearchResult;
import org.welnovel.ui.miniProgram.SearchResultItem;
import org.welnovel.ui.miniProgram.adapter.SearchResultAdapter;
import org.welnovel.ui.miniProgram.widget.listview.XRecyclerView;
import org.welnovel.ui.miniProgram.widget.pullextend.ExtendListHeader;
import org.welnovel.ui.myviews.EmptyView;

public class SearchLayout extends RelativeLayout implements NotificationCenter.NotificationCenterDelegate {
    private SearchView currentSearchView;
    /**
     * Used both as the bar height and as the top margin of the result container, so the list
     * starts just below the bar.
     */
    private static final int SEARCH_HEIGHT = 58;
    /**
     * Read once at construction, so a later account switch does not change which client user id
     * searches are sent with.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private FrameLayout searchContainer;
    private EmptyView emptyView;
    private XRecyclerView searchListView;
    private boolean inActivity;
    private OnCloseListener onCloseListener;
    private ExtendListHeader.OnSearchLayoutStatusListener statusListener;
    private SearchResultAdapter adapter;
    private Context context;
    private static final String TAG = "SearchLayout ";

    private SearchView.Callback searchViewCallback;
    /**
     * Set to 1 before each new query; nothing in this class increments it.
     */
    private int page = 1;
    /**
     * Collects every page returned for the current query and is cleared by cleanData when the text
     * changes.
     */
    private ArrayList<SearchResultItem> dataList = new ArrayList<>();
    /**
     * True between openSearchMode and resetLayout; isOpened reports it.
     */
    private boolean searchMode = false;
    /**
     * Bumped for each new query. Each request captures the current value and drops its reply if
     * the value has moved on: typing "a" and then "ab" leaves the "a" reply holding 1 against 2,
     * so it returns.
     */
    private int searchGeneration = 0;

    public SearchLayout(Context context) {
        super(context);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.searchViewCallback = new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                // The adapter is created near the end of init, so text events that arrive before
                // then are ignored.
                if (adapter == null) {
                    return;
                }
                // Clearing the text starts no search and leaves the old results on screen.
                if (text.length() != 0) {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    if (searchListView != null) {
                        searchListView.reSetLoadingMore();
                    }
                    // Results are cleared and the generation bumped before the request, so replies
                    // for the previous text are discarded instead of mixed in.
                    cleanData();
                    searchGeneration++;
                    page = 1;
                    doSearch(page, text);
                }
            }

            @Override
            public void onCancel() {
                closeSearch(true);
            }
        };
        currentSearchView = new SearchView(context, true, false, false);
        currentSearchView.setNeedCancelButton(true);
        currentSearchView.setCallback(searchViewCallback);
        currentSearchView.setHintText(LocaleController.getString("SearchContactOrUserName", R.string.SearchContactOrUserName));
        addView(currentSearchView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, SEARCH_HEIGHT));
        currentSearchView.setBackgroundColor(Color.parseColor(Theme.isDarkTheme() ? "#ff000000" : "#fff7f7f7"));
        // A tap opens search mode only when the bar is not already in it.
        currentSearchView.setOnClickListener((view) -> {
            if (!currentSearchView.isSearchMode()) {
                openSearchMode();
            }
        });

        // container for the result list and the empty view, placed below the search bar
        searchContainer = new FrameLayout(context);
        // Being clickable, the container takes taps itself instead of letting them reach views
        // behind it.
        searchContainer.setClickable(true);
        searchContainer.setBackgroundColor(Theme.getColor("key_global_divider"));
        searchContainer.setVisibility(GONE);
        addView(searchContainer, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP, 0, SEARCH_HEIGHT, 0, 0));

        searchListView = new XRecyclerView(context);
        searchListView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        searchListView.setVerticalScrollBarEnabled(true);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        searchListView.setLayoutManager(searchLayoutManager);

        emptyView = new EmptyView(context);
        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
        emptyView.setVisibility(GONE);
        searchContainer.addView(searchListView);
        searchContainer.addView(emptyView);
        adapter = new SearchResultAdapter();
        searchListView.setAdapter(adapter);
        // Every scroll state change hides the keyboard.
        searchListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentSearchView.hideKeyboard();

            }

        });

    }

    public int getBackgroundColor() {
        return Theme.getColor("miniProgramSearchViewBG");
    }

    /**
     * Observers are added in open and removed in close; didReceivedNotification ignores both
     * events.
     */
    private void addObserver() {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationLandscape);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.screenOrientationPortrait);
    }

    private void removeObserver() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationLandscape);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.screenOrientationPortrait);
    }

    /**
     * Only the opening path calls miniRecentListCanPullOrNot, with false.
     */
    private void openSearchOrNot(boolean isOpen) {
        if (isOpen) {
            MiniProgramUtils.miniRecentListCanPullOrNot(false);
        }
        if (isOpen) {
            openSearchMode();
        } else {
            closeSearch(false);
        }
    }

    /**
     * Unlike close, open does not check isOpened before registering observers.
     */
    public void open() {
        openSearchOrNot(true);
        addObserver();
    }

    public void close() {
        // Returns early when search mode is off, so removeObserver and the view resets run only
        // while search is open.
        if (!isOpened()) return;
        openSearchOrNot(false);
        removeObserver();
        if (emptyView != null) {
            emptyView.setVisibility(INVISIBLE);
        }
        if (searchListView != null) {
            searchListView.reSetLoadingMore();
        }
    }

    public boolean isOpened() {
        return searchMode;
    }

    public void setInActivity(boolean inActivity) {
        this.inActivity = inActivity;
        if (adapter != null)
            adapter.setInActivity(inActivity);
    }

    private void cleanData() {
        if (adapter != null) {
            adapter.clear();
        }
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * When offline, a toast is shown and the load is marked failed, leaving the current results
     * untouched.
     */
    private void doSearch(int page, String key) {
        if (!AndroidUtilities.isNetworkConnected(context)) {
            AndroidUtilities.toastInCenter(LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure));
            searchListView.loadDataFailure();
            return;
        }
        // The text callback never passes an empty key, so this branch only stops paging for other
        // callers.
        if ("".equals(key)) {
            searchListView.noMoreLoading();
            return;
        }
        // Captured before the request so the reply can tell whether a newer query replaced it.
        final int generation = searchGeneration;
        NetworkUtils.searchMiniProgram(UserConfig.getInstance(currentAccount).getClientUserId(), page, key, new Callback() {
            @Override
            public void callback(Object... args) {
                if (generation != searchGeneration) {
                    return;
                }
                // A reply without args counts as a failure: the list is hidden and the empty view
                // shown.
                if (args != null && args.length > 0) {
                    searchListView.loadMoreComplete();
                    SearchResult searchResult = (SearchResult) args[0];
                    if (adapter == null) {
                        adapter = new SearchResultAdapter();
                        searchListView.setAdapter(adapter);
                    }
                    // A non-empty page is appended, so dataList holds every page of the current
                    // query, and the adapter receives that list along with the key.
                    if (searchResult != null && searchResult.getData() != null && searchResult.getData().getApps() != null && searchResult.getData().getApps().size() > 0) {
                        searchListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.INVISIBLE);
                        dataList.addAll(searchResult.getData().getApps());
                        adapter.setSearchKey(key);
                        adapter.setDataList(dataList);
                    } else if (searchResult != null && searchResult.getData() != null && searchResult.getData().getApps() != null && searchResult.getData().getApps().size() == 0) {
                        searchListView.noMoreLoading();
                        Log.d(TAG, "noMoreLoading");
                        if (dataList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            searchListView.setVisibility(View.GONE);
                            Log.d(TAG, "dataList isEmpty");
                        }
                    }

                } else {
                    searchListView.loadDataFailure();
                    emptyView.setVisibility(View.VISIBLE);
                    searchListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With hasAnimator, the bar switches to label mode with animation; both paths call
     * resetLayout, which ends search mode and hides the container.
     */
    private void closeSearch(boolean hasAnimator) {
        // Returns at once when search is not open, so resetLayout and the listeners fire once per
        // open.
        if (!searchMode) return;
        if (hasAnimator) {
            currentSearchView.openLabelMode(true);
            resetLayout();
        } else {
            currentSearchView.openLabelMode(false);
            resetLayout();
        }

    }

    /**
     * The listeners run after searchMode becomes false, so isOpened already reports false inside
     * them.
     */
    private void resetLayout() {
        currentSearchView.hideKeyboard();
        currentSearchView.getEditText().setText("");
        searchContainer.setVisibility(GONE);
        searchMode = false;
        if (statusListener != null) {
            statusListener.closed();
        }
        if (onCloseListener != null) {
            onCloseListener.close();
        }

    }

    /**
     * The bar is put back at its laid-out vertical position before the animated switch. Earlier
     * results are not cleared here, so they stay until new text is typed.
     */
    private void openSearchMode() {
        currentSearchView.setTranslationY(0);
        this.currentSearchView.openSearchMode(true);
        searchContainer.setVisibility(VISIBLE);
        searchMode = true;
        if (statusListener != null) {
            statusListener.opened();
        }
    }

    /**
     * Returns false when the press was used to close search, and true when the caller should
     * handle it.
     */
    public boolean onBackPressed() {
        if (searchMode) {
            closeSearch(true);
            return false;
        }
        return true;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {

    }

    public void setOnCloseCallback(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Receives opened from openSearchMode and closed from resetLayout.
     */
    public void setOnSearchLayoutStatusListener(ExtendListHeader.OnSearchLayoutStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Called at the end of resetLayout on every close.
     */
    public interface OnCloseListener {
        void close();
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
