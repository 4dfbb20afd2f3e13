/*
 * Builds a settings row from two parts layered in a FrameLayout: a title filling the row on the
 * reading-start side, and a horizontal group on the other side holding, in order, member avatars,
 * a round picture, the value text, a value icon, a red dot and an arrow. All but the value text
 * start hidden until setters show them. onMeasure fixes the height, then re-measures the title
 * into the width the value group leaves, so a long title is cut short instead of running under the
 * value. reset clears the group's extras for a reused cell, while setText and setTextAndValue
 * rewrite the title, value and divider.
 */
package org.welnovel.ui.Cells;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

import java.util.ArrayList;

/**
 * A settings row: a title on the reading side and, on the other, a value, an icon, the avatars
 * of a few chat members and an arrow when the row opens another screen. A red dot can mark news.
 */
public class TextSettingsCell extends FrameLayout {

    /**
     * Most avatars setParticipants shows.
     */
    private static final int MAX_AVATARS = 3;

    private final TextView textView;
    private final TextView valueTextView;
    private final ImageView valueImageView;
    /** A round picture before the value, such as a group's photo; hidden until setAvatarEnabled. */
    public final BackupImageView imageView;
    private final ImageView arrowView;
    private final LinearLayout avatarsLayout;
    private final View versionDot;
    private final Paint dividerPaint = new Paint();
    private boolean needDivider;
    private int cellHeight;
    /**
     * Used only when a member's user is not loaded, to build the placeholder avatar.
     */
    private int chatId;

    public TextSettingsCell(Context context) {
        // Standard colours, with a divider until a setter clears it.
        this(context, false, true);
    }

    /**
     * dialog picks the colours used inside dialogs; divider draws the line under the row until a
     * setter says otherwise.
     */
    public TextSettingsCell(Context context, boolean dialog, boolean divider) {
        super(context);
        needDivider = divider;
        // No divider means onDraw can be skipped.
        setWillNotDraw(!needDivider);
        // A 1-pixel stroke matches the single pixel onMeasure adds to the height.
        dividerPaint.setStrokeWidth(1);
        dividerPaint.setColor(Theme.getColor("divider"));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor(dialog ? "dialogTextBlack" : "windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 20, 0, 20, 0));

        LinearLayout valueLayout = new LinearLayout(context);
        valueLayout.setOrientation(LinearLayout.HORIZONTAL);
        valueLayout.setGravity(Gravity.CENTER_VERTICAL);
        // WRAP_CONTENT width, so the group is as wide as its visible children; onMeasure reads
        // that width.
        addView(valueLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 20, 0, 20, 0));

        avatarsLayout = new LinearLayout(context);
        avatarsLayout.setOrientation(LinearLayout.HORIZONTAL);
        avatarsLayout.setVisibility(GONE);
        valueLayout.addView(avatarsLayout, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 24, Gravity.CENTER_VERTICAL, 0, 0, 6, 0));

        imageView = new BackupImageView(context);
        // A 15dp radius on a 30dp view makes the picture round.
        imageView.setRoundRadius(AndroidUtilities.dp(15));
        imageView.setVisibility(GONE);
        valueLayout.addView(imageView, LayoutHelper.createLinear(30, 30, Gravity.CENTER_VERTICAL, 0, 0, 6, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor(dialog ? "dialogTextBlue" : "windowBackgroundWhiteValueText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setLines(1);
        valueTextView.setMaxLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        valueLayout.addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        valueImageView = new ImageView(context);
        valueImageView.setScaleType(ImageView.ScaleType.CENTER);
        valueImageView.setVisibility(GONE);
        valueLayout.addView(valueImageView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 6, 0, 0, 0));

        versionDot = new View(context);
        // Half the 8dp size as corner radius, so the dot is a circle.
        versionDot.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(4), 0xffff4a4a));
        versionDot.setVisibility(GONE);
        valueLayout.addView(versionDot, LayoutHelper.createLinear(8, 8, Gravity.CENTER_VERTICAL, 6, 0, 0, 0));

