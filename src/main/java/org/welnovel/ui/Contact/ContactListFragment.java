/*
 * Builds a contacts screen: a sectioned contact list with sticky headers, an index strip on the
 * right, a search bar overlaid at the top that slides away as the list scrolls, and a search
 * results list that fades in over the contacts while searching. The list, the results list and the
 * bar share one empty view, whose visibility each list sets from its own layout pass depending on
 * search mode. Taps on contacts or results go to an optional ContactSelectFilter, and the fragment
 * closes when it accepts one. A contactsDidLoad notification reloads the adapter and rebuilds the
 * index. The filter must be set before createView for its selection limit to reach the adapter.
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

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TLObject;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.Contact.adapter.ContactSectionAdapter;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.IndexView;
import org.welnovel.ui.ptcells.ContactUserCell;
import decoration.StickyHeaderDecoration;

public class ContactListFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private RecyclerView recyclerView;
    private IndexView sectionView;
    private SearchView searchView;
    private RecyclerListView searchResultsView;

    private ContactSectionAdapter adapter;
    private SearchAdapter searchAdapter;
    private EmptyView emptyView;
    /**
     * Shared by opening and closing search; each of them cancels a running set and starts a new
     * one.
     */
    private AnimatorSet searchAnimator = new AnimatorSet();

    private ContactUserCell userCell;
    /**
     * Null means no tap ever closes the fragment.
     */
    private ContactSelectFilter contactFilter;
    private StickyHeaderDecoration decoration;

    public ContactListFragment() {
        super();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Contacts", R.string.Contacts));
        actionBar.updateTitleLayout();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is acted on: it leaves search mode if open, otherwise closes the
                // fragment.
                if (id == -1) {
                    if (searchView.isSearchMode()) closeSearchMode();
                    else finishFragment();
                }
            }
        });

        FrameLayout layout = new FrameLayout(context);
        recyclerView = new RecyclerView(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Touches above the bar's current bottom edge (translation plus height) are
                // refused so the overlaid bar gets them; e.g. with height 132 and translation -60,
                // any touch with y below 72 is not handled by the list.
                float y = ev.getY();
                float h = searchView.getMeasuredHeight();
                if (y < searchView.getTranslationY() + h) return false;
                return super.dispatchTouchEvent(ev);
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                // Outside search mode this list decides the empty view; the results list decides
                // it while searching.
                if (!searchView.isSearchMode()) {
                    if (getAdapter() == null || getAdapter().getItemCount() == 0) emptyView.setVisibility(View.VISIBLE);
                    else emptyView.setVisibility(View.GONE);
                }
            }
        };
        // The top padding matches the bar's height of 44, and with clipping off the rows scroll up
        // underneath the bar.
        recyclerView.setPadding(0, AndroidUtilities.dp(44.0f), 0, 0);
        recyclerView.setClipToPadding(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        decoration = new StickyHeaderDecoration();
        recyclerView.addItemDecoration(decoration);
        layout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP));
        sectionView = new IndexView(context, true, false, false);
        layout.addView(sectionView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        searchResultsView = new RecyclerListView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                if (searchView.isSearchMode()) {
                    if (getAdapter() == null || getAdapter().getItemCount() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    else emptyView.setVisibility(View.GONE);
                }
            }
        };
        searchResultsView.setLayoutManager(new LinearLayoutManager(context));
        searchResultsView.setAlpha(0.0f);
        searchResultsView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        searchResultsView.setVisibility(View.GONE);
        // The top margin of 44 keeps the results below the search bar.
        layout.addView(searchResultsView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, Gravity.TOP, 0.0f, 44.0f, 0.0f, 0.0f));

        // Added after both lists so it draws above them.
        searchView = new SearchView(context, true, false, false);
        searchView.setHintText(LocaleController.getString("SearchContactOrUserName", R.string.SearchContactOrUserName));
        layout.addView(searchView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44));

        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(LocaleController.getString("NoContacts", R.string.NoContacts));
        layout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, Gravity.TOP, 0.0f, 44.0f, 0.0f, 0.0f));

        adapter = new ContactSectionAdapter();
        // The filter's selection limit is passed to the adapter through setChatId, only if the
        // filter was set before this point.
        if (contactFilter != null) adapter.setChatId(contactFilter.getSelectionLimit());
        decoration.setAdapter(adapter);
        recyclerView.setAdapter(adapter);
        // Loaded before the section titles are read further down.
        adapter.update();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // While row 0 is the first visible row, the bar follows it: translation = row bottom −
            // (row height + padding top); e.g. height 100, padding 132, bottom 232 gives 0 (bar
            // fully shown), and after 50 px of scroll, bottom 182 gives -50.
            private void updateSectionHeader() {
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (pos == 0) {
                    View view = layoutManager.findViewByPosition(0);
                    if (view != null) {
                        int top = view.getMeasuredHeight();
                        top += recyclerView.getPaddingTop();
                        searchView.setTranslationY(view.getBottom() - top);
                        // While row 0's top is still below the list's top edge, the index marks
                        // "search" rather than a section.
                        if (view.getTop() > 0) sectionView.setSectionSelected("search");
                        else
                            sectionView.setSectionSelected(adapter.getSectionHeader(adapter.getSectionForPosition(pos)));
                    }
                } else {
                    sectionView.setSectionSelected(adapter.getSectionHeader(adapter.getSectionForPosition(pos)));
                    // Once row 0 is off screen the bar is pinned fully hidden, and only moved when
                    // it is not already there.
                    if (searchView.getTranslationY() > -searchView.getMeasuredHeight()) {
                        searchView.setTranslationY(-searchView.getMeasuredHeight());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Both scroll state changes and each scroll step recompute the bar position and
                // selected index entry.
                super.onScrollStateChanged(recyclerView, newState);
                updateSectionHeader();

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateSectionHeader();
            }
        });

        adapter.setOnItemClickListener((view, user) -> onContactSelected(view, user));

        searchView.setOnClickListener(this::onSearchClick);
        searchView.setCallback(new SearchView.Callback() {
            @Override
            public void onCancel() {
                closeSearchMode();
            }

            @Override
            public void onTextChanged(String s) {
                // Non-empty text clears old results and switches the empty text to the no-result
                // message; empty text still reaches searchDialogs.
                if (s.length() != 0) {
                    searchAdapter.cleanSearchResult();
                    if (emptyView != null)
                        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
                }
                searchAdapter.searchDialogs(s);
            }
        });

        // A new list is filled so removing the empty title changes only this copy; remove drops
        // just the first "".
        ArrayList<String> sections = new ArrayList<>();
        sections.addAll(adapter.getSectionTitles());
        sections.remove("");
        sectionView.setIndexData(sections);
        sectionView.setCallback(new IndexView.Callback() {
            @Override
            public void onSelectSectionChanged(String section) {
                ArrayList<String> sections = adapter.getSectionTitles();
                if (sections != null) {
                    // A section absent from the adapter's titles scrolls to the top and shows the
                    // bar fully.
                    int index = sections.indexOf(section);
                    if (index < 0) {
                        // An offset of 0 puts the row just below the padding, so the fully shown
                        // bar does not cover it.
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        searchView.setTranslationY(0);
                    } else {
                        int position = adapter.getSectionStartPosition(index);
                        if (position == 0) {
                            // For the first row, an offset of minus the padding puts it at the
                            // list's very top, and the bar is moved up by that padding, which
                            // equals its height, so it is hidden.
                            layoutManager.scrollToPositionWithOffset(position, -recyclerView.getPaddingTop());
                            searchView.setTranslationY(-recyclerView.getPaddingTop());
                        } else
                            layoutManager.scrollToPositionWithOffset(position, -recyclerView.getPaddingTop());
                    }
                }
            }

            @Override
            public void onCancelSelect() {
            }
        });


        searchAdapter = new SearchAdapter(currentAccount, context, null, true, false, false, true, 0);
        searchResultsView.setAdapter(searchAdapter);
        searchResultsView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Search rows give the filter a null cell, since there is no ContactUserCell for
                // them.
                TLRPC.User user = (TLRPC.User) searchAdapter.getItem(position);
                if (contactFilter != null && contactFilter.isSelectable(null, user)) {
                    finishFragment();
                }
            }
        });
        searchResultsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change in the results hides the keyboard.
                searchView.hideKeyboard();
            }
        });
        fragmentView = layout;
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        return fragmentView;
    }

    /**
     * Reverses openSearchMode: results are hidden at once, the index fades from 0 to 1 and the
     * results' alpha goes back to 0 for the next opening.
     */
    private void closeSearchMode() {
        searchView.openLabelMode(true);
        actionBar.closeSearchField(true);
        FileLog.debug("searchView closeSearchMode");
        searchResultsView.setVisibility(View.GONE);
        // A running open fade is stopped before the close fade starts in a fresh AnimatorSet.
        if (searchAnimator.isRunning()) {
            searchAnimator.cancel();
        }
        searchAnimator = new AnimatorSet();
        searchAnimator.playTogether(ObjectAnimator.ofFloat(sectionView, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(searchResultsView, "alpha", 1f, 0f));
        searchAnimator.start();
    }

    private void onContactSelected(ContactUserCell view, TLObject user) {
        // The filter decides; a true result closes the fragment.
        if (contactFilter != null && contactFilter.isSelectable(view, user)) {
            finishFragment();
        }
    }

    private void onSearchClick(View view) {
        FileLog.debug("searchView searchView.setOnClickListener");
        // Taps while already searching are ignored.
        if (searchView.isSearchMode()) return;
        FileLog.debug("searchView OnClickListener");
        searchResultsView.setVisibility(View.VISIBLE);
        openSearchMode();
    }

    private void notifyContactsChanged() {
        adapter.notifyDataSetChanged();
    }

    private void openSearchMode() {
        searchView.openSearchMode(true);
        actionBar.openSearchField(true);
        FileLog.debug("searchView openSearchMode");
        searchResultsView.setVisibility(View.VISIBLE);
        if (searchAnimator.isRunning()) searchAnimator.cancel();
        searchAnimator = new AnimatorSet();
        // Index fades out while results fade in, over the visibility just set.
        searchAnimator.playTogether(ObjectAnimator.ofFloat(sectionView, "alpha", 1.0f, 0.0f), ObjectAnimator.ofFloat(searchResultsView, "alpha", 0f, 1f));
        searchAnimator.start();
    }

    @Override
    public void onConfigurationChanged(Configuration ne) {
        super.onConfigurationChanged(ne);
        // Every row view is dropped and the list refreshed 100 ms later, so rows are rebuilt under
        // the new configuration.
        recyclerView.removeAllViews();
        recyclerView.postDelayed(() -> notifyContactsChanged(), 100);
    }

    @Override
    public boolean onFragmentCreate() {
        // Registered here and removed in onFragmentDestroy, so the adapter hears about contact
        // loads for the fragment's lifetime.
        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoad);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoad);
    }

    /**
     * Read at click time, but read for the selection limit only once, in createView.
     */
    public void setContactFilter(ContactSelectFilter all) {
        contactFilter = all;
    }

    /**
     * Default filter: nothing is selectable and the limit is 0; a subclass overrides these to
     * accept a contact, given a null cell for search results.
     */
    public static class ContactSelectFilter {

        public boolean isSelectable(ContactUserCell cell, TLObject user) {
            return false;
        }

        public int getSelectionLimit() {
            return 0;
        }

    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.contactsDidLoad) {
            // Reloads the adapter and rebuilds the index the same way createView does, without the
            // empty title.
            adapter.update();
            ArrayList<String> sections = new ArrayList<>(adapter.getSectionTitles());
            sections.remove("");
            sectionView.setIndexData(sections);
        }
    }

}
