/*
 * Renders one 60dp list row for a message document, a local file or a gallery photo/video: an icon
 * or thumbnail, a name line and an info line, plus an optional checkbox and, in music lists, a
 * size label and artist text. setData picks setPhotoEntry, setLocalFile or setDocument based on
 * the object's runtime type. Each binder fills the views and calls getThumbForNameOrMime, which
 * returns a placeholder icon and sets notDrawExt; the binder then reads notDrawExt to decide
 * whether to show the extension label. The row also acts as a download observer (identified by
 * TAG) and a NotificationCenter delegate. Every callback first checks with isThis that the file
 * name belongs to the bound message, then refreshes the status icon, the progress and the info
 * text.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Date;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.DownloadController;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.ImageReceiver;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.audioinfo.AudioInfo;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.GeneralCheckBox;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.LineProgressView;

import static org.welnovel.messenger.AndroidUtilities.dp;

/**
 * Implements both listener interfaces so that download progress, success and failure, as well as
 * NotificationCenter events, arrive at the row itself; getObserverTag hands DownloadController the
 * per-row TAG.
 */
public class SharedAudioCell extends FrameLayout implements DownloadController.FileDownloadProgressListener, NotificationCenter.NotificationCenterDelegate {


    /**
     * With ICON_AUDIO_VIDEO, getThumbForNameOrMime always returns the music icon; with ICON_OTHER,
     * always the generic file icon. Only ICON_DEFAULT chooses an icon from the file name and can
     * show the extension label.
     */
    public static final int ICON_AUDIO_VIDEO = 1;
    public static final int ICON_OTHER = 2;
    public static final int ICON_DEFAULT = 0;

    private ImageView placeholderImageView;
    private TextView extTextView;
    public BackupImageView thumbImageView;
    private MessageObject message;
    private FrameLayout checkLayout;
    private GeneralCheckBox checkBox;
    private TextView nameTextView;
    private TextView infoTextView;
    private ImageView statusImageView;
    private boolean needDivider;
    private boolean loaded;
    private boolean loading;
    /**
     * Observer tag generated once in the constructor from this account's DownloadController and
     * returned by getObserverTag.
     */
    private int TAG;
    private LineProgressView progressView;
    /**
     * Background of the inner horizontal row; its alpha is set through setBackDrawableAlpha, and
     * the selection-aware setDocument resets it to 0.
     */
    private ColorDrawable backDrawable = new ColorDrawable(0xaa0000ff);

    /**
     * Captured when the row is created; every DownloadController and NotificationCenter lookup
     * uses this account, even if the selected account changes later.
     */
    private int currentAccount = UserConfig.selectedAccount;
    /**
     * Fallback palette for ICON_DEFAULT names; getThumbForNameOrMime indexes it with a fixed
     * branch or with a character code modulo its length of 4.
     */
    private int[] icons = new int[]{
            R.drawable.media_doc_blue,
            R.drawable.media_doc_green,
            R.drawable.media_doc_red,
            R.drawable.media_doc_yellow
    };
    /**
     * Row index into Theme.chat_audioStatesDrawable: 0 when paused or not the playing message, 1
     * while this message plays.
     */
    private int playStatus;
    /**
     * 1 puts a checkbox over the bottom corner of the icon, 2 adds a separate 60dp checkbox column
     * on the start side, and any other value creates no checkbox.
     */
    private int checkBoxType;
    private int iconType;
    private TextView tvSize;
    private boolean isMusicList;
    private View thumbCover;
    private TextView tvArtist;
    private int buttonState;
    /**
     * Output of getThumbForNameOrMime: true only when the name got a dedicated txt/pdf/doc/ppt/xls
     * icon. The two icon-type shortcuts and empty names leave it at its previous value.
     */
    private boolean notDrawExt;
    /**
     * Defaults to checkbox type 1, the checkbox overlaid on the icon.
     */
    public SharedAudioCell(Context context) {
        this(context, 1);
    }

    /**
     * Uses name-based icons (ICON_DEFAULT) and the non-music layout.
     */
    public SharedAudioCell(Context context, int type) {
        this(context, type, ICON_DEFAULT, false);
    }

