/*
 * Shows the participants of one basic group as a list with a search field, opens a user's profile
 * on tap, and can offer removal from the group. Member data comes from setChatInfo or the
 * chatInfoDidLoad notification. updateMembers copies it into members, then updateLayoutPositions
 * maps adapter positions to member rows plus one trailing shadow footer. MembersAdapter reads
 * those shared row indexes. SearchAdapter debounces queries with a timer, filters a snapshot of
 * members on the search queue and publishes matches back on the UI thread. The notification
 * observer is registered only between onResume and onPause.
 */
package org.welnovel.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AccountInstance;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.UserCell;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

public class GroupMembersFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	/**
	 * Replaced wholesale by updateMembers, never edited in place; MembersAdapter indexes it
	 * through listStart, and the search snapshots it.
	 */
	private ArrayList<TLRPC.ChatParticipant> members = new ArrayList<>();

    /**
     * Both adapters are built in createView; the list view holds one at a time, and the click
     * handlers compare getAdapter() against these fields to know which list a position refers to.
     */
    private MembersAdapter membersAdapter;
    private SearchAdapter searchAdapter;

    /**
     * Refreshed from the controller cache by updateLayoutPositions; its creator and admin flags
     * decide whether the member menu is allowed.
     */
    private TLRPC.Chat chat;
    /**
     * Supplies the participant list and is passed along when a user is removed; stays null until
     * setChatInfo or a matching notification sets it.
     */
    private TLRPC.ChatFull chatInfo;
    private int chatId;
    private EmptyTextProgressView emptyView;
    private ActionBarMenuItem searchItem;
    private RecyclerListView recyclerView;
    /**
     * searchActive is set when the field expands and hasSearchText on the first non-empty text;
     * collapse clears both, and the scroll listener needs both to hide the keyboard.
     */
    private boolean hasSearchText;
    private boolean searchActive;

    /**
     * True while chatInfo is unknown; MembersAdapter then reports no rows and createView shows the
     * progress indicator.
     */
    private boolean participantsPending;
	private boolean unusedFlag;

    /**
     * Row layout rebuilt by updateLayoutPositions; -1 marks a part that is absent, and listEnd is
     * exclusive.
     */
    private int totalCount;
    private int listStart, listEnd;
    private int footerPosition;

    /**
     * Used as the action code of the remove entry and as the argument for refreshing status
     * colors.
     */
    private static final int DEFAULT_POSITION = 0;
    
    /**
     * chat_id must be in the arguments; the chat comes from the cache and may be null until it is
     * loaded.
     */
    public GroupMembersFragment(Bundle args) {
		super(args);
		chatId = arguments.getInt("chat_id");
		chat = getMessagesController().getChat(chatId);
	}

    /**
     * With resultOnly true this only answers whether the menu is allowed, without showing it. Null
     * and the current user are always refused. The creator may act on anyone. Otherwise only
     * ChatParticipantBasic entries qualify, and only when the chat is admin with admins_enabled or
     * the current user invited that participant. chat must be non-null here.
     */
    private boolean tryShowMemberMenu(final TLRPC.ChatParticipant participant, boolean resultOnly) {
        if (participant == null) {
            return false;
        }
        final int clientUserId = getUserConfig().getClientUserId();
        if (participant.user_id == clientUserId) {
            return false;
        }
		boolean allow = (chat.creator || ((participant instanceof TLRPC.ChatParticipantBasic) && (chat.admin && chat.admins_enabled || participant.inviter_id == clientUserId)));
        if (!allow) {
            return false;
        }
        if (resultOnly) {
            return true;
        }

        // items and actions are parallel lists: the dialog reports a row index, and actions maps
        // it to an action code, so any new entry must be added to both.
        final ArrayList<CharSequence> items = new ArrayList<>();
        final ArrayList<Integer> actions = new ArrayList<>();

        items.add(LocaleController.getString("KickFromGroup", R.string.KickFromGroup));
        actions.add(DEFAULT_POSITION);

        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
        builder.setItems(items.toArray(new CharSequence[actions.size()]), (dialog, which) -> {
            if (actions.get(which) == DEFAULT_POSITION) {
                // The user object comes from the cache at tap time; chatInfo is passed so the
                // removal can work with the loaded full chat.
                getMessagesController().deleteUserFromChat(chatId, getMessagesController().getUser(participant.user_id), chatInfo);
            }
        });
        showDialog(builder.create());
        return true;
    }

    /**
     * Without chatInfo the fragment stays pending and the current members are kept; otherwise the
     * participants are copied and the adapter is told to rebind.
     */
    private void updateMembers() {
        if (chatInfo == null) {
            participantsPending = true;
            return;
        }

        participantsPending = false;
        // A new list is taken, so the adapter's backing list is never the same object as
        // chatInfo's participant list.
        members = new ArrayList<>(chatInfo.participants.participants);

        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes row indexes from members and does not notify the adapter. The onResume and
     * notification paths call updateMembers first, and that call does the notifying. If the chat
     * is not cached it returns early and keeps the previous indexes.
     */
    private void updateLayoutPositions()
    {
        this.chat = getMessagesController().getChat(chatId);
        if (this.chat == null) {
            return;
        }
        listStart = -1;
        listEnd = -1;
        footerPosition = -1;
        totalCount = 0;

        // Example: 5 members give listStart 0 and listEnd 5; the footer step below makes
        // totalCount 6 and footerPosition 5. No members leave totalCount 0 and no footer.
        if (!members.isEmpty()) {
            listStart = totalCount;
            totalCount += members.size();
            listEnd = totalCount;
        } else {
            listStart = -1;
            listEnd = -1;
        }

        // a shadow footer row follows the member rows
        if (totalCount != 0) {
            totalCount++;
            footerPosition = totalCount - 1;
        }
    }

	@Override
    public View createView(Context context) {

        // Search state is reset because the view can be created again for the same fragment
        // instance.
        hasSearchText = false;
        searchActive = false;
        actionBar.setBackButtonImageResource(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("GroupMembers", R.string.GroupMembers));
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the back button reports.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        searchAdapter = new SearchAdapter(context);
        searchItem = actionBar.createMenu().addItem(0, R.drawable.ic_ab_search).setIsSearchField(true).setSearchFieldListener(new ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            @Override
            public void onSearchCollapse() {
                // search(null) cancels any pending timer and clears results synchronously, so the
                // member list shows no stale matches.
                searchAdapter.search(null);
                searchActive = false;
                hasSearchText = false;
                recyclerView.setAdapter(membersAdapter);
                membersAdapter.notifyDataSetChanged();
                recyclerView.setScrollEnabled(true);
                recyclerView.setVerticalScrollBarEnabled(false);
                emptyView.setShowAtCenter(false);
            }

            @Override
            public void onSearchExpand() {
                searchActive = true;
                emptyView.setShowAtCenter(true);
            }

            @Override
            public void onTextChanged(EditText editText) {
                if (searchAdapter == null) {
                    return;
                }

                String text = editText.getText().toString();
                // Empty text keeps the current adapter, but search still runs; the trimmed empty
                // query publishes an empty result list.
                if (text.length() != 0) {
                    hasSearchText = true;
                    if (recyclerView != null) {
                        recyclerView.setAdapter(searchAdapter);
                        searchAdapter.notifyDataSetChanged();
                        recyclerView.setScrollEnabled(false);
                        recyclerView.setVerticalScrollBarEnabled(true);
                    }
                }
                // Called for every edit; the adapter's timer collapses quick keystrokes into one
                // search.
                searchAdapter.search(text);
            }
        });
        searchItem.getSearchField().setHint(LocaleController.getString("Search", R.string.Search));

        // The empty view sits under the list at full size; the list shows it whenever the current
        // adapter has no rows.
        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        emptyView = new EmptyTextProgressView(context);
        emptyView.setText(LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion));
        frameLayout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        recyclerView = new RecyclerListView(context);
        recyclerView.setEmptyView(emptyView);
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, recyclerView);
        recyclerView.setAdapter(membersAdapter = new MembersAdapter(context));
        recyclerView.setVerticalScrollbarPosition(LocaleController.isRtl ? RecyclerListView.SCROLLBAR_POSITION_LEFT : RecyclerListView.SCROLLBAR_POSITION_RIGHT);
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        recyclerView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // uid stays 0 for the footer and for positions that map to no participant, and
                // then nothing opens.
                int uid = 0;
                if (recyclerView.getAdapter() == membersAdapter) {
                    TLRPC.ChatParticipant part = membersAdapter.getMember(position);
                    if (part != null) {
                        uid = part.user_id;
                    }
                } else {
                    TLObject object = searchAdapter.getItem(position);
                    TLRPC.ChatParticipant part;
					if (object instanceof TLRPC.ChatParticipant) {
						part = (TLRPC.ChatParticipant) object;
					} else {
						part = null;
					}
                    if (part != null) {
                        uid = part.user_id;
                    }
                }
                if (uid != 0) {
                    Bundle args = new Bundle();
                    args.putInt("user_id", uid);
                    ProfilePageKt.openUserProfile(getParentLayout(), args);
                }
            }
        });
        recyclerView.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // Long press works only in the member list and needs an activity to host the
                // dialog; returning false leaves the press unconsumed.
                return getParentActivity() != null && recyclerView.getAdapter() == membersAdapter && tryShowMemberMenu(membersAdapter.getMember(position), false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging the search results hides the keyboard so more of the list is visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchActive && hasSearchText) {
                    AndroidUtilities.hideKeyboard(getParentActivity().getCurrentFocus());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Shows progress if chatInfo was still missing at creation; otherwise shows the no-result
        // text for an empty list.
        if (participantsPending) {
            emptyView.showProgress();
        } else {
            emptyView.showTextView();
        }
        updateLayoutPositions();

        return fragmentView;
    }

    @Override
    public ThemeDescription[] createActionBarThemeDescriptions() {
        // When a themed status or avatar color changes, every visible UserCell refreshes its
        // status color; the same delegate is attached to the avatar color keys.
        ThemeDescription.ThemeDescriptionDelegate cellDelegate = new ThemeDescription.ThemeDescriptionDelegate() {
            @Override
            public void didSetColor(String key, int color) {
                int count = recyclerView.getChildCount();
                for (int a = 0; a < count; a++) {
                    View child = recyclerView.getChildAt(a);
                    if (child instanceof UserCell) {
                        ((UserCell) child).updateStatusColor(DEFAULT_POSITION);
                    }
                }
            }
        };

        return new ThemeDescription[]{
            new ThemeDescription(recyclerView, ThemeDescription.FLAG_LIST_BACKGROUND, new Class[]{UserCell.class}, null, null, null, "windowBackgroundWhite"),
            new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundGray"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
            new ThemeDescription(recyclerView, ThemeDescription.FLAG_LIST_GLOW, null, null, null, null, "actionBarDefault"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ICONS, null, null, null, null, "actionBarDefaultIcon"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLE, null, null, null, null, "actionBarDefaultTitle"),
            new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
            new ThemeDescription(recyclerView, ThemeDescription.FLAG_LIST_SELECTOR, null, null, null, null, "listSelectorSDK21"),
            new ThemeDescription(recyclerView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"),
            new ThemeDescription(recyclerView, ThemeDescription.FLAG_SHADOW, new Class[]{ShadowSectionCell.class}, null, null, null, "windowBackgroundGrayShadow"),
            new ThemeDescription(recyclerView, 0, new Class[]{ShadowSectionCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteGrayText4"),
            new ThemeDescription(recyclerView, 0, new Class[]{UserCell.class}, new String[]{"nameTextView"}, null, null, null, "windowBackgroundWhiteBlackText"),
            new ThemeDescription(recyclerView, 0, new Class[]{UserCell.class}, new String[]{"statusColor"}, null, null, cellDelegate, "windowBackgroundWhiteGrayText"),
            new ThemeDescription(recyclerView, 0, new Class[]{UserCell.class}, new String[]{"statusOnlineColor"}, null, null, cellDelegate, "windowBackgroundWhiteBlueText"),
            new ThemeDescription(recyclerView, 0, new Class[]{UserCell.class}, null, new Drawable[]{Theme.avatarDrawable1, Theme.avatarDrawable2, Theme.avatarDrawable3}, null, "avatar_text"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundRed"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundOrange"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundViolet"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundGreen"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundCyan"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundBlue"),
            new ThemeDescription(null, 0, null, null, null, cellDelegate, "avatar_backgroundPink"),
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates that arrive while paused are missed. onResume therefore rebuilds from the
        // current chatInfo right after registering.
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad);
        updateMembers();
        updateLayoutPositions();
    }

    @Override
    public void onPause() {
        super.onPause();
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
    }

    /**
     * Only stores the value; the list is rebuilt at the next onResume or notification, so callers
     * set it before the fragment resumes.
     */
    public void setChatInfo(TLRPC.ChatFull cInfo) {
        chatInfo = cInfo;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.chatInfoDidLoad) {
            // args[0] is the loaded ChatFull and args[2] a Boolean flag; updates flagged true, or
            // for another chat, are ignored.
            final TLRPC.ChatFull cInfo = (TLRPC.ChatFull) args[0];
            boolean byChannelUsers = (Boolean) args[2];
            if (cInfo.id == chatId && !byChannelUsers) {
                chatInfo = cInfo;
                updateMembers();
                updateLayoutPositions();
            }
        }
    }

    @Override
    public void onResumeRefresh() {
        super.onResumeRefresh();
        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        // After a forward open animation the search field opens at once; searchItem must already
        // exist from createView.
        if (isOpen && !backward) {
            searchItem.openSearch(true);
        }
    }

    /**
     * Serves member rows at [listStart, listEnd) and the footer at footerPosition, all from the
     * fragment's shared index fields.
     */
    private class MembersAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public MembersAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            // Member rows (type 0) are selectable; the footer (type 1) is not.
            return type == 0 || type == 2 || type == 6;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 0:
					// The cell's tag holds its adapter position, set in onBindViewHolder; the
					// delegate reads it back to find the participant.
					UserCell cell = new UserCell(context, 1, true);
					cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
					cell.setDelegate(new UserCell.UserCellDelegate() {
						@Override
						public boolean onCellClick(UserCell cell, boolean onAvatar) {
							TLRPC.ChatParticipant part = membersAdapter.getMember((int)cell.getTag());
							// resultOnly is !onAvatar: an avatar tap shows the menu, and any other
							// tap only asks whether it would be allowed.
							return tryShowMemberMenu(part, !onAvatar);
						}
					});
					view = cell;
                    break;
                case 1:
                // Every type other than 0 becomes a shadow divider cell.
                default:
                    view = new ShadowSectionCell(context);
                    view.setBackgroundDrawable(Theme.getBackgroundDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"));
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
			// Cells release their per-user state when they leave the screen.
			View view = holder.itemView;
			if (view instanceof UserCell) {
				((UserCell)view).recycle();
			}
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            switch (holder.getItemViewType()) {
                case 0: {
					UserCell userCell = (UserCell)holder.itemView;
					// Tag is refreshed on every bind, so a reused cell always points at its
					// current position.
					userCell.setTag(i);
					TLRPC.ChatParticipant part = getMember(i);
                    // Type 0 rows here fall in the member range, so part is non-null; a user
                    // missing from the cache skips setData.
                    TLRPC.User user = getMessagesController().getUser(part.user_id);
                    if (user != null) {
						userCell.setData(user, null, null);
                    }
                    break;
                }
                case 1: {
					ShadowSectionCell cell = (ShadowSectionCell) holder.itemView;
					// The footer row carries no text.
					if (i == footerPosition) {
						cell.setText("");
					}
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int i) {
            // Example with 5 members: positions 0 to 4 give type 0, position 5 equals
            // footerPosition and gives type 1.
            if (i >= listStart && i < listEnd) {
                return 0;
            }
            if (i == footerPosition) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            // While pending the list is empty whatever totalCount holds, so no row reads members
            // before chatInfo exists.
            if (participantsPending) {
                return 0;
            }
            return totalCount;
        }

        /**
         * Converts an adapter position to a members index; returns null for the footer,
         * out-of-range positions or an empty list.
         */
        public TLRPC.ChatParticipant getMember(int i) {
            if (listStart != -1 && i >= listStart && i < listEnd) {
                return members.get(i - listStart);
            }
            return null;
        }
    }

    /**
     * Holds the latest filtered participants and their display names. Results are replaced only on
     * the UI thread through publishResults.
     */
    private class SearchAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;
        /**
         * results and resultNames are parallel: the name at index i belongs to the participant at
         * index i.
         */
        private ArrayList<TLRPC.ChatParticipant> results = new ArrayList<>();
        private ArrayList<CharSequence> resultNames = new ArrayList<>();
        /**
         * Pending debounce timer; search cancels it before scheduling a new one.
         */
        private Timer searchTimer;

        public SearchAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new UserCell(context, 2, true);
	        view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
	        ((UserCell) view).setDelegate(new UserCell.UserCellDelegate() {
		        @Override
		        public boolean onCellClick(UserCell cell, boolean onAvatar) {
			        // The tag is the result position set during binding; only participant entries
			        // can open the member menu.
			        Object obj = getItem((int)cell.getTag());
			        if (obj instanceof TLRPC.ChatParticipant) {
				        TLRPC.ChatParticipant part = (TLRPC.ChatParticipant) getItem((int)cell.getTag());
				        return tryShowMemberMenu(part, !onAvatar);
			        }
			        return false;
		        }
	        });
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
			View view = holder.itemView;
			if (view instanceof UserCell) {
				((UserCell)view).recycle();
			}
        }

        /**
         * Snapshots members on the UI thread, then filters on the search queue and hands the
         * matches to publishResults.
         */
        private void runSearch(String query) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The copy is made on the UI thread, so the background loop never reads
                    // members while updateMembers replaces it.
                    final ArrayList<TLRPC.ChatParticipant> copy = new ArrayList<>();
                    copy.addAll(members);
                    Utilities.searchQueue.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Queries are trimmed and lower-cased; a blank query publishes empty
                            // results at once.
                            String search = query.trim().toLowerCase();
                            if (search.length() == 0) {
                                publishResults(new ArrayList<>(), new ArrayList<>());
                                return;
                            }
                            // The transliterated form is a second query; it is dropped when empty
                            // or equal to the original, so search1 holds one or two queries.
                            String search2 = LocaleController.getInstance().transliterate(search);
                            if (search.equals(search2) || search2.length() == 0) {
                                search2 = null;
                            }
                            String[] search1 = new String[1 + (search2 != null ? 1 : 0)];
                            search1[0] = search;
                            if (search2 != null) {
                                search1[1] = search2;
                            }

                            ArrayList<TLRPC.ChatParticipant> resultArray = new ArrayList<>();
                            ArrayList<CharSequence> resultArrayNames = new ArrayList<>();

                            for (int a = 0; a < copy.size(); a++) {
                                TLRPC.ChatParticipant part = copy.get(a);
                                TLRPC.User user = getMessagesController().getUser(part.user_id);
                                if (user == null) {
                                    continue;
                                }
                                // Matching uses the lower-cased full name and, when it differs,
                                // its transliteration.
                                String name = ContactsController.formatName(user.first_name, user.last_name).toLowerCase();
                                String tName = LocaleController.getInstance().transliterate(name);
                                if (name.equals(tName)) {
                                    tName = null;
                                }

                                for (String q : search1) {
                                    int found = 0;
                                        // found becomes 1 for a name match: a prefix or the
                                        // containsConcatenated check, on the name or its
                                        // transliteration. It becomes 2 only when that fails and
                                        // the username starts with the query.
                                        if (name.startsWith(q) || ConcatContainsUtils.containsConcatenated(" ", q, name) || tName != null && (tName.startsWith(q) || ConcatContainsUtils.containsConcatenated(" ", q, tName))) {
                                            found = 1;
                                        } else {
                                            String username = user.username;
                                            if (username != null && username.startsWith(q)) {
                                                found = 2;
                                            }
                                        }

                                    // The first query that matches wins, and break keeps each
                                    // participant in the results at most once.
                                    if (found != 0) {
                                        if (found == 1) {
                                            resultArrayNames.add(AndroidUtilities.generateSearchName(user.first_name, user.last_name, q));
                                        } else {
                                            // Username matches get an "@" prefix; onBindViewHolder
                                            // relies on it to show them in the username slot.
                                            resultArrayNames.add(AndroidUtilities.generateSearchName(new StringBuilder("@").append(user.username).toString(), null, "@" + q));
                                        }
                                        resultArray.add(part);
                                        break;
                                    }

                                }
                            }
                            publishResults(resultArray, resultArrayNames);
                        }
                    });
                }
            });
        }

        /**
         * Swaps both lists together on the UI thread before notifying, so binding never sees lists
         * of different lengths.
         */
        private void publishResults(final ArrayList<TLRPC.ChatParticipant> resultArray, final ArrayList<CharSequence> resultArrayNames) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    results = resultArray;
                    resultNames = resultArrayNames;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns TLObject, so callers check the type before treating an entry as a participant.
         */
        public TLObject getItem(int i) {
            return results.get(i);
        }

        /**
         * Debounces queries. The previous timer is cancelled and a new one fires 200 ms later. Its
         * task cancels its own timer on the first run, so the 300 ms period never repeats.
         * Example: typing "a" then "ab" within 200 ms cancels the first timer, and only "ab" is
         * searched. A null query clears results at once.
         */
        public void search(final String query) {
            try {
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
            } catch (Exception e) {
                FileLog.logException(e);
            }
            if (query == null) {
                results.clear();
                resultNames.clear();
                notifyDataSetChanged();
            } else {
                final Timer timer = new Timer();
                searchTimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            timer.cancel();
                            // searchTimer is cleared only if no newer timer has replaced it since
                            // this one was scheduled.
                            if (searchTimer == timer) {
                                searchTimer = null;
                            }
                        } catch (Exception e) {
                            FileLog.logException(e);
                        }
                        // Runs on the timer thread; runSearch moves itself onto the UI thread
                        // before touching members.
                        runSearch(query);
                    }
                }, 200, 300);
            }
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            TLObject object = getItem(i);
            TLRPC.User user;
			// Entries may be a User or a participant; for a participant the user comes from the
			// cache.
			if (object instanceof TLRPC.User) {
				user = (TLRPC.User) object;
			} else {
				user = getMessagesController().getUser(((TLRPC.ChatParticipant) object).user_id);
			}
            String un = user.username;

            CharSequence username = null;
            CharSequence name = resultNames.get(i);
            // A result name starting with "@" and the user's username came from a username match,
            // so it is shown as the username and the name slot is left empty.
            if (name != null && un != null && un.length() > 0 && name.toString().startsWith("@" + un)) {
                username = name;
                name = null;
            }

			UserCell userCell = (UserCell) holder.itemView;
			userCell.setTag(i);
			userCell.setData(user, name, username);
        }

        @Override
        public int getItemViewType(int i) {
            return 0;
        }
    }
}
