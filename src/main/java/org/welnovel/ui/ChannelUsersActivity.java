/*
 * Shows one group's admins or blocked members. loadParticipants asks the server for up to 200
 * participants, using a filter chosen by type, and puts them in participants for ListAdapter to
 * show. When hasAddRow holds, the adapter puts an extra first row before the participants, and
 * getParticipant and the click handler both subtract it. adapter and emptyView exist only after
 * createView, so the load callback checks them for null. Every method relies on onFragmentCreate
 * having found chat.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.Cells.UserCell;
import org.welnovel.ui.chat.GroupMembersActivity;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * The admins (TYPE_ADMINS) or the blocked members (TYPE_BLOCKED) of the group that the argument
 * "chat_id" names, as channels.getParticipants lists them. An admin opens the rights editor, and
 * the admins list starts with a row that opens the group's members (GroupMembersActivity), where a
 * member's menu sets them as admin; a blocked member is unblocked on a tap. The list loads each
 * time it shows, so it holds the rights changed on the screens it opened.
 */
public class ChannelUsersActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Read from the "type" argument. Any value other than TYPE_ADMINS loads and treats members as
     * blocked.
     */
    public static final int TYPE_BLOCKED = 0;
    public static final int TYPE_ADMINS = 1;

    private int chatId;
    private int type;
    private TLRPC.Chat chat;
    /**
     * Each successful load replaces the whole list. Unblocking removes one entry locally at once,
     * before any reload.
     */
    private final ArrayList<TLRPC.ChannelParticipant> participants = new ArrayList<>();
    private RecyclerListView listView;
    private EmptyTextProgressView emptyView;
    private ListAdapter adapter;

    public ChannelUsersActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        chatId = arguments.getInt("chat_id", 0);
        type = arguments.getInt("type", TYPE_ADMINS);
        chat = getMessagesController().getChat(chatId);
        // When the chat is not found, the fragment is not created. Later code reads chat without a
        // null check because of this return.
        if (chat == null) {
            return false;
        }
        // Paired with removeObserver in onFragmentDestroy; keep both or neither.
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        return super.onFragmentCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rights changed on the screens this one opened show when it
        // returns.
        loadParticipants();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
    }

    /** The admins list offers adding one when the account may add admins. */
    private boolean hasAddRow() {
        return type == TYPE_ADMINS && (chat.creator || chat.admin_rights != null && chat.admin_rights.add_admins);
    }

    private void loadParticipants() {
        // The filter picks the admins or the kicked members; the empty query string applies no
        // search text.
        TLRPC.TLChannelParticipantsRequest filter = type == TYPE_ADMINS ? new TLRPC.TL_channelParticipantsAdmins() : new TLRPC.TL_channelParticipantsKicked();
        filter.q = "";
        // Offset 0 and limit 200, so at most the first 200 are shown. The callback moves to the UI
        // thread, where participants and the adapter are used.
        int reqId = getMessagesController().loadChannelParticipants(chatId, filter, 0, 200, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                TLRPC.TL_channels_channelParticipants res = (TLRPC.TL_channels_channelParticipants) response;
                // The users are stored before the adapter refreshes, so getUser in
                // onBindViewHolder finds them.
                getMessagesController().putUsers(res.users, false);
                participants.clear();
                participants.addAll(res.participants);
            }
            // Runs on error too: the progress gives way to the empty text, and the previous list
            // stays.
            if (emptyView != null) {
                emptyView.showTextView();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(type == TYPE_ADMINS ? LocaleController.getString("setGroupAdmin", R.string.setGroupAdmin)
                : LocaleController.getString("GroupBlocked", R.string.GroupBlocked));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        fragmentView = frameLayout;

        emptyView = new EmptyTextProgressView(context);
        // This text shows for both types whenever the list has no rows.
        emptyView.setText(LocaleController.getString("NoBlocked", R.string.NoBlocked));
        emptyView.showProgress();
        frameLayout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter = new ListAdapter(context));
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener((view, position) -> {
            // For example, with the add row present, position 3 maps to participant index 2.
            // Without it, position 0 is the first participant.
            if (hasAddRow() && position == 0) {
                pickNewAdmin();
            } else {
                openParticipant(adapter.getParticipant(position));
            }
        });
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    private void pickNewAdmin() {
        Bundle args = new Bundle();
        args.putInt("chat_id", chatId);
        // no type: the list titled Members, whose menu (a long press on a member) sets one as admin
        GroupMembersActivity members = new GroupMembersActivity(args);
        members.setInfo(getMessagesController().getChatFull(chatId));
        presentFragment(members);
    }

    private void openParticipant(TLRPC.ChannelParticipant participant) {
        if (participant == null) {
            return;
        }
        if (type == TYPE_ADMINS) {
            // Tapping the creator's row does nothing. The rights editor allows changes only when
            // this account is the creator.
            if (!(participant instanceof TLRPC.TL_channelParticipantCreator)) {
                openRightsEditor(participant.user_id, participant.admin_rights, chat.creator);
            }
        } else if (ChatObject.canBlockUsers(chat)) {
            // Sending empty banned rights lifts the ban. The row is removed at once, without
            // waiting for the reply; the next onResume reloads from the server.
            getMessagesController().setUserBannedRole(chatId, getMessagesController().getUser(participant.user_id), new TLRPC.TL_chatBannedRights(), true, this);
            participants.remove(participant);
            adapter.notifyDataSetChanged();
        }
    }

    private void openRightsEditor(int userId, TLRPC.ChatAdminRights rights, boolean canEdit) {
        presentFragment(new ChannelRightsEditActivity(userId, chatId, rights, null, 0, canEdit));
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Rebinds the rows so changed names and photos show.
        if (id == NotificationCenter.updateInterfaces && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        TLRPC.ChannelParticipant getParticipant(int position) {
            // With the add row, position 0 gives index -1, which returns null, and position 1
            // gives index 0. Any index out of range also returns null, which openParticipant
            // ignores.
            int index = position - (hasAddRow() ? 1 : 0);
            return index >= 0 && index < participants.size() ? participants.get(index) : null;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row takes taps, including the add row; the click handler sorts them out.
            return true;
        }

        @Override
        public int getItemCount() {
            // With nothing loaded the list is empty, so the empty view shows.
            return participants.isEmpty() ? 0 : participants.size() + (hasAddRow() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the add row and type 1 a participant. This must use the same offset as
            // getParticipant.
            return hasAddRow() && position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 0 ? new TextSettingsCell(context) : new UserCell(context, 0, false);
            view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 0) {
                ((TextSettingsCell) holder.itemView).setText(LocaleController.getString("EditAdminAddAdmins", R.string.EditAdminAddAdmins), true);
                return;
            }
            // Never null here: getItemCount and getItemViewType keep every type-1 position inside
            // participants.
            TLRPC.ChannelParticipant participant = getParticipant(position);
            UserCell cell = (UserCell) holder.itemView;
            cell.setChatId(chatId);
            // Admins other than the creator get the admin label. Blocked members get no status
            // line.
            String status = type == TYPE_ADMINS && !(participant instanceof TLRPC.TL_channelParticipantCreator) ? LocaleController.getString("ChatAdmin", R.string.ChatAdmin) : null;
            cell.setData(getMessagesController().getUser(participant.user_id), null, status);
        }
    }
}
