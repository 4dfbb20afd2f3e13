/*
 * Binds a moment with one video to a list row. The row has a cover sized from the video's aspect
 * ratio, a duration label, a play badge and a long-press menu for silent play and saving. The
 * cover view's tag holds the file key or the bare file name, and sizing and cover loading run only
 * when that tag changes. Unpublished videos take their cover from the local file. Published ones
 * fetch it by key through ImageLoader, and the result is applied only if the tag still matches the
 * value captured at request time. Taps, menu picks and saves all go to the action listener.
 */
package org.welnovel.ui.moment.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import kotlin.Unit;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ImageLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentMessenger;

public class MomentVideoViewHolder extends MomentViewHolder {
    private BackupImageView coverView;
    private AudioPlayView audioPlayView;
    private TextView durationView;
    private PopupWindow menuPopup;
    /**
     * Ids 3 and 4 are the ones the callback in showMenu handles.
     */
    private MomentMessenger.MomentMenuItem[] menuItems = new MomentMessenger.MomentMenuItem[]{
            new MomentMessenger.MomentMenuItem(3, LocaleController.getString("slientPlayVideo", R.string.slientPlayVideo)),
            new MomentMessenger.MomentMenuItem(4, LocaleController.getString("Save", R.string.Save)),
    };

    public MomentVideoViewHolder(View itemView) {
        super(itemView, TYPE_VIDEO);
    }

    private void showMenu(final MomentDM moment, final MomentFileDM videoFile) {
        // Rebuilt on every bind so the callback captures the current moment and file; showPopup
        // always shows the latest popup.
        this.menuPopup = MomentMessenger.getInstance().createPopupMenu(coverView.getContext(), this.menuItems, new MomentMessenger.MomentMenuCallback() {
            @Override
            public void onMenuItemSelected(int menuId) {
                // Closes the popup first, whichever item was picked.
                menuPopup.dismiss();
                if (menuId == 3) {
                    playVideo(moment);
                } else if (menuId == 4) {
                    saveVideo(videoFile);
                }
            }

            @Override
            public void onDismiss() {

            }
        }, 1);
    }

    private void saveVideo(MomentFileDM videoFile) {
        if (actionListener != null) {
            actionListener.onSaveFile(videoFile.getFileIfExist());
        }
    }

    private void playVideo(MomentDM moment) {
        if (actionListener != null) {
            // Passes true, where both tap handlers pass false.
            actionListener.onVideoClicked(true, moment.getFiles().get(0), coverView);
        }
    }

    /**
     * Single-file form of the image holder's signature check: true means the cover must be sized
     * and loaded. A tag equal to the bare file name is replaced by the key once the key exists,
     * returning false so the cover already shown is kept.
     */
    private boolean updateCoverTag(String oldTag, MomentFileDM videoFile, BackupImageView imageView) {
        if (TextUtils.isEmpty(oldTag)) {
            String tag = videoFile.getFileKey();
            if (TextUtils.isEmpty(tag)) {
                tag = videoFile.getFileName();
                if (tag.contains("/")) {
                    tag = tag.substring(tag.lastIndexOf("/") + 1);
                }
            }
            imageView.setTag(tag);
            return true;
        } else {
            String tag = videoFile.getFileKey();
            String fileName = videoFile.getFileName();
            if (fileName.contains("/")) {
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            }
            if (TextUtils.isEmpty(tag)) {
                // fileKeys has not been ready
                if (oldTag.equals(fileName)) {
                    return false;
                }
                imageView.setTag(fileName);
                return true;
            } else {
                // fileKeys has been ready
                if (oldTag.equals(tag)) {
                    return false;
                }
                if (oldTag.equals(fileName)) {
                    imageView.setTag(tag);
                    return false;
                }
                imageView.setTag(tag);
                return true;
            }


        }
    }

    private void onVideoClick(MomentFileDM fileDM, View view) {
        if (actionListener != null) {
            actionListener.onVideoClicked(false, fileDM, coverView);
        }
    }

    private void onCoverClick(MomentFileDM fileDM, View view) {
        if (actionListener != null) {
            actionListener.onVideoClicked(false, fileDM, coverView);
        }
    }

