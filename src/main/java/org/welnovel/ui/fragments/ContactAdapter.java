/*
 * Backs a sectioned contacts list in three parts. Section 0 is six fixed rows: three action
 * entries, then two gray headings with the signed-in user between them. Section 1 lists the user's
 * contacts sorted by online status, and in phonebook mode each following section lists the local
 * phonebook contacts under one letter, plus a trailing divider row. Section and row counts are
 * read from ContactsController on every call, while section 1 comes from a private copy that
 * setFriendData fills. getItemViewType picks one of four cell types, onCreateViewHolder builds
 * that cell and onBindViewHolder fills it for the same section and row.
 */
package org.welnovel.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Cells.DividerCell;
import org.welnovel.ui.Cells.GraySectionCell;
import org.welnovel.ui.Cells.TextCell;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.ptcells.ContactUserCell;
import org.welnovel.ui.moment.cells.LetterSectionCell2;

public class ContactAdapter extends RecyclerListView.SectionsAdapter {

    private Context mContext;
    private boolean needPhonebook;
    /**
     * Any nonzero value leaves section 1 with no rows; section 0 does not depend on it.
     */
    private int onlyUsers;

    /**
     * Null until setFriendData or getItem runs; getCountForSection treats null as zero rows, while
     * onBindViewHolder indexes it directly for section 1.
     */
    private ArrayList<TLRPC.TL_contact> arrContacts = null;

    /**
     * Size of the copy right after the current user is taken out, before sorting.
     */
    private int appContact = 0;

    /**
     * If onlyUsers is anything but 0, the contacts section is left out (kept with no rows when
     * letter sections follow it, so they stay at section 2 on). needPhonebook adds one section per
     * phonebook letter.
     */
    public ContactAdapter(Context context, int onlyUsers, boolean needPhonebook) {
        mContext = context;
        this.onlyUsers = onlyUsers;
        this.needPhonebook = needPhonebook;
    }

    /**
     * 加载联系人（排除当前用户）并按在线状态排序
     */
    public void setFriendData() {
        // Works on a copy, so taking out the current user and sorting change only this adapter's
        // rows and not the controller's list.
        arrContacts = new ArrayList<>(ContactsController.getInstance().contacts);
        // Stops at the first entry with the current user's id, so at most one entry is removed.
        for(int i = 0; i < arrContacts.size(); i++){
            int userID = arrContacts.get(i).user_id;
            if(UserConfig.getClientUserId() == userID){
                arrContacts.remove(i);
                break;
            }
        }
        appContact = arrContacts.size();
        ContactsController.getInstance().sortOnlineContacts(arrContacts);
        notifyDataSetChanged();
    }

