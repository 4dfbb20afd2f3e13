/*
 * Hosts a SearchLayout above a horizontal list of recent programs, and turns the pull callbacks
 * from the enclosing pull layout into alpha and State changes. onPull fades the header in with the
 * offset, onOpened makes it opaque and posts loadMiniProgramRecentList on the selected account's
 * NotificationCenter, and onClosed hides it fully. Search state and close requests go straight to
 * the SearchLayout. Touches on the recent row and back-key releases are reported to the optional
 * listeners.
 */
package org.welnovel.ui.miniProgram.widget.pullextend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.miniProgram.MiniProgramObject;
import org.welnovel.ui.miniProgram.NetworkUtils;
import org.welnovel.ui.miniProgram.adapter.RecentAdapter;
import org.welnovel.ui.miniProgram.widget.SearchLayout;

/**
 * The header pulled down over the chat list: the recently used mini programs. It fades in with
 * the pull, and asks for the recent list each time it opens.
 */
public class ExtendListHeader extends ExtendLayout {
    private static final int SEARCH_HEIGHT = 58;

    private final RecentAdapter recentAdapter = new RecentAdapter();
    private SearchLayout searchLayout;
    private OnKeyBackListener onKeyBackListener;
    private OnRecentlyUserListViewTouchListener onRecentlyUserListViewTouchListener;

    public interface OnKeyBackListener {
        void onKeyBack();
    }

    public interface OnSearchLayoutStatusListener {
        void opened();

        void closed();
    }

    public interface OnRecentlyUserListViewTouchListener {
        void touched();

        void released();
    }

    public ExtendListHeader(Context context) {
        super(context);
        init(context);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The search bar on top, the recently used mini programs in a row below it. */
    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        searchLayout = new SearchLayout(context);
        addView(searchLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        RecyclerView recentListView = new RecyclerView(context);
        recentListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recentListView.setAdapter(recentAdapter);
        // Returning false lets the list keep scrolling on the same events. The listener only
        // observes down and up or cancel; move events are not reported.
        recentListView.setOnTouchListener((v, event) -> {
            if (onRecentlyUserListViewTouchListener != null) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    onRecentlyUserListViewTouchListener.touched();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    onRecentlyUserListViewTouchListener.released();
                }
            }
            return false;
        });
        // Beneath the search bar, whose results cover the row while a search is open.
        addView(recentListView, 0, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP, 0, SEARCH_HEIGHT, 0, 0));
        // Focusable in touch mode so that this view can take focus and receive the key events the
        // listener below handles.
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            // The back press itself is not consumed. Its release is consumed only when a listener
            // is set, so without one back passes on to other handlers.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onKeyBackListener != null) {
                onKeyBackListener.onKeyBack();
                return true;
            }
            return false;
        });
    }

    /** Asks the server for the current account's recently used mini programs and shows them. */
    @SuppressWarnings("unchecked")
    public void loadMiniProgramRecentList() {
        // Uses the account selected at call time, and the first callback argument replaces the
        // adapter's items.
        NetworkUtils.getRecentList(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId(),
                args -> recentAdapter.setItems((List<MiniProgramObject>) args[0]));
    }

    public void addObserver() {
        recentAdapter.registerNotifications();
    }

    public void removeObserver() {
        recentAdapter.unregisterNotifications();
    }

    public void setOnKeyBackListener(OnKeyBackListener listener) {
        onKeyBackListener = listener;
    }

    /**
     * The SearchLayout keeps this listener and calls opened and closed as its search mode starts
     * and ends.
     */
    public void setOnSearchLayoutStatusListener(OnSearchLayoutStatusListener listener) {
        searchLayout.setOnSearchLayoutStatusListener(listener);
    }

    public void setOnRecentlyUserListViewTouchListener(OnRecentlyUserListViewTouchListener listener) {
        onRecentlyUserListViewTouchListener = listener;
    }

    public boolean isSearchMode() {
        return searchLayout.isOpened();
    }

    /**
     * Does nothing when search is not open, since SearchLayout.close returns early unless search
     * mode is on.
     */
    public void closeSearch() {
        searchLayout.close();
    }

    @Override
    public void onPull(int offset) {
        // Alpha is the offset over the content size, capped at 1: with a 200px header, a 50px pull
        // gives 0.25. A size of 0 or less gives full alpha, which avoids dividing by zero.
        int size = getContentSize();
        setAlpha(size <= 0 ? 1f : Math.min(1f, (float) offset / size));
        // Reaching the full size switches to beyondListHeight; any shorter pull is startShowList.
        setState(offset >= size ? State.beyondListHeight : State.startShowList);
    }

    @Override
    public void onOpened() {
        setAlpha(1f);
        setState(State.arrivedListHeight);
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.loadMiniProgramRecentList);
    }

    @Override
    public void onClosed() {
        // Fully transparent once closed, and State.RESET marks the header as back at rest.
        setAlpha(0f);
        setState(State.RESET);
    }
}
