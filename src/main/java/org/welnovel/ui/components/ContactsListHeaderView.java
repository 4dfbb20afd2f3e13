package org.welnovel.ui.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;

/**
 * The top of the contacts list: a search bar (or, without one, a search label that asks for the
 * search mode), then the rows new friends, add friends, groups, channels, people nearby and
 * invite friends, each told to the Callback.
 */
public class ContactsListHeaderView extends LinearLayout {

    public interface Callback {
        /** The search bar was tapped; the list searches with it. */
        void onSearch(SearchView searchView);

        void onInvite();

        void onOpenGroupList();

        void onOpenChannelList();

        /** The private list; this header has no row for it. */
        void onOpenPrivateList();

        void onOpenNewFriendsList();

        void onOpenAddFriendsList();

        /** The search label was tapped. */
        void onEmptySearch();

        void onOpenNearGroupPersonList();
    }

    private Callback callback;
    private SearchView searchView;
    private TextView searchLabel;
    private TextView nearbyRow;

    /**
     * needSearchView puts a search bar at the top; otherwise a search label.
     */
    public ContactsListHeaderView(Context context, boolean needSearchView) {
        super(context);
        setOrientation(VERTICAL);
        if (needSearchView) {
            searchView = new SearchView(context);
            searchView.setHintText(LocaleController.getString("Search", R.string.Search));
            searchView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onSearch(searchView);
                }
            });
            addView(searchView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 58));
        } else {
            searchLabel = addRow(context, LocaleController.getString("Search", R.string.Search));
            searchLabel.setGravity(Gravity.CENTER);
            searchLabel.setTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
            searchLabel.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onEmptySearch();
                }
            });
        }
        addRow(context, LocaleController.getString("NewFriends", R.string.NewFriends)).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenNewFriendsList();
            }
        });
        addRow(context, LocaleController.getString("AddFriends", R.string.AddFriends)).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenAddFriendsList();
            }
        });
        addRow(context, LocaleController.getString("myGroup", R.string.myGroup)).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenGroupList();
            }
        });
        addRow(context, LocaleController.getString("Channel", R.string.Channel)).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenChannelList();
            }
        });
        nearbyRow = addRow(context, LocaleController.getString("NearbyPeople", R.string.NearbyPeople));
        nearbyRow.setVisibility(GONE);
        nearbyRow.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenNearGroupPersonList();
            }
        });
        addRow(context, LocaleController.getString("InviteFriends", R.string.InviteFriends)).setOnClickListener(v -> {
            if (callback != null) {
                callback.onInvite();
            }
        });
    }

    private TextView addRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        row.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        row.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        row.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
        row.setBackground(Theme.getSelectorDrawable());
        addView(row, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50));
        return row;
    }

    /**
     * Without a search bar: whether the search label shows.
     */
    public void setNeedEmptySearchView(boolean need) {
        if (searchLabel != null) {
            searchLabel.setVisibility(need ? VISIBLE : GONE);
        }
    }

    /**
     * The people nearby row shows only where nearby is enabled; it starts hidden.
     */
    public void setShowNearby(boolean show) {
        nearbyRow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * What is typed in the search bar, when the header has one.
     */
    public void setSearchViewCallback(SearchView.Callback searchViewCallback) {
        if (searchView != null) {
            searchView.setCallback(searchViewCallback);
        }
    }
}
