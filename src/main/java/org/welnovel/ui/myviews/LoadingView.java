package org.welnovel.ui.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Covers a screen while it loads: a spinner in the middle over a background that takes the
 * touches meant for the content below.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(0);
    }

    /**
     * style 0 dims the content with the window background; 1 leaves it visible through a clear
     * background.
     */
    public LoadingView(Context context, int style) {
        super(context);
        init(style);
    }

    private void init(int style) {
        if (style == 0) {
            setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        }
        setClickable(true);
        ProgressBar progressBar = new ProgressBar(getContext());
        addView(progressBar, LayoutHelper.createFrame(36, 36, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
