/*
 * Draws one option of a single-choice list as a fixed-height row, in one of two looks chosen at
 * construction. The RadioButton holds the checked state in both styles. In CheckImage style the
 * button stays hidden and updateCheck mirrors its state onto the tick image. setText fills a row
 * without animating the button, setChecked changes only the state, and onDraw paints an optional
 * divider.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * One choice of a single-choice list: a title and a radio button on the other side. The button
 * only shows the state; the list's click handler changes it.
 */
public class RadioCell extends FrameLayout {

    /**
     * Radio shows a radio button; CheckImage shows a check mark on the chosen row only.
     */
    public enum RadioCellStyle {
        Radio,
        CheckImage
    }

    private final TextView textView;
    private final RadioButton radioButton;
    private final ImageView checkImage;
    /**
     * Fixed at construction; updateCheck reads it to decide whether the tick image follows the
     * state.
     */
    private final RadioCellStyle style;
    private final Paint dividerPaint = new Paint();
    private boolean needDivider;

    public RadioCell(Context context) {
        this(context, RadioCellStyle.Radio);
    }

    public RadioCell(Context context, RadioCellStyle style) {
        super(context);
        this.style = style;
        dividerPaint.setColor(Theme.getColor("divider"));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The text fills the row's height and is centred vertically, leaving 60dp on the button
        // side and 20dp on the other, swapped under RTL.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 60 : 20, 0, LocaleController.isRTL ? 20 : 60, 0));

        radioButton = new RadioButton(context);
        // Not clickable or focusable, so taps land on the row; setChecked and setText are the only
        // ways the state changes here.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        // In CheckImage style the button is gone from view but still holds the state that
        // isChecked reads.
        radioButton.setVisibility(style == RadioCellStyle.Radio ? VISIBLE : GONE);
        addView(radioButton, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 18, 0, 18, 0));

        checkImage = new ImageView(context);
        checkImage.setScaleType(ImageView.ScaleType.CENTER);
        checkImage.setImageDrawable(new CheckDrawable(Theme.getColor("checkboxSquareCheck")));
        // Hidden until updateCheck finds the row checked.
        checkImage.setVisibility(GONE);
        addView(checkImage, LayoutHelper.createFrame(18, 18, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 21, 0, 21, 0));
    }

    /**
     * A tick.
     */
    private static class CheckDrawable extends android.graphics.drawable.Drawable {

        /**
         * Antialiasing keeps the stroked diagonals of the tick smooth.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CheckDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(AndroidUtilities.dp(2));
        }

        @Override
        public void draw(Canvas canvas) {
            // The points are fractions of the bounds, so the tick scales with its view. With
            // 36-pixel square bounds at the origin, it runs from (5.4, 18) down to (14.4, 27) and
            // up to (32.4, 9).
            android.graphics.Rect b = getBounds();
            android.graphics.Path path = new android.graphics.Path();
            path.moveTo(b.left + b.width() * 0.15f, b.exactCenterY());
            path.lineTo(b.left + b.width() * 0.4f, b.top + b.height() * 0.75f);
            path.lineTo(b.right - b.width() * 0.1f, b.top + b.height() * 0.25f);
            canvas.drawPath(path, paint);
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
            // Only a stroke is drawn and the rest stays transparent, hence translucent.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }

    private void updateCheck() {
        // Radio style needs nothing here, since the visible button shows its own state.
        if (style == RadioCellStyle.CheckImage) {
            checkImage.setVisibility(radioButton.isChecked() ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50dp high, plus one pixel for the divider when one is drawn.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setText(String text, boolean checked, boolean divider) {
        textView.setText(text);
        radioButton.setChecked(checked);
        // Skips the button's check animation so a reused row shows its new state at once.
        radioButton.jumpDrawablesToCurrentState();
        updateCheck();
        needDivider = divider;
        // onDraw runs only when a divider is needed.
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        setText(text, checked, divider);
    }

    public void setChecked(boolean checked) {
        // There is no jump here, so the button animates; in CheckImage style the tick simply
        // appears or goes.
        radioButton.setChecked(checked);
        updateCheck();
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // Drawn on the extra pixel row, 20dp in from the start side and mirrored under RTL.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
