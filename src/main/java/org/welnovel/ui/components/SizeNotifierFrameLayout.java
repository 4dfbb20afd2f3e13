package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.ActionBar;

/**
 * A screen's root layout that knows the height of the soft keyboard over it and draws a background image
 * (a chat wallpaper) behind its children, below the action bar when that shows. The image keeps the size it has
 * without the keyboard, so opening the keyboard does not squeeze it.
 */
public class SizeNotifierFrameLayout extends FrameLayout {

    private final Rect rect = new Rect();
    private Drawable backgroundImage;
    private int keyboardHeight;
    private int bottomClip;

    public SizeNotifierFrameLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setBackgroundImage(Drawable image) {
        backgroundImage = image;
        invalidate();
    }

    /** The keyboard's height in pixels, 0 when it is hidden. */
    public int getKeyboardHeight() {
        View rootView = getRootView();
        getWindowVisibleDisplayFrame(rect);
        int usableHeight = rootView.getHeight() - (rect.top != 0 ? AndroidUtilities.statusBarHeight : 0);
        return Math.max(0, usableHeight - (rect.bottom - rect.top));
    }

    /** Called after a layout: takes the keyboard height anew and redraws the background for it. */
    public void notifyHeightChanged() {
        int height = getKeyboardHeight();
        if (height != keyboardHeight) {
            keyboardHeight = height;
            invalidate();
        }
    }

    /** The background is not drawn over this many pixels at the bottom (a panel drawn there itself). */
    public void setBottomClip(int value) {
        bottomClip = value;
    }

    protected boolean isActionBarVisible() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundImage == null) {
            return;
        }
        int top = isActionBarVisible() ? ActionBar.getCurrentActionBarHeight() : 0;
        canvas.save();
        canvas.clipRect(0, top, getMeasuredWidth(), getMeasuredHeight() - bottomClip);
        backgroundImage.setBounds(0, top, getMeasuredWidth(), getMeasuredHeight() + keyboardHeight);
        backgroundImage.draw(canvas);
        canvas.restore();
    }
}
