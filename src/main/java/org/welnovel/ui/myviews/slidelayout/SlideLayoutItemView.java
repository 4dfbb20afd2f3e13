/*
 * A FrameLayout that shows a small caption, with an optional icon stacked above it, centered
 * inside itself. The constructor builds the views once through init, and the setData overloads
 * fill them in afterwards. Only the overloads that take a drawable make the icon visible.
 */
package org.welnovel.ui.myviews.slidelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

public class SlideLayoutItemView extends FrameLayout {
    private ImageView iv;
    private TextView tv;
    public SlideLayoutItemView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init(){
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(ll, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        iv = new ImageView(getContext());
        // The bottom padding of 5dp keeps a gap between the icon and the caption below it.
        iv.setPadding(0, 0, 0, AndroidUtilities.dp(5));
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ll.addView(iv);
        // The icon starts hidden, so a text-only item takes no space for it.
        iv.setVisibility(View.GONE);
        tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        tv.setGravity(Gravity.CENTER);
        // This theme color is only the default, and the three-argument setData replaces it.
        tv.setTextColor(Theme.getColor("key_global_item_bg"));
        ll.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setData(Drawable drawable, String title){
        iv.setVisibility(View.VISIBLE);
        iv.setImageDrawable(drawable);
        tv.setText(title);
    }

    public void setData(Drawable drawable, String title, int textColor){
        setData(drawable, title);
        tv.setTextColor(textColor);
    }

    /**
     * This leaves the icon visibility untouched, so calling it after a drawable overload keeps the
     * old icon showing.
     */
    public void setData(String title){
        tv.setText(title);
    }
}
