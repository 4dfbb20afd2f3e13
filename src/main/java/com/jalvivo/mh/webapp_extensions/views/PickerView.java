/*
 * Turns the map given to onInitialize into a row of scrolling wheel pickers, one per entry of its
 * "columns" list. It builds a centered horizontal container that fills the parent and sets up one
 * Builder with curved, cyclic styling. Each wheel gets that Builder and then its own list of
 * items.
 */
package com.jalvivo.mh.webapp_extensions.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvivo.mh.webapp_extensions.views.wheelView.Builder;
import com.jalvivo.mh.webapp_extensions.views.wheelView.WheelPicker;
import com.jalvivo.mh.webapps.pugins.NativeViewPlugin;
import com.jalvivo.mh.webapps.utils.Logger;
import com.jalvivo.mh.webapps.utils.Utils;

import java.util.List;
import java.util.Map;

public class PickerView extends NativeViewPlugin.NativeView {

    /**
     * Row container that holds the wheels; it is null until onInitialize runs.
     */
    LinearLayout linearLayout;

    public PickerView(Context context) {
        super(context);
    }

    /**
     * Initializes the view with its data: one wheel per entry of the "columns" list.
     * @param data A map holding the "columns" list
     */
    @Override
    public void onInitialize(Object data) {
        super.onInitialize(data);
        Logger.i("onInitialize", data.toString());
        // Each element is cast to a List before it goes to a wheel; if the key is missing, the
        // result is null and no wheels are added.
        List dataSource = (List) ((Map) data).get("columns");
        linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);
        // All wheels share this one builder, so every column gets the same colors, text size and
        // scrolling.
        Builder builder = Builder.createBuilder()
                .setHasAtmospheric(true)
                .setCurved(true)//Whether to make a curved surface effect
                .setCyclic(true)//Whether to enable loop scrolling
                .setmItemTextColor(Utils.colorFromCSS("#b9b9b9"))
                .setmSelectedItemTextColor(Utils.colorFromCSS("#000000"))
                .setmItemTextSizeDp(20);
        if (dataSource != null) {
            for (Object data1: dataSource) {
                WheelPicker wheelPicker = new WheelPicker(getContext());
                // With equal weights of 1 the row width is split evenly; for example, three
                // columns on a 300px row give wheels 100px wide each.
                LinearLayout.LayoutParams wheelPickerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                );
                wheelPicker.setLayoutParams(wheelPickerLayoutParams);
                wheelPicker.initBuild(builder);
                wheelPicker.setData((List) data1);
                linearLayout.addView(wheelPicker);
            }
        }
    }
}
