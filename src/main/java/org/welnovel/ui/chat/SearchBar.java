/*
 * Edits which reactions the chat allows. setChatInfo turns the chat's ChatReactions into a mode
 * and a set of emoticons. createFragmentView loads the enabled reactions from the media data
 * controller and lists them under three radio rows. Taps on a radio row set the mode and rebuild
 * the list, and taps on a reaction row toggle its emoticon. saveReactions builds the ChatReactions
 * for the mode and sends it. On the UI thread, onReactionsSaved writes it into both the full info
 * held here and the controller's cached copy, posts reactionsUpdated with the chat id and closes.
 * An error goes to AlertsCreator and the screen stays open.
 */
package org.welnovel.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.Cells.RadioCell;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * The chat's reactions editor, opened from the group management screen's reaction row: all
 * reactions, some (the ones ticked below the choice) or none. Done sends the choice; once the
 * server keeps it, the chat's full info takes it and reactionsUpdated tells the management screen.
 */
public class SearchBar extends ActionBarFragment {

    /**
     * Menu id of Done; the back button arrives as -1.
     */
    private static final int DONE_ID = 1;
    /**
     * The mode values double as the positions of their radio rows: onItemClick stores the tapped
     * position as the mode, and onBindViewHolder compares positions with these constants.
     */
    private static final int MODE_ALL = 0;
    private static final int MODE_SOME = 1;
    private static final int MODE_NONE = 2;
    /** The three choices are rows 0 to 2; the reactions follow while "some" is chosen. */
    private static final int FIRST_REACTION_ROW = 3;

    /**
     * 0 when the argument is missing; it is negated to build the peer.
     */
    private final int chatId;
    private TLRPC.ChatFull chatFull;
    /**
     * Stays none until setChatInfo says otherwise.
     */
    private int mode = MODE_NONE;
    /**
     * May hold emoticons taken from the chat that are not in the enabled list; saveReactions walks
     * the list, so those are not sent.
     */
    private final HashSet<String> selectedEmoticons = new HashSet<>();
    /**
     * Filled in createFragmentView; a reaction row's position minus FIRST_REACTION_ROW indexes it.
     */
    private final ArrayList<TLRPC.AvailableReaction> reactions = new ArrayList<>();
    private ReactionsAdapter adapter;

    public SearchBar(Bundle args) {
        super(args);
        chatId = args.getInt("chat_id", 0);
    }

