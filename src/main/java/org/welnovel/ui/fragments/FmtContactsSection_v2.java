/*
 * Shows the user's contacts as a fragment. At view creation it picks one of two layouts from the
 * current language name: an alphabetically sectioned list with a sticky-header decoration and a
 * side index, or a plain list. The chosen adapter is reloaded on creation, on resume, and when
 * NotificationCenter reports loaded contacts or interface updates; the observers are registered in
 * onCreate and removed in onDestroy. The header's search view starts search mode through
 * menuCallBack, which locks the main list, collapses the action bar and shows an overlaid result
 * list fed by SearchAdapter. closeSearch and the back key undo search mode. Tapping a contact in
 * either list opens its chat if MessagesController permits it.
 */
package org.welnovel.ui.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ScrollableLinearLayoutManager;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.ContactsListHeaderView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import decoration.StickyHeaderDecoration;
import org.welnovel.ui.Contact.AddContactActivity;
import org.welnovel.ui.Contact.ChannelsActivity;
import org.welnovel.ui.Contact.GroupsActivity_v2;
import org.welnovel.ui.Contact.InviteContactsActivity;
import org.welnovel.ui.Contact.NewFriendsActivity;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.NearbyPeopleActivity;
import org.welnovel.ui.fragments.base.ModuleFragmentBase;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.IndexView;

