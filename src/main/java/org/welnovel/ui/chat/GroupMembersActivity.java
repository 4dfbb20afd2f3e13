/*
 * Shows the members of one group or supergroup in a list and lets the user act on one of them,
 * with the action set by the "type" argument: open a profile and offer an admin or kick menu, pick
 * a new owner for an ownership transfer, open a restriction exception, or return the picked user
 * to a delegate. Member data lives in the shared info object. updateOnlineCount filters and sorts
 * it into sortedUsers, a list of indices into info.participants.participants, and updateRows turns
 * that into the adapter row positions that both click handlers and ListAdapter read. For
 * supergroups, getChannelParticipants loads admins and then pages of recent members from the
 * server, while chatInfoDidLoaded notifications replace info and trigger a rebuild. SearchAdapter
 * matches the loaded members locally and merges in server results, dropping answers for queries
 * that are no longer current.
 */
package org.welnovel.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.databinding.GroupMemberItemLayoutBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.ChannelRightsEditActivity;
import org.welnovel.ui.Contact.GroupsActivity;
import org.welnovel.ui.GroupCreateActivity;
import org.welnovel.ui.TowStep.TwoStepVerificationFragment;
import org.welnovel.ui.chat.profile.GroupMemberCell;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.RequestResultCallback;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.nearby.SourceRecord;

/**
 * Observes NotificationCenter from onFragmentCreate until onFragmentDestroy. setInfo must be
 * called before the fragment is created, or a supergroup's members are not loaded on creation.
 */
