/*
 * Shows a recharge amount as centred text on a bordered background, formatting it through a
 * localized unit string.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class RechargeCell extends FrameLayout {

    private TextView amountView;

    public RechargeCell(@NonNull Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        // The bordered background is built from the rechargeStroke colour and the white window
        // background colour.
        final Drawable drawable = AndroidUtilities.createStrokeDrawable(1, 4, Theme.getColor("key_rechargeStroke"), Theme.getColor("windowBackgroundWhite"));
        setBackground(drawable);

        amountView = new TextView(context);
        // setTextSize without a unit uses scaled pixels (sp).
        amountView.setTextSize(16);
        amountView.setTextColor(Theme.getColor("key_rechargeHelp"));
        amountView.setGravity(Gravity.CENTER);
        addView(amountView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,54));
    }

    public void setAmount(String amount) {
        // The localized pattern must hold one specifier that accepts a String, such as %s. A %d
        // would throw IllegalFormatConversionException, and a pattern with no specifier drops the
        // amount.
        String unit = LocaleController.getString("RechargeUnit", R.string.RechargeUnit);
        amountView.setText(String.format(unit,amount));
    }
}