public class FmtContactsSection_v2 extends ModuleFragmentBase implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Main list. It holds whichever of the two adapters was chosen in onCreateView.
     */
    private RecyclerView rv;
    /**
     * Scrolling is switched off in openSearchMode and back on in resetLayout. The index view and
     * search mode also use it to jump to positions.
     */
    private ScrollableLinearLayoutManager rvLM;
    /**
     * Only created by needSectionLayout, so it stays null in the plain layout.
     */
    private StickyHeaderDecoration decor;
    private EmptyView emptyView;
    /**
     * Null in the plain layout, which is why openSearchMode and resetLayout check it before
     * changing its visibility.
     */
    private IndexView indexView;
    /**
     * Overlay holding the search results. It is GONE except in search mode.
     */
    private FrameLayout searchContainer;
    /**
     * Guards closeSearch and onBackkeyPress, so leaving search mode does nothing when search mode
     * is not open.
     */
    private boolean searchMode = false;
    private RecyclerListView searchListView;
    private SearchAdapter searchListViewAdapter;
    private ContactsListHeaderView.Callback menuCallBack;
    private SearchView.Callback searchViewCallback;
    /**
     * Set only when the header reports onSearch. openSearchMode, resetLayout, closeSearch and the
     * result list's scroll listener all dereference it, so it must be set before any of them run.
     */
    private SearchView currentSearchView;

    private ContactsNeedSectionAdapter sectionAdapter;
    private ContactsNoSectionAdapter noSectionAdapter;
    private FragmentActivity activity;

    private LinearLayoutManager searchListLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Four events are registered, but didReceivedNotification acts only on contactsDidLoaded
        // and updateInterfaces; the other two reach it and fall through with no effect.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactsDidLoaded);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateInterfaces);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.encryptedChatCreated);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        ContactsController.getInstance().checkInviteText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same four registrations made in onCreate, so the notification center stops
        // calling into a destroyed fragment.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactsDidLoaded);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateInterfaces);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.encryptedChatCreated);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didUpdatedConnectionState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        FrameLayout frameLayout = new FrameLayout(activity);
        rv = new RecyclerView(activity);
        // FrameLayout draws its children in the order they are added, so the index view and search
        // container added later are drawn over this list.
        frameLayout.addView(rv);

        rvLM = new ScrollableLinearLayoutManager(activity);

        rv.setLayoutManager(rvLM);
        rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // The same callback object is handed to whichever adapter is chosen, so header actions
        // behave the same in both layouts.
        menuCallBack = new ContactsListHeaderView.Callback() {
            @Override
            public void onSearch(SearchView svSearch) {
                // The view is stored first because openSearchMode calls methods on
                // currentSearchView.
                currentSearchView = svSearch;
                openSearchMode();
            }

            @Override
            public void onInvite() {
                presentFragment(new InviteContactsActivity());
            }

            @Override
            public void onOpenGroupList() {
                presentFragment(new GroupsActivity_v2());
            }

            @Override
            public void onOpenChannelList() {
                presentFragment(new ChannelsActivity());
            }

            // Left without an action, so this header entry does nothing.
            @Override
            public void onOpenPrivateList() {
            }

            @Override
            public void onOpenNewFriendsList() {
                presentFragment(new NewFriendsActivity());
            }

            @Override
            public void onOpenAddFriendsList() {
                presentFragment(new AddContactActivity());
            }

            @Override
            public void onOpenNearGroupPersonList() {
                presentFragment(new NearbyPeopleActivity());
            }

            @Override
            public void onEmptySearch() {
                // The header holds a search view (setNeedSearchView), so its label shows only
                // where none is made; the search opens once the header's search view is known.
                if (currentSearchView != null) {
                    openSearchMode();
                }
            }
        };

        // Routes typed text to SearchAdapter. The header adapter receives this callback in both
        // layouts.
        searchViewCallback = new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                if (searchListViewAdapter != null) {
                    // Only non-empty text attaches the adapter and switches the empty text to
                    // NoResult. Until then the empty view keeps its initial
                    // NoContactForSearchResult text. Empty text still goes to searchDialogs below.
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
                    searchListViewAdapter.searchDialogs(text);
                }
            }

            @Override
            public void onCancel() {
                closeSearch(true);
            }
        };

        // these languages get the contact list without alphabetical sections
        if (LocaleController.getCurrentLanguageName().equals("한국어") || LocaleController.getCurrentLanguageName().equals("\u17a2\u1784\u17cb\u1782\u17d2\u179b\u17c1\u179f") || LocaleController.getCurrentLanguageName().equals("العربية")) {
            // No root view is passed here because the plain layout adds no index view to it.
            noSectionLayout();
        } else {
            needSectionLayout(frameLayout);
        }

        // Clickable, so touches on the overlay are consumed instead of reaching the contact list
        // underneath.
        searchContainer = new FrameLayout(activity);
        searchContainer.setClickable(true);
        searchContainer.setBackgroundColor(Theme.getColor("key_global_divider"));
        searchContainer.setVisibility(View.GONE);
        // Added last, so it is drawn over both the contact list and the index view.
        frameLayout.addView(searchContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, 48, 0, 39, 0, 0));

        searchListView = new RecyclerListView(activity);
        searchListView.setOverScrollMode(RecyclerListView.OVER_SCROLL_NEVER);
        searchListView.setSectionsType(1);
        searchListView.setVerticalScrollBarEnabled(true);

        searchListLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        searchListView.setLayoutManager(searchListLayoutManager);

        emptyView = new EmptyView(activity);
        emptyView.setText(LocaleController.getString("NoContactForSearchResult", R.string.NoContactForSearchResult));
        // The result list shows this view in place of rows whenever the search adapter is empty.
        searchListView.setEmptyView(emptyView);
        searchContainer.addView(searchListView);
        searchContainer.addView(emptyView);

        searchListViewAdapter = new SearchAdapter(UserConfig.selectedAccount, activity, null, true, false, false, true, 0);

        // Any change of scroll state hides the keyboard through currentSearchView.
        searchListView.setOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentSearchView.hideKeyboard();
            }
        });
        searchListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items are cast to TLRPC.User; a null item leaves the click without effect.
                TLRPC.User user = (TLRPC.User) searchListViewAdapter.getItem(position);
                if (user != null) {
                    // Users from global search are first put into both MessagesController and
                    // MessagesStorage, so they are held locally before their chat is opened.
                    if (searchListViewAdapter.isGlobalSearch(position)) {
                        ArrayList<TLRPC.User> users = new ArrayList<>();
                        users.add(user);
                        MessagesController.getInstance().putUsers(users, false);
                        MessagesStorage.getInstance().putUsersAndChats(users, null, false, true);
                    }
                    Bundle args = new Bundle();
                    args.putInt("user_id", user.id);
                    // The chat opens only if checkCanOpenChat accepts the user_id arguments for
                    // the current fragment.
                    if (MessagesController.getInstance().checkCanOpenChat(args, getCurrentFragment())) {
                        presentFragment(new ChatActivity(args));
                    }
                }
            }
        });

        return frameLayout;
    }

    /**
     * Plain layout: no decoration, index or scroll listener. setFriendData loads the contacts into
     * the adapter.
     */
    private void noSectionLayout() {
        noSectionAdapter = new ContactsNoSectionAdapter();
        noSectionAdapter.setNeedSearchView(true);
        rv.setAdapter(noSectionAdapter);
        noSectionAdapter.setMenuCallBack(menuCallBack);
        noSectionAdapter.setFriendData();
        noSectionAdapter.setSearchViewCallback(searchViewCallback);
    }

    /**
     * The parameter is the root FrameLayout, so the index view added to it is drawn over rv.
     */
    private void needSectionLayout(FrameLayout fragment) {
        decor = new StickyHeaderDecoration();
        sectionAdapter = new ContactsNeedSectionAdapter();
        sectionAdapter.setNeedSearchView(true);
        // The decoration reads its sticky headers from the same adapter that fills the list.
        decor.setAdapter(sectionAdapter);
        rv.addItemDecoration(decor);
        rv.setAdapter(sectionAdapter);
        // setData is called with true here, on contactsDidLoaded and for update masks matching 5.
        // It is called with false on resume and for masks matching only 0x482.
        sectionAdapter.setData(true);
        indexView = new IndexView(activity, true, true, true);
        indexView.setCallback(new IndexView.Callback() {
            @Override
            public void onSelectSectionChanged(String sc) {
                // A null selection from the index is ignored.
                if (sc == null) return;
                if ("search".equals(sc)) {
                    // The "search" entry jumps to position 0, the header holding the search view.
                    // The scroll listener maps position 0 back to "search".
                    rvLM.scrollToPositionWithOffset(0, 0);
                } else {
                    // Index labels differ from section titles for two entries. "☆" becomes the
                    // localized StarFriend title and the localized "xian" label becomes the Online
                    // title. onScrolled applies the reverse mapping.
                    if ("☆".equals(sc)) {
                        sc = LocaleController.getString("StarFriend", R.string.StarFriend);
                    } else if (LocaleController.getString("xian", R.string.xian).equals(sc)) {
                        sc = LocaleController.getString("Online", R.string.Online);
                    }
                    // indexOf returns -1 for a label with no matching section, and a negative
                    // start position is also skipped. In both cases the list stays where it is.
                    int i = ContactsController.getInstance().sortedUsersSectionsArray_v2.indexOf(sc);
                    if (i >= 0) {
                        int position = sectionAdapter.getSectionStartPosition(i);
                        if (position >= 0) {
                            rvLM.scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }

            @Override
            public void onCancelSelect() {

            }
        });

        // A strip 25dp wide, placed on the left for right-to-left locales and on the right
        // otherwise, and centred vertically.
        indexView.setLayoutParams(new FrameLayout.LayoutParams(AndroidUtilities.dp(25), ViewGroup.LayoutParams.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
        fragment.addView(indexView);


        sectionAdapter.setMenuCallBack(menuCallBack);
        sectionAdapter.setSearchViewCallback(searchViewCallback);
        // Contact taps open the chat for user.id. The cast requires the host activity to be a
        // LaunchActivity; any other host throws ClassCastException.
        sectionAdapter.setCallback(new ContactsNeedSectionAdapter.Callback() {
            @Override
            public void onUserSelected(int position, TLRPC.User user) {
                Bundle args = new Bundle();
                args.putInt("user_id", user.id);
                if (MessagesController.getInstance().checkCanOpenChat(args, ((LaunchActivity) getActivity()).getActionBarLayout().getCurrentFragment())) {

                    presentFragment(new ChatActivity(args));
                }
            }

            @Override
            public void onLongClickUserSelected(TLRPC.User user) {
                // No menu on a long press here: a contact only opens its chat, on a tap.
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While the header at position 0 is fully visible, "search" is highlighted.
                // Otherwise the index shows the title of the section holding the first fully
                // visible row.
                int firstPosition = rvLM.findFirstCompletelyVisibleItemPosition();
                if (firstPosition == 0) {
                    indexView.setSectionSelected("search");
                } else {
                    String selected = sectionAdapter.getSectionTitle(sectionAdapter.getSectionForPosition(firstPosition));
                    if (selected != null) {
                        // Converts the Online and StarFriend titles back to the short labels the
                        // index displays.
                        if (LocaleController.getString("Online", R.string.Online).equals(selected)) {
                            selected = LocaleController.getString("xian", R.string.xian);
                        } else if (LocaleController.getString("StarFriend", R.string.StarFriend).equals(selected)) {
                            selected = "☆";
                        }
                        indexView.setSectionSelected(selected);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads on every resume, with setData(false) for the sectioned layout.
        super.onResume();
        if (sectionAdapter != null) {
            sectionAdapter.setData(false);
        } else if (noSectionAdapter != null) {
            noSectionAdapter.setFriendData();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.contactsDidLoaded) {
            if (sectionAdapter != null) {
                sectionAdapter.setData(true);
            } else if (noSectionAdapter != null) {
                noSectionAdapter.setFriendData();
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            // With no arguments the mask stays 0, so neither branch runs. A first argument that is
            // not an Integer throws ClassCastException.
            int mask = 0;
            if (args != null && args.length > 0) {
                mask = (Integer) args[0];
            }
            // The 5 test wins over the 0x482 test. For example, mask 6 gives 6 & 5 = 4, so
            // setData(true) runs. Mask 0x80 gives 0 against 5 and 0x80 against 0x482, so
            // setData(false) runs. Mask 8 matches neither and nothing reloads.
            if ((mask & 5) != 0) {
                if (sectionAdapter != null) {
                    sectionAdapter.setData(true);
                } else if (noSectionAdapter != null) {
                    noSectionAdapter.setFriendData();
                }
            } else if ((mask & 0x482) != 0) {
                if (sectionAdapter != null) {
                    sectionAdapter.setData(false);
                } else if (noSectionAdapter != null) {
                    noSectionAdapter.setFriendData();
                }
            }
        }
    }

    /**
     * Does nothing unless search mode is on. With animation, resetLayout is deferred until the
     * action bar reports expandEnd; without it, the bar expands at once and resetLayout runs
     * immediately.
     */
    public void closeSearch(boolean hasAnimator) {
        if (searchMode) {
            if (hasAnimator) {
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
    }

    /**
     * Undoes openSearchMode: it re-enables scrolling, clears the query, shows the index again and
     * hides the overlay, and only then clears searchMode.
     */
    private void resetLayout() {
        rvLM.setScrollEnabled(true);
        currentSearchView.hideKeyboard();
        currentSearchView.getEditText().setText("");
        if (indexView!=null)indexView.setVisibility(View.VISIBLE);
        searchContainer.setVisibility(View.GONE);
        searchMode = false;
    }

    /**
     * The jump to position 0 happens while scrolling is still enabled, and scrolling is locked
     * only after that. The header's search view then stays at the top while the overlay is shown.
     */
    private void openSearchMode() {
        rvLM.scrollToPositionWithOffset(0, 0);
        rvLM.setScrollEnabled(false);
        currentSearchView.openSearchMode(true);
        searchContainer.setVisibility(View.VISIBLE);
        if (indexView != null) indexView.setVisibility(View.GONE);

        // searchMode is set only after the action bar starts collapsing, as the last step.
        actionBar.close(true);
        searchMode = true;
    }


    /**
     * In search mode this closes the search with animation and returns false. Otherwise it returns
     * true and changes nothing.
     */
    public boolean onBackkeyPress() {
        if (searchMode) {
            closeSearch(true);
            return false;
        }
        return true;
    }


}
