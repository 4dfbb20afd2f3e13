/*
 * Shows one selectable theme as a fixed-height list row. setTheme stores the theme and the divider
 * flag, sets the name, shows the check mark only for the theme Theme reports as current, and then
 * invalidates. onMeasure keeps the parent's width and forces 56dp of height, plus one pixel when a
 * divider is wanted. onDraw paints the swatch on the start side and draws the divider in that
 * extra pixel, with every position mirrored under RTL.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A theme to pick: a small preview in the theme's background and accent, its name, and a check
 * mark when it is the theme in use.
 */
public class ThemePreviewCell extends FrameLayout {

    private final TextView nameView;
    private final TextView checkView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Theme.ThemeInfo themeInfo;
    private boolean needDivider;

    public ThemePreviewCell(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this call the swatch and the divider would
        // never be painted.
        setWillNotDraw(false);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        // The 72dp start margin clears the 36dp swatch drawn 20dp in; the margins swap under RTL,
        // and the 56dp end margin keeps the name clear of the check mark.
        addView(nameView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 56 : 72, 0, LocaleController.isRTL ? 72 : 56, 0));

        checkView = new TextView(context);
        checkView.setText("\u2713");
        checkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        checkView.setTextColor(Theme.getColor("key_global_light_color"));
        addView(checkView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 20, 0, 20, 0));
    }

    public void setTheme(Theme.ThemeInfo theme, boolean divider) {
        themeInfo = theme;
        needDivider = divider;
        nameView.setText(theme.name);
        // The theme is compared by reference, so only the exact ThemeInfo object Theme holds as
        // current gets the mark; INVISIBLE keeps the mark's space, so the layout does not shift
        // between rows.
        checkView.setVisibility(theme == Theme.getCurrentTheme() ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at 3x density a row with a divider is 168 + 1 = 169 px high, and the extra
        // pixel is where onDraw puts the line.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until setTheme has run there is no theme, so only the divider can be drawn.
        if (themeInfo != null) {
            // Under RTL the swatch's left edge is the width minus 56dp, so its 36dp box ends 20dp
            // from the right edge, mirroring the 20dp start inset.
            float left = LocaleController.isRTL ? getWidth() - AndroidUtilities.dp(56) : AndroidUtilities.dp(20);
            rect.set(left, AndroidUtilities.dp(12), left + AndroidUtilities.dp(36), AndroidUtilities.dp(44));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(themeInfo.isDark ? 0xff1c1c1e : 0xffffffff);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(6), AndroidUtilities.dp(6), paint);
            // The same rounded rect is drawn twice, first filled and then outlined, with one
            // shared Paint, so the style and colour must be reset before each pass.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AndroidUtilities.dp(1));
            paint.setColor(0xff8e8e93);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(6), AndroidUtilities.dp(6), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Theme.getColor("key_global_light_color"));
            canvas.drawCircle(rect.centerX(), rect.centerY(), AndroidUtilities.dp(6), paint);
        }
        if (needDivider) {
            // The line runs along the row's last pixel row and is inset 72dp on the start side to
            // line up with the name text.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(72), getHeight() - 1, getWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(72) : 0), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
