/*
 * Shows the contact list in lettered sections, with a side letter index, a header menu that opens
 * other screens, and a search overlay. Builder-style setters write options into the argument
 * Bundle, and onFragmentCreate copies them into fields, so the setters take effect only when
 * called before the fragment is created. createView builds the main list, then the index, then the
 * hidden search overlay. Taps in either list lead to one of these outcomes: toggle the user in
 * selectedIds, hand the user to the delegate through didSelectResult, open or start a secret chat,
 * or open a plain chat. Contact and interface notifications reload the adapter data and index
 * letters, and onResume asks once for the contacts permission.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.ScrollableLinearLayoutManager;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.Contact.AddContactActivity;
import org.welnovel.ui.Contact.ChannelsActivity;
import org.welnovel.ui.Contact.GroupsActivity;
import org.welnovel.ui.Contact.InviteContactsActivity;
import org.welnovel.ui.Contact.NewFriendsActivity;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.NearbyPeopleActivity;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.ContactsListHeaderView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import decoration.StickyHeaderDecoration;
import org.welnovel.ui.fragments.ContactsNeedSectionAdapter;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.IndexView;

/**
 * The notification delegate is registered in onFragmentCreate and removed in onFragmentDestroy for
 * the same four ids, so callbacks arrive only while the fragment is alive.
 */
