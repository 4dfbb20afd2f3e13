// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icon buttons floating over a web app. It can be dragged; where it is let go is kept
 * in the preferences "SP_WEB_APP" (L_TARGET_X, L_TARGET_Y).
 */
public class LiquidView extends FrameLayout {
    private final LinearLayout row;
    private OnButtonClicked onButtonClicked;
    private float downX;
    private float downY;
    private boolean dragging;

    public LiquidView(Context context) {
        super(context);
        row = new LinearLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(160, 0, 0, 0));
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        row.setBackground(background);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Moves the view to x, y in its parent. */
    public void c(float x, float y) {
        setX(x);
        setY(y);
    }

    public void setIcons(IconButton[] buttons) {
        row.removeAllViews();
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            buttons[i].setOnClickListener(v -> {
                if (onButtonClicked != null) {
                    onButtonClicked.onClick(index);
                }
            });
            row.addView(buttons[i], new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setOnButtonClicked(OnButtonClicked listener) {
        onButtonClicked = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            c(getX() + event.getRawX() - downX, getY() + event.getRawY() - downY);
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            getContext().getSharedPreferences("SP_WEB_APP", Context.MODE_PRIVATE).edit()
                    .putFloat("L_TARGET_X", getX()).putFloat("L_TARGET_Y", getY()).apply();
        }
        return true;
    }

    /** Hears a tap on the button at index. */
    public interface OnButtonClicked {
        void onClick(int index);
    }

    /** One round button holding an icon. */
    public static class IconButton extends FrameLayout {
        private final Icon icon;

        public IconButton(Context context) {
            super(context);
            icon = new Icon(new ImageView(context));
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            icon.b.setPadding(padding, padding, padding, padding);
            addView(icon.b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public Icon getImageView() {
            return icon;
        }
    }

    /** The icon of a button: b is the ImageView that shows it. */
    public static class Icon {
        public final ImageView b;

        Icon(ImageView imageView) {
            b = imageView;
        }
    }
}
