/*
 * Lets the user pick one or more chats, or in moments mode contacts, and hands the chosen dialog
 * ids to a Callback. Every selection lives in the list adapter's selected-dialogs list: the dialog
 * list, the contacts list and both search adapters add to that one list, and updateSelectCount
 * refreshes the bottom bar from it. Opening search swaps the RecyclerListView to a search adapter
 * and collapses the bottom bar, and closeSearch restores the previous adapter and bar. Dialogs
 * picked from search that are not yet in MessagesController.dialogs_dict are kept in searchResult
 * and shown above the normal dialogs until a dialogsNeedReload notification finds them loaded.
 * Tapping the bottom bar removes duplicates from the selection, passes it to the callback and
 * finishes the fragment.
 */
package org.welnovel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.AvatarUtils;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.DialogsAdapter;
import org.welnovel.ui.Adapters.DialogsSearchAdapter;
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.ptcells.ContactUserCell;

public class DialogListActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    /**
     * Argument key read in createView. When true, back navigation also brings the mini program to
     * the front on SDK 19 and above, and a send finishes the fragment after a 500 ms delay instead
     * of at once.
     */
    public static final String KEY_IS_FROM_MINI_PROGRAM = "isFromMiniProgram";
    /**
     * 0 while the action bar item reads "Select all", 1 after it has selected everything and reads
     * "Cancel". Only the action bar item with id 1 flips it.
     */
    private int selectMode = 0;
    /**
     * Dialog ids chosen from search that were not in dialogs_dict when picked. ListAdapter shows
     * them as its first rows, and didReceivedNotification drops each one once the loaded dialogs
     * contain it, so no dialog is listed twice.
     */
    private List<Long> searchResult = new ArrayList<>();
    /**
     * Read from the arguments with default 3. The value 4 changes the empty-list text and the
     * parameters given to DialogsSearchAdapter.
     */
    private int dialogsType;
    private ListAdapter listAdapter;
    private EmptyView emptyView;

    /**
     * Set when text reaches the chat search adapter and cleared when search mode closes. Together
     * with searching it makes the scroll listener page search messages instead of dialogs.
     */
    private boolean searchWas;
    private boolean searching;
    private DialogsSearchAdapter dialogsSearchAdapter;
    private SearchAdapter searchListViewAdapter;
    private ShareToContactsAdapter contactsAdapter;

    private FrameLayout bottomBar;
    private TextView sendTV;
    private DotCounterView countView;
    private TextView selectAll;

    private Callback callback;
    private boolean isFromMiniProgram = false;

    /**
     * Ids whose chats cannot be selected. Every check tests both (int) did and (int) -did, so a
     * chat listed with either sign matches its negative dialog id.
     */
    private ArrayList<Integer> ignoreChats = new ArrayList<>();
    /**
     * True while the chats tab is active, which is also the state when no tab row exists. It
     * decides which search adapter receives typed text and which adapter closeSearch restores in
     * moments mode.
     */
    private boolean selectShareToChat = true;
    private SelectButton selectButton;
    /**
     * Taken from the "IsMoments" argument. Only then is the SelectButton row with the chats and
     * contacts tabs added above the search view.
     */
    private boolean isMoments = false;
    private SearchView searchView;
    /**
     * Both animators are built on first use and share bottomBarAnimatorListener, which writes the
     * animated height into bottomBar's layout params.
     */
    private ValueAnimator bottomHideAnimator;
    private ValueAnimator bottomShowAnimator;
    private ValueAnimator.AnimatorUpdateListener bottomBarAnimatorListener;

    /**
     * Replaces the list reference, not its contents. The search adapter receives it here if it
     * already exists, and createView passes it again when it builds that adapter, so calling this
     * before or after createView both work.
     */
    public void setIgnoreChats(ArrayList<Integer> ignoreChats) {
        this.ignoreChats = ignoreChats;

        if (dialogsSearchAdapter != null) {
            dialogsSearchAdapter.setIgnoreChats(ignoreChats);
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // Both events are handled in didReceivedNotification and removed again in
        // onFragmentDestroy.
        getNotificationCenter().addObserver(this, NotificationCenter.dialogsNeedReload);
        getNotificationCenter().addObserver(this, NotificationCenter.encryptedChatUpdated);

        // Requests the first batch of dialogs while the fragment is being created. The scroll
        // listener asks for later batches as the user nears the end of the list.
        getMessagesController().loadDialogs(0, 100, true);

        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();

        // Unregisters the same two events added in onFragmentCreate, so the notification center
        // stops calling a destroyed fragment.
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogsNeedReload);
        getNotificationCenter().removeObserver(this, NotificationCenter.encryptedChatUpdated);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(Theme.back_button_drawable);
        actionBar.setAllowOverlayTitle(true);
        // The "title" argument overrides the localized default title.
        actionBar.setTitle(getArguments().getString("title", LocaleController.getString("ShareTo_", R.string.ShareTo_)));
        actionBar.setDividerLine();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is handled as the back item. When opened from a mini program, the mini
                // program is also brought forward after the fragment finishes.
                if (id == -1) {
                    finishFragment();
                    if (isFromMiniProgram && Build.VERSION.SDK_INT >= 19) {
                        MiniProgramUtils.putMiniProgramInFront(getParentActivity());
                    }
                } else if (id == 1) {
                    if (selectMode == 0) {
                        selectMode = 1;
                        listAdapter.selectAll();
                        selectAll.setText(LocaleController.getString("Cancel", R.string.Cancel));
                    } else {
                        selectMode = 0;
                        listAdapter.clearSelect();
                        selectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                    }
                    updateSelectCount();
                }
            }
        });

        // The item starts hidden (GONE). While hidden, the id 1 branch above cannot be reached by
        // tapping it.
        selectAll = (TextView) actionBar.createMenu().addRightItemView(1, LocaleController.getString("SelectAll", R.string.SelectAll));
        selectAll.setTextColor(Theme.getColor("key_global_light_color"));
        selectAll.setTextSize(15);
        selectAll.setVisibility(View.GONE);

        LinearLayout page1 = new LinearLayout(context);
        page1.setOrientation(LinearLayout.VERTICAL);
        page1.setClickable(true);

        isMoments = getArguments().getBoolean("IsMoments", false);
        // Moments mode adds the tab row, filled with the share background colour, above the search
        // view.
        if (isMoments) {
            LinearLayout select = new LinearLayout(context);
            select.setOrientation(LinearLayout.VERTICAL);
            selectButton = new SelectButton(context);
            select.setBackgroundColor(Theme.getColor("key_share_select_bg"));
            select.addView(selectButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 8));
            page1.addView(select, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }

        searchView = new SearchView(context);
        searchView.setBackgroundColor(Theme.getColor("key_share_select_bg"));
        searchView.setNeedCancelButton(true);
        String searchHint = getArguments().getString("searchHint", LocaleController.getString("SearchDialog", R.string.SearchDialog));
        searchView.setHintText(searchHint);
        // A tap only opens search when the view is still in label mode, so taps inside an open
        // search field do nothing here.
        searchView.setOnClickListener(view -> {
            if (!searchView.isSearchMode()) {
                openSearch();
            }
        });
        searchView.setCallback(new SearchView.Callback() {
            @Override
            public void openSearchMode() {
                super.openSearchMode();
                // Together with searchWas this makes onScrolled take its search-paging branch.
                searching = true;
            }

            @Override
            public void closeSearchMode() {
                super.closeSearchMode();
                searching = false;
                // Clearing both flags sends scrolling back to dialog paging.
                searchWas = false;
            }

            @Override
            public void onTextChanged(String text) {
                // Chats mode searches with dialogsSearchAdapter and contacts mode with
                // searchListViewAdapter. Each adapter is attached and refreshed only when it is
                // not already the current adapter, so later keystrokes only re-run the search.
                if (selectShareToChat) {
                    // Once the adapter exists, even empty text swaps it in. Only this branch sets
                    // searchWas.
                    if (text.length() != 0 || dialogsSearchAdapter != null) {
                        searchWas = true;
                        if (dialogsSearchAdapter != null && listView.getAdapter() != dialogsSearchAdapter) {
                            listView.setAdapter(dialogsSearchAdapter);
                            dialogsSearchAdapter.notifyDataSetChanged();
                        }
                    }
                    if (dialogsSearchAdapter != null) {
                        dialogsSearchAdapter.searchDialogs(text);
                    }
                } else {
                    // searchWas stays false in contacts mode, so the scroll listener keeps its
                    // dialog-paging branch during a contact search.
                    if (text.length() != 0 || searchListViewAdapter != null) {
                        if (listView.getAdapter() != searchListViewAdapter) {
                            listView.setAdapter(searchListViewAdapter);
                            searchListViewAdapter.notifyDataSetChanged();
                        }
                    }
                    if (searchListViewAdapter != null) {
                        searchListViewAdapter.searchDialogs(text);
                    }
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                closeSearch();
            }
        });
        page1.addView(searchView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 58, Gravity.CENTER_HORIZONTAL));

        listView = new RecyclerListView(context);
        layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        FrameLayout layout = new FrameLayout(context);
        layout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // Needed before ListAdapter and DialogsSearchAdapter are built, because both take the
        // dialog type.
        dialogsType = getArguments().getInt("dialogsType", 3);
        isFromMiniProgram = getArguments().getBoolean(KEY_IS_FROM_MINI_PROGRAM, false);

        listAdapter = new ListAdapter(currentAccount, context, dialogsType, true);

        //init emptyView
        emptyView = new EmptyView(context);
        //默认emptyView 文案
        if (dialogsType == 4) {
            emptyView.setText(LocaleController.getString("NoGroupToAdd", R.string.NoGroupToAdd));
        } else {
            emptyView.setText(LocaleController.getString("NoData", R.string.NoData));
        }
        layout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // One EmptyView is handed to all four adapters. openSearch and closeSearch switch only its
        // text between "NoResult" and the dialog-type default.
        listAdapter.setEmptyView(emptyView);

        listView.setAdapter(listAdapter);

        // The contacts adapter is loaded even outside moments mode. It is only shown after the
        // contacts tab is chosen.
        contactsAdapter = new ShareToContactsAdapter();
        contactsAdapter.updateData();

        page1.addView(layout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f, Gravity.BOTTOM));
        contactsAdapter.setEmptyView(emptyView);

        // Clicks are routed by whichever adapter is attached. The two list adapters toggle the
        // tapped row. Any other adapter is a search adapter, whose pick is added to the selection
        // and then closes search.
        listView.setOnItemClickListener((view, position) -> {
            if (listView.getAdapter() == listAdapter) {
                listAdapter.toggleSelect(view, position);
            } else if (listView.getAdapter() == contactsAdapter) {
                contactsAdapter.toggleSelect(view, position);
            } else {
                long did = 0;
                if (selectShareToChat) {
                    Object object = dialogsSearchAdapter.getItem(position);
                    // A user's dialog id is its user id. Global search results are first handed to
                    // MessagesController.putUsers, and the user is then recorded as a recent
                    // search.
                    if (object instanceof TLRPC.User) {
                        TLRPC.User user = (TLRPC.User) object;
                        did = user.id;
                        if (dialogsSearchAdapter.isGlobalSearch(position)) {
                            ArrayList<TLRPC.User> users = new ArrayList<>();
                            users.add(user);
                            getMessagesController().putUsers(users, false);
                        }
                        dialogsSearchAdapter.putRecentSearch(did, user);
                    } else if (object instanceof TLRPC.Chat) {
                        if (dialogsSearchAdapter.isGlobalSearch(position)) {
                            ArrayList<TLRPC.Chat> chats = new ArrayList<>();
                            chats.add((TLRPC.Chat) object);
                            getMessagesController().putChats(chats, false);
                        }
                        TLRPC.Chat chat = (TLRPC.Chat) object;
                        // Positive chat ids become negative dialog ids, for example chat 42
                        // becomes dialog -42. Other ids go through makeBroadcastId.
                        if (chat.id > 0) {
                            did = -chat.id;
                        } else {
                            did = AndroidUtilities.makeBroadcastId(chat.id);
                        }
                        dialogsSearchAdapter.putRecentSearch(did, chat);
                    } else if (object instanceof TLRPC.EncryptedChat) {
                        TLRPC.EncryptedChat chat = (TLRPC.EncryptedChat) object;
                        // An encrypted chat's id is shifted into the high 32 bits and the low 32
                        // bits stay zero. For example, id 5 gives 5 << 32 = 21474836480, which
                        // CheckableDialogCell.setData decodes back as encryptId 5 with userId 0.
                        did = ((long) chat.id) << 32;
                        dialogsSearchAdapter.putRecentSearch(did, chat);
                    } else if (object instanceof MessageObject) {
                        // A matched message selects its dialog, and the last search string is
                        // recorded for hashtag suggestions.
                        MessageObject messageObject = (MessageObject) object;
                        did = messageObject.getDialogId();
                        dialogsSearchAdapter.addHashtagsFromMessage(dialogsSearchAdapter.getLastSearchString());
                    }

                    // A did of 0 means no supported item was found at that position, so nothing is
                    // selected, but search still closes.
                    if (did != 0) {
                        // Unknown dialogs are remembered so that ListAdapter can show them as rows
                        // after search closes.
                        if (!getMessagesController().dialogs_dict.containsKey(did) && !searchResult.contains(did)) {
                            searchResult.add(did);
                        }
                        // An ignored chat returns here. That skips the selection, closeSearch and
                        // updateSelectCount, so the search stays open, although the id may already
                        // have been added to searchResult.
                        if (ignoreChats.contains((int) did) || ignoreChats.contains((int) -did)) {
                            return;
                        }
                        // The id is added only once, so repeated picks of the same result do not
                        // grow the selection.
                        if (listAdapter.getSelectedDialogs() != null && !listAdapter.getSelectedDialogs().contains(did)) {
                            listAdapter.getSelectedDialogs().add(did);
                        }
                    }
                } else {
                    // In contacts mode every result is cast to a user, and the user id becomes the
                    // dialog id. A null item returns with the search still open.
                    TLRPC.User user = (TLRPC.User) searchListViewAdapter.getItem(position);
                    if (user == null) {
                        return;
                    }
                    if (listAdapter.getSelectedDialogs() != null && !listAdapter.getSelectedDialogs().contains((long) user.id)) {
                        listAdapter.getSelectedDialogs().add((long) user.id);
                    }
                }
                closeSearch();
            }
            // Runs after every click path except the early returns above, keeping the counter and
            // Send label in step with the selection.
            updateSelectCount();
        });

        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as soon as
                // the user starts dragging the list.
                if (newState == 1) {
                    AndroidUtilities.hideKeyboard(getParentActivity().getCurrentFocus());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // For example, with first visible 3 and last visible 12, visibleItemCount is 10.
                int visibleItemCount = Math.abs(layoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
                int totalItemCount = recyclerView.getAdapter().getItemCount();

                // While a typed search is shown, reaching the last row loads more message results
                // until the adapter reports the end. The return keeps dialog paging from also
                // running.
                if (searching && searchWas) {
                    if (visibleItemCount > 0) {
                        if (layoutManager.findLastVisibleItemPosition() == totalItemCount - 1 && !dialogsSearchAdapter.isMessagesSearchEndReached()) {
                            dialogsSearchAdapter.loadMoreSearchMessages();
                        }
                    }
                    return;
                }
                // Paging starts within 10 rows of the end of ListAdapter, whose count includes the
                // searchResult rows. For example, with 100 rows, last visible position 90 triggers
                // a load.
                if (visibleItemCount > 0 && layoutManager.findLastVisibleItemPosition() >= listAdapter.getItemCount() - 10) {
                    // Entry 0 of each flag array is used. Batches come from the cache until its
                    // end is reached, then from the server until the server's end is reached.
                    boolean fromCache = !getMessagesController().getDialogsEndReachedArray().get(0);
                    if (fromCache || !getMessagesController().getServerDialogsEndReached().get(0)) {
                        getMessagesController().loadDialogs(-1, 100, fromCache);
                    }
                }
            }
        });

        // Both constructor values depend only on whether dialogsType is 4.
        dialogsSearchAdapter = new DialogsSearchAdapter(context, dialogsType == 4 ? 10 : 0, dialogsType == 4 ? 4 : 3, false);
        dialogsSearchAdapter.setIgnoreChats(ignoreChats);
        dialogsSearchAdapter.setDelegate(new DialogsSearchAdapter.Delegate() {
            @Override
            public void searchStateChanged(boolean search) {

            }

            @Override
            public void didPressedOnSubDialog(long did) {
                if (!getMessagesController().dialogs_dict.containsKey(did) && !searchResult.contains(did)) {
                    searchResult.add(did);
                }
                ArrayList<Long> selectedDialogs = listAdapter.getSelectedDialogs();
                if (selectedDialogs != null && !selectedDialogs.contains(did))
                    selectedDialogs.add(did);
                closeSearch();
                updateSelectCount();
            }

            @Override
            public void onTouchPosition(int x, int y) {

            }

            @Override
            public void needRemoveHint(int did) {

            }

            @Override
            public void onAvatarClick(BackupImageView avatarImage) {

            }

            @Override
            public void needClearList() {

            }

            @Override
            public void onItemLongClick(boolean canDelete, int position) {

            }

            @Override
            public void onSearchStart() {

            }

            @Override
            public void onSearchFinish() {

            }
        });
        dialogsSearchAdapter.setEmptyView(emptyView);

        // Used only by contacts-mode search. Its results are treated as users in the click
        // listener.
        searchListViewAdapter = new SearchAdapter(getCurrentAccount(), context, null, false, false, false, true, 0);
        searchListViewAdapter.setEmptyView(emptyView);

        bottomBar = new FrameLayout(context);
        bottomBar.setBackgroundColor(Theme.getColor("key_share_select_bg"));
        // The 1 dp top padding leaves room for the 1 dp divider view added at the top.
        bottomBar.setPadding(0, AndroidUtilities.dp(1), 0, 0);
        // The 44 dp height matches the value that hideBottomBar and showBottomBar animate from and
        // to.
        page1.addView(bottomBar, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, Gravity.BOTTOM));
        View shadow = new View(context);
        shadow.setBackgroundColor(Theme.getColor("key_global_divider"));
        bottomBar.addView(shadow, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP));

        LinearLayout checkboxContainer = new LinearLayout(context);
        checkboxContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(checkboxContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        countView = new DotCounterView(context);
        countView.setTextSize(AndroidUtilities.dp(12));
        countView.setBackgroundColor(Theme.getColor("key_global_light_color"));
        checkboxContainer.addView(countView);

        sendTV = new TextView(context);
        sendTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Grey and normal weight mean nothing is selected. updateSelectCount switches to the
        // accent colour and bold once the selection is non-empty.
        sendTV.setTextColor(0xff888888);
        sendTV.setText(getArguments().getString("sendText", LocaleController.getString("Send", R.string.Send)));
        checkboxContainer.addView(sendTV, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 6, 0, 0, 0));

        bottomBar.setOnClickListener(view -> {
            // An empty selection is ignored, so Send does nothing until at least one row is
            // checked.
            if (listAdapter.getSelectedDialogs() != null
                    && listAdapter.getSelectedDialogs().size() == 0) return;

            //过滤重复的emChat
            ArrayList<Long> chatList = listAdapter.getSelectedDialogs();
            // Passing through a HashSet removes duplicate ids but does not keep selection order.
            ArrayList<Long> collect = new ArrayList<>(new HashSet<>(chatList));
            // Without a callback, the tap does nothing and the fragment stays open.
            if (callback != null) {
                callback.callback(collect);
                // Finishing is posted, 500 ms later when opened from a mini program or on the next
                // loop pass otherwise, after the callback has run.
                ApplicationLoader.applicationHandler.postDelayed(this::finishFragment, isFromMiniProgram ? 500 : 0);
            }
        });

        fragmentView = page1;
        return fragmentView;
    }

    /**
     * Enters search: the bottom bar collapses, the action bar closes, the empty text changes to
     * "NoResult" and the tab row hides. The field is then emptied.
     */
    private void openSearch() {
        searchView.openSearchMode(true);
        hideBottomBar();
        actionBar.close(true);
        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
        if (isMoments) {
            selectButton.setVisibility(View.GONE);
        }
        searchView.getEditText().setText("");
    }

    /**
     * A running show animation is cancelled first. The hide animator then always runs from 44 dp
     * down to 0 over 200 ms, whatever height the bar had reached. A hide already in progress is
     * left alone rather than restarted.
     */
    private void hideBottomBar() {
        if (bottomShowAnimator != null && bottomShowAnimator.isRunning()) {
            bottomShowAnimator.cancel();
        }
        if (bottomHideAnimator == null) {
            bottomHideAnimator = ValueAnimator.ofInt(AndroidUtilities.dp(44), 0).setDuration(200);
            if (bottomBarAnimatorListener == null) {
                bottomBarAnimatorListener = valueAnimator -> {
                    int height = (int) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
                    layoutParams.height = height;
                    bottomBar.setLayoutParams(layoutParams);
                };
            }
            // The listener is added only when the animator is created, so repeated calls never
            // stack listeners.
            bottomHideAnimator.addUpdateListener(bottomBarAnimatorListener);
        } else if (bottomHideAnimator.isRunning()) {
            return;
        }
        bottomHideAnimator.start();
    }

    /**
     * Mirror of hideBottomBar: cancels any running hide and grows the bar from 0 back to 44 dp
     * over 200 ms, without restarting a show already in progress.
     */
    private void showBottomBar() {
        if (bottomHideAnimator != null && bottomHideAnimator.isRunning()) {
            bottomHideAnimator.cancel();
        }
        if (bottomShowAnimator == null) {
            bottomShowAnimator = ValueAnimator.ofInt(0, AndroidUtilities.dp(44)).setDuration(200);
            if (bottomBarAnimatorListener == null) {
                bottomBarAnimatorListener = valueAnimator -> {
                    int height = (int) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
                    layoutParams.height = height;
                    bottomBar.setLayoutParams(layoutParams);
                };
            }
            bottomShowAnimator.addUpdateListener(bottomBarAnimatorListener);
        } else if (bottomShowAnimator.isRunning()) {
            return;
        }
        bottomShowAnimator.start();
    }

    /**
     * Undoes openSearch. The empty text goes back to the dialog-type default, and the list returns
     * to the main adapter, or in moments mode to whichever tab is selected.
     */
    private void closeSearch() {
        searchView.openLabelMode(true);
        showBottomBar();
        actionBar.expand(true);
        if (dialogsType == 4) {
            emptyView.setText(LocaleController.getString("NoGroupToAdd", R.string.NoGroupToAdd));
        } else {
            emptyView.setText(LocaleController.getString("NoData", R.string.NoData));
        }
        if (isMoments) {
            selectButton.setVisibility(View.VISIBLE);
            if (selectShareToChat) {
                listView.setAdapter(listAdapter);
            } else {
                listView.setAdapter(contactsAdapter);
            }
        } else {
            listView.setAdapter(listAdapter);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first only leaves search mode, and the fragment stays open.
        if (searchView.isSearchMode()) {
            closeSearch();
            return false;
        }
        // From a mini program, back brings the mini program forward on SDK 19 and above and
        // finishes this fragment directly.
        if (isFromMiniProgram) {
            if (Build.VERSION.SDK_INT >= 19) {
                MiniProgramUtils.putMiniProgramInFront(getParentActivity());
            }
            finishFragment();
            return false;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The counter shows distinct ids, while the colour uses the raw list size. For example, a
     * selection of [5, 5, 7] shows 2 and turns the label bold.
     */
    private void updateSelectCount() {
        ArrayList<Long> chatList = listAdapter.getSelectedDialogs();
        ArrayList<Long> collect = new ArrayList<>(new HashSet<>(chatList));
        countView.setNumber(collect.size());
        if (listAdapter.getSelectedDialogs().size() == 0) {
            sendTV.setTextColor(0xff888888);
            sendTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            sendTV.setTextColor(Theme.getColor("key_global_light_color"));
            sendTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.dialogsNeedReload) {
            if (listView != null) {
                // Walks backwards so removals do not shift entries not yet visited. Long.valueOf
                // makes remove match by value rather than by index. Ids now present in the loaded
                // dialogs leave searchResult, so they appear only once in ListAdapter.
                for (int i = searchResult.size() - 1; i >= 0; i--) {
                    long id1 = searchResult.get(i);
                    if (getMessagesController().dialogs_dict.containsKey(id1))
                        searchResult.remove(Long.valueOf(id1));
                }
                if (listView.getAdapter() == listAdapter) {
                    // Refreshing only when the main adapter is attached and no layout pass is
                    // running, since RecyclerView rejects data-change notifications during layout
                    // computation.
                    if (!listView.isComputingLayout()) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (id == NotificationCenter.encryptedChatUpdated) {
            // Encrypted chat changes only redraw the main list. Search adapters are left as they
            // are.
            if (listView.getAdapter() == listAdapter) {
                if (!listView.isComputingLayout()) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Must be set before the user taps Send, because the bottom bar does nothing while callback is
     * null.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the selected dialog ids with duplicates removed, in no guaranteed order.
     */
    public interface Callback {
        void callback(ArrayList<Long> result);
    }

    /**
     * Lists the current account's contacts without the account's own user. Selections are stored
     * as user ids in the same list that ListAdapter uses, so switching tabs keeps every choice.
     */
    public class ShareToContactsAdapter extends RecyclerListView.SelectionAdapter {
        private View emptyView;

        private ArrayList<TLRPC.TL_contact> arrContacts = new ArrayList<>();
        /**
         * The row count, fixed when updateData runs rather than read from arrContacts on each
         * call.
         */
        private int appContact = 0;
        private int currentAccount = UserConfig.selectedAccount;

        public void updateData() {
            arrContacts.clear();
            // Works on a copy of the contacts list, so removing the own user does not change
            // ContactsController's list.
            arrContacts.addAll(ContactsController.getInstance(currentAccount).contacts);
            for (int i = 0; i < arrContacts.size(); i++) {
                int userId = arrContacts.get(i).user_id;
                if (UserConfig.getInstance(currentAccount).getClientUserId() == userId) {
                    // Removes only the first entry matching the own user id, then stops.
                    arrContacts.remove(i);
                    break;
                }
            }
            appContact = arrContacts.size();
            // The count is taken before sorting. The sort callback posts notifyDataSetChanged to
            // the UI thread so rows redraw in the new order.
            ContactsController.getInstance(currentAccount).sortOnlineContacts(arrContacts, objects -> AndroidUtilities.runOnUIThread(() -> notifyDataSetChanged()));
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = new ContactUserCell(parent.getContext());
            view.setBackground(Theme.getSelectorDrawable(false));
            view.setBackgroundColor(Theme.getColor("key_share_list_bg"));
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ContactUserCell cell = (ContactUserCell) holder.itemView;
            TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(arrContacts.get(position).user_id);
            cell.setData(user, null, null, 0);
            // Recycled cells are first reset to unchecked, then checked again only if the user id
            // is in the shared selection.
            cell.setChecked(false, true);
            cell.checkBoxBgVisibility(0);
            if (cell.statusView.getVisibility() == View.VISIBLE) {
                cell.statusView.setVisibility(View.GONE);
            }
            if (listAdapter.getSelectedDialogs().contains((long) arrContacts.get(position).user_id)) {
                cell.setChecked(true, true);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // Each count query also posts an update to the shared EmptyView: visible for 0
            // contacts, hidden otherwise.
            showEmptyView(appContact);
            return appContact;
        }

        private void showEmptyView(final int count) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (emptyView != null) {
                        if (count == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        public void setEmptyView(View emptyView) {
            this.emptyView = emptyView;
        }

        /**
         * Toggles the tapped contact's user id in the shared selection and refreshes the counter.
         * Removal goes through indexOf, so only the first copy of the id is removed.
         */
        void toggleSelect(View view, int position) {
            ContactUserCell cell = (ContactUserCell) view;
            Long did = (long) arrContacts.get(position).user_id;
            if (listAdapter.getSelectedDialogs() != null && listAdapter.getSelectedDialogs().contains(did)) {
                listAdapter.getSelectedDialogs().remove(listAdapter.getSelectedDialogs().indexOf(did));
                cell.setChecked(false, true);
            } else {
                if (listAdapter.getSelectedDialogs() != null) {
                    listAdapter.getSelectedDialogs().add(did);
                }
                cell.setChecked(true, true);
            }
            updateSelectCount();
        }
    }

    /**
     * Rows are the searchResult ids first, then the loaded dialogs. For example, 2 search picks
     * and 50 dialogs give 52 rows, and row 2 is dialog 0.
     */
    private class ListAdapter extends DialogsAdapter {

        ListAdapter(int account, Context context, int dialogsType, boolean isAllDialogsList) {
            super(account, context, dialogsType, isAllDialogsList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            CheckableDialogCell cell = new CheckableDialogCell(viewGroup.getContext());
            cell.setBackgroundColor(Theme.getColor("key_share_list_bg"));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            CheckableDialogCell cell = (CheckableDialogCell) viewHolder.itemView;

            long did = 0;
            Object object = getItemObject(i);

            // Recycled cells may have been dimmed for an ignored chat, so every bind first
            // restores full opacity.
            cell.enable();

            // Long items come from searchResult and are drawn checked while they are in the
            // selection.
            if (object instanceof Long) {
                cell.setData((long) object);
                cell.setChecked(getSelectedDialogs() != null && getSelectedDialogs().contains((long) object));
            } else if (object instanceof TLRPC.Dialog) {
                TLRPC.Dialog dialog = (TLRPC.Dialog) object;
                did = dialog.id;
                cell.setData(did);
                // Ignored chats are drawn at half opacity but still bound.
                if (ignoreChats.contains((int) did) || ignoreChats.contains((int) -did)) {
                    cell.disable();
                }
                if (getSelectedDialogs() != null && getSelectedDialogs().contains(did)) {
                    cell.setChecked(true);
                } else {
                    cell.setChecked(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            int count = getDialogsArray() == null ? 0 : getDialogsArray().size();
            return searchResult.size() + count;
        }

        Object getItemObject(int i) {
            // Out-of-range positions, or no dialogs array, return a plain Object. Neither bind
            // branch matches it, so such a cell is only re-enabled.
            if (i < 0 || i >= getItemCount()) return new Object();
            if (i < searchResult.size()) {
                return searchResult.get(i);
            } else {
                if (getDialogsArray() != null) {
                    return getDialogsArray().get(i - searchResult.size());
                }
                return new Object();
            }
        }

        void selectAll() {
            // Replaces the selection with every loaded dialog id. Rows that come from searchResult
            // are not added.
            if (getDialogsArray() == null || getSelectedDialogs() == null) return;
            getSelectedDialogs().clear();
            for (TLRPC.Dialog dialog : getDialogsArray()) {
                getSelectedDialogs().add(dialog.id);
            }
            notifyDataSetChanged();
        }

        void clearSelect() {
            if (getSelectedDialogs() != null) {
                getSelectedDialogs().clear();
            }
            notifyDataSetChanged();
        }

        /**
         * Maps the position to a dialog id with the same layout as getItemObject, using 0 past the
         * end. Ignored chats return without toggling.
         */
        void toggleSelect(View view, int position) {
            CheckableDialogCell cell = (CheckableDialogCell) view;
            long did;
            if (position < searchResult.size()) {
                did = searchResult.get(position);
            } else if (getDialogsArray() != null && position < searchResult.size() + getDialogsArray().size()) {
                did = getDialogsArray().get(position - searchResult.size()).id;
            } else {
                did = 0;
            }
            if (ignoreChats.contains((int) did) || ignoreChats.contains((int) -did)) {
                return;
            }
            if (getSelectedDialogs() != null && getSelectedDialogs().contains(did)) {
                // The long is boxed, so this removes the id by value rather than by index.
                getSelectedDialogs().remove(did);
                cell.setChecked(false);
            } else {
                if (getSelectedDialogs() != null) {
                    getSelectedDialogs().add(did);
                }
                cell.setChecked(true);
            }
        }
    }

    /**
     * Two-tab switch between sharing to chats and to contacts. A tab change restyles both tabs,
     * refreshes the counter, swaps the list adapter and the search hint, and keeps the shared
     * selection.
     */
    public class SelectButton extends LinearLayout {
        private Paint paint = new Paint();
        private TextView shareToChatTv;
        private TextView shareToContactsTv;
        private final GradientDrawable shareToChatDrawable = new GradientDrawable();
        private final GradientDrawable shareToContactsDrawable = new GradientDrawable();

        public SelectButton(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            // Needed so this LinearLayout runs onDraw, which paints the grey frame behind the
            // tabs.
            setWillNotDraw(false);
            // The 0.5 dp padding keeps the grey rounded rectangle from onDraw visible around the
            // tabs as a thin border.
            setPadding(AndroidUtilities.dp(0.5f), AndroidUtilities.dp(0.5f), AndroidUtilities.dp(0.5f), AndroidUtilities.dp(0.5f));
            setOrientation(HORIZONTAL);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#ffb2b2b2"));
            paint.setAntiAlias(true);
            paint.setStrokeWidth(1);

            shareToChatTv = new TextView(context);
            shareToChatTv.setGravity(Gravity.CENTER);
            shareToChatTv.setText(LocaleController.getString("ShareToChats", R.string.ShareToChats));
            shareToChatTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            shareToChatTv.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5));
            shareToChatTv.setTextColor(Theme.getColor("key_shareToChatSelectText"));
            shareToChatTv.setMaxLines(1);
            shareToChatTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(26));
            int radius = AndroidUtilities.dp(AndroidUtilities.getDpSize(10));
            // Radii come in top-left, top-right, bottom-right, bottom-left pairs, so the chats tab
            // is rounded on its left side and the contacts tab on its right.
            shareToChatDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
            shareToChatDrawable.setColor(Theme.getColor("key_shareToChatSelect"));
            shareToChatTv.setBackground(shareToChatDrawable);
            addView(shareToChatTv, LayoutHelper.createLinear(90, LayoutHelper.WRAP_CONTENT, 1, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
            shareToChatTv.setOnClickListener(view -> {
                if (!selectShareToChat) {
                    selectShareToChat = true;
                    stateChange(selectShareToChat);
                    updateSelectCount();
                    listView.setAdapter(listAdapter);
                    searchView.setHintText(getArguments().getString("searchHint", LocaleController.getString("SearchDialog", R.string.SearchDialog)));
                }
            });

            shareToContactsTv = new TextView(context);
            shareToContactsTv.setGravity(Gravity.CENTER);
            shareToContactsTv.setText(LocaleController.getString("ShareToContacts", R.string.ShareToContacts));
            shareToContactsTv.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5));
            shareToContactsTv.setTextColor(Theme.getColor("key_shareToContactsSelectText"));
            shareToContactsTv.setMaxLines(1);
            shareToContactsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(26));
            shareToContactsDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            shareToContactsDrawable.setColor(Theme.getColor("key_shareToContactsSelect"));
            shareToContactsTv.setBackground(shareToContactsDrawable);
            addView(shareToContactsTv, LayoutHelper.createLinear(90, LayoutHelper.WRAP_CONTENT, 1, Gravity.CENTER_VERTICAL, 0.5f, 0, 0, 0));
            shareToContactsTv.setOnClickListener(view -> {
                if (selectShareToChat) {
                    selectShareToChat = false;
                    stateChange(selectShareToChat);
                    updateSelectCount();
                    listView.setAdapter(contactsAdapter);
                    // A "searchHint" argument overrides the default hint for both tabs.
                    searchView.setHintText(getArguments().getString("searchHint", LocaleController.getString("SearchContactOrUserName", R.string.SearchContactOrUserName)));
                }
            });
        }

        /**
         * The active tab always gets the chat-select colours and bold text, and the other tab the
         * contacts-select colours and normal text, so the two colour sets swap between tabs.
         */
        private void stateChange(Boolean shareToChat) {
            if (shareToChat) {
                shareToChatTv.setTextColor(Theme.getColor("key_shareToChatSelectText"));
                shareToChatTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                shareToContactsTv.setTextColor(Theme.getColor("key_shareToContactsSelectText"));
                shareToContactsTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                shareToChatDrawable.setColor(Theme.getColor("key_shareToChatSelect"));
                shareToContactsDrawable.setColor(Theme.getColor("key_shareToContactsSelect"));
            } else {
                shareToChatTv.setTextColor(Theme.getColor("key_shareToContactsSelectText"));
                shareToChatTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shareToContactsTv.setTextColor(Theme.getColor("key_shareToChatSelectText"));
                shareToContactsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


                shareToChatDrawable.setColor(Theme.getColor("key_shareToContactsSelect"));
                shareToContactsDrawable.setColor(Theme.getColor("key_shareToChatSelect"));
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int radius = AndroidUtilities.dp(AndroidUtilities.getDpSize(10));
            // Drawn before the children, so the tabs cover it apart from the padding border and
            // the 0.5 dp gap left by the second tab's margin, where the middle line shows.
            canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius, radius, paint);
            canvas.drawLine(getMeasuredWidth() / 2.0f, 0, getMeasuredWidth() / 2.0f, getMeasuredHeight(), paint);
        }
    }

    /**
     * One selectable dialog row: avatar, name with a type icon, a check badge over the avatar, a
     * divider, a tint when checked and a verified badge. The height is fixed at 58 dp.
     */
    private class CheckableDialogCell extends FrameLayout {
        private TextView nameTV;
        private CheckBox checkBox;
        private FrameLayout checkBoxBg;
        private BackupImageView avatarImage;
        private AvatarDrawable avatarDrawable;
        private boolean verified;
        private int drawableSize;
        TLRPC.Chat chat = null;
        TLRPC.User user = null;

        public void disable() {
            setAlpha(0.5f);
        }

        public void enable() {
            setAlpha(1.0f);
        }

        public CheckableDialogCell(Context context) {
            super(context);
            init();
        }

        private void init() {
            setWillNotDraw(false);
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            addView(content, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL));

            avatarImage = new BackupImageView(getContext());
            avatarImage.setRoundRadius(AndroidUtilities.dp(19));
            content.addView(avatarImage, LayoutHelper.createLinear(37, 37, 10, 0, 10, 0));

            checkBox = new CheckBox(getContext());
            checkBoxBg = new FrameLayout(getContext());
            checkBoxBg.setBackground(getContext().getDrawable(R.drawable.select_contacts_circle_bg));
            checkBoxBg.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setCheckDrawableSize(AndroidUtilities.dip2px(10));
            addView(checkBoxBg, LayoutHelper.createFrame(13.5f, 13.5f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 37, 14, 37, 0));
            addView(checkBox, LayoutHelper.createFrame(11, 11, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 38.5f, 14, 38.5f, 0));

            nameTV = new TextView(getContext());
            nameTV.setTextSize(15);
            nameTV.setMaxLines(1);
            nameTV.setEllipsize(TextUtils.TruncateAt.END);
            nameTV.setPadding(AndroidUtilities.dp(3), 0, AndroidUtilities.dp(3), 0);
            nameTV.setTextColor(Theme.getColor("key_global_general_text_color"));
            nameTV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            nameTV.setCompoundDrawablePadding(AndroidUtilities.dp(2));
            content.addView(nameTV, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 15, 0));

            avatarDrawable = new AvatarDrawable();
            drawableSize = AndroidUtilities.dp(14);
        }

        /**
         * Splits the dialog id into encryptId (high 32 bits) and userId (low 32 bits). If the low
         * part is non-zero, a high part of 1 means a chat by that id, a negative value means a
         * chat by its negation, and a positive value means a user. A zero low part means an
         * encrypted chat, shown by its peer user. For example, -42 gives encryptId -1 and userId
         * -42, so chat 42 is shown.
         */
        public void setData(long did) {
            // Cleared first because cells are recycled and would otherwise keep the previous row's
            // peer.
            chat = null;
            user = null;

            int encryptId = (int) (did >> 32);
            int userId = (int) did;
            verified = false;
            TLRPC.EncryptedChat encryptedChat = null;
            if (userId != 0) {
                if (encryptId == 1) {
                    chat = getMessagesController().getChat(userId);
                    verified = chat != null ? chat.verified : false;
                } else {
                    if (userId < 0) {
                        chat = getMessagesController().getChat(-userId);
                        verified = chat != null ? chat.verified : false;
                    } else {
                        user = getMessagesController().getUser(userId);
                        verified = user != null ? user.verified : false;
                    }
                }
            } else {
                encryptedChat = getMessagesController().getEncryptedChat(encryptId);
                if (encryptedChat != null) {
                    user = getMessagesController().getUser(encryptedChat.user_id);
                }
            }

            String name = null;
            TLRPC.FileLocation photo = null;
            if (user != null) {
                avatarDrawable.setInfo(user);
                // The account's own user is shown as Saved Messages, with the matching avatar and
                // no photo.
                if (UserObject.isUserSelf(user)) {
                    avatarDrawable.setSavedMessages(1);
                } else {
                    if (user.photo != null) {
                        photo = user.photo.photo_small;
                    }
                }
                if (UserObject.isUserSelf(user)) {
                    name = LocaleController.getString("SavedMessages", R.string.SavedMessages);
                } else {
                    name = UserObject.getUserName(user);
                }
                if (encryptedChat != null) {
                    nameTV.setTextColor(Theme.getColor("chats_secretName1"));
                } else {
                    nameTV.setTextColor(Theme.getColor("chats_name1"));
                }
            } else if (chat != null) {
                nameTV.setTextColor(Theme.getColor("chats_name1"));
                name = chat.title;
                if (chat.photo != null) {
                    photo = chat.photo.photo_small;
                }
                avatarDrawable.setInfo(chat);
            }
            if (name != null) {
                nameTV.setText(name);
            }

            // Chats whose photo carries a users list get an avatar bitmap built from those users.
            // Every other peer loads its small photo over the avatar drawable placeholder.
            if (chat != null && chat.photo != null && chat.photo.users != null) {
                Bitmap bitmap = AvatarUtils.formatMergePhotos(chat.photo.users, AndroidUtilities.dp(37), AndroidUtilities.dp(37));
                avatarImage.setImageBitmap(bitmap);
            } else {
                avatarImage.setImage(photo, "50_50", avatarDrawable);
            }

            Drawable drawable = null;

            // The icon marks encrypted chats and the three chat kinds. Users get none, which also
            // clears the icon left by a recycled cell.
            if (encryptedChat != null) {
                drawable = Theme.dialogs_lockDrawable;
            } else if (chat != null) {
                if (chat.megagroup) {
                    drawable = Theme.dialogs_superGroupDrawable;
                } else if (chat.broadcast) {
                    drawable = Theme.dialogs_broadcastDrawable;
                } else {
                    drawable = Theme.dialogs_groupDrawable;
                }
            }
            if (drawable != null) {
                // Compound drawables need bounds, so the icon is sized to the 14 dp drawableSize.
                drawable.setBounds(0, 0, drawableSize, drawableSize);
            }
            nameTV.setCompoundDrawables(drawable, null, null, null);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Forces a 58 dp row height whatever the children measured.
            setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(58));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);


            // The divider starts 61 dp in on the text side, past the avatar, and in RTL layouts
            // ends 61 dp before the right edge instead.
            int padding = LocaleController.isRTL ? 0 : AndroidUtilities.dp(61);
            int h = LocaleController.isRTL ? AndroidUtilities.dp(61) : 0;
            canvas.drawLine(padding, getMeasuredHeight() - AndroidUtilities.dp(0.5f), getMeasuredWidth() - h, getMeasuredHeight() - AndroidUtilities.dp(0.5f), Theme.getDividerPaint_v2(0.5f));
            // Checked rows get a full-cell overlay. setChecked invalidates the cell so this
            // redraws when the state changes.
            if (checkBox != null && checkBox.isChecked()) {
                canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), Theme.contacts_deleteBgPaint);
            }

            if (verified) {
                int cy = getMeasuredHeight() / 2;
                Drawable drawable = Theme.dialogs_verifiedDrawable;
                // The verified badge sits just right of the name text, centred vertically and
                // sized to drawableSize.
                drawable.setBounds(nameTV.getRight(), cy - drawableSize / 2, nameTV.getRight() + drawableSize, cy + drawableSize / 2);
                drawable.draw(canvas);
            }
        }

        public void setChecked(boolean checked) {
            checkBox.setChecked(checked, true);
            invalidate();
        }
    }
}
