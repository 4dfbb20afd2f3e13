/*
 * Shows one file row in a list, fed either by setDocument with a chat message or by setData with a
 * device file entry. Each of these calls clears the other source, so message and entry are never
 * both set. Both paths fill the name and size/date lines and call showIcon, which puts either a
 * 40dp picture or an extension badge in the same spot. For a message, the loading flag and the
 * file loader decide through updateStatusIcon whether the status shows nothing, a cross with a
 * progress bar, or an arrow. Height is fixed at 64dp plus one pixel for the optional divider.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;

import java.io.File;

/**
 * A file in a list: a shared document of a chat, or a file on the device. It shows a picture or a
 * badge with the file's extension, the name, the size and date, a check box in select mode, and
 * for a chat's file whether it is downloaded, downloading (with progress) or still remote.
 */
public class SharedDocumentCell extends FrameLayout {

    /**
     * The picture of the file; imageView is the same view under the name other screens use.
     */
    public final BackupImageView thumbImageView;
    public final BackupImageView imageView;

    private final TextView extTextView;
    private final TextView nameTextView;
    private final TextView dateTextView;
    private final TextView statusTextView;
    private final ProgressBar progressView;
    private final CheckBox checkBox;
    /**
     * Set in the constructor and never changed; together with musicList it decides in setData
     * whether a device file shows its own picture.
     */
    private final int iconType;
    private final boolean musicList;
    /**
     * Read by onMeasure for the extra pixel of height and by onDraw for the line; setDocument and
     * setData set it.
     */
    private boolean needDivider;
    /**
     * Marks a download started from this row before the loader reports it; updateStatusIcon clears
     * it once the file is loaded or the loader is not loading it.
     */
    private boolean loading;
    private MessageObject message;
    /**
     * The device file given to setData; a non-null entry with a null message means the row shows a
     * local file.
     */
    private Object entry;

    public SharedDocumentCell(Context context, int style) {
        // Defaults to the extension badge for every file and no music marking.
        this(context, style, 0, false);
    }

    /**
     * iconType: 0 documents and 2 other files show an extension badge, 1 photos, videos and music
     * show their picture; musicList marks files as music.
     */
    public SharedDocumentCell(Context context, int style, int iconType, boolean musicList) {
        super(context);
        this.iconType = iconType;
        this.musicList = musicList;
        // FrameLayout skips onDraw by default; without this the divider would never be drawn.
        setWillNotDraw(false);

        checkBox = new CheckBox(context, R.drawable.round_check2);
        checkBox.setColor(Theme.getColor("checkbox"), Theme.getColor("checkboxCheck"));
        checkBox.setVisibility(GONE);
        // The 22dp box placed 14dp from the edge ends at 36dp, inside the 50dp margin of the icon,
        // so the two fit side by side.
        addView(checkBox, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 14, 0, 14, 0));

        extTextView = new TextView(context);
        extTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        extTextView.setTextColor(0xffffffff);
        extTextView.setGravity(Gravity.CENTER);
        extTextView.setSingleLine(true);
        GradientDrawable badge = new GradientDrawable();
        badge.setCornerRadius(AndroidUtilities.dp(4));
        badge.setColor(Theme.getColor("key_global_light_color"));
        extTextView.setBackground(badge);
        // Same frame as thumbImageView; showIcon keeps exactly one of the two visible.
        addView(extTextView, LayoutHelper.createFrame(40, 40, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 50, 0, 50, 0));

        thumbImageView = new BackupImageView(context);
        thumbImageView.setRoundRadius(AndroidUtilities.dp(4));
        thumbImageView.setVisibility(GONE);
        addView(thumbImageView, LayoutHelper.createFrame(40, 40, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 50, 0, 50, 0));
        imageView = thumbImageView;

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameTextView.setSingleLine(true);
        // Cutting in the middle keeps the extension at the end of a long file name visible.
        nameTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        nameTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // Text starts at 102dp, just past the 50dp icon margin, the 40dp icon and a 12dp gap, and
        // keeps 40dp free on the other side for the status view.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 40 : 102, 10, LocaleController.isRTL ? 102 : 40, 0));