    public Object getItem(int section, int position) {
        HashMap<String, ArrayList<ContactsController.Contact>> usersSectionsDict = ContactsController.getInstance().localUsersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray = ContactsController.getInstance().sortedLocalUsersSectionsArray;
        // Gives the lookups below a list even if setFriendData has not run yet.
        if (arrContacts == null) {
            arrContacts = new ArrayList<>();
        }
        // The fixed rows have no backing item.
        if (section == 0) {
            return null;
        } else if (section == 1) {
            // Section 1 rows map one to one onto the sorted copy, resolved to a user object by id.
            return MessagesController.getInstance().getUser(arrContacts.get(position).user_id);
        } else {
            if (needPhonebook) {
                // Section 2 is the first letter: with letters [A, B], section 3 reads key B. A row
                // past that letter's contacts, its divider, falls through to null.
                if (section - 2 < sortedUsersSectionsArray.size()) {
                    ArrayList<ContactsController.Contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section - 2));
                    if (position < arr.size()) {
                        return arr.get(position);
                    }
                }
            }
        }
        return null;
    }

    public boolean isEnabled(int section, int row) {
        HashMap<String, ArrayList<ContactsController.Contact>> usersSectionsDict = ContactsController.getInstance().localUsersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray = ContactsController.getInstance().sortedLocalUsersSectionsArray;
        if (section == 0) {
            // Rows 3 and 5 are the gray headings and cannot be tapped; action rows 0 to 2 and the
            // current user at row 4 can.
            return !(row == 3 || row == 5);
        } else if (section == 1) {
            return true;
        } else {
            // Inside a letter section only the trailing divider, at index arr.size(), is disabled.
            if (section - 2 < sortedUsersSectionsArray.size()) {
                ArrayList<ContactsController.Contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section - 2));
                if (row >= arr.size()) {
                    return false;
                }
            }
            return true;
        }
    }

    public int getSectionCount() {
        // Section 0, the fixed rows, is always present.
        int count = 1;
        // Section 1 is kept when phonebook letters follow, even if onlyUsers empties it, so
        // letters always start at section 2. For example, onlyUsers 1 with three letters gives 1 +
        // 1 + 3 = 5 sections.
        if (onlyUsers == 0 || needPhonebook) {
            count++;
        }
        if (needPhonebook) {
            count += ContactsController.getInstance().sortedLocalUsersSectionsArray.size();
        }
        return count;
    }

    public int getCountForSection(int section) {
        HashMap<String, ArrayList<ContactsController.Contact>> usersSectionsDict = ContactsController.getInstance().localUsersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray = ContactsController.getInstance().sortedLocalUsersSectionsArray;
        if (section == 0) {
            // Fixed at six: actions 0 to 2, heading 3, current user 4, heading 5.
            return 6;
        } else if (section == 1) {
            // Zero when onlyUsers is set or setFriendData has not run.
            return onlyUsers == 0 && arrContacts != null ? arrContacts.size() : 0;
        } else {
            if (needPhonebook) {
                if (section - 2 < sortedUsersSectionsArray.size()) {
                    ArrayList<ContactsController.Contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section - 2));
                    // This branch only runs with needPhonebook true, so the conditional always
                    // adds 1. A letter with 4 contacts therefore has 5 rows, the last being the
                    // divider.
                    return arr.size() + (section - 2 == sortedUsersSectionsArray.size() - 2 && !needPhonebook ? 0 : 1);
                }
            }
        }
        return 0;
    }

    public View getSectionHeaderView(int section, View view) {
        ArrayList<String> sortedUsersSectionsArray = ContactsController.getInstance().sortedLocalUsersSectionsArray;
        // Reuses the passed header view when there is one; otherwise it creates a
        // LetterSectionCell2, which the casts below assume.
        if (view == null) {
            view = new LetterSectionCell2(mContext);
        }
        // Only letter sections show their key; the fixed section and the contacts section get an
        // empty letter.
        if (section == 0) {
            ((LetterSectionCell2) view).setLetter("");
        } else if (section == 1) {
            ((LetterSectionCell2) view).setLetter("");
        } else {
            ((LetterSectionCell2) view).setLetter(sortedUsersSectionsArray.get(section - 2));
        }
        return view;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type numbers match getItemViewType: 0 user cell, 1 text row, 2 gray heading, 3
        // letter-section divider.
        switch (viewType) {
            case 0:
                view = new ContactUserCell(mContext);
                break;
            case 1:
                view = new TextCell(mContext);
                break;
            case 2:
                view = new GraySectionCell(mContext);
                break;
            case 3:
                view = new DividerCell(mContext);
                break;
            // Any other type gets a divider inset 72 dp on the leading side and 28 dp on the
            // trailing side, swapped for right-to-left layouts.
            default:
                view = new DividerCell(mContext);
                view.setPadding(AndroidUtilities.dp(LocaleController.isRTL ? 28 : 72), 0, AndroidUtilities.dp(LocaleController.isRTL ? 72 : 28), 0);
                break;
        }
        return new RecyclerListView.Holder(view);
    }

    public void onBindViewHolder(int section, int position, RecyclerView.ViewHolder holder) {
        switch (holder.getItemViewType()) {
            case 0:
                ContactUserCell userCell = (ContactUserCell) holder.itemView;
                // In section 0 the only user cell is row 4, which shows the signed-in user.
                if (section == 0) {
                    if(position == 4){
                        TLRPC.User user = UserConfig.getCurrentUser();
                        userCell.setData(user, null, null, 0);
                    }
                }else{
                    // Outside section 0 a user cell belongs to section 1, so position indexes
                    // arrContacts directly.
                    TLRPC.User user = MessagesController.getInstance().getUser(arrContacts.get(position).user_id);
                    userCell.setData(user, null, null, 0);
                }
                break;
            case 1:
                TextCell textCell = (TextCell) holder.itemView;
                // Rows 0 to 2 of section 0 are the three fixed action entries.
                if (section == 0) {
                    if (position == 0) {
                        textCell.setTextAndIcon(LocaleController.getString("GroupsAndChannels", R.string.GroupsAndChannels), R.drawable.menu_newgroup);
                    } else if (position == 1) {
                        textCell.setTextAndIcon(LocaleController.getString("InviteFriends", R.string.InviteFriends), R.drawable.menu_invite);
                    } else if (position == 2) {
                        textCell.setTextAndIcon(LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret);
                    }
                } else {
                    // Text rows outside section 0 come from letter sections, and getItemViewType
                    // sends the divider row to type 3, so position falls within arr.
                    String key;
                    HashMap<String, ArrayList<ContactsController.Contact>> usersSectionsDict = ContactsController.getInstance().localUsersSectionsDict;
                    ArrayList<String> sortedUsersSectionsArray =ContactsController.getInstance().sortedLocalUsersSectionsArray;
                    key = sortedUsersSectionsArray.get(section - 2);
                    ArrayList<ContactsController.Contact> arr = usersSectionsDict.get(key);
                    ContactsController.Contact contact = arr.get(position);
                    // When either name part is non-empty, both parts are joined and trimmed, so a
                    // first name alone shows with no trailing space. With neither name part, the
                    // first phone number is shown.
                    if (contact.first_name != null && contact.first_name.length() > 0
                            || contact.last_name != null && contact.last_name.length() > 0) {
                        textCell.setText(((contact.first_name != null ? contact.first_name : "") + " " + (contact.last_name != null ? contact.last_name : "")).trim());
                    } else {
                        textCell.setText(contact.phones.get(0));
                    }
                }
                break;
            case 2:
                GraySectionCell sectionCell = (GraySectionCell) holder.itemView;
                if (section == 0) {
                    if (position == 3) {
                        sectionCell.setText(LocaleController.getString("ChatYourSelfTitle", R.string.ChatYourSelfTitle).toUpperCase());
                    } else if (position == 5) {
                        sectionCell.setText(LocaleController.getString("Contacts", R.string.Contacts).toUpperCase());
                    }
                }
                break;
            case 3:
                DividerCell cell = (DividerCell) holder.itemView;
                // Divider padding is set again on every bind: 20 dp at the start and 28 dp at the
                // end.
                cell.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(28), 0);
                break;
        }
    }

    public int getItemViewType(int section, int position) {
        HashMap<String, ArrayList<ContactsController.Contact>> usersSectionsDict = ContactsController.getInstance().localUsersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray = ContactsController.getInstance().sortedLocalUsersSectionsArray;
        if(section == 0){
            if(position == 3 || position == 5){
                return 2;
            }else if(position == 4){
                return 0;
            }
        }else if(section == 1){
            return 0;
        }else{
            // Index arr.size() is the extra row that getCountForSection counts, drawn as a
            // divider.
            if (section - 2 < sortedUsersSectionsArray.size()) {
                ArrayList<ContactsController.Contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section - 2));
                if (position >= arr.size()) {
                    return 3;
                }
            }
        }
        // Every other row, including section 0 rows 0 to 2 and letter-section contacts, is a text
        // row.
        return 1;
    }

    public String getLetter(int position) {
        ArrayList<String> sortedUsersSectionsArray = ContactsController.getInstance().sortedLocalUsersSectionsArray;
        // A result of -1 is treated as the last section.
        int section = getSectionForPosition(position);
        if (section == -1) {
            section = getSectionCount() - 1;
        }
        // Only letter sections, numbered 2 to size + 1, yield a letter; with three letters,
        // section 4 returns the key at index 2.
        if (section <= 1 || section > sortedUsersSectionsArray.size() + 1) {
            return null;
        }
        return sortedUsersSectionsArray.get(section - 2);
    }

    public int getPositionForScrollProgress(float progress) {
        // Scales the total row count by the fraction scrolled: 0.5 over 40 rows gives row 20.
        return (int) (getItemCount() * progress);
    }
}
