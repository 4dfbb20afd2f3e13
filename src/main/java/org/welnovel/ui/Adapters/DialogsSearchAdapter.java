/*
 * Keeps three result lists for a query and two recent lists for the empty query, and maps them
 * onto one row sequence. The three result lists are loaded dialogs matched here, users and chats
 * from a server search, and message matches. searchDialogs fills the local and message lists at
 * once and sends the server request; its reply is applied on the UI thread only if no newer query
 * has started since. getItem, getItemCount and isGlobalSearch share the same row order, so a
 * change to that order in one must be made in all three. The delegate hears when a search starts
 * and ends, and putRecentSearch and addHashtagsFromMessage fill the recent lists.
 */
package org.welnovel.ui.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.ProfileSearchCell;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.RecyclerListView;

/**
 * Search for the dialogs to pick. With an empty query the rows are the recent picks and recent
 * hashtags. Otherwise: the loaded dialogs whose user or chat matches by name or username, then the
 * users and chats the server finds by that name ("global" rows), then, when messagesSearch is not
 * 0, the last messages of the loaded dialogs that contain the query, newest first, a page of 20 at
 * a time. Chats in the ignore list are left out.
 */
public class DialogsSearchAdapter extends RecyclerListView.SelectionAdapter {

    public interface Delegate {
        void searchStateChanged(boolean searching);

        void needClearList();

        void onSearchFinish();

        void onSearchStart();

        void onItemLongClick(boolean canDelete, int adapterPosition);

        void onTouchPosition(int x, int y);

        void didPressedOnSubDialog(long did);

        void needRemoveHint(int did);

        void onAvatarClick(BackupImageView imageView);
    }

    /**
     * Rows of message matches shown per page: the first page on search, one more page per
     * loadMoreSearchMessages call.
     */
    private static final int PAGE = 20;
    /**
     * Cap on each recent list; entries past it are dropped from the end, so the oldest go first.
     */
    private static final int MAX_RECENT = 20;

    private final Context context;
    private final int currentAccount = UserConfig.selectedAccount;
    private final int messagesSearch;
    private final int dialogsType;
    private Delegate delegate;
    private View emptyView;
    /**
     * Chat ids to leave out; every check looks for both the id and its negation, so callers may
     * store either sign.
     */
    private ArrayList<Integer> ignoreChats = new ArrayList<>();

    /**
     * The trimmed, lower-cased query of the last search; it is null before the first call, so even
     * an empty first query runs once.
     */
    private String lastSearchString;
    /**
     * Incremented by each new query; a server reply is applied only while the number it captured
     * still equals this, which drops replies to outdated queries.
     */
    private int lastReqId;
    private final ArrayList<TLObject> localResults = new ArrayList<>();
    private final ArrayList<TLObject> globalResults = new ArrayList<>();
    private final ArrayList<MessageObject> messageMatches = new ArrayList<>();
    /**
     * How many of messageMatches are rows; kept between 0 and messageMatches.size().
     */
    private int shownMessages;
    private final ArrayList<TLObject> recentSearches = new ArrayList<>();
    private final ArrayList<String> recentHashtags = new ArrayList<>();

