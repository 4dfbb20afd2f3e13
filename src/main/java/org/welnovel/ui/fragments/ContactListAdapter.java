/*
 * Shows a flat list of contacts: position 0 is a ContactHeaderView, the next contactCount
 * positions are UserCells, and the last position is a TextView footer with the contact count. The
 * with* methods set flags that take effect only when the header view is created, so they must be
 * called before the list first lays out. loadContacts copies the controller's contacts, removes
 * the signed-in user and fixes the count. The status refresh callback then re-binds every row on
 * the UI thread.
 */
package org.welnovel.ui.fragments;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ContactHeaderView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.ptcells.UserCell;

public class ContactListAdapter extends RecyclerView.Adapter {

    /**
     * Read only in onCreateViewHolder for the header, so changing them later does not affect a
     * header that already exists.
     */
    private boolean showDivider, showHeader, showFooter, showSelection;
    private ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
    private ContactHeaderView.MenuCallback menuCallback;
    private SearchView.OnQueryListener searchCallback;
    private ContactClickListener contactCallback;
    private ContactHeaderView headerView;
    private boolean needSearchView = true;
    private boolean needEmptySearchView = true;
    /**
     * Fixed when the adapter is built; later changes to the selected account are not picked up.
     */
    private int currentAccount = UserConfig.selectedAccount;
    /**
     * Drives getItemCount and the footer text, and is updated only by loadContacts.
     */
    private int contactCount = 0;


    /**
     * Static form of a full notify, for callers that hold only the adapter.
     */
    public static void refresh(ContactListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    private void refreshItems() {
        notifyDataSetChanged();
    }

    public ContactHeaderView getHeaderView() {
        return headerView;
    }

    public ContactListAdapter withDivider() {
        showDivider = true;
        return this;
    }

    public ContactListAdapter withHeader() {
        showHeader = true;
        return this;
    }

    public ContactListAdapter withFooter() {
        showFooter = true;
        return this;
    }

    public ContactListAdapter withSelection() {
        showSelection = true;
        return this;
    }

    public void setContactCallback(ContactClickListener contactCallback) {
        this.contactCallback = contactCallback;
    }

    public void loadContacts() {
        contacts.clear();
        contacts.addAll(ContactsController.getInstance(currentAccount).contacts);
        // Removes only the first entry matching the signed-in user; break stops the loop because
        // removal shifts the later indices.
        for (int i = 0; i < contacts.size(); i++) {
            int userId = contacts.get(i).user_id;
            if (UserConfig.getInstance(currentAccount).getClientUserId() == userId) {
                contacts.remove(i);
                break;
            }
        }
        // No notify happens here; rows change when the status refresh callback runs
        // onContactsUpdated.
        contactCount = contacts.size();

        ContactsController.getInstance(currentAccount)
                .refreshContactStatuses(contacts, fetchedMobiles
                        -> onContactsUpdated(fetchedMobiles));
    }

    private void onContactsUpdated(Object[] args) {
        // RecyclerView notifications belong on the main thread, so the call is posted there; the
        // args are ignored.
        AndroidUtilities.runOnUIThread(this::notifyDataSetChanged);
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

    @Override
    public int getItemCount() {
        // Header plus contacts plus footer; an empty list still gives 2 items, with the footer
        // showing 0.
        return 1 + contactCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, 1 a contact and 2 the footer. With 3 contacts, position 0 is the
        // header, 1 to 3 are contacts and 4 is the footer.
        if (position == 0) {
            return 0;
        }
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((ContactHeaderView) holder.itemView).setMenuCallback(menuCallback);
            ((ContactHeaderView) holder.itemView).setSearchCallback(searchCallback);
        } else if (viewType == 1) {
            UserCell cell = (UserCell) holder.itemView;
            // position − 1 skips the header row.
            TLRPC.User user = MessagesController2.getInstance(currentAccount).getUser(contacts.get(position - 1).user_id);
            cell.setUser(user, null, null, 0);
            // A new listener is set on every bind so the click reports the user of this row, not
            // of an earlier recycled one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contactCallback != null) {
                        contactCallback.onContactClick(user);
                    }
                }
            });
        } else if (viewType == 2) {
            ((TextView) holder.itemView).setText(String.format(LocaleController.getString("ContactCount", R.string.ContactCount), contactCount));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            ContactHeaderView contView = new ContactHeaderView(parent.getContext(), true, needSearchView, needEmptySearchView);
            view = contView;
            // getHeaderView returns the most recently created header; it is null until one is
            // created.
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
        } else if (viewType == 1) {
            view = new UserCell(parent.getContext());
            view.setBackground(Theme.getSelectorDrawable(false));
        } else if (viewType == 2) {
            view = new TextView(parent.getContext());
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            ((TextView) view).setPadding(0, AndroidUtilities.dp(13), 0, AndroidUtilities.dp(13));
            ((TextView) view).setGravity(Gravity.CENTER);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) view).setTextColor(Theme.getColor("key_contacts_count"));
        } else {
            // getItemViewType returns only 0, 1 or 2, so this branch is never used by this
            // adapter.
            view = new View(parent.getContext());
        }
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Receives the user of the tapped contact row.
     */
    public interface ContactClickListener {
        void onContactClick(TLRPC.User user);
    }

}
