/*
 * Shows the user's contacts in a sectioned list with sticky headers, a side index and a search
 * overlay, and acts on a tapped user by opening a chat, opening or starting a secret chat, or
 * handing the user back to a delegate. Most settings go through chainable setters that write into
 * the arguments bundle. onFragmentCreate reads that bundle into fields, so those setters must run
 * before the fragment is created. onCreateView builds the header and search callbacks first, then
 * setupViews attaches them to the adapter, and after that the search mask, result list and empty
 * view are built. The searching flag links showSearch, closeSearch, hideSearch and handleBack.
 * Contact and interface notifications refresh the adapter and the index, and onResume starts the
 * contacts permission flow that onDialogDismiss and onRequestPermissionsResultFragment complete.
 */
package org.welnovel.ui.components.ContactsList;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import decoration.StickyHeaderDecoration;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ScrollableLinearLayoutManager;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.AlertDialog.AlertDialogBuilder;
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.Contact.AddContactActivity;
import org.welnovel.ui.Contact.ChannelsActivity;
import org.welnovel.ui.Contact.GroupsActivity;
import org.welnovel.ui.Contact.InviteContactsActivity;
import org.welnovel.ui.Contact.NewFriendsActivity;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.ContactsListHeaderView;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.NearbyPeopleActivity;
import org.welnovel.ui.fragments.ContactsNeedSectionAdapter;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.IndexView;
import org.welnovel.ui.ChatActivity;

