/*
 * Shows one selectable red packet theme option as an icon and a name inflated from a layout;
 * setData fills it, and setSelected recolors it and dims it when it is not selected.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.redpacket.RedpacketDisplayInfo;

public class RpmThemeCell extends FrameLayout {
    private ImageView themeImgView;
    private TextView themeNameView;

    public RpmThemeCell(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this cell as root attaches the layout to the cell and returns the cell,
        // so the lookups below search its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_rpm_theme, this);
        themeImgView = (ImageView) inflate.findViewById(R.id.themeImg);
        themeNameView = (TextView) inflate.findViewById(R.id.themeName);
    }

    public void setData(RedpacketDisplayInfo theme) {
        themeImgView.setImageResource(theme.getIcon());
        themeNameView.setText(theme.getName());
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection changes only the name color and the alpha (full versus half);
        // super.setSelected is not called, so the view's selected flag is left as it was.
        if (selected) {
            String colorKey = "key_rpm_theme_color";
            themeNameView.setTextColor(Theme.getColor(colorKey));
            setAlpha(1f);
        } else {
            String colorKey = "key_chat_potato_rpm_default_text_color";
            themeNameView.setTextColor(Theme.getColor(colorKey));
            setAlpha(0.5f);
        }
    }
}
