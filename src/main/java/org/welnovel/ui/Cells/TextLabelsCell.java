/*
 * A rounded row inflated from a layout resource, pairing a fixed localized caption on the left
 * with a value on the right that is set later through setRightText. The text colors and the
 * background are read from the theme once, at construction.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;

public class TextLabelsCell extends LinearLayout{
    private TextView  rightText;

    public TextLabelsCell(Context context) {
        super(context);
        // With attachToRoot true, the layout's views become children of this cell, so findViewById
        // on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.text_labels_cell_layout, this, true);
        TextView leftText = view.findViewById(R.id.tv_tips);
        leftText.setText(LocaleController.getString("ifInactiveFor", R.string.ifInactiveFor));
        leftText.setTextColor(Theme.getColor("key_day323232_nightffffff"));

        rightText = view.findViewById(R.id.tvRight);
        rightText.setTextColor(Theme.getColor(Theme.rightTextColorKey));
        setBackgroundResource(Theme.isDarkTheme()?R.drawable.round_color_dark:R.drawable.round_color_white);
    }

    /**
     * Null or empty input is ignored and the previous right text stays, so this method cannot
     * clear the value.
     */
    public void setRightText(String monthStr){
        if(!TextUtils.isEmpty(monthStr)){
            rightText.setText(monthStr);
        }
    }
}