public class ContactsSelectFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Holds the rationale dialog that onResume shows, so onDialogDismiss can request the
     * permission only when this dialog closes and not on any other dialog's dismissal.
     */
    private AlertDialog permissionDialog = null;
    private boolean onlyUsers;
    private boolean destroyAfterSelect;
    private boolean returnAsResult;
    private boolean createSecretChat;
    private boolean creatingChat;
    private int chatId;
    private RecyclerView recyclerView;
    private ContactsNeedSectionAdapter contactsAdapter;
    private ContactsListHeaderView.Callback headerListener;
    private SearchView.Callback searchListener;
    private boolean searching = false;
    private IndexView sideBar;
    private RecyclerListView searchListView;
    private SearchAdapter searchAdapter;
    private FrameLayout searchMask;
    private EmptyView emptyView;
    private LinearLayoutManager listLayoutManager;
    private SearchView searchView;
    private StickyHeaderDecoration itemDecoration;
    /**
     * Receives the chosen user in result mode. selectUser clears it after one call, so only the
     * first selection is reported.
     */
    private ContactSelectDelegate delegate;
    private FragmentActivity parentActivity;

    /**
     * Makes onResume run the permission check once. It is cleared only when a parent activity
     * exists, so a resume without an activity leaves the check pending.
     */
    private boolean checkPermission = true;

    /**
     * Users that a tap skips in result mode. This is set directly, not through the arguments
     * bundle, so it can be set at any time before a tap.
     */
    private HashMap<Integer, TLRPC.User> excludedUsers;

    private boolean allowBots = true;
    private boolean needForwardCount = true;
    private boolean addingToChannel;
    private boolean needFinishFragment = true;
    private String selectAlertString = null;
    private boolean allowUsernameSearch = true;

    private ScrollableLinearLayoutManager layoutManager;


    /**
     * onFragmentCreate replaces this with the bundle's list, or with a new empty list when the key
     * is missing, so it is not null after creation.
     */
    private ArrayList<Integer> ignoreIds = new ArrayList<>();

    /**
     * The constructor installs this bundle as the fragment arguments, so the chainable setters
     * write directly into what onFragmentCreate reads back.
     */
    private Bundle arguments = new Bundle();

    /**
     * When the title stays empty, onCreateView chooses one from the mode flags. Any other value is
     * shown unchanged.
     */
    private String title = "";

    public ContactsSelectFragment() {
        super();
        setArguments(arguments);
    }


    /**
     * Asks for read-contacts, write-contacts and accounts in one request with code 1, which
     * onRequestPermissionsResultFragment checks for. It does nothing when there is no activity or
     * when reading contacts is already granted. Both the check and the request use Activity
     * methods that need API 23.
     */
    @RequiresApi(23)
    private void requestContactsPermission() {
        Activity activity = getParentActivity();
        if (activity != null && activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> permissons = new ArrayList<>();
            permissons.add(Manifest.permission.READ_CONTACTS);
            permissons.add(Manifest.permission.WRITE_CONTACTS);
            permissons.add(Manifest.permission.GET_ACCOUNTS);
            activity.requestPermissions(permissons.toArray(new String[permissons.size()]), 1);
        }
    }

    /**
     * With useAlert false, or with no alert string, the user goes to the delegate and the fragment
     * may finish. The alert path only screens bots. Example: with useAlert true and an alert
     * string set, a bot with bot_nochats while not adding to a channel gets a toast and is not
     * reported. Any other user re-enters with useAlert false and takes the direct path.
     */
    private void selectUser(final TLRPC.User user, boolean useAlert, String str) {
        if (!useAlert || selectAlertString == null) {
            if (delegate != null) {
                delegate.didSelectUser(user, str, this);
                // Clearing the delegate means a second tap before the fragment closes reports
                // nothing.
                delegate = null;
            }
            // needFinishFragment defaults to true, so a selection closes the picker unless the
            // caller turned that off.
            if (needFinishFragment) {
                finishFragment();
            }
            return;
        } else if (getParentActivity() == null) {
            return;
        }
        // Toast.makeText can throw when the activity is in a bad state, so the toast is guarded
        // and the error logged.
        if (user.bot && user.bot_nochats && !addingToChannel) {
            try {
                Toast.makeText(getParentActivity(), LocaleController.getString("BotCantJoinGroups", R.string.BotCantJoinGroups), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                FileLog.logError(e);
            }
        } else {
            selectUser(user, false, null);
        }
    }

    /**
     * Creates the adapter lazily and then keeps it. The refresh methods and hideSections can
     * therefore be called before onCreateView, and they configure the same instance that
     * setupViews attaches later.
     */
    private void ensureAdapter() {
        if (contactsAdapter == null) {
            contactsAdapter = new ContactsNeedSectionAdapter();
        }
    }

    /**
     * Needs recyclerView, layoutManager, parentActivity, actionBar, headerListener and
     * searchListener already set. onCreateView sets all of them before calling this method.
     */
    private void setupViews(FrameLayout fragmentView) {
        itemDecoration = new StickyHeaderDecoration();

        ensureAdapter();

        // The header holds the search field that onSearch hands over.
        contactsAdapter.setNeedSearchView(true);
        contactsAdapter.setNeedEmptySearchView(false);

        // The sticky header decoration reads section boundaries from the same adapter that fills
        // the list, so the two must stay paired.
        itemDecoration.setAdapter(contactsAdapter);

        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(contactsAdapter);

        sideBar = new IndexView(parentActivity, true, true, true);

        sideBar.setCallback(new IndexView.Callback() {
            @Override
            public void onSelectSectionChanged(String sectionText) {
                if (sectionText == null) return;

                // The "search" entry stands for the header row at position 0, which is the same
                // entry the scroll listener selects when that row is fully visible.
                if ("search".equals(sectionText)) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    // Index symbols stand for the star and online sections of the adapter
                    if ("\u2606".equals(sectionText)) {
                        sectionText = LocaleController.getString("StarFriend", R.string.StarFriend);
                    } else if (LocaleController.getString("xian", R.string.xian).equals(sectionText)) {
                        sectionText = LocaleController.getString("Online", R.string.Online);
                    }

                    // An index letter with no matching section gives -1, and the tap does nothing.
                    // A negative start position is ignored in the same way.
                    int nsection = contactsAdapter.getSectionArray().indexOf(sectionText);

                    if (nsection < 0) return;

                    int position = contactsAdapter.getSectionStartPosition(nsection);

                    if (position < 0) return;

                    layoutManager.scrollToPositionWithOffset(position, 0);
                }

            }

            @Override
            public void onCancelSelect() {
            }
        });

        // A strip 25 wide that fills the height, placed on the right, or on the left for
        // right-to-left locales, with a top margin worked out from the action bar's bottom edge.
        fragmentView.addView(sideBar, LayoutHelper.createFrame(25, -1.0f, (LocaleController.isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 0, AndroidUtilities.calcBottomOffset(actionBar.getBottom()), 0, 0));

        // The header and search callbacks are passed on here, which is why onCreateView must build
        // them before it calls this method.
        contactsAdapter.setMenuCallBack(headerListener);

        contactsAdapter.setSearchViewCallback(searchListener);

        // A tap on a contact branches on the mode: result mode first, then secret-chat mode, then
        // opening an ordinary chat.
        contactsAdapter.setCallback(new ContactsNeedSectionAdapter.Callback() {
            @Override
            public void onUserSelected(int position, TLRPC.User user) {
                Bundle args = new Bundle();

                args.putInt("user_id", user.id);
                if (returnAsResult) {
                    // An excluded user is ignored without any feedback.
                    if (excludedUsers != null && excludedUsers.containsKey(user.id)) return;

                    selectUser(user, true, null);

                } else if (createSecretChat) {
                    // The current account's own user cannot take part in a secret chat with
                    // itself, so the tap is ignored.
                    if (user.id == getUserConfig().getClientUserId()) return;

                    // A nonzero id means an encrypted chat with this user already exists, so that
                    // chat is opened instead of a new one being started.
                    int encId = getMessagesController().getEncryptedChatId(user.id);

                    if (encId != 0) {
                        Bundle arg2 = new Bundle();
                        arg2.putInt("enc_id", encId);

                        if (getMessagesController().checkCanOpenChat(arg2, ContactsSelectFragment.this)) {
                            presentFragmentAnimated(new ChatActivity(arg2), true);
                        }

                        return;

                    } else {
                        creatingChat = true;
                        TLRPC.User doneUser = user;

                        getSecretChatHelper().startSecretChat(getParentActivity(), doneUser, new Callback() {
                            @Override
                            public void callback(Object... result) {
                                // The code goes on only when the first result is true. The id is
                                // read again after that, and nothing opens if it is still zero.
                                if (result == null || result[0] == null || !(boolean) result[0]) return;

                                int encId = getMessagesController().getEncryptedChatId(user.id);

                                if (encId != 0) {
                                    Bundle arg2 = new Bundle();
                                    arg2.putInt("enc_id", encId);

                                    if (getMessagesController().checkCanOpenChat(arg2, ContactsSelectFragment.this)) {
                                        presentFragmentAnimated(new ChatActivity(arg2), true);
                                    }

                                }
                            }


                        });
                    }

                } else {
                    try {
                        // The permission check runs against the top fragment of the LaunchActivity
                        // stack. Any exception, including a failed cast when the parent is not a
                        // LaunchActivity, is swallowed, so the tap then does nothing.
                        if (!getMessagesController().checkCanOpenChat(args, ((LaunchActivity) getParentActivity()).getActionBarLayout().getLastFragment())) {
                            return;
                        }
                        presentFragmentAnimated(new ChatActivity(args), true);
                    } catch (Exception ignore) {

                    }
                }


            }


            @Override
            public void onLongClickUserSelected(TLRPC.User user) {

            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Position 0 is the header row, so the "search" entry lights up. For any other
                // row, the first fully visible row's section title is mapped back to its index
                // symbol, the reverse of the mapping in onSelectSectionChanged.
                int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();

                if (firstPos == 0) {
                    sideBar.setSectionSelected("search");
                } else {
                    String sectionTitle = contactsAdapter.getSectionTitle(contactsAdapter.getSectionForPosition(firstPos));

                    if (sectionTitle == null) return;

                    if (LocaleController.getString("Online", R.string.Online).equals(sectionTitle)) {
                        sectionTitle = LocaleController.getString("xian", R.string.xian);
                    } else if (LocaleController.getString("StarFriend", R.string.StarFriend).equals(sectionTitle)) {
                        sectionTitle = "\u2606";
                    }

                    sideBar.setSectionSelected(sectionTitle);
                }
            }
        });

        // The data must be loaded before the index is filled, because the index entries come from
        // the adapter's section array.
        contactsAdapter.updateData();

        sideBar.setIndexData(contactsAdapter.getSectionArray());
    }

    /**
     * Called from the header's onSearch after searchView has been set. It pins the list at the top
     * with scrolling off, shows the mask that holds the results, hides the index, and sets
     * searching so that closeSearch and handleBack respond.
     */
    private void showSearch() {
        layoutManager.scrollToPositionWithOffset(0, 0);
        layoutManager.setScrollEnabled(false);
        searchView.openSearchMode(true);

        searchMask.setVisibility(View.VISIBLE);

        if (sideBar != null) sideBar.setVisibility(View.GONE);

        actionBar.setSearchMode(true);
        searching = true;
    }

    /**
     * Undoes showSearch's scroll lock, hidden index and visible mask, hides the keyboard and
     * empties the field. The searching flag is cleared last.
     */
    private void hideSearch() {
        layoutManager.setScrollEnabled(true);

        searchView.hideKeyboard();
        searchView.getEditText().setText("");

        if (sideBar != null) sideBar.setVisibility(View.VISIBLE);

        searchMask.setVisibility(View.GONE);

        searching = false;
    }

    /**
     * Like every setter here that writes to the arguments bundle, this only takes effect when it
     * is called before onFragmentCreate reads the bundle.
     */
    public ContactsSelectFragment setChatId(int id) {
        arguments.putInt("chat_id", id);

        return this;
    }

    public ContactsSelectFragment setCreateSecretChat(boolean createSecretChat) {
        arguments.putBoolean("createSecretChat", createSecretChat);

        return this;
    }

    public ContactsSelectFragment setCreatingChat(boolean creatingChat) {
        arguments.putBoolean("creatingChat", creatingChat);

        return this;
    }

    /**
     * Sets the field directly, so the delegate can be set or replaced at any time before a
     * selection is made.
     */
    public void setDelegate(ContactSelectDelegate delegate) {
        this.delegate = delegate;
    }

    public ContactsSelectFragment setDestroyAfterSelect(boolean destroyAfterSelect) {
        arguments.putBoolean("destroyAfterSelect", destroyAfterSelect);

        return this;
    }

    /**
     * Stored in the bundle. If the list is null or absent, onFragmentCreate falls back to an empty
     * list.
     */
    public ContactsSelectFragment setIgnoreIds(ArrayList<Integer> ids) {
        arguments.putIntegerArrayList("ignoreIds", ids);
        return this;
    }

    /**
     * Keeps the caller's map by reference and consults it on each tap in result mode.
     */
    public void setExcludedUsers(HashMap<Integer, TLRPC.User> excludedUsers) {
        this.excludedUsers = excludedUsers;
    }

    public ContactsSelectFragment setNeedFinishFragment(boolean finish) {
        arguments.putBoolean("needFinishFragment", finish);

        return this;
    }

    public ContactsSelectFragment setNeedForwardCount(boolean count) {
        arguments.putBoolean("needForwardCount", count);

        return this;
    }

    @Override
    public View onCreateView(Context context) {
        // The cast assumes the host is a FragmentActivity. All views below are built on that
        // activity.
        parentActivity = (FragmentActivity) getParentActivity();

        FrameLayout fragmentView = new FrameLayout(parentActivity);
        this.fragmentView = fragmentView;

        recyclerView = new RecyclerView(parentActivity);
        fragmentView.addView(recyclerView);

        layoutManager = new ScrollableLinearLayoutManager(parentActivity);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);

        // Example: with no custom title, destroyAfterSelect true, returnAsResult false and
        // createSecretChat true, the title is NewSecretChat. With destroyAfterSelect false, the
        // title is Contacts whatever the other flags are.
        if (title.equals("")) {
            if (destroyAfterSelect) {
                if (returnAsResult) {
                    actionBar.setTitle(LocaleController.getString("SelectContact", R.string.SelectContact));
                } else {
                    if (createSecretChat) {
                        actionBar.setTitle(LocaleController.getString("NewSecretChat", R.string.NewSecretChat));
                    } else {
                        actionBar.setTitle(LocaleController.getString("NewMessageTitle", R.string.NewMessageTitle));
                    }
                }

            } else {
                actionBar.setTitle(LocaleController.getString("Contacts", R.string.Contacts));
            }
        } else {
            actionBar.setTitle(title);
        }

        actionBar.setActionBarMenuListener(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        actionBar.setActionBarMenuListener(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Header actions open the related screens. onSearch switches the list into search mode.
        headerListener = new ContactsListHeaderView.Callback() {
            @Override
            public void onOpenNewFriendsList() {
                presentFragment(new NewFriendsActivity());
            }

            @Override
            public void onOpenGroupList() {
                presentFragment(new GroupsActivity());
            }

            @Override
            public void onOpenNearGroupPersonList() {
                presentFragment(new NearbyPeopleActivity());
            }

            @Override
            public void onOpenAddFriendsList() {
                presentFragment(new AddContactActivity());
            }

            @Override
            public void onSearch(SearchView view) {
                // This is the only place in this class that assigns searchView, so searching,
                // closing and focusing all depend on the header calling onSearch first.
                searchView = view;
                showSearch();
            }

            @Override
            public void onOpenChannelList() {
                presentFragment(new ChannelsActivity());
            }

            @Override
            public void onInvite() {
                presentFragment(new InviteContactsActivity());
            }

            @Override
            public void onOpenPrivateList() {

            }

            @Override
            public void onEmptySearch() {

            }
        };

        searchListener = new SearchView.Callback() {
            @Override
            public void onCancel() {
                closeSearch(true);
            }

            @Override
            public void onTextChanged(String text) {
                // searchAdapter is created later in onCreateView, so any text change before that
                // is ignored.
                if (searchAdapter == null) return;

                // Any non-empty text attaches the adapter, clears old results and switches the
                // empty view from its initial hint to a no-result message.
                if (text.length() != 0) {
                    if (searchListView != null) {
                        searchListView.setAdapter(searchAdapter);
                        searchAdapter.cleanSearchResult();
                        searchListView.setVerticalScrollBarEnabled(false);
                    }
                    if (emptyView != null) {
                        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
                    }
                }

                // Deleting the last character closes the search and resets the adapter with an
                // empty query.
                if (text.length() <= 0) {
                    closeSearch(true);
                    searchAdapter.searchDialogs("");
                } else {
                    searchAdapter.searchDialogs(text);
                }
            }
        };

        // Runs after both callbacks exist and before the search overlay is built. The overlay's
        // fields are still null while setupViews runs.
        setupViews(fragmentView);

        searchMask = new FrameLayout(parentActivity);
        // Being clickable stops taps on the mask from reaching the contact list underneath it.
        searchMask.setClickable(true);
        searchMask.setBackgroundColor(Theme.getColor("key_global_divider"));
        searchMask.setVisibility(View.GONE);

        // Fills the width and height from 39 below the top, covering the list while search is
        // active.
        fragmentView.addView(searchMask, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, Gravity.TOP, 0, 39, 0, 0));

        searchListView = new RecyclerListView(parentActivity);
        searchListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        searchListView.setFastScrollType(1);
        searchListView.setVerticalScrollBarEnabled(true);
        listLayoutManager = new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false);
        searchListView.setLayoutManager(listLayoutManager);

        emptyView = new EmptyView(parentActivity);
        emptyView.setText(LocaleController.getString("NoContactForSearchResult", R.string.NoContactForSearchResult));
        // Tapping the empty view leaves search mode, returning to the full contact list.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch(true);
            }
        });

        searchListView.setEmptyView(emptyView);
        searchMask.addView(searchListView);
        searchMask.addView(emptyView);

        searchAdapter = new SearchAdapter(currentAccount, parentActivity, null, true, false, false, true, 0);

        // Any change in scroll state of the result list hides the keyboard, which assumes
        // searchView was already set by onSearch.
        searchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                searchView.hideKeyboard();
            }
        });

        searchListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter may hold items that are not users in some positions. A null there
                // makes the tap do nothing.
                TLRPC.User user = (TLRPC.User) searchAdapter.getItem(position);
                if (user == null) return;

                // A user the server found by phone is put into the messages controller before the
                // chat or selection proceeds, so the later steps find the user there.
                if (searchAdapter.isGlobalSearch(position)) {
                    ArrayList<TLRPC.User> rq = new ArrayList<>();

                    rq.add(user);
                    // A user found by global search is stored in the messages controller before
                    // the chat or selection proceeds.
                    getMessagesController().putUsers(rq, false);
                }


                Bundle args = new Bundle();

                args.putInt("user_id", user.id);

                // The same three-way branch as a contact tap: result mode, secret-chat mode, or an
                // ordinary chat.
                if (returnAsResult) {
                    if (excludedUsers != null && excludedUsers.containsKey(user.id)) return;

                    selectUser(user, true, null);

                } else if (createSecretChat) {
                    if (user.id == getUserConfig().getClientUserId()) return;

                    int encId = getMessagesController().getEncryptedChatId(user.id);

                    if (encId != 0) {
                        Bundle arg2 = new Bundle();
                        arg2.putInt("enc_id", encId);

                        if (getMessagesController().checkCanOpenChat(arg2, ContactsSelectFragment.this)) {
                            presentFragmentAnimated(new ChatActivity(arg2), true);
                        }

                        return;

                    } else {
                        creatingChat = true;
                        TLRPC.User doneUser = user;

                        getSecretChatHelper().startSecretChat(getParentActivity(), doneUser, new Callback() {
                            @Override
                            public void callback(Object... result) {
                                if (result == null || result[0] == null || !(boolean) result[0]) return;

                                int encId = getMessagesController().getEncryptedChatId(user.id);

                                if (encId != 0) {
                                    Bundle arg2 = new Bundle();
                                    arg2.putInt("enc_id", encId);

                                    if (getMessagesController().checkCanOpenChat(arg2, ContactsSelectFragment.this)) {
                                        presentFragmentAnimated(new ChatActivity(arg2), true);
                                    }

                                }
                            }


                        });
                    }
                } else {
                    // Unlike a contact-list tap, this checks against this fragment and does not
                    // catch exceptions.
                    if (getMessagesController().checkCanOpenChat(args, ContactsSelectFragment.this)) {
                        presentFragmentAnimated(new ChatActivity(args), true);
                    }
                }


            }
        });

        return fragmentView;
    }

    public ContactsSelectFragment setOnlyUsers(boolean only) {
        arguments.putBoolean("onlyUsers", only);

        return this;
    }

    public ContactsSelectFragment setReturnAsResult(boolean asResult) {
        arguments.putBoolean("returnAsResult", asResult);

        return this;
    }

    public ContactsSelectFragment setSelectAlertString(String alertString) {
        arguments.putString("selectAlertString", alertString);
        return this;
    }

    public ContactsSelectFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onDialogDismiss(Dialog dialog) {
        super.onDialogDismiss(dialog);
        if (permissionDialog != null && dialog == permissionDialog && getParentActivity() != null) {
            requestContactsPermission();
        }
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.userStatusChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.phoneBookChanged);

        if (getArguments() != null) {
            onlyUsers = getArguments().getBoolean("onlyUsers", false);
            destroyAfterSelect = getArguments().getBoolean("destroyAfterSelect", false);
            returnAsResult = getArguments().getBoolean("returnAsResult", false);
            createSecretChat = getArguments().getBoolean("createSecretChat", false);
            selectAlertString = getArguments().getString("selectAlertString");
            allowUsernameSearch = getArguments().getBoolean("allowUsernameSearch", true);
            needForwardCount = getArguments().getBoolean("needForwardCount", true);
            allowBots = getArguments().getBoolean("allowBots", true);
            addingToChannel = getArguments().getBoolean("addingToChannel", false);
            needFinishFragment = getArguments().getBoolean("needFinishFragment", true);
            chatId = getArguments().getInt("chat_id", 0);

            // getIntegerArrayList returns null for a missing key, so the empty-list fallback keeps
            // ignoreIds safe to iterate.
            ignoreIds = getArguments().getIntegerArrayList("ignoreIds");

            if (ignoreIds == null) {
                ignoreIds = new ArrayList<>();
            }
        }

        getContactsController().updateContacts();

        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();

        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.userStatusChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.phoneBookChanged);
    }

    /**
     * Does nothing unless search is active. In animated mode, hideSearch is deferred to the action
     * bar's animation-finished callback. Otherwise the field and label switch at once and
     * hideSearch runs immediately.
     */
    public void closeSearch(boolean animated) {
        if (!searching) return;

        if (animated) {
            actionBar.setSearchAnimationListener(new ActionBarMenu.SearchAnimationListener() {
                @Override
                public void onAnimationFinished() {
                    hideSearch();
                }
            });

            actionBar.setSearchFieldVisible(true);
            searchView.openLabelMode(true);
        } else {
            actionBar.setSearchFieldVisible(false);
            searchView.openLabelMode(false);
            hideSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (actionBar != null) {
            actionBar.onPause();
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.contactsDidLoaded) {
            if (contactsAdapter != null) {
                contactsAdapter.updateData();
                if (sideBar != null) sideBar.setIndexData(contactsAdapter.getSectionArray());
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            int mask = 0;

            if (args != null && args.length > 0) {
                mask = (Integer) args[0];
            }

            // Example: mask 0x80 gives 0x80 & 5 = 0 but 0x80 & 0x482 = 0x80, so the second branch
            // runs. Mask 0x8 matches neither, so nothing is refreshed. Both branches perform the
            // same refresh.
            if ((mask & 5) != 0) {
                if (contactsAdapter != null) {
                    contactsAdapter.updateData();
                    if (sideBar != null) sideBar.setIndexData(contactsAdapter.getSectionArray());
                }
            } else if ((mask & 0x482) != 0) {
                if (contactsAdapter != null) {
                    contactsAdapter.updateData();
                    if (sideBar != null) sideBar.setIndexData(contactsAdapter.getSectionArray());
                }
            }

            // This check does not depend on the mask. Any updateInterfaces notice while the
            // activity is visible and a search view exists refocuses the search input after 500
            // ms.
            if (AndroidUtilities.isActivityVisible(parentActivity) && searchView != null) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        searchView.requestFocusForInputView();
                    }
                }, 500);
            }
        }
    }


    public ContactsSelectFragment refreshAllContacts() {
        // ensureAdapter guarantees an adapter, so the null check always passes. This can run
        // before onCreateView, and the data loaded here is reused when the views attach.
        ensureAdapter();

        if (contactsAdapter != null) {
            contactsAdapter.updateData();
            contactsAdapter.notifyDataSetChanged();
        }

        return this;
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in requestContactsPermission.
        if (requestCode == 1) {
            for (int a = 0; a < permissions.length; a++) {
                // The length check protects against a result array shorter than the permission
                // array. Only a granted READ_CONTACTS has any effect: contacts are read and
                // contactsDidLoad is posted globally.
                if (grantResults.length > a && grantResults[a] == PackageManager.PERMISSION_GRANTED) {
                    switch (permissions[a]) {
                        case Manifest.permission.READ_CONTACTS:
                            getContactsController().readContacts();
                            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.contactsDidLoad);
                            break;
                    }
                }
            }
        }
    }

    public ContactsSelectFragment refreshPhoneContacts() {
        ensureAdapter();

        if (contactsAdapter != null) {
            contactsAdapter.updateData();
            contactsAdapter.notifyDataSetChanged();
        }

        return this;
    }

    @Override
    public void onResume() {
        RecyclerView.Adapter adapter = contactsAdapter;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (Build.VERSION.SDK_INT >= 23 && checkPermission) {
            Activity activity = getParentActivity();
            if (activity != null) {
                // The flag is cleared before the check, so later resumes do not show the dialog or
                // request again.
                checkPermission = false;

                if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setTitle(LocaleController.getString("AuthorizedAccess", R.string.AuthorizedAccess));
                        builder.setMessage(LocaleController.getString("PermissionContacts", R.string.PermissionContacts));
                        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                        // Keeping the dialog in permissionDialog lets onDialogDismiss recognise it
                        // and then make the actual request. The dialog's OK button has no listener
                        // of its own.
                        showDialog(permissionDialog = builder.create());
                    } else {
                        requestContactsPermission();
                    }
                }
            }
        }
    }

    public ContactsSelectFragment refreshOnlineContacts() {
        ensureAdapter();

        if (contactsAdapter != null) {
            contactsAdapter.updateData();
            contactsAdapter.notifyDataSetChanged();
        }

        return this;
    }

    public ContactsSelectFragment hideSections() {
        // Turns off the adapter's nearby section on the shared instance created by ensureAdapter.
        // This survives until setupViews attaches that instance.
        ensureAdapter();

        if (contactsAdapter != null) {
            contactsAdapter.setShowNearby(false);
            contactsAdapter.notifyDataSetChanged();
        }

        return this;
    }

    public ContactsSelectFragment refreshSortedContacts() {
        ensureAdapter();

        if (contactsAdapter != null) {
            contactsAdapter.updateData();
            contactsAdapter.notifyDataSetChanged();
        }

        return this;
    }

    /**
     * Returns false when the back press was used to close search, and true when the caller should
     * handle it normally.
     */
    public boolean handleBack() {
        if (searching) {
            closeSearch(true);
            return false;
        }

        return true;
    }

    public ContactsSelectFragment setAddingToChannel(boolean adding) {
        arguments.putBoolean("addingToChannel", adding);

        return this;
    }

    public ContactsSelectFragment setAllowBots(boolean allowBots) {
        arguments.putBoolean("allowBots", allowBots);

        return this;
    }

    public ContactsSelectFragment setAllowUsernameSearch(boolean allow) {
        arguments.putBoolean("allowUsernameSearch", allow);

        return this;
    }

    /**
     * Called from selectUser with the chosen user and this fragment. Every call in this class
     * passes null as str.
     */
    public interface ContactSelectDelegate {
        void didSelectUser(TLRPC.User user, String str, ContactsSelectFragment fragment);
    }


}
