/*
 * Presents four fixed rows for choosing a post's audience: public, private, share only with chosen
 * users, and hide from chosen users. The chosen row index lives in selected and the chosen user
 * ids in list. updateUser turns list into a comma-separated allowList or notAllowList, depending
 * on the row, and refreshes the adapter. Rows 2 and 3 open GroupCreateActivity to edit the ids,
 * and statePrivacyDeleteUser notifications remove an id. The menu's confirm item hands everything
 * to the PrivacyDelegate. The "state" and "list" arguments seed the starting choice.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.GroupCreateActivity;
import org.welnovel.ui.moment.cells.StateCell;

public class StatePrivacyActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private static final String TAG = "StatePrivacyActivity";
    /**
     * Index of the checked row, 0 to 3, matching the MOMENT_* constants; it stays -1 only when the
     * fragment has no arguments.
     */
    private int selected = -1;

    public static final int MOMENT_PUBLIC = 0;
    public static final int MOMENT_PRIVATE = 1;
    public static final int MOMENT_ALLOW_USER = 2;
    public static final int MOMENT_BLOCK_USER = 3;
    private ListAdapter adapter;
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;

    private GroupCreateActivity fragment;
    private ArrayList<TLRPC.User> selectedUsers = new ArrayList<>();
    /**
     * Menu item id for the confirm text; onItemClick compares clicked ids against it.
     */
    private static final int doneView = 1;
    private TextView sendTextView;
    /**
     * Comma-separated ids for row 2 and row 3; updateUser empties the other string whenever one of
     * these rows is selected.
     */
    private String allowList = "";
    private String notAllowList = "";
    /**
     * User ids for the current custom row; it is cleared whenever another row is picked.
     */
    private ArrayList<Integer> list = new ArrayList<>();

    private PrivacyDelegate delegate;

    public StatePrivacyActivity(Bundle args) {
        super(args);
    }


    public interface PrivacyDelegate {
        void selectedUsers(int privacyType, ArrayList<Integer> users, String allowList, String notAllowList);
    }

    public void setDelegate(PrivacyDelegate delegate) {
        // A null argument is ignored, so an earlier delegate stays in place.
        if (delegate != null) this.delegate = delegate;
    }

    @Override
    public boolean onFragmentCreate() {
        if (arguments != null) {
            // Defaults to row 0 when arguments exist but carry no "state".
            selected = arguments.getInt("state", 0);
            ArrayList<Integer> showids = arguments.getIntegerArrayList("list");
            if (showids != null) list.addAll(showids);
        }
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.statePrivacyDeleteUser);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.statePrivacyDeleteUser);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAddToContainer(true);
        actionBar.setTitle(LocaleController.getString("Share to", R.string.ShareTo));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == doneView) {
                    // a custom list may only be confirmed when it contains users
                    if ((selected != 2 || !TextUtils.isEmpty(allowList)) && (selected != 3 || !TextUtils.isEmpty(notAllowList))) {
                        if (delegate != null) {
                            delegate.selectedUsers(selected, list, allowList, notAllowList);
                        }
                    } else {
                        return;
                    }
                    finishFragment();
                }
            }
        });

        ActionBarMenu menu = actionBar.createMenu();
        sendTextView = new TextView(context);
        sendTextView.setText(LocaleController.getString("Sure", R.string.OK));
        sendTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        sendTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        sendTextView.setLayoutParams(LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 15, 0));
        sendTextView.setGravity(Gravity.CENTER_VERTICAL);
        menu.addItemView(doneView, sendTextView);

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setBackgroundColor(Theme.getColor("moment_windowBackgroundColor"));
        listView.setVerticalScrollBarEnabled(true);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setGlowColor(AvatarDrawable.getProfileBackColorForId(5));

        adapter = new ListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switching rows clears list and runs updateUser while selected still holds the
                // old row. Example: selected 2 with ids [5, 7], then tap row 0: allowList becomes
                // "" and only then does selected become 0.
                if (selected != position) {
                    list.clear();
                    updateUser();
                    selected = position;
                    StateCell stateCell = (StateCell) view;
                    stateCell.setChecked(true, true);
                    checkVisibleRows();
                }
                // Rows 2 and 3 open the user picker on every tap, even when the row was already
                // checked, and start it with the current ids.
                if (position == 2 || position == 3) {
                    Bundle args = new Bundle();
                    args.putBoolean(position == 2 ? "isAlwaysShare" : "isNeverShare", true);
                    args.putIntegerArrayList("ids", list);
                    GroupCreateActivity fragment = new GroupCreateActivity(args);
                    fragment.setUseGlobalSearch(false);
                    fragment.setDelegate(new GroupCreateActivity.GroupCreateActivityDelegate() {
                        @Override
                        public void didSelectUsers(ArrayList<Integer> ids) {
                            // A null or empty result keeps the previous list, so the picker cannot
                            // empty it; updateUser still runs to refresh the rows.
                            if (ids != null && ids.size() > 0) {
                                list = ids;
                            }
                            updateUser();
                        }
                    });
                    presentFragment(fragment);
                }
            }
        });
        // Builds the initial strings from any ids passed in the "list" argument.
        updateUser();
        return fragmentView;
    }

    /**
     * Joins non-zero ids with commas and stores the result according to selected. Example: list
     * [12, 0, 34] gives "12,34", which goes to allowList for row 2 or notAllowList for row 3. For
     * rows 0 and 1 neither string changes.
     */
    private void updateUser() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Integer id = (Integer) list.get(i);
            if (id != 0) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            }
        }
        if (selected == 2) {
            allowList = sb.toString();
            notAllowList = "";
        } else if (selected == 3) {
            notAllowList = sb.toString();
            allowList = "";

        }
        // The refresh is posted to the UI thread, and the null check covers calls made before
        // createView has built the adapter.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.statePrivacyDeleteUser) {
            Log.d(TAG, "didReceivedNotification: ");
            // Removes the matching id from list, then rebuilds the strings and the rows.
            int uid = (int) args[0];
            for (int i = 0; i < list.size(); i++) {
                int user = list.get(i);
                if (user == uid) {
                    list.remove(i);
                }
            }
            updateUser();
        }
    }

    /**
     * Unchecks, with animation, every StateCell except the child whose index equals selected; the
     * clicked cell was already checked by the caller.
     */
    private void checkVisibleRows() {
        int count = listView.getChildCount();
        for (int a = 0; a < count; a++) {
            if (a == selected) continue;
            View child = listView.getChildAt(a);

            if (child instanceof StateCell) {
                StateCell stateCell = (StateCell) child;
                stateCell.setChecked(false, true);
            }
        }
    }

    private class ListAdapter extends RecyclerView.Adapter {
        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 0:
                    view = new StateCell(mContext);
                    return new Holder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Builds a display string of first and last names for every id in list, separated by
            // ", "; only rows 2 and 3 show it.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                int uid = list.get(i);
                sb.append(MessagesController.getInstance().getUser(uid).first_name);
                String last = MessagesController.getInstance().getUser(uid).last_name;
                if (!TextUtils.isEmpty(last)) sb.append(" ").append(last);
                if (i < list.size() - 1) sb.append(", ");
            }

            switch (holder.getItemViewType()) {
                case 0:
                    StateCell stateCell = (StateCell) holder.itemView;
                    if (position == 0) {
                        stateCell.setTextAndIcon(LocaleController.getString("Public", R.string.PublicState), LocaleController.getString("All friends", R.string.AllFriends), 0, true);
                        stateCell.setListViewVis(false);
                    } else if (position == 1) {
                        stateCell.setTextAndIcon(LocaleController.getString("Private", R.string.privateState), LocaleController.getString("Just me", R.string.JustMe), 0, true);
                        stateCell.setListViewVis(false);
                    } else if (position == 2) {
                        stateCell.setTextAndIcon(LocaleController.getString("Share List", R.string.ShareList), LocaleController.getString("Just selected friends", R.string.JustSelectedFriends), R.drawable.icon_right, true);
                        // The names are shown under a custom row only when that row's id string is
                        // non-empty.
                        stateCell.setListViewVis(!TextUtils.isEmpty(allowList));
                        stateCell.setList(sb.toString());
                    } else if (position == 3) {
                        stateCell.setTextAndIcon(LocaleController.getString("Do Not Share List", R.string.DoNotShareList), LocaleController.getString("Exclude selected friends", R.string.ExcludeSelectedFriends), R.drawable.icon_right, true);
                        stateCell.setListViewVis(!TextUtils.isEmpty(notAllowList));
                        stateCell.setList(sb.toString());
                    }
                    // Each bind sets its cell's check state from selected, so refreshing the
                    // adapter keeps exactly the selected row checked.
                    stateCell.setChecked(position == selected, true);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Any position outside 0 to 3 maps to -1, which has no holder; getItemCount never
            // reaches such a position.
            if (position >= 0 && position < 4) return 0;
            return -1;
        }

        @Override
        public int getItemCount() {
            return 4;
        }

        private class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
