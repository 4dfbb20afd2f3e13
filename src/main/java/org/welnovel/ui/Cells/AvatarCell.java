/*
 * Builds the profile editor's avatar row, with a label at the start and a round picture at the
 * end. Taps and long presses go to a Callback, and nothing happens while none is set. A long press
 * writes the callback's bitmap as a JPEG into the public Pictures folder on a background thread,
 * then adds it to the gallery. Back on the UI thread it hides the loading dialog and shows a toast
 * for success or failure.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The avatar row of the profile editor. A tap asks for the photo actions; a long press saves the
 * current avatar to the gallery, with the screen's loading dialog shown meanwhile.
 */
public class AvatarCell extends FrameLayout {

    public interface Callback {
        void showPhotoActions();

        void showLoadingDialog();

        Bitmap getAvatarBitmap();

        void hideLoadingDialog();
    }

    private final BackupImageView avatarView;
    private Callback callback;

    public AvatarCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setText(LocaleController.getString("Avatar", R.string.Avatar));
        // The label sits at the start side and the avatar at the end side, with the gravities
        // swapped for right-to-left languages.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 20, 0, 20, 0));

        avatarView = new BackupImageView(context);
        // A 30dp radius on a 60dp square makes the picture a circle.
        avatarView.setRoundRadius(AndroidUtilities.dp(30));
        addView(avatarView, LayoutHelper.createFrame(60, 60, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 20, 12, 20, 12));

        setOnClickListener(v -> {
            if (callback != null) {
                callback.showPhotoActions();
            }
        });
        setOnLongClickListener(v -> {
            // Returning false when there is nothing to save leaves the long press unconsumed.
            if (callback == null || callback.getAvatarBitmap() == null) {
                return false;
            }
            saveToGallery(callback.getAvatarBitmap());
            return true;
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAvatarBitmap(Bitmap bitmap) {
        avatarView.setImageBitmap(bitmap);
        avatarView.invalidate();
    }

    /**
     * A null bitmap is ignored, so the current picture stays; setAvatarBitmap would clear it.
     */
    public void updateAvatarBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            setAvatarBitmap(bitmap);
        }
    }

    private void saveToGallery(Bitmap bitmap) {
        // The dialog is shown on the calling thread before the work moves to the background
        // thread.
        callback.showLoadingDialog();
        new Thread(() -> {
            boolean saved = false;
            try {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The folder is created if missing; if that fails, saved stays false and the
                // failure toast appears.
                if (dir.exists() || dir.mkdirs()) {
                    // The millisecond timestamp in the name gives each save its own file.
                    File file = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        // Quality 95 of 100. compress reports whether the write succeeded, and the
                        // stream is closed afterwards either way.
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                    }
                    if (saved) {
                        // The file is added to the gallery only after compress returned true.
                        AndroidUtilities.addMediaToGallery(file.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and counts as a failed save.
                FileLog.e(e);
            }
            final boolean result = saved;
            // The dialog and toast are UI work, so they are posted to the main thread. The
            // callback is checked again because it may have been cleared while the file was being
            // written.
            AndroidUtilities.runOnUIThread(() -> {
                if (callback != null) {
                    callback.hideLoadingDialog();
                }
                AndroidUtilities.showToast(result ? LocaleController.getString("PhotoSavedHint", R.string.PhotoSavedHint) : LocaleController.getString("SaveFailt", R.string.SaveFailt));
            });
        }).start();
    }
}
