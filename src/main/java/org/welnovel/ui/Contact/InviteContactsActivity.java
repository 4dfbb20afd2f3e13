/*
 * Shows phone-book contacts grouped into titled sections and lets the user pick contacts to invite
 * by SMS, or add contacts who already have an account. On creation it subscribes to contact
 * notifications, starts a contact load and reads phone-to-user maps from storage on the storage
 * queue. updateListView regroups the controller's sections against those maps on the global queue
 * and publishes the result on the UI thread into the fields the adapter reads. The selection list
 * is shared by row clicks, the select-all menu item and the bottom bar, which sends one SMS intent
 * for every selected number. Search runs on the search queue, fills searchResult and then goes
 * through the same refresh path.
 */
package org.welnovel.ui.Contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.PhoneFormat.PhoneFormat;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.InviteUserCell;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SearchView;
import decoration.SectionAdapter;
import decoration.StickyHeaderDecoration;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.IndexView;
import org.welnovel.ui.nearby.SourceRecord;

public class InviteContactsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
	private EmptyTextProgressView emptyView;
	private LinearLayoutManager lm;
	private IndexView indexView;
	private DotCounterView bottomCountView;
	private TextView bottomCountViewNew;
	private InviteContactHeaderView ichv;
	private InviteAdapter listAdapter;
	private LoadingDialog loadingDialog;
	private FrameLayout bottomView;
	private TextView selectAll;
	/**
	 * Contacts chosen for the SMS invite. Membership is tested with contains and remove, and its
	 * size drives both the bottom bar and the select-all label.
	 */
	private ArrayList<ContactsController.Contact> selectedList = new ArrayList<>();
	/**
	 * Replaced as a whole, never edited in place, by updateSearchResults on the UI thread. The
	 * adapter reads it only while isSearchResult is set.
	 */
	private ArrayList<ContactsController.Contact> searchResult = new ArrayList<>();
	/**
	 * Keyed by the phone string stored in each TL_contact. Lookups use the digits-only form of a
	 * contact's first phone, so an entry matches only when its stored phone is in that same form.
	 */
	private HashMap<String, TLRPC.User> phoneUsers = new HashMap<>();
	private HashMap<String, TLRPC.TL_contact> phoneContacts = new HashMap<>();
	/**
	 * Section titles in display order. updateListView swaps in a new list on the UI thread instead
	 * of mutating this one; the adapter, the index view and getSelectableCount all read it.
	 */
	public ArrayList<String> sortedLocalUsersSectionsArray = new ArrayList<>();
	public HashMap<String, ArrayList<ContactsController.Contact>> localUsersSectionsDict = new HashMap<>();
	/**
	 * Title of the extra first section, which holds contacts whose user is known but is not yet a
	 * contact and has no pending apply. getSelectableCount skips this section.
	 */
	private String recommandSection = LocaleController.getString("Recommend", R.string.Recommend);

	/**
	 * Observers are registered before the load starts, so notifications posted when the load
	 * finishes reach this screen. getContactUser fills the phone maps in parallel, and each path
	 * refreshes the list when it completes.
	 */
	@Override
	public boolean onFragmentCreate() {
		getNotificationCenter().addObserver(this, NotificationCenter.phoneBookSynced);
		getNotificationCenter().addObserver(this, NotificationCenter.contactsImported);
		getNotificationCenter().addObserver(this, NotificationCenter.contactApplySuccessed);
		getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoaded);
		getContactsController().loadContacts(false, 0);
		getContactUser();
		return super.onFragmentCreate();
	}

	/**
	 * Removes exactly the four observers added in onFragmentCreate.
	 */
	@Override
	public void onFragmentDestroy() {
		super.onFragmentDestroy();
		getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoaded);
		getNotificationCenter().removeObserver(this, NotificationCenter.contactsImported);
		getNotificationCenter().removeObserver(this, NotificationCenter.phoneBookSynced);
		getNotificationCenter().removeObserver(this, NotificationCenter.contactApplySuccessed);
	}

	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setAllowOverlayTitle(true);
		actionBar.setTitle(LocaleController.getString("InviteFriends", R.string.InviteFriends));
		// Menu item 1 is the select-all toggle. Its current text also serves as the toggle's
		// state.
		selectAll = (TextView) actionBar
				.createMenu()
				.addRightItemView(1, LocaleController.getString("SelectAll", R.string.SelectAll));
		selectAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				// Item -1 closes the screen. For item 1, the label is compared with the two
				// localized strings to choose between clearing and filling the selection; any
				// other text does nothing.
				if (id == -1) {
					finishFragment();
				} else if (id == 1) {
					if (selectAll.getText().equals(LocaleController.getString("UnSelectAll", R.string.UnSelectAll))) {
						cancelSelectAll();
					} else if (selectAll.getText().equals(LocaleController
							.getString("SelectAll", R.string.SelectAll))) {
						selectAll();
					}
				}
			}
		});

		FrameLayout layout = new FrameLayout(context);
		fragmentView = layout;

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(linearLayout, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT,
				LayoutHelper.MATCH_PARENT));

		ichv = new InviteContactHeaderView(context);
		linearLayout.addView(ichv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,
				LayoutHelper.WRAP_CONTENT, 0, 0, 0, 20));
		// The header's share action opens a chooser with the generic invite text.
		ichv.setCallback(this::sharePotato);
		ichv.setSearchCallback(new SearchView.Callback() {
			@Override
			public void onTextChanged(String text) {
				// Any non-empty text switches the adapter into search mode before the asynchronous
				// search starts. Empty text switches it back and, through search, clears the
				// results.
				listAdapter.isSearchResult = !TextUtils.isEmpty(text);
				listAdapter.search(text);
			}
		});

		RecyclerView listView = new RecyclerView(context);
		listView.setLayoutManager(lm = new LinearLayoutManager(context));
		listView.setAdapter(listAdapter = new InviteAdapter());
		// The sticky headers read section titles from the same adapter, so they follow every
		// regrouping.
		StickyHeaderDecoration sectionDecoration = new StickyHeaderDecoration();
		sectionDecoration.setAdapter(listAdapter);
		listView.addItemDecoration(sectionDecoration);
		linearLayout.addView(listView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1F));

		emptyView = new EmptyTextProgressView(context);
		// The initial state matches the controller: a spinner while contacts are still loading,
		// otherwise the no-contacts text. updateListView re-evaluates this after each refresh.
		if (getContactsController().isLoadingContacts()) {
			emptyView.showProgress();
		} else {
			emptyView.showTextView();
		}
		emptyView.setText(LocaleController.getString("NoContacts", R.string.NoContacts));
		linearLayout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
				Gravity.TOP, 0, 81, 0, 0));

		// Starts disabled and INVISIBLE rather than GONE, so its 56dp slot in the vertical layout
		// stays reserved and the list does not resize when a selection first appears.
		bottomView = new FrameLayout(context);
		bottomView.setEnabled(false);
		bottomView.setBackgroundColor(Theme.getColor("key_global_item_bg"));
		bottomView.setVisibility(View.INVISIBLE);
		linearLayout.addView(bottomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56), Gravity
				.BOTTOM));
		bottomView.setElevation(AndroidUtilities.dp(1));

		LinearLayout bottomContentView = new LinearLayout(context);
		bottomContentView.setOrientation(LinearLayout.HORIZONTAL);
		bottomContentView.setGravity(Gravity.CENTER_VERTICAL);
		bottomContentView.setBackgroundColor(0xffff0000);
		bottomContentView.setBackgroundColor(Theme.getColor("key_global_item_bg"));
		bottomView.addView(bottomContentView, new FrameLayout.LayoutParams(LayoutHelper.WRAP_CONTENT,
				LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

		bottomCountView = new DotCounterView(context);
		bottomCountView.setBackgroundColor(Theme.getColor("key_global_light_color"));
		bottomCountView.setTextSize(AndroidUtilities.dp(12));
		LinearLayout.LayoutParams countViewParamas = new LinearLayout.LayoutParams(LayoutHelper.WRAP_CONTENT,
				LayoutHelper.WRAP_CONTENT);
		countViewParamas.setMargins(AndroidUtilities.dp(7), 0, AndroidUtilities.dp(7), 0);
		bottomCountView.setNumber(0);

		// Shows the number of selected contacts; updateBottomView sets its text.
		bottomCountViewNew = new TextView(context);
		bottomCountViewNew.setTextSize(18);
		bottomCountViewNew.setTextColor(Theme.getColor("key_global_light_color"));
		bottomContentView.addView(bottomCountViewNew, countViewParamas);

		TextView bottomTextView = new TextView(context);
		bottomTextView.setTextColor(Theme.getColor("key_global_light_color"));
		bottomTextView.setTextSize(18);
		bottomTextView.setText(LocaleController.getString("InviteToPotato", R.string.InviteToPotato));
		bottomContentView.addView(bottomTextView, new LinearLayout.LayoutParams(LayoutHelper.WRAP_CONTENT,
				LayoutHelper.WRAP_CONTENT));

		// Sits on the trailing edge, or the leading edge in RTL locales. Dragging across it
		// scrolls the list to the first row of the touched section.
		indexView = new IndexView(context, false, false, false);
		indexView.setCallback(new IndexView.Callback() {
			@Override
			public void onSelectSectionChanged(String s) {
				if (s != null) {
					// Maps the letter to an index in the current section array, then to the
					// adapter position of that section's first row. If either lookup fails, the
					// scroll position is left unchanged.
					int section = sortedLocalUsersSectionsArray.indexOf(s);
					if (section < 0) {
						return;
					}
					int position = listAdapter.getSectionStartPosition(section);
					if (position < 0) {
						return;
					}
					lm.scrollToPositionWithOffset(position, 0);
				}
			}

			@Override
			public void onCancelSelect() {

			}
		});
		layout.addView(indexView, new FrameLayout.LayoutParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT,
				Gravity.CENTER_VERTICAL | (LocaleController.isRTL ? Gravity.START : Gravity.END)));

		// Joins the first phone of every selected contact with ';' into one smsto URI. For
		// example, two numbers A and B give "smsto:A;B". A contact's imported value reaches
		// getInviteText only when exactly one contact is selected; otherwise 0 is passed. The
		// screen closes even if building or launching the intent throws.
		bottomView.setOnClickListener(v -> {
			try {
				StringBuilder sb = new StringBuilder();
				int imported = 0;
				for (int i = 0; i < selectedList.size(); i++) {
					ContactsController.Contact contact = selectedList.get(i);
					if (sb.length() != 0) {
						sb.append(';');
					}
					sb.append(contact.phones.get(0));
					if (i == 0 && selectedList.size() == 1) {
						imported = contact.imported;
					}
				}
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sb.toString()));
				intent.putExtra("sms_body", getContactsController().getInviteText(imported));
				getParentActivity().startActivityForResult(intent, 500);
				MediaController.getInstance().startSmsObserver();
			} catch (Exception e) {
				FileLog.e(e);
			}
			finishFragment();
		});
		// A second search callback on the header. Non-empty text enters search mode, swaps the
		// empty text to the no-result message and hides select-all. Empty text leaves search mode,
		// clears the results and shows select-all again.
		SearchView.Callback searchViewCallback = new SearchView.Callback() {
			@Override
			public void onTextChanged(String text) {
				if (text.length() != 0) {
					listAdapter.isSearchResult = true;
					listAdapter.search(text);
					emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
					selectAll.setVisibility(View.GONE);
				} else {
					listAdapter.isSearchResult = false;
					updateSearchResults(new ArrayList<>());
					selectAll.setVisibility(View.VISIBLE);
				}
			}
		};
		ichv.setSearchViewCallback(searchViewCallback);

		listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// A state of 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as
				// soon as the user starts dragging the list.
				if (newState == 1) {
					ichv.getSearchView().hideKeyboard();
				}
			}
		});
		// The phone maps may still be empty at this point. In that case each contact is placed
		// only in its own letter section until getContactUser publishes the maps and triggers
		// another refresh.
		getContactsController().buildLocalContactsSectionsArrays(true);
		updateListView();

		// On API 23 and above, after the controller reports a read fault, this either requests
		// READ_CONTACTS with code 100 (handled in onRequestPermissionsResultFragment) or, if the
		// permission is already granted, forces a re-import.
		if (getContactsController().isReadContactFault() && Build.VERSION.SDK_INT >= 23) {
			if (ActivityCompat.checkSelfPermission(getParentActivity(), Manifest.permission
					.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				getParentActivity().requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 100);
			}else {
				getContactsController().forceImportContacts();
			}
		}
		loadingDialog = new LoadingDialog(context);
		return fragmentView;
	}

	/**
	 * Covers a return from the system settings page. If the controller still reports a read fault
	 * but the permission is now granted, it posts requestedReadContactPermission on this account's
	 * notification center.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (getContactsController().isReadContactFault() && ActivityCompat.checkSelfPermission(getParentActivity(), Manifest.permission
				.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			getNotificationCenter().postNotificationName(NotificationCenter.requestedReadContactPermission);
		}
	}

	@Override
	public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
		// Only request code 100 with a non-empty result is handled. A grant forces an import and
		// posts the global notification. A denial shows a dialog whose Settings button opens this
		// app's details page in the system settings.
		if (requestCode == 100 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				getContactsController().forceImportContacts();
				NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.requestedReadContactPermission);
			} else {
				showAlertDialog(LocaleController.getString("AuthorizedAccess", R.string.AuthorizedAccess), LocaleController.getString("NoPhoneBookPermissionHint", R.string.NoPhoneBookPermissionHint), LocaleController.getString
						("Settings", R.string.Settings), (dialog, which) -> {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", getParentActivity().getPackageName(), null));
					getParentActivity().startActivity(intent);
				}, LocaleController.getString("Cancel", R.string.Cancel), null);
			}
		}
	}

	/**
	 * Clearing the selection also resets searchResult to empty, because updateSearchResults is the
	 * path that triggers the list refresh.
	 */
	private void cancelSelectAll() {
		selectedList.clear();
		selectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
		updateSearchResults(new ArrayList<>());
		updateBottomView();
	}

	/**
	 * Walks every adapter position. getItemObject returns null where no contact resolves, and the
	 * instanceof test skips those positions. A contact is added only if its digits-only first
	 * phone has no known user and it is not already selected, so recommended contacts, which
	 * always have a user, are never added.
	 */
	private void selectAll() {
		for (int i = 0; i < listAdapter.getItemCount(); i++) {
			ContactsController.Contact c = listAdapter.getItemObject(i);
			if (!(c instanceof ContactsController.Contact)) {
				continue;
			}
			ContactsController.Contact contact = c;
			if (phoneUsers.get(PhoneFormat.stripExceptNumbers(c.phones.get(0))) == null && !selectedList.contains
					(contact)) {
				selectedList.add(contact);
			}
		}
		updateSearchResults(new ArrayList<>());
		selectAll.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
		updateBottomView();
	}

	/**
	 * The bar is clickable and visible only while at least one contact is selected; at zero it is
	 * disabled and hidden again.
	 */
	private void updateBottomView() {
		bottomCountViewNew.setText(String.valueOf(selectedList.size()));
		if (selectedList.size() > 0) {
			bottomView.setEnabled(true);
			bottomView.setVisibility(View.VISIBLE);
		} else {
			bottomView.setEnabled(false);
			bottomView.setVisibility(View.INVISIBLE);
		}
	}

	private void updateListView() {
		// Runs on the global queue and builds fresh lists, so the fields the adapter reads are
		// untouched until the UI-thread swap. Within each letter section, contacts that can be
		// added move to the front in their original order and are also collected for the Recommend
		// section. Example: A = [Ann (no match), Bob, Cal (both addable)] becomes A = [Bob, Cal,
		// Ann] and Recommend = [Bob, Cal], with Recommend first.
		Utilities.globalQueue.postRunnable(() -> {
			//分组结果
			final ArrayList<String> sortedLocalUsersSectionsArray = new ArrayList<>();
			final HashMap<String, ArrayList<ContactsController.Contact>> localUsersSectionsDict = new
					HashMap<>();
			//获取被注册过的联系人
			ArrayList<ContactsController.Contact> registered = new ArrayList<>();
			// the controller's sections as they stand now: it publishes new ones on the UI thread
			ArrayList<String> sectionKeys = getContactsController().sortedLocalUsersSectionsArray;
			HashMap<String, ArrayList<ContactsController.Contact>> sections = getContactsController().localUsersSectionsDict;
			for (int i = 0; i < sectionKeys.size(); i++) {
				String key = sectionKeys.get(i);
				ArrayList<ContactsController.Contact> arr = sections.get(key);
				if (arr != null) {
					ArrayList<ContactsController.Contact> unRegistered = new ArrayList<>();
					int insertIndex = 0;
					for (int j = 0; j < arr.size(); j++) {
						ContactsController.Contact contact = arr.get(j);
						TLRPC.TL_contact tl_contact = phoneContacts.get(PhoneFormat.stripExceptNumbers(contact
								.phones.get(0)));
						if (tl_contact != null) {
							TLRPC.User user = phoneUsers.get(tl_contact.phone);
							// Matches with user id 0, or with the signed-in account's own id, are
							// left out of every section.
							if (tl_contact.user_id == 0 || tl_contact.user_id == getUserConfig().getClientUserId()) {
								continue;
							}
							// Appended at the end when the user is unknown, already a contact, or
							// already applied to. Otherwise the contact is inserted after the
							// earlier addable ones and also recorded as registered.
							if (user == null || user.contact || applied(tl_contact.user_id)) {
								unRegistered.add(contact);
							} else {
								unRegistered.add(insertIndex, contact);
								registered.add(contact);
								insertIndex++;
							}
						} else {
							unRegistered.add(contact);
						}
					}
					// Sections left with no contacts are dropped, so they get no header and no
					// index letter.
					if (!unRegistered.isEmpty()) {
						localUsersSectionsDict.put(key, unRegistered);
						sortedLocalUsersSectionsArray.add(key);
					}
				}

			}
			// Recommend is always placed at index 0, ahead of the letter sections, and only when
			// at least one contact qualifies.
			if (!registered.isEmpty()) {
				localUsersSectionsDict.put(recommandSection, registered);
				sortedLocalUsersSectionsArray.add(0, recommandSection);
			}
			AndroidUtilities.runOnUIThread(() -> {

				// Both fields are swapped before notifyDataSetChanged, so section counts and row
				// lookups come from the same grouping.
				this.sortedLocalUsersSectionsArray = sortedLocalUsersSectionsArray;
				this.localUsersSectionsDict = localUsersSectionsDict;
				listAdapter.notifyDataSetChanged();
				indexView.setIndexData(this.sortedLocalUsersSectionsArray);
				// In search mode the empty view depends only on searchResult. Otherwise it appears
				// when no section is left, showing a spinner while the controller is still
				// loading.
				if (listAdapter.isSearchResult) {
					if (searchResult.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
						emptyView.showTextView();
					} else {
						emptyView.setVisibility(View.GONE);
					}
				} else {
					if (this.sortedLocalUsersSectionsArray.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
						if (getContactsController().isLoadingContacts()) {
							emptyView.showProgress();
						} else {
							emptyView.showTextView();
						}
					} else {
						emptyView.setVisibility(View.GONE);
					}
				}
			});
		});
	}

	/**
	 * Every caller goes through here to trigger a refresh, including selectAll and
	 * cancelSelectAll, which pass an empty list and so also clear any search results.
	 */
	private void updateSearchResults(final ArrayList<ContactsController.Contact> users) {
		AndroidUtilities.runOnUIThread(() -> {
			searchResult = users;
			updateListView();
		});
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		// A finished import regroups at once. A sync or load first rebuilds the sections and
		// reloads the phone maps from storage; getContactUser then refreshes when done.
		if (id == NotificationCenter.contactsImported) {
			getContactsController().buildLocalContactsSectionsArrays(true);
			updateListView();
		} else if (id == NotificationCenter.phoneBookSynced || id == NotificationCenter.contactsDidLoaded) {
			getContactsController().buildLocalContactsSectionsArrays(true);
			getContactUser();
		} else if (id == NotificationCenter.contactApplySuccessed) {
			loadingDialog.success();
			// The user id is recorded only when the first argument is an Integer. The refresh then
			// moves that contact out of Recommend and back among the other contacts of its
			// section.
			if (args.length > 0 && args[0] instanceof Integer) {
				getContactsController().appliedContacts.add(((Integer) args[0]));
				updateListView();
			}
		} else if (id == NotificationCenter.contactApplyFailed) {
			loadingDialog.dismiss();
		}
	}

	private boolean applied(int uid) {
		return getContactsController().appliedContacts.contains(uid);
	}

	/**
	 * Counts contacts in every section except Recommend whose digits-only first phone has no known
	 * user. This equals the number selectAll would add outside search mode, which onUserCellClick
	 * compares with the selection size.
	 */
	private int getSelectableCount() {
		int count = 0;
		for (String s : sortedLocalUsersSectionsArray) {
			ArrayList<ContactsController.Contact> arr = localUsersSectionsDict.get(s);
			if (arr == null || recommandSection.equals(s)) {
				continue;
			}
			for (ContactsController.Contact c : arr) {
				if (phoneUsers.get(PhoneFormat.stripExceptNumbers(c.phones.get(0))) == null) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Supplies section titles and per-section sizes, from which the inherited
	 * getSectionForPosition and getPositionInSection resolve a flat position. Every row uses the
	 * contact view type.
	 */
	private class InviteAdapter extends SectionAdapter {
		private final int TYPE_CONTACT = 1;
		/**
		 * Set from outside by both search callbacks. search itself only produces results.
		 */
		private boolean isSearchResult = false;

		@Override
		public String getSectionTitle(int i) {
			// Returns null for an out-of-range index instead of throwing.
			if (i < 0 || i >= sortedLocalUsersSectionsArray.size()) {
				return null;
			}
			return sortedLocalUsersSectionsArray.get(i);
		}

		@Override
		public int getSectionCount() {
			return sortedLocalUsersSectionsArray.size();
		}

		@Override
		public int getSectionItemCount(int i) {
			// Returns 0 when the title or its list is missing.
			String s = sortedLocalUsersSectionsArray.get(i);
			if (s == null) {
				return 0;
			}
			ArrayList<ContactsController.Contact> arr = localUsersSectionsDict.get(s);
			if (arr == null) {
				return 0;
			}
			return arr.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = null;
			if (viewType == TYPE_CONTACT) {
				view = new InviteUserCell(parent.getContext());
			} else {
				view = new View(parent.getContext());
			}
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The contact comes from searchResult in search mode, otherwise from the section
			// lookup. Its user and contact fields are overwritten from the current phone maps on
			// the shared Contact object itself, so onUserCellClick sees the same values through
			// cell.getContact.
			int type = getItemViewType(position);
			if (type == TYPE_CONTACT) {
				InviteUserCell cell = (InviteUserCell) holder.itemView;
				ContactsController.Contact contact = isSearchResult ? searchResult.get(position) : getItemObject
						(position);
				if (contact == null) {
					return;
				}
				String phone = PhoneFormat.stripExceptNumbers(contact.phones.get(0));
				contact.user = phoneUsers.get(phone);
				contact.contact = phoneContacts.get(phone);
				boolean applied = false;
				if (contact.user != null) {
					applied = applied(contact.user.id);
				}

				cell.setUser(contact, applied);
				cell.setChecked(selectedList.contains(contact), false);
				cell.setOnClickListener(this::onUserCellClick);
				if (contact.user == null || !contact.user.contact || !applied) {
					// With no user the button sends a single SMS invite. With a user who is not
					// yet a contact and has no pending apply, it records the source and requests
					// the add. In any other case the click does nothing.
					cell.setStatusButtonClick(view -> {
						if (contact.user == null) {
							inviteContact(contact);
						} else if (!contact.user.contact && !applied(contact.user.id)) {
							SourceRecord.Companion.recordSource(contact.user.id, 12);
							LoadingDialog loadingDialog = new org.welnovel.ui.components.dialog.LoadingDialog(getParentActivity());
							showDialog(loadingDialog);
							// args[0] is read as a success flag: success shows the success state,
							// anything else dismisses this local dialog, which is separate from
							// the field of the same name.
							getContactsController().requestAddContactWidthSource(contact.user, new Callback() {
								@Override
								public void callback(Object... args) {
									if ((boolean) args[0]) {
										loadingDialog.success();
									} else {
										loadingDialog.dismiss();
									}
								}
							});
						}
					});
				}else {
					cell.setStatusButtonClick(null);
				}
			}
		}

		/**
		 * Returns null for any section or row outside the current grouping, so callers must check
		 * for null.
		 */
		private ContactsController.Contact getItemObject(int position) {
			int section = getSectionForPosition(position);
			int row = getPositionInSection(position);
			if (section < 0 || section > sortedLocalUsersSectionsArray.size() - 1) {
				return null;
			}
			String s = sortedLocalUsersSectionsArray.get(section);
			if (s == null) {
				return null;
			}
			ArrayList<ContactsController.Contact> arr = localUsersSectionsDict.get(s);
			if (arr == null || row < 0 || row > arr.size() - 1) {
				return null;
			}
			return arr.get(row);

		}

		/**
		 * In search mode this is the result count. Otherwise it sums all section sizes, so a
		 * recommended contact is counted twice: once in Recommend and once in its letter section.
		 * The posted runnable hides select-all and the index when the total is zero; it runs after
		 * the current call, not during it.
		 */
		@Override
		public int getItemCount() {
			if (isSearchResult) {
				return searchResult.size();
			}
			if (localUsersSectionsDict == null) {
				return 0;
			}
			int i = 0;
			for (String s : sortedLocalUsersSectionsArray) {
				ArrayList<ContactsController.Contact> arr = localUsersSectionsDict.get(s);
				i += arr == null ? 0 : arr.size();
			}
			int finalI = i;
			AndroidUtilities.runOnUIThread(() -> {
				if (finalI == 0) {
					selectAll.setVisibility(View.GONE);
					indexView.setVisibility(View.GONE);
				} else {
					selectAll.setVisibility(View.VISIBLE);
					indexView.setVisibility(View.VISIBLE);
				}
			});
			return i;
		}

		@Override
		public int getItemViewType(int position) {
			return TYPE_CONTACT;
		}

		/**
		 * A contact with a known user opens that user's profile and leaves the selection
		 * unchanged. Any other contact toggles its checked state with animation. The bottom bar is
		 * refreshed in both cases.
		 */
		void onUserCellClick(View v) {
			if (v instanceof InviteUserCell) {
				InviteUserCell cell = (InviteUserCell) v;
				ContactsController.Contact contact = cell.getContact();
				if (contact == null) {
					return;
				}
				if (contact.user != null) {
					Bundle args = new Bundle();
					args.putInt("user_id", contact.user.id);
					ProfilePageKt.openUserProfile(getParentLayout(), args, false, contact.user);
				} else {
					if (selectedList.contains(contact)) {
						selectedList.remove(contact);
						cell.setChecked(false, true);
					} else {
						selectedList.add(contact);
						cell.setChecked(true, true);
					}
					// The label flips to UnSelectAll only when the selection count equals the
					// selectable contact count.
					if (selectedList.size() == getSelectableCount()) {
						selectAll.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
					} else {
						selectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
					}
				}
				updateBottomView();
			}
		}

		/**
		 * A null query clears the results at once. Otherwise the work runs on the search queue,
		 * and a query that trims to empty also clears the results.
		 */
		public void search(final String query) {
			if (query == null) {
				updateSearchResults(new ArrayList<>());
			} else {

				Utilities.searchQueue.postRunnable(() -> {
					String search = query.trim().toLowerCase();
					if (search.length() == 0) {
						updateSearchResults(new ArrayList<>());
						return;
					}
					// The transliterated query is added as a second pattern only when it is
					// non-empty and differs from the original.
					String search1 = LocaleController.getInstance().getTranslitString(search);
					if (search.equals(search1) || search1.length() == 0) {
						search1 = null;
					}
					String search2[] = new String[1 + (search1 != null ? 1 : 0)];
					search2[0] = search;
					if (search1 != null) {
						search2[1] = search1;
					}
					ArrayList<ContactsController.Contact> resultArray = new ArrayList<>();
					// Scans the controller's full phone book, not the grouped sections, so results
					// can include contacts that updateListView left out.
					for (int a = 0; a < getContactsController().phoneBookContacts.size(); a++) {
						ContactsController.Contact contact = getContactsController().phoneBookContacts.get(a);
						String name = ContactsController.formatName(contact.first_name, contact.last_name)
								.toLowerCase();
						String tName = LocaleController.getInstance().getTranslitString(name);
						if (name.equals(tName)) {
							tName = null;
						}

						int found = 0;
						for (String q : search2) {
							// Matches at the start of a word only: the name or its transliteration
							// must start with the query or contain a space followed by it. For
							// example, "ann" matches "mary ann" but not "joanne".
							if (name.startsWith(q) || name.contains(" " + q) || tName != null && (tName.startsWith
									(q) || tName
									.contains(" " + q))) {
								found = 1;
							}
							// Stops after the first matching pattern, so each contact is added at
							// most once.
							if (found != 0) {
								resultArray.add(contact);
								break;
							}
						}
					}
					updateSearchResults(resultArray);
				});
			}
		}

	}

	/**
	 * Sends an SMS invite to one contact's first phone, passing that contact's imported value to
	 * getInviteText. It uses request code 500 and starts the SMS observer, like the bottom-bar
	 * invite. Failures are only logged, and the screen stays open.
	 */
	private void inviteContact(ContactsController.Contact contact) {
		try {
			StringBuilder sb = new StringBuilder();
			if (sb.length() != 0) {
				sb.append(';');
			}
			sb.append(contact.phones.get(0));
			int imported = contact.imported;
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sb.toString()));
			intent.putExtra("sms_body", getContactsController().getInviteText(imported));
			getParentActivity().startActivityForResult(intent, 500);
			MediaController.getInstance().startSmsObserver();
		} catch (Exception e) {
			FileLog.e(e);
		}
	}

	/**
	 * Shares the generic invite text (imported 0) through a system chooser whose title is that
	 * same text. Failures are only logged.
	 */
	private void sharePotato() {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String text = getContactsController().getInviteText(0);
			intent.putExtra(Intent.EXTRA_TEXT, text);
			getParentActivity().startActivityForResult(Intent.createChooser(intent, text), 500);
		} catch (Exception e) {
			FileLog.e(e);
		}
	}

	/**
	 * On the storage queue, re-keys the storage result by each TL_contact's phone into two new
	 * maps. If two entries share a phone, the one iterated last wins. Both maps are swapped in on
	 * the UI thread before the refresh, so the adapter never sees one map updated without the
	 * other.
	 */
	private void getContactUser() {
		getMessagesStorage().getStorageQueue().postRunnable(() -> {
			HashMap<TLRPC.TL_contact, TLRPC.User> contacts = getMessagesStorage().getPhoneBookContactUser();
			HashMap<String, TLRPC.User> newPhoneBookUsers = new HashMap<>();
			HashMap<String, TLRPC.TL_contact> newPhoneContacts = new HashMap<>();
			for (HashMap.Entry<TLRPC.TL_contact, TLRPC.User> entry : contacts.entrySet()) {
				newPhoneContacts.put(entry.getKey().phone, entry.getKey());
				newPhoneBookUsers.put(entry.getKey().phone, entry.getValue());
			}
			AndroidUtilities.runOnUIThread(() -> {
				phoneUsers = newPhoneBookUsers;
				phoneContacts = newPhoneContacts;
				updateListView();
			});
		});
	}
}