    /**
     * dialogsType 4 looks for groups only (no users).
     */
    public DialogsSearchAdapter(Context context, int messagesSearch, int dialogsType, boolean onlySelect) {
        this.context = context;
        this.messagesSearch = messagesSearch;
        this.dialogsType = dialogsType;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setIgnoreChats(ArrayList<Integer> ignoreChats) {
        // A null list becomes an empty one, so the contains checks never meet null.
        this.ignoreChats = ignoreChats != null ? ignoreChats : new ArrayList<>();
    }

    /**
     * Shown while a query has found nothing.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /** Whether the empty query has rows to show: recent picks or recent hashtags. */
    public boolean hasRecentSearch() {
        return !recentSearches.isEmpty() || !recentHashtags.isEmpty();
    }

    public String getLastSearchString() {
        return lastSearchString;
    }

    public void searchDialogs(String query) {
        // Trimming and lower-casing first means "Anna " and "anna" count as the same query and are
        // not searched again.
        String q = query == null ? "" : query.trim().toLowerCase();
        if (q.equals(lastSearchString)) {
            return;
        }
        lastSearchString = q;
        // All result lists are emptied before either branch, so an empty query leaves only the
        // recent rows.
        localResults.clear();
        globalResults.clear();
        messageMatches.clear();
        shownMessages = 0;
        // Taken for every new query, even an empty one, so a reply still on its way for the
        // previous query is ignored.
        final int reqId = ++lastReqId;
        if (q.length() == 0) {
            if (delegate != null) {
                delegate.needClearList();
                delegate.searchStateChanged(false);
            }
            notifyResultsChanged();
            return;
        }
        if (delegate != null) {
            delegate.onSearchStart();
            delegate.searchStateChanged(true);
        }
        // Local and message results show at once; the server rows are appended later by the
        // callback.
        searchLocal(q);
        if (messagesSearch != 0) {
            searchMessages(q);
        }
        notifyResultsChanged();

        TLRPC.TLContactsSearch req = new TLRPC.TLContactsSearch();
        req.q = q;
        req.limit = 20;
        // The reply is handled on the UI thread, where the adapter's lists are read.
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            // A stale reply leaves both the lists and the delegate untouched.
            if (reqId != lastReqId) {
                return;
            }
            if (error == null && response instanceof TLRPC.TLContactsFound) {
                TLRPC.TLContactsFound res = (TLRPC.TLContactsFound) response;
                MessagesController controller = MessagesController.getInstance(currentAccount);
                controller.putUsers(res.users, false);
                controller.putChats(res.chats, false);
                // Type 4 searches groups only, so found users are skipped; users already among the
                // local rows, and the own account, are not added again.
                if (dialogsType != 4) {
                    for (TLRPC.User user : res.users) {
                        if (!containsLocal(user.id, false) && user.id != UserConfig.getInstance(currentAccount).getClientUserId()) {
                            globalResults.add(user);
                        }
                    }
                }
                for (TLRPC.Chat chat : res.chats) {
                    // Ignored chats are checked under both signs, as in searchLocal.
                    if (!containsLocal(chat.id, true) && !ignoreChats.contains(chat.id) && !ignoreChats.contains(-chat.id)) {
                        globalResults.add(chat);
                    }
                }
                notifyResultsChanged();
            }
            // Reached on error too, so the delegate leaves the searching state for any reply to
            // the current query, whether or not it succeeded.
            if (delegate != null) {
                delegate.searchStateChanged(false);
                delegate.onSearchFinish();
            }
        }));
    }

    private void searchLocal(String q) {
        MessagesController controller = MessagesController.getInstance(currentAccount);
        // Iterates a copy of the controller's dialog list, so changes made to that list during the
        // loop do not affect it.
        for (TLRPC.Dialog dialog : new ArrayList<>(controller.getDialogs(0))) {
            // A dialog id packs two 32-bit halves: a positive low half is a user, a negative one a
            // chat, and a zero low half marks an encrypted chat whose id is the high half. For
            // example, encrypted chat 5 has id 5L << 32, so lower is 0 and high is 5.
            int lower = (int) dialog.id;
            int high = (int) (dialog.id >> 32);
            // Ids with a positive low half and a high half of 1 match none of the branches and are
            // skipped.
            if (lower > 0 && high != 1) {
                TLRPC.User user = controller.getUser(lower);
                if (dialogsType != 4 && user != null && matches(UserObject.getUserName(user), user.username, q)) {
                    localResults.add(user);
                }
            } else if (lower < 0) {
                TLRPC.Chat chat = controller.getChat(-lower);
                if (chat != null && !ignoreChats.contains(chat.id) && !ignoreChats.contains(-chat.id) && matches(chat.title, chat.username, q)) {
                    localResults.add(chat);
                }
            } else if (lower == 0 && dialogsType != 4) {
                TLRPC.EncryptedChat encryptedChat = controller.getEncryptedChat(high);
                TLRPC.User user = encryptedChat != null ? controller.getUser(encryptedChat.user_id) : null;
                if (user != null && matches(UserObject.getUserName(user), user.username, q)) {
                    // The encrypted chat itself becomes the row, matched by its peer user's name.
                    localResults.add(encryptedChat);
                }
            }
        }
    }

    /**
     * The last messages of the loaded dialogs whose text holds the query, newest first; the first
     * page is shown.
     */
    private void searchMessages(String q) {
        MessagesController controller = MessagesController.getInstance(currentAccount);
        for (MessageObject messageObject : controller.dialogMessage.values()) {
            int lower = (int) messageObject.getDialogId();
            // Type 4 drops every message whose dialog has a low half of 0 or more (users and
            // encrypted chats); chats in the ignore list are dropped under either sign.
            if (dialogsType == 4 && lower >= 0 || lower < 0 && (ignoreChats.contains(-lower) || ignoreChats.contains(lower))) {
                continue;
            }
            if (messageObject.messageText != null && messageObject.messageText.toString().toLowerCase().contains(q)) {
                messageMatches.add(messageObject);
            }
        }
        // All matches are sorted by date, newest first, before paging, so later pages continue in
        // date order.
        Collections.sort(messageMatches, (a, b) -> Integer.compare(b.messageOwner.date, a.messageOwner.date));
        // Example: 45 matches give 20 rows now; loadMoreSearchMessages then makes it 40 and then
        // 45, after which the end is reached.
        shownMessages = Math.min(PAGE, messageMatches.size());
    }

    public boolean isMessagesSearchEndReached() {
        return shownMessages >= messageMatches.size();
    }

    public void loadMoreSearchMessages() {
        if (isMessagesSearchEndReached()) {
            return;
        }
        // Grows by one page but never past the matches, so the last page may be short.
        shownMessages = Math.min(shownMessages + PAGE, messageMatches.size());
        notifyResultsChanged();
    }

    /**
     * Users and chats are compared separately because a user and a chat can carry the same number.
     */
    private boolean containsLocal(int id, boolean chat) {
        for (TLObject object : localResults) {
            if (chat ? object instanceof TLRPC.Chat && ((TLRPC.Chat) object).id == id : object instanceof TLRPC.User && ((TLRPC.User) object).id == id) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String name, String username, String q) {
        String n = name == null ? "" : name.toLowerCase();
        // q is already lower-case. A match is at the start of the name, at the start of any later
        // word in it (after a space), or at the start of the username: "lee" finds "Anna Lee" but
        // "nn" does not.
        return n.startsWith(q) || n.contains(" " + q) || username != null && username.toLowerCase().startsWith(q);
    }

    /**
     * A picked result goes to the front of the recent searches, once.
     */
    public void putRecentSearch(long did, TLObject object) {
        if (object == null) {
            return;
        }
        // Recent entries are compared by dialog id, so did must use the same packing as
        // dialogIdOf; the old copy is removed before the new one goes to the front.
        for (int a = 0; a < recentSearches.size(); a++) {
            if (dialogIdOf(recentSearches.get(a)) == did) {
                recentSearches.remove(a);
                break;
            }
        }
        recentSearches.add(0, object);
        while (recentSearches.size() > MAX_RECENT) {
            recentSearches.remove(recentSearches.size() - 1);
        }
    }

    /**
     * The hashtags (#word) of the text go to the front of the recent hashtags.
     */
    public void addHashtagsFromMessage(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Words are split on runs of whitespace, and a lone "#" is skipped. Each hashtag is
        // removed first and then put at the front, so "#a #b" yields [#b, #a] and a repeated tag
        // moves up instead of appearing twice.
        for (String word : text.toString().split("\\s+")) {
            if (word.length() > 1 && word.charAt(0) == '#') {
                recentHashtags.remove(word);
                recentHashtags.add(0, word);
            }
        }
        while (recentHashtags.size() > MAX_RECENT) {
            recentHashtags.remove(recentHashtags.size() - 1);
        }
    }

    /**
     * Turns a recent entry back into a packed dialog id: users as they are, chats negated,
     * encrypted chats shifted into the high half; other objects give 0.
     */
    private static long dialogIdOf(TLObject object) {
        if (object instanceof TLRPC.User) {
            return ((TLRPC.User) object).id;
        } else if (object instanceof TLRPC.Chat) {
            return -((TLRPC.Chat) object).id;
        } else if (object instanceof TLRPC.EncryptedChat) {
            return ((long) ((TLRPC.EncryptedChat) object).id) << 32;
        }
        return 0;
    }

    /**
     * Searching means a non-empty query; with no query the rows are the recent lists.
     */
    private boolean isSearching() {
        return !TextUtils.isEmpty(lastSearchString);
    }

    /**
     * A user, chat or encrypted chat, a MessageObject, or a recent hashtag (String).
     */
    public Object getItem(int position) {
        if (position < 0) {
            return null;
        }
        // Rows with no query: recent picks first, then hashtags.
        if (!isSearching()) {
            if (position < recentSearches.size()) {
                return recentSearches.get(position);
            }
            position -= recentSearches.size();
            return position < recentHashtags.size() ? recentHashtags.get(position) : null;
        }
        // Rows with a query: local, then global, then the shown message matches; each block's size
        // is subtracted from the position before the next block is tried.
        if (position < localResults.size()) {
            return localResults.get(position);
        }
        position -= localResults.size();
        if (position < globalResults.size()) {
            return globalResults.get(position);
        }
        position -= globalResults.size();
        // Positions past shownMessages give null even if more matches are held.
        return position < shownMessages ? messageMatches.get(position) : null;
    }

    /**
     * The row is a user or chat the server found, not one of the loaded dialogs.
     */
    public boolean isGlobalSearch(int position) {
        // Uses the same block order as getItem.
        return isSearching() && position >= localResults.size() && position < localResults.size() + globalResults.size();
    }

    private void notifyResultsChanged() {
        notifyDataSetChanged();
        if (emptyView != null) {
            // The empty view shows only while a query is active and has no rows; the empty query
            // hides it even when there are no recent rows.
            emptyView.setVisibility(isSearching() && getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (!isSearching()) {
            return recentSearches.size() + recentHashtags.size();
        }
        return localResults.size() + globalResults.size() + shownMessages;
    }

    @Override
    public int getItemViewType(int position) {
        // Hashtag rows are type 1 (plain text); every other row is type 0 (a profile cell).
        return getItem(position) instanceof String ? 1 : 0;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // Only profile rows respond to taps; hashtag rows are not enabled.
        return holder.getItemViewType() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlueText"));
            textView.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
            view = textView;
        } else {
            view = new ProfileSearchCell(context);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (holder.getItemViewType() == 1) {
            ((TextView) holder.itemView).setText((String) item);
            return;
        }
        ProfileSearchCell cell = (ProfileSearchCell) holder.itemView;
        MessagesController controller = MessagesController.getInstance(currentAccount);
        if (item instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) item;
            // Server-found users with a username show @username; otherwise the user's status is
            // shown.
            cell.setData(user, null, null, isGlobalSearch(position) && user.username != null ? "@" + user.username : LocaleController.formatUserStatus(currentAccount, user), false, UserObject.isSavedMessages(user));
        } else if (item instanceof TLRPC.Chat) {
            TLRPC.Chat chat = (TLRPC.Chat) item;
            // Chats show @username only as global rows; local chats get no second line from here.
            cell.setData(null, null, chat, isGlobalSearch(position) && chat.username != null ? "@" + chat.username : null, false, false);
        } else if (item instanceof TLRPC.EncryptedChat) {
            TLRPC.EncryptedChat encryptedChat = (TLRPC.EncryptedChat) item;
            TLRPC.User user = controller.getUser(encryptedChat.user_id);
            cell.setData(user, encryptedChat, null, LocaleController.formatUserStatus(currentAccount, user), false, false);
        } else if (item instanceof MessageObject) {
            MessageObject messageObject = (MessageObject) item;
            long did = messageObject.getDialogId();
            int lower = (int) did;
            // A message row unpacks its dialog id the same way searchLocal does, to find the user,
            // encrypted chat or chat to show, with the message text as the second line.
            TLRPC.EncryptedChat encryptedChat = lower == 0 ? controller.getEncryptedChat((int) (did >> 32)) : null;
            TLRPC.User user = encryptedChat != null ? controller.getUser(encryptedChat.user_id) : lower > 0 ? controller.getUser(lower) : null;
            TLRPC.Chat chat = lower < 0 ? controller.getChat(-lower) : null;
            cell.setData(user, encryptedChat, chat, messageObject.messageText, false, false);
        }
    }
}
