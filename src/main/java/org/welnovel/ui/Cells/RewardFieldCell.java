/*
 * Lays out a form row inside a FrameLayout: a one-line title on the reading side, an EditText
 * filling the rest, and an optional icon on the opposite edge. The constructor builds nothing.
 * initView creates the three views, and every other method reaches them through fields that stay
 * null until then. Callers then set the texts, hint, filters, watchers and input type of the
 * EditText. setSelectMode turns the field into a display whose taps become clicks on the row.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A form row: a title and, on the other side, a field to type a value in, or in select mode a
 * value picked elsewhere, shown as text with an arrow.
 */
public class RewardFieldCell extends FrameLayout {

    /**
     * All three views are created by initView, so any setter called before it fails on a null
     * field, and calling initView twice adds a second set of views.
     */
    private TextView titleView;
    private EditText inputView;
    private ImageView rightImageView;

    public RewardFieldCell(Context context) {
        super(context);
    }

    /**
     * Builds the row's views; call once, before the setters.
     */
    public void initView() {
        Context context = getContext();
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setSingleLine(true);
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));

        inputView = new EditText(context);
        inputView.setBackground(null);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        inputView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        inputView.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        inputView.setSingleLine(true);
        // The value sits against the edge away from the title: right in left-to-right layouts,
        // left in RTL.
        inputView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        inputView.setPadding(0, 0, 0, 0);
        // The field fills the row but keeps 120dp clear on the title's side and 40dp on the icon's
        // side. The 24dp icon plus its 12dp margin (36dp) therefore never sits under the text.
        addView(inputView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, LocaleController.isRTL ? 40 : 120, 0, LocaleController.isRTL ? 120 : 40, 0));

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setRightDrawable gets a non-null drawable.
        rightImageView.setVisibility(GONE);
        addView(rightImageView, LayoutHelper.createFrame(24, 24, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 12, 0, 12, 0));
    }

    /**
     * In select mode the value cannot be typed: a tap on the row goes to its click listener.
     */
    public void setSelectMode(boolean value) {
        // With the field not focusable, a tap in select mode raises neither the keyboard nor a
        // cursor.
        inputView.setFocusable(!value);
        inputView.setFocusableInTouchMode(!value);
        inputView.setClickable(!value);
        inputView.setCursorVisible(!value);
        if (value) {
            // Forwards the tap to the row, so the row's own click listener runs whether the user
            // hits the title or the value.
            inputView.setOnClickListener(v -> performClick());
        } else {
            // Leaving select mode drops the forwarder, so taps go to the field again for typing.
            inputView.setOnClickListener(null);
        }
    }

    public void setTitleAndValue(String title, String value) {
        titleView.setText(title);
        // In select mode this is the only way the shown value changes; watchers added through
        // addTextWatcher are notified of this change too.
        inputView.setText(value);
    }

    public void setValueTextColor(int color) {
        inputView.setTextColor(color);
    }

    public void setRightDrawable(Drawable drawable) {
        rightImageView.setImageDrawable(drawable);
        rightImageView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    /**
     * Decimal numbers only.
     */
    public void setNumberInputType() {
        // Replaces any earlier input type, so the field takes digits and a decimal point.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setInputHint(String hint) {
        inputView.setHint(hint);
    }

    public void addTextWatcher(TextWatcher watcher) {
        inputView.addTextChangedListener(watcher);
    }

    public void setInputFilters(InputFilter[] filters) {
        // Replaces the field's filters rather than adding to them; an empty array removes them
        // all.
        inputView.setFilters(filters);
    }

    /**
     * What is typed, or in select mode the value shown.
     */
    public String getInputContent() {
        return inputView.getText().toString();
    }
}
