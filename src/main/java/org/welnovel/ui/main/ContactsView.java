/*
 * Runs the contacts tab of the main screen: a search bar, a contact list, a floating add-contact
 * button and a search-result overlay. The list is sectioned, with a letter index, unless the
 * locale cannot group names by letters; then a flat list is used. Taps from the header menu and
 * the list either open other screens or switch the view into search mode or selection mode. Text
 * typed in the search bar goes to a SearchAdapter whose results fill the overlay. After
 * addObservers, NotificationCenter events rebuild whichever list adapter exists. The selects list
 * of user ids is one shared instance read by both adapters, so selection checkmarks stay the same
 * in both lists.
 */
package org.welnovel.ui.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.ScrollableLinearLayoutManager;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.Contact.AddContactActivity;
import org.welnovel.ui.Contact.ChannelsActivity;
import org.welnovel.ui.Contact.GroupsActivity;
import org.welnovel.ui.Contact.InviteContactsActivity;
import org.welnovel.ui.Contact.NewFriendsActivity;
import org.welnovel.ui.ContactAddActivity;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.NearbyPeopleActivity;
import org.welnovel.ui.components.ContactsListHeaderView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import decoration.StickyHeaderDecoration;
import org.welnovel.ui.components.voip.VoIPHelper;
import org.welnovel.ui.fragments.ContactsNeedSectionAdapter;
import org.welnovel.ui.fragments.ContactsNoSectionAdapter;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.IndexView;
import org.welnovel.ui.nearby.SourceRecord;
import org.welnovel.ui.ptactivities.MainActivity_V2;

public class ContactsView extends BaseMainView {

    private static final String TAG = "ContactsView ";

    /**
     * Height given to the search bar's layout; openSearchMode also pushes the list down by the
     * same 48 dp so it sits below the bar.
     */
    public static final int SEARCH_HEIGHT = 48;

    /**
     * Host screen, stored as BaseFragment; both constructors take a MainActivity_V2, so the
     * instanceof checks below hold whenever it is non-null.
     */
    private BaseFragment fragment;

    private Context context;

    /**
     * Created only when the locale cannot group by letters; otherwise it stays null and every
     * refresh path falls through to sectionAdapter.
     */
    private ContactsNoSectionAdapter noSectionAdapter;

    /**
     * Created only for letter-grouped locales, so code that reaches it must null-check it;
     * indexView exists exactly when this does.
     */
    private ContactsNeedSectionAdapter sectionAdapter;

    /**
     * Kept separately from rv so scrolling can be locked while searching and so visible positions
     * can be queried.
     */
    private ScrollableLinearLayoutManager rvLM;

    /**
     * Receives onSearchStart from openSearchMode, which calls it without a null check, so
     * setSearchDelegate must run before search can be opened.
     */
    private SearchDelegate delegate;

    /**
     * Right-edge letter index, built only in the sectioned layout and hidden whenever the adapter
     * reports no contacts.
     */
    private IndexView indexView;

    /**
     * Told the new selection count after every change, and told to cancel after a confirmed bulk
     * delete.
     */
    private SelectionDelegate deleteContactListener;

    /**
     * Floating button, hidden while selecting or searching and shown again when both end.
     */
    private FrameLayout addContactButtonLayout;

    /**
     * Notified on every setSelectionMode call, whether entering or leaving selection.
     */
    private ContactsDelegate contactsDelegate;

    /**
     * Set only by selectAll and setAllSelected; cleared by setSelectionMode and unselectAll, but
     * not when processSelect toggles a single contact.
     */
    private boolean isSelectedAll;

    /**
     * True from openSearchMode until resetLayout finishes; closeSearch does nothing and
     * fixSearchMenu reports nothing while it is false and true respectively.
     */
    private boolean searchMode = false;

    /**视图*/
    private RecyclerView rv;

    /**
     * Overlay holding the search results; it is clickable so touches stop there instead of
     * reaching the contact list beneath.
     */
    private FrameLayout searchContainer;

    /**
     * Search bar pinned at the top; the list's scroll listener shifts it upward so it follows the
     * first row.
     */
    private SearchView currentSearchView;

    /**搜索结果*/
    private RecyclerListView searchListView;

    /**
     * Attached to searchListView as its empty view; its text switches to the no-result message
     * once a query is typed.
     */
    private EmptyView emptyView;

    /**搜索adapter*/
    private SearchAdapter searchListViewAdapter;

    /**
     * Handed to whichever list adapter is built, so the header rows of both layouts act the same
     * way.
     */
    private ContactsListHeaderView.Callback menuCallBack;

    private boolean selectMode = false;

    /**
     * Ids are stored as boxed Long; the same instance is given to both adapters, so it must be
     * changed in place and never replaced.
     */
    private ArrayList<Long> selects = new ArrayList<>();

