/*
 * Builds a privacy screen for one rules key: readRules loads the stored rules into a base choice
 * and two user-id lists, updateRows lays out the list rows from that choice, and the adapter and
 * click listener render and change those same fields. Picking a base choice only rebuilds the
 * rows, while the always and never rows open a user picker whose result replaces one list and
 * strips those ids from the other. Nothing reaches the privacy controller until Done calls
 * saveRules, so leaving by the back button drops every change.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.RadioCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * Who may see or reach the account for one privacy rules key (last seen 0, groups 1, calls 2,
 * messages 3, phone 4, status 5, avatar 6): everybody, contacts and groups or nobody, with users
 * always allowed (not shown for everybody) and users never allowed (not shown for nobody). Done
 * sends the rules to the server through the privacy controller.
 */
public class PrivacyControlActivity extends BaseFragment {

    /**
     * Menu item id for the Done button; the back button arrives in the same click listener as id
     * -1.
     */
    private static final int DONE_MENU_ID = 1;

    private static final int TYPE_EVERYBODY = 0;
    private static final int TYPE_CONTACTS = 1;
    private static final int TYPE_NOBODY = 2;

    /**
     * Key passed to the privacy controller both for reading and for writing, and used by getTitle
     * to pick the title.
     */
    private final int rulesType;
    /**
     * Base choice, one of the three TYPE_ constants; it stays nobody when no base rule is read.
     */
    private int currentType = TYPE_NOBODY;
    /**
     * Switching the base choice never clears these lists, so their ids come back if the user
     * switches back; saveRules leaves out whichever list the current choice hides.
     */
    private final ArrayList<Integer> allowUsers = new ArrayList<>();
    private final ArrayList<Integer> disallowUsers = new ArrayList<>();

    private RecyclerListView listView;
    private ListAdapter adapter;

    /**
     * Row positions, recomputed by updateRows; a row that is not shown holds -1, which no adapter
     * position equals, so clicks and binds pass it by.
     */
    private int headerRow;
    private int everybodyRow;
    private int contactsRow;
    private int nobodyRow;
    private int alwaysShareRow;
    private int neverShareRow;
    private int rowCount;

    public PrivacyControlActivity(int rulesType) {
        this.rulesType = rulesType;
    }

    @Override
    public boolean onFragmentCreate() {
        // Rules are read and rows laid out before createView, so the adapter is still null here
        // and updateRows skips the notify.
        readRules();
        updateRows();
        return super.onFragmentCreate();
    }

    /** No rules kept for the key read as nobody, as on the settings screen. */
    private void readRules() {
        ArrayList<TLRPC.PrivacyRuleList> rules = getPrivacyController().getPrivacyRules(rulesType);
        if (rules == null) {
            return;
        }
        // Rules are taken in list order: user rules add to their lists, while each base rule
        // overwrites currentType, so the last base rule wins. Any rule type not matched below,
        // such as a contacts rule, counts as contacts.
        for (TLRPC.PrivacyRuleList rule : rules) {
            if (rule instanceof TLRPC.PrivacyValueAllowUsers) {
                for (TLRPC.User user : rule.users) {
                    allowUsers.add(user.id);
                }
            } else if (rule instanceof TLRPC.PrivacyValueDisallowUsers) {
                for (TLRPC.User user : rule.users) {
                    disallowUsers.add(user.id);
                }
            } else if (rule instanceof TLRPC.PrivacyValueEverybody) {
                currentType = TYPE_EVERYBODY;
            } else if (rule instanceof TLRPC.PrivacyValueNobody) {
                currentType = TYPE_NOBODY;
            } else {
                currentType = TYPE_CONTACTS;
            }
        }
    }

