/*
 * Shows a bar at the bottom with a line of text, an optional second line, and either a small drawn
 * icon or a document thumbnail, plus an Undo button for undoable actions. Each show first commits
 * whatever the previous bar still held, then stores the new action pair and posts timeoutRunnable,
 * which hides the bar and commits. Every way out goes through hide, which takes the pending pair,
 * clears both fields and runs at most one of them, so each action runs at most once. The timeout
 * is posted on the view's own message queue.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A bar at the bottom of a screen that tells what just happened. With undo, the action is held
 * back for a few seconds and the bar offers to cancel it; otherwise the bar just hides again.
 */
public class SnackView extends FrameLayout {

    /**
     * Picks the icon that show(text, type) draws; any value other than COPY_TEXT draws the save
     * arrow.
     */
    public enum AnimateType {
        COPY_TEXT,
        SAVE_IMAGE
    }

    /**
     * Milliseconds an undo bar waits before its action is committed; INFO_TIMEOUT is how long a
     * plain notice stays.
     */
    private static final long UNDO_TIMEOUT = 5000;
    private static final long INFO_TIMEOUT = 2000;

    private final LinearLayout container;
    private final ImageView iconView;
    private final BackupImageView documentView;
    private final TextView textView;
    private final TextView subTextView;
    private final TextView undoButton;
    /**
     * The pending pair of an undo bar; both stay null for a notice, so a notice's timeout commits
     * nothing.
     */
    private Function0<Unit> currentAction;
    private Function0<Unit> currentUndoAction;
    /**
     * Posted by each show and removed by hide, so at most one timeout is pending at a time.
     */
    private final Runnable timeoutRunnable = () -> hide(true);

    /**
     * Draws the small icon for an AnimateType: two overlapping sheets for a copy, an arrow into a
     * tray for a saved image.
     */
    private static class TypeIconDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private AnimateType type;