    /**
     * Shared by the search bar and both list adapters, so typing anywhere feeds the same search
     * adapter.
     */
    private SearchView.Callback searchViewCallback = new SearchView.Callback(){

        // A non-empty query re-attaches the adapter to the result list and sets the no-result
        // text; an empty query skips that setup but still reaches searchDialogs.
        @Override public void onTextChanged(String text) {
            if (searchListViewAdapter == null) {
                return;
            }
            if (text.length() != 0) {
                if (searchListView != null) {
                    searchListView.setAdapter(searchListViewAdapter);
                    searchListViewAdapter.notifyDataSetChanged();
                    searchListView.setVerticalScrollBarEnabled(false);
                    searchListView.setBackgroundColor(Theme.getColor("key_global_divider"));
                }
                if (emptyView != null) {
                    emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
                }
            }
            //执行搜索
            searchListViewAdapter.searchDialogs(text);

        }

        // Cancelling the bar closes search with the action bar animation.
        @Override public void onCancel() {
            closeSearch(true);
        }
    };

    /**
     * Read from config at construction and read again on every getConfig notification, then passed
     * to the sectioned adapter.
     */
    private boolean showNearby = false;

    /**
     * Uses the host's parent activity as the view context.
     */
    public ContactsView(MainActivity_V2 fragment) {
        this(fragment.getParentActivity(), fragment);
    }

    /**
     * Children are added in this order: search bar, list, letter index (sectioned layout only),
     * add button, and the result overlay last, so the overlay draws over everything else.
     */
    public ContactsView(Context context, MainActivity_V2 fragment) {
        super(fragment);
        setClipToPadding(false);
        // Top padding equal to action bar plus status bar keeps content below the bar; with
        // clipping off, rows can still draw into the padded area while scrolling.
        setPadding(0, fragment.getActionBar().getActionBarAndStatusBarHeight(), 0, 0);

        this.context = context;
        this.fragment = fragment;


        showNearby = fragment.getSharedPreferencesController().getMainConfig_2().getBoolean("enableNearby", false);
        fragment.getSharedPreferencesController().getMainConfig_2().getBoolean("enableNearby", false);
        currentSearchView = new SearchView(context, true, false, false);
        currentSearchView.setNeedCancelButton(true);
        currentSearchView.setCallback(searchViewCallback);
        currentSearchView.setHintText(LocaleController.getString("SearchContactOrUserName", R.string.SearchContactOrUserName));

        addView(currentSearchView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, ContactsView.SEARCH_HEIGHT));

