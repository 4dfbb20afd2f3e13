/*
 * Shows an inflated menu layout inside a frame and lets callers attach click handlers to its more
 * and close buttons; the setters only work after the constructor has finished inflating.
 */
package com.jalvivo.mh.webapp_extensions.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jalvivo.mh.webapp_extensions.R;

public class MenuView extends FrameLayout {
    public MenuView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private ImageView btnMore;
    private ImageView btnClose;

    private void init(Context context) {
        // Because no parent is passed, the layout root's own params are dropped, and addView below
        // gives it the frame's default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.menu_layout, null, false);
        btnMore = view.findViewById(R.id.iv_more);
        btnClose = view.findViewById(R.id.iv_close);
        addView(view);
    }

    public void setBtnCloseClickListener(OnClickListener listener) {
        // findViewById returns null if the id is absent from the layout, and then this setter does
        // nothing.
        if (btnClose != null) {
            btnClose.setOnClickListener(listener);
        }
    }

    public void setBtnMoreClickListener(OnClickListener listener) {
        if (btnMore != null) {
            btnMore.setOnClickListener(listener);
        }
    }
}
