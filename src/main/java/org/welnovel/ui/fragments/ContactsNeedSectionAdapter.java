/*
 * Feeds a flat RecyclerView list from the controller's letter-grouped contacts. Adapter position 0
 * is a ContactsListHeaderView, the contact rows of every letter follow in the order of
 * sortedUsersSectionsArray_v2, and the last position is a footer with the contact count. The
 * section methods convert between adapter positions and section/row pairs by skipping the header
 * and walking the section sizes, and onBindViewHolder uses them to find each row's contact. Header
 * options, callbacks, the shared selection list and the check box visibility are kept in fields
 * and applied when rows are bound, so every setter but setShowNearby takes effect at the next
 * refresh.
 */
package org.welnovel.ui.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ContactsListHeaderView;
import org.welnovel.ui.components.SearchView;
import decoration.SectionAdapter;
import org.welnovel.ui.ptcells.ContactUserCell;

public class ContactsNeedSectionAdapter extends SectionAdapter {
    /**
     * Refreshed in getItemCount from the controller's full contacts list and shown by the footer.
     */
    private int contactCount = 0;
    private Callback callback;
    private ContactsListHeaderView.Callback menuCallBack;
    private SearchView.Callback searchViewCallback;
    private ArrayList<Long> selectContacts;
    /**
     * A View visibility constant applied to each contact cell's check box background on bind.
     */
    private int checkBoxVisibility = View.GONE;
    private boolean needSearchView;
    private boolean needEmptySearchView = true;
    private boolean showNearby;
    /**
     * These flags are passed to the header when it is bound; the noNeed methods clear them.
     */
    private boolean showNewFriend = true;
    private boolean showAddFriends = true;
    private boolean showGroup = true;
    private boolean showChannel = true;
    private boolean showInvite = true;
    /**
     * When false the list is only header and footer, and getSectionCount reports no sections.
     */
    private boolean showContacts = true;
    private ArrayList<TLRPC.User> recentUsers;

