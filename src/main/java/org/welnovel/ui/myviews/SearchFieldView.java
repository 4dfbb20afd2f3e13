/*
 * Draws a rounded, filled search-field shape with a centred search icon and hint text, plus an
 * optional line along the bottom edge. The constructor builds a horizontal row of icon and hint,
 * centred in the frame. onDraw paints the background inside the padding and then the divider. The
 * colour, corner and divider setters store their value and invalidate, so the next draw picks it
 * up. getExpandedWidth reports a width derived from the hint's measured size.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class SearchFieldView extends FrameLayout {

    private TextView hintView;
    private int cornerRadius = AndroidUtilities.dp(7f);

    private int sectionColor = Theme.getColor("key_contacts_fragment_section_bg");

    private boolean hasDivider = true;

    private int dividerColor = Theme.getColor("key_global_divider");
    private Paint backgroundPaint;
    private Paint dividerPaint;

    public SearchFieldView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; clearing this flag is what lets the background and
        // divider be painted.
        setWillNotDraw(false);

        // The 7 dp padding on each side insets the rounded background from the view edges; onDraw
        // reads it back to place the shape.
        setPadding(AndroidUtilities.dp(7f), AndroidUtilities.dp(7f), AndroidUtilities.dp(7f), AndroidUtilities.dp(7f));

        LinearLayout container = new LinearLayout(context);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER);
        container.setLayoutParams(flp);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container);

        ImageView imageView = new ImageView(context);
        boolean isRtl = LocaleController.isRTL;
        // The margins mirror for right-to-left: the 7 dp gap sits on the icon's left in
        // left-to-right layouts and on its right in right-to-left ones.
        imageView.setLayoutParams(LayoutHelper.createLinear(12, 12, Gravity.CENTER_VERTICAL, isRtl ? 0 : 7, 0, isRtl ? 7 : 0, 0));
        Drawable searchDrawable = Theme.searchIconDrawable;
        // The filter is set on the static theme drawable itself, so any other user of that same
        // instance is tinted too.
        searchDrawable.setColorFilter(Theme.getColor("key_search_view_hint_text_color"), PorterDuff.Mode.MULTIPLY);
        imageView.setImageDrawable(searchDrawable);
        container.addView(imageView);

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Only a hint colour is set, because setHintText fills the hint and this view is never
        // given text.
        hintView.setHintTextColor(Theme.getColor("key_search_view_hint_text_color"));
        hintView.setLayoutParams(new FrameLayout.LayoutParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        hintView.setPadding(AndroidUtilities.dp(3f), 0, AndroidUtilities.dp(3f), 0);
        container.addView(hintView);

        backgroundPaint = new Paint();
        dividerPaint = new Paint();
    }

    public float getExpandedWidth() {

        // A fixed 36 dp is added to the hint's measured width, so the result reflects the current
        // hint only after a measure pass.
        return AndroidUtilities.dp(36) + hintView.getMeasuredWidth();
    }

    public void setSectionColor(int color) {
        sectionColor = color;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {

        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setDivider(boolean hasDivider, int color) {
        this.hasDivider = hasDivider;
        dividerColor = color;
        invalidate();
    }

    public void setHintText(String hint) {
        hintView.setHint(hint);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        backgroundPaint.setColor(sectionColor);

        // The rounded shape fills only the area inside the padding, leaving a 7 dp margin around
        // it by default.
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        if (hasDivider) {
            dividerPaint.setColor(dividerColor);
            // The line spans the full width, ignoring padding, and sits half of dp(1) above the
            // bottom, computed with integer division.
            canvas.drawLine(0, getMeasuredHeight() - AndroidUtilities.dp(1) / 2, getMeasuredWidth(), getMeasuredHeight() - AndroidUtilities.dp(1) / 2, dividerPaint);
        }
        super.onDraw(canvas);
    }

}