        TypeIconDrawable() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AndroidUtilities.dp(1.5f));
            paint.setColor(0xffffffff);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Coordinates are in eighths of the bounds width; at the 24dp intrinsic size one unit
            // is 3dp. The copy icon is two 4 by 5 unit frames, the second shifted 2 units right
            // and 1 up; the save icon is a shaft from unit 1 to 5 on the centre line, two strokes
            // meeting its tip from 2 units either side at height 3, and a base line at height 7.
            float unit = b.width() / 8f;
            if (type == AnimateType.COPY_TEXT) {
                canvas.drawRect(b.left + unit, b.top + unit * 2, b.left + unit * 5, b.top + unit * 7, paint);
                canvas.drawRect(b.left + unit * 3, b.top + unit, b.left + unit * 7, b.top + unit * 6, paint);
            } else {
                canvas.drawLine(b.exactCenterX(), b.top + unit, b.exactCenterX(), b.top + unit * 5, paint);
                canvas.drawLine(b.exactCenterX() - unit * 2, b.top + unit * 3, b.exactCenterX(), b.top + unit * 5, paint);
                canvas.drawLine(b.exactCenterX() + unit * 2, b.top + unit * 3, b.exactCenterX(), b.top + unit * 5, paint);
                canvas.drawLine(b.left + unit, b.top + unit * 7, b.right - unit, b.top + unit * 7, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return AndroidUtilities.dp(24);
        }

        @Override
        public int getIntrinsicHeight() {
            return AndroidUtilities.dp(24);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        /**
         * Translucent because only strokes are drawn and the rest of the bounds stays clear.
         */
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private final TypeIconDrawable typeIcon = new TypeIconDrawable();

    public SnackView(Context context) {
        this(context, null);
    }

    public SnackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(10), AndroidUtilities.dp(8), AndroidUtilities.dp(10));
        container.setBackgroundColor(Theme.getColor("undo_background"));
        // The inner container carries the bar's colour and sits 8dp in from the sides and bottom;
        // the outer frame has no background of its own.
        addView(container, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 8, 0, 8, 8));

        iconView = new ImageView(context);
        iconView.setImageDrawable(typeIcon);
        iconView.setVisibility(GONE);
        container.addView(iconView, LayoutHelper.createLinear(24, 24, Gravity.CENTER_VERTICAL, 0, 0, 12, 0));

        documentView = new BackupImageView(context);
        documentView.setVisibility(GONE);
        container.addView(documentView, LayoutHelper.createLinear(30, 30, Gravity.CENTER_VERTICAL, 0, 0, 12, 0));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        container.addView(texts, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(Theme.getColor("undo_infoColor"));
        texts.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        subTextView = new TextView(context);
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        subTextView.setTextColor(Theme.getColor("undo_infoColor"));
        subTextView.setVisibility(GONE);
        texts.addView(subTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        undoButton = new TextView(context);
        undoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        undoButton.setTextColor(Theme.getColor("undo_cancelColor"));
        undoButton.setText(LocaleController.getString("Undo", R.string.Undo).toUpperCase());
        undoButton.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(4), AndroidUtilities.dp(8), AndroidUtilities.dp(4));
        // Tapping Undo hides the bar and runs the undo action in place of the pending one.
        undoButton.setOnClickListener(v -> hide(false));
        container.addView(undoButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        // Starts hidden; only show makes it visible.
        setVisibility(GONE);
    }

    /**
     * Shows a short notice that hides by itself.
     */
    public void show(CharSequence text, AnimateType type) {
        // The general show hides the icon and posts its own timeout, so the icon is turned on and
        // the timeout reset only after it returns.
        show(text, null, null, false, null, null);
        typeIcon.type = type;
        iconView.setVisibility(VISIBLE);
        iconView.invalidate();
        // Drops the timeout the inner show posted so that just one stays pending.
        removeCallbacks(timeoutRunnable);
        postDelayed(timeoutRunnable, INFO_TIMEOUT);
    }

    public void show(CharSequence text, CharSequence subText, TLRPC.Document document, boolean undo, Function0<Unit> action) {
        show(text, subText, document, undo, action, null);
    }

    /**
     * With undo, action runs when the bar times out or is replaced, and undoAction runs instead
     * when Undo is tapped. Without undo, action runs at once.
     */
    public void show(CharSequence text, CharSequence subText, TLRPC.Document document, boolean undo, Function0<Unit> action, Function0<Unit> undoAction) {
        // A bar still showing is committed before the new one takes its place.
        hide(true);
        textView.setText(text);
        subTextView.setText(subText);
        subTextView.setVisibility(subText != null ? VISIBLE : GONE);
        iconView.setVisibility(GONE);
        if (document != null) {
            documentView.setImage(document, "50_50", (Drawable) null);
            documentView.setVisibility(VISIBLE);
        } else {
            documentView.setVisibility(GONE);
        }
        undoButton.setVisibility(undo ? VISIBLE : GONE);
        // A notice runs its action at once; an undo bar keeps the action for hide. For example, an
        // undoable delete runs after 5 seconds, or when another bar replaces this one, unless Undo
        // is tapped first.
        if (undo) {
            currentAction = action;
            currentUndoAction = undoAction;
        } else if (action != null) {
            action.invoke();
        }
        setVisibility(VISIBLE);
        // With undo the bar waits 5000 ms, otherwise 2000 ms, before timeoutRunnable hides it.
        postDelayed(timeoutRunnable, undo ? UNDO_TIMEOUT : INFO_TIMEOUT);
    }

    /**
     * apply true runs the pending action, false the undo action.
     */
    public void hide(boolean apply) {
        removeCallbacks(timeoutRunnable);
        // Both are taken and cleared before either runs, so an action that itself shows a new bar,
        // whose show calls hide(true) again, finds nothing pending and is not run twice.
        Function0<Unit> action = currentAction;
        Function0<Unit> undoAction = currentUndoAction;
        currentAction = null;
        currentUndoAction = null;
        setVisibility(GONE);
        if (apply) {
            if (action != null) {
                action.invoke();
            }
        } else if (undoAction != null) {
            undoAction.invoke();
        }
    }
}
