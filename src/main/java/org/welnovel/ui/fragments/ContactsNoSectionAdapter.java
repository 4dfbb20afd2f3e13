/*
 * Shows the user's contacts as a flat list with no sections: a ContactsListHeaderView at position
 * 0, one row per contact from a sorted private copy, and a footer with the count. setFriendData
 * fills the copy and sets the count that getItemCount uses, so the list is only header and footer
 * until it runs. Tapping a contact row hands its user to the Callback.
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
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ContactsListHeaderView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.ptcells.ContactUserCell;

public class ContactsNoSectionAdapter extends RecyclerView.Adapter {

    /**
     * Filled by setFriendData; adapter position p shows entry p - 1.
     */
    private ArrayList<TLRPC.TL_contact> arrContacts = new ArrayList<>();

    /**
     * Row count used by getItemCount and shown in the footer; zero until setFriendData runs.
     */
    private int appContact = 0;

    /**
     * The header most recently created by onCreateViewHolder.
     */
    private ContactsListHeaderView contactsListHeaderView;
    private ContactsListHeaderView.Callback menuCallBack;
    private SearchView.Callback searchViewCallback;
    private boolean needSearchView = true;
    private boolean needEmptySearchView;

    private Callback callback;

    /**
     * 加载联系人（排除当前用户）并按在线状态排序
     */
    public void setFriendData() {
        // Clearing and refilling keeps the same list object and works on a copy, so taking out the
        // current user and sorting leave the controller's list as it was. Only the first matching
        // entry is removed.
        arrContacts.clear();
        arrContacts.addAll(ContactsController.getInstance().contacts);
        for (int i = 0; i < arrContacts.size(); i++) {
            int userID = arrContacts.get(i).user_id;
            if (UserConfig.getClientUserId() == userID) {
                arrContacts.remove(i);
                break;
            }
        }
        appContact = arrContacts.size();
        ContactsController.getInstance().sortOnlineContacts(arrContacts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            // Keeps the new header so getContactsListHeaderView can return it.
            contactsListHeaderView = new ContactsListHeaderView(parent.getContext(), needSearchView);
            view = contactsListHeaderView;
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
        // Header options are pushed again on every bind.
        if (type == 0) {
            ((ContactsListHeaderView) holder.itemView).setCallback(menuCallBack);
            ((ContactsListHeaderView) holder.itemView).setSearchViewCallback(searchViewCallback);
            ((ContactsListHeaderView) holder.itemView).setNeedEmptySearchView(needEmptySearchView);
        } else if (type == 1) {
            ContactUserCell userCell = (ContactUserCell) holder.itemView;
            // Subtracts one for the header: position 1 shows the first sorted contact.
            TLRPC.User user = MessagesController.getInstance().getUser(arrContacts.get(position - 1).user_id);
            userCell.setData(user, null, null, 0);
            // The listener is replaced on every bind; setCallback must have been called before a
            // row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onUserSelected(user);
                }
            });
        } else if (type == 2) {
            TextView tv = (TextView) holder.itemView;
            // Shows appContact, the number of listed contacts.
            tv.setText(String.format(LocaleController.getString("ContactCount", R.string.ContactCount), appContact));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            // The last position is the footer; with no contacts, positions 0 and 1 are header and
            // footer.
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // One header, appContact rows and one footer: 10 contacts give 12 items.
        return 1 + appContact + 1;
    }

    /**
     * 设置点击事件
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMenuCallBack(ContactsListHeaderView.Callback menuCallBack) {
        this.menuCallBack = menuCallBack;
    }

    /**
     * Null until the header row has been created.
     */
    public ContactsListHeaderView getContactsListHeaderView() {
        return contactsListHeaderView;
    }

    /**
     * Whether the header has a search bar; set before the list is shown.
     */
    public void setNeedSearchView(boolean need) {
        needSearchView = need;
    }

    /**
     * Without a search bar: whether the header shows the search label.
     */
    public void setNeedEmptySearchView(boolean need) {
        needEmptySearchView = need;
    }

    public void setSearchViewCallback(SearchView.Callback searchViewCallback) {
        this.searchViewCallback = searchViewCallback;
    }

    public interface Callback {
        void onUserSelected(TLRPC.User user);
    }
}
