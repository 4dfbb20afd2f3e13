/*
 * Shows a loading indicator and a "no result" text, both centered in the same spot of a 58dp-high
 * row. setLoading switches which of the two is visible; until it is first called, both are shown.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.LoadingView2;

public class EmptyStateView extends FrameLayout {

    private LoadingView2 progressView;
    private TextView emptyTextView;

    public EmptyStateView(Context context) {
        super(context);

        progressView = new LoadingView2(context);
        addView(progressView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        emptyTextView = new TextView(context);
        emptyTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        emptyTextView.setText(LocaleController.getString("NoResult", R.string.NoResult));
        addView(emptyTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden child still takes part in layout. After each
     * call, exactly one of the two children is visible.
     */
    public void setLoading(boolean loading) {
        progressView.setVisibility(loading ? VISIBLE : INVISIBLE);
        emptyTextView.setVisibility(loading ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 58dp regardless of content; width follows the parent's size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58.0f), MeasureSpec.EXACTLY));
    }
}