    /** Takes the chat's current reactions as the starting choice. */
    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        chatFull = chatInfo;
        // Cleared first, so a second call does not mix two chats' choices.
        selectedEmoticons.clear();
        TLRPC.ChatReactions current = chatInfo == null ? null : chatInfo.available_reactions;
        // Null info or no reactions object both mean none.
        if (current == null || current instanceof TLRPC.ChatReactionsNone) {
            mode = MODE_NONE;
        } else if (current instanceof TLRPC.ChatReactionsSome) {
            mode = MODE_SOME;
            for (TLRPC.Reaction reaction : ((TLRPC.ChatReactionsSome) current).reactions) {
                // Only emoji reactions are taken into the set; other reaction kinds are not
                // carried into the choice.
                if (reaction instanceof TLRPC.ReactionEmoji) {
                    selectedEmoticons.add(((TLRPC.ReactionEmoji) reaction).emoticon);
                }
            }
        } else {
            // Any other ChatReactions, including the plain base type, means all.
            mode = MODE_ALL;
        }
    }

    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("EmojiReaction", R.string.EmojiReaction));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onMenuItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE_ID) {
                    saveReactions();
                }
            }
        });
        actionBar.createMenu().addItemWithWidth(DONE_ID, R.drawable.ic_done, AndroidUtilities.dp(56));

        // Cleared before filling, so a recreated view does not list each reaction twice.
        reactions.clear();
        reactions.addAll(getMediaDataController().getEnabledReactions());

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("fragmentBackground"));
        fragmentView = frameLayout;

        RecyclerListView listView = new RecyclerListView(context, null, null);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new ReactionsAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((view, position) -> onItemClick(view, position));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        return fragmentView;
    }

    private void onItemClick(View view, int position) {
        // Rows 0 to 2 set the mode directly. The full rebuild is needed because the row count
        // changes: choosing some adds reactions.size() rows, and leaving it removes them.
        if (position < FIRST_REACTION_ROW) {
            mode = position;
            adapter.notifyDataSetChanged();
        } else {
            // Toggle: remove returns false when the emoticon was not ticked, and it is added then.
            // A tap on a ticked row removes it and unchecks the box.
            String emoticon = reactions.get(position - FIRST_REACTION_ROW).reaction;
            if (!selectedEmoticons.remove(emoticon)) {
                selectedEmoticons.add(emoticon);
            }
            ((CheckBoxCell) view).setChecked(selectedEmoticons.contains(emoticon), true);
        }
    }

    /** "Some" with nothing ticked is sent as none. */
    private void saveReactions() {
        TLRPC.ChatReactions value;
        if (mode == MODE_ALL) {
            // All is sent as an instance of the base ChatReactions type.
            value = new TLRPC.ChatReactions();
        } else if (mode == MODE_SOME && !selectedEmoticons.isEmpty()) {
            TLRPC.ChatReactionsSome some = new TLRPC.ChatReactionsSome();
            // The request follows the order of the enabled list, not the order of the taps.
            for (TLRPC.AvailableReaction reaction : reactions) {
                if (selectedEmoticons.contains(reaction.reaction)) {
                    TLRPC.ReactionEmoji emoji = new TLRPC.ReactionEmoji();
                    emoji.emoticon = reaction.reaction;
                    some.reactions.add(emoji);
                }
            }
            value = some;
        } else {
            value = new TLRPC.ChatReactionsNone();
        }
        TLRPC.TL_messages_setChatAvailableReactions request = new TLRPC.TL_messages_setChatAvailableReactions();
        // Chat peers are looked up under the negated chat id.
        request.peer = getMessagesController().getInputPeer(-chatId);
        request.available_reactions = value;
        // The reply is moved to the UI thread before onReactionsSaved touches fields or the
        // fragment.
        getConnectionsManager().sendRequest(request, (response, error) -> AndroidUtilities.runOnUIThread(() -> onReactionsSaved(request, response, error)));
    }

    private void onReactionsSaved(TLRPC.TL_messages_setChatAvailableReactions request, TLObject response, TLRPC.RpcError error) {
        // On error the mode and ticks stay as they were, so Done can be tried again.
        if (error != null) {
            AlertsCreator.processError(currentAccount, error, this, request);
            return;
        }
        if (chatFull != null) {
            // The full info passed in through setChatInfo takes the new value in place.
            chatFull.available_reactions = request.available_reactions;
        }
        // The management screen reads the reactions back from the controller's full info.
        TLRPC.ChatFull cached = getMessagesController().getChatFull(chatId);
        if (cached != null) {
            // When the controller holds no full info, the one passed in is stored there; when
            // neither exists, only the notification tells of the change.
            cached.available_reactions = request.available_reactions;
        } else if (chatFull != null) {
            getMessagesController().putChatFull(chatFull);
        }
        // Posted after the controller is updated, so observers read the new value.
        getNotificationCenter().postNotificationName(NotificationCenter.reactionsUpdated, chatId);
        finishFragment();
    }

    private class ReactionsAdapter extends RecyclerListView.SelectionAdapter {

        private final Context context;

        ReactionsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row can be tapped, the radio row already chosen included.
            return true;
        }

        @Override
        public int getItemCount() {
            // E.g. with 5 enabled reactions, "some" gives 8 rows and the other modes give 3.
            return FIRST_REACTION_ROW + (mode == MODE_SOME ? reactions.size() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a radio row, type 1 a reaction row with a check box.
            return position < FIRST_REACTION_ROW ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 0 ? new RadioCell(context) : new CheckBoxCell(context);
            view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            // Both kinds of row have the same fixed 49 dp height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 0) {
                // The row position picks the label and is compared with mode for the check; every
                // radio row but the last one (none) draws a divider.
                String text = position == MODE_ALL ? LocaleController.getString("ReactionsAll", R.string.ReactionsAll)
                        : position == MODE_SOME ? LocaleController.getString("ReactionsSome", R.string.ReactionsSome)
                        : LocaleController.getString("ReactionsOff", R.string.ReactionsOff);
                ((RadioCell) holder.itemView).setTextAndCheck(text, mode == position, position != MODE_NONE);
            } else {
                // The label is the emoticon, two spaces and the title; the last row of the list
                // draws no divider.
                TLRPC.AvailableReaction reaction = reactions.get(position - FIRST_REACTION_ROW);
                ((CheckBoxCell) holder.itemView).setTextAndCheck(reaction.reaction + "  " + reaction.title,
                        selectedEmoticons.contains(reaction.reaction), position != getItemCount() - 1);
            }
        }
    }
}
