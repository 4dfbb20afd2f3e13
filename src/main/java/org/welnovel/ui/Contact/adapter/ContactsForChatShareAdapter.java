/*
 * Backs a sectioned contact list for sharing into a chat, with the signed-in user pinned as the
 * first row. update() has ContactsController rebuild its sections, snapshots them into fresh
 * collections, prepends a one-entry section for the current user, then swaps the fields in and
 * notifies. Binding maps a position to a section title and an index inside it through the
 * SectionAdapter base, and clicks go to a Listener set from outside.
 */
package org.welnovel.ui.Contact.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import decoration.SectionAdapter;
import org.welnovel.ui.ptcells.ContactUserCell;

public class ContactsForChatShareAdapter extends SectionAdapter {

    /**
     * Section title to its contacts; null until the first update callback runs, keyed by the same
     * strings as sectionArray, including the empty self-section title.
     */
    private HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict;
    private ArrayList<String> sectionArray;
    private int itemCount = 0;
    private int chat_id;
    private int currentAccount = UserConfig.selectedAccount;

    public void update() {
        // The callback's result argument is ignored; the controller's public fields are read once
        // they have been rebuilt.
        ContactsController.getInstance(currentAccount).buildContactsSectionsArrays(result -> {
            HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict = new HashMap<String, ArrayList<TLRPC.TL_contact>>();
            for (String key : ContactsController.getInstance(currentAccount).usersSectionsDict.keySet()) {
                // Each list is copied, so later edits to the controller's lists change nothing
                // here until the next update.
                ArrayList<TLRPC.TL_contact> arr = new ArrayList<>();
                arr.addAll(ContactsController.getInstance(currentAccount).usersSectionsDict.get(key));
                usersSectionsDict.put(key, arr);
            }
            ArrayList<String> sectionArray = new ArrayList<>();
            sectionArray.addAll(ContactsController.getInstance(currentAccount).sortedUsersSectionsArray);
            int itemCount = 0;
            for (int i = 0; i < sectionArray.size(); i++) {
                // Sums section sizes: sections A with 2 and B with 3 give 5 here, then 6 once the
                // self row is added below.
                itemCount += usersSectionsDict.get(sectionArray.get(i)).size();
            }

            // The current user gets its own leading section with an empty title
            sectionArray.add(0, "");
            TLRPC.TL_contact contact = new TLRPC.TL_contact();
            contact.user_id = UserConfig.getInstance(currentAccount).getClientUserId();
            ArrayList<TLRPC.TL_contact> mary = new ArrayList<>();
            mary.add(contact);
            // HashMap.put replaces any list already stored under the empty key.
            usersSectionsDict.put("", mary);
            itemCount += mary.size();

            // All three fields are replaced together just before notifyDataSetChanged, so counts,
            // titles and lists agree on the next layout pass.
            this.sectionArray = sectionArray;
            this.usersSectionsDict = usersSectionsDict;
            this.itemCount = itemCount;
            notifyDataSetChanged();
        });
    }

    public ContactsForChatShareAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // View type 0 belongs to position 0 only, so the cell built with the extra true flag is
        // only ever bound to the self row.
        if (viewType == 0) {
            v = new ContactUserCell(parent.getContext(), true);
        } else {
            v = new ContactUserCell(parent.getContext());
        }
        ((ContactUserCell)v).checkBoxBgVisibility(View.GONE);
        // The listener field is read at click time, so setListener may come after views exist;
        // with no listener a click does nothing.
        v.setOnClickListener((view) ->{
            final ContactUserCell myCell = (ContactUserCell) view;
            final TLObject object = myCell.getCurrentObject();
            if (listener != null) {
                listener.onItemClickListener(myCell, object);
            }
        });
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactUserCell userCell = (ContactUserCell) holder.itemView;
        // The taller self-row height cannot leak into other rows, since getItemViewType keeps this
        // cell out of their view pool.
        if (position == 0) {
            userCell.resetHeight(AndroidUtilities.dp(90));
        }
        String usersSectionsDictKey = sectionArray.get(getSectionForPosition(position));
        ArrayList<TLRPC.TL_contact> usersSectionsDictValue = usersSectionsDict.get(usersSectionsDictKey);
        if (usersSectionsDictValue != null) {
            int positionInSection = getPositionInSection(position);
            // An index outside the section leaves the cell showing its previous data instead of
            // throwing.
            if (positionInSection >= 0 && positionInSection < usersSectionsDictValue.size()) {
                TLRPC.TL_contact contact = usersSectionsDictValue.get(positionInSection);
                userCell.setData(MessagesController.getInstance(currentAccount).getUser(contact.user_id), null, null, 0);
            }
        }

        // Runs after setData, so this label is the last status text applied to the self row.
        if (position == 0) {
            userCell.setStatusText(LocaleController.getString("SelfInfoCard", R.string.SelfInfoCard));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public boolean shouldDrawHeader(int position, int sectionPosition) {
        // The self row sits under the empty title, so no header is drawn above it.
        return position != 0;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public String getSectionTitle(int section) {
        if (section < 0 || sectionArray == null || section >= sectionArray.size()) {
            return "";
        }
        return sectionArray.get(section);
    }

    @Override
    public int getSectionCount() {
        return sectionArray == null ? 0 : sectionArray.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        String usersSectionsDictKey = getSectionTitle(section);
        ArrayList<TLRPC.TL_contact> usersSectionsDictValue = usersSectionsDict.get(usersSectionsDictKey);
        return usersSectionsDictValue == null ? 0 : usersSectionsDictValue.size();
    }

    public ArrayList<String> getSectionArray() {
        // Once update has run, this is the adapter's live list, not a copy.
        return sectionArray == null ? new ArrayList<>() : sectionArray;
    }

    public interface Listener {
        void onItemClickListener(ContactUserCell cell, TLObject object);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setChatId(int chat_id) {
        this.chat_id = chat_id;
    }

}
