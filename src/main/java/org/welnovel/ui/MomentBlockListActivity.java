/*
 * Edits one of the two moment-privacy user lists, kept as ids that are shown as users. The
 * constructor parses the chosen comma-separated field of the setting into ids. updateUsers turns
 * those ids into controller users, leaving out any the controller does not know. Every change,
 * whether a picker result or a confirmed removal, goes through applyIds. applyIds writes the
 * string back into the setting, builds a Contact with all the setting's fields, passes both to the
 * callback and refreshes the rows. Subclasses using the no-argument constructor fill ids
 * themselves and get no add button.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import org.welnovel.ui.Cells.GroupCreateUserCell;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;
import org.welnovel.ui.settings.PrivacySettingsActivity;

import service.contact.ContactProto;

/**
 * One of the two user lists of the moments privacy: the users who may not see the account's
 * moments (NoAllowWath, the setting's invisible ids) or the users whose moments the account does
 * not see (NoWath, its notView ids). Users are added through the contact picker and removed by
 * a tap; each change goes to the callback with a builder of the whole setting, which saves it.
 */
public class MomentBlockListActivity extends BaseFragment {

    /**
     * NoAllowWath reads and writes the setting's invisible field; any other value uses its notView
     * field.
     */
    public enum ListType {
        NoAllowWath,
        NoWath
    }

    /**
     * The menu id of the add button, kept apart from -1, which the back button reports.
     */
    private static final int ADD_MENU_ID = 1;

    /**
     * Null only through the protected constructor. In that case no add item is created, and
     * getTitleText falls to its second title unless a subclass overrides it.
     */
    private final ListType listType;
    /**
     * When the caller passes a setting, this is that same object, so applyIds changes the caller's
     * copy in place.
     */
    private final SettingDM setting;
    private final PrivacySettingsActivity.SettingUpdateCallback callback;
    /**
     * The saved order of ids. It can hold ids the controller does not know; those stay in the
     * saved string but get no row.
     */
    protected final ArrayList<Integer> ids = new ArrayList<>();
    /**
     * Rows for the known ids only, so an index in users may not match the same index in ids. Taps
     * therefore go through users.
     */
    private final ArrayList<TLRPC.User> users = new ArrayList<>();

    protected RecyclerListView listView;
    private ListAdapter adapter;

    /** For a list of users that is kept elsewhere: the subclass fills ids and handles taps. */
    protected MomentBlockListActivity() {
        listType = null;
        setting = null;
        callback = null;
    }

    public MomentBlockListActivity(ListType listType, SettingDM setting, PrivacySettingsActivity.SettingUpdateCallback callback) {
        this.listType = listType;
        // With no setting loaded yet the lists start empty and the defaults are saved with them.
        this.setting = setting != null ? setting : new SettingDM();
        this.callback = callback;
        ids.addAll(AndroidUtilities.parseIdList(listType == ListType.NoAllowWath ? this.setting.getInvisible() : this.setting.getNotView()));
    }

    /**
     * Rebuilds the rows from ids. Before createView the adapter is null, so only the list is
     * filled and nothing is notified.
     */
    protected void updateUsers() {
        users.clear();
        for (Integer id : ids) {
            TLRPC.User user = getMessagesController().getUser(id);
            if (user != null) {
                users.add(user);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Writes the ids into the setting ("12,34") and hands the whole setting on to be saved. */
    private void applyIds() {
        // The ids are joined in list order, so ids [12, 34] become "12,34".
        String joined = TextUtils.join(",", ids);
        if (listType == ListType.NoAllowWath) {
            setting.setInvisible(joined);
        } else {
            setting.setNotView(joined);
        }
        // The Contact carries the client's user id and every field of the setting, so the list
        // that was not edited is sent again unchanged.
        ContactProto.Contact.Builder builder = ContactProto.Contact.newBuilder();
        builder.setUserId(getUserConfig().getClientUserId());
        builder.setInvisible(setting.getInvisible());
        builder.setNotView(setting.getNotView());
        builder.setVisibleRange(setting.getVisibleRange());
        builder.setStrangerView(setting.getStrangerView());
        // Without a callback, the setting is still changed locally and the rows are still
        // refreshed.
        if (callback != null) {
            callback.onSettingChanged(builder, setting);
        }
        updateUsers();
    }

    private void openPicker() {
        Bundle args = new Bundle();
        args.putBoolean("isNeverShare", true);
        // The picker gets a copy of ids as its starting selection, so ids stays as it is until the
        // delegate runs.
        args.putIntegerArrayList("ids", new ArrayList<>(ids));
        GroupCreateActivity fragment = new GroupCreateActivity(args);
        fragment.setUseGlobalSearch(false);
        // The picker returns the full selection, not just the additions. With ids [5, 7], picking
        // [7, 9] leaves ids as [7, 9] and saves "7,9".
        fragment.setDelegate(picked -> {
            ids.clear();
            ids.addAll(picked);
            applyIds();
        });
        presentFragment(fragment);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(getTitleText());
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == ADD_MENU_ID) {
                    openPicker();
                }
            }
        });
        // Only the public constructor sets listType, so only that path gets the add button.
        if (listType != null) {
            actionBar.createMenu().addRightItemView(ADD_MENU_ID, LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser));
        }

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = frameLayout;

        // The list view shows this view itself whenever the adapter has no rows.
        EmptyTextProgressView emptyView = new EmptyTextProgressView(context);
        emptyView.setText(getEmptyText());
        emptyView.showTextView();
        frameLayout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter = new ListAdapter(context));
        listView.setOnItemClickListener((view, position) -> {
            // The bounds check guards against a tap whose position no longer exists in users after
            // the list changed.
            if (position < 0 || position >= users.size()) {
                return;
            }
            onUserClick(users.get(position));
        });
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // Called after the adapter is set, so notifyDataSetChanged reaches the list on the first
        // fill.
        updateUsers();
        return fragmentView;
    }

    /**
     * A null listType takes the second branch.
     */
    protected String getTitleText() {
        return listType == ListType.NoAllowWath
                ? LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch)
                : LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho);
    }

    protected String getEmptyText() {
        return LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser);
    }

    /** A tap asks whether to take the user off the list. */
    protected void onUserClick(TLRPC.User user) {
        // The id is boxed so that ids.remove(Object) removes it by value. An int would remove by
        // index instead: with ids [12, 34], remove(12) would fail on the list's size.
        Integer userId = user.id;
        showConfirmDialog(LocaleController.getString("AreYouSureRemoveUser", R.string.AreYouSureRemoveUser), LocaleController.getString("Delete", R.string.Delete), (dialog, which) -> {
            // Only the first matching id is removed.
            ids.remove(userId);
            applyIds();
        });
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows size themselves in height (WRAP_CONTENT) and fill the width.
            GroupCreateUserCell cell = new GroupCreateUserCell(context, false);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        /**
         * Binds from users rather than ids, so the positions match the rows that are actually
         * shown.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((GroupCreateUserCell) holder.itemView).setUser(users.get(position), null, null);
        }

        /**
         * Lets the cell release what it holds before the holder is reused.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            ((GroupCreateUserCell) holder.itemView).recycle();
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
