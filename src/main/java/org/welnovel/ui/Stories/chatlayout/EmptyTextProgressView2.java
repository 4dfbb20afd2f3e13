package org.welnovel.ui.Stories.chatlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Like EmptyTextProgressView, a line of text or a spinner while loading, with an optional image
 * above or after the text. Taps are not swallowed, so it also serves as a clickable list row.
 */
public class EmptyTextProgressView2 extends FrameLayout {

    private final TextView textView;
    private final View progressView;

    /**
     * progressView is shown while loading (a ProgressBar when null); resourcesProvider, when given,
     * supplies the text colour in place of the theme's.
     */
    public EmptyTextProgressView2(Context context, View progressView, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.progressView = progressView != null ? progressView : new ProgressBar(context);
        this.progressView.setVisibility(INVISIBLE);
        addView(this.progressView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        textView.setTextColor(resourcesProvider != null ? resourcesProvider.getColor("emptyListPlaceholder") : Theme.getColor("emptyListPlaceholder"));
        textView.setGravity(Gravity.CENTER);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showProgress() {
        textView.setVisibility(INVISIBLE);
        progressView.setVisibility(VISIBLE);
    }

    public void showTextView() {
        textView.setVisibility(VISIBLE);
        progressView.setVisibility(INVISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextPadding(int horizontal, int vertical) {
        textView.setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Puts the image above the text, padding px apart.
     */
    public void setTopImage(int resId, int padding) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        textView.setCompoundDrawablePadding(padding);
    }

    /**
     * Puts the image after the text, padding px apart.
     */
    public void setEndImage(int resId, int padding) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
        textView.setCompoundDrawablePadding(padding);
    }
}
