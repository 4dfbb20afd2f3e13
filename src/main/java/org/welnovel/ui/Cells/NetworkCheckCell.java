/*
 * Shows a titled row with the latest connection check result, drawn as a coloured dot and a word
 * beside it. setSpeed maps each ConnectionSpeed to a colour and text, or clears the state. The
 * caller decides when checks run and feeds the results in. The row height is a field that
 * setCellHeight changes and onMeasure applies.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

import app.network.ConnectionSpeed;

/**
 * The network check row: a title and, on the other side, the last measured connection state as a
 * coloured dot with a word (green connected, orange connected but slow, red not connected).
 */
public class NetworkCheckCell extends FrameLayout {

    private final TextView titleView;
    private final TextView statusView;
    /**
     * Defaults to 50dp. onMeasure forces this exact height.
     */
    private int cellHeight = AndroidUtilities.dp(50);

    /**
     * onStatusClick, when given, is told of taps on the state, such as to check again.
     */
    public NetworkCheckCell(Context context, View.OnClickListener onStatusClick) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 20, 0, 20, 0));

        statusView = new TextView(context);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        statusView.setCompoundDrawablePadding(AndroidUtilities.dp(6));
        statusView.setGravity(Gravity.CENTER_VERTICAL);
        // setOnClickListener makes the view clickable even with a null listener, so the next line
        // must follow it to turn that off when no listener is given.
        statusView.setOnClickListener(onStatusClick);
        statusView.setClickable(onStatusClick != null);
        // Sits on the side opposite the title, flipping under RTL.
        addView(statusView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 20, 0, 20, 0));
    }

    /**
     * Height in pixels.
     */
    public void setCellHeight(int height) {
        cellHeight = height;
        // requestLayout is needed because the new height only takes effect in the next onMeasure.
        requestLayout();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * UNKNOWN, before any check, shows no state.
     */
    public void setSpeed(ConnectionSpeed speed) {
        int color;
        String text;
        // FAST and SLOW share the same success text; only the dot's colour tells them apart.
        if (speed == ConnectionSpeed.FAST) {
            color = 0xff4cd964;
            text = LocaleController.getString("networkConnectSuccessful", R.string.networkConnectSuccessful);
        } else if (speed == ConnectionSpeed.SLOW) {
            color = 0xffff9500;
            text = LocaleController.getString("networkConnectSuccessful", R.string.networkConnectSuccessful);
        } else if (speed == ConnectionSpeed.DISCONNECTED) {
            color = 0xffff3b30;
            text = LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure);
        } else {
            // Any other value, null included, clears both the text and the dot, so an earlier
            // result does not linger.
            statusView.setText(null);
            statusView.setCompoundDrawables(null, null, null, null);
            return;
        }
        // A new 8dp circle is made on each call. setCompoundDrawablesRelative uses the drawable's
        // bounds, so they must be set first or the dot would have zero size.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setBounds(0, 0, AndroidUtilities.dp(8), AndroidUtilities.dp(8));
        // Relative placement puts the dot at the start of the text in both reading directions.
        statusView.setCompoundDrawablesRelative(dot, null, null, null);
        statusView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is exactly what the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
