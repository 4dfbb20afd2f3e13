/*
 * Draws an 80dp list row for a sticker pack: a 60dp cover, a bold title, a count line, and a
 * right-side control chosen by type. Type 0 adds an Add/Added toggle, type 1 an overflow icon, and
 * other types add neither. The row is filled either from a full set through setStickerSet, or from
 * a covered preview through setPackInfo followed by updateCount. When updateCount finds no cached
 * set, it requests one, and StickerSetResultTask writes the count back on the UI thread. Divider
 * lines above and below are drawn only when enabled.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.TwoStateTabView;

public class StickerSetCell extends FrameLayout {

    private BackupImageView imageView;
    private TextView titleView;
    /**
     * Package-private so StickerSetResultTask can set the count text after the server replies.
     */
    TextView countView;

    private TwoStateTabView addButton;
    private ImageView moreIcon;
    private boolean divider;
    private TLRPC.TL_messages_stickerSet stickerSet;

    /**
     * The account is read once at construction, and every StickersQuery and network call from this
     * cell uses it.
     */
    int currentAccount = UserConfig.selectedAccount;

    public StickerSetCell(Context context) {
        this(context, 0);
    }

    public StickerSetCell(Context context, int type) {
        super(context);

        // FrameLayout skips onDraw by default, and onDraw is where the dividers are painted.
        setWillNotDraw(false);
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);

        imageView = new BackupImageView(context);
        imageView.setAspectFit(true);
        // In RTL the cover moves to the right, the text margins 78/85 swap sides and the
        // right-side control moves to the left.
        addView(imageView, LayoutHelper.createFrame(60, 60, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 85 : 78, 0, LocaleController.isRTL ? 78 : 85, 0));

        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleView.setLines(1);
        titleView.setMaxLines(1);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        countView = CellHelper.addViewAndCreateTextView(linearLayout, titleView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 7), context);

        countView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        countView.setLines(1);
        countView.setMaxLines(1);
        countView.setSingleLine(true);
        countView.setEllipsize(TextUtils.TruncateAt.END);
        countView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        linearLayout.addView(countView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        // updateAddButton uses addButton without checking it, so it expects a type 0 cell. For
        // other types the two listener setters return early.
        if (type == 0) {
            addButton = new TwoStateTabView(context);
            addView(addButton, LayoutHelper.createFrame(57, 24, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
            addButton.setTextColors(Theme.getColor("key_sticker_addbtn_active_text_color"), Theme.getColor("key_sticker_addbtn_unactive_text_color"));
            addButton.setBackgroundColors(Theme.getColor("key_global_light_color"), Theme.getColor("key_sticker_addbtn_unactive_bg_color"));
            addButton.setTexts(LocaleController.getString("Add", R.string.Add), LocaleController.getString("Added", R.string.Added));
            addButton.setProgressColor(Theme.getColor("key_global_light_color"));
            addButton.setProgressBgColor(Theme.getColor("key_sticker_add_progress_bg_color"));
        } else if (type == 1) {
            moreIcon = new ImageView(context);
            moreIcon.setScaleType(ImageView.ScaleType.CENTER);
            moreIcon.setImageResource(R.drawable.ic_ab_other);
            moreIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY));
            addView(moreIcon, LayoutHelper.createFrame(26, 26, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
        }
    }

    /**
     * The listener is attached only if the button is active at call time, otherwise the button is
     * made unclickable. Call this after updateAddButton has set the state.
     */
    public void setAddButtonListener(final View.OnClickListener listener) {
        if (addButton == null) return;

        if (addButton.isActive()) {
            addButton.setOnClickListener(v -> dispatchClick(listener, v));
        } else {
            addButton.setClickable(false);
        }
    }

    /**
     * There are three outcomes. An installed pack gives an inactive button in mode 0. A missing
     * pack with animation gives an inactive button in mode 1 with progress 0.5. A missing pack
     * without animation gives an active button in mode 0.
     */
    public void updateAddButton(long id, boolean animation) {
        if (StickersQuery.getInstance(currentAccount).isStickerPackInstalled(id)) {
            addButton.setActive(false);
            addButton.switchMode(0, false);
        } else {
            if (animation) {
                addButton.setActive(false);
                addButton.switchMode(1, false);
                addButton.setProgress(0.5f);
            } else {
                addButton.setActive(true);
                addButton.switchMode(0, false);
            }
        }
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        if (moreIcon == null) return;
        moreIcon.setOnClickListener(listener);
    }

    public void setDivider(boolean value) {
        divider = value;
    }

    public void updateCount(long amount, TLRPC.StickerSetCovered stickersSet) {
        // A positive amount is shown directly after narrowing the long to int. Zero or a negative
        // amount falls through to looking up the set's real size.
        if (countView != null && amount > 0) {
            countView.setText(StickersQuery.getInstance(currentAccount).formatStickerAmount((int) amount));
        } else {
            TLRPC.InputStickerSet newStickerSet = null;
            // An id of 0 means the set has no numeric id, so it is addressed by short name
            // instead. The access hash is copied in both cases.
            if (stickersSet.set.id != 0) {
                newStickerSet = new TLRPC.InputStickerSetById();
                newStickerSet.id = stickersSet.set.id;
            } else {
                newStickerSet = new TLRPC.InputStickerSetShortName();
                newStickerSet.short_name = stickersSet.set.short_name;
            }
            newStickerSet.access_hash = stickersSet.set.access_hash;

            TLRPC.TL_messages_stickerSet set = StickersQuery.getInstance(currentAccount).getStickerSet(newStickerSet);
            if (set == null) {
                // Not cached yet: request the full set to learn its sticker count
                countView.setText("");
                TLRPC.TL_messages_getStickerSet req = new TLRPC.TL_messages_getStickerSet();
                req.stickerset = newStickerSet;
                // The reply arrives off the UI thread, and onStickerSetResponse posts the result
                // back to the UI thread before any view is touched.
                ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> onStickerSetResponse(response, error));
            } else {
                if (countView != null) countView.setText(LocaleController.formatPluralString("Stickers", set.documents.size()));
            }
        }
    }

    private void onStickerSetResponse(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(new StickerSetResultTask(this, error, response));
    }

    public void setPackInfo(TLRPC.StickerSetCovered pack) {
        if (pack == null) {
            // A null pack clears the title, its compound drawables and the image.
            titleView.setText("");
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            imageView.setImageDrawable(null);
        } else {
            titleView.setText(pack.set.title);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if( MessageObject.isAnimatedSticker(pack.cover)) {
                // Animated covers load the full document only when GlobalConfig enables animated
                // stickers, otherwise they fall back to the static webp thumb. If neither is
                // possible, the previous image is left in place.
                if(GlobalConfig.INSTANCE.isAnimatedStickerEnabled()) {
                    imageView.setImage(pack.cover, "60_60", MessageObject.getDocumentExtension(pack.cover), pack.cover.size);
                }else if (pack.cover.thumb != null && pack.cover.thumb.location != null) {
                    imageView.setImage(pack.cover.thumb.location, "60_60", "webp", null);
                }
            } else {
                // Fall back to the first cover when the main cover has no thumbnail
                if( pack.cover == null || pack.cover.thumb == null || pack.cover.thumb.location == null) {
                    // With an empty covers list, no image is set.
                    if (!pack.covers.isEmpty()) {
                        imageView.setImage(pack.covers.get(0).thumb.location, "60_60", "webp", null);
                    }
                }else {
                    imageView.setImage(pack.cover.thumb.location, "60_60", "webp", null);
                }
            }
        }
    }

    /**
     * set must be non-null. Its first document serves as the cover, and the count comes from the
     * usage map.
     */
    public void setStickerSet(TLRPC.TL_messages_stickerSet set, boolean showDivider, HashMap<Long, TlObjects.StickerUsageAmount> amount) {
        divider = showDivider;
        stickerSet = set;
        titleView.setText(set.set.title);
        if (set.documents != null && !set.documents.isEmpty()) {
            TLRPC.Document document = set.documents.get(0);

            if( MessageObject.isAnimatedSticker(document)) {
                if(GlobalConfig.INSTANCE.isAnimatedStickerEnabled()) {
                    imageView.setImage(document, "60_60", MessageObject.getDocumentExtension(document), document.size);
                }else if (document.thumb != null && document.thumb.location != null) {
                    imageView.setImage(document.thumb.location, "60_60", "webp", null);
                }
            } else {
                if (document.thumb != null && document.thumb.location != null) {
                    imageView.setImage(document.thumb.location, "60_60", "webp", null);
                }
            }
        }

        updateStickersAmount(amount);
    }

    private static void dispatchClick(View.OnClickListener listener, View v) {
        listener.onClick(v);
    }

    private void updateStickersAmount(HashMap<Long, TlObjects.StickerUsageAmount> amount) {
        // A null map leaves the count text unchanged. A pack missing from the map shows a
        // formatted zero.
        if (amount != null) {
            TlObjects.StickerUsageAmount v = amount.get(stickerSet.set.id);
            if (v != null) {
                countView.setText(StickersQuery.getInstance(currentAccount).formatStickerAmount((int) v.amount));
            } else {
                countView.setText(StickersQuery.getInstance(currentAccount).formatStickerAmount(0));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (divider) {
            // Both lines run from the left padding to the full width, one at the bottom edge and
            // one at the top.
            canvas.drawLine(getPaddingLeft(), getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), Theme.getDividerPaint(0.5f));
            canvas.drawLine(getPaddingLeft(), 0, getMeasuredWidth(), 0, Theme.getDividerPaint(0.5f));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at 80dp whatever the parent asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(80), MeasureSpec.EXACTLY));
    }
}
