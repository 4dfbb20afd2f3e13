/*
 * Lists contacts grouped under section titles. Position 0 is a ContactHeaderView, then the
 * contacts of each section follow in sectionTitles order, and the last position is a count footer.
 * When no contacts are loaded, position 1 is instead a filler view. loadContacts asks
 * ContactsController for the grouped contacts; rebuildSections then copies the map and sorted
 * titles, puts the star and online sections first, and notifies. The section methods convert
 * between adapter positions and (section, index) pairs by adding up the section sizes, with a
 * constant offset of 1 for the header.
 */
package org.welnovel.ui.fragments;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ContactHeaderView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.ptcells.UserCell;

import decoration.SectionAdapter;

public class SectionedContactsAdapter extends SectionAdapter {

    /**
     * Sets the order of sections; every position lookup walks this list.
     */
    private ArrayList<String> sectionTitles = new ArrayList<>();
    /**
     * Maps each title to its contacts; a title with no entry counts as 0 items.
     */
    private HashMap<String, ArrayList<TLRPC.TL_contact>> sectionMap = new HashMap<>();
    private boolean showTitle, showDivider, showHeader, showFooter, showSelection;
    /**
     * Checked during row binding; setSelectedIds replaces the reference, so the caller's list is
     * shared with the adapter.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    private ContactHeaderView.MenuCallback menuCallback;
    private SearchView.OnQueryListener searchCallback;
    private ContactCallback itemCallback;
    private ContactHeaderView headerView;
    private boolean showNearby = true;
    private boolean needSearchView = true;
    private boolean needEmptySearchView = true;
    private int currentAccount = UserConfig.selectedAccount;
    /**
     * Sum of all section sizes, which drives the item count. The footer instead shows
     * contactCount, read separately from the controller's full contact list.
     */
    private int itemTotal = 0;
    private int contactCount = 0;
    /**
     * Applied to every row's status on bind; setItemVisibility does not notify, so a change shows
     * on the next bind.
     */
    private int visibility = View.GONE;

    @Override
    public int getSectionStartPosition(int sec) {
        // Adds up the sizes of the earlier sections, then adds 1 for the header. With sizes [2, 5,
        // 3], section 2 starts at 2 + 5 + 1 = 8.
        int target = 0;
        if (sec < 0) {
            return -1;
        }
        for (int i = 0; i < sec; i++) {
            int secItem = getSectionItemCount(i);
            target += secItem;
        }
        // 首项占位由列表头部View占据，第一节栏目起始位置为1
        target++;
        return target;
    }

    @Override
    public String getSectionTitle(int sec) {
        if (sec < 0 || sec >= sectionTitles.size()) {
            return null;
        }
        return sectionTitles.get(sec);
    }

    public void setItemVisibility(int newVisibility) {
        visibility = newVisibility;
    }

    public void clearSelection() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public ArrayList<String> getSectionTitles() {
        return sectionTitles;
    }

    public boolean hasOnlineSection() {
        // The key is the localized title, the same string rebuildSections uses to put this section
        // first.
        return sectionMap.containsKey(LocaleController.getString("OnlineFriend", R.string.OnlineFriend));
    }

    public boolean hasStarSection() {
        return sectionMap.containsKey(LocaleController.getString("StarFriend", R.string.StarFriend));
    }

    /**
     * True when the position falls inside the star section's range. If that section is first with
     * 2 contacts, positions 1 and 2 qualify.
     */
    private boolean isInStarSection(int position) {
        if (!hasStarSection()) {
            return false;
        }
        String fuzzyTitle = LocaleController.getString("StarFriend", R.string.StarFriend);
        int indexSecInTitles = sectionTitles.indexOf(fuzzyTitle);
        // indexOf gives −1 when the map has the section but the titles list does not, and then the
        // answer is false.
        if (indexSecInTitles >= 0 && indexSecInTitles < getSectionCount()) {
            int sectionStartPos = getSectionStartPosition(indexSecInTitles);
            int items = getSectionItemCount(indexSecInTitles);
            return position >= sectionStartPos && position < sectionStartPos + items;
        }
        return false;
    }

    public SectionedContactsAdapter withTitle() {
        showTitle = true;
        return this;
    }

    public SectionedContactsAdapter withDivider() {
        showDivider = true;
        return this;
    }

    public SectionedContactsAdapter withHeader() {
        showHeader = true;
        return this;
    }

    public SectionedContactsAdapter withFooter() {
        showFooter = true;
        return this;
    }

    public SectionedContactsAdapter withSelection() {
        showSelection = true;
        return this;
    }

    public void setItemCallback(ContactCallback itemCallBack) {
        this.itemCallback = itemCallBack;
    }

