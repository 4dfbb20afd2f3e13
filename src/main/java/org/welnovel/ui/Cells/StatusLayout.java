/*
 * Displays a horizontal row made of a 16dp status indicator followed by a text label, driven
 * through chainable setters. resetView hides both parts and strips the label's compound drawables.
 * After that, setStatus and setLeftText each make their own part visible again, so a caller can
 * reset and rebuild the row in one chained expression.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.StatusView;

public class StatusLayout extends LinearLayout {
    private TextView    tvLeft;
    private StatusView  svStatus;

    public StatusLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        svStatus = new StatusView(context);
        tvLeft = new TextView(context);
        // setTextSize without a unit uses sp, so this is 12sp; the fixed color set here is
        // replaced whenever setLeftText runs.
        tvLeft.setTextSize(12);
        tvLeft.setTextColor(Color.parseColor("#222222"));
        // The 8dp start padding separates the label from the status view.
        tvLeft.setPadding(AndroidUtilities.dp(8),0,0,0);

        addView(svStatus, LayoutHelper.createLinear(16, 16));
        addView(tvLeft);
    }

    public StatusLayout resetView() {
        svStatus.setVisibility(View.GONE);
        tvLeft.setVisibility(View.GONE);
        tvLeft.setCompoundDrawables(null, null, null, null);

        return this;
    }

    private void setImageSrc(int res, ImageView view) {

        if (view == null) return;

        view.setImageResource(res);
        view.setVisibility(View.VISIBLE);
    }

    private void setImageSrc(Drawable drawable, ImageView view) {

        if (view == null) return;

        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
    }

    public StatusLayout setLeftText(CharSequence text) {
        // Applies the theme's windowBackgroundWhiteBlackText color in place of the constructor's
        // fixed color.
        return setLeftText(text, Theme.getColor("windowBackgroundWhiteBlackText"));
    }

    /**
     * Exposes the label so callers can style it beyond these setters, e.g. by adding compound
     * drawables, which resetView clears.
     */
    public TextView getLeftText(){
        return tvLeft;
    }

    public StatusLayout setLeftText(CharSequence text, int color) {
        if (tvLeft == null) return this;

        tvLeft.setText(text);
        tvLeft.setTextColor(color);
        tvLeft.setVisibility(View.VISIBLE);

        return this;
    }

    public StatusLayout setStatus(PTRPC2.PT_personalizedStatus status) {
        svStatus.setVisibility(View.VISIBLE);
        svStatus.setData(status);

        return this;
    }
}
