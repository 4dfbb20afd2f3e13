/*
 * Shows a group's management screen as a list of rows built from the cached chat and its full
 * info. Each enabled row either opens another screen or flips a server-side toggle.
 * onFragmentCreate loads the chat, blocking on the storage queue if it is not in memory, and
 * registers the observers that onFragmentDestroy removes. It then starts the blocked-member and
 * admin requests and lays out row indexes with updateRows, which ListAdapter compares positions
 * against to pick cell types. Network replies and notifications write into shared fields such as
 * currentChat, info, blockedCount and admins, and later row rebuilds or adapter refreshes show the
 * new values. Title, description, signature and avatar edits are sent only by the done action,
 * which will not send while an avatar upload is still running.
 */
package org.welnovel.ui.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.GroupInfoLabelCell;
import org.welnovel.ui.Cells.ImageTextLabelCell;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.ChannelUsersActivity;
import org.welnovel.ui.TowStep.TwoStepVerificationFragment;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.AvatarUpdater;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.ui.MomentLocationActivity;
import org.welnovel.ui.myviews.LoadingView;

public class GroupManageActivity extends BaseFragment implements AvatarUpdater.AvatarUpdaterDelegate, NotificationCenter.NotificationCenterDelegate {

	/**
	 * Menu id matched by the done branch in onItemClick; -1 in the same handler stands for the
	 * back button.
	 */
	private final static int done_button = 1;

	/**
	 * Time of the last accepted tap on the all-silence toggle; like privateChatLastClick and
	 * atAllLastClick, it makes the toggle ignore taps that come within 700 ms of the previous
	 * accepted one.
	 */
	private long allBannedLastClick;
	private long privateChatLastClick;
	private BackupImageView avatarImage;
	/**
	 * Set only inside the uploadAndCheckChatPhoto callback, sent by the done action through
	 * changeChatAvatar, and cleared by the delete-photo choice.
	 */
	private TLRPC.InputFile uploadedAvatar;
	/**
	 * Progress dialog shown while done waits for an upload; the dialog's Cancel button and the
	 * upload callback both set it to null after dismissing it.
	 */
	private AlertDialog progressDialog;

	private EditTextBoldCursor nameTextView;
	private EditTextBoldCursor descriptionTextView;
	private TextView nameRemainView;
	private TextView descriptionRemainView;

	private View lineView;
	private LinearLayout linearLayout2;
	private FrameLayout linearLayout3;
	private LinearLayout linearLayout;
	private RecyclerListView listView;
	private LinearLayoutManager layoutManager;
	private ListAdapter listAdapter;

	private AvatarDrawable avatarDrawable = new AvatarDrawable();

	/**
	 * Full chat info, given through setInfo or replaced when chatInfoDidLoaded arrives for this
	 * chat; several readers handle null by showing "No" or leaving a value out.
	 */
	private TLRPC.ChatFull info;

	private long atAllLastClick;
	/**
	 * True when the chat has no public username (null or empty); recomputed on every
	 * updateInterfaces notification and shown by the group type row.
	 */
	private boolean isPrivate;
	private boolean isAllSlience;
	private boolean banPrivateChat;
	/**
	 * Stops the done action from running twice; the progress dialog's Cancel and the upload
	 * callback are the places that reset it.
	 */
	private boolean donePressed;
	/**
	 * Starts true and is set from the username check that onFragmentCreate sends for creators of
	 * chats without a username.
	 */
	private boolean canCreatePublic = true;

	/**
	 * Keyed by user_id and filled by fetchUsersFromChannelInfo; a second entry for the same user
	 * replaces the first.
	 */
	private HashMap<Integer, TLRPC.ChatParticipant> participantsMap = new HashMap<>();
	private TLRPC.Chat currentChat;
	/**
	 * Token of the password request, kept so onBackPressed can cancel it.
	 */
	private int requestToken;
	private int chatId;
	private TLRPC.account_Password currentPassword;

	private AvatarUpdater avatarUpdater = new AvatarUpdater();
	private LoadingView loadingView;
	/**
	 * Small photo location currently shown; null means no photo, and on done that removes an
	 * existing TL_chatPhoto.
	 */
	private TLRPC.FileLocation avatar;

	/**
	 * Row indexes set by updateRows, where -1 marks a row that is absent; adapter positions are
	 * never negative, so a -1 row never matches a click, a view type or a bind branch.
	 */
	private int rowCount = -1;
	private int headerRow = -1;
	private int editGroupDataRow = -1;
	private int memberManagerSectionRow = -1;
	private int groupLabelRow = -1;
	private int groupLocationRaw = -1;
	private int groupTypeRow = -1;
	private int permissionRow = -1;
	private int blockedRow = -1;
	private int adminRow = -1;
	private int setAdminRow = -1;
	private int bannedSectionRow = -1;

	private int banPrivateChatRow = -1;
	private int allSilenceRow = -1;
	private int transferGroupRow = -1;
	private int dissolveGroupRow = -1;
	private int adminAtallSectionRow = -1;
	private int groupDataRow = -1;

	/**
	 * Seeded from TL_channelFull.can_admin_atall in onFragmentCreate and flipped by setAdminAtall.
	 */
	private boolean adminCanAtAll = true;
	/**
	 * Null until loadAdmins gets a reply; assigned in the response callback and read the next time
	 * the admin row is bound.
	 */
	private ArrayList<TLRPC.ChannelParticipant> admins = null;
	/**
	 * Size of the last page of kicked participants (requested with limit 200), rendered by
	 * getBlockString.
	 */
	private int blockedCount;
	/**
	 * Copy of currentChat.signatures taken at creation; done sends a toggle only when the two
	 * differ.
	 */
	private boolean signMessages;
	/**
	 * True while done is waiting for an upload; it tells the upload callback to dismiss the
	 * progress dialog.
	 */
	private boolean createAfterUpload;

	/**
	 * Only the chat id is read here; the chat and everything derived from it are loaded in
	 * onFragmentCreate.
	 */
	public GroupManageActivity(Bundle args) {
		super(args);
		chatId = args.getInt("chat_id", 0);
	}