        //展示View
        rv = new RecyclerView(context){

            private int oldWidth;
            boolean needReMeasure = false;

            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, heightSpec);
                // oldWidth is captured when the configuration changes, before relayout, so
                // children are measured again only if the width really changed; resetting the flag
                // keeps this to one pass.
                if (needReMeasure && oldWidth != getMeasuredWidth()) {
                    needReMeasure = false;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).measure(widthSpec, heightSpec);
                    }
                }
            }

            @Override
            protected void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                needReMeasure = true;
                oldWidth = getMeasuredWidth();
            }
        };
        addView(rv);

        rvLM = new ScrollableLinearLayoutManager(context);
        rv.setLayoutManager(rvLM);

        // Each handler first leaves selection mode and then returns for guest users, so a guest
        // loses the selection but no screen opens.
        menuCallBack = new ContactsListHeaderView.Callback() {
            @Override public void onInvite() {
                if (isSelectionMode()) {
                    setSelectionMode(false);
                }
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }
                InviteContactsActivity fragment1 = new InviteContactsActivity();
                fragment.presentFragment(fragment1);
            }

            @Override public void onOpenGroupList() {
                if (isSelectionMode()) {
                    setSelectionMode(false);
                }
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }
                GroupsActivity fragment1 = new GroupsActivity();
                fragment.presentFragment(fragment1);
            }

            @Override public void onOpenChannelList() {

                if (isSelectionMode()) {
                    setSelectionMode(false);
                }
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }
                ChannelsActivity fragment1 = new ChannelsActivity();
                fragment.presentFragment(fragment1);
            }

            @Override public void onOpenPrivateList() {

            }

            @Override public void onOpenNewFriendsList() {

                if (isSelectionMode()) {
                    setSelectionMode(false);
                }
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }

                NewFriendsActivity fragment1 = new NewFriendsActivity();
                fragment.presentFragment(fragment1);
            }

            @Override public void onOpenAddFriendsList() {

                if (isSelectionMode()) {
                    setSelectionMode(false);
                }
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }

                AddContactActivity fragment1 = new AddContactActivity();
                fragment.presentFragment(fragment1);

            }

            // Tap on the placeholder search row inside the list; it does nothing if the bar is
            // already in search mode.
            @Override public void onEmptySearch() {
                if (isSelectionMode()) {
                    setSelectionMode(false);
                }
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }
                if (currentSearchView.isSearchMode()) {
                    return;
                }
                openSearchMode();
            }

            @Override public void onOpenNearGroupPersonList() {
                if (isSelectionMode()) {
                    setSelectionMode(false);
                }
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }
                // Nearby people cannot be opened while search is active.
                if (currentSearchView.isSearchMode()) {
                    return;
                }
                NearbyPeopleActivity fragment1 = new NearbyPeopleActivity();
                fragment.presentFragment(fragment1);

            }

            @Override public void onSearch(SearchView searchView) {
            }
        };

        // The layout is chosen once here; switching locale later does not rebuild it.
        if (LocaleController.getInstance().cantGroupByLetters()) {
            noSectionLayout();
        } else {
            needSectionLayout();
        }
        // Added after the list and the index so the button draws above both.
        initAddContactView();

        searchContainer = new FrameLayout(context);
        searchContainer.setClickable(true);
        searchContainer.setBackgroundColor(context.getResources().getColor(R.color.searchContainerBg));
        searchContainer.setVisibility(View.GONE);
        //搜索结果视图
        addView(searchContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 48, 0, 48, 0, 0));



        searchListView = new RecyclerListView(context);
        searchListView.setOverScrollMode(RecyclerListView.OVER_SCROLL_NEVER);
        searchListView.setSectionsType(1);
        searchListView.setVerticalScrollBarEnabled(true);
        searchListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        emptyView = new EmptyView(context);
        emptyView.setBackgroundColor(Theme.getColor("key_global_divider"));
        emptyView.setText(LocaleController.getString("NoContactForSearchResult", R.string.NoContactForSearchResult));
        emptyView.setVisibility(View.GONE);

        // Both views start hidden; the overlay itself stays gone until openSearchMode makes it
        // visible.
        searchListView.setVisibility(View.GONE);
        searchListView.setEmptyView(emptyView);
        searchContainer.addView(searchListView);
        searchContainer.addView(emptyView);

        //搜索结果适配器
        searchListViewAdapter = new SearchAdapter(fragment.getCurrentAccount(), context, null, false, false, false, true, 0);
        // Gives the search adapter the same selection list, so contacts ticked in results match
        // the main list.
        searchListViewAdapter.setSelectContacts(selects);

        searchListView.setOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView,
                    int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the keyboard, so dragging the results dismisses
                // it.
                currentSearchView.hideKeyboard();
            }
        });

        searchListView.setOnItemClickListener((view, position) -> {

            // Rows that are not users yield null and are ignored.
            TLRPC.User user = (TLRPC.User) searchListViewAdapter.getItem(position);
            if (user == null) {
                return;
            }
            if (isSelectionMode()) {
                // In selection mode a result toggles that id; -1 is passed because the result row
                // has no position in the main list.
                processSelect(-1, user.id);
                return;
            }
            // Global results are first stored with the messages controller and their source
            // recorded, so the chat screen opened below can find the user.
            if (searchListViewAdapter.isGlobalSearch(position)) {
                ArrayList<TLRPC.User> users = new ArrayList<>();
                users.add(user);
                fragment.getMessagesController().putUsers(users, false);
                SourceRecord.Companion.recordSource(user.id, 5);
            }
            Bundle args = new Bundle();
            args.putInt("user_id", user.id);

            // A chat opens only if checkCanOpenChat accepts it against the fragment currently on
            // top of the parent layout.
            BaseFragment fragment1 = fragment.getParentLayout().getCurrentFragment();
            if (fragment1 != null && fragment.getMessagesController()
                    .checkCanOpenChat(args, fragment1)) {
                ChatActivity chatActivity = new ChatActivity(args);
                fragment.presentFragment(chatActivity);
            }

        });

    }

    /**
     * Builds a 40 by 40 circular button at the bottom right; its background is chosen from the
     * theme at creation time and does not follow later theme changes.
     */
    private void initAddContactView() {
        addContactButtonLayout = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        addContactButtonLayout.addView(icon, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        addContactButtonLayout.setBackground(
                context.getResources().getDrawable(Theme.isDarkTheme() ? R.drawable.circle_bg : R.drawable.circle_bg_blue));
        icon.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_dayffffff_night000000), PorterDuff.Mode.MULTIPLY));
        icon.setImageResource(R.drawable.icon_contact_addfriend);
        addView(this.addContactButtonLayout, LayoutHelper.createFrame(40, 40, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 32, 8));

        // The listener is on the icon, not the circle, so only the icon's area opens
        // AddContactActivity.
        icon.setOnClickListener(v -> fragment.presentFragment(new AddContactActivity()));
    }

    public void scrollToTop() {
        if (rv != null) {
            rv.smoothScrollToPosition(0);
        }
    }

    /**
     * Must be paired with removeObservers by the host; onNotification only hears the events
     * registered here. It also asks the contacts controller to check the invite text.
     */
    public void addObservers() {
        fragment.getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoaded);
        fragment.getNotificationCenter().addObserver(this, NotificationCenter.collectsChanged);
        fragment.getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        fragment.getNotificationCenter().addObserver(this, NotificationCenter.encryptedChatCreated);
        fragment.getNotificationCenter().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        fragment.getNotificationCenter()
                .addObserver(this, NotificationCenter.officialPersonalizedStatusListLoaded);
        fragment.getNotificationCenter().addObserver(this, NotificationCenter.getConfig);

        fragment.getContactsController().checkInviteText();
    }

    public void removeObservers() {
        fragment.getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoaded);
        fragment.getNotificationCenter().removeObserver(this, NotificationCenter.collectsChanged);
        fragment.getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        fragment.getNotificationCenter().removeObserver(this, NotificationCenter.encryptedChatCreated);
        fragment.getNotificationCenter()
                .removeObserver(this, NotificationCenter.didUpdatedConnectionState);
        fragment.getNotificationCenter().removeObserver(this, NotificationCenter.officialPersonalizedStatusListLoaded);
        fragment.getNotificationCenter().removeObserver(this, NotificationCenter.getConfig);
    }


    /**
     * Does nothing unless search is active. Pager swiping is given back only when selection mode
     * is off, and the result adapter is cleared first.
     */
    public void closeSearch(boolean hasAnimator) {
        if (!searchMode) {
            return;
        }
        if (searchListViewAdapter != null) {
            searchListViewAdapter.cleanSearchResult();
        }
        if (fragment != null && fragment instanceof MainActivity_V2 && !selectMode) {
            ((MainActivity_V2) fragment).setPagerSwipeEnabled(true);
        }

        // With animation, resetLayout waits for the action bar's expandEnd callback; without it,
        // the bar expands at once and the layout resets right away.
        if (hasAnimator) {
            fragment.getActionBar().setAnimatorCallback(new ActionBar.AnimatorCallback() {
                @Override public void expandEnd() {
                    resetLayout();
                }
            });
            fragment.getActionBar().expand(true);
            currentSearchView.openLabelMode(true);
        } else {
            fragment.getActionBar().expand(false);
            currentSearchView.openLabelMode(false);
            resetLayout();
        }
    }

    /**
     * Undoes openSearchMode: the list is shown, its top margin and scrolling are restored, the
     * query is cleared and the overlay hidden.
     */
    private void resetLayout() {
        rv.setVisibility(View.VISIBLE);
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
        if (rv.getLayoutManager() != null) {
            ((LayoutParams) rv.getLayoutParams()).topMargin = 0;
        }
        rvLM.setScrollEnabled(true);
        currentSearchView.hideKeyboard();
        currentSearchView.getEditText().setText("");
        if (indexView != null) {
            // Depends on sectionAdapter whenever indexView exists; both are created together by
            // needSectionLayout.
            indexView.setVisibility(sectionAdapter.getDataCount() <= 0 ? View.GONE : View.VISIBLE);
        }
        if (addContactButtonLayout != null) {
            addContactButtonLayout.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
        searchContainer.setVisibility(View.GONE);
        // searchMode is cleared before fixSearchMenu, which returns early while it is true, so
        // that final call can report the bar state again.
        searchMode = false;
        setTranslationY(0);
        fixSearchMenu();
    }

    /**
     * Guests cannot search. The list is pushed down 48 dp below the bar and the whole view is
     * shifted up by the action bar height while the action bar closes.
     */
    private void openSearchMode() {
        if (fragment.getUserConfig().isGuest()) {
            return;
        }
        if (rv.getLayoutManager() != null) {
            ((LayoutParams) rv.getLayoutParams()).topMargin = AndroidUtilities.dp(48);
        }
        // A synthetic ACTION_CANCEL ends any touch the list is handling, so a drag in progress
        // does not continue under the overlay.
        rv.dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        if (fragment != null && fragment instanceof MainActivity_V2) {
            ((MainActivity_V2) fragment).setPagerSwipeEnabled(false);
        }
        currentSearchView.setTranslationY(0);
        setTranslationY(-ActionBar.getCurrentActionBarHeight());
        delegate.onSearchStart();
        // The list is scrolled to its first row and then locked, so it cannot move behind the
        // results.
        rvLM.scrollToPositionWithOffset(0, 0);
        rvLM.setScrollEnabled(false);
        currentSearchView.openSearchMode(true);
        searchContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (addContactButtonLayout != null) {
            addContactButtonLayout.setVisibility(View.GONE);
        }
        fragment.getActionBar().close(true);
        searchMode = true;
    }

    /**
     * Flat layout: no letter index, no sticky headers and no row callback; this adapter is not
     * given the selection list.
     */
    private void noSectionLayout() {
        noSectionAdapter = new ContactsNoSectionAdapter();
        noSectionAdapter.setNeedSearchView(false);
        noSectionAdapter.setNeedEmptySearchView(true);
        rv.setAdapter(noSectionAdapter);
        noSectionAdapter.setMenuCallBack(menuCallBack);
        noSectionAdapter.setFriendData();
        noSectionAdapter.setSearchViewCallback(searchViewCallback);
    }

    public boolean isSelectionMode() {
        return selectMode;
    }

    public boolean isAllSelected() {
        return isSelectedAll;
    }

    /**
     * Sets only the flag; the selected ids are left unchanged.
     */
    public void setAllSelected(boolean selectedAll) {
        this.isSelectedAll = selectedAll;
    }

    public void enterSelectionMode() {
        setSelectionMode(true);
    }

    /**
     * The selection is emptied both when entering and when leaving, so each session starts empty;
     * both adapters show or hide their checkbox backgrounds to match mode.
     */
    public void setSelectionMode(boolean mode) {
        if (addContactButtonLayout != null) {
            addContactButtonLayout.setVisibility(mode ? View.GONE : View.VISIBLE);
        }
        if (selects != null) {
            selects.clear();
        }
        isSelectedAll = false;
        this.selectMode = mode;
        if (contactsDelegate != null) {
            contactsDelegate.onSelectMode();
        }
        if (sectionAdapter != null) {
            sectionAdapter.clearSelected();
            sectionAdapter.checkBoxBgVisibility(mode ? VISIBLE : GONE);
            sectionAdapter.notifyDataSetChanged();
        }
        if (searchListViewAdapter != null) {
            searchListViewAdapter.checkBoxBgVisibility(mode ? VISIBLE : GONE);
            searchListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs selection mode and at least one id. The count is captured when the dialog is built,
     * and the confirm handler reads that many ids.
     */
    public void deleteSelected() {
        int selectedSize = selects == null ? 0 : selects.size();
        if (!selectMode || selectedSize == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final String message = String.format(LocaleController.getString("ConfirmDeleteMoreContactsDialog", R.string.ConfirmDeleteMoreContactsDialog), selectedSize);
        // For exactly one contact, the literal "Contacts" in the formatted text is replaced with
        // the localized Contacts string; with 3 selected the text is used as formatted.
        builder.setMessage(selectedSize == 1 ? message.replace("Contacts", LocaleController.getString("Contacts", R.string.Contacts)) : message);


        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(LocaleController.getString("Delete", R.string.Delete));
        stringBuilder.setSpan(new ForegroundColorSpan(0xffff0000), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setPositiveButton(stringBuilder, (dialogInterface, i) -> {
            ArrayList<TLRPC.User> users = new ArrayList<>();
            for (int j = 0; j < selectedSize; j++) {
                // Each Long id goes through its string form to an int for the lookup, e.g. 12345L
                // becomes "12345" and then 12345.
                int id = Integer.parseInt(selects.get(j).toString());
                TLRPC.User user = MessagesController
                        .getInstance(fragment.getCurrentAccount())
                        .getUser(id);
                users.add(user);
            }

            fragment.getContactsController().deleteContact(users);
            // The listener is told to cancel after deletion; selects itself is not cleared here.
            if (deleteContactListener != null) {
                deleteContactListener.onSelectionCancelled();
            }
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        fragment.showDialog(builder.create());
    }

    /**
     * Acts only after selectAll; it empties the selection and reports a count of 0.
     */
    public void unselectAll() {
        if (!isSelectedAll) {
            return;
        }
        isSelectedAll = false;
        if (selects != null) {
            selects.clear();
        }
        if (deleteContactListener != null) {
            deleteContactListener.onSelectionChanged(selects.size());
        }
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
        if (searchListViewAdapter != null) {
            searchListViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Works only in selection mode. Search is closed without animation first, so the full list
     * shows the result.
     */
    public void selectAll() {

        if (!selectMode) {
            return;
        }
        if (selectMode) {
            closeSearch(false);
        }

        // If the contacts map has not loaded, it returns after closing search and leaves the
        // selection as it was.
        if (fragment == null || ContactsController
                .getInstance(fragment.getCurrentAccount()).contactsDict
                == null) {
            return;
        }
        if (selects != null) {
            selects.clear();
        }
        // Every key of the contacts map becomes a selected id, widened from int to long, so the
        // reported count equals the map's size.
        for (Map.Entry<Integer, TLRPC.TL_contact> entry : ContactsController
                .getInstance(fragment.getCurrentAccount()).contactsDict
                .entrySet()) {
            int key = entry.getKey();
            selects.add((long) key);
        }
        isSelectedAll = true;
        if (deleteContactListener != null) {
            deleteContactListener.onSelectionChanged(selects.size());
        }
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
        if (searchListViewAdapter != null) {
            searchListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles one id and redraws both lists in full. Passing a primitive long boxes it to Long, so
     * remove deletes by value and not by index.
     */
    private void processSelect(int position, long userId) {

        if (selects.contains(userId)) {
            selects.remove(userId); // 去掉
        } else {
            selects.add(userId);
        }

        if (deleteContactListener != null) {
            deleteContactListener.onSelectionChanged(selects.size());
        }
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
        if (searchListViewAdapter != null) {
            searchListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the sectioned list with floating sticky headers, a 25-wide letter index on the right,
     * row callbacks, and a scroll listener that keeps the index and search bar in step with the
     * list.
     */
    private void needSectionLayout() {
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();

        sectionAdapter = new ContactsNeedSectionAdapter();
        sectionAdapter.setSelectContacts(selects);
        sectionAdapter.setNeedSearchView(false);
        sectionAdapter.setNeedEmptySearchView(true);
        sectionAdapter.setShowNearby(showNearby);
        decoration.setAdapter(sectionAdapter);
        decoration.setFloating(true);
        rv.addItemDecoration(decoration);
        rv.setAdapter(sectionAdapter);

        indexView = new IndexView(context, true, false, true);
        indexView.setCallback(new IndexView.Callback() {
            // Index labels differ from section titles: "search" jumps to the top, the star maps to
            // the StarFriend title and the localized xian label to the OnlineFriend title. An
            // unknown title or a negative start position is ignored.
            @Override public void onSelectSectionChanged(String sectionText) {
                if (sectionText == null) {
                    return;
                }
                //search
                if ("search".equals(sectionText)) {
                    rvLM.scrollToPositionWithOffset(0, 0);
                } else {
                    if ("☆".equals(sectionText)) {
                        sectionText = LocaleController.getString("StarFriend", R.string.StarFriend);
                    } else if (LocaleController.getString("xian", R.string.xian)
                            .equals(sectionText)) {
                        sectionText = LocaleController.getString("OnlineFriend", R.string.OnlineFriend);
                    }

                    int sectionIndex = sectionAdapter.getSectionArray().indexOf(sectionText);
                    if (sectionIndex < 0) {
                        return;
                    }
                    int position = sectionAdapter.getSectionStartPosition(sectionIndex);
                    if (position < 0) {
                        return;
                    }

                    // The negative of the list's own top padding is used as the offset, so the
                    // section's first row lands at the top edge.
                    rvLM.scrollToPositionWithOffset(position, -rv.getPaddingTop());
                    fixSearchMenu();
                }
            }

            @Override public void onCancelSelect() {

            }
        });

        addView(indexView, LayoutHelper.createFrame(25, LayoutHelper.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        sectionAdapter.setMenuCallBack(menuCallBack);
        sectionAdapter.setSearchViewCallback(searchViewCallback);

        sectionAdapter.setCallback(new ContactsNeedSectionAdapter.Callback() {

            // Guests are ignored. In selection mode a tap toggles the user; otherwise a chat opens
            // only when the parent activity is LaunchActivity and checkCanOpenChat approves it.
            // Failures are logged by message only.
            @Override public void onUserSelected(int pos, TLRPC.User user) {
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }
                if (isSelectionMode()) {
                    processSelect(pos, user.id);
                } else {
                    Bundle args = new Bundle();
                    args.putInt("user_id", user.id);
                    if (fragment.getParentActivity() instanceof LaunchActivity) {
                        try {
                            if (fragment.getMessagesController().checkCanOpenChat(args,
                                    ((LaunchActivity) fragment.getParentActivity()).getActionBarLayout()
                                            .getCurrentFragment())) {
                                ChatActivity chatActivity = new ChatActivity(args);
                                fragment.presentFragment(chatActivity);
                            }
                        } catch (Exception e) {
                            FileLog.d(e.getMessage());
                        }
                    }
                }
            }

            // Long press offers four actions, but not in selection mode. Their order (voice call,
            // video call, edit note, remove friend) is the which index that onDialogMenuClick
            // switches on.
            @Override public void onLongClickUserSelected(TLRPC.User user) {
                if (fragment.getUserConfig().isGuest()) {
                    return;
                }
                if (isSelectionMode()) {
                    return;
                }
                SpannableStringBuilder ssb =
                        new SpannableStringBuilder(LocaleController.getString("ChatVoiceCall", R.string.ChatVoiceCall));
                ssb.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder ssb1 =
                        new SpannableStringBuilder(LocaleController.getString("ChatVideoCall", R.string.ChatVideoCall));
                ssb1.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, ssb1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder ssb2 = new SpannableStringBuilder(LocaleController.getString("EditNote", R.string.EditNote));
                ssb2.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, ssb2.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder ssb3 = new SpannableStringBuilder(LocaleController.getString("RemoveFriend", R.string.RemoveFriend));
                ssb3.setSpan(new ForegroundColorSpan(0xFFFF3B30), 0, ssb3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                CharSequence[] items = new CharSequence[] { ssb, ssb1,
                        ssb2, ssb3, };
                BottomSheet bottomSheet = new BottomSheet.Builder(context).setNeedDivider(true)
                        .setNeedCancel(true)
                        .setApplyBottomPadding(false)
                        .setApplyTopPadding(false)
                        .setItems(1, items, (dialog, which) -> onDialogMenuClick(user, which)).setUseFullWidth(true).create();

                bottomSheet.setNeedShadowBg(true);
                fragment.showDialog(bottomSheet);
            }
        });


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                fixSearchMenu();
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the first fully visible row is position 0, the header is showing and the
                // index highlights "search". Otherwise the section title is mapped back to its
                // index label, the reverse of the mapping in the index callback.
                int position = rvLM.findFirstCompletelyVisibleItemPosition();
                if (position == 0) {
                    indexView.setSectionSelected("search");
                } else {
                    String sectionText = sectionAdapter.getSectionTitle(sectionAdapter.getSectionForPosition(position));
                    if (sectionText == null) {
                        return;
                    }
                    if (LocaleController.getString("OnlineFriend", R.string.OnlineFriend).equals(sectionText))
                        sectionText = LocaleController.getString("xian", R.string.xian);
                    else if (LocaleController.getString("StarFriend", R.string.StarFriend).equals(sectionText))
                        sectionText = "☆";
                    indexView.setSectionSelected(sectionText);
                }

                // The search bar follows the top of row 0, clamped to the range from minus its
                // height to 0. With a height of 120: top -50 gives -50, top -200 gives -120, top
                // 10 gives 0. Once row 0 is off screen the bar stays fully hidden at -120.
                position = rvLM.findFirstVisibleItemPosition();
                int searchViewHeight = currentSearchView.getMeasuredHeight();
                if (position == 0) {
                    int top = 0;
                    View view = rvLM.findViewByPosition(0);
                    if (view != null) {
                        top = view.getTop();
                        if (top < -searchViewHeight) {
                            top = -searchViewHeight;
                        } else if (top > 0) {
                            top = 0;
                        }
                        if (currentSearchView.getTranslationY() != top) {
                            currentSearchView.setTranslationY(top);
                        }
                    }
                } else {
                    if (currentSearchView.getTranslationY() != -searchViewHeight) {
                        currentSearchView.setTranslationY(-searchViewHeight);
                    }
                }
                fixSearchMenu();
            }
        });

        // First fill of the list; the index then takes the resulting section labels and is hidden
        // if there are no contacts.
        sectionAdapter.updateData();
        indexView.setIndexData(sectionAdapter.getSectionArray());
        indexView.setVisibility(sectionAdapter.getDataCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * which comes from the long-press sheet. The two call entries differ only in the last
     * argument: 1 for the voice entry and 2 for the video entry.
     */
    private void onDialogMenuClick(TLRPC.User user, int which) {
        if (user == null) {
            return;
        }
        switch (which) {
        case 0:
            VoIPHelper.startCall(fragment.getCurrentAccount(), user,
                    fragment.getParentActivity(), fragment.getMessagesController().getUserFull(user.id), 1);
            break;
        case 1:
            VoIPHelper.startCall(fragment.getCurrentAccount(), user,
                    fragment.getParentActivity(), fragment.getMessagesController().getUserFull(user.id), 2);
            break;
        case 2:
        {
            Bundle args = new Bundle();
            args.putInt("user_id", user.id);
            ContactAddActivity contactAddActivity = new ContactAddActivity(args);
            fragment.presentFragment(contactAddActivity);
        }
            break;
        case 3:
            showDeleteAlert(user);
            break;
        }
    }

    /**
     * Confirming deletes this one contact and also drops its id from the selection list.
     */
    private void showDeleteAlert(final TLRPC.User user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(LocaleController.getString("AreYouSureDeleteContact", R.string.AreYouSureDeleteContact));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(LocaleController.getString("Delete", R.string.Delete));
        stringBuilder.setSpan(new ForegroundColorSpan(0xffff0000), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setPositiveButton(stringBuilder, (dialogInterface, i) -> {
            ArrayList<TLRPC.User> users = new ArrayList<>();
            users.add(user);
            fragment.getContactsController().deleteContact(users);

            if (selects != null) {
                // user.id is an int, so it is boxed to Long explicitly; passing the int would call
                // remove by index instead.
                selects.remove(Long.valueOf(user.id));
            }
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        fragment.showDialog(builder.create());
    }

    /**
     * 纠正delegate事件
     */
    private void fixSearchMenu() {
        // Reports only when row 0 is the first visible row and its view exists: closed once its
        // top has moved more than the bar's height above the list top, opened otherwise. Deeper
        // scroll positions report nothing.
        if (searchMode) {
            return;
        }
        int position = rvLM.findFirstVisibleItemPosition();
        if (position == 0) {
            View view = rvLM.findViewByPosition(0);
            if (view != null && delegate != null) {
                if (view.getTop() < -currentSearchView.getMeasuredHeight()) {
                    delegate.onSearchClosed();
                } else {
                    delegate.onSearchOpened();
                }
            }
        }
    }

    public void setSelectionModeListener(ContactsDelegate contactsDelegate) {
        this.contactsDelegate = contactsDelegate;
    }

    /**
     * Returns false when the press was used: an open search is closed first, otherwise selection
     * mode is ended. true means the host should handle back.
     */
    public boolean onPageBackPressed() {
        if (searchMode) {
            closeSearch(true);
            return false;
        } else if (selectMode) {
            setSelectionMode(false);
            return false;
        }
        return true;
    }

    public void openSearch() {
        openSearchMode();
    }

    /**
     * True once the header has scrolled away: the first visible row is past 0, or no row view
     * exists (this includes the empty-list position -1), or row 0's top is more than the bar's
     * height above the list top.
     */
    public boolean isSearchAvailable() {
        if (rvLM == null) {
            return false;
        }
        int position = rvLM.findFirstVisibleItemPosition();
        if (position > 0) {
            return true;
        }
        View view = rvLM.findViewByPosition(position);
        if (view == null) {
            return true;
        }
        return view.getTop() < -currentSearchView.getMeasuredHeight();
    }

    public void setSearchDelegate(SearchDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSelectionDelegate(SelectionDelegate deleteContactListener) {
        this.deleteContactListener = deleteContactListener;
    }

    /**
     * Every refresh path does the same thing: the sectioned adapter reloads and the index gets new
     * labels and visibility, or else the flat adapter reloads its friends.
     */
    @Override public void onNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.contactsDidLoaded) {
            if (sectionAdapter != null) {
                sectionAdapter.updateData();
                indexView.setIndexData(sectionAdapter.getSectionArray());
                indexView.setVisibility(sectionAdapter.getDataCount() <= 0 ? View.GONE : View.VISIBLE);
            } else if (noSectionAdapter != null) {
                noSectionAdapter.setFriendData();
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            int updateMask = 0;
            // The mask defaults to 0 when no arguments are sent, so neither refresh branch runs;
            // both mask branches refresh in the same way.
            if (args != null && args.length > 0) {
                updateMask = (int) args[0];
            }
            if ((updateMask & 5) != 0) {
                if (sectionAdapter != null) {
                    sectionAdapter.updateData();
                    indexView.setIndexData(sectionAdapter.getSectionArray());
                    indexView.setVisibility(sectionAdapter.getDataCount() <= 0 ? View.GONE : View.VISIBLE);
                } else if (noSectionAdapter != null) {
                    noSectionAdapter.setFriendData();
                }
            } else if ((updateMask & 0x482) != 0) {
                if (sectionAdapter != null) {
                    sectionAdapter.updateData();
                    indexView.setIndexData(sectionAdapter.getSectionArray());
                    indexView.setVisibility(sectionAdapter.getDataCount() <= 0 ? View.GONE : View.VISIBLE);
                } else if (noSectionAdapter != null) {
                    noSectionAdapter.setFriendData();
                }
            }
            // While the keyboard is showing, focus is given back to the search input after a 500
            // ms delay.
            if (AndroidUtilities.isKeyboardShowed(context) && currentSearchView != null) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override public void run() {
                        currentSearchView.requestFocusForInputView();
                    }
                }, 500);
            }
        } else if (id == NotificationCenter.collectsChanged) {
            // args[0] must be present as a boolean; the list refreshes only for a removal whose
            // second argument is 0.
            boolean remove = (boolean) args[0];
            if (args.length > 1) {
                int uid = (int) args[1];
                if (remove && uid == 0) {
                    if (sectionAdapter != null) {
                        sectionAdapter.updateData();
                        indexView.setIndexData(sectionAdapter.getSectionArray());
                        indexView.setVisibility(sectionAdapter.getDataCount() <= 0 ? View.GONE : View.VISIBLE);
                    } else if (noSectionAdapter != null) {
                        noSectionAdapter.setFriendData();
                    }
                }
            }
        } else if (id == NotificationCenter.officialPersonalizedStatusListLoaded) {
            if (sectionAdapter != null) {
                sectionAdapter.updateData();
                indexView.setIndexData(sectionAdapter.getSectionArray());
                indexView.setVisibility(sectionAdapter.getDataCount() <= 0 ? View.GONE : View.VISIBLE);
            } else if (noSectionAdapter != null) {
                noSectionAdapter.setFriendData();
            }
        } else if (id == NotificationCenter.getConfig) {
            // Only the sectioned adapter takes the new flag; the flat layout ignores it.
            showNearby = fragment.getSharedPreferencesController().getMainConfig_2().getBoolean("enableNearby", false);
            if (sectionAdapter != null) {
                sectionAdapter.setShowNearby(showNearby);
            }
        }
    }

    public interface SelectionDelegate {
        /**
         * count is the size of the selection after each toggle, selectAll or unselectAll.
         */
        void onSelectionChanged(int count);

        /**
         * Called after the user confirms a bulk delete.
         */
        void onSelectionCancelled();
    }

    // 视图代理
    public interface SearchDelegate {
        /**
         * Called from fixSearchMenu once row 0's top has moved more than the bar's height above
         * the list top; onSearchOpened is called otherwise.
         */
        void onSearchClosed();

        void onSearchOpened();

        /**
         * Called from openSearchMode just before the list is scrolled to the top and locked.
         */
        void onSearchStart();
    }

    public interface ContactsDelegate {
        /**
         * Called on every setSelectionMode, both entering and leaving; it has no argument, so
         * receivers read isSelectionMode.
         */
        void onSelectMode();
    }
}
