/*
 * Shows the incoming contact requests in a list, with an invite-contacts row, a swipe-to-delete
 * action and an in-place search. On creation it registers for contactApplyNeedReload and asks
 * ContactsController to read and refresh the requests, and each reload notification refreshes the
 * adapter. The adapter reports every user action through one Callback, and the argument shape
 * picks the action: no arguments opens the invite screen, an Integer accepts that request, a user
 * opens a chat, and two values delete a request. Tapping the search bar turns search mode on, and
 * resetLayout turns it off; back and a cancel on empty text both call resetLayout.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.Contact.adapter.NewFriendsAdapter;
import org.welnovel.ui.myviews.EmptyView;

public class NewFriendsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private RecyclerView listView;
    private NewFriendsAdapter adapter;
    /**
     * Shown when there are no requests in normal mode; the adapter toggles its visibility from the
     * item count.
     */
    private EmptyView emptyView;
    private SearchView searchView;
    /**
     * Becomes the adapter's empty view while search mode is on.
     */
    private EmptyView searchEmptyView;

    @Override
    public boolean onFragmentCreate() {
        // Registered here and removed in onFragmentDestroy, so notifications only arrive while the
        // fragment exists.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactApplyNeedReload);
        ContactsController.getInstance().readContactApply();
        ContactsController.getInstance().getContactsApplyDifference();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactApplyNeedReload);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("", R.string.NewFriends));
        actionBar.setBackButtonDrawable(Theme.back_button_drawable);
        ActionBarMenu menu = actionBar.createMenu();
        menu.addItem(1, Theme.actionbar_add_contact_drawable);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is handled as the back button; 1 is the add item created just above.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    presentFragment(new AddContactActivity());
                }
            }
        });


        FrameLayout rootView = new FrameLayout(context);

        listView = new RecyclerView(context);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewFriendsAdapter();
        listView.setAdapter(adapter);
        // The 40 top margin leaves room for the search bar, which is added after the list with a
        // height of 40 dp so it sits above the list.
        rootView.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 40, 0, 0));

        searchView = new SearchView(context, true, false, true);
        searchView.setHintText(LocaleController.getString("SearchNewFriends", R.string.SearchNewFriends));
        rootView.addView(searchView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(40)));

        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(LocaleController.getString("NoNewFriends", R.string.NoNewFriends));
        // A top margin of 76 places the message below the 40-high search bar rather than over it.
        rootView.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 76, 0, 0));
        // Normal mode starts with this empty view; the search-bar click and resetLayout swap it
        // out and back.
        adapter.setEmptyView(emptyView);

        searchEmptyView = new EmptyView(context);
        searchEmptyView.setVisibility(View.GONE);
        searchEmptyView.setText(LocaleController.getString("NoContactForSearchResult", R.string.NoContactForSearchResult));
        rootView.addView(searchEmptyView);

        adapter.setCallback(new Callback() {
            @Override
            public void callback(Object... params) {
                // The adapter calls with no arguments from the invite row.
                if (params == null || params.length == 0) {
                    presentFragment(new InviteContactsActivity());
                } else if (params.length == 1) {
                    Object arg = params[0];
                    // An Integer is a request id from a cell's Add button; the list is refreshed
                    // once the accept call reports back.
                    if (arg instanceof Integer) {
                        ContactsController.getInstance().acceptContactsApply((Integer) arg, new Callback() {
                            @Override
                            public void callback(Object... objects) {
                                // The refresh is posted to the UI thread, where RecyclerView
                                // adapters must be notified.
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    } else if (arg instanceof TLRPC.User) {
                        // A user comes from tapping a row; the chat opens only if checkCanOpenChat
                        // allows it for that user id.
                        Bundle args = new Bundle();
                        args.putInt("user_id", ((TLRPC.User) arg).id);
                        if (MessagesController.getInstance().checkCanOpenChat(args, NewFriendsActivity.this)) {
                            presentFragment(new ChatActivity(args));
                        }
                    }
                } else if (params.length == 2) {
                    // Two values come from the swipe menu as (slide item index, request id); the
                    // request id in the second slot is wrapped in a one-element list and passed to
                    // deleteContactApply.
                    Integer groupid = (Integer) params[0];
                    int index = (Integer) params[1];
                    ArrayList<Integer> groupIds = new ArrayList<>();
                    groupIds.add(index);
                    ContactsController.getInstance().deleteContactApply(groupIds);
                }

            }
        });
        searchView.setCallback(new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                // Each text change goes straight to the adapter, which debounces and filters the
                // requests itself.
                adapter.search(text);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancel with text in the field only clears the text; a cancel with the field
                // already empty leaves search mode.
                if (TextUtils.isEmpty(searchView.getEditText().getText().toString())) {
                    resetLayout();
                } else {
                    searchView.getEditText().setText("");
                }

            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering search mode hides both empty views and switches the adapter to its
                // search list and empty view. The results start empty, so no rows show until text
                // is typed.
                if (!searchView.isSearchMode) {
                    emptyView.setVisibility(View.GONE);
                    searchEmptyView.setVisibility(View.GONE);
                    adapter.isSearchResult = true;
                    adapter.setEmptyView(searchEmptyView);
                    searchView.openSearchMode();
                    adapter.updateSearchResults(new ArrayList<Integer>(), new ArrayList<CharSequence>());
                }
            }
        });
        fragmentView = rootView;

        return fragmentView;
    }

    /**
     * Returns to normal mode by undoing what the search-bar click set up, clearing the query text
     * and emptying the stored results.
     */
    private void resetLayout() {
        searchView.openLabelMode();
        adapter.isSearchResult = false;
        emptyView.setVisibility(View.GONE);
        searchEmptyView.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        searchView.getEditText().setText("");
        adapter.updateSearchResults(new ArrayList<Integer>(), new ArrayList<CharSequence>());
    }

    @Override
    public boolean onBackPressed() {
        // While searching, back leaves search mode instead of reaching the base handling.
        if (adapter.isSearchResult) {
            resetLayout();
            return false;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.contactApplyNeedReload) {
            // Rebinds rows from ContactsController's current request list, then calls
            // readContactApply again as onFragmentCreate did.
            adapter.notifyDataSetChanged();
            ContactsController.getInstance().readContactApply();
        }
    }
}
