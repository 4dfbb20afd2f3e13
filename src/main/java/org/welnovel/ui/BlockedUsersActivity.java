package org.welnovel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.GroupCreateUserCell;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * The users the account blocked (MessagesController.blockedUsers); tapping one asks whether to
 * unblock it. Users the messages controller does not know are left out of the list.
 */
public class BlockedUsersActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private RecyclerListView listView;
    private ListAdapter adapter;
    private EmptyTextProgressView emptyView;
    private final ArrayList<TLRPC.User> users = new ArrayList<>();

    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.blockedUsersDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getMessagesController().loadBlockedUsers();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.blockedUsersDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        super.onFragmentDestroy();
    }

    private void updateUsers() {
        users.clear();
        ArrayList<Integer> ids;
        synchronized (getMessagesController().blockedUsers) {
            ids = new ArrayList<>(getMessagesController().blockedUsers);
        }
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

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("BlockedUsers", R.string.BlockedUsers));
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuOnItemClick() {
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

        emptyView = new EmptyTextProgressView(context);
        emptyView.setText(LocaleController.getString("NoBlocked", R.string.NoBlocked));
        emptyView.showTextView();
        frameLayout.addView(emptyView, LayoutHelper.createFrame(-1, -1));

        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter = new ListAdapter(context));
        listView.setOnItemClickListener((view, position) -> {
            if (position < 0 || position >= users.size()) {
                return;
            }
            TLRPC.User user = users.get(position);
            showConfirmDialog(LocaleController.getString("AreYouSureUnblockContact", R.string.AreYouSureUnblockContact),
                    LocaleController.getString("Unblock", R.string.Unblock), (dialog, which) -> getMessagesController().unblockUser(user.id));
        });
        frameLayout.addView(listView, LayoutHelper.createFrame(-1, -1));
        updateUsers();
        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.blockedUsersDidLoad) {
            updateUsers();
        } else if (id == NotificationCenter.updateInterfaces && listView != null) {
            for (int a = 0; a < listView.getChildCount(); a++) {
                View child = listView.getChildAt(a);
                if (child instanceof GroupCreateUserCell) {
                    ((GroupCreateUserCell) child).update((Integer) args[0]);
                }
            }
        }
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
            GroupCreateUserCell cell = new GroupCreateUserCell(context, false);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((GroupCreateUserCell) holder.itemView).setUser(users.get(position), null, null);
        }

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
