/*
 * Adapter for a sectioned contacts list whose first row is the current user's own card. Calling
 * update() asks ContactsController to build its section arrays, and reloadData then copies them
 * into sectionTitles and sectionMap. It puts an empty-titled section holding only the self contact
 * in front, sums itemCount and refreshes the list. Binding maps each flat position to a section
 * title and an index inside that section's list. Position 0 gets its own view type, a 90dp height,
 * a status label and no enabled state, and clicks on cells go to the registered listener.
 */
package org.welnovel.ui.Contact.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ptcells.ContactUserCell;

public class ContactSectionAdapter extends SectionedAdapter {

    private OnItemClickListener clickListener;
    private ArrayList<String> sectionTitles;
    /**
     * Contacts keyed by section title; the empty title "" holds the single self-card entry.
     */
    private HashMap<String, ArrayList<TLRPC.TL_contact>> sectionMap;
    private int chatId;
    /**
     * Total rows across all sections including the self card, so a reload with sections of 3 and 2
     * contacts gives 6.
     */
    private int itemCount = 0;
    private int account = UserConfig.selectedAccount;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactUserCell cell = (ContactUserCell) holder.itemView;
        // Position 0 is always the self card, which is drawn taller than the contact rows.
        if (position == 0) {
            cell.resetHeight(AndroidUtilities.dp(90f));
        }
        int section = getSectionForPosition(position);
        String header = this.sectionTitles.get(section);
        ArrayList<TLRPC.TL_contact> sectionItems = this.sectionMap.get(header);
        // A title with no list or an index outside the list leaves the cell without new user data.
        if (null != sectionItems) {
            int posInSection = getPositionInSection(position);
            if (posInSection >= 0 && posInSection < sectionItems.size()) {
                TLRPC.TL_contact item = sectionItems.get(posInSection);
                cell.setData(MessagesController.getInstance(account).getUser(item.user_id), null, null, 0);
            }
        }

        if (position == 0) {
            // Only the self card gets this localized label as its status text.
            cell.setStatusText(LocaleController.getString("SelfInfoCard", R.string.SelfInfoCard));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view;
        // View type 0 comes from getItemViewType and marks the self card, which uses the
        // two-argument cell constructor.
        if (viewType == 0) {
            view = new ContactUserCell(parent.getContext(),true);
        } else {
            view = new ContactUserCell(parent.getContext());
        }
        // Each cell forwards its own clicks, so the listener receives the object the cell
        // currently shows.
        view.setOnClickListener((v) -> ContactSectionAdapter.this.onViewClick((ContactUserCell) v));
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }


    @Override
    public boolean isItemEnabled(int position, int section) {
        // Rows at position 0 report as disabled.
        return position != 0;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getSectionItemCount(int section) {
        String header = this.getSectionHeader(section);
        ArrayList<TLRPC.TL_contact> item = this.sectionMap.get(header);
        // A title with no entry in the map counts as an empty section.
        return item == null ? 0 : item.size();
    }

    @Override
    public int getSectionCount() {
        return this.sectionTitles == null ? 0 : this.sectionTitles.size();
    }

    @Override
    public String getSectionHeader(int section) {
        return section >= 0 && this.sectionTitles != null && section < this.sectionTitles.size() ? this.sectionTitles.get(section) : "";
    }

    public ArrayList<String> getSectionTitles() {
        // When data exists the adapter's own list is returned, not a copy, and before the first
        // reload an empty list is returned.
        return this.sectionTitles == null ? new ArrayList<>() : this.sectionTitles;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    private void onViewClick(ContactUserCell cell) {
        TLObject object = cell.getCurrentObject();
        if (clickListener != null) {
            clickListener.onItemClick(cell,object);
        }
    }

    public void update() {
        // The rebuild result arrives through reloadData, which ignores the callback arguments and
        // reads the controller's fields directly.
        ContactsController.getInstance(this.account).buildContactsSectionsArrays(this::reloadData);
    }

    private void reloadData(Object[] args) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> sectionMap = new HashMap();
        Iterator titleIterator = ContactsController.getInstance(this.account).usersSectionsDict.keySet().iterator();

        while(titleIterator.hasNext()) {
            String item = (String) titleIterator.next();
            ArrayList<TLRPC.TL_contact> sectionUsers = new ArrayList();
            // Each section's contacts are copied into a new list so the adapter's lists are
            // separate objects from the controller's dictionary.
            sectionUsers.addAll(ContactsController.getInstance(this.account).usersSectionsDict.get(item));
            sectionMap.put(item, sectionUsers);
        }

        ArrayList<String> sectionTitles = new ArrayList();
        sectionTitles.addAll(ContactsController.getInstance(this.account).sortedUsersSectionsArray);

        int itemCount = 0;
        for (int i = 0; i < sectionTitles.size(); i++) {
            // The self card is not yet in the titles, so this sums only real contacts, for example
            // sections "A" with 3 and "B" with 2 give 5.
            itemCount += sectionMap.get(sectionTitles.get(i)).size();
        }


        // The first section only holds the current user's own card
        sectionTitles.add(0, "");
        TLRPC.TL_contact selfUserInfo = new TLRPC.TL_contact();
        selfUserInfo.user_id = UserConfig.getInstance(account).getClientUserId();
        ArrayList<TLRPC.TL_contact> infoCardList = new ArrayList();
        infoCardList.add(selfUserInfo);
        sectionMap.put("", infoCardList);
        // Continuing the example, the titles become "", "A", "B" and itemCount becomes 6.
        itemCount += 1;

        // All three fields are replaced before notifyDataSetChanged so the list reads one
        // consistent snapshot.
        this.sectionTitles = sectionTitles;
        this.sectionMap = sectionMap;
        this.itemCount = itemCount;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ContactUserCell cell, TLObject object);
    }
}