public class GroupMembersActivity extends BaseFragment implements
        NotificationCenter.NotificationCenterDelegate {

    private RecyclerListView listView;
    private ListAdapter listAdapter;
    private EmptyTextProgressView loadingView;
    private EmptyView emptyView;
    private SearchView.Callback searchViewCallback;
    private LoadingDialog loadingDialog;
    private GroupsActivity groupsActivity;

    private SearchView searchView;
    private SearchAdapter searchAdapter;

    private Context mContext;


    /**
     * Collects wrapped channel participants across the admin request and every recent-members
     * page. getChannelParticipants installs it as info.participants after each recent page and
     * starts a fresh list when the admin phase begins.
     */
    private TLRPC.ChatParticipants newParticipants = new TLRPC.TL_chatParticipants();
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager searchListLayoutManager;

    /**
     * Re-read from MessagesController on each chatInfoDidLoaded for this chat; the menus, filters
     * and paging checks all read it.
     */
    private TLRPC.Chat currentChat;
    private TLRPC.ChatFull info;
    /**
     * The member picked by the last tap; transferGroup and checkPassword read it.
     */
    private TLRPC.User selectedUser;

    private int onlineCount = -1;
    private int adminCount = 0;
    /**
     * Members that passed updateOnlineCount's type filters, kept in original list order rather
     * than sorted order. The search snapshots this list, and getMembersIds reads its user ids.
     */
    private ArrayList<TLRPC.ChatParticipant> participants = new ArrayList<TLRPC.ChatParticipant>();
    /**
     * User ids of basic-group (non-channel) members that passed the filter, filled alongside
     * participants.
     */
    private ArrayList<Integer> chatMembersId = new ArrayList<Integer>();
    private int chat_id;

    /**
     * A single in-flight guard shared by getChannelParticipants and
     * SearchAdapter.queryServerSearch, so only one of the two requests runs at a time.
     */
    private boolean loadingUsers;
    /**
     * Set once a recent-members page returns a user count other than 200. This stops the scroll
     * listener from asking for more.
     */
    private boolean usersEndReached;

    private FrameLayout searchContainer;

    private RecyclerListView searchListView;
    private boolean searchUsersEndReached;
    private int serverSearchSize;
    /**
     * Supergroup members loaded from the server, keyed by user id. It removes duplicates across
     * pages, its size is the offset of the next page, and queryServerSearch uses it to skip
     * members that are already loaded.
     */
    private HashMap<Integer, TLRPC.ChatParticipant> participantsMap = new HashMap<>();
    /**
     * Indices into info.participants.participants in display order: row memberStartRow + k shows
     * the participant at sortedUsers.get(k). It holds indices, not participants, so any change to
     * info.participants.participants must be followed by updateOnlineCount before this list is
     * read again.
     */
    private ArrayList<Integer> sortedUsers;
    /**
     * When true, a successful ownership transfer also removes the current user from the chat and
     * closes one screen instead of three.
     */
    private boolean istransferAndDelete = false;
    public void setDelegate(GroupMembersActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Chooses what a member tap does: 0 opens the profile, 1 starts an ownership transfer, 2 opens
     * a restriction exception and 3 returns the user to the delegate. It also drives the filters
     * in updateOnlineCount, the title and whether the header rows exist.
     */
    private int type;
    private GroupMembersActivityDelegate delegate;

    /**
     * Set while search mode is open, so that updateRows leaves out the add-member row.
     */
    private boolean hideAddRow;


    /**
     * Receives the chosen user when type is 3; the fragment finishes right after the call.
     */
    public interface GroupMembersActivityDelegate {
        void didSelectUser(TLRPC.User user);
    }

    public GroupMembersActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // The chat must already be in the MessagesController cache, because currentChat is
        // dereferenced two lines below without a null check.
        chat_id = arguments.getInt("chat_id", 0);
        type = arguments.getInt("type", 0);
        istransferAndDelete = arguments.getBoolean("istransferAndDelete", false);

        currentChat = getMessagesController().getChat(chat_id);
        // For a supergroup this starts the admins-then-recent load. getChannelParticipants returns
        // at once while info is null, so the load only starts here if setInfo ran first; otherwise
        // the first channel chatInfoDidLoaded starts it.
        if (currentChat.megagroup) {
            getChannelParticipants(true);
        }
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.transferGroupSuccess);
        getNotificationCenter().addObserver(this, NotificationCenter.transferGroupFailed);
        getNotificationCenter().addObserver(this, NotificationCenter.addUserFailed);
        // The load above finishes in a later UI-thread callback, which reaches sortedUsers through
        // updateOnlineCount.
        sortedUsers = new ArrayList<>();
        // While info is still null these two calls leave the lists empty and lay out only the
        // header rows.
        updateOnlineCount();
        updateRows();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Removes the same five observers that onFragmentCreate registered.
        istransferAndDelete = false;
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.transferGroupSuccess);
        getNotificationCenter().removeObserver(this, NotificationCenter.transferGroupFailed);
        getNotificationCenter().removeObserver(this, NotificationCenter.addUserFailed);

    }



    /**
     * Adapter positions computed by updateRows, where -1 means the row is absent. Members occupy
     * the half-open range from memberStartRow to membersEndRow.
     */
    private int rowCount = -1;
    private int searchRow = -1;
    private int memberCountRow = -1;
    private int addMemberRow = -1;
    private int memberStartRow = -1;
    private int membersEndRow = -1;

    /**
     * Lays the rows out top to bottom: for type 0, a member-count header and, if the user may
     * invite and search is closed, an add-member row; then one row per entry of sortedUsers.
     * Example: type 0, invite allowed and five sorted members give memberCountRow 0, addMemberRow
     * 1, memberStartRow 2 and membersEndRow = rowCount = 7. For type 1 the members start at row 0.
     * Callers must notify the adapter afterwards.
     */
    private void updateRows() {
        rowCount = -1;
        searchRow = -1;
        memberCountRow = -1;
        addMemberRow = -1;
        memberStartRow = -1;
        membersEndRow = -1;

        rowCount = 0;
        if (type == 0) {
            memberCountRow = rowCount++;
            // The invite check uses getSelfBannedRights, which only finds rights once the current
            // user's own entry has been loaded into participantsMap.
            if (ChatObject.canInviteUser(currentAccount, currentChat,info,getSelfBannedRights()) && !hideAddRow) {
                addMemberRow = rowCount++;
            }
        }
        memberStartRow = rowCount;
        // Without info, no member rows are counted even if sortedUsers has entries.
        if (info != null) {
            if ((sortedUsers != null) && !sortedUsers.isEmpty()) {
                FileLog.d("111--" + sortedUsers.size());
                rowCount += sortedUsers.size();
            }

        }
        membersEndRow = rowCount;

    }

    /**
     * Returns the current user's banned rights in a supergroup, read from their own entry in
     * participantsMap. A basic-group entry, a missing entry or a missing channelParticipant gives
     * null.
     */
    private TLRPC.ChatBannedRights getSelfBannedRights() {
        if (participantsMap == null) {
            return null;
        }
        TLRPC.ChatParticipant part = participantsMap.get(getUserConfig().getClientUserId());
        if (part instanceof TLRPC.TL_chatChannelParticipant) {
            TLRPC.TL_chatChannelParticipant p = ((TLRPC.TL_chatChannelParticipant) part);
            return p.channelParticipant != null ? p.channelParticipant.banned_rights : null;
        }
        return null;

    }


    /**
     * Builds a FrameLayout holding the empty/progress view, a 40dp search bar, the member list
     * placed 40dp below the top, and a search overlay starting at 39dp. The overlay stays GONE
     * until search results arrive. The listeners read type and the row fields, so onFragmentCreate
     * must have run first.
     */
    @Override
    public View createView(Context context) {
        mContext = context;
        actionBar.setBackButtonDrawable(Theme.back_button_drawable);
        if (type == 1) {
            actionBar.setTitle(LocaleController.getString("SelectNewCreator", R.string.SelectNewCreator));
        } else if (type == 2) {
            actionBar.setTitle(LocaleController.getString("AddException", R.string.AddException));
        } else if (type == 3) {
            actionBar.setTitle(LocaleController.getString("SpecificRecipient", R.string.SpecificRecipient));
        } else {
            actionBar.setTitle(LocaleController.getString("GroupMember", R.string.GroupMember));
        }
        actionBar.setDividerLine();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));

        FrameLayout frameLayout = (FrameLayout) fragmentView;


        //loading view
        loadingView = new EmptyTextProgressView(context);

        loadingView.setText(LocaleController.getString("NoResult", R.string.NoResult));
        frameLayout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        //search
        searchView = new SearchView(context);
        searchView.setHintText(LocaleController.getString("Search", R.string.Search));
        searchView.setNeedCancelButton(true);
        searchView.setLayoutParams(new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        // Tapping the search bar enters search mode only once; taps while already searching are
        // ignored.
        searchView.setOnClickListener(v -> {
            if (!searchView.isSearchMode())
                openSearch();
        });
        searchViewCallback = new SearchView.Callback() {
            @Override
            public void onTextChanged(final String text) {
                // searchAdapter is created near the end of createView, so text events that arrive
                // before that are dropped.
                if (searchAdapter == null) {
                    return;
                }
                // Non-empty text attaches the adapter and starts a debounced search. Cleared text
                // hides the overlay with INVISIBLE but leaves search mode open, so the add-member
                // row stays hidden until onCancel calls closeSearch.
                if (text.length() != 0) {
                    if (searchListView != null) {
                        searchListView.setAdapter(searchAdapter);
                        searchAdapter.notifyDataSetChanged();
                        searchListView.setVerticalScrollBarEnabled(false);
                    }
                    if (emptyView != null) {
                        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
                    }
                    searchAdapter.searchDialogs(text);
                } else {
                    searchContainer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCancel() {
                closeSearch();
            }
        };
        searchView.setCallback(searchViewCallback);
        frameLayout.addView(searchView, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(40)));


        //main list
        listView = new RecyclerListView(context);
        listAdapter = new ListAdapter(context);
        // Predictive item animations are turned off for this list, whose contents are refreshed
        // through notifyDataSetChanged.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // The 40dp top margin keeps the list below the search bar added just before it.
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 0, 40, 0, 0));
        listView.setAdapter(listAdapter);
        // loadingView doubles as the empty view: it shows progress while members load and the
        // NoResult text otherwise.
        listView.setEmptyView(loadingView);
        listView.setOnItemClickListener((view, position) -> {
            // Only member rows resolve a participant. getItemObject returns null for an
            // out-of-range index, and taps on the current user are ignored for every type.
            if ((position >= memberStartRow && position < membersEndRow)) {
                TLRPC.ChatParticipant part = listAdapter.getItemObject(position);
                if (part == null) {
                    return;
                }
                int user_id = part.user_id;
                if (user_id == getUserConfig().getClientUserId()) {
                    return;
                }

                TLRPC.User user = getMessagesController().getUser(user_id);
                selectedUser = user;
                if (type == 0) {
                    Bundle args = new Bundle();
                    // In a supergroup where private chats between members are not allowed, the
                    // profile receives privateBanned and chat_id along with user_id.
                    if (ChatObject.isMegagroup(currentChat) && !ChatObject.canPrivateChat(currentChat) && !getUserConfig().isSelf(getMessagesController().getUser(user_id))) {
                        args.putBoolean("privateBanned", true);
                        args.putInt("chat_id", currentChat.id);
                    }
                    args.putInt("user_id", user_id);
                    SourceRecord.Companion.recordSource(user_id,6,chat_id);
                    ProfilePageKt.openUserProfile(getParentLayout(),args);
                } else if (type == 1) {
                    transferGroup(UserObject.getUserName(user));
                } else if (type == 2) {
                    // The row is mapped through sortedUsers when it has entries, otherwise the row
                    // offset is used directly. The result is cast to a channel participant, so
                    // type 2 expects supergroup data.
                    openAddException(!sortedUsers.isEmpty() ? (TLRPC.TL_chatChannelParticipant)info.participants.participants.get(sortedUsers.get(position - memberStartRow)) : (TLRPC.TL_chatChannelParticipant)info.participants.participants.get(position - memberStartRow), null, false);
                } else if (type == 3) {
                    // Without a delegate the tap does nothing and the screen stays open.
                    if (delegate != null) {
                        delegate.didSelectUser(user);
                        finishFragment();
                    }
                }


            } else if (position == addMemberRow) {
                openAddMember();
            }
        });
        listView.setOnItemLongClickListener((view, position) -> {
            // Only type 0 offers the member menu. Both the sorted position and the stored
            // participant index are range-checked, so a stale row returns false instead of reading
            // past the list.
            if ((position >= memberStartRow && type == 0)) {
                if (getParentActivity() == null) {
                    return false;
                }
                TLRPC.ChatParticipant user;
                if (!sortedUsers.isEmpty()) {
                    int i = position - memberStartRow;
                    if (i < 0 || i >= sortedUsers.size()) {
                        return false;
                    }
                    int participantIndex =sortedUsers.get(i);
                    if (participantIndex < 0 || participantIndex >= info.participants.participants.size()) {
                        return false;
                    }
                    user = info.participants.participants.get(participantIndex);

                } else {
                    // Without sorted entries, the row offset indexes the participant list
                    // directly.
                    user = info.participants.participants.get(position - memberStartRow);

                }
                return createMenuAlert(user, false);

            }
            return false;
        });
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more supergroup members when the last visible row comes within eight rows
                // of the list end. Example: membersEndRow 202 and last visible position 195 give
                // 195 > 194, so the next page is requested at offset participantsMap.size().
                // loadingUsers blocks repeat requests while scrolling continues.
                if (currentChat != null && currentChat.megagroup && participantsMap != null && !usersEndReached) {
                    int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                    if (visibleItemCount > membersEndRow - 8) {
                        getChannelParticipants(false);
                    }
                }
            }
        });


        //search list

        searchContainer = new FrameLayout(context);
        searchContainer.setClickable(true);
        searchContainer.setBackgroundColor(Theme.getColor("key_global_divider"));
        // The overlay covers the list from 39dp down and is clickable, so taps do not fall through
        // to the member rows; updateSearchResults makes it visible.
        searchContainer.setVisibility(View.GONE);
        frameLayout.addView(searchContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 39, 0, 0));


        searchListView = new RecyclerListView(context);
        searchListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        searchListView.setSectionsType(1);
        searchListView.setVerticalScrollBarEnabled(true);
        searchListLayoutManager = (new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchListView.setLayoutManager(searchListLayoutManager);
        searchListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Search rows hold participants directly, so no sortedUsers mapping is needed;
                // user_id stays 0 when the item is null.
                Object object = searchAdapter.getItem(position);
                TLRPC.ChatParticipant object1 = null;
                if (object instanceof TLRPC.ChatParticipant) {
                    object1 = (TLRPC.ChatParticipant) object;
                }
                int user_id = 0;
                if (object1 != null) {
                    user_id = object1.user_id;
                }
                if (user_id == getUserConfig().getClientUserId()) {
                    return;
                }
                TLRPC.User user = getMessagesController().getUser(user_id);
                selectedUser = user;

                if (type == 0) {
                    Bundle args = new Bundle();
                    if (ChatObject.isMegagroup(currentChat) && !ChatObject.canPrivateChat(currentChat) && !getUserConfig().isSelf(getMessagesController().getUser(user_id))) {
                        args.putBoolean("privateBanned", true);
                        args.putInt("chat_id", currentChat.id);
                    }
                    args.putInt("user_id", user_id);
                    ProfilePageKt.openUserProfile(getParentLayout(),args);
                    // Only the profile case leaves search mode; the other types keep the overlay
                    // open while their next screen or dialog shows.
                    closeSearch();
                } else if (type == 1) {
                    transferGroup(UserObject.getUserName(user));
                } else if (type == 2) {
                    openAddException((TLRPC.TL_chatChannelParticipant) object1,null,false);
                } else if (type == 3) {
                    if (delegate != null) {
                        delegate.didSelectUser(user);
                        finishFragment();
                    }
                }
            }
        });

        searchListView.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                if (getParentActivity() == null) {
                    return false;
                }
                // Unlike the main list, the search list offers the menu for every type. It passes
                // isSearch, so a removal also deletes the entry from the search results.
                return createMenuAlert(searchAdapter.getItem(position),true);

            }
        });
        emptyView = new EmptyView(context);
        searchListView.setEmptyView(emptyView);
        searchContainer.addView(searchListView);
        searchContainer.addView(emptyView);
        // The search adapter is created last, and the text callback's null check waits for it.
        searchAdapter = new SearchAdapter(context);

        loadingDialog = new LoadingDialog(mContext);

        // Shows progress if a member load started from onFragmentCreate is still running.
        if (loadingUsers) {
            loadingView.showProgress();
        } else {
            loadingView.showTextView();
        }

        return fragmentView;
    }

    /**
     * Builds the long-press menu for one member and returns whether a dialog was shown. It first
     * decides whether the current user may act on the target at all. It then collects labels and a
     * parallel list of action codes: 0 edits admin rights, 1 restricts through
     * GroupAddExceptionActivity and 2 removes from the chat. The tapped index i is read through
     * actions, so labels and codes must stay in step.
     */
    private boolean createMenuAlert(TLRPC.ChatParticipant user, boolean isSearch) {
        int user_id = user.user_id;
        TLRPC.ChannelParticipant channelParticipant = null;
        boolean allCanKicked = false;
        if (ChatObject.isChannel(currentChat)) {
            // In a channel-type chat, every participant is expected to be a
            // TL_chatChannelParticipant wrapper, as built by getChannelParticipants and
            // queryServerSearch.
            TLRPC.TL_chatChannelParticipant chatChannelParticipant = (TLRPC.TL_chatChannelParticipant) user;
            channelParticipant = chatChannelParticipant.channelParticipant;
            if (user.user_id == getUserConfig().getClientUserId()) {
                return false;
            }

            // The target can be acted on when the current user created the chat, when the target
            // is neither admin nor creator, or when the server marks the target's entry as
            // editable.
            boolean allowKick = currentChat.creator || !(channelParticipant instanceof TLRPC.TL_channelParticipantAdmin || channelParticipant instanceof TLRPC.TL_channelParticipantCreator) || channelParticipant.can_edit;

            allCanKicked = allowKick;

        } else {
            // In a basic group the user may kick someone else in two cases: when they created the
            // chat, or when the target is a plain participant and either admins are enabled with
            // the current user as admin or the current user invited the target.
            boolean canKick = user.user_id != getUserConfig().getClientUserId() && (currentChat.creator || user instanceof TLRPC.TL_chatParticipant && (currentChat.admin && currentChat.admins_enabled || user.inviter_id == getUserConfig().getClientUserId()));
            if (!canKick) {
                return false;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());

        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<Integer> actions = new ArrayList<>();
        if (currentChat.megagroup) {
            if (ChatObject.canAddAdmins(currentChat)) {
                if (allCanKicked) {
                    arrayList.add(LocaleController.getString("SetAsAdmin", R.string.SetAsAdmin));
                    actions.add(0);
                }
            }
            // Restrict (1) and remove (2) need block rights, are offered as a pair and are skipped
            // for game bots.
            if ((!currentChat.creator || user_id != UserConfig.getCurrentClientUserId()) && ChatObject.canBlockUsers(currentChat)) {
                if (allCanKicked) {
                    if (!UserObject.isGameBot(currentAccount, user.user_id)) {
                        arrayList.add(LocaleController.getString("KickFromSupergroup", R.string.KickFromSupergroup));
                        actions.add(1);
                        arrayList.add(LocaleController.getString("KickFromGroup", R.string.KickFromGroup));
                        actions.add(2);
                    }
                }
            }
        } else {
            // Basic groups always get the single remove entry once canKick has passed; the label
            // switches to KickFromBroadcast when chat_id is not positive.
            arrayList.add(chat_id > 0 ? LocaleController.getString("KickFromGroup", R.string.KickFromGroup) : LocaleController.getString("KickFromBroadcast", R.string.KickFromBroadcast));
            actions.add(2);

        }
        // An empty menu returns false, so the long press is not consumed.
        if (arrayList.isEmpty()) {
            return false;
        }
        TLRPC.ChannelParticipant channelParticipantFinal = channelParticipant;
        builder.setItems(arrayList.toArray(new CharSequence[arrayList.size()]), (dialogInterface, i) -> {
            // The removal is sent through MessagesController and mirrored locally at once. In
            // search, the entry is removed from searchResult and searchResultNames at the same
            // index. Otherwise it is removed from info's participant list and from sortedUsers,
            // and participants_count is decremented.
            if (actions.get(i) == 2) {
                getMessagesController().deleteUserFromChat(chat_id, getMessagesController().getUser(user_id), info);

                boolean changed = false;
                if (isSearch) {
                    for (int a = 0; a < searchAdapter.searchResult.size(); a++) {
                        TLRPC.ChatParticipant p = searchAdapter.searchResult.get(a);
                        if (p.user_id == user_id) {
                            searchAdapter.searchResult.remove(a);
                            searchAdapter.searchResultNames.remove(a);
                            changed = true;
                            break;
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                } else {
                    for (int a = 0; a < participants.size(); a++) {
                        if (info.participants.participants.get(a).user_id == user_id) {
                            info.participants_count--;
                            info.participants.participants.remove(a);
                            sortedUsers.remove(a);
                            changed = true;
                            break;
                        }
                    }
                }

                if (changed) {
                    // Only a local removal rebuilds the filtered lists, the sort order and the
                    // rows.
                    updateOnlineCount();
                }
            } else if (actions.get(i) == 0) {
                // Opens the admin-rights editor with the member's current rights and rank.
                // channelParticipantFinal is only set for channel-type chats, which is where this
                // action is offered.
                ChannelRightsEditActivity fragment = new ChannelRightsEditActivity(user_id, chat_id, channelParticipantFinal.admin_rights, channelParticipantFinal.banned_rights, channelParticipantFinal.rank, false, actions.get(i), true);
                fragment.setDelegate(new ChannelRightsEditActivity.ChannelRightsEditActivityDelegate() {
                    @Override
                    public void didSetRights(int rights, TLRPC.TL_channelAdminRights rightsAdmin, TLRPC.TL_channelBannedRights rightsBanned, String rank) {
                        channelParticipantFinal.admin_rights = rightsAdmin;
                        channelParticipantFinal.banned_rights = rightsBanned;
                        // On save, the member's wrapper gets a fresh TL_channelParticipantAdmin
                        // when rights is 1, otherwise a plain TL_channelParticipant. Identity
                        // fields are copied from the wrapper and the current user becomes inviter,
                        // so MemberViewHolder shows the new role on the next bind.
                        if (actions.get(i) == 0 && user instanceof TLRPC.TL_chatChannelParticipant) {
                            TLRPC.TL_chatChannelParticipant p = (TLRPC.TL_chatChannelParticipant)user;
                            if (rights == 1) {
                                p.channelParticipant = new TLRPC.TL_channelParticipantAdmin();
                            } else {
                                p.channelParticipant = new TLRPC.TL_channelParticipant();
                            }
                            p.channelParticipant.inviter_id = getUserConfig().getClientUserId();
                            p.channelParticipant.user_id = p.user_id;
                            p.channelParticipant.date = p.date;
                            p.channelParticipant.rank = rank;
                            p.channelParticipant.admin_rights = rightsAdmin;
                            p.channelParticipant.banned_rights = rightsBanned;
                        }
                    }
                });
                presentFragment(fragment);
            } else {

                // Action 1 opens the restriction editor, seeded with the chat's default banned
                // rights.
                GroupAddExceptionActivity fragment = new GroupAddExceptionActivity(channelParticipantFinal.user_id, chat_id, channelParticipantFinal.admin_rights, channelParticipantFinal.banned_rights, info.defaultBannedRight, actions.get(i), true, false);
                fragment.setDelegate((data, admin_rights, banned_rights) -> {
                    channelParticipantFinal.admin_rights = admin_rights;
                    channelParticipantFinal.banned_rights = banned_rights;
                    // data 0 from the editor means the member leaves the list. The first loop
                    // matches on the inner channel participant and decrements participants_count.
                    // The second loop removes a further entry whose outer user_id matches, without
                    // touching the count.
                    if (actions.get(i) == 1 && data == 0) {
                        if (currentChat.megagroup && info != null && info.participants != null) {
                            boolean changed = false;
                            for (int a = 0; a < info.participants.participants.size(); a++) {
                                TLRPC.TL_chatChannelParticipant p = (TLRPC.TL_chatChannelParticipant)info.participants.participants.get(a);
                                if (p.channelParticipant.user_id == user_id) {
                                    info.participants_count--;
                                    info.participants.participants.remove(a);
                                    changed = true;
                                    break;
                                }
                            }
                            if (info != null && info.participants != null) {
                                for (int a = 0; a < info.participants.participants.size(); a++) {
                                    if (info.participants.participants.get(a).user_id == user_id) {
                                        info.participants.participants.remove(a);
                                        changed = true;
                                        break;
                                    }
                                }
                            }
                            // Posting chatInfoDidLoaded with fromCache true sends info back
                            // through didReceivedNotification. That rebuilds the lists and rows
                            // without a server reload, because info is already set.
                            if (changed) {
                                getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoaded, info, 0, true, null);
                            }
                        }
                    }
                });
                presentFragment(fragment);
            }
        });

        builder.setDisableExtraTopPadding(true);
        showDialog(builder.create());
        return true;

    }

    /**
     * Opens the restriction editor (action 1) for one supergroup member, given either the list
     * wrapper or a raw channel participant. A raw participant is swapped for the copy held in
     * participantsMap when that user is loaded. Requests for the current user return early. When
     * the editor reports data 0, the member is removed from info and the list is refreshed by
     * notification.
     */
    private void openAddException(TLRPC.TL_chatChannelParticipant user, TLRPC.ChannelParticipant channelParticipant,boolean result) {

        if (user==null&&channelParticipant==null) {
            return;
        }
        int clientUserId = getUserConfig().getClientUserId();

        int user_id = 0;
        if (channelParticipant != null) {
            if (clientUserId == channelParticipant.user_id) {
                return;
            }
            user_id = channelParticipant.user_id;
            TLRPC.TL_chatChannelParticipant tl_chatChannelParticipant = (TLRPC.TL_chatChannelParticipant)participantsMap.get(channelParticipant.user_id);
            if (tl_chatChannelParticipant != null) {
                channelParticipant = tl_chatChannelParticipant.channelParticipant;
            }

        } else {
            if (user.user_id == getUserConfig().getClientUserId()) {
                return;
            }
            user_id = user.user_id;
            channelParticipant = user.channelParticipant;
        }
        getMessagesController().getUser(user_id);

        // info must be set here, since its defaultBannedRight seeds the editor.
        GroupAddExceptionActivity fragment = new GroupAddExceptionActivity(channelParticipant.user_id, chat_id, channelParticipant.admin_rights, channelParticipant.banned_rights, info.defaultBannedRight, 1, true, true);
        int finalUser_id = user_id;
        TLRPC.ChannelParticipant finalChannelParticipant = channelParticipant;
        fragment.setDelegate((data, admin_rights, banned_rights) -> {
            // The new rights are written onto the same ChannelParticipant object the list holds,
            // so the change shows without a reload.
            finalChannelParticipant.admin_rights = admin_rights;
            finalChannelParticipant.banned_rights = banned_rights;
                if (data == 0) {
                    if (currentChat.megagroup && info != null && info.participants != null) {
                        boolean changed = false;
                        // Matching on the inner participant's user id decrements
                        // participants_count once; the second pass below also removes an entry
                        // whose outer user_id matches.
                        for (int a = 0; a < info.participants.participants.size(); a++) {
                            TLRPC.TL_chatChannelParticipant p = (TLRPC.TL_chatChannelParticipant)info.participants.participants.get(a);
                            if (p.channelParticipant.user_id == finalUser_id) {
                                info.participants_count--;
                                info.participants.participants.remove(a);
                                changed = true;
                                break;
                            }
                        }
                        if (info != null && info.participants != null) {
                            for (int a = 0; a < info.participants.participants.size(); a++) {
                                if (info.participants.participants.get(a).user_id == finalUser_id) {
                                    info.participants.participants.remove(a);
                                    changed = true;
                                    break;
                                }
                            }
                        }
                        if (changed) {
                            // The fragment keeps listening for chatInfoDidLoaded, so this post
                            // refreshes the list and later info updates still reach this screen.
                            getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoaded, info, 0, true, null);
                        }
                    }
                }


        });
        presentFragment(fragment);

    }

    /**
     * Asks the user to confirm handing ownership to selectedUser. The user is named by their
     * in-group nickname when one is set, otherwise by the passed display name. Confirming goes on
     * to checkPassword; cancelling closes the dialog.
     */
    private void transferGroup(String name) {
        String nickName = ChatObject.getNickNameInGroup(currentAccount,chat_id,selectedUser.id);
        name = TextUtils.isEmpty(nickName) ? name : nickName;
        showAlertDialog(String.format(LocaleController.getString("TransferHint", R.string.TransferHint), name)
                , LocaleController.getString("OK", R.string.OK),
                (dialog, which) -> checkPassword()
                , LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> dismissCurrentDialog()
        );

    }

    /**
     * Ownership transfer goes through the two-step password screen, which returns a password hash.
     * The hash is sent together with the channel and selectedUser's id and access hash. The
     * outcome arrives later as transferGroupSuccess or transferGroupFailed.
     */
    private void checkPassword() {
        TwoStepVerificationFragment twoStepVerificationActivity = new TwoStepVerificationFragment(0);
        twoStepVerificationActivity.setDelegate(new TwoStepVerificationFragment.PasswordCallback() {
            @Override
            public void onPasswordVerified(byte[] currentPasswordHash) {
                // Showing the dialog is posted to the UI thread, because the verification
                // callback's thread is not fixed here.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.show();
                    }
                });
                TLRPC.InputChannel inputChannel = getMessagesController().getInputChannel(currentChat);
                TLRPC.TL_inputUser tl_inputUser = new TLRPC.TL_inputUser();
                if (selectedUser == null) {
                    return;
                }
                tl_inputUser.user_id = selectedUser.id;
                tl_inputUser.access_hash = selectedUser.access_hash;
                getMessagesController().transferGroup(inputChannel, tl_inputUser, currentPasswordHash);
            }
        });
        presentFragment(twoStepVerificationActivity);
    }

    /**
     * Handles the five notifications registered in onFragmentCreate.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.chatInfoDidLoaded) {
            TLRPC.ChatFull chatFull = (TLRPC.ChatFull) args[0];
            // Only info for this chat is taken; args[2] says whether it came from the local cache.
            if (chatFull.id == chat_id) {
                boolean fromCache = (Boolean) args[2];
                // When info is already channel data, its participant list came from
                // getChannelParticipants. That list is carried into the new object instead of
                // being replaced by the list in chatFull.
                if (info instanceof TLRPC.TL_channelFull) {

                    chatFull.participants = info.participants;
                }
                // True only the first time channel info arrives. That case, or any update not from
                // cache, triggers a fresh admins-then-recent load for supergroups below.
                boolean byChannelUsers = this.info == null && chatFull instanceof TLRPC.TL_channelFull;
                info = chatFull;
                // currentChat is re-read from the cache so the menus and filters use the latest
                // chat fields; a missing chat keeps the old object.
                TLRPC.Chat chat = getMessagesController().getChat(chat_id);
                if (chat != null) {
                    currentChat = chat;
                }

                updateOnlineCount();
                updateRows();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (currentChat.megagroup) {
                    if (byChannelUsers || !fromCache) {
                        getChannelParticipants(true);
                    }
                }
            }

        } else if (id == NotificationCenter.transferGroupSuccess) {
            // Waits 500 ms before showing success and leaving the screen.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.success();
                    if (parentLayout != null) {
                        // With istransferAndDelete, the former owner removes themselves from the
                        // chat, marks the group list for refresh, also posts closeChats with the
                        // negated chat id on tablets, and closes one fragment. Otherwise three
                        // fragments are closed.
                        if (istransferAndDelete) {
                            getMessagesController().updateGroupList = true;
                            getMessagesController().deleteUserFromChat(chat_id, getMessagesController().getUser(getUserConfig().getClientUserId()), null);
                            if (AndroidUtilities.isTablet()) {
                                getNotificationCenter().postNotificationName(NotificationCenter.closeChats, (long) -chat_id);
                            }
                            parentLayout.closeLastNFragment(1);
                        } else {
                            parentLayout.closeLastNFragment(3);
                        }
                    }
                }
            }, 500);

        } else if (id == NotificationCenter.transferGroupFailed) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
            // args[0] is the transfer request and args[1] its error. CHANNEL_RESTRICTED and
            // CHAT_RESTRICTED go to processChatSealError with the channel id; every other error
            // shows a message built from the request and the error.
            PTRPC2.PT_EditChannelCreator creator = (PTRPC2.PT_EditChannelCreator) args[0];
            TLRPC.RpcError error = (TLRPC.RpcError) args[1];
            if (!error.text.equals("CHANNEL_RESTRICTED") && !error.text.equals("CHAT_RESTRICTED")) {
                showAlertDialog(AlertsCreator.getErrorMessage(creator, error));
            } else {
                AlertsCreator.processChatSealError(currentAccount, error, creator.channel.channel_id);
            }
        }
        else if (id == NotificationCenter.addUserFailed) {
            // A failed member add only closes the progress dialog that openAddMember opened.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Entering search mode collapses the action bar and rebuilds the rows without the add-member
     * row.
     */
    private void openSearch() {
        searchView.openSearchMode(true);
        hideAddRow = true;
        actionBar.close(true);
        updateRows();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Restores label mode, the action bar and the add-member row, and hides the overlay with GONE.
     * Search results stay in the adapter until the next search clears them.
     */
    private void closeSearch() {
        searchView.openLabelMode(true);
        actionBar.expand(true);
        hideAddRow = false;
        searchContainer.setVisibility(View.GONE);
        updateRows();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds participants, chatMembersId and sortedUsers from info.participants, counts online
     * members, applies the filters for the current type, sorts sortedUsers and refreshes the rows.
     * When info is null, is another ChatFull type or has no participant list, the lists are left
     * empty and no row refresh happens here.
     */
    private void updateOnlineCount() {
        FileLog.d("updateOnlineCount");
        onlineCount = 0;
        int currentTime = getConnectionsManager().getCurrentTime();
        sortedUsers.clear();
        chatMembersId.clear();
        participants.clear();
        if ((info instanceof TLRPC.TL_chatFull || info instanceof TLRPC.TL_channelFull) && info.participants != null) {
            for (int a = 0; a < info.participants.participants.size(); a++) {
                TLRPC.ChatParticipant chatParticipant = info.participants.participants.get(a);
                if (chatParticipant instanceof TLRPC.TL_chatChannelParticipant) {
                    TLRPC.ChannelParticipant participant = ((TLRPC.TL_chatChannelParticipant) chatParticipant).channelParticipant;
                    TLRPC.User user = getMessagesController().getUser(chatParticipant.user_id);
                    // A member counts as online when their status expires after now or they are
                    // the current user, and the status's expires value is above 10000.
                    if (user != null && user.status != null && (user.status.expires > currentTime || user.id == getUserConfig().getClientUserId()) && user.status.expires > 10000) {
                        onlineCount++;
                    }
                    boolean add = true;
                    // Exception picking (type 2) hides banned members and, unless the current user
                    // is the creator, admins too.
                    if (type == 2 && (!currentChat.creator && (participant instanceof TLRPC.TL_channelParticipantAdmin) || participant instanceof TLRPC.TL_channelParticipantBanned)) {
                        add = false;
                    }
                    // Only types 0 and 3 list the creator.
                    if (type != 0 && type != 3 && participant instanceof TLRPC.TL_channelParticipantCreator) {
                        add = false;
                    }
                    // Bots are hidden when choosing a new owner (type 1) or a recipient (type 3),
                    // and game bots when picking an exception (type 2); type 3 also hides the
                    // current user.
                    if (user != null && user.bot && type == 1 || user != null && type == 3 && (user.bot || user.id == getUserConfig().getClientUserId()) || type == 2 && UserObject.isGameBot(currentAccount, chatParticipant.user_id) ) {
                        add = false;
                    }
                    // Every type other than 0 hides the current user.
                    if (chatParticipant.user_id == getUserConfig().getClientUserId() && type != 0) {
                        add = false;
                    }
                    if (add) {
                        // The stored value is the index a into info.participants.participants,
                        // which the comparator and getItemObject look up.
                        sortedUsers.add(Integer.valueOf(a));
                        participants.add(chatParticipant);
                    }
                } else if (chatParticipant != null) {
                    TLRPC.User user = getMessagesController().getUser(chatParticipant.user_id);
                    if (user != null && user.status != null && (user.status.expires > currentTime || user.id == getUserConfig().getClientUserId()) && user.status.expires > 10000) {
                        onlineCount++;
                    }
                    // Basic-group members face only the type 3 filter, and a user missing from the
                    // cache is kept.
                    if (user == null || type != 3 || !user.bot && user.id != getUserConfig().getClientUserId()) {
                        chatMembersId.add(Integer.valueOf(chatParticipant.user_id));
                        participants.add(chatParticipant);
                        sortedUsers.add(Integer.valueOf(a));
                    }
                }
            }
            try {
                // The comparator reads rhs into the "1" variables and lhs into the "2" ones, so
                // returning 1 places lhs after rhs. Within each role, members run by
                // status.expires from newest to oldest. The current user and users in
                // onlinePrivacy get now + 50000, placing them ahead of ordinary expiry times.
                // Positive values come before negative ones, and 0 (no status) comes last.
                // Example: lhs expires 1700 and rhs 1800 give status1 1800 > status2 1700, so it
                // returns 1 and rhs goes first.
                Collections.sort(sortedUsers, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        TLRPC.User user1 = getMessagesController().getUser(info.participants.participants.get(rhs).user_id);
                        TLRPC.User user2 = getMessagesController().getUser(info.participants.participants.get(lhs).user_id);
                        TLRPC.ChatParticipant part1 = info.participants.participants.get(rhs);
                        TLRPC.ChatParticipant part2 = info.participants.participants.get(lhs);
                        int status1 = 0;
                        int status2 = 0;
                        // creator first, then admins, then the rest by last seen time
                        if (ChatObject.isMegagroup(currentChat)) {
                            TLRPC.TL_chatChannelParticipant ChatChannelParticipant1 = (TLRPC.TL_chatChannelParticipant) part1;
                            TLRPC.TL_chatChannelParticipant ChatChannelParticipant2 = (TLRPC.TL_chatChannelParticipant) part2;
                            // Two admins skip the role checks and fall through to status ordering.
                            // A creator paired with an admin is settled by the creator test, which
                            // runs first.
                            if (!(ChatChannelParticipant1.channelParticipant instanceof TLRPC.TL_channelParticipantAdmin && ChatChannelParticipant2.channelParticipant instanceof TLRPC.TL_channelParticipantAdmin)) {
                                if ((ChatChannelParticipant1.channelParticipant instanceof TLRPC.TL_channelParticipantCreator)) {
                                    return 1;
                                } else if ((ChatChannelParticipant2.channelParticipant instanceof TLRPC.TL_channelParticipantCreator)) {
                                    return -1;
                                } else if (ChatChannelParticipant1.channelParticipant instanceof TLRPC.TL_channelParticipantAdmin) {
                                    return 1;
                                } else if (ChatChannelParticipant2.channelParticipant instanceof TLRPC.TL_channelParticipantAdmin) {
                                    return -1;
                                }
                            }
                        } else {
                            if (!(part1 instanceof TLRPC.TL_chatParticipantAdmin && part2 instanceof TLRPC.TL_chatParticipantAdmin)) {
                                if ((part1 instanceof TLRPC.TL_chatParticipantCreator)) {
                                    return 1;
                                } else if ((part2 instanceof TLRPC.TL_chatParticipantCreator)) {
                                    return -1;
                                } else if (part1 instanceof TLRPC.TL_chatParticipantAdmin) {
                                    return 1;
                                } else if (part2 instanceof TLRPC.TL_chatParticipantAdmin) {
                                    return -1;
                                }
                            }

                        }

                        if (user1 != null && user1.status != null) {
                            status1 = user1.id == getUserConfig().getClientUserId() || getMessagesController().onlinePrivacy.containsKey(user1.id) ? getConnectionsManager().getCurrentTime() + 50000 : user1.status.expires;
                        }
                        if (user2 != null && user2.status != null) {
                            status2 = user2.id == getUserConfig().getClientUserId() || getMessagesController().onlinePrivacy.containsKey(user2.id) ? getConnectionsManager().getCurrentTime() + 50000 : user2.status.expires;
                        }
                        if (status1 > 0 && status2 > 0) {
                            if (status1 > status2) {
                                return 1;
                            } else if (status1 < status2) {
                                return -1;
                            }
                            return 0;
                        } else if (status1 < 0 && status2 < 0) {
                            if (status1 > status2) {
                                return 1;
                            } else if (status1 < status2) {
                                return -1;
                            }
                            return 0;
                        } else if (status1 < 0 && status2 > 0 || status1 == 0 && status2 != 0) {
                            return -1;
                        } else if (status2 < 0 && status1 > 0 || status2 == 0 && status1 != 0) {
                            return 1;
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
                FileLog.e(e);
            }
            updateRows();
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shortcut in which reload also selects the admins-first phase: true restarts from admins,
     * false fetches the next page of recent members.
     */
    private void getChannelParticipants(boolean reload) {
        getChannelParticipants(reload, reload);
    }

    /**
     * Loads supergroup members either in two chained requests or as one page. With two set, it
     * fetches admins, clears participantsMap and starts a new newParticipants list, then calls
     * itself with two false to fetch recent members from offset 0. With two false alone, it asks
     * for 200 recent members after those already in participantsMap. Nothing starts while
     * loadingUsers is held or info is null.
     */
    private void getChannelParticipants(boolean reload, boolean two) {
        if (loadingUsers || participantsMap == null && two || info == null) {
            return;
        }
        loadingUsers = true;
        int delay = 0;
        // A reload over already-loaded members waits 300 ms before its result is applied.
        if (!participantsMap.isEmpty() && reload && two) {
            delay = 300;
        }
        TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
        req.channel = getMessagesController().getInputChannel(chat_id);
        if (two) {
            req.filter = new TLRPC.TL_channelParticipantsAdmins();
        } else {
            req.filter = new TLRPC.TL_channelParticipantsRecent();
        }
        // Example: paging after 230 loaded members sends offset 230 with limit 200, while the
        // admin phase and the reload's recent phase both start at 0.
        req.offset = two || reload ? 0 : participantsMap.size();
        req.limit = 200;


        int finalDelay = delay;
        int reqId = getConnectionsManager().sendRequest(req, new RequestDelegate() {
            @Override
            public void run(final TLObject response, final TLRPC.RpcError error) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        if (loadingView != null) {
                            loadingView.showTextView();
                        }
                        if (error == null) {
                            TLRPC.TL_channels_channelParticipants res = (TLRPC.TL_channels_channelParticipants) response;
                            getMessagesController().putUsers(res.users, false);
                            // A user count other than 200 marks the end of paging; the admin phase
                            // never sets it.
                            if (res.users.size() != 200 && !two) {
                                usersEndReached = true;
                            }
                            if (two) {
                                adminCount = res.participants.size();
                                participantsMap.clear();
                                newParticipants = new TLRPC.TL_chatParticipants();
                            }
                            // For exception picking, game bots are dropped before wrapping; the
                            // a-- rechecks the element that shifted into the removed slot.
                            if (type == 2) {
                                for (int a = 0; a < res.participants.size(); a++) {
                                    if (UserObject.isGameBot(currentAccount, res.participants.get(a).user_id)) {
                                        res.participants.remove(a);
                                        a--;
                                    }
                                }

                            }
                            for (int a = 0; a < res.participants.size(); a++) {
                                TLRPC.TL_chatChannelParticipant participant = new TLRPC.TL_chatChannelParticipant();
                                participant.channelParticipant = res.participants.get(a);
                                participant.inviter_id = participant.channelParticipant.inviter_id;
                                participant.user_id = participant.channelParticipant.user_id;
                                participant.date = participant.channelParticipant.date;
                                // participantsMap removes duplicates by user id, so admins from
                                // the first phase are not added again when they reappear among
                                // recent members, and overlapping pages add nothing twice.
                                if (!participantsMap.containsKey(participant.user_id)) {
                                    newParticipants.participants.add(participant);
                                    participantsMap.put(participant.user_id, participant);
                                }
                            }
                        } else {
                            // On an admin-phase error the list is emptied and the recent phase
                            // still runs. On a page error the list is reset to newParticipants
                            // just below, which keeps the members already loaded.
                            info.participants = new TLRPC.TL_chatParticipants();
                        }
                        // Each finished recent page publishes the whole collected list as
                        // info.participants and rebuilds. The admin phase instead releases the
                        // guard and chains the recent request, so nothing is shown until recent
                        // members are in.
                        if (!two) {
                            info.participants = newParticipants;
                            updateOnlineCount();
                            loadingUsers = false;
                            updateRows();
                            if (listAdapter != null) {
                                listAdapter.notifyDataSetChanged();
                            }
                        } else {
                            loadingUsers = false;
                            getChannelParticipants(reload, false);
                        }
                    }

                }, finalDelay);
            }
        });
        // Binds the request to this fragment's classGuid.
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /**
     * Must be called before the fragment is created for a supergroup's members to load in
     * onFragmentCreate; it does not refresh the rows by itself.
     */
    public void setInfo(TLRPC.ChatFull chatFull) {
        info = chatFull;
        FileLog.d("GroupMembers info = " + info);

    }


    private void fetchUsersFromChannelInfo() {
        if (info instanceof TLRPC.TL_channelFull && info.participants != null) {
            for (int a = 0; a < info.participants.participants.size(); a++) {
                TLRPC.ChatParticipant c = info.participants.participants.get(a);
                participantsMap.put(c.user_id, c);
            }
            participants = new ArrayList<>(info.participants.participants);

        }
    }



    /**
     * Opens the contact picker with the current member ids as "ids", then adds the chosen users;
     * singleSelect is set for chats that are not channels. A history-sync screen is shown first
     * when bit 0x40 of currentChat.flags is clear and either the user is not a supergroup admin,
     * history is hidden or pre_history_day is -1. Its choice is stored in info and passed to
     * addUserToChat. Otherwise users are added at once with the picker's withSync flag.
     */
    private void openAddMember() {
        boolean isGroupOwnerOrManager = ChatObject.hasAdminRights(currentChat) && ChatObject.isMegagroup(currentChat);
        final ArrayList<Integer> ids = getMembersIds();
        Bundle args = new Bundle();
        args.putInt("chatType", 4);
        args.putInt("chatId",chat_id);
        args.putIntegerArrayList("ids", ids);
        args.putBoolean("addToGroup",true);
        args.putBoolean("singleSelect", !ChatObject.isChannel(currentChat));
        args.putBoolean("checkMessasgeSync", ChatObject.needCheckMessageSync(currentChat, info));
        GroupCreateActivity fragment = new GroupCreateActivity(args);
        fragment.setWithMessageSyncDelegate((ArrayList<Integer> ids1, final boolean withSync1, TLRPC.ChatFull result) -> {
            if ((currentChat.flags & 0x40) == 0 && (!isGroupOwnerOrManager || info.hidden_prehistory || info.pre_history_day == -1)) {
                Bundle args1 = new Bundle();
                // tip_show_for is 1 for supergroup admins and 2 otherwise.
                args1.putInt("tip_show_for", isGroupOwnerOrManager ? 1 : 2);
                GroupMsgSyncActivity fragment1 = new GroupMsgSyncActivity(args1);
                fragment1.setSelectedCallback(new Callback() {
                    @Override
                    public void callback(Object... objects) {
                        if (objects.length > 1) {
                            // objects[0] is the chosen day count, where -1 means history stays
                            // hidden, and objects[1] is the date. Both are written into info
                            // before the add request.
                            int time = (Integer)objects[0];
                            long date = (Long)objects[1];
                            boolean show = time != -1;
                            if (info != null) {
                                info.hidden_prehistory = !show;
                                info.pre_history_day = time;
                                info.pre_history_date = date;
                            }
                            ArrayList<TLRPC.InputUser> usersToAdd = new ArrayList<>();
                            if (ids1 != null && ids1.size() != 0) {
                                for (int a = 0; a < ids1.size(); a++) {
                                    Integer chatParticipant = ids1.get(a);
                                    TLRPC.User user = getMessagesController().getUser(chatParticipant);
                                    usersToAdd.add(getMessagesController().getInputUser(user));
                                }
                                // The loading dialog is shown only when there is someone to add;
                                // addUserFailed dismisses it.
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                }
                            }
                            TLRPC.User user = null;
                            // Basic groups also pass the first selected user on its own;
                            // channel-type chats pass null and rely on usersToAdd.
                            if (!ChatObject.isChannel(currentChat)) {
                                if (ids1 != null && !ids1.isEmpty()) {
                                    user = getMessagesController().getUser(ids1.get(0));
                                }

                            }
                            getMessagesController().addUserToChat(chat_id, user, usersToAdd, info, 0, null, show, GroupMembersActivity.this, time, date, 0L);
                        }
                        // The picker closes 200 ms later even when objects carried no choice.
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                fragment.finishFragment();
                            }
                        },200);
                    }
                });
                presentFragment(fragment1);
            } else {
                ArrayList<TLRPC.InputUser> usersToAdd = new ArrayList<>();
                if (ids1 != null && ids1.size() != 0) {
                    for (int a = 0; a < ids1.size(); a++) {
                        Integer chatParticipant = ids1.get(a);
                        TLRPC.User user = getMessagesController().getUser(chatParticipant);
                        usersToAdd.add(getMessagesController().getInputUser(user));
                    }
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
                TLRPC.User user = null;
                if (!ChatObject.isChannel(currentChat)) {
                    if (ids1 != null && !ids1.isEmpty()) {
                        user = getMessagesController().getUser(ids1.get(0));
                    }

                }
                // Direct path: no history settings are sent, only the picker's withSync flag.
                getMessagesController().addUserToChat(chat_id, user, usersToAdd, info, 0, null, withSync1, GroupMembersActivity.this, 0L);
            }

        });

        presentFragment(fragment);
    }

    /**
     * After updateOnlineCount, participants holds both supergroup and basic-group members, so a
     * non-empty list gives its user ids. Otherwise chatMembersId, which is filled together with
     * participants, is returned as the field itself rather than a copy.
     */
    private ArrayList<Integer> getMembersIds() {
        if (participants.size()>0) {
            return getMegaGroupMembersId();
        } else {
            return getGroupMembersId();
        }
    }

    private ArrayList<Integer> getGroupMembersId() {
        return  chatMembersId;

    }

    private ArrayList<Integer> getMegaGroupMembersId() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i=0;i<participants.size();i++) {
            ids.add(participants.get(i).user_id);
        }
        return ids;
    }


    private  boolean createMenuForParticipant(TLRPC.TL_chatChannelParticipant user, TLRPC.ChannelParticipant channelParticipant, boolean isSearch) {
        if (user==null && channelParticipant==null) {
            return false;
        }
        int clientUserId = getUserConfig().getClientUserId();
        TLRPC.TL_chatChannelParticipant result = user;
        int user_id = 0;
        TLRPC.User touser = null;

        if (channelParticipant!=null) {
            if (clientUserId==channelParticipant.user_id) {
                return false;
            }

            user_id = channelParticipant.user_id;
            result = (TLRPC.TL_chatChannelParticipant)participantsMap.get(channelParticipant.user_id);
            if (result != null) {
                channelParticipant = result.channelParticipant;
            }
        } else {
            if (user.user_id == getUserConfig().getClientUserId()) {
                return false;
            }
            user_id = user.user_id;

            channelParticipant = user.channelParticipant;
        }
        touser = getMessagesController().getUser(user_id);
        final TLRPC.ChannelParticipant participant = channelParticipant;

        TLRPC.TL_chatChannelParticipant finalResult = result;
        boolean isMember = channelParticipant instanceof TLRPC.TL_channelParticipant || channelParticipant instanceof TLRPC.TL_channelParticipantBanned;
        boolean canEdit = true;
        if (channelParticipant instanceof TLRPC.TL_channelParticipantAdmin || channelParticipant instanceof TLRPC.TL_channelParticipantCreator) {
            canEdit = channelParticipant.can_edit;
        }

        ArrayList<String> items = new ArrayList<>();
        final ArrayList<Integer> actions = new ArrayList<>();
        if (isMember&&ChatObject.canAddAdmins(currentChat)) {
            items.add(LocaleController.getString("SetAsAdmin", R.string.SetAsAdmin));
            actions.add(0);

        }
        if (canEdit&&ChatObject.canBlockUsers(currentChat)) {
            if (currentChat.megagroup) {
                items.add(LocaleController.getString("KickFromSupergroup", R.string.KickFromSupergroup));
                actions.add(1);
                items.add(LocaleController.getString("KickFromGroup", R.string.KickFromGroup));
                actions.add(2);
            } else {
                items.add(LocaleController.getString("ChannelRemoveUser", R.string.ChannelRemoveUser));
                actions.add(2);
            }
        }
        if (items.isEmpty()) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        final int finalUserId = user_id;
        builder.setItems(items.toArray(new CharSequence[actions.size()]), (dialogInterface, i) -> {
            if (actions.get(i) == 2) {
                getMessagesController().deleteUserFromChat(chat_id, getMessagesController().getUser(finalUserId), info);
                boolean changed = false;
                if (isSearch) {
                    for (int a = 0; a < searchAdapter.searchResult.size(); a++) {
                        TLRPC.TL_chatChannelParticipant p = (TLRPC.TL_chatChannelParticipant)searchAdapter.searchResult.get(a);
                        if (p.channelParticipant.user_id == finalUserId) {
                            searchAdapter.searchResult.remove(a);
                            searchAdapter.searchResultNames.remove(a);
                            changed = true;
                            break;
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                } else {
                    for (int a = 0; a < participants.size(); a++) {
                        if (((TLRPC.TL_chatChannelParticipant)info.participants.participants.get(a)).channelParticipant.user_id == finalUserId) {
                            info.participants_count--;
                            info.participants.participants.remove(a);
                            sortedUsers.remove(a);
                            changed = true;
                            break;
                        }
                    }
                }
                if (changed) {
                    updateOnlineCount();
                }
            } else if (actions.get(i) == 0) {
                ChannelRightsEditActivity fragment = new ChannelRightsEditActivity(participant.user_id, chat_id, participant.admin_rights, participant.banned_rights, actions.get(i), true);
                fragment.setDelegate(new ChannelRightsEditActivity.ChannelRightsEditActivityDelegate() {
                    @Override
                    public void didSetRights(int rights, TLRPC.TL_channelAdminRights rightsAdmin, TLRPC.TL_channelBannedRights rightsBanned, String rank) {
                        participant.admin_rights = rightsAdmin;
                        participant.banned_rights = rightsBanned;
                        if (actions.get(i) == 0 && finalResult != null) {
                            TLRPC.TL_chatChannelParticipant participant = finalResult;
                            if (rights == 1) {
                                participant.channelParticipant = new TLRPC.TL_channelParticipantAdmin();
                            } else {
                                participant.channelParticipant = new TLRPC.TL_channelParticipant();
                            }
                            participant.channelParticipant.inviter_id = getUserConfig().getClientUserId();
                            participant.channelParticipant.user_id = finalResult.user_id;
                            participant.channelParticipant.date = finalResult.date;
                            participant.channelParticipant.rank = rank;
                            participant.channelParticipant.admin_rights = rightsAdmin;
                            participant.channelParticipant.banned_rights = rightsBanned;
                        }
                    }
                });
                presentFragment(fragment);

            } else {
                GroupAddExceptionActivity fragment2 = new GroupAddExceptionActivity(participant.user_id, chat_id, participant.admin_rights, participant.banned_rights, info.defaultBannedRight, actions.get(i), true, false);
                fragment2.setDelegate((data, admin_rights, banned_rights) -> {
                    participant.admin_rights = admin_rights;
                    participant.banned_rights = banned_rights;
                    if (actions.get(i) == 1 && data == 0) {
                        if (currentChat.megagroup && info != null && info.participants != null) {
                            boolean changed = false;
                            for (int a = 0; a < info.participants.participants.size(); a++) {
                                TLRPC.TL_chatChannelParticipant p = (TLRPC.TL_chatChannelParticipant)info.participants.participants.get(a);
                                if (p.channelParticipant.user_id == finalUserId) {
                                    info.participants_count--;
                                    info.participants.participants.remove(a);
                                    changed = true;
                                    break;
                                }
                            }
                            if (info != null && info.participants != null) {
                                for (int a = 0; a < info.participants.participants.size(); a++) {
                                    if (info.participants.participants.get(a).user_id == finalUserId) {
                                        info.participants.participants.remove(a);
                                        changed = true;
                                        break;
                                    }
                                }
                            }
                            if (changed) {
                                getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoaded, info, 0, true, null);
                            }
                        }
                    }
                });
                presentFragment(fragment2);
            }
        });
        showDialog(builder.create());
        return true;
    }

    /**
     * Searches the loaded members and also runs a server search, merging results into searchResult
     * and the parallel searchResultNames list, which holds each row's highlighted label. Three
     * sources feed updateSearchResults: the local match, queryServerSearch and matchUserNickName.
     * Each one checks its query against currentQuery, so answers for older text are dropped.
     */
    private class SearchAdapter extends RecyclerListView.SelectionAdapter {

        private Timer searchTimer;
        private ArrayList<TLRPC.ChatParticipant> searchResult;
        private ArrayList<CharSequence> searchResultNames;
        private String currentQuery;
        private Context mContext;
        private int queryServerLimit = 200;

        public SearchAdapter(Context context) {
            mContext = context;
            searchResult = new ArrayList<>();
            searchResultNames = new ArrayList<>();
        }

        /**
         * Debounces typing: a new call cancels the pending timer, a null query clears the results
         * at once, and any other query runs processSearch 200 ms later. The task cancels its own
         * timer on its first run, so the 300 ms period never repeats it.
         */
        public void searchDialogs(final String query) {
            try {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            } catch (Exception e) {
                FileLog.e(e);
            }

            this.currentQuery = query;
            if (query == null) {
                searchResult.clear();
                searchResultNames.clear();
                notifyDataSetChanged();
            } else {
                final Timer timer = new Timer();
                searchTimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            timer.cancel();
                            // Clears searchTimer only if no newer call has already replaced it.
                            if (searchTimer == timer) {
                                searchTimer = null;
                            }
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                        processSearch(query);
                    }
                }, 200, 300);
            }
        }

        private void processSearch(final String query) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The copy lets the background match run while participants is rebuilt on the
                    // UI thread.
                    ArrayList<TLRPC.ChatParticipant> participantsCopy = new ArrayList<>(participants);

                    // Clearing here, before any source reports, is what lets the later
                    // updateSearchResults calls merge rather than replace.
                    clearSearchStatus();
                    queryServerSearch(query, true);
                    Utilities.searchQueue.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            String q = query.trim().toLowerCase();
                            if (q.length() == 0) {
                                // Blank text posts an empty local result without a query, so it is
                                // not checked against currentQuery.
                                updateSearchResults(new ArrayList<TLRPC.ChatParticipant>(), new ArrayList<CharSequence>());
                                return;
                            }
                            String search1 = q;
                            // search holds the lowercased query and, when it differs and is not
                            // empty, its transliteration; both are tried for each member.
                            String search2 = LocaleController.getInstance().getTranslitString(search1);
                            if (search1.equals(search2) || search2.length() == 0) {
                                search2 = null;
                            }
                            String search[] = new String[1 + (search2 != null ? 1 : 0)];
                            search[0] = search1;
                            if (search2 != null) {
                                search[1] = search2;
                            }

                            ArrayList<TLRPC.ChatParticipant> resultArray = new ArrayList<>();
                            ArrayList<CharSequence> resultArrayNames = new ArrayList<>();

                            for (int i = 0; i < participantsCopy.size(); i++) {
                                TLRPC.ChatParticipant objects  = participantsCopy.get(i);
                                TLRPC.User user = getMessagesController().getUser(objects.user_id);

                                String name = ContactsController.formatName(user.first_name, user.last_name).toLowerCase();
                                String nickName = ChatObject.getNickNameInGroup(currentAccount,chat_id,user.id);
                                String nickName2 =null;
                                PTRPC2.TL_userFullPt userPtFull = getMessagesController().getUserPtFull(user.id);
                                // Without a cached full user, the full name counts as empty here
                                // and matchUserNickName loads it, which may add this member later.
                                if (userPtFull != null) {
                                    nickName2 = userPtFull.userNameInfo.getFirst_name() + userPtFull.userNameInfo.getLast_name();
                                } else {
                                    nickName2 = "";
                                    matchUserNickName(user,search,objects);
                                }
                                // The transliterated name is dropped when it equals the name or
                                // either nickname, so it only adds a distinct spelling.
                                String tName = LocaleController.getInstance().getTranslitString(name);
                                if (name.equals(tName)) {
                                    tName = null;
                                }
                                if (nickName.equals(tName)) {
                                    tName = null;
                                }
                                if (nickName2.equals(tName)) {
                                    tName = null;
                                }

                                int found = 0;
                                for (String q1 : search) {
                                    // The name and its transliteration match at the start or after
                                    // a space, nicknames match anywhere; the username check only
                                    // runs when none of those hit.
                                    if (name.startsWith(q1) || name.contains(" " + q1) ||
                                            !TextUtils.isEmpty(nickName) && (nickName.toLowerCase().startsWith(q1)|| nickName.toLowerCase().contains(q1)) ||
                                            !TextUtils.isEmpty(nickName2) && (nickName2.startsWith(q1)|| nickName2.contains(q1)) ||
                                            tName != null && (tName.startsWith(q1) || tName.contains(" " + q1))) {
                                        found = 1;
                                    } else if (user.username != null && user.username.contains(q1)) {
                                        found = 2;
                                    }
                                    if (found != 0) {
                                        if (found == 1) {
                                            resultArrayNames.add(AndroidUtilities.generateSearchName(user.first_name, user.last_name, q1));
                                        } else {
                                            resultArrayNames.add(AndroidUtilities.generateSearchName("@" + user.username, null, "@" + q1));
                                        }
                                        resultArray.add(objects);
                                        break;
                                    }
                                }
                            }
                            // The normalized query travels with the result, so a newer search
                            // discards it.
                            updateSearchResults(resultArray, resultArrayNames, q);
                        }
                    });
                }
            });
        }
        /**
         * Loads the member's full user in the background. If the joined first and last name starts
         * with a query variant or contains it after a space, that single member is posted as a
         * result for query[0], the lowercased query. Failures are ignored.
         */
        private void matchUserNickName(TLRPC.User user,String[] query,TLRPC.ChatParticipant chatParticipant) {

            getMessagesController().loadFullPtUser(user, classGuid, true, new RequestResultCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    if (objects != null && objects.length != 0) {
                        PTRPC2.TL_userFullPt userPtFull  = (PTRPC2.TL_userFullPt)objects[0];
                        String s = userPtFull.userNameInfo.getFirst_name() + userPtFull.userNameInfo.getLast_name();
                        for (String q1 : query) {
                            if (s.startsWith(q1)||s.contains(" " + q1)) {
                                ArrayList<TLRPC.ChatParticipant> resultArray = new ArrayList<>();
                                ArrayList<CharSequence> resultArrayNames = new ArrayList<>();
                                resultArray.add(chatParticipant);
                                resultArrayNames.add(AndroidUtilities.generateSearchName(user.first_name, user.last_name, q1));
                                updateSearchResults(resultArray,resultArrayNames, query[0]);
                                break;
                            }

                        }
                    }
                }

                @Override
                public void fail(String messge) {

                }
            });

        }


        /**
         * On the UI thread, appends each user not already in searchResult by user id, with its
         * label at the same index, so results from several sources build up without duplicates.
         * The overlay is shown only while the search field has text, which keeps late results from
         * reopening it after the field is cleared.
         */
        private void updateSearchResults(final ArrayList<TLRPC.ChatParticipant> users, final ArrayList<CharSequence> names) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    for (int a = 0; a < users.size(); a++) {
                        TLRPC.ChatParticipant p = users.get(a);
                        boolean exists = false;
                        for (TLRPC.ChatParticipant old : searchResult) {
                            if (old.user_id == p.user_id) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            searchResult.add(p);
                            searchResultNames.add(names.get(a));
                        }
                    }
                    if (searchView.getText().length() != 0) {
                        searchContainer.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Drops results whose query no longer equals the current text trimmed and lowercased.
         * Example: a local match for "ann" that arrives after the user typed "anna" is ignored.
         */
        private void updateSearchResults(final ArrayList<TLRPC.ChatParticipant> users, final ArrayList<CharSequence> names, final String q) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (currentQuery != null && q != null && q.equals(currentQuery.trim().toLowerCase())) {
                        updateSearchResults(users, names);
                    }
                }
            });
        }

        /**
         * Resets the results and server paging before a new search.
         */
        private void clearSearchStatus() {
            searchResult.clear();
            searchResultNames.clear();
            serverSearchSize = 0;
            searchUsersEndReached = false;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return searchResult.size();
        }

        /**
         * Returns the row's participant; searchResultNames at the same index holds its label.
         */
        public TLRPC.ChatParticipant getItem(int i) {
            return searchResult.get(i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new GroupMemberCell(mContext,0,0,true,false);
            view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TLRPC.ChatParticipant object = getItem(position);
            int user_id = 0;

            user_id = object.user_id;
            TLRPC.User user = getMessagesController().getUser(user_id);
            String un = user.username;
            CharSequence username = null;
            CharSequence firstName = null;
            firstName = searchResultNames.get(position);
            // A label built from "@" + username is shown in the username slot instead of the name
            // slot.
            if (firstName != null && un != null && un.length() > 0 && firstName.toString().startsWith("@" + un)) {
                username = firstName;
                firstName = null;
            }
            GroupMemberCell cell = (GroupMemberCell) holder.itemView;

            // setIsAdmin gets 1 for the creator, 2 for an admin and 0 otherwise; basic-group
            // admins only count while admins_enabled is set.
            if (object instanceof TLRPC.TL_chatChannelParticipant) {
                TLRPC.ChannelParticipant channelParticipant = ((TLRPC.TL_chatChannelParticipant)object).channelParticipant;
                if (channelParticipant instanceof TLRPC.TL_channelParticipantCreator) {
                    cell.setIsAdmin(1);
                } else if (channelParticipant instanceof TLRPC.TL_channelParticipantAdmin) {
                    cell.setIsAdmin(2);
                } else {
                    cell.setIsAdmin(0);
                }
            } else if (object instanceof TLRPC.TL_chatParticipantCreator) {
                cell.setIsAdmin(1);
            } else if (currentChat.admins_enabled && object instanceof TLRPC.TL_chatParticipantAdmin) {
                cell.setIsAdmin(2);
            } else {
                cell.setIsAdmin(0);
            }
            cell.setTag(position);
            cell.setData(user, firstName, username, 0, true);
            // An in-group nickname, when set, is passed to the cell after setData.
            String nickName = ChatObject.getNickNameInGroup(currentAccount, chat_id, user.id);
            if (!TextUtils.isEmpty(nickName)) {
                cell.setNickName(ChatObject.getNickNameInGroup(currentAccount, chat_id, user.id));
            }
        }

        @Override
        public int getItemViewType(int i) {
            return 0;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (holder.itemView instanceof GroupMemberCell) {
                ((GroupMemberCell) holder.itemView).recycle();
            }
        }

        /**
         * Asks the server for up to 200 members matching query, from offset 0 on reload or from
         * serverSearchSize otherwise. It shares loadingUsers with getChannelParticipants, so it is
         * skipped while members are loading and blocks member paging until it answers. Members
         * already in participantsMap are left to the local match.
         */
        public void queryServerSearch(String query, final boolean reload) {
            {
                if (loadingUsers) {
                    return;
                }
                loadingUsers = true;
                TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
                req.filter = new TLRPC.TL_channelParticipantsSearch();

                req.filter.q = query;
                req.limit = queryServerLimit;
                req.offset =  reload ? 0 : serverSearchSize;
                req.channel = getMessagesController().getInputChannel(chat_id);
                getConnectionsManager().sendRequest(req, new RequestDelegate() {
                    @Override
                    public void run(TLObject response, TLRPC.RpcError error) {
                        if (error == null) {
                            ArrayList<TLRPC.ChatParticipant> contacts = new ArrayList<>();
                            ArrayList<CharSequence> contactsNames = new ArrayList<>();
                            TLRPC.TL_channels_channelParticipants res = (TLRPC.TL_channels_channelParticipants) response;
                            getMessagesController().putUsers(res.users, false);
                            // Fewer results than queryServerLimit, or an error, marks the server
                            // search as finished.
                            if (res.participants.size() < queryServerLimit) {
                                searchUsersEndReached = true;
                            }

                            for (int a = 0; a < res.participants.size(); a++) {
                                TLRPC.TL_chatChannelParticipant participant = new TLRPC.TL_chatChannelParticipant();
                                participant.channelParticipant = res.participants.get(a);
                                participant.inviter_id = participant.channelParticipant.inviter_id;
                                participant.user_id = participant.channelParticipant.user_id;
                                participant.date = participant.channelParticipant.date;
                                if (!participantsMap.containsKey(participant.user_id)) {
                                    TLRPC.User user = getMessagesController().getUser(participant.user_id);
                                    contacts.add(participant);
                                    if (user != null) {
                                        if (user.username == null) {
                                            // The label highlights the raw query in the name, or
                                            // "@" + query in "@" + username; a user missing from
                                            // the cache gets a bare "@" label.
                                            contactsNames.add(AndroidUtilities.generateSearchName(user.first_name, user.last_name, query));
                                        } else {
                                            contactsNames.add(AndroidUtilities.generateSearchName("@" + user.username, null, "@" + query));
                                        }
                                    } else {
                                        contactsNames.add(AndroidUtilities.generateSearchName("@", null, "@" + query));
                                    }

                                }
                            }
                            updateSearchResults(contacts, contactsNames, query.trim().toLowerCase());
                        } else {
                            searchUsersEndReached = true;
                        }
                        // The guard is released on success and on error alike.
                        loadingUsers = false;
                    }
                });
            }

        }

    }

    /**
     * View types for ListAdapter; 1 is the type for a search-bar row.
     */
    private final static int SECTION_TYPE_ITEM = 0,
            SECTION_COUNT = 2,
            SECTION_TYPE_ADDMEMBER = 3;


    /**
     * Renders the rows laid out by updateRows: the count header, the add-member row and one
     * MemberViewHolder for each sorted member.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }


        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int pos = holder.getAdapterPosition();
            // Every row except the member-count header is clickable.
            return pos != memberCountRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case SECTION_TYPE_ITEM:
                    return new MemberViewHolder(GroupMemberItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext())));
                case 1:
                    view = new SearchView(mContext);
                    ((SearchView) view).setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case SECTION_COUNT:
                    view = new MemberCountView(mContext);
                    break;
                case SECTION_TYPE_ADDMEMBER:
                    view = new GroupMemberCell(mContext, 0, 0, false, true);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                default:
                    view = new EmptyCell(mContext);
                    break;
            }
            return new RecyclerListView.Holder(view);

        }


        /**
         * Maps a list position to its participant through sortedUsers, returning null when either
         * the row offset or the stored index is out of range. Example: memberStartRow 2 and
         * position 4 read sortedUsers.get(2), say 7, and return
         * info.participants.participants.get(7). With sortedUsers empty, the offset indexes the
         * list directly without a range check.
         */
        private TLRPC.ChatParticipant getItemObject(int position) {


            if ((sortedUsers == null || sortedUsers.isEmpty())) {
                return info.participants.participants.get(position - memberStartRow);
            }
            int i = position - memberStartRow;
            if (i < 0 || i >= sortedUsers.size()) {
                return null;
            }
            int i1 =sortedUsers.get(i);
            if (i1 < 0 || i1 >= info.participants.participants.size()) {
                return null;
            }

            return info.participants.participants.get(i1);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case SECTION_TYPE_ITEM: {

                    TLRPC.ChatParticipant object = getItemObject(position);
                    boolean needDiver = true;
                    if (object != null) {
                        // The divider is hidden on the row whose one-based member position equals
                        // participants_count; for example, count 5 with memberStartRow 2 hides it
                        // at position 6. A null participant keeps the divider.
                        needDiver = (position - memberStartRow + 1) != info.participants_count;
                    }
                    ((MemberViewHolder) holder).setData(object);
                    ((MemberViewHolder) holder).binding.divider.setVisibility(needDiver ? View.VISIBLE : View.GONE);
                    break;
                }
                case 1: {
                    searchView = (SearchView) holder.itemView;
                    searchView.setHintText(LocaleController.getString("Search", R.string.Search));
                    searchView.setNeedCancelButton(true);
                    searchView.setLayoutParams(new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
                    searchView.setOnClickListener(v -> {
                        if (!searchView.isSearchMode())
                            openSearch();
                    });
                    searchView.setCallback(searchViewCallback);
                    break;
                }
                case SECTION_COUNT: {
                    MemberCountView memberCountView = (MemberCountView) holder.itemView;
                    if (info != null) {
                        // Falls back to the loaded list size when the server count is 0 or less.
                        memberCountView.setCount(info.participants_count > 0 ? info.participants_count : info.participants.participants.size());
                    }
                    break;
                }
                case SECTION_TYPE_ADDMEMBER: {
                    GroupMemberCell addMemberCell = (GroupMemberCell) holder.itemView;
                    addMemberCell.setAddData(LocaleController.getString("AddMember", R.string.AddMember), Theme.add_dialog_add_contact_drawable, true);
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == searchRow) {
                return 1;
            } else if (position == memberCountRow) {
                return SECTION_COUNT;
            } else if (position == addMemberRow) {
                return SECTION_TYPE_ADDMEMBER;
            } else {

                // Any row that is not the search, count or add row is a member row.
                return SECTION_TYPE_ITEM;
            }
        }
    }

    /**
     * Binds one member row: admin badge and title, avatar, display name and online status.
     */
    private class MemberViewHolder extends RecyclerView.ViewHolder {
        private AvatarDrawable avatarDrawable;
        private GroupMemberItemLayoutBinding binding;

        public MemberViewHolder(GroupMemberItemLayoutBinding binding) {
            super(binding.getRoot());
            avatarDrawable = new AvatarDrawable();
            this.binding = binding;
            this.binding.tvName.setTextColor(Theme.getColor("key_global_general_text_color"));
            this.binding.tvOnlineStatus.setTextColor(-5066062);
            this.binding.tvTitle.setTextColor(-5066062);
            this.binding.divider.setBackgroundColor(Theme.getColor("divider"));
            this.binding.ivAvatar.setRoundRadius(AndroidUtilities.dp(25));
            this.binding.getRoot().setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            // Rows have a fixed height of 59dp, and avatars are rounded with a 25dp radius.
            this.binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT,AndroidUtilities.dp(59)));
        }

        public void setData(TLRPC.ChatParticipant part) {
            TLRPC.User user = null;

            if (part != null) {
                // Supergroup members show a badge and a title: the member's rank when set,
                // otherwise the default creator or admin label; plain members hide both.
                if (part instanceof TLRPC.TL_chatChannelParticipant) {
                    TLRPC.ChannelParticipant channelParticipant = ((TLRPC.TL_chatChannelParticipant)part).channelParticipant;
                    if (channelParticipant instanceof TLRPC.TL_channelParticipantCreator) {
                        binding.ivAdmin.setVisibility(View.VISIBLE);
                        binding.ivAdmin.setImageDrawable(Theme.groupOwnerDrawable);
                        binding.tvTitle.setVisibility(View.VISIBLE);
                        binding.tvTitle.setText(TextUtils.isEmpty(channelParticipant.rank) ? LocaleController.getString("GroupCreator", R.string.GroupCreator) : channelParticipant.rank);

                    } else if (channelParticipant instanceof TLRPC.TL_channelParticipantAdmin) {
                        binding.ivAdmin.setVisibility(View.VISIBLE);
                        binding.ivAdmin.setImageDrawable(Theme.groupAdminDrawable);
                        binding.tvTitle.setVisibility(View.VISIBLE);
                        binding.tvTitle.setText(TextUtils.isEmpty(channelParticipant.rank) ? LocaleController.getString("GroupAdmin", R.string.GroupAdmin) : channelParticipant.rank);
                    } else {
                        binding.ivAdmin.setVisibility(View.GONE);
                        binding.tvTitle.setVisibility(View.GONE);

                    }
                    user = getMessagesController().getUser(channelParticipant.user_id);
                } else {
                    // Basic-group rows never show a title, and their admin badge also requires
                    // admins_enabled.
                    binding.tvTitle.setVisibility(View.GONE);
                    if (part instanceof TLRPC.TL_chatParticipantCreator) {
                        binding.ivAdmin.setVisibility(View.VISIBLE);
                        binding.ivAdmin.setImageDrawable(Theme.groupOwnerDrawable);
                    } else if (currentChat.admins_enabled && part instanceof TLRPC.TL_chatParticipantAdmin) {
                        binding.ivAdmin.setVisibility(View.VISIBLE);
                        binding.ivAdmin.setImageDrawable(Theme.groupAdminDrawable);
                    } else {
                        binding.ivAdmin.setVisibility(View.GONE);
                    }
                    user = getMessagesController().getUser(part.user_id);
                }
            }

            avatarDrawable.setInfo(user,currentChat == null?0:currentChat.id);
            TLRPC.FileLocation photo = UserObject.getPhoto(user, false);
            binding.ivAvatar.setImage(photo, "50_50", avatarDrawable);
            // The in-group nickname takes priority over the account name when set.
            String nickName = user != null ? ChatObject.getNickNameInGroup(currentAccount,chat_id,user.id) : null;
            if (user == null || TextUtils.isEmpty(nickName)) {
                binding.tvName.setText(UserObject.getUserName(user));
            } else {
                binding.tvName.setText(ChatObject.getNickNameInGroup(currentAccount,chat_id,user.id));
            }

            if (user != null) {
                // Bots show whether they can read group messages, with an admin badge counting as
                // read access. Other users show last-seen text when offline, and the blue Online
                // label when their status has not expired, when they are the current user, or when
                // they appear in onlinePrivacy.
                if (user.bot) {
                    binding.tvOnlineStatus.setTextColor(-5066062);
                    if (user.bot_chat_history || binding.ivAdmin.getVisibility()==View.VISIBLE) {
                        binding.tvOnlineStatus.setText(LocaleController.getString("BotStatusRead", R.string.BotStatusRead));
                    } else {
                        binding.tvOnlineStatus.setText(LocaleController.getString("BotStatusCantRead", R.string.BotStatusCantRead));
                    }

                } else if (user.id != UserConfig.getCurrentClientUserId() && (user.status == null || user.status.expires <= ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTime()) && !MessagesController.getInstance(UserConfig.selectedAccount).onlinePrivacy.containsKey(user.id)) {
                    binding.tvOnlineStatus.setTextColor(-5066062);
                    binding.tvOnlineStatus.setText(LocaleController.formatUserStatus(UserConfig.selectedAccount, user));
                } else {
                    binding.tvOnlineStatus.setTextColor(Theme.getColor("windowBackgroundWhiteBlueText"));
                    binding.tvOnlineStatus.setText(LocaleController.getString("Online", R.string.Online));
                }
            }
        }
    }

    /**
     * Header row showing the member count on a single line, measured at the parent's width and
     * exactly 26.5dp tall.
     */
    private class MemberCountView extends FrameLayout{
        private TextView textView;
        public MemberCountView(Context context) {
            super(context);
            textView = new TextView(context);
            textView.setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            addView(textView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,26.5f, Gravity.CENTER_VERTICAL,20,0,0, 0));

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(26.5f), MeasureSpec.EXACTLY));
        }

        public void setCount(int count) {
            textView.setText(LocaleController.formatString("NumberOfMembers",R.string.NumberOfMembers,count));
        }
    }

}
