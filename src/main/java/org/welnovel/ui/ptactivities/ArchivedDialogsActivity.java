/*
 * Shows a ChatView list for folder id 1 under an action bar, with a bottom strip for picking
 * several chats at once. createView runs initactionbar first (search listener, menu click routing,
 * starting menu set), then initViews, which builds the ChatView and a ContactsView, the container
 * FrameLayout and the bottom strip. Last, initbadge attaches a ChatView.Delegate that shows and
 * hides action bar items as selection, pin, mute, read and leave states change. onFragmentCreate
 * and onFragmentDestroy form a pair: one registers the close notification and turns off pulling on
 * the mini-program recent list, the other undoes both.
 */
package org.welnovel.ui.ptactivities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.main.ContactsView;
import org.welnovel.ui.main.ChatView;
import org.welnovel.ui.miniProgram.MiniProgramUtils;

public class ArchivedDialogsActivity extends MainActivity_V2 implements NotificationCenter.NotificationCenterDelegate {


    private static String TAG = ArchivedDialogsActivity.class.getSimpleName();
    private Context mContext;

    private FrameLayout flt_content_container;
    private ChatView fmt_dialogs;
    private ContactsView fmt_contacts;
    /**
     * Passed to the ChatView constructor in initFragment and never changed, so every list built
     * here shows folder 1.
     */
    private int folderId = 1;
    private FragmentManager manager;
    private RelativeLayout layoutDeleteContact;
    private TextView tvSelected, tvSelectAll;
    /**
     * searching is set by the search listener and selectMode by the delegate's
     * onSelectionModeChanged.
     */
    private boolean searching, selectMode;

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Only this one notification id is handled; the observer for it is added in
        // onFragmentCreate and removed in onFragmentDestroy.
        if (id == NotificationCenter.closeArchivedDialogsActivity) {
            finishFragment();
        }
    }

    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.closeArchivedDialogsActivity);
        // Pulling on the mini-program recent list stays off while this screen exists;
        // onFragmentDestroy passes true to turn it back on.
        MiniProgramUtils.miniRecentListCanPullOrNot(false);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Once the ChatView exists, its return value decides whether the press is consumed, and
        // this screen does not close itself here; it finishes directly only when createView has
        // not built the list yet.
        if (fmt_dialogs != null) {
            return fmt_dialogs.onPageBackPressed();
        }
        finishFragment();
        return true;
    }


    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        MiniProgramUtils.miniRecentListCanPullOrNot(true);
        getNotificationCenter().removeObserver(this, NotificationCenter.closeArchivedDialogsActivity);
        if (fmt_dialogs != null) {
            fmt_dialogs.onPageDestroy();
        }
        // Hides the keyboard for whichever view has focus, such as the search field, so it does
        // not stay open after the screen closes.
        AndroidUtilities.hideKeyboard(getParentActivity().getCurrentFocus());
    }

    @Override
    public View createView(Context context) {

        mContext = context;

        initactionbar();

        // The cast requires the parent activity to be a FragmentActivity; otherwise it throws
        // ClassCastException.
        manager = ((FragmentActivity) getParentActivity()).getSupportFragmentManager();

        initViews();

        initbadge();

        // The returned container holds, from bottom to top, the chat list, the action bar and the
        // selection strip.
        return flt_content_container;
    }

    private void initSelectArea(View view) {
        layoutDeleteContact = view.findViewById(R.id.layoutDeleteContact);
        // The strip stays hidden until the delegate reports selection mode. The delete button
        // inside it is also hidden, so the strip only shows the count and the select-all toggle.
        layoutDeleteContact.setVisibility(View.GONE);
        layoutDeleteContact.setBackgroundColor(Theme.getColor("bottomBarDefault"));
        tvSelected = layoutDeleteContact.findViewById(R.id.tvSelected);
        ((TextView) layoutDeleteContact.findViewById(R.id.tvDelete)).setVisibility(View.GONE);
        tvSelectAll = layoutDeleteContact.findViewById(R.id.tvSelectAll);
        tvSelectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
        tvSelectAll.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fmt_dialogs != null) {
                    // The label names the next action. When every chat is selected, the tap clears
                    // the selection and the label goes back to SelectAll; otherwise it selects all
                    // and the label becomes UnSelectAll.
                    if (fmt_dialogs.isAllSelected()) {
                        tvSelectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                        fmt_dialogs.unselectAll();
                    } else {
                        tvSelectAll.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
                        fmt_dialogs.selectAll();
                    }
                }
            }
        });
    }

    private void initbadge() {
        if (fmt_dialogs != null) {
            fmt_dialogs.setDelegate(new ChatView.Delegate() {

                @Override
                public void onUnreadCountChanged(int count) {

                }

                @Override
                public void onFirstVisibleItemChanged(int totalItemCount) {

                }

                @Override
                public void onScrolled(int position, RecyclerView recyclerView) {
                }

                @Override
                public void onSelectionModeChanged() {
                    if (actionBar == null || fmt_dialogs == null) {
                        return;
                    }
                    if (tvSelected != null) {
                        // The counter is reset to 0 on every mode change, both on entry and on
                        // exit.
                        tvSelected.setText(String.format(LocaleController.getString("SelectedTitle", R.string.SelectedTitle), 0));
                    }
                    // Entering selection mode puts the action bar into select mode, hides the
                    // title, shows the strip and resets the toggle label. Leaving reverses this
                    // and calls onSelectedCountChanged(0, ...) to hide the per-selection items.
                    if (fmt_dialogs.isSelectionMode()) {
                        actionBarBuilder.setSelectMode(true, false);
                        actionBarBuilder.showTitle(false);
                        selectMode = true;
                        layoutDeleteContact.setVisibility(View.VISIBLE);
                        tvSelectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                    } else {
                        actionBarBuilder.setSelectMode(false, false);
                        actionBarBuilder.showTitle(true);
                        layoutDeleteContact.setVisibility(View.GONE);
                        onSelectedCountChanged(0, false, false);
                        selectMode = false;
                    }
                    // Reason 2 is passed after a selection mode change; the search listener passes
                    // 1 on expand and 0 on collapse.
                    updateMenuForReason(2);
                }

                @Override
                public void onSelectedCountChanged(int count, boolean cannotPinTop, boolean allPined) {
                    // With at least one chat selected, only delete and more are shown here; pin,
                    // mute and read items are switched by their own callbacks.
                    if (count > 0) {
                        if (actionBarBuilder != null) {
                            ArrayList<Integer> ids = new ArrayList<>();
                            ids.add(deleteItemId);
                            ids.add(moreItemId);
                            actionBarBuilder.displayMenuByIds(ids, false);
                        }

                    } else {
                        // With zero selected, all six action items are hidden. Leaving selection
                        // mode reaches this branch while isSelectionMode is already false, so the
                        // return below stops setSelectionState from being called again.
                        if (actionBarBuilder != null) {
                            ArrayList<Integer> ids = new ArrayList<>();
                            ids.add(deleteItemId);
                            ids.add(muteItemId);
                            ids.add(unmuteItemId);
                            ids.add(moreItemId);
                            ids.add(pinItemId);
                            ids.add(unpinItemId);
                            actionBarBuilder.hiddenMenuByIds(ids, false);
                        }
                        if (fmt_dialogs == null || !fmt_dialogs.isSelectionMode()) {
                            return;
                        }
                        // The same call the back button uses to leave selection, so unselecting
                        // the last chat ends selection mode.
                        fmt_dialogs.setSelectionState(0);
                    }
                }


                @Override
                public void onPinStateChanged(boolean canPinTop, int selectCount) {
                    if (actionBarBuilder == null) {
                        return;
                    }
                    // Pin and unpin are mutually exclusive. A selectCount of 0 then overrides
                    // both: for canPinTop true and selectCount 0, pin is shown and at once hidden
                    // again.
                    if (canPinTop) {
                        actionBarBuilder.displayMenuById(pinItemId, false);
                        actionBarBuilder.hiddenMenuById(unpinItemId, false);
                    } else {
                        actionBarBuilder.hiddenMenuById(pinItemId, false);
                        actionBarBuilder.displayMenuById(unpinItemId, false);
                    }
                    if (selectCount == 0) {
                        actionBarBuilder.hiddenMenuById(pinItemId, false);
                        actionBarBuilder.hiddenMenuById(unpinItemId, false);
                    }
                }

                @Override
                public void onMuteStateChanged(boolean showMute) {
                    if (actionBarBuilder == null) {
                        return;
                    }
                    // Exactly one of mute and unmute is visible after each call.
                    if (showMute) {
                        actionBarBuilder.displayMenuById(muteItemId, false);
                        actionBarBuilder.hiddenMenuById(unmuteItemId, false);
                    } else {
                        actionBarBuilder.displayMenuById(unmuteItemId, false);
                        actionBarBuilder.hiddenMenuById(muteItemId, false);
                    }
                }

                @Override
                public void onReadStateChanged(boolean showSetToRead) {
                    if (actionBarBuilder == null) {
                        return;
                    }
                    // These toggle entries inside the more submenu, not top-level items; exactly
                    // one of read and unread is shown.
                    if (showSetToRead) {
                        actionBarBuilder.displaySubMenuById(moreItemId, setToReadItemId, false);
                        actionBarBuilder.hiddenSubMenuById(moreItemId, setToUnreadItemId, false);
                    } else {
                        actionBarBuilder.displaySubMenuById(moreItemId, setToUnreadItemId, false);
                        actionBarBuilder.hiddenSubMenuById(moreItemId, setToReadItemId, false);
                    }
                }

                @Override
                public void onHiddenStateChanged(boolean hidden) {
                    if (actionBarBuilder == null) {
                        return;
                    }
                    // A true value hides the clear-history entry, and false shows it.
                    if (hidden) {
                        actionBarBuilder.hiddenSubMenuById(moreItemId, clearHistoryItemId, false);
                    } else {
                        actionBarBuilder.displaySubMenuById(moreItemId, clearHistoryItemId, false);
                    }
                }

                @Override
                public void onClearCacheAvailable(boolean show) {
                    if (actionBarBuilder == null) {
                        return;
                    }
                    if (show) {
                        actionBarBuilder.displaySubMenuById(moreItemId, clearHistoryCacheItemId, false);
                    } else {
                        actionBarBuilder.hiddenSubMenuById(moreItemId, clearHistoryCacheItemId, false);
                    }
                }

                @Override
                public void onLeaveAvailable(boolean show, boolean isGroup) {
                    if (actionBarBuilder == null) {
                        return;
                    }
                    // When leaving is possible, isGroup picks which of the two leave entries to
                    // show and hides the other; otherwise both are hidden in one call.
                    if (show) {
                        if (isGroup) {
                            actionBarBuilder.displaySubMenuById(moreItemId, leaveGroupItemId, false);
                            actionBarBuilder.hiddenSubMenuById(moreItemId, leaveChannelItemId, false);
                        } else {
                            actionBarBuilder.displaySubMenuById(moreItemId, leaveChannelItemId, false);
                            actionBarBuilder.hiddenSubMenuById(moreItemId, leaveGroupItemId, false);
                        }
                    } else {
                        ArrayList<Integer> subMenuIds = new ArrayList<>(2);
                        subMenuIds.add(leaveChannelItemId);
                        subMenuIds.add(leaveGroupItemId);
                        actionBarBuilder.hiddenSubMenuByIds(moreItemId, subMenuIds, false);
                    }
                }

                @Override
                public void onArchiveStateChanged(boolean can) {
                    // The archive entry is hidden whatever value of can arrives.
                    if (actionBarBuilder != null) {
                        actionBarBuilder.hiddenSubMenuById(moreItemId, archiveChatItemId, false);
                    }
                }

                @Override
                public void onArchiveVisibilityChanged(boolean visibility) {

                }

                @Override
                public void onDeleteAvailable() {

                }
            });
        }

    }

    private void initactionbar() {
        super.initActionBar(mContext);
        // Expand and collapse set the searching flag, forward to the ChatView when it exists, and
        // update the menu. fmt_dialogs is checked for null because this listener is attached
        // before initViews creates it.
        searchMenuItem.setActionBarMenuItemSearchListener(new ActionBarMenuItem.ActionBarMenuItemSearchListener() {

            @Override
            public void onSearchExpand() {
                searching = true;
                if (fmt_dialogs != null) {
                    fmt_dialogs.onSearchOpened(null);
                }
                updateMenuForReason(1);
            }

            @Override
            public void onSearchCollapse() {
                searching = false;
                if (fmt_dialogs != null) {
                    fmt_dialogs.onSearchClosed();
                }
                updateMenuForReason(0);
            }

            @Override
            public void onTextChanged(EditText editText) {
                // Every text change is forwarded in full to ChatView.search; there is no debounce
                // or minimum length.
                String text = editText.getText().toString();
                if (fmt_dialogs != null) {
                    fmt_dialogs.search(text);
                }
            }

            @Override
            public void onSearchClear() {
                // Clearing the query closes the whole search field rather than only emptying the
                // text.
                actionBar.closeSearchField();
            }

            @Override
            public boolean canSearchCollapse() {
                return true;
            }
        });

        actionBar.setBackButtonDrawable(Theme.back_button_drawable);

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // The search item also opens the contacts search when a ContactsView exists. This
                // check comes before the fmt_dialogs guard, so it works even without a chat list.
                if (id == searchItemId && fmt_contacts != null) {
                    fmt_contacts.openSearch();
                }
                if (fmt_dialogs == null) {
                    return;
                }
                // The back arrow (id -1) first leaves selection mode when it is active, and only
                // closes the screen when it is not.
                if (id == -1) {
                    if (fmt_dialogs.isSelectionMode()) {
                        fmt_dialogs.setSelectionState(0);
                    } else {
                        finishFragment();
                    }
                } else if (id == editItemId) {
                    fmt_dialogs.enterSelectionMode();
                } else if (id == deleteItemId) {
                    fmt_dialogs.deleteSelected();
                } else if (id == muteItemId) {
                    fmt_dialogs.muteSelected();
                } else if (id == unmuteItemId) {
                    fmt_dialogs.unmuteSelected();
                } else if (id == pinItemId) {
                    fmt_dialogs.pinSelected();
                } else if (id == unpinItemId) {
                    fmt_dialogs.unpinSelected();
                } else if (id == unarchiveItemId) {
                    fmt_dialogs.archiveSelected();
                } else if (id == clearHistoryItemId) {
                    fmt_dialogs.clearSelectedHistory();
                } else if (id == clearHistoryCacheItemId) {
                    fmt_dialogs.clearSelectedCache();
                } else if (id == setToUnreadItemId) {
                    fmt_dialogs.markSelectedAsUnread();
                } else if (id == setToReadItemId) {
                    fmt_dialogs.markSelectedAsRead();
                } else if (id == leaveGroupItemId) {
                    fmt_dialogs.leaveSelected();
                } else if (id == leaveChannelItemId) {
                    fmt_dialogs.leaveSelected();
                }
            }
        });

        actionBar.setTitle(LocaleController.getString("ArchivedChats", R.string.ArchivedChats));

        if (actionBarBuilder != null) {
            // The starting menu hides everything, then shows only search and edit, and hides the
            // left lock item.
            actionBarBuilder.hiddenAllMenu();

            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(searchItemId);
            ids.add(editItemId);
            actionBarBuilder.displayMenuByIds(ids, false);
            actionBarBuilder.hiddenLeftMenuById(lockItemId, false);
        }
    }


    private void initViews() {

        // The ChatView must exist before it is added to the container below.
        initFragment();

        fragmentView = new FrameLayout(mContext);
        flt_content_container = (FrameLayout) fragmentView;


        // Views added later are drawn on top, so the action bar covers the top of the list and the
        // strip covers its bottom.
        flt_content_container.addView(fmt_dialogs, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // The layout is inflated without a parent, so its size and bottom gravity come from the
        // layout params built below.
        View selectAreaView = getParentActivity().getLayoutInflater().inflate(R.layout.delete_contacts_layout, null);
        ((FrameLayout) fragmentView).addView(actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        // A full-width strip 49 units tall, pinned to the bottom of the container.
        FrameLayout.LayoutParams layoutParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 49);
        layoutParams.gravity = Gravity.BOTTOM;
        flt_content_container.addView(selectAreaView, layoutParams);

        // This fills tvSelected, tvSelectAll and layoutDeleteContact, which the selection listener
        // and the delegate later use without null checks. It therefore has to run before any
        // selection event.
        initSelectArea(selectAreaView);

    }


    private void initFragment() {
        fmt_dialogs = null;
        // The ChatView takes this screen and the folder id. Replacing fmt_dialogs leaves any
        // earlier instance without onPageDestroy being called.
        fmt_dialogs = new ChatView(this, folderId);
        fmt_dialogs.setSelectionCountListener(new ChatView.SelectionCountListener() {
            @Override
            public void onSelectionCountChanged(int selectCount) {
                // The toggle label is chosen by comparing the reported count with the size of
                // getSelectedDialogs, which counts as 0 when null. Example: selectCount 3 with a
                // list of 3 gives UnSelectAll; 2 with 3 gives SelectAll; any count with a null
                // list gives UnSelectAll.
                int listCount = fmt_dialogs.getSelectedDialogs() == null ? 0 : fmt_dialogs.getSelectedDialogs().size();
                tvSelected.setText(String.format(LocaleController.getString("SelectedTitle", R.string.SelectedTitle), selectCount));
                if (selectCount >= listCount) {
                    if (tvSelectAll != null && fmt_dialogs != null) {
                        tvSelectAll.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
                    }
                } else {
                    if (tvSelectAll != null && fmt_dialogs != null) {
                        tvSelectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                    }
                }
            }
        });
        // Called after the count listener is set; onFragmentDestroy balances it with
        // onPageDestroy.
        fmt_dialogs.onPageCreate();


        fmt_contacts = null;
        // The ContactsView is not added to the container here; its only use shown is openSearch
        // from the search item click.
        fmt_contacts = new ContactsView(mContext, this);
    }


}
