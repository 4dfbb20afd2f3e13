package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.GroupCreateUserCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * First step of a new group: pick the members among the contacts. Next opens the game tag picker
 * for a game group (argument "IsGameGroup") and the name screen, GroupCreateFinalActivity, for
 * the others, handing on the picked user ids as "result", the super group flag (argument
 * "IsSupperGroup") and the tags or place chosen before this screen.
 */
public class GroupCreateActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private static final int next_button = 1;

    private RecyclerListView listView;
    private ListAdapter adapter;
    private final ArrayList<TLRPC.User> users = new ArrayList<>();
    private final ArrayList<Integer> selectedIds = new ArrayList<>();

    private boolean isSuperGroup;
    private boolean isGameGroup;
    private int chatType;
    private ArrayList<Integer> tagFields;
    private TLRPC.InputGeoPoint groupPlace;
    private WithMessageSyncDelegate withMessageSyncDelegate;
    private GroupCreateActivityDelegate delegate;
    private boolean useGlobalSearch;

    /**
     * Adding members to the chat "chatId" (argument "addToGroup"): Next hands the picked ids to
     * the delegate, with the argument "checkMessasgeSync" and the chat's full info.
     */
    public interface WithMessageSyncDelegate {
        void didSelectUsers(ArrayList<Integer> ids, boolean withSync, TLRPC.ChatFull info);
    }

    /**
     * Picking users for a list (arguments "isAlwaysShare" / "isNeverShare", with the ids picked
     * before in "ids"): Next hands the picked ids back and closes the picker.
     */
    public interface GroupCreateActivityDelegate {
        void didSelectUsers(ArrayList<Integer> ids);
    }

    public GroupCreateActivity() {
        super();
    }

    public GroupCreateActivity(Bundle args) {
        super(args);
    }

    /**
     * Tags picked on the tag screen before this one; they go on to the name screen.
     */
    public void setTagFields(ArrayList<Integer> tags) {
        tagFields = tags;
    }

    public void setWithMessageSyncDelegate(WithMessageSyncDelegate delegate) {
        withMessageSyncDelegate = delegate;
    }

    public void setDelegate(GroupCreateActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Off, only the contacts are offered; on, also the other users of the private chats.
     */
    public void setUseGlobalSearch(boolean value) {
        useGlobalSearch = value;
    }

    /** In a list picker "ids" are the users picked before, not members to leave out. */
    private boolean isListPicker() {
        return arguments != null && (arguments.getBoolean("isAlwaysShare") || arguments.getBoolean("isNeverShare"));
    }

    /**
     * The place picked before this screen; it goes on to the name screen.
     */
    public void setGroupPlace(TLRPC.InputGeoPoint place) {
        groupPlace = place;
    }

    @Override
    public boolean onFragmentCreate() {
        if (arguments != null) {
            isSuperGroup = arguments.getBoolean("IsSupperGroup", false);
            isGameGroup = arguments.getBoolean("IsGameGroup", false);
            chatType = arguments.getInt("chatType", 0);
        }
        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.chatDidCreated);
        loadUsers();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.chatDidCreated);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        // A broadcast list (chat type 1) is named on the next screen; here its members are picked,
        // as are the users of a list picker.
        actionBar.setTitle(chatType == 1 || isListPicker() ? LocaleController.getString("SelectContact", R.string.SelectContact) : LocaleController.getString("NewGroup", R.string.NewGroup));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == next_button) {
                    openNextStep();
                }
            }
        });
        ActionBarMenu menu = actionBar.createMenu();
        menu.addRightItemView(next_button, LocaleController.getString("Next", R.string.Next));

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = frameLayout;

        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter = new ListAdapter(context));
        listView.setOnItemClickListener((view, position) -> {
            if (position < 0 || position >= users.size()) {
                return;
            }
            Integer userId = users.get(position).id;
            boolean checked = !selectedIds.contains(userId);
            if (checked && arguments != null && arguments.getBoolean("singleSelect")) {
                selectedIds.clear();
                adapter.notifyDataSetChanged();
            }
            if (checked) {
                selectedIds.add(userId);
            } else {
                selectedIds.remove(userId);
            }
            ((GroupCreateUserCell) view).setChecked(checked, true);
        });
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    /**
     * The contacts as users, leaving out those the messages controller does not know yet and the
     * members already in the chat (argument "ids"); picks of contacts that are gone are dropped.
     */
    private void loadUsers() {
        users.clear();
        ArrayList<Integer> members = arguments != null ? arguments.getIntegerArrayList("ids") : null;
        if (isListPicker()) {
            if (members != null && selectedIds.isEmpty()) {
                selectedIds.addAll(members);
            }
            members = null;
        }
        ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>(ContactsController.getInstance(currentAccount).contacts);
        for (TLRPC.TL_contact contact : contacts) {
            TLRPC.User user = getMessagesController().getUser(contact.user_id);
            if (user != null && !user.self && (members == null || !members.contains(user.id))) {
                users.add(user);
            }
        }
        if (useGlobalSearch) {
            for (TLRPC.Dialog dialog : new ArrayList<>(getMessagesController().allDialogs)) {
                TLRPC.User user = dialog.id > 0 && dialog.id <= Integer.MAX_VALUE ? getMessagesController().getUser((int) dialog.id) : null;
                if (user != null && !user.self && !users.contains(user) && (members == null || !members.contains(user.id))) {
                    users.add(user);
                }
            }
        }
        ArrayList<Integer> shown = new ArrayList<>();
        for (TLRPC.User user : users) {
            shown.add(user.id);
        }
        selectedIds.retainAll(shown);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void openNextStep() {
        if (delegate != null) {
            delegate.didSelectUsers(new ArrayList<>(selectedIds));
            finishFragment();
            return;
        }
        if (withMessageSyncDelegate != null) {
            withMessageSyncDelegate.didSelectUsers(new ArrayList<>(selectedIds), arguments.getBoolean("checkMessasgeSync"),
                    getMessagesController().getChatFull(arguments.getInt("chatId")));
            return;
        }
        Bundle args = new Bundle();
        args.putIntegerArrayList("result", new ArrayList<>(selectedIds));
        args.putInt("chatType", chatType);
        if (isGameGroup) {
            presentFragment(new GameGroupCreateActivity(args));
            return;
        }
        args.putBoolean("IsSuperGroup", isSuperGroup);
        GroupCreateFinalActivity fragment = new GroupCreateFinalActivity(args);
        if (tagFields != null) {
            fragment.setTags(tagFields);
        }
        if (groupPlace != null) {
            fragment.setGroupPlace(toGeoPoint(groupPlace));
        }
        presentFragment(fragment);
    }

    /**
     * The picked place in the form the name screen keeps: a venue with its name and address, or
     * the empty point when the place was cleared.
     */
    private static TLRPC.GeoPoint toGeoPoint(TLRPC.InputGeoPoint place) {
        if (!(place instanceof PTRPC2.PT_inputFullGeoPoint)) {
            return new TLRPC.EmptyGeoPoint();
        }
        TlObjects.GeoPointVenue venue = new TlObjects.GeoPointVenue();
        venue.address = place.address;
        venue.name = place.name;
        try {
            venue.lat = Double.parseDouble(place.lat);
            venue._long = Double.parseDouble(place._long);
        } catch (NullPointerException | NumberFormatException e) {
            return new TLRPC.EmptyGeoPoint();
        }
        return venue;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.contactsDidLoaded) {
            loadUsers();
        } else if (id == NotificationCenter.updateInterfaces) {
            if (listView != null) {
                for (int a = 0; a < listView.getChildCount(); a++) {
                    View child = listView.getChildAt(a);
                    if (child instanceof GroupCreateUserCell) {
                        ((GroupCreateUserCell) child).update((Integer) args[0]);
                    }
                }
            }
        } else if (id == NotificationCenter.chatDidCreated) {
            // Once the group exists, going back from it skips the member picker.
            removeSelfFromStack();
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
            GroupCreateUserCell cell = new GroupCreateUserCell(context, true);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupCreateUserCell cell = (GroupCreateUserCell) holder.itemView;
            TLRPC.User user = users.get(position);
            cell.setUser(user, null, null);
            cell.setChecked(selectedIds.contains(user.id), false);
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
