/*
 * Renders a moment's status as a one-line prefix label above a row holding a 60×60 image and the
 * status text. Only flags 4 and 8 split the text: for 4 the last space-separated token is shown
 * and turned into an emoji drawable, and for 8 the text after the first ':' is shown and the first
 * attached file's thumbnail is loaded as a sticker. The image view's string tag holds the
 * thumbnail key that was last requested. That tag lets a rebind skip a repeated fetch and lets the
 * async callbacks ignore results meant for a different key.
 */
package org.welnovel.ui.moment.cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;

public class PersonAlbumStatusCell extends LinearLayout {

    /**
     * Shared by the emoji and sticker paths; its string tag carries the thumbnail key of the
     * sticker last requested for it.
     */
    private final BackupImageView stickerImg;
    private final TextView tvStatus;
    private final TextView tvUpdateStatus;


    public PersonAlbumStatusCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tvUpdateStatus = new TextView(context);
        addView(tvUpdateStatus, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, 0.0F, 0, 0, 7));
        tvUpdateStatus.setMaxLines(1);
        tvUpdateStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px26));
        tvUpdateStatus.setTextColor(Theme.getColor("moment_contentTextColor"));

        LinearLayout statusLayout = new LinearLayout(context);
        statusLayout.setOrientation(HORIZONTAL);
        addView(statusLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        stickerImg = new BackupImageView(context);
        statusLayout.addView(stickerImg, LayoutHelper.createFrame(60, 60f, Gravity.LEFT, 0, 0, 10, 0));

        tvStatus = new TextView(context);
        statusLayout.addView(tvStatus, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        tvStatus.setMaxLines(1);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px26));
        tvStatus.setTextColor(Theme.getColor("moment_contentTextColor"));

    }

    /**
     * Binds one moment into the cell and can be called again on the same instance. Every branch
     * sets visibility explicitly, so nothing left over from an earlier moment stays shown.
     */
    public void setMomStickerAndEmoji(MomentDM momentDM) {
        // Both text views are shown only when the trimmed text is non-empty; an all-blank text
        // hides them regardless of flags.
        String momentDMText = momentDM.getText().trim();
        if (!TextUtils.isEmpty(momentDMText)) {
            tvStatus.setVisibility(VISIBLE);
            tvUpdateStatus.setVisibility(VISIBLE);
        } else {
            tvStatus.setVisibility(GONE);
            tvUpdateStatus.setVisibility(GONE);
        }

        // Text up to the first ':' is the status prefix, the rest is the status text
        if (momentDM.getFlags() == 4 || momentDM.getFlags() == 8) {
            int firstIndex;
            if (momentDMText.contains(":")) {
                // The +1 keeps the colon in the prefix, e.g. "Mood: happy 😀" puts "Mood:" in
                // tvUpdateStatus.
                firstIndex = momentDMText.indexOf(":") + 1;
                String statusText = momentDMText.substring(0, firstIndex);
                tvUpdateStatus.setText(statusText);
            } else {
                tvUpdateStatus.setVisibility(GONE);
            }

            // For flag 4 only the token after the last space is kept, e.g. "Mood: happy 😀" becomes
            // "😀". That token is what the emoji lookup below receives.
            if (momentDMText.contains(" ") && momentDM.getFlags() == 4) {
                firstIndex = momentDMText.lastIndexOf(" ") + 1;
                momentDMText = momentDMText.substring(firstIndex);
            }

            // For flag 8 everything after the first colon is kept, e.g. "Sticker:hello" becomes
            // "hello"; text without a colon is shown whole.
            if (momentDM.getFlags() == 8 && momentDMText.contains(":")) {
                firstIndex = momentDMText.indexOf(":") + 1;
                momentDMText = momentDMText.substring(firstIndex);
            }

            tvStatus.setText(momentDMText);
        }

        // Hidden up front so that flags other than 4 or 8, and emoji or sticker misses, leave no
        // image from a previous bind.
        stickerImg.setVisibility(GONE);
        if (momentDM.getFlags() == 4 && momentDM.getFlags() != 8) {
            // emoji binding data
            Emoji.EmojiDrawable emojiDrawable = Emoji.getEmojiDrawable(Emoji.fixEmojiForGetEmojiDrawable(momentDMText));
            if (emojiDrawable != null) {
                stickerImg.setVisibility(VISIBLE);
                stickerImg.setImageDrawable(emojiDrawable);
            } else {
                stickerImg.setVisibility(GONE);
            }
        }

        // Sticker display
        if (momentDM.getFlags() == 8 && momentDM.getFlags() != 4) {
            if (momentDM.getFiles().size() > 0 && momentDM.getFiles().get(0) != null) {
                MomentFileDM photoInfo = momentDM.getFiles().get(0);
                BackupImageView imageView = stickerImg;
                if (!TextUtils.isEmpty(photoInfo.getThumbnailFileKey())) {
                    // A tag equal to the thumbnail key means this key was already requested for
                    // the view, so it is only made visible and no second fetch starts.
                    if (!StringUtils.isEmpty(imageView.getStringTag()) && StringUtils.equals(imageView.getStringTag(), photoInfo.getThumbnailFileKey())) {
                        stickerImg.setVisibility(VISIBLE);
                    } else {
                        // The tag is set before the fetch so the callbacks in loadImage can tell
                        // whether the view still wants this file.
                        imageView.setStringTag(photoInfo.getThumbnailFileKey());
                        loadImage(photoInfo, imageView);
                    }
                } else {
                    stickerImg.setVisibility(GONE);
                }
            } else {
                stickerImg.setVisibility(GONE);
            }
        }
    }

    private void loadImage(MomentFileDM photoInfo, BackupImageView filterImageView) {
        //加载缩略图
        MomentsProtoController.Companion
                .getInstance(UserConfig.selectedAccount)
                .getFile(photoInfo, (file) -> {
            // The downloaded file's name up to its first '.' is compared with the current tag; if
            // the cell was rebound to another sticker meanwhile, the result is dropped.
            if ((file.getName()).substring(0, file.getName().indexOf(".")).equals(filterImageView.getStringTag())) {
                // The configured sticker-loop setting picks the repeat mode passed to the image
                // receiver, 1 when enabled and 3 otherwise.
                if (GlobalConfig.INSTANCE.getLoopForStickers()) {
                    filterImageView.getImageReceiver().setAutoRepeat(1);
                } else {
                    filterImageView.getImageReceiver().setAutoRepeat(3);
                }
                filterImageView.setImage(file.getPath(), "", null);
                stickerImg.setVisibility(VISIBLE);
            }
            return null;
        }, (e) -> {
            // On error the tag is cleared only if it still matches this key, so the next bind
            // fetches again instead of taking the already-requested branch.
            if (StringUtils.equals(filterImageView.getStringTag(), photoInfo.getThumbnailFileKey())) {
                filterImageView.setStringTag(null);
            }
            return null;
        }, (e) -> {
            return null;
        }, 1);
    }

}