        dateTextView = new TextView(context);
        dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        dateTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        dateTextView.setSingleLine(true);
        dateTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(dateTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 40 : 102, 35, LocaleController.isRTL ? 102 : 40, 0));

        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        // A 2dp bar 56dp from the top, under the date line; it is indeterminate, so it shows
        // activity, not a percentage.
        addView(progressView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 2, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 40 : 102, 56, LocaleController.isRTL ? 102 : 40, 0));

        statusTextView = new TextView(context);
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        statusTextView.setTextColor(Theme.getColor("key_global_light_color"));
        statusTextView.setGravity(Gravity.CENTER);
        addView(statusTextView, LayoutHelper.createFrame(32, 32, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 6, 0, 6, 0));
    }

    // a chat's shared file

    /**
     * selectMode shows the check box; divider draws the line under the row.
     */
    public void setDocument(boolean selectMode, MessageObject messageObject, boolean divider) {
        message = messageObject;
        entry = null;
        needDivider = divider;
        checkBox.setVisibility(selectMode ? VISIBLE : GONE);
        TLRPC.Document document = messageObject.getDocument();
        // Without a document the name and size stay empty, and the badge shows no extension.
        String name = document != null ? FileLoader.getDocumentFileName(document) : "";
        nameTextView.setText(name);
        String size = document != null ? AndroidUtilities.formatFileSize(document.size) : "";
        dateTextView.setText(size + ", " + LocaleController.formatDate(messageObject.messageOwner.date));
        // A document preview is shown when there is one. Otherwise showIcon draws the badge,
        // because no local path is passed for chat files.
        showIcon(name, document != null && document.thumb != null ? document.thumb : null, null);
        // Reset before the status update so a recycled row does not keep the started state of the
        // message it showed before.
        loading = false;
        updateStatusIcon();
        invalidate();
    }

    public void setMessage(boolean selectMode, MessageObject messageObject, boolean divider) {
        // Same as setDocument under another name; setMessageObject and the two getters below are
        // aliases in the same way.
        setDocument(selectMode, messageObject, divider);
    }

    public void setMessageObject(boolean selectMode, MessageObject messageObject, boolean divider) {
        setDocument(selectMode, messageObject, divider);
    }

    public MessageObject getMessage() {
        return message;
    }

    public MessageObject getMessageObject() {
        return message;
    }

    /**
     * Whether the file is on the device: sent from it, or downloaded.
     */
    public boolean isLoaded() {
        if (message == null) {
            // A device entry counts as present; with neither source set the result is false.
            return entry != null;
        }
        String attachPath = message.messageOwner.attachPath;
        // A file sent from this device may still be at its attach path, which is checked before
        // the loader's download location.
        if (!TextUtils.isEmpty(attachPath) && new File(attachPath).exists()) {
            return true;
        }
        File file = FileLoader.getPathToMessage(message.messageOwner);
        return file != null && file.exists();
    }

    public boolean isFileAvailable() {
        return isLoaded();
    }

    public boolean isLoading() {
        if (message == null || message.getDocument() == null) {
            return false;
        }
        // True as soon as startDownload runs, even before the loader has queued the file.
        return loading || FileLoader.getInstance(UserConfig.selectedAccount).isLoading(FileLoader.getAttachFileName(message.getDocument()));
    }

    public boolean isDownloading() {
        return isLoading();
    }

    /**
     * Shows the download as started, until the next status update finds it done or cancelled.
     */
    public void startDownload() {
        // Sets the flag and shows the bar at once without asking the loader; the status text stays
        // as it was until updateStatusIcon runs.
        loading = true;
        progressView.setVisibility(VISIBLE);
    }

    public void showProgress() {
        startDownload();
    }

    public void showLoadingProgress() {
        startDownload();
    }

    /**
     * Shows whether the file is here, coming (a cross cancels) or to be downloaded (an arrow).
     */
    public void updateStatusIcon() {
        if (message == null) {
            statusTextView.setText(null);
            progressView.setVisibility(GONE);
            return;
        }
        // Asked once here, so the flag and the icon below use the same answer.
        boolean fileLoading = message.getDocument() != null && FileLoader.getInstance(UserConfig.selectedAccount).isLoading(FileLoader.getAttachFileName(message.getDocument()));
        if (isLoaded()) {
            loading = false;
            statusTextView.setText(null);
            progressView.setVisibility(GONE);
        } else if (loading || fileLoading) {
            // The flag follows the loader from here on. When only the flag was set and the loader
            // is idle, the flag is dropped.
            loading = fileLoading;
            // A cross while the loader is busy with the file, the arrow when only the flag was
            // set.
            statusTextView.setText(fileLoading ? "\u00d7" : "\u2193");
            progressView.setVisibility(fileLoading ? VISIBLE : GONE);
        } else {
            statusTextView.setText("\u2193");
            progressView.setVisibility(GONE);
        }
    }

    public void updateStatus() {
        updateStatusIcon();
    }

    public void updateDownloadState() {
        updateStatusIcon();
    }

    // a file on the device

    /**
     * entry is a MediaController audio, file or photo entry; checkable shows the check box.
     */
    public void setData(boolean checkable, Object entry, boolean divider) {
        this.entry = entry;
        // With the message cleared, isLoaded returns true and the status methods treat the row as
        // a local file.
        message = null;
        needDivider = divider;
        checkBox.setVisibility(checkable ? VISIBLE : GONE);
        String path;
        if (entry instanceof MediaController.AudioEntry) {
            path = ((MediaController.AudioEntry) entry).path;
        } else if (entry instanceof MediaController.FileEntry) {
            path = ((MediaController.FileEntry) entry).path;
        } else if (entry instanceof MediaController.PhotoEntry) {
            path = ((MediaController.PhotoEntry) entry).path;
        } else {
            // Any other object is taken by its string form as a path, so a String path or a File
            // also works.
            path = String.valueOf(entry);
        }
        File file = new File(path);
        nameTextView.setText(file.getName());
        // lastModified is in milliseconds; dividing by 1000 gives seconds, the unit also passed
        // for a message's date.
        dateTextView.setText(AndroidUtilities.formatFileSize(file.length()) + ", " + LocaleController.formatDate(file.lastModified() / 1000));
        // Only iconType 1 outside a music list loads the file itself as the picture; every other
        // case gets the badge.
        showIcon(file.getName(), null, iconType == 1 && !musicList ? path : null);
        // Local files have no download state, so the status text and progress bar are cleared.
        statusTextView.setText(null);
        progressView.setVisibility(GONE);
        invalidate();
    }

    private void showIcon(String name, TLRPC.FileLocation thumb, String localPath) {
        if (thumb != null || localPath != null) {
            thumbImageView.setVisibility(VISIBLE);
            extTextView.setVisibility(GONE);
            // A document preview takes priority over a local path when both are given.
            if (thumb != null) {
                thumbImageView.setImage(thumb, "40_40", (android.graphics.drawable.Drawable) null);
            } else {
                thumbImageView.setImage(localPath, "40_40", null);
            }
        } else {
            thumbImageView.setVisibility(GONE);
            // Drops any picture a recycled row may still hold behind the badge.
            thumbImageView.setImageDrawable(null);
            extTextView.setVisibility(VISIBLE);
            int dot = name != null ? name.lastIndexOf('.') : -1;
            // The badge text is whatever follows the last dot, upper-cased: report.pdf gives PDF
            // and archive.tar.gz gives GZ. A name with no dot or ending in a dot gives an empty
            // badge, and music lists show a note instead.
            String ext = musicList ? "\u266a" : dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toUpperCase() : "";
            // Extensions longer than four letters are cut, so markdown shows as MARK.
            extTextView.setText(ext.length() > 4 ? ext.substring(0, 4) : ext);
        }
    }

    // selection

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    public void setOnCheckClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }

    public void setCheckBoxOnClickListener(View.OnClickListener listener) {
        // This and setCheckClickListener forward to setOnCheckClickListener, which puts the
        // listener on the check box, not on the row.
        setOnCheckClickListener(listener);
    }

    public void setCheckClickListener(View.OnClickListener listener) {
        setOnCheckClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly 64dp high, plus one pixel when the divider is on, so the line gets its own row
        // of pixels.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // Draws on the last pixel row, starting at 102dp under the text in LTR and ending
            // 102dp from the right edge in RTL.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(102), getHeight() - 1, getWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(102) : 0), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
