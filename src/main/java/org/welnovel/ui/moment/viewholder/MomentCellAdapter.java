/*
 * Binds a list of MomentDM entries to RecyclerView rows and routes their taps. getItemViewType
 * picks a row type from each moment, onCreateViewHolder builds the matching MomentCell holder, and
 * bindHolder attaches the moment, a per-row click listener and a MomentCellListener. Media taps go
 * to the Delegate, MomentMessenger, MomentAudioRecorder or MomentMediaViewer. Like and unlike go
 * through toggleLike and toggleUnlike, which share one 500 ms throttle, call
 * MomentsProtoController and post NotificationCenter events. The like popup is kept in popupWindow
 * so that MenuItemListener and dismissPopup can close it.
 */
package org.welnovel.ui.moment.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.MomentAudioRecorder;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.GameWebView;
import org.welnovel.ui.MomentMediaViewer;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.moment.AudioPlayView;
import org.welnovel.ui.moment.cells.MomentCell;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentMessenger;
import org.welnovel.ui.moment.model.CommentActionModel;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;

/**
 * Adapter for moment cells; view type 0 is the load-more row.
 */
public class MomentCellAdapter extends RecyclerView.Adapter {
	/**
	 * Read by showLikeMenu, which refuses to open a popup while less than 200 ms have passed since
	 * this value.
	 */
	long lastShowTime = 0;
	Context context;
	/**
	 * Account fixed when the adapter is created; every controller, user and notification lookup
	 * here uses it.
	 */
	int accountId = UserConfig.selectedAccount;
	/**
	 * Replaced each time showLikeMenu opens a like popup; MenuItemListener closes it after any
	 * item is tapped.
	 */
	public PopupWindow popupWindow;
	/**
	 * The constructor keeps the caller's list by reference, so getItemCount and bindHolder read
	 * the owner's later edits.
	 */
	private ArrayList<MomentDM> moments;
	ActionBarFragment fragment;
	Delegate           delegate;

    public void dismissPopup() {
        // Does nothing when no popup was ever created or the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

	public interface Delegate {

		void onImagesClick(List<BackupImageView> views, List<MomentFileDM> files, int pos);

		void onFileClick(MomentFileDM fileDM);

		/**
		 * MenuItemListener and MomentCellListener both pass 0 as pos; the comment's position, if
		 * any, travels inside the model.
		 */
		void onCommentAction(int pos, CommentActionModel momentFileDM);
	}

	public MomentCellAdapter(Context c, ArrayList<MomentDM> moments, ActionBarFragment fragment) {
		this.context = c;
		this.moments = moments;
		this.fragment = fragment;
	}

	/** loadmore 0 */
	private View createLoadMoreView(Context c) {
		// Row shown when the list is empty: a centred light-gray loadMore label, which becomes 50
		// dp tall once onCreateViewHolder sets its layout params.
		LinearLayout layout = new LinearLayout(c);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(c);
		tv.setTextSize(15);
		tv.setText(LocaleController.getString("loadMore", R.string.loadMore));
		tv.setTextColor(Color.LTGRAY);
		tv.setGravity(Gravity.CENTER);
		layout.addView(tv, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
		return layout;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh = null;
		// Every value getItemViewType can return has a case here: 0 load-more, -1 empty detail, 2
		// text, 3 image, 4 video and 5 audio, with 6 and 7 sharing the detail holder built with
		// MomentCell's true flag.
		switch (viewType) {
			case 0:
				vh = new EmptyViewHolder(createLoadMoreView(context));
				vh.itemView.setLayoutParams(
						new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50)));
				break;
			case -1:
				View empty = LayoutInflater.from(context).inflate(R.layout.layout_moment_empty, parent, false);
				vh = new EmptyViewHolder(empty);
				break;
			case 2:
				MomentCell textCell = new MomentCell(context, false, 1);
				textCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new TextMomentViewHolder(textCell);
				break;
			case 3:
				MomentCell imageCell = new MomentCell(context, false, 1);
				imageCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new ImageMomentViewHolder(imageCell);
				break;
			case 4:
				MomentCell videoCell = new MomentCell(context, false, 1);
				videoCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new VideoMomentViewHolder(videoCell);
				break;
			case 5:
				MomentCell audioCell = new MomentCell(context, false, 1);
				audioCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new AudioMomentViewHolder(audioCell);
				break;
			case 6:
			case 7:
				MomentCell cell = new MomentCell(context, true, 1);
				cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				vh = new DetailMomentViewHolder(cell);
				break;
		}
		return vh;
	}

