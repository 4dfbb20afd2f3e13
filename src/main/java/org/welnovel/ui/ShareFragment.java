/*
 * Shows a share picker in which the user ticks chats, users or contacts and then taps a bottom bar
 * to pass the chosen dialog ids to a ShareCallback. createView builds one list whose adapter is
 * swapped between a dialogs adapter, a contacts adapter (reachable only through the two tabs shown
 * in moments mode) and two search adapters; the bottom bar animates away while search is open.
 * Every path reads and writes one selection list owned by the dialogs adapter. Ids picked from
 * search that MessagesController has not loaded yet are kept in pendingDialogIds and listed first
 * until a dialogsUpdated notification shows they have arrived. Observers are added in
 * onFragmentCreate and removed in onFragmentDestroy, and without a callback set by setCallback the
 * send tap does nothing.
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
import android.os.Bundle;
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
import java.util.Set;

import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.AndroidUtilities;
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
import org.welnovel.ui.Adapters.SearchAdapter;
import org.welnovel.ui.Adapters.DialogsAdapter;
import org.welnovel.ui.Adapters.DialogsSearchAdapter;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.floating.FloatWindowUtils;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.EmptyView;

public class ShareFragment extends BaseFragment
	implements NotificationCenter.NotificationCenterDelegate{

	/**
	 * The single list whose adapter is swapped; onItemClick and didReceivedNotification decide
	 * what to do by comparing getAdapter() with each adapter field.
	 */
	private RecyclerListView recyclerView;
	/**
	 * Owns the selection list returned by getSelectedIds; the contacts adapter, both search
	 * branches and the send bar all add to or read this one list, so a pick survives tab and
	 * search switches.
	 */
	private ShareDialogsAdapter dialogsAdapter;
	private ContactShareAdapter contactsAdapter;
	private DialogsSearchAdapter searchDialogsAdapter;
	private SearchAdapter contactsSearchAdapter;

	private EmptyView emptyView;
	private SearchView searchView;
	private LinearLayoutManager dialogsLayoutManager;
	private ShareTabsView momentsTabsView;

	/**
	 * Read from the "dialogsType" argument with default 3; the value 4 changes the empty-list text
	 * and the arguments given to the search adapter.
	 */
	private int dialogsType;
	private FrameLayout bottomBar;
	private DotCounterView selectedCounter;
	private TextView sendCountText;
	/**
	 * Set by openSearchMode and cleared together with searchActive in closeSearchMode; onScrolled
	 * pages search messages only while both are true, otherwise it pages dialogs.
	 */
	private boolean searchFocused;
	private boolean searchActive;
	/**
	 * 0 means the next tap on menu item 1 selects all rows, 1 means it clears the selection; the
	 * label text flips along with it.
	 */
	private int selectAllState = 0;

	private ShareCallback shareCallback;
	private boolean fromMiniProgram = false;
	/**
	 * Dialog ids are cast to int and checked with both signs, so a listed chat id matches either a
	 * positive or a negated dialog id; matching rows are dimmed and cannot be toggled.
	 */
	private ArrayList<Integer> ignoreChats = new ArrayList<>();
	/**
	 * True while the chats tab is chosen and false only after a contacts tab tap; it decides the
	 * adapter in showList, the search adapter in onTextChanged and the branch taken in
	 * onItemClick.
	 */
	private boolean shareToChats = true;
	private boolean isMoments = false; // 是否为朋友圈分享
	private TextView selectAllView;

	private ValueAnimator hideBarAnimator;// 底部隐藏动画
	private ValueAnimator showBarAnimator;// 底部显示动画
	/**
	 * One listener instance is shared by both animators: whichever of animateBarIn or
	 * animateBarOut runs first creates it, and both update methods write the animated value into
	 * the bar height the same way.
	 */
	private ValueAnimator.AnimatorUpdateListener animatorUpdateListener;

	//pending
	private List<Long> pendingDialogIds = new ArrayList<>();

	/**
	 * When true, closing the screen brings the mini program to the front and onSendClick delays
	 * finishFragment by 500 ms.
	 */
	public final static String ARG_FROM_MINI_PROGRAM = "isFromMiniProgram";

	/**
	 * setLayoutParams is called again after changing the height so the new height triggers a
	 * layout pass; simply mutating the params object would not resize the bar.
	 */
	private void onHideBarAnimationUpdate(ValueAnimator animation) {
		final int value = (int) animation.getAnimatedValue();
		ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
		params.height = value;
		bottomBar.setLayoutParams(params);
	}

	private void onShowBarAnimationUpdate(ValueAnimator animation) {
		final int value = (int) animation.getAnimatedValue();
		ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
		params.height = value;
		bottomBar.setLayoutParams(params);
	}

	/**
	 * Every argument is optional; a screen opened without any takes the defaults.
	 */
	public ShareFragment() {
		super(new Bundle());
	}

	/**
	 * Receives the selected ids with duplicates removed through a HashSet, so their order is not
	 * the order of selection.
	 */
	public static interface ShareCallback{
		void onShare(ArrayList<Long> dids);
	}

	/**
	 * Switches into search: opens the search field, slides the bottom bar out, hides the action
	 * bar and the moments tabs, shows the no-result text and empties the query.
	 */
	private void showNoResult() {
		searchView.openSearchMode(true);
		animateBarOut();
		actionBar.hide(true);
		emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
		if(isMoments)
			momentsTabsView.setVisibility(View.GONE);
		searchView.getEditText().setText("");
	}

	/**
	 * Cancels a running hide animation, then grows the bar from 0 to 44dp over 200 ms; the
	 * animator is built once and reused, and a call while it is already running returns without
	 * restarting it.
	 */
	private void animateBarIn(){
		if (hideBarAnimator != null && hideBarAnimator.isRunning()) {
			hideBarAnimator.cancel();
		}
		if (showBarAnimator == null) {
			showBarAnimator = ValueAnimator.ofInt(0,AndroidUtilities.dp(44));
			showBarAnimator.setDuration(200);
			if (animatorUpdateListener == null) {
				animatorUpdateListener = animation -> onShowBarAnimationUpdate(animation);
			}
			showBarAnimator.addUpdateListener(animatorUpdateListener);
		} else if (showBarAnimator.isRunning()) {
			return;
		}
		showBarAnimator.start();
	}

	/**
	 * The counter shows distinct ids, so a selection of [5, 5, 9] displays 2; the send label turns
	 * bold and theme-coloured as soon as anything is selected and back to grey when the list is
	 * empty.
	 */
	private void updateSendState(){
		ArrayList<Long> ids = dialogsAdapter.getSelectedIds();
		Set<Long> set = new HashSet<>(ids);
		ArrayList<Long> array = new ArrayList<>(set);
		selectedCounter.setCount(array.size());
		if(dialogsAdapter.getSelectedIds().size() == 0){
			sendCountText.setTextColor(0xff888888);
			sendCountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}else{
			sendCountText.setTextColor(Theme.getColor("key_global_light_color"));
			sendCountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
	}

	/**
	 * Undoes showNoResult: label mode, bar slides in, action bar returns, the empty text is
	 * restored for the current dialogsType and the list goes back to the dialogs or contacts
	 * adapter chosen by the tab.
	 */
	private void showList(){
		searchView.openLabelMode(true);
		animateBarIn();
		actionBar.show(true);
		if(dialogsType == 4)
			emptyView.setText(LocaleController.getString("NoGroupToAdd", R.string.NoGroupToAdd));
		else
			emptyView.setText(LocaleController.getString("NoData", R.string.NoData));
		if (isMoments) {
			momentsTabsView.setVisibility(View.VISIBLE);
			if (shareToChats) {
				recyclerView.setAdapter(dialogsAdapter);
			} else {
				recyclerView.setAdapter(contactsAdapter);
			}
		} else {
			recyclerView.setAdapter(dialogsAdapter);
		}
	}

	/**
	 * Mirror of animateBarIn: cancels a running show animation and shrinks the bar from 44dp to 0
	 * over 200 ms with a lazily built, reusable animator.
	 */
	private void animateBarOut(){
		if (showBarAnimator != null && showBarAnimator.isRunning()) {
			showBarAnimator.cancel();
		}
		if (hideBarAnimator == null) {
			hideBarAnimator = ValueAnimator.ofInt(AndroidUtilities.dp(44), 0);
			hideBarAnimator.setDuration(200);
			if (animatorUpdateListener == null) {
				animatorUpdateListener = animation -> onHideBarAnimationUpdate(animation);
			}
			hideBarAnimator.addUpdateListener(animatorUpdateListener);
		} else if (hideBarAnimator.isRunning()) {
			return;
		}
		hideBarAnimator.start();
	}

	/**
	 * A tap on the search bar enters search only once; while already in search mode the tap is
	 * ignored.
	 */
	private void onSearchClick(View v){
		if(!searchView.isSearchMode()){
			showNoResult();
		}
	}

	/**
	 * Toggles a row in place for the dialogs and contacts adapters; any other adapter is a search
	 * adapter, whose pick is turned into a dialog id, added to the selection and followed by a
	 * return to the normal list.
	 */
	private void onItemClick(View view, int position) {
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (adapter == dialogsAdapter) {
			dialogsAdapter.toggleItem(view, position);
		}else if (adapter == contactsAdapter){
			contactsAdapter.toggleContact(view, position);
		} else {
			// Stays 0 when the search item has none of the handled types, in which case nothing is
			// added and only showList runs.
			long did = 0;
			if (shareToChats) {
				Object object = searchDialogsAdapter.getItem(position);
				if (object instanceof TLRPC.User) {
					TLRPC.User user = (TLRPC.User) object;
					did = user.id;
					if (searchDialogsAdapter.isGlobalSearch(position)) {
						ArrayList<TLRPC.User> users = new ArrayList<>();
						users.add(user);
						getMessagesController().putUsers(users, false);
					}
					searchDialogsAdapter.putRecentSearch(did, user);
				} else if (object instanceof TLRPC.Chat) {
					if (searchDialogsAdapter.isGlobalSearch(position)) {
						ArrayList<TLRPC.Chat> chats = new ArrayList<>();
						chats.add((TLRPC.Chat) object);
						getMessagesController().putChats(chats, false);
					}
					TLRPC.Chat chat = (TLRPC.Chat) object;
					// A positive chat id becomes a negative dialog id, so chat 100 is stored as
					// -100; other ids are converted with peerFromChatId.
					if (chat.id > 0) {
						did = -chat.id;
					} else {
						did = AndroidUtilities.peerFromChatId(chat.id);
					}
					searchDialogsAdapter.putRecentSearch(did, chat);
				} else if (object instanceof TLRPC.ChatParticipant2) {
					// For example a participant id of 5 gives 5 << 32 = 21474836480, which
					// setDialog later splits into lower part 0 and high part 5 and resolves as an
					// encrypted chat.
					TLRPC.ChatParticipant2 part = (TLRPC.ChatParticipant2) object;
					// lower 32 bits stay 0, the id goes into the upper 32 bits
					did = ((long) part.id) << 32;
					searchDialogsAdapter.putRecentSearch(did, part);
				} else if (object instanceof MessageObject) {
					MessageObject messageObject = (MessageObject) object;
					// The dialog id comes from the message itself, and the last search string is
					// recorded for hashtag suggestions.
					did = messageObject.getDialogId();
					searchDialogsAdapter.addHashtagsFromMessage(searchDialogsAdapter.getLastSearchString());
				}

				if(did != 0){
					// An id the controller has not loaded is queued once so ShareDialogsAdapter
					// can still list it at the top before the dialogs update arrives.
					if(!getMessagesController().dialogsDict.containsKey(did) && !pendingDialogIds.contains(did)) {
						pendingDialogIds.add(did);
					}
					// Returning here skips showList and updateSendState, so an ignored pick leaves
					// the search screen open and unselected.
					if(ignoreChats.contains((int)did) || ignoreChats.contains((int)-did)){
						return;
					}
					// The id is appended only if absent, so picking the same result twice does not
					// add it twice.
					if(dialogsAdapter.getSelectedIds() != null && !dialogsAdapter.getSelectedIds().contains(did)){
						dialogsAdapter.getSelectedIds().add(did);
					}
				}
			} else {
				// In the contacts tab the search adapter yields users only; a null item ends the
				// click without leaving search.
				TLRPC.User user = (TLRPC.User) contactsSearchAdapter.getItem(position);
				if (user == null) {
					return;
				}
				if(dialogsAdapter.getSelectedIds() != null && !dialogsAdapter.getSelectedIds().contains(user.id)){
					dialogsAdapter.getSelectedIds().add(Long.valueOf(user.id));
				}
			}
			// A successful pick leaves search and restores the list and bottom bar.
			showList();
		}
		// Reached by the toggle branches and after a search pick, keeping the counter in step with
		// the selection.
		updateSendState();
	}

	/**
	 * Does nothing when the selection is empty; otherwise sends the distinct ids to the callback
	 * and closes the screen.
	 */
	private void onSendClick(View v){
		if(dialogsAdapter.getSelectedIds() != null && dialogsAdapter.getSelectedIds().size() == 0){
			return;
		}
		ArrayList<Long> ids = dialogsAdapter.getSelectedIds();
		Set<Long> set = new HashSet<>(ids);
		ArrayList<Long> array = new ArrayList<>(set);
		if(shareCallback != null){
			shareCallback.onShare(array);
			// The close is posted rather than run directly, with 500 ms delay for a mini program
			// caller and none otherwise.
			ApplicationLoader.applicationHandler.postDelayed(this::finishFragment, fromMiniProgram ? 500 : 0);
		}
	}

	public void setCallback(ShareCallback callback){
		shareCallback = callback;
	}

	/**
	 * Works before or after createView: earlier calls are stored and handed to the search adapter
	 * when it is built, later calls forward the list at once.
	 */
	public void setIgnoreChats(ArrayList<Integer> ignoreChats){
		this.ignoreChats = ignoreChats;
		if(searchDialogsAdapter != null){
			searchDialogsAdapter.setIgnoreChats(ignoreChats);
		}
	}

	/**
	 * Builds, top to bottom, the optional moments tabs, the search bar, the list with its shared
	 * empty view, and the 44dp send bar; the search adapter is created after the search callback
	 * is registered, so that callback checks it for null.
	 */
	@Override
	public View createView(Context context) {
		actionBar.setBackgroundColor(Theme.ACTION_BAR_BACKGROUND);
		actionBar.setAllowOverlayTitle(true);
		// The "title" argument overrides the default share title.
		actionBar.setTitle(getArguments().getString("title", LocaleController.getString("ShareTo_", R.string.ShareTo_)));
		actionBar.setTitleCentered();
		actionBar.setMenuListener(new ActionBar.ActionBarMenuListener() {
			@Override
			public void onItemClick(int id) {
				// Id -1 closes the screen; a mini program caller is also brought back to the
				// front.
				if (id == -1) {
					finishFragment();
					if(fromMiniProgram){
						MiniProgramUtils.putMiniProgramInFront(getParentActivity());
					}
				}else if(id == 1){
					 // Menu item 1 alternates between selecting every loaded dialog and clearing
					 // the selection, then refreshes the send bar.
					 if(selectAllState == 0){
						 selectAllState = 1;
						 dialogsAdapter.selectAll();
						 selectAllView.setText(LocaleController.getString("Cancel", R.string.Cancel));
					 }else {
						 selectAllState = 0;
						 dialogsAdapter.clearSelection();
						 selectAllView.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
					 }
					 updateSendState();
				}
			}
		});


		selectAllView = (TextView) actionBar.createMenu().addTextItem(1, LocaleController.getString("SelectAll", R.string.SelectAll));
		selectAllView.setTextColor(Theme.getColor("key_global_light_color"));
		selectAllView.setTextSize(15);
		// The select-all item starts hidden.
		selectAllView.setVisibility(View.GONE);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setClickable(true);

		LinearLayout headerLayout;
		// Read before the header is built because the tab view is created only in this mode;
		// momentsTabsView stays null otherwise, which is why showList and showNoResult check
		// isMoments first.
		isMoments = getArguments().getBoolean("IsMoments", false);
		if (isMoments) {
			// add moments tab selected view. chat and contact.
			headerLayout = new LinearLayout(context);
			headerLayout.setOrientation(LinearLayout.VERTICAL);
			momentsTabsView = new ShareTabsView(context);
			headerLayout.setBackgroundColor(Theme.getColor("key_share_select_bg"));
			headerLayout.addView(momentsTabsView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 8));
			root.addView(headerLayout, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// With its label, a tap on the bar opens the search field.
		searchView = new SearchView(context, true, false, true);
		searchView.setBackgroundColor(Theme.getColor("key_share_select_bg"));
		searchView.setHintText(getArguments().getString("searchHint", LocaleController.getString("SearchDialog", R.string.SearchDialog)));
		searchView.setOnClickListener(this::onSearchClick);
		searchView.setCallback(new SearchView.Callback() {
			@Override
			public void closeSearchMode() {
				super.closeSearchMode();
				searchFocused = false;
				searchActive = false;
			}

			@Override
			public void onCancel() {
				super.onCancel();
				showList();
			}

			@Override
			public void onTextChanged(String text) {
				if (shareToChats) {
					// Once the search adapter exists any text change, including an empty one,
					// marks search active and puts the search adapter on the list.
					if (text.length() != 0 || (searchDialogsAdapter != null)) {
						searchActive = true;
						// The adapter is swapped only when it is not already shown, and
						// notifyDataSetChanged makes it redraw its current results.
						if (searchDialogsAdapter != null && recyclerView.getAdapter() != searchDialogsAdapter) {
							recyclerView.setAdapter(searchDialogsAdapter);
							searchDialogsAdapter.notifyDataSetChanged();
						}
					}
					if (searchDialogsAdapter != null) {
						searchDialogsAdapter.searchDialogs(text);
					}
				} else {
					// In the contacts tab the same flow uses the contacts search adapter and does
					// not touch searchActive.
					if ((text.length() != 0 || (contactsSearchAdapter != null)) && (recyclerView.getAdapter() != contactsSearchAdapter)) {
						recyclerView.setAdapter(contactsSearchAdapter);
						contactsSearchAdapter.notifyDataSetChanged();
					}
					if (contactsSearchAdapter != null) {
						contactsSearchAdapter.searchDialogs(text);
					}
				}
			}

			@Override
			public void openSearchMode() {
				super.openSearchMode();
				searchFocused = true;
			}
		});
		root.addView(searchView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 58, Gravity.CENTER_HORIZONTAL));

		recyclerView = new RecyclerListView(context);
		dialogsLayoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(dialogsLayoutManager);

		FrameLayout listLayout = new FrameLayout(context);
		listLayout.addView(recyclerView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Read before the dialogs adapter is constructed because the adapter takes the type.
		dialogsType = getArguments().getInt("dialogsType", 3);
		fromMiniProgram = getArguments().getBoolean(ARG_FROM_MINI_PROGRAM, false);

		dialogsAdapter = new ShareDialogsAdapter(currentAccount, context, dialogsType, true);

		emptyView = new EmptyView(context);
		if(dialogsType == 4)
			emptyView.setText(LocaleController.getString("NoGroupToAdd", R.string.NoGroupToAdd));
		else
			emptyView.setText(LocaleController.getString("NoData", R.string.NoData));
		listLayout.addView(emptyView,LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// One empty view is shared by all four adapters, each of which receives it.
		dialogsAdapter.setEmptyView(emptyView);
		recyclerView.setAdapter(dialogsAdapter);

		// add contact adapter
		contactsAdapter = new ContactShareAdapter();
		// Contacts are loaded at creation, even when the contacts tab may never be shown.
		contactsAdapter.loadContacts();
		root.addView(listLayout,  LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT,0, 1.0f, 80));
		contactsAdapter.setEmptyView(emptyView);

		recyclerView.setOnItemClickListener((view, position) -> onItemClick(view,position));
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// State 1 is RecyclerView's dragging state, so the keyboard closes as soon as the
				// user starts to drag the list.
				if (newState == 1) {
					AndroidUtilities.hideKeyboard(getParentActivity().getCurrentFocus());
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The visible span is last minus first plus one; for rows 3 to 9 that is 7.
				int firstVisibleItem = dialogsLayoutManager.findFirstVisibleItemPosition();
				int visibleItemCount = Math.abs(dialogsLayoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
				int totalItemCount = recyclerView.getAdapter().getItemCount();
				if (searchFocused && searchActive) {
					// In search, more messages are requested only when the very last row is
					// visible and the adapter has not reported the end.
					if (visibleItemCount > 0 && dialogsLayoutManager.findLastVisibleItemPosition() == totalItemCount - 1 && !searchDialogsAdapter.isMessagesSearchEndReached()) {
						searchDialogsAdapter.loadMoreSearchMessages();
					}
				} else {
					if (visibleItemCount > 0) {
						// Dialog paging starts ten rows before the end: with 100 rows, reaching
						// row 90 triggers a load of up to 100 more.
						if (dialogsLayoutManager.findLastVisibleItemPosition() >= dialogsAdapter.getItemCount() - 10) {
							// Loads come from the cache until the cache end is reached, then from
							// the server until the server end is reached; after both no load is
							// made.
							boolean fromCache = !getMessagesController().getDialogsEndReachedArray().get(0);
							if (fromCache || !getMessagesController().getServerDialogsEndReached().get(0)) {
								getMessagesController().loadDialogs(-1,100, fromCache);
							}
						}
					}
				}
			}
		});

		// Type 4 passes 10 and 4 to the search adapter, every other type passes 0 and 3.
		searchDialogsAdapter = new DialogsSearchAdapter(context, dialogsType == 4 ? 10 : 0,
				dialogsType == 4 ? 4 : 3,
				false);
		// Hands over ignore ids set before createView.
		searchDialogsAdapter.setIgnoreChats(ignoreChats);
		searchDialogsAdapter.setDelegate(new DialogsSearchAdapter.Delegate() {
			@Override
			public void searchStateChanged(boolean searching) {

			}

			@Override
			public void needClearList() {
			}

			@Override
			public void onSearchFinish() {

			}

			@Override
			public void onSearchStart() {

			}

			@Override
			public void onItemLongClick(boolean canDelete, int adapterPosition) {

			}

			@Override
			public void onTouchPosition(int x, int y) {

			}

			@Override
			public void didPressedOnSubDialog(long did) {
				// Skips an id that is already selected. updateSendState and onSendClick count and
				// send distinct ids.
				if(!getMessagesController().dialogsDict.containsKey(did) && !pendingDialogIds.contains(did)) {
					// Like onItemClick, an unknown dialog is queued as pending so it can be shown
					// at the top of the list.
					pendingDialogIds.add(did);
				}
				ArrayList<Long> dialogIds = dialogsAdapter.getSelectedIds();
				if(dialogIds != null && !dialogIds.contains(did)){
					dialogIds.add(did);
				}

				// Returns to the list and refreshes the counter after the pick.
				showList();
				updateSendState();
			}

			@Override
			public void needRemoveHint(int did) {

			}

			@Override
			public void onAvatarClick(BackupImageView imageView) {

			}
		});
		searchDialogsAdapter.setEmptyView(emptyView);

		// Used only while the contacts tab is chosen.
		contactsSearchAdapter = new SearchAdapter(getCurrentAccount(),context, null, false,false,false, true,0);
		contactsSearchAdapter.setEmptyView(emptyView);

		// The 44dp height matches the animator range, so animateBarIn and animateBarOut move
		// between fully shown and fully collapsed.
		bottomBar =  new FrameLayout(context);
		bottomBar.setBackgroundColor(Theme.getColor("key_share_select_bg"));
		// The 1dp top padding leaves room for the divider line added below.
		bottomBar.setPadding(0,AndroidUtilities.dp(1),0,0);
		root.addView(bottomBar, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 44, Gravity.BOTTOM));
		View divider = new View(context);
		divider.setBackgroundColor(Theme.getColor("key_global_divider"));
		bottomBar.addView(divider, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.TOP));

		LinearLayout countLayout = new LinearLayout(context);
		countLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomBar.addView(countLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		selectedCounter = new DotCounterView(context);
		selectedCounter.setCountTextSize(AndroidUtilities.dp(12));
		selectedCounter.setBackgroundColor(Theme.getColor("key_global_light_color"));
		countLayout.addView(selectedCounter);

		sendCountText = new TextView(context);
		sendCountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		sendCountText.setTextColor(0xff888888);
		sendCountText.setText(getArguments().getString("sendText", LocaleController.getString("Send", R.string.Send)));
		countLayout.addView(sendCountText, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 6, 0, 0, 0));

		// The whole bar acts as the send button.
		bottomBar.setOnClickListener(this::onSendClick);

		fragmentView = root;
		return root;
	}

	@Override
	public boolean onBackPressed() {
		// In search mode back only returns to the list and skips the base handling.
		if(searchView.isSearchMode()){
			showList();
			return false;
		}
		// A mini program caller is brought to the front before this screen closes.
		if(fromMiniProgram){
			MiniProgramUtils.putMiniProgramInFront(getParentActivity());
			finishFragment();
			return false;
		}
		return super.onBackPressed();
	}

	/**
	 * Observers are registered before any dialogs load so the dialogsUpdated from this first load
	 * reaches didReceivedNotification.
	 */
	@Override
	public boolean onFragmentCreate() {
		getNotificationCenter().addObserver(this, NotificationCenter.dialogsUpdated);
		getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
		getMessagesController().loadDialogs(0,100, true);
		return super.onFragmentCreate();
	}

	/**
	 * Removes the same two observers added in onFragmentCreate.
	 */
	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		getNotificationCenter().removeObserver(this, NotificationCenter.dialogsUpdated);
		getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
	}

	@Override
	public void onPause() {
		super.onPause();
		FloatWindowUtils.show();
	}

	/**
	 * Lists pending ids first and loaded dialogs after them, so every position must be offset by
	 * the number of pending ids before indexing the dialog list.
	 */
	private class ShareDialogsAdapter extends DialogsAdapter {
		ShareDialogsAdapter(int currentAccount, Context context, int type, boolean onlySelect) {
			super(currentAccount, context, type, onlySelect);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Every view type gets the same share cell.
			FrameLayout cell = new ShareItemCell(parent.getContext());
			cell.setBackgroundColor(Theme.getColor("key_share_list_bg"));
			cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			return new RecyclerListView.Holder(cell);
		}

		/**
		 * Clears only the shared selection list; pending ids stay listed and still render checked.
		 */
		void clearSelection(){
			if(getSelectedIds() != null){
				getSelectedIds().clear();
			}
			notifyDataSetChanged();
		}

		/**
		 * With 2 pending ids, position 1 returns the second pending Long and position 3 returns
		 * dialog index 1; out-of-range positions get a plain Object that onBindViewHolder ignores.
		 */
		Object getItemAt(int position){
			if(position < 0 || position >= getItemCount()){
				return new Object();
			}
			if(position < pendingDialogIds.size()){
				return pendingDialogIds.get(position);
			}
			if(getDialogs() != null){
				return getDialogs().get(position - pendingDialogIds.size());
			}else {
				return new Object();
			}
		}

		/**
		 * Replaces the selection with the ids of the loaded dialogs; pending ids are not added.
		 */
		void selectAll(){
			if(getDialogs() == null || getSelectedIds() == null){
				return;
			}
			getSelectedIds().clear();
			for (TLRPC.Dialog dialog : getDialogs()){
				getSelectedIds().add(dialog.id);
			}
			notifyDataSetChanged();
		}

		/**
		 * The id comes from the pending list or from the dialogs after the pending offset; a
		 * position past both leaves it 0.
		 */
		void toggleItem(View view, int position){
			ShareItemCell cell = (ShareItemCell) view;
			long did = 0;
			if(position < pendingDialogIds.size()){
				did = pendingDialogIds.get(position);
			}else {
				if(getDialogs() != null && position < pendingDialogIds.size() + getDialogs().size()){
					did = getDialogs().get(position - pendingDialogIds.size()).id;
				}
			}

			// Ignored ids are neither added nor removed, and their check mark is left unchanged.
			if(!ignoreChats.contains((int)did) && !ignoreChats.contains((int)-did)){
				if(getSelectedIds() != null && getSelectedIds().contains(did)){
					getSelectedIds().remove(did);
					cell.setChecked(false);
				}else {
					if(getSelectedIds() != null){
						getSelectedIds().add(did);
					}
					cell.setChecked(true);
				}
			}
		}

		@Override
		public int getItemCount() {
			// Counts pending ids plus loaded dialogs, with no dialogs counted when the list is
			// null.
			return pendingDialogIds.size() + (getDialogs() == null ? 0 : getDialogs().size());
		}

		/**
		 * Alpha is restored first because cells are recycled and a dimmed cell could otherwise
		 * reappear dimmed for a normal dialog.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final ShareItemCell itemCell = (ShareItemCell) holder.itemView;
			Object object = getItemAt(position);
			itemCell.restoreAlpha();
			// Pending rows are drawn checked without looking at the selection list.
			if(object instanceof Long){
				Long did = (Long)object;
				itemCell.setDialog(did);
				itemCell.setChecked(true);
			}else if (object instanceof TLRPC.Dialog){
				long did = ((TLRPC.Dialog)object).id;
				itemCell.setDialog(did);
				if(ignoreChats.contains((int)did) || ignoreChats.contains((int)-did)){
					itemCell.dim();
				}
				if(getSelectedIds() != null && getSelectedIds().contains(did)){
					itemCell.setChecked(true);
				}else {
					itemCell.setChecked(false);
				}
			}
		}
	}

	/**
	 * Row cell for a dialog id: a 37dp round avatar with a check mark over it, a one-line title
	 * with a type icon, a bottom divider and a verified badge; the height is fixed at 58dp.
	 */
	private class ShareItemCell extends FrameLayout {
		private BackupImageView avatarView;
		private TextView titleView;
		private CheckBox checkBox;
		private FrameLayout checkBoxBackground;
		private AvatarDrawable avatarDrawable;
		private boolean verified;
		private int badgeSize;
		TLRPC.Chat chatItem = null;
		TLRPC.User userItem = null;

		public ShareItemCell(Context context){
			super(context);
			initViews();
		}

		private void initViews(){
			// A FrameLayout skips onDraw by default, and the divider, selected overlay and
			// verified badge are all drawn there.
			setWillNotDraw(false);

			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			addView(layout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));

			avatarView = new BackupImageView(getContext());
			avatarView.setRoundRadius(AndroidUtilities.dp(19));
			layout.addView(avatarView, LayoutHelper.createLinear(37, 37, 10f, 0, 10F, 0));

			checkBox = new CheckBox(getContext());
			checkBoxBackground = new FrameLayout(getContext());
			checkBoxBackground.setBackground(getContext().getDrawable(R.drawable.select_contacts_circle_bg));
			checkBoxBackground.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setCheckDrawableSize(AndroidUtilities.dip2px(10));
			// The check mark and its 13.5dp circle are placed by margins in the frame, so they
			// overlap the avatar rather than taking space in the row layout.
			addView(checkBoxBackground, LayoutHelper.createFrame(13.5f, 13.5f, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 37, 14f, 37, 0));
			addView(checkBox, LayoutHelper.createFrame(11, 11f, (!LocaleController.isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 38.5f, 14f, 38.5f, 0));

			titleView = new TextView(getContext());
			titleView.setTextSize(15);
			titleView.setMaxLines(1);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setPadding(AndroidUtilities.dp(3), 0, AndroidUtilities.dp(3), 0);
			titleView.setTextColor(Theme.getColor("key_global_general_text_color"));
			titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			titleView.setCompoundDrawablePadding(AndroidUtilities.dp(2));
			layout.addView(titleView, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0,0,15,0));

			avatarDrawable = new AvatarDrawable();
			// The same 14dp size is used for the type icon and the verified badge.
			badgeSize = AndroidUtilities.dp(14);
		}

		public void dim() {
			this.setAlpha(0.5f);
		}

		public void restoreAlpha() {
			this.setAlpha(1f);
		}

		/**
		 * invalidate is needed because onDraw paints the selected background from the check state.
		 */
		public void setChecked(boolean checked){
			checkBox.setChecked(checked, true);
			invalidate();
		}

		/**
		 * The id is split into its low and high 32-bit halves: -100 gives low -100 and high -1, so
		 * it resolves chat 100; 42 resolves user 42; a high half of exactly 1 resolves the low
		 * half as a chat id.
		 */
		public void setDialog(long id){
			chatItem = null;
			userItem = null;

			// lower and upper 32 bits of the dialog id
			int lower_part = (int) id;
			int high_part = (int) (id >> 32);

			verified = false;
			TLRPC.EncryptedChat participant = null;
			// Both stored fields are reset first so a recycled cell never keeps the chat or user
			// of a previous row.
			if (lower_part != 0) {
				if (high_part == 1) {
					chatItem = getMessagesController().getChat(lower_part);
					if (chatItem != null) {
						verified = chatItem.verified;
					}
				} else {
					if (lower_part < 0) {
						chatItem = getMessagesController().getChat(-lower_part);
						if (chatItem != null) {
							verified = chatItem.verified;
						}
					} else {
						userItem = getMessagesController().getUser(lower_part);
						if (userItem != null) {
							verified = userItem.verified;
						}
					}
				}
			} else {
				// A zero low half means the high half is an encrypted chat id, and the row shows
				// that chat's user.
				participant = getMessagesController().getEncryptedChat(high_part);

				if (participant != null) {
					userItem = getMessagesController().getUser(participant.user_id);
				}
			}

			String name = null;
			TLRPC.FileLocation photo = null;
			if (userItem != null) {
				avatarDrawable.setInfo(userItem);
				// The saved-messages user gets avatar type 1 and no photo, and its title is the
				// saved-messages string instead of the user name.
				if (UserObject.isSavedMessages(userItem)) {
					avatarDrawable.setAvatarType(1);
				} else {
					if (userItem.photo != null) {
						photo = userItem.photo.photo_small;
					}
				}
				if (UserObject.isSavedMessages(userItem)) {
					name = LocaleController.getString("SavedMessages", R.string.SavedMessages);
				} else {
					name = UserObject.getUserName(userItem);
				}

				// Only user rows recolour the title, using the secret colour for encrypted chats.
				if (participant != null) {
					titleView.setTextColor(Theme.getColor("chats_secretName1"));
				} else {
					titleView.setTextColor(Theme.getColor("chats_name1"));
				}
			}else if (chatItem != null) {
				name = chatItem.title;
				if (chatItem.photo != null) {
					photo = chatItem.photo.photo_small;
				}
				avatarDrawable.setInfo(chatItem);
			}
			if (name != null) {
				titleView.setText(name);
			}
			// When a chat photo carries a users list, a merged 37dp bitmap of those users replaces
			// the single photo.
			if (chatItem != null && chatItem.photo != null && chatItem.photo.users != null) {
				Bitmap bitmap = org.welnovel.messenger.AvatarUtils.formatMergePhotos(chatItem.photo.users, AndroidUtilities.dp(37), AndroidUtilities.dp(37));
				avatarView.setImageBitmap(bitmap);
			} else {
				avatarView.setImage(photo, "50_50", avatarDrawable);
			}

			//icon
			Drawable icon = null;
			// Encrypted chats get the secret icon; chats get a megagroup, broadcast or plain group
			// icon, checked in that order.
			if (participant != null) {
				icon = Theme.secretIcon;
			} else if (chatItem != null) {
				if (chatItem.megagroup) {
					icon = Theme.megagroupIcon;
				} else if (chatItem.broadcast) {
					icon = Theme.broadcastIcon;
				}else {
					icon = Theme.groupIcon;
				}
			}
			if (icon != null) {
				// setCompoundDrawables draws with the drawable's current bounds, so they must be
				// set here or the icon would not show at the badge size.
				icon.setBounds(0, 0, badgeSize, badgeSize);
			}
			titleView.setCompoundDrawables(icon, null, null, null);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// The divider starts after the 61dp avatar area on the left, or ends before it in
			// right-to-left layouts.
			int startX = LocaleController.isRtl ? 0 : AndroidUtilities.dp(61);
			int endX =  getMeasuredWidth() - (LocaleController.isRtl ? AndroidUtilities.dp(61) : 0);
			canvas.drawLine(startX, getMeasuredHeight() - AndroidUtilities.dp(0.5f), endX, getMeasuredHeight() - AndroidUtilities.dp(0.5f), Theme.getDividerPaint(0.5f));
			// A checked row gets the selected background over its whole area.
			if (checkBox != null && checkBox.isChecked()) {
				canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), Theme.selectedBackground);
			}

			// Both verified drawables are stacked in one badge-sized square just right of the
			// title, centred vertically.
			if (verified) {
				int centerY = getMeasuredHeight()/2;
				Theme.verifiedDrawable.setBounds(titleView.getRight(), centerY - badgeSize/2, titleView.getRight() + badgeSize, centerY + badgeSize/2);
				Theme.verifiedDrawable.draw(canvas);
				Theme.verifiedRightDrawable.setBounds(titleView.getRight(), centerY - badgeSize/2, titleView.getRight() + badgeSize, centerY + badgeSize/2);
				Theme.verifiedRightDrawable.draw(canvas);
			}
		}

		/**
		 * The row height is forced to 58dp whatever the children measure.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(58));
		}
	}

	/**
	 * Lists the account's contacts without the current user and toggles them in the same selection
	 * list as the dialogs adapter, storing each user id widened to a Long.
	 */
	public class ContactShareAdapter extends RecyclerListView.Adapter {
		private ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
		private View headerView;
		private int contactCount = 0;
		/**
		 * The account is captured when the adapter is created.
		 */
		private int accountId = UserConfig.selectedAccount;

		private void refreshList() {
			notifyDataSetChanged();
		}
		/**
		 * The sort callback may arrive off the main thread, so the refresh is posted to the UI
		 * thread.
		 */
		private void onContactsLoaded(Object[] messages) {
			AndroidUtilities.runOnUIThread(() -> this.refreshList());
		}
		/**
		 * Shows the shared empty view only when the count is 0; the change is posted to the UI
		 * thread.
		 */
		private void updateEmptyVisibility(int a) {
			AndroidUtilities.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					if (headerView != null) {
						if (a == 0) {
							headerView.setVisibility(View.VISIBLE);
						} else {
							headerView.setVisibility(View.GONE);
						}
					}
				}
			});
		}

		public void setEmptyView(View emptyView){
			headerView = emptyView;
		}

		/**
		 * Shares dialogsAdapter's selection list, so a contact picked here is also sent when a
		 * chat is picked in the other tab.
		 */
		void toggleContact(View view, int position){
			org.welnovel.ui.ptcells.ContactUserCell cell = (org.welnovel.ui.ptcells.ContactUserCell) view;
			int did = contacts.get(position).user_id;
			Long longId = (long)did;
			if(dialogsAdapter.getSelectedIds() != null && dialogsAdapter.getSelectedIds().contains(longId)){
				// The Long is located with indexOf and removed by position.
				dialogsAdapter.getSelectedIds().remove(dialogsAdapter.getSelectedIds().indexOf(longId));
				cell.setChecked(false, true);
			}else {
				if(dialogsAdapter.getSelectedIds() != null){
					dialogsAdapter.getSelectedIds().add(longId);
				}
				cell.setChecked(true, true);
			}
			updateSendState();
		}

		/**
		 * Copies the controller's contacts, drops the current user and hands the copy to
		 * sortOnlineContacts, whose callback redraws the list.
		 */
		public void loadContacts() {
			contacts.clear();
			contacts.addAll(ContactsController.getInstance(accountId).contacts);
			for (int i = 0; i < contacts.size(); i++){
				int uid = contacts.get(i).user_id;
				// The loop stops at the first match, so the current user is removed once.
				if (UserConfig.getInstance(this.accountId).getClientUserId() == uid) { // 去掉自己。
					contacts.remove(i);
					break;
				}
			}
			// The count is fixed here, before sorting, and getItemCount reports this value until
			// the next loadContacts.
			contactCount = contacts.size();
			ContactsController.getInstance(accountId).sortOnlineContacts(contacts,(object)->this.onContactsLoaded(object));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			org.welnovel.ui.ptcells.ContactUserCell cell = new org.welnovel.ui.ptcells.ContactUserCell(parent.getContext());
			cell.setBackground(Theme.createSelectorDrawable(false));
			cell.setBackgroundColor(Theme.getColor("key_share_list_bg"));
			cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			return new RecyclerView.ViewHolder(cell) {
			};
		}

		/**
		 * Every count query also updates the empty view, so an empty contact list shows it
		 * whenever the list lays out.
		 */
		@Override
		public int getItemCount() {
			updateEmptyVisibility(contactCount);
			return contactCount;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			org.welnovel.ui.ptcells.ContactUserCell cell = (org.welnovel.ui.ptcells.ContactUserCell) holder.itemView;
			cell.setData(MessagesController.getInstance(accountId).getUser(contacts.get(position).user_id), null, null,0);
			cell.setChecked(false, true);
			cell.checkBoxBgVisibility(View.VISIBLE);
			if (cell.statusView.getVisibility() == View.VISIBLE) {
				cell.statusView.setVisibility(View.GONE);
			}

			if(dialogsAdapter.getSelectedIds().contains((long)(contacts.get(position).user_id))){
				cell.setChecked(true, true);
			}
		}

		/**
		 * Returning true lets RecyclerView recycle a view even if it still has transient state
		 * such as a running animation.
		 */
		@Override
		public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
			return true;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}
	}

	/**
	 * On dialogsUpdated, pending ids the controller now knows are dropped and the dialogs list
	 * redraws; on updateInterfaces it only redraws; both redraw only while the dialogs adapter is
	 * shown and canNotifyDataSetChanged allows it.
	 */
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if(id == NotificationCenter.dialogsUpdated){
			if (recyclerView != null) {
				// Decrementing i after a removal keeps the next element, which shifts into the
				// same index, from being skipped.
				for (int i = 0; i < pendingDialogIds.size(); ++i) {
					long did = pendingDialogIds.get(i);
					if (getMessagesController().dialogsDict.containsKey(did)) {
						pendingDialogIds.remove((Long) did);
						i--;
					}
				}
				if (recyclerView.getAdapter() == dialogsAdapter && recyclerView.canNotifyDataSetChanged()) {
					dialogsAdapter.notifyDataSetChanged();
				}
			}
		}else if(id == NotificationCenter.updateInterfaces){
			if(recyclerView != null && recyclerView.getAdapter() == dialogsAdapter){
				if(recyclerView.canNotifyDataSetChanged()){
					dialogsAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Two side-by-side tabs choosing between sharing to chats and to contacts; the chosen one
	 * swaps the list adapter, the search hint and the tab colours.
	 */
	public class ShareTabsView extends LinearLayout{
		private TextView chatsTab;
		private TextView contactsTab;
		private Paint sharePaint = new Paint();
		private final GradientDrawable chatsTabBackground = new GradientDrawable();
		private final GradientDrawable contactsTabBackground = new GradientDrawable();

		public ShareTabsView(Context context) {
			super(context);
			initViews(context);
		}

		private void initViews(final Context context) {
			setWillNotDraw(false);
			// The 0.5dp padding lets the grey rounded rectangle painted in onDraw show as a thin
			// border around both tabs.
			setPadding(AndroidUtilities.dp(0.5f),AndroidUtilities.dp(0.5f),AndroidUtilities.dp(0.5f),AndroidUtilities.dp(0.5f));
			setOrientation(LinearLayout.HORIZONTAL);

			sharePaint.setStyle(Paint.Style.FILL);
			sharePaint.setColor(Color.parseColor("#ffb2b2b2"));
			sharePaint.setAntiAlias(true);
			sharePaint.setStrokeWidth(1f);// stroke's width.

			// chat tab
			chatsTab = new TextView(context);
			chatsTab.setGravity(Gravity.CENTER);
			chatsTab.setText(LocaleController.getString("ShareToChats", R.string.ShareToChats));
			chatsTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			chatsTab.setPadding(AndroidUtilities.dp(10),AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
			chatsTab.setTextColor(Theme.getColor("key_shareToChatSelectText"));
			chatsTab.setMaxLines(1);
			chatsTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledSize(26));
			// The same radius is used for the tab corners and the rectangle in onDraw, so their
			// rounded corners line up.
			final int r =AndroidUtilities.dp(AndroidUtilities.scaledSize(10));
			// Only the two left corners are rounded, since this tab sits on the left.
			chatsTabBackground.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});// TL TR BR BL
			chatsTabBackground.setColor(Theme.getColor("key_shareToChatSelect"));
			chatsTab.setBackground(chatsTabBackground);
			addView(chatsTab,  LayoutHelper.createLinear(90, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL, 0, 0,0,0));
			chatsTab.setOnClickListener((v)->{
				onChatsTabClick(v);
			});

			// contact
			contactsTab = new TextView(context);
			contactsTab.setGravity(Gravity.CENTER);
			contactsTab.setText(LocaleController.getString("ShareToContacts", R.string.ShareToContacts));
			contactsTab.setPadding(AndroidUtilities.dp(10),AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
			contactsTab.setTextColor(Theme.getColor("key_shareToContactsSelectText"));
			contactsTab.setMaxLines(1);
			contactsTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledSize(26));
			// Only the two right corners are rounded, matching its place on the right.
			contactsTabBackground.setCornerRadii(new float[]{0, 0, r, r,  r,  r,  0, 0});// TL TR BR BL
			contactsTabBackground.setColor(Theme.getColor("key_shareToContactsSelect"));
			contactsTab.setBackground(contactsTabBackground);
			// The 0.5dp left margin leaves a gap where the grey centre line shows between the
			// tabs.
			addView(contactsTab,  LayoutHelper.createLinear(90, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL, 0.5f, 0,0,0));
			contactsTab.setOnClickListener((view)->{
				onContactsTabClick(view);
			});
		}

		/**
		 * Acts only on an actual switch, so repeated taps on the chosen tab do nothing; the hint
		 * uses the "searchHint" argument when given, else the dialog search text.
		 */
		private void onChatsTabClick(View view) {
			if (!shareToChats) {
				shareToChats = true;
				updateTabStyles(true);
				updateSendState();
				recyclerView.setAdapter(dialogsAdapter);
				searchView.setHintText(getArguments().getString("searchHint", LocaleController.getString("SearchDialog", R.string.SearchDialog)));
			}
		}

		/**
		 * Same switch for contacts, with the contact search text as default hint.
		 */
		private void onContactsTabClick(View view) {
			if (shareToChats) {
				shareToChats = false;
				updateTabStyles(false);
				updateSendState();
				recyclerView.setAdapter(contactsAdapter);
				searchView.setHintText(getArguments().getString("searchHint", LocaleController.getString("SearchContactOrUserName", R.string.SearchContactOrUserName)));
			}
		}

		/**
		 * Paints the grey rounded background behind both tabs and a vertical line at half the
		 * width.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int rx = AndroidUtilities.dp(AndroidUtilities.scaledSize(10));
			int ry = AndroidUtilities.dp(AndroidUtilities.scaledSize(10));
			canvas.drawRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), rx, ry, sharePaint);
			canvas.drawLine(getMeasuredWidth()/2f, 0, getMeasuredWidth()/2f, getMeasuredHeight(), sharePaint);
		}

		/**
		 * The chosen tab always gets the ChatSelect colour keys and bold text and the other tab
		 * the ContactsSelect keys, so the key names follow the selection rather than the tab.
		 */
		private void updateTabStyles(Boolean isSelectShareToChat) {
			if (isSelectShareToChat) {
				chatsTab.setTextColor(Theme.getColor("key_shareToChatSelectText"));
				chatsTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				contactsTab.setTextColor(Theme.getColor("key_shareToContactsSelectText"));
				contactsTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

				chatsTabBackground.setColor(Theme.getColor("key_shareToChatSelect"));
				contactsTabBackground.setColor(Theme.getColor("key_shareToContactsSelect"));
			} else {
				chatsTab.setTextColor(Theme.getColor("key_shareToContactsSelectText"));
				chatsTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				contactsTab.setTextColor(Theme.getColor("key_shareToChatSelectText"));
				contactsTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

				chatsTabBackground.setColor(Theme.getColor("key_shareToContactsSelect"));
				contactsTabBackground.setColor(Theme.getColor("key_shareToChatSelect"));
			}
		}
	}
}
