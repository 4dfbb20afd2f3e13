/*
 * A menu cell that centres a vertical column in the frame, with an optional icon above a 12dp
 * white caption. The views are built once in the constructor, and the icon starts hidden. Only the
 * two icon setters reveal it, so an item set up only through setLabel shows text alone.
 */
package org.welnovel.ui.myviews.slidelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;

/**滑动菜单项*/

public class SlideMenuItem extends FrameLayout {

    private ImageView icon;
    private TextView label;


    public SlideMenuItem(@NonNull Context context){
        super(context);
        initViews();
    }

    private void initViews(){
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The column wraps its content and is centred in the frame, so the icon and caption stay
        // in the middle however large the item is laid out.
        addView(layout,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        /**图片*/
        icon = new ImageView(getContext());
        icon.setPadding(0,0,0, AndroidUtilities.dp(5.0f));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        layout.addView(icon);
        // GONE rather than INVISIBLE, so a text-only item reserves no room for the icon and its
        // caption stays centred.
        icon.setVisibility(View.GONE);
        /**文字*/
        label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        layout.addView(label,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setIconAndText(Drawable drawable,String text){
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable(drawable);
        label.setText(text);
    }

    /**设置图标、文字和颜色*/
    public void setIconTextAndColor(Drawable drawable, String text, int color){
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable(drawable);
        label.setText(text);
        // Replaces the white default from initViews, and the colour stays in place for later
        // setLabel calls.
        label.setTextColor(color);
    }

    public void setLabel(String text){
        label.setText(text);
    }
}
