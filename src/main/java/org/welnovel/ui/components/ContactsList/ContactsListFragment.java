package org.welnovel.ui.components.ContactsList;

import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.fragments.ContactsNeedSectionAdapter;

import java.util.ArrayList;

/**
 * The contacts list built from the parts it is asked for: users (the contacts), groups and
 * channels (the rows to those lists), contacts (new friends, add friends, invite), recent (the
 * users of the latest private chats, in a strip at the top) and bots (found by search). A part not
 * enabled is left out. With multi-select a tap checks or unchecks a user instead of opening the
 * chat.
 */
public class ContactsListFragment extends ContactsLiewView {

    private static final int RECENT_COUNT = 10;

    private boolean userSection;
    private boolean groupSection;
    private boolean channelSection;
    private boolean botSection;
    private boolean recentSection;
    private boolean contactsSection;
    private boolean searchEnabled;
    private boolean showSelf = true;

    public ContactsListFragment enableUserSection() {
        userSection = true;
        return this;
    }

    public ContactsListFragment enableGroupSection() {
        groupSection = true;
        return this;
    }

    public ContactsListFragment enableChannelSection() {
        channelSection = true;
        return this;
    }

    public ContactsListFragment enableBotSection() {
        botSection = true;
        return this;
    }

    public ContactsListFragment enableRecentSection() {
        recentSection = true;
        return this;
    }

    public ContactsListFragment enableContactsSection() {
        contactsSection = true;
        return this;
    }

    public ContactsListFragment setMultiSelect(boolean multiSelect) {
        selectedIds = multiSelect ? new ArrayList<>() : null;
        return this;
    }

    public ContactsListFragment setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        return this;
    }

    public ContactsListFragment setShowIndex(boolean show) {
        showIndex = show;
        return this;
    }

    /**
     * Whether the account's own user may be among the recent users.
     */
    public ContactsListFragment setShowSelf(boolean show) {
        showSelf = show;
        return this;
    }

    /**
     * The users picked so far with multi-select, by id.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public boolean onFragmentCreate() {
        setAllowBots(botSection);
        if (!groupSection) {
            noNeedGroupLabel();
        }
        if (!channelSection) {
            noNeedChannelLabel();
        }
        if (!contactsSection) {
            noNeedNewFriendLabel();
            noNeedAddFriendsLabel();
            noNeedInviteLabel();
        }
        ContactsNeedSectionAdapter adapter = getSectionAdapter();
        adapter.setShowContacts(userSection);
        adapter.setNeedSearchView(searchEnabled);
        boolean created = super.onFragmentCreate();
        adapter.setRecentUsers(recentSection ? recentUsers() : null);
        return created;
    }

    /**
     * The users of the latest private chats, newest first.
     */
    private ArrayList<TLRPC.User> recentUsers() {
        ArrayList<TLRPC.User> users = new ArrayList<>();
        int selfId = getUserConfig().getClientUserId();
        for (TLRPC.Dialog dialog : new ArrayList<>(getMessagesController().getDialogs(0))) {
            int lower = (int) dialog.id;
            if (lower <= 0 || (int) (dialog.id >> 32) != 0 || !showSelf && lower == selfId) {
                continue;
            }
            TLRPC.User user = getMessagesController().getUser(lower);
            if (user != null && !UserObject.isDeleted(user) && (botSection || !user.bot)) {
                users.add(user);
                if (users.size() == RECENT_COUNT) {
                    break;
                }
            }
        }
        return users;
    }
}
