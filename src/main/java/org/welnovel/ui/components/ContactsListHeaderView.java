package org.welnovel.ui.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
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

    /**
     * A tap on one of the recent chats' users.
     */
    public interface RecentUserListener {
        void onRecentUserClick(TLRPC.User user);
    }

    private Callback callback;
    private final HorizontalScrollView recentScroll;
    private final LinearLayout recentRow;
    private SearchView searchView;
    private TextView searchLabel;
    private TextView nearbyRow;
    private final TextView newFriendsRow;
    private final TextView addFriendsRow;
    private final TextView groupRow;
    private final TextView channelRow;
    private final TextView inviteRow;

    /**
     * needSearchView puts a search bar at the top; otherwise a search label.
     */
    public ContactsListHeaderView(Context context, boolean needSearchView) {
        super(context);
        setOrientation(VERTICAL);
        if (needSearchView) {
            // a label until tapped: the screens open and close its search mode on it
            searchView = new SearchView(context, true, false, false);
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
        recentScroll = new HorizontalScrollView(context);
        recentScroll.setHorizontalScrollBarEnabled(false);
        recentScroll.setVisibility(GONE);
        recentRow = new LinearLayout(context);
        recentRow.setOrientation(HORIZONTAL);
        recentScroll.addView(recentRow);
        addView(recentScroll, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 84));
        newFriendsRow = addRow(context, LocaleController.getString("NewFriends", R.string.NewFriends));
        newFriendsRow.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenNewFriendsList();
            }
        });
        addFriendsRow = addRow(context, LocaleController.getString("AddFriends", R.string.AddFriends));
        addFriendsRow.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenAddFriendsList();
            }
        });
        groupRow = addRow(context, LocaleController.getString("myGroup", R.string.myGroup));
        groupRow.setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenGroupList();
            }
        });
        channelRow = addRow(context, LocaleController.getString("Channel", R.string.Channel));
        channelRow.setOnClickListener(v -> {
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
        inviteRow = addRow(context, LocaleController.getString("InviteFriends", R.string.InviteFriends));
        inviteRow.setOnClickListener(v -> {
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

    /**
     * Which of the fixed rows show; a picker leaves out the ones it has no use for.
     */
    public void setRowsShown(boolean newFriends, boolean addFriends, boolean groups, boolean channels, boolean invite) {
        newFriendsRow.setVisibility(newFriends ? VISIBLE : GONE);
        addFriendsRow.setVisibility(addFriends ? VISIBLE : GONE);
        groupRow.setVisibility(groups ? VISIBLE : GONE);
        channelRow.setVisibility(channels ? VISIBLE : GONE);
        inviteRow.setVisibility(invite ? VISIBLE : GONE);
    }

    /**
     * The users of the recent chats, each an avatar with its name; no users hides the strip.
     */
    public void setRecentUsers(List<TLRPC.User> users, RecentUserListener listener) {
        recentRow.removeAllViews();
        recentScroll.setVisibility(users == null || users.isEmpty() ? GONE : VISIBLE);
        if (users == null) {
            return;
        }
        for (TLRPC.User user : users) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            BackupImageView avatar = new BackupImageView(getContext());
            avatar.setRoundRadius(AndroidUtilities.dp(24));
            AvatarDrawable avatarDrawable = new AvatarDrawable();
            avatarDrawable.setInfo(user);
            avatar.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
            item.addView(avatar, LayoutHelper.createLinear(48, 48, Gravity.CENTER_HORIZONTAL, 0, 6, 0, 4));
            TextView name = new TextView(getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            name.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            name.setText(UserObject.getUserName(user));
            name.setEllipsize(android.text.TextUtils.TruncateAt.END);
            item.addView(name, LayoutHelper.createLinear(60, LayoutHelper.WRAP_CONTENT));
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecentUserClick(user);
                }
            });
            recentRow.addView(item, LayoutHelper.createLinear(64, LayoutHelper.MATCH_PARENT, 4, 0, 4, 0));
        }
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
