/*
 * Shows the account's contacts as a sectioned list with sticky headers and a letter index on the
 * right, under a search bar that scrolls away with the list. Tapping the bar switches to a search
 * mode: the action bar collapses and a result list fades in over the contacts while the index
 * fades out. Cancel or back reverses this. Taps in either list go to a ContactsActivityCallback,
 * and the fragment closes only when that callback returns true. The fragment observes
 * contactsDidLoaded from onFragmentCreate until onFragmentDestroy and refreshes the adapter each
 * time it fires.
 */
package org.welnovel.ui.Contact;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.Contact.adapter.ContactsForChatShareAdapter;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import decoration.StickyHeaderDecoration;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.IndexView;
import org.welnovel.ui.ptcells.ContactUserCell;

public class ContactsForChatShareActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private ContactUserCell selfInfoView;
    private SearchView searchView;
    private RecyclerListView searchRV;
    private RecyclerView rv;
    private ContactsForChatShareAdapter adapter;
    private SearchAdapter searchAdapter;
    private EmptyView emptyView;
    /**
     * May be null. It has to be set before createView runs for its chat id to reach the adapter,
     * since that id is read only once, there.
     */
    private ContactsActivityCallback callback;

    private IndexView indexView;
    private StickyHeaderDecoration decor;
    /**
     * Holds the current mode-switch fade. Each switch replaces it, after cancelling it first if it
     * is still running.
     */
    private AnimatorSet changeModeAnimatorSet = new AnimatorSet();

    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoaded);

        return super.onFragmentCreate();
    }


    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoaded);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Contacts", R.string.Contacts));
        actionBar.setDividerLine();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // An id of -1 leaves search mode first when it is open, and only otherwise closes
                // the fragment.
                if (id == -1) {
                    if (searchView.isSearchMode()) {
                        closeSearchMode();
                    } else {
                        finishFragment();
                    }
                }
            }
        });

        FrameLayout layout = new FrameLayout(context);
        LinearLayoutManager layoutManager;
        rv = new RecyclerView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                // Each list shows or hides the shared empty view only while its own mode is
                // active, so a layout pass in the hidden list cannot override the visible one.
                if (!searchView.isSearchMode()) {
                    if (getAdapter() == null || getAdapter().getItemCount() == 0) {
                        emptyView.setVisibility(VISIBLE);
                    } else {
                        emptyView.setVisibility(GONE);
                    }
                }
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent e) {
                // touches under the search bar belong to it, not to the list
                if (e.getY() < searchView.getMeasuredHeight() + searchView.getTranslationY()) {
                    // Returning false leaves the event unhandled by the list, so taps in that
                    // strip do not select a contact.
                    return false;
                }
                return super.dispatchTouchEvent(e);
            }
        };
        // The 44dp top padding reserves room for the 44dp search bar. With clipToPadding off, rows
        // still draw underneath the bar as they scroll up.
        rv.setPadding(0, AndroidUtilities.dp(44), 0, 0);
        rv.setClipToPadding(false);
        layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        decor = new StickyHeaderDecoration();
        rv.addItemDecoration(decor);
        layout.addView(rv, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP));

        indexView = new IndexView(context, true, false, false);
        layout.addView(indexView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));

        searchRV = new RecyclerListView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                if (searchView.isSearchMode()) {

                    if (getAdapter() == null || getAdapter().getItemCount() == 0) {
                        emptyView.setVisibility(VISIBLE);
                    } else {
                        emptyView.setVisibility(GONE);
                    }

                }
            }
        };
        searchRV.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        // Starts fully transparent so that openSearchMode can fade it in from alpha 0.
        searchRV.setAlpha(0);
        searchRV.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        searchRV.setVisibility(View.GONE);
        // The 44dp top margin keeps the results and the empty view below the search bar, which
        // stays on screen in search mode.
        layout.addView(searchRV, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 44, 0, 0));

        searchView = new SearchView(context);
        searchView.setNeedCancelButton(true);
        searchView.setHintText(LocaleController.getString("SearchContactOrUserName", R.string.SearchContactOrUserName));
        // The search bar is added after both lists, so the FrameLayout draws it above them.
        layout.addView(searchView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44));

        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(LocaleController.getString("NoContacts", R.string.NoContacts));
        layout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 44, 0, 0));


        adapter = new ContactsForChatShareAdapter();
        if (callback != null)
            adapter.setChatId(callback.getChatId());
        decor.setAdapter(adapter);
        rv.setAdapter(adapter);
        // Fills the list right away; a later contactsDidLoaded notification calls update() again.
        adapter.update();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                dealScroll();
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                dealScroll();
            }

            // Makes the search bar follow the first row. The translation is the first row's bottom
            // minus (its height + top padding). For example, with a 44px padding and a 60px row,
            // the row at rest spans 44–104, giving 104 - 104 = 0; after 30px of scroll the bottom
            // is 74, giving -30, so the bar moves up with the row. While that row's top is still
            // below 0, the index highlights "search".
            private void dealScroll() {
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    View view = layoutManager.findViewByPosition(0);
                    if (view != null) {
                        int searchTop = view.getMeasuredHeight() + rv.getPaddingTop();
                        searchView.setTranslationY(view.getBottom() - searchTop);
                        if (view.getTop() > 0) {
                            indexView.setSectionSelected("search");
                        } else {
                            indexView.setSectionSelected(adapter.getSectionTitle(adapter.getSectionForPosition(position)));
                        }
                    }
                } else {
                    indexView.setSectionSelected(adapter.getSectionTitle(adapter.getSectionForPosition(position)));
                    // Once row 0 is off screen, the bar is pinned fully hidden at minus its
                    // height, even after a fast fling that skipped the intermediate offsets.
                    if (searchView.getTranslationY() > -searchView.getMeasuredHeight())
                        searchView.setTranslationY(-searchView.getMeasuredHeight());
                }

            }
        });

        // The tapped cell and its data go to the callback, and the fragment closes only on a true
        // result.
        adapter.setListener((v, customData) -> {
            if (callback != null && callback.onItemClickListener(v, customData)) {
                finishFragment();
            }
        });

        searchView.setOnClickListener(v -> {
            FileLog.d("searchView searchView.setOnClickListener");
            // Taps on the bar are ignored while search mode is already open.
            if (searchView.isSearchMode())
                return;
            FileLog.d("searchView OnClickListener");
            searchRV.setVisibility(View.VISIBLE);
            openSearchMode();
        });
        searchView.setCallback(new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                // A non-empty query switches the empty view's message from "no contacts" to "no
                // result". The query, empty or not, is then passed to searchDialogs.
                if (text.length() != 0) {
                    searchAdapter.notifyDataSetChanged();
                    if (emptyView != null) {
                        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
                    }
                }
                // searchAdapter is only assigned further down in createView; this is reached only
                // from text input, after createView has returned.
                searchAdapter.searchDialogs(text);
            }

            @Override
            public void onCancel() {
                closeSearchMode();
            }
        });


        ArrayList<String> indexNames = new ArrayList<>();
        // The index is built from a copy of the adapter's sections. ArrayList.remove(Object) drops
        // just the first "" entry, so one untitled section stays out of the side index.
        indexNames.addAll(adapter.getSectionArray());
        indexNames.remove("");
        indexView.setIndexData(indexNames);
        indexView.setCallback(new IndexView.Callback() {
            @Override
            public void onSelectSectionChanged(String sectionString) {
                ArrayList<String> sections = adapter.getSectionArray();
                if (sections != null) {
                    int index = sections.indexOf(sectionString);
                    // A name that is not a section, such as the "search" entry that dealScroll
                    // highlights, scrolls back to the very top and shows the whole search bar.
                    if (index < 0) {
                        layoutManager.scrollToPositionWithOffset(0, -rv.getPaddingTop());
                        searchView.setTranslationY(0);

                    } else {
                        int position = adapter.getSectionStartPosition(index);
                        // Jumping to the first section puts row 0 at the list's top edge, so the
                        // bar is moved up by the top padding to stay in line with the row, as
                        // dealScroll would place it.
                        if (position == 0) {
                            layoutManager.scrollToPositionWithOffset(position, -rv.getPaddingTop());
                            searchView.setTranslationY(-rv.getPaddingTop());
                        } else {
                            layoutManager.scrollToPositionWithOffset(position, -rv.getPaddingTop());
                        }
                    }
                }
            }

            @Override
            public void onCancelSelect() {

            }
        });


        // The result list is filled through searchDialogs from the search callback above.
        searchAdapter = new SearchAdapter(currentAccount, context, null, true, false, false, true, 0);

        searchRV.setAdapter(searchAdapter);

        searchRV.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                TLRPC.User user;
                // Each result is cast to TLRPC.User and sent with a null cell, so callbacks must
                // handle a null view here.
                user = (TLRPC.User) searchAdapter.getItem(i);
                if (callback != null && callback.onItemClickListener(null, user))
                    finishFragment();
            }
        });
        searchRV.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the soft keyboard so that more results are
                // visible.
                AndroidUtilities.hideKeyboard(searchView.getEditText());
            }
        });
        fragmentView = layout;
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));

        return fragmentView;
    }


    private void openSearchMode() {
        searchView.openSearchMode();
        // The action bar collapses, the result list becomes visible, and then the index and
        // results cross-fade over each other.
        actionBar.close(true);
        FileLog.d("searchView openSearchMode");
        searchRV.setVisibility(View.VISIBLE);
        // The field is shared by both modes, so a running transition is cancelled before a fresh
        // set starts the next one.
        if (changeModeAnimatorSet.isRunning())
            changeModeAnimatorSet.cancel();
        changeModeAnimatorSet = new AnimatorSet();
        changeModeAnimatorSet.playTogether(ObjectAnimator.ofFloat(indexView, "alpha", 1, 0), ObjectAnimator.ofFloat(searchRV, "alpha", 0, 1));
        changeModeAnimatorSet.start();
    }

    private void closeSearchMode() {
        searchView.openLabelMode();
        actionBar.expand(true);
        FileLog.d("searchView closeSearchMode");
        // The result list is hidden at once, before its alpha animation runs, while the index
        // fades back in.
        searchRV.setVisibility(View.GONE);
        if (changeModeAnimatorSet.isRunning())
            changeModeAnimatorSet.cancel();
        changeModeAnimatorSet = new AnimatorSet();
        changeModeAnimatorSet.playTogether(ObjectAnimator.ofFloat(indexView, "alpha", 0, 1), ObjectAnimator.ofFloat(searchRV, "alpha", 1, 0));
        changeModeAnimatorSet.start();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Removes the laid-out rows, then rebinds them 100ms later, posted on the list, so they
        // are built again for the new configuration.
        rv.removeAllViews();
        rv.postDelayed(() -> adapter.notifyDataSetChanged(), 100);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.contactsDidLoaded) {
            // Any other notification id is ignored; only a contacts reload rebuilds the adapter's
            // data.
            adapter.update();
        }
    }

    public void setCallback(ContactsActivityCallback contactsActivityCallback) {
        callback = contactsActivityCallback;
    }

    /**
     * Defaults for callers that override only part of it: a chat id of 0, and taps that return
     * false, so the fragment stays open.
     */
    public static class ContactsActivityCallback {
        public int getChatId() {
            return 0;
        }

        public boolean onItemClickListener(ContactUserCell v, TLObject user) {
            return false;
        }

    }
}
