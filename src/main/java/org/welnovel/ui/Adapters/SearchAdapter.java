/*
 * Runs a two-stage user search. searchDialogs filters the contact list at once and, when allowed,
 * passes the query to ContactsController.searchUser; that reply is posted to the UI thread and
 * appended only if it still answers the latest query. accepts applies the same exclusion rules to
 * both stages, and contains keeps server rows from repeating users already listed. getItem,
 * getItemCount and isGlobalSearch all use the order local rows then global rows, and the bind step
 * reads the caller's selection list to set each check box.
 */
package org.welnovel.ui.Adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.ptcells.ContactUserCell;

import java.util.ArrayList;

/**
 * Search among the contacts by name and username; with allowUsernameSearch the server is asked
 * too, and the users it finds that are not contacts follow the local results ("global" rows).
 * Users in ignoreUsers, bots without allowBots and the own user without allowSelf are left out.
 */
public class SearchAdapter extends RecyclerListView.SelectionAdapter {

    private final int currentAccount;
    private final Context context;
    /**
     * Keyed by user id; any entry with a non-null value excludes that user.
     */
    private final SparseArray<TLRPC.User> ignoreUsers;
    private final boolean allowUsernameSearch;
    private final boolean allowBots;
    private final boolean allowSelf;
    private final ArrayList<TLRPC.User> localResults = new ArrayList<>();
    private final ArrayList<TLRPC.User> globalResults = new ArrayList<>();
    private ArrayList<Long> selectContacts;
    /**
     * Passed to the check box background of every bound cell.
     */
    private int checkBoxVisibility = View.GONE;
    /**
     * The raw, untrimmed query of the newest search; a server reply is applied only if its query
     * equals this. cleanSearchResult sets it to null, so pending replies are dropped.
     */
    private String lastQuery;
    private View emptyView;

    /**
     * allowChats and channelId are taken for the callers' form; the search finds users only.
     */
    public SearchAdapter(int account, Context context, SparseArray<TLRPC.User> ignoreUsers, boolean allowUsernameSearch,
                         boolean allowChats, boolean allowBots, boolean allowSelf, int channelId) {
        this.currentAccount = account;
        this.context = context;
        this.ignoreUsers = ignoreUsers;
        this.allowUsernameSearch = allowUsernameSearch;
        this.allowBots = allowBots;
        this.allowSelf = allowSelf;
    }

    /**
     * Ids checked in selection mode; the list is the caller's and is only read.
     */
    public void setSelectContacts(ArrayList<Long> selects) {
        selectContacts = selects;
    }

    public void checkBoxBgVisibility(int visibility) {
        checkBoxVisibility = visibility;
    }

    /**
     * A view shown while a search has found nothing and hidden once it finds something.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    private void notifyResultsChanged() {
        notifyDataSetChanged();
        if (emptyView != null) {
            // Also shown for an empty query, since that leaves zero rows.
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void cleanSearchResult() {
        lastQuery = null;
        localResults.clear();
        globalResults.clear();
        notifyResultsChanged();
    }

    public void searchDialogs(String query) {
        lastQuery = query;
        localResults.clear();
        globalResults.clear();
        // Lower-cased and trimmed for matching, while lastQuery keeps the raw text for the
        // staleness check.
        String q = query == null ? "" : query.trim().toLowerCase();
        if (q.length() == 0) {
            notifyResultsChanged();
            return;
        }
        MessagesController controller = MessagesController.getInstance(currentAccount);
        // A copy of the contact list is walked, so changes to the list during the loop do not
        // affect it.
        for (TLRPC.TL_contact contact : new ArrayList<>(ContactsController.getInstance(currentAccount).contacts)) {
            TLRPC.User user = controller.getUser(contact.user_id);
            if (user != null && accepts(user) && matches(user, q)) {
                localResults.add(user);
            }
        }
        notifyResultsChanged();
        if (allowUsernameSearch) {
            ContactsController.getInstance(currentAccount).searchUser(q, args -> AndroidUtilities.runOnUIThread(() -> {
                // A null query never gets here because it returns above; replies without a list in
                // args[0] are ignored.
                if (!query.equals(lastQuery) || !(args[0] instanceof ArrayList)) {
                    return;
                }
                for (Object object : (ArrayList<?>) args[0]) {
                    TLRPC.User user = (TLRPC.User) object;
                    // Excluded users and users already in either list are skipped, so a repeated
                    // server entry appears once.
                    if (accepts(user) && !contains(user.id)) {
                        globalResults.add(user);
                    }
                }
                notifyResultsChanged();
            }));
        }
    }

    private boolean contains(int userId) {
        for (TLRPC.User user : localResults) {
            if (user.id == userId) {
                return true;
            }
        }
        for (TLRPC.User user : globalResults) {
            if (user.id == userId) {
                return true;
            }
        }
        return false;
    }

    private boolean accepts(TLRPC.User user) {
        if (ignoreUsers != null && ignoreUsers.get(user.id) != null) {
            return false;
        }
        if (user.bot && !allowBots) {
            return false;
        }
        // The own user is compared with the account's id and kept only with allowSelf.
        return allowSelf || user.id != UserConfig.getInstance(currentAccount).getUserId();
    }

    /**
     * The name or the username starts with the query, or a word of the name does.
     */
    private static boolean matches(TLRPC.User user, String q) {
        String name = UserObject.getUserName(user).toLowerCase();
        // Example: "jo" matches "John Smith" and "Ann Jones" (start of a word) but not "Major".
        return name.startsWith(q) || name.contains(" " + q) || user.username != null && user.username.toLowerCase().startsWith(q);
    }

    public Object getItem(int position) {
        if (position < 0) {
            return null;
        }
        if (position < localResults.size()) {
            return localResults.get(position);
        }
        position -= localResults.size();
        return position < globalResults.size() ? globalResults.get(position) : null;
    }

    /**
     * The row is a user the server found, not a contact.
     */
    public boolean isGlobalSearch(int position) {
        // Every row after the local block is global, since getItemCount ends with the global list.
        return position >= localResults.size() && position < getItemCount();
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }

    @Override
    public int getItemCount() {
        return localResults.size() + globalResults.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactUserCell cell = new ContactUserCell(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactUserCell cell = (ContactUserCell) holder.itemView;
        TLRPC.User user = (TLRPC.User) getItem(position);
        // Only server rows show @username as the second line.
        cell.setData(user, null, isGlobalSearch(position) && user.username != null ? "@" + user.username : null, 0);
        cell.checkBoxBgVisibility(checkBoxVisibility);
        // Ids are stored as Long, so the int id is widened before the lookup; without a selection
        // list every box is unchecked.
        cell.setChecked(selectContacts != null && selectContacts.contains((long) user.id), false);
    }
}