    public void setData(boolean needBuild) {
        if (needBuild) {
            // Rebuilds the grouped data in the controller and hands it a runnable that refreshes
            // the list; without needBuild the current grouping is just redrawn.
            ContactsController.getInstance().buildContacts_v2(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public String getSectionTitle(int section) {
        // Out-of-range sections have no title.
        if (section < 0 || section >= ContactsController.getInstance().sortedUsersSectionsArray_v2.size()) {
            return null;
        }
        return ContactsController.getInstance().sortedUsersSectionsArray_v2.get(section);
    }

    @Override
    public int getSectionCount() {
        if (!showContacts) {
            return 0;
        }
        // Counts the dictionary's keys while the other methods index sortedUsersSectionsArray_v2,
        // so the two must hold the same letters.
        return ContactsController.getInstance().usersSectionsDict_v2.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        if (section < 0 || section >= ContactsController.getInstance().sortedUsersSectionsArray_v2.size()) {
            // -1 marks an index that is not a section; a letter with no list counts as empty.
            return -1;
        }
        String sectionKey = ContactsController.getInstance().sortedUsersSectionsArray_v2.get(section);
        ArrayList<TLRPC.TL_contact> tl_contacts = ContactsController.getInstance().usersSectionsDict_v2.get(sectionKey);
        return tl_contacts == null ? 0 : tl_contacts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // View types from getItemViewType: 0 header, 1 contact, 2 footer count.
        if (viewType == 0) {
            view = new ContactsListHeaderView(parent.getContext(), needSearchView);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType == 1) {
            view = new ContactUserCell(parent.getContext());
            view.setBackground(Theme.getSelectorDrawable(false));
        } else if (viewType == 2) {
            view = new TextView(parent.getContext());
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            tv.setPadding(0, AndroidUtilities.dp(13), 0, AndroidUtilities.dp(13));
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(Theme.getColor("key_global_hint_text_color"));
        } else {
            view = new View(parent.getContext());
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The header gets the current callbacks and flags on each bind. A tap in its recent-user
        // strip reports the header's position, 0, with the chosen user.
        if (type == 0) {
            ((ContactsListHeaderView) holder.itemView).setCallback(menuCallBack);
            ((ContactsListHeaderView) holder.itemView).setSearchViewCallback(searchViewCallback);
            ((ContactsListHeaderView) holder.itemView).setNeedEmptySearchView(needEmptySearchView);
            ((ContactsListHeaderView) holder.itemView).setShowNearby(showNearby);
            ((ContactsListHeaderView) holder.itemView).setRowsShown(showNewFriend, showAddFriends, showGroup, showChannel, showInvite);
            ((ContactsListHeaderView) holder.itemView).setRecentUsers(recentUsers, user -> callback.onUserSelected(position, user));
        } else if (type == 1) {
            ContactUserCell userCell = (ContactUserCell) holder.itemView;
            int sectionIndex = getSectionForPosition(position);
            // A position outside every section, or a row past its letter's list, leaves the cell
            // as it was.
            if (sectionIndex < 0) {
                return;
            }
            String sectionKey = ContactsController.getInstance().sortedUsersSectionsArray_v2.get(sectionIndex);
            ArrayList<TLRPC.TL_contact> tl_contacts = ContactsController.getInstance().usersSectionsDict_v2.get(sectionKey);
            int positionInSection = getPositionInSection(position);
            if (tl_contacts == null || positionInSection < 0 || positionInSection >= tl_contacts.size()) {
                return;
            }
            TLRPC.TL_contact tl_contact = tl_contacts.get(positionInSection);
            TLRPC.User user = MessagesController.getInstance().getUser(tl_contact.user_id);
            userCell.setData(user, null, null, 0);
            userCell.checkBoxBgVisibility(checkBoxVisibility);
            // Checked when the user's id, widened to long, is in the shared selection list.
            userCell.setChecked(user != null && selectContacts != null && selectContacts.contains((long) user.id), false);
            // Listeners are replaced on every bind, so a recycled cell reports its current
            // position and user. setCallback must have been called before any tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onUserSelected(position, user);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                callback.onLongClickUserSelected(user);
                return true;
            });
        } else if (type == 2) {
            TextView tv = (TextView) holder.itemView;
            // Fills the ContactCount format with the total that getItemCount last read.
            tv.setText(String.format(LocaleController.getString("ContactCount", R.string.ContactCount), contactCount));
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // Skips the header. With section sizes [2, 3], position 4 becomes 3, which is past section
        // 0's range 0 to 1 and inside section 1's range 2 to 4, so the result is 1. Position 0 and
        // the footer both return -1.
        position -= 1;
        if (position < 0) {
            return -1;
        }
        int sectionIndex = 0;
        int sectionStart = 0;
        while (sectionIndex < getSectionCount()) {
            int sectionCount = getSectionItemCount(sectionIndex);
            if (position >= sectionStart && position < sectionStart + sectionCount) {
                return sectionIndex;
            }
            sectionStart += sectionCount;
            sectionIndex++;
        }
        return -1;
    }

    @Override
    public int getPositionInSection(int position) {
        int sectionIndex = getSectionForPosition(position);
        if (sectionIndex < 0) {
            return -1;
        }
        // Same example: position 4 becomes 3, minus section 1's start of 2, giving row 1.
        position -= 1;
        int sectionStart = 0;
        for (int i = 0; i < sectionIndex; i++) {
            sectionStart += getSectionItemCount(i);
        }
        return position - sectionStart;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        int sectionCount = ContactsController.getInstance().usersSectionsDict_v2.size();
        // Side effect: stores the total contacts count that the footer shows.
        contactCount = ContactsController.getInstance().contacts.size();
        // One header, the grouped contact rows when shown, and one footer.
        return 1 + (showContacts ? getContactCount(sectionCount) : 0) + 1;
    }

    private int getContactCount(int sectionCount) {
        int count = 0;
        // Each of the first sectionCount keys in the sorted array must map to a list in the
        // dictionary.
        for (int i = 0; i < sectionCount; i++) {
            String sectionkey = ContactsController.getInstance().sortedUsersSectionsArray_v2.get(i);
            ArrayList<TLRPC.TL_contact> tls = ContactsController.getInstance().usersSectionsDict_v2.get(sectionkey);
            count += tls.size();
        }
        return count;
    }

    public void setMenuCallBack(ContactsListHeaderView.Callback menuCallBack) {
        this.menuCallBack = menuCallBack;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getSectionStartPosition(int section) {
        if (section < 0) {
            return -1;
        }
        // Gives the adapter position of a section's first row: after a two-row section 0, section
        // 1 starts at 1 + 2 = 3.
        int sectionStart = 1;//加上头部
        for (int i = 0; i < section; i++) {
            sectionStart += getSectionItemCount(i);
        }
        return sectionStart;
    }

    public void setSearchViewCallback(SearchView.Callback searchViewCallback) {
        this.searchViewCallback = searchViewCallback;
    }

    /**
     * The list of checked user ids, shared with the caller, which changes it.
     */
    public void setSelectContacts(ArrayList<Long> selects) {
        selectContacts = selects;
    }

    public void clearSelected() {
        // Empties the shared list in place, so the caller's list is cleared too; rows repaint at
        // their next bind.
        if (selectContacts != null) {
            selectContacts.clear();
        }
    }

    public void checkBoxBgVisibility(int visibility) {
        // Takes effect for cells bound afterwards.
        checkBoxVisibility = visibility;
    }

    /**
     * Whether the header has a search bar; set before the list is shown.
     */
    public void setNeedSearchView(boolean need) {
        needSearchView = need;
    }

    public void setNeedEmptySearchView(boolean need) {
        needEmptySearchView = need;
    }

    public void setShowNearby(boolean show) {
        showNearby = show;
        // The only header setter here that refreshes the list at once.
        notifyDataSetChanged();
    }

    /**
     * Whether the contacts themselves are listed under the header.
     */
    public void setShowContacts(boolean show) {
        showContacts = show;
    }

    /**
     * The users shown in the header's recent strip; null shows none.
     */
    public void setRecentUsers(ArrayList<TLRPC.User> users) {
        recentUsers = users;
    }

    public void noNeedInviteLabel() {
        // The noNeed methods only ever clear their flags; each change reaches the header when it
        // is next bound.
        showInvite = false;
    }

    public void noNeedGroupLabel() {
        showGroup = false;
    }

    public void noNeedChannelLabel() {
        showChannel = false;
    }

    public void noNeedNewFriendLabel() {
        showNewFriend = false;
    }

    public void noNeedAddFriendsLabel() {
        showAddFriends = false;
    }

    /**
     * The section letters in list order.
     */
    public ArrayList<String> getSectionArray() {
        return ContactsController.getInstance().sortedUsersSectionsArray_v2;
    }

    /**
     * The number of contact rows.
     */
    public int getDataCount() {
        // Counts the grouped rows even when showContacts hides them.
        return getContactCount(ContactsController.getInstance().usersSectionsDict_v2.size());
    }

    public void updateData() {
        // Always rebuilds the grouping in the controller before refreshing.
        setData(true);
    }

    public interface Callback {
        /**
         * position is the adapter position of the tapped row, or 0 for the header's recent strip.
         */
        void onUserSelected(int position, TLRPC.User user);

        void onLongClickUserSelected(TLRPC.User user);
    }
}