    public void setMenuCallback(ContactHeaderView.MenuCallback menuCallBack) {
        this.menuCallback = menuCallBack;
    }

    public void setNeedEmptySearchView(boolean needEmptySearchView) {
        this.needEmptySearchView = needEmptySearchView;
    }

    public void setNeedSearchView(boolean needSearchView) {
        this.needSearchView = needSearchView;
    }

    public void setSearchCallback(SearchView.OnQueryListener searchViewCallback) {
        this.searchCallback = searchViewCallback;
    }

    public void setSelectedIds(ArrayList<Long> ids) {
        selectedIds = ids;
    }

    /**
     * Updates an existing header at once and notifies, so a later re-bind applies the same value.
     */
    public void setShowNearby(boolean shouldShow) {
        showNearby = shouldShow;
        if (headerView != null) {
            headerView.setShowNearby(shouldShow);
        }
        notifyDataSetChanged();
    }

    public void loadContacts() {
        // The result is handled in rebuildSections; the callback's own arguments are ignored.
        ContactsController.getInstance(currentAccount)
                .loadSectionedContacts(sections -> rebuildSections(sections));
    }

    private void rebuildSections(Object[] args) {
        // The copies are filled first and moved into the fields together just before the notify.
        // The contact lists themselves are shared with the controller, not copied.
        HashMap<String, ArrayList<TLRPC.TL_contact>> sectionMapCopy = new HashMap<>();
        int itemTotalCount = 0;
        Set<String> keys = ContactsController.getInstance(currentAccount).sectionedContacts.keySet();
        for (String key : keys) {
            ArrayList<TLRPC.TL_contact> itemsForKey = ContactsController.getInstance(currentAccount).sectionedContacts.get(key);
            if (itemsForKey != null) {
                sectionMapCopy.put(key, itemsForKey);
            }
            // Null lists add 0 to the total and are left out of the map.
            itemTotalCount += (itemsForKey == null ? 0 : itemsForKey.size());
        }

        ArrayList<String> sectionTitlesCopy = new ArrayList<>();
        // The titles start in the controller's sorted order; star is inserted at index 0 after
        // online, so the result is [star, online, sorted titles…].
        sectionTitlesCopy.addAll(ContactsController.getInstance(currentAccount).sortedSectionTitles);
        String fuzzyTitle = LocaleController.getString("OnlineFriend", R.string.OnlineFriend);
        if (sectionMapCopy.containsKey(fuzzyTitle)) {
            sectionTitlesCopy.add(0, fuzzyTitle);
        }
        fuzzyTitle = LocaleController.getString("StarFriend", R.string.StarFriend);
        if (sectionMapCopy.containsKey(fuzzyTitle)) {
            sectionTitlesCopy.add(0, fuzzyTitle);
        }

        itemTotal = itemTotalCount;
        contactCount = ContactsController.getInstance(currentAccount).contacts.size();
        // Cleared and refilled in place, so the list returned by getSectionTitles stays the same
        // object.
        sectionTitles.clear();
        sectionTitles.addAll(sectionTitlesCopy);
        sectionMap.clear();
        sectionMap.putAll(sectionMapCopy);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header plus contacts plus footer; with no contacts this is 2, which holds the header and
        // the filler.
        return itemTotal + 1 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // The footer appears only when there are contacts; otherwise every position after 0 is the
        // type 3 filler.
        if (itemTotal > 0 && position == getItemCount() - 1) {
            return 2;
        }
        if (itemTotal <= 0) {
            return 3;
        }
        return 1;
    }

    /**
     * 每节内项数
     */
    @Override
    public int getSectionItemCount(int section) {
        // Out-of-range sections count as 0 items.
        if (section < 0 || section >= sectionTitles.size()) {
            return 0;
        }
        String title = sectionTitles.get(section);
        ArrayList<TLRPC.TL_contact> contacts = sectionMap.get(title);
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }

    /**
     * 在栏目中位置
     */
    @Override
    public int getPositionInSection(int position) {
        int i;
        // getSectionForPosition removes the header itself, so the local decrement below repeats it
        // for this method only. With sizes [2, 5, 3], position 4 is section 1, becomes 3, and
        // minus start 2 gives index 1.
        int title = getSectionForPosition(position);
        if (title < 0) {
            return -1;
        }
        int startPos = 0;
        position--;
        for (i = 0; i < title; i++) {
            startPos += getSectionItemCount(i);
        }
        return position - startPos;
    }