        arrowView = new ImageView(context);
        arrowView.setScaleType(ImageView.ScaleType.CENTER);
        arrowView.setImageDrawable(new ArrowDrawable(Theme.getColor("windowBackgroundWhiteGrayIcon")));
        arrowView.setVisibility(GONE);
        valueLayout.addView(arrowView, LayoutHelper.createLinear(12, 12, Gravity.CENTER_VERTICAL, 6, 0, 0, 0));
    }

    /**
     * A chevron pointing to the end of the row.
     */
    private static class ArrowDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ArrowDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(AndroidUtilities.dp(1.5f));
        }

        @Override
        public void draw(Canvas canvas) {
            android.graphics.Rect b = getBounds();
            // x1 lies 35% in from the start edge and x2 35% in from the end, so the two strokes
            // meet at x2 and the tip points toward the end; RTL mirrors them.
            float x1 = LocaleController.isRTL ? b.right - b.width() * 0.35f : b.left + b.width() * 0.35f;
            float x2 = LocaleController.isRTL ? b.left + b.width() * 0.35f : b.right - b.width() * 0.35f;
            // Upper stroke from 20% down to the vertical centre, then the lower one back to 80%
            // down; in a 24px square at the origin that is (8.4, 4.8) to (15.6, 12) to (8.4,
            // 19.2).
            canvas.drawLine(x1, b.top + b.height() * 0.2f, x2, b.exactCenterY(), paint);
            canvas.drawLine(x2, b.exactCenterY(), x1, b.bottom - b.height() * 0.2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because only the strokes are painted and the rest of the bounds stays
            // transparent.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with no cellHeight and a divider the row is dp(48) + 1 pixels.
        int height = cellHeight > 0 ? cellHeight : AndroidUtilities.dp(48);
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
        // The title takes what the value side leaves.
        int valueWidth = ((View) valueTextView.getParent()).getMeasuredWidth();
        // 40dp is the title's two 20dp margins and 8dp the gap before the value group; at 2 pixels
        // per dp, a 1000px row with a 300px group leaves 1000 - 80 - 316 = 604px. An empty group
        // measures 0 and costs no gap.
        int available = getMeasuredWidth() - AndroidUtilities.dp(40) - (valueWidth > 0 ? valueWidth + AndroidUtilities.dp(8) : 0);
        // Measured again after super.onMeasure, so this narrower width replaces the full one
        // FrameLayout gave, and the layout pass uses it.
        textView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    /**
     * Height in pixels; 0 is the standard 48dp.
     */
    public void setHeight(int height) {
        cellHeight = height;
        requestLayout();
    }

    /**
     * Size in dp.
     */
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Size in dp.
     */
    public void setValueTextSize(float size) {
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Alias of setValueTextSize, size in dp.
     */
    public void setValueTextviewSize(int size) {
        setValueTextSize(size);
    }

    public void showRightArrow(boolean show) {
        setArrowVisible(show);
    }

    /**
     * Size in dp, as the other rows' setTextviewSize.
     */
    public void setTextviewSize(int size) {
        setTextSize(size);
    }

    public void setValueTextColor(int color) {
        valueTextView.setTextColor(color);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showVersionDot() {
        versionDot.setVisibility(VISIBLE);
    }

    public void dismissVersionDot() {
        versionDot.setVisibility(GONE);
    }

    public void setAvatarEnabled(boolean enabled) {
        imageView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setNeedDivider(boolean divider) {
        setDivider(divider);
    }

    /**
     * The title's margin from the start edge, in pixels.
     */
    public void setLeftMargin(int margin) {
        ((LayoutParams) textView.getLayoutParams()).leftMargin = margin;
        // The params are changed in place, so a layout is requested to apply them.
        requestLayout();
    }

    /**
     * The value's margin from the end edge, in pixels.
     */
    public void setRightMargin(int margin) {
        ((LayoutParams) ((View) valueTextView.getParent()).getLayoutParams()).rightMargin = margin;
        // This edits the value group's params; a later setContentTextAndColorAndLayoutParams
        // replaces them and with them this margin.
        requestLayout();
    }

    private void setDivider(boolean divider) {
        needDivider = divider;
        setWillNotDraw(!divider);
        // The height gains or loses the divider pixel, so the row is measured again.
        requestLayout();
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(GONE);
        // Hides the value and its icon; avatars, picture, arrow and dot keep their state until
        // reset.
        valueImageView.setVisibility(GONE);
        setDivider(divider);
    }

    public void setTextAndCheck(String text, boolean divider) {
        setText(text, divider);
    }

    /**
     * The value with its colour, placed in the row by params.
     */
    public void setContentTextAndColorAndLayoutParams(String value, int color, LayoutParams params) {
        valueTextView.setText(value);
        valueTextView.setTextColor(color);
        // The given params replace the value group's own, including the gravity and margins set in
        // the constructor and any setRightMargin.
        valueTextView.setVisibility(VISIBLE);
        ((View) valueTextView.getParent()).setLayoutParams(params);
    }

    /**
     * A disabled row is dimmed; with animators, the fades are added there to run with others.
     */
    public void setEnabled(boolean value, ArrayList<Animator> animators) {
        setEnabled(value);
        // Half alpha when disabled; only the title, value text and value icon fade.
        float alpha = value ? 1.0f : 0.5f;
        // The animators are only created here; the caller starts them, for example together with
        // its own.
        if (animators != null) {
            animators.add(ObjectAnimator.ofFloat(textView, View.ALPHA, alpha));
            animators.add(ObjectAnimator.ofFloat(valueTextView, View.ALPHA, alpha));
            animators.add(ObjectAnimator.ofFloat(valueImageView, View.ALPHA, alpha));
        } else {
            textView.setAlpha(alpha);
            valueTextView.setAlpha(alpha);
            valueImageView.setAlpha(alpha);
        }
    }

    public void setTextAndValue(String text, String value, boolean divider) {
        textView.setText(text);
        valueImageView.setVisibility(GONE);
        // A null value hides the value text rather than showing it empty.
        if (value != null) {
            valueTextView.setText(value);
            valueTextView.setVisibility(VISIBLE);
        } else {
            valueTextView.setVisibility(GONE);
        }
        setDivider(divider);
    }

    /**
     * Like setTextAndValue, with the icon of resId after the value; 0 shows no icon.
     */
    public void setTextValueIcon(String text, String value, int resId, boolean divider) {
        setTextAndValue(text, value, divider);
        // With 0 the icon stays hidden, since setTextAndValue already hid it.
        if (resId != 0) {
            valueImageView.setImageResource(resId);
            valueImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * The chat whose members setParticipants shows; its id colours the avatars of members not
     * loaded yet.
     */
    public void setChatId(int id) {
        chatId = id;
    }

    /**
     * Shows the avatars of the first three members of the list.
     */
    public void setParticipants(ArrayList<TLRPC.ChannelParticipant> participants) {
        // Old avatars are removed first, so repeated calls don't add to them.
        avatarsLayout.removeAllViews();
        // A null or empty list gives 0 and hides the strip; longer lists are cut to three.
        int count = participants == null ? 0 : Math.min(MAX_AVATARS, participants.size());
        for (int a = 0; a < count; a++) {
            TLRPC.ChannelParticipant participant = participants.get(a);
            // Looks the member up in the selected account's MessagesController; null means the
            // user is not loaded.
            TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(participant.user_id);
            AvatarDrawable avatarDrawable = new AvatarDrawable();
            BackupImageView imageView = new BackupImageView(getContext());
            // A 12dp radius on a 24dp view makes each avatar round.
            imageView.setRoundRadius(AndroidUtilities.dp(12));
            if (user != null) {
                avatarDrawable.setInfo(user);
                // Passes photo_small, or null when the user has no photo, with the "50_50" filter
                // and the avatarDrawable built from the user.
                imageView.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
            } else {
                // Without a user, the avatar is built from the chat id set by setChatId.
                avatarDrawable.setInfo(chatId, null, null, false);
                imageView.setImageDrawable(avatarDrawable);
            }
            // Each avatar after the first starts 6dp back, overlapping the one before; three take
            // 24 + 18 + 18 = 60dp.
            avatarsLayout.addView(imageView, LayoutHelper.createLinear(24, 24, Gravity.CENTER_VERTICAL, a == 0 ? 0 : -6, 0, 0, 0));
        }
        avatarsLayout.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * Clears what one row set before the cell is reused for another: value, icon, avatars, arrow
     * and dot.
     */
    public void reset() {
        // Title, divider, height and enabled state are left as they are; setText or
        // setTextAndValue still has to bind them.
        valueTextView.setText(null);
        valueTextView.setVisibility(GONE);
        valueImageView.setVisibility(GONE);
        imageView.setVisibility(GONE);
        avatarsLayout.removeAllViews();
        avatarsLayout.setVisibility(GONE);
        arrowView.setVisibility(GONE);
        versionDot.setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line runs from 20dp past the left padding to the right padding, on the last
            // pixel row.
            canvas.drawLine(getPaddingLeft() + AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