public class ContactsLiewView extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Receives the chosen user in result mode; didSelectResult calls it at most once and then
     * drops the reference, so a second tap reports nothing.
     */
    public interface ContactsActivityDelegate {
        void didSelectContact(TLRPC.User user, String param, ContactsLiewView activity);
    }

    private RecyclerView rv;
    private IndexView indexView;
    private StickyHeaderDecoration decor;
    private ContactsNeedSectionAdapter sectionAdapter;
    /**
     * Built in createView before needSectionLayout passes it to the adapter, so it must be
     * assigned before that call.
     */
    private ContactsListHeaderView.Callback menuCallBack;

    private FragmentActivity activity;

    /**
     * Lets the index jump to a section, and has scrolling switched off while the search overlay is
     * open.
     */
    private ScrollableLinearLayoutManager rvLM;
    /**
     * Overlay holding the search results, hidden until openSearchMode and hidden again in
     * resetLayout.
     */
    private FrameLayout searchContainer;
    private EmptyView emptyView;
    private RecyclerListView searchListView;
    private LinearLayoutManager searchListLayoutManager;
    private SearchAdapter searchListViewAdapter;
    private SearchView.Callback searchViewCallback;
    /**
     * Set only when the header reports onSearch; closeSearch, resetLayout, openSearchMode and the
     * search scroll listener all use it, so they expect a search to have been opened first.
     */
    private SearchView currentSearchView;

    /**
     * True from openSearchMode until resetLayout; closeSearch and onBackkeyPress act only while it
     * is set.
     */
    private boolean searchMode = false;
    private ContactsActivityDelegate delegate;
    private boolean onlyUsers;
    private HashMap<Integer, TLRPC.User> ignoreUsers;
    private boolean destroyAfterSelect;
    private boolean returnAsResult;
    private boolean createSecretChat;
    private boolean creatingChat;
    /**
     * Cleared on the first resume that has an activity, so the permission prompt runs at most once
     * per instance.
     */
    private boolean checkPermission = true;
    private boolean allowBots = true;
    private boolean needForwardCount = true;
    private boolean needFinishFragment = true;
    /**
     * When non-null, didSelectResult applies the bot check before handing the user back.
     */
    private String selectAlertString = null;
    private boolean allowUsernameSearch = true;
    private boolean addingToChannel;
    private int chat_id;
    /**
     * Falls back to an empty list when the argument is missing, so it is not null after
     * onFragmentCreate.
     */
    private ArrayList<Integer> ignoreIds = new ArrayList<>();
    /**
     * The same Bundle given to setArguments in the constructor, so every builder setter writes
     * straight into the fragment's arguments.
     */
    private Bundle args;
    private String title;

    /**
     * Rationale dialog; onDialogDismiss compares against it to decide whether to request the
     * permission.
     */
    private AlertDialog permissionDialog;

    /**
     * Checked user ids while taps pick several users; null while a tap opens the chat or returns
     * the user.
     */
    protected ArrayList<Long> selectedIds;
    /**
     * Whether the letter index shows beside the list.
     */
    protected boolean showIndex = true;

    /**
     * An empty title makes createView choose a default title from the mode flags.
     */
    public ContactsLiewView() {
        super();
        args = new Bundle();
        title = "";
        setArguments(args);
    }

    /**
     * Each noNeed* method first creates the adapter, so it can be called before createView;
     * needSectionLayout reuses that adapter, so the change persists, and notifyDataSetChanged
     * refreshes a list that is already attached.
     */
    public ContactsLiewView noNeedInviteLabel() {
        initAdapter();
        if (sectionAdapter != null) {
            sectionAdapter.noNeedInviteLabel();
            sectionAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Same pattern as the other noNeed* methods, but done through setShowNearby(false).
     */
    public ContactsLiewView noNeedNearbyLabel() {
        initAdapter();
        if (sectionAdapter != null) {
            sectionAdapter.setShowNearby(false);
            sectionAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public ContactsLiewView noNeedGroupLabel() {
        initAdapter();
        if (sectionAdapter != null) {
            sectionAdapter.noNeedGroupLabel();
            sectionAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public ContactsLiewView noNeedChannelLabel() {
        initAdapter();
        if (sectionAdapter != null) {
            sectionAdapter.noNeedChannelLabel();
            sectionAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public ContactsLiewView noNeedNewFriendLabel() {
        initAdapter();
        if (sectionAdapter != null) {
            sectionAdapter.noNeedNewFriendLabel();
            sectionAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public ContactsLiewView noNeedAddFriendsLabel() {
        initAdapter();
        if (sectionAdapter != null) {
            sectionAdapter.noNeedAddFriendsLabel();
            sectionAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Kept in a field rather than the Bundle; a non-empty value overrides the title createView
     * would choose.
     */
    public ContactsLiewView setTitle(String title_) {
        title = title_;
        return this;
    }

    /**
     * Stored under a key that onFragmentCreate reads; calling this after creation changes only the
     * Bundle, not the field.
     */
    public ContactsLiewView setOnlyUsers(boolean value) {
        args.putBoolean("onlyUsers", value);
        return this;
    }

    public ContactsLiewView setDestroyAfterSelect(boolean value) {
        args.putBoolean("destroyAfterSelect", value);
        return this;
    }

    public ContactsLiewView setReturnAsResult(boolean value) {
        args.putBoolean("returnAsResult", value);
        return this;
    }

    public ContactsLiewView setCreateSecretChat(boolean value) {
        args.putBoolean("createSecretChat", value);
        return this;
    }

    public ContactsLiewView setCreatingChat(boolean value) {
        args.putBoolean("creatingChat", value);
        return this;
    }

    public ContactsLiewView setAllowBots(boolean value) {
        args.putBoolean("allowBots", value);
        return this;
    }

    public ContactsLiewView setNeedForwardCount(boolean value) {
        args.putBoolean("needForwardCount", value);
        return this;
    }

    public ContactsLiewView setNeedFinishFragment(boolean value) {
        args.putBoolean("needFinishFragment", value);
        return this;
    }

    public ContactsLiewView setAddingToChannel(boolean value) {
        args.putBoolean("addingToChannel", value);
        return this;
    }

    public ContactsLiewView setChatId(int value) {
        args.putInt("chat_id", value);
        return this;
    }

    public ContactsLiewView setSelectAlertString(String value) {
        args.putString("selectAlertString", value);
        return this;
    }

    public ContactsLiewView setAllowUsernameSearch(boolean value) {
        args.putBoolean("allowUsernameSearch", value);
        return this;
    }

    /**
     * Stored as an integer list and read back under the same key in onFragmentCreate.
     */
    public ContactsLiewView setIgnoreIds(ArrayList<Integer> ids) {
        args.putIntegerArrayList("ignoreIds", ids);
        return this;
    }

    public void setDelegate(ContactsActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Keyed by user id; in result mode, taps on users in this map are ignored. The map reference
     * is kept as given.
     */
    public void setIgnoreUsers(HashMap<Integer, TLRPC.User> users) {
        ignoreUsers = users;
    }

    /**
     * contactsDidLoaded and certain updateInterfaces masks reload the adapter and index letters;
     * encryptedChatCreated and didUpdatedConnectionState are registered but take no branch here.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.contactsDidLoaded) {
            if (sectionAdapter != null) {
                sectionAdapter.updateData();
                indexView.setIndexData(sectionAdapter.getSectionArray());
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            // With no arguments the mask stays 0, which matches neither test below, so nothing
            // reloads.
            int mask = 0;
            if (args != null && args.length > 0) {
                mask = (Integer) args[0];
            }
            // Any bit shared with 5 or with 0x482 causes the same reload; for example mask 4 gives
            // 4 & 5 = 4 and reloads, while mask 8 matches neither (8 & 5 = 0, 8 & 0x482 = 0).
            if ((mask & 5) != 0) {
                // The adapter exists only after needSectionLayout or a noNeed* call; the index
                // letters are rebuilt from the adapter's section array.
                if (sectionAdapter != null) {
                    sectionAdapter.updateData();
                    indexView.setIndexData(sectionAdapter.getSectionArray());
                }
            } else if ((mask & 0x482) != 0) {
                if (sectionAdapter != null) {
                    sectionAdapter.updateData();
                    indexView.setIndexData(sectionAdapter.getSectionArray());
                }
            }
            // While the keyboard is up and a search view is known, focus goes back to the search
            // input 500 ms later, on the UI thread.
            if (AndroidUtilities.isKeyboardShowed(activity) && currentSearchView != null) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        currentSearchView.requestFocusForInputView();
                    }
                }, 500);
            }
        }
    }

    /**
     * Subscribes to four notification ids, copies the Bundle options into fields, asks the
     * contacts controller to check the invite text, and returns true.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.encryptedChatCreated);
        getNotificationCenter().addObserver(this, NotificationCenter.didUpdatedConnectionState);

        // Missing keys take the defaults given here; for example allowUsernameSearch stays true
        // unless setAllowUsernameSearch(false) was called.
        if (arguments != null) {
            onlyUsers = getArguments().getBoolean("onlyUsers", false);
            destroyAfterSelect = arguments.getBoolean("destroyAfterSelect", false);
            returnAsResult = arguments.getBoolean("returnAsResult", false);
            createSecretChat = arguments.getBoolean("createSecretChat", false);
            selectAlertString = arguments.getString("selectAlertString");
            allowUsernameSearch = arguments.getBoolean("allowUsernameSearch", true);
            needForwardCount = arguments.getBoolean("needForwardCount", true);
            allowBots = arguments.getBoolean("allowBots", true);
            addingToChannel = arguments.getBoolean("addingToChannel", false);
            needFinishFragment = arguments.getBoolean("needFinishFragment", true);
            chat_id = arguments.getInt("chat_id", 0);
            ignoreIds = arguments.getIntegerArrayList("ignoreIds");
            if (ignoreIds == null) ignoreIds = new ArrayList<>();
        }

        getContactsController().checkInviteText();
        return true;
    }

    /**
     * Removes exactly the four observers added in onFragmentCreate.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();

        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.encryptedChatCreated);
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
    }

    /**
     * Order matters: rv and rvLM must exist and both callbacks must be assigned before
     * needSectionLayout attaches the adapter and index. The search container is added last, so it
     * is drawn above the list and the index.
     */
    @Override
    public View createView(Context context) {
        // The cast assumes the parent activity is a FragmentActivity.
        activity = (FragmentActivity) getParentActivity();

        fragmentView = new FrameLayout(activity);

        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.addView(rv = new RecyclerView(activity));
        rv.setLayoutManager(rvLM = new ScrollableLinearLayoutManager(activity));
        rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        // Title choice without a custom title: destroyAfterSelect false gives Contacts; with
        // destroyAfterSelect true, returnAsResult picks SelectContact, otherwise createSecretChat
        // picks NewSecretChat, else NewMessageTitle.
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
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Item id -1 is the back button, which closes the fragment.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Header row actions: onSearch records the SearchView that later search methods rely on,
        // then opens search mode; the other entries open their screens, and onOpenPrivateList and
        // onEmptySearch do nothing.
        menuCallBack = new ContactsListHeaderView.Callback() {
            @Override
            public void onSearch(SearchView searchView) {
                currentSearchView = searchView;
                openSearchMode();
            }

            @Override
            public void onInvite() {
                ContactsLiewView.this.presentFragment(new InviteContactsActivity());
            }

            @Override
            public void onOpenGroupList() {
                ContactsLiewView.this.presentFragment(new GroupsActivity());
            }

            @Override
            public void onOpenPrivateList() {

            }

            @Override
            public void onOpenChannelList() {
                ContactsLiewView.this.presentFragment(new ChannelsActivity());
            }

            @Override
            public void onOpenNewFriendsList() {
                ContactsLiewView.this.presentFragment(new NewFriendsActivity());
            }

            @Override
            public void onOpenAddFriendsList() {
                ContactsLiewView.this.presentFragment(new AddContactActivity());
            }

            @Override
            public void onOpenNearGroupPersonList() {
                ContactsLiewView.this.presentFragment(new NearbyPeopleActivity());
            }

            @Override
            public void onEmptySearch() {
            }
        };

        // Search text drives the overlay. For example, typing "an" attaches the search adapter,
        // switches the empty text to NoResult and searches "an"; clearing the text calls
        // closeSearch(true) and resets the adapter's query.
        searchViewCallback = new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                // The search adapter is created further down in createView; text arriving before
                // that is ignored.
                if (searchListViewAdapter == null) {
                    return;
                }
                if (text.length() != 0) {
                    if (searchListView != null) {
                        searchListView.setAdapter(searchListViewAdapter);
                        searchListViewAdapter.notifyDataSetChanged();
                        searchListView.setVerticalScrollBarEnabled(false);
                    }
                    if (emptyView != null) {
                        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
                    }
                }
                // closeSearch has no effect unless searchMode is set, so an empty text outside
                // search mode only resets the query.
                if (text.length() <= 0) {
                    closeSearch(true);
                    searchListViewAdapter.searchDialogs("");
                } else {
                    searchListViewAdapter.searchDialogs(text);
                }
            }

            @Override
            public void onCancel() {
                closeSearch(true);
            }
        };

        needSectionLayout(frameLayout);


        // search
        searchContainer = new FrameLayout(activity);
        searchContainer.setClickable(true);
        searchContainer.setBackgroundColor(Theme.getColor("key_global_divider"));
        searchContainer.setVisibility(View.GONE);
        frameLayout.addView(searchContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 39, 0, 0));

        searchListView = new RecyclerListView(activity);
        searchListView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        searchListView.setSectionsType(1);
        searchListView.setVerticalScrollBarEnabled(true);
        searchListView.setLayoutManager(searchListLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Starts with NoContactForSearchResult; onTextChanged changes it to NoResult once text is
        // typed, and tapping it closes search.
        emptyView = new EmptyView(activity);
        emptyView.setText(LocaleController.getString("NoContactForSearchResult", R.string.NoContactForSearchResult));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSearch(true);
            }
        });
        searchListView.setEmptyView(emptyView);
        searchContainer.addView(searchListView);
        searchContainer.addView(emptyView);

        searchListViewAdapter = new SearchAdapter(currentAccount, activity, null, true, false, false, true, 0);

        // Any change in scroll state hides the keyboard; the list is only reachable after onSearch
        // has set currentSearchView.
        searchListView.setOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentSearchView.hideKeyboard();
            }
        });

        // A search result tap follows the same branches as a main-list tap, except that selection
        // mode is not checked and the plain chat check uses this fragment.
        searchListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final TLRPC.User user = (TLRPC.User) searchListViewAdapter.getItem(position);
                if (user == null) {
                    return;
                }
                // Global results are stored in the messages controller first, so later lookups by
                // id can find the user.
                if (searchListViewAdapter.isGlobalSearch(position)) {
                    ArrayList<TLRPC.User> users = new ArrayList<>();
                    users.add(user);
                    getMessagesController().putUsers(users, false);
                }

                // The user_id bundle is used only by the plain chat branch at the end.
                Bundle args = new Bundle();
                args.putInt("user_id", user.id);
                if (returnAsResult) {
                    // In result mode, ignored users do nothing; other users go to didSelectResult
                    // with the alert check on.
                    if (ignoreUsers != null && ignoreUsers.containsKey(user.id)) return;
                    didSelectResult(user, true, null);
                } else {
                    if (createSecretChat) {
                        // Starting a secret chat with yourself is skipped.
                        if (user.id == getUserConfig().getClientUserId()) {
                            return;
                        }

                        // A non-zero value from isExit is used as enc_id to open that chat; zero
                        // starts a new secret chat, and its callback repeats the lookup.
                        int enc_id = getMessagesController().isExit(user.id);
                        if (enc_id != 0) {
                            Bundle args2 = new Bundle();
                            args2.putInt("enc_id", enc_id);
                            if (getMessagesController().checkCanOpenChat(args2, ContactsLiewView.this)) {
                                presentFragment(new ChatActivity(args2), true);
                            }
                        } else {
                            creatingChat = true;
                            getSecretChatHelper().startSecretChat(getParentActivity(), user, new Callback() {
                                @Override
                                public void callback(Object... args) {
                                    // Only a true first argument leads on to the second lookup and
                                    // opening the chat.
                                    if (args != null && args[0] != null && (boolean) args[0]) {
                                        int end_id = getMessagesController().isExit(user.id);
                                        if (end_id != 0) {
                                            Bundle args2 = new Bundle();
                                            args2.putInt("enc_id", end_id);
                                            if (getMessagesController().checkCanOpenChat(args2, ContactsLiewView.this)) {
                                                presentFragment(new ChatActivity(args2), true);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        if (getMessagesController().checkCanOpenChat(args, ContactsLiewView.this)) {
                            presentFragment(new ChatActivity(args), true);
                        }
                    }
                }
            }
        });

        return fragmentView;
    }

    /**
     * Creates the adapter only once; the noNeed* methods, getSectionAdapter and needSectionLayout
     * all share this one instance.
     */
    private void initAdapter() {
        if (sectionAdapter == null) {
            sectionAdapter = new ContactsNeedSectionAdapter();
        }
    }

    /**
     * The list's adapter, made now if there is none yet, for a subclass to set up.
     */
    protected ContactsNeedSectionAdapter getSectionAdapter() {
        initAdapter();
        return sectionAdapter;
    }

    /**
     * Connects the adapter to sticky headers, the index, tap handling and scroll syncing, then
     * loads the first data. It needs rv, rvLM, activity, menuCallBack and searchViewCallback to be
     * set already.
     */
    private void needSectionLayout(FrameLayout frameLayout) {

        decor = new StickyHeaderDecoration();
        // Reuses an adapter made earlier by a noNeed* call, so settings applied before createView
        // are kept.
        if (sectionAdapter == null) {
            sectionAdapter = new ContactsNeedSectionAdapter();
        }

        sectionAdapter.setNeedEmptySearchView(false);
        // A non-null selectedIds, set by a subclass before createView, turns on checkbox mode in
        // the adapter.
        if (selectedIds != null) {
            sectionAdapter.setSelectContacts(selectedIds);
            sectionAdapter.checkBoxBgVisibility(View.VISIBLE);
        }
        decor.setAdapter(sectionAdapter);
        rv.addItemDecoration(decor);
        rv.setAdapter(sectionAdapter);

        indexView = new IndexView(activity, true, false, true);
        // Index taps map to list positions. "search" scrolls to the top. "☆" and the xian label
        // become the StarFriend and OnlineFriend titles, because the section array holds titles.
        // For example, "☆" becomes the StarFriend title, indexOf gives its section, and
        // getSectionStartPosition gives the row to scroll to; a label not in the array returns -1
        // and nothing moves.
        indexView.setCallback(new IndexView.Callback() {
            @Override
            public void onSelectSectionChanged(String section) {
                if (section == null) return;
                if ("search".equals(section)) {
                    rvLM.scrollToPositionWithOffset(0, 0);
                } else {
                    if (("☆").equals(section)) {
                        section = LocaleController.getString("StarFriend", R.string.StarFriend);
                    } else if (LocaleController.getString("xian", R.string.xian).equals(section)) {
                        section = LocaleController.getString("OnlineFriend", R.string.OnlineFriend);
                    }
                    int position = sectionAdapter.getSectionArray().indexOf(section);
                    if (position < 0) return;
                    position = sectionAdapter.getSectionStartPosition(position);
                    if (position < 0) return;
                    rvLM.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onCancelSelect() {

            }
        });
        // 25 wide and full height, on the right edge (left in RTL), with a top margin equal to the
        // action bar's bottom converted from px to dip.
        frameLayout.addView(indexView, LayoutHelper.createFrame(25, -1
                , (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL
                , 0, AndroidUtilities.px2dip(actionBar.getBottom()), 0, 0));
        indexView.setVisibility(showIndex ? View.VISIBLE : View.GONE);

        sectionAdapter.setMenuCallBack(menuCallBack);
        sectionAdapter.setSearchViewCallback(searchViewCallback);
        // Every tap in the main list goes through this callback, including taps made while
        // choosing contacts.
        sectionAdapter.setCallback(new ContactsNeedSectionAdapter.Callback() {
            @Override
            public void onUserSelected(int index, TLRPC.User user) {
                // In selection mode a tap only toggles the id: remove returns false when the id is
                // absent, so the id is added. For example, tapping id 42 once adds it and tapping
                // again removes it. Boxing to Long makes remove(Object) run instead of remove(int
                // index).
                if (selectedIds != null) {
                    Long id = Long.valueOf(user.id);
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    sectionAdapter.notifyDataSetChanged();
                    return;
                }
                Bundle args = new Bundle();
                args.putInt("user_id", user.id);
                if (returnAsResult) {
                    if (ignoreUsers != null && ignoreUsers.containsKey(user.id)) return;
                    didSelectResult(user, true, null);
                } else {
                    if (createSecretChat) {
                        if (user.id == getUserConfig().getClientUserId()) {
                            return;
                        }

                        int enc_id = getMessagesController().isExit(user.id);
                        if (enc_id != 0) {
                            Bundle args2 = new Bundle();
                            args2.putInt("enc_id", enc_id);
                            if (getMessagesController().checkCanOpenChat(args2, ContactsLiewView.this)) {
                                presentFragment(new ChatActivity(args2), true);
                            }
                        } else {
                            creatingChat = true;
                            getSecretChatHelper().startSecretChat(getParentActivity(), user, new Callback() {
                                @Override
                                public void callback(Object... args) {
                                    if (args != null && args[0] != null && (boolean) args[0]) {
                                        int end_id = getMessagesController().isExit(user.id);
                                        if (end_id != 0) {
                                            Bundle args2 = new Bundle();
                                            args2.putInt("enc_id", end_id);
                                            if (getMessagesController().checkCanOpenChat(args2, ContactsLiewView.this)) {
                                                presentFragment(new ChatActivity(args2), true);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // Checks against the current fragment of the LaunchActivity; an exception,
                        // such as from a parent that is not a LaunchActivity, is caught and no
                        // chat opens.
                        try{
                            if (getMessagesController().checkCanOpenChat(args, ((LaunchActivity) getParentActivity()).getActionBarLayout().getCurrentFragment())) {
                                presentFragment(new ChatActivity(args), true);
                            }
                        }catch (Exception e){
                        }
                    }
                }
            }

            @Override
            public void onLongClickUserSelected(TLRPC.User user) {

            }
        });
        // Keeps the index in step with scrolling: when row 0 is fully visible the "search" entry
        // is highlighted; otherwise the section title of the first fully visible row is mapped
        // back to its index label, the reverse of the mapping in the index callback.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = rvLM.findFirstCompletelyVisibleItemPosition();
                if (position == 0) {
                    indexView.setSectionSelected("search");
                } else {
                    int startSection = sectionAdapter.getSectionForPosition(position);
                    String section = sectionAdapter.getSectionTitle(startSection);
                    if (section == null) return;
                    if (LocaleController.getString("OnlineFriend", R.string.OnlineFriend).equals(section)) {
                        section = LocaleController.getString("xian", R.string.xian);
                    } else if (LocaleController.getString("StarFriend", R.string.StarFriend).equals(section)) {
                        section = "☆";
                    }
                    indexView.setSectionSelected(section);
                }
            }
        });


        // First data load; the index letters come from the sections the adapter has just built.
        sectionAdapter.updateData();
        indexView.setIndexData(sectionAdapter.getSectionArray());
    }

    /**
     * Works in two stages. With useAlert set and an alert string present, it needs an activity and
     * rejects bots flagged bot_nochats unless addingToChannel is set, then calls itself with
     * useAlert false. That second stage passes the user and param to the delegate once and closes
     * the fragment if needFinishFragment is set. For example, a bot_nochats bot with
     * addingToChannel false only shows a toast.
     */
    private void didSelectResult(final TLRPC.User user, boolean useAlert, String param) {
        if (useAlert && selectAlertString != null) {
            if (getParentActivity() == null) {
                return;
            }
            if (user.bot && user.bot_nochats && !addingToChannel) {
                try {
                    Toast.makeText(getParentActivity(), LocaleController.getString("BotCantJoinGroups", R.string.BotCantJoinGroups), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    FileLog.e(e);
                }
                return;
            }
            didSelectResult(user, false, null);
        } else {
            if (delegate != null) {
                delegate.didSelectContact(user, param, this);
                delegate = null;
            }
            if (needFinishFragment) {
                finishFragment();
            }
        }
    }

    /**
     * Refreshes the list on every resume. On API 23+, if contacts cannot be read, it either shows
     * the rationale dialog (whose dismissal triggers the request) or requests at once. The check
     * stays pending while the activity is null, so a later resume tries again.
     */
    @Override
    public void onResume() {
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }

        if (checkPermission && Build.VERSION.SDK_INT >= 23) {
            Activity activity = getParentActivity();
            if (activity != null) {
                checkPermission = false;
                if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(LocaleController.getString("AuthorizedAccess", R.string.AuthorizedAccess));
                        builder.setMessage(LocaleController.getString("PermissionContacts", R.string.PermissionContacts));
                        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                        showDialog(permissionDialog = builder.create());
                    } else {
                        askForPermissons();
                    }
                }
            }
        }
    }

    /**
     * Animated closing delays resetLayout until the action bar finishes expanding, so searchMode
     * stays true until then; non-animated closing resets at once.
     */
    public void closeSearch(boolean animate) {
        if (!searchMode) return;
        if (animate) {
            actionBar.setAnimatorCallback(new ActionBar.AnimatorCallback() {
                @Override
                public void expandEnd() {
                    resetLayout();
                }
            });

            actionBar.expand(true);

            currentSearchView.openLabelMode(true);
        } else {
            actionBar.expand(false);

            currentSearchView.openLabelMode(false);

            resetLayout();
        }
    }

    /**
     * Undoes openSearchMode: scrolling back on, keyboard hidden, search text cleared, index shown
     * according to showIndex, overlay hidden, and searchMode cleared.
     */
    private void resetLayout() {
        rvLM.setScrollEnabled(true);
        currentSearchView.hideKeyboard();
        currentSearchView.getEditText().setText("");
        if (indexView != null) indexView.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        searchContainer.setVisibility(View.GONE);
        searchMode = false;
    }

    /**
     * Scrolls to the top before locking scrolling, so the header holding the search view stays at
     * the top while the overlay, with the index hidden and the action bar collapsed, covers the
     * list.
     */
    private void openSearchMode() {
        rvLM.scrollToPositionWithOffset(0, 0);
        rvLM.setScrollEnabled(false);
        currentSearchView.openSearchMode(true);
        searchContainer.setVisibility(View.VISIBLE);
        if (indexView != null) indexView.setVisibility(View.GONE);
        actionBar.close(true);
        searchMode = true;
    }

    /**
     * Returns false when back only closed the search, and true otherwise, letting normal back
     * handling proceed.
     */
    public boolean onBackkeyPress() {
        if (searchMode) {
            closeSearch(true);
            return false;
        }
        return true;
    }

    /**
     * Only dismissing the rationale dialog, while an activity is present, moves on to the system
     * permission request.
     */
    @Override
    protected void onDialogDismiss(Dialog dialog) {
        super.onDialogDismiss(dialog);
        if (permissionDialog != null && dialog == permissionDialog && getParentActivity() != null) {
            askForPermissons();
        }
    }

    /**
     * Requests read, write and account permissions together under request code 1, and only while
     * read access is still missing.
     */
    private void askForPermissons() {
        Activity activity = getParentActivity();
        if (activity == null) {
            return;
        }
        if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ArrayList<String> permissons = new ArrayList<>();
            permissons.add(Manifest.permission.READ_CONTACTS);
            permissons.add(Manifest.permission.WRITE_CONTACTS);
            permissons.add(Manifest.permission.GET_ACCOUNTS);
            activity.requestPermissions(permissons.toArray(new String[permissons.size()]), 1);
        }
    }

    /**
     * Handles only request code 1, checking each permission against its grant at the same index.
     * For example, permissions [READ, WRITE, GET] with grants [granted, denied] acts only on
     * READ_CONTACTS; WRITE is denied and GET has no grant entry, so both are skipped. A read grant
     * forces a contacts import and posts requestedReadContactPermission globally.
     */
    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            for (int a = 0; a < permissions.length; a++) {
                if (grantResults.length <= a || grantResults[a] != PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                switch (permissions[a]) {
                    case Manifest.permission.READ_CONTACTS:
                        getContactsController().forceImportContacts();
                        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.requestedReadContactPermission);
                        break;
                }
            }
        }
    }

    /**
     * Closes the action bar's search field whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (actionBar != null) {
            actionBar.closeSearchField();
        }
    }
}
