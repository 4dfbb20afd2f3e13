package org.welnovel.ui.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;

/**
 * Laid over a settings list at full size: the app's name and version at the bottom. It takes no
 * touches, so the list under it stays usable.
 */
public class FooterView extends FrameLayout {

    public FooterView(Context context) {
        super(context);
        setClickable(false);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText4"));
        textView.setGravity(Gravity.CENTER);
        textView.setText(LocaleController.getString("AppName", R.string.AppName) + " " + BuildVars.getVersionName());
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 16));
        setPadding(0, 0, 0, AndroidUtilities.dp(8));
    }
}