    /**
     * A music list puts the status image over the icon and adds a rounded cover and a size label;
     * otherwise the status image sits in front of the info text.
     */
    public SharedAudioCell(Context context, int type, int mIconType, boolean musicList) {
        super(context);

        checkBoxType = type;
        iconType = mIconType;
        isMusicList = musicList;

        // Taken before any view is built, so getObserverTag returns the same value for as long as
        // the row exists.
        TAG = DownloadController.getInstance(currentAccount).generateObserverTag();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(linearLayout, LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT);

        // The type 2 column starts GONE; the binders show it only when single is true.
        if (type == 2) {
            checkLayout = new FrameLayout(context);
            checkBox = new GeneralCheckBox(context);
            checkLayout.addView(checkBox, LayoutHelper.createFrame(22, 22, Gravity.CENTER));
            checkLayout.setVisibility(GONE);
            linearLayout.addView(checkLayout, LayoutHelper.createLinear(60, 60));
        }

        FrameLayout frameLayout = new FrameLayout(context);
        // When there is no checkbox column (types other than 2), a 20dp start margin indents the
        // icon; with type 2 the column supplies that space.
        linearLayout.addView(frameLayout, LayoutHelper.createFrame(40, 40, (LocaleController.isRTL ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL, type == 2 ? 0 : 20, 0, 0, 0));

        placeholderImageView = new ImageView(context);
        frameLayout.addView(placeholderImageView, LayoutHelper.createFrame(40, 40, Gravity.CENTER));

        extTextView = new TextView(context);
        frameLayout.addView(extTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));


        thumbImageView = new BackupImageView(context);
        frameLayout.addView(thumbImageView, LayoutHelper.createFrame(40, 40, Gravity.CENTER));
        // When a thumbnail is set, the extension label and placeholder are hidden; when none is
        // set they reappear behind the thumbnail.
        thumbImageView.getImageReceiver().setDelegate(new ImageReceiver.ImageReceiverDelegate() {
            @Override
            public void didSetImage(ImageReceiver imageReceiver, boolean set, boolean thumb) {
                extTextView.setVisibility(set ? INVISIBLE : VISIBLE);
                placeholderImageView.setVisibility(!set ? VISIBLE : INVISIBLE);
            }
        });

        // The music layout stacks a centred status image and a 44dp rounded overlay on the 40dp
        // icon, so the overlay extends slightly past it on each side.
        if (isMusicList) {
            statusImageView = new ImageView(context);
            statusImageView.setColorFilter(Theme.getColor("key_docoment_cell_music_control_icon_color"));
            frameLayout.addView(statusImageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
            thumbCover = new View(getContext()) {

                private RectF rect = new RectF();
                Paint paint;

                {
                    paint = new Paint();
                    paint.setColor(0x4C323233);
                    paint.setAntiAlias(true);
                }

                @Override
                protected void onDraw(Canvas canvas) {
                    // The rect is refilled on every draw so the rounded shape always matches the
                    // measured size; the corner radius is 10dp.
                    rect.left = 0;
                    rect.top = 0;
                    rect.right = getMeasuredWidth();
                    rect.bottom = getMeasuredHeight();
                    canvas.drawRoundRect(rect, dp(10), dp(10), paint);
                }
            };
            thumbCover.setVisibility(GONE);
            frameLayout.addView(thumbCover, LayoutHelper.createFrame(44, 44, Gravity.CENTER));

        }

        // The type 1 checkbox sits on the bottom corner at the end side of the icon and stays
        // hidden until setChecked or a binder shows it.
        if (type == 1) {
            checkBox = new GeneralCheckBox(context);
            checkBox.setVisibility(INVISIBLE);
            frameLayout.addView(checkBox, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.START : Gravity.END) | Gravity.BOTTOM));
        }

        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the text column take all the width left after the icon and
        // the checkbox column.
        linearLayout.addView(linearLayout1, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL, 8, 0, 8, 0));

        LinearLayout lin = new LinearLayout(context);
        lin.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.addView(lin, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        nameTextView = new TextView(context);
        nameTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        nameTextView.setLines(1);
        nameTextView.setMaxLines(1);
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity((LocaleController.isRTL ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        // The weight lets the name fill the line and ellipsize, while tvSize keeps its natural
        // width at the end.
        lin.addView(nameTextView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f));
        if (isMusicList) {
            tvSize = new TextView(context);
            tvSize.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
            tvSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvSize.setMaxLines(1);
            tvSize.setVisibility(GONE);
            lin.addView(tvSize, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 8, 0));

        }

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.addView(infoLayout, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 5, 0, 0));

        // The non-music status icon comes first in the info row, with 8dp end padding, and starts
        // GONE.
        if (!isMusicList) {

            statusImageView = new ImageView(context);
            statusImageView.setVisibility(GONE);
            statusImageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_sharedMedia_startStopLoadIcon), PorterDuff.Mode.MULTIPLY));
            statusImageView.setPadding(0, 0, dp(8), 0);
            infoLayout.addView(statusImageView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }

        infoTextView = new TextView(context);
        infoTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText3));
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        infoTextView.setLines(1);
        infoTextView.setMaxLines(1);
        infoTextView.setSingleLine(true);
        infoTextView.setEllipsize(TextUtils.TruncateAt.END);
        infoTextView.setGravity((LocaleController.isRTL ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        infoLayout.addView(infoTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL));

        // Bar whose value is driven by download progress, playback progress and the resets in
        // setDocument and messagePlayingDidReset.
        progressView = new LineProgressView(context);

        // The tint goes on the inner row, so setBackDrawableAlpha colours the content area and not
        // the outer padding.
        linearLayout.setBackgroundDrawable(backDrawable);
    }

    /**
     * Accepts a Drawable alpha from 0 (invisible) to 255 (opaque).
     */
    public void setBackDrawableAlpha(int alpha) {
        backDrawable.setAlpha(alpha);
    }

    /**
     * Returns a drawable resource id. Matching uses contains on the whole name, so earlier
     * branches win: "backup.zip.txt" contains ".zip" and gets icons[3] with the extension shown.
     * "notes.txt" returns the txt icon with notDrawExt left true. "song.flac" matches nothing, so
     * its extension "flac" is used: 'f' is 102, and 102 % 4 = 2 gives icons[2]. "README" has no
     * dot, so 'R' (82) % 4 = 2 is used.
     */
    private int getThumbForNameOrMime(String name, String mime) {

        if (iconType == ICON_AUDIO_VIDEO) {
            return R.drawable.img_music_default;
        }

        if (iconType == ICON_OTHER) {
            return R.drawable.icon_file_other;
        }


        // Empty or null names get the first palette icon and leave notDrawExt untouched.
        if (name == null || name.length() == 0) {
            return icons[0];
        }
        // file types with a dedicated icon are shown without the extension label
        notDrawExt = true;

        // -1 means no palette branch matched, so the character-code fallback below chooses one.
        int idx = -1;
        if (name.contains(".psd")) {
            idx = 0;
        } else if (name.contains(".csv")) {
            idx = 1;
        } else if (name.contains(".key")) {
            idx = 2;
        } else if (name.contains(".zip") || name.contains(".rar") || name.contains(".ai") || name.contains(".mp3") || name.contains(".mov") || name.contains(".avi")) {
            idx = 3;
        } else {
            if (name.contains(".txt")) {
                return R.drawable.icon_group_info_shared_file_txt;
            } else if (name.contains(".pdf")) {
                return R.drawable.icon_group_info_shared_file_pdf;
            } else if (name.contains(".doc")) {
                return R.drawable.icon_group_info_shared_file_word;
            } else if (name.contains(".ppt")) {
                return R.drawable.icon_group_info_shared_file_ppt;
            } else if (name.contains(".xls")) {
                return R.drawable.icon_group_info_shared_file_xlxs;
            }
        }

        // Any name that reaches this point gets a palette icon, and the extension label is shown
        // for it.
        notDrawExt = false;

        if (idx == -1) {
            int idx2 = name.lastIndexOf(".");
            String format = idx2 == -1 ? "" : name.substring(idx2 + 1);
            if (format.length() != 0) {
                // Character codes are never negative, so the modulo always gives an index from 0
                // to 3. A name ending in a dot has an empty extension and falls back to its first
                // character.
                idx = format.charAt(0) % icons.length;
            } else {
                idx = name.charAt(0) % icons.length;
            }
        }
        return icons[idx];
    }

    /**
     * The placeholder icon is computed only when resId is 0, and that call refreshes notDrawExt
     * before the extension check reads it. A thumb path loads with the 40_40 filter. Otherwise
     * resId becomes a 40dp circle tinted with the folder colours. With neither, the thumbnail is
     * cleared and hidden.
     */
    public void setTextAndValueAndTypeAndThumb(String text, String value, String ext, String thumb, int resId) {
        nameTextView.setText(text);
        infoTextView.setText(value);

        if (resId != 0) {
            placeholderImageView.setVisibility(INVISIBLE);
        } else {
            placeholderImageView.setImageResource(getThumbForNameOrMime(text, ext));
            placeholderImageView.setVisibility(VISIBLE);
        }
        if (ext == null || notDrawExt) {
            extTextView.setVisibility(INVISIBLE);
        } else {
            extTextView.setVisibility(VISIBLE);
            extTextView.setText(ext);
        }

        if (thumb == null && resId == 0) {
            thumbImageView.setImageBitmap((Bitmap) null);
            thumbImageView.setVisibility(INVISIBLE);
        } else {
            if (thumb != null) {
                thumbImageView.setImage(thumb, "40_40", null);
            } else {
                Drawable drawable = Theme.createCircleDrawableWithIcon(dp(40), resId);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_files_folderIconBackground), false);
                Theme.setCombinedDrawableColor(drawable, Theme.getColor(Theme.key_files_folderIcon), true);
                thumbImageView.setImageDrawable(drawable);
            }
            thumbImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Removes both the failure observer and the download observer, so a detached row gets no more
     * file callbacks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.FileDidFailedLoad);
        DownloadController.getInstance(currentAccount).removeLoadingFileObserver(this);
    }

    /**
     * Only the failure notification is registered again here; download observation is not resumed
     * on attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.FileDidFailedLoad);
    }

    /**
     * For type 1, visibility follows the checked state; for type 2, only the state changes,
     * because the binders control the column's visibility.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (checkBoxType == 1) {
            if (checked) {
                checkBox.setVisibility(VISIBLE);
            } else {
                checkBox.setVisibility(GONE);
            }
        }

        checkBox.setChecked(checked, animated);
    }

    /**
     * AudioEntry is unwrapped to its MessageObject. Null or any other type goes to
     * setDocument(null, exist), which clears the row without changing the checkbox visibility.
     */
    public void setData(boolean single, Object obj, boolean exist) {
        if (obj instanceof MediaController.AudioEntry) {
            setDocument(single, ((MediaController.AudioEntry) obj).messageObject, exist);
        } else if (obj instanceof MediaController.FileEntry) {
            setLocalFile(single, (MediaController.FileEntry) obj, exist);
        } else if (obj instanceof MessageObject) {
            setDocument(single, (MessageObject) obj, exist);
        } else if (obj instanceof MediaController.PhotoEntry) {
            setPhotoEntry(single, (MediaController.PhotoEntry) obj, exist);
        } else {
            setDocument(null, exist);
        }
    }

    /**
     * The selection control is shown when single is true. With the type 2 column visible, start
     * padding drops to 0; without it, 20dp padding keeps the indent.
     */
    private void setPhotoEntry(boolean single, MediaController.PhotoEntry entry, boolean exist) {
        if (single) {
            if (checkLayout != null) {
                checkLayout.setVisibility(VISIBLE);
                setPadding(dp(0), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            } else {
                checkBox.setVisibility(VISIBLE);
            }
        } else {
            if (checkLayout != null) {
                checkLayout.setVisibility(GONE);
                setPadding(dp(20), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            } else {
                checkBox.setVisibility(GONE);
            }
        }
        // exist controls the divider. Drawing is enabled only when a divider is needed, and
        // onMeasure adds one pixel of height for it.
        needDivider = exist;
        setWillNotDraw(!needDivider);
        String name = entry.getName();
        nameTextView.setText(name);
        placeholderImageView.setVisibility(VISIBLE);

        Resources resources = thumbImageView.getResources();
        // The name-based icon serves as the placeholder while the thumbnail loads; the call also
        // refreshes notDrawExt for the check below.
        Drawable bg = resources.getDrawable(getThumbForNameOrMime(name, null));
        if (iconType == ICON_DEFAULT && !notDrawExt) {
            extTextView.setVisibility(VISIBLE);
            // The text after the last dot, lower-cased: "Photo.JPG" shows "jpg", and a name
            // without a dot shows an empty label.
            extTextView.setText(!name.contains(".") ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        } else {
            extTextView.setVisibility(GONE);
        }


        // addTime is in seconds and is multiplied by 1000 for Date; the info line reads "size,
        // date at time".
        String date = String.format("%s, %s", AndroidUtilities.formatFileSize(entry.size),

                LocaleController.formatString("formatDateAtTime", R.string.formatDateAtTime, LocaleController.getInstance().formatterYear.format(new Date(entry.addTime * 1000L)), LocaleController.getInstance().formatterDay.format(new Date(entry.addTime * 1000L)))

        );
        infoTextView.setText(date);

        if (entry.isVideo) {
            thumbImageView.setImage("vthumb://" + entry.imageId + ":" + entry.path, "60_60", bg);
        } else {
            thumbImageView.setImage("thumb://" + entry.imageId + ":" + entry.path, "60_60", bg);
        }

    }

    /**
     * Selection handling is the same as in setPhotoEntry. The placeholder here is the plain
     * name-based icon, with no thumbnail load.
     */
    private void setLocalFile(boolean single, MediaController.FileEntry obj, boolean exist) {
        if (single) {
            if (checkLayout != null) {
                checkLayout.setVisibility(VISIBLE);
                setPadding(dp(0), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            } else {
                checkBox.setVisibility(VISIBLE);
            }
        } else {
            if (checkLayout != null) {
                checkLayout.setVisibility(GONE);
                setPadding(dp(20), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            } else {
                checkBox.setVisibility(GONE);
            }
        }
        needDivider = exist;
        setWillNotDraw(!needDivider);
        String name = obj.getName();
        nameTextView.setText(name);
        placeholderImageView.setVisibility(VISIBLE);
        placeholderImageView.setImageResource(getThumbForNameOrMime(name, obj.mimeType));

        // Outside music lists, the info line shows size and modification date. In music lists, the
        // size goes to tvSize and the info line shows the artist.
        if (!isMusicList) {
            String date = String.format("%s, %s", AndroidUtilities.formatFileSize(obj.size),

                    LocaleController.formatString("formatDateAtTime", R.string.formatDateAtTime, LocaleController.getInstance().formatterYear.format(new Date(obj.modifyDate * 1000L)), LocaleController.getInstance().formatterDay.format(new Date(obj.modifyDate * 1000L)))

            );
            infoTextView.setText(date);
        } else {
            tvSize.setVisibility(VISIBLE);
            tvSize.setText(AndroidUtilities.formatFileSize(obj.size));
            File path = new File(obj.path);
            // Tags are read from the file on every bind; if there is no AudioInfo or no artist,
            // the info line is left empty.
            AudioInfo audioInfo = AudioInfo.getAudioInfo(path);
            if (audioInfo != null && audioInfo.getArtist() != null) {
                infoTextView.setText(audioInfo.getArtist());
            } else {
                infoTextView.setText("");
            }
        }


        // Reads the notDrawExt value that the getThumbForNameOrMime call above just set.
        if (iconType == ICON_DEFAULT && !notDrawExt) {
            extTextView.setVisibility(VISIBLE);
            extTextView.setText(!name.contains(".") ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        } else {
            extTextView.setVisibility(GONE);
        }


    }

    /**
     * Resets the background tint to 0, applies the selection layout as in the other binders, then
     * delegates to the plain setDocument.
     */
    public void setDocument(boolean single, MessageObject messageObject, boolean exist) {
        backDrawable.setAlpha(0);
        if (single) {
            if (checkLayout != null) {
                checkLayout.setVisibility(VISIBLE);
                setPadding(dp(0), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            } else {
                checkBox.setVisibility(VISIBLE);
            }
        } else {
            if (checkLayout != null) {
                checkLayout.setVisibility(GONE);
                setPadding(dp(20), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            } else {
                checkBox.setVisibility(GONE);
            }
        }
        setDocument(messageObject, exist);
    }

    /**
     * Clears loaded and loading for the new message. The failure observer is added here only if
     * the row is already attached (it has a window token); otherwise onAttachedToWindow adds it.
     */
    public void setDocument(MessageObject messageObject, boolean exist) {
        needDivider = exist;
        message = messageObject;
        loaded = false;
        loading = false;
        if (getWindowToken() != null) {
            NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.FileDidFailedLoad);
        }
        String name = null;
        int duration = 0;
        if (messageObject != null && messageObject.getDocument() != null) {

            // For a voice message with type 0, the document comes from the web page preview;
            // otherwise from the media. If an audio attribute is present, the author and duration
            // replace the defaults.
            if (messageObject.isVoice()) {
                TLRPC.Document document;
                if (messageObject.type == 0) {
                    document = messageObject.messageOwner.media.webpage.document;
                } else {
                    document = messageObject.messageOwner.media.document;
                }

                for (int a = 0; a < document.attributes.size(); a++) {
                    TLRPC.DocumentAttribute attribute = document.attributes.get(a);
                    if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                        name = messageObject.getMusicAuthor();
                        duration = messageObject.getDuration();
                    }
                }
            }

            // The attachment's file name is the fallback title when there is no author, and it is
            // the source of the extension label.
            String fname = FileLoader.getDocumentFileName(messageObject.getDocument());
            if (TextUtils.isEmpty(name)) {
                name = fname;
            }
            nameTextView.setText(name);
            placeholderImageView.setVisibility(VISIBLE);
            // The placeholder shows the play or pause state drawable, not a file-type icon.
            placeholderImageView.setImageDrawable(getDrawableForAudioItem());
            // Refreshes notDrawExt for this file name.
            getThumbForNameOrMime(fname, null);
            if (iconType == ICON_DEFAULT && !notDrawExt) {
                extTextView.setVisibility(VISIBLE);
                extTextView.setText(!fname.contains(".") ? "" : fname.substring(fname.lastIndexOf('.') + 1).toLowerCase());
            } else {
                extTextView.setVisibility(GONE);
            }
            // Music shows cover art read from the downloaded file; if the file is not on disk, the
            // thumbnail is cleared.
            if (messageObject.isMusic()) {
                File file = FileLoader.getPathToMessage(message.messageOwner);
                if (file != null && file.exists()) {
                    AudioInfo audioInfo = AudioInfo.getAudioInfo(file);

                    thumbImageView.setImageBitmap(audioInfo != null ? audioInfo.getCover() : (Bitmap) null);
                } else {
                    thumbImageView.setImageBitmap((Bitmap) null);
                }
            } else {
                // A missing thumbnail clears the image rather than loading a
                // location.
                if (messageObject.getDocument().thumb == null) {
                    thumbImageView.setImageBitmap((Bitmap) null);
                } else {
                    thumbImageView.setImage((TLObject) messageObject.getDocument().thumb, "40_40", (Drawable) null);
                }
            }
            // messageOwner.date is in seconds; it is widened to long before multiplying so the
            // millisecond value cannot overflow int.
            long date = (long) messageObject.messageOwner.date * 1000L;


            if (!isMusicList) {
                String dateString = LocaleController.getInstance().chatFullDate.format(new Date(date));
                String timeString = LocaleController.getInstance().formatterDay.format(new Date(date));
                int ms = 0;
                if (dateString.length() <= 0) {
                    ms += 1;
                }
                // The duration is shown as m:ss, e.g. 125 seconds gives "2:05". Non-voice
                // documents keep duration 0 and show "0:00".
                infoTextView.setText(String.format("%d:%02d . %s", (duration / 60), duration % 60, dateString + " " + timeString));
            } else {
                // The music layout shows the document size in tvSize and the music author as the
                // info text.
                tvSize.setVisibility(VISIBLE);
                tvSize.setText(AndroidUtilities.formatFileSize(messageObject.getDocument().size));
                infoTextView.setText(messageObject.getMusicAuthor() + "");
            }
        } else {
            // With no message or no document, both texts are cleared and the thumbnail is hidden.
            // The extension check reads whatever notDrawExt the previous bind left.
            nameTextView.setText("");
            infoTextView.setText("");
            placeholderImageView.setVisibility(VISIBLE);
            if (iconType == ICON_DEFAULT && !notDrawExt) {
                extTextView.setText("");
                extTextView.setVisibility(VISIBLE);
            } else {
                extTextView.setVisibility(GONE);
            }
            thumbImageView.setVisibility(INVISIBLE);
            thumbImageView.setImageBitmap((Bitmap) null);
        }
        // Unlike the other binders, drawing is always enabled here, whatever needDivider is.
        setWillNotDraw(false);
        // Progress restarts at zero for the new binding, then the status icon is refreshed from
        // the current playback state.
        progressView.setProgress(0,false);
        updateStatusIcon();
    }

    /**
     * Needs message to be non-null, because it reads message.getId(). If this message is the
     * player's current one but neither paused nor playing, playStatus keeps its previous value.
     */
    private Drawable getDrawableForAudioItem() {
        MessageObject player = MediaController.getInstance().getPlayingMessageObject();
        if (player != null && player.getId() == message.getId()) {

            if (MediaController.getInstance().isMessagePaused()) {
                playStatus = 0;
            } else if (MediaController.getInstance().isPlayingMessage(message)) {
                playStatus = 1;
            }
        } else {
            playStatus = 0;
        }

        // Column 0 of the chosen row is used and recoloured with the theme key before it is
        // returned.
        Drawable drawable = Theme.chat_audioStatesDrawable[playStatus][0];
        Theme.setCombinedDrawableColor(drawable, Theme.getColor("key_day007ee5_nightd2d2d2"), false);
        return drawable;

    }

    /**
     * With media, only the play-state icon is refreshed. Without media, the row is marked loaded
     * and idle: the progress, status image and cover are hidden, and the download observer is
     * dropped.
     */
    public void updateStatusIcon() {
        if (message != null && message.messageOwner.media != null) {
            placeholderImageView.setImageDrawable(getDrawableForAudioItem());
        } else {
            loading = false;
            loaded = true;
            progressView.setVisibility(INVISIBLE);
            progressView.setProgress(0, false);
            statusImageView.setVisibility(GONE);
            if (isMusicList) {
                if (thumbCover != null) {
                    thumbCover.setVisibility(GONE);
                }
            }
            DownloadController.getInstance(currentAccount).removeLoadingFileObserver(this);
        }
        invalidate();
    }

    public MessageObject getMessage() {
        return message;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the parent's exact size, and the height is fixed at 60dp plus one pixel
        // when a divider is drawn.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dp(60) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The divider sits on the last pixel row, running from 72dp to the right padding edge.
            canvas.drawLine(dp(72), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
        Drawable placeholder = placeholderImageView.getDrawable();
        if (placeholder != null) {
            // Placeholder bounds are set to 30dp on each side.
            placeholder.setBounds(0, 0, dp(30), dp(30));
        }
    }

    @Override
    public void onProgressDownload(String fileName, float progress) {
        if (!isThis(fileName)) {
            return;
        }
        if (progressView.getVisibility() != VISIBLE) {
            updateStatusIcon();
        }
        progressView.setProgress(progress, true);

        if (!isMusicList) {

            int size = message.getDocument().size;
            infoTextView.setText(LocaleController.formatString("LoadingOf", R.string.LoadingOf, AndroidUtilities.formatFileSize((long) (size * progress)), AndroidUtilities.formatFileSize(size)));
        }
    }

    /**
     * Upload progress is not shown in this row.
     */
    @Override
    public void onProgressUpload(String fileName, float progress, boolean isEncrypted) {

    }

    /**
     * Needs a bound message with a document; outside music lists it only sets the "0KB of total"
     * text.
     */
    public void startDownload() {

        int size = message.getDocument().size;
        if (!isMusicList) {
            infoTextView.setText(LocaleController.formatString("LoadingOf", R.string.LoadingOf, "0KB", AndroidUtilities.formatFileSize(size)));
        }
    }

    @Override
    public int getObserverTag() {
        return TAG;
    }

    /**
     * Compares the name with the attach file name of the bound document; it returns false when no
     * message is bound and expects a non-null file.
     */
    private boolean isThis(String file) {
        if (message != null) {
            String fileName = FileLoader.getAttachFileName(message.getDocument());
            return file.equals(fileName);
        }
        return false;

    }

    /**
     * Acts only while loading is set; it refreshes the status icon and restores the "size, date"
     * info text.
     */
    @Override
    public void onFailedDownload(String fileName, boolean canceled) {

        if (isThis(fileName) && loading) {
            updateStatusIcon();
            long date = (long) message.messageOwner.date * 1000L;

            if (!isMusicList) {
                String date2 = String.format("%s, %s", AndroidUtilities.formatFileSize(message.getDocument().size),
                        LocaleController.formatString("formatDateAtTime", R.string.formatDateAtTime, LocaleController.getInstance().formatterYear.format(new Date(date)), LocaleController.getInstance().formatterDay.format(new Date(date)))
                );

                infoTextView.setText(date2);
            }

        }
    }

    /**
     * Stops listening for failures, fills the progress bar, refreshes the status and info text,
     * and for music reads the cover from the now-downloaded file.
     */
    @Override
    public void onSuccessDownload(String name) {
        if (isThis(name)) {
            NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.FileDidFailedLoad);
            progressView.setProgress(1, true);
            updateStatusIcon();
            long date = (long) message.messageOwner.date * 1000L;

            if (!isMusicList) {


                String date2 = String.format("%s, %s", AndroidUtilities.formatFileSize(message.getDocument().size),
                        LocaleController.formatString("formatDateAtTime", R.string.formatDateAtTime, LocaleController.getInstance().formatterYear.format(new Date(date)), LocaleController.getInstance().formatterDay.format(new Date(date)))
                );

                infoTextView.setText(date2);
            }

            if (message.isMusic()) {
                File file = FileLoader.getPathToMessage(message.messageOwner);
                if (file != null && file.exists()) {
                    AudioInfo audioInfo = AudioInfo.getAudioInfo(file);

                    thumbImageView.setImageBitmap(audioInfo == null ? (Bitmap) null : audioInfo.getCover());
                }
            }
        }
    }

    /**
     * Prefers the type 2 column as the click target, then the type 1 checkbox; with neither, no
     * listener is set.
     */
    public void setCheckBoxOnClickListener(OnClickListener listener) {
        if (checkLayout != null) {
            checkLayout.setClickable(true);
            checkLayout.setOnClickListener(listener);
            return;
        }
        if (checkBox != null) {
            checkBox.setClickable(true);
            checkBox.setOnClickListener(listener);
        }
    }

    /**
     * False when the row was created without a checkbox.
     */
    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    /**
     * For FileDidFailedLoad, args[0] is the file name, and the info text is restored as in
     * onFailedDownload but without checking loading. For progress and reset, args[0] is compared
     * with the bound message id.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.FileDidFailedLoad) {
            if (isThis(String.valueOf(args[0]))) {
                updateStatusIcon();
                long date = (long) message.messageOwner.date * 1000L;
                if (!isMusicList) {


                    String date2 = String.format("%s, %s", AndroidUtilities.formatFileSize(message.getDocument().size),
                            LocaleController.formatString("formatDateAtTime", R.string.formatDateAtTime, LocaleController.getInstance().formatterYear.format(new Date(date)), LocaleController.getInstance().formatterDay.format(new Date(date)))
                    );
                    infoTextView.setText(date2);
                }
            }
        } else if (id == NotificationCenter.messagePlayingDidStarted) {

            MessageObject messageObject = (MessageObject) args[0];

        } else if (id == NotificationCenter.messagePlayingPlayStateChanged) {
            if (message != null) {
                int idx = message.getId();

                int state = (Integer) args[0];
            }
        } else if (id == NotificationCenter.messagePlayingProgressDidChanged) {
            if (message != null && message.getId() == (Integer) args[0]) {
                MessageObject player = MediaController.getInstance().getPlayingMessageObject();
                if (player != null) {
                    // The progress comes from the player's current message, not from the
                    // notification arguments.
                    progressView.setProgress(player.audioProgress, false);
                }

            }
        } else if (id == NotificationCenter.messagePlayingDidReset) {
            if (message != null && message.getId() == (Integer) args[0]) {
                updateStatusIcon();
                progressView.setProgress(0, false);
            }
        }
    }
}