	/** bind real ViewHolder. */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
			@NonNull List payloads) {
		// RecyclerView calls this payload overload for every bind, so all binding happens in
		// bindHolder. Only the first payload is read and it must be a String; an empty payload
		// list becomes an empty string.
		String payload = payloads.isEmpty() ? "" : (String) payloads.get(0);
		bindHolder(holder, position, payload);
	}

	/**
	 * Left empty because the payload overload above does not delegate to it.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// do nothing
	}

	public void bindHolder(RecyclerView.ViewHolder holder, final int position, String payload) {
		if (holder.getItemViewType() == 0) {
			// load more view;
			return;
		}

		if (holder.getItemViewType() == -1)    //detail empty
		{
			LinearLayout root = (LinearLayout) holder.itemView;
			((TextView) (root.findViewById(R.id.tv_empty))).setText(
					LocaleController.getString("momentdetailempty", R.string.momentdetailempty));
			return;
		}
		// Row types 2 to 7 are cast to MomentViewHolder and MomentCell, matching what
		// onCreateViewHolder built for them.
		final MomentViewHolder h = (MomentViewHolder) holder;
		final MomentCell cell = (MomentCell) h.itemView;
		final MomentDM m = moments.get(position);
		h.bind(m);
		// The moment's uid is narrowed to int for the user lookup.
		cell.bind(m, MessagesController2.getInstance(accountId).getUser((int) m.getUid()));
		cell.setSelectable(false);
		// A fresh listener and MomentCellListener are made on each bind, so a recycled cell acts
		// on the moment it currently shows.
		h.setListener(new MomentViewHolder.Listener() {
			@Override
			public void onImagesClick(ArrayList<BackupImageView> views, ArrayList<MomentFileDM> files, int pos) {
				if (delegate != null) {
					delegate.onImagesClick(views, files, pos);
				}
			}

			@Override
			public void onFileClick(File file) {
				MomentMessenger.getInstance().openFile(context, fragment, file);
			}

			@Override
			public void onVideoClick(boolean isSlient, MomentFileDM videoFileDM, BackupImageView videoPlay) {
				MomentAudioRecorder.getInstance().resetPlayer();
				showMediaViewer(isSlient, videoFileDM, videoPlay);
			}

			@Override
			public void onAudioClick(boolean isPublish, MomentFileDM audioFile, AudioPlayView audioView, int duration, boolean earpiece) {
				// Published audio plays at once when it is already downloaded. Otherwise it is
				// fetched for this account and played in the download callback, which skips
				// playAudio's pause check. Draft audio is read from its local path, and nothing
				// happens when that file is gone.
				if (isPublish) {
					//如果朋友圈媒体存在直接播放
					final File fileIfExist = audioFile.getFileIfExist();
					if (fileIfExist != null) {
						playAudio(audioView, duration, fileIfExist, earpiece);
					} else {
					    MomentsProtoController.INSTANCE.forAccount(accountId).downloadAudio(audioFile, (Function1<File, Unit>) file -> {
                            MomentAudioRecorder.getInstance().startPlayback(accountId, file, audioView, duration);
                            MomentAudioRecorder.getInstance().setEarpieceMode(earpiece);
                            return null;
                        }, (Throwable throwable) -> null, (Float progress) -> null, 1);
					}
				} else {//如果是草稿播放
					File src = new File(audioFile.getFileName());
					if (src.exists()) {
						playAudio(audioView, duration, src, earpiece);
					}
				}
			}

            @Override
            public void onLinkClick(boolean isGame, String url, String game_name) {
                if (!isGame) {
                    Bundle args = new Bundle();
                    args.putString("url",
                            url.startsWith("http://") || url.startsWith("ftp://") || url.startsWith("https://") ? url :
                                    "http://" + url);
                    fragment.presentFragment(new InnerBrowseActivity(args));
                } else {
                    TLRPC.User user = UserConfig.getInstance(accountId).getCurrentUser();
                    // Both branches try a mini program first. Only when openMiniProgramUrl returns
                    // false does it fall back: to a GameWebView fragment when games are enabled
                    // and the launcher is available, or to GameWebView.launcher.launch otherwise.
                    // The username passed is empty when there is no current user.
                    if (!AndroidUtilities.isGameDisabled() && GameWebView.launcher.isAvailable()) {
                        if (!MiniProgramUtils.openMiniProgramUrl(fragment.getActivityFragmentManager(), url, 4)) {
                            fragment.presentFragment(new GameWebView(url, user != null && !TextUtils.isEmpty(user.username)? user.username : "", game_name, game_name, null));
                        }
                    } else {
                        if (!MiniProgramUtils.openMiniProgramUrl(fragment.getActivityFragmentManager(), url, 4 )) {
                            GameWebView.launcher.launch(accountId, url, null, fragment.getActivityFragmentManager(), game_name, (user != null && user.username != null) ? user.username : "");
                        }
                    }
                }
            }
		});
		cell.setCellListener(new MomentCellListener(this, m, cell));
		// Liked and unliked flags are cleared after each bind and stay off until the next toggle
		// sets them.
		cell.setLiked(false);
		cell.setUnliked(false);
	}

	/** 播放音频 */
	private void playAudio(AudioPlayView audioPlayView, int duration, File file, boolean isEarPiece) {
		File currentFile = MomentAudioRecorder.getInstance().getCurrentFile();
		boolean paused = MomentAudioRecorder.getInstance().isPaused();
		// Tapping the file that is playing and not paused pauses it, unless earpiece mode is
		// requested, in which case playback just switches to the earpiece. Any other case starts
		// playback of this file and applies the earpiece setting.
		if (currentFile != null && currentFile.getAbsolutePath().equals(file.getAbsolutePath()) && !paused) {
			if (isEarPiece) {
				MomentAudioRecorder.getInstance().setEarpieceMode(isEarPiece);
			} else {
				MomentAudioRecorder.getInstance().pausePlaybackFor(file);
			}
		} else {
			MomentAudioRecorder.getInstance().startPlayback(accountId, file, audioPlayView, duration);
			MomentAudioRecorder.getInstance().setEarpieceMode(isEarPiece);
		}
	}

	/** 普通empty */
	private class EmptyViewHolder extends RecyclerView.ViewHolder {

		public EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}

	private void  showMediaViewer(boolean isSlient, MomentFileDM videoFileDM, BackupImageView videoPlay) {
		// The viewer gets a one-item list opened at index 0, so the provider callbacks only ever
		// see that index.
		ArrayList<MomentFileDM> list = new ArrayList<>();
		list.add(videoFileDM);
		MomentMediaViewer.getInstance().setCanZoom(true);
		MomentMediaViewer.getInstance().setCanSwipe(true);
		MomentMediaViewer.getInstance().setSilent(isSlient);
		MomentMediaViewer.getInstance().setParentActivity(fragment.getParentActivity());
		MomentMediaViewer.getInstance().openPhoto(list, 0, new MomentMediaViewer.EmptyPhotoViewerProvider() {
			@Override
			public void onPageSelected(int index) {
				// Reports the shown video to the delegate as a file click.
				if (delegate != null)
					delegate.onFileClick(videoFileDM);
			}

			@Override
			public MomentMediaViewer.PlaceProviderObject getPlaceForPhoto(int index) {
				// Gives the viewer the thumbnail's window position, bitmap, corner radius and
				// horizontal scale, with size set to -1.
				int[] coords = new int[2];
				videoPlay.getLocationInWindow(coords);
				MomentMediaViewer.PlaceProviderObject info = new MomentMediaViewer.PlaceProviderObject();
				info.viewX = coords[0];
				info.viewY = coords[1] - 0;
				info.parentView = videoPlay;
				info.imageReceiver = videoPlay.getImageReceiver();
				info.thumb = info.imageReceiver.getBitmap();
				info.size = -1;
				info.radius = videoPlay.getRoundRadius();
				info.scale = videoPlay.getScaleX();
				Log.d("OpenPhoto", "switch to index:" + index);
				return info;
			}

			@Override
			public Bitmap getThumbForPhoto(int index) {
				return videoPlay.getImageReceiver().getBitmap();
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null or empty list still yields one row, which getItemViewType maps to the load-more
		// view.
		return moments != null && moments.size() > 0 ? moments.size() : 1;
	}

	@Override
	public int getItemViewType(int position) {
		// The type rules apply in order. An empty list gives 0, a moment with mid 0 gives -1, and
		// textTp 6 or 7 is returned as is. Otherwise the first file decides: type 1 gives 2 when
		// flags equal 8 and 3 otherwise, type 2 gives 4 and type 3 gives 5. Example: mid 5, textTp
		// 0, flags 8 and a first file of type 1 gives 2; no files or another file type also gives
		// 2.
		if (moments == null || moments.size() <= 0) {
			return 0;
		}
		MomentDM m = moments.get(position);
		if (m.getMid() == 0) {
			return -1;
		}
		if (m.getTextTp() == 6) {
			return 6;
		}
		if (m.getTextTp() == 7) {
			return 7;
		}
		List<MomentFileDM> files = m.getFiles();
		int size = files.size();
		if (size > 0) {
			int fileTp = files.get(0).getType();
			if (fileTp == 1) {
				return m.getFlags() == 8 ? 2 : 3;
			} else if (fileTp == 2) {
				return 4;
			} else if (fileTp == 3) {
				return 5;
			}
		}
		return 2;
	}

	/**
	 * Lets MomentCellListener open screens on the hosting fragment.
	 */
	final void presentFragment(ActionBarFragment fragment) {
		this.fragment.presentFragment(fragment);
	}

	/**
	 * Shared by toggleLike and toggleUnlike. A second action within 500 ms of the last accepted
	 * one is dropped: a like at 1000 ms followed by an unlike at 1300 ms ignores the unlike.
	 */
	private long lastActionTime;

	final void toggleUnlike(final MomentDM m, final boolean isUnLike, final MomentCell cell) {
		if (System.currentTimeMillis() - lastActionTime < 500) {
			return;
		} else {
			lastActionTime = System.currentTimeMillis();
		}

		// When isUnLike is true, the existing unlike comment is withdrawn. The notification and
		// cell update happen before the request with action code 3 is sent, and that request's
		// callbacks do nothing. If no such comment is found the tap has no effect, though it still
		// counts against the throttle.
		if (isUnLike) { // find the unLike comment
            MomentsProtoController.Companion controller = MomentsProtoController.INSTANCE;
            final CommentDM unlikeComment = controller.forAccount(accountId).findUnlikeComment(m);
			if (unlikeComment != null) {
				NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.momentUnlikeChanged,1, m.getMid());
				cell.setUnliked(true);
				cell.refreshButtons();
				cell.invalidateLayout();
                controller.forAccount(accountId).sendActionRequest(unlikeComment.getMid(), unlikeComment.getAid(), unlikeComment.getMUid(), 3, unlikeComment.getTaskId(),
					() -> {
						return null;
					}, (Exception e) -> {
                    return null;
                    });
			}
		} else {
			// Otherwise an unlike is sent with code 2. MomentsProtoController decides which
			// callback runs: one also updates the cell, the other only the stored comments and the
			// notification.
			MomentsProtoController.INSTANCE.forAccount(accountId).sendLikeRequest(m, 2  /*unlike*/,
                    likedComment -> dislikeWithCell(m, cell, likedComment),
                    likedComment -> dislikeWithoutCell(m, likedComment) , (Exception e) -> null, false);
		}
	}

	/**
	 * Removes the returned comment from the moment and posts momentUnlikeChanged with 0 and that
	 * comment, leaving the cell untouched.
	 */
	private Unit dislikeWithoutCell(final MomentDM m, CommentDM likedComment) {
	    if (BuildVars.LOG_ENABLED)
	    FileLog.log("processDislike down 2");

        MomentsProtoController.INSTANCE.forAccount(accountId).removeComment(m, likedComment);
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.momentUnlikeChanged,0, likedComment);
	    return null;
    }

    /**
     * Does the same as dislikeWithoutCell, then marks the cell unliked and redraws its buttons.
     */
    private Unit dislikeWithCell(final MomentDM m, MomentCell cell, CommentDM likedComment) {
	    if (BuildVars.LOG_ENABLED) {
            FileLog.log("processDislike down 1");
        }
        MomentsProtoController.INSTANCE.forAccount(accountId).removeComment(m, likedComment);
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.momentUnlikeChanged,0, likedComment);
        cell.setUnliked(true);
        cell.refreshButtons();
        cell.invalidateLayout();
        return null;
    }

    final void toggleLike(final MomentDM m, final boolean isLike, final MomentCell cell) {
		if (System.currentTimeMillis() - lastActionTime < 500) {
			return;
		} else {
			lastActionTime = System.currentTimeMillis();
		}
		// When isLike is true, the existing like comment is withdrawn with action code 2 and
		// momentLikeChanged carries 1 and the moment id. The cell is marked at once, and its liked
		// flag is cleared again if the request fails. If no like comment is found nothing is sent.
		if (isLike) {
			// find the like comment
			final MomentsProtoController.Companion controller = MomentsProtoController.INSTANCE;
			final CommentDM likeComment = controller.forAccount(accountId).findLikeComment(m);
			if (likeComment != null) {
				NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.momentLikeChanged,1, m.getMid());
				cell.setLiked(true);
				cell.refreshCounts();
				cell.invalidateLayout();
                controller.forAccount(accountId).sendActionRequest(likeComment.getMid(), likeComment.getAid(), likeComment.getMUid(), 2, likeComment.getTaskId(),
						()->{
							return null;
						}, (Exception e)->{
						cell.setLiked(false);
						cell.refreshCounts();
						cell.invalidateLayout();
						return null;
					});
			}
		} else {
            // Otherwise a like is sent with code 1 and the controller again picks the callback.
            // Each callback removes the returned comment through removeLikeComment and posts
            // momentLikeChanged with 0; only the first also updates the cell.
            MomentsProtoController.INSTANCE.forAccount(accountId).sendLikeRequest(m, 1, likedComment -> {
                if (BuildVars.LOG_ENABLED)
                    FileLog.log("processDislike like 1 ");
                MomentsProtoController.INSTANCE.forAccount(accountId).removeLikeComment(m, likedComment);
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.momentLikeChanged,0, likedComment);
                cell.setLiked(true);
                cell.refreshCounts();
                cell.invalidateLayout();
                return null;
            }, likedComment -> {
                if (BuildVars.LOG_ENABLED) {
                    FileLog.log("processDislike like 2 ");
                }
                MomentsProtoController.INSTANCE.forAccount(accountId).removeLikeComment(m, likedComment);
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.momentLikeChanged,0,likedComment);
                return null;
            } , (Exception e) -> null, false);
        }
	}

    public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Item ids match the cases in MenuItemListener: 1 and 2 toggle the like, 3 starts a comment.
	 * showLikeMenu shows unlikeItems when the moment is already upvoted.
	 */
	MomentMessenger.PopupItem[] likeItems   = new MomentMessenger.PopupItem[] {
			new MomentMessenger.PopupItem(1, LocaleController.getString("momentLike", R.string.momentLike)),
			new MomentMessenger.PopupItem(3, LocaleController.getString("comment", R.string.comment))
	};
	MomentMessenger.PopupItem[] unlikeItems = new MomentMessenger.PopupItem[] {
			new MomentMessenger.PopupItem(2, LocaleController.getString("Cancel", R.string.Cancel)),
			new MomentMessenger.PopupItem(3, LocaleController.getString("comment", R.string.comment))
	};
}
