/*
 * Builds a FrameLayout menu row with a 22dp icon on the start edge and 15dp label text. It can add
 * a 1dp bottom divider and a DotCounterView counter on the end edge. Start and end swap when
 * LocaleController.isRTL is set. setData fills the icon and text, and setCount updates the
 * counter.
 */
package org.welnovel.ui.Contact.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.myviews.DotCounterView;

public class ContactMenuLabel extends FrameLayout {
    private ImageView icon;
    private TextView tv;
    private DotCounterView dotView;

    public ContactMenuLabel(Context context, boolean needDivider) {
        this(context,needDivider,false);
    }

    public ContactMenuLabel(Context context, boolean needDivider,boolean needDot) {
        super(context);
        setPadding(AndroidUtilities.dp(14),0,AndroidUtilities.dp(14),0);
        icon = new ImageView(context);
        icon.setLayoutParams(new LayoutParams(AndroidUtilities.dp(22),AndroidUtilities.dp(22), Gravity.CENTER_VERTICAL|
                (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tv = new TextView(context);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 15dp.
        tv.setTextSize(1,15);
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL|
                (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT)));
        tv.setTextColor(Theme.getColor("key_contacts_fragment_text_color_2"));
        // The 52dp start padding places the text past the 22dp icon with a 30dp gap. Both views
        // share the row's 14dp side padding.
        tv.setPadding(LocaleController.isRTL ? 0 : AndroidUtilities.dp(52), 0,
                LocaleController.isRTL ? AndroidUtilities.dp(52) : 0, 0);
        addView(icon);
        addView(tv);

        if(needDivider) {
            View view = new View(context);
            view.setLayoutParams(new LayoutParams(-1, AndroidUtilities.dp(1), Gravity.BOTTOM));
            view.setBackgroundColor(Theme.getColor("key_global_divider"));
            addView(view);
        }
        if(needDot){
            dotView = new DotCounterView(context);
            // Gravity is the reverse of the icon's, so the counter sits at the end edge, 7dp in
            // from it.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL|
                    (!LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
            layoutParams.setMargins(LocaleController.isRTL ? AndroidUtilities.dp(7) : 0, 0,
                    LocaleController.isRTL ? 0 : AndroidUtilities.dp(7), 0);
            dotView.setLayoutParams(layoutParams);
            addView(dotView);
        }

        setBackground(Theme.getSelectorDrawable(false));
    }

    public void setData(Drawable iconDraw,String s){
        icon.setImageDrawable(iconDraw);
        tv.setText(s);
    }

    /**
     * Valid only for rows built with needDot true, because dotView is created only then.
     */
    public void setCount(int c) {
        dotView.setNumber(c);
    }
}
