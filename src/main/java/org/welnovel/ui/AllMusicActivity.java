/*
 * Shows a music picker with two tabs. Tab 0 lists music messages from the current user's own
 * dialog, fetched in pages of 50 as the list scrolls near its end. Tab 1 lists audio found on the
 * device. NotificationCenter events keep the cloud data (`cloudMusicData`) and the local list
 * (`allAudioEntries`) current, and each event refreshes the adapter only while its tab is showing.
 * Tapping an item plays, downloads, cancels or opens it. Checked items gather in `selects`, which
 * the send bar passes to the delegate. A scan button asks the media scanner to rescan external
 * storage and reloads local audio when the scan finishes.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedMediaData;
import org.welnovel.messenger.query.SharedMediaQuery;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.DocumentsAdapter;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.components.BottomSendBar;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.CustomTabView;
import org.welnovel.ui.myviews.EmptyView;

public class AllMusicActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

	private LinearLayout scanMusic;
	private EmptyView emptyView;
	/**
	 * Filled in place by clear and addAll on `localAudioLoaded`, so the list object itself never
	 * changes.
	 */
	public ArrayList<MediaController.AudioEntry> allAudioEntries;
	private DocumentsAdapter adapter;
	/**
	 * Paging state for the cloud list. In `max_id` and `endReached`, index 0 is the user's own
	 * dialog and index 1 the merged dialog. `loading` blocks overlapping requests.
	 */
	private SharedMediaData cloudMusicData = new SharedMediaData(getUserConfig().getClientUserId());
	private RecyclerView rv;
	private LinearLayoutManager layoutManager;
	private BottomSendBar sendBar;
	/**
	 * Holds checked items from both tabs, so it can mix MessageObject and AudioEntry values. The
	 * adapter gets the same list through `setSelects`.
	 */
	private List<Object> selects = new ArrayList<>();
	private CustomTabView tabView;
	private TLRPC.ChatFull info;
	private long dialog_id;
	private int currentType = 0;
	/**
	 * Stays 0 unless `setChatInfo` got a chat with a migrated id. Only a non-zero value enables
	 * paging the second dialog.
	 */
	private long mergeDialogId;
	/**
	 * Non-null only while the scan receiver is registered.
	 */
	private BroadcastReceiver scanReceiver = null;
	/**
	 * Lets the tab listener run even when the chosen index equals `currentType`, which the first
	 * call from `createView` needs.
	 */
	private boolean forceChange;
	/**
	 * Non-null while the scan progress animation runs; the scan button ignores taps during that
	 * time.
	 */
	private ValueAnimator scannerTimer;
	private AllMusicActivityDelegate delegate;

	public AllMusicActivity() {
		allAudioEntries = new ArrayList<>();
	}

	@Override
	public boolean onFragmentCreate() {
		// Observers are added before the loads below start, so their results can arrive here.
		getNotificationCenter().addObserver(this, NotificationCenter.localAudioLoaded);
		getNotificationCenter().addObserver(this, NotificationCenter.mediaDidLoaded);
		getNotificationCenter().addObserver(this, NotificationCenter.messagesDeleted);
		getNotificationCenter().addObserver(this, NotificationCenter.didReceivedNewMessages);
		getNotificationCenter().addObserver(this, NotificationCenter.messageReceivedByServer);

		// `(int) dialog_id` keeps only the low 32 bits. Because `dialog_id` is 0 unless
		// `setDialog_id` ran first, the default start is Integer.MIN_VALUE.
		cloudMusicData.max_id[0] = (int) dialog_id == 0 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
		// The merged dialog's paging starts from the migrated chat's max id and is marked as not
		// ended, but only if `setChatInfo` supplied such a chat before this call.
		if (mergeDialogId != 0 && info != null) {
			cloudMusicData.max_id[1] = info.migrated_from_max_id;
			cloudMusicData.endReached[1] = false;
		}
		MediaController.loadAudio();

		// Set before the request so the scroll listener cannot ask for the same page again; it is
		// cleared in `didReceivedNotification`.
		cloudMusicData.loading = true;
		// The first page is 50 items with max id 0. `classGuid` lets `didReceivedNotification`
		// drop results meant for other screens.
		getSharedMediaQuery().loadMedia(getUserConfig().getClientUserId(), 50, 0, SharedMediaQuery.MEDIA_MUSIC, true, classGuid);
		return super.onFragmentCreate();
	}

	@Override
	public void onFragmentDestroy() {
		getNotificationCenter().removeObserver(this, NotificationCenter.localAudioLoaded);
		getNotificationCenter().removeObserver(this, NotificationCenter.mediaDidLoaded);
		getNotificationCenter().removeObserver(this, NotificationCenter.didReceivedNewMessages);
		getNotificationCenter().removeObserver(this, NotificationCenter.messagesDeleted);
		getNotificationCenter().removeObserver(this, NotificationCenter.messageReceivedByServer);
		// The scan receiver removes itself when the finished broadcast arrives, so it is only still
		// registered here if none came.
		if (scanReceiver != null && getParentActivity() != null) {
			getParentActivity().unregisterReceiver(scanReceiver);
		}
		super.onFragmentDestroy();
	}

	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		actionBar.setTitle(LocaleController.getString("Music", R.string.Music));
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				if (id == -1) {
					finishFragment();
				}
			}
		});

		FrameLayout layout = new FrameLayout(context);
		fragmentView = layout;

		LinearLayout layout1 = new LinearLayout(context);
		layout1.setOrientation(LinearLayout.VERTICAL);
		layout.addView(layout1, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		tabView = new CustomTabView(context, true);
		layout1.addView(tabView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));
		tabView.setTextSize(12);
		tabView.setBorderWidth(AndroidUtilities.dp(0.25f));
		tabView.setBackgroundColor(Color.TRANSPARENT);
		tabView.setTabTextColor(Theme.getColor("key_share_media_tab_color_1"), Theme.getColor("key_share_media_tab_color_2"));
		tabView.setTabBgColor(Theme.getColor("key_share_media_tab_color_2"), Theme.getColor("key_share_media_tab_color_1"));
		tabView.setBorderColor(Theme.getColor("key_global_light_color"));
		tabView.setPadding(AndroidUtilities.dp(19), AndroidUtilities.dp(5), AndroidUtilities.dp(19), AndroidUtilities.dp(5));
		tabView.addTab(LocaleController.getString("PotatoMusic", R.string.PotatoMusic));
		tabView.addTab(LocaleController.getString("LocalMusic", R.string.LocalMusic));

		rv = new RecyclerView(context);
		// After each layout pass, the empty view hides when the adapter has items and shows
		// otherwise, so it follows tab switches and list updates.
		rv.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			if (rv.getAdapter() != null && rv.getAdapter().getItemCount() != 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		});
		layoutManager = new LinearLayoutManager(context);
		rv.setLayoutManager(layoutManager);
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

				// A first visible position of -1 means nothing is laid out. Otherwise, with first
				// 10 and last 19, the count is 10.
				int visibleItemCount = firstVisibleItem == -1 ? 0 : Math.abs(layoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
				int totalItemCount = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;

				if (visibleItemCount != 0) {
					// Loads the next page when the visible window reaches within two items of the
					// end. For example, with total 50, first 40 and visible 9, the sum 49 is
					// greater than 48. The own dialog is paged until `endReached[0]`; after that
					// the merged dialog is paged, if there is one.
					if (firstVisibleItem + visibleItemCount > totalItemCount - 2 && !cloudMusicData.loading) {
						if (!cloudMusicData.endReached[0]) {
							cloudMusicData.loading = true;
							getSharedMediaQuery().loadMedia(getUserConfig().getClientUserId(), 50, cloudMusicData.max_id[0], SharedMediaQuery.MEDIA_MUSIC, true, classGuid);
						} else if (mergeDialogId != 0 && !cloudMusicData.endReached[1]) {
							cloudMusicData.loading = true;
							getSharedMediaQuery().loadMedia(mergeDialogId, 50, cloudMusicData.max_id[1], SharedMediaQuery.MEDIA_MUSIC, true, classGuid);
						}
					}
				}
			}
		});
		layout1.addView(rv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f));

		emptyView = new EmptyView(context);
		emptyView.setText(LocaleController.getString("NoMusicYet2", R.string.NoMusicYet2));
		// The 44dp top margin keeps the empty view below the 44dp tab strip.
		layout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 44, 0, 0));

		scanMusic = new LinearLayout(context);
		// Starts hidden; only tab 1 makes it visible.
		scanMusic.setVisibility(View.INVISIBLE);
		scanMusic.setOrientation(LinearLayout.HORIZONTAL);
		final ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.icon_music_scan);
		iv.setColorFilter(Theme.getColor("key_global_light_color"));
		scanMusic.addView(iv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
		final TextView tv = new TextView(context);
		tv.setMaxLines(1);
		tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setText(LocaleController.getString("ScanMusic", R.string.ScanMusic));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tv.setTextColor(Theme.getColor("key_global_light_color"));
		scanMusic.addView(tv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));
		emptyView.addViewBelow(scanMusic, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 16f, 12f, 16f, 0f));

		scanMusic.setOnClickListener(v -> {
			if (scannerTimer != null) {
				return;
			}
			IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
			filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
			// Scanner broadcasts carry file URIs, and a filter without the `file` scheme would not
			// match them.
			filter.addDataScheme("file");
			scanReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The receiver unregisters when the scan finishes and reloads the local audio.
					if (!Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {
						return;
					}
					getParentActivity().unregisterReceiver(this);
					scanReceiver = null;
					MediaController.loadAudio();
				}
			};
			getParentActivity().registerReceiver(scanReceiver, filter);
			getParentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

			// The percentage is a fixed 2-second run from 0 to 100 and does not follow the real
			// scan; halfway through it shows 50%.
			scannerTimer = ValueAnimator.ofInt(0, 100).setDuration(2000);
			scannerTimer.addUpdateListener(animator -> tv.setText(LocaleController.formatString("Scanning", R.string.Scanning, (Integer) animator.getAnimatedValue()) + "%"));
			scannerTimer.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					iv.setVisibility(View.VISIBLE);
					tv.setText(LocaleController.getString("ScanMusic", R.string.ScanMusic));
					// Clearing the animator lets the button start another scan.
					scannerTimer = null;
				}

				@Override
				public void onAnimationStart(Animator animation) {
					iv.setVisibility(View.GONE);
				}
			});
			scannerTimer.start();
		});


		layout1.addView(sendBar = new BottomSendBar(context), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));

		if (!AndroidUtilities.isTablet()) {
			// The playback bar is added only on non-tablet devices.
			layout.addView(new FragmentContextView(context, this, false), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 39, Gravity.TOP | Gravity.START, 0, -36, 0, 0));
		}


		adapter = new DocumentsAdapter() {
			@Override
			public void onItemClick(SharedDocumentCell cell, Object obj, int position) {
				if (cell == null) {
					return;
				}
				if (obj instanceof MessageObject) {
					MessageObject message = (MessageObject) obj;
					// A loaded music message starts playback with the whole cloud list as the
					// playlist, and other loaded files are opened. An item that is not loaded and
					// not loading starts a download. One that is loading has its download
					// cancelled.
					if (cell.isLoaded()) {
						if (message.isMusic()) {
							MediaController.getInstance().setPlaylist(cloudMusicData.messages, message);
						} else {
							File f = FileLoader.getPathToMessage(message.messageOwner);
							MediaController.openFile(AllMusicActivity.this, message.getMimeType(), f, f.getName());
						}
					} else if (!cell.isLoading()) {
						getFileLoader().loadFile(cell.getMessage().getDocument(), true, 0);
						cell.startDownload();
						cell.updateStatusIcon();
					} else {
						getFileLoader().cancelLoadFile(cell.getMessage().getDocument());
						cell.updateStatusIcon();
					}
				} else if (obj instanceof MediaController.AudioEntry) {
					MediaController.AudioEntry entry = (MediaController.AudioEntry) obj;
					File f = new File(entry.path);
					// The MIME type comes from the message object attached to the local entry, not
					// from the file.
					MediaController.openFile(AllMusicActivity.this, entry.messageObject.messageOwner.media.document.mime_type, f, f.getName());
				}
			}

			@Override
			public void onItemCheckChange(SharedDocumentCell cell, Object item) {
				// The item's presence in `selects` decides the new state, so a tap flips it. The
				// send bar count is updated after every toggle.
				boolean checked = selects.contains(item);
				cell.setChecked(!checked, true);
				if (!checked) {
					selects.add(item);
				} else {
					selects.remove(item);
				}
				sendBar.setCountWithFile(selects.size());
			}
		};
		adapter.setIconType(1);
		adapter.setMusicList(true);
		adapter.setSelects(selects);
		rv.setAdapter(adapter);

		tabView.setOnTabCheckedChangeListener(index -> {
			// Tapping the current tab again does nothing unless `forceChange` is set.
			if (currentType == index && !forceChange) {
				return;
			}
			currentType = index;
			if (index == 0) {
				scanMusic.setVisibility(View.INVISIBLE);
				adapter.update(cloudMusicData.messages);
			} else if (index == 1) {
				scanMusic.setVisibility(View.VISIBLE);
				// Re-lays out the empty view so it makes room for the now visible scan button.
				emptyView.requestLayout();
				adapter.update(allAudioEntries);
			}
		});

		sendBar.setSendButtonClickListener(v -> {
			if (delegate != null) {
				// Closes the screen only when the delegate accepts the selection. With no
				// delegate, the button does nothing.
				if (delegate.onSend(selects)) {
					finishFragment();
				}
			}
		});

		// Forces the tab listener to run once, which fills the adapter for the starting tab.
		forceChange = true;
		tabView.performItemClick(currentType);

		return fragmentView;
	}

	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
		if (id == NotificationCenter.localAudioLoaded) {
			// Replaces the old entries instead of adding to them, so repeated scans don't create
			// duplicates.
			allAudioEntries.clear();
			allAudioEntries.addAll((ArrayList<MediaController.AudioEntry>) args[0]);
			if (tabView.getCurrentPosition() == 1) {
				DocumentsAdapter adapter = this.adapter;
				// The adapter stays null until `createView` runs.
				if (adapter != null) {
					adapter.update(allAudioEntries);
				}
			}
		} else if (id == NotificationCenter.mediaDidLoaded) {
			// The arguments are, in order: uid, total count, message list, guid, media type and
			// end-reached flag.
			long uid = (Long) args[0];
			int guid = (Integer) args[3];
			int type = (Integer) args[4];

			// Accepts only music results requested by this screen for the user's own dialog.
			// Clearing `loading` lets scrolling request the next page.
			if (guid == classGuid && type == SharedMediaQuery.MEDIA_MUSIC && uid == getUserConfig().getClientUserId()) {

				cloudMusicData.loading = false;
				cloudMusicData.totalCount = (Integer) args[1];
				ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[2];
				for (int a = 0; a < arr.size(); a++) {
					MessageObject message = arr.get(a);
					cloudMusicData.addMessage(message, false, false);
				}
				// Once this is true, scrolling stops asking for own-dialog pages and moves on to
				// the merged dialog.
				cloudMusicData.endReached[0] = (Boolean) args[5];
				if (tabView.getCurrentPosition() == 0) {
					DocumentsAdapter adapter = this.adapter;
					if (adapter != null) {
						adapter.update(cloudMusicData.messages);
					}
				}
			}
		} else if (id == NotificationCenter.messagesDeleted) {
			// Only deletions whose second argument is 0 are applied.
			if ((Integer) args[1] != 0) {
				return;
			}
			ArrayList<Integer> markAsDeletedMessages = (ArrayList<Integer>) args[0];
			boolean update = false;
			for (Integer ids : markAsDeletedMessages) {
				// The adapter is refreshed once after the loop, and only if at least one id was
				// removed.
				if (cloudMusicData.deleteMessage(ids, 0)) {
					update = true;
				}
			}
			if (update && tabView.getCurrentPosition() == 0) {
				adapter.update(cloudMusicData.messages);
			}
		} else if (id == NotificationCenter.didReceivedNewMessages) {
			long uid = (Long) args[0];
			if (uid == getUserConfig().getClientUserId()) {
				ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[1];
				boolean added = false;
				for (int a = 0; a < arr.size(); a++) {
					MessageObject message = arr.get(a);
					// Messages with no media and secret photos are skipped.
					if (message.messageOwner.media == null || message.isSecretPhoto()) {
						continue;
					}
					int type = SharedMediaQuery.getMediaType(message.messageOwner);
					// A message that isn't music, type -1 included, skips only itself; the rest of
					// the batch and the adapter refresh below still run.
					if (type != SharedMediaQuery.MEDIA_MUSIC) {
						continue;
					}
					// The adapter refresh below happens only if at least one message was actually
					// added.
					if (cloudMusicData.addMessage(message, true, false)) {
						added = true;
					}
				}
				if (added && tabView.getCurrentPosition() == 0) {
					adapter.update(cloudMusicData.messages);
				}
			}
		} else if (id == NotificationCenter.messageReceivedByServer) {
			Integer oldMid = (Integer) args[0];
			Integer newMid = (Integer) args[1];
			// Swaps the old message id for the new one in the cloud data; the adapter is not
			// refreshed.
			cloudMusicData.replaceMid(oldMid, newMid);
		}
	}

	public void setDelegate(AllMusicActivityDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * This must be called before `onFragmentCreate` to take effect there. The merged id is the
	 * negated migrated chat id, so 123 becomes -123.
	 */
	public void setChatInfo(TLRPC.ChatFull chatInfo) {
		info = chatInfo;
		if (info != null && info.migrated_from_chat_id != 0) {
			mergeDialogId = -info.migrated_from_chat_id;
		}
	}

	/**
	 * Only the low 32 bits are read, in `onFragmentCreate`.
	 */
	public void setDialog_id(long did) {
		dialog_id = did;
	}

	public interface AllMusicActivityDelegate {
		/**
		 * Receives the live `selects` list. Returning true closes the screen.
		 */
		boolean onSend(List arr);
	}
}
