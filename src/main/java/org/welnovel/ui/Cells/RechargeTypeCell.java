/*
 * A selectable tile for a recharge payment method, built from an inflated layout, whose icon is
 * loaded from a URL. showSelectedView and dismissSelectedView switch the check mark's visibility
 * and the stroked background together, so selection shows only through those two calls.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;

public class RechargeTypeCell extends FrameLayout {
    private BackupImageView typeView;
    private ImageView selectedView;

    public RechargeTypeCell(Context context) {
        super(context);
        // Passing this as the root attaches the layout's children to this cell, so the lookups in
        // initView find them inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_recharge_type, this);
        initView(context,rootView);
    }

    private void initView(Context context,View view){
        typeView = view.findViewById(R.id.rechargeIcon);
        selectedView = view.findViewById(R.id.selectedIcon);
        // In the dark theme the check mark is swapped for the night drawable; otherwise the
        // drawable set by the layout is kept.
        if (Theme.isDarkTheme()){
            selectedView.setImageResource(R.drawable.btn_coinpur_check_night);
        }
    }

    public void setData(String iconUrl){
        // Loads the icon with the "100_100" filter string and no placeholder drawable.
        typeView.setImage(iconUrl, "100_100", null);
    }

    public void showSelectedView(){
        selectedView.setVisibility(VISIBLE);
        setBackground(AndroidUtilities.getRoundDrawableWithSroke(1f, 4f, Theme.getColor("key_rechargeStroke"), Theme.getColor("windowBackgroundWhite")));
    }

    public void dismissSelectedView(){
        selectedView.setVisibility(GONE);
        // Clearing the background removes the border that showSelectedView drew.
        setBackground(null);
    }
}
