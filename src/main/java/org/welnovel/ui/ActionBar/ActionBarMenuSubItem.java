/*
 * Shows one single-line popup-menu row, a TextView whose left compound drawable is the icon.
 * setTextAndIcon installs a mutated copy of the icon and setIconColor stores a colour. Both end in
 * applyIconColor, so the tint is applied whichever of the two is called first.
 */
package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;

/**
 * One row of a popup menu: an icon, tinted when an icon colour is set, and its text.
 */
public class ActionBarMenuSubItem extends TextView {

    /**
     * Tint for the icon; 0 means no tint, so the icon keeps its own colours.
     */
    private int iconColor;

    public ActionBarMenuSubItem(Context context) {
        super(context);
        setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(AndroidUtilities.dp(48));
        setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        setCompoundDrawablePadding(AndroidUtilities.dp(12));
    }

    public void setTextAndIcon(CharSequence text, int icon) {
        // An id of 0 means no icon; any other id is loaded as a drawable from the view's context.
        setTextAndIcon(text, icon != 0 ? getContext().getDrawable(icon) : null);
    }

    public void setTextAndIcon(CharSequence text, Drawable icon) {
        setText(text);
        // mutate() lets the colour filter set later stay on this drawable instead of reaching
        // other drawables that share the resource's state.
        Drawable drawable = icon != null ? icon.mutate() : null;
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        applyIconColor();
    }

    public void setIconColor(int color) {
        iconColor = color;
        applyIconColor();
    }

    private void applyIconColor() {
        Drawable icon = getCompoundDrawables()[0];
        // With iconColor 0 nothing is touched, so a filter already on the icon stays as it is.
        if (icon != null && iconColor != 0) {
            icon.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
        }
    }
}
