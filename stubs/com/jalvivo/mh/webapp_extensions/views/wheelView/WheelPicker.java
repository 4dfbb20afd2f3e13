// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views.wheelView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/** A wheel of text rows, styled by a Builder. */
public class WheelPicker extends WheelView {
    private Builder builder = Builder.createBuilder();
    private List<?> data = new ArrayList<>();

    public WheelPicker(Context context) {
        super(context);
        setVisibleItems(5);
    }

    public void initBuild(Builder builder) {
        this.builder = builder;
        setCyclic(builder.cyclic);
        setDrawShadows(builder.hasAtmospheric);
    }

    /** Shows one row per item, as its text. */
    public void setData(List<?> data) {
        this.data = data;
        setViewAdapter(new WheelViewAdapter() {
            @Override
            public int getItemsCount() {
                return WheelPicker.this.data.size();
            }

            @Override
            public View getItem(int index, View convertView, ViewGroup parent) {
                TextView row = new TextView(getContext());
                row.setGravity(Gravity.CENTER);
                row.setText(String.valueOf(WheelPicker.this.data.get(index)));
                row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, builder.itemTextSizeDp);
                int distance = Math.abs(index - getCurrentItem());
                distance = Math.min(distance, getItemsCount() - distance);
                row.setTextColor(distance == 0 ? builder.selectedItemTextColor : builder.itemTextColor);
                if (builder.curved) {
                    row.setScaleY((float) Math.cos(Math.min(distance, 3) * Math.PI / 8));
                }
                return row;
            }
        });
    }
}
