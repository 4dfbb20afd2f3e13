/*
 * Shows a two-tab music picker. Tab 0 lists music messages paged in through the media data
 * controller into mediaState, and tab 1 lists local audio entries that arrive with the
 * musicDidLoad notification. onFragmentCreate registers the observers and starts both loads,
 * createView builds the views, and didReceivedNotification fills both lists, pushing the current
 * tab's list into the one shared adapter. Taps toggle items in selectedItems, which the adapter
 * also holds, and the send bar hands that list to the SelectionValidator, which may close the
 * fragment. A scan button asks the system media scanner to rescan external storage while a timed
 * animation shows progress.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.SharedMediaData;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.query.MediaDataController2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.MediaListAdapter;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.BottomSendBar;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.CustomTabView;

public class MusicFragment extends BaseFragment
        implements NotificationCenter.NotificationCenterDelegate{

    /**
     * Receives the selected items when the send button is pressed; returning true closes the
     * fragment. The list can mix MessageObject items from tab 0 with MediaController.AudioEntry
     * items from tab 1.
     */
    public interface SelectionValidator {
        boolean accept(List selected);
    }

    private LinearLayout scanView;
    private ValueAnimator scanAnimator;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EmptyView emptyView;
    private MediaListAdapter adapter;
    private CustomTabView tabs;
    private BottomSendBar selectionBar;

    /**
     * Paging state for tab 0. Index 0 of max_id and endReached tracks dialogId and index 1 tracks
     * migratedDialogId.
     */
    private SharedMediaData mediaState = new SharedMediaData(getUserConfig().getClientUserId());
    private TLRPC.ChatFull chatInfo;
    private long dialogId;
    private long migratedDialogId;
    
    private SelectionValidator delegate;
    /**
     * Given to the adapter through setSelects, so the adapter reads this same list for checked
     * state. It spans both tabs, and switching tabs does not clear it.
     */
    private List<Object> selectedItems = new ArrayList<>(); 
    /**
     * Stays false until createView has wired the views. While it is false, onTabSelected ignores a
     * repeat of the current index; once it is true, that index is applied again.
     */
    private boolean ready;
    private int tabIndex = 0;

    private BroadcastReceiver scanReceiver = null;
    
	/**
	 * Local audio entries for tab 1, replaced as a whole on each musicDidLoad.
	 */
	public ArrayList<MediaController.AudioEntry> musicList = new ArrayList<MediaController.AudioEntry>();
    
    /**
     * Runs on every layout change of the list and ignores the bounds. The empty view shows when
     * the list has no adapter or the adapter has no items.
     */
    private void updateEmptyView(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
        	emptyView.setVisibility(View.VISIBLE);
        } else {
        	emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the animator's current integer, from 0 to 100, as the argument of the Scanning string
     * and appends a percent sign.
     */
    private static void updateScanText(TextView text, ValueAnimator a) {
        String s = LocaleController.formatString("Scanning", R.string.Scanning, a.getAnimatedValue());
        text.setText(s + "%");
    }
    
    /**
     * A non-null scanAnimator means a scan is running, so further taps are ignored until
     * onAnimationEnd clears it. The progress is a fixed 2000 ms count from 0 to 100 and does not
     * follow the scanner itself.
     */
    private void startMediaScan(TextView text, ImageView text_icon, View v) {
        if (scanAnimator != null) {
            return;
        }

        IntentFilter ifs = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
        ifs.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // An intent that carries a data URI matches only a filter that lists its scheme, and the
        // scanner broadcasts carry file URIs.
        ifs.addDataScheme("file");
        // Any receiver still waiting from an earlier scan is unregistered before the field is
        // overwritten, so it is not leaked.
        if (scanReceiver != null) {
            getParentActivity().unregisterReceiver(scanReceiver);
        }
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters on the first started or finished broadcast and clears the field, so
                // onFragmentDestroy does not unregister it a second time.
                getParentActivity().unregisterReceiver(this);
                scanReceiver = null;
            }
        };
        getParentActivity().registerReceiver(scanReceiver, ifs);
        // Ask the system media scanner to rescan external storage.
        getParentActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));

        scanAnimator = ValueAnimator.ofInt(0, 100).setDuration(2000);
        scanAnimator.addUpdateListener((a) -> updateScanText(text, a));
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                text_icon.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationEnd(Animator a) {
                text_icon.setVisibility(View.VISIBLE);
                text.setText(LocaleController.getString("ScanMusic",R.string.ScanMusic));
                scanAnimator = null;
            }
        });

        scanAnimator.start();
    }
    
    /**
     * Points the shared adapter at the chosen tab's list. Tab 1 also shows the scan button, while
     * any index other than 0 or 1 only updates tabIndex.
     */
    private void onTabSelected(int selected) {
        if (tabIndex == selected && !ready) {
            return;
        }
        tabIndex = selected;
        final ArrayList arrayList;
        if (selected == 0) {
        	scanView.setVisibility(View.INVISIBLE);
            arrayList = mediaState.messages;
            adapter.replaceEntries(arrayList);
        }else if(selected == 1){
        	scanView.setVisibility(View.VISIBLE);
        	emptyView.requestLayout();
            arrayList = musicList;
            adapter.replaceEntries(arrayList);
        }        
    }

    /**
     * With no delegate, the button does nothing. The fragment closes only when the delegate
     * accepts the current selection.
     */
    private void onSelectionConfirm(View v) {
        if (delegate != null && delegate.accept(selectedItems)) {
            finishFragment();
        }
    }

    public void setDelegate(SelectionValidator delegate) {
        this.delegate = delegate;
    }

    public void setDialogId(long did) {
        dialogId = did;
    }

    /**
     * A migrated chat yields migratedDialogId as the negated old chat id; e.g.
     * migrated_from_chat_id 42 gives -42. onFragmentCreate reads this and chatInfo, so they seed
     * the second paging index only if set before it runs.
     */
    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo != null && chatInfo.migrated_from_chat_id != 0) {
            migratedDialogId = -chatInfo.migrated_from_chat_id;
        }
    }

    @Override
    public View createView(Context context) {
    	
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Music", R.string.Music));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        
        final MusicFragment f = this;
        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(layout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        tabs = new CustomTabView(context, true);
        layout.addView(tabs, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));
        tabs.setTextSize(12.0f);
        tabs.setBorderWidth(AndroidUtilities.dp(0.25f));
        tabs.setBackgroundColor(0);
        tabs.setTabTextColor(Theme.getColor("key_share_media_tab_color_1"),
                Theme.getColor("key_share_media_tab_color_2"));
        tabs.setTabBgColor(Theme.getColor("key_share_media_tab_color_2"),
                Theme.getColor("key_share_media_tab_color_1"));
        tabs.setBorderColor(Theme.getColor("key_global_light_color"));
        tabs.setPadding(AndroidUtilities.dp(19.0f), AndroidUtilities.dp(5.0f),
                AndroidUtilities.dp(19.0f), AndroidUtilities.dp(5.0f));
        tabs.addTab(LocaleController.getString("PotatoMusic",R.string.PotatoMusic));
        tabs.addTab(LocaleController.getString("LocalMusic",R.string.LocalMusic));

        recyclerView = new RecyclerView(context);
        // Keeps the empty view in step with the list after every layout pass, including the one
        // after replaceEntries changes the item count.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft,
                oldTop, oldRight, oldBottom) -> f.updateEmptyView(v, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount;
                // The visible count is last minus first plus one. E.g. first 10 and last 19 gives
                // 10; with 21 items, 20 > 19 triggers a load, while with 30 items, 20 > 28 does
                // not.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == RecyclerView.NO_POSITION) {
                    visibleItemCount = 0;
                } else {
                    visibleItemCount = Math.abs(layoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
                }

                int totalItemCount = recyclerView.getAdapter() != null
                        ? recyclerView.getAdapter().getItemCount() : 0;
                // Load the next page once the end of the list comes into view.
                if (visibleItemCount != 0 && firstVisibleItem + visibleItemCount > totalItemCount - 2) {
                    // The loading flag blocks duplicate requests until mediaDidLoad clears it. The
                    // current dialog is paged first, 50 at a time from max_id[0]. Only after its
                    // end is reached is the migrated dialog paged from max_id[1].
                    if (!mediaState.loading) {
                        if (!mediaState.endReached[0]) {
                            mediaState.loading = true;
                            getMediaDataController().loadMedia(dialogId,
                                    50, mediaState.max_id[0], MediaDataController2.MEDIA_MUSIC, true,
                                    classGuid);
                        } else if (migratedDialogId != 0 && !mediaState.endReached[1]) {
                            mediaState.loading = true;
                            getMediaDataController().loadMedia(migratedDialogId,
                                    50, mediaState.max_id[1], MediaDataController2.MEDIA_MUSIC, true,
                                    classGuid);
                        }

                    }
                }
            }
        });
        // A height of 0 with weight 1 makes the list fill the space between the 44-high tabs and
        // the send bar.
        layout.addView(recyclerView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f));

        //EmptyView
    	emptyView = new EmptyView(context);
    	emptyView.setText(LocaleController.getString("NoMusicYet2", R.string.NoMusicYet2));
    	// The top margin of 44 equals the tab strip's height, so the empty view covers only the
    	// area below the tabs.
    	frameLayout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT,Gravity.TOP,0,44,0,0));
    	
		scanView = new LinearLayout(context);
		scanView.setVisibility(View.INVISIBLE);
		scanView.setOrientation(LinearLayout.HORIZONTAL);
	    ImageView image = new ImageView(context);
	    image.setImageResource(R.drawable.icon_music_scan);
	    image.setColorFilter(Theme.getColor("key_global_light_color"));
	    scanView.addView(image, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
	    TextView text = new TextView(context);
	    text.setMaxLines(1);
	    text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
	    text.setEllipsize(TextUtils.TruncateAt.END);
	    text.setText(LocaleController.getString("ScanMusic",R.string.ScanMusic));
	    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
	    text.setTextColor(Theme.getColor("key_global_light_color"));
	    scanView.addView(text, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));
	    emptyView.addViewBelow(scanView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 16.0f, 12.0f, 16.0f, 0.0f));
	    scanView.setOnClickListener((v) -> {
	        f.startMediaScan(text, image, v);
	    });

        selectionBar = new BottomSendBar(context);
        layout.addView(selectionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));

        if (!AndroidUtilities.isTablet()) {
        	frameLayout.addView(new FragmentContextView(context, f, false), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 39, Gravity.TOP | Gravity.START, 0, -36, 0, 0));
        }
        
        adapter = new MediaListAdapter() {
            @Override
            public void onItemClick(SharedDocumentCell cell, Object item) {
                // Membership uses the list's contains and remove, so items that are equal count as
                // one selection.
                boolean checked = selectedItems.contains(item);
                // The cell is flipped before the list changes, and the count bar is updated
                // afterwards. The adapter was given this same list through setSelects.
                cell.setChecked(!checked, true);
                if (checked) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }
                selectionBar.setCountWithFile(selectedItems.size());
            }

            @Override
            public void onItemClickAt(SharedDocumentCell cell, Object item, int position) {
            	// For a message, a downloaded file either starts music playback or opens by MIME
            	// type. A file not yet downloaded starts downloading, and a tap while it is
            	// loading cancels the download. A local entry opens the file at its path, using
            	// the MIME type of its attached message's document.
            	if (cell == null) {
    				return;
    			}else{
    		    	if(item instanceof org.welnovel.messenger.MessageObject){
    		    		MessageObject document = (org.welnovel.messenger.MessageObject) item;
    		            if (cell.isLoaded()) {
    		                if (document.isMusic()) {
    		                	 // The playlist is every message loaded so far on tab 0, starting
    		                	 // from the tapped one.
    		                	 MediaController.getInstance()
    			                        .setPlaylist(mediaState.messages, document);
    		                } else {
    		                    File f = FileLoader.getPathToMessage(document.messageOwner);
    		        	        MediaController.openFile(MusicFragment.this, document.getMimeType(), f,
    		        	                f.getName());
    		                }
    		            } else if (!cell.isLoading()) {
    		                getFileLoader().loadFile(cell.getMessage().getDocument(), true, 0);
    		                cell.showLoadingProgress();
    		                cell.updateDownloadState();
    		            } else {
    		                getFileLoader().cancelLoadFile(cell.getMessage().getDocument());
    		                cell.updateDownloadState();
    		            }	
    		    	}else if(item instanceof MediaController.AudioEntry){
    		    		MediaController.AudioEntry media = (MediaController.AudioEntry) item;
    		    		File f = new File(media.path);
    		    		MediaController.openFile(MusicFragment.this, media.messageObject.messageOwner.media.document.mime_type, f, f.getName());
    		    	}
    		    	
    			}
            }
        };
        adapter.setIconType(1);
        adapter.setCheckable(true);
        adapter.setSelects(selectedItems);
        recyclerView.setAdapter(adapter);

        tabs.setOnTabCheckedChangeListener((selected) -> f.onTabSelected(selected));
        selectionBar.setSendButtonClickListener((v) -> f.onSelectionConfirm(v));

        // The flag is set before the click because the initial tab equals tabIndex and would
        // otherwise be skipped. The click then fills the adapter with that tab's list.
        ready = true;
        tabs.performItemClick(tabIndex);
        return fragmentView;
    }

	@Override
	public boolean onFragmentCreate() {
        // Observers are registered before the loads below start, so their results reach
        // didReceivedNotification.
        getNotificationCenter().addObserver(this, NotificationCenter.musicDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.mediaDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().addObserver(this, NotificationCenter.didReceiveNewMessages);
        getNotificationCenter().addObserver(this, NotificationCenter.messageReceivedByServer);
		// The cast keeps only the low 32 bits of dialogId. A dialog whose low half is zero starts
		// at Integer.MIN_VALUE, and every other dialog starts at Integer.MAX_VALUE.
		mediaState.max_id[0] = (int) dialogId == 0 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        if (migratedDialogId != 0 && chatInfo != null) {
            mediaState.max_id[1] = chatInfo.migrated_from_max_id;
            mediaState.endReached[1] = false;
        }
        // The first page of 50 is requested for the client user id from offset 0, not for
        // dialogId. mediaDidLoad accepts replies for either id.
        MediaController.loadMusic();
        mediaState.loading = true;
        getMediaDataController().loadMedia(getUserConfig().getClientUserId(), 50, 0,
        		MediaDataController2.MEDIA_MUSIC, true, classGuid);
		return super.onFragmentCreate();
	}

	@Override
	public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.musicDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.mediaDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.didReceiveNewMessages);
        getNotificationCenter().removeObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().removeObserver(this, NotificationCenter.messageReceivedByServer);
        // The receiver is still set only if no scanner broadcast arrived since the last scan
        // began. The activity check avoids calling into a detached fragment.
        if (scanReceiver != null && getParentActivity() != null) {
            getParentActivity().unregisterReceiver(scanReceiver);
        }
		super.onFragmentDestroy();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void didReceivedNotification(int id, int account, Object... args) {
	    // args[0] is the full list of local entries. The adapter is refreshed at once only while
	    // tab 1 shows; otherwise onTabSelected picks up musicList on the next switch.
	    if (id == NotificationCenter.musicDidLoad) {
	    	musicList.clear();
	    	musicList.addAll((ArrayList<MediaController.AudioEntry>) args[0]);
	        if (tabs.getCurrentPosition() == 1) {
                if (adapter != null) {
                    adapter.replaceEntries(musicList);
                }
	        }
	    }else if (id == NotificationCenter.mediaDidLoad) {
			// The arguments are read in this order: args[0] is the dialog id, args[1] the total
			// count, args[2] the messages, args[3] the class guid, args[4] the media type and
			// args[5] the end flag.
			long did = (Long) args[0];
			int guid = (int) args[3];
			int type = (int) args[4];
			// The notification is shared with other screens. Only this fragment's classGuid, music
			// type and the client user id or this fragment's dialog ids are accepted.
			if (guid == classGuid && type == MediaDataController2.MEDIA_MUSIC
					&& (did == getUserConfig().getClientUserId() || did == dialogId
					|| (migratedDialogId != 0 && did == migratedDialogId))) {
				mediaState.loading = false;
				mediaState.totalCount = (Integer) args[1];
				ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[2];
				for (int a = 0; a < arr.size(); a++) {
					MessageObject message = arr.get(a);
					mediaState.addMessage(message, false, false);
				}
				// The end flag goes to index 1 for replies about the migrated dialog and to index
				// 0 otherwise, so replies for the client user id also set index 0.
				mediaState.endReached[migratedDialogId != 0 && did == migratedDialogId ? 1 : 0] = (Boolean) args[5];
				if (tabs.getCurrentPosition() == 0) {
                    if (adapter != null) {
                        adapter.replaceEntries(mediaState.messages);
                    }
				}
			}

		}else if (id == NotificationCenter.messagesDeleted) {
            // Deletions with a nonzero args[1] are ignored. The list is rebuilt only when at least
            // one id was actually removed from mediaState and tab 0 is showing; updateCount serves
            // only as that flag.
            if ((Integer) args[1] != 0) {
                return;
            }
            int updateCount = 0;
            Iterator<Integer> items = ((ArrayList<Integer>) args[0]).iterator();
            while (items.hasNext()) {
                Integer mid = items.next();
                if (mediaState.deleteMessage(mid, 0)) {
                    updateCount = 1;
                }
            }

            if (updateCount != 0 && tabs.getCurrentPosition() == 0) {
                adapter.replaceEntries(mediaState.messages);
            }
        }else if (id == NotificationCenter.didReceiveNewMessages) {

            // Only new messages for the client user id are merged. Messages without media or that
            // are secret photos are skipped, a media type of -1 stops the whole batch so later
            // messages in it are not checked, and only music messages are added.
            long did = (Long) args[0];
            if (did != getUserConfig().getClientUserId()) {
                return;
            }
            ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[1];
            boolean isChanged = false;
            for (int i = 0; i < arr.size(); i++) {
                MessageObject message = arr.get(i);
                if (message.messageOwner.media == null || message.isSecretPhoto()) {
                    continue;
                }
                int f = MediaDataController2.getMediaType(message.messageOwner);
                if (f == -1) {
                    return;
                }
                if (f != MediaDataController2.MEDIA_MUSIC) {
                    continue;
                }

                boolean b = mediaState.addMessage(message, true, false);
                if (b) {
                    isChanged = true;
                }
            }

            if (isChanged && tabs.getCurrentPosition() == 0) {
                adapter.replaceEntries(mediaState.messages);
            }
        }else if (id == NotificationCenter.messageReceivedByServer) {
            // Passes both ids to mediaState.replaceMid; the adapter is not refreshed here.
            Integer mid = (Integer) args[0];
            Integer channelId = (Integer) args[1];
            mediaState.replaceMid(mid, channelId);
        }
	}
}