	@Override
	public boolean onFragmentCreate() {
		// When memory has no chat, a lookup is posted to the storage queue and this thread blocks
		// on the semaphore until that runnable releases it; an interrupt is logged and the code
		// goes on with whatever value was set.
		currentChat = getMessagesController().getChat(chatId);

		if (currentChat == null) {
			final Semaphore semaphore = new Semaphore(0);
			getMessagesStorage().getStorageQueue().postRunnable(() -> {
				currentChat = getMessagesStorage().getChat(chatId);
				semaphore.release();
			});
			try {
				semaphore.acquire();
			} catch (Exception e) {
				FileLog.e(e);
			}
			// Returning false refuses to create the fragment when the chat is found neither in
			// memory nor in storage.
			if (currentChat == null) {
				return false;
			}
			getMessagesController().putChat(currentChat, true);
			// The same semaphore is handed to loadChatInfo and acquired again, and creation is
			// refused if info is still null. This block only runs when the chat was missing from
			// memory, so a chat found there at once skips the info requirement.
			if (info == null) {
				getMessagesStorage().loadChatInfo(chatId, semaphore, false, false);
				try {
					semaphore.acquire();
				} catch (Exception e) {
					FileLog.e(e);
				}
				if (info == null) {
					return false;
				}
			}
		}
		isPrivate = currentChat.username == null || currentChat.username.length() == 0;
		isAllSlience = currentChat.allBanned;
		banPrivateChat = currentChat.isPrivateChat;
		// Only a TL_channelFull carries can_admin_atall; with any other info the initial true
		// stays.
		if (info instanceof TLRPC.TL_channelFull) {
			adminCanAtAll = ((TLRPC.TL_channelFull) info).can_admin_atall;
		}
		// admins_count minus one must be positive: admins_count 1 loads nothing, while
		// admins_count 3 starts loadAdmins.
		if (info != null && info.admins_count - 1 > 0) {
			loadAdmins();
		}

		// Only the creator of a chat without a username runs this check. On the UI thread
		// canCreatePublic becomes false only when the error text is exactly
		// CHANNELS_ADMIN_PUBLIC_TOO_MUCH; success or any other error sets it true.
		if (isPrivate && currentChat.creator) {
			TLRPC.TL_channels_checkUsername req = new TLRPC.TL_channels_checkUsername();
			req.username = "1";
			req.channel = new TLRPC.TL_inputChannelEmpty();
			getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> canCreatePublic = error == null || !error.text.equals("CHANNELS_ADMIN_PUBLIC_TOO_MUCH")));
		}

		// Links the avatar updater back to this fragment so picker and upload results reach
		// didUploadedPhoto.
		avatarUpdater.parentFragment = this;
		avatarUpdater.delegate = this;
		signMessages = currentChat.signatures;

		// These five observers are removed in onFragmentDestroy; any observer added here needs a
		// matching removal there.
		getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoaded);
		getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
		getNotificationCenter().addObserver(this, NotificationCenter.editGroupSuccess);
		getNotificationCenter().addObserver(this, NotificationCenter.groupBlocklistChanged);
		getNotificationCenter().addObserver(this, NotificationCenter.toggleAdminAtAll);
		// updateRows has to run before the adapter is built, since getItemCount returns rowCount,
		// which is -1 until then.
		getBlockedCountFirst();

		updateRows();
		return super.onFragmentCreate();
	}

	/**
	 * Fetches one page of up to 200 kicked participants and stores its size. No adapter refresh is
	 * posted because this runs from onFragmentCreate before the list exists; the blocked row reads
	 * the count when it is bound. An error or another response type leaves blockedCount unchanged.
	 */
	private void getBlockedCountFirst() {
		TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
		req.channel = getMessagesController().getInputChannel(chatId);
		req.filter = new TLRPC.TL_channelParticipantsKicked();
		req.filter.q = "";
		req.offset = 0;
		req.limit = 200;
		getConnectionsManager().sendRequest(req, (response, error) -> {
			if (error == null && response instanceof TLRPC.TL_channels_channelParticipants) {
				TLRPC.TL_channels_channelParticipants parti = (TLRPC.TL_channels_channelParticipants) response;
				blockedCount = parti.participants == null ? 0 : parti.participants.size();
			}
		});
	}

	/**
	 * Same request as getBlockedCountFirst, used after groupBlocklistChanged. blockedCount is
	 * written on the response thread, and only the adapter refresh is posted to the UI thread,
	 * guarded for a list that has not been created yet.
	 */
	private void getBlockedCount() {
		TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
		req.channel = getMessagesController().getInputChannel(chatId);
		req.filter = new TLRPC.TL_channelParticipantsKicked();
		req.filter.q = "";
		req.offset = 0;
		req.limit = 200;
		getConnectionsManager().sendRequest(req, (response, error) -> {
			if (error == null && response instanceof TLRPC.TL_channels_channelParticipants) {
				TLRPC.TL_channels_channelParticipants parti = (TLRPC.TL_channels_channelParticipants) response;
				blockedCount = parti.participants == null ? 0 : parti.participants.size();
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override public void run() {
						if(listAdapter != null){
							listAdapter.notifyDataSetChanged();
						}
					}
				});
			}
		});
	}

	private boolean useIsRemove(TLRPC.ChannelParticipant p) {
		TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(p.user_id);
		// a known user with neither first nor last name counts as removed
		return user != null && Strings.isNullOrEmpty(user.first_name) && Strings.isNullOrEmpty(user.last_name);
	}

	/**
	 * Must mirror the registrations in onFragmentCreate; the avatar updater is cleared before the
	 * base teardown runs.
	 */
	@Override
	public void onFragmentDestroy() {
		getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoaded);
		getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
		getNotificationCenter().removeObserver(this, NotificationCenter.editGroupSuccess);
		getNotificationCenter().removeObserver(this, NotificationCenter.groupBlocklistChanged);
		getNotificationCenter().removeObserver(this, NotificationCenter.toggleAdminAtAll);

		if (avatarUpdater != null) {
			avatarUpdater.clear();
		}
		super.onFragmentDestroy();
	}

	private void updateRows() {
		headerRow = -1;
		editGroupDataRow = -1;
		memberManagerSectionRow = -1;
		groupLabelRow = -1;
		groupLocationRaw = -1;
		groupTypeRow = -1;
		permissionRow = -1;
		blockedRow = -1;
		adminRow = -1;
		setAdminRow = -1;
		bannedSectionRow = -1;
		banPrivateChatRow = -1;
		allSilenceRow = -1;
		transferGroupRow = -1;
		adminAtallSectionRow = -1;
		groupDataRow = -1;
		dissolveGroupRow = -1;

		rowCount = 0;
		editGroupDataRow = rowCount++;

		memberManagerSectionRow = rowCount++;
		setAdminRow = rowCount++;
		permissionRow = rowCount++;
		blockedRow = rowCount++;

		// The group type, transfer and dissolve rows depend on the raw creator flag, while the
		// private-chat and @all rows use ChatObject.isCreator.
		if (currentChat.creator) {
			groupTypeRow = rowCount++;
		}
		bannedSectionRow = rowCount++;

		if (ChatObject.isCreator(currentChat)) {
			banPrivateChatRow = rowCount++;
		}

		allSilenceRow = rowCount++;
		if (ChatObject.isCreator(currentChat)) {
			adminAtallSectionRow = rowCount++;
			adminRow = rowCount++;
		}
		// A bare increment reserves a position with no named row; getItemViewType falls through to
		// type 1 for it, an EmptyCell spacer.
		rowCount++;
		groupDataRow = rowCount++;
		if (currentChat.creator) {
			transferGroupRow = rowCount++;
			rowCount++;
			dissolveGroupRow = rowCount++;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setTitle(LocaleController.getString("GroupManage", R.string.GroupManage));
		actionBar.setDividerLine();
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				if (id == -1) {
					finishFragment();
				} else if (id == done_button) {
					// An empty name makes the device vibrate for 200 ms and shakes the field
					// instead of saving.
					if (donePressed) {
						return;
					}

					if (nameTextView.length() == 0) {
						Vibrator v = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
						if (v != null) {
							v.vibrate(200);
						}
						AndroidUtilities.shakeView(nameTextView, 2, 0);
						return;
					}
					donePressed = true;
					// While an avatar upload runs, nothing is sent. A non-cancelable progress
					// dialog appears, and its Cancel button clears createAfterUpload, the dialog
					// and donePressed so done can be pressed again; otherwise donePressed stays
					// true until the upload callback resets it.
					if (avatarUpdater.uploadingAvatar != null) {
						createAfterUpload = true;
						progressDialog = new AlertDialog(getParentActivity(), 1);
						progressDialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.setCancelable(false);
						progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), (dialogInterface, i) -> {
							createAfterUpload = false;
							progressDialog = null;
							donePressed = false;
							try {
								dialogInterface.dismiss();
							} catch (Exception e) {
								FileLog.e(e);
							}
						});
						progressDialog.show();
						return;
					}

					// Title and description are sent only when they differ from the cached chat
					// and info, so unchanged fields cause no request; the description is skipped
					// entirely while info is null.
					if (!currentChat.title.equals(nameTextView.getText().toString())) {
						getMessagesController().changeChatTitle(chatId, nameTextView.getText().toString());
					}
					if (info != null && !info.about.equals(descriptionTextView.getText().toString())) {
						getMessagesController().updateChatAbout(chatId, descriptionTextView.getText().toString(), info);
					}
					if (signMessages != currentChat.signatures) {
						currentChat.signatures = true;
						getMessagesController().toogleChannelSignatures(chatId, signMessages);
					}

					// A finished upload takes precedence; otherwise a cleared avatar on a chat
					// that has a TL_chatPhoto sends null to remove the photo.
					if (uploadedAvatar != null) {
						getMessagesController().changeChatAvatar(chatId, uploadedAvatar);
					} else if (avatar == null && currentChat.photo instanceof TLRPC.TL_chatPhoto) {
						getMessagesController().changeChatAvatar(chatId, null);
					}
					finishFragment();
				}
			}
		});

		fragmentView = new FrameLayout(context);
		fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
		FrameLayout frameLayout = (FrameLayout) fragmentView;

		listView = new RecyclerListView(context);
		listAdapter = new ListAdapter(context);
		// Predictive item animations are turned off for this list.
		layoutManager = new LinearLayoutManager(context) {
			@Override public boolean supportsPredictiveItemAnimations() {
				return false;
			}
		};
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(layoutManager);
		listView.setAdapter(listAdapter);
		frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
		// Dispatches by comparing the position with the row fields; rows left at -1 can never
		// match. The three toggle branches cast the view to TextCheckCell, which is the view type
		// 4 that getItemViewType gives those rows.
		listView.setOnItemClickListener((view, i) -> {
			if (i == setAdminRow || i == blockedRow) {
				Bundle args = new Bundle();
				args.putInt("chat_id", chatId);
				if (i == blockedRow) {
					args.putInt("type", ChannelUsersActivity.TYPE_BLOCKED);
				} else if (i == setAdminRow) {
					args.putInt("type", ChannelUsersActivity.TYPE_ADMINS);
				}
				presentFragment(new ChannelUsersActivity(args));
			} else if (i == groupTypeRow) {
				Bundle args = new Bundle();
				args.putInt("chat_id", chatId);
				args.putInt("type", 0);
				GroupManageDetailActivity fragment = new GroupManageDetailActivity(args);
				fragment.setInfo(info);
				presentFragment(fragment);
			} else if (i == permissionRow) {
				Bundle args = new Bundle();
				args.putInt("chat_id", chatId);
				ChatPermissionsFragment fragment = new ChatPermissionsFragment(args);
				fragment.setChatInfo(info);
				presentFragment(fragment);
			} else if (i == transferGroupRow) {
				loadPassWordInfo();
			} else if (i == groupLabelRow) {
				editGroupLabel();
			} else if (i == groupLocationRaw) {
				editGroupLocation();
			} else if (i == allSilenceRow) {
				setAllBanned((TextCheckCell) view);
			} else if (i == banPrivateChatRow) {
				setPriveteChat((TextCheckCell) view);
			} else if (i == adminRow) {
				setAdminAtall((TextCheckCell) view);
			} else if (i == groupDataRow) {
				groupData();
			} else if (i == editGroupDataRow) {
				editGroupData();
			} else if (i == dissolveGroupRow) {
				dissolveGroup();
			}
		});

		// Header layout: linearLayout stacks the avatar-and-name strip (linearLayout2, 90 dp
		// high), a divider and the description box (linearLayout3); view type 0 reuses this single
		// instance instead of inflating a new one.
		linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		linearLayout2 = new LinearLayout(context);
		linearLayout2.setOrientation(LinearLayout.VERTICAL);
		linearLayout2.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
		linearLayout.addView(linearLayout2, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

		FrameLayout frameLayout2 = new FrameLayout(context);
		linearLayout2.addView(frameLayout2, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 90));

		avatarImage = new BackupImageView(context);
		avatarImage.setRoundRadius(AndroidUtilities.dp(32));
		avatarDrawable.setInfo(5, null, null, false);
		avatarDrawable.setDrawPhoto(true);
		frameLayout2.addView(avatarImage, LayoutHelper.createFrame(59, 59, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 20, 0, 0, 0));

		// A translucent circle and a camera icon are layered over the avatar, using the same 20 dp
		// start offset as the avatar.
		Drawable drawable = Theme.createCircleDrawable(AndroidUtilities.dp(42), 0x4d323232);

		ImageView imageView = new ImageView(context);
		imageView.setBackgroundDrawable(drawable);
		frameLayout2.addView(imageView, LayoutHelper.createFrame(59, 59, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 20, 0, 0, 0));

		imageView = new ImageView(context);
		imageView.setImageDrawable(ContextCompat.getDrawable(getParentActivity(), R.drawable.photo_w));
		frameLayout2.addView(imageView,
				LayoutHelper.createFrame(24, 18, Gravity.CENTER_VERTICAL, 37.5f, 0, 0, 0));
		// The picker offers camera and gallery, and adds a third Delete choice only when an avatar
		// is set, so index 2 exists only then. Deleting clears both avatar and uploadedAvatar; the
		// removal itself is sent on done.
		avatarImage.setOnClickListener(v -> {
			if (getParentActivity() == null) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
			builder.setItems(avatar != null ? new CharSequence[]{LocaleController.getString("FromCamera", R.string.FromCamera), LocaleController.getString("FromGalley", R.string.FromGalley), LocaleController.getString("DeletePhoto", R.string.DeletePhoto)} : new CharSequence[]{LocaleController.getString("FromCamera", R.string.FromCamera), LocaleController.getString("FromGalley", R.string.FromGalley)}, (dialogInterface, i) -> {
				if (i == 0) {
					avatarUpdater.openCamera();
				} else if (i == 1) {
					avatarUpdater.openGallery();
				} else if (i == 2) {
					avatar = null;
					uploadedAvatar = null;
					avatarImage.setImage(avatar, "50_50", avatarDrawable);
				}
			});
			showDialog(builder.create());
		});

		nameTextView = new EditTextBoldCursor(context);
		if (currentChat.megagroup) {
			nameTextView.setHint(LocaleController.getString("GroupName", R.string.GroupName));
		} else {
			nameTextView.setHint(LocaleController.getString("EnterChannelName", R.string.EnterChannelName));
		}
		nameTextView.setMaxLines(4);
		nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		nameTextView.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
		nameTextView.setBackgroundDrawable(Theme.createEditTextDrawable(context, false));
		nameTextView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		nameTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		nameTextView.setPadding(0, 0, AndroidUtilities.dp(30), AndroidUtilities.dp(8));
		// The name can be edited only when ChatUtils.canChangeInfo allows it, and focusability
		// follows the enabled state.
		nameTextView.setEnabled(ChatUtils.canChangeInfo(currentChat));
		nameTextView.setFocusable(nameTextView.isEnabled());
		// Names are capped at 32 characters, the same 32 that the remaining-count watcher
		// subtracts from.
		InputFilter[] inputFilters = new InputFilter[1];
		inputFilters[0] = new InputFilter.LengthFilter(32);
		nameTextView.setFilters(inputFilters);
		nameTextView.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"));
		nameTextView.setCursorSize(AndroidUtilities.dp(20));
		nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
		nameTextView.setCursorWidth(1.5f);
		frameLayout2.addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 91.5f, 0, 0, 0));

		nameRemainView = new TextView(context);
		nameRemainView.setTextSize(14);
		nameRemainView.setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
		frameLayout2.addView(nameRemainView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 12.5f, 0));

		nameTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Redraws the avatar placeholder from the typed name (null when the field is
				// empty) and shows how many characters remain, e.g. a 10-character name shows 22;
				// the >= 0 test skips negative counts.
				avatarDrawable.setInfo(5, nameTextView.length() > 0 ? nameTextView.getText().toString() : null, null, false);
				avatarImage.invalidate();
				int symbolsCount = 32 - nameTextView.length();
				if (symbolsCount >= 0) {
					nameRemainView.setText(String.valueOf(symbolsCount));
				}
			}
		});
		lineView = new View(context);
		lineView.setBackgroundColor(Theme.getColor("divider_global"));
		linearLayout.addView(lineView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.TOP | Gravity.LEFT, 20, 0, 0, 0));

		linearLayout3 = new FrameLayout(context);
		linearLayout3.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
		linearLayout.addView(linearLayout3, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

		descriptionTextView = new EditTextBoldCursor(context);
		descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		descriptionTextView.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
		descriptionTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
		descriptionTextView.setPadding(0, AndroidUtilities.dp(6), AndroidUtilities.dp(30), AndroidUtilities.dp(6));
		descriptionTextView.setBackgroundDrawable(null);
		descriptionTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
		descriptionTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		descriptionTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		descriptionTextView.setEnabled(ChatUtils.canChangeInfo(currentChat));
		descriptionTextView.setFocusable(descriptionTextView.isEnabled());
		// The description is capped at 255 characters, matching the counter below.
		InputFilter[] inputFilters1 = new InputFilter[1];
		inputFilters1[0] = new InputFilter.LengthFilter(255);
		descriptionTextView.setFilters(inputFilters1);
		descriptionTextView.setHint(LocaleController.getString("DescriptionOptionalPlaceholder", R.string.DescriptionOptionalPlaceholder));
		descriptionTextView.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"));
		descriptionTextView.setCursorSize(AndroidUtilities.dp(20));
		descriptionTextView.setCursorWidth(1.5f);
		linearLayout3.addView(descriptionTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 17, 0, 10, 0));

		descriptionRemainView = new TextView(context);
		descriptionRemainView.setTextSize(14);
		descriptionRemainView.setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
		linearLayout3.addView(descriptionRemainView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 12.5f, 9.5f));

		// Returning false leaves handling of the editor action to the default behaviour.
		descriptionTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				return false;
			}
		});
		descriptionTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// For example, a 40-character description shows 215.
				int symbolsCount = 255 - descriptionTextView.length();
				descriptionRemainView.setText(String.valueOf(symbolsCount));

			}
		});

		// Added last so it draws above the list; loadPassWordInfo shows it, and it is hidden when
		// the password reply arrives or when back is pressed.
		loadingView = new LoadingView(context);
		loadingView.hide();
		frameLayout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
		return fragmentView;
	}

	/**
	 * Asks for confirmation first, and only the positive button acts. It posts closeChats,
	 * finishes this fragment, then posts willLeftOrDeleteDialog with the negated chat id as a
	 * long, false, info and true. Any visibleDialog is dismissed before this non-cancelable dialog
	 * is shown directly.
	 */
	private void dissolveGroup() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
		builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
		builder.setMessage(LocaleController.getString("DisbandGroupHint", R.string.DisbandGroupHint));
		builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> dismissCurrentDialog());
		builder.setPositiveButton(LocaleController.getString("DisbandGroup", R.string.DisbandGroup), (dialog, which) -> {
			getNotificationCenter().postNotificationName(NotificationCenter.closeChats);
			finishFragment(false);
			getNotificationCenter().postNotificationName(NotificationCenter.willLeftOrDeleteDialog, (long) -currentChat.id, false, info,true);
		});
		builder.setCustomBunttonColor(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
		if (visibleDialog != null) {
			visibleDialog.dismiss();
		}
		AlertDialog alertDialog = builder.create();
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	/**
	 * Opens the info editor with the current info and the chat's id.
	 */
	private void editGroupData() {
		Bundle args = new Bundle();
		args.putInt("chat_id", currentChat.id);
		GroupInfoEditActivity activity = new GroupInfoEditActivity();
		activity.setChatInfo(info);
		activity.setArguments(args);
		presentFragment(activity);
	}

	private void groupData() {
		Bundle args = new Bundle();
		args.putInt("chat_id", chatId);
		presentFragment(new GroupDataActivity(args));
	}

	/**
	 * Ignores taps within 700 ms of the last accepted one. It flips the cell right away and sends
	 * the opposite of the cell's previous state; a later toggleAdminAtAll notification writes its
	 * argument into info.can_admin_atall.
	 */
	private void setAdminAtall(TextCheckCell cell) {
		if (System.currentTimeMillis() - atAllLastClick < 700) {
			return;
		}
		atAllLastClick = System.currentTimeMillis();
		boolean check = cell.isChecked();
		adminCanAtAll = !check;
		cell.setChecked(adminCanAtAll);
		getMessagesController().toggleChatAdminAtAll(chatId, !check);
	}

	/**
	 * The picker starts with the current tag codes selected (null without info). Its delegate
	 * closes the picker and, if the chat is known, sends the chosen tags with a channel peer for a
	 * megagroup and a chat peer otherwise; the result comes back through editGroupSuccess with opt
	 * 1.
	 */
	private void editGroupLabel() {
		TagSelectActivity fragment = new TagSelectActivity();
		fragment.setDelegate(selectList -> {
			fragment.finishFragment();

			if (currentChat == null) {
				return;
			}
			TLRPC.InputPeer inputPeer;
			if (ChatObject.isMegagroup(currentChat)) {
				inputPeer = new TLRPC.TL_inputPeerChannel();
				((TLRPC.TL_inputPeerChannel) inputPeer).channel_id = currentChat.id;
				((TLRPC.TL_inputPeerChannel) inputPeer).access_hash = currentChat.access_hash;
			} else {
				inputPeer = new TLRPC.TL_inputPeerChat();
				((TLRPC.TL_inputPeerChat) inputPeer).chat_id = currentChat.id;
				((TLRPC.TL_inputPeerChat) inputPeer).access_hash = currentChat.access_hash;
			}
			getMessagesController().updateChatTags(inputPeer, selectList);
		});

		fragment.setForWhat(TagSelectActivity.ForType.FOR_EDIT);
		fragment.setSelected(info == null ? null : info.tagCodes);
		presentFragment(fragment);
	}

	/**
	 * finishAfterSelect false keeps the picker open after a choice, so the delegate closes it
	 * itself. A null selection still sends an empty GeoAddress, and the result comes back through
	 * editGroupSuccess with opt 2.
	 */
	private void editGroupLocation() {

		MomentLocationActivity fragment = new MomentLocationActivity(null);
		Bundle bundle = new Bundle();
		bundle.putBoolean("finishAfterSelect", false);
		fragment.setArguments(bundle);

		fragment.setMomentLocationDelegate(selectInfo -> {
			fragment.finishFragment();

			if (currentChat == null) {
				return;
			}
			TLRPC.InputPeer inputPeer;
			if (ChatObject.isMegagroup(currentChat)) {
				inputPeer = new TLRPC.TL_inputPeerChannel();
				((TLRPC.TL_inputPeerChannel) inputPeer).channel_id = currentChat.id;
				((TLRPC.TL_inputPeerChannel) inputPeer).access_hash = currentChat.access_hash;
			} else {
				inputPeer = new TLRPC.TL_inputPeerChat();
				((TLRPC.TL_inputPeerChat) inputPeer).chat_id = currentChat.id;
				((TLRPC.TL_inputPeerChat) inputPeer).access_hash = currentChat.access_hash;
			}
			TLRPC.GeoPoint inputGeoPoint = new TlTypes.GeoAddress();
			if (selectInfo != null) {
				inputGeoPoint.name = selectInfo.name;
				inputGeoPoint.address = selectInfo.address;
				inputGeoPoint.lat = selectInfo.lat;
				inputGeoPoint._long = selectInfo.lng;
			}
			getMessagesController().updateChatLocation(inputPeer, inputGeoPoint);
		});
		presentFragment(fragment);
	}

	/**
	 * Passes camera and gallery results to the avatar updater, whose delegate call later reaches
	 * didUploadedPhoto.
	 */
	@Override
	public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
		avatarUpdater.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Saves the camera file path and a non-empty name; restoreSelfArgs reads back only the path.
	 */
	@Override
	public void saveSelfArgs(Bundle args) {
		if (avatarUpdater != null && avatarUpdater.currentPicturePath != null) {
			args.putString("path", avatarUpdater.currentPicturePath);
		}
		if (nameTextView != null) {
			String text = nameTextView.getText().toString();
			if (text.length() != 0) {
				args.putString("nameTextView", text);
			}
		}
	}

	@Override
	public void restoreSelfArgs(Bundle args) {
		if (avatarUpdater != null) {
			avatarUpdater.currentPicturePath = args.getString("path");
		}
	}

	/**
	 * Moves to the UI thread and hands the file to uploadAndCheckChatPhoto. Its callback stores
	 * the file and the small location and shows the new image. If done was waiting, the callback
	 * also dismisses the progress dialog and clears donePressed, but it does not send anything, so
	 * done has to be pressed again.
	 */
	@Override
	public void didUploadedPhoto(final TLRPC.InputFile file, final TLRPC.PhotoSize small, final TLRPC.PhotoSize big) {
		AndroidUtilities.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				getMessagesController().uploadAndCheckChatPhoto(file, new Callback() {
					@Override
					public void callback(Object... args) {
						uploadedAvatar = file;
						avatar = small.location;
						avatarImage.setImage(avatar, "50_50", avatarDrawable);
						if (createAfterUpload) {
							try {
								if (progressDialog != null && progressDialog.isShowing()) {
									progressDialog.dismiss();
									progressDialog = null;
								}
							} catch (Exception e) {
								FileLog.e(e);
							}
							donePressed = false;
						}
					}
				});

			}
		});
	}

	/**
	 * Must be called before onFragmentCreate for info to feed can_admin_atall and the admin count
	 * there; it also indexes the participants.
	 */
	public void setInfo(TLRPC.ChatFull info) {
		this.info = info;
		fetchUsersFromChannelInfo();
	}

	/**
	 * Only a TL_channelFull with a participants list is indexed; other info leaves the map
	 * untouched.
	 */
	private void fetchUsersFromChannelInfo() {
		if (info instanceof TLRPC.TL_channelFull && info.participants != null) {
			for (int a = 0; a < info.participants.participants.size(); a++) {
				TLRPC.ChatParticipant p = info.participants.participants.get(a);
				participantsMap.put(p.user_id, p);
			}
		}
	}

	@Override public void didReceivedNotification(int id, int account, Object... args) {
		// The chat is re-read for every updateInterfaces mask, but rows are rebuilt only when
		// UPDATE_MASK_CHANNEL is set.
		if (id == NotificationCenter.updateInterfaces) {
			int mask = (Integer) args[0];
			currentChat = getMessagesController().getChat(chatId);
			isPrivate = currentChat.username == null || currentChat.username.length() == 0;
			if ((mask & MessagesController.UPDATE_MASK_CHANNEL) != 0) {
				updateRows();
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
			}
		} else if (id == NotificationCenter.chatInfoDidLoaded) {
			// Info for other chats is ignored. Unless the optional fifth argument is 1, the new
			// info takes slowModeSeconds from the old info, keeping the previously known value.
			TLRPC.ChatFull chatFull = (TLRPC.ChatFull) args[0];
			if (chatFull.id != chatId) {
				return;
			}
			int mode = 0;
			if (args.length > 4) {
				mode = (int) args[4];
			}
			if (mode != 1 && info != null) {
				chatFull.slowModeSeconds = info.slowModeSeconds;
			}
			info = chatFull;

			updateRows();
			if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
		} else if (id == NotificationCenter.editGroupSuccess) {
			if (info == null) return;
			TLRPC.InputPeer inputPeer = null;
			// args are [peer, opt, value]. The peer has to match this chat: channel_id for a
			// megagroup, chat_id for a basic group. opt 1 carries tag codes and opt 2 a geo point,
			// both of which come back from updateChatTags and updateChatLocation.
			if (args.length > 2 && args[0] instanceof TLRPC.InputPeer) {
				inputPeer = (TLRPC.InputPeer) args[0];
				if (ChatObject.isMegagroup(currentChat)) {
					if (inputPeer.channel_id != currentChat.id) return;
				} else if (!ChatObject.isChannel(currentChat) && inputPeer.chat_id != currentChat.id) {
					return;
				}
				int opt = (int) args[1];
				if (opt == 1) {
					//标签
					info.tagCodes = (ArrayList) args[2];
					updateRows();
					if (listAdapter != null) {
						listAdapter.notifyItemChanged(groupLabelRow);
					}
				} else if (opt == 2) {
					//群位置
					info.geoPoint = (TLRPC.GeoPoint) args[2];
					updateRows();
					if (listAdapter != null) {
						listAdapter.notifyItemChanged(groupLocationRaw);
					}
				}
			}

		} else if (id == NotificationCenter.groupBlocklistChanged) {
			// A blocklist change fetches the count again, and that fetch refreshes the list.
			getBlockedCount();
		} else if (id == NotificationCenter.toggleAdminAtAll) {
			// Only info is updated here; the switch shows the new value the next time its row is
			// bound.
			if (info != null) {
				info.can_admin_atall = (boolean) args[0];
			}
		}
	}

	/**
	 * Shows the loading view and requests the password state, keeping the token so back can cancel
	 * it. On success new_salt is lengthened by eight bytes, with the old bytes copied to the
	 * front. If the reply is not a PasswordInfo with has_recovery set, the user is asked to enable
	 * two-step verification; otherwise GroupMembersActivity opens with type 1 and the current
	 * info. Exceptions are printed, and request errors show error.text when an activity is
	 * attached.
	 */
	private void loadPassWordInfo() {
		loadingView.show();
		TLRPC.TL_account_getPassword req = new TLRPC.TL_account_getPassword();
		requestToken = getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
			loadingView.hide();
			if (error == null) {
				try {
					currentPassword = (TLRPC.account_Password) response;
					byte[] newSalt = new byte[currentPassword.new_salt.length + 8];
					System.arraycopy(currentPassword.new_salt, 0, newSalt, 0, currentPassword.new_salt.length);
					currentPassword.new_salt = newSalt;

					if (!(currentPassword instanceof TLRPC.PasswordInfo && currentPassword.has_recovery)) {
						showAlertDialog(LocaleController.getString("TransferGroupHint", R.string.TransferGroupHint), LocaleController.getString("EnableVerification", R.string.EnableVerification), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								presentFragment(new TwoStepVerificationFragment(0));
							}
						}, LocaleController.getString("", R.string.Cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								dismissCurrentDialog();
							}
						});
					} else {
						Bundle args = new Bundle();
						args.putInt("chat_id", chatId);
						args.putInt("type", 1);
						GroupMembersActivity fragment = new GroupMembersActivity(args);
						fragment.setInfo(info);
						presentFragment(fragment);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (getParentActivity() != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
				builder.setMessage(error.text);
				builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
				showDialog(builder.create());
			}
		}), 10);
	}

	/**
	 * Ignores taps within 700 ms of the last accepted one. The cell flips at once, but quiet comes
	 * from the cached currentChat.allBanned, not from the cell: allBanned false sends quiet true.
	 * The stored setting is written with the cached allBanned before the request and again on
	 * error. Success passes the returned TL_updates to processUpdates; errors open the seal dialog
	 * for restricted chats, and every error shows a failure toast.
	 */
	private void setAllBanned(TextCheckCell cell) {
		if (System.currentTimeMillis() - allBannedLastClick < 700) {
			return;
		}
		allBannedLastClick = System.currentTimeMillis();
		isAllSlience = !cell.isChecked();
		cell.setChecked(isAllSlience);
		PTRPC2.PT_everyoneQuiet req = new PTRPC2.PT_everyoneQuiet();
		req.inputChannel = getMessagesController().getInputChannel(currentChat);
		req.quiet = !currentChat.allBanned;
		getMainConfig().setSuperGroupAllBanned(currentChat.id, currentChat.allBanned);
		getConnectionsManager().sendRequest(req, (response, error) -> {
			if (error == null) {
				getMessagesController().processUpdates((TLRPC.TL_updates) response, false);
			} else {
				AndroidUtilities.runOnUIThread(new Runnable() {
					@Override public void run() {
						getMainConfig().setSuperGroupAllBanned(currentChat.id, currentChat.allBanned);
						if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
							AlertsCreator.processChatSealError(currentAccount, error, chatId);
						}
						Toast.makeText(getParentActivity(), LocaleController.getString("AllBannedfailure", R.string.AllBannedfailure), Toast.LENGTH_LONG).show();

					}
				});

			}
		});
	}

	/**
	 * Same pattern as setAllBanned: the cell flips first and quiet is the inverse of the cached
	 * isPrivateChat. Restricted-chat errors go only to the seal-error dialog; other errors show a
	 * toast whose text depends on the cached isPrivateChat.
	 */
	private void setPriveteChat(TextCheckCell cell) {
		if (System.currentTimeMillis() - privateChatLastClick < 700) {
			return;
		}
		FileLog.d("setPriveteChat");
		privateChatLastClick = System.currentTimeMillis();
		banPrivateChat = !cell.isChecked();
		cell.setChecked(banPrivateChat);
		PTRPC2.PT_privateChat req = new PTRPC2.PT_privateChat();
		req.channel = getMessagesController().getInputChannel(currentChat);
		req.quiet = !currentChat.isPrivateChat;
		getConnectionsManager().sendRequest(req, (response, error) -> {
			if (error == null) {
				getMessagesController().processUpdates((TLRPC.TL_updates) response, false);
			} else {
				AndroidUtilities.runOnUIThread(() -> {
					if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
						AlertsCreator.processChatSealError(currentAccount, error, currentChat.id);
					} else {
						Toast.makeText(getParentActivity(), LocaleController.getString(currentChat.isPrivateChat ? "DismissalChatFail" : "NoPrivateChatFail",
								currentChat.isPrivateChat ? R.string.DismissalChatFail : R.string.NoPrivateChatFail), Toast.LENGTH_LONG).show();
					}
				});

			}
		});
	}

	/**
	 * View types: 0 header, 1 spacer, 2 settings row with value and arrow, 3 location, 4 switch, 5
	 * tag labels, 6 section title or dissolve button. getItemViewType picks one by comparing the
	 * position with the row fields.
	 */
	private class ListAdapter extends RecyclerListView.SelectionAdapter {

		private Context mContext;

		public ListAdapter(Context context) {
			mContext = context;
		}

		@Override
		public boolean isEnabled(RecyclerView.ViewHolder holder) {
			int position = holder.getAdapterPosition();
			return position == editGroupDataRow || position == setAdminRow || position == permissionRow || position == blockedRow || position == groupTypeRow || position == banPrivateChatRow || position == allSilenceRow || position == adminRow
					|| position == transferGroupRow || position == groupDataRow || position == dissolveGroupRow;
		}

		@Override
		public int getItemCount() {
			return rowCount;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			switch (viewType) {
				case 0:
					view = linearLayout;
					break;
				case 1:
					view = new EmptyCell(mContext);
					break;
				case 2:
					view = new TextSettingsCell(mContext, false, true);
					((TextSettingsCell) view).setTextSize(AndroidUtilities.getDpSize(30));
					((TextSettingsCell) view).setValueTextSize(AndroidUtilities.getDpSize(30));
					((TextSettingsCell) view).setArrowVisible(true);
					((TextSettingsCell) view).setHeight(AndroidUtilities.dp(49));
					view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
					break;
				case 3:
					view = new ImageTextLabelCell(mContext);
					view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
					view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
					break;
				case 4:
					view = new TextCheckCell(mContext);
					((TextCheckCell) view).setTextSize(AndroidUtilities.getDpSize(30));
					view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
					view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
					break;
				case 5:
					view = new GroupInfoLabelCell(mContext);
					view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
					view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
					break;
				case 6:
					view = new TextView(mContext);
					((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28));
					view.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
					view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
					view.setBackgroundColor(Theme.getColor("discoveryBackground"));
					break;
				default:
					view = new View(mContext);
					break;
			}
			return new RecyclerListView.Holder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
			switch (holder.getItemViewType()) {
				case 0:
					// Refills the header from the cached chat and info on every bind, putting the
					// cursor at the end of the title and updating the name counter.
					nameTextView.setText(currentChat.title);
					nameTextView.setSelection(nameTextView.length());
					int symbolsCount = 32 - nameTextView.length();
					if (symbolsCount >= 0) {
						nameRemainView.setText(String.valueOf(symbolsCount));
					}
					symbolsCount = 255 - descriptionTextView.length();
					descriptionRemainView.setText(String.valueOf(symbolsCount));
					if (info != null) {
						descriptionTextView.setText(info.about);
					}
					// Without a chat photo the placeholder drawable is shown directly.
					if (currentChat.photo != null) {
						avatar = currentChat.photo.photo_small;
						avatarImage.setImage(avatar, "50_50", avatarDrawable);
					} else {
						avatarImage.setImageDrawable(avatarDrawable);
					}
					break;
				case 1: {
					((EmptyCell) holder.itemView).setHeight(AndroidUtilities.dp(12.5f));
					break;
				}
				case 2: {
					TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
					// reset clears state left over from whatever row the recycled cell showed
					// before.
					textCell.reset();
					if (i == groupTypeRow) {
						String type;
						if (isPrivate) {
							type = LocaleController.getString("GroupTypePrivate", R.string.GroupTypePrivate);
						} else {
							type = LocaleController.getString("PublicState", R.string.PublicState);
						}
						textCell.setTextAndValue(LocaleController.getString("GroupType1", R.string.GroupType1), type, false);
					} else if (i == permissionRow) {
						String type = getBannedRightsString();
						textCell.setTextAndValue(LocaleController.getString("GroupPermission", R.string.GroupPermission), type, true);
					} else if (i == blockedRow) {
						String limit = getBlockString();
						textCell.setTextAndValue(LocaleController.getString("GroupBlocked", R.string.GroupBlocked), limit, true);
					} else if (i == setAdminRow) {
						// Shows the admin count text and, once loadAdmins has replied, hands the
						// admin list to the cell.
						String adminsCount = getAdminCountText();
						textCell.setValueTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
						textCell.setTextAndValue(LocaleController.getString("setGroupAdmin", R.string.setGroupAdmin), adminsCount, true);
						textCell.setChatId(chatId);
						if (admins != null) {
							(textCell).setParticipants(admins);
						}
					} else if (i == editGroupDataRow) {
						// Shows the tag label text if tag codes exist, else the location text if a
						// location exists, else the nickname text.
						String value = ChatUtils.hasTagCodes(info) ? LocaleController.getString("avatarNickLabel", R.string.avatarNickLabel) : ChatUtils.hasChatLocation(info)
							? LocaleController.getString("avatarNickLocation", R.string.avatarNickLocation) : LocaleController.getString("avatarNick", R.string.avatarNick);
						textCell.setTextAndValue(LocaleController.getString("editGroupInfo", R.string.editGroupInfo), value, false);
					} else if (i == adminRow) {
						textCell.setText(LocaleController.getString("ChannelAdministrators", R.string.ChannelAdministrators), true);
					} else if (i == groupDataRow) {
						// The flag is true only when a transfer row follows, which happens when
						// currentChat.creator is set.
						textCell.setText(LocaleController.getString("groupData", R.string.groupData), transferGroupRow != -1);
					} else if (i == transferGroupRow) {
						textCell.setText(LocaleController.getString("GroupTransfer", R.string.GroupTransfer), false);
					}
					break;
				}
				case 3:
					if (i == groupLocationRaw) {
						ImageTextLabelCell cell = ((ImageTextLabelCell) holder.itemView);
						String value = ChatUtils.getChatLocationText(info);
						cell.forGroupInfoLocationRow(value, true, false, true, getMessagesController().getGeoGroupLimit());
					}
					break;
				case 4: {
					TextCheckCell checkCell = ((TextCheckCell) holder.itemView);
					checkCell.setHeight(AndroidUtilities.dp(49));
					if (i == banPrivateChatRow) {
						checkCell.setText(LocaleController.getString("NoPrivateChat", R.string.NoPrivateChat), true);
						// setChecked is called only when the cached state differs from the cell,
						// so binding with unchanged state leaves the switch as it is.
						if (checkCell.isChecked() != currentChat.isPrivateChat) {
							checkCell.setChecked(currentChat.isPrivateChat);
						}
					} else if (i == allSilenceRow) {
						checkCell.setText(LocaleController.getString("AllBanned", R.string.AllBanned), false);
						if (checkCell.isChecked() != currentChat.allBanned) {
							checkCell.setChecked(currentChat.allBanned);
						}
					} else if (i == adminRow) {
						checkCell.setText(LocaleController.getString("ChatAdmin", R.string.ChatAdmin), false);
						if (info != null && checkCell.isChecked() != info.can_admin_atall) {
							FileLog.d("info.can_admin_atall--" + info.can_admin_atall);
							checkCell.setChecked(info.can_admin_atall);
						}
					}
					break;
				}
				case 5: {
					GroupInfoLabelCell cell = (GroupInfoLabelCell) holder.itemView;
					if (i == groupLabelRow) {
						cell.setData(ChatUtils.getChatTagNames(info), true);
					}
					break;
				}
				case 6:
					TextView button = (TextView) holder.itemView;

					// Both branches set colour and gravity, so a TextView recycled from the
					// dissolve row does not keep the red centred look as a section title, and the
					// reverse.
					if (i == dissolveGroupRow) {
						button.setTextColor(0xffff0000);
						button.setGravity(Gravity.CENTER);
						button.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
						button.setText(LocaleController.getString("DisbandGroupMenu", R.string.DisbandGroupMenu));
					} else {
						button.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
						button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
						if (i == adminAtallSectionRow) {
							button.setText(LocaleController.getString("groupAtall", R.string.groupAtall));
						} else if (i == memberManagerSectionRow) {
							button.setText(LocaleController.getString("memberManage", R.string.memberManage));
						} else if (i == bannedSectionRow) {
							button.setText(LocaleController.getString("groupBanned", R.string.groupBanned));
						}
					}
					break;
			}
		}

		private String getBlockString() {
			// Zero shows "No"; otherwise the count goes into the "people" format, e.g. 3 blocked
			// users gives that string formatted with 3.
			return blockedCount == 0 ? LocaleController.getString("No", R.string.No) : LocaleController.formatString("people", R.string.people, blockedCount);
		}

		@Override
		public int getItemViewType(int i) {
			if (i == headerRow) {
				return 0;
			} else if (i == editGroupDataRow || i == setAdminRow || i == permissionRow || i == blockedRow || i == groupTypeRow || i == groupDataRow || i == transferGroupRow) {
				return 2;
			} else if (i == groupLocationRaw) {
				return 3;
			} else if (i == banPrivateChatRow || i == allSilenceRow || i == adminRow) {
				return 4;
			} else if (i == groupLabelRow) {
				return 5;
			} else if (i == memberManagerSectionRow || i == bannedSectionRow || i == adminAtallSectionRow || i == dissolveGroupRow) {
				return 6;
			} else {
				return 1;
			}
		}
	}

	/**
	 * While the password request is running, back hides the loading view, cancels the request and
	 * returns false instead of passing to the base handler.
	 */
	@Override public boolean onBackPressed() {
		if (loadingView.isShowing()) {
			loadingView.hide();
			getConnectionsManager().cancelRequest(requestToken, false);
			return false;
		}
		return super.onBackPressed();
	}

	/**
	 * Subtracts one from admins_count: admins_count 3 shows 2 people, while admins_count 1 or
	 * missing info shows "No".
	 */
	private String getAdminCountText() {
		int count = info != null ? info.admins_count - 1 : 0;
		return count == 0 ? LocaleController.getString("No", R.string.No) : LocaleController.formatString("people", R.string.people, count);
	}

	/**
	 * Lists, joined by "、", each default right whose banned flag is false. Messages, media and
	 * picture/GIF are added without a limit check, but links and inviting are added only while
	 * count is below 3, so at most three items appear. For example, with all four flags false the
	 * text becomes message, media and picAndGif, and links are skipped.
	 */
	private String getBannedRightsString() {
		int count = 0;
		String text = "", Sign = "、";
		if (info != null) {
			//发送消息
			if (!info.defaultBannedRight.send_messages) {
				text = LocaleController.getString("Message", R.string.Message);
				count++;
			}
			//发送媒体
			if (!info.defaultBannedRight.send_media) {
				count++;
				text += (count == 1 ? "" : Sign) + LocaleController.getString("Media", R.string.Media);
			}
			//发送图片和GIF
			if (!info.defaultBannedRight.send_gifs && !info.defaultBannedRight.send_stickers) {
				count++;
				text += (count == 1 ? "" : Sign) + LocaleController.getString("picAndGif", R.string.picAndGif);
			}
			//群成员嵌入链接
			if (!info.defaultBannedRight.embed_links && count < 3) {
				count++;
				text += (count == 1 ? "" : Sign) + LocaleController.getString("Link", R.string.Link);
			}
		}
		//邀请群成员
		if (currentChat.democracy && count < 3) {
			count++;
			text += (count == 1 ? "" : Sign) + LocaleController.getString("inviteMember", R.string.inviteMember);
		}
		// With nothing listed, the text is the localized "No".
		if (count == 0) {
			text = LocaleController.getString("No", R.string.No);
		}
		// Longer texts keep their first 8 chars plus "...", so any text of 9 or more chars ends up
		// as 11 chars.
		return text.length() > 8 ? text.subSequence(0, 8) + "..." : text;
	}

	/**
	 * Requests one page of up to 200 admins; a successful reply replaces admins without refreshing
	 * the list, and an error leaves the previous list.
	 */
	private void loadAdmins() {
		TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
		req.channel = getMessagesController().getInputChannel(chatId);
		req.filter = new TLRPC.TL_channelParticipantsAdmins();
		req.offset = 0;
		req.limit = 200;
		getConnectionsManager().sendRequest(req, new RequestDelegate() {
			@Override
			public void run(TLObject response, final TLRPC.RpcError error) {
				if (error == null) {
					TLRPC.TL_channels_channelParticipants res = (TLRPC.TL_channels_channelParticipants) response;
					admins = res.participants;
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Admins are fetched again on every resume, so changes made on screens opened from here
		// show up at the next bind.
		loadAdmins();
	}
}
