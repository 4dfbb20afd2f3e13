/*
 * Shows one fixed recharge amount centered in a rounded, stroked box, using a 54dp-tall text view
 * that spans the box's width. setData substitutes the amount string into the localized
 * "RechargeUnit" pattern.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class RechargeFixedCell extends FrameLayout {
    private TextView amountView;

    public RechargeFixedCell(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        // Builds the frame through the shared round-drawable helper, passing the recharge stroke
        // and window background theme colors.
        setBackground(AndroidUtilities.getRoundDrawableWithSroke(1f,4f, Theme.getColor("key_rechargeStroke"),Theme.getColor("windowBackgroundWhite")));
        amountView = new TextView(context);
        amountView.setTextSize(16f);
        amountView.setTextColor(Theme.getColor("key_rechargeHelp"));
        amountView.setGravity(Gravity.CENTER);
        addView(amountView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,54));
    }

    public void setData(String amount){
        // The amount is passed as a string, so the localized pattern decides where the unit text
        // goes around it.
        amountView.setText(String.format(LocaleController.getString("RechargeUnit", R.string.RechargeUnit),amount));
    }
}
