/*
 * Shows the group's linked channel as a single list row, or an empty list when there is none. Each
 * row count, bind and tap calls getLinkedChannel again. That lookup prefers the full info passed
 * to setChatInfo and otherwise uses the messages controller's cached copy for chatId. A tap on the
 * row opens the channel's chat, but only after the controller's open check allows it.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.ProfileSearchCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * The channel linked to a group (its full info's linked_chat_id), opened from the group
 * management screen's linked-channel row: one row with the channel, which opens its chat.
 */
public class LinkedChannelFragment extends ActionBarFragment {

    /**
     * The group's id, used to fetch its full info from the controller when setChatInfo has not
     * supplied any.
     */
    private final int chatId;
    /**
     * Full info passed in by setChatInfo. While it is non-null, getLinkedChannel uses it instead
     * of the controller's copy.
     */
    private TLRPC.ChatFull chatFull;

    public LinkedChannelFragment(int chatId) {
        this.chatId = chatId;
    }

    /**
     * getLinkedChannel reads this value on each call, so the new info shows up the next time the
     * list counts, binds or handles a tap.
     */
    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        chatFull = chatInfo;
    }

    /** The linked channel as the controller knows it, or null while it has none or does not know it. */
    private TLRPC.Chat getLinkedChannel() {
        TLRPC.ChatFull info = chatFull != null ? chatFull : getMessagesController().getChatFull(chatId);
        // A linked_chat_id of 0 means the group has no linked channel, so the controller is not
        // asked at all.
        if (info == null || info.linked_chat_id == 0) {
            return null;
        }
        // This can still return null when the controller does not have the channel loaded;
        // getItemCount then shows no row.
        return getMessagesController().getChat(info.linked_chat_id);
    }

    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("AssociatedChannel", R.string.AssociatedChannel));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onMenuItemClick(int id) {
                // -1 is the id the action bar reports for its back button.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = frameLayout;

        RecyclerListView listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new RecyclerListView.SelectionAdapter() {
            @Override
            public boolean isEnabled(RecyclerView.ViewHolder holder) {
                // The single row is always tappable; the click listener checks again whether the
                // channel exists.
                return true;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ProfileSearchCell cell = new ProfileSearchCell(parent.getContext());
                // The row has a fixed height of 68 dp, scaled to the screen density.
                cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(68)));
                return new RecyclerListView.Holder(cell);
            }

            // Position is not used because there is at most one row. The channel goes in as the
            // third argument and every other argument is null or false.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ProfileSearchCell) holder.itemView).setData(null, null, getLinkedChannel(), null, false, false);
            }

            @Override
            public int getItemCount() {
                // The list has exactly 0 or 1 rows. For example, linked_chat_id 0 gives 0 rows,
                // and a linked id the controller knows gives 1 row.
                return getLinkedChannel() == null ? 0 : 1;
            }
        });
        listView.setOnItemClickListener((view, position) -> {
            // The channel is looked up again at tap time, since it may have changed or disappeared
            // after the row was bound.
            TLRPC.Chat channel = getLinkedChannel();
            if (channel == null) {
                return;
            }
            Bundle args = new Bundle();
            args.putInt("chat_id", channel.id);
            // The chat is pushed only when the controller's check passes for this chat_id and
            // fragment.
            if (getMessagesController().checkCanOpenChat(args, this)) {
                presentFragment(new ChatActivity(args));
            }
        });
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }
}
