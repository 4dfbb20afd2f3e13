/*
 * Lets the user pick several chats from the dialog list and hands their ids to a Callback when the
 * bottom Send bar is tapped. A RecyclerListView shows ListAdapter rows of CheckableDialogCell, and
 * tapping a row toggles its id in the adapter's selection list. Typing in the SearchView swaps the
 * list to a DialogsSearchAdapter. A tapped result is added to the selection, and also to
 * searchResult when it is not among the loaded dialogs, before the dialog adapter comes back.
 * searchResult rows sit above the loaded dialogs, and the bottom bar collapses to zero height
 * while searching and grows back to 40dp after.
 */
package org.welnovel.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.DialogsAdapter;
import org.welnovel.ui.Adapters.DialogsSearchAdapter;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.myviews.DotCounterView;

public class DialogsActivity_v2 extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	private SearchView searchView;
	private ListAdapter listAdapter;
	private DialogsSearchAdapter dialogsSearchAdapter;
	private RecyclerListView listView;
	private LinearLayoutManager layoutManager;

	/**
	 * Set once text is typed or a recent-search history exists while search is open, and cleared
	 * together with searching when search mode closes; the scroll listener pages search messages
	 * only when both are true.
	 */
	private boolean searchWas;
	private boolean searching;

	private int selectMode = 0;

	private DotCounterView countView;

	/**
	 * Height animators for the bottom bar, each created on first use and then reused; both drive
	 * the one shared listener, which writes the animated value into bottomBar's layout height.
	 */
	private ValueAnimator bottomShowAnimator;
	private ValueAnimator bottomHideAnimator;
	private ValueAnimator.AnimatorUpdateListener bottomBarAnimatorListener;

	private FrameLayout bottomBar;

	/**
	 * Ids chosen from search that are absent from MessagesController.dialogs_dict; ListAdapter
	 * lists them before the loaded dialogs so a pick outside the loaded list still has a checkable
	 * row.
	 */
	private List<Long> searchResult = new ArrayList<>();

	private Callback callback;

	/**
	 * Registers for the three events handled in didReceivedNotification and starts a dialog load
	 * so the adapter can fill as results arrive; onFragmentDestroy removes the same three.
	 */
	@Override public boolean onFragmentCreate() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.dialogsNeedReload);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateInterfaces);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.encryptedChatUpdated);
		MessagesController.getInstance().loadDialogs(0, 100, true);
		return super.onFragmentCreate();
	}

	@Override public void onFragmentDestroy() {
		super.onFragmentDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.dialogsNeedReload);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateInterfaces);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.encryptedChatUpdated);
	}

	@Override public View createView(Context context) {
		actionBar.setBackButtonDrawable(Theme.back_button_drawable);
		actionBar.setTitle(LocaleController.getString("ShareTo_", R.string.ShareTo_));
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override public void onItemClick(int id) {
				if (id == -1) {
					finishFragment();
				}
			}
		});
		actionBar.createMenu();
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);

		searchView = new SearchView(context, true, false, true);
		searchView.setHintText(LocaleController.getString("SearchDialog", R.string.SearchDialog));
		// Tapping the label opens search only from label mode; a tap while already searching is
		// ignored.
		searchView.getSearchLabel().setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (!searchView.isSearchMode) {
					openSearch();
				}
			}
		});
		searchView.setCallback(new SearchView.Callback() {

			@Override public void openSearchMode() {
				super.openSearchMode();
				searching = true;
			}

			@Override public void closeSearchMode() {
				super.closeSearchMode();
				searching = false;
				searchWas = false;
			}

			// The search adapter is swapped in once there is text or a recent-search history, but
			// the query is passed to the adapter in every case, empty text included.
			@Override public void onTextChanged(String text) {
				if (text.length() != 0 || dialogsSearchAdapter != null && dialogsSearchAdapter.hasRecentSearch()) {
					searchWas = true;
					if (dialogsSearchAdapter != null && listView.getAdapter() != dialogsSearchAdapter) {
						listView.setAdapter(dialogsSearchAdapter);
						dialogsSearchAdapter.notifyDataSetChanged();
					}
				}
				if (dialogsSearchAdapter != null) {
					dialogsSearchAdapter.searchDialogs(text);
				}
			}

			@Override public void onCancel() {
				super.onCancel();
				closeSearch();
			}
		});
		ll.addView(searchView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 40));

		listView = new RecyclerListView(context);
		layoutManager = (new LinearLayoutManager(context));
		listView.setLayoutManager(layoutManager);
		ll.addView(listView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f));
		listAdapter = new ListAdapter(context, 3, true);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
			@Override public void onItemClick(View view, int position) {
				// On the dialog adapter a tap only flips the row; on the search adapter the tapped
				// result is turned into a dialog id, selected, and search is closed.
				if (listView.getAdapter() == listAdapter) {
					listAdapter.toggleSelect(view, position);
				} else {
					Object obj = dialogsSearchAdapter.getItem(position);
					long dialog_id = 0;
					if (obj instanceof TLRPC.User) {
						dialog_id = ((TLRPC.User) obj).id;
						if (dialogsSearchAdapter.isGlobalSearch(position)) {
							ArrayList<TLRPC.User> users = new ArrayList<>();
							users.add((TLRPC.User) obj);
							MessagesController.getInstance().putUsers(users, false);
							MessagesStorage.getInstance().putUsersAndChats(users, null, false, true);
						}
						dialogsSearchAdapter.putRecentSearch(dialog_id, (TLRPC.User) obj);
					} else if (obj instanceof TLRPC.Chat) {
						if (dialogsSearchAdapter.isGlobalSearch(position)) {
							ArrayList<TLRPC.Chat> chats = new ArrayList<>();
							chats.add((TLRPC.Chat) obj);
							MessagesController.getInstance().putChats(chats, false);
							MessagesStorage.getInstance().putUsersAndChats(null, chats, false, true);
						}
						// Positive chat ids become negative dialog ids, e.g. chat 42 gives -42;
						// other chat ids go through makeBroadcastId.
						if (((TLRPC.Chat) obj).id > 0) {
							dialog_id = -((TLRPC.Chat) obj).id;
						} else {
							dialog_id = AndroidUtilities.makeBroadcastId(((TLRPC.Chat) obj).id);
						}
						dialogsSearchAdapter.putRecentSearch(dialog_id, (TLRPC.Chat) obj);
					} else if (obj instanceof TLRPC.EncryptedChat) {
						// Secret chats keep their id in the high 32 bits with a zero low part,
						// e.g. id 5 gives 5L << 32; CheckableDialogCell.setData reads that zero
						// low part to pick its encrypted-chat branch.
						dialog_id = ((long) ((TLRPC.EncryptedChat) obj).id) << 32;
						dialogsSearchAdapter.putRecentSearch(dialog_id, (TLRPC.EncryptedChat) obj);
					} else if (obj instanceof MessageObject) {
						MessageObject messageObject = (MessageObject) obj;
						dialog_id = messageObject.getDialogId();
						dialogsSearchAdapter.addHashtagsFromMessage(dialogsSearchAdapter.getLastSearchString());
					}
					// A result that yields no id (0) selects nothing, but search still closes.
					if (dialog_id != 0) {
						if (!MessagesController.getInstance().dialogs_dict.containsKey(dialog_id) && !searchResult.contains(dialog_id)) {
							searchResult.add(dialog_id);
						}
						if (!listAdapter.getSelectedDialogs().contains(dialog_id)) {
							listAdapter.getSelectedDialogs().add(dialog_id);
						}
					}
					closeSearch();
				}
				// Called after every row tap on either adapter, so the counter follows the
				// selection size.
				updateSelectCount();
			}
		});
		listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as soon as
				// the user starts dragging the list.
				if (newState == 1) {
					AndroidUtilities.hideKeyboard(getParentActivity().getCurrentFocus());
				}
			}

			@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				int visibleItemCount = Math.abs(layoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
				int totalItemCount = recyclerView.getAdapter().getItemCount();
				// While search results are shown, more messages are fetched once the last row is
				// visible; otherwise more dialogs are fetched near the end of the list.
				if (searching && searchWas) {
					if (visibleItemCount > 0 && layoutManager.findLastVisibleItemPosition() == totalItemCount - 1 && !dialogsSearchAdapter.isMessagesSearchEndReached()) {
						dialogsSearchAdapter.loadMoreSearchMessages();
					}
				} else {
					if (visibleItemCount > 0) {
						// Example: with 2 searchResult rows and 100 dialogs the count is 102, so a
						// load starts once row 92 or later is the last visible one.
						if (layoutManager.findLastVisibleItemPosition() >= listAdapter.getItemCount() - 10) {
							// Loads come from the cache until its end flag at index 0 is set, then
							// from the server until the server end flag is set; after both,
							// nothing more is requested.
							boolean fromCache = !MessagesController.getInstance().dialogsEndReached.get(0);
							if (fromCache || !MessagesController.getInstance().serverDialogsEndReached.get(0)) {
								MessagesController.getInstance().loadDialogs(-1, 100, fromCache);
							}
						}
					}
				}
			}
		});
		dialogsSearchAdapter = new DialogsSearchAdapter(context, 0, 3, false);
		dialogsSearchAdapter.setDelegate(new DialogsSearchAdapter.Delegate() {
			@Override
			public void searchStateChanged(boolean searching) {
			}

			// The search's start, end, clearing, long presses, touches and avatars change nothing on this picker.
			@Override public void needClearList() {
			}

			@Override public void onSearchFinish() {
			}

			@Override public void onSearchStart() {
			}

			@Override public void onItemLongClick(boolean canDelete, int adapterPosition) {
			}

			@Override public void onTouchPosition(int x, int y) {
			}

			@Override public void onAvatarClick(BackupImageView imageView) {
			}

			@Override public void didPressedOnSubDialog(long did) {
				if (!MessagesController.getInstance().dialogs_dict.containsKey(did) && !searchResult.contains(did)) {
					searchResult.add(did);
				}
				// The contains check keeps each id once, as on the path for tapped search rows.
				if (!listAdapter.getSelectedDialogs().contains(did)) {
					listAdapter.getSelectedDialogs().add(did);
				}
				closeSearch();
				updateSelectCount();
			}

			@Override
			public void needRemoveHint(int did) {
			}
		});

		bottomBar = new FrameLayout(context);
		bottomBar.setPadding(0, AndroidUtilities.dp(1), 0, 0);
		// This 40dp height is the value both bottom-bar animators run to and from.
		ll.addView(bottomBar, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 40));

		View d = new View(context);
		d.setBackgroundColor(Theme.getColor("key_global_divider"));
		bottomBar.addView(d, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1));

		LinearLayout bottomLL = new LinearLayout(context);
		bottomLL.setOrientation(LinearLayout.HORIZONTAL);
		bottomBar.addView(bottomLL, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

		countView = new DotCounterView(context);
		countView.setTextSize(AndroidUtilities.dp(12));
		countView.setBackgroundColor(Theme.getColor("key_global_light_color"));
		bottomLL.addView(countView);

		TextView sendTV = new TextView(context);
		sendTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		sendTV.setTextColor(Theme.getColor("key_global_light_color"));
		sendTV.setText(LocaleController.getString("Send", R.string.Send));
		bottomLL.addView(sendTV, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 6.0f, 0.0f, 0.0f, 0.0f));

		// With no callback set the tap does nothing and the fragment stays open; otherwise the
		// list returned by getSelectedDialogs is passed as is before the fragment finishes.
		bottomBar.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (callback != null) {
					callback.callback(listAdapter.getSelectedDialogs());
					finishFragment();
				}
			}
		});

		fragmentView = ll;
		return fragmentView;
	}

	/**
	 * Collapses the action bar and the bottom bar to give the search field room, and clears any
	 * earlier query text.
	 */
	private void openSearch() {
		searchView.openSearchMode(true);
		hideBottomBar();
		actionBar.close(true);
		searchView.getEditText().setText("");
	}

	/**
	 * Cancels a running show first so the two animators never fight over the height; a hide that
	 * is already running is left to finish rather than restarted. The hide always runs from 40dp
	 * down to 0 over 200 ms, whatever the current height.
	 */
	private void hideBottomBar() {
		if (bottomShowAnimator != null && bottomShowAnimator.isRunning()) {
			bottomShowAnimator.cancel();
		}
		if (bottomHideAnimator == null) {
			bottomHideAnimator = ValueAnimator.ofInt(AndroidUtilities.dp(40), 0).setDuration(200);
			// The listener is shared, so whichever animator is built first creates it.
			if (bottomBarAnimatorListener == null) {
				bottomBarAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
					@Override public void onAnimationUpdate(ValueAnimator animation) {
						int value = (int) animation.getAnimatedValue();
						ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
						lp.height = value;
						bottomBar.setLayoutParams(lp);
					}
				};
			}
			bottomHideAnimator.addUpdateListener(bottomBarAnimatorListener);
		} else if (bottomHideAnimator.isRunning()) {
			return;
		}
		bottomHideAnimator.start();
	}

	/**
	 * Mirror of hideBottomBar: cancels a running hide, then grows the bar from 0 to 40dp over 200
	 * ms unless a show is already running.
	 */
	private void showBottomBar() {
		if (bottomHideAnimator != null && bottomHideAnimator.isRunning()) {
			bottomHideAnimator.cancel();
		}
		if (bottomShowAnimator == null) {
			bottomShowAnimator = ValueAnimator.ofInt(0, AndroidUtilities.dp(40)).setDuration(200);
			if (bottomBarAnimatorListener == null) {
				bottomBarAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
					@Override public void onAnimationUpdate(ValueAnimator animation) {
						int value = (int) animation.getAnimatedValue();
						ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
						lp.height = value;
						bottomBar.setLayoutParams(lp);
					}
				};
			}
			bottomShowAnimator.addUpdateListener(bottomBarAnimatorListener);
		} else if (bottomShowAnimator.isRunning()) {
			return;
		}
		bottomShowAnimator.start();
	}

	/**
	 * Undoes openSearch and puts the dialog adapter back, so the list shows the updated selection
	 * and any new searchResult row.
	 */
	private void closeSearch() {
		searchView.openLabelMode(true);
		showBottomBar();
		actionBar.expand(true);
		listView.setAdapter(listAdapter);
	}

	/**
	 * A back press while searching only leaves search mode; otherwise the base handling runs.
	 */
	@Override public boolean onBackPressed() {
		if (searchView.isSearchMode) {
			closeSearch();
			return false;
		}
		return super.onBackPressed();
	}

	private void updateSelectCount() {
		countView.setNumber(listAdapter.getSelectedDialogs().size());
	}

	/**
	 * Once a searched dialog appears among the loaded dialogs, it is dropped from searchResult so
	 * it is not listed twice. For example, searchResult [7, 9] with 7 now loaded becomes [9], and
	 * the loop re-checks index 0. updateInterfaces changes nothing here.
	 */
	@Override public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.dialogsNeedReload) {
			if (listView != null) {
				for (int i = 0; i < searchResult.size(); i++) {
					long did = searchResult.get(i);
					if (MessagesController.getInstance().dialogs_dict.containsKey(did)) {
						searchResult.remove(did);
						// stay on this index, the next entry has shifted into it
						i--;
					}
				}
				if (listView.getAdapter() == listAdapter) {
					listAdapter.notifyDataSetChanged();
				}
			}
		} else if (id == NotificationCenter.updateInterfaces) {

		} else if (id == NotificationCenter.encryptedChatUpdated) {
			if (listView != null && listView.getAdapter() == listAdapter) {
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Receives the selected dialog ids when the Send bar is tapped.
	 */
	public interface Callback {
		void callback(ArrayList<Long> dialogIds);
	}

	/**
	 * One selectable row holding a checkbox, a round avatar and a name with a type icon. It is
	 * measured at a fixed 45dp height, and the verified badge and bottom divider are painted in
	 * onDraw.
	 */
	private class CheckableDialogCell extends FrameLayout {

		private AvatarDrawable avatarDrawable;
		private BackupImageView avatarImage;
		private TextView nameTV;
		private GeneralCheckBox checkBox;

		private int drawableSize;
		private boolean verified;

		public CheckableDialogCell(@NonNull Context context) {
			super(context);
			init();
		}

		private void init() {
			setBackgroundColor(Theme.getColor("key_global_item_bg"));
			// FrameLayout skips onDraw by default; this keeps onDraw running for the badge and the
			// divider.
			setWillNotDraw(false);

			LinearLayout ll = new LinearLayout(getContext());
			ll.setOrientation(LinearLayout.HORIZONTAL);
			ll.setGravity(Gravity.CENTER_VERTICAL);
			addView(ll, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL));

			checkBox = new GeneralCheckBox(getContext());
			checkBox.setVisibility(VISIBLE);
			ll.addView(checkBox, LayoutHelper.createLinear(22, 22, Gravity.CENTER_VERTICAL, 17, 0, 0, 0));

			avatarImage = new BackupImageView(getContext());
			avatarImage.setRoundRadius(AndroidUtilities.dp(19));
			ll.addView(avatarImage, LayoutHelper.createLinear(37, 37, 10.0f, 0.0f, 10.0f, 0.0f));

			nameTV = new TextView(getContext());
			nameTV.setTextSize(15);
			nameTV.setMaxLines(1);
			nameTV.setEllipsize(TextUtils.TruncateAt.END);
			nameTV.setPadding(AndroidUtilities.dp(3), 0, AndroidUtilities.dp(3), 0);
			nameTV.setTextColor(Theme.getColor("key_global_general_text_color"));
			nameTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			nameTV.setCompoundDrawablePadding(AndroidUtilities.dp(2));
			ll.addView(nameTV, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 15, 0));

			avatarDrawable = new AvatarDrawable();
			drawableSize = AndroidUtilities.dp(14);
		}

		/**
		 * Splits the dialog id into its low and high 32-bit halves to pick the source. A zero low
		 * part means a secret chat whose id is the high part, and a high part of 1 means a chat
		 * with the low part as id. Otherwise a negative low part means a chat with the negated id,
		 * and a positive one a user. E.g. -42 gives low -42 and high -1, so chat 42 is looked up.
		 */
		public void setData(long did) {
			TLRPC.Chat chat = null;
			TLRPC.User user = null;
			TLRPC.EncryptedChat encryptedChat = null;
			int lower_id;
			int high_id;
			lower_id = (int) did;
			high_id = (int) (did >> 32);

			// Reset on every bind because cells are recycled; onDraw reads it.
			verified = false;
			if (lower_id != 0) {
				if (high_id == 1) {
					chat = MessagesController.getInstance().getChat(lower_id);
					verified = chat.verified;
				} else {
					if (lower_id < 0) {
						chat = MessagesController.getInstance().getChat(-lower_id);
						verified = chat.verified;
					} else {
						user = MessagesController.getInstance().getUser(lower_id);
						verified = user.verified;
					}
				}
			} else {
				encryptedChat = MessagesController.getInstance().getEncryptedChat(high_id);
				// For a secret chat, the user shown is the chat's partner, found through
				// encryptedChat.user_id.
				if (encryptedChat != null) {
					user = MessagesController.getInstance().getUser(encryptedChat.user_id);
				}
			}

			TLRPC.FileLocation photo = null;
			String name = null;

			if (user != null) {
				avatarDrawable.setInfo(user);
				// The own user gets the saved-messages avatar and title and no photo.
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
				nameTV.setTextColor(Theme.getColor("key_global_general_text_color"));
				name = chat.title;
				if (chat.photo != null) {
					photo = chat.photo.photo_small;
				}
				avatarDrawable.setInfo(chat);
			}

			if (name != null) {
				nameTV.setText(name);
			}

			avatarImage.setImage(photo, "50_50", avatarDrawable);

			// The icon left of the name marks the kind of dialog: a lock for secret chats, and
			// megagroup, broadcast or plain group icons for chats. Users get null, which also
			// clears an icon left by a recycled cell.
			Drawable leftDrawable = null;
			if (encryptedChat != null) {
				leftDrawable = Theme.dialogs_lockDrawable;
			} else if (chat != null) {
				if (chat.megagroup) {
					leftDrawable = Theme.dialogs_superGroupDrawable;
				} else if (chat.broadcast) {
					leftDrawable = Theme.dialogs_broadcastDrawable;
				} else {
					leftDrawable = Theme.dialogs_groupDrawable;
				}
			}
			if (leftDrawable != null) {
				leftDrawable.setBounds(0, 0, drawableSize, drawableSize);
			}
			nameTV.setCompoundDrawables(leftDrawable, null, null, null);
		}

		/**
		 * The height is fixed at 45dp whatever the children measure.
		 */
		@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(45f));
		}

		@Override protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (verified) {
				int mid = getMeasuredHeight() / 2;
				// The badge sits right after the name view, centred vertically; with drawableSize
				// at 14dp it spans 7dp above and 7dp below the middle.
				Theme.dialogs_verifiedDrawable.setBounds(nameTV.getRight(), mid - drawableSize / 2, nameTV.getRight() + drawableSize, drawableSize / 2 + mid);
				Theme.dialogs_verifiedDrawable.draw(canvas);
				Theme.dialogs_verifiedCheckDrawable.setBounds(nameTV.getRight(), mid - drawableSize / 2, nameTV.getRight() + drawableSize, drawableSize / 2 + mid);
				Theme.dialogs_verifiedCheckDrawable.draw(canvas);
			}
			// The divider starts under the name rather than at the checkbox, and sits half a dp
			// above the bottom edge.
			int b = getMeasuredHeight() - AndroidUtilities.dp(0.5f);
			canvas.drawLine(nameTV.getLeft(), b, getMeasuredWidth(), b, Theme.getDividerPaint_v2(1));
		}

		public void setChecked(boolean isChecked) {
			checkBox.setChecked(isChecked, true);
		}
	}

	/**
	 * Reuses DialogsAdapter for its dialogs array and selection list, but lays out searchResult
	 * ids first and binds CheckableDialogCell rows.
	 */
	private class ListAdapter extends DialogsAdapter {

		public ListAdapter(Context context, int type, boolean onlySelect) {
			super(context, type, onlySelect);
		}

		@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			CheckableDialogCell view = new CheckableDialogCell(parent.getContext());
			view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			return new RecyclerListView.Holder(view);
		}

		@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			CheckableDialogCell cell = (CheckableDialogCell) holder.itemView;
			Object obj = getItemObject(position);
			if (obj instanceof Long) {
				// Rows taken from searchResult also follow the selection list.
				cell.setData((Long) obj);
				cell.setChecked(getSelectedDialogs().contains((Long) obj));
			} else if (obj instanceof TLRPC.Dialog) {
				long did = ((TLRPC.Dialog) obj).id;
				cell.setData(did);
				if (getSelectedDialogs().contains(did)) {
					cell.setChecked(true);
				} else {
					cell.setChecked(false);
				}
			}
		}

		@Override public int getItemCount() {
			return searchResult.size() + getDialogsArray().size();
		}

		/**
		 * Positions below searchResult.size() map to searchResult, the rest to the dialogs array;
		 * e.g. with 2 searchResult ids and 10 dialogs there are 12 rows, and position 3 maps to
		 * dialogs index 1. Out-of-range positions give null.
		 */
		public Object getItemObject(int position) {
			if (position < 0 || position >= getItemCount())
				return null;
			if (position < searchResult.size()) {
				return searchResult.get(position);
			} else {
				return getDialogsArray().get(position - searchResult.size());
			}
		}

		/**
		 * Only loaded dialogs are selected; ids in searchResult end up unchecked.
		 */
		public void selectAll() {
			getSelectedDialogs().clear();
			for (TLRPC.Dialog d : getDialogsArray()) {
				getSelectedDialogs().add(d.id);
			}
			notifyDataSetChanged();
		}

		public void clearSelect() {
			getSelectedDialogs().clear();
			notifyDataSetChanged();
		}

		/**
		 * Flips the cell's check at once instead of rebinding it and keeps the selection list in
		 * step; positions map as in getItemObject.
		 */
		public void toggleSelect(View view, int position) {
			CheckableDialogCell cell = (CheckableDialogCell) view;
			long did = 0;
			if (position < searchResult.size()) {
				did = searchResult.get(position);
			} else if (position < searchResult.size() + getDialogsArray().size()) {
				did = getDialogsArray().get(position - searchResult.size()).id;
			}
			if (getSelectedDialogs().contains(did)) {
				cell.setChecked(false);
				getSelectedDialogs().remove(did);
			} else {
				cell.setChecked(true);
				getSelectedDialogs().add(did);
			}
		}
	}

}
