/*
 * Builds a fixed-height list row holding a title, a value, a leading icon near the top, a trailing
 * image and a switch, placed by hand in onLayout with horizontal positions switched for RTL. The
 * setText and setTitle methods write the title and, except setTextAndCheck, also hide every child
 * they do not use, so rebinding through one of them resets the row. onMeasure gives the text views
 * 20dp-high slots and the switch a fixed 44 by 25dp box; the row is 48dp tall, or 49dp with a
 * divider.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.SimpleTextView;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.Switch;

public class TextDetailCell extends FrameLayout {

    private SimpleTextView titleView;
    private SimpleTextView valueView;
    private ImageView imageView;
    private ImageView secondImageView;
    private Switch checkBox;
    /**
     * Adds 1dp to the measured height; a divider view is added only when the constructor is given
     * true.
     */
    private boolean showDivider;

    public TextDetailCell(Context context) {
        this(context, false);
    }

    public TextDetailCell(Context context, boolean divider) {
        super(context);

        titleView = new SimpleTextView(context, null);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setTextSize(14);
        titleView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(titleView);

        valueView = new SimpleTextView(context, null);
        valueView.setTextColor(Theme.getColor("windowBackgroundWhiteValueText"));
        valueView.setTextSize(13);
        valueView.setGravity(LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT);
        addView(valueView);

        checkBox = new Switch(context);
        // The switch is display-only: it takes no focus or clicks, so taps reach the row itself,
        // and it stays hidden until setTextAndCheck shows it.
        checkBox.setDuplicateParentStateEnabled(false);
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setClickable(false);
        checkBox.setVisibility(INVISIBLE);
        addView(checkBox);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY));
        imageView.setPadding(0, AndroidUtilities.dp(7), 0, 0);
        addView(imageView);

        secondImageView = new ImageView(context);
        secondImageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(secondImageView);

        showDivider = divider;

        if (divider) {
            addView(new View(context), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(1), Gravity.BOTTOM));
        }
    }

    /**
     * Returns the leading icon view.
     */
    public ImageView getTitleView2() {
        return imageView;
    }

    /**
     * Returns the title view.
     */
    public SimpleTextView getValueView2() {
        return titleView;
    }

    public ImageView getSecondImageView() {
        return secondImageView;
    }

    /**
     * Returns the value view.
     */
    public SimpleTextView getImageView() {
        return valueView;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        // Ignored while the switch is hidden, so only rows bound with setTextAndCheck change
        // state.
        if (checkBox.getVisibility() == VISIBLE) {
            checkBox.setChecked(checked);
        }
    }

    public void setShowDivider(boolean divider) {
        // Only redraws; the 49dp height is picked up at the next measure pass.
        showDivider = divider;
        invalidate();
    }


    /**
     * Returns this so calls can be chained; the icon becomes visible whatever the row showed
     * before.
     */
    public TextDetailCell setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(VISIBLE);
        return this;
    }

    public void setTitle(String text) {
        titleView.setText(text);
        valueView.setText(null);
        imageView.setVisibility(INVISIBLE);
        valueView.setVisibility(INVISIBLE);
        secondImageView.setVisibility(INVISIBLE);
        checkBox.setVisibility(INVISIBLE);
    }

    public void setTextAndIcon(String text, int resId) {
        titleView.setText(text);
        valueView.setText(null);
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
        valueView.setVisibility(INVISIBLE);
        secondImageView.setVisibility(INVISIBLE);
        checkBox.setVisibility(INVISIBLE);
    }

    public void setTextAndCheck(String text, boolean checked) {
        // Leaves the value and both images untouched, so they keep whatever visibility the
        // previous bind gave them.
        titleView.setText(text);
        checkBox.setChecked(checked);
        checkBox.setVisibility(VISIBLE);
    }

    public void setTextAndValue(String text, String value) {
        titleView.setText(text);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
        imageView.setVisibility(INVISIBLE);
        checkBox.setVisibility(INVISIBLE);
        secondImageView.setVisibility(INVISIBLE);
    }

    public void setTextValueAndIcon(String text, String value, int resId) {
        titleView.setText(text);
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
        secondImageView.setVisibility(INVISIBLE);
        checkBox.setVisibility(INVISIBLE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(resId);
    }

    /**
     * Shows the drawable in the trailing slot, centred vertically 24dp from the end edge, in place
     * of a value.
     */
    public void setTextAndImageDrawable(String text, Drawable drawable) {
        titleView.setText(text);
        valueView.setText(null);
        secondImageView.setVisibility(VISIBLE);
        secondImageView.setImageDrawable(drawable);
        valueView.setVisibility(INVISIBLE);
        imageView.setVisibility(INVISIBLE);
        checkBox.setVisibility(INVISIBLE);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int width = r - l;

        // Text views are centred by their text height, not their measured height; 20dp of text in
        // the 48dp row sits at y=14dp.
        int y = (height - valueView.getTextHeight()) / 2;
        int x = LocaleController.isRTL ? AndroidUtilities.dp(24) : 0;
        valueView.layout(x, y, x + valueView.getMeasuredWidth(), y + valueView.getMeasuredHeight());

        y = (height - titleView.getTextHeight()) / 2;
        x = !LocaleController.isRTL ? AndroidUtilities.dp(71) : AndroidUtilities.dp(24);
        titleView.layout(x, y, x + titleView.getMeasuredWidth(), y + titleView.getMeasuredHeight());

        y = (height - checkBox.getMeasuredHeight()) / 2;
        // In LTR the 44dp switch ends 18dp from the right edge; in RTL it starts at 71dp, where
        // the LTR title begins.
        x = !LocaleController.isRTL ? width - AndroidUtilities.dp(62) : AndroidUtilities.dp(71);
        checkBox.layout(x, y, x + checkBox.getMeasuredWidth(), y + checkBox.getMeasuredHeight());

        // The icon is pinned 5dp from the top rather than centred, and its 7dp top padding pushes
        // the image further down.
        y = AndroidUtilities.dp(5);
        x = !LocaleController.isRTL ? AndroidUtilities.dp(16) : width - imageView.getMeasuredWidth() - AndroidUtilities.dp(16);
        imageView.layout(x, y, x + imageView.getMeasuredWidth(), y + imageView.getMeasuredHeight());

        y = (height - secondImageView.getMeasuredHeight()) / 2;
        x = LocaleController.isRTL ? AndroidUtilities.dp(24) : width - secondImageView.getMeasuredWidth() - AndroidUtilities.dp(24);
        secondImageView.layout(x, y, x + secondImageView.getMeasuredWidth(), y + secondImageView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Fixed row height used only to cap the images; the parent's height spec is ignored.
        final int height = AndroidUtilities.dp(48);

        valueView.measure(MeasureSpec.makeMeasureSpec(width - AndroidUtilities.dp(24), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(20), MeasureSpec.EXACTLY));
        // 95dp is the 71dp title start plus 24dp of end room, so in LTR the title ends at most
        // 24dp before the right edge.
        titleView.measure(MeasureSpec.makeMeasureSpec(width - AndroidUtilities.dp(95), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(20), MeasureSpec.EXACTLY));
        imageView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        secondImageView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        checkBox.measure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(44), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(25), MeasureSpec.EXACTLY));

        setMeasuredDimension(width, AndroidUtilities.dp(showDivider ? 49 : 48));
    }
}