    /**
     * With contacts chosen the rows are header 0, everybody 1, contacts 2, nobody 3, always 4,
     * never 5 and rowCount 6; with everybody the always row is -1, never becomes 4 and rowCount 5;
     * with nobody the never row is -1 and always stays 4.
     */
    private void updateRows() {
        rowCount = 0;
        headerRow = rowCount++;
        everybodyRow = rowCount++;
        contactsRow = rowCount++;
        nobodyRow = rowCount++;
        alwaysShareRow = currentType != TYPE_EVERYBODY ? rowCount++ : -1;
        neverShareRow = currentType != TYPE_NOBODY ? rowCount++ : -1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The users' rule first, then the base rule, as getRulesText reads them. */
    private void saveRules() {
        ArrayList<TLRPC.PrivacyRuleList> rules = new ArrayList<>();
        // An allow list is sent only when the base is not everybody and the list has ids, and the
        // refuse list only when the base is not nobody; an empty list adds no rule.
        if (currentType != TYPE_EVERYBODY && !allowUsers.isEmpty()) {
            rules.add(usersRule(new TLRPC.PrivacyValueAllowUsers(), allowUsers));
        }
        if (currentType != TYPE_NOBODY && !disallowUsers.isEmpty()) {
            rules.add(usersRule(new TLRPC.PrivacyValueDisallowUsers(), disallowUsers));
        }
        if (currentType == TYPE_EVERYBODY) {
            rules.add(new TLRPC.PrivacyValueEverybody());
        } else if (currentType == TYPE_CONTACTS) {
            rules.add(new TLRPC.PrivacyValueContacts());
        } else {
            rules.add(new TLRPC.PrivacyValueNobody());
        }
        getPrivacyController().setPrivacyRules(rulesType, rules);
    }

    /**
     * Turns stored ids into user objects through the messages controller; an id with no user found
     * there is left out, so the rule may carry fewer users than there were ids.
     */
    private TLRPC.PrivacyRuleList usersRule(TLRPC.PrivacyRuleList rule, ArrayList<Integer> ids) {
        for (Integer id : ids) {
            TLRPC.User user = getMessagesController().getUser(id);
            if (user != null) {
                rule.users.add(user);
            }
        }
        return rule;
    }

    private void openPicker(boolean always) {
        ArrayList<Integer> target = always ? allowUsers : disallowUsers;
        Bundle args = new Bundle();
        args.putBoolean(always ? "isAlwaysShare" : "isNeverShare", true);
        // The picker gets a copy of the current ids, so its edits reach this screen only through
        // the delegate.
        args.putIntegerArrayList("ids", new ArrayList<>(target));
        GroupCreateActivity fragment = new GroupCreateActivity(args);
        fragment.setUseGlobalSearch(false);
        // The delegate replaces the chosen list wholesale and then rebuilds the rows, so the count
        // shown on that row updates.
        fragment.setDelegate(ids -> {
            target.clear();
            target.addAll(ids);
            // A user is either always or never allowed, never both.
            (always ? disallowUsers : allowUsers).removeAll(ids);
            updateRows();
        });
        presentFragment(fragment);
    }

    private String getTitle() {
        // Keys 0 to 5 map to their own titles; any other key, 6 included, falls to the avatar
        // title.
        switch (rulesType) {
            case 0:
                return LocaleController.getString("PrivacyLastSeen", R.string.PrivacyLastSeen);
            case 1:
                return LocaleController.getString("PrivacyGroupsAndChannels", R.string.PrivacyGroupsAndChannels);
            case 2:
                return LocaleController.getString("Calls", R.string.Calls);
            case 3:
                return LocaleController.getString("Message", R.string.Message);
            case 4:
                return LocaleController.getString("PrivacyNumber", R.string.PrivacyNumber);
            case 5:
                return LocaleController.getString("Status", R.string.Status);
            default:
                return LocaleController.getString("Avatar", R.string.Avatar);
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(getTitle());
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE_MENU_ID) {
                    saveRules();
                    finishFragment();
                }
            }
        });
        actionBar.createMenu().addItemWithWidth(DONE_MENU_ID, R.drawable.ic_done, AndroidUtilities.dp(56));

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        listView.setAdapter(adapter = new ListAdapter(context));
        // Tapping a base choice sets it and rebuilds the rows, which may add or drop the always
        // and never rows; the header position matches no branch and does nothing.
        listView.setOnItemClickListener((view, position) -> {
            if (position == everybodyRow) {
                currentType = TYPE_EVERYBODY;
                updateRows();
            } else if (position == contactsRow) {
                currentType = TYPE_CONTACTS;
                updateRows();
            } else if (position == nobodyRow) {
                currentType = TYPE_NOBODY;
                updateRows();
            } else if (position == alwaysShareRow) {
                openPicker(true);
            } else if (position == neverShareRow) {
                openPicker(false);
            }
        });
        return fragmentView;
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // View types: 0 for the header, 1 for the three radio rows, 2 for the always and never
            // rows.
            if (position == headerRow) {
                return 0;
            }
            return position == everybodyRow || position == contactsRow || position == nobodyRow ? 1 : 2;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the header is disabled; every other row takes taps.
            return holder.getAdapterPosition() != headerRow;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = new HeaderCell_Ex(context);
            } else if (viewType == 1) {
                view = new RadioCell(context);
            } else {
                view = new TextSettingsCell(context);
            }
            view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    ((HeaderCell_Ex) holder.itemView).setText(getTitle());
                    break;
                case 1: {
                    RadioCell cell = (RadioCell) holder.itemView;
                    if (position == everybodyRow) {
                        cell.setText(LocaleController.getString("LastSeenEverybody", R.string.LastSeenEverybody), currentType == TYPE_EVERYBODY, true);
                    } else if (position == contactsRow) {
                        cell.setText(LocaleController.getString("GroupAndContact", R.string.GroupAndContact), currentType == TYPE_CONTACTS, true);
                    } else {
                        cell.setText(LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody), currentType == TYPE_NOBODY, false);
                    }
                    break;
                }
                default: {
                    TextSettingsCell cell = (TextSettingsCell) holder.itemView;
                    if (position == alwaysShareRow) {
                        // The value shown is the size of the list, counted from stored ids; the
                        // last flag is true only when a never row follows this one.
                        cell.setTextAndValue(LocaleController.getString("AlwaysShareWith", R.string.AlwaysShareWith), String.valueOf(allowUsers.size()), neverShareRow != -1);
                    } else {
                        cell.setTextAndValue(LocaleController.getString("NeverShareWith", R.string.NeverShareWith), String.valueOf(disallowUsers.size()), false);
                    }
                    break;
                }
            }
        }
    }
}
