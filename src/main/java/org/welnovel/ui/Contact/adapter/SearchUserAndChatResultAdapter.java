/*
 * Builds a sectioned list of up to three groups, in this order: the client's contacts without the
 * current user, then MessagesController.collectedGroups, then
 * MessagesController.collectedChannels. Each group appears only when it has entries. The sections
 * list holds the titles in display order, and sectionMap maps each title to its backing list. A
 * flat adapter position is turned into a section by getSectionForPosition, then into an index by
 * subtracting the sizes of earlier sections. TL_contact entries render as ContactUserCell and
 * TL_dialog entries as DialogCell.
 */
package org.welnovel.ui.Contact.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.DialogCell;
import decoration.SectionAdapter;
import org.welnovel.ui.ptcells.ContactUserCell;

public class SearchUserAndChatResultAdapter extends SectionAdapter{

    private List<String>            sections    = new ArrayList<>();
    /**
     * Keys are the localized titles stored in sections, so lookups in getItemObject and
     * getSectionItemCount work only while both are filled together by initData.
     */
    private HashMap<String, ArrayList>    sectionMap  = new HashMap<>();
    /**
     * Optional view whose visibility getItemCount switches on every call.
     */
    private View                    emptyView;

    private OnItemClickListener     listener;

    public SearchUserAndChatResultAdapter() {
        initData();
    }

    /**
     * Clears and rebuilds both structures. The group and channel lists are stored by reference,
     * not copied, so later changes to those shared lists show through without another call.
     */
    public void initData(){
        sections.clear();
        sectionMap.clear();
        ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
        for(TLRPC.TL_contact contact:ContactsController.getInstance().contacts){
            // Leaves out the signed-in user so the account never lists itself as a contact.
            if(UserConfig.getClientUserId() != contact.user_id) {
                contacts.add(contact);
            }
        }
        if (contacts.size() > 0) {
            String key = LocaleController.getString("Contacts", R.string.Contacts);
            sectionMap.put(key, contacts);
            sections.add(key);
        }
        if(MessagesController.collectedGroups.size() > 0) {
            String key = LocaleController.getString("Group", R.string.Group);
            sectionMap.put(key, MessagesController.collectedGroups);
            sections.add(key);
        }
        if(MessagesController.collectedChannels.size() > 0) {
            String key = LocaleController.getString("Channel", R.string.Channel);
            sectionMap.put(key, MessagesController.collectedChannels);
            sections.add(key);
        }
    }

    /**
     * A null or empty query restores the full unfiltered list and redraws it.
     */
    public void search(String query){
        if(!(query!=null && query.length()>0)){
            initData();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = new ContactUserCell(parent.getContext());
            view.setBackground(Theme.getSelectorDrawable(false));
        }else if (viewType == 1) {
            view = new DialogCell(parent.getContext(), false);
            DialogCell dv = (DialogCell)view;
            dv.useSeparator = true;
        } else {
            // Entries of view type -1 get a blank placeholder view so binding still has a holder.
            view = new View(parent.getContext());
        }
        // Applies to every view type and replaces the background set for ContactUserCell above.
        view.setBackground(Theme.getSelectorDrawable(true));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        final Object object = getItemObject(position);
        // The instanceof checks guard the casts; if type and object disagree, the cell keeps
        // whatever it showed before.
        if(type==0 && object instanceof TLRPC.TL_contact){
            ContactUserCell userCell = (ContactUserCell)holder.itemView;
            userCell.setData(MessagesController.getInstance().getUser(((TLRPC.TL_contact) object).user_id), null, null, 0);
        }else if(type==1 && object instanceof TLRPC.TL_dialog) {
            DialogCell dialogCell = (DialogCell) holder.itemView;
            dialogCell.setDialog((TLRPC.TL_dialog)object);
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; position and object are fixed at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position,object);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return getItemObject(position) instanceof TLRPC.TL_contact ? 0 :
                getItemObject(position) instanceof TLRPC.TL_dialog ? 1 : -1;
    }

    /**
     * Example: with section sizes 3 and 2, position 4 falls in section 1, start becomes 3, and
     * index 1 of the second list is returned.
     */
    private Object getItemObject(int position){
        int section = getSectionForPosition(position);
        int start = 0;
        for (int i = 0; i < section; i++) {
            start += getSectionItemCount(i);
        }

        return (sectionMap.get(getSectionTitle(section))).get(position - start);
    }


    @Override
    public int getItemCount() {
        // Sums every section's size and, as a side effect, shows emptyView at zero and hides it
        // otherwise.
        int count = 0;
        int sectioCount = getSectionCount();

        for (int i = 0; i < sectioCount; i++) {
            count += getSectionItemCount(i);
        }

        if (emptyView != null) {
            if (count <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        return count;
    }



    @Override
    public String getSectionTitle(int section) {
        return sections.get(section);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        return sectionMap.get(getSectionTitle(section)).size();
    }

    @Override
    public int getSectionStartPosition(int section) {
        return 0;
    }

    public void setEmptyView(View myEmptyView) {
        emptyView = myEmptyView;
    }

    /**
     * Receives the flat adapter position and the bound list entry.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object object);
    }

}