    /**
     * 所在节次序
     */
    @Override
    public int getSectionForPosition(int pos) {
        // Removes the header offset; position 0, and any position past the last contact such as
        // the footer, gives −1.
        pos--;
        if (pos < 0) {
            return -1;
        }
        int itemsBase = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int itemsInSection = getSectionItemCount(i);
            if (pos >= itemsBase && pos < (itemsBase + itemsInSection)) {
                return i;
            }
            itemsBase += itemsInSection;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, so one row cannot stop the list
        // from drawing.
        try {
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                ((ContactHeaderView) holder.itemView).setMenuCallback(menuCallback);
                ((ContactHeaderView) holder.itemView).setSearchCallback(searchCallback);
                ((ContactHeaderView) holder.itemView).setShowNearby(showNearby);
            } else if (viewType == 1) {
                UserCell cell = (UserCell) holder.itemView;
                boolean star = isInStarSection(position);
                cell.setStarred(star);
                // A position that maps to no section makes get(−1) throw, and the catch below logs
                // it.
                String title = sectionTitles.get(getSectionForPosition(position));
                ArrayList<TLRPC.TL_contact> contacts = sectionMap.get(title);
                // Returning early leaves a recycled cell showing its previous content.
                if (contacts == null) {
                    return;
                }
                int posInTitle = getPositionInSection(position);
                if (posInTitle < 0 || posInTitle >= contacts.size()) {
                    return;
                }
                TLRPC.TL_contact tlContact = contacts.get(posInTitle);
                cell.setStatusVisibility(visibility);
                // user_id is cast to long so that contains matches the Long entries; a boxed
                // Integer would never be equal.
                cell.setChecked(selectedIds.contains((long) tlContact.user_id), true);
                TLRPC.User user = MessagesController2.getInstance(currentAccount).getUser(tlContact.user_id);
                cell.setUser(user, null, null, 0);
                // When both views are visible, the secondary one is hidden so that only the
                // primary one shows.
                if (cell.primaryView.getVisibility() == View.VISIBLE && cell.secondaryView.getVisibility() == View.VISIBLE) {
                    cell.secondaryView.setVisibility(View.GONE);
                }
                // The position passed on is the adapter position, header included, captured at
                // bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemCallback != null) {
                            itemCallback.onItemClick(position, user);
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemCallback != null) {
                            itemCallback.onItemLongClick(user);
                        }
                        // Returning true consumes the long press, so no click follows on release.
                        return true;
                    }
                });
                cell.setDividerVisible(true);
            } else if (viewType == 2) {
                ((TextView) holder.itemView).setText(String.format(LocaleController.getString("ContactCount", R.string.ContactCount), contactCount));
            }
        } catch (Exception e) {
            FileLog.error(e);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            // The header is built with false here, whereas the flat list passes true.
            ContactHeaderView contView = new ContactHeaderView(parent.getContext(), false, needSearchView, needEmptySearchView);
            view = contView;
            headerView = contView;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (showDivider) {
                contView.showDivider();
            }
            if (showHeader) {
                contView.showHeader();
            }
            if (showFooter) {
                contView.showFooter();
            }
            if (showSelection) {
                contView.showSelection();
            }
            if (showTitle) {
                contView.showTitle();
            }
        } else if (viewType == 1) {
            view = new UserCell(parent.getContext());
            view.setBackground(Theme.getSelectorDrawable(true));
        } else if (viewType == 2) {
            view = new TextView(parent.getContext());
            view.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            ((TextView) view).setPadding(0, AndroidUtilities.dp(13), 0, AndroidUtilities.dp(13));
            ((TextView) view).setGravity(Gravity.CENTER);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) view).setTextColor(Theme.getColor("key_contacts_count"));
        } else if (viewType == 3) {
            view = new View(parent.getContext());
            view.setBackgroundColor(Theme.getColor("key_global_item_bg"));
            int dph = AndroidUtilities.dp(56);
            int dpUserCellHeight = AndroidUtilities.dp(64);
            int dp58 = AndroidUtilities.dp(58);
            // The filler takes the screen height minus the action bar, 56dp, four 64dp rows and
            // 58dp. At density 1 with an 800px screen and a 56px bar, that is 800 − 56 − 56 − 256
            // − 58 = 374.
            int height = (AndroidUtilities.getDisplaySize().y - ActionBar.getCurrentActionBarHeight()) - dph - dpUserCellHeight * 4 - dp58;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            // getItemViewType returns only 0 to 3, so this branch is not used.
            view = new View(parent.getContext());
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getSectionCount() {
        // Includes titles with no map entry, which count as empty sections.
        return sectionTitles.size();
    }


    /**
     * onItemClick receives the adapter position, header included, together with the row's user.
     */
    public interface ContactCallback {
        void onItemLongClick(TLRPC.User user);

        void onItemClick(int position, TLRPC.User user);
    }
}