    /**
     * Sets the fetched cover, only then makes it clickable, and returns null as the Unit value the
     * ImageLoader callback expects.
     */
    private Unit loadCover(MomentFileDM fileDM, File file) {
        coverView.setImage(file.getPath(), null, null);
        coverView.setOnClickListener(view -> onCoverClick(fileDM, view));
        return null;
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_videobody);
        View inflatedView = viewStub.inflate();
        coverView = inflatedView.findViewById(R.id.video_frame);
        coverView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        audioPlayView = inflatedView.findViewById(R.id.video_play);
        durationView = inflatedView.findViewById(R.id.video_time);
    }


    @Override
    public void bind(final MomentDM momentDM) {
        MomentFileDM videoFile = momentDM.getFiles().get(0);
        // False on a rebind of the same video, which skips sizing and cover loading below.
        boolean firstLoad = updateCoverTag((String) coverView.getTag(), videoFile, coverView);
        if (firstLoad) {
            int width = videoFile.getWidth();
            int height = videoFile.getHeight();
            // Missing dimensions are read from a bitmap decoded from the local file if it exists;
            // otherwise they stay 0 and the fallback size applies.
            if (width == 0 || height == 0) {
                File cacheFile = new File(videoFile.getFileName());
                if (cacheFile.exists()) {
                    Bitmap bitmap = MomentMessenger.getInstance().loadBitmap(cacheFile);
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
            }

            // 设置布局
            int coverWidth = 0;
            int coverHeight = 0;
            float ratioTmp = 0f;
            // Example: 1920x1080 gives a ratio of 0.5625, so the cover is 200dp wide and 112.5dp
            // high, truncated to whole pixels; 1080x1920 gives 120dp by about 213dp. The second
            // branch is reached only when width equals height, giving 160dp square.
            if (width != 0 && height != 0) {
                ratioTmp = (float) height / (float) width;
                if (width > height) {
                    coverWidth = AndroidUtilities.dp(200);
                    coverHeight = (int) (coverWidth * ratioTmp);
                } else if (width >= height) {
                    coverWidth = AndroidUtilities.dp(160);
                    coverHeight = coverWidth;
                } else {
                    coverWidth = AndroidUtilities.dp(120);
                    coverHeight = (int) (coverWidth * ratioTmp);
                }
            } else {
                // An unknown size falls back to a 120dp by 160dp portrait box.
                coverWidth = AndroidUtilities.dp(120);
                coverHeight = AndroidUtilities.dp(160);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverView.getLayoutParams();
            params.width = coverWidth;
            params.height = coverHeight;
            coverView.setLayoutParams(params);
        }

        // 初始化时长
        String duration = videoFile.getVideoDuration();
        durationView.setText(MomentMessenger.getInstance().formatDuration(duration));


        // The video is still local here, so the cover is a frame taken from the file, and the tap
        // handler is set only when that file exists.
        if (!momentDM.isPublish()) {
            audioPlayView.setPlayBackground(audioPlayView.getContext(), R.drawable.btn_play, false, false);
            if (!TextUtils.isEmpty(videoFile.getFileName())) {
                File cacheFile = new File(videoFile.getFileName());
                if (cacheFile.exists()) {
                    // 获取封面
                    if (firstLoad) {
                        coverView.setImageWithBitmap(null, null, MomentMessenger.getInstance().getVideoCover(cacheFile));
                    }
                    coverView.setOnClickListener(view -> onVideoClick(videoFile, view));
                }
            }
        } else {
            // The badge tag follows the file key, so the badge background is reset once per key
            // change rather than on every bind.
            if (!TextUtils.equals((String) audioPlayView.getTag(), videoFile.getFileKey())) {
                audioPlayView.setTag(videoFile.getFileKey());
                // 刚发布的
                audioPlayView.setPlayBackground(audioPlayView.getContext(), R.drawable.btn_play, false, false);
            }
            // Fetches only on a tag change and only when a key exists; the placeholder shape shows
            // until the cover arrives.
            if (!TextUtils.isEmpty(videoFile.getFileKey()) && firstLoad) {
                coverView.setImageResource(R.drawable.shape_videocover);
                // Captured so a reply that arrives after the row was rebound to another video is
                // ignored.
                final String requestTag = (String) coverView.getTag();
                // 通过key获取
                ImageLoader.Companion.forAccount(UserConfig.selectedAccount).loadVideoCover(
                        videoFile,
                        file -> TextUtils.equals(requestTag, (String) coverView.getTag()) ? loadCover(videoFile, file) : null,
                        throwable -> {
                            // Clears the tag only while the row still shows this video, so a newer
                            // binding's tag is kept.
                            if (TextUtils.equals(requestTag, (String) coverView.getTag())) {
                                coverView.setTag(null);
                            }
                            return onLoadError(throwable);
                        }
                );
            }

        }

        showMenu(momentDM, videoFile);
        coverView.setAnimated(true);
        coverView.setOnPopupListener((view, x, y) -> showPopup(view, x, y));

    }

    /**
     * Uses the popup built by the last bind, offset 50dp left of and 70dp above the touch point.
     */
    private void showPopup(View view, int x, int y) {
        menuPopup.showAtLocation(view, Gravity.LEFT | Gravity.TOP, x - AndroidUtilities.dp(50f), y - AndroidUtilities.dp(70f));
    }

    /**
     * Load failures leave the placeholder cover and no click listener from loadCover; bind clears
     * the cover tag so a later bind loads again.
     */
    private static Unit onLoadError(Throwable throwable) {
        return null;
    }
}
